/*
 * Sends four requests to native code. Each method first registers its callback with
 * Core.addCallback, then writes the returned int key as the first field of a new PacketWriter. The
 * string arguments follow in parameter order, and the bytes go to Core.callNative with a number
 * unique to that method, from 511 to 514. removeCallback hands an object straight to
 * Core.removeCallback.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.TopRushTransmitCallback;

public class TopRushTransmit {

    public static void removeCallback(Object object) {
        Core.removeCallback(object);
    }

    public static void sendPTopRushEnterReq(String appId, String recorderRsp,
        TopRushTransmitCallback.SendPTopRushEnterReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeString(appId);
        writer.writeString(recorderRsp);

        Core.callNative(511, writer.toByteArray());
    }

    /**
     * This request has no arguments, so its payload holds only the callback key.
     */
    public static void sendPTopRushExitReq(
        TopRushTransmitCallback.SendPTopRushExitReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        Core.callNative(512, writer.toByteArray());
    }

    public static void sendPTopRushGetUrlReq(String gamaId, String replayId,
        TopRushTransmitCallback.SendPTopRushGetUrlReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeString(gamaId);
        writer.writeString(replayId);

        // gamaId is written before replayId, so swapping the two writeString calls changes the
        // bytes sent.
        Core.callNative(513, writer.toByteArray());
    }

    /**
     * 使用复活卡
     */
    public static void sendPTopRushUseReviveCardReq(String serialid,
        TopRushTransmitCallback.SendPTopRushUseReviveCardReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeString(serialid);

        Core.callNative(514, writer.toByteArray());
    }
}
