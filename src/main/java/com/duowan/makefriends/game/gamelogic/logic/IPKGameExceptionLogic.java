/*
 * Declares the PK game exception contract: start and stop calls for the load, result-notify and
 * other-online timers, plus network-change, reconnect and clearing hooks.
 */
package com.duowan.makefriends.game.gamelogic.logic;

public interface IPKGameExceptionLogic {
    void startGameLoadTimer(long pkId);
    void stopGameLoadTimer();
    void startResultNotifyTimer();
    void stopResultNotifyTimer();

    void onNetworkChange(boolean netConnected);
    void checkGameInfoAfterReconnect();
    void clearException();

    void startOtherOnlineTimer(long gameId);
    void stopOtherOnlineTimer();
}
