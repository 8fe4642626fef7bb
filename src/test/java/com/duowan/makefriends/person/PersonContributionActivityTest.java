/*
 * Opens PersonContributionActivity for uid 5 with contribution_type 0. It then calls the rank
 * callback twice for the charm board: first with the all-time score, then with the day score. The
 * test checks that the header still shows the all-time total. At the end the activity is taken
 * through pause, stop and destroy.
 */
package com.duowan.makefriends.person;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;

import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The charm/treasure page: one rank query per period, the header shows the all-time total. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PersonContributionActivityTest {

    // Builds a board entry for uid 5 at rank 3. Only the score differs between the two answers.
    private static Types.SBoardUserInfo score(long score) {
        Types.SBoardUserInfo info = new Types.SBoardUserInfo();
        info.uid = 5;
        info.score = score;
        info.rank = 3;
        return info;
    }

    @Test
    public void headerKeepsTheAllTimeTotalWhenTheDayAnswersLast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonContributionActivity.class)
                .putExtra("contribution_type", 0).putExtra("uid", 5L);
        ActivityController<PersonContributionActivity> page = Robolectric.buildActivity(PersonContributionActivity.class, intent).setup();
        PersonContributionActivity activity = page.get();
        activity.sendQueryUserRankReq(Types.TRoomResultType.kRoomResultTypeOk, Types.TBoardType.EBoardTypeCharm,
                Types.TTimeType.ETimeTypeAll, score(1234567));
        activity.sendQueryUserRankReq(Types.TRoomResultType.kRoomResultTypeOk, Types.TBoardType.EBoardTypeCharm,
                Types.TTimeType.ETimeTypeDay, score(5));
        // The all-time total 1234567 is shown with thousands separators. Had the day answer
        // overwritten it, the header would read 5.
        assertEquals("1,234,567", ((TextView) activity.findViewById(R.id.tv_contribution_value)).getText().toString());
        page.pause().stop().destroy();
    }
}
