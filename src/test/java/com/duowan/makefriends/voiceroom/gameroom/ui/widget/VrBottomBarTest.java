/*
 * Builds the bottom bar directly on the Robolectric application, which runs under the app class
 * and the two shadows set in the Config. It then adds one extension made from a drawable, with a
 * null third argument, and counts the children of the button row that the bar's layout holds.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.yy.duowan.voiceroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The voice room's bottom bar: an extra button added to the bar goes into the bar's button row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class VrBottomBarTest {

    @Test
    public void extensionGoesIntoTheButtonRow() {
        Context context = RuntimeEnvironment.getApplication();
        VrBottomBar bar = new VrBottomBar(context);
        bar.addExtention(VrBottomBar.Extention.create(context, R.drawable.vr_send, null));
        // The cast assumes the button-row id names a ViewGroup inside the bar's layout.
        assertEquals(1, ((ViewGroup) bar.findViewById(R.id.vr_bottombar_buttons)).getChildCount());
    }
}
