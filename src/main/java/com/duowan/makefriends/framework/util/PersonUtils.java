/*
 * Turns birth-date strings into Calendar values and derives an age and a sign name from them. Both
 * getAge and getConstellation parse through parseBirthDate. A string that is not exactly eight
 * characters long, or that fails to parse, is therefore treated as the current time rather than
 * rejected. The sign lookup depends on birthdayBoundaries and constellationNames staying aligned
 * by index.
 */
package com.duowan.makefriends.framework.util;

import android.text.TextUtils;

import com.duowan.makefriends.framework.slog.SLog;

import java.util.Calendar;

/**
 * 用户信息处理工具类
 */
public class PersonUtils {
    private static final String TAG = "PersonUtils";

    /*** 星座的分隔日期（例如水瓶座和双鱼座的分隔日期为2月18日，表示2月19日起为双鱼座） ***/
    private static final int[][] birthdayBoundaries = new int[][] { { 1, 0 }, { 1, 19 }, { 2, 18 }, { 3, 20 }, { 4, 19 },
            { 5, 20 }, { 6, 21 }, { 7, 22 }, { 8, 22 }, { 9, 22 }, { 10, 23 }, { 11, 21 }, { 12, 21 }, { 12, 31 } };
    /**
     * Name i covers the dates after boundary i up to and including boundary i+1, which is why
     * there is one name fewer than there are boundaries.
     */
    private static final String[] constellationNames = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座", "魔蝎座" };

    /**
     * 根据 birthDate(格式yyyyMMdd 例如20130212) 生成 calendar
     * <p/>
     * return 如果输入为空 或者 birthDate格式不正确返回结果是 Calendar.getInstance() 当前时间
     */
    public static Calendar parseBirthDate(String birthDate) {
        if (StringUtils.isEmpty(birthDate)) {
            return Calendar.getInstance();
        }

        // The calendar starts as now, so any field that is never set keeps its current value, as
        // does any field after one whose parse throws; a non-numeric month leaves the parsed year
        // with today's month and day.
        Calendar calendar = Calendar.getInstance();
        try {
            if (birthDate.length() == 8) {
                calendar.set(Calendar.YEAR, Integer.valueOf(birthDate.substring(0, 4)));
                calendar.set(Calendar.MONTH, Integer.valueOf(birthDate.substring(4, 6)) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(birthDate.substring(6, 8)));
            }
        } catch (Exception e) {
        }
        return calendar;
    }

    /**
     * 根据 birthText(格式yyyy-MM-dd 例如2013-02-12) 生成 calendar
     * <p/>
     * return 如果输入为空 或者 birthText格式不正确 返回结果是 Calendar.getInstance() 当前时间
     */
    public static Calendar parseBirthText(String birthText){

        if (TextUtils.isEmpty(birthText)){
            return  Calendar.getInstance();
        }
        Calendar calendar = Calendar.getInstance();
        try {
            // A string with fewer than three parts throws on indexing; the exception is logged and
            // the partly set calendar is still returned.
            String[] splittedBirth = birthText.split("-");
            calendar.set(Calendar.YEAR, Integer.valueOf(splittedBirth[0]));
            calendar.set(Calendar.MONTH, Integer.valueOf(splittedBirth[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(splittedBirth[2]));
        } catch (Exception e) {
            SLog.error(TAG, "generateCalendarByBirthText e = " + e.getMessage());
        }
        return calendar;
    }

    /**
     * 根据出生日期 计算年龄 birthDate格式为 yyyyMMdd
     *
     * @param birthDate 出生日期 原始输入值 格式为 yyyyMMdd 例如 20130212
     *
     * @return 年龄
     *
     * <p/>
     * 例如
     * 1。如果当前时间为2013-04-17 例如输入参数birthDate为 20130310  则结果返回0
     */
    public static int getAge(String birthDate) {
        if (StringUtils.isEmpty(birthDate)) {
            return 0;
        }

        Calendar calendar = parseBirthDate(birthDate);
        Calendar now = Calendar.getInstance();
        boolean monthBefore = calendar.get(Calendar.MONTH) < now.get(Calendar.MONTH);
        // Using <= means a birthday that falls on today already counts toward the new age: a birth
        // month and day equal to today's gives the plain year difference, while one day later
        // subtracts one.
        boolean monthSameButDayBefore = calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) <= now.get(Calendar.DAY_OF_MONTH);
        if (monthBefore || monthSameButDayBefore) {
            return now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        } else {
            return now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR) - 1;
        }
    }

    /**
     * 根据用户生日获取星座信息
     *
     * @param birthDate 格式yyyyMMdd 例如 20130212
     * @return 星座信息
     */
    public static String getConstellation(String birthDate) {

        if (StringUtils.isEmpty(birthDate)) {
            return "";
        }

        Calendar calendar = parseBirthDate(birthDate);

        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Walks the intervals between consecutive boundaries. For example, month 2 day 12 fails
        // the first interval (up to 1/19) and matches the second (after 1/19, up to 2/18), so
        // constellationNames[1] is returned.
        for (int i = 0; i < birthdayBoundaries.length - 1; i++) {
            if ((month > birthdayBoundaries[i][0] || (month == birthdayBoundaries[i][0] && day > birthdayBoundaries[i][1]))
                    && (month < birthdayBoundaries[i + 1][0] || (month == birthdayBoundaries[i + 1][0] && day <= birthdayBoundaries[i + 1][1]))) {
                return constellationNames[i];
            }
        }
        // Returned only when no interval matches.
        return "火星座";
    }
}
