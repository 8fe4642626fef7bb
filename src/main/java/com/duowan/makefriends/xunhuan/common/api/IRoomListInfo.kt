/*
 * Data source for the room list screens: tab room lists, recommendations, followed rooms and
 * recommended hosts.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomRecommendInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.data.PUserRoomInfo
import com.duowan.makefriends.xunhuan.data.RecommendCompereData
import com.duowan.makefriends.xunhuan.data.ThreeHourData

/**
 * Results arrive in three ways: nullable callbacks, direct returns, or SafeLiveData. Callers
 * passing a null callback get no result from those calls. queryFollowDatas(false) reads the cache,
 * while true fetches again.
 */
interface IRoomListInfo : ICoreApi {

    /** 获取指定tab里的房间列表数据 */
    fun getRoomInfoList(
            tab: Int, offset: Int, limit: Int, uidList: MutableList<Long>,
            callback: ((MutableList<RoomInfo>) -> Unit)?
    )

    /** 获取某个tab下的房间uid列表 */
    fun getUidsByTab(tab: Int, callback: ((MutableList<Long>) -> Unit)?)

    /** 获取推荐列表数据 */
    fun getRecommendInfoList(tabId: Int): MutableList<RoomRecommendInfo>?

    /** 3H新房判断 */
    fun getNewHotRoomList(callback: ((ThreeHourData) -> Unit)?)

    /** 获取改變的房间数据,true:重新获取，false缓存获取 */
    fun queryFollowDatas(refresh: Boolean): SafeLiveData<List<PUserRoomInfo>>

    /** 获取推荐主持房间列表 */
    fun getRecommendHostRoomList(callback: ((RecommendCompereData) -> Unit)?)

    /**
     * Tab descriptors are non-null, so callers need no null check.
     */
    fun getHotTabInfo(): RoomTabInfo

    /**
     * Describes the followed-rooms tab, the same tab whose rooms queryFollowDatas returns.
     */
    fun getFollowTabInfo(): RoomTabInfo

    /**
     * Describes the newest-rooms tab.
     */
    fun getNewestTabInfo(): RoomTabInfo

}
