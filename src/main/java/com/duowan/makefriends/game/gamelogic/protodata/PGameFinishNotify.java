package com.duowan.makefriends.game.gamelogic.protodata;

public class PGameFinishNotify {

    /***
     * gameResult
     */
    public PGameResultInfo gameResult;

    /***
     * 本次游戏的id
     */
    public String gameId;

    /***
     * 游戏模式
     */
    public int gameMode;

    /***
     * 1: the game server's own finish notify; 0: a result found by the exception checker
     */
    public int resultType;

    @Override
    public String toString() {
        // Concatenation prints a null gameResult or gameId as "null" instead of throwing.
        return "PGameFinishNotify{" +
                "gameResult=" + gameResult +
                ", gameId='" + gameId + '\'' +
                ", gameMode=" + gameMode +
                '}';
    }
}
