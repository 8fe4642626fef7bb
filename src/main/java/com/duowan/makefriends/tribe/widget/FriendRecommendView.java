/*
 * A vertical LinearLayout widget that lists recommended users who are not yet friends, either as a
 * vertical list or as a horizontal strip. It switches between the list, an empty view and a
 * location-permission prompt. setVertical must run before any data arrives, because it creates
 * mAdapter, the layout manager and mRelationModel, which setFriendRecommendList and the refresh
 * callbacks use, and it loads the cached recommendations. Results from TakeTurnsModel are filtered
 * into FriendRecommendBean items, online status is requested for them, and onlineStatusUpdate and
 * onUserBaseInfoFetchedNotification then refresh the adapter from mDataList.
 */
package com.duowan.makefriends.tribe.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.tribe.bean.FriendRecommendBean;
import com.duowan.makefriends.tribe.holder.FriendRecommendHolder;
import com.duowan.makefriends.tribe.holder.FriendRecommendVerticalHolder;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModelCallback;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.IRequestLBSCallback;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class FriendRecommendView extends LinearLayout implements ITakTurnsCallback.SendGetFriendRecommendCallback, OnlineModelCallback.sendOnlineGetGamingFriendReqCallback
        , NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Holds the last positive height measured for the first item, reused when a later pass
     * measures it as zero.
     */
    private int        heightCache = 0; //仅针对水平滚动listView
    private boolean    isVertical  = false;
    private boolean    isUpdate;//update时，不获取新的数据
    private boolean fromSearchActivity;
    /**
     * Keeps the "near_show" statistic to at most one report per view instance.
     */
    private boolean isReport;

    BaseRecyclerAdapter mAdapter;
    /**
     * Rebuilt on every non-empty list and read by the status and base-info callbacks, which are
     * skipped while it is still null.
     */
    List<FriendRecommendBean> mDataList;

    @BindView(R.id.friend_list_view) RecyclerView mFriendRecommendListView;
    @BindView(R.id.friend_recommend_lbs_view) View           mLBSView;
    @BindView(R.id.friend_recommend_empty)    EmptyView      mEmptyView;
    @BindView(R.id.friend_recommend_title1)   LinearLayout   friendRecommendTitle1;
    @BindView(R.id.friend_recommend_title2)   RelativeLayout friendRecommendTitle2;

    RelationModel    mRelationModel;
    IRequestLBSCallback mLBSCallback;

    public FriendRecommendView(Context context) {
        this(context, null);
    }

    public FriendRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_friend_recommend, this);
        ButterKnife.bind(this);

        // Observers are added here in init and again in onAttachedToWindow, and removed in
        // onDetachedFromWindow, so a reattached view keeps receiving callbacks.
        NotificationCenter.INSTANCE.addObserver(this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        mFriendRecommendListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A scroll requests a fresh list only if no successful result has arrived and no
                // earlier scroll already asked for one, since both set isUpdate.
                if (!isUpdate) {
                    isUpdate = true;
                    TakeTurnsModel.getInstance().sendGetFriendRecommendList(false);
                }
            }
        });
    }


    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
        mAdapter = new BaseRecyclerAdapter(getContext());

        if (isVertical) {
            mAdapter.registerHolder(FriendRecommendVerticalHolder.class, R.layout.ww_item_friend_recommend_vertical);
            mFriendRecommendListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        } else {
            mAdapter.registerHolder(FriendRecommendHolder.class, R.layout.ww_item_friend_recommend);

            // Sizes the horizontal strip by its first item: width is the spec size and height is
            // item 0's measured height. For example, a first item measuring 120 px gives a strip
            // 120 px high and sets heightCache to 120; a later pass measuring 0 reuses 120.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    // With no items there is nothing to measure, so the default measurement
                    // applies.
                    if (state.getItemCount() == 0) {
                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                        return;
                    }
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                        int measuredHeight = view.getMeasuredHeight();
                        if (measuredHeight > 0) {
                            heightCache = measuredHeight;
                            setMeasuredDimension(measuredWidth, measuredHeight);
                        } else {
                            setMeasuredDimension(measuredWidth, heightCache);
                        }
                    }
                }
            };
            // Turning auto-measure off leaves the strip's size to the onMeasure override above.
            layoutManager.setAutoMeasureEnabled(false);
            mFriendRecommendListView.setLayoutManager(layoutManager);

        }

        mFriendRecommendListView.setAdapter(mAdapter);

        mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);

        // Shows the cached list at once, before any network result arrives.
        setFriendRecommendList(TakeTurnsModel.getInstance().getFriendRecommendCache());
    }


    public void setTitle(boolean isSearch) {
        // Recorded here because setFriendRecommendList reports the search statistic only when this
        // is true.
        fromSearchActivity = isSearch;
        if (isSearch) {
            friendRecommendTitle1.setVisibility(View.GONE);
            friendRecommendTitle2.setVisibility(View.VISIBLE);
        } else {
            friendRecommendTitle1.setVisibility(View.VISIBLE);
            friendRecommendTitle2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFriendRecommendList(Types.TRoomResultType result, List<Types.SNearbyNewUserInfo> info) {
        LogFacade.debug(this, "[onGetFriendRecommendList] result: %s, info: %s", result, info);
        // A failed result is ignored, so the list on screen stays as it was.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            setFriendRecommendList(info);
            isUpdate = true;
        }
    }

    @Override
    public void onGetFriendRecommendListInTime() {
    }

    private void setFriendRecommendList(List<Types.SNearbyNewUserInfo> infoList) {
        // A null or empty list shows the empty view and leaves mDataList and the online request
        // untouched. Otherwise each non-null, non-friend entry becomes a bean; for example, 5
        // entries with 1 null and 2 friends give 2 beans and 2 uids to query.
        LogFacade.debug(this, "[setFriendRecommendList] size: %d", infoList == null ? 0 : infoList.size());
        List<Long> objects = new ArrayList<>();
        if (infoList == null || infoList == null || infoList.size() <= 0) {
            showEmptyView();
        } else {
            //初始化数据bean
            mDataList = new ArrayList<>();
            for (Types.SNearbyNewUserInfo info : infoList) {
                if (info != null) {

                    if (!mRelationModel.isFriend(info.uid)) {
                        FriendRecommendBean bean = new FriendRecommendBean();
                        bean.setNearbyInfo(info);
                        bean.setVertical(isVertical);
                        // A cached status is applied right away, while the uid is still queued for
                        // a fresh status request.
                        Types.SUserOnlineStatus status = OnlineModel.instance.getOnlineStatusByUid(info.uid);
                        objects.add(info.uid);
                        if (status != null) {
                            bean.setOnlineStatus(status);
                        }

                        mDataList.add(bean);
                    }
                }
            }

            //刷新界面
            mAdapter.setData(mDataList);
            showContentView();
            if (!isReport && fromSearchActivity) {
                isReport = true;
                WereWolfStatistics.reportHomeSearchEvent("near_show");
            }
        }
        //请求在线状态
        if (objects.size() > 0) {
            // The answer arrives in onlineStatusUpdate, which matches statuses to beans by uid.
            OnlineModel.instance.sendOnlineGetUserStatusReq(objects);
        }

    }

    @Override
    public void onlineStatusUpdate(List<Types.SUserOnlineStatus> list, int statusChangeReason) {
        LogFacade.debug(this, "[onlineStatusUpdate] listSize: %d", StringUtils2.size(list));
        boolean needRefresh = false;
        if (list != null && mDataList != null) {
            for (Types.SUserOnlineStatus status : list) {
                if (status != null) {
                    for (FriendRecommendBean bean : mDataList) {
                        // Each status is compared against every bean, and only beans whose
                        // needOnlineStatus() returns true are changed.
                        if (bean != null && bean.getUid() == status.uid && bean.needOnlineStatus()) {
                            bean.setOnlineStatus(status);
                            needRefresh = true;
                        }
                    }
                }
            }
        }

        // The adapter is reset once after all matches rather than once per matching bean.
        if (needRefresh) mAdapter.setData(mDataList);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        if (info != null && mDataList != null) {
            for (FriendRecommendBean bean : mDataList) {
                if (bean != null && bean.getUid() == info.uid) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void setLBSStatus(boolean status) {
        // true keeps the list and empty view as they are and hides the prompt; false hides both of
        // them and shows the location prompt.
        mFriendRecommendListView.setVisibility(status ? mFriendRecommendListView.getVisibility() : GONE);
        mEmptyView.setVisibility(status ? mEmptyView.getVisibility() : GONE);
        mLBSView.setVisibility(status ? GONE : VISIBLE);
    }

    /**
     * 显示空视图
     */
    public void showEmptyView() {
        // Without location permission, both showEmptyView and showContentView fall back to the
        // permission prompt.
        if (LocationLogic.checkLBSPermission()) {
            mEmptyView.setVisibility(View.VISIBLE);
            mFriendRecommendListView.setVisibility(View.GONE);
            mLBSView.setVisibility(View.GONE);
        } else {
            setLBSStatus(false);
        }
    }

    /**
     * 显示结果视图
     */
    public void showContentView() {
        if (LocationLogic.checkLBSPermission()) {
            mEmptyView.setVisibility(View.GONE);
            mFriendRecommendListView.setVisibility(View.VISIBLE);
            mLBSView.setVisibility(View.GONE);
        } else {
            setLBSStatus(false);
        }
    }

    public void setLBSCallback(IRequestLBSCallback lbsCallback) {
        mLBSCallback = lbsCallback;
    }

    @OnClick(R.id.friend_recommend_lbs_btn)
    void onLBSClick() {
        if (mLBSCallback != null) mLBSCallback.onRequestLBS();
        // Broadcasts to all registered IRequestLBSCallback observers even when no direct callback
        // has been set.
        NotificationCenter.INSTANCE.getObserver(IRequestLBSCallback.class).onRequestLBSStatusChange();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeObserver in onDetachedFromWindow, so callbacks reach this view only
        // while it is attached.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

}
