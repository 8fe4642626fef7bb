/*
 * Shows nearby players in a pull-to-refresh grid, requested with the current location and the
 * gender preference stored under TAG. The first page is requested at creation. A pull-down asks
 * again from the start, and a pull-up asks for more until 500 rows are loaded. Each request
 * records in mRefresh whether it is a reload, and onSendGetEnterNearbyZone uses that to replace or
 * append the adapter's rows, then ends the refresh. Rows go to the adapter as received, with no
 * filtering in this class.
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
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleCallBack;
import com.duowan.makefriends.werewolf.mainpage.BStyle.adapter.BNearbyPeopleAdapter;
import com.duowan.makefriends.werewolf.mainpage.BStyle.dialog.GenderFiltrateDialog;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class BNearbyPeopleActivity extends MakeFriendsActivity implements BStyleCallBack.GenderFiltrateCallback, ITakTurnsCallback.sendGetEnterNearbyZoneCallBack {
    private static final String TAG = "BNearbyPeopleActivity";
    BNearbyPeopleAdapter mAdapter;

    @BindView(R.id.ww_nearby_people_empty)
    EmptyView mEmptyView;

    @BindView(R.id.ww_nearby_list)
    PullToRefreshGridView mList;

    @BindView(R.id.ww_nearby_title_left)
    View mTitleLeft;

    @BindView(R.id.ww_nearby_title_right)
    View mTitleRight;
    /**
     * Holds only the kind of the most recent request, true for a reload, and the next response is
     * read against it.
     */
    private boolean mRefresh = false;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, BNearbyPeopleActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_b_nearby_people);
        ButterKnife.bind(this);
        initTitle();
        initList();
        initEmtyView();
        // The first page is requested directly as a reload, without going through the refreshing
        // state.
        requestNearPeople(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mAdapter.onDestroy();
    }

    private void initTitle() {
        this.mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BNearbyPeopleActivity.this.finish();
            }
        });
        this.mTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABTestStatisticHelper.start().addFunctionId("filter").addTabId(5).end();
                GenderFiltrateDialog.showDialog("BNearbyPeopleActivity");
            }
        });
    }

    private void initList() {
        this.mAdapter = new BNearbyPeopleAdapter(this);
        this.mList.setAdapter(this.mAdapter);
        this.mList.setMode(PullToRefreshBase.Mode.BOTH);
        this.mList.setScrollingWhileRefreshingEnabled(true);
        this.mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                BNearbyPeopleActivity.this.refreshNewData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                BNearbyPeopleActivity.this.requestNewData();
            }
        });
    }

    private void initEmtyView() {
        this.mEmptyView.changeEmptyTheme(19);
        this.mEmptyView.setVisibility(View.GONE);
    }

    private void refreshNewData() {
        requestNearPeople(false);
    }

    private void requestNewData() {
        // Only the 500-row cap stops paging here; no end-of-data flag is kept.
        if (this.mAdapter.getCount() >= 500) {
            this.mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BNearbyPeopleActivity.this.mList.onRefreshComplete();
                    ToastUtil.show("已经到底啦");
                }
            }, 200);
        } else {
            requestNearPeople(true);
        }
    }

    private void requestNearPeople(boolean isAppend) {
        // mRefresh becomes the inverse of isAppend: a first page or reload sets it true, and a
        // next page sets it false.
        boolean refresh = false;
        if (!isAppend) {
            refresh = true;
        }
        this.mRefresh = refresh;
        // Longitude and latitude are read from LocationLogic at the moment of the request; the
        // gender preference defaults to 0.
        TakeTurnsModel.getInstance().sendGetEnterNearbyZoneReq(LocationLogic.getInstance().getLongitude(), LocationLogic.getInstance().getLatitude(), CommonModel.getUserPreference().getInt(TAG, 0), isAppend);
    }

    @Override
    public void onGenderFiltrateCallback(String target) {
        // Reacts only to the dialog opened with this class's TAG. After 200 ms it forces a refresh
        // from the top, which runs refreshNewData and replaces the rows.
        if (TAG.equals(target)) {
            LogFacade.debug(TAG, "onGenderFiltrateCallback :%s", target);
            TaskScheduler.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BNearbyPeopleActivity.this.mList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    BNearbyPeopleActivity.this.mEmptyView.setVisibility(View.GONE);
                    BNearbyPeopleActivity.this.mList.setRefreshing();
                }
            }, 200);
        }
    }

    @Override
    public void onSendGetEnterNearbyZone(Types.TRoomResultType result, Types.SEnterNearbyZoneRes resinfo) {
        // A reload replaces all rows even when the result is empty, while an append with no rows
        // only shows a toast. A failed result leaves the rows unchanged. Either way the refresh
        // ends and BOTH mode returns, undoing the PULL_FROM_START set by the filter callback.
        LogFacade.info(TAG, "onSendGetEnterNearbyZone result:" + result + "  resinfo:" + JsonHelper.toJson(resinfo));
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (this.mRefresh) {
                this.mAdapter.setDatas(resinfo.infos);
            } else if (resinfo.infos.isEmpty()) {
                MakeFriendsApplication.showToast(Integer.valueOf(R.string.ww_request_no_more_data));
            } else {
                this.mAdapter.addDatas(resinfo.infos);
            }
        }
        this.mList.onRefreshComplete();
        this.mList.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
