/*
 * Declares the callback contracts of the werewolf game as small nested interfaces, each with one
 * to five void methods, plus ten void methods on IWWCallback itself. Nested interfaces in an
 * interface are implicitly public and static, so a listener implements only the ones it needs, and
 * implementing IWWCallback obliges it to none of them. Many methods take a Types.TRoomResultType
 * status first, followed by a payload type from Types. The other methods carry seat indices,
 * roles, flags or message lists.
 */
package com.duowan.makefriends.werewolf;

import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.werewolf.data.MatchData;
import com.duowan.makefriends.werewolf.dialog.WerewolfKillProtect;

import java.util.List;

import nativemap.java.Types;

public interface IWWCallback {

    interface ILoadingDialog {
        void onLoadingTimeout();
    }

    interface IServerConnect {
        void onConnectSuccess();
    }

    /**
     * Seat updates come either for one seat index or for all seats at once. onStartSpeak
     * identifies the speaker by seat, uid and a speak mode, while onStopSpeak needs only the seat
     * index.
     */
    interface IPlayerSeat {
        void onRefreshSeat(int seatIndex);

        void onRefreshAllSeat();

        void onStartSpeak(int seatIndex, long uid, int speakMode);

        void onStopSpeak(int seatIndex);
    }

    interface IWatcher {
        void onSeatChanged(boolean isOnMic);

        void onWatchListNotification();
    }

    interface MyMicVolumeNotification {
        void onMyMicVolumeNotification(int absVolume);
    }

    interface RookieNotification {
        void onRookieTip();
    }

    interface StageChange {
        void onStageChanged(int stage);
    }

    interface GetStageInfoCallback {
        void onStageInfoArrive(Types.TRoomResultType resultType, Types.SWerewolfFullGameInfo gameInfo);
    }

    interface MicHandleNotification {
        void onOpenMyMic(boolean isSucess);
    }

    interface IWWGameRole {
        void onRoleNotify(int role, boolean isFromSnatch);
    }

    interface IWWFastStartCoin {
        void onFastStartCoinUpdate(int curCoinTotal);
    }

    interface IKicked {
        void onBeingKicked(String byName);
    }

    interface IWWGameEvent {
        void onPrepareJoinGame(int role);

        void onJoinGame(int gameType, int gameRole, String reason);
    }

    interface TimeOutQuitChannel {
        void onTimeOutQuit();
    }

    interface IWWWolfSelfBomb {
        void onShowWolfSelfBombButton(boolean isShow);
    }

    /**
     * System messages arrive as a list, while chat messages arrive one RoomMessage at a time, so
     * implementers handle both shapes.
     */
    interface MsgArrivedNotification {
        void onSystemMsgArrived(List<RoomMessage> systemMsgs);

        void onChatMsgArrived(RoomMessage chatMsg);
    }

    interface IWWWolfInfoDialog {
        void onShowInfoDialog(int role);
    }

    /**
     * Its onGetGameUserInfo has the same name as ISpyUserInfo.onGetGameUserInfo but two parameters
     * instead of three, so a class implementing both interfaces has two overloads.
     */
    interface IWWWolfUserInfo {
        void onGetGameUserInfo(Types.TRoomResultType resultType, Types.SWerewolfUserInfo userInfo);
    }

    interface IWWolfReplayNotify {
        void onReplayNotify(boolean isRoomDestory);
    }

    interface IGameView {
        void onGameViewResumed();
    }

    interface ILoadingDismiss {
        void onLoadingDismiss();
    }

    interface IRoleExposed {
        void onRoleExposed(int role, int seat);
    }

    /**
     * Its onQuitGame() has the same signature as IQuitGameCallback.onQuitGame(), so a class
     * implementing both interfaces satisfies them with one method and cannot tell through which
     * interface it was called.
     */
    interface IQuitGame {
        void onQuitGame();
    }

    interface IGameFinish {
        void onGameFinish(int result, int day);
    }

    /**
     * Role statistics arrive here as one SWerewolfRoleStatisticRes object, whereas
     * ISpyUserGameHistory delivers them as a List of SWerewolfRoleStatInfo.
     */
    interface IUserGameHistory {
        void onUserGameHistory(Types.TRoomResultType resultType, Types.SWerewolfGameHistoryInfo historyInfo);

        void onRoleStat(Types.TRoomResultType resultType, Types.SWerewolfRoleStatisticRes roleStatistics);
    }

    interface ISpyUserGameHistory {
        void onSpyUserGameHistory(Types.TRoomResultType resultType, Types.SWerewolfGameHistoryInfo historyInfo);

        void onSpyRoleStat(Types.TRoomResultType resultType, List<Types.SWerewolfRoleStatInfo> roleStatistics);
    }

    interface IGameForbidden {
        void onGameForbidden(List<Types.SWerewolfGameForbiddenInfo> forbiddenInfoList);
    }

    interface ISetGamePublic {
        void onSetGamePulic(Types.TRoomResultType resultType, long reason);
    }

    interface IGameMasterNotify {
        void onGameMasterNotify(int type, int code);
    }

    interface ISearchFriend {
        void onPreSearch();

        void onSearchFinished();
    }

    interface IGuardVoteResultCallback {
        void onGuardVoteResult(Types.SGuardVoteInfo info);
    }

    interface IGuardChangeMemberCallback {
        void onMemberChanged();
    }

    interface ICloseGangUpDialog {
        void onGangUpResult(boolean success);
    }

    /**
     * onSnatchCardResult reports only a success flag, while onCardSnatchedNotify carries an int
     * card id. IMultiSnatchCardResult pairs its success flag with the resulting role.
     */
    interface ISnatchCard {
        void onSnatchCardResult(boolean success);

        void onCardSnatchedNotify(int cardIdOnWerewolf);
    }

    interface IMultiSnatchCard {
        void onMultiSnatchedNotify(int snatched);
    }

    interface IMultiSnatchCardResult {
        void onMultiSnatchCardResult(boolean success, int role);
    }

    interface ICardSelected {
        void onCardSelectedPosition(int position, int role);
    }

    interface IStartSnatchCard {
        void onStartSnatchCard(List<Types.SWerewolfSnatchRole> snatchRoles);
    }

    interface IUseNoFirstKill {
        void onUserFirstKillResult(boolean success);
    }

    interface IMarkedRole {
        void onMarkedRole();
    }

    /**
     * Both methods take the stage, so an implementer can match a dismiss to the show it ends. The
     * dismiss also carries an int result and a String reason.
     */
    interface IGameLoading {
        void onShowGameLoading(int stage);
        void onDismissGameLoading(int stage, int result, String reason);
    }

    interface IPlayerSeatProtect {
        void onShowProtect();
    }

    interface ISnatchProtect {
        void onSnatchProtect(WerewolfKillProtect.KillProtectInfo protectInfo);
    }

    interface ISpeakAwardToast {
        void onSpeakAwardToast();
    }

    interface ICheckResumeLastGame {
        void onCheckLastGame(Types.TRoomResultType resultType, Types.SWerewolfGameRoomInfo roomInfo, boolean checkByClient);
    }

    interface IVsCallback {
        void onVsInit();

        void onVsUpdate();

        void onVsClear();
    }

    /**
     * onShowMatchView and onRefreshView take the same List of MatchData. onHideMatchView adds a
     * result status and an auto-invite flag, while onRemoveView carries no data.
     */
    interface IGroupMatchCallback {
        void onShowMatchView(List<MatchData> mData);

        void onHideMatchView(Types.TRoomResultType resultType, boolean isAutoInvite);

        void onRemoveView();

        void onRefreshView(List<MatchData> mData);

        void onPublicView(boolean isFastStart);
    }

    interface IDismissCallback {
        void onDismissCallback();
    }

    interface IResetSeatAnimCallback {
        void onResetSeatAnim();
    }

    interface ICleanChatCallback {
        void onCleanChat();
    }

    interface IRunAwaySeal {
        void onRunAwaySeal(Types.TRoomResultType resultType, Types.SRunAwaySeal seal);
    }

    interface IMainPageCardChage {
        void onMainPageCardChage(int state);
    }

    interface ISpyUserInfo {
        /**
         * Puts an ESpyUserInfoGameType argument between the status and the SSpyUserInfo payload.
         */
        void onGetGameUserInfo(Types.TRoomResultType resultType, Types.ESpyUserInfoGameType gameType, Types.SSpyUserInfo userInfo);
    }

    interface ISpyUserInfoCallback {
        void onSpyUserInfos(List<Types.SSpyUserInfo> spyUserInfos);
    }

    interface ISmsCodeDownCallback {
        void onSmsCodeDown(boolean success, int errorCode, String msg, boolean source);
    }

    interface ICheckRegisterCallback {
        void onCheckRegisterEvent(boolean registered, int errorCode, String msg);
    }

    interface IRegisterCallback {
        void onRegisterEvent(boolean registered, int errorCode, String msg);
    }

    interface IPluginGameFloatCallBack {
        void onShowGameFloat(long gameId, long sessionId, String name, int role);
        void onHideGameFloat();
    }

    interface IDismissGameResultDialogCallback {
        void onDismissGameResultDialog();
    }

    interface IDeathRechargeCallback {
        void onDeathRecharge(int type);
    }

    interface IRoomIdChangeCallback {
        void onRoomIdChange();
    }

    interface ICompetitorRewardAnimCallback {
        void onCompetitionRewardAnimCallback();

    }

    interface ICompetitonDialogCloseCallback {
        void onCompetitionDialogCloseCallback();
    }

    interface IGiftBoardCallback {
         void onGiftBoardShow();
         void onGiftBoardHide();
     }

    interface IUpdateGameDialogCountCallback {
         void onUpdateCount();
     }

    /**
     * 公共获取游戏用户信息类
     */
    interface ICommonGameUserInfoCallback {
         /**
          * userList is a raw List, so its element type is unchecked and implementers must cast the
          * elements themselves; uid here is an int.
          */
         void onGameUserInfoUpdate(Types.TRoomResultType resultType,int uid, List userList);
    }

    interface IQuitGameCallback {
         void onQuitGame();
    }

    interface IGetViewShotCallback {
         void onGetViewShot(boolean isViewShot);
    }

    interface ISendReportLocationCallback {
         /**
          * Receives only a Types.TRoomResultType status, with no payload.
          */
         void sendReportLocationReq(Types.TRoomResultType resultType);
    }

    /**
     * Unlike the nested interfaces, the ten methods from here through onOpenMicFailed belong to
     * IWWCallback itself, and every implementer of IWWCallback must define all of them.
     */
    void onSetRoomPublic();

    void onOperationTipChange();

    void onMicStatus(int status);

    void onRefreshMiddleButton(int groupId);

    void onGameDropped();

    void onClearAll();

    void onVoteResult(Types.SWerewolfVoteResult result);

    void onMuteMic();

    void onReadyFail();

    void onOpenMicFailed();


    /** Answer to TribeCompetitionModel.sendGroupRaceGetRankInfoReq: a tribe race ranking. */
    interface IGroupRaceGetRankInfoCallBack {
        void onGroupRaceGetRankInfo(Types.TRoomResultType result, Types.SGroupRaceGetRankInfo rankInfo);
    }
}
