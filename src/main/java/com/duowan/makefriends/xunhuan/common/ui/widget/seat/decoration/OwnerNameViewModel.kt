/*
 * Gathers what a seat shows about its occupant and publishes it as live data for a view to
 * observe. joinSeat records the uid, then fetches that user's profile and growth info; room-lock
 * changes are published the same way. The profile arrives as live data from IPersonal, which is
 * observed once and then dropped. The growth info comes from a coroutine that posts the first
 * entry of the result. joinSeatUid keeps late profile answers out: a profile is only published if
 * it still matches the most recent join.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

import kotlinx.coroutines.experimental.Job

import net.lannovo.launchCoroutine

class OwnerNameViewModel : AbBaseViewModel(), ISeatProxy.IRoomLockProxy, ISeatProxy.ISeatNickProxy {

    private val logger = SLoggerFactory.getLogger("OwnerNameViewModel")

    override fun onCreate() {

    }

    override fun onClear() {

    }

    /**
     * Uid from the latest joinSeat call; 0 until one happens.
     */
    var joinSeatUid: Long = 0
        private set

    val mJoinSeatUserInfo: SafeLiveData<UserInfo> by lazy {
        SafeLiveData<UserInfo>()
    }

    val mRoomLock: SafeLiveData<Boolean> by lazy {
        SafeLiveData<Boolean>()
    }

    val grownInfoLiveData: SafeLiveData<XhUserGrownInfo> by lazy {
        SafeLiveData<XhUserGrownInfo>()
    }

    fun loadUserInfo(uid: Long): SafeLiveData<UserInfo> {
        val userInfoLiveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid)
        return userInfoLiveData
    }

    fun loadGrownInfo(uid: Long): Job {
        return launchCoroutine {
            val grownInfoList = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(uid))
            // A null or empty list posts nothing, leaving the last growth value in place.
            if (grownInfoList != null && grownInfoList.isNotEmpty()) {
                val grownInfo = grownInfoList[0]
                grownInfoLiveData.postValue(grownInfo)
            }
        }
    }

    override fun joinSeat(seatIndex: Int, uid: Long) {
        logger.debug("joinnSeat seatIndex: $seatIndex, uid: $uid")
        joinSeatUid = uid
        val userInfoLiveData = loadUserInfo(uid)
        // observeForever has no lifecycle owner, so the observer unregisters itself on its first
        // callback.
        userInfoLiveData.observeForever(object : Observer<UserInfo> {
            override fun onChanged(userInfo: UserInfo?) {
                onUserInfoLoaded(userInfo)
            }

            private fun onUserInfoLoaded(userInfo: UserInfo?) {
                // Removed before the null check, so each join handles exactly one delivery, even a
                // null one.
                userInfoLiveData.removeObserver(this)

                if (userInfo == null) {
                    return
                }
                // Example: joinSeat(1, 100) then joinSeat(2, 200); if the profile for 100 arrives
                // after the second call, joinSeatUid is 200 and it is dropped. A profile uid of 0
                // or below is never published.
                if (userInfo.uid > 0 && userInfo.uid == joinSeatUid) {
                    mJoinSeatUserInfo.value = userInfo
                }
            }
        })
        // Runs alongside the profile request, and its result arrives independently of it.
        loadGrownInfo(uid) //等级
    }

    override fun leaveSeat() {
    }

    override fun onRoomLock(lock: Boolean) {
        logger.debug("onRoomlock, lock: $lock")
        mRoomLock.value = lock
    }
}
