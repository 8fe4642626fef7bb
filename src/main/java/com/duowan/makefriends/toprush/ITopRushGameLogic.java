/*
 * Declares the top-rush game state readers and actions: game, background music and SVGA URLs,
 * rules, prize money, online and alive counts, start timestamp, revive card count, current id and
 * overall count, and the last result notification. Alongside these reads it exposes calls to join,
 * refresh the game URL, start the game TTL, use a revive card, record and read a JS result, set
 * the server id and leave the UI.
 */
package com.duowan.makefriends.toprush;

import java.util.List;

import nativemap.java.Types;

public interface ITopRushGameLogic extends ITopRushApi{

    String getGameUrl();

    String getBgmUrl();

    int getReviveCardCount();

    void joinTopRush();

    void updateGameUrl();

    void startGameTtl();

    int getMoney();

    List<String> getRules();

    int getOnlineCount();

    int getAliveCount();

    long getStartTimeStamp();

    void useReviveCard();

    void setTopRushJsResult(int uid);

    int getTopRushJsResult();

    Types.TopRushResultNotify getResultNotify();

    String getSVGAUrl();

    int getCurrentId();

    int getAllCount();

    void setServerId(String serverId);

    void quitTopRushUI();

    long getSid();
}
