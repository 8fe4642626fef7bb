package com.duowan.makefriends.online;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.FriendLists;
import standin.server.SignalServer;

/**
 * Friend requests from the start: while the user is on the home screen, another user (on another phone) asks to be
 * friends; the relation server's notice brings up the friend toast over the home screen, whose agree button
 * makes the two friends at the relation server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class FriendToastFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void theFriendToastAgreesToTheRequest() {
        long other = StartedProgram.signIn("13840000462");
        StartedProgram.signOut();
        HomeActivity home = StartedProgram.home("13840000461");
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        // The other user asks from their own phone while the user is on the home screen.
        assertTrue(FriendLists.requestFromElsewhere(SignalServer.get(), other, me, "hi, let's play"));
        StartedProgram.idle();
        WindowManager wm = (WindowManager) home.getSystemService(Context.WINDOW_SERVICE);
        View agree = null;
        for (View v : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            View b = v.findViewById(com.duowan.makefriends.home.R.id.btn_new_friend_notify_agree);
            if (b != null) {
                agree = b;
            }
        }
        assertNotNull("no friend toast", agree);
        StartedProgram.click(agree);
        assertTrue(SignalServer.get().store(FriendLists.class).areFriends(me, other));
    }
}
