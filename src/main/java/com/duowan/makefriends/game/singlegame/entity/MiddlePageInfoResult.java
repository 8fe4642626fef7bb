package com.duowan.makefriends.game.singlegame.entity;

/**
 * What the middle page of a single game shows: the player's scores and ranks of the week (as text),
 * the match that a challenge from the page refers to (matchId) and the week's rewards.
 */
public class MiddlePageInfoResult {
    public String matchId = "";
    public String photo = "";
    public long uid;
    public int totalDiamondCurWeek;
    public int totalCardCurWeek;
    public int diamondFromPlay;
    /** 3: the score is a level (currentLevel); otherwise score. */
    public int scoreType;
    public int exchangeScore;
    public String currentLevel = "";
    public String score = "";
    public String unit = "";
    public String weekBestScore = "";
    public String weekRank = "";
}
