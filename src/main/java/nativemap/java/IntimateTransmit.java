/*
 * Sends a group of requests in the same way as GuardTransmit. Each method registers the callback,
 * writes its id and then the arguments into a PacketWriter, and hands the bytes to Core.callNative
 * under a fixed code per method.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.IntimateTransmitCallback;

public class IntimateTransmit {
    public static void removeCallback(Object cb) {
        Core.removeCallback(cb);
    }

    public static void sendReportStartReq(long topId, Types.EReportStartType reportStart, IntimateTransmitCallback.SendReportStartReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeLong(topId);
        // The enum is sent as the int from getValue(); it is dereferenced after the callback is
        // registered, so a null reportStart throws NullPointerException with the callback already
        // added.
        w.writeInt(reportStart.getValue());
        Core.callNative(0x0119, w.toByteArray());
    }

    public static void sendGetInfoReq(List<Long> intimateHead, IntimateTransmitCallback.SendGetInfoReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // The id list is the only field written after the callback id.
        w.writeCollection(intimateHead);
        Core.callNative(0x011a, w.toByteArray());
    }

    public static void sendGetConfigReq(IntimateTransmitCallback.SendGetConfigReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // With no arguments, the payload is only the callback id.
        Core.callNative(0x011b, w.toByteArray());
    }

    public static void sendGetUpgradePushReq(long topId, IntimateTransmitCallback.SendGetUpgradePushReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeLong(topId);
        Core.callNative(0x011c, w.toByteArray());
    }

    public static void sendDeleteUpgradePushReq(long uid, IntimateTransmitCallback.SendDeleteUpgradePushReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeLong(uid);
        Core.callNative(0x011d, w.toByteArray());
    }

    public static void sendLinkReportReq(long uid, int roomType, IntimateTransmitCallback.SendLinkReportReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeLong(uid);
        // uid goes in as a long, followed by roomType as an int.
        w.writeInt(roomType);
        Core.callNative(0x011e, w.toByteArray());
    }

    public static void sendChatReportReq(long friend, IntimateTransmitCallback.SendChatReportReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // friend is written as a long after the callback id.
        w.writeLong(friend);
        Core.callNative(0x011f, w.toByteArray());
    }
}
