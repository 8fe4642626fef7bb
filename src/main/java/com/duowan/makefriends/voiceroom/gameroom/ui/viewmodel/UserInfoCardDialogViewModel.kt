/*
 * Drives a user info card dialog for one target uid: it tracks whether the current user follows
 * that uid and exposes mute, friend, chat and profile actions. setUid stores the uid and starts a
 * follow check. The answer reaches onCheckFollowed, because onCreate subscribed this object, and
 * it fills mHasFollowStatus. changeFollowStatus refuses to act until that value exists.
 * onChangedStatus then records the result of a follow or unfollow. Callbacks for any other uid are
 * ignored, and mCloseListener tells the dialog to close.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.viewmodel

import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ColdTimer
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.api.IRoomMuteLogic
import com.duowan.makefriends.voiceroom.common.statics.VoiceRoomCommonStatics
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomOpenOutsideCallback
import com.duowan.makefriends.voiceroom.gameroom.data.FriendsStatus

class UserInfoCardDialogViewModel : BaseViewModel(), IAttentionCallback.IFollowsStatusCallback {
    /**
     * Stays 0 until setUid is called; every follow callback is compared against it.
     */
    private var uid: Long = 0
    private val logger = SLoggerFactory.getLogger("UserInfoCardDialogViewModel")
    val mHasFollowStatus: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }
    val mCloseListener: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }
    /**
     * Throttles follow taps. checkInterval returning true means the tap came too soon and is
     * dropped.
     */
    val mFollowColdTime: ColdTimer by lazy { ColdTimer(500) }
    private val muteLogic by lazy { Transfer.getImpl(IRoomMuteLogic::class.java) }

    override fun onCreate() {
        // Without this subscription, onCheckFollowed and onChangedStatus would never fire, and
        // mHasFollowStatus would stay null.
        Transfer.subscribe(this)
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun setUid(uid: Long) {
        this.uid = uid
        // Refreshes the follow status whenever the target changes, so the dialog never shows the
        // previous user's state.
        checkFollowStatus()
    }

    fun fetchUserInfo(uid: Long): SafeLiveData<UserInfo> {
        return Transfer.getImpl(IPersonal::class.java).getUserInfo(uid)
    }

    /**
     * True only when the current user owns the room and the target is someone else. For example,
     * an owner viewing their own card gets false.
     */
    fun canManageUser(uid: Long): Boolean {
        val isSelf = Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()
                && uid != Transfer.getImpl(ILogin::class.java).myUid
        return isSelf
    }

    fun isUidMuted(uid: Long): Boolean {
        return muteLogic.isUidMute(uid)
    }

    fun muteUser(uid: Long) {
        muteLogic.muteUid(uid)
    }

    fun unmuteUser(uid: Long) {
        muteLogic.unMuteUid(uid)
    }

    fun openUserInfo(uid: Long) {
        Transfer.getImpl(IRoomLogic::class.java).openUserInfoFragment(uid)
    }

    fun isRoomOwner() = Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()


    /**
     * The order of checks decides the result: self first, then friend, then a pending request. For
     * example, a friend who was also sent a request earlier still reports FRIEND.
     */
    fun getFriendsStatus(uid: Long) = when {
        uid == Transfer.getImpl(ILogin::class.java).myUid -> FriendsStatus.SLEF
        Transfer.getImpl(IFriend::class.java).isFriend(uid) -> FriendsStatus.FRIEND
        Transfer.getImpl(IFriend::class.java).hadSendAddRequestBefore(uid) -> FriendsStatus.UNAPPROVAL
        else -> FriendsStatus.UNFRIEND
    }

    fun addFriend(uid: Long) {
        Transfer.getImpl(IFriend::class.java).addFriend(uid, 0)
    }

    fun openChat(uid: Long) {
        Transfer.getDispatcher(RoomOpenOutsideCallback.OpenImChatFragmentCallback::class.java).openChat(uid)
    }

    fun checkFollowStatus() {
        Transfer.getImpl(IAttention::class.java).checkFollowed(uid)
    }

    fun changeFollowStatus() {
        // Null means the check has not answered yet, so there is no way to tell whether to follow
        // or unfollow.
        if (mHasFollowStatus.safeGetValue() == null) {
            logger.info("changeFollowStatus has follow is null")
            return
        }
        if (mFollowColdTime.checkInterval()) {
            logger.info("click follow too often")
            return
        }
        // 1: follow, 2: unfollow
        Transfer.getImpl(IAttention::class.java).changeAttentionStatus(3, uid, if (mHasFollowStatus.safeGetValue() == false) {
            1
        } else {
            2
        })
        // The report sends template + 1 and, when the template is -1, an owner uid of 0. For
        // example, template -1 gives 0 and 0L. The follow/unfollow label is read before the
        // callback changes the state, so it matches the request that was sent.
        val roomTemplate = Transfer.getImpl(IRoomLogic::class.java).template()
        VoiceRoomCommonStatics.instance.getFollowAndFansReport().report("1"
                , uid
                , roomTemplate + 1
                , if (roomTemplate == -1) 0L else Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid(), if (mHasFollowStatus.safeGetValue() == false) { "follow" } else { "unfollow" })
    }

    override fun onCheckFollowed(uid: Long, isFollowed: Boolean) {
        if (uid != this.uid) {
            return
        }
        // A check result for a stale uid was already filtered out above, so only the current
        // target's state is published.
        mHasFollowStatus.safePostValue(isFollowed)
    }

    override fun onChangedStatus(uid: Long, opType: Int, success: Boolean) {
        if (uid != this.uid || !success) {
            return
        }
        // Only successful changes are recorded. An opType of 1 becomes true, and any other opType
        // becomes false.
        mHasFollowStatus.safePostValue(opType == 1)
        if (opType == 1) {
            ToastUtil.show6("\u5df2\u5173\u6ce8")
        }
    }

    /**
     * Posts true so the observing dialog dismisses itself.
     */
    fun requestClose() {
        mCloseListener.safePostValue(true)
    }
}
