/*
 * Match result from the server: the matched user's uid and sex, the game id, tip text, mode, route
 * info, the battle resource and the team list.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameJoinResource;

import java.util.List;

public class PGameMatchNotify {
    /***
     * 匹配到的人员uid
     */
    public long matchUid;
    public int matchSex;
    public String gameId;
    public String matchTips;
    public int matchGameMode;
    public String routeInfo;
    /***
     * 对战资源，及其相关参数
     */
    public PGameJoinResource joinResource;

    /***
     * 队伍
     */
    public List<PGameMatchTeamInfo> teamInfoList;

    @Override
    public String toString() {
        // joinResource and the team list print through their own toString methods. String fields
        // are single-quoted, and null values print as null.
        return "PGameMatchNotify{" +
                "matchUid=" + matchUid +
                ", matchSex=" + matchSex +
                ", gameId='" + gameId + '\'' +
                ", matchTips='" + matchTips + '\'' +
                ", matchGameMode=" + matchGameMode +
                ", routeInfo='" + routeInfo + '\'' +
                ", joinResource=" + joinResource +
                ", teamInfoList=" + teamInfoList +
                '}';
    }
}
