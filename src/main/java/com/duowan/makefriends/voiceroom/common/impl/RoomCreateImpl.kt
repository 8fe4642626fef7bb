/*
 * Fetches the user's room-creation permission and existing rooms, creates rooms and decides
 * between joining and creating, and reports each result through Transfer dispatchers.
 * canCreateRoom caches its reply in roomCreateInfo, and createOrJoinRoom later searches that
 * cache, so the permission fetch should finish before a join-or-create decision. createRoom is
 * throttled by a timed flag. A successful create arms a one-shot flag that showInfoDialog
 * consumes.
 */
package com.duowan.makefriends.voiceroom.common.impl

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks
import com.duowan.makefriends.common.provider.voiceroom.data.RoomCreateInfo
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.voiceroom.common.api.IRoomCreate
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather
import com.silencedut.hub_annotation.HubInject
import com.silencedut.taskscheduler.TaskScheduler
import net.lannovo.ProtoReceiver

@HubInject(api = IRoomCreate::class)
class RoomCreateImpl: IRoomCreate {

    private val logger = SLoggerFactory.getLogger("RoomCreateImpl")

    /**
     * One-shot flag: set after a successful create and cleared by the first showInfoDialog read.
     */
    private var shouldShowInfoDialog = false

    /**
     * Holds the latest permission reply from canCreateRoom. createOrJoinRoom searches its
     * roomInfos, so it only reflects the most recent fetch.
     */
    var roomCreateInfo = RoomCreateInfo()

    /**
     * Guards createRoom against repeat calls. A timer clears it 500 ms after each accepted call,
     * not when the reply arrives.
     */
    private var creating = false

    override fun onCreate() {
    }

    override fun canCreateRoom() {
        logger.info("canCreateRoom")
        KxdRoomDispather.instance.sendGetRoomAndPermissionReq(object : ProtoReceiver<RoomCreateInfo> {
            override fun onProto(o: RoomCreateInfo?) {
                // The reply is stored before the callback is dispatched, so listeners that call
                // createOrJoinRoom already see the new room list.
                val roomInfo = o as RoomCreateInfo
                roomCreateInfo = roomInfo
                Transfer.getDispatcher(RoomCallbacks.RoomPermissionCreateCallback::class.java)
                        .roomPermissionCreateCallback(roomInfo)
            }
        })
    }

    override fun createRoom(roomType: Long, title: String) {
        // A second call within 500 ms of an accepted one is dropped. For example, calls at 0 ms
        // and 300 ms send one request, and a call at 600 ms sends another.
        if(creating) {
            logger.info("is create")
            return
        }
        creating = true
        TaskScheduler.getMainHandler().postDelayed(Runnable {
            creating = false
        }, 500)
        KxdRoomDispather.instance.sendCreateRoomReq(roomType, title, object : ProtoReceiver<RoomInfo> {
            override fun onProto(o: RoomInfo?) {
                val roomInfo = o as RoomInfo
                logger.info("createRoom $roomInfo")
                val callbackManager = Transfer.getDispatcher(RoomCallbacks.RoomCreateCallback::class.java)
                callbackManager.roomCreateCallback(roomInfo)
                // This is armed after the create callbacks have run, so the next showInfoDialog
                // call can return true.
                setShouldShowInfoDialog(true)
            }
        })
    }

    override fun updateRoomInfo(roomId: Long, title: String, roomType: Long) {
        KxdRoomDispather.instance.sendUpdateRoomInfoReq(roomId, title, roomType)
    }

    override fun showInfoDialog(): Boolean {
        // Reading consumes the flag whether or not the user is the owner. After a create, the
        // first call returns isRoomOwner() and the second returns false.
        return if(shouldShowInfoDialog) {
            shouldShowInfoDialog = false
            Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()
        } else {
            false
        }
    }


    override fun setShouldShowInfoDialog(shouldShowInfoDialog: Boolean) {
        this.shouldShowInfoDialog = shouldShowInfoDialog
    }

    override fun createOrJoinRoom(roomType: Long) {
        var shouldJoin = false
        var p: RoomInfo? = null
        // The first room whose type matches wins. shouldJoin is set only together with p, so p is
        // non-null when joining.
        for (entry in roomCreateInfo.roomInfos) {
            if(entry.roomType == roomType) {
                shouldJoin = true
                p = entry
                break
            }
        }
        if(shouldJoin) {
            Transfer.getDispatcher(RoomCallbacks.RoomJoinCallback::class.java).roomJoinCallback(p!!)
        } else {
            // The room name is the user's nickname followed by a fixed suffix. Creation goes
            // through IVoiceRoomProvider rather than calling this class's createRoom directly.
            val createName = Transfer.getImpl(IPersonal::class.java).getMyUserInfo()?.value?.nickname + "的小房间"
            Transfer.getImpl(IVoiceRoomProvider::class.java).createRoom(roomType, createName)
        }
    }

}
