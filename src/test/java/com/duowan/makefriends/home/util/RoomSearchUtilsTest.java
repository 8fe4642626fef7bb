package com.duowan.makefriends.home.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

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
 * instead of being stored twice, and at most 30 words are kept (the oldest goes). Search keywords are highlighted
 * in room names; an empty keyword highlights nothing.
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

    @Test
    public void emptyKeyWordIsSkippedWhenHighlighting() throws Exception {
        // run aside, so that a highlighting that never ends fails the test instead of hanging it
        CharSequence[] out = new CharSequence[1];
        Thread t = new Thread(() -> out[0] = RoomSearchUtils.Companion.highlightKeyWords(new String[]{"", "b"}, "abc"));
        t.setDaemon(true);
        t.start();
        t.join(5000);
        assertFalse(t.isAlive());

        SpannableString name = (SpannableString) out[0];
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, name.getSpanStart(spans[0]));
        assertEquals(2, name.getSpanEnd(spans[0]));
    }
}
