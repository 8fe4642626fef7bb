package com.yy.mobile.util;

/**
 * dp to px conversion, context first (see {@link DensityUtil}).
 */
public class DimensionUtils extends DensityUtil {
}
