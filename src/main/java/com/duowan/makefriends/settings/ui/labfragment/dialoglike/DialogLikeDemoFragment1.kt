/*
 * Same red full-screen demo as DialogLikeDemoFragment, but it carries an addToBackStack flag and
 * also closes itself on a timer. newInstance stores the flag in the arguments Bundle, initData
 * copies it into the field, and initViews shows it in the label. The label therefore shows the
 * argument only if initData has run before initViews. Both a click and a lifecycle-bound task
 * posted two seconds after the views are built lead to setBlockClickArg, and each logs the current
 * flag.
 */
package com.duowan.makefriends.settings.ui.labfragment.dialoglike

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.slog.SLog
import java.util.concurrent.TimeUnit

class DialogLikeDemoFragment1: DialogLikeSupportFragment(){
    companion object{
        /**
         * Uses the "addToBackStack" Bundle key, which initData reads back. For example,
         * newInstance(false) puts false under that key.
         */
        fun newInstance(addToBackStack: Boolean): DialogLikeDemoFragment1{
            val fragment = DialogLikeDemoFragment1()
            val args = Bundle()
            args.putBoolean("addToBackStack", addToBackStack)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Defaults to true and keeps that value when the fragment has no arguments at all.
     */
    private var addToBackStack = true

    fun getAddToBackStack(): Boolean{
        return addToBackStack
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        super.initData()
        // The elvis fallback applies only when arguments is null. If a Bundle exists but lacks the
        // key, getBoolean returns false. For example, newInstance(false) gives false, while a
        // fragment created without newInstance keeps true.
        addToBackStack = arguments?.getBoolean("addToBackStack") ?: true
    }

    override fun initViews(view: View?) {
        val tv = TextView(hostActivity)
        tv.text = "Demo Dialog addToBackStack:$addToBackStack"
        tv.setBackgroundColor(Color.parseColor("#FF0000"))
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        tv.setOnClickListener {
            SLog.info("DialogLikeDemoFragment","dismiss ${getAddToBackStack()}")
            setBlockClickArg()
        }

        rootView = FrameLayout(hostActivity)
        rootView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        (rootView as FrameLayout).addView(tv)

        // Dismiss automatically after two seconds, bound to this fragment's lifecycle
        postTaskWithLifecycle(this, 2, TimeUnit.SECONDS) {
            // Differs from the click log only by the "delay" prefix. Both paths can run if the
            // label is tapped within the two seconds.
            SLog.info("DialogLikeDemoFragment","delay dismiss ${getAddToBackStack()}")
            setBlockClickArg()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
