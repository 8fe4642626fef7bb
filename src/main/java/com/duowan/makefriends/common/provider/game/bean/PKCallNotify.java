/*
 * Mutable holder for a PK call notification. It carries the action, the parties' uids, the
 * sequence number, the players with open mics, the team and the PK id. toString renders it as
 * JSON-shaped text.
 */
package com.duowan.makefriends.common.provider.game.bean;

import java.util.List;

public class PKCallNotify {
    public int action;
    public long id;
    public long fromUid;
    public long toUid;
    public long opUid;
    public long seq;
    public List<Long> openMicPlayers;
    public boolean versionLess32;

    public String teamId;
    public long pkId;

    /**
     * Numbers and booleans are written bare, and openMicPlayers goes through List.toString, so [1,
     * 2] appears as an array. teamId is wrapped in quotes without escaping, and a null teamId
     * prints as "null" in quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"action\":" + action +
                ",\"id\":" + id +
                ",\"fromUid\":" + fromUid +
                ",\"toUid\":" + toUid +
                ",\"opUid\":" + opUid +
                ",\"seq\":" + seq +
                ",\"openMicPlayers\":" + openMicPlayers +
                ",\"versionLess32\":" + versionLess32 +
                ",\"teamId\":\"" + teamId + '\"'+
                ",\"pkId\":" + pkId +
                '}';
    }
}
