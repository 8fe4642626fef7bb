/*
 * Defines two int mode codes, 1 and 2, for start-task code.
 */
package com.yy.mobile.ui.startask;

public class StartTaskConstants {

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

}
