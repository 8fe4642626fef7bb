package com.duowan.makefriends.werewolf.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.competition.dialog.CompetitionWaitDialog;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.werewolf.data.CompetitionData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.main.WerewolfMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The competition's waiting panel over the werewolf lobby: it fades in, loops its scenery, and stops the loops once hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfGroupMatchViewTest {

    private ActivityController<WerewolfMainActivity> lobby;

    @After
    public void logout() {
        if (lobby != null) {
            lobby.pause().stop().destroy();
        }
        StartedProgram.signOut();
    }

    @Test
    public void hiddenPanelStopsItsLoops() {
        HomeActivity home = StartedProgram.home("13870000164");
        // The lobby's balloons animate frame after frame; the shared animation clock is held, as in the lobby's test.
        TimeGear.getInstance().pause();
        WerewolfMainActivity.navigateFrom(home);
        lobby = Robolectric.buildActivity(WerewolfMainActivity.class, StartedProgram.next(WerewolfMainActivity.class)).setup();
        StartedProgram.idle();

        // Animation frames come at their own times (not all in one idle pass), so the panel's loops run on while the test looks at them
        ShadowChoreographer.setPaused(true);
        CompetitionData data = new CompetitionData();
        data.members = Arrays.asList(11L, 12L);
        CompetitionWaitDialog.showDialog(data);
        StartedProgram.idle();
        CompetitionWaitDialog dialog = StartedProgram.find(lobby.get(), CompetitionWaitDialog.class);
        assertNotNull(dialog);
        WerewolfGroupMatchView match = dialog.getDialog().findViewById(R.id.ww_competition_wait_view);
        // the backdrop fades in, then the scenery loops
        assertTrue(StartedProgram.until(() -> match.fistBGAnim.isRunning()));

        NotificationCenter.INSTANCE.getObserver(ICompetitionCallBack.ICompetitionDialogHideCallback.class)
                .onCompetitionDialogHideCallback();
        StartedProgram.later(1000);
        assertFalse(match.fistBGAnim.isRunning());
        assertFalse(match.firstCloudAnim.isRunning());
    }
}
