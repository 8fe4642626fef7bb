package com.yy.mobile.util;

/**
 * dp to px conversion, context first (see {@link DensityUtil}).
 */
public class DimenUtils extends DensityUtil {
}
