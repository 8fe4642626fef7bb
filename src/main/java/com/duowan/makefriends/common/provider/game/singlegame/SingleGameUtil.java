package com.duowan.makefriends.common.provider.game.singlegame;

import com.duowan.makefriends.framework.moduletransfer.Transfer;

/**
 * Static helpers around the single-player games.
 */
public final class SingleGameUtil {

    private SingleGameUtil() {
    }

    /** The web address of the single-player game gameId (from ISingleGame). */
    public static String getGameUrl(String gameId) {
        return Transfer.getImpl(ISingleGame.class).getSingleGameUrl(gameId);
    }
}
