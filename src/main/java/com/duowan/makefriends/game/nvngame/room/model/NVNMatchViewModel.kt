/*
 * ViewModel for the NVN match and invite screen that holds the current group id and defers work
 * until a group exists. inviteUids and runWhenHasGroup call createGroup while groupId is empty,
 * and the onGroupCreate and onJoinGroup callbacks later flush the queued invites and action.
 * loadAllFriends takes one friends snapshot, marks current group members and publishes it into
 * allFriends. getBottomFriends and getDialogFriends derive cached lists from allFriends, and
 * onInviteTimes patches their flags in place. Pk ids collected from invites are handed to the game
 * fragment once a match result exists.
 */
package com.duowan.makefriends.game.nvngame.room.model

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi
import com.duowan.makefriends.game.nvngame.game.ui.NVNGameFragment
import com.duowan.makefriends.game.nvngame.room.api.INVNFriendsInviteLogic
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupCallback
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi
import com.duowan.makefriends.game.nvngame.room.api.INVNInviteCallback
import com.duowan.makefriends.game.nvngame.room.data.FriendInviteData
import com.duowan.makefriends.game.nvngame.room.data.FriendsInviteBottomData
import com.duowan.makefriends.game.nvngame.room.data.FriendsInviteDialogData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupMemberInfoData

class NVNMatchViewModel : BaseViewModel(), INVNGroupCallback.IJoinGroupCallback,
    INVNGroupCallback.INVNGroupCaptainLeaveCallback,
    INVNGroupCallback.INVNGroupCreateCallback, INVNInviteCallback.INVNInviteTimesCallback {

    /**
     * Last friends snapshot; markGroupMembers and leaveMember change its items in place.
     */
    var friendInviteList: List<FriendInviteData>? = null

    /**
     * Only one action is held, so a second runWhenHasGroup before the group exists replaces the
     * first.
     */
    private var pendingAction: Runnable? = null
    override fun onCreate() {
        Transfer.subscribe(this)
    }

    private val logger = SLoggerFactory.getLogger("NVNMatchViewModel")

    /**
     * A linked set, so a uid queued twice is invited once and in first-queued order.
     */
    private val pendingUids = linkedSetOf<Long>()

    private val game = Transfer.getImpl(IGame::class.java)

    private val groupLogic = Transfer.getImpl(INVNGroupLogicApi::class.java)
    var gameId: String = ""


    /**
     * Empty means no group, which hasGroup relies on; joinGroup sets it before the server answers
     * and a failed join clears it again.
     */
    var groupId: String = ""

    /**
     * Posts 3 when group creation fails and 1 after a failed join.
     */
    val resultState = SafeLiveData<Int>()


    /**
     * Callbacks pass an empty list only to flush the queue. Example: calling with [7, 8] and no
     * group queues both and creates a group; a successful onGroupCreate then sends invites to 7
     * and 8 and clears the set.
     */
    fun inviteUids(uidList: List<Long>) {
        pendingUids.addAll(uidList)
        if (pendingUids.isEmpty()) {
            return
        }
        if (hasGroup()) {
            pendingUids.forEach {
                // The returned pk id is kept per uid for showGameFragment; addPkId skips empty
                // ids.
                val pkId = game.sendIMGame(gameId, groupId, it, 1)
                addPkId(it, pkId)
            }
            pendingUids.clear()
        } else {
            createGroup()
        }
    }

    fun runWhenHasGroup(run: Runnable) {
        if (hasGroup()) {
            run.run()
        } else {
            pendingAction = run
            createGroup()
        }
    }

    private fun hasGroup() = groupId.isNotEmpty()

    fun createGroup() {
        groupLogic.createGroup(gameId)
    }

    /**
     * groupId is set before flushing so inviteUids sends instead of creating again, and invites go
     * out before the pending action runs. On failure the queued uids and action are kept.
     */
    override fun onGroupCreate(result: Int, groupId: String) {
        logger.info("[onGroupCreate] result: $result, groupId: $groupId")
        if (result == 0) {
            this.groupId = groupId
            inviteUids(emptyList())
            pendingAction?.run()
            pendingAction = null
        } else {
            resultState.postValue(3)
        }
    }

    fun joinGroup(groupId: String) {
        this.groupId = groupId
        groupLogic.joinGroup(groupId)
    }

    /**
     * Keyed by uid, so a later invite to the same uid overwrites its pk id while keeping its
     * original position.
     */
    private val pkIds = linkedMapOf<Long, String>()

    fun addPkId(uid: Long, pkId: String) {
        if (pkId.isNotEmpty()) {
            pkIds[uid] = pkId
        }
    }

    /**
     * On success the queued invites go to the joined group.
     */
    override fun onJoinGroup(result: Int) {
        if (result == 0) {
            inviteUids(emptyList())
        } else {
            groupId = ""
            showJoinError(result)
        }

    }

    // error codes returned when joining a group fails
    private fun showJoinError(code: Int) {
        // Codes 9703 and 9704 share one message and unknown codes get the generic one; resultState
        // 1 is posted after every message.
        when (code) {
            9701 -> {
                ToastUtil.showStringResToast(R.string.game_group_full)
            }
            9702 -> {
                ToastUtil.showStringResToast(R.string.game_group_not_exit)
            }
            9703, 9704 -> {
                ToastUtil.showStringResToast(R.string.game_group_gaming)
            }

            else -> ToastUtil.showStringResToast(R.string.game_group_other_error)

        }
        resultState.postValue(1)
    }

    override fun onGroupCaptainLeave(groupId: String) {
        ToastUtil.showStringResToast(R.string.game_group_captain_leave)
    }

    fun joinLastGroup() {
        groupLogic.joinLastGroup()
    }

    fun leaveGroup() {
        Transfer.getImpl(INVNGroupLogicApi::class.java).leaveGroup()
    }

    fun leaveGroupForGame() {
        Transfer.getImpl(INVNGroupLogicApi::class.java).leaveGroupForGame()
    }

    private var bottomFriends = SafeLiveData<List<FriendsInviteBottomData>>()
    private var dialogFriends = SafeLiveData<List<FriendsInviteDialogData>>()
    private var allFriends = SafeLiveData<List<FriendInviteData>>()

    /**
     * Once filled, the cached list is returned as is. Otherwise it is built on each allFriends
     * change while the fragment is active: online friends only, followed by three fixed entries
     * whose count field holds a drawable resource id.
     */
    fun getBottomFriends(fragment: Fragment): SafeLiveData<List<FriendsInviteBottomData>> {
        logger.info("getBottomFriends")
        if (bottomFriends.value != null) {
            return bottomFriends
        }
        loadAllFriends().observe(fragment, Observer {
            val list = mutableListOf<FriendsInviteBottomData>()
            it?.forEach {
                if (it.isOnline) {
                    val bottomData = FriendsInviteBottomData()
                    bottomData.uid = it.uid
                    bottomData.isInvited = it.isInvited
                    bottomData.isGaming = it.isGaming
                    list.add(bottomData)
                }
            }
            // Added after the friends loop, so these are always the last three items.
            val fromKxd = FriendsInviteBottomData()
            fromKxd.title = "开心斗好友"
            fromKxd.count = R.drawable.game_nvn_kxd_friends_icon

            val fromQQ = FriendsInviteBottomData()
            fromQQ.title = "QQ好友"
            fromQQ.count = R.drawable.game_nvn_qq_friends_icon

            val fromWeChat = FriendsInviteBottomData()
            fromWeChat.title = "微信好友"
            fromWeChat.count = R.drawable.game_nvn_wechat_friends_icon
            list.add(fromKxd)
            list.add(fromQQ)
            list.add(fromWeChat)
            bottomFriends.value = list

        })
        return bottomFriends

    }

    /**
     * Dialog count values are 1 for online and idle, 2 for online and gaming, and 3 for offline.
     * Example: A offline and B online gaming gives [B(2), A(3)].
     */
    fun getDialogFriends(fragment: Fragment): SafeLiveData<List<FriendsInviteDialogData>> {
        logger.info("getDialogFriends")
        if (dialogFriends.value != null) {
            return dialogFriends
        }
        loadAllFriends().observe(fragment, Observer {
            val list = mutableListOf<FriendsInviteDialogData>()
            // online friends first, then offline ones
            it?.forEach {
                val bottomData = FriendsInviteDialogData()
                bottomData.uid = it.uid
                if (it.isOnline) {
                    bottomData.count = if (it.isGaming) {
                        2
                    } else {
                        1
                    }
                    bottomData.isSelected = it.isInvited
                    list.add(bottomData)
                }
            }
            it?.forEach {
                val bottomData = FriendsInviteDialogData()
                bottomData.uid = it.uid
                if (!it.isOnline) {
                    bottomData.count = 3
                    bottomData.isSelected = it.isInvited
                    list.add(bottomData)
                }
            }
            dialogFriends.value = list

        })
        return dialogFriends
    }

    /**
     * Items are changed in place and the same list is posted again, so observers fire even though
     * the reference is unchanged.
     */
    override fun onInviteTimes(uid: Long, isInvited: Boolean) {
        logger.info("onInviteTimes uid:$uid, isInvited:$isInvited")
        bottomFriends.value?.forEach {
            if (it.uid == uid) {
                it.isInvited = isInvited
            }
        }
        bottomFriends.postValue(bottomFriends.value)

        dialogFriends.value?.forEach {
            if (it.uid == uid) {
                it.isSelected = isInvited
            }
        }
        dialogFriends.postValue(dialogFriends.value)

    }

    /**
     * Resets a departed member to an online, uninvited, idle friend and stops its beat. Assigning
     * the value to itself notifies observers.
     */
    fun leaveMember(member: GroupMemberInfoData) {
        logger.info("leaveMember")
        allFriends.value?.forEach {
            if (it.uid == member.uid) {
                it.isOnline = true
                it.isInvited = false
                it.isGaming = false
                Transfer.getImpl(INVNFriendsInviteLogic::class.java).stopUidBeat(it.uid)
            }
        }
        allFriends.value = allFriends.value
    }

    /**
     * The observer removes itself on its first callback, so each call takes one snapshot.
     * allFriends is returned at once and filled when that snapshot arrives.
     */
    fun loadAllFriends(): SafeLiveData<List<FriendInviteData>> {
        Transfer.getImpl(INVNFriendsInviteLogic::class.java).getFriends().observeForever(object : Observer<List<FriendInviteData>> {
            override fun onChanged(t: List<FriendInviteData>?) {
                Transfer.getImpl(INVNFriendsInviteLogic::class.java).getFriends().removeObserver(this)
                logger.info("getAllFriends size:${t?.size}")
                friendInviteList = t
                markGroupMembers(Transfer.getImpl(INVNGroupLogicApi::class.java).getGroupData().members.value)
            }
        })
        return allFriends
    }

    /**
     * Each friend who is a group member is marked online, invited and gaming and has its beat
     * stopped. With no members or no friends, the list is published unchanged, possibly as null.
     */
    fun markGroupMembers(members: List<GroupMemberInfoData>?) {
        if (members == null || members.isEmpty() || friendInviteList == null || friendInviteList!!.isEmpty()) {
            allFriends.value = friendInviteList
            return
        }
        members!!.forEach { groupMember ->
            val friends = friendInviteList ?: return@forEach
            for (friend in friends) {
                if (friend.uid == groupMember.uid) {
                    friend.isOnline = true
                    friend.isInvited = true
                    friend.isGaming = true
                    Transfer.getImpl(INVNFriendsInviteLogic::class.java).stopUidBeat(friend.uid)
                    // Stops at the first friend with that uid, so a duplicate uid further on is
                    // left unmarked.
                    break
                }
            }
        }
        allFriends.value = friendInviteList
    }

    /**
     * Opens only when the match logic has a result for the own uid. Pk ids are passed in invite
     * order and then cleared, so the next match starts empty.
     */
    fun showGameFragment(support: IFragmentSupport) {
        val matchLogic = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNMatchLogic()
        val matchResultUserData = matchLogic.getMatchResultUserData(Transfer.getImpl(ILogin::class.java).myUid)
        if (matchResultUserData != null) {
            NVNGameFragment.start(support, gameId, matchResultUserData.gameUrl, pkIds.values.toList())
            pkIds.clear()
        }
    }

    fun showCancelToast() {
        val cancelUser = Transfer.getImpl(INVNGameLogicApi::class.java).getNVNMatchLogic().getCancelUser()
        // The toast shows only when the canceller's user info is already loaded; otherwise nothing
        // is shown.
        val userInfo = Transfer.getImpl(IPersonal::class.java).getUserInfo(cancelUser).value
        if (userInfo != null) {
            ToastUtil.showCenteredToast("${userInfo.nickname}取消了匹配")
        }
    }

}
