/*
 * Home tab fragment listing single games in a RecyclerView, with a status view shown until data
 * arrives. The list is built lazily: endPKStartAnimation builds it the first time, and
 * onCreateView rebuilds it for later views once mInited is set. Data callbacks arrive through
 * NotificationCenter while a view exists, and each one swaps the status view for the list and
 * calls setData, which combines the game data from brs.acrw().acsd() with the avatar uids from the
 * square query. The shared RepeatTimer singleton is fed scroll positions, hidden state and marquee
 * positions, and is destroyed with the view.
 */
package com.duowan.makefriends.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.home.adapter.RepeatTimer;
import com.duowan.makefriends.home.data.SingleGameData;
import com.duowan.makefriends.home.holder.SingleGameHolder;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.singlegame.brs;
import com.duowan.makefriends.singlegame.callback.brv;
import com.duowan.makefriends.singlegame.data.bsh;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class SingleGameFragment extends HomeBaseFragment implements HomeCallback.PKAnimationCallback,
        MsgCallbacks.UpdateRecentMsgNotification, brv.brx, brv.bry,
        ITakTurnsCallback.sendSquareQueryFilterCallBack, WerewolfEmptyView.IEmptyViewListener {
    private static final String TAG = SingleGameFragment.class.getSimpleName();

    /**
     * Uids of at most three square users, replaced on each square reply and passed to
     * generateSingleGameDatas; null until the first reply arrives.
     */
    List<Long> avatars;

    private WerewolfEmptyView mViewReqStatus;

    private RecyclerView mSingleGames;
    private ViewGroup mRoot;

    /**
     * Set by initView and never reset, so it outlives a destroyed view; every data callback
     * returns early while it is false because the views and adapter do not exist yet.
     */
    private boolean mInited = false;
    private BaseRecyclerAdapter mAdapter;
    /**
     * Pairs onStop with onResume so RepeatTimer is unhidden only on a resume that follows a stop,
     * not on every resume.
     */
    private boolean isStoped = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered once per created view and removed again in onDestroyView.
        NotificationCenter.INSTANCE.addObserver(this);
        mRoot = (ViewGroup) inflater.inflate(R.layout.ww_fragment_single_game, container, false);
        ButterKnife.bind(this, mRoot);
        mRoot.setPadding(0, HomeActivity.getTitleHeight() - DimensionUtil.dipToPx(6), 0, 0);
        // A view created after the first build is rebuilt right away, since endPKStartAnimation
        // only builds while mInited is false.
        if (mInited) {
            initView();
            trySendSquareRequest();
        }
        return mRoot;
    }

    private void initView() {
        mInited = true;
        mSingleGames = (RecyclerView) mRoot.findViewById(R.id.single_games);
        mViewReqStatus = (WerewolfEmptyView) mRoot.findViewById(R.id.req_status);
        mViewReqStatus.setTimeout(5000);
        // The status view reports onTimeout and onRefresh back to this fragment.
        mViewReqStatus.setListener(this);
        // Status view shown and list hidden until the first data callback swaps them.
        mViewReqStatus.setVisibility(View.VISIBLE);
        mSingleGames.setVisibility(View.GONE);
        mAdapter = new BaseRecyclerAdapter(mRoot.getContext());
        mAdapter.registerHolder(SingleGameHolder.class,R.layout.ww_single_game_item);
        LinearLayoutManager layout = new LinearLayoutManager(mRoot.getContext());
        mSingleGames.setLayoutManager(layout);
        mSingleGames.setAdapter(mAdapter);
        mSingleGames.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Positions come from the same layout manager that was set on the RecyclerView
                // above, and are read on every scroll state change.
                int firstVisibleItem = layout.findFirstVisibleItemPosition();
                int lastVisibleItem = layout.findLastVisibleItemPosition();
                RepeatTimer.getInstance().setScrollState(newState, firstVisibleItem, lastVisibleItem);
                super.onScrollStateChanged(view, newState);
            }
        });
    }

    @Override
    public void beginPKStartAnimation() {
    }

    @Override
    public void endPKStartAnimation() {
        LogFacade.info(TAG, "endPKStartAnimation");
        // The views are built only once per view here (a recreated view is rebuilt in
        // onCreateView), and the square request for 3 users goes out at the same time.
        if (!mInited) {
            initView();
            trySendSquareRequest();
        }
    }

    private void trySendSquareRequest() {
        // The reply is handled in onSendSquareQueryFilter.
        TakeTurnsModel.getInstance().sendSquareQueryFilter(0, 3);
    }
    private void trySendAllRequest() {
        // Issued from onRefresh; onResume reissues only acsn and acsp.
        brs.acrw().acsm();
        brs.acrw().acsn();
        brs.acrw().acsp();
        brs.acrw().acsq();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // RepeatTimer is hidden whenever the page is not visible to the user.
        RepeatTimer.getInstance().setHidden(!isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
        isStoped = true;
        RepeatTimer.getInstance().setHidden(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until MainModel.mIsServiceReady is true; onRefresh has the same guard.
        if (MainModel.mIsServiceReady) {
            brs.acrw().acsn();
            brs.acrw().acsp();
        }
        SingleGameHolder.updateUISayHi();
        if (isStoped) {
            isStoped = false;
            RepeatTimer.getInstance().setHidden(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        // Destroyed with the view; a rebuilt view feeds it again through setData and the scroll
        // listener.
        RepeatTimer.getInstance().destory();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        if (MainModel.mIsServiceReady) {
            trySendAllRequest();
        }
    }

    @Override
    public void onTimeout() {
        // isAdded is needed because getString throws when the fragment is not attached; mInited
        // ensures the views exist.
        if (isAdded() && mInited) {
            mViewReqStatus.showRefresh(getString(R.string.ww_mainpage_request_timeout), true);
            mViewReqStatus.setVisibility(View.VISIBLE);
            mSingleGames.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSingleGameList() {
        if (!mInited) {
            return;
        }
    }

    @Override
    public void onSendSquareQueryFilter(Types.TRoomResultType tRoomResultType,
                                        Types.SSquareUsersInfo sSquareUsersInfo) {
        if (!mInited) {
            return;
        }
        LogFacade.info(TAG, "onSendSquareQueryFilter :%s", JsonHelper.toJson(sSquareUsersInfo.userinfo));
        // A new list is made on each reply so uids from an earlier reply do not carry over.
        avatars = new ArrayList<>();
        // Reads at most the first three uids, matching the count of 3 requested in
        // trySendSquareRequest.
        for (int i = 0; i < 3 && sSquareUsersInfo.userinfo != null && i < sSquareUsersInfo.userinfo.size(); i++) {
            avatars.add(sSquareUsersInfo.userinfo.get(i).uid);
        }
        // Each data callback swaps the status view for the list, even when setData then finds no
        // data.
        mViewReqStatus.setVisibility(View.GONE);
        mSingleGames.setVisibility(View.VISIBLE);
        setData();
    }

    @Override
    public void onGetGameTitleList() {
        if (!mInited) {
            return;
        }
        LogFacade.info(TAG, "onGetGameTitleList");
        mViewReqStatus.setVisibility(View.GONE);
        mSingleGames.setVisibility(View.VISIBLE);
        setData();
    }

    @Override
    public void onGetCurrentPlayerCount() {
        if (!mInited) {
            return;
        }
        LogFacade.info(TAG, "onGetCurrentPlayerCount");
        mViewReqStatus.setVisibility(View.GONE);
        mSingleGames.setVisibility(View.VISIBLE);
        setData();
    }

    @Override
    public void onGetBreakingRecordList() {
        if (!mInited) {
            return;
        }
        LogFacade.info(TAG, "onGetBreakingRecordList");
        mViewReqStatus.setVisibility(View.GONE);
        mSingleGames.setVisibility(View.VISIBLE);
        setData();
    }

    @Override
    public void onGetScoreWeekRankList() {
        if (!mInited) {
            return;
        }
        LogFacade.info(TAG, "onGetScoreWeekRankList");
        mViewReqStatus.setVisibility(View.GONE);
        mSingleGames.setVisibility(View.VISIBLE);
        setData();
    }

    public void onSelectPage(int index) {
        // Only index 0 reports the show event.
        if (index == 0) {
            PKStaticsHelper.reportSingleListEvent("show", "").report();
        }
    }

    private void setData(){
        // Reads the current game list on each call; null leaves the adapter as it was.
        ArrayList<bsh> data = brs.acrw().acsd();
        if (data != null) {
            // avatars may still be null here when game data arrives before the square reply.
            List<SingleGameData> singleGameDatas = SingleGameData.generateSingleGameDatas(data, this.avatars);
            if (mAdapter != null) {
                LogFacade.info(TAG, "mAdapter != null");
                mAdapter.setData(singleGameDatas);
                // Marquee positions are recomputed from the adapter's data after every set.
                RepeatTimer.getInstance().initMarqueeRepeatPositions(mAdapter.getData());
            }
        }
    }

    @Override
    public void onUpdateRecentMsgNotification() {
        // Static refresh of the say-hi state, also run from onResume.
        SingleGameHolder.updateUISayHi();
    }
}
