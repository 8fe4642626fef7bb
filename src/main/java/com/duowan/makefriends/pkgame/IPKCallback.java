package com.duowan.makefriends.pkgame;

import java.util.List;

import nativemap.java.Types;

/**
 * Holder for unrelated callback interfaces, each carrying one notification.
 */
public interface IPKCallback {
    /**
     * Also public, because members of an interface are implicitly public and static.
     */
    interface PKGameInfoArriveCallback{
        void onPKGameInfoArrive();
    }

  public interface  IPKGetGameExtraInfoCallback{
        void onGetGameExtraInfo(String key, String gameId);
    }

    public interface  IPKGameJSLoadingCallback{
        void onPKLoading(String state);
    }

    public interface  IPKUserMatchingCallback{
        void onPKUserMatching(boolean needFadeOut, String gameId, String pkMatchDialog);
        void onMatchOpenCameraFail();
    }

    public interface IPKGetGradeUnlockGameConfigCallback{
        /**
         * The explicit public changes nothing, since interface methods are implicitly public.
         */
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
        void onPkCall(int minute);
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

    interface IPKSendGetUserGradeRankListReqCallback {
        void sendGetUserGradeRankListReq(Types.EPKLocationRankType rankType);
    }

    interface IPKSendGetWinPointInfoCallback {
        void onPKGetWinPointInfo(Types.SPKGetWinPointInfoRes resInfo);
    }

    interface IPKSendGetWinPointRankListReqCallBack {
        void sendGetWinPointRankListReq(String gameid, Types.EPKLocationRankType rankType);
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

}
