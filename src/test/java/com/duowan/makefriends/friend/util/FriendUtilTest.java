package com.duowan.makefriends.friend.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Friend list rows: the age shown beside a friend and the index letter the list is grouped by.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendUtilTest {

    private static String birthday(int yearsAgo, int dayShift) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsAgo);
        c.add(Calendar.DAY_OF_MONTH, dayShift);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    @Test
    public void ageCountsOnlyCompletedYears() {
        assertEquals(30, FriendUtil.getAge(birthday(30, 0)));   // birthday today
        assertEquals(30, FriendUtil.getAge(birthday(30, -1)));  // birthday was yesterday
        assertEquals(29, FriendUtil.getAge(birthday(30, 1)));   // birthday is tomorrow
        assertEquals(29, FriendUtil.getAge(birthday(30, 40)));  // birthday in a later month
        assertEquals(0, FriendUtil.getAge(""));
    }

    @Test
    public void indexLetterKeepsLatinAndTakesPinyinOfChinese() {
        assertEquals("T", FriendUtil.getFirstLetter("Tom"));
        assertEquals("z", FriendUtil.getFirstLetter("张三"));
        assertEquals("", FriendUtil.getFirstLetter(""));
    }
}
