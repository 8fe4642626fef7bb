/*
 * Exercises the PKModel singleton directly: splitting the game list by mode, lookups by id, the
 * chosen game and its NotificationCenter notice, invite expiry, play counts and a locally built
 * finish. The singleton's state carries over between tests, so setUp clears the invite map and
 * loads an empty game list. setUp does not reset recorded plays, so the play-count test uses an id
 * made from System.nanoTime.
 */
package com.duowan.makefriends.pkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.animplayer.common.Triple;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.framework.context.AppContext;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The PK model's rules the game screens rest on: the game list split by mode, lookups by game id,
 * the home panel's chosen game (and its notice), invites of the last 30 seconds, play counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PKModelTest {

    private static Types.SPKGameInfoItem game(String id, String name, int mode, int members) {
        Types.SPKGameInfoItem item = new Types.SPKGameInfoItem();
        item.gameId = id;
        item.gameName = name;
        item.gameMode = mode;
        item.teamMemberCount = members;
        return item;
    }

    @Before
    public void setUp() {
        // AppContext is given the application before the model is used.
        AppContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        PKModel.instance.invitedMap.clear();
        PKModel.instance.handleGameListByMode(new ArrayList<Types.SPKGameInfoItem>());
    }

    @Test
    public void gameListIsSplitByModeAndLookedUpById() {
        // Two mode-1 games go to the PK list and the single mode-2 game to the team-work list,
        // matching the sizes 2 and 1 below.
        PKModel.instance.handleGameListByMode(Arrays.asList(
                game("g1", "Gobang", 1, 2), game("t1", "Team run", 2, 4), game("g2", "Chess", 1, 2)));

        assertEquals(2, PKModel.instance.getPKGameInfoItemList().size());
        List<Types.SPKGameInfoItem> team = PKModel.instance.getTeamWorkPKGameInfoItemList();
        assertEquals(1, team.size());
        assertEquals("t1", team.get(0).gameId);
        assertEquals(2, PKModel.instance.getGameModeById("t1"));
        assertEquals("Chess", PKModel.instance.getGameNameById("g2"));
        assertEquals(4, PKModel.instance.getTeamMemberCountById("t1"));
        // unknown ids answer neutral values
        assertNull(PKModel.instance.getGameInfoItemById("none"));
        assertEquals(0, PKModel.instance.getGameModeById("none"));
        assertEquals("", PKModel.instance.getGameNameById("none"));
        assertTrue(PKModel.instance.isRandomGame(PKModel.RANDOM_GAME_ID));
        assertFalse(PKModel.instance.isRandomGame("g1"));
    }

    @Test
    public void choosingAGameStoresItAndTellsTheObservers() {
        PKModel.instance.handleGameListByMode(Arrays.asList(game("t1", "Team run", 2, 4)));
        final List<String> seen = new ArrayList<>();
        IPKCallback.ISelectGameFetchCallback observer = new IPKCallback.ISelectGameFetchCallback() {
            @Override
            public void onSelectGame(String gameId, String gameName, int type) {
                seen.add(gameId + "/" + gameName + "/" + type);
            }
        };
        // Removed in finally so the observer is not left registered when the call throws.
        NotificationCenter.INSTANCE.addObserver(observer);
        try {
            PKModel.instance.setSelectGame(new Triple<>("t1", "Team run", 1));
        } finally {
            NotificationCenter.INSTANCE.removeObserver(observer);
        }

        // The notice carries the triple's type 1 as given.
        assertEquals(Arrays.asList("t1/Team run/1"), seen);
        assertEquals("t1", PKModel.instance.getSelectGameId());
        // The selected mode is 2, the mode of t1 in the game list, not the triple's 1.
        assertEquals(2, PKModel.instance.getSelectGameMode());
        assertTrue(PKModel.instance.showGameChoosePanel());

        PKModel.instance.setSelectGame(new Triple<>(PKModel.RANDOM_GAME_ID, "Random", 0));
        // Choosing the random entry turns the choose panel off again.
        assertFalse(PKModel.instance.showGameChoosePanel());
    }

    @Test
    public void onlyInvitesOfTheLastThirtySecondsCount() {
        // Server time in seconds, the unit of the stored expiry values.
        long now = ServerTime.instance.getDate() / 1000;
        // the map holds each invite's expiry: invite time + timeout
        PKModel.instance.invitedMap.put(1L, now - 10 + PKModel.timeout);
        PKModel.instance.invitedMap.put(2L, now - 31 + PKModel.timeout);

        // Invite 1 was made 10 s ago and invite 2 31 s ago, so only invite 1 falls inside the
        // 30-second window.
        Map<Long, Long> recent = PKModel.instance.getInvitedDataMapWithin30s();
        assertEquals(1, recent.size());
        assertTrue(recent.containsKey(1L));

        // After cancelling, none of the invites are returned.
        PKModel.instance.cancelAllInvitedPKGame();
        assertTrue(PKModel.instance.getInvitedDataMapWithin30s().isEmpty());
    }

    @Test
    public void aGameIsOftenPlayedFromItsThirdPlay() {
        String id = "count-" + System.nanoTime();
        assertEquals(0, PKModel.instance.getRealPlayTimes(id));
        PKModel.instance.savePKPlayRecord(id);
        PKModel.instance.savePKPlayRecord(id);
        // Two plays are not enough; the third makes the game often-played.
        assertFalse(PKModel.instance.isOftenPlay(id));
        PKModel.instance.savePKPlayRecord(id);
        assertEquals(3, PKModel.instance.getRealPlayTimes(id));
        assertTrue(PKModel.instance.isOftenPlay(id));
        // the random entry never shows a count
        assertEquals(0, PKModel.instance.getPlayTimes(PKModel.RANDOM_GAME_ID));
    }

    @Test
    public void aLocalFinishOfADrawnGameIsADraw() {
        // A locally built deuce result is marked as a draw and not as a success.
        Types.SPKFinishNotify finish = PKUtils.genFinishInfo(PKType.PK_RESULT_DEUCE);
        assertTrue(finish.gameResult.draw);
        assertFalse(finish.gameResult.success);
    }
}
