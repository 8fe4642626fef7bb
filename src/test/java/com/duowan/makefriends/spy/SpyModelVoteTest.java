/*
 * Drives SpyModel directly through its notification handlers, with no server involved. Vote
 * results built by tie() and a role notice are fed in, then the seat status array and the getters
 * are read back. A tie in round 1 only marks the tied seats for PK. The same tie in round 2 marks
 * them dead with dieReason 5 and clears their PK flag.
 */
package com.duowan.makefriends.spy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;

import java.util.ArrayList;
import java.util.Arrays;

import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The spy game: a tied day vote puts the tied seats into a PK round; a tie again from round 2 on kills them;
 * the role notice gives my role to me and my company seats only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SpyModelVoteTest {

    // Builds a vote result of type 3 whose drawCount equals the number of tied seats, with one
    // vote entry per seat and an empty voter list in each. For example, tie(1, 1, 4) is a round 1
    // draw between seats 1 and 4.
    private static Types.SWerewolfVoteResult tie(int round, int... seats) {
        Types.SWerewolfVoteResult r = new Types.SWerewolfVoteResult();
        r.voteType = 3;
        r.round = round;
        r.drawCount = seats.length;
        r.voteInfos = new ArrayList<>();
        for (int s : seats) {
            Types.SWerewolfVoteInfo v = new Types.SWerewolfVoteInfo();
            v.targetSeat = s;
            v.seats = new ArrayList<>();
            r.voteInfos.add(v);
        }
        return r;
    }

    // Calls initSpyModel so that SpyModel.instance is set before it is returned.
    private static SpyModel model() {
        SpyModel.initSpyModel();
        return SpyModel.instance;
    }

    @Test
    public void firstTieGoesToPkAndSecondTieKills() {
        SpyModel model = model();
        model.onWWSpyVoteResultNotification(tie(1, 1, 4));
        // The array is read once and kept. The later checks on seats[4] only see the round 2
        // change if the model updates these same objects in place.
        WerewolfModel.WerewolfSeatStatus[] seats = model.getSeatStatus();
        assertTrue(seats[1].votePK);
        assertTrue(seats[4].votePK);
        assertFalse(seats[0].votePK);
        assertFalse(model.isDead(1));

        model.onWWSpyVoteResultNotification(tie(2, 1, 4));
        assertTrue(model.isDead(1));
        assertTrue(model.isDead(4));
        assertFalse(model.isDead(2));
        assertEquals(5, seats[4].dieReason);
        assertFalse(seats[4].votePK);
    }

    @Test
    public void roleNoticeMarksMySeatAndCompanyOnly() {
        SpyModel model = model();
        // Set directly so that the handler knows which seat is mine; the company list below names
        // seats 5 and 9.
        model.mSeatIndex = 2;
        Types.SRoleNotifyInfo notify = new Types.SRoleNotifyInfo();
        notify.role = 1;
        notify.words = "w";
        notify.company = new ArrayList<>(Arrays.asList(5, 9));
        model.onWWSpyRoleNotification(notify);

        assertEquals(1, model.getMyRole());
        assertEquals(1, model.getRole());
        assertEquals(1, model.getSeatStatus()[5].role);
        // Seat 0 is neither mine nor a company seat, so its role stays 0.
        assertEquals(0, model.getSeatStatus()[0].role);
        assertEquals("w", model.getGuessWords());
    }
}
