/*
 * Drives CompetitionModel's reply handlers directly with hand-built Types results and checks the
 * state and notifications they leave behind. The model helper initialises WerewolfModel only while
 * its instance is null, and calls initCompetitionModel on every use. The second test observes
 * attend replies through NotificationCenter and records each call in order.
 */
package com.duowan.makefriends.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Competitions: the brief reply says whether a competition runs (a failed reply clears it), the panel says
 * whether I am out, and attend replies reach the dialogs only when accepted, waiting or failed (in-game re-checks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class CompetitionModelTest {

    // Each entry is "<result> <status>", or just "<result>" when info is null, in call order.
    private final List<String> attends = new ArrayList<>();

    private final ICompetitionCallBack.ICompetitionAttend observer = new ICompetitionCallBack.ICompetitionAttend() {
        @Override
        public void onCompetitionAttend(Types.TRoomResultType result, Types.SCompetitionAttendResult info) {
            // The null check is needed because the failed attend reply below passes null info.
            attends.add(result + (info == null ? "" : " " + info.competitionStatus));
        }
    };

    @After
    public void tearDown() {
        // NotificationCenter.INSTANCE is shared process-wide, so the observer is removed to keep
        // it from recording in later tests.
        NotificationCenter.INSTANCE.removeObserver(observer);
    }

    private static CompetitionModel model() {
        if (WerewolfModel.instance == null) {
            WerewolfModel.initWerewolfModel();
        }
        CompetitionModel.initCompetitionModel();
        return CompetitionModel.instance;
    }

    @Test
    public void briefAndPanelGiveTheCompetitionState() {
        CompetitionModel model = model();
        Types.SCompetitionBriefResult brief = new Types.SCompetitionBriefResult();
        brief.status = Types.ECompetitionStatus.ECompetitionStatusIng.getValue();
        model.sendCompetitionBriefReq(Types.TRoomResultType.kRoomResultTypeOk, brief);
        assertTrue(model.isCompetitionRunning());
        // The same brief sent with a system-error result must clear both the running flag and the
        // stored brief.
        model.sendCompetitionBriefReq(Types.TRoomResultType.kRoomResultTypeSysError, brief);
        assertFalse(model.isCompetitionRunning());
        assertNull(model.getBriefResult());

        // Before any panel reply isEliminate is false; a panel with outScore 30 and an OK result
        // turns it true.
        assertFalse(model.isEliminate());
        Types.SCompetitionPanelInfoResult panel = new Types.SCompetitionPanelInfoResult();
        panel.outScore = 30;
        model.sendCompetitionGetPanelInfoReq(Types.TRoomResultType.kRoomResultTypeOk, panel);
        assertTrue(model.isEliminate());
    }

    @Test
    public void attendRepliesReachTheDialogs() {
        CompetitionModel model = model();
        NotificationCenter.INSTANCE.addObserver(observer);
        // Every attend status is sent with an OK result, but the asserts below expect only Ok and
        // Wait to reach the observer.
        for (Types.ECompetitionAttendOkStatus s : Types.ECompetitionAttendOkStatus.values()) {
            Types.SCompetitionAttendResult info = new Types.SCompetitionAttendResult();
            info.competitionStatus = s;
            info.inGameWaitSecond = 100;
            model.sendCompetitionAttendReq(Types.TRoomResultType.kRoomResultTypeOk, info);
        }
        // The failure carries null info and is still expected to reach the observer, as the last
        // entry.
        model.sendCompetitionAttendReq(Types.TRoomResultType.kRoomResultTypeSysError, null);

        // Worked count: 2 of the OK replies plus the 1 failure make 3 entries, in the order Ok,
        // Wait, SysError.
        assertEquals(3, attends.size());
        assertEquals("kRoomResultTypeOk ECompetitionAttendOk", attends.get(0));
        assertEquals("kRoomResultTypeOk ECompetitionAttendWait", attends.get(1));
        assertEquals("kRoomResultTypeSysError", attends.get(2));
    }
}
