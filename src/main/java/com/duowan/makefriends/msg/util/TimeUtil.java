/*
 * Turns epoch times into Chinese display strings and works out local calendar boundaries (day
 * start, next midnight, a Monday-to-Sunday week) in the default time zone. Inputs come in two
 * units: most tip methods take epoch seconds and compare them with
 * System.currentTimeMillis()/1000, while the date-string helpers take epoch milliseconds.
 * getTimeTips3 and both convertTime overloads instead take spans of seconds. Most formatting goes
 * through shared static SimpleDateFormat fields; only getTopRushTime, seconds2String and
 * utc2LocalDate build their own. Nearly every method is static; the lazily made singleton exists
 * only to hold the one-entry cache used by getLastLoginTime_SameWithFirstTime.
 */
package com.duowan.makefriends.msg.util;

import com.duowan.makefriends.common.ServerTime;
import com.yy.mobile.util.log.LogFacade;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    private static final String TAG = "TimeUtil";

    /**
     * Made on first use by getInstance; the static methods never use it, and only the last-login
     * cache fields live on it.
     */
    private static TimeUtil sInstance;

    /**
     * Fixed unit counts, not calendar values: getLastLoginTime uses DAY_OF_YEAR, so a "year" there
     * is always exactly 365 days.
     */
    public static final long DAY_OF_MONTH = 30;

    public static final long DAY_OF_YEAR = 365;

    public static final long HOUR_OF_DAY = 24;

    public static final long MIN_OF_HOUR = 60;

    public static final long SEC_OF_MIN = 60;

    public static final long MILLIS_OF_SEC = 1000;

    public static TimeUtil getInstance() {
        if (sInstance == null){
            sInstance = new TimeUtil();
        }
        return sInstance;
    }

    /**
     * Each formatter here is built once at class load with the default locale and zone and is
     * reused by every call rather than created per call.
     */
    private static SimpleDateFormat HH_MM_FORMAT = new SimpleDateFormat("HH:mm");

    private static SimpleDateFormat MM_SS_FORMAT = new SimpleDateFormat("mm:ss");

    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yy/MM/dd  HH:mm");

    private static SimpleDateFormat YMD_FORMAT = new SimpleDateFormat("yy/MM/dd");

    private static SimpleDateFormat Y_M_D_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat YYYYMMDD_FORMAT = new SimpleDateFormat("yyyy/MM/dd");

    private static SimpleDateFormat Y_M_D_FORMAT2 = new SimpleDateFormat("yyyy.MM.dd");

    private static SimpleDateFormat Y_M_D_H_M_S_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private static SimpleDateFormat Y_M_D_H_M_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    private static SimpleDateFormat Y_M_D_H_M_FORMAT3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static SimpleDateFormat M_D_H_M_FORMAT4 = new SimpleDateFormat("MM-dd HH:mm");

    private static SimpleDateFormat MM_DD_FORMAT = new SimpleDateFormat("MM.dd");

    private static SimpleDateFormat MM_DD_FORMAT2 = new SimpleDateFormat("MM月dd日");

    private static String AM_TIP = "";

    private static String PM_TIP = "";

    private static String YESTERDAY = "昨天";

    private static String BEFORE_YESTERDAY = "前天";

    /** The start of the next top-rush round (ms): its clock time HH:mm, "" on failure. */
    public static String getTopRushTime(long timeMs) {
        try {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeMs));
        } catch (Exception e) {
            LogFacade.error(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * Expects epoch milliseconds; returns null, not an empty string, if formatting throws.
     */
    public static String getYYYYMMDDTime(long time){
        try {
            Date date = new Date(time);
            return YYYYMMDD_FORMAT.format(date);
        } catch (Exception e) {
            LogFacade.error(TAG, e.getMessage());
            return null;
        }
    }

    public static String getTimeTips(long timeSec){
        return getTimeTips(timeSec, true, false);
    }

    /**
     * Same bands as getTimeTips, but after four weeks it falls back to the date-only yy/MM/dd
     * form.
     */
    public static String getShortTimeTips(long timeSec){
        return getTimeTips(timeSec, true, true);
    }

    /**
     * The argument goes straight into Date, so it is read as epoch milliseconds; only the minute
     * and second of that instant are shown.
     */
    public static String getMinSecTimeTip(long timeSec){
        Date date = new Date(timeSec);
        return MM_SS_FORMAT.format(date);
    }

    /**
     * Multiplies by 1000, so the argument is epoch seconds.
     */
    public static String getYMDTimeTip(long timeSec){
        Date date = new Date(timeSec * 1000);
        return Y_M_D_FORMAT.format(date);
    }

    public static String getYMD2TimeTip(long timeSec){
        Date date = new Date(timeSec * 1000);
        return Y_M_D_FORMAT2.format(date);
    }

    /**
     * Works in whole seconds against the device clock and checks the bands in order, each unit
     * floored: under 60 s, then minutes, hours, days and up to 3 weeks. Example: 90,000 s ago
     * gives 1500 min, then 25 h, then 1 day, so "1天前".
     */
    public static String getTimeTips(long timeSec, boolean autoShowDate, boolean autoShowShortDate){
        long current = System.currentTimeMillis() / 1000;
        long minusSec = current - timeSec;

        // With autoShowDate, a time more than 5 minutes in the future shows its date; smaller
        // future offsets make minusSec negative and read as "刚刚". Without it, every future time
        // reads "刚刚".
        if (autoShowDate  && minusSec < -5 * 60)
            return DATE_FORMAT.format(new Date(timeSec * 1000));
        if(minusSec < 60)
            return "刚刚";
        long minusMin = minusSec / 60;
        if(minusMin < 60)
            return String.format("%d分钟前", minusMin);
        long minusHour = minusMin / 60;
        if(minusHour < 24)
            return String.format("%d小时前", minusHour);
        long minusDay = minusHour / 24;
        if(minusDay < 7)
            return String.format("%d天前", minusDay);
        long minusWeek = minusDay / 7;
        // From 28 days on it falls through to an absolute date, and autoShowShortDate picks
        // yy/MM/dd over yy/MM/dd HH:mm.
        if(minusWeek < 4)
            return String.format("%d周前", minusWeek);
        if (autoShowShortDate){
            return YMD_FORMAT.format(new Date(timeSec * 1000));
        } else {
            return DATE_FORMAT.format(new Date(timeSec * 1000));
        }
    }

    public static String getTimeTips2(long timeSec){
        // "Now" is the ServerTime value divided by 1000 rather than the device clock, so these
        // tips follow server time.
        long current = ServerTime.instance.getDate() / 1000;
        long minusSec = current - timeSec;

        // Anything under 6 minutes, future times included, reads as online; 400 s gives 6 min,
        // "6分钟前"; 7 days or more gives an empty string.
        if(minusSec < 60*6)
            return "在线";
        long minusMin = minusSec / 60;
        if(minusMin < 60)
            return String.format("%d分钟前", minusMin);
        long minusHour = minusMin / 60;
        if(minusHour < 24)
            return String.format("%d小时前", minusHour);
        long minusDay = minusHour / 24;
        if(minusDay < 7)
            return String.format("%d天前", minusDay);
        return "";
    }

    /**
     * Takes an elapsed span in seconds, not a timestamp. Both 0 and anything of 7 days or more
     * read "7天前", and any value up to 60 reads "1分钟前". Example: 3700 s is 61 min, so "1小时前".
     */
    public static String getTimeTips3(long timeSec){
        if(timeSec == 0)
            return "7天前";
        if(timeSec <= 60 )
            return "1分钟前";
        long minusMin = timeSec / 60;
        if(minusMin < 60)
            return String.format("%d分钟前", minusMin);
        long minusHour = minusMin / 60;
        if(minusHour < 24)
            return String.format("%d小时前", minusHour);
        long minusDay = minusHour / 24;
        if(minusDay < 7)
            return String.format("%d天前", minusDay);
        return "7天前";
    }


    public static String milliseconds2String(long timeMillis){
        Date date = new Date(timeMillis);
        return DATE_FORMAT.format(date);
    }

    public static String milliseconds2DateString(long timeMillis){
        Date date = new Date(timeMillis);
        return Y_M_D_H_M_S_FORMAT.format(date);
    }

    /**
     * Parses the yyyy/MM/dd HH:mm:ss form that milliseconds2DateString writes; any failure, null
     * input included, leaves the result at 0.
     */
    public static long dateString2milliseconds(String str){
        long timeMillis = 0;
        try
        {
            Date date = Y_M_D_H_M_S_FORMAT.parse(str);
            timeMillis = date.getTime();
        }catch (Exception e){}
        return timeMillis;
    }

    public static String milliseconds2DateString2(long timeMillis){
        Date date = new Date(timeMillis);
        return Y_M_D_H_M_FORMAT.format(date);
    }

    public static String milliseconds2DateString3(long timeMillis){
        Date date = new Date(timeMillis);
        return Y_M_D_H_M_FORMAT3.format(date);
    }

    public static String milliseconds2DateString4(long timeMillis){
        Date date = new Date(timeMillis);
        return M_D_H_M_FORMAT4.format(date);
    }

    public static String nowDateString(){
        return milliseconds2DateString(System.currentTimeMillis());
    }

    public static boolean isToday(long timeMillis){
        // Day numbers count from the epoch after adding the default zone's offset, so the day
        // changes at local midnight.
        long now = System.currentTimeMillis();
        long todayDate = (now + TimeZone.getDefault().getOffset(now)) / (1000 * 60 * 60 * 24);
        long date = (timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / (1000 * 60 * 60 * 24);
        return todayDate == date;
    }

    /**
     * Integer division truncates toward zero, so only spans of at least 86,400 s give true, and
     * negative spans give false.
     */
    public static boolean moreThanOneDay(long remainSeconds){
        if(remainSeconds / (60 * 60 * 24) > 0)
            return true;
        else
            return false;
    }

    /**
     * Takes an absolute expiry in epoch seconds; 0 or below means no expiry, "永久".
     */
    public static String getPriHourTime(long expiredSecond) {
        if(expiredSecond <= 0){
            return "永久";
        }
        // With at least one full day left it shows the expiry date with "到期" instead of an hour
        // countdown.
        if (moreThanOneDay(expiredSecond - System.currentTimeMillis() / 1000)){
            return getYYYYMMDDTime(expiredSecond * 1000) + "到期";
        }
        long remainSecond = expiredSecond - System.currentTimeMillis() / 1000;
        // Example: 3601 s left gives 1 full hour plus 1 for the remainder, "2小时"; exactly 7200 s
        // also gives "2小时".
        long  remainHour = remainSecond / (60 * 60);
        // 不足一小时按一小时计
        remainHour += remainSecond % (60 * 60) != 0 ? 1 : 0;
        return String.format(Locale.getDefault(),"%d小时" , remainHour);
    }

    /**
     * Returns "" for 0, and clamps future times to 0 elapsed so they read "在线", as does anything
     * under 30 minutes.
     */
    public static String getLastLoginTime(long timeSec){
        if(timeSec == 0)
            return "";

        long current = System.currentTimeMillis() / 1000;
        long minusSec = current - timeSec;
        if (minusSec < 0)
            minusSec = 0;
        if(minusSec < 60 * 30)
            return String.format("在线");
        if(minusSec < 60 * 60) {
            // Each band subtracts half of its unit before dividing and rounding up, so the count
            // rounds to the nearest unit with exact halves going down. A shifted value of 0 or
            // less is replaced by 1 and shows as 1 unit. Example: 2700 s gives (2700-30)/60 =
            // 44.5, shown as "45分钟前在线".
            double THREE = 60 * 0.5;
            int minusMin = minusSec - THREE > 0 ? (int)(minusSec - THREE) : 1;
            return String.format("%d分钟前在线", (int)Math.ceil((double)(minusMin)/SEC_OF_MIN ));
        }
        if(minusSec < HOUR_OF_DAY * 60 * 60) {// 小于 24小时
            double THREE = 60 * 60 * 0.5;

            // Example: 5400 s gives (5400-1800)/3600 = 1.0, "1小时前在线", while 5401 s rounds up to 2.
            int totleHour = (int) Math.ceil((double)(minusSec - THREE > 0 ? (int)(minusSec - THREE) : 1)/(SEC_OF_MIN * MIN_OF_HOUR));

            return String.format("%d小时前在线", totleHour);
        }

        // Under 365 days counts in days; beyond that it counts 365-day years with the same
        // half-unit shift.
        if(minusSec <  HOUR_OF_DAY * 60 * 60 * DAY_OF_YEAR) {
            double THREE = HOUR_OF_DAY * 60 * 60 * 0.5;

            int totleDay = (int) Math.ceil((double)(minusSec - THREE > 0 ? (int)(minusSec - THREE) : 1)/(HOUR_OF_DAY * 60 * 60));

            return String.format("%d天前在线", totleDay);
        }
        else {
             double THREE =  HOUR_OF_DAY * 60 * 60 * DAY_OF_YEAR * 0.5;

            int totleDay = (int) Math.ceil((double)(minusSec - THREE > 0 ? (int)(minusSec - THREE) : 1)/(DAY_OF_YEAR * HOUR_OF_DAY * 60 * 60));
            return String.format("%d年前在线" , totleDay);
        }


    }

    private long mLastLoginTime = 0;

    private String mstrLastLoginTime = "";

    /**
     * One-entry cache on the singleton: the string is rebuilt only when a different time is passed
     * in, so repeated calls with the same time keep returning the first result even as the clock
     * moves on.
     */
    public String getLastLoginTime_SameWithFirstTime(long time)
    {
        if (mLastLoginTime == time){
            return mstrLastLoginTime;
        }

        mLastLoginTime = time;
        mstrLastLoginTime = getLastLoginTime(mLastLoginTime);
        return mstrLastLoginTime;
    }
    /**
     * Under 10 minutes, future times included, reads "刚刚"; the count is capped, so 48 hours or
     * more always reads "48小时前".
     */
    public static String getCreateRoomTime(long timeSec){
        if(timeSec == 0)
            return "";
        long current = System.currentTimeMillis() / 1000;
        long minusSec = current - timeSec;
        long minusMin = minusSec / 60;
        long minussHour = minusMin / 60;
        if(minusMin < 10)
            return "刚刚";
        if(minusMin < 60)
            return String.format(Locale.getDefault(),"%d分钟前", minusMin);
        if(minussHour < 48)
            return String.format(Locale.getDefault(),"%d小时前", minussHour);
        return "48小时前";
    }

    /**
     * Epoch seconds to yyyy-MM-dd HH:mm, with a new formatter made on each call.
     */
    public static String seconds2String(long seconds) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(new Date(seconds * 1000L));
    }

    /** Today's 00:00:00.000 (local time) in milliseconds: the same value all day, a key for "today". */
    public static long getDayStartTimeStamp() {
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MILLISECOND, 0);
        return ca.getTimeInMillis();
    }

    public static long getNextDayWee() {
        return getNextDayWee(System.currentTimeMillis());
    }

    /**
     * Setting the day of month one past today relies on Calendar's lenient rollover, so the 31st
     * becomes the 1st of the next month and 31 December becomes 1 January.
     */
    public static long getNextDayWee(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        Calendar ca = Calendar.getInstance();
        ca.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);

        return (ca.getTime().getTime());
    }

    /**
     * Formats the instant and parses it back with the same default-zone formatter; the pattern has
     * no milliseconds, so those are lost, and a failed parse yields null.
     */
    static public Date utc2LocalDate(long utc) {


        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getDefault());
        String utcString = format.format(utc);

        Date utcDate = null;
        try {
            utcDate = format.parse(utcString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return utcDate;
    }

    /**
     * 服务器时间转当前时区时间
     */
    public static long utc2Local(long time) {
        // A result of 0 stands for a failed conversion.
        Date date = utc2LocalDate(time);
        if (date != null) {
            return date.getTime();
        } else {
            return 0;
        }
    }

    /**
     * Returns -1 for the current moment or any later time; otherwise it subtracts the day-of-year
     * numbers in the default zone. Example: yesterday evening gives 1 even if it was under 24
     * hours ago.
     */
    public static int getDayDiff(long time) {
        int result = -1;

        if (time < System.currentTimeMillis()) {
            Calendar valueCalendar = Calendar.getInstance();
            valueCalendar.setTime(new Date(time));
            int valueDayOfYear = valueCalendar.get(Calendar.DAY_OF_YEAR);

            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(new Date(System.currentTimeMillis()));
            int currentDayOfYear = currentCalendar.get(Calendar.DAY_OF_YEAR);
            result = currentDayOfYear - valueDayOfYear;
        }

        return result;
    }

    /**
     * Negative input, such as -1 from getDayDiff, gives an empty string.
     */
    public static String getDayDiffTip(int dayDiff) {
        if (dayDiff < 0) {
            return "";
        }
        switch (dayDiff) {
            case 0:
                return "今天";
            case 1:
                return "昨天";
            case 2:
                return "前天";
            default:
                return dayDiff + "天前";
        }
    }

    /**
     * True when time lies before today's local 00:00:00.
     */
    public static boolean isOldDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        long todayStart = cal.getTime().getTime();
        return todayStart - time > 0;
    }

    /**
     * 本地时区转UTC时间
     */
    public static long local2Utc(long localTimeInMillis) {
        // Example: in a zone at UTC+8 with no daylight saving, 28,800,000 ms is taken off.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(localTimeInMillis);
        // 1、取得本地时间：
        // 2、取得时间偏移量：
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        // 3、取得夏令时差：
        int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
        // 4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(java.util.Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        return cal.getTimeInMillis();
    }

    public static long getWeekStart(){
        return  getWeekStart(new Date().getTime());
    }

    public static long getWeekStart(long currentTime){
        return getCalendarOfWeekStart(currentTime).getTimeInMillis();
    }

    /**
     * Gives Monday 00:00 of the week that holds currentTime, with weeks running Monday to Sunday.
     * Stepping back one day first puts a Sunday into the week that began the Monday before it.
     * Example: a Wednesday steps to Tuesday, then that week's Sunday, then Monday two days
     * earlier; a Sunday steps to Saturday, then the prior Sunday, then the Monday six days
     * earlier.
     */
    public static Calendar getCalendarOfWeekStart(long currentTime){
       Calendar calendar = Calendar.getInstance();
       calendar.setTimeInMillis(currentTime);
       calendar.set(Calendar.HOUR_OF_DAY, 0);
       calendar.clear(Calendar.MINUTE);
       calendar.clear(Calendar.SECOND);
       calendar.clear(Calendar.MILLISECOND);
       // setFirstDayOfWeek has to come before the DAY_OF_WEEK set so that this week's Sunday means
       // the Sunday on or before the date.
       calendar.setFirstDayOfWeek(Calendar.SUNDAY);
       calendar.add(Calendar.DAY_OF_MONTH, -1);
       calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
       calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
       return calendar;
    }

    public static long getWeekEnd(){
        return  getWeekEnd(new Date().getTime());
    }

    public static long getWeekEnd(long currentTime){
        return getCalendarOfWeekEnd(currentTime).getTimeInMillis();
    }

    public static Calendar getCalendarOfWeekEnd(long currentTime){
        // Moves from that Monday to the next Monday 00:00; setting MILLISECOND to -1 then rolls
        // back leniently to Sunday 23:59:59.999, the last instant of the week.
        Calendar calendar = getCalendarOfWeekStart(currentTime);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
        calendar.set(Calendar.MILLISECOND, -1);
        return calendar;
    }

    /**
     * Epoch milliseconds to MM.dd; "" if formatting throws.
     */
    public static String getMMDDDateFormat(long time){
        try {
            Date date = new Date(time);
            return MM_DD_FORMAT.format(date);
        } catch (Exception e) {
            LogFacade.error(TAG, e.getMessage());
            return "";
        }
    }

    public static String getMMDDDateFormat2(long time){
        try {
            Date date = new Date(time);
            return MM_DD_FORMAT2.format(date);
        } catch (Exception e) {
            LogFacade.error(TAG, e.getMessage());
            return "";
        }
    }
    /**
     * Takes the difference of two second counts. Under one day it shows hours, minutes and
     * seconds, so 3725 gives "1小时2分5秒"; from one day on only the floored day count, so 90,000
     * gives "剩余1天"; a negative span gives "0".
     */
    public static String convertTime(long endTime, long beginTime){
        String leftTime = "";
        long diff = endTime - beginTime;
        if (diff < 0)
            leftTime = "0";
        else if(diff < 60 * 60 * 24){
            int hour = (int)(diff / 3600);
            int minute = (int)((diff - hour * 3600) / 60);
            int second = (int)((diff -  hour * 3600) % 60);
            leftTime = String.format("%d小时%d分%d秒", hour, minute, second);
        }else {
            leftTime = String.format("剩余%d天", diff / (3600 * 24));
        }
        return leftTime;
    }

    /**
     * Same bands for a count of remaining seconds, but without seconds: 3725 gives "1小时2分" and
     * 172,800 gives "2天".
     */
    public static String convertTime(long leftSecond) {
        String leftTime = "";
        if (leftSecond < 0)
            leftTime = "0";
        else if (leftSecond < 60 * 60 * 24) {
            int hour = (int) (leftSecond / 3600);
            int minute = (int) ((leftSecond - hour * 3600) / 60);
            leftTime = String.format("%d小时%d分", hour, minute);
        } else {
            leftTime = String.format("%d天", leftSecond / (3600 * 24));
        }
        return leftTime;
    }
}
