/*
 * Draws a bitmap span vertically centered on the middle of the text, computed from the paint's
 * font metrics instead of the line's top and bottom.
 */
package com.duowan.makefriends.framework.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class CenterdImageSpan (ctx: Context, bitmap: Bitmap) : ImageSpan(ctx, bitmap) {
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        var bottom = bottom
        val b = drawable
        if(paint != null) {
            val fm = paint.fontMetricsInt
            if(fm != null) {
                // Ascent is negative, so this is the midpoint between ascent and descent around
                // baseline y; e.g. y=100, ascent=-30, descent=8 gives (200+8-30)/2 = 89.
                bottom = (y + y+ fm.descent + fm.ascent) / 2 //计算y方向的位置
                val transY = bottom - b.bounds.bottom / 2;//决定图片显示的位置
                if (canvas != null) { canvas.save() }
                if (canvas != null) { canvas.translate(x, transY.toFloat()) }
                b.draw(canvas)
                if (canvas != null) { canvas.restore() }
            }
        }
    }
}
