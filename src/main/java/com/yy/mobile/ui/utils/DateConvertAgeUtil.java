/*
 * Computes a person's age in whole years from a birth date given as a Date, a "yyyy-MM-dd" style
 * string, an 8-character "yyyyMMdd" string or an 8-digit int. Each variant reads the current year,
 * month and day from Calendar and starts from the year difference minus one. It adds one when the
 * birth month is earlier than the current month, or the same month with the birth day not after
 * today. The three String-returning variants give "" for empty input.
 */
package com.yy.mobile.ui.utils;

import com.yy.mobile.util.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateConvertAgeUtil {

    /**
     * Formats the Date to "yyyy-MM-dd" and then slices that text, so year, month and day are read
     * at offsets 0-4, 5-7 and 8-10. Any Throwable is logged, and the method returns whatever age
     * was set before the failure.
     */
    @SuppressWarnings("deprecation")
    public static String getPersonAgeByBirthDate(Date bornDate) { // 由出生日期获得年龄

        String age = "";
        try {
            if (null == bornDate) {
                age = "";
                return age;
            }
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
            String bornDateStr = sdr.format(bornDate);
            Calendar c = Calendar.getInstance();
            int nowYear = c.get(Calendar.YEAR);
            int nowMonth = c.get(Calendar.MONTH) + 1; // 注意此处，如果不加1的话计算结果是错误的
            int nowDay = c.get(Calendar.DAY_OF_MONTH);

            int year = Integer.parseInt(bornDateStr.substring(0, 4));
            // Starting one below the year difference means that a birthday still ahead in the year
            // gives the full difference minus one. For example, born in month 9 when the current
            // month is 6 gives nowYear - year - 1, while born in month 3 adds one.
            age = (nowYear - year) - 1 + "";
            if (Integer.parseInt(bornDateStr.substring(5, 7)) < nowMonth) { // 当前日期在生日之后，年龄加一
                String str = (Integer.parseInt(age) + 1) + "";
                age = str;
            } else if (Integer.parseInt(bornDateStr.substring(5, 7)) == nowMonth) {
                if (Integer.parseInt(bornDateStr.substring(8, 10)) <= nowDay) { // 月相同，当前日期在生日之后，年龄加一
                    String str = (Integer.parseInt(age) + 1) + "";
                    age = str;
                }
            }
        } catch (Throwable e) {
            Logger.error("DateConvertAgeUtil", "DateConvertAgeUtil getPersonAgeByBirthDate error" + e);
        }

        return age;
    }

    @SuppressWarnings("deprecation")
    public static String getPersonAgeByBirthDate(String strBirthday) { // 由出生日期获得年龄

        String age = "";
        try {
            // Expects the same layout as the Date variant: four-digit year, a separator, two-digit
            // month, a separator, two-digit day. Any other shape makes parseInt or substring
            // throw, and the error is logged.
            if ("".equals(strBirthday) || null == strBirthday) {
                age = "";
                return age;
            }

            Calendar c = Calendar.getInstance();
            int nowYear = c.get(Calendar.YEAR);
            int nowMonth = c.get(Calendar.MONTH) + 1; // 注意此处，如果不加1的话计算结果是错误的
            int nowDay = c.get(Calendar.DAY_OF_MONTH);

            int year = Integer.parseInt(strBirthday.substring(0, 4));
            age = (nowYear - year) - 1 + "";
            if (Integer.parseInt(strBirthday.substring(5, 7)) < nowMonth) { // 当前日期在生日之后，年龄加一
                String str = (Integer.parseInt(age) + 1) + "";
                age = str;
            } else if (Integer.parseInt(strBirthday.substring(5, 7)) == nowMonth) {
                if (Integer.parseInt(strBirthday.substring(8, 10)) <= nowDay) { // 月相同，当前日期在生日之后，年龄加一
                    String str = (Integer.parseInt(age) + 1) + "";
                    age = str;
                }
            }
        } catch (Throwable e) {
            Logger.error("DateConvertAgeUtil", "DateConvertAgeUtil getPersonAgeByBirthDate error" + e);
        }
        return age;
    }

    /**
     * 传入 YYYYMMDD格式字符串
     */
    public static String conventPersonAgeByBirthDate(String strBirthday) { // 由出生日期获得年龄

        String age = "";
        try {
            // Input shorter than 8 characters is rejected here; month and day are then read from
            // offsets 4-6 and 6-8 with no separators.
            if ("".equals(strBirthday) || null == strBirthday || strBirthday.length() < 8) {
                age = "";
                return age;
            }

            Calendar c = Calendar.getInstance();
            int nowYear = c.get(Calendar.YEAR);
            int nowMonth = c.get(Calendar.MONTH) + 1; // 注意此处，如果不加1的话计算结果是错误的
            int nowDay = c.get(Calendar.DAY_OF_MONTH);

            int year = Integer.parseInt(strBirthday.substring(0, 4));
            age = (nowYear - year) - 1 + "";
            if (Integer.parseInt(strBirthday.substring(4, 6)) < nowMonth) { // 当前日期在生日之后，年龄加一
                String str = (Integer.parseInt(age) + 1) + "";
                age = str;
            } else if (Integer.parseInt(strBirthday.substring(4, 6)) == nowMonth) {
                if (Integer.parseInt(strBirthday.substring(6, 8)) <= nowDay) { // 月相同，当前日期在生日之后，年龄加一
                    String str = (Integer.parseInt(age) + 1) + "";
                    age = str;
                }
            }
        } catch (Throwable e) {
            Logger.error("DateConvertAgeUtil", "DateConvertAgeUtil conventPersonAgeByBirthDate error" + e);
        }
        return age;
    }

    public static int conventPersonAgeByBirthDate(int birthday) {
        // Only values from 10000000 to 99999999 inclusive, that is exactly eight digits, are
        // accepted; anything else returns 0.
        if (birthday >= 100000000 || birthday <= 9999999) {
            return 0;
        }
        int age = 0;
        try {
            Calendar c = Calendar.getInstance();
            int nowYear = c.get(Calendar.YEAR);
            int nowMonth = c.get(Calendar.MONTH) + 1;
            int nowDay = c.get(Calendar.DAY_OF_MONTH);

            // 19900615 splits as 19900615 / 10000 = 1990 for the year, (19900615 % 10000) / 100 =
            // 6 for the month and 19900615 % 100 = 15 for the day.
            int year = birthday / 10000;
            age = (nowYear - year) - 1;
            int month = (birthday % 10000) / 100;
            int day = birthday % 100;
            if (month < nowMonth) {
                age++;
            } else if (month == nowMonth) {
                if (day <= nowDay) { // 月相同，当前日期在生日之后，年龄加一
                    age++;
                }
            }
        } catch (Throwable e) {
            Logger.error("DateConvertAgeUtil", "DateConvertAgeUtil conventPersonAgeByBirthDate error" + e);
            age = 0;
        }
        return age;
    }
}
