/*
 * Sends five request packets to Core.callNative under the constants 346 to 350. Each packet starts
 * with the id that Core.addCallback returns for the caller's callback, followed by the arguments
 * in parameter order. Two methods write string lists through writeCollection, one alone and one
 * followed by a string.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.PkMetaStoreTransmitCallback;

public class PkMetaStoreTransmit
{
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	/**
	 * 获取所有游戏
	 */
	public static void sendGetMetaGetAllGameReq(final boolean request_1, final String request_2, final PkMetaStoreTransmitCallback.SendGetMetaGetAllGameReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeBoolean(request_1);
			pw.writeString(request_2);
			Core.callNative(346, pw.toByteArray());
	}
	
	
	/**
	 * 获取游戏详细信息
	 */
	public static void sendGetMetaGameInfoReq(final List<String> request_1, final String request_2, final PkMetaStoreTransmitCallback.SendGetMetaGameInfoReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// The list is written before request_2, so the string follows the collection's
			// encoding.
			pw.writeCollection(request_1);
			pw.writeString(request_2);
			Core.callNative(347, pw.toByteArray());
	}
	
	
	/**
	 * Sends the callback id followed by a single string under 348.
	 */
	public static void sendGetMetaAllModulerReq(final String request_1, final PkMetaStoreTransmitCallback.SendGetMetaAllModulerReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeString(request_1);
			Core.callNative(348, pw.toByteArray());
	}
	
	
	/**
	 * Writes only the callback id and the list, with no trailing string, unlike
	 * sendGetMetaGameInfoReq.
	 */
	public static void sendGetMetaModulerReq(final List<String> request_1, final PkMetaStoreTransmitCallback.SendGetMetaModulerReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeCollection(request_1);
			Core.callNative(349, pw.toByteArray());
	}
	
	
	/**
	 * Sends the callback id followed by one int under 350.
	 */
	public static void sendGetGameByModeReq(final int request_1, final PkMetaStoreTransmitCallback.SendGetGameByModeReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeInt(request_1);
			Core.callNative(350, pw.toByteArray());
	}
	
	
}
