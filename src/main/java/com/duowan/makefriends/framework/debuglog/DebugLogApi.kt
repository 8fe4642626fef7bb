/*
 * Keeps debug messages in an in-memory list and exposes them to the debug UI. Callers add entries
 * through log, and DebugLogDialog reads the same list through getLogs when the floating button
 * from showFloatLayout is tapped. The on/off flag is stored through a PortalPref-backed
 * DebugLogPref and only counts on snapshot builds. log records entries whatever that flag says.
 */
package com.duowan.makefriends.framework.debuglog

import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.makefriends.framework.R
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.portalpref.PortalPref
import com.duowan.makefriends.framework.ui.floatdragview.FloatDragLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import java.util.Date

object DebugLogApi {

    /**
     * Entries are only ever appended, never removed. getLogs returns this same mutable list rather
     * than a copy, so a dialog sees every entry added before its view is built.
     */
    private val logs: MutableList<DebugLog> = mutableListOf()
    private val pref: DebugLogPref = PortalPref.obtain(AppContext.instance.context).getPortal(DebugLogPref::class.java)

    fun getLogs():List<DebugLog>{
        return logs
    }

    fun isLogEnabled(): Boolean{
        return AppInfo.isSnapshot && pref.isEnable()
    }

    /**
     * Disabling removes the stored key rather than writing false, so isEnable then reads whatever
     * the pref layer returns for a missing key.
     */
    fun setEnabled(enable: Boolean){
        if (enable){
            pref.setEnable(enable)
        }else{
            pref.remove()
        }
    }

    /**
     * Each call stacks another full-size drag layer onto parent. Its 30dp tap target sits 30dp
     * from the right edge and 80dp from the top.
     */
    fun showFloatLayout(activity: FragmentActivity, parent: ViewGroup){
        val layout = FloatDragLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent.addView(layout)
        val view = View(activity)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.height = DimensionUtil.dipToPx(30f)
        layoutParams.width = DimensionUtil.dipToPx(30f)
        layoutParams.gravity = Gravity.RIGHT
        layoutParams.rightMargin = DimensionUtil.dipToPx(30f)
        layoutParams.topMargin = DimensionUtil.dipToPx(80f)
        view.layoutParams = layoutParams
        view.setBackgroundDrawable(activity.resources.getDrawable(R.drawable.ww_drop_down_1))
        layout.addView(view)
        view.isClickable = true
        view.setOnClickListener {
            val dialog = DebugLogDialog.newInstance()
            dialog.show(activity.supportFragmentManager, "DebugLogDialog")
        }
    }

    fun log(msg: String, vararg params: Any){
        var message = msg
        try {
            // When the format string and params don't match, the exception is swallowed and the
            // raw msg is stored unchanged. For example, log("count %d", "x") stores "count %d".
            message = String.format(message, *params)
        }catch (e: Exception){
        }
        logs.add(DebugLog(Date(), message))
    }
}
