/*
 * Backs a dialog that shows one user's profile details and offers seat controls. Registering in
 * onCreate lets the Transfer callbacks reach this object. Each callback then copies its result
 * into a SafeLiveData field that the dialog observes. The seat methods send requests through
 * IXhRoomCommonLogic, and the mute and allow-voice methods report success through
 * speakStatusUpate. initAvatarFramePrivilege runs two lookups one after the other in a coroutine
 * and publishes the growth info and then the frame URL.
 */
package com.duowan.makefriends.xunhuan.common.ui.viewmmodel

import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhFtsPluginCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomTemplateCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.xunhuan.data.ActionCharmInfo
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.kt.DataObject3
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.RoomSeatUserInfo

import net.lannovo.launchCoroutine

/**
 * Implements the follow, follow-count, flower, guest-charm and board callbacks, so one instance
 * takes the results of every request the dialog makes.
 */
class XhPersonInfoDialogViewMoel : BaseViewModel(), IAttentionCallback.IFollowsStatusCallback,
    IAttentionCallback.INumCallback, IXhFtsPluginCallback.IFlowerCallback,
    IXhRoomTemplateCallback.IGuestCharmCallback, XhBoardCallback.XhSingleBoardInfoCallBack {

    companion object {
        private const val TAG = "XhPersonInfoDialogViewMoel"
        val typeCodeB = 24
        val typeCodeA = 23
        /** Flower result codes (FlowerStatus.flowerState): no flower left, or sent to oneself. */
        const val FLOWER_NOT_ENOUGH = 2
        /**
         * Compared by callers against FlowerStatus values; this class only forwards the status and
         * never checks these codes itself.
         */
        const val FLOWER_SEND_SELF = 3
    }

    /**
     * Holds the target uid, the flower count and the status of the latest send, in that order.
     */
    private val flowerSendLiveData = SafeLiveData<DataObject3<Long, Int, FlowerStatus>>()

    /**
     * 送花状态变化
     */
    val flowerStatusLiveData = SafeLiveData<FlowerStatus>()
    /**
     * Set by onGetBoardInfo, and only for the board type and period it accepts.
     */
    val boardUserInfoLiveData = SafeLiveData<BoardUserInfo>()

    /**
     * uid，关注数和粉丝数
     */
    val attentionNumLiveData = SafeLiveData<DataObject3<Long, Long, Long>>()

    /**
     * uid，是否关注
     */
    val followStatusLiveData = SafeLiveData<DataObject2<Long, Boolean>>()
    /**
     * Replaced as a whole list on each callback, with no merging of earlier lists.
     */
    val guestCharmLiveData = SafeLiveData<ArrayList<ActionCharmInfo>>()
    /**
     * Published before the avatar-frame lookup continues, so it is set even when no frame URL
     * follows.
     */
    val userGrownInfoLiveData = SafeLiveData<XhUserGrownInfo>()

    /**
     * Lazy, so this holder is built on first access, whether from the dialog or from
     * initAvatarFramePrivilege.
     */
    val avatarFrameUrl by lazy { SafeLiveData<String>() }

    /**
     * 观察麦位状态 -- 是否发言 --
     */
    val speakStatusUpate by lazy { SafeLiveData<Boolean>() }

    /**
     * Needed before any callback can arrive; without it none of the LiveData fields below get
     * values.
     */
    override fun onCreate() {
        Transfer.register(this)
    }

    /**
     * Posts both the full send record and the bare status, so observers of flowerStatusLiveData
     * see sends as well as status queries.
     */
    override fun onSendFlower(toUid: Long, flowerCount: Int, flowerStatus: FlowerStatus) {
        flowerSendLiveData.value = DataObject3(toUid, flowerCount, flowerStatus)
        flowerStatusLiveData.value = flowerStatus
    }

    override fun onGetFlowerStatus(flowerStatus: FlowerStatus) {
        flowerStatusLiveData.value = flowerStatus
    }

    override fun onPSendFlowerBroadcast(fromUid: Long, toUid: Long, flowerCount: Int, isBig: Boolean) {
        TODO("调用送花动画")
    }

    override fun onGetBoardInfo(info: BoardUserInfo, boardType: Int, boardPriodType: Int) {
        // Board info of any other type or period is dropped, which leaves the last accepted value
        // in place.
        if (boardType == BoardUserInfo.getBoardTypeOne() && boardPriodType == BoardUserInfo.getPeriodTypeOne()){
            boardUserInfoLiveData.value = info
        }
    }

    override fun onAttentionNum(targetUid: Long, followNum: Long, fansNum: Long) {
        SLog.info(
            TAG,
            "onAttentionNum: targetUid:$targetUid followNum:$followNum fansNum:$fansNum"
        )
        // Emitted for any uid, so an observer must compare the first value with the uid it shows.
        attentionNumLiveData.value = DataObject3(targetUid, followNum, fansNum)
    }

    override fun onChangedStatus(uid: Long, opType: Int, success: Boolean) {
        // opType 1 marks the user as followed and 2 as unfollowed. A failed operation, or any
        // other opType, leaves followStatusLiveData unchanged.
        if (opType == 1) {
            if (success) {
                followStatusLiveData.value = DataObject2(uid, true)
            }
        } else if (opType == 2) {
            if (success) {
                followStatusLiveData.value = DataObject2(uid, false)
            }
        }
        // Runs even after a failure, so the follow and fan counts refresh through onAttentionNum
        // in every case.
        Transfer.getImpl(IAttention::class.java).getAttentionNum(uid)
    }

    override fun onCheckFollowed(uid: Long, isFollowed: Boolean) {
        followStatusLiveData.value = DataObject2(uid, isFollowed)
    }

    override fun onGetGuestCharm(infos: ArrayList<ActionCharmInfo>) {
        guestCharmLiveData.value = infos
    }

    /**
     * Looks up the growth info for one uid and then resolves its matching new privilege into a
     * frame URL. Each missing step ends the coroutine early, so avatarFrameUrl keeps its old
     * value.
     */
    fun initAvatarFramePrivilege(uid: Long) {
        launchCoroutine {
            val xhInfo = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(uid))
            // A null or empty result publishes nothing at all; only the first entry is used.
            if (xhInfo != null && xhInfo.isNotEmpty()) {
                val data = xhInfo[0]
                userGrownInfoLiveData.value = data
                if (data.newPrivilegeIdList.isEmpty()) {
                    return@launchCoroutine

                }
                // 拿到新特权的成长任务ID，去查特权详情
                val nextLevelInfo = data.newPrivilegeIdList.firstOrNull { it.typeId == 10010L }
                // Stops when no new privilege has typeId 10010; the other privileges are not
                // looked up.
                if (nextLevelInfo == null) {
                    return@launchCoroutine
                }
                val privilegeInfo = Transfer.getImpl(IXhPrivilegeApi::class.java)
                    .getPrivilegeById(
                        nextLevelInfo.typeId,
                        nextLevelInfo.subType
                    )
                if (privilegeInfo == null) {
                    return@launchCoroutine
                }
                // The privilege's extendContent is published as the avatar frame URL.
                avatarFrameUrl.value = privilegeInfo.extendContent
            }
        }
    }

    /**
     * 允许发言
     */
    fun allowSeatVoice(seatId: Int, uid: Long, seatInfo: RoomSeatUserInfo) {
        // The third argument is 0 for an open seat and 1 for a closed one, so an open seat sends
        // (seatId, true, 0). The result of this call is ignored; only the user-status call below
        // updates speakStatusUpate.
        Transfer.getImpl(IXhRoomCommonLogic::class.java).settingSeatVoice(
            seatId,
            true,
            if (seatInfo.isSeatOpen) {
                0
            } else {
                1
            }
        ) { _, _ ->
        }
        // 允许发言操作
        Transfer.getImpl(IXhRoomCommonLogic::class.java).sendSeatUserStatusChange(
            uid,
            0
        ) { isSuccess, _ ->
            speakStatusUpate.value = isSuccess

        }

    }

    /**
     * 禁麦
     */
    fun muteSeat(seatId: Int, uid: Long, seatInfo: RoomSeatUserInfo) {
        // Same as allowSeatVoice but with voice set to false and status 1. Here, too,
        // speakStatusUpate reflects only the user-status request.
        Transfer.getImpl(IXhRoomCommonLogic::class.java).settingSeatVoice(
            seatId,
            false,
            if (seatInfo.isSeatOpen) {
                0
            } else {
                1
            }
        ) { _, _ ->
        }
        // 禁麦操作
        Transfer.getImpl(IXhRoomCommonLogic::class.java).sendSeatUserStatusChange(
            uid,
            1
        ) { isSuccess, _ ->
            speakStatusUpate.value = isSuccess

        }
    }

    /**
     * Passes false to openOrCloseSeat and ignores the callback, so the dialog gets no result from
     * this call.
     */
    fun closeSeat(seatId: Int) {
        Transfer.getImpl(IXhRoomCommonLogic::class.java)
            .openOrCloseSeat(seatId, false) { _, _ -> }
    }
}
