/*
 * Callback that receives the list of recent-play entries once that data is ready.
 */
package com.duowan.makefriends.common.provider.home.callback;

import com.duowan.makefriends.common.provider.home.data.RecentPlayData;

import java.util.List;

public interface IRecentPlayDataCallBack {

    void onDataAvaliable(List<RecentPlayData> recentPlayData);
}
