/*
 * Declares listener contracts for tribe operations, each nested interface carrying the result of
 * one request or one kind of push. Nested interfaces of an interface are implicitly public and
 * static, so a screen can implement only the ones it needs. TribeRepository shows how they are
 * used: it looks up an observer by interface class through NotificationCenter.INSTANCE.getObserver
 * and calls the method directly with its query results.
 */
package com.duowan.makefriends.tribe;

import com.duowan.makefriends.tribe.bean.TribeNotification;

import java.util.List;

import nativemap.java.Types;

/**
 * 部落的回调
 */
public interface ITribeGroupCallback {

    /**
     * 获取用户部落的信息返回
     */
    interface IUserTribeGroupCallback {
        void onUserTribeGroupAck(Types.TRoomResultType result, Types.STribeGroupRes res);
    }

    /**
     * 所有部落的信息返回
     */
    interface ISearchTribeCallback {
        void onSearchTribe(List<Types.SMatchTribeGroup> grouplist);
    }

    /**
     * 退出部落的回调
     */
    interface IExitTribeCallback {
        void onExitTribeSuccess(Types.STribeGroupMeta groupInfo);
    }

    /**
     * 修改部落相关回调
     */
    interface IModifyTribeCallback {
        /**
         * Both this interface and ITribeCreateCallback declare onTribeTextCensor() with the same
         * signature, so a class implementing both has one method that answers both.
         */
        void onModiyTribeSuccess(Types.STribeGroupMeta groupInfo);

        void onTribeTextCensor();
    }

    /**
     * 部落被解散的回调，是通知，跟自己无关
     */
    interface ITribeBeDisbandCallback {
        void onTribeBeDisband(long gid);
    }

    /**
     * 部落被踢回调，主动退出部落不会回调方法
     */
    interface ITribeBeKickCallback {
        void onTribeBeKick(long gid);
    }

    /**
     * 解散部落回调
     */
    interface ITribeDisbandCallback {
        void onTribeDisbandSuccess(Types.STribeGroupMeta groupInfo);

        void onTribeDisbandFailed(Types.TRoomResultType result);
    }

    /**
     * 加入部落回调
     */
    interface IJoinTribeCallback {

        void onJoinTribeResultAck(int existType);

        void onJoinTribeFailed(Types.TRoomResultType errorCode);
    }

    /**
     * 查询部落回调
     */
    interface ITribeGroupInfoCallback {
        void onTribeGroupInfoAck(Types.TRoomResultType result);
    }

    /**
     * 部落邀请列表的回调
     */
    interface ITribeInviteCallback {
        void onTirbeInvite(List<Types.STribeInviteGroup> inviteLists);
    }

    /**
     * 请求推荐列表的回调
     */
    interface ITribeRecommendListCallback {
        void onTribeRecommendList(Types.SRecommendTribeGroupResult result);
    }

    /**
     * 创建部落条件的回调
     */
    interface ITribeCreateConditionCallback {
        void onTribeCreateCondition();
    }


    /**
     * 创建部落回调
     */
    interface ITribeCreateCallback {
        void onTribeCreate(boolean success);

        void onTribeTextCensor();
    }

    /**
     * 请求数据的回调
     */
    interface ITribeNotificationLoadCallback {
        /**
         * When called from TribeRepository.getTribeNotificationsAsync, recently holds up to count
         * rows, newest first, and hasMore is passed as the literal false.
         */
        void onLoadNotifications(List<TribeNotification> recently, boolean hasMore);
    }

    /**
     * 通知被处理（同意、拒绝）后的回调
     */
    interface ITribeNotificationOperated {
        void onTribeNotificationOperated(boolean succeed, TribeNotification notification);
    }

    /**
     * 新的通知的回调，要更新界面啥的
     */
    interface INewTribeNotificationArrive {
        void onNewTribeNotificationArrive(List<TribeNotification> notifications);
    }

    /**
     * 刷新最新通知界面的回调
     */
    interface ITribeNotificationSessionLoadCallback {
        /**
         * TribeRepository passes the unread row count as i and the newest stored notification
         * serialized with JsonHelper as s, or an empty string when none is stored. isUpdateUI is
         * echoed unchanged from the caller. For example, 3 unread rows with newest row N gives (3,
         * json(N), flag).
         */
        void onTribeNotificationSessionLoad(int i, String s, boolean isUpdateUI);
    }

    /**
     * 同意之后更改数据库数据
     */
    interface ITribeNotificationSessionModifyCallback {
        void onTribeNotificationSessionModify();
    }

    /**
     * 查询未处理数据回调
     */
    interface ITribeNotificationQueryUnReadCallback {
        void onQueryUnRead(List<TribeNotification> unRead);
    }

    /**
     * 查询部落成员的回调
     */
    interface ITribeUserListCallback {
        void onTribeUserListAck(Types.SQueryTribeUserResult result);
    }

    /**
     * 获取群元素情况
     */
    interface ITribeMetaCallback {
        void onTribeMetaAck(Types.SQueryTribeMetaResult metaResult);
    }

    /**
     * 询问可以邀请的好友列表
     */
    interface ITribeInviteFriendsListCallback {
        void onTribeInviteFriendsAck(List<Types.STribeInviteFriend> inviteFriendList);
    }

    /**
     * 邀请好友的回调
     */
    interface ITribeInviteFriendCallback {
        /**
         * The success case receives the list of Long ids, while the failure case receives only a
         * result code.
         */
        void onTribeInviteFriend(List<Long> inviteFriendList);

        void onTribeInviteFriendFail(Types.TRoomResultType result);
    }

    /**
     * 拒绝来自别人的邀请的回调
     */
    interface ITribeQuitRaceCallback {
        void onTribeQuitRace(String errorMsg);
    }

    /**
     * 获取入群验证信息
     */
    interface IJoinGroupConditionCallback {
        void onJoinGroupConditionAck(Types.SJoinGroupCondition condition);
    }
}
