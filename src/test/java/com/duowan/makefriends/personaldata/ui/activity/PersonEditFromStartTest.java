package com.duowan.makefriends.personaldata.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Me tab -> own profile -> edit; the new nickname and signature go to the profile server and come back, and
 * the own profile shows the signature. (The profile protocol carries no birthday or sex.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PersonEditFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void editNicknameFromOwnProfile() {
        HomeActivity home = StartedProgram.home("13830000052");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.click(home.findViewById(R.id.my_content));
        PersonInfoFragment profile = StartedProgram.find(home, PersonInfoFragment.class);
        StartedProgram.click(profile.getView().findViewById(R.id.edit));

        PersonEditActivity edit = StartedProgram.open(PersonEditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_name)).setText("Lin 52");
        ((EditText) edit.findViewById(R.id.edit_signature)).setText("likes quiet rooms");
        StartedProgram.tap(edit.getWindow().getDecorView(), "\u5b8c\u6210");

        // The screen closes only on the server's result 0; the own profile then shows the server's answer.
        assertTrue(edit.isFinishing());
        UserInfo mine = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
        assertEquals("Lin 52", mine.nickname);
        assertEquals("likes quiet rooms", ((TextView) profile.getView().findViewById(R.id.pb_motto)).getText().toString());
    }
}
