/*
 * Formats counts for display, shortening large values with 万 (ten thousand) or 亿 (hundred million)
 * and one decimal digit.
 */
package com.duowan.makefriends.framework.util;

import java.text.DecimalFormat;

public final class ValueUtils {


	private static DecimalFormat decimalFormat = new DecimalFormat("0.0");
	/**
	 * Negatives show "0" and values up to 10000 print as they are; e.g. 12345 gives "1.2万" and
	 * 150000000 gives "1.5亿".
	 */
	public static String formatCount(long count) {
		String formatStr = "";

		do {
			if (count < 0) {
				formatStr = "0";
				break;
			} else if (count <= 10000) {
				formatStr = count + "";
				break;
			} else if (count > 10000 && count <= 100000000) {
				formatStr = decimalFormat.format((float) count / 10000.0f) + "万";
			} else {
				formatStr = decimalFormat.format((float) count / (float)100000000L) + "亿";
			}
		} while (false);

		return formatStr;
	}

	/**
	 * There is no 亿 tier here, and small values keep Java's float text, e.g. 12f gives "12.0".
	 */
	public static String formatFloatCount(float count){
		String formatStr = "";

		do {
			if (count < 0) {
				formatStr = "0";
				break;
			} else if (count <= 10000) {
				formatStr = count + "";
				break;
			} else{
				formatStr = decimalFormat.format(count / 10000.0f) + "万";
			}
		} while (false);

		return formatStr;
	}

}
