/*
 * Supplies the game room's chat board with its three colours and one extra view holder type.
 * VrChatRankHolder is registered with the layout id it reports.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui

import android.graphics.Color
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.voiceroom.common.data.ChatBoardUIConfig
import com.duowan.makefriends.voiceroom.common.data.IChatBoardData
import com.duowan.makefriends.voiceroom.common.ui.IChatBoard
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.chatboard.VrChatRankHolder

class GameChatBoard : IChatBoard{
    override fun getBoardUIConfig(): ChatBoardUIConfig {
        // Each colour is parsed from a fixed hex string at every call.
        return ChatBoardUIConfig(Color.parseColor("#503dfd"), Color.parseColor("#fe2961"), Color.parseColor("#000000"))
    }

    /**
     * linkedMapOf keeps insertion order. Each key is a holder class and its value is that holder's
     * layout id.
     */
    override fun appendHolders(): MutableMap<Class<out BaseViewHolder<out IChatBoardData>>, Int> {
        return linkedMapOf<Class<out BaseViewHolder<out IChatBoardData>>, Int>(
                Pair<Class<out BaseViewHolder<out IChatBoardData>>, Int>(VrChatRankHolder::class.java, VrChatRankHolder.getLayoutId())
        )
    }

}
