/*
 * Fragment that shows a paged list of moments in one of two templates: the default feed (template
 * 0) or one user's list (template 1, keyed by mReqUid). Its settings come from fragment arguments
 * or saved state in onCreate, onCreateView builds the pull-to-refresh list, header, title bar and
 * adapter, and onActivityCreated sends the first request. Requests go through requestData and
 * requestMomentList to MomentCore, and the replies come back later as @CoreEvent callbacks. Those
 * callbacks share mPageNo, the lastMid/timeStamp cursor and mIsLastPage to decide between
 * replacing rows, appending rows or showing a status view. Other core events patch adapter rows in
 * place (likes, deletions, comments) or reload the first page, and a 10-second timeout task ends
 * the spinners if no reply arrives.
 */
package com.yy.mobile.ui.moment.momentList;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.statistic.ComponentRegistry;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.moment.msgParser.MsgRequestClientTag;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.headerviewpager.ScrollablePersonPageListener;
import com.yy.mobile.ui.widget.headerviewpager.DefaultViewDelegate;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableViewDelegate;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.yy.mobile.util.valid.BlankUtil;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.camera.ICameraClient;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.moment.msgParser.msg.Msg;
import com.garvato.core.moment.msgParser.msg.TxtMsg;
import com.garvato.core.statistic.MomentListLoadStatistic;
import com.garvato.core.statistic.MomentNextPageLoadStatistic;
import com.garvato.core.statistic.StatisticCore;

import java.util.Iterator;
import java.util.List;

/**
 * 视频动态列表展示
 * 1.「全部」动态列表展示，支持上下滑动刷新数据
 * 2.「他人/自己」动态列表展示，支持上下滑动刷新数据
 */
public class MomentListFragment extends BaseFragment implements AdapterView.OnItemClickListener, MsgRequestClientTag, HeadRefreshable, ScrollablePersonPageListener<AbsListView> {


    /**
     * Preference key for a first-load flag. It is read with a default of 1, passed as the last
     * argument of QueryMomentsListReq, and set to 0 after any successful list reply of either
     * template.
     */
    private static String PERFES_FIRST_LOGIN = "Moment_first_login";
    /**
     * Tag passed to the login screen from the title-bar menu; onLoginSucceedFrom compares it to
     * continue straight to the publish page after login.
     */
    private static String MOMENT_LIST_FRAGMENT_LOGIN = "MOMENT_LIST_FRAGMENT_LOGIN";
    /**
     * Template values checked by the switch in requestMomentList and by both reply handlers; a
     * reply for the other template is ignored.
     */
    public static final int MOMENT_LIST_BY_UID_TEMPLATE = 1;
    public static final int MOMENT_LIST_DEFAULT_TEMPLATE = 0;
    /**
     * Bundle keys written by newInstance and onSaveInstanceState and read in onCreate; renaming
     * one means changing all three places together.
     */
    public static final String MOMENT_MY_UID = "moment_uid";
    public static final String MOMENT_REQ_UID = "moment_req_uid";
    public static final String MOMENT_TEMPLATE = "moment_template";
    public static final String MOMENT_HIDE_TITLE = "moment_hide_title";
    public static final String MOMENT_REFRASH_MODE = "moment_refrash_mode";
    /**
     * Status codes for showShortVideoStatus; any other value leaves the banner text unchanged but
     * still shows it.
     */
    public static final int SHORT_VIDEO_STATUS_LOADING = 1;
    public static final int SHORT_VIDEO_STATUS_SUCCESS = 2;
    public static final int SHORT_VIDEO_STATUS_FAILURE = 3;
    /**
     * Banner display time in milliseconds, used as a postDelayed delay.
     */
    public static final int SHORT_VIDEO_STATUS_SHOW_DURATION = 3000;
    /**
     * Page size sent with each request and also the last-page threshold: with 20, a reply of 13
     * items sets mIsLastPage and stops endless loading.
     */
    public static int MOMENT_PAGE_SIZE = 20;

    /**
     * Longest gap in milliseconds between two title-bar taps that still counts as a double tap.
     */
    public static int TITLE_DOUBLE_CLICK_INTERNAL = 500;

    private PullToRefreshListView mDataListView;
    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * Current page, 1 for the first page. It is incremented before a next-page request, stepped
     * back when that request fails, and tested by the reply handlers to choose between replacing
     * and appending rows.
     */
    private int mPageNo;
    private MomentListAdapter mMomentListAdapter;
    private View mRootView;
    /**
     * Set by the reply handlers; while true, shouldLoadData refuses further next-page loads.
     */
    private boolean mIsLastPage = false;
    /**
     * Paging cursor taken from the last item of the latest successful reply; loadFirstPage resets
     * it to null and 0 so the next request starts from the newest moments.
     */
    private String lastMid = null;
    private long timeStamp = 0;
    /**
     * 区分列表展示类型
     */
    public int mTemplateId;
    /**
     * 请求用户ID
     */
    public long mReqUid;
    /**
     * 登录用户ID
     */
    public long mUid;
    public boolean mHideTitle;
    /**
     * Set by refreshToHhead and cleared whenever a list, publish or comment reply arrives.
     */
    private boolean mHasRequest = false;
    /**
     * When false, pull-to-refresh is disabled in onCreateView; it is kept in saved state.
     */
    private boolean canRefrash = true;
    /**
     * Footer shown below the rows only when the last page is reached and the list has data.
     */
    private View mFootView;
    /**
     * Set after a successful publish so the next default-list reply scrolls past the live entries;
     * every default-list reply clears it.
     */
    private boolean mIsPublished = false;
    private SimpleTitleBar mTitleBar;

    /**
     * Double-tap state shared with TitleOnTouchListener; firstClick of 0 means no pending first
     * tap.
     */
    private long firstClick = 0;
    private long lastClick = 0;
    private int count;
    private TitleOnTouchListener listener = new TitleOnTouchListener();

    private TextView mShortVideoStatusView;
    private int mShortVideoStatus;
    /**
     * Created lazily on first use and reused so removeCallbacks can cancel the pending hide.
     */
    private Runnable mShowStatusRunnable;
    private AlphaAnimation mHideShadeAnim;
    private AlphaAnimation mShowShadeAnim;


    /**
     * Live-entry count from the latest first page, lowered when a pushed live moment is deleted,
     * and reported by runnable_LivingCount_Statistic.
     */
    private int mLivingCount;
    private View mHeaderView;
    /**
     * Tracks whether mHeaderView is attached, so refreshHeaderView never adds or removes it twice.
     */
    private boolean mHeaderViewIsShown;

    /**
     * Counts per-user list requests; onDestroy reports it for other users' lists and then resets
     * it.
     */
    private int loadDataCounts;//动态拉取次数
    /**
     * Set through setTimeStamp; onGetReplayInfos acts only on replies whose ts equals this value.
     */
    private long mTimeStamp;

    /**
     * Called from onGetReplayInfos whenever a reply with the matching timestamp arrives, before
     * the result is checked.
     */
    private OnGetReplayInfoListener mOnGetReplayInfoListener;

    public void setOnGetReplayInfoListener(OnGetReplayInfoListener listener) {
        mOnGetReplayInfoListener = listener;
    }

    /**
     * Callback for the host, fired when a replay lookup this fragment is waiting for has answered.
     */
    public interface OnGetReplayInfoListener {
        void OnGetReplayInfoListener();
    }


    /**
     * Arguments take precedence: saved state is read only when no arguments were set. Missing keys
     * fall back to 0 for the ids, the default template, a visible title and refresh enabled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mUid = getArguments().getLong(MOMENT_MY_UID);
            mReqUid = getArguments().getLong(MOMENT_REQ_UID);
            mTemplateId = getArguments().getInt(MOMENT_TEMPLATE, MOMENT_LIST_DEFAULT_TEMPLATE);
            mHideTitle = getArguments().getBoolean(MOMENT_HIDE_TITLE, false);
            canRefrash = getArguments().getBoolean(MOMENT_REFRASH_MODE, true);
        } else if (savedInstanceState != null) {
            mUid = savedInstanceState.getLong(MOMENT_MY_UID);
            mReqUid = savedInstanceState.getLong(MOMENT_REQ_UID);
            mTemplateId = savedInstanceState.getInt(MOMENT_TEMPLATE, MOMENT_LIST_DEFAULT_TEMPLATE);
            mHideTitle = savedInstanceState.getBoolean(MOMENT_HIDE_TITLE, false);
            canRefrash = savedInstanceState.getBoolean(MOMENT_REFRASH_MODE, true);
        }

        // Reports a statistic event every time the fragment is created.
        CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0001");
    }

    /**
     * Leaves mReqUid at 0 and refresh enabled; suits the default feed, because per-user replies
     * are matched against mReqUid.
     */
    public static MomentListFragment newInstance(Long uid, int templateId) {
        MomentListFragment fragment = new MomentListFragment();
        Bundle args = new Bundle();
        args.putLong(MOMENT_MY_UID, uid);
        args.putInt(MOMENT_TEMPLATE, templateId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Same as the two-argument form, but can also hide the title bar.
     */
    public static MomentListFragment newInstance(Long uid, int templateId, boolean hideTitle) {
        MomentListFragment fragment = new MomentListFragment();
        Bundle args = new Bundle();
        args.putLong(MOMENT_MY_UID, uid);
        args.putInt(MOMENT_TEMPLATE, templateId);
        args.putBoolean(MOMENT_HIDE_TITLE, hideTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Supplies the requested user's id, which template 1 needs for both its request and the filter
     * on its replies.
     */
    public static MomentListFragment newInstance(Long uid, Long reqUid, int templateId, boolean hideTitle) {
        MomentListFragment fragment = new MomentListFragment();
        Bundle args = new Bundle();
        args.putLong(MOMENT_MY_UID, uid);
        args.putLong(MOMENT_REQ_UID, reqUid);
        args.putInt(MOMENT_TEMPLATE, templateId);
        args.putBoolean(MOMENT_HIDE_TITLE, hideTitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full form that can also disable pull-to-refresh through MOMENT_REFRASH_MODE.
     */
    public static MomentListFragment newInstance(Long uid, Long reqUid, int templateId, boolean hideTitle, boolean refrashMode) {
        MomentListFragment fragment = new MomentListFragment();
        Bundle args = new Bundle();
        args.putLong(MOMENT_MY_UID, uid);
        args.putLong(MOMENT_REQ_UID, reqUid);
        args.putInt(MOMENT_TEMPLATE, templateId);
        args.putBoolean(MOMENT_HIDE_TITLE, hideTitle);
        args.putBoolean(MOMENT_REFRASH_MODE, refrashMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(this, "onCreateView");

        // Footer is inflated with no parent so it can be attached later with addFooterView.
        mRootView = inflater.inflate(R.layout.fragment_moment_list, container, false);
        mFootView = inflater.inflate(R.layout.item_home_footer, null, false);
        mDataListView = (PullToRefreshListView) mRootView.findViewById(R.id.moment_detail_list);

        // PULL_FROM_START allows only the downward pull that reloads the first page; DISABLED
        // turns pulling off.
        if (canRefrash) {
            mDataListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mDataListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        // The endless listener drives next-page loading and uses the status container for its
        // loading state.
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mRootView.findViewById(R.id.anchor_gallery_main_status_container));
        mDataListView.setOnScrollListener(mEndlessListScrollListener);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                // Next pages load only when the network is available and the last page has not
                // been reached.
                return checkNetToast() && !mIsLastPage;
            }

            @Override
            public void onLoadData() {
                // Checks the network again, because it can drop between shouldLoadData and this
                // call.
                if (checkNetToast()) {
                    ComponentRegistry.getInstance().getStatistic(MomentNextPageLoadStatistic.class).startTiming();
                    mPageNo++;
                    // Posts the timeout so the footer spinner stops if no reply comes within 10
                    // seconds.
                    getHandler().postDelayed(checkRequestTimeoutTask, 10000);
                    requestData(mTemplateId);
                } else {
                    // Offline: ends the load state at once so the loader is not left spinning.
                    mEndlessListScrollListener.onLoadComplete();
                    mDataListView.onRefreshComplete();
                }
            }
        });

        // Pulling down always restarts from the first page with a fresh cursor.
        mDataListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage(false, getView());
            }
        });
        // Replaces the listener set just above with a PauseOnScrollListener that wraps the endless
        // listener, so scroll events still reach the endless logic.
        mDataListView.setOnScrollListener(new PauseOnScrollListener(false, true, mEndlessListScrollListener));
        // Login prompt header for logged-out users of the default feed; refreshHeaderView attaches
        // or detaches it.
        mHeaderView = View.inflate(getContext(), R.layout.fragment_moment_list_header, null);

        mHeaderView.findViewById(R.id.moment_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toLogin(getContext(), true, false);
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0012");
            }
        });

        // Runs before setAdapter below, which older Android ListView versions require before a
        // header can be added.
        refreshHeaderView();


        initTitleBar();

        mDataListView.setOnItemClickListener(this);


        // The adapter gets this fragment, which lets it call back into setTimeStamp and
        // setClickedMomentInfo.
        mMomentListAdapter = new MomentListAdapter(getActivity(), this);
        mDataListView.setAdapter(mMomentListAdapter);

        mShortVideoStatusView = (TextView) mRootView.findViewById(R.id.short_video_status);

        return mRootView;
    }


    /**
     * 短视频状态通知，仅记录日志
     */
    @CoreEvent(coreClientClass = ICameraClient.class)
    public void onVideoStatusNotify(String videoId, long resId, int status) {
        Logger.info(this, "jdoe-onVideoStatusNotify videoId=" + videoId + ",resId=" + resId + ",status=" + status);
    }


    /**
     * Sets the banner text for the status, reloads the first page on success, and hides the banner
     * 3000 ms later. Removing the pending hide before posting again restarts the timer: statuses
     * at 0 ms and 2000 ms keep the banner until 5000 ms.
     */
    private void showShortVideoStatus(int status) {

        switch (status) {
            case SHORT_VIDEO_STATUS_LOADING:
                mShortVideoStatusView.setText(R.string.moment_short_video_uploading);
                break;
            case SHORT_VIDEO_STATUS_SUCCESS:
                mShortVideoStatusView.setText(R.string.moment_short_video_success);
                loadFirstPage(false, getView());
                break;
            case SHORT_VIDEO_STATUS_FAILURE:
                mShortVideoStatusView.setText(R.string.moment_short_video_failure);
                break;
        }
        mShortVideoStatusView.setVisibility(View.VISIBLE);
        if (mShowStatusRunnable == null) {
            mShowStatusRunnable = new Runnable() {
                @Override
                public void run() {
                    // The view may be gone by the time the delayed hide runs.
                    if (mShortVideoStatusView != null) {
                        mShortVideoStatusView.setVisibility(View.GONE);
                    }
                }
            };
        }
        getHandler().removeCallbacks(mShowStatusRunnable);
        getHandler().postDelayed(mShowStatusRunnable, SHORT_VIDEO_STATUS_SHOW_DURATION);

    }

    /**
     * Logged in: removes the login header if shown. Logged out: adds it only for the default
     * template with the network up. A logged-out user on a per-user list never sees it.
     */
    private void refreshHeaderView() {
        Logger.debug(this, "jdoe refreshHeaderView isLogined()" + isLogined());
        if (isLogined()) {
            if (mHeaderViewIsShown) {
                mHeaderViewIsShown = false;
                mDataListView.getRefreshableView().removeHeaderView(mHeaderView);
            }
        } else {
            if (isNetworkAvailable() && mTemplateId == MOMENT_LIST_DEFAULT_TEMPLATE && !mHeaderViewIsShown) {
                mHeaderViewIsShown = true;
                mDataListView.getRefreshableView().addHeaderView(mHeaderView);
            }
        }
    }

    /**
     * 下拉刷新
     */
    public void refreshToHhead() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataListView.getRefreshableView().setSelection(0);
            }
        }, 10);
        mHasRequest = true;
        mDataListView.setRefreshing(true);
    }

    @Override
    public void refreshToHead() {
        // Returns without effect before onCreateView has built the list.
        if (mDataListView != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDataListView.getRefreshableView().setSelection(0);
                }
            }, 10);
            loadFirstPage(false, getView());
        }
    }

    /**
     * 登录成功
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {

    }

    /**
     * 切换账号
     *
     * @param oldUid
     * @param newUid
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginAccountChanged(final long oldUid, final long newUid) {
        Logger.info(this, "onLoginAccountChanged oldUid = " + oldUid, ", newUid = " + newUid);

        // Same-uid notices are ignored. The 100 ms delay lets the new login settle before
        // requestData reads LoginUtil.getUid().
        if (oldUid != newUid) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFirstPage(false, getView());
                }
            }, 100);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {

    }


    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] kData, int nk) {

    }

    /**
     * 登录态改变
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginStateChange(LoginStateType type) {
        // Waits 800 ms before re-checking login state for the header, so the header follows the
        // settled state.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshHeaderView();
            }
        }, 800);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sends the first request directly with a null cursor instead of through loadFirstPage, so
        // no timeout task is posted for it. The logined flag is taken from the argument uid here,
        // while requestData later uses the live login uid.
        mPageNo = 1;
        ComponentRegistry.getInstance().getStatistic(MomentListLoadStatistic.class).startTiming();

        requestMomentList(mTemplateId, null, 0, MOMENT_PAGE_SIZE, mUid == 0 ? 0 : 1);

        showLoading(getView(), 0, 0);
    }


    /**
     * Resets paging to page 1 and clears the cursor, then requests again. Only first=true shows
     * the loading view; every shown caller passes false.
     */
    private void loadFirstPage(boolean first, View rootView) {
        mPageNo = 1;
        lastMid = null;
        timeStamp = 0;
        if (first) {
            showLoading(rootView, 0, 0);
        }

        if (mDataListView != null
                && mDataListView.getRefreshableView() != null
                && mFootView != null) {
            mDataListView.getRefreshableView().removeFooterView(mFootView);
        }

        // Handler.removeCallbacks drops every pending copy of this runnable, so the next
        // first-page reply cancels all timeouts queued earlier.
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);

        requestData(mTemplateId);
    }

    /**
     * Delegate and view handed to the header view-pager so it can tell whether the inner list can
     * scroll.
     */
    private DefaultViewDelegate mViewDelegate = new DefaultViewDelegate();

    @Override
    public ScrollableViewDelegate<AbsListView> getViewDelegate() {
        return mViewDelegate;
    }

    @Override
    public AbsListView getDelegateView() {
        return mDataListView.getRefreshableView();
    }

    /**
     * Called by the adapter; the stored value pairs a later onGetReplayInfos reply with the tap
     * that requested it.
     */
    @Override
    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    @Override
    public void setClickedMomentInfo(MomentInfo info) {
        mClickMomentInfo = info;
    }

    /**
     * @return is sliding to the top, ListView is now scrolled to top
     */
    @Override
    public boolean isSlidingTop() {
        // Reports false before the view exists. Otherwise true when the first visible position is
        // 0, which counts pull-to-refresh header views.
        if (mDataListView != null) {
            Logger.debug(this, "mDataListView.getRefreshableView().getFirstVisiblePosition() = " + mDataListView.getRefreshableView().getFirstVisiblePosition());
            return mDataListView.getRefreshableView().getFirstVisiblePosition() == 0;
        }
        return false;
    }


    /**
     * Kept as a field so onPublishMomentResult can de-duplicate pending reloads and onDestroyView
     * can cancel them.
     */
    Runnable loadData = new Runnable() {
        @Override
        public void run() {
            loadFirstPage(false, getView());
        }
    };

    /**
     * The publish button is attached to the title bar only for the default template, but its click
     * handler is always set. A click needs network; a logged-out user goes to login tagged
     * MOMENT_LIST_FRAGMENT_LOGIN, and a logged-in user goes straight to publishing.
     */
    private void initMenu() {

        View menuItemView = getActivity().getLayoutInflater().inflate(R.layout.layout_moment_title_right, null);
        if (mTemplateId != MOMENT_LIST_BY_UID_TEMPLATE) {
            mTitleBar.setRightView(menuItemView);
        }

        menuItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0017");
                if (checkNetToast()) {
                    if (!LoginUtil.isLogined()) {
                        NavigationUtils.toLoginFrom(getContext(), MOMENT_LIST_FRAGMENT_LOGIN);
                    } else {
                        CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0018");
                        NavigationUtils.toPublishMomentActivity(getContext());
                    }
                }
            }
        });
    }

    public void onLoginSucceedFrom(long uid, String tag) {
        Logger.info(this, "onLoginSucceedFrom tag=" + tag);
        if (tag != null && tag.length() > 0) {
            if (MOMENT_LIST_FRAGMENT_LOGIN.equals(tag)) {
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0018");
                NavigationUtils.toPublishMomentActivity(getContext());
            }
        }
    }

    /**
     * Sets the search button first and then initMenu. For template 1, the left button is replaced
     * by a back button that finishes the activity. A hidden title skips the title text, the
     * double-tap listener and the back button.
     */
    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) mRootView.findViewById(R.id.title_bar);
        mTitleBar.setLeftImageButton(R.drawable.bg_living_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toSearchActivity(getContext(), 1);
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50301", "0002");
            }
        });
        initMenu();
        if (mHideTitle) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            // Picks "my moments" or "their moments" by comparing mReqUid with the logged-in uid;
            // the default feed uses its string resource.
            if (mReqUid == LoginUtil.getUid() && mTemplateId == MOMENT_LIST_BY_UID_TEMPLATE) {
                mTitleBar.setTitlte("我的动态");
            } else if (mReqUid != LoginUtil.getUid() && mTemplateId == MOMENT_LIST_BY_UID_TEMPLATE) {
                mTitleBar.setTitlte("TA的动态");
            } else {
                mTitleBar.setTitleText(getString(R.string.moment_list_name), getResources().getColor(R.color.common_color_14), 16);
            }
            mTitleBar.setOnTouchListener(listener);

            if (mTemplateId == MOMENT_LIST_BY_UID_TEMPLATE) {
                mTitleBar.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
        }
    }


    public int getTemplateId() {

        return mTemplateId;
    }


    /**
     * The parameter shadows the field. mUid is refreshed from the current login on every call, and
     * a uid of 0 sends logined=0.
     */
    public void requestData(int mTemplateId) {
        mUid = LoginUtil.getUid();
        requestMomentList(mTemplateId, lastMid, timeStamp, MOMENT_PAGE_SIZE, mUid == 0 ? 0 : 1);
    }


    /**
     * Dispatches by template. The default feed sends the first-load preference (default 1), while
     * the per-user list sends mReqUid and bumps loadDataCounts. Any other template value sends
     * nothing.
     */
    public void requestMomentList(final int templateId, final String lastMid,
                                  final long timeStamp, final int size, final int logined) {
        Logger.info(this, "moment--requestMomentList templateId = " + templateId + " lastMid = " + lastMid + " lastTimeStamp = " + timeStamp + " size = " + size + " logined = " + logined);
        switch (templateId) {
            case MOMENT_LIST_DEFAULT_TEMPLATE: {
                CoreManager.getCore(MomentCore.class).QueryMomentsListReq(lastMid, timeStamp, size, logined, PreferenceHelper.getInstance().getInt(PERFES_FIRST_LOGIN, 1));
                break;
            }
            case MOMENT_LIST_BY_UID_TEMPLATE: {
                ++loadDataCounts;
                CoreManager.getCore(MomentCore.class).QueryMyMomentsListReq(mReqUid, lastMid, timeStamp, size);
                break;
            }
        }
    }


    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onSelectTab(int index) {
        Logger.info(this, "onSelectTab index = " + index);
    }


    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onPublishMomentResult(long result, String mid, String msg) {
        Logger.debug(this, "mid is " + mid);
        mHasRequest = false;
        if (result == 0) {
            mIsPublished = true;
            getHandler().removeCallbacks(loadData);
            getHandler().postDelayed(loadData, 500);
        }
    }

    /**
     * 动态消息通知
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onMomentNotify(long result) {
        Logger.info(this, "onMomentNotify result=" + result);
        // Reloads only while the user is on the first page, so a notice does not throw away pages
        // already appended below.
        if (result == 0) {
            if (mPageNo == 1) {
                //获取最新数据
                loadFirstPage(false, getView());
            }
        }
    }

    /**
     * 评论通知，成功时刷新被点击动态的评论数据
     *
     * @param result
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onCommentNotify(int result, String msg) {
        mHasRequest = false;
        Logger.debug(this, "result is " + result);
        if (result == 0) {
            // The row to refresh is the click position stored in MomentCore, not a value carried
            // by this event.
            mMomentListAdapter.refreshCommentData(CoreManager.getCore(MomentCore.class).getListClickPos());
        }
    }

    /**
     * Only logs each moment and the text of messages whose type is "txt", which are cast to
     * TxtMsg; nothing is displayed.
     */
    protected void showMomentInfo(List<MomentInfo> momentInfo) {
        for (MomentInfo info : momentInfo) {
            if (info != null) {
                Logger.debug(this, "info = " + info);
                if (!BlankUtil.isBlank(info.MsgList)) {
                    for (Msg item : info.MsgList) {
                        if ("txt".equals(item.getType())) {
                            Logger.debug(this, "txt = " + ((TxtMsg) item).txt);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs 10 s after a request that got no first-page reply: stops both spinners and shows the
     * empty view if there are no rows.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            mEndlessListScrollListener.onLoadComplete();
            mDataListView.onRefreshComplete();
            if (mMomentListAdapter == null || mMomentListAdapter.getCount() == 0) {
                showNoData();
            }
        }
    };


    @Override
    public View.OnClickListener getLoadListener() {
        // Retry handler for the status view: shows loading and restarts from the first page.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadFirstPage(false, getView());
            }
        };
    }


    /**
     * Reply for the default feed. The template guard comes first because both templates receive
     * this event.
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onQueryMomentsListRsp(long result, List<MomentInfo> momentInfo, int livingCount) {
        mHasRequest = false;
        Logger.debug(this, "onQueryMomentsListRsp asmith -- result is " + result + " mTemplateId = " + mTemplateId);

        // Clears the publish flag even when ignoring the reply, so a later reply does not scroll
        // by mistake.
        if (mTemplateId != MOMENT_LIST_DEFAULT_TEMPLATE) {
            mIsPublished = false;
            return;
        }

        mEndlessListScrollListener.onLoadComplete();

        mDataListView.onRefreshComplete();
        // Only a first-page reply sets the live-entry count the adapter uses to place live rows.
        if (mPageNo == 1) {
            mMomentListAdapter.setLivingNum(livingCount);
        }
        hideStatus();

        if (result == 0) {

            PreferenceHelper.getInstance().putInt(PERFES_FIRST_LOGIN, 0);

            // An empty or null list keeps the old cursor.
            if (momentInfo != null && momentInfo.size() > 0) {
                lastMid = momentInfo.get(momentInfo.size() - 1).mid;
                timeStamp = momentInfo.get(momentInfo.size() - 1).timeStamp;
            }
            // Null or short replies mark the end: 20 items keep paging, 19 or null stop it.
            if ((momentInfo != null && momentInfo.size() < MOMENT_PAGE_SIZE) || momentInfo == null) {
                mIsLastPage = true;
            } else {
                mIsLastPage = false;
            }

            // First page: cancels the timeout and replaces all rows. An empty reply leaves
            // existing rows and shows the empty view only if nothing is listed.
            if (mPageNo == 1) {
                getHandler().removeCallbacks(checkRequestTimeoutTask);
                if (CollectionUtils.isEmpty(momentInfo)) {
                    if (mMomentListAdapter.getCount() == 0) {
                        showNoData();
                    }
                } else {
                    mMomentListAdapter.setData(momentInfo);

                    // Scrolls to the top after 10 ms, once the new data has been laid out.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDataListView.getRefreshableView().setSelection(0);
                        }
                    }, 10);

                    // Records the newest moment's timestamp in MomentCore; the list is taken to
                    // start with the newest item.
                    CoreManager.getCore(MomentCore.class).setLastUpdateTimeStamp(momentInfo.get(0).timeStamp);
                }
                if (mTemplateId == MOMENT_LIST_DEFAULT_TEMPLATE) {
                    mLivingCount = livingCount;
                    Logger.info(this, "living count=" + livingCount);
                    // Reports the live count 2 s after the latest first page; removing the pending
                    // report first means several quick reloads report once.
                    getHandler().removeCallbacks(runnable_LivingCount_Statistic);
                    getHandler().postDelayed(runnable_LivingCount_Statistic, 2000);
                }
            } else {
                // Later pages are appended; a null or empty list is passed on to addData as is.
                mMomentListAdapter.addData(momentInfo);
            }
            // After a publish, live entries sit at the top, so it scrolls to the first moment
            // after them. For example, livingCount 2 with one header view gives position 3. This
            // is skipped when every returned item is live.
            if (mIsPublished && momentInfo != null && livingCount < momentInfo.size()) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!CollectionUtils.isEmpty(momentInfo)) {
                            // 直播条目排在前面，滚动到直播之后的第一条动态
                            mDataListView.getRefreshableView().smoothScrollToPositionFromTop(livingCount + mDataListView.getRefreshableView().getHeaderViewsCount(), 0);
                        }
                    }
                }, 10);
            }
            mIsPublished = false;
        } else {
            mIsPublished = false;
            if (mPageNo == 1) {
                getHandler().removeCallbacks(checkRequestTimeoutTask);
                // First-page failure with rows already shown keeps them and only checks the
                // network with a toast. With no rows, it shows the empty view when online or a
                // network error when offline.
                if (mMomentListAdapter != null && mMomentListAdapter.getCount() > 0) {
                    //需要结合场景判断
                    checkNetToast();
                } else {
                    if (isNetworkAvailable()) {
                        if (mMomentListAdapter.getCount() == 0) {
                            showNoData();
                        }
                    } else {
                        showNetworkErr();
                    }
                }
            } else {
                // Next-page failure: steps mPageNo back so the next scroll retries. The cursor
                // still points past the last good page, because only success moves it.
                if (mMomentListAdapter.getCount() == 0) {
                    showReload();
                }
                mPageNo--;
            }
        }

        // Removing before adding keeps at most one footer when several last-page replies arrive.
        // In every other case the footer is removed.
        if (mIsLastPage && mFootView != null && mDataListView != null && mDataListView.getRefreshableView() != null && mMomentListAdapter != null && mMomentListAdapter.getCount() > 0) {
            mDataListView.getRefreshableView().removeFooterView(mFootView);
            mDataListView.getRefreshableView().addFooterView(mFootView, null, false);
        } else {
            mDataListView.getRefreshableView().removeFooterView(mFootView);
        }


        // Ends both load timings; the next-page timer is started only in onLoadData.
        ComponentRegistry.getInstance().getStatistic(MomentListLoadStatistic.class).finishTiming();
        ComponentRegistry.getInstance().getStatistic(MomentNextPageLoadStatistic.class).finishTiming();

        // Reports which page number this reply settled on.
        Property property = new Property();
        property.putString("key1", String.valueOf(mPageNo));
        CoreManager.getCore(StatisticCore.class).reportEventWithProperty(LoginUtil.getUid(), "50501", "0020", property);
        Logger.debug(this, "key1 = mPageNo is " + mPageNo);

    }


    /**
     * Reply for a user's list. The log runs before the template guard, and replies for other users
     * are dropped after the guard.
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onQueryMyMomentsListRsp(long result, long requid, List<MomentInfo> momentInfo) {
        Logger.info(this, "QueryMyMomentsListRsp--isResumed() = " + isResumed() + " reqUid != mReqUid " + (requid != mReqUid) + " mTemplateId = " + mTemplateId);

        if (mTemplateId != MOMENT_LIST_BY_UID_TEMPLATE) {
            return;
        }

        mHasRequest = false;

        /**
         * 过滤请求用户数据
         */
        if (requid != mReqUid) {
            return;
        }

        // The steps follow onQueryMomentsListRsp with no live count and no scrolling. The empty
        // text is "mine" or "theirs" by comparing requid with the logged-in uid.
        mEndlessListScrollListener.onLoadComplete();

        mDataListView.onRefreshComplete();
        hideStatus();
        if (result == 0) {
            PreferenceHelper.getInstance().putInt(PERFES_FIRST_LOGIN, 0);

            if (momentInfo != null && momentInfo.size() > 0) {
                lastMid = momentInfo.get(momentInfo.size() - 1).mid;
                timeStamp = momentInfo.get(momentInfo.size() - 1).timeStamp;
            }
            if ((momentInfo != null && momentInfo.size() < MOMENT_PAGE_SIZE) || momentInfo == null) {
                mIsLastPage = true;
            } else {
                mIsLastPage = false;
            }

            if (mPageNo == 1) {
                getHandler().removeCallbacks(checkRequestTimeoutTask);
                if (CollectionUtils.isEmpty(momentInfo)) {
                    if (mMomentListAdapter.getCount() == 0) {
                        int textRes = R.string.his_no_moment_yet;
                        if (requid == LoginUtil.getUid()) {
                            textRes = R.string.my_no_moment_yet;
                        }
                        showNoData(R.drawable.icon_neirongkong, textRes);
                    }
                } else {
                    mMomentListAdapter.setData(momentInfo);
                }
            } else {
                mMomentListAdapter.addData(momentInfo);
            }

        } else {
            if (mPageNo == 1) {
                getHandler().removeCallbacks(checkRequestTimeoutTask);
                if (mMomentListAdapter != null && mMomentListAdapter.getCount() > 0) {
                    //需要结合场景判断
                    checkNetToast();
                } else {
                    if (isNetworkAvailable()) {
                        if (mMomentListAdapter.getCount() == 0) {
                            int textRes = R.string.his_no_moment_yet;
                            if (requid == LoginUtil.getUid()) {
                                textRes = R.string.my_no_moment_yet;
                            }
                            showNoData(R.drawable.icon_neirongkong, textRes);
                        }
                    } else {
                        showNetworkErr();
                    }
                }
            } else {
                // Next-page failure steps the page back only while it is above 0, then shows the
                // network toast.
                if (mPageNo > 0)
                    mPageNo--;
                checkNetToast();
            }
        }

        // Attaches the footer once the last page is reached with rows shown; this handler only
        // adds it.
        if (mIsLastPage && mFootView != null && mDataListView != null && mDataListView.getRefreshableView() != null && mMomentListAdapter != null && mMomentListAdapter.getCount() > 0) {
            mDataListView.getRefreshableView().removeFooterView(mFootView);
            mDataListView.getRefreshableView().addFooterView(mFootView, null, false);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * Saves the same five keys that onCreate restores when no arguments are present.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(MOMENT_MY_UID, mUid);
        outState.putLong(MOMENT_REQ_UID, mReqUid);
        outState.putInt(MOMENT_TEMPLATE, mTemplateId);
        outState.putBoolean(MOMENT_HIDE_TITLE, mHideTitle);
        outState.putBoolean(MOMENT_REFRASH_MODE, canRefrash);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(this, "onResume");
        // Redraws existing rows on resume so changes made while away, such as likes, show up.
        if (mMomentListAdapter != null && mMomentListAdapter.getCount() > 0) {
            mMomentListAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.info(this, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(this, "onStop");
    }


    @Override
    public void onDestroyView() {
        Logger.info(this, "onDestroyView");
        // Cancels a pending publish reload so it cannot run after the view is destroyed.
        getHandler().removeCallbacks(loadData);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(this, "onDestroy");
        // Reports how many requests were made, and only for another user's list; the count is then
        // cleared.
        if (mReqUid != LoginUtil.getUid() && mTemplateId == MOMENT_LIST_BY_UID_TEMPLATE) {
            Logger.debug(this, "loadDataCounts:" + loadDataCounts);
            Property property = new Property();
            property.putString("key1", "" + loadDataCounts);
            CoreManager.getCore(StatisticCore.class).reportEventWithProperty(LoginUtil.getUid(), "52502", "0002", property);
            loadDataCounts = 0;
        }
    }

    /**
     * 本地消息触发服务器点赞--点赞结果通知
     *
     * @param result
     * @param mid
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onAddLikeMomentRsp(long result, String mid) {
        Logger.debug(this, "onAddLikeMomentRsp " + result);
    }

    /**
     * 本地点赞点赞通知
     *
     * @param mid
     * @param isLike
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onLikeStatusChanged(String mid, boolean isLike) {
        Logger.debug(this, "onLikeStatusChanged " + mid + " " + isLike);
        if (mMomentListAdapter != null) {
            for (int i = 0; i < mMomentListAdapter.getCount(); ++i) {
                MomentInfo info = (MomentInfo) mMomentListAdapter.getItem(i);
                if (info.mid.equals(mid)) {
                    info.isMyLove = isLike;
                    if (isLike) {
                        ++info.loveNum;
                    } else {
                        --info.loveNum;
                    }
                    mMomentListAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    private MomentInfo mClickMomentInfo;

    /**
     * 移动直播回放
     */
    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onGetReplayInfos(int result, String playUrl, String imgUrl, int videoStatus, long ts) {

        // Replies with another ts belong to a different tap and are ignored. The listener fires
        // for any matching reply, success or not.
        if (ts == mTimeStamp) {
            if (mOnGetReplayInfoListener != null) {
                mOnGetReplayInfoListener.OnGetReplayInfoListener();
            }

            if (result != 0) {
                Toast.makeText(getContext(), "回放视频已经删除", Toast.LENGTH_SHORT).show();

            } else {

                Logger.info(this, "onGetReplayInfos result=" + result + " playUrl=" + playUrl + " imgUrl=" + imgUrl
                        + " isLiving=" + videoStatus + " timeStamp" + ts + "mTimestamp" + mTimeStamp);

                if (!isHidden()) {
                    // videoStatus 1 opens the live moment's action from MomentCore. Value 0 opens
                    // a replay, other values show an error toast, and nothing opens while the
                    // fragment is hidden.
                    if (videoStatus == 1) {

                        NavigationUtils.navTo((Activity) getContext(), CoreManager.getCore(MomentCore.class).getLiveMomentMsg().action);

                    } else if (videoStatus == 0) {//回放视频


                        // The replay source depends on the template: feed or user list.
                        int from;
                        if (mTemplateId == MOMENT_LIST_DEFAULT_TEMPLATE) {
                            from = MobileLiveConstants.REPLAY_FROM_MOMENT_LIST;

                        } else {
                            from = MobileLiveConstants.REPLAY_FROM_USER_MOMENT;
                        }
                        // A moment that quotes another, still present one opens the replay under
                        // the quoted author's uid; otherwise it uses the moment's own uid.
                        // mClickMomentInfo must have been set by setClickedMomentInfo before this
                        // reply.
                        if (mClickMomentInfo.referIsDelete == 0 && !BlankUtil.isBlank(mClickMomentInfo.referMsgList)  && mClickMomentInfo.referMsgList.size()>0) {
                            if (CoreManager.getCore(MobileLiveCore.class) != null) {
                                NavigationUtils.toMobileLiveReplayWithTitle(getContext(),
                                        CoreManager.getCore(MomentCore.class).getLiveMomentMsg().pid, mClickMomentInfo.referUid, playUrl, imgUrl, "", from);

                            }

                        } else {
                            if (CoreManager.getCore(MobileLiveCore.class) != null) {
                                NavigationUtils.toMobileLiveReplayWithTitle(getContext(),
                                        CoreManager.getCore(MomentCore.class).getLiveMomentMsg().pid, mClickMomentInfo.uid, playUrl, imgUrl, "", from);

                            }
                        }

                    } else {
                        Toast.makeText(getContext(), "回放视频异常暂时无法观看", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    /**
     * 删除动态
     *
     * @param mid
     */
    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onDeleteMoment(String mid) {
        Logger.debug(this, "onDeleteMoment " + mid);
        // Removes only the first row whose mid matches; an unknown mid changes nothing.
        if (mMomentListAdapter != null) {
            for (int i = 0; i < mMomentListAdapter.getCount(); ++i) {
                MomentInfo info = (MomentInfo) mMomentListAdapter.getItem(i);

                if (info.mid.equals(mid)) {
                    mMomentListAdapter.deleteData(i);
                    return;
                }
            }
        }

    }


    @CoreEvent(coreClientClass = IMomentClient.class)
    public void onDeletePushMoment(String mid) {
        Logger.debug(this, "onDeleteMoment " + mid);
        if (mMomentListAdapter != null) {
            for (int i = 0; i < mMomentListAdapter.getCount(); ++i) {
                MomentInfo info = (MomentInfo) mMomentListAdapter.getItem(i);
                if (info.MsgList != null && info.MsgList.size() > 0) {
                    Iterator<Msg> iterator = info.MsgList.iterator();
                    while (iterator.hasNext()) {
                        Msg item = iterator.next();
                        if (item.getType().equals("living") && info.mid.equals(mid)) {
                            --mLivingCount;
                            mMomentListAdapter.setLivingNum(mLivingCount);
                            mMomentListAdapter.deleteData(i);
                            return;
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads mLivingCount when it runs, so it reports the value at that time, not at posting time.
     */
    final Runnable runnable_LivingCount_Statistic = new Runnable() {
        @Override
        public void run() {
            Property property = new Property();
            property.putString("key1", String.valueOf(mLivingCount));
            CoreManager.getCore(StatisticCore.class).reportEventWithProperty(LoginUtil.getUid(), "50501", "0016", property);
        }
    };

    @CoreEvent(coreClientClass = ICameraClient.class)
    public void onPTinyVideoDeleteReq(int result, long vId) {
        Logger.debug(this, "onDeleonPTinyVideoDeleteReqteMoment " + result + "  " + vId);
        if (result == 0) {
            loadFirstPage(false, getView());
        }
    }


    /**
     * Tap detector for the title bar. Taps at 0 and 300 ms count as a double tap and scroll to the
     * top. A second tap at 700 ms is over the 500 ms limit, so the count resets and it becomes a
     * new first tap. Returning false never consumes the touch.
     */
    private class TitleOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (firstClick != 0 && System.currentTimeMillis() - firstClick > TITLE_DOUBLE_CLICK_INTERNAL) {//点击太慢则放弃第一次点击
                    count = 0;
                }

                ++count;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                } else if (count == 2) {
                    lastClick = System.currentTimeMillis();

                    //两次点击间隔小于阈值，视为双击，回到列表顶部
                    if (lastClick - firstClick < TITLE_DOUBLE_CLICK_INTERNAL && mDataListView != null) {
                        // The 10 ms delay lets any pending layout finish before jumping to the
                        // top.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDataListView.getRefreshableView().setSelection(0);
                            }
                        }, 10);

                    }
                    // Resets after every second tap, so a third tap starts a new pair.
                    count = 0;
                    firstClick = 0;
                    lastClick = 0;
                }
            }

            return false;
        }
    }
}
