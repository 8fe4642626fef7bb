/*
 * Holds string constants naming truth-brave callbacks, such as game start and game over, without
 * declaring those methods itself.
 */
package com.garvato.core.channel.truthbrave;

import com.garvato.core.ICoreClient;

public interface ITruthBraveClient extends ICoreClient {
    /**
     * Interface fields are implicitly public static final, so each of these is a compile-time
     * constant.
     */
    static final String ON_QUERY_TRUTH_BRAVE_INFO = "onQueryTruthBraveInfo";
    static final String ON_REQ_VOTE_WISH = "onReqVoteWish";
    static final String ON_REQ_CHOOSE_OPTION = "onReqChooseOption";
    static final String ON_IS_LIVING_ROOM = "onIsLivingRoom";
    static final String ON_NOTIFY_GAME_START = "onNotifyGameStart";
    static final String ON_NOTIFY_GAME_OVER = "onNotifyGameOver";
}
