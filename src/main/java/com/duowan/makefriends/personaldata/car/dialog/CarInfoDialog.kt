/*
 * Shows a car's name and icon in a dialog and reports taps back through a callback. show() creates
 * the fragment, stores the callback and puts the CarItemHolderData into the arguments under
 * "carinfo", then displays it in the root. initViews reads that entry back to fill the views.
 * Tapping the outer view reports false. Tapping the OK button reports whether the fragment still
 * has a context. The callback also receives the dialog itself.
 */
package com.duowan.makefriends.personaldata.car.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.car.adapter.holder.CarItemHolderData

class CarInfoDialog : DialogLikeSupportFragment() {

    private var iconView: ImageView? = null
    private var nameView: TextView? = null


    /**
     * Only show() sets this. While it is null, taps on the outer view and on the OK button do
     * nothing.
     */
    private var callback: ((Boolean, DialogLikeSupportFragment) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.pd_car_info_dialog_layout

    override fun initViews(innerView: View?) {
        innerView?.setOnClickListener {
            callback?.invoke(false, this)
        }
        nameView = innerView?.findViewById(R.id.name)
        iconView = innerView?.findViewById(R.id.icon)

        // If the arguments or the "carinfo" entry are missing, the name and icon keep whatever the
        // layout shows.
        arguments?.let {
            (it.getSerializable("carinfo") as CarItemHolderData?)?.let {
                nameView?.text = it.carName
                Images.with(this).load(it.carUrl).into(iconView)
            }
        }
        innerView?.findViewById<View>(R.id.bnt_ok)?.setOnClickListener {
            // This is false once the fragment has lost its context, so a late tap reports the same
            // as dismissing.
            val isOk = context != null
            callback?.invoke(isOk, this)
        }
    }

    companion object {
        fun show(support: IFragmentSupport, carInfo: CarItemHolderData, callback: ((Boolean, DialogLikeSupportFragment) -> Unit)?) {
            CarInfoDialog().apply {
                // The this@apply qualifier assigns the fragment's field; the right-hand side is
                // the show() parameter that shadows it.
                this@apply.callback = callback
                arguments = Bundle().apply {
                    putSerializable("carinfo", carInfo)
                }
                showInRoot(support)
            }
        }
    }
}
