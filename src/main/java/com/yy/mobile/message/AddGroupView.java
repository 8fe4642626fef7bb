/*
 * A vertical list with pull-to-refresh whose first item is a header bean, configured from XML
 * attributes and gated on coarse location permission. Without permission, the header is flagged as
 * having no location, and its callback leads to requestLbsPermission. That method either shows the
 * system prompt or opens the app's settings page. isLBSRequesting marks a pending request;
 * onResume and location updates then call onRefresh, which re-checks permission and asks
 * TakeTurnsModel for the friend recommend list, and the list callbacks stop the spinner.
 * TribeGroupModel supplies the state for join conditions and join results.
 */
package com.yy.mobile.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ILifeCycle;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.RecommendGroupBean;
import com.duowan.makefriends.tribe.dialog.ApplyForGroupDialog;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.melvirex.duowan.mobile.utils.CollectionUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.addfriend.bean.AddGroupHeaderBean;
import com.yy.mobile.message.addfriend.holder.AddGroupHeadHolder;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

/**
 * 添加好友或者部落
 */

public class AddGroupView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, ILifeCycle, LocationCallback.OnLocationUpdate,
        NetworkChangeCallbacks, ITribeGroupCallback.IJoinGroupConditionCallback, ITribeGroupCallback.IJoinTribeCallback,
        ITribeGroupCallback.ITribeRecommendListCallback, ITakTurnsCallback.SendGetFriendRecommendCallback, IRequestLBSCallback{

    private static final String TAG = "AddGroupView";
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview_refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * The request code handed to requestPermissions. The result is delivered to the hosting
     * activity, not to this view.
     */
    public static final int REQUEST_CODE_REQUEST_PERMISSION = 0;

    private BaseRecyclerAdapter mAdapter;
    /**
     * True from a permission request or status change until onLocationUpdateSuccess sees
     * permission granted; onResume reads it but does not clear it.
     */
    private boolean isLBSRequesting = false;
    /**
     * Set once this view has shown the system permission prompt.
     */
    private boolean hasAskedLBSPermission = false;
    /**
     * True between onResume and onStop; the join dialog is shown only while it is set.
     */
    private boolean isVisival = false;
    /**
     * An optional host fragment. When one is set, join-condition results are acted on only while
     * its user-visible hint is true.
     */
    private Fragment mFragment;
    /**
     * The recommendation result whose entries onJoinTribeResultAck marks as joined.
     */
    private Types.SRecommendTribeGroupResult mRecommendTribeGroupResult;
    /**
     * The single header item, added to the adapter first and changed in place when the location
     * state changes.
     */
    private AddGroupHeaderBean headerBean = new AddGroupHeaderBean();

    VLActivity context;

    public AddGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires a VLActivity context; any other context throws ClassCastException. An
        // activity is needed for requestPermissions and for the rationale check.
        this.context = (VLActivity) context;
        if(attrs != null){
            // Flags are read by position in the WW_AddGroupView styleable. Every flag defaults to
            // false except the vertical friend list, which defaults to true. With null attrs the
            // header keeps its own defaults, and no LBS callback is set here.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WW_AddGroupView);
            headerBean.setEmptyTipEnable(typedArray.getBoolean(0, false));
            headerBean.setSearchEnable(typedArray.getBoolean(2, false));
            headerBean.setCreateTribeEnable(typedArray.getBoolean(1, false));
            headerBean.setAddThirdFriendEnable(typedArray.getBoolean(3, false));
            headerBean.setFriendListVerticalEnable(typedArray.getBoolean(4, true));
            headerBean.setLBSCallback(this);
            // The TypedArray goes back to the framework and must not be read after this.
            typedArray.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view first so that ButterKnife.bind can find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.ww_view_add_group, this, true);
        setBackgroundColor(CommonUtils.getColor(R.color.ww_werewolf_normal_bg));
        ButterKnife.bind(this);

        // The recycler setup must run before initViews, because showLBSErrorView and showEmptyView
        // use mRefreshLayout and mAdapter.
        initRecyclerView();
        initViews();
        initData();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        isVisival = true;
        // Only a pending request is handled here. If permission is now granted, the list refreshes
        // and the error state clears. Otherwise a fresh location is requested, and its success
        // callback can finish the flow later.
        if(isLBSRequesting) {
            if(LocationLogic.checkLBSPermission()) {
                onRefresh();
                hideLBSErrorView();
            } else {
                LocationLogic.getInstance().getRealRecentLocation();
            }
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        isVisival = false;
    }

    @Override
    public void onDestroy() {

    }

    private void initViews() {
        LogFacade.debug(TAG, "initViews");
        // Runs from construction and from every refresh, so each pull-to-refresh checks permission
        // again.
        if(LocationLogic.checkLBSPermission()) {
            initRecommendList();
        } else {
            showLBSErrorView();
        }
    }

    private void showLBSErrorView(){
        LogFacade.debug(TAG, "showLBSErrorView");
        // The spinner is stopped because nothing will load without permission.
        mRefreshLayout.setRefreshing(false);
        headerBean.setLBS(false);
        // The callback is set again so the header can start a permission request even when no XML
        // attrs were supplied.
        headerBean.setLBSCallback(this);
    }

    private void hideLBSErrorView() {
        if(headerBean != null) {
            headerBean.setLBS(true);
        }
    }

    void requestLbsPermission() {
        LogFacade.debug(TAG, "requestLbsPermission");
        // The flag is set before branching, so both the system prompt and the settings page count
        // as a pending request.
        isLBSRequesting = true;
        // The first request always shows the system prompt. After that, the rationale check
        // returns false when the user chose not to be asked again. In that case the app
        // details settings page is opened, so the permission can be granted there by hand.
        if (!hasAskedLBSPermission
                || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            hasAskedLBSPermission = true;
            ActivityCompat.requestPermissions(context, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_REQUEST_PERMISSION);
        } else {
            // This opens the app-details settings page for this package. The page starts in a new
            // task.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    private void initRecommendList() {
        LogFacade.debug(TAG, "initRecommendList");
        // A missing model shows the empty placeholder. Without network, the method shows a toast
        // and stops the spinner; it starts no load itself.
        if (TribeGroupModel.instance == null) {
            LogFacade.error(TAG, "you should not null here, TribeGroupModel");
            showEmptyView();
        } else {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtil.showNetworkError();
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseRecyclerAdapter(getContext());
        // This registers the holder that renders the header bean.
        mAdapter.registerHolder(AddGroupHeadHolder.class, R.layout.ww_item_recommend_group_head);
        // The header is added before any other data, so it stays the first item.
        mAdapter.addData(headerBean);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.ww_white);
        mRefreshLayout.setColorSchemeResources(R.color.ww_primary_color);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observer is removed and the adapter released on detach. A later attach adds the
        // observer again.
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    public void showEmptyView() {
        // Any RecommendGroupBean items are replaced with one empty bean that carries the current
        // permission state and this callback. The header is left in place.
        mAdapter.clear(RecommendGroupBean.class);
        RecommendGroupBean bean = new RecommendGroupBean(null, "");
        bean.setHasLBS(LocationLogic.checkLBSPermission());
        bean.setLBSCallback(this);
        bean.setEmpty(true);
        mAdapter.addData(bean);
    }

    @Override
    public void onLocationUpdateSuccess() {
        // Nothing happens unless permission is granted. The pending flag is cleared before
        // onRefresh, so one request leads to only one refresh. For example, after the user grants
        // the permission in settings and a location arrives, the flag goes false, the list
        // refreshes, and the header shows the location state.
        if(LocationLogic.checkLBSPermission()) {
            if(isLBSRequesting) {
                isLBSRequesting = false;
                onRefresh();
            }
            hideLBSErrorView();
        }
    }

    @Override
    public void onLocationUpdateFail() {

    }

    @Override
    public void onTribeRecommendList(Types.SRecommendTribeGroupResult info) {
    }

    @Override
    public void onJoinTribeResultAck(int result) {
        // The success toast is shown whatever the result value is.
        ToastUtil.show(R.string.ww_group_apply_success);
        long joinGroupId = TribeGroupModel.instance.getJoinGroupId();
        if (mRecommendTribeGroupResult == null || CollectionUtils.isEmpty(mRecommendTribeGroupResult.recommendGroups)) {
            LogFacade.info(TAG, "recommend group is null");
        } else {
            // For example, if joinGroupId is 42, the entry whose groupMeta.gid is 42 gets
            // joinStatus 2; entries with a null groupMeta are skipped. The whole list is then
            // redrawn.
            for (Types.SRecommendTribeGroupInfo oneInfo : mRecommendTribeGroupResult.recommendGroups) {
                if (oneInfo.groupMeta != null) {
                    if (oneInfo.groupMeta.gid == joinGroupId) {
                        oneInfo.joinStatus = 2;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onJoinTribeFailed(Types.TRoomResultType result) {

    }

    @Override
    public void onRefresh() {
        // Permission is re-checked first, then the request is sent. The spinner stops when
        // onGetFriendRecommendList or onGetFriendRecommendListInTime arrives.
        initViews();
        TakeTurnsModel.getInstance().sendGetFriendRecommendList(false);
    }

    @Override
    public void onNetWorkStateChanged(boolean avail) {
        // Losing the network stops the spinner; regaining it does nothing here.
        if (!avail) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onJoinGroupConditionAck(Types.SJoinGroupCondition info) {
        // When the condition is false, the toast fills in joinLimit; a limit of 3 gives
        // "当前每人仅能加3个部落哦". When it is true, the dialog opens only if this view is resumed and
        // VISIBLE and the model holds a group id other than -1 with a non-empty name.
        if (mFragment == null || mFragment.getUserVisibleHint()) {
            if (!info.condition) {
                ToastUtil.show(String.format("当前每人仅能加%d个部落哦", info.joinLimit));
            } else {
                if (isVisival &&
                        getVisibility() == View.VISIBLE) {
                    if (TribeGroupModel.instance.getJoinConditionGroupId() != -1 &&
                            !StringUtils.isNullOrEmpty(TribeGroupModel.instance.getJoinConditionGroupName())) {
                        ApplyForGroupDialog.showDialog(getContext(), TribeGroupModel.instance.getJoinConditionGroupId(), TribeGroupModel.instance.getJoinConditionGroupName());
                    }
                }
            }
        }
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onRequestLBS() {
        // This is reached from a list item's callback and may show the prompt or open settings.
        requestLbsPermission();
    }

    @Override
    public void onRequestLBSStatusChange() {
        // This marks a request as pending without prompting, so the next resume or location
        // success refreshes the list.
        isLBSRequesting = true;
    }

    @Override
    public void onGetFriendRecommendList(Types.TRoomResultType trRoomResultType, List<Types.SNearbyNewUserInfo> sNearbyNewUserInfos) {
        // The spinner stops for any result; the list data is not used here.
        if(mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGetFriendRecommendListInTime() {
        if(mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
