/*
 * Exposes gift state and gift requests through the same native bridge as the other models. The
 * getters call Core.callNative with a null payload and decode the reply with a PacketReader. When
 * no bytes come back they return null, 0L or false. The request methods register a callback, write
 * its id first and their arguments after it, and send without reading a reply. Structured values
 * cross the boundary as marshallable Types objects or collections of them.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.PacketReader;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import nativemap.java.callback.SmallRoomGiftModelCallback;

/**
 * 功能：小房间礼物model
 */
public class SmallRoomGiftModel {

    //移除callback
    public static void removeCallback(Object cb){
        Core.removeCallback(cb);
    }

    public static Map<Long,Long> getGiftPack(){
        // A null payload means no arguments are sent. A null result returns null rather than an
        // empty map, so callers must check it before iterating.
        byte[] ret = Core.callNative(165,null);
        if(ret != null){
            ByteBuffer buffer = ByteBuffer.wrap(ret);
            PacketReader rdr = new PacketReader(buffer);
            Map<Long,Long> res = rdr.readLongLongMap();
            return res;
        }else{
            return null;
        }
    }

    public static long getScore(){
        // A missing reply yields 0L, which cannot be told apart from a real score of zero.
        byte[] ret = Core.callNative(166,null);
        if(ret != null){
            ByteBuffer buffer = ByteBuffer.wrap(ret);
            PacketReader rdr = new PacketReader(buffer);
            long res = rdr.readLong();
            return res;
        }else{
            return 0L;
        }
    }

    public static boolean isGiftActivityOn(){
        byte[] ret = Core.callNative(167,null);
        if(ret != null){
            ByteBuffer buffer = ByteBuffer.wrap(ret);
            PacketReader rdr = new PacketReader(buffer);
            boolean res = rdr.readBoolean();
            return res;
        }else{
            return false;
        }
    }

    public static Types.SRoomActivityInfo getActivityInfo(){
        byte[] ret = Core.callNative(168,null);
        if(ret != null){
            ByteBuffer buffer = ByteBuffer.wrap(ret);
            PacketReader rdr = new PacketReader(buffer);
            // readMarshallable builds the object from the class token, so the reply bytes must
            // follow the layout SRoomActivityInfo reads.
            Types.SRoomActivityInfo res = rdr.readMarshallable(Types.SRoomActivityInfo.class);
            return res;
        }else{
            return null;
        }
    }

    public static void sendPickGiftReq(String key,List<Types.SRoomGiftInfo> giftList,SmallRoomGiftModelCallback.SendPickGiftReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        // key goes before the list, and the native reader depends on this order.
        wtr.writeString(key);
        wtr.writeCollection(giftList);
        Core.callNative(382,wtr.toByteArray());
    }

    public static void sendGiveGiftReq(long giftId,Types.SRoomGiftInfo giftInfo,SmallRoomGiftModelCallback.SendGiveGiftReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(giftId);
        // giftInfo is written in its own marshalled form after the id and giftId.
        wtr.writeMarshallable(giftInfo);
        Core.callNative(383,wtr.toByteArray());
    }

    public static void sendQueryReceivedGiftReq(long anchorUid,SmallRoomGiftModelCallback.SendQueryReceivedGiftReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(anchorUid);
        Core.callNative(384,wtr.toByteArray());
    }

    public static void sendQueryScoreReq(long anchorUid,SmallRoomGiftModelCallback.SendQueryScoreReqCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        wtr.writeLong(anchorUid);
        Core.callNative(385,wtr.toByteArray());
    }

    public static void sendQueryGiftBarText(SmallRoomGiftModelCallback.SendQueryGiftBarTextCallback cb){
        int regCallbackId = Core.addCallback(cb);
        PacketWriter wtr = new PacketWriter();
        wtr.writeInt(regCallbackId);
        // Only the callback id is sent, since this request has no parameters.
        Core.callNative(386,wtr.toByteArray());
    }

    /**
     * Address of the gift activity page, or null when there is no response.
     */
    public static String getActivityUrl(){
        // The reply is decoded as a single string with no other fields.
        byte[] ret = Core.callNative(621,null);
        if(ret != null){
            ByteBuffer buffer = ByteBuffer.wrap(ret);
            PacketReader rdr = new PacketReader(buffer);
            return rdr.readString();
        }else{
            return null;
        }
    }
}
