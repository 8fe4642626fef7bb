/*
 * Packs game requests into byte payloads and passes each one, with a fixed integer opcode, to
 * Core.callNative. Most methods follow one path. They register the caller's callback with
 * Core.addCallback and write the returned id first into a fresh PacketWriter. Then they append
 * their arguments in parameter order and hand pw.toByteArray() to callNative. The only shared
 * state is in Core, which keeps each registered callback until removeCallback is called with it;
 * setCanSitOn is the one sender that registers nothing and writes no id.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.WerewolfTransmitCallback;

/**
 * Holds only static methods and no fields, so callback bookkeeping lives entirely in Core and
 * every call builds its own independent PacketWriter.
 */
public class WerewolfTransmit {
    /**
     * Passes straight through to Core.removeCallback; the argument should be a callback object
     * that one of the send methods here handed to Core.addCallback.
     */
    public static void removeCallback(Object obj) {
        Core.removeCallback(obj);
    }

    //226
    public static void setCanSitOn(boolean bIsCanSitOn) {
        // No callback is registered here, so the payload is the boolean alone and nothing from
        // this call needs to be removed later.
        PacketWriter pw = new PacketWriter();
        pw.writeBoolean(bIsCanSitOn);
        // 226 stands apart from the consecutive 543 to 586 range that every callback-carrying
        // sender in this class uses.
        Core.callNative(226, pw.toByteArray());
    }

    //543
    public static void sendImRoomStar(WerewolfTransmitCallback.SendImRoomStarCallback callback) {
        // Registration must happen before any write, because the id it returns is the first value
        // in the payload; the callback object stays with Core until removeCallback is called for
        // it.
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // Every sender with a callback puts this int first, ahead of its own fields, so inserting
        // anything before it would shift the position of each later value.
        pw.writeInt(cid);
        // With no arguments, the whole payload for this opcode is just the callback id.
        Core.callNative(543, pw.toByteArray());
    }

    //544
    public static void sendJoinGame(boolean joinOrQuit, int dontLackError, int seatNum, boolean isWatch, int correspondNum, WerewolfTransmitCallback.SendJoinGameCallback callback) {
        int cid = Core.addCallback(callback);
        // The layout after the id is boolean, int, int, boolean, int, exactly the parameter order
        // of the signature.
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeBoolean(joinOrQuit);
        pw.writeInt(dontLackError);
        pw.writeInt(seatNum);
        // isWatch sits between two int writes, so moving it would put a boolean where seatNum or
        // correspondNum used to be.
        pw.writeBoolean(isWatch);
        pw.writeInt(correspondNum);
        Core.callNative(544, pw.toByteArray());
    }

    //545
    public static void sendFinishGame(long imSid, long imSsid, long werewolfGameId, long superUid, long code, WerewolfTransmitCallback.SendFinishGameCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // Five longs follow the id in parameter order; for example, sendFinishGame(1, 2, 3, 4, 0,
        // cb) writes the id, then 1, 2, 3, 4 and 0.
        pw.writeLong(imSid);
        pw.writeLong(imSsid);
        pw.writeLong(werewolfGameId);
        pw.writeLong(superUid);
        pw.writeLong(code);
        Core.callNative(545, pw.toByteArray());
    }

    //546
    public static void sendGetConfig(long version, WerewolfTransmitCallback.SendGetConfigCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // version is written as a long, not an int, so its full 64-bit value is carried.
        pw.writeLong(version);
        Core.callNative(546, pw.toByteArray());
    }

    //547
    public static void sendGetStageInfo(WerewolfTransmitCallback.SendGetStageInfoCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // Like the other no-argument senders, this payload holds only the callback id.
        pw.writeInt(cid);
        Core.callNative(547, pw.toByteArray());
    }

    //548
    public static void sendReady(boolean isReady, WerewolfTransmitCallback.SendReadyCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The flag is written as a boolean right after the id, so true and false both produce a
        // payload of the same shape.
        pw.writeBoolean(isReady);
        Core.callNative(548, pw.toByteArray());
    }

    //549
    public static void sendChangeSeat(int seatIndex, WerewolfTransmitCallback.SendChangeSeatCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // seatIndex is passed through unchecked; any int, including negative values, is written as
        // given.
        pw.writeInt(seatIndex);
        Core.callNative(549, pw.toByteArray());
    }

    //550
    public static void sendWolfKill(int users, WerewolfTransmitCallback.SendWolfKillCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // users is a single int, not a list, so each call carries exactly one value after the id.
        pw.writeInt(users);
        Core.callNative(550, pw.toByteArray());
    }

    //551
    public static void sendProphetCheck(int userId, WerewolfTransmitCallback.SendProphetCheckCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(userId);
        Core.callNative(551, pw.toByteArray());
    }

    //552
    public static void sendGrandmaCheck(int userId, WerewolfTransmitCallback.SendGrandmaCheckCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(userId);
        Core.callNative(552, pw.toByteArray());
    }

    //553
    public static void sendWitchAction(int useSave, int killId, WerewolfTransmitCallback.SendWitchActionCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // useSave is an int rather than a boolean and is written before killId, so the two ints
        // must keep this order.
        pw.writeInt(useSave);
        pw.writeInt(killId);
        Core.callNative(553, pw.toByteArray());
    }

    //554
    public static void sendHunterAction(int skill, WerewolfTransmitCallback.SendHunterActionCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(skill);
        Core.callNative(554, pw.toByteArray());
    }

    //555
    public static void sendGuardAction(int killerId, WerewolfTransmitCallback.SendGuardActionCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // A single int after the id; no range check is applied before it is written.
        pw.writeInt(killerId);
        Core.callNative(555, pw.toByteArray());
    }

    //556
    public static void sendAvengerAction(int players, WerewolfTransmitCallback.SendAvengerActionCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(players);
        Core.callNative(556, pw.toByteArray());
    }

    //557
    public static void sendWolfBomb(WerewolfTransmitCallback.SendWolfBombCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // The payload is only the callback id; everything else must already be known to whatever
        // handles this opcode.
        pw.writeInt(cid);
        Core.callNative(557, pw.toByteArray());
    }

    //558
    public static void sendAttendPolice(boolean isAttend, WerewolfTransmitCallback.SendAttendPoliceCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // A boolean follows the id, matching sendReady's layout but sent under a different opcode.
        pw.writeBoolean(isAttend);
        Core.callNative(558, pw.toByteArray());
    }

    //559
    public static void sendVotePolice(int targetUid, WerewolfTransmitCallback.SendVotePoliceCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(targetUid);
        Core.callNative(559, pw.toByteArray());
    }

    //560
    public static void sendFowardPolice(int type, WerewolfTransmitCallback.SendFowardPoliceCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // type is written unchanged as an int; this method gives it no meaning of its own.
        pw.writeInt(type);
        Core.callNative(560, pw.toByteArray());
    }

    //561
    public static void sendPoliceSpeakOrder(int policeSpeakOrder, WerewolfTransmitCallback.SendPoliceSpeakOrderCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(policeSpeakOrder);
        Core.callNative(561, pw.toByteArray());
    }

    //562
    public static void sendFinishWords(WerewolfTransmitCallback.SendFinishWordsCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // A no-argument request, so the callback id is the entire payload.
        pw.writeInt(cid);
        Core.callNative(562, pw.toByteArray());
    }

    //563
    public static void sendVote(int from, WerewolfTransmitCallback.SendVoteCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // from is written as the only int after the id.
        pw.writeInt(from);
        Core.callNative(563, pw.toByteArray());
    }

    //564
    public static void sendMuteOther(boolean IsMute, WerewolfTransmitCallback.SendMuteOtherCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The boolean flag is the only field after the id.
        pw.writeBoolean(IsMute);
        Core.callNative(564, pw.toByteArray());
    }

    //565
    public static void sendGameMasterKick(int BeKickUid, boolean IsAutoKick, WerewolfTransmitCallback.SendGameMasterKickCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The int uid comes before the boolean flag, the reverse of sendChangeJoinType's
        // all-boolean layout.
        pw.writeInt(BeKickUid);
        pw.writeBoolean(IsAutoKick);
        Core.callNative(565, pw.toByteArray());
    }

    //566
    public static void sendGetInWords(boolean inOrQuit, WerewolfTransmitCallback.SendGetInWordsCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // A single boolean after the id, the same shape as sendReady and sendMuteOther.
        pw.writeBoolean(inOrQuit);
        Core.callNative(566, pw.toByteArray());
    }

    //567
    public static void sendLikeRequest(int likeUid, WerewolfTransmitCallback.SendLikeRequestCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(likeUid);
        Core.callNative(567, pw.toByteArray());
    }

    //568
    public static void sendSnatchRole(int snatchRole, String roleTitle, boolean replaceUser, WerewolfTransmitCallback.SendSnatchRoleCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The int comes first, then the string encoded by PacketWriter.writeString, and the
        // boolean last, so replaceUser is placed after the encoded roleTitle.
        pw.writeInt(snatchRole);
        pw.writeString(roleTitle);
        pw.writeBoolean(replaceUser);
        Core.callNative(568, pw.toByteArray());
    }

    //569
    public static void sendUseNoFirstKill(String userGameUid, WerewolfTransmitCallback.SendUseNoFirstKillCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The id is taken as a String, so it goes through writeString rather than writeInt or
        // writeLong.
        pw.writeString(userGameUid);
        Core.callNative(569, pw.toByteArray());
    }

    //570
    public static void sendSetGameRoomPublic(long isPublic, WerewolfTransmitCallback.SendSetGameRoomPublicCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // isPublic is written with writeLong, so callers pass a numeric value, not a boolean.
        pw.writeLong(isPublic);
        Core.callNative(570, pw.toByteArray());
    }

    //571
    public static void sendChangeJoinType(boolean isJoin, boolean isDelSeat, WerewolfTransmitCallback.SendChangeJoinTypeCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeBoolean(isJoin);
        // Two booleans follow the id, isJoin first and isDelSeat second.
        pw.writeBoolean(isDelSeat);
        Core.callNative(571, pw.toByteArray());
    }

    //572
    public static void sendGetDieGuideInfoReq(WerewolfTransmitCallback.SendGetDieGuideInfoReqCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // Only the callback id is sent.
        pw.writeInt(cid);
        Core.callNative(572, pw.toByteArray());
    }

    //573
    public static void sendGetGameUserInfo(List<Long> userList, WerewolfTransmitCallback.SendGetGameUserInfoCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The list is serialised by PacketWriter.writeCollection as the only field after the id;
        // its element type is Long.
        pw.writeCollection(userList);
        Core.callNative(573, pw.toByteArray());
    }

    //574
    public static void sendCreateGameRoom(int gamePlayerCounters, WerewolfTransmitCallback.SendCreateGameRoomCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // gamePlayerCounters goes as an int, while the similar count in sendGetHistoryRecord is a
        // long.
        pw.writeInt(gamePlayerCounters);
        Core.callNative(574, pw.toByteArray());
    }

    //575
    public static void sendGetHistoryRecord(long gameRoomId, long gamePlayerCounter, WerewolfTransmitCallback.SendGetHistoryRecordCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // Both values are longs, the room id first and the counter second.
        pw.writeLong(gameRoomId);
        pw.writeLong(gamePlayerCounter);
        Core.callNative(575, pw.toByteArray());
    }

    //576
    public static void sendGetRoleStatistic(long newBinUid, WerewolfTransmitCallback.SendGetRoleStatisticCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // A single long follows the id.
        pw.writeLong(newBinUid);
        Core.callNative(576, pw.toByteArray());
    }

    //577
    public static void sendGetGameRoomPermission(WerewolfTransmitCallback.SendGetGameRoomPermissionCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // Only the callback id is sent.
        pw.writeInt(cid);
        Core.callNative(577, pw.toByteArray());
    }

    //578
    public static void sendGetPublicPermission(List<Long> binUids, int roomId, long csSid, long csSsid, WerewolfTransmitCallback.SendGetPublicPermissionCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The collection is written before the fixed-size fields, so roomId, csSid and csSsid come
        // after the encoded list.
        pw.writeCollection(binUids);
        pw.writeInt(roomId);
        pw.writeLong(csSid);
        pw.writeLong(csSsid);
        Core.callNative(578, pw.toByteArray());
    }

    //579
    public static void sendGetGameRoomById(int roomId, long userId, WerewolfTransmitCallback.SendGetGameRoomByIdCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        pw.writeInt(roomId);
        // roomId is an int and userId a long, so the two writes use different methods.
        pw.writeLong(userId);
        Core.callNative(579, pw.toByteArray());
    }

    //580
    public static void sendGetGamingRoom(long uid, WerewolfTransmitCallback.SendGetGamingRoomCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // A single long after the id.
        pw.writeLong(uid);
        Core.callNative(580, pw.toByteArray());
    }

    //581
    public static void sendGetProxyGameRoom(int roomId, int csSid, int ccSid, WerewolfTransmitCallback.SendGetProxyGameRoomCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // All three values are written with writeInt, unlike sendGetGameRoomBySid, which writes
        // its two sid values as longs.
        pw.writeInt(roomId);
        pw.writeInt(csSid);
        pw.writeInt(ccSid);
        Core.callNative(581, pw.toByteArray());
    }

    //582
    public static void sendGetGameRoomBySid(long csSid, long ccSid, WerewolfTransmitCallback.SendGetGameRoomBySidCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // Two longs follow the id, csSid first and ccSid second.
        pw.writeLong(csSid);
        pw.writeLong(ccSid);
        Core.callNative(582, pw.toByteArray());
    }

    //583
    public static void sendCheckSitReq(int checkId, int seatIndex, int sitAction, WerewolfTransmitCallback.SendCheckSitReqCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // Three ints follow the id in parameter order: checkId, seatIndex, sitAction.
        pw.writeInt(checkId);
        pw.writeInt(seatIndex);
        pw.writeInt(sitAction);
        Core.callNative(583, pw.toByteArray());
    }

    //584
    public static void sendGetRunAwaySeal(WerewolfTransmitCallback.SendGetRunAwaySealCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // Only the callback id is sent.
        pw.writeInt(cid);
        Core.callNative(584, pw.toByteArray());
    }

    //585
    public static void sendFetchFormWolvesTeamReq(String team, List<Integer> myTeam, WerewolfTransmitCallback.SendFetchFormWolvesTeamReqCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The string is written before the Integer list, so the collection's encoding comes after
        // the encoded team value.
        pw.writeString(team);
        pw.writeCollection(myTeam);
        Core.callNative(585, pw.toByteArray());
    }

    //586
    public static void sendSetUserPhoneReq(String userPhone, WerewolfTransmitCallback.SendSetUserPhoneReqCallback callback) {
        int cid = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(cid);
        // The phone value is written as given through writeString, with no formatting or check
        // here.
        pw.writeString(userPhone);
        Core.callNative(586, pw.toByteArray());
    }

}
