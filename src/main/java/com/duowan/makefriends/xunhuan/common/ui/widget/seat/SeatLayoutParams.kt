/*
 * Builds RelativeLayout.LayoutParams for seat decorations, either square at a fixed size or
 * wrap-content, optionally centered horizontally in a RelativeLayout parent.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat

import android.widget.RelativeLayout

import com.duowan.makefriends.framework.util.DimensionUtil

class SeatLayoutParams{
    companion object {

        /**
         * Fixed 70dp square, the same default BaseSeatView uses for portraitSize, centered
         * horizontally.
         */
        fun createCenteredParams(): RelativeLayout.LayoutParams {
            val param = RelativeLayout.LayoutParams(DimensionUtil.dpToPx(70f), DimensionUtil.dpToPx(70f))
            param.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE)
            return param;
        }

        /**
         * Takes the size in dp and converts it with DimensionUtil.dpToPx; use createSquareParams
         * when the size is already in pixels.
         */
        fun createSquareParamsDp(Dp: Float): RelativeLayout.LayoutParams {
            val param = RelativeLayout.LayoutParams(DimensionUtil.dpToPx(Dp), DimensionUtil.dpToPx(Dp))
            return param
        }

        /**
         * pixelSize is used unconverted for both width and height.
         */
        fun createSquareParams(pixelSize:Int): RelativeLayout.LayoutParams {
            val param = RelativeLayout.LayoutParams(pixelSize, pixelSize)
            return param;
        }

        fun createWrapParams(): RelativeLayout.LayoutParams {
            val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            return param;
        }

        /**
         * Same as createWrapParams plus the horizontal-centering rule, which only takes effect
         * inside a RelativeLayout.
         */
        fun createWrapCenteredParams(): RelativeLayout.LayoutParams {
            val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            return param
        }

    }
}
