/*
 * Checks the static stage predicates of PKGameStage, then feeds a fresh PKGameDataProvider a join
 * reply and two results. The join reply's timeouts in seconds come back in milliseconds, and its
 * pkId decides which result is kept: one from another round is dropped, and this round's result is
 * held until consumeResult hands it over.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.protodata.PGameJoinResInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The PK game state the match, play and exception apis share: the stage rules that gate a match
 * and the result of a round.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PKGameDataProviderTest {

    @Test
    public void matchStartsOnlyOutsideAGameAndStopsOnlyWhileMatching() {
        // A new match may start before any game or after one has finished, but not while a game is
        // running.
        assertTrue(PKGameStage.canMatch(PKGameStage.GamePlayStage.GAME_STAGE_NONE));
        assertTrue(PKGameStage.canMatch(PKGameStage.GamePlayStage.GAME_STAGE_FINISH));
        assertFalse(PKGameStage.canMatch(PKGameStage.GamePlayStage.GAME_STAGE_START));

        // A match can be stopped while its request is pending or while waiting for confirms, but
        // not after it succeeded or was cancelled.
        assertTrue(PKGameStage.canStopMatch(PKGameStage.GameMatchStage.MATCH_STAGE_MATCH_REQ));
        assertTrue(PKGameStage.canStopMatch(PKGameStage.GameMatchStage.MATCH_STAGE_CONFIRM_NOTIFY_WAITING));
        assertFalse(PKGameStage.canStopMatch(PKGameStage.GameMatchStage.MATCH_STAGE_SUC));
        assertFalse(PKGameStage.canStopMatch(PKGameStage.GameMatchStage.MATCH_STAGE_CANCEL));

        // only a sent confirm or the wait for the others' confirms accepts the confirm notify
        assertTrue(PKGameStage.isConfirming(PKGameStage.GameMatchStage.MATCH_STAGE_CONFIRM));
        // The match notify comes before any confirm is sent, so it is not yet a confirming stage.
        assertFalse(PKGameStage.isConfirming(PKGameStage.GameMatchStage.MATCH_STAGE_MATCH_NOTIFY));
    }

    @Test
    public void joinReplySetsTimeoutsAndOnlyThisRoundsResultIsKept() {
        PKGameDataProvider provider = new PKGameDataProvider();
        PGameJoinResInfo join = new PGameJoinResInfo();
        join.pkId = 7;
        join.gameLoadTimeout = 15;
        join.playerWaitTimeout = 20;
        provider.setJoinResInfo(join);
        // Seconds become milliseconds: 15 s gives 15000 and 20 s gives 20000.
        assertEquals(15000, provider.getJoinTimeoutMillis());
        assertEquals(20000, provider.getLinkMicTimeoutMillis());

        // matched and playing, so a result is not counted as shown at once
        provider.setPhase(PKGameStage.GameMatchStage.MATCH_STAGE_SUC);
        provider.setMatchStatus(PKGameStage.GamePlayStage.GAME_STAGE_START);

        PGameResultInfo otherRound = new PGameResultInfo();
        otherRound.pkId = 8;
        // pkId 8 differs from the joined pkId 7, so this result is dropped and nothing is stored.
        provider.setGameResult(otherRound);
        assertNull(provider.getGameResult());
        assertFalse(provider.hasResult());

        PGameResultInfo thisRound = new PGameResultInfo();
        thisRound.pkId = 7;
        provider.setGameResult(thisRound);
        assertTrue(provider.hasResult());
        // The consumed result is the very object that was stored, and consuming it clears it.
        assertSame(thisRound, provider.consumeResult());
        assertFalse(provider.hasResult());
    }
}
