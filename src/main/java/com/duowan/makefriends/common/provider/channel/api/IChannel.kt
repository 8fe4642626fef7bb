package com.duowan.makefriends.common.provider.channel.api

import android.util.SparseArray
import com.duowan.makefriends.common.provider.ICoreApi

interface IChannel : ICoreApi {
    fun sendChatMessage(channelMessage: String, extInfo: SparseArray<ByteArray>?)
    fun sendChatMessage(channelMessage: String)

    /**
     * 加入频道
     * @param sid 频道sid
     * @param ssid 频道subSid
     */
    fun joinChannel(sid: Long, ssid: Long): Long

    fun joinChanelByToken(sid: Long, token: ByteArray): Long

    fun leaveChannel(sid: Long, ssid: Long)

    fun leaveChannel()

    /**
     * Leave overloads: by sid and ssid, with no argument, or by a context value.
     */
    fun leaveChannel(context: Long)

    /**
     * getSid and getSSid supply BaseLannoVo's top and sub sid.
     */
    fun getSid(): Long

    fun getSSid(): Long
}
