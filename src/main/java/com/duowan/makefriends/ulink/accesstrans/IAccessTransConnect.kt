/*
 * Operations callers use on a connection: send, release and reading its state.
 */
package com.duowan.makefriends.ulink.accesstrans

interface IAccessTransConnect {
    fun send(bytes: ByteArray)
    fun release()
    fun getState(): AccessTransConnect.State
}
