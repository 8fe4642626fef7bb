/*
 * Returns the smallest or largest of any number of floats by scanning them once with Math.min or
 * Math.max; no arguments yields 0.
 */
package com.yy.mobile.ui.shenqu.tanmu;

public class ArkMath {
    public static float min(float... values) {
        int length = values.length;
        float result;
        if(length == 0) {
            // An empty argument list gives 0.0 rather than an infinity or an exception.
            result = 0.0F;
        } else {
            result = values[0];

            for(int i = 1; i < length; ++i) {
                // Math.min returns NaN if either argument is NaN, so one NaN element makes the
                // result NaN.
                result = Math.min(values[i], result);
            }
        }

        return result;
    }

    public static float max(float... values) {
        int length = values.length;
        float result;
        if(length == 0) {
            result = 0.0F;
        } else {
            result = values[0];

            for(int i = 1; i < length; ++i) {
                result = Math.max(values[i], result);
            }
        }

        return result;
    }
}
