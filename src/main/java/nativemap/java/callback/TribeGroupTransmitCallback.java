/*
 * Declares one-method listener interfaces for group tags, search, invites, membership,
 * notifications and metadata; each is functional and fits a lambda. Every method takes a
 * Types.TRoomResultType first, followed by a list, a single result object or nothing. The outer
 * interface only groups the nested types. Several listeners carry just the result code, so their
 * handlers can only react to success or failure.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

public interface TribeGroupTransmitCallback {
    interface SendRemoveGroupMsgNotifyReqCallback {
        void sendRemoveGroupMsgNotifyReq(Types.TRoomResultType type);
    }

    interface SendGetRecommendTagReqCallback {
        /**
         * Tags arrive as plain strings.
         */
        void sendGetRecommendTagReq(Types.TRoomResultType type, List<String> infos);
    }

    interface SendSearchTribeGroupReqCallback {
        void sendSearchTribeGroupReq(Types.TRoomResultType type, List<Types.SMatchTribeGroup> infos);
    }

    interface SendQueryGameInviteTribeReqCallback {
        void sendQueryGameInviteTribeReq(Types.TRoomResultType type, List<Types.STribeInviteGroup> infos);
    }

    interface SendQueryInviteFriendsReqCallback {
        void sendQueryInviteFriendsReq(Types.TRoomResultType type, List<Types.STribeInviteFriend> infos);
    }

    interface SendManagerJoinTribeReqCallback {
        /**
         * A boolean and the related notification object are delivered together.
         */
        void sendManagerJoinTribeReq(Types.TRoomResultType type, boolean flag, Types.STribeNotify info);
    }

    interface SendKickMemberReqCallback {
        void sendKickMemberReq(Types.TRoomResultType type);
    }

    interface SendJoinGroupConditionReqCallback {
        void sendJoinGroupConditionReq(Types.TRoomResultType type, Types.SJoinGroupCondition info);
    }

    interface SendCreateTribeGroupConditionReqCallback {
        void sendCreateTribeGroupConditionReq(Types.TRoomResultType type, Types.STribeCondition info);
    }

    interface SendInviteFriendReqCallback {
        /**
         * The uids of invited friends come back as a list of longs.
         */
        void sendInviteFriendReq(Types.TRoomResultType type, List<Long> uids);
    }

    interface SendCreateTribeGroupReqCallback {
        /**
         * Delivers the created group's meta object; the modify listener below receives the same
         * type.
         */
        void sendCreateTribeGroupReq(Types.TRoomResultType type, Types.STribeGroupMeta meta);
    }

    interface SendTribeMsgNotifyReceiveReqCallback {
        void sendTribeMsgNotifyReceiveReq(Types.TRoomResultType type);
    }

    interface SendGetRecommendTribeGroupsReqCallback {
        void sendGetRecommendTribeGroupsReq(Types.TRoomResultType type, Types.SRecommendTribeGroupResult result);
    }

    interface SendJoinTribeGroupReqCallback {
        /**
         * The tribe id is an int.
         */
        void sendJoinTribeGroupReq(Types.TRoomResultType type, int tribeId);
    }

    interface SendExitTribeGroupReqCallback {
        void sendExitTribeGroupReq(Types.TRoomResultType type);
    }

    interface SendGetGroupNotifyReqCallback {
        void sendGetGroupNotifyReq(Types.TRoomResultType type, List<Types.STribeNotify> infos);
    }

    interface SendGetGroupUnReadNotifyReqCallback {
        /**
         * A single unread-notification object is delivered, unlike the list passed to the
         * notification listener above.
         */
        void sendGetGroupUnReadNotifyReq(Types.TRoomResultType type, Types.STribeUnReadNotify info);
    }

    interface SendQueryTribeGroupInfoCallback {
        void sendQueryTribeGroupInfo(Types.TRoomResultType type, List<Types.STribeGroupInfo> infos);
    }

    interface SendQueryTribeGroupReqCallback {
        void sendQueryTribeGroupReq(Types.TRoomResultType type, Types.STribeGroupRes info);
    }

    interface SendModifyTribeGroupReqCallback {
        /**
         * Shares the parameter types of the create listener but is a separate interface.
         */
        void sendModifyTribeGroupReq(Types.TRoomResultType type, Types.STribeGroupMeta meta);
    }

    interface SendDisbandTribeGroupReqCallback {
        /**
         * The result parameter is named code here, but it has the same type as the others.
         */
        void sendDisbandTribeGroupReq(Types.TRoomResultType code);
    }

    interface SendQueryTribeUsersCallback {
        /**
         * Wraps the users in one result object rather than a list.
         */
        void sendQueryTribeUsers(Types.TRoomResultType type, Types.SQueryTribeUserResult result);
    }

    interface SendQueryTribeMetaCallback {
        void sendQueryTribeMeta(Types.TRoomResultType type, Types.SQueryTribeMetaResult result);
    }
}
