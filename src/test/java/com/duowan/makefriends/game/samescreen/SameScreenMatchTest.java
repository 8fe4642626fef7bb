/*
 * Drives the ISameScreen implementation from Transfer: onGetSameScreenGame fills the list that
 * isMoreGame, getLastGame and getSameScreenGameById read, and parseSingleResult takes JSON round
 * reports and updates the score pair, the result pair and the round counter. The match test calls
 * clearGameData first so that no earlier reports carry into its score.
 */
package com.duowan.makefriends.game.samescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Same-screen two-player games: the game list gets a "more games" entry last and the first game becomes the
 * last game; round results from the game page count wins per side until one side has three; draws keep the score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class SameScreenMatchTest {

    // Builds one round report; only resulttype and winner change between calls.
    private static String round(int type, int winner) {
        return "{\"result\":{\"gameid\":\"g1\",\"resulttype\":" + type + ",\"winner\":" + winner + "}}";
    }

    @Test
    public void gameListEndsWithMoreGames() {
        ISameScreen same = Transfer.getImpl(ISameScreen.class);
        List<GameEntity> games = new ArrayList<>();
        for (String id : new String[]{"g1", "g2"}) {
            GameEntity g = new GameEntity();
            g.gameId = id;
            games.add(g);
        }
        same.onGetSameScreenGame(games);
        // Two games plus the appended more-games entry give three; index 2 is that entry.
        assertEquals(3, same.getSameScreenData().size());
        assertFalse(same.isMoreGame(1));
        assertTrue(same.isMoreGame(2));
        assertEquals("g1", same.getLastGame());
        assertEquals("g2", same.getSameScreenGameById("g2").gameId);
    }

    @Test
    public void firstSideToThreeWinsTheMatch() {
        ISameScreen same = Transfer.getImpl(ISameScreen.class);
        same.clearGameData();
        // Trace: side 0 wins, side 1 wins, a type-1 round changes no score, side 0 wins, so the
        // score is 2:1 after four reports while the round counter already reads 5.
        same.parseSingleResult(round(0, 0));
        same.parseSingleResult(round(0, 1));
        same.parseSingleResult(round(1, 1));
        same.parseSingleResult(round(0, 0));
        assertEquals(Integer.valueOf(2), same.getScorePair().first);
        assertEquals(Integer.valueOf(1), same.getScorePair().second);
        assertFalse(same.getResultPair().first);
        assertEquals(5, same.getGameRound());

        // The fifth report takes side 0 to 3 wins; both values of the result pair turn true, where
        // the first was still false at 2:1.
        same.parseSingleResult(round(0, 0));
        assertTrue(same.getResultPair().first);
        assertTrue(same.getResultPair().second);
    }
}
