/*
 * Shows the dialog over an empty activity and compares one rule's text with its string resource,
 * so a mismatch in either the layout or the string fails the test.
 */
package com.duowan.makefriends.msg.Dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The encounter rules dialog: each rule shows its text from the resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class EncounterRuleDialogTest {

    @Test
    public void theThirdRuleShowsItsResourceText() {
        // A bare Activity, started through its lifecycle, gives the dialog a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EncounterRuleDialog dialog = new EncounterRuleDialog(activity);
        dialog.show();
        TextView rule3 = (TextView) dialog.findViewById(R.id.encounter_rule3);
        assertEquals(activity.getString(R.string.ww_dialog_encounter_rule3), rule3.getText().toString());
        // Dismissed so the dialog is not left attached to the activity.
        dialog.dismiss();
    }
}
