/*
 * Keeps one seat's nickname state: who sits there, their profile, the seat number shown under the
 * avatar and whether a background plate shows. joinSeat records the uid, takes one value from the
 * personal-data provider and publishes it only if that uid still holds the seat. leaveSeat resets
 * all three. getSeatBrandRes reads the plate flag to pick a drawable by sex.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel

/**
 * 座位昵称
 */
class SeatNickViewModel : AbBaseViewModel(), ISeatProxy.ISeatNickProxy, ISeatProxy.ISeatShowNickBgProxy {

    /**
     * Set by joinSeat and zeroed by leaveSeat; the profile callback checks against it, so a late
     * answer for a user who has already left or been replaced is dropped.
     */
    var joinedUid : Long = 0 //已上座的用户id
      private set
    private val logger = SLoggerFactory.getLogger("SeatNickViewModel")
    val mJoinSeatUserInfo : SafeLiveData<UserInfo> by lazy { SafeLiveData<UserInfo>() }
    val mSeatNum : SafeLiveData<Int> by lazy { SafeLiveData<Int>() } //头像下方的座位号
    val mShowSeatBg : SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() } //座位下方要不要显示背景板

    fun fetchUserInfo(uid: Long) : SafeLiveData<UserInfo> {
        return Transfer.factory(IPersonal::class.java).getUserInfo(uid)
    }

    override fun onCreate() {

    }

    override fun onClear() {

    }

    override fun joinSeat(seatIndex: Int, uid: Long) {
        logger.debug("joinnSeat seatIndex: $seatIndex, uid: $uid")
        joinedUid = uid
        val userInfoLd = fetchUserInfo(uid)
        userInfoLd.observeForever(object : Observer<UserInfo> {
            override fun onChanged(o: UserInfo?) {
                // The observer removes itself on its first delivery, so each join takes exactly
                // one value; if that value is null the join never publishes a profile.
                userInfoLd.removeObserver(this)
                if (o == null) return
                if (o.uid > 0L && o.uid == joinedUid) {
                    mJoinSeatUserInfo.value = o
                }
            }

        })
        // The shown number is one-based (index 0 shows 1); leaveSeat sets -1.
        mSeatNum.value = seatIndex + 1
    }

    override fun leaveSeat() {
        logger.debug("leave seat")
        joinedUid = 0
        mJoinSeatUserInfo.value = null
        mSeatNum.value = -1
    }

    override fun showNickBg(show: Boolean) {
        logger.debug("showNickBg, show: $show")
        mShowSeatBg.value = show
    }

    fun getSeatBrandRes(sex: TSex) : Int {
        // An unset flag counts as off, and 0 means no brand drawable.
        if (mShowSeatBg.value == null || mShowSeatBg.value == false) {
            return 0
        }
        return if (sex == TSex.EMale) {
            R.drawable.male_seat_brand
        } else {
            R.drawable.female_seat_brand
        }
    }


}
