/*
 * Forwards requests to the native layer through Core.callNative, and each method that calls it
 * passes its own fixed integer id. The synchronous getters send either a null payload or a
 * PacketWriter buffer. They decode any non-null reply with a PacketReader into a marshallable
 * object, a list or a boolean, and return null or false when the reply is null. The send methods
 * first register the caller's callback with Core.addCallback and write the returned int as the
 * first field of the payload, so any result comes back through that object rather than a return
 * value. removeCallback hands an object back to Core.removeCallback.
 */
package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.nio.ByteBuffer;

import nativemap.java.callback.SmallRoomUserModelCallback;

public class SmallRoomUserModel
{
	/**
	 * Takes a plain Object, so a caller can pass the same callback instance it gave to one of the
	 * send methods below; all the work is left to Core.removeCallback.
	 */
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	
	/**
	 * No request payload is sent, since the argument is null. A null reply yields null, so callers
	 * must handle null as well as a decoded SContinueLoginInfo.
	 */
	public static Types.SContinueLoginInfo getContineLoginInfo()
	{
		Types.SContinueLoginInfo ret = null;
	
		byte[] result = Core.callNative(208, null);
		if (result != null)
		{
			// ByteBuffer.wrap starts at position 0, so readMarshallable decodes the reply from its
			// first byte with no copy of the array.
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readMarshallable(Types.SContinueLoginInfo.class);
		}
		
		return ret;
	}
	
	public static void sendSuperiorUsersReq()
	{
		// Fire-and-forget: the native return value is discarded and no callback is registered, so
		// the caller gets no result or error signal from this method.
		Core.callNative(209, null);
	}
	
	public static void sendQueryGiftListPermission()
	{
		Core.callNative(210, null);
	}
	
	public static Types.SMissionInfo getMissionInfo(long type)
	{
		Types.SMissionInfo ret = null;
	
		PacketWriter writer = new PacketWriter();
		// type is narrowed to int before it is written, so only the low 32 bits are sent. For
		// example, 5 stays 5, but 4294967301L (2^32 + 5) is also sent as 5, and 2147483648L
		// becomes -2147483648.
		writer.writeInt((int)type);
		byte[] result = Core.callNative(211, writer.toByteArray());
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readMarshallable(Types.SMissionInfo.class);
		}
		
		return ret;
	}
	
	public static java.util.List<Types.SMissionInfo> getAllMissionInfo()
	{
		java.util.List<Types.SMissionInfo> ret = null;
	
		// Returns null, not an empty list, when the native call returns null; an empty list can
		// only come from a decoded reply.
		byte[] result = Core.callNative(212, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readList(Types.SMissionInfo.class);
		}
		
		return ret;
	}
	
	public static java.util.List<Types.SWebMissionInfo> getAllWebMissions()
	{
		java.util.List<Types.SWebMissionInfo> ret = null;
	
		byte[] result = Core.callNative(213, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readList(Types.SWebMissionInfo.class);
		}
		
		return ret;
	}
	
	public static Types.SPrivilegeInfo getPrivilegeById(long privilege_id)
	{
		Types.SPrivilegeInfo ret = null;
	
		PacketWriter writer = new PacketWriter();
		// Unlike getMissionInfo, the id is written as a full long with no narrowing.
		writer.writeLong(privilege_id);
		byte[] result = Core.callNative(214, writer.toByteArray());
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readMarshallable(Types.SPrivilegeInfo.class);
		}
		
		return ret;
	}
	
	public static java.util.List<Long> getVisibleGiftIds()
	{
		java.util.List<Long> ret = null;
	
		byte[] result = Core.callNative(215, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readList(Long.class);
		}
		
		return ret;
	}
	
	public static Types.SUserLevelDetailInfo getMyLevelDetailInfo()
	{
		Types.SUserLevelDetailInfo ret = null;
	
		byte[] result = Core.callNative(216, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readMarshallable(Types.SUserLevelDetailInfo.class);
		}
		
		return ret;
	}
	
	// 是否有新荣耀的勋章或者称号
	public static boolean hasNewMission()
	{
		// false is the default when the native call returns null. A false result therefore cannot
		// tell "nothing new" apart from "no reply", and the same holds for the other boolean
		// getters below.
		boolean ret = false;
	
		byte[] result = Core.callNative(217, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readBoolean();
		}
		
		return ret;
	}
	
	// 标记新勋章为已读
	public static void markNewMissionRead()
	{
		Core.callNative(218, null);
	}

	// 是否为VIP信任用户
	public static boolean isTrustedUser()
	{
		boolean ret = false;
	
		byte[] result = Core.callNative(219, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readBoolean();
		}
		
		return ret;
	}

	// 当前是否为新注册用户
	public static boolean isNewRegisteredUser()
	{
		boolean ret = false;
	
		byte[] result = Core.callNative(220, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readBoolean();
		}
		
		return ret;
	}

	// 全麦开关是否可操作
	public static boolean isSafeModeSwitchEnabled()
	{
		boolean ret = false;
	
		byte[] result = Core.callNative(221, null);
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readBoolean();
		}
		
		return ret;
	}

	// 获取用户成长信息
	public static Types.SUserGrownInfo getUserGrownInfo(long uid)
	{
		Types.SUserGrownInfo ret = null;
	
		PacketWriter writer = new PacketWriter();
		// The request payload is this one long and nothing else; no callback handle is written for
		// the synchronous getters.
		writer.writeLong(uid);
		byte[] result = Core.callNative(222, writer.toByteArray());
		if (result != null)
		{
			ByteBuffer in = ByteBuffer.wrap(result);
			PacketReader reader = new PacketReader(in);
			ret = reader.readMarshallable(Types.SUserGrownInfo.class);
		}
		
		return ret;
	}

	public static void sendGetSignInAwardReq()
	{
		Core.callNative(223, null);
	}

	// 是否第三方登录
	public static void setIsThirdPartyLogin(boolean login)
	{
		// Sends the flag one way: nothing is read back and no callback is registered, so the
		// result of the native call is discarded.
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(login);
		Core.callNative(224, writer.toByteArray());
	}
	
	public static void sendSetFollowLabelsReq(java.util.List<Types.SRoomLabel> roomLabelList, SmallRoomUserModelCallback.SendSetFollowLabelsReqCallback callbackGo)
	{
		// The handle from Core.addCallback must be written first, ahead of the labels. Every
		// callback-based method in this class follows this layout of handle first, then its
		// arguments in parameter order.
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeCollection(roomLabelList);
		Core.callNative(462, writer.toByteArray());
	}
	public static void sendGetFollowLabelsReq(SmallRoomUserModelCallback.SendGetFollowLabelsReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(463, writer.toByteArray());
	}
	
	public static void sendCompleteMission(long type, SmallRoomUserModelCallback.SendCompleteMissionCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// The same int narrowing as getMissionInfo applies here: only the low 32 bits of type are
		// sent after the handle.
		writer.writeInt((int)type);
		Core.callNative(464, writer.toByteArray());
	}
	public static void sendQueryAllowedTemplates(SmallRoomUserModelCallback.SendQueryAllowedTemplatesCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(465, writer.toByteArray());
	}
	public static void sendQueryFamily(SmallRoomUserModelCallback.SendQueryFamilyCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(466, writer.toByteArray());
	}
	public static void sendQueryUserLevelInfoReq(long uid, SmallRoomUserModelCallback.SendQueryUserLevelInfoReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(467, writer.toByteArray());
	}
	public static void sendQueryUserLevelDetailReq(long uid, SmallRoomUserModelCallback.SendQueryUserLevelDetailReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(468, writer.toByteArray());
	}
	public static void sendQueryUserPrivilegeReq(long uid, SmallRoomUserModelCallback.SendQueryUserPrivilegeReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(469, writer.toByteArray());
	}
	public static void sendQueryFirstChargeStatusReq(SmallRoomUserModelCallback.SendQueryFirstChargeStatusReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(470, writer.toByteArray());
	}
	public static void sendQueryUserSignContractReq(SmallRoomUserModelCallback.SendQueryUserSignContractReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(471, writer.toByteArray());
	}
	public static void sendSetUserKeywordsReq(java.util.List<Types.SUserWordTabsInfo> keywords, SmallRoomUserModelCallback.SendSetUserKeywordsReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeCollection(keywords);
		Core.callNative(472, writer.toByteArray());
	}
	public static void sendQueryUidByImid(long imid, SmallRoomUserModelCallback.SendQueryUidByImidCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// sendQueryUidByImid and sendQueryImidByUid build the same payload, a handle followed by
		// one long. They differ only in the id passed to callNative: 473 here and 474 in the other
		// method.
		writer.writeLong(imid);
		Core.callNative(473, writer.toByteArray());
	}
	public static void sendQueryImidByUid(long uid, SmallRoomUserModelCallback.SendQueryImidByUidCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(474, writer.toByteArray());
	}
	public static void sendUserKXDRecallReq(long uid, SmallRoomUserModelCallback.SendUserKXDRecallReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(475, writer.toByteArray());
	}
	public static void sendQueryDiTuiCode(SmallRoomUserModelCallback.SendQueryDiTuiCodeCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		// The payload is only the callback handle; this query sends no arguments of its own.
		writer.writeInt(callback);
		Core.callNative(619, writer.toByteArray());
	}
	public static void sendConfirmDiTui(long spreadId, SmallRoomUserModelCallback.SendConfirmDiTuiCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(spreadId);
		Core.callNative(620, writer.toByteArray());
	}
}
