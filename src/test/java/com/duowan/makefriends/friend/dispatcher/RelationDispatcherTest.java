/*
 * Drives the friend relation flow against the in-process signal server: sending, accepting and
 * removing requests, and asking an existing friend. Users sign in with an SMS code read back from
 * the server, and only one is signed in at a time, so each test switches users with `logout` and
 * `login`. Every step is followed by `idle` so that server answers reach the main looper before
 * the asserts. The tests then check both the server's `FriendLists` store and the client's own
 * `isFriend` answer. `Results` collects the callback result codes, and the `@After` hook leaves
 * the shared login state signed out.
 */
package com.duowan.makefriends.friend.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.friend.Constants;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.friend.IFriendOp;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.login.api.ILoginModel;
import com.duowan.makefriends.sdkp.login.LoginApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.FriendLists;
import standin.server.SignalServer;

/**
 * A friend request goes to the relation server, the other user accepts it after their login and has
 * the sender among their friends; a removal ends the friendship; asking someone who is already a
 * friend is refused as such; agreeing before the sender's profile is loaded makes friends as well.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class RelationDispatcherTest {

    // Subscribed through `Transfer`, it keeps every add and remove result code in arrival order
    // and ignores the uid. Tests read the last entry, which is the answer to the most recent
    // request.
    static final class Results implements IFriendCallBack.AddFriendCallback, IFriendCallBack.RemoveFriendCallback {
        final List<Constants.TRelationResponseCode> added = new ArrayList<>();
        final List<Constants.TRelationResponseCode> removed = new ArrayList<>();

        @Override
        public void onAddFriend(Constants.TRelationResponseCode result, long uid) {
            added.add(result);
        }

        @Override
        public void onRemoveFriend(Constants.TRelationResponseCode result, long uid) {
            removed.add(result);
        }
    }

    // Ten rounds of idling, each followed by a 20 ms sleep, give work on other threads about 200
    // ms to post back to the main looper. The last idle runs whatever was posted during the final
    // sleep.
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set instead of swallowing it, and the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Requests a code, takes it from the server's accounts store, and signs in with it, failing
    // the test if either step fails. Returns the signed-in uid.
    private static long login(String phone) {
        assertTrue(LoginApi.INSTANCE.requestSmsCode(phone));
        idle();
        Transfer.getImpl(ILoginModel.class).loginByPhoneAndSmsCode(phone, SignalServer.get().accounts().smsCode(phone));
        idle();
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    private static void logout() {
        Transfer.getImpl(ILogin.class).logout();
        idle();
    }

    // Signs out only when a login is still active, so the next test starts signed out.
    @After
    public void logoutAtEnd() {
        if (Transfer.getImpl(ILogin.class).isLogin()) {
            logout();
        }
    }

    @Test
    public void aRequestAcceptedByTheOtherMakesFriendsAndARemovalEndsIt() {
        Results results = new Results();
        Transfer.subscribe(results);
        // `b` signs up first and signs out again, so that `a` is the one signed in when the
        // request is sent.
        long b = login("13800000021");
        logout();
        long a = login("13800000022");

        Transfer.getImpl(IFriend.class).addFriend(b, "hello", 0);
        idle();
        assertEquals(Constants.TRelationResponseCode.kRelationRespOk, results.added.get(results.added.size() - 1));
        FriendLists server = SignalServer.get().store(FriendLists.class);
        // The server answered OK, yet the two are not friends: the request stays pending until `b`
        // accepts it.
        assertFalse(server.areFriends(a, b));
        logout();

        login("13800000021");
        // The new-friend list shows the sender's profile (from the profile server) before the accept.
        Transfer.getImpl(IPersonal.class).getUserInfo(a);
        // The profile pool gathers the uids asked for within 200 ms into one request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
        assertEquals(a, Transfer.getImpl(IPersonal.class).getUserInfo(a).getValue().uid);
        // `b` accepts `a`'s request. Afterwards both the server store and `b`'s client count `a`
        // as a friend.
        Transfer.getImpl(IFriendOp.class).agreeFriend(a, "hello", 0, false, false, 2, "{\"addFriendFrom\":0}");
        idle();
        assertTrue(server.areFriends(a, b));
        assertTrue(Transfer.getImpl(IFriend.class).isFriend(a));

        // `b` removes `a`, which ends the friendship on the server and in the client alike.
        Transfer.getImpl(IFriend.class).removeFriend(a);
        idle();
        assertEquals(Constants.TRelationResponseCode.kRelationRespOk, results.removed.get(results.removed.size() - 1));
        assertFalse(server.areFriends(a, b));
        assertFalse(Transfer.getImpl(IFriend.class).isFriend(a));
    }

    @Test
    public void askingAFriendAgainIsRefusedAsAlreadyFriends() {
        Results results = new Results();
        Transfer.subscribe(results);
        long b = login("13800000023");
        logout();
        long a = login("13800000024");
        // Writes the friendship straight into the server store, bypassing the request flow, so the
        // add below is answered with the already-friend code.
        SignalServer.get().store(FriendLists.class).befriend(a, b);

        Transfer.getImpl(IFriend.class).addFriend(b, "hello again", 0);
        idle();
        assertEquals(Constants.TRelationResponseCode.kRelationRespAreadyFriend, results.added.get(results.added.size() - 1));
    }

    @Test
    public void agreeingBeforeTheSendersProfileIsLoadedStillMakesFriends() {
        // The sender asks from another client, so this one has never loaded their profile.
        long a = SignalServer.get().accounts().create("13800000026", null).uid;
        // `a` exists only on the server and never signs in here. The request from `a` is placed on
        // the server directly, and the assert requires that this succeeds.
        long b = login("13800000025");
        assertTrue(FriendLists.requestFromElsewhere(SignalServer.get(), a, b, "hello"));
        Transfer.getImpl(IFriendOp.class).agreeFriend(a, "hello", 0, false, false, 2, "{\"addFriendFrom\":0}");
        idle();
        assertTrue(SignalServer.get().store(FriendLists.class).areFriends(a, b));
        assertTrue(Transfer.getImpl(IFriend.class).isFriend(a));
    }
}
