/*
 * Builds a user's recently played games list and then fills in each entry's score and rank from
 * two follow-up requests. loadRecentlyPlays observes the user's game records with observeForever;
 * every record update rebuilds recentlyPlayList. It then requests win-point info for the record
 * game ids and a co-op score rank for entries with gameMode 2. Replies arrive through the
 * IGameDataNotify callbacks, which change the entries already in the list in place and set the
 * list again so observers refresh. onCleared undoes the subscription and removes the record
 * observer.
 */
package com.duowan.makefriends.personaldata.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameDataNotify;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameAndPlayers;
import com.duowan.makefriends.common.provider.game.bean.GameRecord;
import com.duowan.makefriends.common.provider.game.bean.PKCoopScoreRankItem;
import com.duowan.makefriends.common.provider.game.bean.WinPointInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.bean.RecentlyPlayData;

import java.util.ArrayList;
import java.util.List;

public class RecentlyPlayViewModel extends BaseViewModel implements IGameDataNotify.IGetCoopScoreRankNotify, IGameDataNotify.IGetWinPointInfoNotify {
    private SafeLiveData<List<RecentlyPlayData>> recentlyPlayList = new SafeLiveData<>();
    private LiveData<List<GameRecord>> recordLiveData;
    private Observer<List<GameRecord>> recordObserver;

    @Override
    protected void onCreate() {
        // The subscription is paired with the unSubscribe call in onCleared.
        Transfer.subscribe(IGameDataNotify.IGetWinPointInfoNotify.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Transfer.unSubscribe(IGameDataNotify.IGetWinPointInfoNotify.class);
        // observeForever has no lifecycle owner, so the observer is removed by hand here;
        // otherwise the records live data would keep calling into this view model after it is
        // cleared.
        if (recordLiveData != null && recordObserver != null) {
            recordLiveData.removeObserver(recordObserver);
        }
    }

    /**
     * Returns the same recentlyPlayList instance on every call; its content only appears once
     * records are delivered to the observer.
     */
    public SafeLiveData<List<RecentlyPlayData>> loadRecentlyPlays(final long uid) {
        IGame iGame = Transfer.getImpl(IGame.class);

        // Each call replaces the previous observer, which is also removed in onCleared. Every later
        // update of the records reruns handleRecords.
        if (recordLiveData != null && recordObserver != null) {
            recordLiveData.removeObserver(recordObserver);
        }
        recordLiveData = iGame.getGameRecordByUid(uid);
        recordObserver = new Observer<List<GameRecord>>() {
            @Override
            public void onChanged(@Nullable List<GameRecord> gameRecords) {

                handleRecords(gameRecords);
            }

            public void handleRecords(@Nullable List<GameRecord> gameRecords) {
                if (gameRecords != null){
                    List<RecentlyPlayData> list = new ArrayList<>();
                    for (GameRecord record : gameRecords) {
                        // Records with an empty game id or game name are left out of the displayed
                        // list.
                        if (!TextUtils.isEmpty(record.gameId) && !TextUtils.isEmpty(record.gameName)) {
                            list.add(new RecentlyPlayData().fromGameRecord(record));
                        }
                    }
                    recentlyPlayList.setValueSafely(list);
                    // request win pointInfo
                    List<String> gameIdList = new ArrayList<>();
                    // The ids sent for win points come from every record, including those skipped
                    // above for an empty id or name.
                    for (GameRecord result : gameRecords) {
                        gameIdList.add(result.gameId);
                    }
                    requestWinPointInfo(uid, gameIdList.toArray(new String[0]));
                    // Runs after setValueSafely so requestCoopScoreRank reads the list just built
                    // rather than the previous one.
                    requestCoopScoreRank(uid);
                }
            }
        };
        recordLiveData.observeForever(recordObserver);
        return recentlyPlayList;
    }

    private void requestWinPointInfo(long uid, String[] gameIdList) {
        Transfer.getImpl(IPKGameData.class).sendGetWinPointInfoReq(uid, gameIdList);
    }

    @Override
    public void onGetWinPointInfo(WinPointInfo winPointInfo) {
        // Each returned game item is matched by game id against every list entry whose gameMode is
        // not 2.
        if (winPointInfo != null) {
            List<RecentlyPlayData> list = recentlyPlayList.getSafeValue();
            // Nothing to fill in until records have produced a list.
            if (list == null) {
                return;
            }
            for (WinPointInfo.GameItem pointInfo : winPointInfo.getGameItems()) {
                for (RecentlyPlayData data : list) {
                    if (pointInfo != null && data != null && !StringUtils.isEmpty(pointInfo.gameId) && !StringUtils.isEmpty(data.gameId)
                            && pointInfo.gameId.equals(data.gameId) && data.gameMode != 2) {
                        data.score = pointInfo.winPoint;
                        data.rank = pointInfo.ranking;
                        // Picks the rank area label: the fixed nationwide label when both city and
                        // province are empty, the province when only the city is empty, otherwise
                        // the city. Example: city empty and province set gives the province.
                        data.rankArea = StringUtils.isEmpty(winPointInfo.getCity()) && StringUtils.isEmpty(winPointInfo.getProvince())
                                ? "全国榜" : StringUtils.isEmpty(winPointInfo.getCity()) && !StringUtils.isEmpty(winPointInfo.getProvince()) ? winPointInfo.getProvince() : winPointInfo.getCity();
                    }
                }
            }
            // The entries were changed in place, so the same list is set again to notify
            // observers.
            recentlyPlayList.setValueSafely(list);
        }
    }

    public void requestCoopScoreRank(long uid) {
        // Only entries with gameMode 2 go into the request, each with its game id and player ids;
        // the request is still sent when none match, with an empty list.
        List<GameAndPlayers> gameAndPlayersList = new ArrayList<>();
        List<RecentlyPlayData> list = recentlyPlayList.getSafeValue();
        if(list==null){
            return;
        }
        for (RecentlyPlayData data : list) {
            if (data.gameMode == 2) {
                GameAndPlayers g = new GameAndPlayers();
                g.setGameId(data.gameId);
                g.setPlayerIds(data.playerIds);
                gameAndPlayersList.add(g);
            }
        }
        Transfer.getImpl(IPKGameData.class).sendPKGetCoopScoreRankReq(uid, gameAndPlayersList);
    }

    @Override
    public void onGetCoopScoreRank(List<PKCoopScoreRankItem> rankItemList) {
        if (rankItemList == null) {
            return;
        }
        List<RecentlyPlayData> list = recentlyPlayList.getSafeValue();
        if(list==null){
            return;
        }

        for (RecentlyPlayData data : list) {
            for (PKCoopScoreRankItem item : rankItemList) {
                // An entry matches when its gameId equals the item's name; only rank is updated,
                // and score and rankArea stay as they were.
                if (data.gameId.equals(item.name)) {
                    data.rank = item.rank;
                }
            }
        }
        recentlyPlayList.setValueSafely(list);
    }
}
