/*
 * Shows a pull-to-refresh grid of players from the god-player zone request, with a gender filter
 * and a 500-row paging cap. A pull-down keeps a copy of the current rows and empties the list,
 * while a pull-up asks for the next page. Both go through TakeTurnsModel, and the answer arrives
 * in onSendEnterGodplayerZone. Rows are built in newDataList and filled in two async steps: online
 * status from OnlineModel and base info from PersonModel. For a non-empty page they reach the
 * adapter through setData only once every row has both, after the local gender filter. The gender
 * preference stored under TAG drives both the request and that filter.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleCallBack;
import com.duowan.makefriends.werewolf.mainpage.BStyle.adapter.BGameGodAdapter;
import com.duowan.makefriends.werewolf.mainpage.BStyle.data.BGameGodData;
import com.duowan.makefriends.werewolf.mainpage.BStyle.dialog.GenderFiltrateDialog;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class BGameGodActivity extends MakeFriendsActivity implements BStyleCallBack.GenderFiltrateCallback, ITakTurnsCallback.sendEnterGodplayerZoneCallBack, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = "BGameGodActivity";
    /**
     * Holds the rows on screen; setData appends to the list this adapter returns from getData.
     */
    BGameGodAdapter mAdapter;
    @BindView(R.id.ww_game_god_empty)
    EmptyView mEmptyView;
    @BindView(R.id.ww_game_god_list)
    PullToRefreshGridView mList;
    /**
     * Rows of the page being assembled: onData fills it, the status and base-info callbacks
     * complete it, and refreshList clears it after handing it to setData.
     */
    List<BGameGodData> newDataList = new ArrayList<>();
    /**
     * Copy of the rows removed by a pull-down; setData puts them back if the request fails, and a
     * successful request drops them.
     */
    private final List<BGameGodData> mClearedData = new ArrayList<>();
    @BindView(R.id.ww_game_god_title_left)
    View mTitleLeft;
    @BindView(R.id.ww_game_god_right)
    View mTitleRight;

    /**
     * Each successful response sets this from resinfo.isFull, true when isFull is non-zero. While
     * true, pull-up only ends the refresh and shows a toast.
     */
    public boolean isAll = false;

    /**
     * Any exception from startActivity is caught and dropped, so the caller gets no error if the
     * launch fails.
     */
    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, BGameGodActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_b_game_god);
        ButterKnife.bind(this);
        initTitle();
        initList();
        initEmptyView();
        // The first load starts 200 ms after layout by entering the refreshing state from the top,
        // which calls onPullDownToRefresh and so refreshNewData.
        this.mList.postDelayed(new Runnable() {
            @Override
            public void run() {
                BGameGodActivity.this.mList.setRefreshing();
            }
        }, 200);
    }

    private void initTitle() {
        this.mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BGameGodActivity.this.finish();
            }
        });
        this.mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the filter tap, then opens the dialog with this class's TAG string as
                // target; onGenderFiltrateCallback reacts only to that same string.
                ABTestStatisticHelper.start().addFunctionId("filter").addTabId(6).end();
                GenderFiltrateDialog.showDialog("BGameGodActivity");
            }
        });
    }

    private void initList() {
        this.mAdapter = new BGameGodAdapter(this);
        this.mList.setAdapter(this.mAdapter);
        // BOTH lets pull-down reload and pull-up page. onGenderFiltrateCallback narrows this to
        // PULL_FROM_START, and setData restores BOTH.
        this.mList.setMode(PullToRefreshBase.Mode.BOTH);
        this.mList.setScrollingWhileRefreshingEnabled(true);
        this.mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                BGameGodActivity.this.refreshNewData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                BGameGodActivity.this.requestNewData();
            }
        });
    }

    private void initEmptyView() {
        this.mEmptyView.changeEmptyTheme(19);
        // The empty view stays hidden until setData finds no rows.
        this.mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Appends newDatas to the adapter's own list instead of replacing it, so a reload must empty
     * that list first, as refreshNewData does. If the merged list is empty, the empty view is
     * shown and the adapter is not given the list.
     */
    private void setData(List<BGameGodData> newDatas) {
        // Ending the refresh and restoring BOTH mode are posted 200 ms later on the main handler,
        // after the list update below.
        TaskScheduler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BGameGodActivity.this.mList.setMode(PullToRefreshBase.Mode.BOTH);
                BGameGodActivity.this.mList.onRefreshComplete();
            }
        }, 200);
        List<BGameGodData> datas = this.mAdapter.getData();
        // When the adapter has no list, newDatas is not appended anywhere.
        if (datas != null) {
            datas.addAll(newDatas);
        }
        if (FP.empty(datas)) {
            this.mEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.mEmptyView.setVisibility(View.GONE);
            this.mAdapter.setData(datas);
        }
    }

    /**
     * Pull-down handler: copies the current rows into mClearedData, empties the adapter's list in
     * place, then asks for the first page with isAppend false.
     */
    private void refreshNewData() {
        List<BGameGodData> datas = this.mAdapter.getData();
        this.mClearedData.clear();
        if (datas != null) {
            this.mClearedData.addAll(datas);
            datas.clear();
        }
        requestGameGod(false);
    }

    private void requestNewData() {
        // Paging stops when the last response was full or 500 rows are loaded, so 500 rows stop it
        // even with isAll false. The toast and the end of the refresh come 200 ms later.
        if (this.isAll || this.mAdapter.getCount() >= 500) {
            this.mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BGameGodActivity.this.mList.onRefreshComplete();
                    ToastUtil.show("已经到底啦");
                }
            }, 200);
        } else {
            requestGameGod(true);
        }
    }

    private void requestGameGod(boolean isAppend) {
        // Sends the gender preference stored under TAG, default 0; isAppend tells the model
        // whether this is a next page.
        TakeTurnsModel.getInstance().sendEnterGodplayerZoneReq(CommonModel.getUserPreference().getInt(TAG, 0), isAppend);
    }

    /**
     * Null infos are ignored. Each info becomes a row and its uid is collected. An empty page goes
     * straight to setData with no rows; otherwise the uids go out for online status, and the flow
     * continues in onlineStatusUpdate.
     */
    private void onData(List<Types.SGodPlayerPersionInfo> datas) {
        if (datas != null) {
            List<Long> uidlist = new ArrayList<>();
            // Clearing here drops any rows from an earlier response that are still waiting for
            // status or base info.
            this.newDataList.clear();
            for (Types.SGodPlayerPersionInfo info : datas) {
                this.newDataList.add(BGameGodData.makeData(info));
                uidlist.add(Long.valueOf(info.uid));
            }
            if (FP.empty(uidlist)) {
                setData(this.newDataList);
            } else {
                OnlineModel.instance.sendOnlineGetUserStatusReq(uidlist);
            }
        }
    }

    /**
     * Matches each pending row to the status entries by uid and stores the match as its game info.
     * loadUserInfo then fills base info.
     */
    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> list, int i) {
        for (BGameGodData data : this.newDataList) {
            for (Types.SUserOnlineStatus statu : list) {
                if (data.uid == statu.uid) {
                    data.setGameInfo(statu);
                }
            }
        }
        loadUserInfo();
    }

    /**
     * Fills base info for each pending row where PersonModel's getPersonBaseInfo returns one, then
     * lets refreshList check whether the page is complete. An empty newDataList does nothing.
     */
    public void loadUserInfo() {
        if (!FP.empty(this.newDataList)) {
            for (BGameGodData data : this.newDataList) {
                Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.uid);
                if (info != null) {
                    data.info = info;
                }
            }
            refreshList();
        }
    }

    /**
     * Base info that arrives later is put on every pending row with that uid, then completeness is
     * checked again.
     */
    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        for (BGameGodData data : this.newDataList) {
            if (data.uid == info.uid) {
                data.info = info;
            }
        }
        refreshList();
    }

    /**
     * Counts rows that have both base info and game info. In the same pass it retries PersonModel
     * for rows still missing base info; a row filled this way is counted only on the next call.
     * Example: 3 rows with 2 complete gives count 2, so nothing is shown; a later call with all
     * three complete gets 3 == size and pushes the page.
     */
    private void refreshList() {
        int count = 0;
        for (BGameGodData bGameNearbyData : this.newDataList) {
            if (!(bGameNearbyData.info == null || bGameNearbyData.gameInfo == null)) {
                count++;
            }
            if (bGameNearbyData.info == null) {
                Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(bGameNearbyData.uid);
                if (info != null) {
                    bGameNearbyData.info = info;
                }
            }
        }
        // count > 0 keeps an empty list from being pushed. Clearing afterwards means later
        // notifications no longer touch this page.
        if (count == this.newDataList.size() && count > 0) {
            setData(filtrateGender(this.newDataList));
            this.newDataList.clear();
        }
    }

    /**
     * Preference 0 returns the same list unfiltered; 1 keeps male rows, 2 keeps female rows, and
     * any other value keeps rows whose sex is ENoDefine. Whenever a filter applies, rows without
     * base info are dropped. Example: preference 2 over [female, male, no info] returns only the
     * female row.
     */
    private List<BGameGodData> filtrateGender(List<BGameGodData> datas) {
        int gender = CommonModel.getUserPreference().getInt(TAG, 0);
        if (gender == 0) {
            return datas;
        }
        Types.TSex tSex = Types.TSex.ENoDefine;
        switch (gender) {
            case 1:
                tSex = Types.TSex.EMale;
                break;
            case 2:
                tSex = Types.TSex.EFemale;
                break;
        }
        ArrayList<BGameGodData> tempData = new ArrayList<>();
        for (BGameGodData bGameNearbyData : datas) {
            if (!(bGameNearbyData.info == null || bGameNearbyData.info.sex != tSex)) {
                tempData.add(bGameNearbyData);
            }
        }
        return tempData;
    }

    /**
     * Reacts only to the dialog opened with this class's TAG. After 200 ms it hides the empty view
     * and forces a refresh from the top, so refreshNewData reloads the first page with the stored
     * preference read again.
     */
    @Override
    public void onGenderFiltrateCallback(String target) {
        if (TAG.equals(target)) {
            TaskScheduler.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BGameGodActivity.this.mEmptyView.setVisibility(View.GONE);
                    BGameGodActivity.this.mList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    BGameGodActivity.this.mList.setRefreshing();
                }
            }, 200);
        }
    }

    /**
     * On success the copy is no longer needed, the page goes to onData, and isAll follows isFull.
     * On any other result the copied rows are appended back to the emptied adapter list, and
     * setData also ends the refresh. The copy is cleared only after addAll has taken its elements.
     */
    @Override
    public void onSendEnterGodplayerZone(Types.TRoomResultType result, Types.SEnterGodplayerZoneRes resinfo) {
        boolean full = true;
        LogFacade.debug(TAG, "onSendEnterGodplayerZone result:" + result + "  resinfo:" + JsonHelper.toJson(resinfo));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            this.mClearedData.clear();
            onData(resinfo.infos);
            if (resinfo.isFull == 0) {
                full = false;
            }
            this.isAll = full;
        } else {
            setData(this.mClearedData);
            this.mClearedData.clear();
        }
    }

    /**
     * Passes destroy on to the adapter; the null check covers a destroy before initList has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mAdapter != null) {
            this.mAdapter.onDestroy();
        }
    }
}
