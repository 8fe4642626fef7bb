/*
 * Packs three queries into PacketWriter byte packets, each headed by the id that Core.addCallback
 * returns for the caller's callback, and passes them to Core.callNative under the constants 298,
 * 299 and 300.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.OnlineTransmitCallback;

public class OnlineTransmit
{
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	/**
	 * 查询用户是否在线
	 */
	public static void sendOnlineGetUserStatusReq(final List<Long> request_1, final int request_2, final OnlineTransmitCallback.SendOnlineGetUserStatusReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// The list is written whole before request_2, so the int always follows the
			// collection's encoding.
			pw.writeCollection(request_1);
			pw.writeInt(request_2);
			Core.callNative(298, pw.toByteArray());
	}
	
	
	/**
	 * Sends a packet that holds only the callback id.
	 */
	public static void sendGetGamesPlayerNumReq(final OnlineTransmitCallback.SendGetGamesPlayerNumReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			Core.callNative(299, pw.toByteArray());
	}
	
	
	/**
	 * 获取最近登录用户
	 */
	public static void sendGetRecentLoginUserReq(final OnlineTransmitCallback.SendGetRecentLoginUserReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			Core.callNative(300, pw.toByteArray());
	}
}
