package com.duowan.makefriends.pistachio.ui.beananim

import android.animation.TypeEvaluator
import android.graphics.Point

/**
 * 贝塞尔曲线差值器
 */
class BezierEvaluator(controllPoint: Point) : TypeEvaluator<Any> {
    private val controlPoint: Point = controllPoint

    /**
     * Both values must be Points, or the cast throws.
     */
    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        return evaluatePoint(fraction, startValue as Point, endValue as Point)
    }

    /**
     * 贝塞尔曲线计算公式
     * B(t) = p0 * (1 - t) * (1 - t) + 2 * t * (1 - t) * p1 + t * t * p2, t ∈ [0,1]
     *
     * @param t 点分数
     * @param startValue 起始值
     * @param endValue 结束值
     */
    fun evaluatePoint(t: Float, startValue: Point, endValue: Point): Point {
        // At t=0.5 the result is 0.25·start + 0.5·control + 0.25·end. t=0 gives start and t=1
        // gives end. toInt truncates.
        val temp = 1 - t
        val x = startValue.x * temp * temp + 2 * t * temp * controlPoint.x + t * t * endValue.x
        val y = startValue.y * temp * temp + 2 * t * temp * controlPoint.y + t * t * endValue.y
        return Point(x.toInt(), y.toInt())
    }


}
