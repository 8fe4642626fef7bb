/*
 * Shows a level-up notice as a dialog-like fragment. When its views are set up, it reads the
 * pending notice from IPersonLevelInfo through Transfer. It then picks a background by level band,
 * shows the level number and adds one PrivilegeItem per new privilege, each with the name
 * highlighted and its icon loaded asynchronously. If no privilege rows were added, the privilege
 * container is hidden.
 */
package com.duowan.makefriends.personaldata.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.personaldata.api.IPersonLevelInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify
import com.duowan.makefriends.framework.image.BitmapTarget
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.OutlineTextView
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.ui.view.PrivilegeItem

/**
 * Desc  升级提示
 */
class PersonLevelUpDialog : DialogLikeSupportFragment() {
    private var levelText: OutlineTextView? = null
    private var privilegesLayout: LinearLayout? = null
    private var levelLayout: RelativeLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.pd_dialog_level_up_notify
    }

    override fun initViews(view: View?) {
        if (view == null) return
        levelText = view.findViewById(R.id.stv_level)
        privilegesLayout = view.findViewById(R.id.ll_new_privileges)
        levelLayout = view.findViewById(R.id.rl_level)
        val personLevelInfo = Transfer.getImpl(IPersonLevelInfo::class.java)
        val xhUserLevelUpNotify = personLevelInfo.getPersonLevelUpNotify()
        // With no pending notice, the inflated layout is left unchanged.
        if (xhUserLevelUpNotify != null) {
            showLevelUp(xhUserLevelUpNotify)
        }
    }

    private fun showLevelUp(notify: XhUserLevelUpNotify) {
        // Level bands: below 20 uses star, 20 to 39 uses moon, 40 and above uses sun. For example,
        // 25 gives moon and 40 gives sun.
        if (notify.level >= 20 && notify.level < 40) {
            levelLayout?.setBackgroundResource(R.drawable.pd_bg_level_moon)
        } else {
            levelLayout?.setBackgroundResource(if (notify.level < 20) R.drawable.pd_bg_level_star else R.drawable.pd_bg_level_sun)
        }
        levelText?.visibility = View.VISIBLE
        levelText?.text = notify.level.toString()
        // One LayoutParams with weight 1 is shared by every row, so the rows split the container's
        // space equally.
        val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.weight = 1f
        val span = ForegroundColorSpan(Color.parseColor("#f46870"))
        if (!notify.privilegeListGet.isEmpty()) {
            for (info in notify.privilegeListGet) {
                val item = PrivilegeItem(context)
                item.layoutParams = layoutParams
                val builder = SpannableStringBuilder(getString(R.string.pd_level_up_new_privilege, info.name) as CharSequence)
                // Colors the range from index 2 up to 2 plus the name length. For the name "VIP"
                // this covers indices 2 to 4, so the formatted string must place the name right
                // after two leading characters.
                builder.setSpan(span, 2, info.name.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                item.setPrivilegeText(builder)
                item.setTextSize(R.dimen.fw_font24px)

                // The icon load is tied to this fragment. The row is added before the bitmap
                // arrives, and a null bitmap leaves the icon unset.
                Images.with(this)
                        .load(info.iconUrl)
                        .getBitmap(object : BitmapTarget {

                            override fun onResourceReady(bitmap: Bitmap?) {
                                if (bitmap != null) {
                                    item.setPrivilegeIcon(bitmap)
                                }
                            }
                        })

                privilegesLayout?.addView(item)
            }
        }
        // This holds when the privilege list was empty. If privilegesLayout is null, the
        // comparison is false and nothing happens.
        if (privilegesLayout?.childCount == 0) {
            privilegesLayout?.visibility = View.GONE

        }
    }


    companion object {

        fun show(support: IFragmentSupport) {
            PersonLevelUpDialog().show(support)
        }
    }
}
