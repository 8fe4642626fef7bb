/*
 * Supplies the chat board setup for this room. It pairs fixed colors (two grey, one white) with a
 * fixed system welcome message and registers no extra message view holders.
 */
package com.duowan.makefriends.voiceroom.cproom.ui

import android.graphics.Color
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.voiceroom.common.data.ChatBoardUIConfig
import com.duowan.makefriends.voiceroom.common.data.IChatBoardData
import com.duowan.makefriends.voiceroom.common.ui.IChatBoard

class CpChatBoard : IChatBoard {

    override fun getBoardUIConfig(): ChatBoardUIConfig {
        return ChatBoardUIConfig(Color.parseColor("#999999"), Color.parseColor("#999999"), Color.parseColor("#ffffff"), "（系统消息）欢迎来到情侣CP房，快去挑选喜欢的ta组成CP吧！")
    }

    override fun appendHolders(): MutableMap<Class<out BaseViewHolder<out IChatBoardData>>, Int> {
        // Returns an empty map, so this board adds no view holder types of its own.
        return mutableMapOf()
    }
}
