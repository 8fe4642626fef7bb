/*
 * Loads the room's participant list and orders it by role. sendXhRoomLiveUserListReq suspends on
 * the participant request for the current room, converts the entries and sorts them. The sort uses
 * findRoleByUid to match each participant against the room role list held by the room common
 * logic.
 */
package com.duowan.makefriends.xunhuan.common.impl

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.api.IXhRoomLiveUserLogic
import com.duowan.makefriends.xunhuan.data.RoomRoleInfo
import com.duowan.makefriends.xunhuan.data.XhRoomParticipantInfo
import com.duowan.makefriends.xunhuan.data.toRoomRoleInfo
import com.duowan.makefriends.xunhuan.data.toXhRoomParticipantInfo
import com.duowan.makefriends.xunhuan.proto.FtsRoomLannoVo
import com.silencedut.hub_annotation.HubInject
import java.util.Collections
import java.util.Comparator

@HubInject(api = IXhRoomLiveUserLogic::class)
class XhRoomLiveUserLogicImpl : IXhRoomLiveUserLogic {

    private val roomLogic by lazy {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
    }

    override suspend fun sendXhRoomLiveUserListReq(offset: Int): MutableList<XhRoomParticipantInfo>? {
        // Without current room info, no request is sent and null is returned.
        val info = roomLogic.getRoomInfo() ?: return null
        // The offset is passed through unchanged, together with a fixed 200 and the room key.
        val result = FtsRoomLannoVo.instance.sendRoomParticipantRequest(offset, 200, info.key)
        // A nonzero result code gives null, while a successful reply without participant entries
        // gives an empty list.
        if (result.field1 != 0) return null

        val participants = result.field2?.participantInfos?.map { it.toXhRoomParticipantInfo() }?.toMutableList()
                ?: mutableListOf()
        // Sort by room role value first, then by user role value
        Collections.sort(participants, object : Comparator<XhRoomParticipantInfo?> {
            // Participants with a room role entry come before those without one. When both share a
            // room role, or neither has one, the lower participant role value comes first and a
            // null role goes last. Example: room role values 1 and 3 put the first ahead. Two
            // entries sharing a room role with participant roles 2 and 0 put the 0 first.
            override fun compare(p0: XhRoomParticipantInfo?, o2: XhRoomParticipantInfo?): Int {
                // Each comparison scans the room role list twice through findRoleByUid.
                val role = findRoleByUid(p0?.uid)
                val role2 = findRoleByUid(o2?.uid)
                return if ((role == null && role2 == null)
                        || (role != null && role2 != null && role.roomRole == role2.roomRole)) {
                    val privilege1 = p0?.role?.value
                    val privilege2 = o2?.role?.value
                    when {
                        privilege1 == null && privilege2 == null -> return 0
                        privilege1 == null -> return 1
                        privilege2 == null -> return -1
                        else -> return privilege1 - privilege2
                    }
                } else {
                    when {
                        role == null -> return 1
                        role2 == null -> return -1
                        else -> return role.roomRole.value - role2.roomRole.value
                    }
                }
            }
        })
        return participants
    }

    /**
     * Returns null for a null uid, an empty role list or a uid with no entry. Otherwise it returns
     * the first matching entry, converted.
     */
    override fun findRoleByUid(uid: Long?): RoomRoleInfo? {
        uid ?: return null
        val roleList = roomLogic.getRoomRoleInfos()
        if (roleList.isEmpty()) {
            return null
        }
        return roleList.firstOrNull { uid == it.getUid() }?.toRoomRoleInfo()
    }

    override fun onCreate() {

    }
}
