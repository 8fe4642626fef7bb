/*
 * Mutable holder for one player's PK result. The name starts empty, not null.
 */
package com.duowan.makefriends.common.provider.game.bean;

/**
 * PK基类数据对象
 */

public class BaseGamePlayInfo{
    public boolean isWinner;
    public int winCount;
    public String name = "";
    public int rank;
    public int score;
}
