/*
 * Declares the actions a single-game middle page asks its host to perform.
 */
package com.duowan.makefriends.game.singlegame.callback;

public interface SingelGameCallback {

    public interface ActivityCallback {
        void finishSelf();
        void startSingeGame();
        void toSingleGameRank();
        void toChallengFriends();
    }
}
