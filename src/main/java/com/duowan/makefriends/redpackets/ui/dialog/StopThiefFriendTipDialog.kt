/*
 * Shows a dialog-style tip with two buttons: one closes the tip through the base class's
 * setBlockClickArg, and the other opens a game through the IGame module using a fixed id string
 * and a default GameEntryConfig.
 */
package com.duowan.makefriends.redpackets.ui.dialog

import android.os.Bundle
import android.view.View
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.GameEntryConfig
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.redpackets.R
import kotlinx.android.synthetic.main.rp_dialog_stop_thief_friend.*

class StopThiefFriendTipDialog : DialogLikeSupportFragment(){
    override fun initViews(view: View?) {
    }

    override fun getLayoutId() = R.layout.rp_dialog_stop_thief_friend


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rp_close.setOnClickListener {
            // Closes the tip through the base class instead of dismissing it here.
            setBlockClickArg()
        }

        rp_game.setOnClickListener {
            // Casts the host context to IFragmentSupport, so this throws ClassCastException if the
            // dialog is hosted in a context that is not one.
            Transfer.getImpl(IGame::class.java).toGame(context as IFragmentSupport,"-1024",GameEntryConfig())
        }
    }

    companion object {
        fun show(support: IFragmentSupport) {
            StopThiefFriendTipDialog().showInRoot(support)
        }
    }
}
