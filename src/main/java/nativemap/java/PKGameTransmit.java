/*
 * Builds request packets for the PK game calls and passes them to Core.callNative under fixed
 * constants. Most methods register a callback with Core.addCallback, write its id as the leading
 * int, and then write their arguments in parameter order. The two heartbeat-timer methods break
 * this pattern: start writes no callback id, and stop sends no packet at all, so neither one
 * registers anything with Core's callback registry.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.PKGameTransmitCallback;

public class PKGameTransmit
{
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	/**
	 * 用户匹配心跳包
	 */
	public static void startUserMatchHeartBeatTimer(final long request_1, final int request_2, final String request_3)
	{
			// Because no Core.addCallback call is made here, the packet begins directly with the
			// request fields and has no callback id.
			PacketWriter pw = new PacketWriter();
			pw.writeInt((int)request_1);
			pw.writeInt(request_2);
			pw.writeString(request_3);
			Core.callNative(156, pw.toByteArray());
	}
	
	
	/**
	 * Passes null instead of a byte array, since there are neither fields nor a callback id to
	 * encode.
	 */
	public static void stopUserMatchHeartBeatTimer()
	{
			Core.callNative(157, null);
	}
	
	
	/**
	 * 向某人提交游戏邀请
	 */
	public static void sendPKGameIMPKReq(final long request_1, final String request_2, final String request_3, final String request_4, final int request_5, final PKGameTransmitCallback.SendPKGameIMPKReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeLong(request_1);
			pw.writeString(request_2);
			pw.writeString(request_3);
			pw.writeString(request_4);
			pw.writeInt(request_5);
			Core.callNative(301, pw.toByteArray());
	}
	
	
	/**
	 * 发送接受/拒绝请求
	 */
	public static void sendPKGameIMPKAcceptReq(final String request_1, final boolean request_2, final String request_3, final String request_4, final PKGameTransmitCallback.SendPKGameIMPKAcceptReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeString(request_1);
			// The boolean sits between the first string and the last two, so its position depends
			// on the exact order of these writes.
			pw.writeBoolean(request_2);
			pw.writeString(request_3);
			pw.writeString(request_4);
			Core.callNative(302, pw.toByteArray());
	}
	
	
	/**
	 * 发送pk取消请求
	 */
	public static void sendPkGameImPkCancelReq(final long request_1, final String request_2, final PKGameTransmitCallback.SendPkGameImPkCancelReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeLong(request_1);
			pw.writeString(request_2);
			Core.callNative(303, pw.toByteArray());
	}
	
	
	/**
	 * 发送确认请求
	 */
	public static void sendPkGameConfirmReq(final long request_1, final String request_2, final List<Long> request_3, final PKGameTransmitCallback.SendPkGameConfirmReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeLong(request_1);
			pw.writeString(request_2);
			// The list is written last, after the long and the string, through one writeCollection
			// call.
			pw.writeCollection(request_3);
			Core.callNative(304, pw.toByteArray());
	}
	
	
	/**
	 * 取消匹配
	 */
	public static void sendUserMatchCancelReq(final int request_1, final String request_2, final PKGameTransmitCallback.SendUserMatchCancelReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeInt(request_1);
			pw.writeString(request_2);
			Core.callNative(305, pw.toByteArray());
	}
	
	
	/**
	 * Sends the callback id followed by request_1 under 306.
	 */
	public static void sendUserMatchLastUsersReq(final int request_1, final PKGameTransmitCallback.SendUserMatchLastUsersReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeInt(request_1);
			Core.callNative(306, pw.toByteArray());
	}
	
	
	/**
	 * 发起匹配请求
	 */
	public static void sendUserMatchReq(final Types.PkUserMatchInfo request_1, final PKGameTransmitCallback.SendUserMatchReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// The layout after the callback id comes from how writeMarshallable handles
			// Types.PkUserMatchInfo, not from individual field writes made in this method.
			pw.writeMarshallable(request_1);
			Core.callNative(307, pw.toByteArray());
	}
	
	
}
