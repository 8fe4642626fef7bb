/*
 * Keeps one seat avatar's state: the occupant's uid and profile, a default-portrait flag, the mic
 * status, a mic icon URL and a gray flag. joinSeat skips a repeat join by the same uid, takes one
 * profile value from the personal-data provider, and runs a launched block that looks up the
 * user's grown info and a privilege icon. Mic calls move the status, and the fifth stopMic in a
 * row escalates to an immediate stop. leaveSeat and lock both clear the uid.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.ISeatProxy
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.AbBaseViewModel
import net.lannovo.launch

open class SeatPortraitViewModel : AbBaseViewModel(), ISeatProxy.ISeatPortraitProxy{

    var joinedUid : Long = 0 //已上座的用户id
      private set

    /**
     * Reset by startMic and whenever it reaches 5: five stopMic calls with no startMic between
     * them make the fifth call set EMicOff, then EMicOffImmediately.
     */
    private var stopMicCount = 0 //麦序静音次数, 5次以上就立即静音

    private val logger = SLoggerFactory.getLogger("SeatPortraitViewModel")
    val mDefaultPortrait : SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() } //用户信息未加载时显示默认头像

    val mJoinSeatUserInfo : SafeLiveData<UserInfo> by lazy { SafeLiveData<UserInfo>() }
    val mSeatStatus : SafeLiveData<ESeatStatus> by lazy { SafeLiveData<ESeatStatus>() }
    val mMicIconUrl : SafeLiveData<String> by lazy { SafeLiveData<String>() } //头像旁显示的麦图标
    val mGray : SafeLiveData<Boolean> = SafeLiveData<Boolean>()

    fun fetchUserInfo(uid: Long) : SafeLiveData<UserInfo> {
        return Transfer.factory(IPersonal::class.java).getUserInfo(uid)
    }

    override fun onCreate() {
        logger.info("onCreate")
    }

    override fun onClear() {
        logger.info("onClear")
    }

    override fun joinSeat(uid: Long) {
        logger.debug("jointSeat uid: $uid, current uid: $joinedUid")
        // Only a positive uid equal to the current one returns early; uid 0 always goes on to
        // fetch again.
        if (joinedUid > 0L && joinedUid == uid) return
        joinedUid = uid
        val userInfoLd = fetchUserInfo(uid)
        // True when the provider's live data holds no cached value at call time.
        mDefaultPortrait.value = userInfoLd.value == null
        userInfoLd.observeForever(object : Observer<UserInfo> {
            override fun onChanged(o: UserInfo?) {
                userInfoLd.removeObserver(this)
                if (o == null) return
                if (o.uid > 0L && o.uid == joinedUid) {
                    mJoinSeatUserInfo.value = o
                }
            }

        })

        //loadMicIcon
        launch {
            // joinedUid is read when the block runs, and only the first grown-info entry is
            // compared with it, so a result for a user who has since been replaced is not posted.
            Transfer.factory(IXhPrivilegeApi::class.java).getGrownInfo(listOf(joinedUid))?.let {
                if (it.isNotEmpty() && it[0].uid > 0L && it[0].uid == joinedUid) {
                    Transfer.factory(IXhPrivilegeApi::class.java).getPrivilegeByGrownInfo(it[0], 10008)?.let {
                        // postValue is used here rather than assigning value; a null privilege
                        // leaves the icon unchanged.
                        mMicIconUrl.postValue(it.iconUrl)
                    }
                }
            }
        }

    }

    override fun leaveSeat() {
        logger.debug("leaveSeat")
        joinedUid = 0
        mSeatStatus.value = ESeatStatus.EEmpty
        // Only status and icon are reset; mJoinSeatUserInfo and mDefaultPortrait keep their last
        // values.
        mMicIconUrl.value = null
    }

    override fun lock() {
        // Clearing the uid means that the next joinSeat by the former occupant is not skipped by
        // the early return.
        joinedUid = 0
        mSeatStatus.value = ESeatStatus.ELock
    }

    override fun startMic() {
        mSeatStatus.value = ESeatStatus.EMicOn
        stopMicCount = 0
    }

    override fun stopMic() {
        mSeatStatus.value = ESeatStatus.EMicOff
        stopMicCount++
        if (stopMicCount >= 5) {
            stopMicCount = 0
            stopMicImmediately()
        }
    }

    override fun stopMicImmediately() {
        logger.debug("stopMicImmediately")
        mSeatStatus.value = ESeatStatus.EMicOffImmediately
    }

    override fun changeGray(isGray: Boolean) {
        mGray.value = isGray
    }
}
