/*
 * Keeps a paged voice-room list for the UI and can move one previously kept room to the front.
 * When the login service reports ready, it requests the first page through the dispatcher. Replies
 * reach onSendGetRoomListRes, which checks them, replaces or extends the raw list and rebuilds the
 * shown list in reorderRoomList. Request status is published as 1 when a request goes out, 2 after
 * pages are added, 3 on an empty page and 4 on a bad reply.
 */
package com.duowan.makefriends.voiceroom.outside.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.protocol.nano.PkxdRoomPage
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.voiceroom.IRoomMainPage
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.outside.callback.RoomPageCallbacks
import com.duowan.makefriends.voiceroom.outside.dispather.KxdRoomPageDispatcher
import com.silencedut.hub_annotation.HubInject

/**
 * Page size for each request; a reply holding this many pages or more means more may follow.
 */
private const val REQUEST_ROOM_LIMIT = 100

@HubInject(api = IRoomMainPage::class)
class RoomMainPageImpl : IRoomMainPage, RoomPageCallbacks.GetRoomListRes {

    private val liveDataReqRoomStatus by lazy { SafeLiveData<Int>() }
    private val liveDataRoom by lazy { SafeLiveData<List<PkxdRoomPage.RoomPageInfo>>() }
    /**
     * Pages in server order, gathered across paged requests; its size is the offset of the next
     * request.
     */
    private val liveDataRoomListRaw by lazy { arrayListOf<PkxdRoomPage.RoomPageInfo>() }
    /**
     * Displayed copy of the raw list, possibly with the kept room moved to the front.
     */
    private val liveDataRoomList by lazy { arrayListOf<PkxdRoomPage.RoomPageInfo>() }
    private var sendMore = false
    /**
     * Zero means no room is kept.
     */
    private var selectedRoomId = 0L
    private var lastPage = true

    override fun onCreate(){
        Transfer.enter(this)
        // Every svcReady emission requests the first page again.
        Transfer.getImpl(ILogin::class.java).svcReady.observeForever(Observer {
            sendGetRoomList(false)
        })
    }

    override fun roomList(): LiveData<List<PkxdRoomPage.RoomPageInfo>> {
        return liveDataRoom
    }

    /**
     * An index out of range clears the kept room; keepRoom(-1) is used that way.
     */
    override fun keepRoom(index: Int) {
        if (index >= 0 && index < liveDataRoomList.size)
            selectedRoomId = liveDataRoomList[index].roomList.roomInfo.getRoomId()
       else
            selectedRoomId = 0L
    }

    override fun reqRoomListStatus(): LiveData<Int> {
        return liveDataReqRoomStatus
    }

    override fun sendGetRoomList(more: Boolean) {
        var begin = 0
        if (more) {
            // For example, after two full pages of 100 the next request begins at 200.
            begin = liveDataRoomListRaw.size
        }

        liveDataReqRoomStatus.setValueIfActive(1)
        KxdRoomPageDispatcher.INSTANCE.sendGetRoomListReq(begin, REQUEST_ROOM_LIMIT)
    }

    override fun onSendGetRoomListRes(resInfo: PkxdRoomPage.RoomPageProto, moreReq: Boolean) {
        val respons = resInfo.response
        if (respons == null) {
            liveDataReqRoomStatus.setValueIfActive(4)
            return
        }
        val code = resInfo.header?.result?.code
        if (code == null || code != 0) {
            liveDataReqRoomStatus.setValueIfActive(4)
            return
        }

        sendMore = moreReq
        if (FP.isEmpty(respons.pages)) {
            // An empty page after a full one is the end of the list too.
            lastPage = true
            liveDataReqRoomStatus.setValueIfActive(3)
            return
        }

        if (!moreReq) {
            liveDataRoomListRaw.clear()
        } else {
            // Appending clears the kept room, so paged results keep server order.
            keepRoom(-1)
        }

        // For example, 100 pages give false and 37 give true.
        lastPage = !(respons.pages.size >= REQUEST_ROOM_LIMIT)
        liveDataRoomListRaw.addAll(respons.pages.toList())
        liveDataReqRoomStatus.setValueIfActive(2)
        reorderRoomList()
    }

    /**
     * 把上次选中的房间排到最前面
     */
    private fun reorderRoomList() {
        if (selectedRoomId != 0L) {
            // 先从最新拉去的里面找，找不到在从上一个list里面找
            val find = liveDataRoomListRaw.find { it.roomList.roomInfo.getRoomId() == selectedRoomId }
            if (find == null) {
                // If the new data lacks the kept room, its entry from the previous shown list is
                // put first so it stays visible.
                var findBak = liveDataRoomList.find { it.roomList.roomInfo.getRoomId() == selectedRoomId }
                liveDataRoomList.clear()
                liveDataRoomList.addAll(liveDataRoomListRaw)
                if (findBak != null) liveDataRoomList.add(0, findBak)
            } else {
                liveDataRoomList.clear()
                liveDataRoomList.addAll(liveDataRoomListRaw)
                liveDataRoomList.remove(find)
                liveDataRoomList.add(0, find)
            }
            // The kept room is used only once; later rebuilds keep plain order unless keepRoom is
            // called again.
            keepRoom(-1)
        } else {
            liveDataRoomList.clear()
            liveDataRoomList.addAll(liveDataRoomListRaw)
        }
        liveDataRoom.setValueIfActive(liveDataRoomList)
    }

    override fun isSendMore(): Boolean {
        return sendMore
    }

    override fun getLastPager(): Boolean {
        return lastPage
    }

    override fun loopRoomDatas() {
        // Once the last page is loaded, the raw list is appended again, so the shown list repeats
        // for endless scrolling.
        if (lastPage && !FP.isEmpty(liveDataRoom.value)) {
            sendMore = true
            val list = ArrayList<PkxdRoomPage.RoomPageInfo>(liveDataRoomListRaw)
            liveDataRoomList.addAll(list)
            if (!FP.isEmpty(liveDataRoomList)) {
                liveDataRoom.postValueIfActive(liveDataRoomList)
            }
        }
    }
}
