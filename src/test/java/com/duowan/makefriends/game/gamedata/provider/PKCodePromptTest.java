/*
 * Feeds game user records and code-registration callbacks into the PK game data and reads whether
 * the invite-code prompt is due. Only a record whose uid matches the signed-in uid from `ILogin`
 * sets the first login time. A first login within the last day turns the prompt on, and a register
 * result of success or 6003 turns it off.
 */
package com.duowan.makefriends.game.gamedata.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.WerewolfUserInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.pkcode.RegisterWithPKCodeCallback;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * PK invite code: the prompt to enter a code shows on the first day after my first login until a code is
 * registered (success or "already registered" 6003); other users' records and other errors change nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKCodePromptTest {

    // Times are in seconds, matching `now` below, which is milliseconds divided by 1000.
    private static WerewolfUserInfo record(long uid, long firstLoginSeconds) {
        WerewolfUserInfo info = new WerewolfUserInfo();
        info.uid = uid;
        info.firstLoginTime = firstLoginSeconds;
        return info;
    }

    // Runs the main looper first, so that a value posted to the live data is in place before it is
    // read.
    private static Boolean prompt(IPKGameData data) {
        shadowOf(Looper.getMainLooper()).idle();
        return data.needShowPkCode().getValue();
    }

    @Test
    public void promptOnTheFirstDayUntilACodeIsRegistered() {
        IPKGameData data = Transfer.getImpl(IPKGameData.class);
        long me = Transfer.getImpl(ILogin.class).getMyUid();
        long now = System.currentTimeMillis() / 1000;

        // A first login two days ago is past the first day, so there is no prompt. The stored time
        // is still taken from the record.
        data.onGameUserInfos(Collections.singletonList(record(me, now - 2 * 24 * 3600)));
        assertEquals(Boolean.FALSE, prompt(data));
        assertEquals(now - 2 * 24 * 3600, data.getFirstLoginTime());

        // One hour ago falls within the first day, so the prompt turns on.
        data.onGameUserInfos(Collections.singletonList(record(me, now - 3600)));
        assertEquals(Boolean.TRUE, prompt(data));
        // A record for another uid, with time 1, leaves my stored time at `now - 3600`.
        data.onGameUserInfos(Collections.singletonList(record(me + 1, 1)));
        assertEquals(now - 3600, data.getFirstLoginTime());

        // Error code 5 does not count as registered and the prompt stays on. Code 6003 does count
        // as registered and turns it off.
        Transfer.getDispatcher(RegisterWithPKCodeCallback.class).onRegisterWithPKCode(5, "bad code", "");
        assertEquals(Boolean.TRUE, prompt(data));
        Transfer.getDispatcher(RegisterWithPKCodeCallback.class).onRegisterWithPKCode(6003, "already", "c1");
        assertEquals(Boolean.FALSE, prompt(data));
    }
}
