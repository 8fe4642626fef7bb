/*
 * Hosts the competition entry panel in a bare activity and delivers a tribe-competition race
 * notice through the observer registered for that callback. The panel has received no other data,
 * so the notice must leave it as it was. The test checks this by finding the members stub still in
 * the view tree.
 */
package com.duowan.makefriends.werewolf.widget;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The competition entry panel as the tribe competition's notices reach it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfEnterContentViewTest {

    @Test
    public void raceNoticeBeforeTheDataLeavesThePanelAsItIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WerewolfEnterContentView view = new WerewolfEnterContentView(activity);
        // Setting the view as content attaches it, which lets it register for notifications.
        activity.setContentView(view);

        Types.SGroupRaceToRaceInfo info = new Types.SGroupRaceToRaceInfo();
        info.teamUids = Arrays.asList(11L, 12L);
        info.waitingPlayerCount = 2;
        info.needPlayerCount = 6;
        // Calls the registered observer directly, as the native layer's notice would.
        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.WWGroupRaceTryToRaceNotification.class)
                .onWWGroupRaceTryToRaceNotification(info);

        // The view with this id is still present, which is taken here to mean the notice did not
        // build the members view.
        assertNotNull(view.findViewById(R.id.view_stub_members_view));
    }
}
