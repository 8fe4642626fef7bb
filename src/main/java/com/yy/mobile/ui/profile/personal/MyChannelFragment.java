/*
 * Lists the channels tied to one uid, either the logged-in user's own or another user's, in a
 * pull-to-refresh list with endless scrolling, and marks which of them are live. onCreateView
 * reads the uid and statistic ID that newInstance packed, picks up cached user info, wires the
 * list and sends the first request through ChannelListClient. Replies arrive as @CoreEvent
 * callbacks: onQueryMyChannel (directly or via onQueryChannelListById) feeds updateData, which
 * sorts rows and adds group titles, then asks for live status, answered in
 * onQueryChannelLivingStatusRsp. Each request arms a 6-second timeout that replies cancel, and
 * shouldClear and isLastPage carry paging state between the list listeners and updateData.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.user.UserInfoManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.common.StatusTipFragment;
import com.yy.mobile.ui.utils.HiidoStatisticUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.channelout.IChannelOutClient;
import com.garvato.core.channel.channelout.ChannelListClient;
import com.garvato.core.channel.channelout.ChannelIdInfo;
import com.garvato.core.profile.MyChannelInfo;
import com.garvato.core.profile.MyChannelTitltInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyChannelFragment extends BaseFragment {

    private static final String TAG = "MyChannelFragment";

    private static final String UID = "uid";

    public static final String STATISTIC_ID = "statisticID";

    private PullToRefreshListView mListView;

    private MyChannelAdapter mMyChannelAdapter;

    private EndlessListScrollListener mEndlessListScrollListener;

    /**
     * Uid whose channels are shown; it equals the login uid only when mIsMyself is set, and
     * onLoginSucceed fills it in when it starts at 0.
     */
    private long loginUid;
    private String mStatisticID;
    private boolean mIsMyself;

    private UserInfo userInfo;

    /**
     * Written by updateData from each reply; while true, shouldLoadData refuses to page further.
     */
    private boolean isLastPage = false;

    /**
     * True makes the next updateData replace the adapter's rows, false makes it append; pull-down
     * refresh, login and the offline cache path set it true, endless scrolling sets it false.
     */
    private boolean shouldClear = true;
    private View mView;

    /**
     * onCreateView reads these arguments without a null check, so the fragment has to be created
     * through this method.
     */
    public static MyChannelFragment newInstance(long uid, String statisticID) {
        MyChannelFragment fragment = new MyChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(UID, uid);
        bundle.putString(STATISTIC_ID, statisticID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_my_channel, container, false);
        loginUid = getArguments().getLong(UID);
        mStatisticID = getArguments().getString(STATISTIC_ID);
        mIsMyself = loginUid == LoginUtil.getLoginUid();

        // On a cache miss the detail reply arrives in onRequestDetailUserInfo, which hands it to
        // the adapter; a uid of 0 or less that is not the login uid takes neither branch and
        // leaves userInfo null.
        if (!mIsMyself && loginUid > 0) {//不是自己的话直接拉别人的信息
            userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(loginUid);
            if (userInfo == null) {
                CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(loginUid, false);
            }
        } else if (mIsMyself) {
            userInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        }

        initListView(mView);
        // Has to follow initListView, because the request path and its timeout use mListView, the
        // adapter and mEndlessListScrollListener.
        reqQueryMyChannelLoading(mView);
        return mView;
    }

    private void initListView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.list_my_channel);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);

        mMyChannelAdapter = new MyChannelAdapter(getActivity());
        mMyChannelAdapter.setIsMySelf(mIsMyself);
        mListView.setAdapter(mMyChannelAdapter);
        if (userInfo != null) {
            mMyChannelAdapter.setUserInfo(userInfo);
        }

        ((ListView) mListView.getRefreshableView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!NetworkUtils2.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The click position also counts the list's header views, so their count is
                // subtracted to get the adapter index; null items and title rows do not navigate.
                MyChannelInfo info = mMyChannelAdapter.getItem(i - ((ListView) mListView.getRefreshableView()).getHeaderViewsCount());
                if(!(info instanceof MyChannelTitltInfo) && info != null){
                    Logger.info(TAG, "toChannel getTopSid = " + info.getTopSid() + " info.getSubSid() = " + info.getSubSid());
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("src", "3");
                    NavigationUtils.toChannel(getContext(), info.getTopSid(), info.getSubSid(),mStatisticID,map);
                }
            }
        });


        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Offline, no request is sent, so the refresh header is closed after 500 ms
                // instead of waiting for a reply.
                if (!checkNetToast()) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                } else {
                    // A pull-down reload replaces the rows on screen instead of appending to them.
                    shouldClear = true;
                    reqQueryMyChannel();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.status_container));
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Paging appends the reply's rows to those already shown.
                shouldClear = false;
                reqQueryMyChannel();
            }

            @Override
            public boolean shouldLoadData() {
                // Paging stops once isLastPage is set or the network is down; the scroll
                // listener's loading state is then released after 500 ms.
                boolean shouldLoad = !isLastPage && isNetworkAvailable();
                if (!shouldLoad) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.finishLoading();
                        }
                    }, 500);
                }
                return shouldLoad;
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    private void showListStatusForTimeout() {
        // Cancelling first makes a repeated request restart the 6-second window instead of leaving
        // an earlier timer to fire mid-request.
        getHandler().removeCallbacks(hideLoadingCb);
        // 超时6秒之后, 直接关闭loading, 显示重新加载页面
        getHandler().postDelayed(hideLoadingCb, 6 * 1000);

    }

    private Runnable hideLoadingCb = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mEndlessListScrollListener.finishLoading();
            mListView.onRefreshComplete();
            // Only an empty list gets the reload view, so rows already on screen stay; for the own
            // list with nobody logged in it prompts login instead of a retry.
            if (mMyChannelAdapter.getData() == null || mMyChannelAdapter.getData().isEmpty()) {
                if (!mIsMyself) {
                    showReload(mView, R.drawable.icon_error, R.string.click_screen_reload);
                } else {
                    if (LoginUtil.isLogined()) {
                        showReload(mView, R.drawable.icon_error, R.string.click_screen_reload);
                    } else {
                        showReload(mView, R.drawable.icon_neirongkong, R.string.click_login);
                    }
                }
            }
        }
    };

    private void reqQueryMyChannel() {
        if (!isNetworkAvailable()) {
            // Offline, the own list falls back to cached rows, routed through onQueryMyChannel as
            // a successful reply with fromCache false so paging stays open; with no cache nothing
            // is shown until the timeout fires.
            if (mIsMyself && MyChannelCache.newInstance().getCache() != null) {
                shouldClear = true;
                onQueryMyChannel(0, LoginUtil.getLoginUid(), MyChannelCache.newInstance().getCache(), false);
            } else if (!mIsMyself) {
                showReload(mView, R.drawable.icon_error, R.string.click_screen_reload);
            }
        } else {
            if (mIsMyself) {
                CoreManager.getClient(ChannelListClient.class).reqMyChannelList();
            } else {
                CoreManager.getClient(ChannelListClient.class).reqChannelListById(loginUid);
            }
        }
        // Armed on every path; on the cached path onQueryMyChannel has already cancelled the timer
        // before this arms it again, so it still fires after 6 seconds and, with rows present,
        // only closes the indicators.
        showListStatusForTimeout();
    }

    /**
     * Sorts the given list and inserts title rows into it in place, so the caller's list holds the
     * titles afterwards; onQueryMyChannel relies on this when it checks for emptiness.
     */
    private synchronized void updateData(List<MyChannelInfo> data, boolean isLastPage) {
        if (data == null) {
            return;
        }
        if (shouldClear) {
            mMyChannelAdapter.getData().clear();
        }
        this.isLastPage = isLastPage;
        // Highest role first; Collections.sort is stable, so rows with equal roles keep the order
        // they arrived in.
        Collections.sort(data, new Comparator<MyChannelInfo>() {
            @Override
            public int compare(MyChannelInfo lhs, MyChannelInfo rhs) {
                if (lhs.getRole() > rhs.getRole()) {
                    return -1;
                } else if (lhs.getRole() == rhs.getRole()) {
                    return 0;
                }
                return 1;
            }

        });
        int index = 0;
        boolean hasAdmin = false;
        boolean hasMaster = false;
        // index counts the role-0xFF rows; for example roles [0xFF, 5, 0xFF] sort to [0xFF, 0xFF,
        // 5], giving index 2 with both flags set.
        for (MyChannelInfo info : data) {
            if (info.getRole() == 0xFF) {
                index++;
                hasAdmin = true;
            } else {
                hasMaster = true;
            }
        }

        if (mIsMyself) {
            MyChannelCache.newInstance().setCache(data);
        }

        // The title for the other rows goes in at index before the title for the role-0xFF rows
        // goes in at 0, since inserting at 0 first would shift that boundary by one; the example
        // becomes [0xFF, 0xFF, T, 5] and then [T2, 0xFF, 0xFF, T, 5].
        if (hasMaster) {
            MyChannelTitltInfo myChannelTitltInfo = new MyChannelTitltInfo();
            myChannelTitltInfo.setShowTitle(mIsMyself ? getString(R.string.my_channel_admin) : getString(R.string.he_channel_admin));
            data.add(index, myChannelTitltInfo);
        }
        if (hasAdmin) {
            MyChannelTitltInfo myChannelTitltInfo = new MyChannelTitltInfo();
            myChannelTitltInfo.setShowTitle(mIsMyself ? getString(R.string.my_channel_creator) : getString(R.string.he_channel_creator));
            data.add(0, myChannelTitltInfo);
        }

        mMyChannelAdapter.getData().addAll(data);
        mMyChannelAdapter.notifyDataSetChanged();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.finishLoading();

    }

    @Override
    public View.OnClickListener getLoadListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request still goes out first; for the own list with nobody logged in, the
                // login dialog opens as well.
                reqQueryMyChannelLoading(getView());
                if(mIsMyself && !isLogined()){
                    showLoginDialog();
                }
            }
        };
    }


    private void reqQueryMyChannelLoading(View view) {
        // The loading view appears only when a request can go out; offline, the request path shows
        // cached rows or the reload view instead.
        if(isNetworkAvailable()){
            showLoading(view);
        }

        reqQueryMyChannel();
    }


    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long loginUid) {
        // The fragment's uid and user info switch to the new login, and the list is reloaded with
        // its rows replaced.
        if (this.loginUid != loginUid) {//仅在之前未登录时重新拉取
            if (this.loginUid == 0) {
                this.loginUid = loginUid;
                shouldClear = true;
                userInfo = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo();
                reqQueryMyChannelLoading(getView());
            }
        }
    }

    @CoreEvent(coreClientClass = IChannelOutClient.class)
    public void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> chanelLiveStatus) {
        Logger.debug(TAG,"onQueryChannelLivingStatusRsp result=" + result + ",chanelLiveStatus=" + chanelLiveStatus);
        if (result == 0) { //成功
            mMyChannelAdapter.chanageLiveStatus(chanelLiveStatus);
        }
    }

    @CoreEvent(coreClientClass = IChannelOutClient.class)
    public void onQueryMyChannel(int result, long uid, List<MyChannelInfo> list, boolean fromCache) {
        hideStatus();
        // Any reply, cached or live, cancels the pending timeout so it cannot later close the
        // indicators or show reload over these rows.
        getHandler().removeCallbacks(hideLoadingCb);
        List<MyChannelInfo> data = new ArrayList<MyChannelInfo>();
        data.addAll(list);
        // fromCache becomes updateData's isLastPage, so a true flag stops further paging.
        updateData(data, fromCache);
        if (result != 0) {
            showReload(mView, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            // updateData adds title rows only when the reply had rows, so this test still means
            // the reply was empty.
            if (CollectionUtils.isEmpty(data)) {
                if (mIsMyself) {
                    if (isLogined()) {
                        showNoMobileLiveData(0, R.string.str_mychannel_no_channel, R.string.str_mychannel_create_immediately);
                    } else {
                        showNoData(0, R.string.click_login);
                    }
                } else {
                    showNoData(0,R.string.no_ta_channel);
                }
            } else { //有数据
                //请求用户频道的状态，是否在直播
                List<ChannelIdInfo> idList = new ArrayList<ChannelIdInfo>();
                // Builds one top/sub sid pair per row in data; the live-status answer is applied
                // to the adapter in onQueryChannelLivingStatusRsp.
                for (MyChannelInfo myChannel : data) {
                    ChannelIdInfo idInfo = new ChannelIdInfo();
                    idInfo.setTopSid(myChannel.getTopSid());
                    idInfo.setSubSid(myChannel.getSubSid());
                    idList.add(idInfo);
                }
                Logger.debug(TAG,"onQueryMyChannel idList.size=" + idList.size());
                CoreManager.getClient(ChannelListClient.class).queryChannelLivingStatus(idList);
            }
        }
    }

    @CoreEvent(coreClientClass = IChannelOutClient.class)
    public void onQueryChannelListById(int result, long targetId, List<MyChannelInfo> list) {
        // Replies for other uids are dropped; a match is handled as a cached reply, so isLastPage
        // becomes true and endless scrolling stops after the first page.
        if (loginUid == targetId) {
            onQueryMyChannel(result, targetId, list, true);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, final UserInfo info, boolean result, CoreError error) {
        // Only details for the shown uid are kept; the adapter check covers a reply that arrives
        // before the list has been set up.
        if (loginUid == uid&&info!=null) {
            userInfo = info;
            if(mMyChannelAdapter!=null){
                mMyChannelAdapter.setUserInfo(userInfo);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending timeout so it cannot touch the list or views after this view hierarchy
        // is gone.
        getHandler().removeCallbacks(hideLoadingCb);
    }

    public void showNoMobileLiveData(int type, int title, int btn) {
        if (!checkActivityValid()) {
            return;
        }

        if (getView() == null) {
            Logger.warn(this, "dev, showNoMobileLiveData view is NULL");
            return;
        }
        View contentContainer = getView().findViewById(R.id.status_layout);
        // status_layout needs an id because it serves as the container for the replace below.
        if (contentContainer.getId() <= 0 ) {
            Logger.warn(this, "dev, had not set layout id ");
            return;
        }
        StatusTipFragment statusTip = StatusTipFragment.newInstance(type, getString(title));
        statusTip.setListener(getNoMobileLiveDataListener());
        statusTip.setButton(getString(btn),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button needs network, sends logged-out users to login, and otherwise logs a
                // statistic event, leaves any joined channel and opens the camera preview.
                if (!checkNetToast()) {
                    return;
                }
                if(!LoginUtil.isLoggedIn()){
                    NavigationUtils.toLoginFrom(getContext(), "MAIN_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE");
                    return;
                }

                HiidoStatisticUtils.sendEventStatistic("50209","0001",null);

                if(CoreManager.getChannelCore().getChannelState() != ChannelState.No_Channel) {
                    CoreManager.getChannelCore().leaveChannel();
                }
                NavigationUtils.toCameraPerviewActivity(getContext(), "live_entrance", "5");
            }
        });
        // commitAllowingStateLoss lets the tip show even after the activity has saved its state,
        // at the cost that the change may be lost if the activity is restored.
        getChildFragmentManager().beginTransaction().replace(contentContainer.getId(), statusTip, "STATUS_TAG").commitAllowingStateLoss();
    }
}
