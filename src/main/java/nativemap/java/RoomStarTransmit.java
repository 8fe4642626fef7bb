/*
 * Drives the room-star heartbeat timer and sends three queries and a leave request to the native
 * side. The timer pair registers no callback and sends only an interval, or a null payload to
 * stop. The other methods register a callback with Core.addCallback and send just its index, each
 * under its own operation number.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.RoomStarTransmitCallback;

public class RoomStarTransmit {

    public static void removeCallback(Object callbackHandler) {
        Core.removeCallback(callbackHandler);
    }

    
    public static void startHeartBeatTimer(long timerIntervalMs){
        PacketWriter pw = new PacketWriter();
        // The millisecond interval is narrowed to int: values up to 2147483647 pass unchanged, and
        // larger ones wrap.
        pw.writeInt((int)timerIntervalMs);
        Core.callNative(162, pw.toByteArray());
    }

    public static void stopHeartBeatTimer(){
        // Sends a null payload, so stopping carries no fields.
        Core.callNative(163, null);
    }

    public static void sendQueryRoomStarRankReq(final RoomStarTransmitCallback.SendQueryRoomStarRankReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // Each of the four requests sends only the callback index; they differ only in operation
        // number.
        Core.callNative(365, pw.toByteArray());
    }

    public static void sendRoomStarLeaveReq(final RoomStarTransmitCallback.SendRoomStarLeaveReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(366, pw.toByteArray());
    }

    public static void sendQueryRoomStarBriefReq(final RoomStarTransmitCallback.SendQueryRoomStarBriefReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(367, pw.toByteArray());
    }

    public static void sendQueryPopularReq(final RoomStarTransmitCallback.SendQueryPopularReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(368, pw.toByteArray());
    }
}
