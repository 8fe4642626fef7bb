/*
 * Builds request payloads for the PK game features and hands them to Core.callNative, and each
 * method uses its own operation number. The request methods register their callback with
 * Core.addCallback, write the returned index as the leading int, then append their arguments in a
 * fixed order with PacketWriter. That order, and each field's width, is the byte layout the
 * receiver reads. The heartbeat timer methods register no callback; they send only an interval, or
 * a null payload to stop. Every method returns void, so nothing comes back from the call itself.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.PkTransmitCallback;

public class PkTransmit {

    /**
     * Passes the handler straight to Core.removeCallback. This class keeps no handlers of its own,
     * so the registrations made by the send methods are held only in Core.
     */
    public static void removeCallback(Object callbackHandler) {
        Core.removeCallback(callbackHandler);
    }

    
    /**
     * Only the low 32 bits of the interval are sent: 5000 stays 5000, but 3000000000L wraps to
     * -1294967296 after the (int) cast. No callback is registered, so the caller gets no
     * confirmation.
     */
    public static void startHeartBeatTimer(long dwHeartBeatTimerInterval){
        PacketWriter pw = new PacketWriter();
        pw.writeInt((int)dwHeartBeatTimerInterval);
        Core.callNative(158, pw.toByteArray());
    }

    public static void stopHeartBeatTimer(){
        // Sends null instead of a built payload, so this call carries no fields at all.
        Core.callNative(159, null);
    }

    /**
     * Uses the same layout as startHeartBeatTimer, a single int narrowed from the long interval,
     * but under its own operation number and with its own stop method below.
     */
    public static void startFaceDancePlayerHeartbeatTimer(long dwInterval){
        PacketWriter pw = new PacketWriter();
        pw.writeInt((int)dwInterval);
        Core.callNative(160, pw.toByteArray());
    }

    public static void stopFaceDancePlayerHeartbeatTimer(){
          Core.callNative(161, null);
    }

    public static void sendPKGetAllGameListReq(final boolean bExtra, final PkTransmitCallback.SendPKGetAllGameListReqCallback callback){
        // The index from Core.addCallback is always written first, ahead of the arguments. Every
        // callback-taking method here follows the same sequence: register, write the index, write
        // the arguments, call native.
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeBoolean(bExtra);
        Core.callNative(308, pw.toByteArray());
    }

    public static void sendPKGetPKCodeReq(final long lUid, final String strGameId, final PkTransmitCallback.SendPKGetPKCodeReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // The uid is written as a full long, unlike the timer intervals above, which are narrowed
        // to int.
        pw.writeLong(lUid);
        pw.writeString(strGameId);
        Core.callNative(309, pw.toByteArray());
    }

    public static void sendPKRegisterWithPKCodeReq(final long lUid, final String strPKCode, final String strSign, 
    final PkTransmitCallback.SendPKRegisterWithPKCodeReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(lUid);
        // The code is written before the signature. Both are strings, so swapping these two writes
        // would not fail; it would send each value in the other's slot.
        pw.writeString(strPKCode);
        pw.writeString(strSign);
        Core.callNative(310, pw.toByteArray());
    }

    public static void sendPKGameRecordReq(final long lUid, final PkTransmitCallback.SendPKGameRecordReqCallback callback){
        // Uses the same index-plus-uid layout as sendPKGameStatRecordReq below; only the operation
        // number tells the two requests apart.
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(lUid);
        Core.callNative(311, pw.toByteArray());
    }

    public static void sendPKGameStatRecordReq(final long lUid, final PkTransmitCallback.SendPKGameStatRecordReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(lUid);
        Core.callNative(312, pw.toByteArray());
    }

    public static void sendPKGameWeekStatReq(final String strGameName, final List<Long> wantLoadList,
    final PkTransmitCallback.SendPKGameWeekStatReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeString(strGameName);
        // The list is written after the name and handed to writeCollection as given, with no null
        // or size check in this method.
        pw.writeCollection(wantLoadList);
        Core.callNative(313, pw.toByteArray());
    }

    public static void sendPKGetMyStatInfoReq(final String strGameName, final PkTransmitCallback.SendPKGetMyStatInfoReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeString(strGameName);
        Core.callNative(314, pw.toByteArray());
    }

    public static void sendPKGetMostPlayGameReq(final PkTransmitCallback.SendPKGetMostPlayGameReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        // The payload holds only the callback index, as in every other request in this class that
        // takes no arguments.
        pw.writeInt(nCallbackIndex);
        Core.callNative(315, pw.toByteArray());
    }

    public static void sendPKGetRecomGameReq(final List<Long> interestGameList, final PkTransmitCallback.SendPKGetRecomGameReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // The interest list is the only field after the index.
        pw.writeCollection(interestGameList);
        Core.callNative(316, pw.toByteArray());
    }

    public static void sendGetPKCodeInviteUidReq(final String strPKCode, final PkTransmitCallback.SendGetPKCodeInviteUidReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeString(strPKCode);
        Core.callNative(317, pw.toByteArray());
    }

    public static void sendGetInviteRedReq(final long lUid, final PkTransmitCallback.SendGetInviteRedReqCallback callback){
        // The get-invite and clear-invite requests share the index-plus-uid layout and differ only
        // in operation number.
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(lUid);
        Core.callNative(318, pw.toByteArray());
    }

    public static void sendClearInviteRedReq(final long lUid, final PkTransmitCallback.SendClearInviteRedReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(lUid);
        Core.callNative(319, pw.toByteArray());
    }

    public static void sendGetGameModeUnlockInfoReq(final PkTransmitCallback.SendGetGameModeUnlockInfoReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(320, pw.toByteArray());
    }

    public static void sendGetGradeReq(final long lUid, final PkTransmitCallback.SendGetGradeReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(lUid);
        Core.callNative(321, pw.toByteArray());
    }

    public static void sendGetGradeRulesReq(final int usModeType, final PkTransmitCallback.SendGetGradeRulesReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // usModeType is already an int and is written unchanged, with no narrowing.
        pw.writeInt(usModeType);
        Core.callNative(322, pw.toByteArray());
    }

    public static void sendUidNotFillInviteCodeReq(final PkTransmitCallback.SendUidNotFillInviteCodeReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(323, pw.toByteArray());
    }

    public static void sendShareRemainTimeReq(final PkTransmitCallback.SendShareRemainTimeReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(324, pw.toByteArray());
    }

    public static void sendGetUserGradeRankListReq(final Types.SPKGetUserGradeRankListReq req, 
    final PkTransmitCallback.SendGetUserGradeRankListReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // The request object serializes itself through writeMarshallable, so the layout of its
        // fields is set by the Types class, not here.
        pw.writeMarshallable(req);
        Core.callNative(325, pw.toByteArray());
    }

    public static void sendGetWinPointRankListReq(final Types.SPKGetWinPointRankListReq req, 
    final PkTransmitCallback.SendGetWinPointRankListReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeMarshallable(req);
        Core.callNative(326, pw.toByteArray());
    }

    public static void sendGetWinPointInfoReq(final Types.SPKGetWinPointInfoReq req,
    final PkTransmitCallback.SendGetWinPointInfoReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeMarshallable(req);
        Core.callNative(327, pw.toByteArray());
    }

    public static void sendGetWinPointHallOfFameReq(final String strGameId, final long lUid, 
    final PkTransmitCallback.SendGetWinPointHallOfFameReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // sendPKGetPKCodeReq writes the uid before the game id, but this payload puts the game id
        // first. Each operation has its own fixed layout, and they are not interchangeable.
        pw.writeString(strGameId);
        pw.writeLong(lUid);
        Core.callNative(328, pw.toByteArray());
    }

    public static void sendGetPKGetCoopScoreRankReq(final Types.SPKGetCoopScoreRankReq req, 
    final PkTransmitCallback.SendGetPKGetCoopScoreRankReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeMarshallable(req);
        Core.callNative(329, pw.toByteArray());
    }

    public static void sendGetLastLocationReq(final long lUid, final PkTransmitCallback.SendGetLastLocationReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeLong(lUid);
        Core.callNative(330, pw.toByteArray());
    }

    public static void sendPKGetGameExtraInfoReq(final String strGameId, final PkTransmitCallback.SendPKGetGameExtraInfoReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        pw.writeString(strGameId);
        Core.callNative(331, pw.toByteArray());
    }

    public static void sendPKJoinReq(final boolean IsPredict, final boolean joinCodePK, final int clientPlayerNum, 
    final int randomFlag, final int gameMode, final String gameId, final String authCode, final String platformId, 
    final String companyId, final int hostType, final int room_size, final boolean showTip,
     final String inviteCode, final String channelID, final List<Long> attendId,
    final PkTransmitCallback.SendPKJoinReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // Fifteen fields follow the index, in exactly the parameter order. Booleans, ints, strings
        // and a list are interleaved, and a field's position in the byte array is its only label.
        // A new parameter therefore needs its write placed where the receiver expects it.
        pw.writeBoolean(IsPredict);
        pw.writeBoolean(joinCodePK);
        pw.writeInt(clientPlayerNum);
        pw.writeInt(randomFlag);
        pw.writeInt(gameMode);
        pw.writeString(gameId);
        pw.writeString(authCode);
        pw.writeString(platformId);
        pw.writeString(companyId);
        // hostType and room_size come after the four strings here, whereas sendPKResultReportReq
        // writes hostType first.
        pw.writeInt(hostType);
        pw.writeInt(room_size);
        pw.writeBoolean(showTip);
        pw.writeString(inviteCode);
        pw.writeString(channelID);
        pw.writeCollection(attendId);
        Core.callNative(339, pw.toByteArray());
    }

    public static void sendPKCallReq(final int type, final long uid,
    final PkTransmitCallback.SendPKCallReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // The int type comes before the long uid.
        pw.writeInt(type);
        pw.writeLong(uid);
        Core.callNative(340, pw.toByteArray());
    }

    public static void sendPKResultReportReq(final int hostType, final String gameId, 
    final String platformId, final String companyId, final PkTransmitCallback.SendPKResultReportReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // hostType leads this payload, ahead of the same three strings that sendPKJoinReq writes
        // in the middle of its layout.
        pw.writeInt(hostType);
        pw.writeString(gameId);
        pw.writeString(platformId);
        pw.writeString(companyId);
        Core.callNative(341, pw.toByteArray());
    }

    public static void sendPKGetGameInfoReq(final PkTransmitCallback.SendPKGetGameInfoReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(342, pw.toByteArray());
    }

    public static void sendPKGameLoadFailReq(final PkTransmitCallback.SendPKGameLoadFailReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(343, pw.toByteArray());
    }

    public static void sendPlayerGameStatusReq(final Types.SPKPlayerGameStatus req_game_status, 
    final PkTransmitCallback.SendPlayerGameStatusReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        // The game status object writes its own fields through writeMarshallable, right after the
        // index.
        pw.writeMarshallable(req_game_status);
        Core.callNative(344, pw.toByteArray());
    }

    public static void sendGameReadyReq(final PkTransmitCallback.SendGameReadyReqCallback callback){
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(345, pw.toByteArray());
    }

    /**
     * Asks the opponent for another round; the payload is only the callback index.
     */
    public static void sendPKPlayAgainReq(final PkTransmitCallback.SendPKPlayAgainReqCallback callback){
        // Follows the same register-then-send sequence as the other requests; only the operation
        // number sets it apart.
        final int nCallbackIndex = Core.addCallback(callback);
        PacketWriter pw = new PacketWriter();
        pw.writeInt(nCallbackIndex);
        Core.callNative(618, pw.toByteArray());
    }
}
