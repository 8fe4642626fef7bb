/*
 * One player's state in a PK game, converted by fromProto from the XhPk.PKPlayer protobuf: uid,
 * online flag, status, seat, sex, win flag, source and entry types, score and team id.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import com.duowan.makefriends.common.protocol.nano.XhPk;

public class PGamePlayerInfo {
    public long uid;
    public boolean isOnline;
    public int status;
    public int seat;
    public int sex;
    public boolean win;

    public int gameFromType;
    public int gameEntryType;
    public int gameScore;
    public String teamId;

    /**
     * Returns null for a null message, so callers must check the result; PGameResultInfo.fromProto
     * skips such nulls.
     */
    public static PGamePlayerInfo fromProto(XhPk.PKPlayer pkPlayer) {
        PGamePlayerInfo playerInfo = null;
        if (pkPlayer != null) {
            playerInfo = new PGamePlayerInfo();
            playerInfo.uid = pkPlayer.getUid();
            playerInfo.isOnline = pkPlayer.isOnline();
            playerInfo.status = pkPlayer.getStatus();
            playerInfo.seat = pkPlayer.getSeat();
            playerInfo.sex = pkPlayer.getSex();
            playerInfo.win = pkPlayer.isWin();
            playerInfo.gameFromType = pkPlayer.getGameFromType();
            playerInfo.gameEntryType = pkPlayer.getGameEntryType();
            // The proto's score field is stored as gameScore.
            playerInfo.gameScore = pkPlayer.getScore();
            playerInfo.teamId = pkPlayer.getTeamId();
        }
        return playerInfo;
    }

    @Override
    public String toString() {
        // Builds a JSON-like object with only teamId quoted. This is the form that appears nested
        // inside result and info strings.
        return "{" +
                "\"uid\":" + uid +
                ",\"isOnline\":" + isOnline +
                ",\"status\":" + status +
                ",\"seat\":" + seat +
                ",\"sex\":" + sex +
                ",\"win\":" + win +
                ",\"gameFromType\":" + gameFromType +
                ",\"gameEntryType\":" + gameEntryType +
                ",\"gameScore\":" + gameScore +
                ",\"teamId\":\"" + teamId + '\"' +
                '}';
    }
}
