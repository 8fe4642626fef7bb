/*
 * View contract for the same-game list: replace all rows, redraw one row or a range, toggle the
 * empty view, end refreshing.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import com.duowan.makefriends.msg.imrepository.Friend;

import java.util.List;

public interface ISameGameView {
	void updateView(List<Friend> friends);

	void updateItem(int index);

	void updateViewRangeChange(List<Friend> friends, int startIndex, int endIndex);

	void showEmptyView(boolean isShow);

	void setRefreshing(boolean refreshing);
}
