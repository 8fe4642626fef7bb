/*
 * Serializes request arguments into byte packets and passes them to native code through Core, one
 * static method per request. Each send method follows the same steps: it registers the caller's
 * callback with Core.addCallback, writes the returned id as the first int of a new PacketWriter,
 * appends the arguments in parameter order, and calls Core.callNative with a fixed constant from
 * 288 to 297. The class keeps no state of its own, since the callback registry lives in Core.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.NearbyTransmitCallback;

public class NearbyTransmit
{
	/**
	 * Forwards to Core.removeCallback, the same registry that every send method here fills through
	 * Core.addCallback.
	 */
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	/**
	 * 上报位置
	 */
	public static void sendReportLocationReq(final int request_1, final float request_2, final float request_3, final String request_4, final String request_5, final NearbyTransmitCallback.SendReportLocationReqCallback callback)
	{
			// Registration comes first because the id it returns must be the first int of the
			// packet; the callback object itself never goes into the bytes.
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeInt(request_1);
			// The two floats and then the two strings follow request_1 in parameter order, and
			// swapping any two writes changes the byte layout sent under 288.
			pw.writeFloat(request_2);
			pw.writeFloat(request_3);
			pw.writeString(request_4);
			pw.writeString(request_5);
			Core.callNative(288, pw.toByteArray());
	}
	
	
	/**
	 * 创建房间
	 */
	public static void sendCreateRoomReq(final int request_1, final int request_2, final NearbyTransmitCallback.SendCreateRoomReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeInt(request_1);
			pw.writeInt(request_2);
			Core.callNative(289, pw.toByteArray());
	}
	
	
	/**
	 * 快速畅聊
	 */
	public static void sendQuickEnterReq(final float request_1, final float request_2, final int request_3, final int request_4, final NearbyTransmitCallback.SendQuickEnterReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// Here the floats come before the ints, the reverse of the int-then-float order in
			// sendReportLocationReq, so the two layouts differ even where the types match.
			pw.writeFloat(request_1);
			pw.writeFloat(request_2);
			pw.writeInt(request_3);
			pw.writeInt(request_4);
			Core.callNative(290, pw.toByteArray());
	}
	
	
	/**
	 * 请求房间列表
	 */
	public static void sendGetRoomListReq(final float request_1, final float request_2, final NearbyTransmitCallback.SendGetRoomListReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeFloat(request_1);
			pw.writeFloat(request_2);
			Core.callNative(291, pw.toByteArray());
	}
	
	
	/**
	 * 请求周围用户列表
	 */
	public static void sendGetUserListReq(final float request_1, final float request_2, final NearbyTransmitCallback.SendGetUserListReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeFloat(request_1);
			pw.writeFloat(request_2);
			Core.callNative(292, pw.toByteArray());
	}
	
	
	/**
	 * 获取用户地址位置
	 */
	public static void sendGetUserLocationReq(final List<Long> request_1, final NearbyTransmitCallback.SendGetUserLocationReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// The whole list goes through a single writeCollection call, so how its elements are
			// framed is decided by PacketWriter, not by writes made here.
			pw.writeCollection(request_1);
			Core.callNative(293, pw.toByteArray());
	}
	
	
	/**
	 * 请求周围区域游戏房间数量
	 */
	public static void sendGetNearbyRoomCountReq(final NearbyTransmitCallback.SendGetNearbyRoomCountReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			// With no request arguments, the packet holds only the callback id.
			pw.writeInt(callbackId);
			Core.callNative(294, pw.toByteArray());
	}
	
	
	/**
	 * 进入面对面畅聊
	 */
	public static void sendFaceToFaceJoinReq(final double request_1, final double request_2, final int request_3, final NearbyTransmitCallback.SendFaceToFaceJoinReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// These are doubles, unlike the float pairs in the earlier methods, so each value
			// keeps full double precision in the packet.
			pw.writeDouble(request_1);
			pw.writeDouble(request_2);
			pw.writeInt(request_3);
			Core.callNative(295, pw.toByteArray());
	}
	
	
	/**
	 * 离开面对面畅聊
	 */
	public static void sendFaceToFaceLeaveReq(final NearbyTransmitCallback.SendFaceToFaceLeaveReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			Core.callNative(296, pw.toByteArray());
	}
	
	
	/**
	 * Has the same shape as sendGetRoomListReq but writes two doubles instead of two floats, and
	 * sends them under 297.
	 */
	public static void sendGetNearbyExploeruserReq(final double request_1, final double request_2, final NearbyTransmitCallback.SendGetNearbyExploeruserReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeDouble(request_1);
			pw.writeDouble(request_2);
			Core.callNative(297, pw.toByteArray());
	}
}
