/*
 * Follows one chat push through the started program. The push goes to the Umeng agent as a message
 * and is checked as a posted notification. Its content intent is then fired as the tap, and the
 * test goes from the splash activity to the home activity to find the chat fragment. The push
 * server's counters are polled with StartedProgram.until because the reports may land after an
 * idle.
 */
package com.duowan.makefriends.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import standin.http.HttpStandin;
import standin.http.PushRoutes;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Pushes: a chat push that arrives through the vendor channel (Umeng, registered on every device) shows as a
 * notification; the user's tap on it reaches the app's PushReceiver, which hands it through the launcher to the
 * home screen, and the home screen opens the chat with the push's sender. The push server counts the arrival and
 * the click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PushFromStartTest {

    @After
    public void logout() {
        // JUnit runs this after each test, pass or fail, so the next test's sign-in starts from a
        // signed-out program.
        StartedProgram.signOut();
    }

    @Test
    public void tappedChatPushOpensTheChatWithItsSender() throws Exception {
        // A device's process has a pid and the device an id (Robolectric's have neither); push starts at sign-in.
        ShadowProcess.setPid(7070);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4e5f60770");
        // Signs in with this number and reaches home. Push starts here, so the pid and device id
        // must be set before this call.
        StartedProgram.home("13870000070");
        Application app = RuntimeEnvironment.getApplication();
        long sender = 870070L;
        // The payload is nested as a JSON string inside the outer custom object. The outer msgid
        // 7070 is the key the server counters are read by below, and params.uid carries the sender
        // that the chat must open with.
        JSONObject payload = new JSONObject().put("cmd", "IMChat").put("pushId", "p70")
                .put("params", new JSONObject().put("uid", sender));
        JSONObject msg = new JSONObject().put("msgid", 7070L).put("pushid", 70L).put("payload", payload.toString());
        UMessage push = new UMessage();
        push.msg_id = "um-7070";
        push.title = "小明";
        push.text = "在吗？";
        push.display_type = "notification";
        push.after_open = "go_custom";
        push.custom = msg.toString();
        PushAgent.getInstance(app).onMessage(push);
        StartedProgram.idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be shown, so the push is not posted a second time by
        // another path.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("小明", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("在吗？", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        PushRoutes.State server = HttpStandin.get().store(PushRoutes.State.class);
        // Waits until the arrival counter for message 7070 reaches one. A plain check right after
        // the idle could run before the report lands.
        assertTrue("the arrival was not counted", StartedProgram.until(() -> server.statCount(7070L, 2) == 1));

        // Firing the content intent is the user's tap. The idle lets the receiver and the launcher
        // handle it.
        shown.contentIntent.send();
        StartedProgram.idle();

        SplashActivity splash = StartedProgram.open(SplashActivity.class);
        // The launcher must carry jumpType 1 for this push. The read default of 0 would mean that
        // no jump type was passed.
        assertEquals(1, splash.getIntent().getIntExtra("jumpType", 0));
        HomeActivity home = StartedProgram.open(HomeActivity.class);
        ChatFragment chat = null;
        // Keeps the last ChatFragment among home's fragments. If it stays null, the chat was never
        // added.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                chat = (ChatFragment) f;
            }
        }
        assertNotNull("the chat was not opened", chat);
        ChatArguments args = chat.getArguments().getParcelable("ARGUMENT_KEY");
        assertEquals(sender, args.uid);
        assertTrue(chat.isAdded());
        // The click counter for the same message must also reach exactly one.
        assertTrue("the click was not counted", StartedProgram.until(() -> server.statCount(7070L, 4) == 1));
    }
}
