/*
 * Shows a user's recently played games with per-game win points and ranks, ten games per page. On
 * create it copies the list held by PKRankLogic, reads the uid from the intent and builds the
 * title and a load-more list. It then sends two requests: a win-point request for the first page's
 * game ids, tagged with a province and city, and one cooperative-rank request covering every
 * coop-mode game. Each response is checked against mUid and matched to rows by game id on a
 * background task. The values are written into the shared RecentlyPlayData objects, and the
 * adapter is refreshed on the UI thread. Reaching the list end advances pageNum and requests the
 * next page, and a location result for the user restarts from page one.
 */
package com.duowan.makefriends.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ILocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.UserLocationLogic;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.loadmore.LoadMoreAdapter;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.data.RecentlyPlayData;
import com.duowan.makefriends.person.holder.RecentlyPlayHolder;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKRankLogic;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * 描述: 最近参与的游戏排行
 **/
 
public class RecentlyPlayActivity extends MakeFriendsActivity implements ILocationCallback.IUserLastLocationCallback, IPKCallback.IPKSendGetPKGetCoopScoreRankCallback, IPKCallback.IPKSendGetWinPointInfoCallback {

    private static final String TAG = "RecentlyPlayActivity";
    private static final String KEY_UID = "uid";

    /**
     * Number of games whose ids go into one win-point request and that the list grows by per page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page number. It is read both when building a request and when refreshing the
     * adapter, so it must already be advanced before the next request goes out.
     */
    private int pageNum = 1;
    /**
     * Total number of pages, fixed by initData from the size of the copied list.
     */
    private int totalPage = 0;

    @BindView(R.id.recently_play_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.mf_title)
    MFTitle mfTitle;

    private LoadMoreAdapter mAdapter;

    private long mUid;

    /**
     * Working copy of the recently played entries. The win-point and coop-rank callbacks mutate
     * these same objects in place, and the adapter is fed sublists of this list.
     */
    private List<RecentlyPlayData> mRecentlyPlayDataList = new ArrayList<>();

    /**
     * Opens the screen for the given uid. It returns silently when no network is available, and
     * logs and returns when the activity is null.
     */
    public static void navigateFrom(VLActivity activity, long uid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (activity == null) {
            LogFacade.error(TAG, "navigate error, activity is null");
            return;
        }
        Intent intent = new Intent(activity, RecentlyPlayActivity.class);
        intent.putExtra(KEY_UID, uid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_recently_play);
        // Binding must come before initView, which dereferences the bound title and list views.
        ButterKnife.bind(this);
        // The list is filled before initData so that totalPage and the first page's game ids are
        // computed from it.
        mRecentlyPlayDataList.addAll(PKRankLogic.getInstance().getRecentlyPlayDataList());
        initUid();
        initView();
        initData();
    }

    private void initData() {
        pageNum = 1;
        // Ceiling division of the list size by PAGE_SIZE, for example 23 games give 2 + 1 = 3
        // pages, 20 give 2 and an empty list gives 0.
        totalPage = FP.size(mRecentlyPlayDataList) / PAGE_SIZE
                + (FP.size(mRecentlyPlayDataList) % PAGE_SIZE == 0 ? 0 : 1);
        sendGetWinPoint(pageNum, PAGE_SIZE);
        sendGetPKGetCoopScoreRankReq();
    }

    private void initUid() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves mUid at 0, which the check below rejects. finish() only
            // schedules the close, so initView and initData still run afterwards.
            mUid = intent.getLongExtra(KEY_UID, 0);
        }
        if (mUid <= 0) {
            LogFacade.error(TAG, "onCreate uid is not valid");
            finish();
        }
    }

    private void initView() {
        mfTitle.setTitle(getString(R.string.ww_recently_play_activity));
        mfTitle.setLeftBtn(R.drawable.ww_common_back,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LoadMoreAdapter(this);
        mAdapter.registerHolder(RecentlyPlayHolder.class, R.layout.ww_item_recently_play);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new LoadMoreAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request, so the win-point reply's
                // notifyData extends the list up to the new page.
                ++pageNum;
                sendGetWinPoint(pageNum, PAGE_SIZE);
            }
        },mRecyclerView);
    }

    public void sendGetWinPoint(int pageNum, int pageSize) {
        LogFacade.debug(TAG, "sendGetWinPoint uid :%d, pageNum: %d, pageSize: %d", mUid, pageNum, pageSize);
        String province, city;
        // For the signed-in user's own profile the app's current location is used. For anyone else
        // a cached last location is looked up by uid.
        if (mUid != 0 && mUid == NativeMapModel.myUid()) {
            province = LocationLogic.getInstance().getProvince();
            city = LocationLogic.getInstance().getCity();
        } else {
            Types.SPKGetLastLocationRes userLocation = UserLocationLogic.instance().getUserLocation(mUid);
            if (userLocation == null) {
                LogFacade.debug(TAG, "sendGetWinPoint user location is null");
                // No request is sent without a cached location. onUserLastLocation re-runs
                // initData once a location for mUid is delivered.
                return;
            }
            province = userLocation.province;
            city = userLocation.city;
        }
        // Without a province the request falls back to the national ranking
        if (StringUtils.isNullOrEmpty(province)) {
            province = "";
            // City is cleared along with the province, so a request never carries a city without
            // its province.
            city = "";
        }
        PKRankLogic.getInstance().sendGetWinPointInfoReq(province, city, getRecentlyPlayGameIds(pageNum, pageSize), mUid);
    }

    public List<String> getRecentlyPlayGameIds(int pageNum, int pageSize) {
        List<String> gameIds = new ArrayList<>();
        // Pages are one-based. Page p covers indexes (p-1)*size up to p*size, clipped to the list
        // end. With 23 games, page 3 yields indexes 20 to 22, and page 4 starts at 30, which is at
        // least 23, so it returns empty.
        if (FP.empty(mRecentlyPlayDataList) || FP.size(mRecentlyPlayDataList) <= (pageNum - 1) * pageSize) {
            return gameIds;
        }
        int lastIndex = Math.min(FP.size(mRecentlyPlayDataList), pageNum * pageSize);
        // subList is a view of mRecentlyPlayDataList, so it is only read here and never kept.
        List<RecentlyPlayData> recentlyPlayDataList = mRecentlyPlayDataList.subList((pageNum - 1) * pageSize, lastIndex);
        if (FP.empty(recentlyPlayDataList)) {
            return gameIds;
        }
        for (RecentlyPlayData recentlyPlayData : recentlyPlayDataList) {
            // Entries without a game id are skipped, so a page can produce fewer than pageSize
            // ids.
            if (!StringUtils.isNullOrEmpty(recentlyPlayData.gameId))
                gameIds.add(recentlyPlayData.gameId);
        }
        return gameIds;
    }

    @Override
    public void onPKGetWinPointInfo(final Types.SPKGetWinPointInfoRes resInfo) {
        LogFacade.debug(TAG, "onPKGetWinPointInfo uid :%d, data: %s", resInfo != null ? resInfo.uid : 0, LogUtil.jsonForDebug(resInfo));
        // Replies for a different uid are ignored, since the same callback can carry another
        // screen's results.
        if (resInfo != null && resInfo.uid == mUid) {
            TaskScheduler.execute(new Runnable() {

                @Override
                public void run() {
                    List<RecentlyPlayData> recentlyPlayDataList = new ArrayList<>();
                    if (resInfo != null && !FP.empty(resInfo.win_point_info_item) && !FP.empty(mRecentlyPlayDataList)) {
                        for (Types.SPKWinPointInfoItem item : resInfo.win_point_info_item) {
                            for (RecentlyPlayData recentlyPlayData : mRecentlyPlayDataList) {
                                // Every row whose game id matches and that is not coop mode 2 is
                                // updated, including duplicates. Coop rows get their rank from
                                // onPKGetCoopScoreRank instead.
                                if (item != null && recentlyPlayData != null && !StringUtils.isNullOrEmpty(item.game_id)
                                        && !StringUtils.isNullOrEmpty(recentlyPlayData.gameId) && item.game_id.equals(recentlyPlayData.gameId)
                                        && recentlyPlayData.gameMode != 2) {
                                    recentlyPlayData.winPoint = item.win_point;
                                    recentlyPlayData.rank = item.ranking;
                                    // Region label: with neither city nor province it is the fixed
                                    // national-ranking text, with only a province it is the
                                    // province, otherwise it is the city.
                                    recentlyPlayData.city = (StringUtils.isNullOrEmpty(resInfo.city) && StringUtils.isNullOrEmpty(resInfo.province)) ? "全国榜"
                                            : (StringUtils.isNullOrEmpty(resInfo.city) && !StringUtils.isNullOrEmpty(resInfo.province)) ? resInfo.province
                                            : resInfo.city;
                                    recentlyPlayDataList.add(recentlyPlayData);
                                }
                            }
                        }
                    }
                    // The rows were changed off the UI thread, and the adapter is only touched
                    // back on the UI thread.
                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyData();
                        }
                    });
                }
            });
        }
    }

    private void addData(List<RecentlyPlayData> recentlyPlayDataList) {
        if (FP.empty(recentlyPlayDataList)) {
            LogFacade.debug(TAG, "onPKGetWinPointInfo loadMoreEnd");
            mAdapter.loadMoreEnd();
        } else {
            LogFacade.debug(TAG, "onPKGetWinPointInfo loadMoreComplete");
            mAdapter.loadMoreComplete();
        }
        mAdapter.addData(recentlyPlayDataList);
    }

    private void notifyData() {
        // currentSize is compared with lastIndex, the number of rows the current page should show,
        // for example min(23, 2*10) = 20 on page 2.
        int listSize = FP.size(mAdapter.getData());
        int currentSize =  listSize - 1;
        int totalNul = FP.size(mRecentlyPlayDataList);
        int lastIndex = Math.min(FP.size(mRecentlyPlayDataList), pageNum * PAGE_SIZE);
        LogFacade.info(TAG, "notifyData totalNul: %d, pageNum: %d, totalPage: %d, currentSize: %d",
                totalNul, pageNum, totalPage, currentSize);
        try {
            // Equal counts mean the rows are already present and were only mutated, so a redraw is
            // enough. Too many rows are trimmed back to the first lastIndex entries.
            if (currentSize == lastIndex) {
                mAdapter.notifyDataSetChanged();
            } else if (currentSize > lastIndex){
                List<RecentlyPlayData> list = mRecentlyPlayDataList.subList(0, lastIndex);
                LogFacade.info(TAG, "notifyData from: 0, lastIndex: %d", lastIndex);
                mAdapter.setData(list);
            } else {
                // Too few rows are topped up. For example, on page 2 with adapter data size 11,
                // currentSize is 10 and lastIndex is 20, so entries 10 to 19 are appended.
                int fromIndex = Math.min(currentSize,(pageNum - 1) * PAGE_SIZE);
                List<RecentlyPlayData> list = mRecentlyPlayDataList.subList(fromIndex, lastIndex);
                LogFacade.info(TAG, "notifyData from: %d, lastIndex: %d", fromIndex, lastIndex);
                mAdapter.addData(list);
            }

            // Loading stays open while pageNum has not passed totalPage.
            if (pageNum <= totalPage) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "notify data, error", e);
            // Any failure while slicing or updating the adapter ends paging and shows the whole
            // list at once.
            pageNum = totalPage;
            mAdapter.loadMoreEnd();
            mAdapter.setData(mRecentlyPlayDataList);
        }
    }

    /**
     * Collects every coop-mode (gameMode 2) entry that has a game id and a non-empty
     * best-weekly-score player list, across the whole list rather than one page. The request is
     * sent only when at least one game qualifies.
     */
    public void sendGetPKGetCoopScoreRankReq(){
        LogFacade.info(TAG, "sendGetPKGetCoopScoreRankReq uid: %d", mUid);
        if(mRecentlyPlayDataList == null){
            return;
        }
        List<Types.SGameAndPlayers> sGameAndPlayerList = new ArrayList<>();
        for (RecentlyPlayData recentlyPlayData : mRecentlyPlayDataList) {
            if (!StringUtils.isNullOrEmpty(recentlyPlayData.gameId) && recentlyPlayData.gameMode == 2
                    && !FP.empty(recentlyPlayData.maxWeekScorePlayer)) {
                Types.SGameAndPlayers sGameAndPlayers = new Types.SGameAndPlayers();
                sGameAndPlayers.game_id = recentlyPlayData.gameId;
                sGameAndPlayers.players = new ArrayList<>();
                // The players are copied into a new list, so the request does not hold the entry's
                // own list.
                sGameAndPlayers.players.addAll(recentlyPlayData.maxWeekScorePlayer);
                LogFacade.info(TAG,"sendGetPKGetCoopScoreRankReq %s ", recentlyPlayData.gameId);
                sGameAndPlayerList.add(sGameAndPlayers);
            }
        }
        Types.SPKGetCoopScoreRankReq req = new Types.SPKGetCoopScoreRankReq();
        req.game_and_players = new ArrayList<>();
        req.game_and_players.addAll(sGameAndPlayerList);
        // The uid lets onPKGetCoopScoreRank discard replies meant for another user.
        req.uid = mUid;
        if(!FP.empty(sGameAndPlayerList)) {
            PKRankLogic.getInstance().sendGetPKGetCoopScoreRankReq(req);
        }
    }

    @Override
    public void onPKGetCoopScoreRank(final Types.SPKGetCoopScoreRankRes resInfo){
        LogFacade.info(TAG, "onPKGetCoopScoreRank, resInfo: %s", LogUtil.jsonForDebug(resInfo));
        if(resInfo != null && mUid == resInfo.uid){
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    // Only rank is written here, and it goes to any row whose game id matches,
                    // with no mode check.
                    if (!FP.empty(resInfo.coop_score_rank_item) && !FP.empty(mRecentlyPlayDataList)) {
                        for (Types.SPKCoopScoreRankItem item : resInfo.coop_score_rank_item) {
                            for (RecentlyPlayData recentlyPlayData : mRecentlyPlayDataList) {
                                if (item != null && recentlyPlayData != null && !StringUtils.isNullOrEmpty(item.game_id)
                                        && !StringUtils.isNullOrEmpty(recentlyPlayData.gameId) && item.game_id.equals(recentlyPlayData.gameId)) {
                                    LogFacade.info(TAG,"sendGetPKGetCoopScoreRankReq %s", item.game_id);
                                    recentlyPlayData.rank = item.ranking;
                                }
                            }
                        }
                    }

                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onUserLastLocation(Types.SPKGetLastLocationRes res) {
        LogFacade.debug(TAG, "onUserLastLocation uid: %d, mUid: %d:", res != null ? res.uid : 0, mUid);
        if (res != null && res.uid == mUid) {
            initData();
        }
    }
}
