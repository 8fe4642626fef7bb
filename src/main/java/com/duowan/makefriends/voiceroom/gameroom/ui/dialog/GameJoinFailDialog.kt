/*
 * Dialog that tells the user why joining a game failed. The reason is passed in through fragment
 * arguments by withReason and read back when the views are built.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.yy.duowan.voiceroom.R

class GameJoinFailDialog: StopMarqueeDialog() {
    /**
     * Both views stay null until initViews finds them in the inflated layout.
     */
    private var limitText: TextView? = null
    private var knowButton: TextView? = null

    /**
     * Call this before showing the dialog, because initViews reads the reason from the arguments.
     * It returns the same instance so it can be chained after newInstance.
     */
    fun withReason(reason: Int) : GameJoinFailDialog{
        val arg = Bundle()
        arg.putInt("REASON", reason)
        arguments = arg
        return this
    }

    override fun initViews(rootView: View) {
        limitText = rootView.findViewById<View>(R.id.vr_limit) as TextView

        knowButton = rootView.findViewById<View>(R.id.vr_know) as TextView

        // Reason 0 shows the not-enough-time text and reports it with the current game id, but
        // only when a game entry exists. Reason 1 shows that the attempts are used up. Any other
        // value or a missing reason keeps the layout's own text.
        arguments?.get("REASON")?.also {
            when (it) {
                0 -> {
                    limitText?.setText(resources.getString(R.string.vr_time_not_enough))
                    val entity = Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).currentGameEntry()
                    if (entity != null) {
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportFunction("lt_oneminute_popup", entity.gameId)
                    }
                }
                1 -> {
                    limitText?.setText("本轮挑战次数已用完")
                }
                else -> {
                }
            }
        }

        // The button only calls setBlockClickArg and does nothing else.
        knowButton?.setOnClickListener {
            setBlockClickArg()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vr_dialog_time_not_enough
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): GameJoinFailDialog {
            return GameJoinFailDialog()
        }
    }
}
