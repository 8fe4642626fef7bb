/*
 * Hub interface to connect to HostInfo lists, bind an Int hash code, and send raw header and body
 * bytes.
 */
package com.duowan.makefriends.common.provider.ulink

import com.duowan.makefriends.common.provider.ulink.data.HostInfo
import com.silencedut.hub.IHub

interface IUlink : IHub {
    fun connect(hosts: List<HostInfo>)
    fun isConnected(): Boolean
    fun updateHostInfo(hosts: List<HostInfo>)
    fun bindHashCode(hashCode: Int)
    fun unBindHashCode()
    fun send(hash: String, header: ByteArray, body: ByteArray)
}
