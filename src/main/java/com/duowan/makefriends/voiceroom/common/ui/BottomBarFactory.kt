/*
 * Chooses the bottom bar controller from ownerType: 0 gives GameBottomBar and 1 gives CpBottomBar.
 * Any other value, such as 2 or -1, falls back to GameBottomBar.
 */
package com.duowan.makefriends.voiceroom.common.ui

import com.duowan.makefriends.voiceroom.common.ui.fragment.VrChatBoardFragment
import com.duowan.makefriends.voiceroom.cproom.ui.CpBottomBar
import com.duowan.makefriends.voiceroom.gameroom.ui.GameBottomBar
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrBottomBar

object BottomBarFactory {

    fun createBottomBar(
        ownerType: Int,
        fragment: VrChatBoardFragment,
        bottomBar: VrBottomBar
    ): IBottomBarControllor {
        val bottomBarControllor: IBottomBarControllor = when (ownerType) {
            0 -> GameBottomBar(bottomBar)
            // Only the CP variant receives the fragment; the other branches ignore it.
            1 -> CpBottomBar(fragment, bottomBar)
            else -> {
                GameBottomBar(bottomBar)
            }
        }
        return bottomBarControllor;
    }

}
