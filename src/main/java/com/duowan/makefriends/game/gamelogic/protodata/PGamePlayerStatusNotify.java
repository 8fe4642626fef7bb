/*
 * Pairs a player's info with that player's status update. toString nests the JSON-like form of
 * each.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

public class PGamePlayerStatusNotify {
    public PGamePlayerInfo player;
    public PGamePlayerStatus status;

    @Override
    public String toString() {
        return "{" +
                "\"player\":" + player +
                ",\"status\":" + status +
                '}';
    }
}
