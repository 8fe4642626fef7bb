/*
 * Rounds a decimal string to a given number of fractional digits and returns the result as a
 * string, e.g. "2.345" with scale 2 and half-up rounding gives "2.35".
 */
package com.yy.mobile.ui.basicfunction.livenotice.util;

import com.yy.mobile.util.log.LogFacade;

import java.math.BigDecimal;

public class DecimalUtil {
    public static String setScale(String values,int newScale,int roundingMode){
        // A negative scale is only logged here; execution continues and the value is still passed
        // to setScale.
        if (newScale < 0){
            String msg = "The scale must be a positive integer or zero";
            LogFacade.error("decimal_util",new IllegalArgumentException(msg));
        }
        // A string that is not a valid decimal number makes the BigDecimal constructor throw.
        BigDecimal bigDecimal1 = new BigDecimal(values);
        return bigDecimal1.setScale(newScale,roundingMode).toString();
    }
}
