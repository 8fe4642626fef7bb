/*
 * Creates two accounts, makes them friends on SignalServer, signs in as the second, and records
 * every emission of the friends LiveData from INVNFriendsInviteLogic to check that exactly one
 * list arrives, holding the friend with the online status the server answered. The sign-out in
 * @After keeps each test from starting signed in.
 */
package com.duowan.makefriends.game.nvngame.room.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.nvngame.room.api.INVNFriendsInviteLogic;
import com.duowan.makefriends.game.nvngame.room.data.FriendInviteData;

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
 * The team game's invite list: the user's friends with the online status the server answers for each.
 */
@RunWith(RobolectricTestRunner.class)
// ShadowApplicationInfo, ShadowMMKV: host stand-ins for what a device has (also asked for in robolectric.properties).
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class NVNFriendsInviteLogicImplTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void theListHoldsEachFriendWithTheStatusAnswered() {
        // The friend signs in first only so the account exists and has a uid; signing out before
        // the second account signs in leaves the friend offline.
        long friend = StartedProgram.signIn("13860000601");
        StartedProgram.signOut();
        long me = StartedProgram.signIn("13860000602");
        // The friendship is stored while signed in, then the session is restarted so the sign-in
        // at the end begins with the friendship already on the server.
        SignalServer.get().store(FriendLists.class).befriend(me, friend);
        StartedProgram.signOut();
        StartedProgram.signIn("13860000602");

        // Every emission is kept, so the size check below also catches a duplicate or extra
        // emission.
        final List<List<FriendInviteData>> heard = new ArrayList<>();
        Transfer.getImpl(INVNFriendsInviteLogic.class).getFriends().observeForever(new Observer<List<FriendInviteData>>() {
            @Override
            public void onChanged(List<FriendInviteData> friends) {
                heard.add(friends);
            }
        });
        // The first idle runs queued work, the 300 ms advance runs main-looper tasks posted with a
        // delay inside that span, and the second idle runs whatever those tasks posted in turn.
        StartedProgram.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StartedProgram.idle();
        assertEquals(1, heard.size());
        assertEquals(1, heard.get(0).size());
        assertEquals(friend, heard.get(0).get(0).getUid());
        assertFalse(heard.get(0).get(0).isOnline());
    }
}
