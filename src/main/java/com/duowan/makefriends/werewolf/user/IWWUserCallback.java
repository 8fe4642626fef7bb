/*
 * Groups the listener contracts for werewolf user data: red dots, privileges, achievements, items,
 * tasks and coin transfers. Each nested interface is implicitly public and static, so a listener
 * implements only the ones it needs. Implementing IWWUserCallback itself requires only
 * onUserEnterGamePriv. Most payloads are types from nativemap.java.Types, passed straight to the
 * listener.
 */
package com.duowan.makefriends.werewolf.user;

import com.duowan.makefriends.werewolf.achievement.AchieveRoomMsg;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.duowan.makefriends.werewolf.tasklist.bean.GetReSendCoin;
import com.yy.mobile.ui.home.HomeTabId;

import java.util.List;

import nativemap.java.Types;

public interface IWWUserCallback {

    interface IWWTabRedDotCallback {
        void onTabRedDot(HomeTabId tab, boolean showed);
    }

    interface IWWRedDotCallback {
        /**
         * Carries a numeric component id and a count, unlike IRedDot, which carries only a count.
         */
        void onRedDot(int componentId, int count);
    }

    interface IWWWolfGameUserInfos {
        void onGetGameUserInfos(List<Types.SWerewolfUserInfo> infos);
    }

    interface IMyPriv {
        void onMyPrivsUpdate();
    }

    interface IAchieveConfigGet {
        void onAchieveConfigGet(List<Types.SWerewolfAchieveConfig> infos);
    }

    interface IAchieveQueried {
        void onMyAchieveQueried();
    }

    interface IAchieveShowedChanged {
        void onAchieveShowedChanged(int isOpenShow);
    }

    interface IRedDot {
        void onRedDotCount(int count);
    }

    /**
     * Both methods have no parameters, so implementers must read the current item data from
     * elsewhere when notified.
     */
    interface IItem {
        void onItemConfigGet();

        void onMyItemGet();
    }

    interface IOutDateItem {
        void onOutDateItemsGet(List<Types.SWerewolfTaskOutOfDateItemInfo> infos);
    }

    interface IExchangeOutDateItem {
        void onExchangeOutDateItemGet(Types.TRoomResultType result, int itemId);
    }

    /**
     * An implementer must provide all six methods. Only the box-opening pair carries data: the box
     * type and bonus info on success, or an error message on failure.
     */
    interface ITask {
        void onBoxInfoUpdated();

        void onBoxTipUpdate();

        void onDailyTaskUpdated();

        void onAwardGet();

        void onBoxOpened(int boxType, Types.SWerewolfBonusInfo info);

        void onBoxOpenedFail(String errMsg);
    }

    interface IShowTaskPoint {
        void onShowPoint(boolean isShow);
    }

    interface ICheckAchievePending {
        void onChekAchievePending();
    }

    interface IAchieveGet {
        void onAchieveGet(UserAchievementVo.UserAchievement achievement);
    }

    interface IMultiPlayersAchieveGet {
        void onMultiPlayersAchieveGet(AchieveRoomMsg message);
    }

    interface IMyTaskPrivCount {
        /**
         * Gives the listener both the result code and the count status, so it can check the result
         * before using the status.
         */
        void onMyTaskPrivCount(Types.TRoomResultType result, Types.SWerewolfTaskCountStatus myTaskPrivCount);
    }

    interface InviteUpdate {
        void onInviteUpdate();
    }

    /**
     * The first two methods report success as a boolean; getFriendCoin also passes a message and
     * the friend's uid. The third passes a list of GetReSendCoin entries.
     */
    interface GetReSendCoinCallback {
        void quickGetAndReSend(boolean isSuc, Types.SWerewolfAcceptAndRefundCoinInfo getReSendInfo);

        void getFriendCoin(boolean isSuc, String message, long friendUid);

        void getFriendCoinReSend(List<GetReSendCoin> getReSend);
    }

    interface SendReSendCallback {
        void sendResend(boolean isSuc, String message, long select);
    }

    interface SignRedDotCallback{
        void onSignRedDot();
    }

    interface SendedUserCallback {
        void onSendedUsers(List<Long> users);
    }

    /**
     * The outer interface's only own method; it takes the uid as a long.
     */
    void onUserEnterGamePriv(long tryUid);

}
