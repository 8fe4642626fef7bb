/*
 * Groups listener contracts that room UI parts implement: user join or leave notices and gift
 * panel visibility.
 */
package com.duowan.makefriends.xunhuan.common

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.xunhuan.data.SmallRoomUserChangeInfo

interface XhCommonCallbacks {

    interface OnUserJoinRoomNotify {
        fun onJoinOrLeave(info: SmallRoomUserChangeInfo, userInfo: UserInfo)
        /**
         * Carries two users, each as a uid plus profile, instead of the single change record used
         * by onJoinOrLeave.
         */
        fun onJoinByStepOnUid(
            uid:Long, userInfo: UserInfo, stepUid: Long, stepUserInfo: UserInfo
        )
    }

    interface GiftPanel {
        /**
         * One method both opens and closes the panel, chosen by show.
         */
        fun showGiftPanel(show: Boolean, targetUid: Long)
    }

}
