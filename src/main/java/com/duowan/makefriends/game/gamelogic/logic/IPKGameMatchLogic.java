/*
 * Controls matching: starting a match returns a long, and stopping takes a long matchRand.
 */
package com.duowan.makefriends.game.gamelogic.logic;

public interface IPKGameMatchLogic {
    long startGameMatch(String gameId, int sexSelectGrade, int matchGameMode);
    void stopGameMatch(long matchRand);

    /***
     * 清除标志位，包括gameId, pkId, roomId等
     */
    void clearGame();
}
