/*
 * Signs in two accounts in turn through the SMS-code login, so one uid is known but signed out. It
 * queries both uids' presence through IUserOnlineStatus and reads the cached LiveData values. It
 * then reports a single-player game start and end for the signed-in user, querying again after
 * each, and checks the inGame flag. Every step is followed by idle() so the results have reached
 * the cache before they are read.
 */
package com.duowan.makefriends.online.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * Online presence from the program's start: after a login the user asks the status of
 * themselves and of a user who signed out; only the signed-in one is online, and a single-player
 * game entered and left shows in their status as "in game" and back.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class UserOnlineStatusImplTest {

    // Runs the main looper ten times with a 20 ms sleep after each, about 200 ms in all, giving
    // work from other threads time to be posted and run. The final idle runs whatever the last
    // sleep let in. An interrupt does not stop the loop; it only restores the interrupt flag.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Asks for an SMS code, reads that code back from the signal server's account store and logs
    // in with it. The login must have succeeded, and the signed-in uid is returned.
    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    // Acts only while someone is signed in, so the test can call it midway and the @After run then
    // does nothing.
    @After
    public void logout() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    @Test
    public void onlyTheSignedInUserIsOnlineAndTheirGameShows() {
        // The first account's uid is kept and that account is then signed out, giving a known uid
        // that is offline.
        long away = login("13800000461");
        logout();
        long me = login("13800000462");

        IUserOnlineStatus presence = Transfer.getImpl(IUserOnlineStatus.class);
        // This observer does nothing; it only gives the cached entries an active observer while
        // the queries run.
        Observer<OnlineStatus> keepActive = new Observer<OnlineStatus>() {
            @Override
            public void onChanged(OnlineStatus s) {
            }
        };
        presence.getCachedOnlineStatus(me).observeForever(keepActive);
        presence.getCachedOnlineStatus(away).observeForever(keepActive);

        presence.queryOnlineStatus(Arrays.asList(me, away), 0);
        idle();
        OnlineStatus mine = presence.getCachedOnlineStatus(me).getValue();
        OnlineStatus theirs = presence.getCachedOnlineStatus(away).getValue();
        assertNotNull(mine);
        assertEquals(me, mine.uid);
        assertTrue(mine.online);
        assertFalse(mine.inGame);
        assertFalse(theirs.online);

        presence.sendSingleGameInReq("g7");
        idle();
        // The game report itself is not read back. A fresh query after each report is what brings
        // inGame into the cache.
        presence.queryOnlineStatus(me, 0);
        idle();
        assertTrue(presence.getCachedOnlineStatus(me).getValue().inGame);

        presence.sendSingleGameOutReq("g7");
        idle();
        presence.queryOnlineStatus(me, 0);
        idle();
        assertTrue(presence.getCachedOnlineStatus(me).getValue().online);
        assertFalse(presence.getCachedOnlineStatus(me).getValue().inGame);
    }
}
