package com.duowan.makefriends.xunhuan.common.impl

import android.util.SparseArray
import com.duowan.makefriends.common.provider.location.api.ILocation
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomRecommendInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IRoomListInfo
import com.duowan.makefriends.xunhuan.data.PUserRoomInfo
import com.duowan.makefriends.xunhuan.data.RecommendCompereData
import com.duowan.makefriends.xunhuan.data.RecommendCompereInfo
import com.duowan.makefriends.xunhuan.data.ThreeHourData
import com.duowan.makefriends.xunhuan.proto.FtsFansLannoVo
import com.duowan.makefriends.xunhuan.proto.FtsPKTemplateLannoVo
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

/**
 * Serves room-list data for the tabs: uid lists and recommend entries per tab, paged room details,
 * followed rooms and hot or recommended-host rooms. Each result comes back through a callback or
 * LiveData once a remote request answers. Per-tab recommend entries and room pages are kept in two
 * SparseArrays so later calls can read or extend them. The region and follow-paging fields are
 * shared state that every query reads.
 */
@HubInject(api = [IRoomListInfo::class])
class IRoomListInfoImpl : IRoomListInfo {

    private val logger = SLoggerFactory.getLogger("IRoomListInfoImpl")

    /**
     * Stays -1 until onCreate runs, so queries made before then are sent with -1 like an
     * unfiltered region.
     */
    private var cityNum: Int = -1
    private var provinceNum: Int = -1
    /**
     * Paging state for queryFollowDatas: a refresh sets this and followCursor to the current epoch
     * seconds, and each response replaces them with the returned values.
     */
    private var followTimestamp: Long = 0
    private var followCursor: Long = 0

    /**
     * Keeps every page that getRoomInfoList has fetched for a tab, in fetch order; nothing in this
     * class clears it, so pages keep being appended.
     */
    private val roomTagRoomInfoLists: SparseArray<List<RoomInfo>> by lazy { SparseArray<List<RoomInfo>>() }

    /**
     * Written by getUidsByTab and read by getRecommendInfoList; a SparseArray returns null for a
     * tab that was never queried.
     */
    private val roomRecommendInfoLists: SparseArray<List<RoomRecommendInfo>> by lazy { SparseArray<List<RoomRecommendInfo>>() }

    override fun onCreate() {
        provinceNum = Transfer.getImpl(ILocation::class.java).getProvinceNum()
        cityNum = Transfer.getImpl(ILocation::class.java).getCityNum()
        // province 30 is queried without any region filter
        if (provinceNum == 30) {
            provinceNum = -1
            cityNum = -1
        }
    }

    /**
     * Stores the tab's recommend list, and when it is non-empty fills each entry with its RoomInfo
     * before calling back with a mutable copy of the uids; the callback never runs if the
     * recommend list or the uid list comes back null.
     */
    override fun getUidsByTab(tab: Int, callback: ((MutableList<Long>) -> Unit)?) {
        val roomBanner = FtsRoomLannoVo.instance
        roomBanner.queryRoomListByTab(tab, 0, 400, provinceNum, cityNum) { uids, recommend ->
            logger.info("getUidsByTab tab: $tab, uids size: ${uids?.size}, recommond: ${recommend}")
            // Stored before enrichment, so until the room fetch returns, getRecommendInfoList can
            // hand out entries that have no RoomInfo yet.
            roomRecommendInfoLists.put(tab, recommend)
            if (recommend != null) {
                if (recommend.isEmpty()) {
                    uids?.let { callback?.invoke(it.toMutableList()) }
                } else {
                    val recommendUids = mutableListOf<Long>()
                    recommend.forEach { recommendUids.add(it.uid) }
                    // The callback waits for this fetch, so a null room response means the
                    // callback for this tab never fires.
                    fetchRoomInfos(recommendUids) { roomInfos ->
                        val resfineRecommend = mutableListOf<RoomRecommendInfo>()
                        // Keeps the server's recommend order and drops entries that have no
                        // matching room; for recommend uids [1,2,3] with rooms only for 1 and 3,
                        // the stored list is [1,3].
                        recommend.forEach { recomm ->
                            for (roomInfo in roomInfos) {
                                if (roomInfo.ownerInfo.uid == recomm.uid) {
                                    resfineRecommend.add(RoomRecommendInfo(recomm.uid, recomm.roomKey, recomm.mainTitle, recomm.subTitle, recomm.url, roomInfo))
                                    break
                                }
                            }
                        }
                        roomRecommendInfoLists.put(tab, resfineRecommend)
                        uids?.let { callback?.invoke(it.toMutableList()) }
                    }
                }
            }
        }
    }

    /**
     * Fetches one page of uidList, appends it to the tab's cache and calls back with only that
     * page.
     */
    override fun getRoomInfoList(tab: Int, offset: Int, limit: Int, uidList: MutableList<Long>, callback: ((MutableList<RoomInfo>) -> Unit)?) {
        if (uidList.isEmpty()) {
            callback?.invoke(ArrayList())
            return
        }

        // An offset at or past the end returns without invoking the callback, unlike the
        // empty-list case above.
        if (uidList.size <= offset) return

        // The end index is clamped to the list size: with 25 uids, offset 20 and limit 10, the
        // slice is subList(20, 25).
        fetchRoomInfos(
                uidList.subList(offset, if (offset + limit > uidList.size) uidList.size else offset + limit)
        ) { roomInfos ->
            logger.info("getRoomInfoList tab:$tab, roomInfo: ${roomInfos.size}")
            val infos = mutableListOf<RoomInfo>()
            if (roomTagRoomInfoLists.get(tab) != null) {
                infos.addAll(roomTagRoomInfoLists.get(tab))
            }
            infos.addAll(roomInfos)
            roomTagRoomInfoLists.put(tab, infos)
            callback?.invoke(roomInfos.toMutableList())
        }
    }

    /**
     * A null response is dropped silently, so callers get no completion call in that case.
     */
    private fun fetchRoomInfos(uids: List<Long>, fetchRoomInfoComplete: ((ownerInfos: List<RoomInfo>) -> Unit)?) {
        val roomBanner = FtsRoomLannoVo.instance
        roomBanner.getRoomInfoForUid(uids, object : ProtoReceiver<List<RoomInfo>?> {
            override fun onProto(arg: List<RoomInfo>?) {
                arg?.let { fetchRoomInfoComplete?.invoke(it) }
            }
        })
    }

    override fun getHotTabInfo(): RoomTabInfo {
        return hotTab
    }

    override fun getFollowTabInfo(): RoomTabInfo {
        return followTab
    }

    override fun getNewestTabInfo(): RoomTabInfo {
        return newestTab
    }

    /**
     * Each call returns a new LiveData that gets one value when the 20-item page arrives; the
     * shared cursor means a non-refresh call continues from the last response.
     */
    override fun queryFollowDatas(refresh: Boolean): SafeLiveData<List<PUserRoomInfo>> {
        val safeData = SafeLiveData<List<PUserRoomInfo>>()

        if (refresh) {
            followCursor = System.currentTimeMillis() / 1000
            followTimestamp = System.currentTimeMillis() / 1000
        }

        val service = FtsFansLannoVo.instance
        service.querySubscribedRooms(followCursor, followTimestamp, 20) { newCur, newTime, hasMore, relation ->
            logger.info("queryFollowDatas relation:$relation")
            // A null cursor or time from the server keeps the previous value, so the next page
            // request repeats the old position instead of resetting it.
            followCursor = newCur ?: followCursor
            followTimestamp = newTime ?: followTimestamp

            safeData.value = relation
        }

        return safeData
    }

    private val hotTab by lazy { RoomTabInfo(5, "热门") }
    private val followTab by lazy { RoomTabInfo(7, "关注") }
    private val newestTab by lazy { RoomTabInfo(8, "最新") }
    private val sameCityTab by lazy { RoomTabInfo(6, "同城") }
    private val otherTab by lazy { RoomTabInfo(20, "其他") }

    /**
     * Returns a copy, so callers can change it without touching the cache; a missing or empty list
     * gives null.
     */
    override fun getRecommendInfoList(tabId: Int): MutableList<RoomRecommendInfo>? {
        if (roomRecommendInfoLists.get(tabId) != null && roomRecommendInfoLists.get(tabId).isNotEmpty()) {
            return roomRecommendInfoLists.get(tabId).toMutableList()
        }
        return null
    }

    /**
     * Chains three requests: the hot-room url and uids, then the room details for those uids, then
     * the running games keyed by each room's sid, and builds a ThreeHourData. A null uid list, a
     * null room list or an empty room list ends the chain without a callback.
     */
    override fun getNewHotRoomList(callback: ((ThreeHourData) -> Unit)?) {
        FtsRoomLannoVo.instance.getNewHotRoomList { url, uids ->
            uids?.let {
                logger.info("getNewHotRoomList uids:$uids")
                FtsRoomLannoVo.instance.getRoomInfoForUid(uids, object : ProtoReceiver<List<RoomInfo>?> {
                    override fun onProto(roomList: List<RoomInfo>?) {
                        val roomInfos = roomList ?: return
                        if (roomInfos.isNotEmpty()) {
                            val gameGids = roomInfos.map { it.key.sid }
                            // filterValues drops entries whose game code is null so the map can be
                            // typed non-null; a null map from the server is passed on as null.
                            FtsPKTemplateLannoVo.instance.sendPGetRunningGamesReq(gameGids) { _, gidToGameCode ->
                                callback?.invoke(ThreeHourData(url, roomInfos, gidToGameCode?.filterValues { it != null }?.mapValues { it.value!! }))
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Fills each recommended host with its RoomInfo and calls back with the server's position; a
     * null or empty host list produces no callback.
     */
    override fun getRecommendHostRoomList(callback: ((RecommendCompereData) -> Unit)?) {
        val roomBanner = FtsRoomLannoVo.instance
        roomBanner.getRecommendHostRoomList(object : ProtoReceiver<RecommendCompereData?> {
            override fun onProto(data: RecommendCompereData?) {
                if (data != null) {
                    logger.info("getRecommendHostRoomList datas: $data")
                }
                if (data != null && data.list.isNotEmpty()) {
                    val uids = mutableListOf<Long>()
                    uids.addAll(data.list.map { it.uid })
                    fetchRoomInfos(uids) { roomInfos ->
                        val resfindRecommend = mutableListOf<RecommendCompereInfo>()
                        // The output follows the order of the returned rooms, not the server's
                        // host order as in getUidsByTab; hosts with no matching room are left out.
                        roomInfos.forEach { roomInfo ->
                            for (recommend in data.list) {
                                if (recommend.uid == roomInfo.ownerInfo.uid) {
                                    resfindRecommend.add(RecommendCompereInfo(recommend.uid, recommend.mainTitle, recommend.image, recommend.subTitle, recommend.isLive,
                                            recommend.roomKey, recommend.sex, recommend.info, recommend.url, roomInfo))
                                    break
                                }
                            }
                        }
                        callback?.invoke(RecommendCompereData(data.position, resfindRecommend))
                    }
                }
            }


        })
    }

}
