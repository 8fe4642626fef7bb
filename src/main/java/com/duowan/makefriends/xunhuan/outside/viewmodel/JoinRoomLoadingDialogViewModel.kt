/*
 * Feeds the loading dialog its owner's user info and the join result. onResult forwards every
 * result, success or failure, into a private SafeLiveData that joinResult exposes through a
 * getter. fetchUserInfo and rootFragmentClass look up their implementations through
 * Transfer.getImpl on each call.
 */
package com.duowan.makefriends.xunhuan.outside.viewmodel

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import me.yokeyword.fragmentation.ISupportFragment

class JoinRoomLoadingDialogViewModel: BaseViewModel(), XhRoomCallbacks.JoinRoomResultCallback {

    private val _joinResult = SafeLiveData<JoinRoomResult>()

    val joinResult: SafeLiveData<JoinRoomResult> get() = _joinResult

    override fun onCreate() {
    }

    /**
     * Successes are forwarded too, unlike in the password view model, because the dialog navigates
     * only on a successful result.
     */
    override fun onResult(result: JoinRoomResult) {
        _joinResult.safeSetValue(result)
    }

    fun fetchUserInfo(uid: Long): SafeLiveData<UserInfo> {
        return Transfer.getImpl(IPersonal::class.java).getUserInfo(uid)
    }

    /**
     * Looked up anew on every access and may be null.
     */
    val rootFragmentClass: Class<out ISupportFragment>? get() {
        return Transfer.getImpl(IVoiceRoomProvider::class.java).getVoiceRoomRootFragmentClass()
    }
}
