/*
 * Fills the slice of the bounds' oval that a chord cuts off around its bottom point, in one
 * colour. onBoundsChange rebuilds the path, and draw only paints that cached path, so nothing
 * appears before bounds are set.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.pkroom.compere.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class CompereSeatTipDrawable(private val color: Int, private val angle: Float) : Drawable() {
    private val paint: Paint by lazy {
        val paint = Paint()
        paint.color = color
        paint
    }

    private val path: Path by lazy {
        val path = Path()
        return@lazy path
    }

    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (bounds != null) {
            path.reset()
            rect.left = bounds.left.toFloat()
            rect.right = bounds.right.toFloat()
            rect.bottom = bounds.bottom.toFloat()
            rect.top = bounds.top.toFloat()
            val halfAngle = angle / 2
            // Angles run clockwise from the positive x axis, so 90 is the oval's bottom. With
            // angle 60 the arc spans 60 to 120 degrees, and the default fill style closes it with
            // its chord.
            path.addArc(rect, 90f - halfAngle, angle)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
