/*
 * Shows a dialog-like fragment that announces sign-in rewards. The companion show packs the title,
 * subtitle, button type and two parallel lists of icon URLs and names into the arguments. It keeps
 * the close callback on the instance and shows the dialog in the root of the given support.
 * initViews binds the views and wires both buttons. initBeforeView reads the arguments and writes
 * them into those views; every write is null-safe, so a view that is not yet bound is simply left
 * unset.
 */
package com.duowan.makefriends.signin.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.signin.R
import com.duowan.makefriends.signin.ui.view.AwardItemView

class SignAwardDialog : DialogLikeSupportFragment() {

    private var titleView: TextView? = null
    private var giftArea: ViewGroup? = null
    private var giftItemView: AwardItemView? = null
    private var subTitleView: TextView? = null
    private var confirmButton: TextView? = null
    private var closeButton: View? = null
    /**
     * Only show assigns this, and it is not stored in the arguments bundle, so an instance created
     * any other way keeps null and the buttons invoke nothing.
     */
    private var funOnClose: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.sign_award_dialog
    }

    override fun initViews(rootView: View?) {
        titleView = rootView?.findViewById(R.id.title)
        giftItemView = rootView?.findViewById(R.id.gift_item)
        subTitleView = rootView?.findViewById(R.id.sub_title)
        confirmButton = rootView?.findViewById(R.id.sign_sure)
        closeButton = rootView?.findViewById(R.id.close_bnt)
        giftArea = rootView?.findViewById(R.id.gift_area)
        // Confirm reports true and close reports false to funOnClose, and each calls
        // setBlockClickArg first.
        confirmButton?.setOnClickListener {
            setBlockClickArg()
            funOnClose?.invoke(true)
        }
        closeButton?.setOnClickListener {
            setBlockClickArg()
            funOnClose?.invoke(false)
        }
    }

    override fun initBeforeView() {
        super.initBeforeView()
        val arguments = arguments
        arguments?.apply {
            val title = getString(TITLE, "")
            // The !! throws if a list is missing; show always puts both lists.
            val iconUrls = getStringArrayList(ICONURLS)!!
            val iconNames = getStringArrayList(ICONNAMES)!!
            val subT = getString(SUBTITLE, "")
            val bntType = getInt(BTNTYPE, 0)
            titleView?.text = title
            subTitleView?.text = subT
            // A bntType of 1 selects the blue "use it" style; any other value, including the
            // default 0, selects the yellow "get it" style.
            when (bntType) {
                1 -> {
                    confirmButton?.setText(R.string.sign_useit)
                    confirmButton?.setBackgroundResource(R.drawable.sign_selector_bnt_bk_blue_big)
                }
                else -> {
                    confirmButton?.setText(R.string.sign_getit)
                    confirmButton?.setBackgroundResource(R.drawable.sign_selector_bnt_bk_yellow_big)
                }
            }
            // The lists are read by shared index, so lengths must match. If they differ (for
            // example 2 URLs and 1 name), no gift view is touched at all.
            if (iconNames.size == iconUrls.size) {
                if (iconUrls.size >= 1) {
                    // This is true only for exactly one gift, and every item, extra ones included,
                    // gets the same size flag.
                    val isSingle = iconUrls.size == 1
                    giftItemView?.let {
                        it.fragment = this@SignAwardDialog
                        it.setGiftIcon(iconUrls[0])
                        it.setGiftName(iconNames[0])
                        it.setItemSize(isSingle)
                    }
                    // Because apply is inline, this return leaves initBeforeView itself, so
                    // without a gift area no extra items are added.
                    val giftAreaCopy = giftArea ?: return
                    // The first gift uses the fixed item view, the others are added to the gift area
                    iconUrls.forEachIndexed { index, item ->
                        if (index != 0) {
                            // With two or more gifts the close button is hidden, so only confirm
                            // can fire the callback. For 3 URLs, items 1 and 2 are added to the
                            // gift area with a 24dp left margin.
                            if (index == 1) {
                                closeButton?.visibility = View.GONE
                            }
                            val iv = AwardItemView(giftAreaCopy.context)
                            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lp.leftMargin =DimensionUtil.dipToPx(24f)
                            giftAreaCopy.addView(iv, lp)
                            iv.fragment = this@SignAwardDialog
                            iv.setGiftIcon(item)
                            iv.setGiftName(iconNames[index])
                            iv.setItemSize(isSingle)
                        }
                    }
                } else {
                    // Empty lists hide the fixed item, and the close button stays visible.
                    giftItemView?.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isRootPaddingTop(): Boolean {
        return false
    }

    companion object{
        const val TITLE="title"
        const val SUBTITLE="subTitle"
        const val BTNTYPE="bntType"
        const val ICONURLS="iconUrls"
        const val ICONNAMES="iconNames"
        fun show(support: IFragmentSupport, title: String,
                 iconUrls:ArrayList<String>,
                 iconNames:ArrayList<String>,
                 subTitle: String,
                 bntType:Int, funOnClose: (Boolean)->Unit){
            val bundle = Bundle()
            val dialog = SignAwardDialog()
            bundle.putString(TITLE, title)
            bundle.putStringArrayList(ICONURLS, iconUrls)
            bundle.putStringArrayList(ICONNAMES, iconNames)
            bundle.putString(SUBTITLE, subTitle)
            bundle.putInt(BTNTYPE, bntType)
            dialog.arguments = bundle
            dialog.funOnClose = funOnClose
            dialog.showInRoot(support)
        }
    }
}
