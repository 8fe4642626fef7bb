/*
 * Tracks which user holds a seat and fetches that user's avatar-frame URL in a coroutine,
 * publishing it through avatarFrameUrl for AvatarFrameView. joinSeat records the user, asks the
 * privilege API for grown info, then resolves the matching privilege entry into its extendContent.
 * leaveSeat resets the user and clears the URL. seatUserId is the shared state that lets a
 * response arriving after the seat changed be dropped.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel
import net.lannovo.launchCoroutine

class AvatarFrameViewModel : AbBaseViewModel() , ISeatProxy.ISeatActionBroadCast {

    private val logger: SLogger = SLoggerFactory.getLogger("AvatarFrameViewModel")
    /**
     * Zero means the seat is empty, and only joinSeat and leaveSeat can change it.
     */
    var seatUserId:Long = 0
        private set
    val avatarFrameUrl:SafeLiveData<String> by lazy { SafeLiveData<String>() }

    override fun onCreate() {
    }

    override fun onClear() {

    }

    override fun joinSeat(seatIndex: Int, userId: Long) {
        // Rejoining with the same positive user skips the request: with seatUserId 5, joinSeat(i,
        // 5) returns, while joinSeat(i, 7) fetches again.
        if (seatUserId > 0 && seatUserId == userId) {
            return
        }
        seatUserId = userId
        launchCoroutine {
            // Only one uid is requested, so only the first entry is read, and a null or empty
            // result leaves avatarFrameUrl as it was.
            Transfer.get(IXhPrivilegeApi::class.java).getGrownInfo(listOf(userId))?.let {
                if (it.isEmpty()) {
                    return@launchCoroutine
                }
                val grownInfo = it[0]
                // the user may have left or changed while the request was running
                if (seatUserId <= 0 || grownInfo.uid != seatUserId) {
                    return@launchCoroutine
                }
                if (grownInfo.newPrivilegeIdList.isEmpty()) {
                    return@launchCoroutine
                }
                // privilege type whose extend content is the avatar frame url
                grownInfo.newPrivilegeIdList.find {
                    // find takes the first entry of this type, and no match means nothing is
                    // posted.
                    it.typeId == 10010L
                }?.let { userPrivilegeInfo ->
                    Transfer.get(IXhPrivilegeApi::class.java).getPrivilegeById(userPrivilegeInfo.typeId,userPrivilegeInfo.subType)?.let { privilegeInfo ->
                        avatarFrameUrl.postValue(privilegeInfo.extendContent)
                    }
                }
            }
        }
    }

    override fun leaveSeat() {
        seatUserId = 0
        // Setting null makes the view's empty check hide the frame.
        avatarFrameUrl.value = null
    }

}
