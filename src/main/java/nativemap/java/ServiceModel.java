/*
 * Forwards channel join, sub-channel change and text arrival details to the native side. No
 * callback is registered, so each call is one-way.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

public class ServiceModel {

    public static void removeCallback(Object callbackHandler) {
        Core.removeCallback(callbackHandler);
    }

    
    public static void onJoinChannelSucceeded(long channelId, long appId){
        PacketWriter pw = new PacketWriter();
        // channelId and appId, like topSid and fromId below, are narrowed to int, so only their
        // low 32 bits are sent.
        pw.writeInt((int)channelId);
        pw.writeInt((int)appId);
        Core.callNative(129, pw.toByteArray());
    }

    public static void onSubChannelChanged(boolean bIsConnected, long topSid, int subSid){
        PacketWriter pw = new PacketWriter();
        pw.writeBoolean(bIsConnected);
        pw.writeInt((int)topSid);
        pw.writeInt(subSid);
        Core.callNative(130, pw.toByteArray());
    }

    public static void onTextArrived(long fromId, String text, String reserve){
        PacketWriter pw = new PacketWriter();
        pw.writeInt((int)fromId);
        pw.writeString(text);
        pw.writeString(reserve);
        Core.callNative(131, pw.toByteArray());
    }
}
