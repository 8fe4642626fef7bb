/*
 * Keeps a paged list of the users in the current voice room and publishes it to a LiveData, with
 * each user's growth and profile data attached. loadMore asks the room live-user logic for the
 * next page of 100, using the number of uids collected so far as the offset. The answer arrives in
 * onResp, which merges the uids, reopens loading and rebuilds the whole list. onEnd stops further
 * requests until refresh, which runs when the fragment is selected, clears the collected uids and
 * starts again from offset zero.
 */
package com.duowan.makefriends.voiceroom.common.ui.viewmodel

import net.lannovo.launchCoroutine

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.xunhuan.callback.LiveUserCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.api.IRoomLiveUserLogic
import com.duowan.makefriends.voiceroom.common.data.KxdRoomLiveUserInfo
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLiveUserCallback
import com.silencedut.taskscheduler.TaskScheduler
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.launch

class VrLiveUserListFragmentViewModel : BaseViewModel(),
        LiveUserCallback.LiveUserFragmentSeletedCallback,
        RoomLiveUserCallback.ReqRoomLiveUserEndCallback,
        RoomLiveUserCallback.ReqRoomLiveUserRespCallback {


    /**
     * Set by onEnd and cleared only by resetState; while it is true, loadMore sends nothing.
     */
    private var ended = false

    private val logger: SLogger = SLoggerFactory.getLogger("VrLiveUserListFragmentViewModel")

    override fun onCreate() {

    }

    val listDataListener: SafeLiveData<List<KxdRoomLiveUserInfo>> by lazy {
        SafeLiveData<List<KxdRoomLiveUserInfo>>()
    }

    /**
     * Every uid received since the last reset, plus a locally added owner. Each response fetches
     * details for the whole set, so each published list covers all pages so far.
     */
    private val uidSet: MutableSet<Long> = mutableSetOf()

    /**
     * Nonzero only while the owner was added on the first response and no server page has yet
     * contained that uid.
     */
    private var localOwnerUid = 0L

    override fun onResp(list: List<Long>, count: Long) {
        canLoad = true
        val roomLogic = Transfer.getImpl(IRoomLogic::class.java)
        // The owner is inserted only when the set is still empty, which is the first response
        // after a reset, and only if the owner is present.
        if (uidSet.isEmpty() && roomLogic.roomOwnerInRoom() && roomLogic.roomOwnerUid() != 0L) {
            localOwnerUid = Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
            uidSet.add(localOwnerUid)
        }
        // Because this is a set, uids repeated across pages are kept once. Its size, less a locally
        // added owner, is the offset for the next request.
        uidSet.addAll(list)
        // For owner 5 and a first page [1,2,3], the set is {5,1,2,3} and the next offset is 3. If
        // a later page holds 5, this is cleared and the set size alone is the offset.
        if (localOwnerUid != 0L && list.contains(localOwnerUid)) {
            localOwnerUid = 0L
        }
        launchCoroutine {
            val result = mutableMapOf<Long, KxdRoomLiveUserInfo>()
            val p = Transfer.getImpl(IXhPrivilegeApi::class.java)
            // Growth info is requested for every collected uid, not just this page.
            val grownInfoList = p.getGrownInfo(uidSet.toList())
            if (grownInfoList !== null) {
                for (grownInfo in grownInfoList) {
                    val liveUserInfo = KxdRoomLiveUserInfo(null, grownInfo)
                    // the result map is only touched on the main thread
                    if (TaskScheduler.b()) {
                        result[grownInfo.uid] = liveUserInfo
                    } else {
                        TaskScheduler.b {
                            result[grownInfo.uid] = liveUserInfo
                        }
                    }
                }
            }
            // join makes the profile lookup finish before publishing. Entries with no matching
            // profile keep the null passed at construction.
            GlobalScope.launch {
                if (grownInfoList !== null) {
                    val userInfoList = personLogic.getListUserInfoInCoroutine(grownInfoList.map { info -> info.uid }, true)
                    if (userInfoList !== null) {
                        for (userInfo in userInfoList) {
                            if (TaskScheduler.b()) {
                                result[userInfo.uid]?.personInfo = userInfo
                            } else {
                                TaskScheduler.b {
                                    result[userInfo.uid]?.personInfo = userInfo
                                }
                            }
                        }
                    }
                }
            }.join()
            // Publishes a snapshot of the map's values. This is an empty list when no growth info
            // came back.
            if (TaskScheduler.b()) {
                listDataListener.setValueIfActive(result.values.toList())
            } else {
                TaskScheduler.b {
                    listDataListener.setValueIfActive(result.values.toList())
                }
            }
        }
    }

    override fun onEnd() {
        ended = true
        // Keeps canLoad false, so later loadMore calls return at once until refresh.
        canLoad = false
    }

    override fun onLiveUserFragmentSeleted() {
        refresh()
    }

    private val roomLogic by lazy {
        Transfer.getImpl(IRoomLogic::class.java)
    }
    private val personLogic by lazy {
        Transfer.getImpl(IPersonal::class.java)
    }

    private fun resetState() {
        uidSet.clear()
        localOwnerUid = 0L
        canLoad = true
        ended = false
    }

    fun getTemplate() = roomLogic.template()

    fun refresh() {
        // Resetting first makes the request start at offset zero and stops canLoad or ended from
        // blocking it.
        resetState()
        loadMore()
    }

    /**
     * Cleared when loadMore proceeds and set again by onResp or resetState, so a second loadMore
     * before a response does nothing.
     */
    private var canLoad = true
    fun loadMore() {
        if (!canLoad) {
            return
        }
        canLoad = false
        if (!ended) {
            // The offset excludes the locally added owner. For a set {5,1,2,3} with owner 5 still
            // pending, it sends 3.
            Transfer.getImpl(IRoomLiveUserLogic::class.java).sendGameRoomLiveUserListReq(uidSet.size.toLong() - (if (localOwnerUid != 0L) 1L else 0L), 100L)
        }
    }


}
