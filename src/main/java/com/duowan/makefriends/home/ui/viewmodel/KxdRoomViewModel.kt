/*
 * Supplies the home room tab with its room list, refresh throttling and card-show statistics.
 * onCreate feeds the room list published by IRoomMainPage into a MediatorLiveData and adjusts low
 * online counts before passing each list on. requestRoomList asks that same provider to fetch
 * again, so new rooms reach observers through the mediator, not through its return value. A double
 * click on the room tab becomes a true value on its own SafeLiveData.
 */
package com.duowan.makefriends.home.ui.viewmodel

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage
import com.duowan.makefriends.common.provider.home.callback.IHomeCallback
import com.duowan.makefriends.common.provider.voiceroom.IRoomMainPage
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ColdTimer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.RandomUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.roomlist.CpCardAdapterData
import com.duowan.makefriends.home.roomlist.GameCardAdapterData
import com.duowan.makefriends.home.statis.HomeStatis

class KxdRoomViewModel: BaseViewModel(), IHomeCallback.RoomTabDoubleClick {
    /**
     * A 30 000 ms timer that requestRoomList reads to decide whether a refresh that was not
     * triggered by a tab click may be sent.
     */
    private val roomListReqColdTimer2 by lazy { ColdTimer(30 * 1000) }
    private val liveDataRoomList2: MediatorLiveData<List<PkxdRoomPage.RoomPageInfo>> by lazy { MediatorLiveData<List<PkxdRoomPage.RoomPageInfo>>() }
    private val roomTabDoubleClickLiveData2: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }

    override fun onCreate() {
        // The RoomPageInfo objects are changed in place rather than copied before being forwarded,
        // and a null list is still forwarded as null.
        liveDataRoomList2.addSource<List<PkxdRoomPage.RoomPageInfo>>(Transfer.get(IRoomMainPage::class.java).roomList(), Observer<List<PkxdRoomPage.RoomPageInfo>> { roomList ->
            if (roomList != null) {
                for (roomPageInfo in roomList) {
                    var roomListInfo = roomPageInfo.roomList
                    // Rooms with at most one online member get a random count between 1 and 10
                    if (roomListInfo != null && roomListInfo.onlineCount <= 1) {
                        roomListInfo.onlineCount = RandomUtil.nextRandomInt(1, 11).toLong()
                    }
                }
            }
            liveDataRoomList2.value = roomList
        })
    }

    fun getRoomListReqColdTimer(): ColdTimer {
        return roomListReqColdTimer2;
    }

    fun getLiveDataRoomList(): MediatorLiveData<List<PkxdRoomPage.RoomPageInfo>> {
        return liveDataRoomList2;
    }

    fun getRoomTabDoubleClickLiveData(): SafeLiveData<Boolean> {
        return roomTabDoubleClickLiveData2;
    }

    override fun onRoomTabDoubleClick() {
        getRoomTabDoubleClickLiveData().setValueIfActive(true)
    }

    /**
     * Returns true only when a fetch was sent. A tab click always sends. Otherwise a recent cold
     * timer suppresses the call and false is returned. The refresh flag goes straight to
     * sendGetRoomList.
     */
    fun requestRoomList(refresh: Boolean, isClickTab: Boolean): Boolean {
        if (!isClickTab) {
            if (getRoomListReqColdTimer().isRecent) {
                return false;
            }
        }
        Transfer.get(IRoomMainPage::class.java).sendGetRoomList(refresh);
        return true;
    }

    fun reportRoomCardShow(listData: List<BaseAdapterData>, position: Int) {
        // Positions outside the list are ignored, and with an empty list the range is 0..-1, so
        // every position is ignored.
        if (position in 0..(listData.size - 1)) {
            var data = listData.get(position);
            if (data is GameCardAdapterData) {
                var roomPageInfo = data.roomPageInfo;
                // Cards without roomInfo are skipped because the reported owner uid is read from
                // it.
                if (roomPageInfo.roomList == null || roomPageInfo.roomList.roomInfo == null) {
                    return;
                }
                // The name stays empty when there is no game-room detail, and the flag after it is
                // then 0. A named room reports 1.
                var roomName = "";
                if (roomPageInfo.detail != null && roomPageInfo.detail.gameRoom != null) {
                    roomName = roomPageInfo.detail.gameRoom.roomName;
                }
                HomeStatis.getInstance(AppContext.applicationContext).getVoiceRoomAndCardReport().reportCardShow("show", roomPageInfo.roomList.roomInfo.ownerUid, position, roomName, if (!FP.isEmpty(roomName)) 1 else 0, RoomInfo.getFirstRoomType().toInt());
            } else if (data is CpCardAdapterData) {
                var roomPageInfo = data.roomPageInfo;
                if (roomPageInfo.roomList == null || roomPageInfo.roomList.roomInfo == null) {
                    return;
                }
                // CP cards report no room name and use the second room type, where game cards use
                // the first.
                HomeStatis.getInstance(AppContext.applicationContext).getVoiceRoomAndCardReport().reportCPCardShow("show", roomPageInfo.roomList.roomInfo.ownerUid, position, RoomInfo.getSecondRoomType().toInt());
            }

        }
    }

}
