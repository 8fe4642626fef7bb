/*
 * Mutable holder for one cooperative score ranking row: rank, name and score.
 */
package com.duowan.makefriends.common.provider.game.bean;

public class PKCoopScoreRankItem{
    public int rank;
    public String name;
    public int score;
}
