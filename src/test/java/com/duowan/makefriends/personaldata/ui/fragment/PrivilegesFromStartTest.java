/*
 * Sets a grown value for a new account directly in the server's privilege store, then signs in and
 * checks the level on the own profile and on the level page. The account is created on the server
 * before the home screen starts, so the first load already sees 1250. The level page's privilege
 * container is read child by child into one string, so both order and count of the slots are
 * checked.
 */
package com.duowan.makefriends.personaldata.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.personaldata.ui.activity.PersonInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Privileges;
import standin.server.SignalServer;

/**
 * Privileges (XhPrivilegeImpl): the level server holds a grown value of 1250 for this user (level 12 at the
 * stand-in's 100 a level). From the Me tab the own profile shows level 12 and its level tag; a tap on the level opens
 * the level page: level, progress to level 13, the last three privileges gained by level 12 and the next one to gain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PrivilegesFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void levelPageShowsTheHeldLevelAndPrivileges() {
        SignalServer server = SignalServer.get();
        // At 100 per level, 1250 gives level 12 (1250 / 100, rounded down), and level 13 begins at
        // 1300, the denominator of the progress text asserted below.
        long me = server.accounts().create("13961000037", null).uid;
        server.store(Privileges.class).grown(me, 1250);

        HomeActivity home = StartedProgram.home("13961000037");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.click(home.findViewById(R.id.my_content));
        StartedProgram.later(600);
        PersonInfoFragment profile = StartedProgram.find(home, PersonInfoFragment.class);
        assertEquals("12", ((TextView) profile.getView().findViewById(R.id.person_info_level_num)).getText().toString());
        View tag = profile.getView().findViewById(R.id.level);
        // The tag must be visible and hold the level number, not merely exist.
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertTrue(StartedProgram.shows(tag, "12"));

        StartedProgram.click(profile.getView().findViewById(R.id.person_info_level_num));
        StartedProgram.later(600);
        LevelInfoFragment page = StartedProgram.find(home, LevelInfoFragment.class);
        assertNotNull(page);
        View v = page.getView();
        // The expected text is built from the same format resource filled with "12", so the test
        // does not depend on the resource's wording.
        assertEquals(home.getString(R.string.pd_level_value, "12"), text(v, R.id.tv_level));
        assertEquals("1250/1300", text(v, R.id.tv_level_progress));
        ViewGroup slots = v.findViewById(R.id.ll_privileges_container);
        // One entry per child of the container, each read from that child's tv_privilege view.
        String[] shown = new String[slots.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = text(slots.getChildAt(i), R.id.tv_privilege);
        }
        // Four slots are expected, three privilege names and then the unlock line formatted with
        // 15, the level of the next privilege; joining with "|" checks order and count in one
        // assertion.
        assertEquals(String.join("|", "进出房名称标识", "排麦高亮", "头像装饰", home.getString(R.string.pd_level_unlock_string, 15L)),
                String.join("|", shown));
    }

    // Throws ClassCastException if the found view is not a TextView, and NullPointerException if
    // root has no view with that id.
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
