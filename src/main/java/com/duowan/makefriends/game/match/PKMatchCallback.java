package com.duowan.makefriends.game.match;

/** Told when a PK match is cancelled before a game starts. */
public interface PKMatchCallback {
    void onPKMatchCancel(String gameId, int playerNum, int pkGameId, long expireMs);
}
