/*
 * Internal home contract covering activity-entrance config, the wallet red-point flag and room
 * tabs. Each data item is exposed as SafeLiveData, and the send and load methods fill it.
 */
package com.duowan.makefriends.home.provider;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.data.ActEntranceListBean;

import java.util.List;

public interface IHomeInside extends ICoreApi {

    void sendGetActEtranceConfig();

    SafeLiveData<ActEntranceListBean> getActEntranceListBeanSafeLiveData();

    SafeLiveData<Boolean> getWalletRedPointShowStatusLiveData();

    SafeLiveData<List<RoomTabInfo>> loadRoomTabsLiveData();

    void loadWalletRedPointShowStatus();
}
