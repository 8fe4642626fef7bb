/*
 * Plain holder of tournament state: member ids, own score, dialog and game type (game type
 * defaults to 1), notice text, and a current/total count pair.
 */
package com.duowan.makefriends.werewolf.data;

import java.util.List;

/**
 * 锦标赛数据
 * classname:CompetitionData
 */
public class CompetitionData {
    public List<Long> members;
    public int myScore;
    public int dialogType;
    public int gameType = 1;
    public String notice;
    public int currentCount;
    public int totalCount;
}
