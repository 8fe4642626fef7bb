/*
 * Shows a flat press colour as the layout's background while it is touched. On ACTION_UP or
 * ACTION_CANCEL it puts back the background it saved on the first press.
 */
package com.duowan.makefriends.framework.ui.widget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class BackgroundRelativeLayout : RelativeLayout {
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    private var originalBackground: Drawable? = null
    /**
     * Ensures only the background from before the first press is saved, so a later press does not
     * save the press colour.
     */
    private var backgroundSaved = false
    private var pressColor = Color.parseColor("#f2f2f2")

    /**
     * A null event throws. Returning true keeps the rest of the gesture coming here, so UP or
     * CANCEL can restore the background.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (null == ev) {
            throw NullPointerException()
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> applyPressColor()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restoreBackground()
        }
        super.onTouchEvent(ev)
        return true
    }

    private fun applyPressColor() {
        if (!backgroundSaved) {
            originalBackground = background
            backgroundSaved = true
        }
        setBackgroundColor(pressColor)
    }

    private fun restoreBackground() {
        // From API 16 on, the background property sets it through setBackground; older versions
        // use the deprecated setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            background = originalBackground
        } else {
            @Suppress("DEPRECATION")
            setBackgroundDrawable(originalBackground)
        }
    }
}
