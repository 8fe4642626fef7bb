/*
 * Drives ITaketurns through its LiveData answers: each request's values are gathered into a list
 * by a forever observer, and nothing lands there until idle has run the main looper. One phone
 * number is signed in only to create the liked user and is signed out again; a second number does
 * the liking and the reading. Every list is read at index 0, so each check is on the first value a
 * request delivered.
 */
package com.duowan.makefriends.personaldata.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.ITaketurns;
import com.duowan.makefriends.common.provider.personaldata.data.LikeNumber;
import com.duowan.makefriends.common.provider.personaldata.data.LikeStat;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * Likes on cards and profiles (the take-turns queue) from the program's start: a like counts
 * once per liker and shows as liked to them; the like counts of several users come back per uid;
 * a user who signed out shows a last-active time, one never seen shows none.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ITaketurnsImplTest {

    // Alternates draining the main looper with 20 ms sleeps ten times, so work finished on other
    // threads has time to post back; the last idle runs whatever arrived during the final sleep.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long login(String phone) {
        // The code can only be read from the SignalServer accounts after it was requested; each
        // step is followed by idle so the login answer is in before isLogin is checked.
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    @After
    public void logout() {
        // The test body signs out through this same method between its two logins, so the check
        // avoids a logout when nobody is signed in.
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            Transfer.getImpl(ILogin.class).logout();
            idle();
        }
    }

    // The observer is never removed; the returned list fills on the main thread, so it is read
    // only after idle.
    private static <T> List<T> collect(android.arch.lifecycle.LiveData<T> data) {
        final List<T> out = new ArrayList<>();
        data.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T t) {
                out.add(t);
            }
        });
        return out;
    }

    @Test
    public void aLikeCountsOnceAndShowsToTheLiker() {
        long other = login("13800000111");
        logout();
        long me = login("13800000112");
        ITaketurns likes = Transfer.getImpl(ITaketurns.class);

        List<LikeNumber> first = collect(likes.likeSomeOne(other));
        idle();
        // A second like by the same user must still report a count of 1.
        List<LikeNumber> again = collect(likes.likeSomeOne(other));
        idle();
        assertEquals(Collections.singletonList(new LikeNumber(other, 1)), first);
        assertEquals(Collections.singletonList(new LikeNumber(other, 1)), again);

        // The answers follow the order of the uids asked for: the liked user first, then the
        // liker, who has no likes.
        List<List<LikeNumber>> counts = collect(likes.getLikeNumReq(Arrays.asList(other, me)));
        List<List<LikeStat>> stats = collect(likes.getLikeStat(Arrays.asList(other, me)));
        List<Long> otherActive = collect(likes.getLastActivityTime(other));
        // other + 1000 is taken as a uid nobody has signed in with, which must answer 0.
        List<Long> unknownActive = collect(likes.getLastActivityTime(other + 1000));
        // One idle after all four requests lets them complete together.
        idle();
        assertEquals(Arrays.asList(new LikeNumber(other, 1), new LikeNumber(me, 0)), counts.get(0));
        assertEquals(Arrays.asList(new LikeStat(other, true), new LikeStat(me, false)), stats.get(0));
        assertTrue(otherActive.get(0) > 0);
        assertEquals(Long.valueOf(0), unknownActive.get(0));
    }
}
