/*
 * Shows a red "Demo Dialog" label inside a full-screen FrameLayout built in code, not from a
 * layout resource. Tapping the label logs a dismiss message and calls the inherited
 * setBlockClickArg.
 */
package com.duowan.makefriends.settings.ui.labfragment.dialoglike

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.framework.slog.SLog

class DialogLikeDemoFragment: DialogLikeSupportFragment(){
    companion object{
        fun newInstance(): DialogLikeDemoFragment{
            return DialogLikeDemoFragment()
        }
    }
    /**
     * Returns 0 instead of a layout resource id; the view tree is built by hand in initViews and
     * stored in rootView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        super.initData()
    }

    override fun initViews(view: View?) {
        val tv = TextView(hostActivity)
        tv.text = "Demo Dialog"
        tv.setBackgroundColor(Color.parseColor("#FF0000"))
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        tv.setOnClickListener {
            SLog.info("DialogLikeDemoFragment","dismiss")
            setBlockClickArg()
        }

        // rootView is replaced here with a fresh FrameLayout, so the label has to be added after
        // this assignment or it would be attached to the discarded view.
        rootView = FrameLayout(hostActivity)
        rootView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        (rootView as FrameLayout).addView(tv)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
