/*
 * Turns a protocol error into a call of the optional no-argument callback, dropping the error
 * itself.
 */
package com.duowan.makefriends.xunhuan.proto

import net.lannovo.ProtoError

class GetRoomInfoByRoomKeysErrorHandler(private val callback: (() -> Unit)?) : (ProtoError) -> Unit {

    override fun invoke(error: ProtoError) {
        onError(error)
    }

    private fun onError(error: ProtoError) {
        callback?.invoke()
    }
}
