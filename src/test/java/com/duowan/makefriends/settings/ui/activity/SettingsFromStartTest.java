/*
 * Opens Settings from the Me tab's list and checks one page three times in order: the cache size
 * text, the auto-download switch and the exit button. The exit check runs last, since it signs the
 * user out; the @After sign-out still runs afterwards.
 */
package com.duowan.makefriends.settings.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.game.pref.PrefWifiAutoDownload;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Settings, opened from the Me tab's list, shows the cache size; the auto-download switch is kept, and the exit
 * button signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SettingsFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void settingsFromTheMeTab() {
        HomeActivity home = StartedProgram.home("13830000064");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.click(StartedProgram.row(home.getWindow().getDecorView(), "设置"));
        SettingsFragment settings = StartedProgram.find(home, SettingsFragment.class);
        assertNotNull(settings);
        // The cache size, measured while the page opens, is shown.
        TextView cache = settings.getView().findViewById(R.id.tv_cache_size);
        // Waits for the size text to end in " M". The result is not asserted here; the regex check
        // below fails instead if the text never arrives.
        StartedProgram.until(() -> cache.getText().toString().endsWith(" M"));
        // Accepts whole or decimal megabytes such as "0 M" or "12.5 M". The text itself is the
        // failure message.
        assertTrue(cache.getText().toString(), cache.getText().toString().matches("\\d+(\\.\\d+)? M"));

        ToggleButton autoDownload = settings.getView().findViewById(R.id.game_download_control);
        boolean before = autoDownload.isChecked();
        StartedProgram.click(autoDownload);
        // isAutoDownloadOpen takes the old value as its default. A preference that was never
        // written would therefore read back as before and fail this check.
        assertEquals(!before, SharedPreferenceHelper.getPreference(PrefWifiAutoDownload.class)
                .isAutoDownloadOpen(before));

        // The session is confirmed live first, so the false after the click can only come from the
        // exit button.
        assertTrue(Transfer.getImpl(ILogin.class).isLogin());
        StartedProgram.click(settings.getView().findViewById(R.id.miscSettingPageBntExitCurrentAccount));
        assertFalse(Transfer.getImpl(ILogin.class).isLogin());
    }
}
