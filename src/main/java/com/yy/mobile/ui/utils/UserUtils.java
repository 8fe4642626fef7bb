/*
 * Formats birth dates as localized text and estimates an age from an integer date whose first four
 * digits are the year.
 */
package com.yy.mobile.ui.utils;

import com.duowan.mobile.R;
import com.yy.mobile.GarvaToApp;

import java.util.Calendar;

public class UserUtils {
	public static String formatBirthday(Object year, Object month, Object day) {
		StringBuffer sb = new StringBuffer();
		sb.append(year)
				.append(GarvaToApp.gContext.getResources().getString(
						R.string.str_year))
				.append(month)
				.append(GarvaToApp.gContext.getResources().getString(
						R.string.str_month))
				.append(day)
				.append(GarvaToApp.gContext.getResources().getString(
						R.string.str_day));
		return sb.toString();
	}

	public static String formatIntBirthday(int dateInt) {
		String dateStr = String.valueOf(dateInt);
		// Only eight-digit values are split, and leading zeros are kept: 19900512 becomes 1990, 05
		// and 12 with the localized year, month and day suffixes. Any other length gives an empty
		// string.
		if (dateStr.length() == 8) {
			return formatBirthday(dateStr.substring(0, 4),
					dateStr.substring(4, 6), dateStr.substring(6));
		}
		return "";
	}

	public static String formatIntAge(int dateInt) {
		String dateStr = String.valueOf(dateInt);
		String ageStr=String.valueOf(18);
		// Values below 1000 give the default of 18; otherwise the age is the current year minus
		// the first four digits, ignoring month and day.
		if (dateInt >= 1000) {
			int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(dateStr.substring(0, 4));
			ageStr=String.valueOf(age);
		}
		return ageStr;
	}
	
}
