/*
 * Holds one static flag shared by the whole process; it stays false until some code sets it.
 */
package com.yy.mobile.ui.turntable;

public class TurntableFlags {
    public static boolean enabled;
}
