/*
 * Shows a two-column staggered grid of "square" user cards from TakeTurnsModel, refreshed by
 * pulling down and extended page by page by endless scrolling. onCreate inflates the layout and
 * registers with NotificationCenter, then endPKStartAnimation runs init once and trySendRequest;
 * the first fetch waits until init has run, init info is queried, the uid is nonzero and the grid
 * has an adapter, and the login and init-info notifications retry it. mReqSquareMoreOffset carries
 * the paging cursor from requestSquare to onSendSquareQueryFilter and back, with -1 marking the
 * last page. Around the grid it keeps a location-permission tip, a floating up_square button that
 * slides out while scrolling, a card-style variant of that button chosen from photo-check status,
 * and a say-hi header shown only when greetings newer than the last visit exist. The observer
 * registration is removed in onDestroy.
 */
package com.duowan.makefriends.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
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
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class SquareActivity extends MakeFriendsActivity implements
        View.OnClickListener,
        LocationCallback.OnLocationUpdate,
        HomeCallback.PKAnimationCallback,
        MsgCallbacks.UpdateRecentMsgNotification,
        PersonCallBack.OnPersonInfoListener,
        PersonCallBack.sendGetPhotoCheckAndMatchingDelayConfigCallBack,
        ITakTurnsCallback.selectSquareFilterCallBack,
        ITakTurnsCallback.sendSquareFriendInfoUpdateReqCallback,
        ITakTurnsCallback.sendSquareGetFriendInfoReqCallback,
        ITakTurnsCallback.sendSquareQueryFilterCallBack,
        WerewolfEmptyView.IEmptyViewListener,
        NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = SquareActivity.class.getSimpleName();
    /**
     * Key in the current user's ConfigStorage holding the millisecond time the greeting list was
     * last opened from the header.
     */
    public static final String KEY_SQUARE_SAYHIUI_SHOWDATE = "square_sayhi_showdate";
    /**
     * Page size sent with each query; a response with fewer entries than this ends paging.
     */
    private static final int SQUARE_USER_INFO_PRE_PAGE = 150;

    private SquareTitle homeTitle;
    private long mUid;
    private ViewGroup mRoot = null;
    private SquareListAdapter mSquareAdapter = null;
    /**
     * Makes trySendRequest do its work once; onLoginSucceccedNotification clears it so a new login
     * fetches again.
     */
    private boolean mSendRequested = false;
    private PullToRefreshStaggeredGridView mSquareList = null;
    private WerewolfEmptyView mViewReqStatus;
    private View mSquareListArea;
    private EndlessListScrollListener mEndlessListScrollListener = null;
    /**
     * Paging cursor: 0 asks for the first page and makes the response scroll the grid to the top,
     * -1 means no more pages, any other value is the next_query_ms of the last full page.
     */
    private long mReqSquareMoreOffset = 0;
    private View mEndLine;
    /**
     * Set at the start of init; the callbacks that check it return early while it is false because
     * the views and adapter are created only in init.
     */
    private boolean mInited = false;

    private ViewGroup mHeadTip;
    private TextView mBntHeadTip;
    private TextView mTextHeadTip;
    private EffectTranslationX mEffectUpSquare;

    private View mSayHiArea;
    private TextView mSayHi;

    private View mUpSquare;
    /**
     * Whether up_square is currently slid in; starts true to match its untranslated position.
     */
    private boolean mUpSquareMoveIn = true;

    private long mShowSayhiUITime = 0;  //上次查看打招呼消息的时间
    /**
     * Tracks whether mSayHiArea is attached as a grid header so add and remove are each applied
     * once.
     */
    private boolean mSayHiAreaAddToHead = false;

    private PersonModel mPersonModel;
    private MsgModel mMsgModel;

    /**
     * Holds the queued photo-check request while one is waiting; the runnable clears it when it
     * runs.
     */
    private Runnable mRunnableReqPhotoCheck;

    /**
     * The Uri is put on the intent only when it is non-null.
     */
    public static void navigateFromWithData(Context context, @Nullable Uri data) {
        Intent intent = new Intent(context, SquareActivity.class);
        if (data != null) {
            intent.setData(data);
        }
        context.startActivity(intent);
    }

    /**
     * Takes the uid from LoginUtil, asks for that person's info and draws the title from cached
     * base info; the reply arrives later through onPersonInfo.
     */
    private void initData() {
        mUid = LoginUtil.getUid();
        LogFacade.info(TAG, "initData() called uid:" + mUid);

        requestPersonInfo();
        updateTitle();
    }

    /**
     * Same steps as initData but takes the uid from NativeMapModel, run after a login
     * notification.
     */
    private void resetTitle() {
        mUid = NativeMapModel.myUid();
        LogFacade.info(TAG, "resetTitle() called uid:" + mUid);

        requestPersonInfo();
        updateTitle();
    }

    public void requestPersonInfo() {
        LogFacade.debug(TAG, "requestPersonInfo() called uid:" + mUid);

        mPersonModel.getPersonInfo(mUid);
    }

    /**
     * Notifications arrive for any user, so info is applied only when it belongs to mUid.
     */
    private void updateTitle(final Types.SPersonBaseInfo info) {
        if (info != null && info.uid == mUid) {
            LogFacade.debug(TAG, "updateTitle() called with: info = [" + info + "]");
            homeTitle.updateUIBasePersonInfo(info);
        }
    }

    /**
     * Uses the cached own base info; does nothing before initTitle has set homeTitle or while the
     * cache is empty.
     */
    private void updateTitle() {
        if (homeTitle != null) {
            final Types.SPersonBaseInfo info = mPersonModel.getMyPersonBaseInfo();
            if (info != null) {
                LogFacade.debug(TAG, "updateTitle() called");
                homeTitle.updateUIBasePersonInfo(info);
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo sPersonBaseInfo) {
        // Logs an empty string when the notification carries no info.
        LogFacade.debug(TAG, "onUserBaseInfoFetchedNotification:" + (sPersonBaseInfo != null ? sPersonBaseInfo.uid : ""));
        updateTitle(sPersonBaseInfo);
    }

    /**
     * 详细信息
     *
     * @param result 返回结果
     * @param info   详细信息
     */
    @Override
    public void onPersonInfo(Types.TResponseCode result, Types.SPersonInfo info) {
        LogFacade.debug(TAG, "onPersonInfo() called with: code = [" + result + "], personInfo = [" + info + "]");
        // Only a kRespOK result with non-null info redraws the title; failures leave it as it was.
        if (result == Types.TResponseCode.kRespOK && info != null) {
            updateTitle(info.baseInfo);
        }
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        super.onUpdatePersonInfo(code);
        LogFacade.debug(TAG, "onUpdatePersonInfo() called with: code = [" + code + "]");
        if (code == Types.TResponseCode.kRespOK) {
            updateTitle();
        }
    }

    /**
     * Needs setContentView to have run so findViewById finds the title, and mPersonModel set in
     * onCreateView before initData uses it.
     */
    private void initTitle() {
        homeTitle = (SquareTitle) findViewById(R.id.ww_home_title);
        homeTitle.setVisibility(View.VISIBLE);
        homeTitle.setCurrentPosition(0);
        initData();
    }

    /**
     * Order matters: the content view and models come first, then the title, then
     * endPKStartAnimation, which builds the grid and sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView(LayoutInflater.from(this), null, savedInstanceState));
        initTitle();
        endPKStartAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyView();
    }

    /**
     * Always true, so the check in onTimeout never blocks; getActivity and getContext below both
     * return this activity.
     */
    private boolean isAdded() {
        return true;
    }

    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NotificationCenter.INSTANCE.addObserver(this);

        mPersonModel = VLApplication.instance().getModel(PersonModel.class);
        mMsgModel = VLApplication.instance().getModel(MsgModel.class);
        mRoot = (ViewGroup) inflater.inflate(R.layout.ww_layout_square, container, false);
        ButterKnife.bind(mRoot);

        PKStaticsHelper.reportSquareEvent(0, "show").report();

        TakeTurnsModel.getInstance().sendSquareActiveReq();
        return mRoot;
    }

    /**
     * Runs at most once, guarded by mInited in endPKStartAnimation, and sets the flag first so
     * callbacks reached from inside init already pass their guards.
     */
    private void init() {
        mInited = true;
        ButterKnife.bind(mRoot);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int addWidth = DimensionUtil.dpToPx(5, getContext());
        // Column width is half the screen less 5dp; for a 1080px screen where 5dp is 15px this
        // gives (1080 - 15) / 2 = 532px.
        final int screenWidth = (dm.widthPixels - addWidth) / 2;
        mSquareAdapter = SquareListAdapter.createInstance((Activity) getContext(), screenWidth);
        mSquareList = (PullToRefreshStaggeredGridView) mRoot.findViewById(R.id.square_list);
        mViewReqStatus = (WerewolfEmptyView) mRoot.findViewById(R.id.req_status);
        // After 5000 ms without a result the empty view calls onTimeout, which swaps the loading
        // state for a timeout message.
        mViewReqStatus.setTimeout(5000);
        mViewReqStatus.setListener(this);
        mSquareList.setEmptyView(mViewReqStatus);

        mSquareListArea = mRoot.findViewById(R.id.statustype_container);

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mSquareListArea);
        mEndlessListScrollListener.setListType(0);
        // Footer shown only when a response returns an empty page while cards are listed, marking
        // the end of the list.
        mEndLine = LayoutInflater.from(getContext()).inflate(R.layout.ww_square_item_loadmore, null);
        mSquareList.getRefreshableView().addFooterView(mEndLine);
        mEndLine.setVisibility(View.GONE);

        createSayHiUI();

        // The header is attached up front; updateUISayHi removes it again when there are no new
        // greetings.
        addSayHiToListHead(true);

        mSquareList.setAdapter(mSquareAdapter);
        mSquareList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<StaggeredGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                // With no network no request is sent and the refresh spinner stops at once.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    resetReqingLoadingDelay(0);
                } else {
                    // When requestSquare returns false no response is expected, so the spinner is
                    // stopped here; on true the response handler stops it.
                    if (!requestSquare(true)) {
                        mSquareList.onRefreshComplete();
                    }
                    // A refresh also queues a photo-check config query 2 s later and tells the
                    // adapter.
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
                requestSquare(false);
            }

            @Override
            public boolean shouldLoadData() {
                // Always allows loading; requestSquare itself stops at the -1 cursor or the
                // 500-entry cap.
                return true;
            }
        });

        mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The button slides in when scrolling stops and out during any drag or fling.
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

        // The endless listener receives all scroll events and passes the scroll state on to the
        // listener set above.
        mSquareList.setOnScrollListener(mEndlessListScrollListener);

        initUIUpSquare();

        // Called directly so a user already logged in gets the first request and title now, since
        // the notification may have fired before init.
        onLoginSucceccedNotification();

        updateUIHeadTip();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUIHeadTip();
        // Each resume resets the statistics entrance to -1.
        PersonInfoStatisticHelper.setCurEntrance(-1);
    }

    /**
     * A delay of 0 stops both spinners now; otherwise it posts the same work to the main handler.
     * The null checks cover calls before init.
     */
    private void resetReqingLoadingDelay(int delay) {
        if (delay == 0) {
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
            }, delay);
        }
    }

    /**
     * Removes the observer so no callbacks reach the destroyed activity; the adapter exists only
     * if init ran.
     */
    public void onDestroyView() {
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mSquareAdapter != null) {
            mSquareAdapter.onDestroy();
        }
    }

    /**
     * Returns true when a query was sent or the end of data was reported at once. bNew resets the
     * cursor to 0 before the check below, so a pull-down refresh always sends a query even after
     * the last page.
     */
    private boolean requestSquare(boolean bNew) {
        boolean bRet = false;

        if (bNew) {
            mReqSquareMoreOffset = 0;
        }

        List<Types.SSquareUserInfo> list = TakeTurnsModel.getInstance().getSquareUserinfo();
        // An offset of -1 means the last page was already received, and load-more stops once the
        // cached list holds 500 entries. In either case no request is sent; an empty OK result goes through the
        // normal response handler so the spinner stops and the end line shows. Returning true
        // keeps the pull-to-refresh caller from ending the refresh a second time.
        if (mReqSquareMoreOffset == -1 || (!bNew && list.size() >= 500)) {
            //没有更多数据，直接以空结果结束请求
            Types.SSquareUsersInfo result = new Types.SSquareUsersInfo();
            result.userinfo = new ArrayList<>();
            result.expireIn = 0L;
            result.next_query_ms = -1;
            onSendSquareQueryFilter(Types.TRoomResultType.kRoomResultTypeOk, result);
            bRet = true;
        } else {
            // Sends the cursor and page size; the reply comes back through
            // onSendSquareQueryFilter.
            bRet = TakeTurnsModel.getInstance().sendSquareQueryFilter(mReqSquareMoreOffset, SQUARE_USER_INFO_PRE_PAGE);
        }
        return bRet;
    }

    @Override
    public void onSendSquareQueryFilter(Types.TRoomResultType result, final Types.SSquareUsersInfo sSquareUsersInfo) {
        // Responses arriving before init are dropped because the grid does not exist yet.
        if (!mInited) {
            return;
        }
        // Any result, success or failure, stops both the pull spinner and the load-more state.
        resetReqingLoadingDelay(0);

        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            // A cursor of 0 means this answers a first-page request, so the grid jumps back to the
            // top.
            if (mReqSquareMoreOffset == 0) {
                mSquareList.getRefreshableView().resetToTop();
            }

            // The grid shows the whole list held by TakeTurnsModel; the page in sSquareUsersInfo
            // only decides the end line and the next cursor.
            List<Types.SSquareUserInfo> ret = TakeTurnsModel.getInstance().getSquareUserinfo();

                if (ret.isEmpty()) {
                    mViewReqStatus.showRefresh(getString(R.string.ww_request_no_data) + "，点击刷新", true);
                    mSquareAdapter.setItemData(null);
                    mEndLine.setVisibility(View.GONE);
                } else {
                    mSquareAdapter.setItemData(ret);
                    // An empty page with cards already listed means the end was reached, so the
                    // end line appears.
                    if (sSquareUsersInfo.userinfo.isEmpty()) {
                        mEndLine.setVisibility(View.VISIBLE);
                    } else {
                        mEndLine.setVisibility(View.GONE);
                    }
                }

                // Example: a page of 150 entries moves the cursor to next_query_ms, while a page
                // of 120, or the empty result built in requestSquare, sets -1 and stops further
                // load-more.
                if (sSquareUsersInfo.userinfo.size() < SQUARE_USER_INFO_PRE_PAGE) {
                    mReqSquareMoreOffset = -1;
                } else {
                    mReqSquareMoreOffset = sSquareUsersInfo.next_query_ms;
                }

        } else {
            // On failure the grid is cleared and the empty view offers a tap to refresh; the
            // cursor is left as it was.
            mSquareAdapter.setItemData(null);
            mViewReqStatus.showRefresh(getString(R.string.ww_room_server_error) + "，点击刷新", true);
        }
    }

    @Override
    public void onSelectSquareFilter(Types.ESquareFilter result) {
        if (!mInited) {
            return;
        }

        // A new filter shows the spinner and reloads from the first page.
        mSquareList.setRefreshing();
        requestSquare(true);
    }

    /**
     * Each guard returns silently; the later notification that satisfies it calls this again. Once
     * past them it shows cached cards or the loading view, queries the first page, asks for the
     * card info, and once the user's storage is read restores the last say-hi view time and
     * redraws the header.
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
        }

        if (NativeMapModel.myUid() == 0) {
            return;
        }

        if (mSquareList.getRefreshableView().getAdapter() == null) {
            return;
        }

        mSendRequested = true;
        List<Types.SSquareUserInfo> ret = TakeTurnsModel.getInstance().getSquareUserinfo();

            if (ret.isEmpty()) {
                mViewReqStatus.showLoading();
            } else {
                mSquareAdapter.setItemData(ret);
            }
            requestSquare(true);
            sendGetUpSquareInfo();

        CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
            @Override
            public void onCallBack(ConfigStorage configStorage) {
                // Keeps the current value when the key is absent, so with no stored time any
                // greeting counts as new.
                mShowSayhiUITime = configStorage.getLong(KEY_SQUARE_SAYHIUI_SHOWDATE, mShowSayhiUITime);
                LogFacade.debug(TAG, String.format("read config finish, ShowSayhiUITime=%s", mShowSayhiUITime));
                updateUISayHi();
            }
        });
    }

    @Override
    public void onQueryInitInfoNotification() {
        trySendRequest();
    }

    /**
     * Without location permission the tip stub is inflated on first need and shown with the
     * open-now label; with permission the tip is hidden if it was ever inflated.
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
     * A ViewStub can be inflated only once and then leaves the hierarchy, so mHeadTip is checked
     * first and a missing stub is skipped.
     */
    private void initHead() {
        if (mHeadTip == null) {
            ViewStub lbsTip = (ViewStub) mRoot.findViewById(R.id.head_tip);
            if (lbsTip != null) {
                mHeadTip = (ViewGroup) lbsTip.inflate();
                mTextHeadTip = (TextView) mHeadTip.findViewById(R.id.text_head_tip);
                mBntHeadTip = (TextView) mHeadTip.findViewById(R.id.head_tip_bnt);
                mBntHeadTip.setOnClickListener(this);
            }
        }
    }

    /**
     * When Android says a rationale should be shown, the permission dialog is requested; otherwise
     * the app's system settings page is opened in a new task. Any exception is logged and ignored.
     */
    private void requestLbsPermission() {
        try {
            if (getContext() != null) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                } else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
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
        // A location update hides the tip if permission is now granted and redraws every card.
        mSquareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationUpdateFail() {
        //定位失败，不需要处理
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_tip_bnt:
                try {
                    // Acts only while the button shows the open-now label; exceptions from the
                    // cast or lookup are ignored.
                    String open = ((TextView) v).getText().toString();
                    if (FP.eq(open, getString(R.string.ww_square_open_atonce))) {
                        requestLbsPermission();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.up_square:
                // Opens the make-friends card screen and reports the event.
                SquareMakeFriendCardActivity.navigateFrom(getActivity());
                PKStaticsHelper.reportSquareMakeFriendsCardEvent("show").report();
                break;
            case R.id.say_hi_text:
                MsgGreetActivity.navigateFrom(getContext());
                // Opening greetings stores now as the last-viewed time in the user's storage, so
                // updateUISayHi hides the header until a newer greeting arrives.
                mShowSayhiUITime = System.currentTimeMillis();
                CommonModel.getCurrentUserStorage().putLong(KEY_SQUARE_SAYHIUI_SHOWDATE, mShowSayhiUITime);
                updateUISayHi();
                PKStaticsHelper.reportSquareEvent(0, "say_hello_msg_click").report();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        // Only acts after init with a nonzero uid; clearing mSendRequested lets trySendRequest
        // fetch again for the new login, and the tip and title are refreshed for that user.
        if (SdkWrapper.instance().getMyUid() != 0 && mInited) {
            mSendRequested = false;
            trySendRequest();
            CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
                @Override
                public void onCallBack(ConfigStorage storage) {
                    updateUIHeadTip();
                }
            });
            resetTitle();
        }
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }

    @Override
    public void onRefresh() {
        // Tapping refresh in the empty view reloads from the first page.
        requestSquare(true);
    }

    @Override
    public void onTimeout() {
        if (isAdded()) {
            if (!mInited) {
                return;
            }
            // Replaces the loading view with a timeout message and a tap to retry.
            mViewReqStatus.showRefresh(getString(R.string.ww_mainpage_request_timeout), true);
        }
    }

    public void showCurrentFragmentPercent(int position, float percent) {
    }

    @Override
    public void endPKStartAnimation() {
        // The check makes init and the first request happen once even if this is called again.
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
     * Does nothing when the requested state already holds. The 300 ms effect is built on first use
     * and starts from its current offset, so reversing mid-slide continues from there. Sliding out
     * targets width + 20 px, e.g. 87 + 20 = 107 for an 87px-wide button; with no positive layout
     * width the state flag changes but nothing moves.
     */
    private void upSqaureMove(boolean bin) {
        if (mUpSquareMoveIn != bin && mUpSquare != null) {
            if (mEffectUpSquare == null) {
                mEffectUpSquare = new EffectTranslationX();
                mEffectUpSquare.setRunRound_ms(300);
                mEffectUpSquare.setWeakView(mUpSquare);
            }
            mUpSquareMoveIn = bin;

            ViewGroup.LayoutParams layoutParams = mUpSquare.getLayoutParams();
            if (layoutParams != null && layoutParams.width > 0) {
                if (bin) {
                    mEffectUpSquare.setFrom(mEffectUpSquare.getCur());
                    mEffectUpSquare.setTo(0);
                } else {
                    mEffectUpSquare.setFrom(mEffectUpSquare.getCur());
                    mEffectUpSquare.setTo(layoutParams.width + 20);
                }

                mEffectUpSquare.start();
            }
        }
    }

    private void sendGetUpSquareInfo() {
        // The reply arrives in onSendSquareGetFriendInfoReq, which resizes the button and updates
        // the grid's own card.
        TakeTurnsModel.getInstance().sendSquareGetFriendInfoReq();
    }

    /**
     * Card mode makes the button 56×59 dp with the card background; otherwise it is 87×59 dp with
     * the plain background.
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
     * True only when make-friends info exists, the photo-check config has been loaded and the
     * photo-check status is 1, 11, 13 or 14.
     */
    private boolean isShowMFCard() {
        boolean bret = false;
        if (!FP.empty(TakeTurnsModel.getInstance().getMFInfo())) {
            int photoCheckStatus = PKModel.instance.getPhotoCheckStatus();
            if (PKModel.instance.getPhotoCheckAndMatchingDelayConfig() != null
                    && (photoCheckStatus == 13
                    || photoCheckStatus == 14
                    || photoCheckStatus == 1
                    || photoCheckStatus == 11)) {
                bret = true;
            }
        }
        return bret;
    }


    /**
     * Debounces: a call while a request is queued cancels it and queues it again for 2000 ms, so
     * calls at 0 s and 1.5 s send one query at 3.5 s.
     */
    private void reLoadPhotoCheckStatus() {
        if (mRunnableReqPhotoCheck == null) {
            mRunnableReqPhotoCheck = new Runnable() {
                @Override
                public void run() {
                    PKModel.instance.sendGetPhotoCheckAndMatchingDelayConfig();
                    mRunnableReqPhotoCheck = null;
                }
            };
        }else{
            TaskScheduler.removeUICallback(mRunnableReqPhotoCheck);
        }
        TaskScheduler.runOnUIThread(mRunnableReqPhotoCheck,2000);
    }

    private void updateUIMyCard() {
        if (!mInited) {
            return;
        }

        mSquareAdapter.setShowMyCard(isShowMFCard());
    }

    @Override
    public void onSendSquareFriendInfoUpdateReq(Types.TRoomResultType result, final int uid) {
        // Only a successful update with a nonzero uid redraws the button and own card and queues a
        // photo-check reload.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && uid != 0) {
            updateUIMFCard();
            updateUIMyCard();
            reLoadPhotoCheckStatus();
        }
    }

    @Override
    public void onSendSquareGetFriendInfoReq(Types.TRoomResultType result, @Nullable Types.SGetFriendInfoRes sGetFriendInfoRes) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            updateUIMFCard();
            updateUIMyCard();
        }
    }

    /**
     * When photo-check status arrives the tip, button size and own card are all recomputed from
     * it.
     */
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
     * Inflated without a parent once; later calls reuse the same view and click listener.
     */
    private void createSayHiUI(){
        if(mSayHiArea == null){
            mSayHiArea = LayoutInflater.from(getContext()).inflate(R.layout.ww_viewstub_say_hi,null);
            mSayHi = (TextView) mSayHiArea.findViewById(R.id.say_hi_text);
            mSayHi.setOnClickListener(this);
        }
    }

    /**
     * Adding resets the grid's items after the header goes in; removing takes it out. The flag
     * keeps repeated calls with the same argument from acting twice.
     */
    private void addSayHiToListHead(boolean bAdd){
        if(!mSayHiAreaAddToHead && bAdd){
            mSayHiAreaAddToHead = true;
            mSquareList.getRefreshableView().addHeaderView(mSayHiArea);
            mSquareList.getRefreshableView().resetItems();
        }else if(mSayHiAreaAddToHead && !bAdd){
            mSayHiAreaAddToHead = false;
            mSquareList.getRefreshableView().removeHeaderView(mSayHiArea);
        }
    }

    /**
     * The header shows only when the newest greeting session is later than mShowSayhiUITime and
     * the count is positive; the list area then loses its top margin, which is 5dp when the header
     * is hidden.
     */
    private void updateUISayHi() {
        int sayhicount = mMsgModel.getSquareSayhiMsgCount();

        long lastdate = mMsgModel.getLastDateFromGreetSession();
        LogFacade.debug(TAG, "call updateUISayHi() sayhicount=" + sayhicount +
                " lastdate=" + TimeUtil.milliseconds2DateString(lastdate) +
                " showsayhidate=" + TimeUtil.milliseconds2DateString(mShowSayhiUITime));
        if (lastdate > mShowSayhiUITime && sayhicount > 0) {
            createSayHiUI();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSquareListArea.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, 0);
                mSquareListArea.setLayoutParams(layoutParams);
            }
            addSayHiToListHead(true);
            String str;
            // Counts above 99 show as "99+", so 120 gives "99+" and 7 gives "7".
            if(sayhicount > 99){
                str = "99+";
            }else {
                str = String.valueOf(sayhicount);
            }
            mSayHi.setText(Html.fromHtml(getString(R.string.ww_square_sayhi,str)));

            // Observers of square unread messages get the count here and 0 in the other branch.
            NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.squareUnReadMsgCallback.class).onSquareUnReadMsgCallback(sayhicount);
        } else {
            if(mSayHiArea != null){
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSquareListArea.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(layoutParams.leftMargin, DimensionUtil.dpToPx(5), layoutParams.rightMargin, 0);
                    mSquareListArea.setLayoutParams(layoutParams);
                }
                addSayHiToListHead(false);
            }
            NotificationCenter.INSTANCE.getObserver(ITakTurnsCallback.squareUnReadMsgCallback.class).onSquareUnReadMsgCallback(0);
        }
    }
}
