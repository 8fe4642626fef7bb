/*
 * Turns epoch times into display strings and back, and works out day and week boundaries. Fixed
 * patterns go through shared static SimpleDateFormat instances built with the default locale and
 * time zone. formatRelativeTime and formatShortRelativeTime build Chinese "ago" labels by stepping
 * from seconds to minutes, hours, days and weeks. Most helpers take milliseconds, but
 * formatRelativeTime and its two wrappers take a timestamp in seconds, and formatShortRelativeTime
 * takes an elapsed span in seconds. getWeekEndCalendar builds on getWeekStartCalendar by adding
 * seven days.
 */
package com.duowan.makefriends.framework.util;

import com.duowan.makefriends.framework.slog.SLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	private static String emptyText = "";
	private static String emptyLabel = "";
	private static String yesterdayText = "昨天";
	private static String dayBeforeYesterdayText = "前天";

	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("HH:mm");
	private static SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
	private static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("yy/MM/dd  HH:mm");
	private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("yy/MM/dd");
	private static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

	private static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");

	private long timestamp  = 0;   // 时间戳
	private String text		= "";  // 显示文案

	/**
	 * Passes showDate as false, so times four or more weeks old show date and time ("yy/MM/dd
	 * HH:mm"); getRelativeTimeWithDate shows the date alone.
	 */
	public static String getRelativeTime(long timestamp) {
		return formatRelativeTime(timestamp, true, false);
	}

	public static String getRelativeTimeWithDate(long timestamp) {
		return formatRelativeTime(timestamp, true, true);
	}


	/**
	 * 将格式为millisecond的时间转变为mm:ss
	 *
	 * @param millisecond 毫秒
	 * @return mm:ss 格式的时间
	 */
	public static String formatMinuteSecond(long millisecond) {
		// The hour is dropped, so with a whole-hour zone offset 3,725,000 ms (1 h 2 min 5 s) gives
		// "02:05".
		Date date = new Date(millisecond);
		return minuteSecondFormat.format(date);
	}

	public static String formatDate(long millisecond) {
		Date date = new Date(millisecond);
		// dateFormat, declared further down, gives "yyyy-MM-dd".
		return dateFormat.format(date);
	}

	/**
	 * 获取相对时间
	 *
	 * @param timestamp      10位时间戳
	 * @param is24HourFormat 为 true 时，晚于当前5分钟以上的时间直接显示日期
	 * @param showDate       超过4周时只显示日期，不显示时分
	 * @return 相对时间
	 */
	public static String formatRelativeTime(long timestamp, boolean is24HourFormat, boolean showDate) {
		String timetext = "";

		// Both now and timestamp are in seconds, so a millisecond value would read as a time far
		// in the future.
		long now = (System.currentTimeMillis() / 1000);
		long diffWithNow = now - timestamp;

		// A time more than 300 s ahead of now shows its date and time only when is24HourFormat is
		// set; a smaller lead, or any future time with the flag off, gets "刚刚".
		if(is24HourFormat && diffWithNow < -300){
			Date date = new Date(timestamp * 1000);
			timetext = shortDateTimeFormat.format(date);
		}
		else if (diffWithNow < 60) {
			timetext = "刚刚";
		} else {
			// The do/while(false) runs once, and each break skips the coarser units once a value
			// under its limit is found.
			do {
				// Integer division truncates at each step, e.g. diffWithNow 7300 gives 121
				// minutes, then 2 hours, so "2小时前".
				long minutes = diffWithNow / 60;
				if (minutes < 60) {
					timetext = String.format("%d分钟前", minutes);
					break;
				}
				long hours = minutes / 60;
				if (hours < 24) {
					timetext = String.format("%d小时前", hours);
					break;
				}
				long days = hours / 24;
				if (days < 7) {
					timetext = String.format("%d天前", days);
					break;
				}
				long weeks = days / 7;
				// weeks < 4 covers fewer than 28 days; 40 days gives weeks 5 and falls through to
				// an absolute date.
				if (weeks < 4) {
					timetext = String.format("%d周前", weeks);
					break;
				}
				if (showDate) {
					timetext = shortDateFormat.format(new Date(timestamp * 1000));
				} else {
					timetext = shortDateTimeFormat.format(new Date(timestamp * 1000));
				}
			} while (false);
		}

		return timetext;
	}

	public static String formatShortRelativeTime(long diffTime) {
		String timetext = "";
		// A zero span gets the same "7天前" as seven days or more.
		if (diffTime == 0) {
			timetext = "7天前";
		} else if (diffTime <= 60) {
			timetext = "1分钟前";
		} else {
			do {
				// E.g. 3600 s gives 60 minutes, then 1 hour, so "1小时前".
				long minutes = diffTime / 60;
				if (minutes < 60) {
					timetext = String.format("%d分钟前", minutes);
					break;
				}
				long hours = minutes / 60;
				if (hours < 24) {
					timetext = String.format("%d小时前", hours);
					break;
				}
				long days = hours / 24;
				if (days < 7) {
					timetext = String.format("%d天前", days);
					break;
				} else {
					timetext = "7天前";
				}
			} while (false);
		}
		return timetext;
	}


	private static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public static String formatSlashDateTime(long time) {
		return slashDateTimeFormat.format(new Date(time));
	}



	public static SimpleDateFormat dateTimeFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static long parseDateTime(String time){
		long timeMillis = 0;
		try {
			// The string must begin with "yyyy-MM-dd HH:mm:ss" in the default time zone; any
			// exception, including one for a null or malformed string, leaves 0, which can't be
			// told apart from the epoch itself.
			Date date = dateTimeFormat1.parse(time);
			timeMillis = date.getTime();
		} catch (Exception e) {
		}
		return timeMillis;
	}

	private static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static String formatDateMinute(long time){
		return dateMinuteFormat.format(new Date(time));
	}

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat Y_M_D_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat Y_M_D_H_M_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Goes back one day, to that day's Sunday-first week's Sunday at 00:00, then adds one day, so
	 * the week starts on the Monday on or before the input whatever the locale.
	 */
	public static Calendar getWeekStartCalendar(long millis){
		Calendar weekStartCal = Calendar.getInstance();
		weekStartCal.setTimeInMillis(millis);
		weekStartCal.set(Calendar.HOUR_OF_DAY, 0);
		weekStartCal.clear(Calendar.MINUTE);
		weekStartCal.clear(Calendar.SECOND);
		weekStartCal.clear(Calendar.MILLISECOND);
		weekStartCal.setFirstDayOfWeek(Calendar.SUNDAY);
		weekStartCal.add(Calendar.DAY_OF_MONTH, -1);
		weekStartCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		// Calendar is lenient by default, so a day past the month's end rolls into the next month.
		weekStartCal.set(Calendar.DAY_OF_MONTH, weekStartCal.get(Calendar.DAY_OF_MONTH) + 1);
		return weekStartCal;
	}

	public static long getThisWeekEndMillis() {
		return getWeekEndMillis((new Date()).getTime());
	}

	public static long getWeekEndMillis(long fromMillis){
		return getWeekEndCalendar(fromMillis).getTimeInMillis();
	}

	public static Calendar getWeekEndCalendar(long fromMillis){
		Calendar weekStartCal = getWeekStartCalendar(fromMillis);
		// Moves from Monday 00:00 to the next Monday 00:00; setting MILLISECOND to -1 then rolls
		// back one millisecond, giving Sunday 23:59:59.999 of the week that holds fromMillis.
		weekStartCal.set(Calendar.DAY_OF_MONTH, weekStartCal.get(Calendar.DAY_OF_MONTH) + 7);
		weekStartCal.set(Calendar.MILLISECOND, -1);
		return weekStartCal;
	}

	private static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

	/** Month, day and time of a millisecond time, e.g. "03-14 09:26" (steal records of the red packets). */
	public static String milliseconds2DateString5(long timeMillis) {
		return monthDayTimeFormat.format(new Date(timeMillis));
	}

	private static SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

	private static SimpleDateFormat monthDayDotFormat = new SimpleDateFormat("MM.dd");

	private static SimpleDateFormat chineseMonthDayFormat=new SimpleDateFormat("MM月dd日");

	public static String formatChineseMonthDay(long time){
		// Any exception is logged and turns into an empty string.
		try {
			Date date = new Date(time);
			return chineseMonthDayFormat.format(date);
		}catch (Exception e){
			SLog.e("TimeUtil",e.getMessage());
		}
		return "";
	}

	//今天开始的时间点，以毫秒为单位
	public static long getTodayStartMillis(){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	public static String formatTimeTemplate(long time, String template) {
		// A null or empty template gives null rather than an empty string.
		if (template == null || template.length() == 0) {
			return null;
		}

		String ret = null;
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(time);
		// Fields are read in the default time zone; MONTH is zero-based, hence the + 1.
		int year = ca.get(Calendar.YEAR);
		int mon = ca.get(Calendar.MONTH) + 1;
		int day = ca.get(Calendar.DAY_OF_MONTH);
		int hrs = ca.get(Calendar.HOUR_OF_DAY);
		int mins = ca.get(Calendar.MINUTE);
		int secs = ca.get(Calendar.SECOND);
		try {
			// Each placeholder is a regex replaced everywhere it occurs, even inside longer words
			// such as "month", and every value but the year is zero-padded to two digits, e.g.
			// 9:05:03 with "hour:min:sec" gives "09:05:03"; on failure the error is logged and
			// null is returned.
			ret = template.replaceAll("year", String.valueOf(year))
					.replaceAll("mon", (mon < 10 ? "0" : "") + mon)
					.replaceAll("day", (day < 10 ? "0" : "") + day)
					.replaceAll("hour", (hrs < 10 ? "0" : "") + hrs)
					.replaceAll("min", (mins < 10 ? "0" : "") + mins)
					.replaceAll("sec", (secs < 10 ? "0" : "") + secs);
		} catch (Exception e) {
			SLog.e("TimeUtil", "getFormatTimeString error! " + e.toString());
		}
		return ret;
	}

}
