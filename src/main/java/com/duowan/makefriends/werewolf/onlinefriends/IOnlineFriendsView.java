/*
 * View contract for the online-friends list: show friends, end refreshing, toggle the empty
 * placeholder.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import com.duowan.makefriends.msg.imrepository.Friend;

import java.util.List;

public interface IOnlineFriendsView {
	void updateView(List<Friend> friends);

	void setRefreshing(boolean refreshing);

	void showEmptyView(boolean isShow);
}
