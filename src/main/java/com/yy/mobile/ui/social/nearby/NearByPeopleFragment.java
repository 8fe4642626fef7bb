/*
 * Shows a pull-to-refresh, endlessly scrolling list of nearby people that is fetched page by page
 * through ISocialCore.requestNearByPeople, with results coming back through the @CoreEvent handler
 * onRequestNearByPeople. Each request carries a fresh context string (pipe_context), so a late
 * answer to an older request is ignored, and a 10-second timeout runnable ends the loading state
 * when no answer arrives. A radar animation covers the list during full loads. leaveTime, shared
 * by the pause, unselect, hide and save-state paths, records when the user left, and onReturnPage
 * reloads when the user was away over two minutes or a login change set mustRefresh. Activation
 * status queries and a user-info dialog run alongside the list, and their results feed back into
 * these flags.
 */
package com.yy.mobile.ui.social.nearby;

import com.garvato.core.user.UserInfoManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.duowan.mobile.YYApp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.FaceDisplayOptions;
import com.yy.mobile.image.ImageLoaderProvider;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.common.baselist.NearByPersonItem;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.refreshutil.Refreshable;
import com.yy.mobile.ui.social.common.IRadarAnimation;
import com.yy.mobile.ui.social.common.RadarLayout;
import com.yy.mobile.ui.social.nearby.dialog.PeopleInfoQueryDialog;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.GuesturePullRefreshListView;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.ArrayUtils;
import com.yy.mobile.util.DeviceIdUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.foundation.SocialCacheManager;
import com.garvato.core.social.ISocialCore;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.statistic.PerformanceStatistic;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.StringUtils2;

import java.util.List;

/**
 * Implements Refreshable so a host can call refresh() to pull the list back to its top and reload
 * it.
 */
public class NearByPeopleFragment extends PagerFragment implements Refreshable {
    /**
     * Preference key that records whether the first, request-delaying radar loading has been
     * shown; once it is true, loadFirstPage always uses the ordinary radar loading.
     */
    private static final String SHAREED_PREF_NAME_RADAR_LOADING = "shareed_pref_name_radar_loading";
    /**
     * Bundle key under which onSaveInstanceState stores leaveTime and onCreateView reads it back,
     * defaulting to 0.
     */
    public static final String KEY_LEAVE_TIME = "key_leave_time";
    /**
     * Pull-to-refresh list; its refreshable view is cast to ListView wherever the code scrolls or
     * reads positions.
     */
    private GuesturePullRefreshListView mListView;
    private NearByPageAdapter mAdapter;
    /**
     * Drives load-more: it asks shouldLoadData and calls onLoadData near the end of the list, and
     * it must be told finishLoadMore after each answer or failure.
     */
    private EndlessListScrollListener mEndlessListScrollListener;

    /**
     * Radar animation in the loading overlay; mRadarLayout below is the container whose visibility
     * hides or shows it.
     */
    private IRadarAnimation mIRadarInterface;
    private View mRadarLayout;
    private CircleImageView mHeadImage;

    private View locateTips;
    private Animation animFromTop;
    private Animation animToTop;

    /**
     * Set from each accepted response and forced true by the timeout on pages after the first;
     * while true, load-more does nothing.
     */
    private boolean isLastPage = false;
    /**
     * Taken from each accepted response or from the core on timeout; decides whether the locate
     * tips show and which empty page showNoDataPage draws.
     */
    private boolean isLocationValid = false;
    /**
     * Set by initView just before onCreateView checks it, and cleared there once the first load
     * starts.
     */
    private boolean isFirstLoadData = false;
    private ISocialCore mCore;
    /**
     * One-based page index sent with each request; raised before load-more and lowered again when
     * that page comes back null or page 1 comes back empty.
     */
    private int mPageNo = 1;
    /**
     * 0 while the page is on screen, otherwise the millisecond time the user left; the nonzero
     * check stops the cache from being saved twice for one leave.
     */
    private long leaveTime = 0;

    private long now;
    /**
     * Context of the newest request; onRequestNearByPeople drops any answer whose context differs,
     * except "super_context".
     */
    private String pipe_context = "";
    private UserInfo mUserInfo;
    private PeopleInfoQueryDialog mPeopleInfoQueryDialog;
    //for pipeline --start
    private String IMEI;
    /**
     * Counter seeded with the creation time and raised before every request, so consecutive
     * contexts differ: a seed of 1000 yields contexts ending "_1001", "_1002" and so on.
     */
    private long TIME;
    /**
     * Gender filter passed with every request; onReFreshNearByPeople sets it and logout, kick-off
     * and login reset it to 2.
     */
    private int queryGender = 2;
    //for pipeline --end

    private boolean mustRefresh = false;
    /**
     * Mirrors the last hidden-change event; while true, onReturnPage returns at once and no
     * activation dialog is shown.
     */
    private boolean isHidden = false;
    /**
     * Whether activation is known to be done; while false and logged in, returning to the page or
     * pulling to refresh queries the status again.
     */
    private boolean isActivated = false;
    /**
     * Set on login so the next onResume skips onReturnPage; the refresh happens instead when the
     * logged-in user's detail info arrives.
     */
    private boolean isLoginChanged = false;
    /**
     * Set when a location delete succeeds; the next onSelected then reloads from page 1 with the
     * radar instead of running onReturnPage.
     */
    private boolean isClearTrace = false;
    /**
     * Last position passed to sendLoadCountStatic, so a scroll count is only reported when it has
     * grown.
     */
    private int loadCount = 0;
    //数据标识
    private final int USERINFO_TYPE = 0;
    private final int LOGIN_SUCCESS_TYPE = 1;
    private final int QUERY_SUCCESS_TYPE = 2;
    /**
     * Chooses what onRequestDetailUserInfo does after it updates the head image; the login and
     * query branches reset it to USERINFO_TYPE after acting once.
     */
    private int mOnRequestUserInfoType = USERINFO_TYPE;

    public static NearByPeopleFragment newInstance() {
        NearByPeopleFragment fragment = new NearByPeopleFragment();
        return fragment;
    }

    public NearByPeopleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCore = CoreManager.getCore(ISocialCore.class);
        // Cached login user info feeds the radar head image; when logged out it stays null and the
        // default portrait is drawn.
        if (isLogined()) {
            mUserInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        }
        // The context prefix and the counter seed are fixed once per fragment instance, so
        // contexts keep rising across view re-creations.
        IMEI = DeviceIdUtils.getImei(YYApp.gContext) + "_";
        TIME = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_near_by_people_fragment, container, false);
        initView(view);
        // A restored instance keeps its old leaveTime and reloads page 1 with the radar; otherwise
        // the first view creation also queries activation when logged in.
        if (savedInstanceState != null) {
            leaveTime = savedInstanceState.getLong(KEY_LEAVE_TIME, 0);
            loadFirstPage(true);
        } else//当切换到近邻页加载一次
        if (isFirstLoadData) {
            isFirstLoadData = false;
            if (isLogined()) {
                mCore.queryActivateStatus();
            }
            loadFirstPage(true);
        }
        return view;
    }

    private void initView(final View view) {
        // Reset on every view inflation, so a new view always gets one initial load and starts
        // without a pending forced refresh.
        isFirstLoadData = true;
        mustRefresh = false;

        mRadarLayout = view.findViewById(R.id.radar_layout);
        mIRadarInterface = (RadarLayout) view.findViewById(R.id.radar_layout_animation);
        mHeadImage = (CircleImageView) view.findViewById(R.id.radar_circle_headImage);

        TextView searching_text = (TextView) view.findViewById(R.id.nearby_search_tips);
        searching_text.setText(getText(R.string.nearby_people_search_tips));

        mListView = (GuesturePullRefreshListView) view.findViewById(R.id.near_by_people_list_view);
        mAdapter = new NearByPageAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ((ListView) mListView.getRefreshableView()).setSelector(R.drawable.transparent);

        locateTips = view.findViewById(R.id.nearby_gps_tips_text);
        animFromTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_top);
        animToTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top);

        // The status layout given here is the container the listener works with; the threshold of
        // 2 is passed to it as is.
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.layout_nearby_people_container));
        mEndlessListScrollListener.setThreshold(2);
        // 滚动到底部加载下一页数据
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Offline, the load-more and pull indicators are stopped here, because no answer
                // or timeout would arrive to stop them.
                if (checkNetToast()) {
                    if (!isLastPage) {
                        loadMorePage();
                    }
                } else {
                    mEndlessListScrollListener.finishLoadMore();
                    mListView.stopRefreshing();
                }
            }

            @Override
            public boolean shouldLoadData() {
                return checkNetToast() && !isLastPage;
            }
        });
        mEndlessListScrollListener.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only when scrolling settles is the last visible position reported, so one fling
                // yields one statistics event.
                if (scrollState == SCROLL_STATE_IDLE) {
                    sendLoadCountStatic(view.getLastVisiblePosition());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // 下拉刷新
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull refresh reloads page 1 without the radar overlay and, when logged in but
                // not activated, also re-queries activation.
                if (!isActivated && isLogined()) {
                    mCore.queryActivateStatus();
                    Logger.debug(this, "[onRefresh] queryActivateStatus");
                }
                loadFirstPage(false);
            }
        });
        // 设置滚动时不加载图片
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderProvider.getImageLoader(), false, true, mEndlessListScrollListener));
    }

    /**
     * 加载第一页数据, showLoading--true时显示雷达Loading
     */
    private void loadFirstPage(boolean showLoading) {
        // Every full load restarts at page 1; the list data itself is only replaced when the
        // answer arrives.
        mPageNo = 1;
        if (showLoading) {
            // On the very first radar loading this method returns early: showFirstRadarLoading
            // sends the request itself after its 2-second delay, and the flag makes later calls
            // skip this branch.
            if (!PreferenceHelper.getInstance().getBoolean(SHAREED_PREF_NAME_RADAR_LOADING, false)) {
                showFirstRadarLoading();
                PreferenceHelper.getInstance().putBoolean(SHAREED_PREF_NAME_RADAR_LOADING, true);
                return;
            }
            showRadarLoading();
        }
        // The timeout is posted before the request; an accepted answer removes it, otherwise it
        // fires 10 s later and ends the loading state.
        getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
        if (mCore != null) {
            // Raising the counter gives a new context, so any answer still pending for an earlier
            // request no longer matches and is dropped.
            TIME++;
            pipe_context = IMEI + TIME;
            mCore.requestNearByPeople(mPageNo, pipe_context, queryGender);
            Logger.debug(this, "[loadFirstPage]: ctx=" + pipe_context + ", showLoading=" + showLoading);
        }
    }

    /**
     * 加载更多
     */
    private void loadMorePage() {
        // Raised before sending; a null answer for this page lowers it again so the same page is
        // asked for next time.
        mPageNo++;
        getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
        if (mCore != null) {
            TIME++;
            pipe_context = IMEI + TIME;
            mCore.requestNearByPeople(mPageNo, pipe_context, queryGender);
            Logger.debug(this, "[loadMorePage]: ctx=" + pipe_context + ", page=" + mPageNo);
        }
    }

    /**
     * 地址权限状态已变更的时候,需要更新前局部刷新
     */
    private void showLocateTips() {
        // A valid location hides the tips at once with the slide-out animation; an invalid one
        // shows them after 1 s with the slide-in, and only if they are hidden.
        if (isLocationValid) {
            if (locateTips != null && locateTips.getVisibility() == View.VISIBLE) {
                locateTips.startAnimation(animToTop);
                locateTips.setVisibility(View.GONE);
            }
        } else {
            if (locateTips != null && locateTips.getVisibility() == View.GONE) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locateTips.startAnimation(animFromTop);
                        locateTips.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving records the time once and saves the nearby cache; the same guarded block runs in
        // onSaveInstanceState, onUnSelected and the hidden event, and whichever comes first does
        // the work.
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
            //缓存当前page
            CoreManager.getCore(ISocialCore.class).setNearByPeopleCache();
            CoreManager.getCore(SocialCacheManager.class).saveCache();
            Logger.debug(this, "[onPause]: leave page");
        }
        // A pull refresh still spinning when the page is left is stopped so it is not seen on
        // return.
        if (mListView.isPullRefreshing()) {
            mListView.stopRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Right after a login the resume does not refresh; the pending refresh is left to
        // onRequestDetailUserInfo.
        if (!isLoginChanged) {
            onReturnPage();
        } else {
            isLoginChanged = false;
        }
    }

    private void showDefaultHeadImage() {
        //headImage
        if (isLogined() && mUserInfo != null) {
            // The 144-pixel icon is used only with icon index 0 and a non-empty URL; any other
            // case loads iconUrl with its index, and logged-out users get an empty URL with index
            // -1, which falls back to the default portrait.
            if (mUserInfo.iconIndex == 0 && !StringUtils2.isEmptyString(mUserInfo.iconUrl_144_144)) {
                FaceHelper.loadFace(mUserInfo.iconUrl_144_144, mUserInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                        mHeadImage, FaceDisplayOptions.getOptions(), R.drawable.default_portrait_140_140);
            } else {
                FaceHelper.loadFace(mUserInfo.iconUrl, mUserInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace,
                        mHeadImage, FaceDisplayOptions.getOptions(), R.drawable.default_portrait_140_140);
            }
            Logger.debug(this, "[showDefaultHeadImage]: mUserInfo = " + mUserInfo);
        } else {
            FaceHelper.loadFace("", -1, FaceHelperFactory.FaceType.FriendFace,
                    mHeadImage, FaceDisplayOptions.getOptions(), R.drawable.default_portrait_140_140);
        }
    }

    /**
     * Like showRadarLoading, but the page request is sent from the delayed runnable 2 s after the
     * radar starts; when the radar is missing or already running it only calls showLoading.
     */
    private void showFirstRadarLoading() {
        if (mRadarLayout == null || mListView == null) {
            return;
        }
        if (mIRadarInterface == null || mIRadarInterface.isRadarAnimationRunning()) {
            showLoading();
            return;
        }
        hideStatus();
        mListView.setVisibility(View.GONE);
        showDefaultHeadImage();
        mIRadarInterface.startRadarAnimation();
        mRadarLayout.setVisibility(View.VISIBLE);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the radar was stopped during the 2-second delay, for example by an answer or
                // a timeout, no request is sent.
                if (mIRadarInterface == null || !mIRadarInterface.isRadarAnimationRunning()) {
                    return;
                }
                getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
                if (mCore != null) {
                    TIME++;
                    pipe_context = IMEI + TIME;
                    mCore.requestNearByPeople(mPageNo, pipe_context, queryGender);
                    Logger.debug(this, "[showFirstRadarLoading]-request: ctx=" + pipe_context);
                }
            }
        }, 2 * 1000);//缓冲
    }

    /**
     * Runs 10 s after a request with no accepted answer. On a later page it also sets isLastPage,
     * so after page 3 times out, load-more stays off until a later answer resets the flag.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (mPageNo != 1) {
                isLastPage = true;
            }
            mEndlessListScrollListener.finishLoadMore();
            mListView.stopRefreshing();
            hideRadarLoading();
            isLocationValid = mCore.getIsBDLocationValid();
            Toast.makeText(getContext(), getResources().getString(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
            // The empty page only replaces an empty list when the radar is hidden or no longer
            // animating, so it never covers a running radar.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                if ((mRadarLayout != null && mRadarLayout.getVisibility() == View.GONE) || (mIRadarInterface != null && !mIRadarInterface.isRadarAnimationRunning())) {
                    showNoDataPage();
                }
            }
            Logger.debug(this, "[checkRequestTimeout]: ctx=" + pipe_context);
        }
    };

    /**
     * Starts the radar and hides the list; the caller sends the request. After 10 s, if the radar
     * is still running, the delayed runnable stops it and shows the list again.
     */
    private void showRadarLoading() {
        if (mRadarLayout == null || mListView == null) {
            return;
        }
        if (mIRadarInterface == null || mIRadarInterface.isRadarAnimationRunning()) {
            showLoading();
            return;
        }
        hideStatus();
        mListView.setVisibility(View.GONE);
        showDefaultHeadImage();
        mIRadarInterface.startRadarAnimation();
        mRadarLayout.setVisibility(View.VISIBLE);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIRadarInterface == null || !mIRadarInterface.isRadarAnimationRunning()) {
                    return;
                }
                mIRadarInterface.stopRadarAnimation();
                mRadarLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }, 10 * 1000);
    }

    /**
     * Safe to call when the radar is already hidden: the animation is stopped only if running, and
     * the list is always made visible.
     */
    private void hideRadarLoading() {
        if (mRadarLayout != null) {
            mRadarLayout.setVisibility(View.GONE);
            if (mIRadarInterface != null && mIRadarInterface.isRadarAnimationRunning()) {
                mIRadarInterface.stopRadarAnimation();
            }
        }
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // activity切到后台时, onPause和此函数都被执行了, 与页面切到后台只执行onPause不同;页面切换时, 只会调用onPause()
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
            CoreManager.getCore(ISocialCore.class).setNearByPeopleCache();
            CoreManager.getCore(SocialCacheManager.class).saveCache();
            Logger.debug(this, "[onSaveInstanceState]: leave page");
        }
        // Always written, so a recreated view gets either the time just recorded or the earlier
        // leave time.
        outState.putLong(KEY_LEAVE_TIME, leaveTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeout is removed because it reads the list and listener of this view; the radar
        // releases its resources before the view goes.
        if (mIRadarInterface != null) {
            mIRadarInterface.onReleaseRadarResource();
        }
        if (getHandler() != null) {
            getHandler().removeCallbacks(checkRequestTimeoutTask);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the core's client callbacks when the fragment itself is
        // destroyed.
        mAdapter.removeClient();
        if (null != mPeopleInfoQueryDialog) {
            mPeopleInfoQueryDialog = null;
        }
    }

    @CoreEvent(value = ISocialCoreClient.class)
    public void onNotifyNearByHiddenChanged(boolean hiddened) {

        // Hiding counts as leaving the page, with the same one-time cache save; showing again runs
        // onReturnPage, which may refresh.
        if (hiddened) {
            isHidden = true;
            if (leaveTime == 0) {
                leaveTime = System.currentTimeMillis();
                // 切换到别的页面,缓存当前page
                CoreManager.getCore(ISocialCore.class).setNearByPeopleCache();
                CoreManager.getCore(SocialCacheManager.class).saveCache();
                Logger.debug(this, "[onNotifyNearByHiddenChanged]: leave page");
            }
        } else {
            isHidden = false;
            onReturnPage();
        }

    }

    /**
     * 下拉刷新及加载更多
     */
    @CoreEvent(value = ISocialCoreClient.class)
    public void onRequestNearByPeople(String context, List<NearByPersonItem> nearByPersons,
                                      boolean isLastPage, boolean isLocationValid) {
        // The accepted answer's location and last-page flags overwrite the fields before the UI is
        // updated, so showLocateTips and showNoDataPage use the new values.
        if (pipe_context.equals(context) || "super_context".equals(context)) {
            this.isLocationValid = isLocationValid;
            this.isLastPage = isLastPage;
            getHandler().removeCallbacks(checkRequestTimeoutTask);
            mEndlessListScrollListener.finishLoadMore();
            mListView.stopRefreshing();
            hideStatus();
            hideRadarLoading();
            showLocateTips();
            // A non-null list counts as success: page 1 passes true to setData and later pages
            // pass false, and the cache is updated afterwards.
            if (nearByPersons != null) {
                if (mPageNo == 1) {
                    if (ArrayUtils.isEmpty(nearByPersons)) {
                        // An empty first page drops mPageNo to 0, so a following loadMorePage
                        // would ask for page 1 again.
                        mPageNo--;
                        mAdapter.clearData();
                        showNoDataPage();
                    } else {
                        mAdapter.setData(nearByPersons, true, this.isLastPage);
                    }
                } else {
                    mAdapter.setData(nearByPersons, false, this.isLastPage);
                }
                PerformanceStatistic.getInstance().startTiming("nearby_page_load_timecost").endSuccess();
                CoreManager.getCore(SocialCacheManager.class).updateCache();
                Logger.debug(this, "[onRequestNearByPeople]: ctx=" + context + ", size="
                        + nearByPersons.size() + ", isLast=" + isLastPage + ", isValid=" + isLocationValid);
            } else {
                // A null list counts as failure. On page 1 existing rows are kept and the adapter
                // is told; an empty list with network falls back to the core's cached data unless
                // getShowNearByPeople() returns 2; no network shows the network error.
                if (mPageNo == 1) {
                    if (mAdapter != null && mAdapter.getCount() > 0) {
                        checkNetToast();
                        mAdapter.onNearByPeopleNullData(queryGender);
                    } else if (isNetworkAvailable()) {
                        if (mCore.getShowNearByPeople() == 2) {
                            showNoDataPage();
                        } else {
                            List<NearByPersonItem> cache = mCore.getNearByPeopleCacheData();
                            if (ArrayUtils.isEmpty(cache)) {
                                showNoDataPage();
                                Logger.debug(this, "[onRequestNearByPeople]: ctx=" + context + ", cache data=null");
                            } else {
                                // Cached rows were fetched with the stored gender, so that gender,
                                // defaulting to 2, is pushed back to the core before the cache is
                                // shown.
                                mCore.setmGender(PreferenceHelper.getInstance().getInt("share_pre_near_by_people_cached_gender", 2));
                                mAdapter.setData(cache, true, this.isLastPage);
                                Logger.debug(this, "[onRequestNearByPeople]: ctx=" + context + ", cache data.size=" + cache.size());
                            }
                        }
                    } else {
                        showNetworkErr();
                    }
                } else {
                    // A failed later page lowers mPageNo, so the next load-more retries the same
                    // page.
                    mPageNo--;
                    checkNetToast();
                }
                PerformanceStatistic.getInstance().startTiming("nearby_page_load_timecost").endFailure();
            }
        }
    }

    /**
     * Scrolls to the first row after 10 ms and starts the pull-to-refresh state; the mustRefresh
     * flag is cleared only when the list exists.
     */
    private void mustRefreshToHead() {
        if (mListView != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ListView) mListView.getRefreshableView()).setSelection(0);
                }
            }, 10);
            mListView.setRefreshing(true);
            mustRefresh = false;
            Logger.debug(this, "[mustRefreshToHead]");
        }
    }

    @Override
    public void onLogout() {
        // Logout and kick-off both force the next visible return to refresh, reset activation and
        // the gender filter to 2, and hide unread marks without sending the settings event.
        mustRefresh = true;
        isActivated = false;
        queryGender = 2;
        onReturnPage();
        onHideUnReadMsg(false);
    }

    @Override
    public void onKickOff(byte[] festurePrivate, int code) {
        mustRefresh = true;
        isActivated = false;
        queryGender = 2;
        onReturnPage();
        onHideUnReadMsg(false);
    }

    @Override
    public void onLoginSucceed(long uid) {
        // Only flags are set here; the refresh waits for the logged-in user's detail info, handled
        // by the LOGIN_SUCCESS_TYPE branch.
        mustRefresh = true;
        queryGender = 2;
        isLoginChanged = true;
        mOnRequestUserInfoType = LOGIN_SUCCESS_TYPE;
    }

    private void onReturnPage() {

        // isSelected comes from PagerFragment; a hidden or unselected page does nothing and keeps
        // its leaveTime.
        if (isHidden || !isSelected) {
            return;
        }
        Logger.debug(this, "[onReturnPage]: mustRefresh=" + mustRefresh);

        if (mustRefresh) {
            mustRefreshToHead();
        } else {
            now = System.currentTimeMillis();
            // Refreshes when the user was away over 2 minutes: leaving at 100000 ms and returning
            // at 250000 ms gives 150000 > 120000, so the list reloads.
            if (leaveTime != 0 && now - leaveTime > 2 * 60 * 1000) {//离开2分钟
                mustRefreshToHead();
            }
        }

        // Zero marks the page as shown again, so the next leave records a new time and saves the
        // cache again.
        leaveTime = 0;
        if (!isActivated && isLogined()) {
            mCore.queryActivateStatus();
            Logger.debug(this, "[onReturnPage] queryActivateStatus");
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mOnclick;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return mOnclick;
    }

    /**
     * Shared by the retry and no-data views; it reloads page 1 with the radar.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadFirstPage(true);
        }
    };

    @CoreEvent(value = IUserClient.class)
    public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean fromCache, CoreError e) {
        // Only the logged-in user's own info is used; for other users nothing changes.
        if (userInfo != null && CoreManager.getCore(IAuthCore.class).getUserId() == userInfo.userId) {
            mUserInfo = userInfo;
            showDefaultHeadImage();
            if (mOnRequestUserInfoType == USERINFO_TYPE) {
                mAdapter.onRequestDetailUserInfo(mUserInfo);
            } else if (mOnRequestUserInfoType == LOGIN_SUCCESS_TYPE) {
                onReturnPage();
                mOnRequestUserInfoType = USERINFO_TYPE;
            } else if (mOnRequestUserInfoType == QUERY_SUCCESS_TYPE) {
                // After a submitted info dialog, the new profile only marks the list for a forced
                // refresh on the next return.
                mustRefresh = true;
                mOnRequestUserInfoType = USERINFO_TYPE;
            }
        }
    }

    @CoreEvent(value = ISocialCoreClient.class)
    public void onReFreshNearByPeople(int gender) {
        // A new gender filter is stored before the refresh, so the reload uses it.
        queryGender = gender;
        mustRefreshToHead();
        if (isNetworkAvailable() && checkActivityValid()) {
            // The statistics event is sent only with network, a valid activity and a valid
            // location from the core.
            if (mCore.getIsBDLocationValid()) {
                CoreManager.getCore(StatisticCore.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52302", "0005");
            }
        }
    }

    @Override
    public void onSelected(int uniqueId) {
        super.onSelected(uniqueId);
        // After a location delete, selecting the page scrolls to the top, reloads with the radar
        // and resets leaveTime instead of applying the 2-minute rule.
        if (isClearTrace) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ListView) mListView.getRefreshableView()).setSelection(0);
                }
            }, 10);
            loadFirstPage(true);
            leaveTime = 0;
            isClearTrace = false;
            if (!isActivated && isLogined()) {
                mCore.queryActivateStatus();
            }
        } else {
            onReturnPage();
        }
        //访问统计
        sendAccessStatic();
    }

    private void showPeopleInfoQueryDialog() {
        // The cached user info is re-read each time; the dialog opens only while no earlier
        // instance is held, so it never stacks.
        if (checkNetToast() && checkActivityValid() && isLogined()) {
            mUserInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
            if (mUserInfo != null) {
                if (null == mPeopleInfoQueryDialog) {
                    mPeopleInfoQueryDialog = PeopleInfoQueryDialog.newInstance();
                    mPeopleInfoQueryDialog.show(mUserInfo, mOnDialogQueryListener, getChildFragmentManager(), "People_Info_Query_Dialog");
                    Logger.debug(this, "[showPeopleInfoQueryDialog] show");
                    CoreManager.getCore(StatisticCore.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52302", "0009");
                }
            } else {
                Logger.debug(this, "[showPeopleInfoQueryDialog]: userInfo = null");
            }
        }
    }

    @Override
    public void onUnSelected(int uniqueId) {
        super.onUnSelected(uniqueId);

        // Switching tabs counts as leaving the page, with the same one-time time stamp and cache
        // save as onPause.
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
            CoreManager.getCore(ISocialCore.class).setNearByPeopleCache();
            CoreManager.getCore(SocialCacheManager.class).saveCache();
            Logger.debug(this, "[onUnSelected]: leave page");
        }

    }

    @CoreEvent(value = ISocialCoreClient.class)
    public void onActivateQueryRsp(int code) {
        // Code 0 marks the page not activated and opens the info dialog when the page is visible;
        // code 1 marks it activated; other codes leave the flag as it was.
        if (code == 0) {
            isActivated = false;
            if (!isHidden && isSelected) {
                showPeopleInfoQueryDialog();
            }
        } else if (code == 1) {
            isActivated = true;
        }
        Logger.debug(this, "[onActivateQueryRsp]: code=" + code);
    }

    @CoreEvent(value = ISocialCoreClient.class)
    public void onActivateSubmitRsp(int code) {
        if (code == 0) {
            // Activation is marked done only when network and activity checks pass; onReturnPage
            // then refreshes only if mustRefresh or the leave time calls for it.
            if (checkNetToast() && checkActivityValid()) {
                isActivated = true;
                onReturnPage();
                Toast.makeText(getActivity(), R.string.str_title_activate_success, Toast.LENGTH_SHORT).show();
            }
        }
        Logger.debug(this, "[onActivateSubmitRsp]: code=" + code);
    }

    @CoreEvent(value = ISocialCoreClient.class)
    public void onDelLbs(int code) {
        // A successful delete clears activation and defers the reload to the next onSelected.
        if (code == 0) {
            isClearTrace = true;
            isActivated = false;
        }
        Logger.debug(this, "[onDelLbs]: code=" + code);
    }

    //send statistic data
    @CoreEvent(value = ISocialCoreClient.class)
    public void sendNearByPeopleAccessStatic() {
        sendAccessStatic();
    }

    public void showNoDataPage() {
        if (locateTips != null && locateTips.getVisibility() == View.VISIBLE) {
            locateTips.setVisibility(View.GONE);
        }

        // Returns 2 from getShowNearByPeople to get the page without an action button; otherwise
        // an invalid location shows the locate variant and a valid one the plain empty variant.
        if (mCore.getShowNearByPeople() == 2) {
            showNoNearByData(R.drawable.icon_error, R.string.str_no_data_near_by_people_gray);
        } else if (!isLocationValid) {
            showNoNearByData(R.drawable.icon_no_nearby_locate, R.string.str_no_locate_near_by_people, R.string.m_refresh);
        } else {
            showNoNearByData(R.drawable.icon_no_anchors, R.string.str_no_data_near_by_people, R.string.attemp_to_refresh);
        }
    }

    private void sendAccessStatic() {
        Property prop = new Property();
        // Both properties are "1" or "0": whether the core reports a valid location, and whether
        // the adapter has rows.
        prop.putString("key1", mCore.getIsBDLocationValid() ? "1" : "0");
        prop.putString("key2", mAdapter != null && mAdapter.getCount() > 0 ? "1" : "0");
        CoreManager.getCore(StatisticCore.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52302", "0001", prop);
        //加载的条数
        if (mListView != null) {
            int count = ((ListView) mListView.getRefreshableView()).getLastVisiblePosition();
            // A last visible position that is not positive is retried once after 1 s, when the
            // list may have rows laid out.
            if (count > 0) {
                sendLoadCountStatic(count);
            } else {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendLoadCountStatic(((ListView) mListView.getRefreshableView()).getLastVisiblePosition());
                    }
                }, 1000);
            }
        }
    }

    private void sendLoadCountStatic(int count) {
        // Reports the position minus 2, and only when it exceeds both 2 and the last report: with
        // loadCount 5 and count 9 it sends "7". loadCount is always updated, even when it shrinks.
        if (count > 2 && count > loadCount) {
            Property props = new Property();
            props.putString("key1", String.valueOf(count - 2));
            CoreManager.getCore(StatisticCore.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52302", "0003", props);
        }
        loadCount = count;
    }

    @CoreEvent(value = ISocialCoreClient.class)
    public void onHideUnReadMsg(boolean isClickSetting) {
        if (mAdapter != null) {
            mAdapter.onHideUnReadMsg();
            // The statistics event is sent only for a hide triggered from settings while this page
            // is selected.
            if (isClickSetting && isSelected) {
                IAuthCore loginCore = CoreManager.getCore(IAuthCore.class);
                CoreManager.getCore(StatisticCore.class).sendEvent(loginCore.getUserId(), "52302", "0006");
            }
        }
    }

    @CoreEvent(value = ISocialCoreClient.class)
    public void onShowNearByLivePage() {
        isActivated = false;
    }

    /**
     * onQuery with a non-null user sets QUERY_SUCCESS_TYPE before submitting activation and the
     * profile edit, so the resulting detail-info event sets mustRefresh; both callbacks dismiss
     * the dialog and drop the reference so it can be shown again.
     */
    private PeopleInfoQueryDialog.OnDialogQueryListener mOnDialogQueryListener = new PeopleInfoQueryDialog.OnDialogQueryListener() {
        @Override
        public void onQuery(UserInfo userInfo) {
            if (null != userInfo) {
                mOnRequestUserInfoType = QUERY_SUCCESS_TYPE;
                mCore.submitActivateInfo();
                CoreManager.getCore(UserInfoManager.class).requestEditUser(userInfo);
                mPeopleInfoQueryDialog.dismissAllowingStateLoss();
                mPeopleInfoQueryDialog = null;
                Logger.debug(this, "[showPeopleInfoQueryDialog] submitActivateInfo");
            }
        }

        @Override
        public void onRerun() {
            mPeopleInfoQueryDialog.dismissAllowingStateLoss();
            mPeopleInfoQueryDialog = null;
            Logger.debug(this, "[showPeopleInfoQueryDialog] onRerun");
        }
    };

    @Override
    public void refresh() {
        // Ignored while a pull refresh is already running, so repeated calls do not restart it.
        if (mListView != null && !mListView.isPullRefreshing()) {
            mListView.setRefreshing(true);
            ((ListView) mListView.getRefreshableView()).setSelection(0);
        }
    }
}
