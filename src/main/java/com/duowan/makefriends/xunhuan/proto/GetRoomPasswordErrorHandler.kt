/*
 * Forwards a protocol error's message to the optional callback, using an empty string when the
 * message is null.
 */
package com.duowan.makefriends.xunhuan.proto

import net.lannovo.ProtoError

class GetRoomPasswordErrorHandler(private val callback: ((String) -> Unit)?) : (ProtoError) -> Unit {

    override fun invoke(error: ProtoError) {
        onError(error)
    }

    private fun onError(error: ProtoError) {
        callback?.invoke(error.message ?: "")
    }
}
