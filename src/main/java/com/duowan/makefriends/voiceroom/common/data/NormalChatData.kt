/*
 * A plain chat-board message. Nickname, uid, muted and level are optional, defaulting to null, 0,
 * false and -1, and the row uses VrNormalChatHolder's layout.
 */
package com.duowan.makefriends.voiceroom.common.data

import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.chatboard.VrNormalChatHolder

/**
 * 聊天消息
 */
class NormalChatData(
        val content: CharSequence,
        val nickName: CharSequence? = null,
        val uid: Long = 0L,
        val muted: Boolean = false,
        val level: Long = -1) : IChatBoardData{

    override fun getItemViewId(): Int {
        return VrNormalChatHolder.getLayoutId()
    }
}
