package com.duowan.makefriends.game.statics;

/** Told when the game's web page fails to load, for the statistics of the game. */
public interface StaticsCallback {
    void onWebClientError();
}
