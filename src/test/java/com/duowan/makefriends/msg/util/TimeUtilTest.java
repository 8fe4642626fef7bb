package com.duowan.makefriends.msg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The relative times of the chat list and the feed: seconds, minutes, hours, days
 * and weeks ago, a date from four weeks on, and a date for times well in the future.
 */
public class TimeUtilTest {

    private static long ago(long seconds) {
        return System.currentTimeMillis() / 1000 - seconds;
    }

    @Test
    public void agoLadderSwitchesUnitAtEachBoundary() {
        assertEquals("刚刚", TimeUtil.getTimeTips(ago(58)));
        assertEquals("1分钟前", TimeUtil.getTimeTips(ago(60)));
        assertEquals("59分钟前", TimeUtil.getTimeTips(ago(3598)));
        assertEquals("1小时前", TimeUtil.getTimeTips(ago(3600)));
        assertEquals("23小时前", TimeUtil.getTimeTips(ago(24 * 3600 - 2)));
        assertEquals("1天前", TimeUtil.getTimeTips(ago(24 * 3600)));
        assertEquals("1周前", TimeUtil.getTimeTips(ago(7 * 24 * 3600)));
        assertEquals("3周前", TimeUtil.getTimeTips(ago(27 * 24 * 3600)));
        // four weeks and more: the date (long form, or the short form on request)
        assertTrue(TimeUtil.getTimeTips(ago(28 * 24 * 3600)).matches("\\d\\d/\\d\\d/\\d\\d  \\d\\d:\\d\\d"));
        assertTrue(TimeUtil.getShortTimeTips(ago(28 * 24 * 3600)).matches("\\d\\d/\\d\\d/\\d\\d"));
    }

    @Test
    public void futureTimesShowTheDateOnlyBeyondFiveMinutes() {
        assertEquals("刚刚", TimeUtil.getTimeTips(ago(-4 * 60)));
        assertTrue(TimeUtil.getTimeTips(ago(-6 * 60)).matches("\\d\\d/\\d\\d/\\d\\d  \\d\\d:\\d\\d"));
        assertEquals("刚刚", TimeUtil.getTimeTips(ago(-6 * 60), false, false));
    }

    @Test
    public void elapsedDurationsCountZeroAsAWeek() {
        assertEquals("7天前", TimeUtil.getTimeTips3(0));
        assertEquals("1分钟前", TimeUtil.getTimeTips3(60));
        assertEquals("2分钟前", TimeUtil.getTimeTips3(120));
        assertEquals("6天前", TimeUtil.getTimeTips3(7 * 24 * 3600 - 1));
        assertEquals("7天前", TimeUtil.getTimeTips3(7 * 24 * 3600));
    }

    @Test
    public void weekStartsOnTheMondayOnOrBeforeTheDayInEveryLocale() {
        Locale locale = Locale.getDefault();
        long monday = new GregorianCalendar(2024, 5, 10).getTimeInMillis();
        try {
            Locale.setDefault(Locale.US); // weeks from Sunday: a Sunday afternoon
            assertEquals(monday, TimeUtil.getWeekStart(new GregorianCalendar(2024, 5, 16, 15, 0).getTimeInMillis()));
            Locale.setDefault(Locale.FRANCE); // weeks from Monday: a Wednesday
            assertEquals(monday, TimeUtil.getWeekStart(new GregorianCalendar(2024, 5, 12).getTimeInMillis()));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
