/*
 * Holds the game id for a single-game page and requests that game's middle-page info as soon as
 * the id is set. It then builds the rank page address from the id, and starts a friend challenge
 * once both the middle-page info and the game's info item are available.
 */
package com.duowan.makefriends.game.singlegame.viewmodel;

import android.support.v4.app.Fragment;

import com.duowan.makefriends.api.IGameInside;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.game.dispather.XhPkSingleLannoVo;

public class SingleGameViewModel extends BaseViewModel {

    private String gameId;
    /**
     * Call this before the other methods, because they read gameId, which stays null until then.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
        XhPkSingleLannoVo.getInstance().sendPKSingleGetMiddlePageInfoReq(gameId);
    }

    public String getRankUrl() {
        // Only the host varies: on a test server "-test" is placed right after "rank", and gameId
        // "42" lands in the query as gameid=42.
        return String.format("https://rank%s.example/a/singlegamediversion/rank.html?gameid=%s",
                Transfer.getImpl(ISetting.class).isTestServer() ? "-test" :"" ,gameId);
    }

    public void challengeWithFriends(final int oper, final Fragment fragment) {
        // Does nothing unless both lookups return non-null, so a challenge made before the
        // middle-page info arrives is silently dropped.
        if (Transfer.getImpl(IGameInside.class).getMiddlePageInfo().getValue() != null
                && Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId) != null) {
            Transfer.getImpl(IGameInside.class).challengeFriends(oper, gameId, Transfer.getImpl(IGameInside.class).getMiddlePageInfo().getValue().matchId, 1, Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId).gameIconUrl, fragment);
        }
    }


    @Override
    protected void onCreate() {

    }
}
