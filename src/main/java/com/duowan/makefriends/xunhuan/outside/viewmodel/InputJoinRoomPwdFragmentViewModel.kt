/*
 * Backs the room password screen: it checks entered passwords, queries and sets the room password,
 * and unlocks the room, each through an implementation looked up with Transfer.getImpl. Results
 * land in separate SafeLiveData fields that the screen observes. Query and set requests keep their
 * ProtoDisposable, so a repeated call disposes the previous handle first. Join results reach
 * joinResult only on failure, through the JoinRoomResultCallback.
 */
package com.duowan.makefriends.xunhuan.outside.viewmodel

import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IJoinRoomInnerApi
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.data.JoinRoomResult
import me.yokeyword.fragmentation.ISupportFragment
import net.lannovo.ProtoDisposable

class InputJoinRoomPwdFragmentViewModel: BaseViewModel(), XhRoomCallbacks.JoinRoomResultCallback {

    val joinResult = SafeLiveData<JoinRoomResult>()

    val password = SafeLiveData<String>()
    /**
     * The query's second and third callbacks set 2 and 3; its first callback writes password
     * instead.
     */
    val queryState = SafeLiveData<Int>()

    private var queryDisposable: ProtoDisposable? = null

    /**
     * The first, second and third callbacks of the set request write 1, 2 and 3.
     */
    val setState = SafeLiveData<Int>()

    private var setDisposable: ProtoDisposable? = null

    /**
     * Set to 1 after a successful unlock; failures go to unlockError with the error message.
     */
    val unlockState = SafeLiveData<Int>()

    val unlockError = SafeLiveData<String>()

    override fun onCreate() {
    }

    /**
     * Returns the join-room API's LiveData directly; the pair holds a Boolean and a RoomInfo that
     * may be null.
     */
    fun checkRoomPassword2(pwd: String): SafeLiveData<DataObject2<Boolean, RoomInfo?>> {
        return Transfer.getImpl(IJoinRoomInnerApi::class.java).checkRoomPassword(pwd)
    }

    /**
     * Successful results are dropped, so observers of joinResult only ever see failures.
     */
    override fun onResult(result: JoinRoomResult) {
        if (!result.isSuccess) {
            joinResult.safeSetValue(result)
        }
    }

    val rootFragmentClass: Class<out ISupportFragment>? get() {
        return Transfer.getImpl(IVoiceRoomProvider::class.java).getVoiceRoomRootFragmentClass()
    }


    fun sendQueryRoomPassword() {
        // Disposes any earlier query before starting a new one, so only the latest handle is kept.
        queryDisposable?.dispose()
        queryDisposable = Transfer.getImpl(IXhRoomCommonLogic::class.java).sendPGetRoomPassword(20 * 1000, { pwd ->
            password.safeSetValue(pwd)
        }, {
            queryState.safeSetValue(2)
        }, {
            queryState.safeSetValue(3)
        })
    }

    /**
     * The parameter shadows the password LiveData field, so inside this method password is the
     * String being sent.
     */
    fun sendSetRoomPassword(password: String) {
        setDisposable?.dispose()
        setDisposable = Transfer.getImpl(IXhRoomCommonLogic::class.java).sendPSetRoomPassword(password, 20 * 1000, {
            setState.safeSetValue(1)
        }, {
            setState.safeSetValue(2)
        }, {
            setState.safeSetValue(3)
        })
    }

    fun unlockRoom() {
        // No disposable is kept here, so unlike query and set, an earlier unlock request is not
        // disposed.
        Transfer.getImpl(IXhRoomProtoApi::class.java).sendPUpdateRoomInfo(false, callback = {
            unlockState.safeSetValue(1)
        }, errorCallback = { _, errorMsg ->
            unlockError.safeSetValue(errorMsg)
        })
    }

    companion object
}
