/*
 * Abstract base dialog that pairs its lifecycle hooks with calls on the roll callback dispatcher.
 * Binding to a room fragment dismisses the roll content, and setBlockClickArg and
 * getTargetDelegate each show it again once their super call has run.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks

/**
 * Hides the roll content while the dialog is shown and restores it when the dialog goes away.
 */
abstract class StopMarqueeDialog : BaseRoomDialogLike() {

    override fun bindRoomFragment(fragmentSupport: IFragmentSupport) {
        super.bindRoomFragment(fragmentSupport)
        Transfer.getDispatcher(GameRoomCallbacks.RollCallback::class.java).disMissRollContent()
    }

    override fun setBlockClickArg() {
        super.setBlockClickArg()
        Transfer.getDispatcher(GameRoomCallbacks.RollCallback::class.java).showRollContent()
    }

    override fun getTargetDelegate() {
        super.getTargetDelegate()
        // Shown on this path as well as in setBlockClickArg, so either one brings the roll content
        // back; if both run, showRollContent is dispatched twice.
        Transfer.getDispatcher(GameRoomCallbacks.RollCallback::class.java).showRollContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
