/*
 * Exercises GuardModel's seat and stage queries by writing a hand-built broadcast straight into
 * its mKeyInfo field and reading the answers back. The helpers build players with only uid and
 * status set, and a broadcast with a stage, a mic seat and the players in list order. A player's
 * list position is their seat index. Both tests call initGuardModel before using the shared
 * instance.
 */
package com.duowan.makefriends.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The guard game's seat rules that its screen reads from the last stage broadcast: six seats, players by
 * status (1-4 seated, 2 ready), uid and seat lookups, the speaking seat only in the speak stage.
 */
@RunWith(RobolectricTestRunner.class)
// The program's real start, which starts the old layer (VLApplication) the guard model lives in.
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class GuardModelSeatsTest {

    private static Types.SWerewolfPlayerInfo player(long uid, int status) {
        Types.SWerewolfPlayerInfo p = new Types.SWerewolfPlayerInfo();
        p.uid = uid;
        p.status = status;
        return p;
    }

    private static Types.SGuardBroadcast broadcast(int stage, int micSeat, Types.SWerewolfPlayerInfo... players) {
        Types.SGuardBroadcast b = new Types.SGuardBroadcast();
        b.stageInfo = new Types.SWerewolfStageInfo();
        b.stageInfo.stage = stage;
        b.speakInfo = new Types.SWerewolfSpeakInfo();
        b.speakInfo.micSeat = micSeat;
        List<Types.SWerewolfPlayerInfo> list = new ArrayList<>();
        for (Types.SWerewolfPlayerInfo p : players) {
            list.add(p);
        }
        b.players = list;
        return b;
    }

    // Calls initGuardModel before reading GuardModel.instance, the order the tests rely on to get
    // a model.
    private static GuardModel model() {
        GuardModel.initGuardModel();
        return GuardModel.instance;
    }

    @Test
    public void seatsPlayersAndLookupsFollowTheBroadcast() {
        GuardModel model = model();
        // Before any broadcast is written the stage reads -1.
        assertEquals(-1, model.getCurrentStage());
        model.mKeyInfo = broadcast(8, 2, player(11, 1), player(12, 2), player(13, 0), player(14, 4), player(15, 2),
                player(16, 5));

        // Statuses 1, 2, 4 and 2 count as players (4 in all), while 0 and 5 fall outside 1-4. Only
        // the two status-2 players are ready.
        assertEquals(4, model.getPlayersCount());
        assertEquals(2, model.getPlayersReadyCount());
        // Seat 1 is the second entry, uid 12. Seats 6 and -1 lie outside 0-5 and give -1.
        assertEquals(12, model.getUidBySeat(1));
        assertEquals(-1, model.getUidBySeat(6));
        assertEquals(-1, model.getUidBySeat(-1));
        // Uid 14 is the fourth entry, seat 3; an unknown uid gives -1.
        assertEquals(3, model.getSeatIndexByUid(14));
        assertEquals(-1, model.getSeatIndexByUid(99));
        // Only seats 0-5 are valid, so 5 passes and 6 fails.
        assertTrue(model.isValidSeat(5));
        assertFalse(model.isValidSeat(6));
    }

    @Test
    public void speakingSeatOnlyInTheSpeakStage() {
        GuardModel model = model();
        model.mKeyInfo = broadcast(8, 4, player(11, 1));
        // Stage 8 is a speak stage, so mic seat 4 is the speaking index.
        assertTrue(model.isSpeakStage());
        assertEquals(4, model.getCurrentSpeakingIndex());

        // Stage 5 is not a speak stage, and the speaking index falls back to -1 even though
        // micSeat is still 4.
        model.mKeyInfo = broadcast(5, 4, player(11, 1));
        assertFalse(model.isSpeakStage());
        assertEquals(-1, model.getCurrentSpeakingIndex());
        assertEquals(5, model.getCurrentStage());

        // Stage 16 counts as both a speak stage and a gift stage.
        model.mKeyInfo = broadcast(16, -1, player(11, 1));
        assertTrue(model.isSpeakStage());
        assertTrue(model.isGiftStage());
    }
}
