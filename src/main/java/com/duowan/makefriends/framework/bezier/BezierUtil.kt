/*
 * Evaluates points and tangent angles of a Bezier curve of degree n over points i..i+n by
 * recursive de Casteljau interpolation.
 */
package com.duowan.makefriends.framework.bezier

import android.graphics.Point

/**
 *
 * 贝塞尔曲线求点
 */
class BezierUtil {
    companion object {

        /**
         * 贝塞尔曲线求x
         */
        fun calcX(n: Int, i: Int, t: Float, controlPoints: List<Point>): Float {
            // Blends the degree n-1 curves over i..i+n-1 and i+1..i+n, which takes 2^(n-1) base
            // steps; e.g. n=1, x 0 and 10, t=0.5 gives 5.
            return if (n == 1) {
                (1 - t) * controlPoints.get(i).x + t * controlPoints.get(i + 1).x
            } else {
                (1 - t) * calcX(n - 1, i, t, controlPoints) + t * calcX(n - 1, i + 1, t, controlPoints)
            }
        }

        fun calcY(n: Int, i: Int, t: Float, controlPoints: List<Point>): Float {
            return if (n == 1) {
                (1 - t) * controlPoints.get(i).y + t * controlPoints.get(i + 1).y
            } else {
                (1 - t) * calcY(n - 1, i, t, controlPoints) + t * calcY(n - 1, i + 1, t, controlPoints)
            }
        }

        /**
         * Rotation in degrees from the slope between the two degree n-1 points, whose difference
         * is the tangent; null when that line is vertical.
         */
        fun calcAngle(n: Int, i: Int, t: Float, controlPoints: List<Point>): Float? {

            var x0: Float
            var y0: Float
            var x1: Float
            var y1: Float

            // For n = 1, indices 0 and 1 are used whatever i is.
            if (n == 1) {
                x0 = controlPoints.get(0).x.toFloat()
                y0 = controlPoints.get(0).y.toFloat()
                x1 = controlPoints.get(1).x.toFloat()
                y1 = controlPoints.get(1).y.toFloat()
            } else {
                x0 = calcX(n - 1, i, t, controlPoints)
                y0 = calcY(n - 1, i, t, controlPoints)
                x1 = calcX(n - 1, i + 1, t, controlPoints)
                y1 = calcY(n - 1, i + 1, t, controlPoints)
            }

            return if(x1 == x0){
                null
            }else{
                // atan gives -90..90, negatives move into 0..180, then 90 comes off: slope 1 gives
                // -45, slope -1 gives 45; only the slope counts.
                var rotation = Math.toDegrees(Math.atan((y1 - y0).toDouble() / (x1 - x0))).toFloat()
                if ( rotation < 0)
                    rotation += 180F;
                rotation - 90F
            }
        }
    }
}
