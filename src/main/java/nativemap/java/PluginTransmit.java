/*
 * Sends the two plugin requests to the native side. Each registers its callback through
 * Core.addCallback and writes the index before its arguments.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.PluginTransmitCallback;

public class PluginTransmit {

    public static void removeCallback(Object callbackHandler) {
        Core.removeCallback(callbackHandler);
    }

    
    public static void sendGetEmotionConfigReq(final long version, 
    final PluginTransmitCallback.SendGetEmotionConfigReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // The version is sent as a full long.
        pw.writeLong(version);
        Core.callNative(351, pw.toByteArray());
    }

    public static void sendWerewolfEmotionReq(final long emotionID, final int bindWolfUid, 
    final PluginTransmitCallback.SendWerewolfEmotionReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // emotionID is narrowed to int while bindWolfUid is already an int, so an id of
        // 4294967297L arrives as 1.
        pw.writeInt((int)emotionID);
        pw.writeInt(bindWolfUid);
        Core.callNative(352, pw.toByteArray());
    }
}
