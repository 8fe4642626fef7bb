/*
 * Declares pk mini-game logic queries and actions on top of IPKBase: the 1v1 target uid, cocos2dx
 * and 2v2 mode checks, result reports, game gifts and opposing team members.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.pkgame;

import com.duowan.makefriends.pkgame.pksingleprocess.IPKBase;

import java.util.List;

/**
 * pk小游戏逻辑对外监听接口
 *
 */

public interface IPKGameLogic extends IPKBase {

    String PKGAME_LOST = "pkgameLost";
    String COOP_GAME = "coopGame";

    public long get1V1TargetUid();

    public boolean isCocos2dxMode(String cocos2dxVersion);

    public boolean is2v2();

    public void sendPKResultReportReq(String result);

    public void sendPKGameGift(long fromUid, long toUid, int giftCnt, String gameData);

    List<Long> getOtherTeamMember(long mark);
}
