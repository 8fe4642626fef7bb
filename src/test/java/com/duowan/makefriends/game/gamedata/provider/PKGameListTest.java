/*
 * Checks how a fetched game list is stored and queried. Each fetch replaces the previous list as a
 * whole, including its lookups and download types. The list is split by mode into PK (1), team (3)
 * and wild-war (8) lists. Download types are set only for game types 1, 3 and 4. Lookups by id
 * answer -1 or null for games that are no longer in the list.
 */
package com.duowan.makefriends.game.gamedata.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * The game list: a fetched list replaces the last one, is split by mode (1 PK, 3 team, 8 wild war), gives
 * each game its download type (engine types 3/4 -> 1, web type 1 -> 0) and answers lookups by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PKGameListTest {

    // The name is derived from the id, so the name lookup below can be checked against `"name-" +
    // id`.
    private static GameEntity game(String id, int mode, int type) {
        GameEntity g = new GameEntity();
        g.gameId = id;
        g.gameName = "name-" + id;
        g.gameMode = mode;
        g.gameType = type;
        return g;
    }

    private static List<String> ids(List<GameEntity> list) {
        List<String> ids = new ArrayList<>();
        for (GameEntity g : list) {
            ids.add(g.gameId);
        }
        return ids;
    }

    @Test
    public void fetchedListIsSplitByModeAndReplacesTheLast() {
        IPKGameData data = Transfer.getImpl(IPKGameData.class);
        // The list holding "old" is fetched first so that the second fetch can be shown to replace
        // it rather than add to it.
        data.onMorePkGameFetched(new ArrayList<>(Arrays.asList(game("old", 1, 1))));
        data.onMorePkGameFetched(new ArrayList<>(Arrays.asList(
                game("a", 1, 3), game("b", 3, 1), game("c", 8, 4), game("d", 1, 2), game("e", 5, 1))));

        // The count of 5 includes "e", whose mode 5 puts it in none of the three mode lists.
        assertEquals(5, data.getCurGameListSize());
        assertEquals(Arrays.asList("a", "d"), ids(data.getPKGameInfoItemList()));
        assertEquals(Arrays.asList("b"), ids(data.getNVNGameInfoItemList()));
        assertEquals(Arrays.asList("c"), ids(data.getWildWarGameInfoItemList()));

        // "a" has type 3 and maps to 1, "b" has type 1 and maps to 0, and "c" has type 4 and maps
        // to 1. "d" has type 2 and gets no entry at all.
        assertEquals(Integer.valueOf(1), data.getDownloadTypeMap().get("a"));
        assertEquals(Integer.valueOf(0), data.getDownloadTypeMap().get("b"));
        assertEquals(Integer.valueOf(1), data.getDownloadTypeMap().get("c"));
        assertFalse(data.getDownloadTypeMap().containsKey("d"));
        assertFalse(data.getDownloadTypeMap().containsKey("old"));

        assertEquals(3, data.getGameModeById("b"));
        assertEquals("name-c", data.getGameNameById("c"));
        // "old" left with the first list, so its mode lookup gives -1 and its item lookup gives
        // null.
        assertEquals(-1, data.getGameModeById("old"));
        assertNull(data.getGameInfoItemById("old"));
    }
}
