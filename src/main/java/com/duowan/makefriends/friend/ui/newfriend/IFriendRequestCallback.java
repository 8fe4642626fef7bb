/*
 * Callbacks for friend-request updates: a general refresh, one message's status change, and a
 * newly arrived add-friend message.
 */
package com.duowan.makefriends.friend.ui.newfriend;

import com.duowan.makefriends.common.provider.friend.FriendMsg;

public interface IFriendRequestCallback {

    void notifyUpdate();

    void notifyStatusChange(FriendMsg friendMsg);

    void onAddFriendNotify(FriendMsg friendMsg);
}
