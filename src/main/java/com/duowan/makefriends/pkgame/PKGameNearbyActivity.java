/*
 * Shows nearby people who are not friends in a vertical list, with pull-to-refresh and load-more.
 * Refresh and load-more both go through requestNearPeople. It records in mRefresh whether the next
 * response replaces or appends, then sends a nearby-zone request through TakeTurnsModel. The
 * response callback always stops the refresh spinner. Only when the result is OK and the activity
 * is resumed does it drop friends and pass the rest to the adapter. The adapter asks for more data
 * through the RefreshCallback this activity implements.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.pkgame.adapter.PKGameNearbyMoreAdapter;
import com.duowan.makefriends.pkgame.data.NearbyData;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKGameNearbyActivity extends MakeFriendsActivity
        implements SwipeRefreshLayout.OnRefreshListener, PKGameNearbyMoreAdapter.RefreshCallback, ITakTurnsCallback.sendGetEnterNearbyZoneGameCallBack{
    private static final String TAG = PKGameNearbyActivity.class.getSimpleName();
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerview)
    protected RecyclerView recyclerView;

    @BindView(R.id.mf_title)
    protected MFTitle mfTitle;

    private PKGameNearbyMoreAdapter nearbyMoreAdapter;

    private LinearLayoutManager mLayoutManager;

    public static void navigateFrom(Context context) {
        Intent i = new Intent(context, PKGameNearbyActivity.class);
        try {
            context.startActivity(i);
        } catch (Exception e) {

        }
    }

    private RelationModel mRelationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_pkgame_nearby);
        ButterKnife.bind(this);
        // Registered as an observer here and removed in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);

        // Sets entrance 11 as the current entrance for PK statistics.
        PKStaticsHelper.setCurEntrance(11);
        mfTitle.setTitle("附近的人");
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // updateUINearby uses this to skip friends. It is set before the first request goes out
        // below, so no response can arrive without it.
        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);

        initNearbyMoreList();
        refreshNewData();
    }

    /**
     * True when the pending request is a refresh whose result replaces the list, false when it
     * appends. requestNearPeople writes it, and the response callback reads it.
     */
    private boolean mRefresh = false;

    private void initNearbyMoreList() {
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        nearbyMoreAdapter = PKGameNearbyMoreAdapter.createInstance(this, this);
        nearbyMoreAdapter.setHasStableIds(true);
        recyclerView.setAdapter(nearbyMoreAdapter);

        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww_white);
        // 设置刷新滚动动画的颜色
        mRefreshLayout.setColorSchemeResources(R.color.ww_primary_color);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void updateUINearby(List<Types.SNearbyPersonInfo> infos, boolean refresh) {
        List<BaseAdapterData> baseAdapterDataList = new ArrayList<>();
        if (infos != null) {
            for (Types.SNearbyPersonInfo nearbyPersonInfo : infos) {
                // People who are already friends are skipped, so a response can add fewer rows
                // than it holds.
                if (mRelationModel.isFriend(nearbyPersonInfo.uid)) {
                    continue;
                }
                baseAdapterDataList.add(new NearbyData(nearbyPersonInfo.dist, nearbyPersonInfo.uid));
            }
        }
        if (nearbyMoreAdapter != null) {
            // A refresh replaces all items, and a load-more appends the new entries after the
            // existing ones.
            if (refresh) {
                nearbyMoreAdapter.setItemDatas(baseAdapterDataList);
            } else {
                nearbyMoreAdapter.addItemDatas(baseAdapterDataList);
            }
        }
    }

    //刷新
    private void refreshNewData() {
        requestNearPeople(false);
    }

    //加载更多
    private void requestMoreData() {
        // More data is requested only while the adapter holds at most 151 items. Past that, only
        // the last item is redrawn and the list stops growing.
        if (nearbyMoreAdapter.getItemCount() <= 151) {
            requestNearPeople(true);
        } else {
            nearbyMoreAdapter.notifyItemChanged(nearbyMoreAdapter.getItemCount() - 1);
        }
    }

    private void requestNearPeople(boolean append) {
        // Only the latest mode is kept, so it decides how the next response is applied.
        mRefresh = !append;
        // The same append flag is passed on with the request.
        TakeTurnsModel.getInstance().sendGetEnterNearbyZonePKGameReq(0, append, 1);
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        if (nearbyMoreAdapter != null) {
            nearbyMoreAdapter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refreshNewData();
    }

    @Override
    public void onLoadMore() {
        requestMoreData();
    }

    @Override
    public void onSendGetEnterNearbyZoneGame(Types.TRoomResultType result, Types.SEnterNearbyZoneRes res) {
            Logger.info(TAG, "onSendGetNearbyExploerUsersPKGame result " + result);
        // The spinner is stopped for every result, including failures and results that arrive
        // while paused.
        mRefreshLayout.setRefreshing(false);
        // Results that arrive while the activity is not resumed are dropped, not kept for later.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && isMFActivityResumed()) {
            List<Types.SNearbyPersonInfo> nearbyPersonInfoList = res.infos;
            if (mRefresh) {
                updateUINearby(nearbyPersonInfoList, true);
            } else {
                updateUINearby(nearbyPersonInfoList, false);
            }
        }
    }
}
