/*
 * Builds SameScreenLoadingView on the plain application context and checks that its constructor
 * finds the top player view and turns it by 180 degrees.
 */
package com.duowan.makefriends.game.samescreen.costomview;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The same-screen loading page binds the views its fields name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SameScreenLoadingViewTest {

    @Test
    public void theTopPlayerViewIsTurnedUpsideDown() {
        SameScreenLoadingView view = new SameScreenLoadingView(RuntimeEnvironment.getApplication());
        // A delta of 0 requires exactly 180.
        assertEquals(180f, view.findViewById(R.id.game_samescreen_player_loading_topview).getRotation(), 0f);
    }
}
