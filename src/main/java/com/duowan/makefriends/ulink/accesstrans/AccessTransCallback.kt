/*
 * Listener interface receiving raw ByteBuffer payloads and AccessTransConnect state changes.
 */
package com.duowan.makefriends.ulink.accesstrans

import java.nio.ByteBuffer

interface AccessTransCallback {
    fun onReceiveData(buffer: ByteBuffer)
    fun onStateChanged(state: AccessTransConnect.State)
}
