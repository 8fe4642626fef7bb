/*
 * Simulates a tap on an IM push notification and checks that the app, brought up through its
 * splash and home screens, opens a chat with the push's sender. A second account is signed in and
 * out only to get a real sender uid. The receiving account then reaches home. The click broadcast
 * is handled before the splash and home activities open.
 */
package com.duowan.makefriends.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.content.Intent;
import android.os.Parcelable;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.settings.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Push jumps: from the start, a clicked IM push notification (the push service's broadcast) goes through the splash to
 * the home screen, whose intent extras open the chat with the sender.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PushJumpFromStartTest {

    @After
    public void logout() {
        // Each test ends signed out, so the next test's sign-in starts with no session.
        StartedProgram.signOut();
    }

    @Test
    public void clickedImPushOpensTheSendersChat() {
        // Signing in creates the sender's account and returns its uid, which both the payload and
        // the final assertion use. Signing out again frees the session for the receiving account.
        long sender = StartedProgram.signIn("13810000902");
        StartedProgram.signOut();
        StartedProgram.home("13810000901");

        // The uid is appended unquoted, so it is a JSON number: a sender uid of 1234 gives
        // ..."uid":1234}.
        String payload = "{\"cmd\":\"IMChat\",\"pushId\":\"p-9\",\"uid\":" + sender + "}";
        // The package is set so only this app receives the broadcast. The payload travels as UTF-8
        // bytes, not as a string.
        Intent click = new Intent("com.duowan.makefriends.pushsvc.action").setPackage("com.duowan.makefriends")
                .putExtra("PushBroadcastType", "NotificationClicked").putExtra("MsgID", 9L)
                .putExtra("NotificationPayload", payload.getBytes(StandardCharsets.UTF_8));
        RuntimeEnvironment.getApplication().sendBroadcast(click);
        // Runs queued main-thread work, so the receiver handles the click before any activity
        // opens.
        StartedProgram.idle();

        StartedProgram.open(SplashActivity.class);
        HomeActivity home = StartedProgram.open(HomeActivity.class);
        // Gives the home screen time to act on its extras and add the chat fragment.
        StartedProgram.later(500);
        ChatFragment chat = StartedProgram.find(home, ChatFragment.class);
        assertNotNull("no chat opened", chat);
        ChatArguments args = chat.getArguments().getParcelable("ARGUMENT_KEY");
        // The chat must be for the sender, not for the signed-in receiver.
        assertEquals(sender, args.uid);
    }
}
