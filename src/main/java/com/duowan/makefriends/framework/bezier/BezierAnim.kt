/*
 * Builds a ValueAnimator that moves a view along a Bezier curve through the given points and turns
 * it to follow the curve.
 */
package com.duowan.makefriends.framework.bezier

import android.animation.ValueAnimator
import android.graphics.Point
import android.view.View

/**
 * 贝塞尔动画
 */
class BezierAnim() {
    companion object {
        fun createBezierMoveAnim(view: View, controlPs: List<Point>, time: Long): ValueAnimator {
            if (controlPs.size < 2) {
                throw Exception("control point size must more then two")
            }
            val evaluator = BezierEvaluator(controlPs)
            // The evaluator wraps the whole list in these two ends again, so with two points the
            // curve is cubic over p0, p0, p1, p1.
            val animBezi = ValueAnimator.ofObject(evaluator, controlPs.get(0), controlPs.get(controlPs.size - 1))
            animBezi.duration = time
            animBezi.addUpdateListener {
                val point = it.animatedValue as Point
                view.x = point.x.toFloat()
                view.y = point.y.toFloat()
                // The animator runs the evaluator before its listeners, so this angle belongs to
                // the point just read.
                view.rotation = evaluator.angle
                view.invalidate()
            }
            return animBezi
        }
    }
}
