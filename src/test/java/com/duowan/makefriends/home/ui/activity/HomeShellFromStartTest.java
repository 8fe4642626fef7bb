/*
 * Starts the program to the home screen and checks its shell. Each tab button must move the home
 * pager to its page, and the home screen must still open when one home request fails. The first
 * test walks the tabs using parallel arrays that give each tab's page class and pager index. The
 * second registers a failing handler before the home screen starts and then scans the log.
 */
package com.duowan.makefriends.home.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.fragment.GameFragment;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import com.duowan.makefriends.home.ui.fragment.MsgCenterFragment;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * The home shell: from the start, the home screen's four tabs switch the pager to their pages; a failed answer to the
 * new-user game list is passed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class HomeShellFromStartTest {

    @After
    public void logout() {
        // Signs out after each test so the next start begins without a session.
        StartedProgram.signOut();
    }

    @Test
    public void eachTabShowsItsPage() {
        HomeActivity home = StartedProgram.home("13810000701");
        int[] tabs = {R.id.tab_room, R.id.tab_msg, R.id.tab_me, R.id.tab_game};
        Class<?>[] pages = {RoomFragment.class, MsgCenterFragment.class, PersonalCenterFragment.class, GameFragment.class};
        // Pager positions for the tabs above: game 0, room 1, messages 2, me 3. The tabs are
        // therefore walked out of pager order.
        int[] index = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            HomeRootFragment root = StartedProgram.tab(home, tabs[i]);
            ViewPager pager = root.getView().findViewById(R.id.home_pager);
            assertEquals(index[i], pager.getCurrentItem());
            // The page is taken from the root fragment's list by the same index, so that list must
            // follow pager order; the page must also be added, not merely created.
            Fragment page = root.getFragments().get(index[i]);
            assertTrue(String.valueOf(page), pages[i].isInstance(page));
            assertTrue(page.isAdded());
        }
    }

    @Test
    public void aFailedNewUserGameListIsIgnored() {
        // Call 79029 of the KxdHome app is answered by call.fail with 79030, 1 and "busy". It is
        // registered before the home screen starts, so the very first request already fails.
        SignalServer.get().svc().app(SvcApp.KxdHomeAppId, KxdHome.KxdHomeProto.class)
                .on(79029, call -> call.fail(79030, 1, "busy"));
        assertNotNull(StartedProgram.home("13810000702"));
        // Every log line is checked, and any line that mentions NotImplementedError fails the test
        // with that message shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, String.valueOf(item.msg).contains("NotImplementedError"));
        }
    }
}
