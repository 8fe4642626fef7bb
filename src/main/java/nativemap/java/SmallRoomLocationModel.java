/*
 * Sends nearby-room queries to native code. It registers the callback, writes the returned id,
 * then writes isSelf and index, and passes the bytes to Core.callNative.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.SmallRoomLocationModelCallback;

/**
 * 功能：小房间的附近model
 */
public class SmallRoomLocationModel {

    //移除callback
    public static void removeCallback(Object cb){
        Core.removeCallback(cb);
    }

    public static void sendQueryNearbyReq(boolean isSelf,int index,SmallRoomLocationModelCallback.SendQueryNearbyReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeBoolean(isSelf);
        wtr.writeInt(index);
        // The returned bytes are ignored, so the reply is left to the callback.
        Core.callNative(387,wtr.toByteArray());
    }

}
