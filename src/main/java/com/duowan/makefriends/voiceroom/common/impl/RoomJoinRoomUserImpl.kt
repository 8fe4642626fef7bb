/*
 * Announces a user's arrival in a voice room by loading profile data and dispatching
 * OnUserJoinRoomNotify. setJoinRoomInfo stores how the local user is joining. When onMeReady
 * fires, that stored info is replayed through onJoin with the user's own uid. For a page join,
 * onJoin loads one user's profile. For a step-on join, it loads both the joining user and the user
 * in the extension. Each lookup observes LiveData only until its first value arrives.
 */
package com.duowan.makefriends.voiceroom.common.impl

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.voiceroom.common.api.IRoomJoinRoomUser
import com.duowan.makefriends.voiceroom.common.callback.VrCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.silencedut.hub_annotation.HubInject
import java.util.Arrays

@HubInject(api = IRoomJoinRoomUser::class)
class RoomJoinRoomUserImpl: IRoomJoinRoomUser, VrCallbacks.OnMeReadyShowJoinMe, GameRoomCallbacks.RoomUserJoinStatusChangeCallback {

    /**
     * Defaults to PAGE and is never reset after use, so setJoinRoomInfo should run before
     * onMeReady for the stored values to apply.
     */
    private var joinType = JoinType.PAGE
    private var joinExtension: Any? = null

    private val personal by lazy { Transfer.getImpl(IPersonal::class.java) }

    override fun onCreate() {
        // Subscribing is what lets onMeReady and the join-status callback reach this instance.
        Transfer.subscribe(this)
    }

    override fun setJoinRoomInfo(type: JoinType, extension: Any?) {
        this.joinType = type
        this.joinExtension = extension
    }

    override fun onJoin(uid: Long, type: JoinType, extension: Any?) {
        // A uid of 0 is treated as no user and nothing is dispatched.
        if(uid == 0L) {
            return
        }
        when(type) {
            JoinType.PAGE -> {
                val userInfo = personal.getUserInfo(uid)
                // The observer removes itself on its first emission, making this a one-shot fetch.
                // A null first value dispatches nothing and is not retried.
                userInfo.observeForever(object : Observer<UserInfo> {
                    override fun onChanged(p0: UserInfo?) {
                        userInfo.removeObserver(this)
                        p0?.let {
                            Transfer.getDispatcher(VrCallbacks.OnUserJoinRoomNotify::class.java).onJoin(uid, it)
                        }
                    }
                })
            }
            JoinType.STEPONUSER -> {
                // The extension must be a Long uid for the stepped-on user. Any other value
                // becomes 0 and the notification is dropped.
                val stepOnUid = extension as? Long ?: 0L
                if(stepOnUid == 0L) {
                    return
                }
                // Request order matters: below, p0[0] is read as the joining user and p0[1] as the
                // stepped-on user.
                val userList = personal.getListUserInfo(Arrays.asList(uid, stepOnUid), true)
                userList.observeForever(object : Observer<List<UserInfo>>{
                    override fun onChanged(p0: List<UserInfo>?) {
                        userList.removeObserver(this)
                        p0?.let {
                            try {
                                Transfer.getDispatcher(VrCallbacks.OnUserJoinRoomNotify::class.java).onJoinByStepOnUid(uid, p0[0], stepOnUid, p0[1])
                            } catch (e: Exception) {
                                SLog.error("RoomJoinRoomUserImpl", "onJoin error:", e)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onMeReady() {
        // The local user's uid comes from ILogin, so the stored join type and extension describe
        // the user's own entry.
        val uid = Transfer.getImpl(ILogin::class.java).myUid
        onJoin(uid, joinType, joinExtension)
    }

}
