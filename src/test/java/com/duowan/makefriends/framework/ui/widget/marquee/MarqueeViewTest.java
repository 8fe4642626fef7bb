package com.duowan.makefriends.framework.ui.widget.marquee;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The marquee shows a single text that is set again and again, e.g. a room's one tip as it changes. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeViewTest {

    @Test
    public void aSingleTextSetAgainShowsTheLatest() {
        MarqueeView marquee = new MarqueeView(RuntimeEnvironment.getApplication(), null);
        marquee.setSingleText("tip a");
        marquee.setSingleText("tip b");
        marquee.setSingleText("tip c");
        assertEquals("tip c", ((TextView) marquee.getCurrentView()).getText().toString());
    }
}
