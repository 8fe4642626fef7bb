/*
 * A listener interface with one method, onFriendsUpdate, which takes no arguments.
 */
package com.duowan.makefriends.friend.callback;

public interface IFriendViewModelCallBack {
    void onFriendsUpdate();
}
