/*
 * Shows a list of room tabs by first publishing a copy cached in HomePref preferences and then
 * replacing it with the list fetched from IXhRoomListApi, minus the follow tab. start() sets the
 * target LiveData and then runs the local load before the remote request, so the cached list is
 * shown first. The parsed cached list is kept in roomTabList and is the baseline the remote result
 * is compared against. The remote list is pushed to the LiveData and written back to preferences
 * as JSON only when that comparison reports a difference.
 */
package com.duowan.makefriends.home.provider

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomListApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.pref.HomePref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RoomTabListLoadHelper {

    /**
     * Stays null until start() is called; every safeSetValue goes through ?. so nothing is
     * published before then.
     */
    private var liveData: SafeLiveData<List<RoomTabInfo>>? = null
    /**
     * Set only by loadLocalRoomTabList, so the comparison is always against what was cached at
     * start, not the last remote result.
     */
    private var roomTabList: List<RoomTabInfo>? = null

    private val logger = SLoggerFactory.getLogger("RoomTabListLoadHelper")

    /**
     * The local load must run first: it fills roomTabList, which isChanged reads when the remote
     * callback arrives.
     */
    fun start(liveData: SafeLiveData<List<RoomTabInfo>>) {
        this.liveData = liveData
        loadLocalRoomTabList()
        fetchRoomTabListFromRemote()
    }

    private fun loadLocalRoomTabList() {
        val jsonString = SharedPreferenceHelper.getPreference(HomePref::class.java).loadRoomTabList()
        // Returning here leaves roomTabList null, so isChanged treats any non-empty remote list as
        // new and it gets published and cached.
        if (jsonString == null || jsonString.isEmpty()) {
            logger.info("[loadLocalRoomTabList] jsonString is null!")
            return
        }
        val tabInfoList = ArrayList<RoomTabInfo>()
        try {
            val jsonArray = JSONArray(jsonString)
            for (index in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(index)
                val roomTabId = jsonObject.getInt("roomTabId")
                val roomTabName = jsonObject.getString("roomTabName")
                val tabInfo = RoomTabInfo(roomTabId, roomTabName)
                tabInfoList.add(tabInfo)
            }
        } catch (e: JSONException) {
            logger.error("[loadLocalRoomTabList]", e)
        }
        roomTabList = tabInfoList
        liveData?.safeSetValue(tabInfoList)
        logger.info("Local room tab list = $tabInfoList")
    }

    private fun fetchRoomTabListFromRemote() {
        Transfer.getImpl(IXhRoomListApi::class.java).getRoomTabList { roomTabList ->
            logger.info("Full room tab list = $roomTabList")
            // A null or empty response leaves the cached list on screen and the preference
            // untouched.
            if (roomTabList == null || roomTabList.isEmpty()) return@getRoomTabList

            // 过滤掉关注标签
            val tabInfoList = ArrayList<RoomTabInfo>()
            roomTabList.forEach { tabInfo ->
                if (tabInfo.roomTabId != Transfer.getImpl(IXhRoomListApi::class.java).getFollowTabInfo().roomTabId) {
                    tabInfoList.add(tabInfo)
                }
            }

            if (isChanged(tabInfoList)) {
                logger.info("Has new config!")
                liveData?.safeSetValue(tabInfoList)
                val localRoomTabList = list2Json(tabInfoList)
                SharedPreferenceHelper.getPreference(HomePref::class.java).saveRoomTabList(localRoomTabList.toString())
            } else {
                logger.info("No new config!")
            }
        }
    }

    /**
     * Ignores order: local [A, B] vs new [B, A] gives equal sizes and every tab found, so false;
     * new [A, C] stops at C and returns true.
     */
    private fun isChanged(list: List<RoomTabInfo>): Boolean {
        val newConfigSize = list.size
        val localConfigSize = roomTabList?.size
        if (localConfigSize == null || newConfigSize != localConfigSize) return true
        else {
            // 新列表中任意一个标签不在本地列表里即视为有变化
            var isContain = false
            for (newTab in list) {
                isContain = false
                roomTabList?.forEach { tab -> if (tab == newTab) isContain = true }
                if (!isContain) {
                    break
                }
            }
            return !isContain
        }
    }

    private fun list2Json(list: List<RoomTabInfo>): JSONArray {
        val jsonArray = JSONArray()
        try {
            list.forEach { tabInfo ->
                val jsonObject = JSONObject()
                // These keys must match the ones loadLocalRoomTabList reads, or the cache can't be
                // parsed on the next start.
                jsonObject.put("roomTabId", tabInfo.roomTabId)
                jsonObject.put("roomTabName", tabInfo.roomTabName)
                jsonArray.put(jsonObject)
            }
        } catch (e: JSONException) {
            logger.error("[list2Json]", e)
        }
        return jsonArray
    }

    companion object

}
