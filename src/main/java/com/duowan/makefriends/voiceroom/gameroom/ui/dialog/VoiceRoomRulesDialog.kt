/*
 * Rules dialog built on StopMarqueeDialog, so roll content is hidden while it is bound. The close
 * button calls setBlockClickArg, and a tap on the rules background only writes an empty log entry.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.view.View
import com.duowan.makefriends.framework.slog.SLog
import com.yy.duowan.voiceroom.R

class VoiceRoomRulesDialog : StopMarqueeDialog() {

    override fun getLayoutId(): Int = R.layout.vr_dialog_game_rules
    
    override fun initViews(rootView: View) {
        // Because of the !!, a layout without either view fails at once here.
        rootView.findViewById<View>(R.id.vr_rules_bg)!!.setOnClickListener {
            SLog.info("VoiceRoomRulesDialog", "")
        }

        rootView.findViewById<View>(R.id.vr_rules_close)!!.setOnClickListener {
            setBlockClickArg()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create() = VoiceRoomRulesDialog()
    }
}
