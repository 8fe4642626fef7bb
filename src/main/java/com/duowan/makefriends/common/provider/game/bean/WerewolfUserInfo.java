/*
 * Flattens a generated XhGame.PWerwolfUserInfo message into a plain object of public counters
 * through the static convert method. The object holds the values and has no other behaviour.
 */
package com.duowan.makefriends.common.provider.game.bean;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.XhGame;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class WerewolfUserInfo {


    public long uid;
    public int totalCount;
    public int winCount;
    public int lostCount;
    public int runAwayCount;
    public int werewolfCount;
    public int villagerCount;
    public int prophetCount;
    public int witchCount;
    public int hunterCount;
    public long firstLoginTime;
    public int likeCount;
    public int winStreak;

    /**
     * Builds a new object and copies one message getter into each field in a fixed pairing. Every
     * field except uid and firstLoginTime goes through an (int) cast, which keeps only the low 32
     * bits when the getter returns a long. A null message throws NullPointerException.
     */
    public static WerewolfUserInfo convert(XhGame.PWerwolfUserInfo pWerwolfUserInfo) {
        WerewolfUserInfo userInfo = new WerewolfUserInfo();
        userInfo.uid = pWerwolfUserInfo.getTotalGames();
        userInfo.totalCount = (int) pWerwolfUserInfo.getWinGames();
        userInfo.winCount = (int) pWerwolfUserInfo.getLoseGames();
        userInfo.lostCount = (int) pWerwolfUserInfo.getDrawGames();
        userInfo.runAwayCount = (int) pWerwolfUserInfo.getEscapeCount();
        userInfo.werewolfCount = (int) pWerwolfUserInfo.getTotalScore();
        userInfo.villagerCount = (int) pWerwolfUserInfo.getLevel();
        userInfo.prophetCount = (int) pWerwolfUserInfo.getExp();
        userInfo.witchCount = (int) pWerwolfUserInfo.getCoins();
        userInfo.hunterCount = (int) pWerwolfUserInfo.getRank();
        userInfo.likeCount = (int) pWerwolfUserInfo.getRating();
        userInfo.winStreak = (int) pWerwolfUserInfo.getMaxRank();
        userInfo.firstLoginTime = pWerwolfUserInfo.getSeasonScore();
        return userInfo;
    }
}
