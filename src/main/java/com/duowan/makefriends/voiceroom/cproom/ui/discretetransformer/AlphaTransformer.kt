/*
 * Fades the items of a discrete scroll view by their distance from the center. Each item's alpha
 * is baseAlpha plus alphaStep times how close its position is to zero. The inner Builder fills its
 * own transformer and sets alphaStep so that the centered item gets alpha 1.0.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.discretetransformer

import android.support.annotation.FloatRange
import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

class AlphaTransformer : DiscreteScrollItemTransformer {
    var baseAlpha = 0.5f
    private var alphaStep = 0.5f

    fun setAlphaStep(alphaStep: Float) {
        this.alphaStep = alphaStep
    }

    override fun transformItem(item: View?, position: Float) {
        if (item == null) return
        // Position 0 gives value 1, the full step. Position ±1 gives 0, which leaves baseAlpha.
        // With the 0.5/0.5 defaults, position 0.5 gives 0.75. Past ±1 the value turns negative.
        val value = 1f - Math.abs(position)
        item.alpha = baseAlpha + alphaStep * value
    }

    inner class Builder {
        private var transformer = AlphaTransformer()
        private var targetAlpha = 1.0f
        fun setBaseAlpha(@FloatRange(from = 0.01) baseAlpha : Float): Builder {
            transformer.baseAlpha = baseAlpha
            return this
        }
        fun build(): AlphaTransformer {
            // For example, baseAlpha 0.5 gives a step of 1.0 - 0.5 = 0.5, so the centered card
            // gets alpha 1.0.
            transformer.setAlphaStep(targetAlpha - transformer.baseAlpha)
            return transformer
        }
    }

}
