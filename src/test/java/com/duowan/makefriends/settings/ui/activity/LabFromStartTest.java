/*
 * Opens the developer lab from Settings on the Me tab and checks two of its pages. The lab entry
 * is GONE, yet a direct click on it opens LabFragment. On the environment page, the toggle must
 * match the stored test-server flag and flip that flag when clicked. The second case reaches the
 * dev-tools page the same way and opens the all-games list, whose RecyclerView must have an
 * adapter.
 */
package com.duowan.makefriends.settings.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.settings.config.GlobalPref;
import com.duowan.makefriends.settings.ui.labfragment.DevToolLabFragment;
import com.duowan.makefriends.settings.ui.labfragment.EnvLabFragment;
import com.duowan.makefriends.settings.ui.labfragment.allgamelist.fragment.AllGameListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The developer lab. Settings (Me tab) holds its entry, which a release version (6.4.8, not -SNAPSHOT) keeps
 * hidden; the test taps the hidden entry as a snapshot build shows it, then switches the test environment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class LabFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void labFromSettings() {
        HomeActivity home = StartedProgram.home("13830000065");
        // Switches to the Me tab and lays out the window before the Settings row is searched for
        // by its label and clicked.
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.row(home.getWindow().getDecorView(), "设置"));
        SettingsFragment settings = StartedProgram.find(home, SettingsFragment.class);
        View entry = settings.getView().findViewById(R.id.ll_dev_lab);
        // The entry is confirmed hidden, and the click below still runs its handler; that click is
        // how the lab opens in this case.
        assertEquals(View.GONE, entry.getVisibility());
        StartedProgram.click(entry);
        assertNotNull(StartedProgram.find(home, LabFragment.class));
        EnvLabFragment env = StartedProgram.find(home, EnvLabFragment.class);
        ToggleButton testEnv = env.getView().findViewById(R.id.env_tbtn);
        // The flag is read with default false, and the toggle must show the same value before any
        // click.
        boolean before = SharedPreferenceHelper.getPref(GlobalPref.class).getTestServer(false);
        assertEquals(before, testEnv.isChecked());
        StartedProgram.click(testEnv);
        // One click must store the opposite value; for example, false becomes true.
        assertEquals(!before, SharedPreferenceHelper.getPref(GlobalPref.class).getTestServer(false));
    }

    @Test
    public void allGamesFromTheLabsDevTools() {
        HomeActivity home = StartedProgram.home("13830000165");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.row(home.getWindow().getDecorView(), "设置"));
        StartedProgram.click(StartedProgram.find(home, SettingsFragment.class).getView().findViewById(R.id.ll_dev_lab));
        DevToolLabFragment tools = StartedProgram.find(home, DevToolLabFragment.class);
        // what the dev tools' all-games entry does
        AllGameListFragment.Companion.open(tools);
        StartedProgram.idle();
        AllGameListFragment games = StartedProgram.find(home, AllGameListFragment.class);
        RecyclerView list = games.getView().findViewById(R.id.game_list);
        // A non-null adapter shows the list was wired up; the rows themselves are not checked.
        assertNotNull(list.getAdapter());
    }
}
