/*
 * Bridges fan-subscription requests to native code. Each request method registers its callback
 * with Core, writes the returned id into a PacketWriter, writes its arguments after the id, and
 * hands the bytes to Core.callNative under a fixed operation number. These methods discard
 * whatever that call returns. isSubscribed is the one synchronous query, and it decodes a boolean
 * straight from the native reply. removeCallback passes a callback object back to Core.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.PacketReader;

import java.nio.ByteBuffer;
import java.util.List;

import nativemap.java.callback.SmallRoomFansModelCallback;

/**
 * 功能：小房间粉丝订阅model
 */
public class SmallRoomFansModel {

    //移除callback
    public static void removeCallback(Object cb){
        // Pass the same object that was given to one of the send methods here.
        Core.removeCallback(cb);
    }

    public static boolean isSubscribed(long subscribedUid){
        PacketWriter wtr = new PacketWriter();
        wtr.writeLong(subscribedUid);
        // The reply comes back from this call as a byte array. A null reply yields false, the same
        // value as an explicit not-subscribed answer.
        byte[] response = Core.callNative(164,wtr.toByteArray());
        if(response != null){
            ByteBuffer buffer = ByteBuffer.wrap(response);
            PacketReader rdr = new PacketReader(buffer);
            boolean res = rdr.readBoolean();
            return res;
        }else{
            return false;
        }
    }

    public static void sendSubscribeReq(long anchorUid,SmallRoomFansModelCallback.SendSubscribeReqCallback cb){
        // The registration id is always the first field. The native handler reads fields in this
        // exact order and width: an int id, then the long uid.
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(anchorUid);
        // The returned array is ignored, so any outcome is left to the registered callback.
        Core.callNative(372,wtr.toByteArray());
    }

    public static void sendUnsubscribeReq(long anchorUid,SmallRoomFansModelCallback.SendUnsubscribeReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(anchorUid);
        Core.callNative(373,wtr.toByteArray());
    }

    /**
     * No arguments besides the id, so the packet holds a single int.
     */
    public static void sendCallFansReq(SmallRoomFansModelCallback.SendCallFansReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        Core.callNative(374,wtr.toByteArray());
    }

    /**
     * Packet layout is the int id, then the long anchorUid, then roomGrade, then index. Swapping
     * the two int writes would still encode but would be read with the meanings reversed.
     */
    public static void sendQueryFansReq(long anchorUid,int roomGrade,int index,SmallRoomFansModelCallback.SendQueryFansReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(anchorUid);
        wtr.writeInt(roomGrade);
        wtr.writeInt(index);
        Core.callNative(375,wtr.toByteArray());
    }

    public static void sendQueryFansCountReq(long anchorUid,SmallRoomFansModelCallback.SendQueryFansCountReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(anchorUid);
        Core.callNative(376,wtr.toByteArray());
    }

    public static void sendIsAlreadySubscribeReq(long anchorUid,SmallRoomFansModelCallback.SendIsAlreadySubscribeReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(anchorUid);
        Core.callNative(377,wtr.toByteArray());
    }

    public static void sendQuerySubscribeReq(long subscribedUid,SmallRoomFansModelCallback.SendQuerySubscribeReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(subscribedUid);
        Core.callNative(378,wtr.toByteArray());
    }

    public static void sendQueryRecommendUsersReq(SmallRoomFansModelCallback.SendQueryRecommendUsersReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        Core.callNative(379,wtr.toByteArray());
    }

    /**
     * Two longs then an int follow the id. leftTid and periodSelect are passed through unchanged
     * and are not checked here.
     */
    public static void sendQuerySubscribedRoomReq(long uid,long leftTid,int periodSelect,SmallRoomFansModelCallback.SendQuerySubscribedRoomReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(uid);
        wtr.writeLong(leftTid);
        wtr.writeInt(periodSelect);
        Core.callNative(380,wtr.toByteArray());
    }

    public static void sendBatchQueryUserRoomInfoReq(List<Long> uids,SmallRoomFansModelCallback.SendBatchQueryUserRoomInfoReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);

        // The whole uid list is serialized as one field by writeCollection. Its element encoding
        // and its handling of an empty or null list are decided by PacketWriter.
        wtr.writeCollection(uids);
        Core.callNative(381,wtr.toByteArray());
    }

}
