/*
 * Shows the square tab: a two-column staggered grid of other users, loaded page by page through
 * TakeTurnsModel, with pull-down refresh and load-more on scroll, and every reply handled in
 * onSendSquareQueryFilter. Views are built only when endPKStartAnimation calls init(), and mInited
 * makes most callbacks return early until then. The first request waits until init info has been
 * queried, a uid exists and the adapter is attached, and mSendRequested keeps it from being sent
 * twice. Alongside the list it manages a location-permission tip, a card button that slides aside
 * while scrolling, and a say-hi header shown when greetings arrived after the user last opened
 * them.
 */
package com.duowan.makefriends.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.animplayer.effect.EffectTranslationX;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationCallback;
import com.duowan.makefriends.common.LocationLogic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.handmark.pulltorefresh.library.extras_view.StaggeredGridView;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.home.adapter.SquareListAdapter;
import com.duowan.makefriends.msg.MsgGreetActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 广场页面
 */
public class SquareFragment extends HomeBaseFragment implements View.OnClickListener, LocationCallback.OnLocationUpdate,
        HomeCallback.PKAnimationCallback,
        MsgCallbacks.UpdateRecentMsgNotification,
        PersonCallBack.sendGetPhotoCheckAndMatchingDelayConfigCallBack,
        ITakTurnsCallback.selectSquareFilterCallBack,
        ITakTurnsCallback.sendSquareFriendInfoUpdateReqCallback,
        ITakTurnsCallback.sendSquareGetFriendInfoReqCallback,
        ITakTurnsCallback.sendSquareQueryFilterCallBack,
        WerewolfEmptyView.IEmptyViewListener,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback {

    private final static String TAG = SquareFragment.class.getSimpleName();
    private ViewGroup mRoot;
    private ViewGroup mHeadTip;
    private TextView mTextHeadTip;
    private TextView mBntHeadTip;
    private View mEndLine;
    private PullToRefreshStaggeredGridView mSquareList;
    private SquareListAdapter mSquareAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    //请求广场时，可能因为未登陆等因素无法请求，用一个标记记录已经调用，以免重复请求
    private boolean mSendRequested = false;
    /**
     * Users gathered across all loaded pages, with duplicate uids skipped and the user's own uid
     * removed; the adapter is given this list.
     */
    private List<Types.SSquareUserInfo> mSquareUserinfo = new ArrayList<>();
    /**
     * Paging cursor: 0 means the next reply replaces the list, -1 means no more pages, and any
     * other value is the next_query_ms from the last full page.
     */
    private long mReqSquareMoreOffset = 0L;
    private WerewolfEmptyView mViewReqStatus;
    private PersonModel mPersonModel;
    /**
     * Page size sent with each query; a reply with fewer users than this marks the last page.
     */
    private static final int SQUARE_USER_INFO_PRE_PAGE = 150;
    private View mUpSquare;
    /**
     * Pending delayed photo-check request; it is set back to null after it runs, so
     * reLoadPhotoCheckStatus knows whether there is one to cancel.
     */
    private Runnable mRunnableReqPhotoCheck;
    private boolean mInited = false;
    /**
     * Whether the card button is currently slid in; it starts true, so the first idle scroll does
     * not animate.
     */
    private boolean mUpSquareMoveIn = true;
    private MsgModel mMsgModel;
    private View mSayHiArea;
    private TextView mSayHi;
    /**
     * Time in ms when the greeting list was last opened; it is persisted under the key below, and
     * the say-hi header shows only for greetings newer than this.
     */
    private long mShowSayhiUITime = 0;
    private static final String KEY_SQUARE_SAYHIUI_SHOWDATE = "square_sayhi_showdate";
    /**
     * Keeps the say-hi header from being added or removed twice.
     */
    private boolean mSayHiAreaAddToHead = false;
    private View mSquareListArea;
    private EffectTranslationX mEffectUpSquare;


    /**
     * Registers for notifications before any view exists; list setup is deferred to init().
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        mPersonModel = VLApplication.instance().getModel(PersonModel.class);
        mMsgModel = VLApplication.instance().getModel(MsgModel.class);

        mRoot = (ViewGroup) inflater.inflate(R.layout.ww_fragment_square, container, false);
        ButterKnife.bind(mRoot);
        // 距离顶部一个title的高度
        mRoot.setPadding(0, HomeActivity.getTitleHeight(), 0, 0);
        return mRoot;
    }

    /**
     * Runs once, from endPKStartAnimation, and wires the list, paging, header views and card
     * button.
     */
    private void init() {
        mInited = true;
        ButterKnife.bind(mRoot);

        // Column width is half the screen minus a 5dp gap; e.g. 1080 px wide at density 3 gives
        // (1080 - 15) / 2 = 532 px.
        int width = (getResources().getDisplayMetrics().widthPixels - DimensionUtil.dpToPx(5, getContext())) / 2;
        mSquareAdapter = SquareListAdapter.createInstance((Activity) getContext(), width);

        mSquareList = (PullToRefreshStaggeredGridView) mRoot.findViewById(R.id.square_list);
        mViewReqStatus = (WerewolfEmptyView) mRoot.findViewById(R.id.req_status);
        // After 5000 ms without a result the empty view calls onTimeout.
        mViewReqStatus.setTimeout(5000);
        mViewReqStatus.setListener(this);
        mSquareList.setEmptyView(mViewReqStatus);
        mSquareListArea = mRoot.findViewById(R.id.statustype_container);
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mSquareListArea);
        mEndlessListScrollListener.setListType(0);

        // Footer shown only when a load-more reply adds nothing to a non-empty list, marking the
        // end.
        mEndLine = LayoutInflater.from(getContext()).inflate(R.layout.ww_square_item_loadmore, null);
        mSquareList.getRefreshableView().addFooterView(mEndLine);
        mEndLine.setVisibility(View.GONE);

        // The say-hi header is added before setAdapter, so it is in place when the adapter is
        // attached.
        createSayHiUI();
        addSayHiToListHead(true);

        mSquareList.setAdapter(mSquareAdapter);

        mSquareList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<StaggeredGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                // Without a network no request is made, and the refresh spinner is stopped at
                // once.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    resetReqingLoadingDelay(0);
                } else {
                    boolean requesting = requestSquare(true);
                    // A false return means no query went out, so the spinner is stopped here
                    // instead of waiting for onSendSquareQueryFilter.
                    if (!requesting) {
                        mSquareList.onRefreshComplete();
                    }
                    //下拉刷新时重新获取照片审核状态
                    reLoadPhotoCheckStatus();
                    mSquareAdapter.onRefresh();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {

            }

        });

        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Loads the next page; when paging has ended, requestSquare feeds an empty reply
                // through the same callback instead.
                requestSquare(false);
            }

            @Override
            public boolean shouldLoadData() {
                // Always true, so paging is limited only by the offset and size checks in
                // requestSquare.
                return true;
            }
        });

        mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Slides the card button back in when scrolling stops, and out while the list
                // moves.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    upSqaureMove(true);
                } else {
                    upSqaureMove(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mSquareList.setOnScrollListener(mEndlessListScrollListener);

        initUIUpSquare();
        // Runs the login handler directly, which clears mSendRequested and tries the first request
        // if a uid already exists.
        onLoginSucceccedNotification();
        updateUIHeadTip();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks location permission on every resume, since it may have changed while the
        // settings page was open.
        updateUIHeadTip();
        PersonInfoStatisticHelper.setCurEntrance(-1);
    }

    /**
     * Ends both the pull-refresh spinner and the load-more state, either at once (delay 0) or
     * after delayTime ms on the main handler; the null checks let it run before init().
     */
    private void resetReqingLoadingDelay(int delayTime) {
        if (delayTime == 0) {
            if (mSquareList != null) {
                mSquareList.onRefreshComplete();
            }
            if (mEndlessListScrollListener != null) {
                mEndlessListScrollListener.onLoadComplete();
            }
        } else {
            MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSquareList != null) {
                        mSquareList.onRefreshComplete();
                    }

                    if (mEndlessListScrollListener != null) {
                        mEndlessListScrollListener.onLoadComplete();
                    }

                }
            }, delayTime);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView.
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mSquareAdapter != null) {
            mSquareAdapter.onDestroy();
        }
    }

    public void onSelectPage(int index) {
        // Only page index 0 reports a show event and sends the active request.
        switch (index) {
            case 0:
                PKStaticsHelper.reportSquareEvent(0, "show").report();
                TakeTurnsModel.getInstance().sendSquareActiveReq();
                break;
        }
    }


    /**
     * @param reset 重设分页并重新加载第一页
     */
    private boolean requestSquare(boolean reset) {
        boolean isRequestSquare;
        if (reset) {
            mReqSquareMoreOffset = 0L;
        }
        // Queries when resetting, or when more pages remain and fewer than 500 users are loaded;
        // otherwise it fakes an empty OK reply so loading stops through the normal path, e.g.
        // offset -1 leaves the list unchanged and shows the end footer.
        if (reset || (mReqSquareMoreOffset != -1 && mSquareUserinfo.size() < 500)) {//请求更多
            isRequestSquare = TakeTurnsModel.getInstance().sendSquareQueryFilter(mReqSquareMoreOffset, SQUARE_USER_INFO_PRE_PAGE);
        } else {//延用上一次请求的数据
            Types.SSquareUsersInfo info = new Types.SSquareUsersInfo();
            info.userinfo = new ArrayList<>();
            info.expireIn = 0L;
            info.next_query_ms = -1L;
            onSendSquareQueryFilter(Types.TRoomResultType.kRoomResultTypeOk, info);
            isRequestSquare = true;
        }
        return isRequestSquare;
    }


    /**
     * Must run before the offset is updated, because it reads the offset of the request that
     * produced this reply: 0 replaces the list, anything else appends.
     */
    private void setSquareUserInfo(List<Types.SSquareUserInfo> userInfos) {
        Log.d("Swim", "old=" + mSquareUserinfo.size() + " new=" + userInfos.size());
        if (mReqSquareMoreOffset == 0) {
            mSquareUserinfo.clear();
            mSquareUserinfo.addAll(userInfos);
        } else {
            // Appends only users whose uid is not already in the list, keeping the reply's order;
            // each check scans the whole list.
            for (Types.SSquareUserInfo userInfo : userInfos) {
                boolean find = false;
                for (int i = 0; i < mSquareUserinfo.size(); i++) {
                    if (userInfo.uid == mSquareUserinfo.get(i).uid) {
                        find = true;
                        Log.d("Swim", "remove from oldindex=" + i + " new index=" + userInfos.indexOf(userInfo));
                        break;
                    }
                }

                if (!find) {
                    mSquareUserinfo.add(userInfo);
                }
            }
        }

        // Removes through the iterator, since removing from the list during a for-each would throw
        // ConcurrentModificationException.
        Iterator<Types.SSquareUserInfo> iterator = mSquareUserinfo.iterator();
        while (iterator.hasNext()) {
            Types.SSquareUserInfo next = iterator.next();
            if (next.uid == SdkWrapper.instance().getMyUid()) {
                //在广场数据中去掉我
                iterator.remove();
            }
        }

    }

    @Override
    public void onSendSquareQueryFilter(Types.TRoomResultType result, Types.SSquareUsersInfo info) {
        // Replies that arrive before init() are dropped, because the views do not exist yet.
        if (!mInited) {
            return;
        }

        // Spinners stop for every result, success or error.
        resetReqingLoadingDelay(0);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (mReqSquareMoreOffset == 0L) {
                mSquareList.getRefreshableView().resetToTop();
            }

            setSquareUserInfo(info.userinfo);
            if (mSquareUserinfo.isEmpty()) {
                //没有数据的时候才显示refresh
                mViewReqStatus.showRefresh(getString(R.string.ww_request_no_data) + "，点击刷新", true);
                mSquareAdapter.setItemData(null);
                mEndLine.setVisibility(View.GONE);
            } else {
                mSquareAdapter.setItemData(mSquareUserinfo);
                // A non-empty list with nothing new in this reply means the end was reached, so
                // the footer shows.
                if (info.userinfo.isEmpty()) {
                    mEndLine.setVisibility(View.VISIBLE);
                } else {
                    mEndLine.setVisibility(View.GONE);
                }
            }

            // Sets the cursor after merging; e.g. 150 users stores next_query_ms, while 90 users
            // (or a faked empty reply) sets -1, so later scrolls only produce faked replies.
            if (info.userinfo.size() < SQUARE_USER_INFO_PRE_PAGE) {
                mReqSquareMoreOffset = -1;
            } else {
                mReqSquareMoreOffset = info.next_query_ms;
            }
        } else {
            // On a server error the grid is cleared and a tap-to-refresh message is shown.
            mSquareAdapter.setItemData(null);
            mViewReqStatus.showRefresh(getString(R.string.ww_room_server_error) + "，点击刷新", true);
        }
    }

    @Override
    public void onSelectSquareFilter(Types.ESquareFilter filterIndex) {
        if (!mInited) {
            return;
        }
        // Shows the spinner and reloads from the first page with the new filter.
        mSquareList.setRefreshing();
        requestSquare(true);
    }

    /**
     * Each guard returns without setting mSendRequested, so a later init-info, login or
     * animation-end callback can try again. Once every guard passes, the flag blocks repeats until
     * the login handler clears it.
     */
    private void trySendRequest() {

        if (mSendRequested) {
            return;
        }

        if (!mInited) {
            return;
        }

        if (!SdkWrapper.instance().isInitInfoQueried()) {
            return;
        } else if (NativeMapModel.myUid() == 0) {
            return;
        } else if (mSquareList.getRefreshableView().getAdapter() == null) {
            return;
        }

        mSendRequested = true;
        mViewReqStatus.showLoading();
        requestSquare(true);

        //获取pk广场上方牌牌任务数据
        sendGetUpSquareInfo();

        //等待阅读完用户配置文件
        CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
            @Override
            public void onCallBack(ConfigStorage configStorage) {
                // Keeps the in-memory time when the config has no stored value, then redraws the
                // say-hi header with it.
                mShowSayhiUITime = configStorage.getLong(KEY_SQUARE_SAYHIUI_SHOWDATE, mShowSayhiUITime);
                LogFacade.debug(TAG, "read config finish, ShowSayhiUITime=" + mShowSayhiUITime);
                updateUISayHi();
            }
        });
    }

    @Override
    public void onQueryInitInfoNotification() {
        trySendRequest();
    }


    /**
     * Without location permission the tip is inflated and shown with the "open now" button; with
     * permission it is hidden if it was ever inflated.
     */
    private void updateUIHeadTip() {
        if (!mInited) {
            return;
        }

        if (!LocationLogic.checkLBSPermission()) {
            initHead();
            mHeadTip.setVisibility(View.VISIBLE);
            mTextHeadTip.setText(R.string.ww_square_head_tip1);
            mBntHeadTip.setText(R.string.ww_square_open_atonce);
        } else {
            if (mHeadTip != null) {
                mHeadTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The mHeadTip check means the ViewStub is inflated at most once, and the stub lookup may
     * return null.
     */
    private void initHead() {
        if (mHeadTip == null) {
            ViewStub vsTipHead = (ViewStub) mRoot.findViewById(R.id.head_tip);
            if (vsTipHead != null) {
                mHeadTip = (ViewGroup) vsTipHead.inflate();
                mTextHeadTip = (TextView) mHeadTip.findViewById(R.id.text_head_tip);
                mBntHeadTip = (TextView) mHeadTip.findViewById(R.id.head_tip_bnt);
                mBntHeadTip.setOnClickListener(this);
            }
        }
    }

    /**
     * When Android says a rationale should be shown, the permission is requested again in a
     * dialog; otherwise the app's system settings page opens, since the dialog may no longer
     * appear. onResume then rechecks.
     */
    private void requestLbsPermission() {
        try {
            if (getContext() != null) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    getContext().startActivity(intent);
                }
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "requestLbsPermission", e);
        }
    }

    @Override
    public void onLocationUpdateSuccess() {
        if (!mInited) {
            return;
        }

        updateUIHeadTip();
        mSquareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationUpdateFail() {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.head_tip_bnt) {
            try {
                TextView tv = (TextView) v;
                String text = tv.getText().toString();
                // Requests permission only while the button shows the "open now" text.
                if (FP.eq(text, getString(R.string.ww_square_open_atonce))) {
                    requestLbsPermission();
                }
            } catch (Exception e) {

            }
        } else if (id == R.id.up_square) {
            SquareMakeFriendCardActivity.navigateFrom(getActivity());
            PKStaticsHelper.reportSquareMakeFriendsCardEvent("show").report();
        } else if (id == R.id.say_hi_text) {
            MsgGreetActivity.navigateFrom(getContext());
            // Stores now as the last time greetings were viewed, so the header stays hidden until
            // a newer greeting arrives.
            mShowSayhiUITime = System.currentTimeMillis();
            CommonModel.getCurrentUserStorage().putLong(KEY_SQUARE_SAYHIUI_SHOWDATE, mShowSayhiUITime);
            updateUISayHi();
            PKStaticsHelper.reportSquareEvent(0, "say_hello_msg_click").report();
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        if (SdkWrapper.instance().getMyUid() == 0 || !mInited) {
            return;
        }
        mSendRequested = false;
        trySendRequest();
        // Waits until this user's config has been read before updating the tip.
        CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
            @Override
            public void onCallBack(ConfigStorage configStorage) {
                updateUIHeadTip();
            }
        });
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData data) {

    }

    @Override
    public void onRefresh() {
        requestSquare(true);
    }

    @Override
    public void onTimeout() {
        // getString needs the fragment attached, so a late timeout is ignored.
        if (!isAdded() || !mInited) {
            return;
        }
        mViewReqStatus.showRefresh(getString(R.string.ww_mainpage_request_timeout), true);
    }

    @Override
    public void showCurrentFragmentPercent(int fragmentIndex, float percent) {

    }

    @Override
    public void endPKStartAnimation() {
        if (!mInited) {
            init();
            trySendRequest();
        }
    }

    @Override
    public void beginPKStartAnimation() {

    }


    private void initUIUpSquare() {
        mUpSquare = mRoot.findViewById(R.id.up_square);
        mUpSquare.setOnClickListener(this);
    }


    /**
     * Acts only when the direction changes, and creates the 300 ms effect lazily. The flag is
     * updated before the width check, so a button with no width yet changes state without
     * animating. Sliding out moves it from its current offset to width + 20 px; e.g. 87dp at
     * density 3 gives 261 + 20 = 281.
     */
    private void upSqaureMove(boolean in) {
        if (mUpSquareMoveIn != in && mUpSquare != null) {
            if (mEffectUpSquare == null) {
                mEffectUpSquare = new EffectTranslationX();
                mEffectUpSquare.setRunRound_ms(300);
                mEffectUpSquare.setWeakView(mUpSquare);
            }

            mUpSquareMoveIn = in;

            ViewGroup.LayoutParams layoutParams = mUpSquare.getLayoutParams();
            if (layoutParams == null || layoutParams.width <= 0) {
                return;
            }

            if (in) {
                mEffectUpSquare.setFrom(mEffectUpSquare.getCur());
                mEffectUpSquare.setTo(0);
            } else {
                mEffectUpSquare.setFrom(mEffectUpSquare.getCur());
                mEffectUpSquare.setTo(layoutParams.width + 20);
            }
            mEffectUpSquare.start();
        }
    }


    private void sendGetUpSquareInfo() {
        TakeTurnsModel.getInstance().sendSquareGetFriendInfoReq();
    }


    /**
     * Switches the button between 87x59 dp with one background and 56x59 dp with the card
     * background, depending on isShowMFCard.
     */
    private void updateUIMFCard() {
        if (!mInited) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = mUpSquare.getLayoutParams();
        if (layoutParams != null) {
            if (!isShowMFCard()) {
                layoutParams.width = DimensionUtil.dpToPx(87);
                layoutParams.height = DimensionUtil.dpToPx(59);
                mUpSquare.setBackgroundResource(R.drawable.ww_up_square);
            } else {
                layoutParams.width = DimensionUtil.dpToPx(56);
                layoutParams.height = DimensionUtil.dpToPx(59);
                mUpSquare.setBackgroundResource(R.drawable.ww_up_square_mk_card);
            }

            mUpSquare.setLayoutParams(layoutParams);
        }
    }


    /**
     * True only when card info is non-empty, the photo-check config has loaded, and the
     * photo-check status is one of 13, 14, 1 or 11.
     */
    private boolean isShowMFCard() {
        boolean show = false;

        if (!FP.empty(TakeTurnsModel.getInstance().getMFInfo())) {
            int photoCheckStatus = PKModel.instance.getPhotoCheckStatus();
            if (PKModel.instance.getPhotoCheckAndMatchingDelayConfig() == null) {
                show = false;
            } else if (photoCheckStatus == 13 || photoCheckStatus == 14 || photoCheckStatus == 1 || photoCheckStatus == 11) {
                show = true;
            }
        }
        return show;
    }

    /**
     * Debounces requests: each call within 2000 ms cancels the pending request and schedules it
     * again, so one request goes out 2 s after the last call.
     */
    private void reLoadPhotoCheckStatus() {
        if (mRunnableReqPhotoCheck == null) {
            mRunnableReqPhotoCheck = new Runnable() {
                @Override
                public void run() {
                    PKModel.instance.sendGetPhotoCheckAndMatchingDelayConfig();
                    // Cleared after running, so the next call builds a new runnable instead of
                    // cancelling one that has already run.
                    mRunnableReqPhotoCheck = null;
                }
            };
        } else {
            TaskScheduler.removeUICallback(mRunnableReqPhotoCheck);
        }
        TaskScheduler.runOnUIThread(mRunnableReqPhotoCheck, 2000);
    }

    private void updateUIMyCard() {
        if (!mInited) {
            return;
        }
        // Tells the adapter whether to show the user's own card, using the same rule as the
        // button.
        mSquareAdapter.setShowMyCard(isShowMFCard());
    }


    @Override
    public void onSendSquareFriendInfoUpdateReq(Types.TRoomResultType result, int status) {
        // After a successful update, the button and own card are redrawn and the photo-check
        // status is fetched again after the delay.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && status != 0) {
            //设置成功了
            updateUIMFCard();
            updateUIMyCard();
            reLoadPhotoCheckStatus();
        }
    }

    @Override
    public void onSendSquareGetFriendInfoReq(Types.TRoomResultType result, Types.SGetFriendInfoRes info) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk ) {
            updateUIMFCard();
            updateUIMyCard();
        }
    }

    @Override
    public void onGetPhotoCheckStatus() {
        updateUIHeadTip();
        updateUIMFCard();
        updateUIMyCard();
    }

    @Override
    public void onUpdateRecentMsgNotification() {
        updateUISayHi();
    }


    /**
     * Inflated once with no parent, because it is attached as a list header rather than into the
     * layout.
     */
    private void createSayHiUI() {
        if (mSayHiArea == null) {
            mSayHiArea = LayoutInflater.from(getContext()).inflate(R.layout.ww_viewstub_say_hi, null);
            mSayHi = (TextView) mSayHiArea.findViewById(R.id.say_hi_text);
            mSayHi.setOnClickListener(this);
        }
    }

    private void addSayHiToListHead(boolean add) {
        if (!mSayHiAreaAddToHead && add) {
            mSayHiAreaAddToHead = true;
            mSquareList.getRefreshableView().addHeaderView(mSayHiArea);
            // resetItems follows addHeaderView, so the grid lays out again with the new header.
            mSquareList.getRefreshableView().resetItems();
        } else if (mSayHiAreaAddToHead && !add) {
            mSayHiAreaAddToHead = false;
            mSquareList.getRefreshableView().removeHeaderView(mSayHiArea);
        }
    }

    /**
     * Shows the header when the latest greeting is newer than the last viewed time and the count
     * is positive. The list's top margin is 0 while the header shows and 5dp while it is hidden.
     */
    private void updateUISayHi() {
        if (!mInited) {
            return;
        }
        int count = mMsgModel.getSquareSayhiMsgCount();
        long lastdate = mMsgModel.getLastDateFromGreetSession();
        LogFacade.debug(TAG, "call updateUISayHi() sayhicount=" + count + " lastdate=" + TimeUtil.milliseconds2DateString(lastdate) + " showsayhidate=" + TimeUtil.milliseconds2DateString(mShowSayhiUITime));
        if (lastdate > mShowSayhiUITime && count > 0) {
            createSayHiUI();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSquareListArea.getLayoutParams();
            if (lp != null) {
                lp.setMargins(lp.leftMargin, 0, lp.rightMargin, 0);
                mSquareListArea.setLayoutParams(lp);
            }

            addSayHiToListHead(true);
            // Counts above 99 show as "99+"; e.g. 120 shows "99+", while 42 shows "42".
            if (count > 99) {
                mSayHi.setText(Html.fromHtml(getString(R.string.ww_square_sayhi, "99+")));
            } else {
                mSayHi.setText(Html.fromHtml(getString(R.string.ww_square_sayhi, String.valueOf(count))));
            }

            // Sends the count to the unread-count observers; the hidden branch sends 0.
            NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.squareUnReadMsgCallback.class).onSquareUnReadMsgCallback(count);
        } else {
            // Margins and header are touched only if the header was ever created.
            if (mSayHiArea != null) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSquareListArea.getLayoutParams();
                if (lp != null) {
                    lp.setMargins(lp.leftMargin, DimensionUtil.dpToPx(5), lp.rightMargin, 0);
                    mSquareListArea.setLayoutParams(lp);
                }

                addSayHiToListHead(false);
            }

            NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.squareUnReadMsgCallback.class).onSquareUnReadMsgCallback(0);
        }
    }
}
