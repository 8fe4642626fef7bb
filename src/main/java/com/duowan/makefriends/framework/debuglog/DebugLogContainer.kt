/*
 * Shows DebugLog entries as fixed-height rows under a title, in a column that scrolls both ways.
 * Every constructor builds a ScrollView that wraps a HorizontalScrollView, which wraps a vertical
 * LinearLayout. setLogs clears that column, re-adds the cached title row, then adds one TextView
 * per entry. It walks the list from the end, so the newest entry appears first. Row height and
 * padding are converted from dp once, during construction.
 */
package com.duowan.makefriends.framework.debuglog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.view.ViewGroup
import com.duowan.makefriends.framework.kt.allNotNullElse

class DebugLogContainer : ScrollView{

    constructor(context: Context): super(context){
        initViews(getContext())
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        initViews(getContext())
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        initViews(getContext())
    }


    /**
     * Set in initViews, which every constructor calls. The nullable type is handled with safe
     * calls throughout.
     */
    private var logContainer: LinearLayout? = null

    private var titleLayout: LinearLayout? = null

    /**
     * Pixel values of 20dp (rowHeight) and 4dp (padding), both computed once in initViews.
     */
    private var rowHeight = 0

    private var padding = 0

    private fun initViews(context: Context) {
        val scrollView = HorizontalScrollView(context)
        logContainer = LinearLayout(context)
        logContainer?.orientation = LinearLayout.VERTICAL
        scrollView.addView(logContainer)
        addView(scrollView)
        rowHeight = dpToPx(20f)
        padding = dpToPx(4f)
    }

    private fun dpToPx(dpValue: Float): Int {
        // With no resources the density falls back to 0, which turns every size into 0. At density
        // 2.0, 20dp gives (40 + 0.5).toInt() = 40px, and the +0.5 rounds to the nearest pixel.
        val scale = context?.resources?.displayMetrics?.density ?: 0f
        return (dpValue * scale + 0.5f).toInt()
    }

    fun setLogs(logs: List<DebugLog>?){
        logContainer?.removeAllViews()
        val title = getTitleLayout()
        logContainer?.addView(title)
        // The title row is added even for null input, so a null list shows only the heading.
        if (logs == null) return
        addLogViews(logs, 0, null)
    }

    private fun getTitleLayout(): LinearLayout?{
        // Built once and reused. removeAllViews in setLogs detaches it before it is added again,
        // so it never has two parents.
        if (titleLayout != null) return titleLayout
        titleLayout = LinearLayout(context)
        titleLayout?.setPadding(dpToPx(16f), dpToPx(16f), dpToPx(8f), dpToPx(4f))
        titleLayout?.orientation = LinearLayout.HORIZONTAL
        titleLayout?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = TextView(context)
        title.text = "调试信息"
        title.textSize = 20f
        title.setTextColor(Color.BLACK)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        title.layoutParams = layoutParams
        titleLayout?.addView(title)

        return titleLayout
    }

    private fun addLogViews(logs: List<DebugLog>, deep: Int, upper: TextView?) {
        // Walks from the last index down to 0. With upper null each row is appended, so later
        // entries end up above earlier ones. With a non-null upper each row goes right after it
        // and pushes earlier insertions down, which leaves those rows in original list order
        // beneath upper.
        for (i in logs.size -1 downTo 0){
            val textView = createLogView(logs[i], deep)
            // Insert right after the upper view when both exist, otherwise append to the container
            allNotNullElse(upper, logContainer) { _, logContainer -> logContainer.addView(textView, logContainer.indexOfChild(upper) + 1) }.invoke {
                logContainer?.addView(textView)
            }
        }
    }

    private fun createLogView(log: DebugLog, deep: Int): TextView {
        val textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        // Only top-level rows get an explicit color and text size. Deeper rows keep the TextView
        // defaults.
        if (deep == 0){
            textView.setTextColor(Color.parseColor("#333333"))
            textView.textSize = 12f
        }
        textView.gravity = Gravity.CENTER_VERTICAL
        // Left padding grows by 1.5 paddings per nesting level. With padding 8px, deep 2 gives 8 +
        // 2*8*1.5 = 32px.
        textView.setPadding((padding + deep*padding*1.5).toInt(), 0, padding, 0)
        textView.compoundDrawablePadding = padding /2
        // Resolves the theme's selectable-item background so rows show touch feedback. The
        // TypedArray is recycled once its drawable is read.
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val array = context!!.obtainStyledAttributes(attrs)
        val background = array.getDrawable(0)
        textView.setBackgroundDrawable(background)
        array.recycle()
        textView.text = log.format2()
        return textView
    }
}
