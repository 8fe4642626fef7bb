/*
 * Declares an empty class with no fields or methods at all.
 */
package com.duowan.makefriends.sharesdkp.utils;

public class WXMinProgramUtil {
}
