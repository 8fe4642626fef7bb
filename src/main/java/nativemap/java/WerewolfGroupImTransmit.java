/*
 * Sends group message requests to native code under numbers 538 to 542, in the same pattern as the
 * other transmit classes. Each method registers its callback, writes the returned key first,
 * writes the arguments in parameter order and hands the bytes to Core.callNative. removeCallback
 * forwards to Core.removeCallback.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.WerewolfGroupImTransmitCallback;

public class WerewolfGroupImTransmit {

    public static void removeCallback(Object object) {
        Core.removeCallback(object);
    }

    public static void sendGetAllGroupReq(
        WerewolfGroupImTransmitCallback.SendGetAllGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        Core.callNative(538, writer.toByteArray());
    }

    /**
     * msgType is sent as the int from getValue(), not as the enum itself. A null msgType throws
     * NullPointerException at that call, after Core.addCallback has already registered the
     * callback.
     */
    public static void sendGroupMessageReq(long sid, long ssid, Types.TGroupMsgType msgType,
        String strMsgId, String content,
        WerewolfGroupImTransmitCallback.SendGroupMessageReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(sid);
        writer.writeLong(ssid);
        writer.writeInt(msgType.getValue());
        writer.writeString(strMsgId);
        writer.writeString(content);

        Core.callNative(539, writer.toByteArray());
    }

    public static void sendQueryGroupMessageReq(String groupId,
        WerewolfGroupImTransmitCallback.SendQueryGroupMessageReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeString(groupId);

        Core.callNative(540, writer.toByteArray());
    }

    /**
     * Three longs come first, gId, statrtTime and endTime, then isBackGrounp as an int. For
     * example, a range of 1000 to 2000 goes out as the longs 1000 and 2000 in that order.
     */
    public static void sendQueryUnreadGroupMessageReq(long gId, long statrtTime, long endTime,
        int isBackGrounp, WerewolfGroupImTransmitCallback.SendQueryUnreadGroupMessageReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(gId);
        writer.writeLong(statrtTime);
        writer.writeLong(endTime);
        writer.writeInt(isBackGrounp);

        Core.callNative(541, writer.toByteArray());
    }

    /**
     * isEnable is written with writeBoolean after the long groupId, so enabling and disabling
     * share the number 542.
     */
    public static void sendSetPushEnableReq(long groupId, boolean isEnable,
        WerewolfGroupImTransmitCallback.SendSetPushEnableReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);
        writer.writeBoolean(isEnable);

        Core.callNative(542, writer.toByteArray());
    }
}
