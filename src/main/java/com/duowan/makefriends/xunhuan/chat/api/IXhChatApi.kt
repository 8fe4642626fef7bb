/*
 * Declares the chat service: it returns the stored messages and image URLs for the current room
 * and accepts system messages to show.
 */
package com.duowan.makefriends.xunhuan.chat.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.xunhuan.chat.data.XhMessageData

interface IXhChatApi: ICoreApi {

    fun getChatMessages(): List<XhMessageData>

    fun getImageUrls(): ArrayList<String>

    fun pushSystemMessage(message: CharSequence)

}
