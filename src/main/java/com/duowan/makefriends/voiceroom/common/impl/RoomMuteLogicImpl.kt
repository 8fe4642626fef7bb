/*
 * Keeps a local set of muted user ids for the current room and answers isUidMute from it.
 * resetAndInit clears the set and refills it asynchronously from the server: the room owner gets
 * the room's mute list, and anyone else gets the result for their own uid. Local mute and unmute
 * calls, plus changes delivered to onChange, keep the set current. onCreate subscribes this object
 * through Transfer.
 */
package com.duowan.makefriends.voiceroom.common.impl

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.voiceroom.common.api.IRoomMuteLogic
import com.duowan.makefriends.voiceroom.common.dispather.KxdRoomDispather
import com.duowan.makefriends.voiceroom.gameroom.callback.UserMuteStatuesChangeCallback
import com.silencedut.hub_annotation.HubInject
import net.lannovo.ProtoReceiver

@HubInject(api = [IRoomMuteLogic::class])
class RoomMuteLogicImpl : IRoomMuteLogic, UserMuteStatuesChangeCallback {

    private val roomLogic: IRoomLogic by lazy { Transfer.getImpl(IRoomLogic::class.java) }
    private val mutedUids = HashSet<Long>()

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun resetAndInit() {
        // Clearing first removes ids left over from an earlier room. Because the reply adds ids
        // later, isUidMute returns false until it arrives.
        mutedUids.clear()
        if (roomLogic.isRoomOwner()) {
            KxdRoomDispather.instance.getRoomMuteList(roomLogic.getCurrentRoomId(), object : ProtoReceiver<Set<Long>> {

                override fun onProto(result: Set<Long>) {
                    onMuteList(result)
                }

                fun onMuteList(list: Set<Long>) {
                    mutedUids.addAll(list)
                }
            })
        } else {
            val currentRoomId = roomLogic.getCurrentRoomId()
            KxdRoomDispather.instance.getRoomMuteStatuesByUid(currentRoomId, Transfer.getImpl(ILogin::class.java).getMyUid(), object : ProtoReceiver<Set<Long>> {
                override fun onProto(result: Set<Long>) {
                    onMuteList(result)
                }

                fun onMuteList(list: Set<Long>) {
                    mutedUids.addAll(list)
                }
            })
        }
    }

    /**
     * The set changes before the request is sent, so isUidMute reflects the new state right away,
     * whatever the server later does.
     */
    override fun muteUid(uid: Long) {
        mutedUids.add(uid)
        KxdRoomDispather.instance.muteUser(uid, roomLogic.getCurrentRoomId())
    }

    override fun unMuteUid(uid: Long) {
        mutedUids.remove(uid)
        KxdRoomDispather.instance.unMuteUser(uid, roomLogic.getCurrentRoomId())
    }

    override fun isUidMute(uid: Long): Boolean {
        return mutedUids.contains(uid)
    }

    override fun onChange(uid: Long, mute: Boolean, notifyId: String?) {

        // Adding an existing id or removing an absent one leaves the set unchanged.
        if (mute) {
            mutedUids.add(uid)
        } else {
            mutedUids.remove(uid)
        }

        // Only a change to the local user's own mute state is acknowledged, and notifyId is passed
        // through as received, even when null.
        if (uid == Transfer.getImpl(ILogin::class.java).getMyUid()) {
            KxdRoomDispather.instance.sendUserMutedAck(uid, roomLogic.getCurrentRoomId(), mute, notifyId, null)
        }
    }

}
