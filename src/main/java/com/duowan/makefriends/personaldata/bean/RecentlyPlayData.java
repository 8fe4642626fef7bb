/*
 * Holds one recently played game as a row for RecentlyGameListRecyclerAdapter, with game, room,
 * score and player fields that callers fill directly.
 */
package com.duowan.makefriends.personaldata.bean;

import com.duowan.makefriends.common.provider.game.bean.GameRecord;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.personaldata.ui.adapter.RecentlyGameListRecyclerAdapter;

import java.util.List;

public class RecentlyPlayData implements BaseAdapterData {
    public String gameId;
    public String gameName;
    public String gameIconUrl;
    public String gameUrl;
    public int playerCount;
    public long totalTime;
    public long lastPlayTime;
    public long roomId;
    public String roomName;
    public long userId;
    public int gameType;
    public List<Long> friendUids;
    /** 2: a cooperative game, ranked by team score; other modes get the win-point rank. */
    public int gameMode;
    public int score;
    public int rank;
    public String rankArea;
    public List<Long> playerIds;

    /**
     * Copies nine fields from the record into a fresh object and returns it, leaving the receiver
     * unchanged. roomId, roomName, userId, gameMode, score, rank, rankArea and playerIds stay at
     * their defaults of null or 0.
     */
    public RecentlyPlayData fromGameRecord(GameRecord gameRecord) {
        RecentlyPlayData data = new RecentlyPlayData();
        data.gameId = gameRecord.gameId;
        data.gameName = gameRecord.gameName;
        data.gameType = gameRecord.gameType;
        data.lastPlayTime = gameRecord.lastPlayTime;
        data.gameIconUrl = gameRecord.gameIcon;
        data.gameUrl = gameRecord.gameUrl;
        data.totalTime = gameRecord.totalTime;
        data.playerCount = gameRecord.playerCount;
        // Assigns the record's list reference, so both objects share one list and a change through
        // either shows in the other.
        data.friendUids = gameRecord.friendUids;
        return data;
    }

    @Override
    public int getItemViewId() {
        return RecentlyGameListRecyclerAdapter.RecentlyGameHolder.itemLayoutId;
    }
}
