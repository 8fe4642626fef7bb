/*
 * Result callbacks for the PK request family, with one single-method interface per request. Every
 * method takes TRoomResultType result first. Some stop there, while others add one response
 * object, a list, or a few plain values such as a boolean flag, a day count or a rank. As
 * functional interfaces, each can be implemented by a lambda or a method reference.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types.*;

public interface PkTransmitCallback {
    public interface SendGetGameModeUnlockInfoReqCallback {
        public void sendGetGameModeUnlockInfoReq(TRoomResultType result,SGameModeUnlockInfo tGameModeUnlockInfo);
    }
    public interface SendPKGameRecordReqCallback {
        public void sendPKGameRecordReq(TRoomResultType result,SPKGmeRecordResult tPkGameRecordResult);
    }
    public interface SendPKGameLoadFailReqCallback {
        public void sendPKGameLoadFailReq(TRoomResultType result);
    }
    /**
     * The user list and the rank arrive as separate parameters, so rank is a plain int beside the
     * list rather than a field in it.
     */
    public interface SendGetWinPointHallOfFameReqCallback {
        public void sendGetWinPointHallOfFameReq(TRoomResultType result,List<SPKRankItem> user_info_list,int rank);
    }
    public interface SendGetPKGetCoopScoreRankReqCallback {
        public void sendGetPKGetCoopScoreRankReq(TRoomResultType result,SPKGetCoopScoreRankRes coop_res);
    }
    /**
     * join_info is a single SPKJoinInfo object that holds the join response.
     */
    public interface SendPKJoinReqCallback {
        public void sendPKJoinReq(TRoomResultType result,SPKJoinInfo join_info);
    }
    public interface SendPKGameStatRecordReqCallback {
        public void sendPKGameStatRecordReq(TRoomResultType result,SPKGameStatRecordResult tPkGameStatRecordResult);
    }
    public interface SendGetLastLocationReqCallback {
        public void sendGetLastLocationReq(TRoomResultType result,SPKGetLastLocationRes location_res);
    }
    public interface SendGetGradeReqCallback {
        public void sendGetGradeReq(TRoomResultType result,SGetGradeInfo grade_info);
    }
    public interface SendPKGetGameInfoReqCallback {
        public void sendPKGetGameInfoReq(TRoomResultType result,SPKGameInfo pkgameInfo);
    }
    public interface SendClearInviteRedReqCallback {
        public void sendClearInviteRedReq(TRoomResultType result);
    }
    public interface SendPKGameWeekStatReqCallback {
        public void sendPKGameWeekStatReq(TRoomResultType result,SPKGameWeekStatResult pkStatResult);
    }
    /**
     * isunread is the only value besides the result, a single boolean answer.
     */
    public interface SendGetInviteRedReqCallback {
        public void sendGetInviteRedReq(TRoomResultType result,boolean isunread);
    }
    /**
     * Two strings come back, extra and extrajson, and this interface parses neither.
     */
    public interface SendPKGetGameExtraInfoReqCallback {
        public void sendPKGetGameExtraInfoReq(TRoomResultType result,String extra,String extrajson);
    }
    public interface SendUidNotFillInviteCodeReqCallback {
        public void sendUidNotFillInviteCodeReq(TRoomResultType result);
    }
    /**
     * rules arrives as a plain List<String>, without a typed wrapper.
     */
    public interface SendGetGradeRulesReqCallback {
        public void sendGetGradeRulesReq(TRoomResultType result,List<String> rules);
    }
    /**
     * uid comes back as a long, as user ids do elsewhere in these callbacks.
     */
    public interface SendGetPKCodeInviteUidReqCallback {
        public void sendGetPKCodeInviteUidReq(TRoomResultType result,long uid);
    }
    /**
     * time_days is a bare int, and only its name hints at the unit.
     */
    public interface SendShareRemainTimeReqCallback {
        public void sendShareRemainTimeReq(TRoomResultType result,int time_days);
    }
    public interface SendGetWinPointRankListReqCallback {
        public void sendGetWinPointRankListReq(TRoomResultType result,SPKGetWinPointRankListRes rank_info);
    }
    public interface SendGameReadyReqCallback {
        public void sendGameReadyReq(TRoomResultType result);
    }
    /**
     * This and SendPKGetRecomGameReqCallback both deliver a List<String> and differ only by type
     * and method name.
     */
    public interface SendPKGetMostPlayGameReqCallback {
        public void sendPKGetMostPlayGameReq(TRoomResultType result,List<String> game_id);
    }
    public interface SendPKGetPKCodeReqCallback {
        public void sendPKGetPKCodeReq(TRoomResultType result,String pk_code);
    }
    public interface SendGetUserGradeRankListReqCallback {
        public void sendGetUserGradeRankListReq(TRoomResultType result,SPKGetUserGradeRankListRes score_rank);
    }
    /**
     * Result-only callbacks such as this one, SendGameReadyReqCallback and
     * SendPKPlayAgainReqCallback carry nothing but result.
     */
    public interface SendPKResultReportReqCallback {
        public void sendPKResultReportReq(TRoomResultType result);
    }
    public interface SendGetWinPointInfoReqCallback {
        public void sendGetWinPointInfoReq(TRoomResultType result,SPKGetWinPointInfoRes condition_info);
    }
    public interface SendPKRegisterWithPKCodeReqCallback {
        public void sendPKRegisterWithPKCodeReq(TRoomResultType result,SRegisterPKCodeInfo registerinfo);
    }
    public interface SendPKGetAllGameListReqCallback {
        public void sendPKGetAllGameListReq(TRoomResultType result,SPKAllGameListRes gamelistres);
    }
    public interface SendPKGetMyStatInfoReqCallback {
        public void sendPKGetMyStatInfoReq(TRoomResultType result,SPKMyStatInfo statinfo);
    }
    /**
     * call_result is a single SPKCallResult object alongside the result code.
     */
    public interface SendPKCallReqCallback {
        public void sendPKCallReq(TRoomResultType result,SPKCallResult call_result);
    }
    public interface SendPKGetRecomGameReqCallback {
        public void sendPKGetRecomGameReq(TRoomResultType result,List<String> games);
    }
    /**
     * This is another result-only callback; SendPKPlayAgainReqCallback below has the same shape.
     */
    public interface SendPlayerGameStatusReqCallback {
        public void sendPlayerGameStatusReq(TRoomResultType result);
    }
    public interface SendPKPlayAgainReqCallback {
        public void sendPKPlayAgainReq(TRoomResultType result);
    }
}
