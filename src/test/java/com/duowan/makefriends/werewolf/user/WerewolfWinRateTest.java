/*
 * Checks how werewolf history replies become the user's own record, and what the user model
 * derives from it. Only an OK reply about the current uid is stored. From a record of 3 wins in 4
 * games with a streak of 3, it computes the rate change and the shown streak for the next win or
 * loss. A separate test covers the static percent-text helpers.
 */
package com.duowan.makefriends.werewolf.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;

import java.util.Collections;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Werewolf history: only an OK reply about me becomes my record; from it the result screen takes the win-rate
 * change of a win or a loss and the streak shown; the record pages show rates as percent text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfWinRateTest {

    private static Types.SWerewolfUserInfo record(long uid, int win, int total, int streak) {
        Types.SWerewolfUserInfo info = new Types.SWerewolfUserInfo();
        info.uid = uid;
        info.winCount = win;
        info.totalCount = total;
        info.winStreak = streak;
        return info;
    }

    @Test
    public void myRecordGivesTheRateChangeAndStreak() {
        // Creates the shared model only on first use; resetMyFightHistory then clears any record
        // left by earlier tests.
        if (WerewolfModel.instance == null) {
            WerewolfModel.initWerewolfModel();
        }
        WerewolfModel model = WerewolfModel.instance;
        model.resetMyFightHistory();
        long me = NativeMapModel.myUid();
        // Neither the OK reply about another uid nor the SysError reply about me may set my
        // record.
        model.sendGetGameUserInfo(Types.TRoomResultType.kRoomResultTypeOk,
                Collections.singletonList(record(me + 1, 1, 1, 1)));
        model.sendGetGameUserInfo(Types.TRoomResultType.kRoomResultTypeSysError,
                Collections.singletonList(record(me, 1, 1, 1)));
        assertNull(model.getMyFightHistory());

        // The current rate is 3/4 = 0.75. A win makes it 4/5 = 0.8 (+0.05) and a loss 3/5 = 0.6
        // (−0.15). The streak becomes 4 on a win and 0 on a loss.
        model.sendGetGameUserInfo(Types.TRoomResultType.kRoomResultTypeOk,
                Collections.singletonList(record(me, 3, 4, 3)));
        WerewolfUserModel user = model.userModel();
        assertEquals(0.05f, user.getMyRateChange(true), 1e-4);
        assertEquals(-0.15f, user.getMyRateChange(false), 1e-4);
        assertEquals(4, user.getMyCombo(true));
        assertEquals(0, user.getMyCombo(false));
    }

    @Test
    public void ratesAsPercentText() {
        // 1/2 gives "50%" with no decimal, while 2/3 gives "66.7%" with one.
        assertEquals("50%", WerewolfUserModel.getWinRateStr(1, 2));
        assertEquals("66.7%", WerewolfUserModel.getWinRateStr(2, 3));
        // A total of zero gives "0%" rather than failing on division.
        assertEquals("0%", WerewolfUserModel.getWinRateStr(0, 0));
        // Within 1e-6, 2/3 reads as 0.667, so the rate is rounded to three places.
        assertEquals(0.667f, WerewolfUserModel.getWinRate(2, 3), 1e-6);
    }
}
