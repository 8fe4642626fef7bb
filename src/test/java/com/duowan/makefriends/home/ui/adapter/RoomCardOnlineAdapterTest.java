/*
 * Builds the online-avatar adapter on a plain Application with two uids, then checks its item
 * count and that a created holder has its avatar view bound.
 */
package com.duowan.makefriends.home.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The online users' avatar strip: one avatar per online uid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomCardOnlineAdapterTest {

    @Test
    public void eachOnlineUserGetsAnAvatar() {
        Application app = RuntimeEnvironment.getApplication();
        // Two uids go in, so the count must be 2.
        RoomCardOnlineAdapter adapter = new RoomCardOnlineAdapter(app, Arrays.asList(1001L, 1002L));
        assertEquals(2, adapter.getItemCount());
        // A bare FrameLayout serves as parent and view type 0 is passed. The holder's
        // audienceAvatar must come out non-null.
        assertNotNull(adapter.onCreateViewHolder(new FrameLayout(app), 0).audienceAvatar);
    }
}
