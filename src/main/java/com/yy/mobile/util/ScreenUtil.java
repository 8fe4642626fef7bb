package com.yy.mobile.util;

/**
 * Screen size and dp/px conversion, value first.
 */
public class ScreenUtil extends DensityUtil2 {
}
