/*
 * Builds rank, board and gift-history queries for the native side. Each method registers its
 * callback and writes the index first. It then sends each enum argument as the int from
 * getValue(), the user id as a long, and the paging ints.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.SmallRoomBillboardModelCallback;

public class SmallRoomBillboardModel {

    public static void removeCallback(Object callbackHandler) {
        Core.removeCallback(callbackHandler);
    }

    
    public static void sendQueryUserRankReq(final Types.TBoardType eBoardType, final Types.TTimeType eTimeType, final long lUserID,
    final SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // getValue() is called on each enum, so a null board or time type throws
        // NullPointerException here, after the callback has already been registered.
        pw.writeInt(eBoardType.getValue());
        pw.writeInt(eTimeType.getValue());
        pw.writeLong(lUserID);
        Core.callNative(369, pw.toByteArray());
    }

    public static void sendQueryBoardReq(final Types.TBoardType eBoardType, final Types.TTimeType eTimeType, final int nStart, final int nLen,
    final SmallRoomBillboardModelCallback.SendQueryBoardReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeInt(eBoardType.getValue());
        pw.writeInt(eTimeType.getValue());
        // nStart and nLen go last, after the two type values, and are written as given with no
        // range check.
        pw.writeInt(nStart);
        pw.writeInt(nLen);
        Core.callNative(370, pw.toByteArray());
    }

    public static void sendQueryUserRoomGiftHistoryReq(final Types.TTimeType eTimeType, final long lUserID, final int nStart, final int nLen,
    final SmallRoomBillboardModelCallback.SendQueryUserRoomGiftHistoryReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // This query takes no board type, so the time type comes directly after the index,
        // followed by the long user id and the two paging ints.
        pw.writeInt(eTimeType.getValue());
        pw.writeLong(lUserID);
        pw.writeInt(nStart);
        pw.writeInt(nLen);
        Core.callNative(371, pw.toByteArray());
    }
}
