/*
 * Shows the detail screen for one moment. It is a pull-to-refresh list whose two header rows hold
 * the moment body and a relay/comment/like tab strip, plus like, relay and comment buttons. The
 * moment comes either from a serialized argument or from a network query by id that onCreate
 * starts; in the second case the view is built only when onQueryMomentRsp delivers the moment. Two
 * tab fragments, one inside the list header and one in an overlay shown after scrolling, copy each
 * other's selected position, and that position is the request flag for list pages. The paging
 * cursor is reset on pull-down and advanced by each list response whose request context and flag
 * match.
 */
package com.yy.mobile.ui.moment.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.statistic.ComponentRegistry;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.moment.detail.fragment.MomentDetailTabFragment;
import com.yy.mobile.ui.moment.detail.fragment.MomentDetailTabPositionChangeListener;
import com.yy.mobile.ui.moment.momentList.MomentBodyFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.EntError;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.statistic.MomentDetailLoadStatistic;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

/**
 * 动态详情
 */

public class MomentDetailFragment extends BaseFragment {

    public static final String TAG = "MomentDetailFragment";

    /**
     * Holds the most recently created instance. Both factories overwrite it and onDestroy sets it
     * to null, so getInstance returns null once the fragment is destroyed.
     */
    private static MomentDetailFragment mInstance;
    /**
     * Tab strip hosted in the second list header row.
     */
    private MomentDetailTabFragment mMomentDetailTabFragment;
    /**
     * Copy of the tab strip placed in the fl_moment_detail_fragment_tab overlay. Each tab
     * fragment's listener pushes the new position into the other one, so the two never disagree.
     */
    private MomentDetailTabFragment mMomentDetailTabFullScreenFragment;

    private View mRootView;

    // 从参数中获取，或按动态id在网络查询
    private MomentInfo mMomentDetailInfo;

    private PullToRefreshListView mPullToRefreshListView;
    private MomentDetailAdapter mMomentDetailAdapter;

    /**
     * Set to true only on pull-down and handed to MomentCore. Tab changes and onDestroyView pass
     * false directly instead of reading this field.
     */
    private boolean shouldClear = false;

    //动态详情下tab状态
    private int mCurrentPosition = 1;
    private SimpleTitleBar mSimpleTitleBar;
    private OnLoadTabDataListener mLoadTabDataListener;
    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * Context string returned by the last QueryMomentDetailList call. onQueryMomentDetailListRsp
     * drops any response carrying a different context, so only the newest request can change the
     * cursor.
     */
    private String mMomentDetailListRequestContext;

    /**
     * Paging cursor: the timestamp and id of the last item of the previous page. A value of 0 with
     * "0" means the first page, and pull-down restores these values.
     */
    private long mLastTimeStamp = 0;
    private String mLastID = "0";
    private ImageView mMomentLikeImg;

    /**
     * Tab indices. The initial mCurrentPosition of 1 equals MOMENT_DETAIL_COMMENT_TAB.
     */
    public static final int MOMENT_DETAIL_RELAY_TAB = 0;
    public static final int MOMENT_DETAIL_COMMENT_TAB = 1;
    public static final int MOMENT_DETAIL_LIKE_TAB = 2;

    /**
     * Page size for list requests. A successful response with fewer items than this marks the last
     * page.
     */
    private static final int pageSize = 20;

    /**
     * Uses the caller's bundle as is. onCreate looks for a serialized MomentInfo under
     * bundle_data_moment_info first, then for moment_id.
     */
    public static MomentDetailFragment newInstance(Bundle bundle) {
        mInstance = new MomentDetailFragment();
        mInstance.setArguments(bundle);
        return mInstance;
    }

    /**
     * Sets only moment_id, so onCreate takes the network-query route.
     */
    public static MomentDetailFragment newInstance(String momentId) {
        mInstance = new MomentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moment_id", momentId);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    public static MomentDetailFragment getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A serialized moment wins over an id. If neither key is present, nothing is requested,
        // mMomentDetailInfo stays null and only the title bar is built.
        if (getArguments().getSerializable("bundle_data_moment_info") != null) {
            mMomentDetailInfo = (MomentInfo) getArguments().getSerializable("bundle_data_moment_info");
        }else if (getArguments().getString("moment_id") != null) {
            // The progress dialog and the load timing started here are both closed in
            // onQueryMomentRsp.
            getDialogManager().showProgressDialog(getContext(), "正在加载");
            /* 动态详情加载统计 */
            ComponentRegistry.getInstance().getStatistic(MomentDetailLoadStatistic.class).startTiming();
            CoreManager.getCore(MomentCore.class).QueryMomentReq(getArguments().getString("moment_id"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_moment_detail, container, false);

        initTitleView();
        // When the moment still has to be fetched, building the list and buttons is left to
        // onQueryMomentRsp.
        if (mMomentDetailInfo != null) {
            initView();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;
    }

    /**
     * Sets up the title bar. Its back button finishes the host activity only while
     * checkActivityValid passes.
     */
    private void initTitleView() {
        mSimpleTitleBar = (SimpleTitleBar) mRootView.findViewById(R.id.title_moment_detail);
        mSimpleTitleBar.setTitle("动态详情", getResources().getColor(R.color.common_color_23), 16);
        mSimpleTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkActivityValid()) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Keeps the returned context so the matching response can be recognised. The flag passed in is
     * the tab position.
     */
    public void requestMomentList(String momentId, String lastId, long lastTimeStamp, int momentListRequestPageSize, int momentListRequestFlag) {
        mMomentDetailListRequestContext = CoreManager.getCore(MomentCore.class).QueryMomentDetailList(momentId, lastId, lastTimeStamp, momentListRequestPageSize, momentListRequestFlag);
    }

    /**
     * Builds the whole detail UI and needs both mRootView and mMomentDetailInfo to be set. It is
     * called from onCreateView, or from onQueryMomentRsp once the first moment arrives.
     */
    private void initView() {

        mRootView.findViewById(R.id.iv_moment_detail_send_other_moment).setOnClickListener(needToLoginClickListener);
        mRootView.findViewById(R.id.tv_moment_detail_comment).setOnClickListener(needToLoginClickListener);

        mMomentLikeImg = (ImageView) mRootView.findViewById(R.id.iv_moment_detail_like);
        // The like icon starts in the state given by the moment's isMyLove flag.
        if (!mMomentDetailInfo.isMyLove) {
            mMomentLikeImg.setImageResource(R.drawable.input_btn_like_off_selector);
        } else {
            mMomentLikeImg.setImageResource(R.drawable.photo_like_press);
        }

        mMomentLikeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking acts only while the moment is not yet liked; there is no unlike path
                // here. The flag and icon change at once, other clients are told, and then the
                // request goes out. A successful onAddLikeMomentRsp re-queries the moment.
                if (!mMomentDetailInfo.isMyLove) {
                    if (!isLogined()) {
                        showLoginDialog();
                    } else {
                        /* 喜欢点击 */
                        CoreManager.getCore(StatisticCore.class).statEvent(LoginUtil.getUid(), "50501", "0007");
                        mMomentDetailInfo.isMyLove = true;
                        mMomentLikeImg.setImageResource(R.drawable.photo_like_press);
                        CoreManager.notifyClient(IMomentClient.class, "onLikeStatusChanged", mMomentDetailInfo.mid, mMomentDetailInfo.isMyLove);
                        addLikeMoment(mMomentDetailInfo.mid);
                    }
                }
            }
        });

        // Both tab fragments start with the moment's share, comment and like counts, and
        // onQueryMomentRsp later refreshes them.
        mMomentDetailTabFragment = MomentDetailTabFragment.newInstance(mMomentDetailInfo.shareNum, mMomentDetailInfo.commNum, mMomentDetailInfo.loveNum);
        mMomentDetailTabFragment.setTabPositionChangedListener(new MomentDetailTabPositionChangeListener() {

            @Override
            public void onTabPositionChange(int position) {
                mCurrentPosition = position;
                if (mMomentDetailTabFullScreenFragment != null) {
                    mMomentDetailTabFullScreenFragment.setTabPosition(position);
                }
                // On a tab change, clearing is turned off and other IMomentClient listeners get
                // the new position together with this moment's id.
                CoreManager.getCore(MomentCore.class).setShouldClear(false);
                CoreManager.notifyClients(IMomentClient.class,
                        "MomentBodyListTabPosition",
                        position, mMomentDetailInfo.mid);
            }
        });

        mMomentDetailTabFullScreenFragment = MomentDetailTabFragment.newInstance(mMomentDetailInfo.shareNum, mMomentDetailInfo.commNum, mMomentDetailInfo.loveNum);
        mMomentDetailTabFullScreenFragment.setTabPositionChangedListener(new MomentDetailTabPositionChangeListener() {

            @Override
            public void onTabPositionChange(int position) {
                mCurrentPosition = position;
                if (mMomentDetailTabFragment != null) {
                    mMomentDetailTabFragment.setTabPosition(position);
                }
                CoreManager.getCore(MomentCore.class).setShouldClear(false);
                CoreManager.notifyClients(IMomentClient.class,
                        "MomentBodyListTabPosition",
                        position, mMomentDetailInfo.mid);
            }
        });

        // Only the overlay copy goes into a fixed container here. The header copy is added once
        // its header row exists below.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_moment_detail_fragment_tab, mMomentDetailTabFullScreenFragment)
                .commitAllowingStateLoss();

        mPullToRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.lv_moment_detail);
        // Only pulling from the top is enabled, and the pull-up callback does nothing. Further
        // pages are triggered by the scroll-idle listener instead.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setScrollingWhileRefreshingEnabled(true);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Runs only when the network check passes and a moment is loaded. It resets the
                // cursor to the first page, asks for that page under the current tab, and
                // re-queries the moment so the counts are refreshed too.
                if (checkNetToast() && (mMomentDetailInfo != null)) {
                    shouldClear = true;
                    CoreManager.getCore(MomentCore.class).setShouldClear(shouldClear);
                    mLastTimeStamp = 0;
                    mLastID = "0";
                    requestMomentList(mMomentDetailInfo.mid, mLastID, mLastTimeStamp, pageSize, mCurrentPosition);
                    CoreManager.getCore(MomentCore.class).QueryMomentReq(mMomentDetailInfo.mid);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Drives the status layout. setLoadComplete is called on it from both the list response
        // and the list error callbacks.
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mRootView.findViewById(R.id.status_layout));

        mEndlessListScrollListener.setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, the current cursor and tab are handed to the external
                // OnLoadTabDataListener. The fragment itself requests nothing here.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (mLoadTabDataListener != null) {
                        mLoadTabDataListener.OnLoadTabDataListener(mMomentDetailInfo.mid, mLastID, mLastTimeStamp, pageSize, mCurrentPosition);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The overlay tab strip shows once the first visible row index passes 1. For
                // example, index 0 or 1 hides it and index 2 shows it.
                mRootView.findViewById(R.id.fl_moment_detail_fragment_tab).setVisibility((firstVisibleItem > 1) ? View.VISIBLE : View.GONE);
            }
        });
        // The endless listener is wrapped so it still receives every scroll event.
        mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(false, true, mEndlessListScrollListener));

        // The adapter is given the child fragment manager and the loaded moment.
        mMomentDetailAdapter = new MomentDetailAdapter(getContext(), getChildFragmentManager(), mMomentDetailInfo);
        mPullToRefreshListView.setAdapter(mMomentDetailAdapter);

        ListView lv = mPullToRefreshListView.getRefreshableView();

        // The first header row hosts a MomentBodyFragment and the second hosts the header tab
        // strip. This order lets getHeaderViewsCount() - 1 point at the tab row.
        View momentHeaderView = View.inflate(getContext(), R.layout.view_moment_deatil_head_moment_info, null);
        momentHeaderView.setPadding(0, 0, 0, 0);
        lv.addHeaderView(momentHeaderView);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_moment_detail_list_head_moment_info, MomentBodyFragment.newInstance(mMomentDetailInfo)).commitAllowingStateLoss();

        View momentTabView = View.inflate(getContext(), R.layout.view_moment_deatil_tab, null);
        momentTabView.setPadding(0, 0, 0, 0);
        lv.addHeaderView(momentTabView);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_moment_detail_list_head_tab, mMomentDetailTabFragment).commitAllowingStateLoss();
        // When the activity was opened with is_from_comment, the list jumps to the tab header row.
        // Layout passes count only while the list has focus; after two such passes the listener
        // removes itself.
        if (getActivity().getIntent().getBooleanExtra("is_from_comment", false)) {
            lv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                int selectionCount = 2;

                @Override
                public void onGlobalLayout() {
                    if (lv.isFocused()) {
                        // 让listview滚动到tab头部
                        lv.setSelection(lv.getHeaderViewsCount() - 1);
                        selectionCount--;
                        if (selectionCount == 0) {
                            // From API 16 the listener is removed with
                            // removeOnGlobalLayoutListener, and older versions use the deprecated
                            // name.
                            if (Build.VERSION.SDK_INT >= 16) {
                                lv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                lv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Callback that receives the paging cursor and tab flag whenever the list comes to rest.
     */
    public interface OnLoadTabDataListener {
        void OnLoadTabDataListener(String momentId, String lastId, long lastTimeStamp, int momentListRequestPageSize, int momentListRequestFlag);
    }

    public void setOnLoadTabDataListener(OnLoadTabDataListener listener) {
        mLoadTabDataListener = listener;
    }

    @CoreEvent(client = IMomentClient.class)
    public void MomentDetailListReqError(EntError error) {
        Logger.error(this, "==MomentDetailListReqError==");
        mEndlessListScrollListener.setLoadComplete();
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        // Broadcasts tab position -1 for this moment, or for an empty id when no moment is loaded,
        // and turns clearing off.
        super.onDestroyView();
        CoreManager.getCore(MomentCore.class).setShouldClear(false);
        CoreManager.notifyClients(IMomentClient.class,
                "MomentBodyListTabPosition",
                -1, mMomentDetailInfo != null && mMomentDetailInfo.mid != null ? mMomentDetailInfo.mid : "");
    }

    /**
     * 动态详情列表查询回调
     *
     * @param momentInfo 返回的数据列表
     */
    @CoreEvent(client = IMomentClient.class)
    public void onQueryMomentDetailListRsp(int errCode, final int momentListRequestFlag, final List<MomentInfo> momentInfo, String requestContext) {
        // Ignores responses from any request other than the last one this fragment sent.
        if (!CollectionUtils.isEmpty(mMomentDetailListRequestContext) && mMomentDetailListRequestContext.equals(requestContext)) {
            Logger.info(this, "onQueryMomentDetailListRsp result = " + errCode + " type = " + momentListRequestFlag
                    + " mCurrentPosition = " + mCurrentPosition + " momentInfo = " + momentInfo);
            if (!CollectionUtils.isEmpty(momentInfo)) Logger.debug(this, "momentInfo.size = " + momentInfo.size());

            // A page for a tab the user has already left is dropped. For example, a flag 1
            // response arriving after a switch to tab 2 only gets logged.
            if (mCurrentPosition == momentListRequestFlag) {
                hideStatus();
                mEndlessListScrollListener.setLoadComplete();
                mPullToRefreshListView.onRefreshComplete();
                if (errCode == 0) {
                    if (!CollectionUtils.isEmpty(momentInfo)) {
                        isLastPage = false;
                        // The cursor moves to the last item of the page. With 20 items it takes
                        // item 19 and more pages may follow; with 7 items it takes item 6 and
                        // isLastPage becomes true. A non-zero errCode only stops the indicators.
                        mLastTimeStamp = momentInfo.get(momentInfo.size() - 1).timeStamp;
                        mLastID = momentInfo.get(momentInfo.size() - 1).mid;
                        if (momentInfo.size() < pageSize) {
                            isLastPage = true;
                        }
                    } else {
                        isLastPage = true;
                    }
                }
            }
        }

    }

    /**
     * Sends type 0 to addLikeMomentReq, while cancelLikeMoment below sends type 1 for the same
     * call.
     */
    private void addLikeMoment(String momentId) {
        CoreManager.getCore(MomentCore.class).addLikeMomentReq(0, momentId);
    }

    private void cancelLikeMoment(String momentId) {
        CoreManager.getCore(MomentCore.class).addLikeMomentReq(1, momentId);
    }

    @CoreEvent(client = IMomentClient.class)
    public void onQueryMomentRsp(final int errCode, final List<MomentInfo> momentInfo) {
        if (mMomentDetailInfo == null || momentInfo == null || momentInfo.size() <= 0 ||
                mMomentDetailInfo.mid.equals(momentInfo.get(0).mid)) {
            Logger.info(this, "onQueryMomentRsp result == " + errCode + " mMomentDetailInfo = " + mMomentDetailInfo);
            if (!CollectionUtils.isEmpty(momentInfo)) Logger.info(this, "onQueryMomentRsp momentInfo.size() = " + momentInfo.size());
            hideStatus();
            getDialogManager().dismissDialog();

            if (errCode == 0) {
                if (!CollectionUtils.isEmpty(momentInfo) && momentInfo.size() > 0) {
                    // The view changes run on the UI thread. On the first load the view is built
                    // unless the moment is marked deleted (isDelete 1), in which case a toast and
                    // the no-data state are shown. On later loads only the counts in both tab
                    // strips are refreshed.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (CollectionUtils.isNull(mMomentDetailInfo)) {
                                mMomentDetailInfo = momentInfo.get(0);
                                if (!CollectionUtils.isNull(mMomentDetailInfo) && mMomentDetailInfo.isDelete == 1) {
                                    toast("抱歉，该条动态已被用户删除");
                                    showNoData();
                                } else {
                                    initView();
                                }
                            } else {
                                mMomentDetailInfo = momentInfo.get(0);
                                if (!CollectionUtils.isNull(mMomentDetailInfo) && mMomentDetailInfo.isDelete == 1) {
                                    toast("抱歉，该条动态已被用户删除");
                                    showNoData();
                                } else {
                                    mMomentDetailTabFragment.setTabData(momentInfo.get(0).shareNum, momentInfo.get(0).commNum, momentInfo.get(0).loveNum);
                                    mMomentDetailTabFullScreenFragment.setTabData(momentInfo.get(0).shareNum, momentInfo.get(0).commNum, momentInfo.get(0).loveNum);
                                }
                            }
                        }
                    });
                } else {
                    // An empty success and a non-zero errCode both end in the no-data state, each
                    // with its own toast.
                    toast("动态信息不存在");
                    showNoData();
                }
            } else {
                toast("加载失败");
                showNoData();
            }

            /* 动态详情加载统计 */
            ComponentRegistry.getInstance().getStatistic(MomentDetailLoadStatistic.class).finishTiming();
        }

    }

    @CoreEvent(client = IMomentClient.class)
    public void onAddLikeMomentRsp(final int errCode, final String momentId) {
        Logger.info(this, "onAddLikeMomentRsp " + errCode);
        if (errCode == 0) {
            CoreManager.getCore(MomentCore.class).QueryMomentReq(mMomentDetailInfo.mid);
        }
    }

    @CoreEvent(client = IMomentClient.class)
    public void onDeleteMoment(final String momentId) {
        Logger.info(this, "onDeleteMoment " + momentId);
        if (checkActivityValid()) {
            getActivity().finish();
        }
    }

    private boolean isLastPage = false;

    /**
     * Shared by the relay and comment buttons. It does nothing without a network connection and
     * shows the login prompt when the user is logged out. Relaying is blocked with a toast when
     * the moment's referIsDelete flag is 1.
     */
    private View.OnClickListener needToLoginClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isNetworkAvailable()) {
                if (!isLogined()) {
                    ((BaseActivity) getActivity()).showLoginDialogWithText(getString(R.string.mobile_live_unlogin_notice));
                } else {
                    switch (v.getId()) {
                        case R.id.iv_moment_detail_send_other_moment:
                            /* 转发点击 */
                            CoreManager.getCore(StatisticCore.class).statEvent(LoginUtil.getUid(), "50501", "0003");
                            if(mMomentDetailInfo != null) {
                                if (mMomentDetailInfo.referIsDelete != 1) {
                                    NavigationUtils.toReferMomentActivity(getContext(), mMomentDetailInfo);
                                } else {
                                    toast("抱歉，该条动态已被用户删除");
                                }
                            }
                            break;
                        case R.id.tv_moment_detail_comment:
                            /* 评论点击 */
                            CoreManager.getCore(StatisticCore.class).statEvent(LoginUtil.getUid(), "50501", "0005");
                            if (checkNetToast()) {
                                NavigationUtils.toCommentMomentActivity(getContext(), mMomentDetailInfo.mid);
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        }

    };


}
