/*
 * Declares a Transfer-resolved API with two request methods and a set of callbacks.
 * RelationDispatcher calls these callbacks after decoding server replies and notices about the
 * friend list, the blacklist, verify status, relation checks, and friend add or remove results.
 */
package com.duowan.makefriends.friend.api;

import com.duowan.makefriends.common.protocol.nano.JFtsRelation;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.friend.Friend;

import java.util.HashSet;
import java.util.List;

public interface IFriendRelation extends ICoreApi {
    void onSetFriendVerifyStatus(JFtsRelation.SetFriendVerifyStatusResp resp);
    void onGetFriendList(List<Friend> friends, HashSet<Long> myFriends);
    void requestGetFriendList();

    void onGetBlackListResp(HashSet<Long> uids);
    void requestGetBlacklist();

    void onAddBlackList(int result, long uid);
    void onRemoveFromBlackList(int result, long uid);

    void onCheckRelationInfo(JFtsRelation.CheckRelationInfoResp resp);

    void onFriendVerifyNotify(long timestamp, JFtsRelation.FriendMessage msg);

    void onRemoveFriendNotify(long uid);

    void onAddFriend(int result, long uid);

    void onRemoveFriend(int result, long uid);
}
