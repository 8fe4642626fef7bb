/*
 * Walks from the home screen to Message notices: click the Me tab, tap the Settings row in
 * PersonalCenterFragment, then click the notice entry in SettingsFragment. The test passes when
 * NotificationFragment is found and its notice list view holds a row with the given label.
 */
package com.duowan.makefriends.settings.ui.fragment;

import static org.junit.Assert.assertNotNull;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.ui.activity.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Message notices from the home screen: Me, Settings, Message notices shows its switches in the page's notice list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class NotificationFromStartTest {
    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void theNoticeListShowsTheSwitches() {
        HomeActivity home = StartedProgram.home("13870000006");
        StartedProgram.click(home.findViewById(com.duowan.makefriends.home.R.id.tab_me));
        StartedProgram.layout(home);
        PersonalCenterFragment me = StartedProgram.find(home, PersonalCenterFragment.class);
        StartedProgram.tap(me.getView(), "设置");
        SettingsFragment settings = StartedProgram.find(home, SettingsFragment.class);
        // This entry id comes from the settings module's R imported here, while the tab id above
        // uses the home module's R.
        StartedProgram.click(settings.getView().findViewById(R.id.miscSettingPageBntMsgNotice));
        NotificationFragment notices = StartedProgram.find(home, NotificationFragment.class);
        assertNotNull(notices);
        // Only the row's presence is checked, not the state of its switch.
        assertNotNull(StartedProgram.row(notices.getView().findViewById(R.id.settings_notification_item_list), "接收消息提醒"));
    }
}
