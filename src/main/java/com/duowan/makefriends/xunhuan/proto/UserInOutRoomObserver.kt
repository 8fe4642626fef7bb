/*
 * Watches a user's info while a room in/out broadcast is handled. Every change is logged. A null
 * value is skipped, and the observer stays registered. The first non-null info unregisters the
 * observer and dispatches the broadcast's change info, with that user, to OnUserJoinRoomNotify
 * listeners.
 */
package com.duowan.makefriends.xunhuan.proto

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.common.XhCommonCallbacks
import com.duowan.makefriends.xunhuan.data.toSmallRoomUserChangeInfo
import com.silencedut.taskscheduler.TaskScheduler

class UserInOutRoomObserver(
    private val broadcast: FtsRoom.PUserInOutRoomBroadcast,
    private val queue: FtsRoomLannoVo
) : Observer<UserInfo?> {

    override fun onChanged(userInfo: UserInfo?) {
        onUserInfoLoaded(userInfo)
    }

    private fun onUserInfoLoaded(userInfo: UserInfo?) {
        queue.logger.info("onUserInOutRoomBroadcast onUserInfo ${broadcast.getUid()} ${userInfo?.nickname} inorout=${broadcast.getInOrOut()}")
        if (userInfo == null) return
        // Unregistering from the uid's user-info source here means later updates of the same user
        // do not trigger a second notice.
        Transfer.getImpl(IPersonal::class.java).getUserInfo(broadcast.getUid()).removeObserver(this)

        TaskScheduler.a(Runnable {
            Transfer.getDispatcher(XhCommonCallbacks.OnUserJoinRoomNotify::class.java).onJoinOrLeave(broadcast.toSmallRoomUserChangeInfo(), userInfo!!)
        }, 1000)
    }
}
