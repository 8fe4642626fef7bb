/*
 * Recycler item for one recently played game, carrying the game's identity, its results and the
 * weekly top score with the players who reached it. generateRecentlyPlayDatas converts adapter
 * ItemData rows into these items one for one, keeping their order.
 */
package com.duowan.makefriends.person.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.adapter.RecentlyPlayListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecentlyPlayData implements BaseAdapterData {
    public String gameId;
    public String gameUrl;
    public String gameName;
    public int winCount = 0;
    public int winPoint = 0;
    public int gameRes = 0;
    public int rank;
    public String city;
    public int totalCount;
    public int gameMode;
    public int maxWeekScore;
    public List<Long> maxWeekScorePlayer;

    /**
     * Starts every field at a non-null default: empty strings, zero counts, game mode 1 and an
     * empty player list. Fields that generateRecentlyPlayDatas does not copy, namely winPoint,
     * rank and city, keep these values.
     */
    public RecentlyPlayData(){
        winCount = 0;
        winPoint = 0;
        gameId = "";
        gameName = "";
        gameUrl = "";
        gameRes = 0;
        rank = 0;
        city = "";
        totalCount = 0;
        gameMode = 1;
        maxWeekScore = 0;
        maxWeekScorePlayer = new ArrayList<>();
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_recently_play;
    }

    /**
     * Always returns a new list; when FP.empty reports the input empty, that list stays empty.
     */
    public static List<RecentlyPlayData> generateRecentlyPlayDatas(List<RecentlyPlayListAdapter.ItemData> datas){
        List<RecentlyPlayData> recentlyPlayDatas = new ArrayList<>();
        if(!FP.empty(datas)){
            for (RecentlyPlayListAdapter.ItemData itemData : datas){
                RecentlyPlayData recentlyPlayData = new RecentlyPlayData();
                recentlyPlayData.gameId = itemData.gameId;
                recentlyPlayData.gameUrl = itemData.gameUrl;
                recentlyPlayData.gameName = itemData.gameName;
                recentlyPlayData.winCount = itemData.winCount;
                recentlyPlayData.gameRes = itemData.gameRes;
                recentlyPlayData.totalCount = itemData.totalCount;
                recentlyPlayData.gameMode = itemData.gameMode;
                recentlyPlayData.maxWeekScore = itemData.maxWeekScore;
                // Copies the players into the item's own list rather than sharing ItemData's; a
                // null source leaves the list empty.
                if(itemData.maxWeekScorePlayer != null){
                    recentlyPlayData.maxWeekScorePlayer.addAll(itemData.maxWeekScorePlayer);
                }
                recentlyPlayDatas.add(recentlyPlayData);
            }
        }
        return  recentlyPlayDatas;
    }
}
