/*
 * Serializes friend, blacklist and relation requests for the native side. Each method registers
 * its callback with Core.addCallback, writes the returned index as the first int, appends its
 * arguments with PacketWriter in parameter order, and passes the bytes to Core.callNative under
 * its own operation number. Every user id is written as a full long. The paging values of the
 * three list requests are narrowed to int.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.RelationModelCallback;

public class RelationModel {

    /**
     * Delegates to Core.removeCallback; this class stores no handlers itself.
     */
    public static void removeCallback(Object callbackHandler) {
        Core.removeCallback(callbackHandler);
    }

    
    public static void sendAddFriendReq(final long Uid, final String Reason, final String Remark, 
    final RelationModelCallback.SendAddFriendReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(Uid);
        // Reason is written before Remark. Both are strings, so swapping the writes would not
        // fail; it would send each value in the other's place.
        pw.writeString(Reason);
        pw.writeString(Remark);
        Core.callNative(353, pw.toByteArray());
    }

    public static void sendRemoveFriendReq(final long Uid, 
    final RelationModelCallback.SendRemoveFriendReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(Uid);
        Core.callNative(354, pw.toByteArray());
    }

    public static void sendSetFriendVerifyStatusReq(final long Uid, final Types.SFriendMessage Message, 
    final RelationModelCallback.SendSetFriendVerifyStatusReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(Uid);
        // The message object writes its own fields through writeMarshallable, after the uid.
        pw.writeMarshallable(Message);
        Core.callNative(355, pw.toByteArray());
    }

    public static void sendAddBlackListReq(final long Uid, final boolean Op, final long GroupId, 
    final RelationModelCallback.SendAddBlackListReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(Uid);
        // Op is a boolean sent between the uid and GroupId, and GroupId stays a full long.
        pw.writeBoolean(Op);
        pw.writeLong(GroupId);
        Core.callNative(356, pw.toByteArray());
    }

    public static void sendGetBlackListReq(final long Start, final long SeqId, 
    final RelationModelCallback.SendGetBlackListReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // Start and SeqId are cast to int, keeping only their low 32 bits: 10 stays 10, and
        // 4294967306L also arrives as 10. The friend list and friend message list requests share
        // this exact layout and narrowing.
        pw.writeInt((int)Start);
        pw.writeInt((int)SeqId);
        Core.callNative(357, pw.toByteArray());
    }

    public static void sendGetFriendListReq(final long Start, final long SeqId, 
    final RelationModelCallback.SendGetFriendListReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeInt((int)Start);
        pw.writeInt((int)SeqId);
        Core.callNative(358, pw.toByteArray());
    }

    public static void sendGetFriendMessageListReq(final long Start, final long SeqId, 
    final RelationModelCallback.SendGetFriendMessageListReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeInt((int)Start);
        pw.writeInt((int)SeqId);
        Core.callNative(359, pw.toByteArray());
    }

    public static void sendRemoveBlackReq(final long Uid, 
    final RelationModelCallback.SendRemoveBlackReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(Uid);
        Core.callNative(360, pw.toByteArray());
    }

    public static void sendGetImYunloginTicketReq(
    final RelationModelCallback.SendGetImYunloginTicketReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // There are no arguments, so the payload is the callback index alone.
        pw.writeInt(nCallbackIndex);
        Core.callNative(361, pw.toByteArray());
    }

    public static void sendGetImYunMessageTicketReq(final long Uid, 
    final RelationModelCallback.SendGetImYunMessageTicketReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(Uid);
        Core.callNative(362, pw.toByteArray());
    }

    public static void sendCheckRelationReq(final long uid, 
    final RelationModelCallback.SendCheckRelationReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(uid);
        Core.callNative(363, pw.toByteArray());
    }

    public static void sendGetSameGameUserOnlineReq(final List<Long> uidList,
    final RelationModelCallback.SendGetSameGameUserOnlineReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // The uid list is handed to writeCollection as given, with no null or size check in this
        // method.
        pw.writeCollection(uidList);
        Core.callNative(364, pw.toByteArray());
    }
}
