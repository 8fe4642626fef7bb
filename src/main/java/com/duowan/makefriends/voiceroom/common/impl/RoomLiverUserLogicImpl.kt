/*
 * Polls the current room's live-user list and fetches further pages on request, both through
 * KxdRoomDispather.getLiveUserList. Polling runs on a SafeDispatchHandler and reposts itself until
 * stopped or until no room is set. Paging responses go to separate callbacks from poll results.
 * Both paths store the server's total count in maxOffset, and the paging path uses it to decide
 * when to report the end.
 */
package com.duowan.makefriends.voiceroom.common.impl

import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.SafeDispatchHandler
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.voiceroom.common.api.IRoomLiveUserLogic
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLiveUserCallback
import com.duowan.makefriends.voiceroom.gameroom.data.LiveUserData
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

@HubInject(api = [IRoomLiveUserLogic::class])
class RoomLiverUserLogicImpl : IRoomLiveUserLogic {
    private val handler: SafeDispatchHandler by lazy {  SafeDispatchHandler()}
    private val roomLogic: IRoomLogic by lazy { Transfer.getImpl(IRoomLogic::class.java) }
    /**
     * Holds the total count from the latest response of either path. It starts at 0, so before any
     * reply, a page request with an offset above 0 ends at once.
     */
    private var maxOffset: Long = 0
    override fun onCreate() {
    }

    override fun startPollingGameRoomLiveUserList() {
        handler.post(pollRunnable)
    }

    override fun stopPollingGameRoomLiveUserList() {
        handler.removeCallbacks(pollRunnable)
    }

    // Fetches the first page of live users and reschedules itself every 30 seconds
    private val pollRunnable: Runnable by lazy { Runnable {
        // Dropping any pending copy first keeps a single schedule, even if
        // startPollingGameRoomLiveUserList was called more than once.
        handler.removeCallbacks(pollRunnable)
        // Returning here skips the postDelayed below, so polling stops until it is started again.
        if (roomLogic.getCurrentRoomId() == 0L) {
            return@Runnable
        }
        // Always asks for the first 10 entries, and the result goes to the update callback, not
        // the paging callbacks.
        KxdRoomDispather.instance.getLiveUserList(roomLogic.getCurrentRoomId(), 0, 10, object : ProtoReceiver<LiveUserData> {
            override fun onProto(result: LiveUserData) {
                onLiveUserData(result)
            }

            fun onLiveUserData(data: LiveUserData) {
                maxOffset = data.count
                val callback = Transfer.getDispatcher(RoomLiveUserCallback.RoomLiveUserUpdateCallback::class.java)
                callback.onLiveUserUpdate(data)
            }
        })
        handler.postDelayed(pollRunnable, 30 * 1000)
    } }

    override fun sendGameRoomLiveUserListReq(offset: Long, limit: Long) {
        // With a stored count of 25, offset 30 ends without a request, while offset 25 still sends
        // one.
        if (offset > maxOffset) {
            val callback = Transfer.getDispatcher(RoomLiveUserCallback.ReqRoomLiveUserEndCallback::class.java)
            callback.onEnd()
            return
        }
        KxdRoomDispather.instance.getLiveUserList(roomLogic.getCurrentRoomId(), offset, limit, object : ProtoReceiver<LiveUserData> {
            override fun onProto(result: LiveUserData) {
                onLiveUserData(result)
            }

            fun onLiveUserData(data: LiveUserData) {
                maxOffset = data.count
                val callback = Transfer.getDispatcher(RoomLiveUserCallback.ReqRoomLiveUserRespCallback::class.java)
                callback.onResp(data.list, data.count)

                // A short page marks the end: with limit 10 and 4 entries returned, onResp fires
                // and then onEnd.
                if (data.list.size < limit) {
                    val callback = Transfer.getDispatcher(RoomLiveUserCallback.ReqRoomLiveUserEndCallback::class.java)
                    callback.onEnd()
                }
            }
        })
    }

}
