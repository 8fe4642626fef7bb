/*
 * Loads one game's hall of fame. requestHallFame sends the request with the user's uid. The reply
 * comes through onGetWinPointHallOfFameRes, which turns the rank items into hallFameList, records
 * the user's rank and the total, and looks up user info for every listed uid. When profiles
 * arrive, they are attached to matching entries. The list is then regrouped into a top-three
 * header followed by the remaining entries and published through itemsLiveData. The user-info
 * LiveData is observed without a lifecycle owner, and its observer is removed in onCleared.
 */
package com.duowan.makefriends.game.gamegrade.viewmodel;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback;
import com.duowan.makefriends.game.gamegrade.data.GameHallFameData;
import com.duowan.makefriends.game.gamegrade.data.GameHallFameTopData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameHallFameViewModel extends BaseViewModel implements IRequestRankCallback.IPKGetWinPointHallFameCallback {

    /**
     * Written by the response handler and read by the user-info observer. Each non-empty response
     * replaces it with a new list.
     */
    List<GameHallFameData> hallFameList = new ArrayList<>();
    private IGameRank gameRankApi;
    private ILogin loginApi;
    private IPersonal personalApi;

    private SafeLiveData<List<UserInfo>> userInfoLiveData;

    SafeLiveData<Integer> totalLiveData = new SafeLiveData<>();
    SafeLiveData<List<BaseAdapterData>> itemsLiveData = new SafeLiveData<>();

    private Observer<List<UserInfo>> userInfoObserver;
    /**
     * 1-based position of the current user in the last response, or 0 if absent.
     */
    int myRank;

    @Override
    protected void onCreate() {
        loginApi = Transfer.getApi(ILogin.class);
        gameRankApi = Transfer.getApi(IGameRank.class);
        personalApi = Transfer.getApi(IPersonal.class);
    }

    public SafeLiveData<Integer> getTotalLiveData() {
        return totalLiveData;
    }

    public SafeLiveData<List<BaseAdapterData>> getItemsLiveData() {
        return itemsLiveData;
    }

    public int getMyRank() {
        return myRank;
    }

    public void requestHallFame(String gameId) {
        SLog.i("GameHallFameViewModel", "sendGetHallOfFameReq:%s", gameId);
        long myUid = loginApi.getMyUid();
        gameRankApi.sendGetWinPointHallOfFameReq(gameId, myUid);
    }

    @Override
    public void onGetWinPointHallOfFameRes(XhPkInfo.PKGetWinPointHallOfFameRes res) {
        // A null or empty item array changes nothing, so the previous list, rank and total remain.
        if (res.items != null && res.items.length > 0) {
            List<XhPkInfo.PKRankItem> items = Arrays.asList(res.items);
            hallFameList = GameHallFameData.convertFromRankItems(items);
            loadUserInfo();
            updateMyRank(items, res.getTotal());
        }
    }

    private void loadUserInfo() {
        List<Long> userIds = new ArrayList<>();
        for (GameHallFameData data : hallFameList) {
            userIds.add(data.uid);
        }
        // observeForever is used because a view model has no lifecycle owner. That makes the
        // removal in onCleared necessary.
        userInfoObserver = new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(@Nullable List<UserInfo> userInfoList) {
                applyUserInfo(userInfoList);
            }

            public void applyUserInfo(@Nullable List<UserInfo> userInfoList) {
                // Each profile is matched to entries by uid. Every entry with that uid receives
                // it, at a cost of profiles times entries comparisons.
                for (UserInfo info : userInfoList) {
                    for (GameHallFameData data : hallFameList) {
                        if (data.uid == info.uid) {
                            data.userInfo = info;
                        }
                    }
                }
                itemsLiveData.setValueIfActive(buildDisplayList(hallFameList));
            }
        };
        userInfoLiveData = personalApi.getListUserInfo(userIds, false);
        userInfoLiveData.observeForever(userInfoObserver);

    }

    private List<BaseAdapterData> buildDisplayList(List<GameHallFameData> hallFameList) {
        List<BaseAdapterData> displayList = new ArrayList<>();
        // Fewer than three entries yields an empty list. For example, two entries show nothing,
        // while five entries give [header(0,1,2), entry 3, entry 4].
        if (FP.isEmpty(hallFameList) || hallFameList.size() < 3) {
            return displayList;
        }

        GameHallFameTopData topData = new GameHallFameTopData();
        List<GameHallFameData> topList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            topList.add(hallFameList.get(i));
        }
        topData.items = topList;
        displayList.add(topData);

        for (int i = 3; i < hallFameList.size(); i++) {
            displayList.add(hallFameList.get(i));
        }

        return displayList;
    }

    /**
     * The loop does not stop at a match, so the last matching index wins. For example, the user at
     * index 4 gives myRank 5.
     */
    private void updateMyRank(List<XhPkInfo.PKRankItem> items, int total) {
        myRank = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUid() == loginApi.getMyUid()) {
                myRank = i + 1;
            }
        }
        totalLiveData.setValueIfActive(total);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (userInfoLiveData != null && userInfoObserver != null) {
            userInfoLiveData.removeObserver(userInfoObserver);
        }
    }
}
