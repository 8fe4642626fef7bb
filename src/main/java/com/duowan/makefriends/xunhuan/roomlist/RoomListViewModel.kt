/*
 * Builds the mixed room list for one tab. loadUids fetches the tab's owner uids, resets paging and
 * calls loadRoomInfos, which requests 30 rooms at a time and adds owner user info and PK running
 * info to each room. The first page rebuilds the whole list. Later pages are published separately
 * on addRoomInfoLiveData. loadNewHotRooms and loadRecommendHostRooms each refill a one-entry
 * holder and rebuild. Every request reads tabId, so setTabId has to run before any load.
 */
package com.duowan.makefriends.xunhuan.roomlist

import com.duowan.makefriends.common.provider.home.callback.IHomeCallback
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IRoomListInfo
import com.duowan.makefriends.xunhuan.data.PKRunningInfo
import com.duowan.makefriends.xunhuan.proto.FtsPKTemplateLannoVo
import com.duowan.makefriends.xunhuan.roomlist.data.BaseRoomItemData
import com.duowan.makefriends.xunhuan.roomlist.data.HostItem
import com.duowan.makefriends.xunhuan.roomlist.data.HostRoomItem
import com.duowan.makefriends.xunhuan.roomlist.data.MusicRecommendRoomItem
import com.duowan.makefriends.xunhuan.roomlist.data.NormalRoomItem
import com.duowan.makefriends.xunhuan.roomlist.data.RecommendItemData
import com.duowan.makefriends.xunhuan.roomlist.data.ThreeHourRoomItem

import kotlinx.coroutines.experimental.Dispatchers
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.android.Main
import kotlinx.coroutines.experimental.async

import net.lannovo.launchCoroutine

/**
 * Acts as a room-tab double-click listener by posting true to roomTabDoubleClickLiveData.
 */
class RoomListViewModel : BaseViewModel(), IHomeCallback.RoomTabDoubleClick {

    private val logger: SLogger = SLoggerFactory.getLogger("RoomListViewModel")

    private var tabId: Int = 0

    // Number of rooms loaded so far; used as the paging offset
    private var roomOffset = 0

    // Position among the normal rooms at which the recommended host block is inserted
    private var insertIndex = 0

    private val iRoomListInfo: IRoomListInfo by lazy { Transfer.getImpl(IRoomListInfo::class.java) }
    private val personal: IPersonal by lazy { Transfer.getImpl(IPersonal::class.java) }

    /**
     * Rooms in load order. Only loadUids clears it, and isUidListLoaded compares its size with
     * uidList.
     */
    private val normalItemList by lazy { mutableListOf<NormalRoomItem>() }

    /**
     * Holds at most one item. updateMusicRecommend replaces it, and rebuildList reads index 0.
     */
    private val musicRecommendListinfo by lazy { mutableListOf<MusicRecommendRoomItem>() }

    private val hostListInfo by lazy { mutableListOf<HostRoomItem>() }

    private val threeHourListInfo by lazy { mutableListOf<ThreeHourRoomItem>() }

    /**
     * A linked set keeps the received order and drops duplicate uids, so isUidListLoaded counts
     * distinct uids.
     */
    private val uidList by lazy { linkedSetOf<Long>() }

    val roomInfoLiveData by lazy { SafeLiveData<List<BaseRoomItemData>>() }
    val addRoomInfoLiveData by lazy { SafeLiveData<List<NormalRoomItem>>() }
    /**
     * The same instance is cleared and refilled on every rebuild and then handed to
     * roomInfoLiveData.
     */
    val list by lazy { mutableListOf<BaseRoomItemData>() }

    val roomTabDoubleClickLiveData by lazy { SafeLiveData<Boolean>() }
    override fun onCreate() {

    }

    override fun onRoomTabDoubleClick() {
        roomTabDoubleClickLiveData.value = true
    }

    fun setTabId(id: Int) {
        tabId = id
    }

    fun loadUids() {
        iRoomListInfo.getUidsByTab(tabId) { list ->
            logger.info("list:" + list)
            uidList.clear()
            normalItemList.clear()
            uidList.addAll(list)
            roomOffset = 0
            if (tabId != iRoomListInfo.getNewestTabInfo().roomTabId) {
                updateMusicRecommend()
            }
            loadRoomInfos()
        }
    }

    fun isUidListLoaded(): Boolean {
        return normalItemList.size == uidList.size
    }

    fun loadRoomInfos() {
        // Requests the page at roomOffset with page size 30, passing the whole uid set each time.
        iRoomListInfo.getRoomInfoList(tabId, roomOffset, 30, uidList.toMutableList()) { roomInfoList ->
            GlobalScope.async(Dispatchers.Main) {
                val uids = roomInfoList.map { room -> room.ownerInfo.uid }
                // Results are read by position, so user info is matched to rooms only if it comes
                // back in the order of uids.
                val userList = personal.getListUserInfoInCoroutine(uids, true)
                normalItemList.addAll(roomInfoList.mapIndexed { index, roomInfo ->
                    NormalRoomItem(roomInfo, tabId, userList?.get(index))
                })

                val roomSsid = roomInfoList.map { it.key.ssid }
                val pkInfoData = FtsPKTemplateLannoVo.instance.sendPGetRunningGamesReqInCoroutine(roomSsid)
                // A first value of 0 counts as success. Any other code leaves pkInfoList null, so
                // each pkInfo set below becomes null.
                val pkInfoList = if (pkInfoData.first == 0) pkInfoData.second else null
                // On the first page every stored item gets its PK info and the list is rebuilt. On
                // later pages only the items just appended are updated, and only the new page is
                // published.
                if (roomOffset == 0) {
                    normalItemList.forEach {
                        val ssid = it.roomInfo?.key?.ssid
                        logger.debug("ssid: $ssid, info: ${pkInfoData.second?.get(ssid)}")
                        it.pkInfo = pkInfoList?.get(ssid)
                    }
                    rebuildList()
                } else {
                    // Example: after 30 stored items, a page of 12 makes takeLast(12) select items
                    // 30 to 41.
                    normalItemList.takeLast(roomInfoList.size).forEach {
                        it.pkInfo = pkInfoList?.get(it.roomInfo?.key?.ssid)
                    }
                    // addToAllList builds fresh NormalRoomItem objects and fetches their user info
                    // again, so the published items are separate from the ones stored in
                    // normalItemList.
                    addToAllList(roomInfoList, pkInfoList)
                }
                // Advances the offset only after the page is handled. Pages of 30 and then 12
                // leave it at 42.
                roomOffset += roomInfoList.size
            }
        }
    }

    fun loadNewHotRooms() {
        iRoomListInfo.getNewHotRoomList {
            threeHourListInfo.clear()
            threeHourListInfo.add(ThreeHourRoomItem(null, it))
            rebuildList()
        }
    }

    fun loadRecommendHostRooms() {
        iRoomListInfo.getRecommendHostRoomList {
            hostListInfo.clear()
            val hostRoomItemList = mutableListOf<HostItem>()
            // The server-sent position becomes insertIndex, which appendNormalRooms uses to place
            // the host block.
            insertIndex = it.position
            it.list.forEach { item ->
                val hostItem = HostItem()
                hostItem.compereInfo = item
                hostItem.position = tabId
                hostRoomItemList.add(hostItem)
            }
            hostListInfo.add(HostRoomItem(null, hostRoomItemList))
            rebuildList()
        }
    }

    /**
     * The music recommend block goes at list index maxListSize - 1, which is 4.
     */
    private val maxListSize = 5

    private fun updateMusicRecommend() {
        val recommendInfoList = iRoomListInfo.getRecommendInfoList(tabId)
        if (recommendInfoList != null) {
            musicRecommendListinfo.clear()
            val recommendInfoItemList = mutableListOf<RecommendItemData>()
            recommendInfoList.forEach { item ->
                val recommendItemData = RecommendItemData()
                recommendItemData.roomRecommendInfo = item
                recommendInfoItemList.add(recommendItemData)
            }
            musicRecommendListinfo.add(MusicRecommendRoomItem(null, recommendInfoItemList))
        }
    }

    private fun rebuildList() {
        list.clear()
        // The three-hour item is shown only on the hot tab, and always first.
        if (tabId == iRoomListInfo.getHotTabInfo().roomTabId) {
            if (threeHourListInfo.isNotEmpty()) {
                list.add(threeHourListInfo[0])
            }
        }

        appendNormalRooms()
        if (musicRecommendListinfo.isNotEmpty()) {
            // Example: with 3 normal rooms the block is appended at the end. With 4 or more it is
            // inserted at list index 4, a count that includes the three-hour and host entries.
            if (normalItemList.size < (maxListSize - 1)) {
                list.add(musicRecommendListinfo[0])
            } else {
                list.add(maxListSize - 1, musicRecommendListinfo[0])
            }
        }

        roomInfoLiveData.value = list
    }

    private fun appendNormalRooms() {
        // With no normal rooms the host block is added whatever insertIndex is.
        if (normalItemList.isEmpty()) {
            appendHostRoom()
        } else {
            var normalIndex = 0
            var hasAppend = false
            normalItemList.forEach {
                // The host block goes before the normal item at index insertIndex - 1. Example:
                // insertIndex 3 places it before the third room, and 0 never places it.
                if (normalIndex == insertIndex - 1) {
                    appendHostRoom()
                    hasAppend = true
                }
                list.add(it)
                // If insertIndex points past the last room, the block is added at the end.
                // Example: 4 rooms with insertIndex 6 places it after room 4.
                if (normalIndex == normalItemList.size - 1 && !hasAppend && insertIndex > normalIndex) {
                    appendHostRoom()
                }
                normalIndex++
            }
        }
    }

    /**
     * Adds the single host block if loadRecommendHostRooms has supplied one, and otherwise adds
     * nothing.
     */
    private fun appendHostRoom() {
        if (hostListInfo.isNotEmpty()) {
            list.add(hostListInfo[0])
        }
    }

    private fun addToAllList(roomInfoList: List<RoomInfo>, pkInfoList: Map<Long, PKRunningInfo?>?) {
        launchCoroutine {
            val uids = roomInfoList.map { room -> room.ownerInfo.uid }
            val userList = personal.getListUserInfoInCoroutine(uids, true)
            // Only the new page is posted, so observers append it rather than replacing the list.
            addRoomInfoLiveData.setValue(roomInfoList.mapIndexed { index, roomInfo ->
                NormalRoomItem(roomInfo, tabId, userList?.get(index)).apply {
                    this.pkInfo = pkInfoList?.get(roomInfo.key.ssid)
                }
            })
        }
    }
}
