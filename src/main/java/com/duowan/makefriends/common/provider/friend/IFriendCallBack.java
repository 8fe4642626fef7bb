/*
 * Groups listener interfaces for friend relation events. Results of add, remove, blacklist, verify
 * and relation-check requests carry a TRelationResponseCode, while notices of incoming requests,
 * removals, new friendships and offline messages carry only a FriendMsg or uid.
 * setFriendMessagesReadSuccess is declared on the outer interface itself rather than in a nested
 * one.
 */
package com.duowan.makefriends.common.provider.friend;

import com.duowan.makefriends.common.protocol.nano.JFtsRelation;
import com.duowan.makefriends.common.provider.friend.bean.RelationInfo;

public interface IFriendCallBack {
    interface AddFriendCallback {
        /**
         * Result callbacks pass the uid alongside the code, so a listener can match an answer to
         * the request it belongs to.
         */
        void onAddFriend(Constants.TRelationResponseCode result, long uid);
    }

    interface AddFriendNotify {
        void onAddFriendNotify(FriendMsg msg);
    }

    interface SetFriendVerifyStatusCallback {
        /**
         * @param result 添加结果，当result == kRelationRespOk 时，代表添加成功，否则为失败
         * @param uid 好友的uid
         */
        void onSetFriendVerifyStatus(Constants.TRelationResponseCode result, long uid, FriendMsg message);
    }

    interface RemoveFriendCallback {
        void onRemoveFriend(Constants.TRelationResponseCode result, long uid);
    }

    interface RemoveFriendNotify {
        /**
         * Unlike RemoveFriendCallback, this carries no result code, only the uid of the removed
         * friend.
         */
        void onRemoveFriend(long uid);
    }

    interface AddBlacklistCallback {
        void onAddBlackList(Constants.TRelationResponseCode result, long uid);
    }

    interface RemoveBlacklistCallback {
        void onRemoveBlackList(Constants.TRelationResponseCode result, long uid);
    }

    interface BecomeFriendNotify {
        void onBecomeFriend(FriendMsg msg);
    }

    interface CheckRelationInfoCallBack {
        void onCheckRelationInfo(Constants.TRelationResponseCode result, RelationInfo relationInfo);
    }

    interface OfflineFriendMsg {
        /**
         * Each arriving message comes with the current total of unread messages.
         */
        void onOfflineFriendMsgArrived(FriendMsg msg, int totalUnReadCount);
    }

    interface ClearFriendMsgCallback {
        void onClearFriendMsgSuccess();
    }

    /**
     * 设置好友未读消息的已读操作的回调
     */
    void setFriendMessagesReadSuccess(JFtsRelation.BatchSetMessageHasReadResp response);

    interface OnJumpToFriendListViewCallback {
        void onJumpToFriendListView();
    }
}
