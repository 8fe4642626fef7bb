/*
 * Shrinks the layout to 90% about its centre when pressed and snaps it back on release, cancel or
 * detach. The animation is built on the first press and reused after that. fillAfter keeps the
 * layout shrunk until the animation is cleared.
 */
package com.duowan.makefriends.framework.ui.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout

class ScaledRelativeLayout : RelativeLayout {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)
    
    private var scaleAnimation: ScaleAnimation? = null

    /**
     * Scale goes from 1.0 to 0.9 on both axes, pivoting at half the view's size, over 100 ms.
     */
    private fun ensureAnimation() {
        if (null == scaleAnimation) {
            scaleAnimation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation?.fillAfter = true
            scaleAnimation?.duration = 100L
        }
    }

    /**
     * A null event throws. Returning true keeps UP or CANCEL arriving here, so the shrink is
     * always undone.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (null == ev) {
            throw NullPointerException()
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> playPressAnimation()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cancelAnimation()
        }
        super.onTouchEvent(ev)
        return true
    }

    /**
     * Clears the animation, so a view detached while pressed does not stay shrunk.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    private fun playPressAnimation() {
        ensureAnimation()
        // Plays only while visible, so a hidden or gone layout does not animate.
        if (visibility == VISIBLE && null != scaleAnimation) {
            startAnimation(scaleAnimation)
        }
    }
    
    /**
     * Clearing is needed as well as cancelling, because fillAfter would otherwise leave the shrunk
     * state applied.
     */
    private fun cancelAnimation() {
        scaleAnimation?.cancel()
        clearAnimation()
    }
    
}
