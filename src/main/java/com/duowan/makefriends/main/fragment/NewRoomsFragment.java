/*
 * Drives the main room-list screen: a banner carousel with a broadcast strip, a tabbed room list
 * inside a parallax header pager, pull-to-refresh, and two kinds of home-page ads. onCreateView
 * inflates the layout, wires the refresh view, starts the tab, banner and background queries when
 * the server is ready, and shows cached small rooms from a JSON preference. A successful tab-list
 * query refreshes the first tab. Each tab refresh is two requests: the tab's list, then its room
 * info from offset 0, which ends the refresh spinner. Tab 7 instead pages a follow feed with two
 * time cursors. The fragment is registered with NotificationCenter from onCreateView until
 * onDestroyView, which also nulls the views and cancels pending handlers so late replies find
 * nothing to update.
 */
package com.duowan.makefriends.main.fragment;

import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonAdLogic;
import com.duowan.makefriends.common.MFPullDownRefreshView;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.BannerData;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.data.SmallRoom;
import com.duowan.makefriends.main.newRooms.ParallaxHeaderViewPager;
import com.duowan.makefriends.main.newRooms.ParallaxPagerAdapter;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.main.widget.BannerPagerAdapter;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.widget.pager.PagerFragment;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class NewRoomsFragment extends PagerFragment implements Callbacks.BroadcastConfigCallBack, Callbacks.DoubleTapCallBack, Callbacks.OnInitReadyCallback,
        RoomCallbacks.MyRoomInfoFetchedNotification, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Tag used by the ad-request log lines.
     */
    private static final String TAG = "NewRoomsFragment";

    public static NewRoomsFragment newInstance() {
        NewRoomsFragment fragment = new NewRoomsFragment();
        return fragment;
    }

    /**
     * Its spinner is stopped by whichever request ends a refresh: queryRoomInfo at offset 0, a
     * failed refreshRoomList, or any refresh-mode queryFollowDatas reply.
     */
    MFPullDownRefreshView pullDownRefreshView;

    private AutoScrollViewPager autoScrollViewPager;
    /**
     * Source of both the banner pager and the tab pager adapter, so it must be looked up before
     * initBanner and initParallaxHeaderViewPager run.
     */
    ParallaxHeaderViewPager parallaxHeaderViewPager;
    private BannerPagerAdapter bannerPagerAdapter;
    private ParallaxPagerAdapter parallaxPagerAdapter;

    /**
     * The same map object is handed to the adapter in initParallaxHeaderViewPager, so entries the
     * adapter records are seen by onUserBaseInfoFetchedNotification, which consumes them.
     */
    private LongSparseArray<Integer> asyncRoomOwerUids = new LongSparseArray<>();  //uid 对应的主列表tab位置

    /**
     * Follow-feed paging cursors in seconds; a refresh resets both to now, and each reply moves
     * them only when it returns a nonzero value.
     */
    private long mLastFriendBeginTime = 0;
    private long mLastSubscribeBeginTime = 0;

    /**
     * In-flight guards for the two ad requests; each is cleared only after a reply that actually
     * shows its ad, so a failed or empty reply leaves it set and later onResume calls skip that
     * request.
     */
    private boolean mRequestMainPagePopupAd = false;
    private boolean mRequestMainPageClickAd = false;

    /**
     * Inflated lazily from a ViewStub by initAdView and nulled in onDestroyView.
     */
    private ImageView mAdArea;

    private View mRootView;

    /**
     * Set when the user closes the broadcast and cleared by the reset listener; onBroadcastUpdate
     * passes it on so a closed broadcast stays closed when the view is rebuilt.
     */
    private boolean mIsCloseBroadcast = false;

    public NewRoomsFragment() {
    }

    /**
     * Looked up again in onCreateView before any use in that method.
     */
    MainModel mainModel = VLApplication.instance().getModel(MainModel.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MakeFriendsApplication.instance().init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers every callback interface this class implements; the matching removeObserver is
        // in onDestroyView.
        mainModel = VLApplication.instance().getModel(MainModel.class);
        NotificationCenter.INSTANCE.addObserver(this);
        mRootView = inflater.inflate(R.layout.ww_main_rooms_fragment_new, container, false);
        initPullDownRefreshView();
        parallaxHeaderViewPager = (ParallaxHeaderViewPager) mRootView.findViewById(R.id.parallaxHeaderViewPager);
        queryRoomDatas();
        initBanner();
        initParallaxHeaderViewPager();
        updateMyRoomButton();

        // The key and tab id are chosen together: with showNewTab true the key is SMALL_ROOMS_NEW
        // and the tab is 8, otherwise SMALL_ROOMS and tab 5. A non-null cached list replaces the
        // model's list for that tab, but only a non-empty one is pushed to the adapter, at offset
        // 0.
        JsonPreference.get((mainModel.showNewTab() ? MainModel.PreferenceKey.SMALL_ROOMS_NEW : MainModel.PreferenceKey.SMALL_ROOMS).name(), new TypeToken<List<SmallRoom>>() {
                }.getType(), new JsonPreference.JsonFetchListener<List<SmallRoom>>() {
            @Override
            public void onJsonFetch(List<SmallRoom> smallRooms) {
                if (smallRooms != null) {
                    int tabId = mainModel.showNewTab() ? 8 : 5;
                    List<SmallRoom> roomListByTabId = mainModel.getRoomListByTabId(tabId);
                    roomListByTabId.clear();
                    roomListByTabId.addAll(smallRooms);
                    if (smallRooms.size() > 0) {
                        parallaxPagerAdapter.addRoomDatas(0, tabId, smallRooms);
                    }
                }
            }
        });
        // startAutoScroll always stops before starting, so the extra call from onResume restarts
        // the carousel.
        startAutoScroll(true);
        return mRootView;
    }

    private void initPullDownRefreshView() {
        pullDownRefreshView = (MFPullDownRefreshView) mRootView.findViewById(R.id.roomPullDownRefreshView);
        pullDownRefreshView.setOnRefreshCallback(new MFPullDownRefreshView.OnRefreshCallback() {
            @Override
            public boolean shouldRefresh() {
                // Whether a pull may start is decided by the header pager, not by this fragment.
                return parallaxHeaderViewPager.shouldRefresh();
            }

            @Override
            public void onRefresh() {
                // Re-queries the tab list, whose success path also refreshes the first tab, then
                // refreshes the current tab. Tab 7 goes through the follow feed, the others
                // through refreshRoomList, so a refresh on the first tab requests it twice.
                queryRoomTabInfos();
                if (parallaxPagerAdapter.getCurrentTabInfo().roomTabId == 7) {
                    queryFollowDatas(true);
                } else {
                    refreshRoomList(parallaxPagerAdapter.getCurrentTabInfo().roomTabId);
                }
            }
        });
    }

    /**
     * Does nothing until the server is ready; onInitReady calls it again later.
     */
    private void queryRoomDatas() {
        if (SdkWrapper.instance().isServerReady()) {
            queryRoomTabInfos();
            queryBanners();
            queryRoomListBg();
        }
    }

    @Override
    public void onMyRoomInfoFetched() {
    }

    /**
     * Public entry that onResume also uses, guarded because the adapter exists only after
     * onCreateView.
     */
    public void refreshRoomList() {
        if (mainModel != null && parallaxPagerAdapter != null) {
            refreshRoomList(parallaxPagerAdapter.getCurrentTabInfo().roomTabId);
        }
    }

    /**
     * On success chains to queryRoomInfo at offset 0, whose reply stops the spinner; on failure
     * the spinner is stopped here, so neither path leaves it running.
     */
    private void refreshRoomList(final int tabId) {
        mainModel.queryRoomListByTab(tabId, new NetworkVLResHandler(getActivity()) {
            @Override
            protected void handler(boolean b) {
                super.handler(b);
                if (b) {
                    queryRoomInfo(tabId, 0);
                } else {
                    pullDownRefreshView.stopRefresh();
                }
            }
        });
    }

    /**
     * isRefresh true restarts the feed from now; false loads the next page from the stored
     * cursors.
     */
    private void queryFollowDatas(final boolean isRefresh) {
        if (isRefresh) {
            mLastFriendBeginTime = System.currentTimeMillis() / 1000;
            mLastSubscribeBeginTime = System.currentTimeMillis() / 1000;
        }
        mainModel.queryFollowDatas(mLastFriendBeginTime, mLastSubscribeBeginTime, isRefresh, new NetworkVLResHandler(getActivity()) {
            @Override
            protected void handler(boolean b) {
                super.handler(b);
                if (b) {
                    // The reply array holds the list at index 0, the friend cursor at 1 and the
                    // subscribe cursor at 2; a zero cursor keeps the previous value.
                    Object[] objs = param();
                    if (((Long)objs[1]).intValue() != 0) {
                        mLastFriendBeginTime = (Long)objs[1];
                    }
                    if (((Long)objs[2]).intValue() != 0) {
                        mLastSubscribeBeginTime = (Long)objs[2];
                    }
                    // Unlike queryRoomInfo, where the offset is a list size, here it is only 0 for
                    // a refresh or 1 for a load-more, and the whole reply array goes to the
                    // adapter.
                    int offset = isRefresh ? 0 : 1;
                    parallaxPagerAdapter.addRoomDatas(offset, 7, param());
                    // Both load-more branches end the adapter's loading state; an empty page also
                    // shows the end-of-list toast.
                    if (!isRefresh) {
                        if (((List)objs[0]).size() == 0) {
                            ToastUtil.show(R.string.ww_main_rooms_list_to_bottom);
                            parallaxPagerAdapter.onLoadComplete(7);
                        }else {
                            parallaxPagerAdapter.onLoadComplete(7);
                        }
                    }
                }
                // A refresh stops the spinner whether the request succeeded or not.
                if (isRefresh) {
                    pullDownRefreshView.stopRefresh();
                }
            }
        });
    }

    /**
     * Requests a page of 30 starting at offset. Offset 0 is a refresh and ends the spinner; any
     * other offset is a load-more and ends the adapter's loading state. For example, a tab holding
     * 60 rooms asks for offset 60 from onLoadTab.
     */
    private void queryRoomInfo(final int tabId, final int offset) {
        mainModel.sendGetRoomInfoForUidRequest(tabId, offset, 30, new NetworkVLResHandler(getActivity()) {
            @Override
            protected void handler(boolean b) {
                super.handler(b);
                if (b) {
                    parallaxPagerAdapter.addRoomDatas(offset, tabId, param());
                }
                if (offset == 0) {
                    pullDownRefreshView.stopRefresh();
                } else {
                    parallaxPagerAdapter.onLoadComplete(tabId);
                }
            }
        });
    }

    /**
     * On success pushes the tabs to the header, then refreshes the first tab and reports an open
     * event for it; an empty tab list only updates the header.
     */
    private void queryRoomTabInfos() {
        mainModel.queryRoomTabList(new NetworkVLResHandler(getActivity()) {
            @Override
            protected void handler(boolean b) {
                super.handler(b);
                if (b) {
                    List<Types.SRoomTabInfo> infos = mainModel.getRoomTabInfos();
                    parallaxHeaderViewPager.setRoomTabInfos(infos);
                    if (infos.size() > 0) {
                        refreshRoomList(infos.get(0).roomTabId);
                        StatisticsLogic statisticsLogic = StatisticsLogic.getInstance();
                        statisticsLogic.reportEvent(statisticsLogic.getOpenMainTabEvent(infos.get(0).roomTabId));
                    }
                }
            }
        });
    }

    /**
     * bannerPagerAdapter is null after onDestroyView, so a reply that arrives late is dropped.
     */
    private void queryBanners() {
        mainModel.queryBanners(new NetworkVLResHandler(getActivity()) {
            @Override
            protected void handler(boolean b) {
                super.handler(b);
                if (b) {
                    Result<BannerData> result = param();
                    if (result != null && result.isSuccess() && bannerPagerAdapter != null) {
                        Log.d("BannerDate", result.getData().bannerList_1_2 + ";;;;" + result.getData());
                        bannerPagerAdapter.setItems(result.getData().bannerList_1_2);
                        bannerPagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    //拉取主列表背景图
    private void queryRoomListBg() {
        // A new background only redraws the tab that is showing.
        mainModel.queryRoomListBg(new NetworkVLResHandler(getActivity()) {
            @Override
            protected void handler(boolean b) {
                super.handler(b);
                if (b) {
                    parallaxPagerAdapter.notifyTabListDataSetChanged(parallaxPagerAdapter.getCurrentTabInfo().roomTabId);
                }
            }
        });
    }

    /**
     * Restarts the carousel, caches room labels or requests them when none are known, runs the ad
     * logic for logged-in users, rebuilds the broadcast, and refreshes the current tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAutoScroll(true);
        RoomModel roomModel = MakeFriendsApplication.instance().getModel(RoomModel.class);
        List<Types.SRoomLabel> labels = roomModel.getAllLabels();
        if (FP.size(labels) <= 0) {
            roomModel.sendLabelsRequest();
        } else {
            mainModel.cacheRoomLables(labels);
        }

        if (SdkWrapper.instance().isUserLogin()) {
            goAdConfigLogic();
        }
        // Clears the old broadcast message before onBroadcastUpdate rebuilds the view.
        if (autoScrollViewPager != null) {
            autoScrollViewPager.removeBroadcastMsg();
        }
        onBroadcastUpdate();
        refreshRoomList();
    }

    /**
     * Passing false stops the carousel without restarting it.
     */
    @Override
    public void onStop() {
        super.onStop();
        startAutoScroll(false);
        if (autoScrollViewPager != null) {
            autoScrollViewPager.removeBroadcastMsg();
        }
    }

    @Override
    public void onDestroyView() {
        // Nulled before the parent teardown so the banner cache callback, the broadcast listeners
        // and initAdView skip their work after the view is gone.
        autoScrollViewPager = null;
        bannerPagerAdapter = null;
        mAdArea = null;
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Asks VLResHandler to cancel pending handlers whose callee is this fragment.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    private void initParallaxHeaderViewPager() {
        parallaxPagerAdapter = parallaxHeaderViewPager.getPagerAdapter();
        // Shares the uid-to-tab map with the adapter.
        parallaxPagerAdapter.setAsyncRoomOwerUids(asyncRoomOwerUids);
        parallaxPagerAdapter.setOnLoadTabListener(new ParallaxPagerAdapter.OnLoadTabListener() {
            @Override
            public void onLoadTab(int roomTabId) {
                // Load-more on tab 7 pages the follow feed instead of room info.
                if (roomTabId == 7) {
                    queryFollowDatas(false);
                    return;
                }
                // When the model reports the tab fully loaded, shows the toast matching showNewTab
                // and ends loading. Otherwise the next page starts at the tab's current list size.
                if (mainModel.isRoomTabListLoadComplete(roomTabId)) {
                    ToastUtil.show(mainModel.showNewTab() ? R.string.ww_main_rooms_new_list_to_bottom : R.string.ww_main_rooms_list_to_bottom);
                    parallaxPagerAdapter.onLoadComplete(roomTabId);
                } else {
                    int offset = mainModel.getRoomListByTabId(roomTabId).size();
                    queryRoomInfo(roomTabId, offset);
                }
            }
        });
        // Seeds the header with whatever tabs the model already holds, before the tab-list query
        // replies.
        parallaxHeaderViewPager.setRoomTabInfos(mainModel.getRoomTabInfos());
        parallaxHeaderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position with no tab info is ignored. Otherwise a tab is fetched lazily, only
                // when its list is empty; tab 7 checks the follow data instead.
                Types.SRoomTabInfo tabInfo = mainModel.getTabInfo(position);
                if (tabInfo != null) {
                    StatisticsLogic statisticsLogic = StatisticsLogic.getInstance();
                    statisticsLogic.reportEvent(statisticsLogic.getOpenMainTabEvent(tabInfo.roomTabId));
                    if (tabInfo.roomTabId != 7) {
                        if (mainModel.getRoomListByTabId(tabInfo.roomTabId).size() == 0) {
                            refreshRoomList(tabInfo.roomTabId);
                        }
                    } else {
                        if (mainModel.getFollowDatas().size() == 0) {
                            queryFollowDatas(true);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created once per fragment instance and kept in this field; it is wrapped by
     * MemoryHelper.weakPoxy before being handed to the model.
     */
    private ICallBackTemplate.IP1 mBannerCacheCb;

    private void initBanner() {
        // A fresh banner adapter is created for each view, and the cached banners fill it
        // asynchronously.
        autoScrollViewPager = parallaxHeaderViewPager.getAutoScrollViewPager();
        bannerPagerAdapter = new BannerPagerAdapter();

        if (mBannerCacheCb == null) {
            mBannerCacheCb = new ICallBackTemplate.IP1<Result<BannerData>>() {
                @Override
                public void onCallBack(Result<BannerData> result) {
                    // Checks the adapter because the cached reply may arrive after onDestroyView
                    // has nulled it.
                    if (result != null && result.isSuccess() && bannerPagerAdapter != null) {
                        bannerPagerAdapter.setItems(result.getData().bannerList_1_2);
                    }
                }
            };
        }
        MainModel mainModel = VLApplication.instance().getModel(MainModel.class);
        mainModel.getCacheBannersAsyn(MemoryHelper.weakPoxy(mBannerCacheCb));
        autoScrollViewPager.setAdapter(bannerPagerAdapter);
        // onBroadcastUpdate installs the same close behaviour again after rebuilding the broadcast
        // view.
        autoScrollViewPager.setOnBroadcastCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoScrollViewPager != null) {
                    autoScrollViewPager.setBroadcastVisival(false);
                }
                mIsCloseBroadcast = true;
            }
        });

        autoScrollViewPager.setmOnBroadcastResetListener(new AutoScrollViewPager.OnBroadcastResetListener() {
            @Override
            public void onBroadcastReset() {
                mIsCloseBroadcast = false;
            }
        });

        // Uses the field rather than the local variable above; both come from the same getModel
        // lookup.
        this.mainModel.getBroadcastConfig();
    }

    /**
     * Null-safe; always stops first and starts again only when start is true.
     */
    public void startAutoScroll(boolean start){
        if (autoScrollViewPager != null){
            autoScrollViewPager.stopAutoScroll();
            if(start) {
                autoScrollViewPager.startAutoScroll();
            }
        }
    }

    /**
     * The popup and click ads are requested independently, each behind its own flag.
     */
    private void goAdConfigLogic() {
        if (!mRequestMainPagePopupAd) {
            Log.d(TAG, "goAdConfigLogic");
            mRequestMainPagePopupAd = true;
            CommonAdLogic.getInstance().isShowMainPagePopupAd(new VLResHandler() {
                @Override
                protected void handler(boolean b) {
                    if (b) {
                        Object[] resObj = param();
                        String url = (String) resObj[0];
                        boolean bidentity = (Boolean) resObj[1];
                        boolean bxhWebToken = (Boolean) resObj[2];
                        // The popup opens only for a non-empty url while the fragment is attached,
                        // and only then is its flag cleared.
                        if (!url.isEmpty()) {
                            if (!isDetached()) {
                                mRequestMainPagePopupAd = false;
                                Log.d(TAG, "navigateWebDialog currentActivity" + VLApplication.instance().getCurrentActivity().getClass().getName());
                                WebActivity.navigateWebDialog(url, "", bidentity, bxhWebToken, false, false);
                            }
                        }
                    }
                }
            });
        }
        if (!mRequestMainPageClickAd) {
            mRequestMainPageClickAd = true;
            CommonAdLogic.getInstance().isShowMainPageClickAd(new VLResHandler() {
                @Override
                protected void handler(boolean b) {
                    if (b) {
                        Object[] resObj = param();
                        final String jumpurl = (String) resObj[0];
                        String imageUrl = (String) resObj[1];
                        final boolean bidentity = (Boolean) resObj[2];
                        final boolean bxhWebToken = (Boolean) resObj[3];
                        // The click ad needs both a jump url and an image url, and the fragment
                        // must still be attached.
                        if (!jumpurl.isEmpty() && !imageUrl.isEmpty()) {
                            if (!isDetached()) {
                                initAdView(jumpurl, imageUrl, bidentity, bxhWebToken);
                                mRequestMainPageClickAd = false;
                            }
                        }
                    }
                }
            });
        }
    }

    private void initAdView(final String jumpurl, String imageUrl, final boolean bidentity, final boolean bxhWebToken) {
        // Inflating a ViewStub removes it from the hierarchy, so the stub lookup succeeds only the
        // first time for a given root view.
        if (mAdArea == null) {
            ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.stub_ad_area);
            if (viewStub != null) {
                View addView = viewStub.inflate();
                mAdArea = (ImageView) addView.findViewById(R.id.ad_icon);
            }
        }
        // A reply after onDestroyView finds the old root's stub already inflated.
        if (mAdArea == null) {
            return;
        }
        // Each call replaces the previous click listener, so the newest jump url and flags win.
        mAdArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.navigateWebDialog(jumpurl, "", bidentity, bxhWebToken, true, false);
                CommonAdLogic.getInstance().onClickMainPageClickAd(view);
            }
        });
        Image.load(imageUrl, mAdArea);
    }

    private void updateMyRoomButton() {
    }

    @Override
    public void onBroadcastUpdate() {
        // Rebuilds the broadcast view with the current closed flag and reinstalls the close
        // listener, which sets that flag again.
        if (autoScrollViewPager != null) {
            autoScrollViewPager.initComBroadcastView(mIsCloseBroadcast);
            autoScrollViewPager.setOnBroadcastCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoScrollViewPager != null) {
                        autoScrollViewPager.setBroadcastVisival(false);
                    }
                    mIsCloseBroadcast = true;
                }
            });
        }
    }

    @Override
    public void onInitReady() {
        // Runs the initial queries that onCreateView skipped when the server was not yet ready.
        queryRoomDatas();
    }

    @Override
    public void onDoubleTapCallBack() {
        if (parallaxPagerAdapter != null) {
            parallaxPagerAdapter.scrollToTop();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo pbi) {
        if (pbi != null) {
            // Only uids recorded in the shared map cause a redraw. The entry is removed after one
            // tab refresh, so later notifications for the same uid are ignored.
            Integer index = asyncRoomOwerUids.get(pbi.uid);
            if (index != null && parallaxPagerAdapter != null) {
                parallaxPagerAdapter.notifyTabListDataSetChanged(index);
                asyncRoomOwerUids.remove(pbi.uid);
            }
        }
    }

    public static class RecommendRoomListBg {
        public long vid;
        public String bg;
    }

}
