/*
 * Flies a burst of bean icons from one point to another along randomly bent quadratic Bezier
 * curves. addBeanAnimView adds five 16dp bean views to a container and starts each one. Each bean
 * plays a shrinking scale and a BezierEvaluator-driven ValueAnimator together in one AnimatorSet.
 * The view is its own update listener: it moves to each evaluated point, and when the flight ends
 * it removes itself and reports back. A counter shared by the five completion lambdas makes the
 * caller's callback run once, after the fifth bean ends.
 */
package com.duowan.makefriends.pistachio.ui.beananim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.RandomUtil
import com.duowan.makefriends.pistachio.R

class BeanAnimView : View, ValueAnimator.AnimatorUpdateListener {

    companion object {
        fun addBeanAnimView(container: ViewGroup?, startP: Point, endP: Point, endCb: () -> Unit) {
            if (container == null) {
                return
            }
            var callbackTimes = 0
            for (index in 1..5) {
                val beanAnimView = BeanAnimView(container.context)
                container.addView(beanAnimView, ViewGroup.LayoutParams(DimensionUtil.dpToPx(16.0f), DimensionUtil.dpToPx(16.0f)))
                // Odd indexes (1, 3, 5) bow to one side of the straight line and even ones (2, 4)
                // to the other. Each bean gets its own random duration from RandomUtil.
                beanAnimView.startBeanAnimation(startP, endP, RandomUtil.nextRandomStep(1000, 2000, 300).toLong(), index % 2 == 1) {
                    callbackTimes++
                    // Only report once all five beans have finished
                    if (callbackTimes == 5) {
                        endCb()
                    }
                }
            }
        }
    }

    constructor(context: Context) : super(context) {
        setupBackground()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupBackground()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setupBackground()
    }

    private fun setupBackground() {
        setBackgroundResource(R.drawable.pistachio_happybean_icon)
    }

    fun startBeanAnimation(startP: Point, endP: Point, duringTime: Long, isTopAnim: Boolean, endCb: () -> Unit) {
        val animSet = AnimatorSet()

        // The bean starts enlarged by a random factor drawn between 2.0 and 3.5. It shrinks back
        // to normal size over the same duration as the flight.
        val scale = RandomUtil.nextRandomFloatStep(2.0f, 3.5f, 0.2f)
        scaleX = scale
        scaleY = scale
        val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", scale, 1.0f)
        val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", scale, 1.0f)
        scaleXAnim.duration = duringTime
        scaleYAnim.duration = duringTime

        Math.sqrt((startP.x - endP.x).toDouble() * (startP.x - endP.x) + (startP.y - endP.y).toDouble() * (startP.y - endP.y))
        // centerY holds the x midpoint and centerX holds the y midpoint; the control point swaps
        // them back. Example: start (0,100), end (200,0), factor 0.5, isTopAnim true. centerX goes
        // from 50 to -50, isBigX is -1, and centerY goes from 100 to 50. That gives control
        // (50,-50), pushed off the midpoint (100,50) at a right angle to the line.
        var centerY = (startP.x + endP.x) / 2.0
        var centerX = (startP.y + endP.y) / 2.0
        val offsetFactor = RandomUtil.nextRandomFloatStep(0.2f, 0.7f, 0.1f)
        if (isTopAnim) {
            centerX -= Math.abs(startP.x - endP.x) * offsetFactor
        } else {
            centerX += Math.abs(startP.x - endP.x) * offsetFactor
        }
        val isBigX = if (startP.x > endP.x) 1 else -1
        centerY = if (isTopAnim) {
            centerY + offsetFactor * isBigX * (startP.y - endP.y)
        } else {
            centerY - offsetFactor * isBigX * (startP.y - endP.y)
        }
        val controllPoint = Point(centerY.toInt(), centerX.toInt())

        val bezierAnim = ValueAnimator.ofObject(BezierEvaluator(controllPoint), startP, endP)
        bezierAnim.addUpdateListener(this)
        bezierAnim.duration = duringTime
        bezierAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                (parent as ViewGroup).removeView(this@BeanAnimView)
                endCb()
            }
        })
        bezierAnim.interpolator = AccelerateDecelerateInterpolator()

        animSet.playTogether(scaleXAnim, scaleYAnim, bezierAnim)
        animSet.start()
    }


    /**
     * Moves the view's top-left corner to each point on the curve.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val location = animation.animatedValue as Point
        x = location.x.toFloat()
        y = location.y.toFloat()
        invalidate()
    }
}
