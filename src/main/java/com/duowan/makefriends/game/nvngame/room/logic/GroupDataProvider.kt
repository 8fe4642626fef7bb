/*
 * Holds the client-side state of one group: its ids and titles, its member list, join, leave and
 * message notifications, and the shared group event. Each LiveData is built lazily on the first
 * read of its property. event2 hands out the event object taken from the INVNGroupEvent
 * implementation when the provider is constructed. isCaptain reads the current member list to
 * decide whether the logged-in user leads the group.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupEvent
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupRole
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupMemberInfoData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupSendMsgNotifyData

class GroupDataProvider {

    /**
     * Created on the first access of members, so a provider that never reads it never allocates
     * it.
     */
    private val membersLazy = lazy { SafeLiveData<MutableList<GroupMemberInfoData>?>() }
    val members: SafeLiveData<MutableList<GroupMemberInfoData>?> get() = membersLazy.value

    private val event = Transfer.getImpl(INVNGroupEvent::class.java).event
    val event2: SafeLiveData<EGroupEvent>
        get() = event

    var groupId: String? = null
    var groupTitle: String? = null
    var groupName: String? = null
    var eventId: Long? = 0L
    /**
     * The game the group plays (its GroupInfoData.gameId).
     */
    var groupGameId: String? = null
    /**
     * The group left for a game, which joinLastGroup joins again afterwards.
     */
    var lastGroupTitle: String? = null
    private val addMembersLazy = lazy { SafeLiveData<GroupMemberInfoData?>() }
    val addMembers: SafeLiveData<GroupMemberInfoData?> get() = addMembersLazy.value

    private val leaveMembersLazy = lazy { SafeLiveData<GroupMemberInfoData?>() }
    val leaveMembers: SafeLiveData<GroupMemberInfoData?> get() = leaveMembersLazy.value

    private val sendMsgNotifyLazy = lazy { SafeLiveData<GroupSendMsgNotifyData?>() }
    val sendMsgNotify: SafeLiveData<GroupSendMsgNotifyData?> get() = sendMsgNotifyLazy.value

    var timeoutMs: Long = 10L

    /**
     * Scans members for the entry whose uid matches the logged-in uid and returns whether that
     * entry's role is captain. The first match decides, and a null list or a missing uid gives
     * false.
     */
    fun isCaptain(): Boolean {
        members.value?.forEach {
            if (it.uid == Transfer.getImpl(ILogin::class.java).myUid) {
                if (it.role == EGroupRole.ERoleCaptain) return true
                return false
            }
        }
        return false
    }
}
