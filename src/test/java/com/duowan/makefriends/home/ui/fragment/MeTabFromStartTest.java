/*
 * Drives a freshly signed-in account's home screen to the Me tab. It checks that the
 * personal-center fragment shows the nickname this test stores and the id the relation module
 * reports. It then checks that the settings row opens the settings fragment. The profile is
 * fetched and then overwritten before the tab is opened, and each step is followed by a wait.
 */
package com.duowan.makefriends.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.settings.ui.activity.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** From the start, the Me tab shows the signed-in user's name and id, and its settings row opens settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class MeTabFromStartTest {

    @After
    public void logout() {
        // Ends signed out, so the next test starts with no session.
        StartedProgram.signOut();
    }

    @Test
    public void meTabShowsMeAndOpensSettings() {
        HomeActivity home = StartedProgram.home("13810005501");
        // The fetch and its wait come before the update, so the update below is the latest profile
        // change when the tab opens.
        Transfer.getImpl(IPersonal.class).getMyUserInfo();
        StartedProgram.later(500);
        UserInfo mine = new UserInfo();
        mine.uid = Transfer.getImpl(ILogin.class).getMyUid();
        // The nickname carries the uid, e.g. uid 5001 gives "Mei 5001", which ties the shown name
        // to this account.
        mine.nickname = "Mei " + mine.uid;
        Transfer.getImpl(IPersonal.class).updateUserInfo(mine, false);
        StartedProgram.later(500);
        StartedProgram.tab(home, R.id.tab_me);
        PersonalCenterFragment me = StartedProgram.find(home, PersonalCenterFragment.class);
        assertNotNull(me);
        // Waits after the tab switch so the fragment's views are filled before their text is read.
        StartedProgram.later(500);
        assertEquals(mine.nickname, ((TextView) me.getView().findViewById(R.id.my_name)).getText().toString());
        // The expected id is read from the relation module's live value when the assertion runs. A
        // null value would make the expected text "ID: null".
        Long yyId = Transfer.getImpl(IRelation.class).getMyYYId().getValue();
        assertEquals("ID: " + yyId, ((TextView) me.getView().findViewById(R.id.my_yyid)).getText().toString());

        RecyclerView list = me.getView().findViewById(R.id.personal_list);
        // The settings row is found by its label text inside the personal list. After the click,
        // SettingsFragment must be findable under the home activity.
        StartedProgram.click(StartedProgram.row(list, "设置"));
        assertNotNull(StartedProgram.find(home, SettingsFragment.class));
    }
}
