/*
 * A chat-board item carrying rank news text for a challenge and game. Its roomId is private, and
 * the row uses VrChatRankHolder's layout.
 */
package com.duowan.makefriends.voiceroom.common.data

import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.chatboard.VrChatRankHolder

class RankNewsData(
        val content: String,
        private val roomId: Long,
        val challengeId: String,
        val gameName: String) : IChatBoardData{

    override fun getItemViewId(): Int {
        return VrChatRankHolder.getLayoutId()
    }
}
