/*
 * Lays a half-transparent dark view over the content while the layout is pressed. The mask view is
 * made on first touch and then shown on ACTION_DOWN and hidden on ACTION_UP or ACTION_CANCEL.
 * Returning true from onTouchEvent keeps the gesture arriving so the mask is hidden again.
 */
package com.duowan.makefriends.framework.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

class MaskedRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private var maskView: View? = null
    /**
     * Colour of the mask shown over the content while pressed.
     */
    var bgColor = Color.argb(127, 14, 14, 14)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (null == ev) {
            throw NullPointerException()
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> showMask()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hideMask()
        }
        super.onTouchEvent(ev)
        return true
    }

    /**
     * Made once, sized to the padded content area at that moment; a 200-high layout with 8 padding
     * top and bottom gives a 184-high mask. It is added with no layout rules.
     */
    private fun ensureMaskView() {
        if (null == maskView) {
            val mask = View(context)
            maskView = mask
            mask.setBackgroundColor(bgColor)
            val w = width - paddingLeft - paddingRight
            val h = height - paddingTop - paddingBottom
            val layoutParams = RelativeLayout.LayoutParams(w, h)
            addView(mask, layoutParams)
        }
    }

    private fun showMask() {
        ensureMaskView()
        maskView!!.visibility = View.VISIBLE
    }

    /**
     * Also creates the mask, so an UP or CANCEL with no DOWN before it still works.
     */
    private fun hideMask() {
        ensureMaskView()
        maskView!!.visibility = View.GONE
    }
}
