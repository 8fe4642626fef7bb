package com.duowan.makefriends.push.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.duowan.makefriends.framework.context.AppContext;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push notifications: the push logic shows its notifications on one "notification"
 * channel, made once, and tags the device for the push service by version, system and market.
 */
@RunWith(RobolectricTestRunner.class)
public class PushImplTest {

    @Before
    public void setUp() {
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void notificationsGoToOneChannelMadeOnce() {
        PushImpl push = new PushImpl();
        assertEquals("notification", push.getNotificationChannelId());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel("notification");
        assertNotNull(channel);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        // asking again answers the same channel and makes no second one
        assertEquals("notification", push.getNotificationChannelId());
        assertEquals(1, manager.getNotificationChannels().size());
    }

    @Test
    public void deviceIsTaggedByVersionSystemAndMarket() {
        Map<String, String> tags = new PushImpl().getTags();
        assertEquals(3, tags.size());
        assertEquals("sys_" + Build.VERSION.RELEASE, tags.get("system"));
        assertTrue(tags.get("version").startsWith("ver_"));
        assertTrue(tags.get("channel").startsWith("channel_"));
    }
}
