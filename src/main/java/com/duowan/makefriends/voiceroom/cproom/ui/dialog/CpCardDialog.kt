/*
 * Shows one user's couples-room card in a dialog. newInstance packs a uid and a tip flag into the
 * fragment arguments, and initViews reads them back, shows or hides the tip and watches the view
 * model's card info. It then asks the view model to load that uid's card. Each non-null info that
 * arrives fills the card view and hands it this dialog. screenLocation lets callers find where the
 * card sits on screen.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.dialog

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo
import com.duowan.makefriends.voiceroom.cproom.ui.viewmodel.CpCardDialogViewModel
import com.duowan.makefriends.voiceroom.cproom.ui.widget.CouplesRoomCardView
import com.yy.duowan.voiceroom.R

class CpCardDialog : BaseRoomDialogLike() {

    private var viewModel: CpCardDialogViewModel? = null

    private var uid: Long = 0
    private var isShowText = false

    companion object {
        /**
         * The keys "uid" and "is_show_text" must match the ones initViews reads, because the
         * arguments are the only way these values reach the dialog.
         */
        fun newInstance(uid: Long, isShowText: Boolean): CpCardDialog {
            val args = Bundle()
            args.putLong("uid", uid)
            args.putBoolean("is_show_text", isShowText)
            val fragment = CpCardDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.vr_dialog_cp_card
    }

    private var cardView: CouplesRoomCardView? = null

    private var tipView: TextView? = null
    override fun initViews(view: View?) {
        viewModel = ModelProvider.getModel(this, CpCardDialogViewModel::class.java)
        // The view model is still fetched when view is null, but no card is requested then.
        if (view == null) {
            return
        }
        cardView = view.findViewById(R.id.dialog_card_view)
        tipView = view.findViewById(R.id.dialog_card_tip)

        // This assumes the dialog was built through newInstance; without arguments this line
        // throws.
        uid = arguments!!.getLong("uid")
        isShowText = arguments!!.getBoolean("is_show_text")
        if (isShowText) {
            tipView?.visibility = View.VISIBLE
        } else {
            tipView?.visibility = View.GONE
        }

        viewModel?.let {
            // Null values are ignored, so the card keeps whatever it showed before.
            it.cpCardInfo?.observe(this, Observer<CpCardInfo> { info ->
                if (info != null) {
                    cardView?.setCardInfo(info)
                    cardView?.setTopBottomVisible()
                    cardView?.setFragment(this@CpCardDialog)
                }
            })
        }

        viewModel?.requestCardInfo(uid)

    }

    /** On-screen position of the card view, or (0, 0) when it is not created. */
    val screenLocation: IntArray
        get() {
            val ints = IntArray(2)
            for (i in ints.indices) {
                ints[i] = 0
            }

            if (cardView != null) {
                cardView!!.getLocationOnScreen(ints)
            }
            return ints
        }
}
