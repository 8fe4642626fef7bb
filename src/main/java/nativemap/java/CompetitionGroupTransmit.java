/*
 * Serializes group race requests for the native core. Every static method registers its callback
 * with Core.addCallback, writes the returned int tag and then its own arguments into a fresh
 * PacketWriter, and passes the bytes with a fixed numeric id to Core.callNative. The class keeps
 * no state of its own, and each call builds its own packer, so no two calls share a buffer. The
 * ids run from 245 to 256, one per method. The matching listener interfaces are in
 * CompetitionGroupTransmitCallback.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.CompetitionGroupTransmitCallback;

/**
 * Packs group race request arguments and forwards them to the native core;
 * results arrive through the registered callback.
 */
public class CompetitionGroupTransmit {
    /**
     * The callback is registered before any bytes are written, because its tag must lead the
     * payload. The write order here (tag, isJoin, raceId, groupId, timeout) is the byte layout
     * sent under id 245, so reordering or inserting a write changes what any reader of the array
     * sees.
     */
    public static void sendCompetitionGroupJoinReq(boolean isJoin, long raceId, long groupId, int timeout, CompetitionGroupTransmitCallback.SendCompetitionGroupJoinReqCallback sendCompetitionGroupJoinReqCallback) {
        int tag = Core.addCallback(sendCompetitionGroupJoinReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeBoolean(isJoin);
        packer.writeLong(raceId);
        packer.writeLong(groupId);
        packer.writeInt(timeout);
        // toByteArray runs only after the last write, so the array holds every field; a write
        // added after this line would not reach the native call.
        Core.callNative(245, packer.toByteArray());
    }

    /**
     * The payload is the tag followed by two longs, raceId then groupId. The listener for this
     * request receives two lists, inviteList and friendList.
     */
    public static void sendGroupRaceInviteListReq(long raceId, long groupId, CompetitionGroupTransmitCallback.SendGroupRaceInviteListReqCallback sendGroupRaceInviteListReqCallback) {
        int tag = Core.addCallback(sendGroupRaceInviteListReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(raceId);
        packer.writeLong(groupId);
        Core.callNative(246, packer.toByteArray());
    }

    /**
     * Same shape as the join request, but it ends with a uid long instead of an int timeout: tag,
     * isInvite, raceId, groupId, uid.
     */
    public static void sendInviteReq(boolean isInvite, long raceId, long groupId, long uid, CompetitionGroupTransmitCallback.SendInviteReqCallback sendInviteReqCallback) {
        int tag = Core.addCallback(sendInviteReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeBoolean(isInvite);
        packer.writeLong(raceId);
        packer.writeLong(groupId);
        packer.writeLong(uid);
        Core.callNative(247, packer.toByteArray());
    }

    public static void sendTryToRaceReq(long raceId, long groupId, CompetitionGroupTransmitCallback.SendTryToRaceReqCallback sendTryToRaceReqCallback) {
        int tag = Core.addCallback(sendTryToRaceReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(raceId);
        packer.writeLong(groupId);
        Core.callNative(248, packer.toByteArray());
    }

    /**
     * rate goes as an int between the boolean and raceId, so the payload is int, boolean, int,
     * long. The listener gets a curRate int back.
     */
    public static void sendChangeRateReq(boolean isAddRate, int rate, long raceId, CompetitionGroupTransmitCallback.SendChangeRateReqCallback sendChangeRateReqCallback) {
        int tag = Core.addCallback(sendChangeRateReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeBoolean(isAddRate);
        packer.writeInt(rate);
        packer.writeLong(raceId);
        Core.callNative(249, packer.toByteArray());
    }

    /**
     * Three longs follow the tag in the order raceId, groupUid, uid. This is the same layout as
     * sendGroupJoinSuccessReq and sendGroupRaceGetTeamResultReq, sent under a different id.
     */
    public static void sendGetPanelInfoReq(long raceId, long groupUid, long uid, CompetitionGroupTransmitCallback.SendGetPanelInfoReqCallback sendGetPanelInfoReqCallback) {
        int tag = Core.addCallback(sendGetPanelInfoReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(raceId);
        packer.writeLong(groupUid);
        packer.writeLong(uid);
        Core.callNative(250, packer.toByteArray());
    }

    public static void sendGetGroupRaceGameInfoReq(long raceId, long groupUid, CompetitionGroupTransmitCallback.SendGetGroupRaceGameInfoReqCallback sendGetGroupRaceGameInfoReqCallback) {
        int tag = Core.addCallback(sendGetGroupRaceGameInfoReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(raceId);
        packer.writeLong(groupUid);
        Core.callNative(251, packer.toByteArray());
    }

    public static void sendGroupJoinSuccessReq(long raceId, long groupId, long uid, CompetitionGroupTransmitCallback.SendGroupJoinSuccessReqCallback sendGroupJoinSuccessReqCallback) {
        int tag = Core.addCallback(sendGroupJoinSuccessReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(raceId);
        packer.writeLong(groupId);
        packer.writeLong(uid);
        Core.callNative(252, packer.toByteArray());
    }

    /**
     * No arguments are taken, so the payload holds only the tag int.
     */
    public static void sendGroupEntranceReq(CompetitionGroupTransmitCallback.SendGroupEntranceReqCallback sendGroupEntranceReqCallback) {
        int tag = Core.addCallback(sendGroupEntranceReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        Core.callNative(253, packer.toByteArray());
    }

    public static void sendGetUserScoreInfoReq(long uid, CompetitionGroupTransmitCallback.SendGetUserScoreInfoReqCallback sendGetUserScoreInfoReqCallback) {
        int tag = Core.addCallback(sendGetUserScoreInfoReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(uid);
        Core.callNative(254, packer.toByteArray());
    }

    /**
     * The enum is sent as the int from rankType.getValue(), not as its name, so rankType must be
     * non-null. The payload is tag, raceId, groupId, then that int.
     */
    public static void sendGroupRaceGetRankInfoReq(long raceId, long groupId, Types.EGroupRaceRankType rankType, CompetitionGroupTransmitCallback.SendGroupRaceGetRankInfoReqCallback sendGroupRaceGetRankInfoReqCallback) {
        int tag = Core.addCallback(sendGroupRaceGetRankInfoReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(raceId);
        packer.writeLong(groupId);
        packer.writeInt(rankType.getValue());
        Core.callNative(255, packer.toByteArray());
    }

    public static void sendGroupRaceGetTeamResultReq(long raceId, long groupUid, long uid, CompetitionGroupTransmitCallback.SendGroupRaceGetTeamResultReqCallback sendGroupRaceGetTeamResultReqCallback) {
        int tag = Core.addCallback(sendGroupRaceGetTeamResultReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(raceId);
        packer.writeLong(groupUid);
        packer.writeLong(uid);
        Core.callNative(256, packer.toByteArray());
    }

    /**
     * Takes Object rather than a specific listener type, so this one method covers all twelve
     * interfaces in CompetitionGroupTransmitCallback; it only forwards to Core.removeCallback.
     */
    public static void removeCallback(Object callback) {
        Core.removeCallback(callback);
    }
}
