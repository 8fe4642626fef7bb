/*
 * Shows a paged list of nearby live entries: loadFirstPage and loadMorePage set mPageNo, post a
 * 10-second timeout task and ask NearByCore for that page. The answer arrives through the
 * onRequestNearByLive CoreEvent, which cancels the timeout, ends every loading indicator and hands
 * the list to showLivePage to fill NearByPageAdapter. While page one loads, a radar animation can
 * cover the list; on the very first load ever (a preference flag), the request is held back 2
 * seconds behind the radar. The pause, page-unselect and hide paths record leaveTime, and
 * onReturnPage forces a pull refresh when the page comes back after more than 120 seconds.
 * Statistic events are sent on page access, loaded pages and scroll positions.
 */
package com.yy.mobile.ui.social.nearby;

import com.garvato.core.user.UserInfoManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.statistic.StatisticManager;
import com.yy.mobile.ui.common.baselist.ItemTypeData;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.home.LiveNoticeController;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.social.common.IRadarAnimation;
import com.yy.mobile.ui.social.common.RadarLayout;
import com.yy.mobile.ui.social.common.SocialListManager;
import com.yy.mobile.ui.social.utils.LocationService;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.GuesturePullRefreshListView;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.foundation.ILocationClient;
import com.garvato.core.foundation.LocationInfo;
import com.garvato.core.media.ILiveClient;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.social.NearByCore;
import com.garvato.core.social.data.LiveItemInfo;
import com.garvato.core.social.data.SocialLiveData;
import com.garvato.core.statistic.StatisticEvent2;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.statistic.TimeCostStatistic;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.List;

/**
 * 附近直播Fragment
 * 
 */
@Route(path = "/Nearby/Home")
public class NearByLiveFragment extends PagerFragment implements HeadRefreshable {

    private static final String TAG = "NearByLiveFragment";
    /** 配置SP标记直播雷达图是否已经启动过*/
    private static final String SHAREED_PREF_NAME_RADAR_LOADING = "shareed_pref_name_radar_loading";
    /** 业务侧tab名称 */
    public static final String BIZ_LIVING_NAV_TAB = "closeby";
    /** 为true时按定位失败处理，显示定位提示 */
    public static final String PREF_TEST_LOCATE_FAIL = "pref_test_locate_fail";

    /**附近直播适配器*/
    private NearByPageAdapter mAdapter;
    /**
     * Pull-to-refresh wrapper; its refreshable view is the ListView that is cast throughout this
     * class.
     */
    private GuesturePullRefreshListView mListView;

    /**
     * Completed (onLoadComplete) by onRequestNearByLive, by the timeout task, and by onLoadData
     * when there is no network, so its loading state never stays stuck.
     */
    private EndlessListScrollListener mEndlessListScrollListener;

    private CircleImageView mHeadImage;
    /**
     * Only set when logged in; onRequestDetailUserInfo replaces it when details for the current
     * login uid arrive.
     */
    private UserInfo mUserInfo;

    /** 雷达视图 */
    private View mRadarLayout;
    /** 雷达动画 */
    private IRadarAnimation mIRadarInterface;
    /** 定位失败提示 */
    private View mLocateTipsView;

    /**
     * Fetched once in onCreate; the request paths check it for null before calling it.
     */
    private NearByCore mCore;

    /**是否加载到最后页*/
    private boolean isLastPage = false;
    /**是否第一次加载数据*/
    private boolean isFirstLoadData = false;
    /**当前加载页*/
    private int mPageNo = 1;

    //统计相关
    private long now;
    /**
     * Last visible position passed to sendContentLoadStatic; a new report is only sent for a
     * position not lower than this one.
     */
    private int loadCount = 0;

    private boolean mHasRequest = true;
    /**
     * Time the page stopped being visible, 0 meaning not recorded. Each setter only writes when it
     * is 0, so the earliest leave wins until onReturnPage resets it.
     */
    private long leaveTime = 0;
    /**
     * When true, onReturnPage refreshes regardless of elapsed time; cleared by initView and
     * mustRefreshToHead.
     */
    private boolean mustRefresh = false;
    /**
     * Set by onNotifyNearByHiddenChanged; while true onReturnPage does nothing.
     */
    private boolean isHidden = false;

    /**
     * Latest popup notice still waiting to be shown; a newer notice overwrites it and it is
     * cleared once the popup fragment is committed.
     */
    private LiveItemInfo mPendingPopupNotice;

    /**
     * Bundle key under which onSaveInstanceState keeps leaveTime across recreation.
     */
    public static final String KEY_LEAVE_TIME = "key_leave_time";

    public static NearByLiveFragment newInstance() {
        NearByLiveFragment fragment = new NearByLiveFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialListManager.initListType();
        // User info is read from the cache only for a logged-in user; otherwise mUserInfo stays
        // null and the radar shows the default portrait.
        mCore = CoreManager.getCore(NearByCore.class);
        if (isLogined()) {
            mUserInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_near_by_live_fragment, container, false);
        initView(view);
        // Both branches load page one with the radar. initView has just set isFirstLoadData to
        // true, so a fresh creation always takes the second branch and clears the flag; a
        // recreation first restores the saved leave time.
        if (savedInstanceState != null) {
            leaveTime = savedInstanceState.getLong(KEY_LEAVE_TIME, 0);
            loadFirstPage(true);
        } else if (isFirstLoadData) {
            isFirstLoadData = false;
            loadFirstPage(true);
        }
        return view;
    }

    private void initView(View view) {
        // Marks that the first-page load is still owed; onCreateView consumes the flag right after
        // this returns.
        isFirstLoadData = true;
        mustRefresh = false;
        mRadarLayout = view.findViewById(R.id.radar_layout);
        // The radar layout view is used through the IRadarAnimation interface for start, stop,
        // running check and release.
        mIRadarInterface = (RadarLayout) view.findViewById(R.id.radar_layout_animation);
        mHeadImage = (CircleImageView) view.findViewById(R.id.radar_circle_headImage);
        TextView tips = (TextView) view.findViewById(R.id.nearby_search_tips);
        tips.setText(getText(R.string.nearby_live_search_tips));
        mListView = (GuesturePullRefreshListView) view.findViewById(R.id.near_by_list_view);
        mAdapter = new NearByPageAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ((ListView)mListView.getRefreshableView()).setSelector(R.drawable.transparent); //取消点击效果
        //设置加载监听
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.layout_nearby_live_container));
        // More data is requested once scrolling comes within 2 items of the end.
        mEndlessListScrollListener.setLoadThreshold(2);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                // Blocks endless loading when the network check fails or the last page has already
                // arrived.
                return checkNetToast() && !isLastPage;
            }

            @Override
            public void onLoadData() {
                // Without network, the loading footer and pull indicator are ended at once,
                // because no response will come to end them.
                if (checkNetToast()) {//加载更多
                    if (!isLastPage) loadMorePage();
                } else {
                    mEndlessListScrollListener.onLoadComplete();
                    mListView.stopPullRefresh();
                }
            }
        });

        mEndlessListScrollListener.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only settled scroll positions are reported, not every intermediate onScroll
                // call.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int lastPosition = view.getLastVisiblePosition();
                    sendContentLoadStatic(lastPosition);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });

        //下拉刷新
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull refresh reloads page one without the radar, since the pull indicator
                // already shows progress.
                hideStatus();
                loadFirstPage(false);

            }
        });
        // Scroll events go through PauseOnScrollListener, which forwards them to the endless
        // listener above.
        mListView.setOnScrollListener(new PauseOnScrollListener(false, true, mEndlessListScrollListener));
    }

    /**
     * Shared by getLoadListener and getNoMobileLiveDataListener, so tapping either status view
     * reloads page one with the radar.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadFirstPage(true);
        }
    };

    /**
     * Always restarts at page one. With isLoading, the first load ever shows the special radar,
     * stores the flag and returns; showFirstRadarLoading then sends the request itself after 2
     * seconds. Later loads show the normal radar and request at once. A pull refresh passes false
     * and skips the radar entirely.
     */
    private void loadFirstPage(boolean isLoading) {
        mPageNo = 1;
        if(isLoading) {
            if (!PreferenceHelper.instance().getBoolean(SHAREED_PREF_NAME_RADAR_LOADING, false)) {
                showFirstRadarLoading();
                PreferenceHelper.instance().putBoolean(SHAREED_PREF_NAME_RADAR_LOADING, true);
                return;
            } else {
                showRadarLoading();
            }
        }

        // The timeout is posted before the request; onRequestNearByLive removes every pending post
        // of it when the answer arrives.
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        if(mCore != null) {
            StatisticManager.getInstance().getEvent(StatisticEvent2.class).begin();
            mCore.requestNearByLive(mPageNo);
        }
    }

    /**
     * Advances the page before requesting. If the answer is empty, showLivePage steps back, e.g.
     * page 3 empty turns mPageNo back to 2, so the next scroll asks for 3 again.
     */
    private void loadMorePage() {
        mPageNo++;
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        if (mCore != null) {
            mCore.requestNearByLive(mPageNo);
        }
    }

    /**
     * Runs 10 seconds after a request with no answer: it ends all loading indicators, hides the
     * radar and shows a toast. The no-data view only appears when the adapter is empty and either
     * the radar layout is gone or its animation is not running (&& binds tighter than ||).
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            mHasRequest = false;
            mEndlessListScrollListener.onLoadComplete();
            mListView.stopPullRefresh();
            hideRadarLoading();

            Toast.makeText(getContext(), getResources().getString(R.string.str_network_not_capable),
                    Toast.LENGTH_SHORT).show();
            if (mAdapter == null || mAdapter.getCount() == 0) {
                if (mRadarLayout != null && mRadarLayout.getVisibility() == View.GONE ||
                        mIRadarInterface != null && !mIRadarInterface.isRadarAnimationRunning()) {
                    showNoNearByData(R.drawable.icon_no_anchors, R.string.str_no_data_near_by_live, R.string.attemp_to_refresh);
                }
            }
            // Location state is rechecked on timeout as well as on every answer.
            showLocateTips(!isLocationValid());
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Keeps an earlier leave time that was recorded by unselect or hide.
        if(leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }

        // The pull indicator is stopped so it is not left spinning while the page is paused.
        if (mListView.isPullRefreshing()) {
            mListView.stopPullRefresh();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as returning to the page, so a stale list may be refreshed.
        onReturnPage();
    }

    /**
     * 定位监听回调
     * @param locationInfo 定位信息，可能为null
     */
    @CoreEvent(coreClientClass = ILocationClient.class)
    public void onReceiveLocation(long geocoord, LocationInfo locationInfo) {
        Logger.info(TAG, "onReceiveLocation: " + locationInfo);
        // Tips are shown for a null location or when the test preference forces a locate failure.
        showLocateTips(locationInfo == null || PreferenceHelper.instance().getBoolean(PREF_TEST_LOCATE_FAIL, false));
    }

    /**
     * Fills the radar's centre image. A logged-in user with icon index 0 and a non-empty 144x144
     * URL gets that URL, any other logged-in user gets iconUrl. Without a user it passes an empty
     * URL and index -1, with the default portrait as fallback resource.
     */
    private void showDefaultHeadImage(){
        if (isLogined() && mUserInfo != null) {
            if (mUserInfo.iconIndex == 0 && !StringUtils2.isEmpty(mUserInfo.iconUrl_144_144)) {
                FaceHelper.loadFace(mUserInfo.iconUrl_144_144, mUserInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, mHeadImage, ImageOptions.defaultOptions() , R.drawable.default_portrait_140_140);
            } else {
                FaceHelper.loadFace(mUserInfo.iconUrl, mUserInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, mHeadImage, ImageOptions.defaultOptions(), R.drawable.default_portrait_140_140);
            }
            Logger.warn(this, "[showDefaultHeadImage]: mUserInfo = "+mUserInfo);
        } else {
            FaceHelper.loadFace("", -1, FaceHelperFactory.FaceType.FriendFace, mHeadImage, ImageOptions.defaultOptions(),
                    R.drawable.default_portrait_140_140);
        }
    }

    /**
     * Starts the radar only if its animation is not already running; otherwise the plain loading
     * status is shown. After 2 seconds the request and its timeout are issued, but only while the
     * radar is still running. The radar stays up until the answer or the timeout calls
     * hideRadarLoading.
     */
    private void showFirstRadarLoading() {
        if (mRadarLayout != null && mListView != null) {
            if (mIRadarInterface != null && !mIRadarInterface.isRadarAnimationRunning()) {
                hideStatus();
                mListView.setVisibility(View.GONE);
                showDefaultHeadImage();
                mIRadarInterface.startRadarAnimation();
                mRadarLayout.setVisibility(View.VISIBLE);
                mRadarLayout.setBackgroundResource(R.drawable.bkg_radar_layout);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIRadarInterface != null && mIRadarInterface.isRadarAnimationRunning()) {
                            getHandler().postDelayed(checkRequestTimeoutTask, 10000);
                            if (mCore != null) {
                                mCore.requestNearByLive(mPageNo);
                            }
                        }
                    }
                }, 2000L);
            } else {
               showLoading();
            }
        }
    }

    /**
     * Same radar start as showRadarLoading's first-load variant, but the caller sends the request.
     * An OutOfMemoryError while setting the background is caught and the background cleared, so
     * the radar still runs without it. After 10 seconds a still-running radar is stopped and the
     * list revealed.
     */
    private void showRadarLoading() {
        if (mRadarLayout != null && mListView != null) {
            if (mIRadarInterface != null && !mIRadarInterface.isRadarAnimationRunning()) {
                hideStatus();
                mListView.setVisibility(View.GONE);
                showDefaultHeadImage();
                mIRadarInterface.startRadarAnimation();
                mRadarLayout.setVisibility(View.VISIBLE);
                try {
                    mRadarLayout.setBackgroundResource(R.drawable.bkg_radar_layout);
                } catch (OutOfMemoryError e) {
                    mRadarLayout.setBackgroundDrawable(null); //把之前设置的背景去掉
                    Logger.warn(TAG, "showRadarLoading setBackgroundResource OOM");
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIRadarInterface != null && mIRadarInterface.isRadarAnimationRunning()) {
                            mIRadarInterface.stopRadarAnimation();
                            mRadarLayout.setVisibility(View.GONE);
                            mRadarLayout.setBackgroundDrawable(null); //把之前设置的背景去掉
                            mListView.setVisibility(View.VISIBLE);
                        }
                    }
                }, 10000L);
            } else {
                showLoading();
            }
        }
    }

    /**
     * Called by both the answer and the timeout. The background is cleared along with hiding, and
     * the list is made visible again even if no radar was shown.
     */
    private void hideRadarLoading() {
        if (mRadarLayout != null) {
            mRadarLayout.setVisibility(View.GONE);
            mRadarLayout.setBackgroundDrawable(null);
            if (mIRadarInterface != null && mIRadarInterface.isRadarAnimationRunning()) {
                mIRadarInterface.stopRadarAnimation();
            }
        }
        if(mListView != null){
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving state counts as leaving, so a recreated fragment compares against the original
        // leave time.
        super.onSaveInstanceState(outState);
        if(leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
        outState.putLong(KEY_LEAVE_TIME, leaveTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases radar resources and cancels a pending timeout so it cannot touch views of a
        // destroyed layout.
        if (mIRadarInterface != null) {
            mIRadarInterface.onReleaseRadarResource();
        }
        if (getHandler() != null) getHandler().removeCallbacks(checkRequestTimeoutTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adapter cleanup is tied to the fragment's destruction, not to its view's.
        if (mAdapter!=null) mAdapter.removeClient();
    }

    /**
     * 显示或隐藏附近直播
     * @param hidden 是否需要隐藏子模块
     */
    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onNotifyNearByHiddenChanged(boolean hidden) {
        Logger.info(TAG, "onNotifyNearByHiddenChanged: " + hidden);
        // Hiding records the leave time; showing again goes through onReturnPage, which may
        // refresh.
        if(hidden) {
            isHidden = true;
            if(leaveTime == 0) {
                leaveTime = System.currentTimeMillis();
            }
        } else {
            isHidden = false;
            onReturnPage();
        }
    }

    /**
     * An empty list steps mPageNo back by one. On page one it also clears the adapter and shows
     * no-data when online or the network error view when offline; an empty later page leaves
     * existing items untouched. The time-cost event is ended on either path.
     */
    private void showLivePage(List<ItemTypeData> list, boolean isFirstPage, boolean isLastPage) {
        if(CollectionUtils.isEmpty(list)) {
            mPageNo--; //无数据时页码减 1
            if (isFirstPage) {
                mAdapter.clearData();
                if (isNetworkAvailable()) {
                    showNoNearByData(R.drawable.icon_no_anchors, R.string.str_no_data_near_by_live, R.string.attemp_to_refresh);
                } else {
                    showNetworkErr();
                }
            }
        } else {
            mAdapter.setData(list, isFirstPage, isLastPage);
            sendModuleLoadStatic(list, isFirstPage);
        }
        TimeCostStatistic.getInstance().getTimeCostEvent("nearby_page_load_timecost").end();
    }

    /**
     * Sends one event when any item has type 240, then one event for page one (first or pull load)
     * and a different one for more pages.
     */
    private void sendModuleLoadStatic(List<ItemTypeData> listItems, boolean isFirstPage) {
        //列表中是否含有类型为240的条目
        boolean showBroadcast = false;
        for (ItemTypeData item : listItems) {
            if (item.type == 240) {
                showBroadcast = true;
                break;
            }
        }
        if (showBroadcast) {
            CoreManager3.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50018", "0001");
        }
        //首次或下拉加载收到的数据
        if (isFirstPage) {
            CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52301", "0012");
        } else {
            //滑动加载收到的数据
            CoreManager3.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50018", "0003");
        }
    }

    /**
     * 通过CoreEvent通知重置页码
     * @param pageNo 页码
     */
    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onResetPageNo(int pageNo) {
        // Only page 1 triggers an immediate request with the loading view and timeout. Any other
        // value just sets the base for loadMorePage, e.g. a reset to 4 makes the next scroll
        // request page 5.
        Logger.info(TAG, "onResetPageNo: " + pageNo);
        mPageNo = pageNo;
        if(mPageNo == 1) {
            showLoading();
            getHandler().postDelayed(checkRequestTimeoutTask, 10000);
            if(mCore != null) {
                mCore.requestNearByLive(mPageNo);
            }
        }
    }

    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onRequestNearByLive(List<ItemTypeData> data, boolean isLastPage) {
        // Stores isLastPage for the endless listener, cancels the timeout and ends every loading
        // indicator before showing data. Whether this is page one is decided by mPageNo at the
        // moment the answer arrives.
        Logger.info(TAG, "onRequestNearByLive isLast:" + isLastPage + ", data:" + data);
        this.isLastPage = isLastPage;
        mHasRequest = false;
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        mEndlessListScrollListener.onLoadComplete();
        mListView.stopPullRefresh();
        hideStatus();
        hideRadarLoading();

        // For page one the scroll to top is posted so it runs after the adapter change is laid
        // out. The access event begun in loadFirstPage ends here.
        if (mPageNo == 1) {
            ((ListView)mListView.getRefreshableView()).clearFocus();
            ((ListView)mListView.getRefreshableView()).post(new Runnable() {
                @Override
                public void run() {
                    ((ListView)mListView.getRefreshableView()).setSelection(0);
                }
            });
            showLivePage(data, true, isLastPage);
            StatisticManager.getInstance().getEvent(StatisticEvent2.class).end();
        } else {
            showLivePage(data, false, isLastPage);
        }
        // Location state is rechecked after every answer, adding or removing the tips header.
        showLocateTips(!isLocationValid());
    }

    /**
     * 展示弹出提示消息
     * @param msg notice消息
     */
    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onNearByLivePopupNotice(LiveItemInfo msg) {
        // Stores the notice and tries to show it at once; if blocked, it waits for
        // hideLiveNoticeViewTips.
        Logger.info(TAG, "onNearByLivePopupNotice: " + msg);
        mPendingPopupNotice = msg;
        showPopupNotice(0);
    }

    /**
     * 直播提示隐藏后，延迟展示待显示的弹出提示
     */
    @CoreEvent(coreClientClass = ILiveClient.class)
    public void hideLiveNoticeViewTips() {
        Logger.info(TAG, "hideLiveNoticeViewTips");
        // After the live notice tips are hidden, a waiting notice is retried 3 seconds later.
        if (mPendingPopupNotice != null) {
            showPopupNotice(3000);
        }
    }

    /**
     * On run it shows the notice only if one is still pending and getLiveNoticeTips() returns 0.
     * commitAllowingStateLoss lets the replace go through after state is saved, and clearing the
     * pending notice stops a second display.
     */
    private void showPopupNotice(long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPendingPopupNotice != null && LiveNoticeController.getInstance().getLiveNoticeTips() == 0) {
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.flPopupNotice, NearByLivePopupNoticeFragment.newInstance(mPendingPopupNotice))
                            .commitAllowingStateLoss();
                    mPendingPopupNotice = null;
                }
            }
        }, delayMillis);
    }

    @Override
    public void refreshToHead() {
        // Does nothing while a pull refresh is running. setRefreshing starts the refresh state,
        // which calls the refresh listener set in initView.
        if(mListView != null && !mListView.isPullRefreshing()){
            mListView.setRefreshing(true);//触发刷新
            ((ListView)mListView.getRefreshableView()).setSelection(0);
        }
    }

    /**
     * Refreshes even during a running refresh. The scroll to top is delayed 10 ms so it comes
     * after the refresh starts, and mustRefresh is cleared.
     */
    private void mustRefreshToHead() {
        if(mListView != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ListView) mListView.getRefreshableView()).setSelection(0);
                }
            }, 10L);
            mListView.setRefreshing(true);//触发刷新
            mustRefresh = false;
        }
    }

    /**
     * Acts only when the page is not hidden and is the selected pager page. Example: leaveTime
     * 1,000,000 and now 1,125,000 give 125,000 > 120,000, so it refreshes; leaveTime 0 never does.
     * leaveTime is reset either way so the next leave is recorded fresh.
     */
    private void onReturnPage() {
        if(!isHidden && isSelected) {
            if(mustRefresh) {
                mustRefreshToHead();
            } else {
                now = System.currentTimeMillis();
                if(leaveTime != 0 && now - leaveTime > 120000) {
                    mustRefreshToHead();
                }
            }
            leaveTime = 0L;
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

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean success, CoreError error) {
        // Ignores user details for anyone but the current login uid.
        if (userInfo != null && userInfo.userId == LoginUtil.getUid()) {
            mUserInfo = userInfo;
            showDefaultHeadImage();
        }
    }

    @Override
    public void onPageSelected(int pos) {
        super.onPageSelected(pos);
        // isSelected must be set before onReturnPage, which checks it.
        isSelected = true;
        onReturnPage();
        sendAccessStatic();
    }

    @Override
    public void onPageUnselected(int pos) {
        super.onPageUnselected(pos);
        // Leaving the pager page records the leave time for the 120-second check.
        isSelected = false;
        if (leaveTime == 0) {
            leaveTime = System.currentTimeMillis();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        // Logout and kick-off clear unread markers with isClick false, so no click event is sent.
        onHideUnReadMsg(false);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] eventData, int reasonCode) {
        onHideUnReadMsg(false);
    }

    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onHideUnReadMsg(boolean isClick) {
        // The click event is only sent when a click caused it and this page is selected.
        if (mAdapter != null) {
            mAdapter.onHideUnReadMsg();
            if (isClick && isSelected) {
                CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52301", "0005");
            }
        }
    }

    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void sendNearByLiveAccessStatic() {
        sendAccessStatic();
    }

    /**
     * Reports whether location permission is granted as "1" or "0", then the visible content. When
     * the last visible position is not above 0, the content report is retried once after 1 second
     * with whatever position the list has then.
     */
    private void sendAccessStatic() {
        Property proper = new Property();
        proper.putString("key1", LocationService.isHasLocationPermission(getContext()) ? "1" : "0");

        CoreManager3.getCore(StatisticCore.class).sendPropertyEvent(LoginUtil.getUid(), "52301", "0001", proper);
        if (mListView != null) {
            int lastPosition = ((ListView) mListView.getRefreshableView()).getLastVisiblePosition();
            if (lastPosition > 0) {
                sendContentLoadStatic(lastPosition);
            } else {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int lastPosition = ((ListView) mListView.getRefreshableView()).getLastVisiblePosition();
                        sendContentLoadStatic(lastPosition);
                    }
                }, 1000);

            }
        }
    }

    /**
     * Sends only for a position above 1 that is not lower than the last one reported. key1 is
     * (lastPosition - 1) * 3 - 1, e.g. 5 gives 11. key2 joins uid_distance_site# for up to three
     * entries per row from the first to the last visible row, bounded by the adapter count.
     */
    private void sendContentLoadStatic(int lastPosition) {
        if (lastPosition > 1 && lastPosition >= loadCount) {
            Property proper = new Property();
            proper.putString("key1", String.valueOf((lastPosition - 1) * 3 - 1));

            int position = ((ListView) mListView.getRefreshableView()).getFirstVisiblePosition();
            StringBuilder sb = new StringBuilder();
            for (; position <= lastPosition && position < mAdapter.getCount(); position++) {
                if (mAdapter.getItem(position).data instanceof SocialLiveData) {
                    SocialLiveData liveData = (SocialLiveData) mAdapter.getItem(position).data;
                    if (liveData != null) {
                        if (liveData.first != null) {
                            sb.append(liveData.first.uid + "_" + liveData.first.distance + "_" + liveData.first.site + "#");
                        }
                        if (liveData.second != null) {
                            sb.append(liveData.second.uid + "_" + liveData.second.distance + "_" + liveData.second.site + "#");
                        }
                        if (liveData.third != null) {
                            sb.append(liveData.third.uid + "_" + liveData.third.distance + "_" + liveData.third.site + "#");
                        }
                    }
                }
            }
            proper.putString("key2", sb.toString());
            CoreManager3.getCore(StatisticCore.class).sendPropertyEvent(LoginUtil.getUid(), "52301", "0003", proper);
        }
        // Updated even when nothing is sent, so after scrolling back from 6 to 4 the next
        // threshold is 4.
        loadCount = lastPosition;
    }


    /**
     * Valid only when the core reports a valid location and the test preference does not force a
     * failure.
     */
    private boolean isLocationValid() {
        return mCore.getIsBDLocationValid()
                && !PreferenceHelper.instance().getBoolean(PREF_TEST_LOCATE_FAIL, false);
    }

    /**
     * The tips header is inflated once and reused. It is removed before being added, so repeated
     * failures leave a single header, and it is removed when location is valid.
     */
    private void showLocateTips(boolean locateFail) {
        if (locateFail) {
            if (mLocateTipsView == null) {
                mLocateTipsView = LayoutInflater.from(getContext()).inflate(R.layout.layout_near_by_locate_tips, (ViewGroup) mListView.getRefreshableView(), false);
            }
            ((ListView) mListView.getRefreshableView()).removeHeaderView(mLocateTipsView); //避免重复添加
            ((ListView) mListView.getRefreshableView()).addHeaderView(mLocateTipsView);
        } else {
            if (mLocateTipsView != null) {
                ((ListView) mListView.getRefreshableView()).removeHeaderView(mLocateTipsView);
            }
        }
    }

}
