/*
 * Declares the room chat-board API. Callers set name and content colors through setConfig, push
 * typed chat items or plain text onto the board, and observe new items through a SafeLiveData list
 * of adapter data.
 */
package com.duowan.makefriends.voiceroom.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.data.ChatBoardUIConfig
import com.duowan.makefriends.voiceroom.common.data.IChatBoardData

interface IRoomChat : ICoreApi{

    fun setConfig(chatBoardUIConfig: ChatBoardUIConfig)

    fun getNewChatData(): SafeLiveData<MutableList<BaseAdapterData>>

    fun addDataToBoard(chatData: IChatBoardData)

    fun addTextToBoard(textContent: CharSequence, userDefaultTheme: Boolean = false)

    fun sendRoomText(text: String?)
}
