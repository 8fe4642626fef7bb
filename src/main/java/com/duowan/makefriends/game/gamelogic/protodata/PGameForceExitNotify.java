/*
 * Data for a forced game exit: the pk id, the game id, the uids involved and the game's result.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import java.util.List;

public class PGameForceExitNotify {
    /***
     * 此次PK的id
     */
    public long pkId;

    public String gameId;

    /***
     * 涉及到的用户列表
     */
    public List<Long> uidList;

    /***
     * 游戏结果
     */
    public PGameResultInfo gameResult;

}
