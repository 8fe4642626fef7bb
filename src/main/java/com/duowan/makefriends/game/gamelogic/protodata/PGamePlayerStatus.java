/*
 * A player's status change within a pk round: uid, pk id, status code and leave code. toString
 * lists pkId last.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

public class PGamePlayerStatus {
    public long uid;
    public long pkId;
    public int playerStatus;
    public int leaveCode;

    @Override
    public String toString() {
        return "{" +
                "\"uid\":" + uid +
                ",\"playerStatus\":" + playerStatus +
                ",\"leaveCode\":" + leaveCode +
                ",\"pkId\":" + pkId +
                '}';
    }
}
