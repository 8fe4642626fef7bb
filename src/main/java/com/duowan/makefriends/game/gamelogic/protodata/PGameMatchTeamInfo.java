/*
 * One match team: a team id and the list of its member uids, both shown by toString.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import java.util.List;

public class PGameMatchTeamInfo {
    public String teamId;
    public List<Long> members;

    @Override
    public String toString() {
        return "PGameMatchTeamInfo{" +
                "teamId='" + teamId + '\'' +
                ", members=" + members +
                '}';
    }
}
