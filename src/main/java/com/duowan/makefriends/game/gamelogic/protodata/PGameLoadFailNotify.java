/*
 * Tells which player uid failed to load the game named by gameId. gameId defaults to "".
 */
package com.duowan.makefriends.game.gamelogic.protodata;

public class PGameLoadFailNotify {
    /***
     * 加载本地游戏失败的玩家uid
     */
    public long uid;
    public String gameId = "";

    @Override
    public String toString() {
        return "{" +
                "\"uid\":" + uid +
                ",\"gameId\":\"" + gameId + '\"' +
                '}';
    }
}
