/*
 * Builds XhCertifyActivity through Robolectric and runs the main looper so the verification answer
 * arrives, then clicks the screen's back button. The activity must then be finishing, with
 * RESULT_OK and an isSuc extra of false.
 */
package com.duowan.makefriends.yycertify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.duowan.makefriends.framework.context.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Real-name certification: the certification screen reports its outcome to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XhCertifyActivityTest {

    @Test
    public void aRefusedCertificationEndsWithResultOkAndNotPassed() {
        // Set before setup() runs the activity's create, start and resume.
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        ActivityController<XhCertifyActivity> controller = Robolectric.buildActivity(XhCertifyActivity.class).setup();
        XhCertifyActivity activity = controller.get();
        // the verification service answers on the main thread: not passed
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking the back button view is what ends the screen and sets its result.
        activity.findViewById(com.duowan.makefriends.realnameauth.R.id.rp_btn_back).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of true makes the check pass only if the extra is present and false.
        assertFalse(shadow.getResultIntent().getBooleanExtra("isSuc", true));
    }
}
