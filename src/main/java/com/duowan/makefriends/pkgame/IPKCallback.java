/*
 * Gathers the listener interfaces the PK game code uses as notifications: a sender gets the
 * observer of one interface from NotificationCenter and calls its method, as PKModel does with its
 * request answers. Members nested in an interface are implicitly public and static, so the mixed
 * modifiers here make no difference. IPKCallCallback's methods have empty default bodies, so an
 * implementer overrides only the one it needs.
 */
package com.duowan.makefriends.pkgame;

import java.util.List;
import java.util.Map;

import com.duowan.makefriends.pkgame.data.PKOftenPlayRecord;
import com.duowan.makefriends.pkgame.data.PKRecord;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import nativemap.java.Types;

public interface IPKCallback {
    interface PKGameInfoArriveCallback{
        void onPKGameInfoArrive();
    }

  public interface  IPKGetGameExtraInfoCallback{
        /**
         * Both arguments are strings; key comes first, game id second.
         */
        void onGetGameExtraInfo(String key, String gameId);
    }

    /**
     * IPKGameJSCancelCallback declares the same onPKLoading(String), so a class implementing both
     * handles both with one method.
     */
    public interface  IPKGameJSLoadingCallback{
        void onPKLoading(String state);
    }

    public interface  IPKUserMatchingCallback{
        /**
         * PKModel.sendUserMatchReq passes whether the request succeeded with match info, then the
         * route info on success or an empty string, then the answer's error message, empty when no
         * answer info came.
         */
        void onPKUserMatching(boolean needFadeOut, String gameId, String pkMatchDialog);
        /**
         * Every implementer must supply both methods, as neither has a default.
         */
        void onMatchOpenCameraFail();
    }

    public interface IPKGetGradeUnlockGameConfigCallback{
        public void onGetGradeUnlockGameConfig();
    }

    public interface  IPKMatchFinishCallback{
        void onPKMatchingFinish(int pkUid);
    }

    public interface  IPKMatchingAnimationDoneCallback{
        void onPKMatchingAnimationDone();
    }

    public interface IUpdateMicStatusCallback {
        void onUpdateHeadMicStatus(boolean show,boolean mute);
    }

    public interface  IPKCallCallback{
        /** Default no-op so the views of the older call path (the nativemap reply below) need not implement it. */
        default void onPkCall(int minute) {
        }

        /** The reply to a PK call request on the nativemap path (the single-process bottom bar reacts to it). */
        default void onPkCall(Types.TRoomResultType result, Types.SPKCallResult callResult) {
        }
    }

    public interface  IPKMatchingStarCallback {
        void onPKMatchingStar();
    }

    public interface AppBackgroundCallback {
        void onAppBackground(boolean fromMiniWindow);
    }

    public interface  IPKUpdateGiftPanelCallback{
        void onUpdateGiftPanel();
    }

    public interface  IPKxdGetGameKVCallback{
        void onPKxdGetGameKV(String data);
    }

    /**
     * IPKPreludeCallback declares the same onPreludeEnd, so one method serves a class implementing
     * both.
     */
    public interface IGamePreludeCallback {
        void onPreludeEnd();
    }

    public interface PKUpdateDecorateCallback {
        void onUpdateDecorate();
    }

    public interface IPKGameH5VersionInfoCallback{
         void onPKGameH5VersionInfo();
    }

    public interface IPKGamePanelCallback{
        void onPKGamePanelVisibility(boolean isShow);
    }

    interface CallChangeNotifyCallback {
        void onCallChangeNotify(Types.SPKCallNotify notify);
    }

    interface IFaceToFaceSuccessCallback {
        void onFaceToFaceSuccess();
    }

    interface IFinishPKGameCallback {
        void onFinishPKGame();
    }

    interface IPKFaceToFaceJoinCallback {
        /**
         * Join result with a countdown, plus a separate notice carrying a list of uids; both must
         * be implemented.
         */
        void onPKFaceToFaceJoin(boolean isSuccess, int countdownTime);
        void onPKFaceToFaceNotify(List<Long> uids);
    }

    interface IPKForceQuitCallback {
        void onForcePKQuit(int result, String reason);
    }

    interface IPKGameCancelCallback {
        void onGameCancel();
    }

    interface IPKGameLoadFail {
        void onGameLoadFail();
    }


    interface IPKGameResultDismissCallback {
        void onPKGameResultDismiss(boolean mine);
    }


    interface IPKGameRuleCallback {
        void onPKGameRuleAck(String s);
    }

    interface IPKGameSummaryNotify {
        void onGameSummaryNotify(Types.SPKGameSummaryNotify notify);
    }

    interface IPKGradeFetchCallback {
        void onPKGradeFetch(Types.SGetGradeInfo info);
    }

    interface IPKJoinExceptionCallback {
        void onJoinException(int reason);
    }

    interface IPKNativeGameFinishNotify {
        void onNativeGameFinish(Types.SPKGameEndNotify notify);
    }

    interface IPKPreludeCallback {
        void onPreludeEnd();
    }

    interface IPKSendGetPKGetCoopScoreRankCallback {
        void onPKGetCoopScoreRank(Types.SPKGetCoopScoreRankRes resInfo);
    }

    /**
     * Named like a request but called with the answer: the result type and the response.
     */
    interface IPKSendGetUserGradeRankListReqCallback {
        void sendGetUserGradeRankListReq(Types.TRoomResultType result, Types.SPKGetUserGradeRankListRes res);
    }

    interface IPKSendGetWinPointInfoCallback {
        void onPKGetWinPointInfo(Types.SPKGetWinPointInfoRes resInfo);
    }

    /**
     * Like the grade rank callback, this receives the answer pair, not a request.
     */
    interface IPKSendGetWinPointRankListReqCallBack {
        void sendGetWinPointRankListReq(Types.TRoomResultType result, Types.SPKGetWinPointRankListRes res);
    }

    interface IPKTransitionDialogCallback {
        void onPKTransitionDialogShow();
    }

    interface IPkOpenMicCallback {
        void onPkOpenMicFail();
    }

    interface NewMsgCallback {
        void onImMsgAck();
    }

    interface PKGameRestartCallback {
        void onPKGameRestart(Types.SPKPlayAgainNotify info);
    }

    interface PKGameResultCallback {
        void onPkGameResultNotify(Types.SPKGameResult result);
    }

    interface PKGameWinPointNotify {
        void onPKGameWinPointNotify();
    }

    interface PKPlayerStatusChangeCallback {
        void onPKPlayerStatusChange(Types.SPKPlayerStatusNotify playerStatusNotify);
    }

    interface PKPlayerUidUpdateCallback {
        void onPlayerUidUpdate(long uid);
    }


    interface ResetInviteTimerCallback {
        void resetInviteTimer();
    }


    // The notifications below are sent by PKModel and the PK repositories (NotificationCenter),
    // with the signatures their observers implement.
    interface GetChallengeInfoCallback { void onGetChallengeInfo(Types.SPKGetPKCodeInviteInfo pkCodeInviteInfo); }
    /**
     * PKModel.sendPKInviteUidRewardReq calls it straight away with kRoomResultTypeSysError and
     * nothing else.
     */
    interface GetInviteRewardCallback { void onGetInviteReward(Types.TRoomResultType errorType); }
    /**
     * PKModel sends the list for any result, never null: an empty list when the answer or its
     * infos are missing.
     */
    interface GetPKAllGameListCallback { void onGetPKAllGameList(Types.TRoomResultType result, List<Types.SPKGameInfoItem> list); }
    /**
     * PKModel forwards the result and info as received, for any result.
     */
    interface GetPKGameRecordCallback { void onGetPKGameRecord(Types.TRoomResultType result, Types.SPKGmeRecordResult info); }
    /**
     * Called only when the week-stat request succeeded.
     */
    interface GetPKGameWeekStatCallback { void onGetPKGameWeekStat(Types.SPKGameWeekStatResult result); }
    /**
     * PKModel.sendPKPageEntranceReq sends kRoomResultTypeSysError with a null entrance.
     */
    interface GetPKPageEntranceCallback { void onGetPKPageEntrance(Types.TRoomResultType result, Types.SPKPageEntranceResult entrance); }
    interface GetPKPageGameListCallback { void onGetPKPageGameList(Types.TRoomResultType result, Types.SPKPageGameListRes gameListRes); }
    /**
     * PKModel calls it only on success, with the uid a PK code resolves to.
     */
    interface GetSmallCardInfoCallback { void onSmallCardInfo(long uid); }
    /**
     * True only when the request succeeded and reported unread; clearing the red flag sends false
     * whatever the result.
     */
    interface IInviteRewardRedCallback { void onInviteRewardRed(boolean isInviteRewardRed); }
    interface IPKCoopBestScoreAndRankNotify { void onGetPKCoopBestScoreAndRank(Types.SPKGetCoopBestScoreAndRankRes data); }
    interface IPKGameJSCancelCallback { void onPKLoading(String errcode); }
    interface IPKGameMessageCallback { void onPKGameMessageCancel(String pkId); }
    interface IPKGameResultTypeCallback { void onPKGameResultTypeChange(String pkGameResultTypeNew); }
    interface IPKMatchBeforeStarCallback { void onPKMatchBefronStar(); }
    interface IPKMatchDoubleVSCallback { void onPKMatchVs(List<Types.PKUserMatchTeamInfo> vsList); }
    /**
     * Five methods with no defaults; PKModel fires the notify, retry and confirm ones.
     */
    interface IPKMatchingNotifyCallback {
        /**
         * PKModel.checkPKMatchNotifyCache passes the matching session in the first argument and an
         * empty tips string.
         */
        void onPKMatchingNotify(long uid, String gameId, String tips);
        void onPKMatchingFail(String gameId, String errorMsg);
        /**
         * Sent once by PKModel.checkPendingMathingGame with the game id that was left pending.
         */
        void onPKMatchingRetry(String gameId);
        /**
         * PKModel passes the value the confirm answer calls timestamp, only on success.
         */
        void onPKGameComfirm(long timeoutSeconds);
        void onPKGameComfimNotify();
    }
    /**
     * PKModel never passes null: an empty list when the answer has no uids.
     */
    interface IPKMatchingUsersCallback { void onPKMatchingUsers(List<Long> users); }
    /**
     * Called only on success, with the value the answer names days.
     */
    interface IPKShareRemainTimeCallback { void onRemainTime(int remain); }
    /**
     * PKModel.setSelectGame sends the triple's three parts, with a null type sent as 0.
     */
    interface ISelectGameFetchCallback { void onSelectGame(String gameId, String gameName, int type); }
    /**
     * Called only for a successful answer with info, after PKModel has stored it.
     */
    interface ITWGameModeUnlockInfoReq { void onGameModeUnlockInfo(Types.SGameModeUnlockInfo info); }
    interface IWWUnlockGameModNotificationCallback { void onWWUnlockGameModNotification(Types.SGameModeUnlockNotify notify); }
    interface InviteIMCallback { void onSendInviteIm(long targetUid); }
    interface JoinPkGameCallback { void onJoinPkGameResult(boolean success, Types.SPKJoinInfo joinInfo); }
    /**
     * PKModel sends at most three ids, the head of the last list that arrived successfully, even
     * when the newest request failed.
     */
    interface MostPlayGameCallback { void onMostPlayGameAck(List<String> gameIdList); }
    /**
     * Called only on a successful answer.
     */
    interface MyStatusCallback { void onMyStatus(Types.SPKMyStatInfo stat); }
    interface PKCountCallback { void onPkCountAck(int pkCount); }
    /**
     * Called for every answer; on success with info PKModel has already stored info.pkId as the
     * match PK id.
     */
    interface PKGameIMPKCallback { void onGetSendPKGameIMPK(Types.TRoomResultType res, Types.PKGameIMPKInfo info); }
    /**
     * Handed straight to PKModel.sendPKGetGameInfoReq rather than looked up in NotificationCenter;
     * it gets null whenever the result is not ok.
     */
    interface PKGetGameInfoListener { void onPKGetGameInfo(Types.SPKGameInfo info); }
    /**
     * The code is passed as received, for any result.
     */
    interface PKGetPKCodeCallback { void onGetPKCode(Types.TRoomResultType result, String pkCode); }
    /**
     * PKModel.showInviteTip sends an empty text, and only when any invite is recorded.
     */
    interface PKInviteTipNotification { void updateTip(String text); }
    interface PKOftenPlayCallback { void onPKOftenPlayList(List<PKOftenPlayRecord> list); }
    /**
     * PKModel.insertReceivePKRecommendMsg sends a list holding one built message.
     */
    interface PKRecommendMsgCallback { void onPKRecommendMsgAck(List<Types.ImMessage> imMessages); }
    interface PKResultUpdateMsgCallback {
        void onUpdatePkMsgRank(long sender, String pkId, int rank, int score);
        void onUpdatePkMsgAccept(String pkId, boolean isAccept);
    }
    interface PKTransitionCallback { void onPKTransition(Types.PkGameGameResource resource); }
    interface PlayAgainReadyCallback { void onPlayAgainReady(long readyUid); }
    interface QueryRecordCallback { void onPKRecordsAck(Map<Long, PKRecord> recordMap); }
    /**
     * PKModel.goToFaceToFaceMatchingResult also fires it to deliver a held notify.
     */
    interface ReceiveImPKCallback { void onReceiveImPk(Types.PkGameImPkNotify imPkNotify); }
    /**
     * award is the answer's msg, empty without info; pkCode is the code the request sent.
     */
    interface RegisterWithPKCodeCallback { void onRegisterPKCode(Types.TRoomResultType errorCode, String award, String pkCode); }
    interface SendGameQuickPkCallback {
        void onGameQuickPk(List<Long> result);
        void onSendPKGameInGamePKReq(boolean success, List<Long> uids);
    }
    interface SendGiftNoBalanceCallback { void onSendGiftNoBalance(); }
    interface SendGiftNotification {
        void onSendGift(long fromUid, long toUid, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo,
                        WerewolfGiftModel.ReceiveGift receiveGift, int count);
    }
    /**
     * Fired after each replacement of the cached game list, once it is sorted.
     */
    interface UpdatePKGameListCallback { void onUpdateGameList(); }
    /**
     * PKModel.sendPKFriendWeekRankReq always sends kRoomResultTypeSysError with a null result.
     */
    interface sendPKFriendWeekRankCallback { void onSendPKFriendWeekRank(Types.TRoomResultType result, Types.SPKFriendWeekRankRes res); }

    /** A PK game invite message of the chat shown again (the result dialog takes it over). */
    interface IPKGameReplayCallback { void onReplayMessage(PKGameMessage message); }
    /** A PK game message carrying a game result arrived in the chat. */
    interface IPKGameResultPKGameMessageCallback { void onGameResultPKGameMessage(PKGameMessage message); }

}
