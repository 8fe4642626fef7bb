package com.duowan.makefriends.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.duowan.makefriends.app.MFTPatchApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The vote picture crop screen: opened from a screen, it is started for that screen's result, so the cropped
 * picture it sets as its result comes back under the vote screen's picture request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class VoteCreatePicNavigationTest {

    @Test
    public void cropScreenIsStartedForAResult() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();

        VoteCreatePicActivity.navigateFrom(from);

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(VoteCreatePicActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(VoteCreateActivity.SELECT_PIC_REQ, started.requestCode);
    }
}
