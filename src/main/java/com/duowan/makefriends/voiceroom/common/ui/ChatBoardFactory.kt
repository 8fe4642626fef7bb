/*
 * Picks the chat board for ownerType with the same mapping as BottomBarFactory: 1 gives
 * CpChatBoard, while 0 and every other value give GameChatBoard.
 */
package com.duowan.makefriends.voiceroom.common.ui

import com.duowan.makefriends.voiceroom.cproom.ui.CpChatBoard
import com.duowan.makefriends.voiceroom.gameroom.ui.GameChatBoard

object ChatBoardFactory {
    fun createChatBoard(ownerType: Int) : IChatBoard {

        val mChatBoard = when(ownerType) {
            0 -> GameChatBoard()
            1 -> CpChatBoard()
            else -> {
                GameChatBoard()
            }
        }

        return mChatBoard
    }
}
