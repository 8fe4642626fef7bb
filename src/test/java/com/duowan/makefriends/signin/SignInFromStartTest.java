/*
 * Opens the sign-in dialog from the Me tab and finds today's day by asking ISignInner for the day
 * whose status is 1. It then clicks that day's gift button. Afterwards the day's status must be 4
 * and the last sign day must be that day. The happy bean count must also have grown by ten times
 * the day number, and the award dialog must be open.
 */
package com.duowan.makefriends.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.signin.api.ISignInner;
import com.duowan.makefriends.signin.dialog.SignAwardDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The daily sign-in, from the Me tab's sign-in entry to today's check-in and its award. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SignInFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void meTabSignInChecksInTodayAndPaysItsAward() {
        HomeActivity home = StartedProgram.home("13850000059");
        StartedProgram.tab(home, R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.tap(home.getWindow().getDecorView(), "签到奖励");
        SignDialog dialog = StartedProgram.find(home, SignDialog.class);
        assertNotNull("sign-in dialog", dialog);

        ISignInner sign = Transfer.getImpl(ISignInner.class);
        int today = 0;
        // Scans days 1 to 7. If several days report status 1 the last one wins, and today stays 0
        // when none does.
        for (int day = 1; day <= 7; day++) {
            if (sign.getSignStatus(day) == 1) {
                today = day;
            }
        }
        assertTrue("a day open for check-in", today > 0);
        // The count may be null before any value is loaded; the check below treats null as 0.
        Long before = Transfer.getImpl(IHappyBean.class).getHappyBeanCount().getValue();
        int[] items = {R.id.day_sign_item1, R.id.day_sign_item2, R.id.day_sign_item3, R.id.day_sign_item4,
                R.id.day_sign_item5, R.id.day_sign_item6, R.id.day_sign_item7};
        // items is indexed from 0 while days start at 1, so day 3 uses day_sign_item3 at index 2.
        View item = dialog.getView().findViewById(items[today - 1]);
        StartedProgram.click(item.findViewById(R.id.gift_get));

        assertEquals(4, sign.getSignStatus(today));
        assertEquals(today, sign.getLastSignDay());
        // Expects 10 beans per day number; for example, day 3 adds 30 to the earlier count.
        assertEquals((before == null ? 0 : before) + 10L * today,
                (long) Transfer.getImpl(IHappyBean.class).getHappyBeanCount().getValue());
        assertNotNull("award dialog", StartedProgram.find(home, SignAwardDialog.class));
    }
}
