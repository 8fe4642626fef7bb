/*
 * A no-argument handler whose invocation does nothing.
 */
package com.duowan.makefriends.xunhuan.proto

class RoomParticipantResponseNoop : () -> Unit {
    override fun invoke() {
        noop()
    }

    private fun noop() {
    }
}
