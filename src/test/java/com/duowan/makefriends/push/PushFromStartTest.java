package com.duowan.makefriends.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;
import com.yy.pushsvc.simplify.TokenStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Job 70: a chat push that the user taps (the push SDK's click broadcast) reaches the app's PushReceiver, which
 * hands it through the launcher to the home screen, and the home screen opens the chat with the push's sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PushFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void tappedChatPushOpensTheChatWithItsSender() throws Exception {
        StartedProgram.home("13870000070");
        Application app = RuntimeEnvironment.getApplication();
        long sender = 870070L;
        JSONObject payload = new JSONObject().put("cmd", "IMChat").put("pushId", "p70")
                .put("params", new JSONObject().put("uid", sender));
        JSONObject msg = new JSONObject().put("msgid", 7070L).put("pushid", 70L).put("payload", payload.toString());
        TokenStore.getInstance().dispatchNotification(app, "NotificationClicked", "XINGE", msg);
        StartedProgram.idle();

        SplashActivity splash = StartedProgram.open(SplashActivity.class);
        assertEquals(1, splash.getIntent().getIntExtra("jumpType", 0));
        HomeActivity home = StartedProgram.open(HomeActivity.class);
        ChatFragment chat = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                chat = (ChatFragment) f;
            }
        }
        assertNotNull("the chat was not opened", chat);
        ChatArguments args = chat.getArguments().getParcelable("ARGUMENT_KEY");
        assertEquals(sender, args.uid);
        assertTrue(chat.isAdded());
    }
}
