/*
 * Calls the static updateCoinGiftNum with a FrameLayout container and three ImageViews. It then
 * reads the resource each view's drawable was created from, through Robolectric's shadow, and
 * checks the visibility of the views and of the container. It runs on a plain Application, with no
 * app class or shadows.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The coin-gift count of the game rooms' gift animation: one digit in the coin digits,
 * two or three in the big-gift digits, 999 and more as 999, nothing for zero.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinGiftNumUpdateUtilTest {

    private View layout;
    private ImageView one;
    private ImageView two;
    private ImageView three;

    /**
     * Fresh views before each test: visibilities set by one call carry into later calls within the
     * same test, but never across tests.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        layout = new FrameLayout(app);
        one = new ImageView(app);
        two = new ImageView(app);
        three = new ImageView(app);
    }

    /**
     * Gives the id of the resource the view's drawable was created from, as Robolectric records
     * it.
     */
    private static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void digitCountPicksTheDigitSetAndTheViews() {
        CoinGiftNumUpdateUtil.updateCoinGiftNum(7, layout, one, two, three);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(R.drawable.game_coin_gift_7, res(one));
        assertEquals(View.GONE, two.getVisibility());
        assertEquals(View.GONE, three.getVisibility());

        // 42 splits into a tens digit of 4 and a units digit of 2 from the big-gift set, with the
        // third view hidden. 305 then gives 3, 0, 5, so a zero in the middle is still drawn.
        CoinGiftNumUpdateUtil.updateCoinGiftNum(42, layout, one, two, three);
        assertEquals(R.drawable.game_biggift_4, res(one));
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals(R.drawable.game_biggift_2, res(two));
        assertEquals(View.GONE, three.getVisibility());

        CoinGiftNumUpdateUtil.updateCoinGiftNum(305, layout, one, two, three);
        assertEquals(R.drawable.game_biggift_3, res(one));
        assertEquals(R.drawable.game_biggift_0, res(two));
        assertEquals(R.drawable.game_biggift_5, res(three));
        assertEquals(View.VISIBLE, three.getVisibility());
    }

    @Test
    public void largeAmountsShowNinesAndZeroHidesTheCount() {
        // 12345 is capped at 999, so all three views show 9; 0 hides the whole container.
        CoinGiftNumUpdateUtil.updateCoinGiftNum(12345, layout, one, two, three);
        assertEquals(R.drawable.game_biggift_9, res(one));
        assertEquals(R.drawable.game_biggift_9, res(two));
        assertEquals(R.drawable.game_biggift_9, res(three));

        CoinGiftNumUpdateUtil.updateCoinGiftNum(0, layout, one, two, three);
        assertEquals(View.GONE, layout.getVisibility());
    }
}
