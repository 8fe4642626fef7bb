/*
 * Computes Bezier points for ValueAnimator and keeps the tangent angle of the last point it
 * computed.
 */
package com.duowan.makefriends.framework.bezier

import android.animation.TypeEvaluator
import android.graphics.Point

/**
 * 实现贝塞尔曲线
 */
class BezierEvaluator(controllPoints: List<Point>) : TypeEvaluator<Any> {

    var angle = 0f
        private set
    /**
     * Holds start, then every control point, then end; startP and endP are shared objects
     * refreshed on each call, so the ends track the animator's values.
     */
    private val allPoint by lazy { ArrayList<Point>() }
    private val startP by lazy { Point(0, 0) }
    private val endP by lazy { Point(0, 0) }

    init {
        allPoint.add(startP)
        allPoint.addAll(controllPoints)
        allPoint.add(endP)
    }

    override fun evaluate(fraction: Float, startValue: Any, endValue: Any): Any {
        return evaluatePoint(fraction, startValue as Point, endValue as Point)
    }

    fun evaluatePoint(fraction: Float, startValue: Point, endValue: Point): Point {
        startP.x = startValue.x
        startP.y = startValue.y
        endP.x = endValue.x
        endP.y = endValue.y
        // The degree is the control count plus one, e.g. three control points give five points and
        // n = 4.
        val n = allPoint.size - 1
        val x:Float = BezierUtil.calcX(n, 0, fraction, allPoint)
        val y:Float = BezierUtil.calcY(n, 0, fraction, allPoint)
        val angle = BezierUtil.calcAngle(n, 0, fraction, allPoint)
        // A vertical tangent yields null, so the previous angle is kept.
        if(angle != null){
            this.angle = angle
        }
        return Point(x.toInt(),y.toInt())
    }
}
