package com.duowan.makefriends.home.util;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.home.pref.HomePref;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The room search history of the home room tab: newest first, a repeated word moves to the front
 * instead of being stored twice, and at most 30 words are kept (the oldest goes).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSearchUtilsTest {

    @Before
    public void setUp() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        SharedPreferenceHelper.getPref(HomePref.class).saveRoomSearchKeyWord("");
    }

    @Test
    public void repeatedWordMovesToTheFront() {
        RoomSearchUtils.Companion.saveKeyWord("a");
        RoomSearchUtils.Companion.saveKeyWord("b");
        RoomSearchUtils.Companion.saveKeyWord("c");
        RoomSearchUtils.Companion.saveKeyWord("b");

        assertEquals(Arrays.asList("b", "c", "a"), RoomSearchUtils.Companion.getSearchKeyWords());
    }

    @Test
    public void keepsTheNewestThirtyWords() {
        for (int i = 0; i < 31; i++) {
            RoomSearchUtils.Companion.saveKeyWord("w" + i);
        }

        List<String> words = RoomSearchUtils.Companion.getSearchKeyWords();
        assertEquals(30, words.size());
        assertEquals("w30", words.get(0));
        assertEquals("w1", words.get(29));
    }
}
