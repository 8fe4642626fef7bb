package com.duowan.makefriends.common.provider.game.bean;

import java.util.List;

/**
 * One game a user played (PK game record, or a recently played entry). gameId and gameKey name
 * the game; times are in the units the server sends.
 */
public class GameRecord {
    public long uid;
    public String gameId;
    public String gameKey;
    public String gameName;
    public String gameIcon;
    public String gameUrl;
    public int gameType;
    public int result;
    public int score;
    public long opponentUid;
    public int opponentScore;
    public long startTime;
    public long endTime;
    public int duration;
    public long lastPlayTime;
    public long totalTime;
    public int playerCount;
    public List<Long> uids;
    public List<Long> friendUids;
}
