/*
 * Join response: the assigned seat, whether the join took effect, the pk id, whether the user was
 * already in the game, and several server-supplied heartbeat intervals, timeouts and a call
 * failure limit whose units are not stated.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

public class PGameJoinResInfo {
    public int seat;
    public boolean isJoin;
    public long pkId;
    public int gameHeartbeatInterval;
    public int callWaitTimeout;
    public boolean isAlreadyInGame;
    public int callMaxFailTimes;
    public int playerWaitTimeout;
    public int nativeGameHeartbeatInterval;

    public int gameLoadTimeout;

    @Override
    public String toString() {
        // Every field prints as a bare JSON-like value, with none quoted, since no field is a
        // string.
        return "{" +
                "\"seat\":" + seat +
                ",\"isJoin\":" + isJoin +
                ",\"pkId\":" + pkId +
                ",\"gameHeartbeatInterval\":" + gameHeartbeatInterval +
                ",\"callWaitTimeout\":" + callWaitTimeout +
                ",\"isAlreadyInGame\":" + isAlreadyInGame +
                ",\"callMaxFailTimes\":" + callMaxFailTimes +
                ",\"playerWaitTimeout\":" + playerWaitTimeout +
                ",\"nativeGameHeartbeatInterval\":" + nativeGameHeartbeatInterval +
                ",\"gameLoadTimeout\":" + gameLoadTimeout +
                '}';
    }
}
