/*
 * Lets the user drag the layout's first child around inside it. Every touch event is handed to a
 * ViewDragHelper, both when the layout decides whether to intercept and when it handles the event
 * itself. The helper's callback keeps the child's position between the top-left padding and the
 * far edge minus the child's size.
 */
package com.duowan.makefriends.framework.ui.floatdragview

import android.content.Context
import android.support.v4.widget.ViewDragHelper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory

open class FloatDragLayout : FrameLayout {

    // Keeps the first child inside the padded bounds while it is dragged
    var mDragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
        // Clamps the left edge between paddingLeft and width minus the child's width; with width
        // 1080 and a 200-wide child, left 950 becomes 880.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val min = paddingLeft
            val max = width - firstChild.width

            return Math.min(Math.max(left, min), max)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val min = paddingTop
            val max = height - firstChild.height

            return Math.min(Math.max(top, min), max)
        }

        // Only the first child reports a non-zero range, so the helper treats only it as draggable
        // along this axis.
        override fun getViewVerticalDragRange(child: View): Int {
            return if (firstChild === child) child.height else 0
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return if (firstChild === child) child.width else 0
        }

        // Any child may be captured; the clamps and ranges above assume the first child.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }
    })

    val firstChild: View
        get() = getChildAt(0)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return mDragHelper.shouldInterceptTouchEvent(ev)
    }

    /**
     * Returns true only while the touch is over the first child, so the rest of the gesture keeps
     * arriving here only for touches on it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mDragHelper.processTouchEvent(event)
        return mDragHelper.isViewUnder(firstChild, event.x.toInt(), event.y.toInt())
    }

    companion object {

        private val logger: SLogger = SLoggerFactory.getLogger("FloatDragLayout")
    }
}
