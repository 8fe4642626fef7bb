/*
 * Sends the PKSingle requests to Core.callNative under the constants 332 to 338. Each method
 * registers its callback first and writes the returned id as the leading int. Four of the seven
 * methods (332, 334, 335, 338) send nothing but that id. The other three append a boolean and a
 * string, an int, or a marshallable object.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.PKSingleTransmitCallback;

public class PKSingleTransmit
{
	/**
	 * Forwards to Core, where every callback registered by the send methods in this class is held.
	 */
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	/**
	 * pk心跳包
	 */
	public static void sendPKSingleHeartbeatReq(final PKSingleTransmitCallback.SendPKSingleHeartbeatReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			Core.callNative(332, pw.toByteArray());
	}
	
	
	/**
	 * 加入游戏
	 */
	public static void sendPKSingleJoinGameReq(final boolean request_1, final String request_2, final PKSingleTransmitCallback.SendPKSingleJoinGameReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// The boolean comes before the string, which is the same order as the parameters.
			pw.writeBoolean(request_1);
			pw.writeString(request_2);
			Core.callNative(333, pw.toByteArray());
	}
	
	
	/**
	 * 获取游戏配置
	 */
	public static void sendPKSingleGetRedPacketXXLConfigReq(final PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLConfigReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			Core.callNative(334, pw.toByteArray());
	}
	
	
	/**
	 * Apart from the constant 335 and the callback type, the body matches
	 * sendPKSingleGetRedPacketXXLConfigReq, so the native constant alone tells the two requests
	 * apart.
	 */
	public static void sendPKSingleGetRedPacketXXLGameCountReq(final PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameCountReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			Core.callNative(335, pw.toByteArray());
	}
	
	
	/**
	 * 通知服务器游戏开局
	 */
	public static void sendPKSingleStartRedPacketMomentReq(final int request_1, final PKSingleTransmitCallback.SendPKSingleStartRedPacketMomentReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			pw.writeInt(request_1);
			Core.callNative(336, pw.toByteArray());
	}
	
	
	/**
	 * 上报游戏状态
	 */
	public static void sendPKSingleRedPacketXXLStatusReportReq(final Types.SRedPacketXXLStatus request_1, final PKSingleTransmitCallback.SendPKSingleRedPacketXXLStatusReportReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			// The bytes that follow the id are produced by writeMarshallable from the
			// Types.SRedPacketXXLStatus object.
			pw.writeMarshallable(request_1);
			Core.callNative(337, pw.toByteArray());
	}
	
	
	/**
	 * Sends a packet that holds only the callback id, under 338.
	 */
	public static void sendPKSingleGetRedPacketXXLGameResultReq(final PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameResultReqCallback callback)
	{
			int callbackId = Core.addCallback(callback);
			PacketWriter pw = new PacketWriter();
			pw.writeInt(callbackId);
			Core.callNative(338, pw.toByteArray());
	}
	
	
}
