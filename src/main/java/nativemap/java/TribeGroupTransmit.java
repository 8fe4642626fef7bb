/*
 * Sends tribe group requests to native code, with one static method per request and a number from
 * 515 to 537 passed to Core.callNative. Every send method follows the same order: it registers the
 * callback with Core.addCallback, writes the returned int key as the first field of a fresh
 * PacketWriter, and appends the arguments in parameter order using the writer method that matches
 * each type. It then passes the byte array on. The class keeps no state of its own, and
 * removeCallback forwards an object to Core.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.TribeGroupTransmitCallback;

/**
 * 部落、群
 *
 */
public class TribeGroupTransmit {

    /**
     * Forwards to Core.removeCallback with no check on the argument, exactly as the TopRush and
     * WerewolfGroupIm classes do.
     */
    public static void removeCallback(Object object) {
        Core.removeCallback(object);
    }

    /**
     * The whole STribeGroupMeta goes through writeMarshallable, so that type decides its field
     * layout, not this method. sendModifyTribeGroupReq sends the same shape under 517.
     */
    public static void sendCreateTribeGroupReq(Types.STribeGroupMeta gmeta,
        TribeGroupTransmitCallback.SendCreateTribeGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeMarshallable(gmeta);

        Core.callNative(515, writer.toByteArray());
    }

    /**
     * The three ints go in the order tagCreate, golds, diamond. For example, tagCreate 1, golds
     * 100, diamond 0 gives four ints in a row: the key, then 1, 100, 0.
     */
    public static void sendCreateTribeGroupConditionReq(int tagCreate, int golds, int diamond,
        TribeGroupTransmitCallback.SendCreateTribeGroupConditionReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeInt(tagCreate);
        writer.writeInt(golds);
        writer.writeInt(diamond);

        Core.callNative(516, writer.toByteArray());
    }

    public static void sendModifyTribeGroupReq(Types.STribeGroupMeta gmeta,
        TribeGroupTransmitCallback.SendModifyTribeGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeMarshallable(gmeta);

        Core.callNative(517, writer.toByteArray());
    }

    /**
     * groupId is written as a long ahead of the text string, and text is passed to writeString as
     * given.
     */
    public static void sendJoinTribeGroupReq(long groupId, String text,
        TribeGroupTransmitCallback.SendJoinTribeGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);
        writer.writeString(text);

        Core.callNative(518, writer.toByteArray());
    }

    /**
     * Both ids are longs, with groupId first and memberId second. Calling with the two arguments
     * swapped still compiles but sends them in the opposite slots.
     */
    public static void sendKickMemberReq(long groupId, long memberId,
        TribeGroupTransmitCallback.SendKickMemberReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);
        writer.writeLong(memberId);

        Core.callNative(519, writer.toByteArray());
    }

    /**
     * sendDisbandTribeGroupReq and sendExitTribeGroupReq send the same layout, the key plus one
     * long groupId. Only the numbers 520 and 521 tell them apart.
     */
    public static void sendDisbandTribeGroupReq(long groupId,
        TribeGroupTransmitCallback.SendDisbandTribeGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);

        Core.callNative(520, writer.toByteArray());
    }

    public static void sendExitTribeGroupReq(long groupId,
        TribeGroupTransmitCallback.SendExitTribeGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);

        Core.callNative(521, writer.toByteArray());
    }

    /**
     * The Long list goes to writeCollection in one call after groupId, and its elements are
     * neither unboxed nor checked here.
     */
    public static void sendInviteFriendReq(long groupId, List<Long> moreUid,
        TribeGroupTransmitCallback.SendInviteFriendReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);
        writer.writeCollection(moreUid);

        Core.callNative(522, writer.toByteArray());
    }

    public static void sendQueryTribeGroupReq(long groupId,
        TribeGroupTransmitCallback.SendQueryTribeGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);

        Core.callNative(523, writer.toByteArray());
    }

    /**
     * Sends only the list of group types after the key, with no single groupId as the lookup
     * methods use.
     */
    public static void sendSearchTribeGroupReq(List<Long> groupTypes,
        TribeGroupTransmitCallback.SendSearchTribeGroupReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeCollection(groupTypes);

        Core.callNative(524, writer.toByteArray());
    }

    /**
     * The order is the uname list, then latitude, then longitude, each coordinate as a double. For
     * example, latitude 23.1 and longitude 113.3 follow the list in that order. Swapping the two
     * doubles at the call site still compiles.
     */
    public static void sendGetRecommendTribeGroupsReq(List<String> uname, double latitude,
        double longitude, TribeGroupTransmitCallback.SendGetRecommendTribeGroupsReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeCollection(uname);
        writer.writeDouble(latitude);
        writer.writeDouble(longitude);

        Core.callNative(525, writer.toByteArray());
    }

    /**
     * sendQueryTribeUsers and sendQueryTribeMeta share sendQueryTribeGroupReq's layout of the key
     * plus one long groupId. Only the numbers 526, 527 and 523 differ.
     */
    public static void sendQueryTribeUsers(long groupId,
        TribeGroupTransmitCallback.SendQueryTribeUsersCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);

        Core.callNative(526, writer.toByteArray());
    }

    public static void sendQueryTribeMeta(long groupId,
        TribeGroupTransmitCallback.SendQueryTribeMetaCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupId);

        Core.callNative(527, writer.toByteArray());
    }

    /**
     * uname is written as a string and then isAgree through writeBoolean, so both true and false
     * use the one number, 528.
     */
    public static void sendManagerJoinTribeReq(String uname, boolean isAgree,
        TribeGroupTransmitCallback.SendManagerJoinTribeReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeString(uname);
        writer.writeBoolean(isAgree);

        Core.callNative(528, writer.toByteArray());
    }

    /**
     * groupType is sent as a long here, while sendGetGroupUnReadNotifyReq sends gmType as an int.
     */
    public static void sendQueryInviteFriendsReq(long groupType,
        TribeGroupTransmitCallback.SendQueryInviteFriendsReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeLong(groupType);

        Core.callNative(529, writer.toByteArray());
    }

    /**
     * With no arguments the payload is just the key, as it also is in sendJoinGroupConditionReq
     * and sendGetRecommendTagReq.
     */
    public static void sendQueryGameInviteTribeReq(
        TribeGroupTransmitCallback.SendQueryGameInviteTribeReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        Core.callNative(530, writer.toByteArray());
    }

    /**
     * gmId is written as a string first, then gmTs as a 32-bit int through writeInt.
     */
    public static void sendGetGroupNotifyReq(String gmId, int gmTs,
        TribeGroupTransmitCallback.SendGetGroupNotifyReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeString(gmId);
        writer.writeInt(gmTs);

        Core.callNative(531, writer.toByteArray());
    }

    /**
     * sendTribeMsgNotifyReceiveReq and sendRemoveGroupMsgNotifyReq both send one list of string
     * ids after the key, under 532 and 533.
     */
    public static void sendTribeMsgNotifyReceiveReq(List<String> gmId,
        TribeGroupTransmitCallback.SendTribeMsgNotifyReceiveReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeCollection(gmId);

        Core.callNative(532, writer.toByteArray());
    }

    public static void sendRemoveGroupMsgNotifyReq(List<String> gmId,
        TribeGroupTransmitCallback.SendRemoveGroupMsgNotifyReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeCollection(gmId);

        Core.callNative(533, writer.toByteArray());
    }

    public static void sendGetGroupUnReadNotifyReq(int gmType,
        TribeGroupTransmitCallback.SendGetGroupUnReadNotifyReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeInt(gmType);

        Core.callNative(534, writer.toByteArray());
    }

    /**
     * This is the list form of the group lookup: a List of Long ids goes in one writeCollection
     * call instead of a single long groupId.
     */
    public static void sendQueryTribeGroupInfo(List<Long> groupidList,
        TribeGroupTransmitCallback.SendQueryTribeGroupInfoCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        writer.writeCollection(groupidList);

        Core.callNative(535, writer.toByteArray());
    }

    public static void sendJoinGroupConditionReq(
        TribeGroupTransmitCallback.SendJoinGroupConditionReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        Core.callNative(536, writer.toByteArray());
    }

    public static void sendGetRecommendTagReq(
        TribeGroupTransmitCallback.SendGetRecommendTagReqCallback callback) {
        int key = Core.addCallback(callback);
        PacketWriter writer = new PacketWriter();
        writer.writeInt(key);

        Core.callNative(537, writer.toByteArray());
    }
}
