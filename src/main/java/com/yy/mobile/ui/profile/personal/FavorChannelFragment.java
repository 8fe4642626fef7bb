/*
 * Shows the logged-in user's favourite channels in a pull-to-refresh list backed by a FAVOR-mode
 * FavorChannelAdapter. A load can start on view creation, on pull-down, on scroll to the end, on a
 * reload tap, on login as a different user, or after a favourite is added or deleted. Every load
 * goes through reqQueryChannelFavor, which asks ChannelListClient for the list and arms a
 * six-second timeout. The reply arrives in onQueryChannelFavor. It cancels the timeout, then
 * replaces or extends the rows depending on shouldClear, which is set by whichever trigger started
 * the request. For a successful non-empty reply it then asks for living status, and
 * onQueryChannelLivingStatusRsp passes that status to the adapter.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.channelout.IChannelOutClient;
import com.garvato.core.channel.channelout.ChannelListClient;
import com.garvato.core.channel.channelout.ChannelIdInfo;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.profile.MyChannelInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavorChannelFragment extends BaseFragment{
    private PullToRefreshListView mListView;
    private View mView;
    private EndlessListScrollListener mEndlessListScrollListener;
    private FavorChannelAdapter mMyChannelAdapter;
    private Handler hideLoadingHandler;
    private Runnable hideLoadingCb;
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Set from each reply. While it is true, scrolling to the end requests nothing more.
     */
    private boolean isLastPage = false;
    /**
     * The uid seen at view creation. onLoginSucceed compares against it, so only a login as a
     * different user reloads the list.
     */
    private long loginUid;
    /**
     * When true, the next reply replaces the rows. Scroll loading sets it to false so that the
     * reply is appended.
     */
    private boolean shouldClear = true;

    public static FavorChannelFragment newInstance() {
        FavorChannelFragment channelList = new FavorChannelFragment();
        return channelList;
    }
    public FavorChannelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_favor_channel, container, false);
        initListView(mView);
        loginUid = LoginUtil.getUid();
        reqQueryChannelFavorLoading(false, mView);
        return mView;
    }

    private void initListView(View view) {
        mListView = (PullToRefreshListView) view.findViewById(R.id.favorChannellist);
        // Only pull-from-start is enabled. Extra pages come from the endless scroll listener, not
        // from pull-up.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mMyChannelAdapter = new FavorChannelAdapter(view.getContext());
        mMyChannelAdapter.adapterType = FavorChannelAdapter.FAVOR;
        mListView.setAdapter(mMyChannelAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Offline, no request is sent, but the refresh header is still closed after 500
                // ms.
                if (!checkNetToast()) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                    return;
                }
                shouldClear = true;
                curPage = 1;
                reqQueryChannelFavor(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view
                .findViewById(R.id.status_container));
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                shouldClear = false;
                curPage++;
                reqQueryChannelFavor(false);
            }

            @Override
            public boolean shouldLoadData() {

                // With no more pages or no network, the footer is reset after 500 ms and the load
                // is refused.
                if (isLastPage || !isNetworkAvailable()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadComplete();
                        }
                    }, 500);
                    return false;
                }
                return true;
            }
        });

        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    /**
     * Keeps one handler and runnable while a request is pending, so repeated requests restart the
     * six-second timer instead of stacking callbacks. When the timer fires it stops every loading
     * indicator. If the list is still empty it offers a reload to a logged-in user and a login
     * prompt otherwise.
     */
    private void showListStatusForTimeout() {
        if (hideLoadingHandler == null) {
            hideLoadingHandler = new Handler();
            hideLoadingCb = new Runnable() {
                @Override
                public void run() {
                    hideStatus();
                    mEndlessListScrollListener.onLoadComplete();
                    mListView.onRefreshComplete();
                    if (mMyChannelAdapter.getData().isEmpty()) {
                        if(LoginUtil.isLoggedIn()){
                            showReload(mView, R.drawable.icon_error, R.string.click_screen_reload);
                        }else{
                            showReload(mView, R.drawable.icon_neirongkong, R.string.click_login);
                        }
                    }
                }
            };
        } else {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
        }
        // When logged out, the timeout body runs at once, so loading stops immediately and the
        // login prompt appears.
        if (isLogined()) {
            hideLoadingHandler.postDelayed(hideLoadingCb, 6 * 1000);
        } else {
            hideLoadingCb.run();
        }
    }


    private void reqQueryChannelFavor(boolean manuallyRefresh) {
        // The manual-refresh flag is passed on only while the network is available.
        manuallyRefresh &= isNetworkAvailable();
        CoreManager.getCore(ChannelListClient.class).requestFavorChannelList(manuallyRefresh);
        showListStatusForTimeout();
    }


    /**
     * Edits the adapter's list in place through getData, then redraws and closes both the
     * pull-to-refresh and the load-more indicators.
     */
    private synchronized void updateData(List<MyChannelInfo> channelInfoList, boolean isLastPage){
        if (shouldClear) {
            mMyChannelAdapter.getData().clear();
        }
        this.isLastPage = isLastPage;
        mMyChannelAdapter.getData().addAll(channelInfoList);
        mMyChannelAdapter.notifyDataSetChanged();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
    }

    @CoreEvent(cls = IFavorChannelClient.class)
    public void onQueryChannelFavor(int code, List<MyChannelInfo> myChannelInfoList, boolean isLastPage){
        hideStatus();
        // Cancels and drops the pending timeout so it cannot overwrite the status shown below; the
        // next request builds a fresh one.
        if (hideLoadingHandler != null) {
            hideLoadingHandler.removeCallbacks(hideLoadingCb);
            hideLoadingHandler = null;
            hideLoadingCb = null;
        }

        // Rows are merged before the result code is checked, and a non-zero code then shows the
        // reload prompt over them.
        updateData(myChannelInfoList, isLastPage);

        if (code != 0) {
            showReload(mView, R.drawable.icon_error, R.string.click_screen_reload);   //加载失败提示，data为空时代表重新加载
        } else {
            if (CollectionUtils.isEmpty(myChannelInfoList)) {
                showNoData(0, R.string.str_shenqu__favor_empty_tip);
            } else {

                //批量查看频道是否开播
                List<ChannelIdInfo> idList= new ArrayList<ChannelIdInfo>();
                // One id per channel in this reply only, with top and sub sid, so living status is
                // fetched in a single batch. Rows from earlier pages keep their current flags.
                for(MyChannelInfo info:myChannelInfoList){
                    ChannelIdInfo channelIdInfo = new ChannelIdInfo();
                    channelIdInfo.setTopSid(info.getTopSid());
                    channelIdInfo.setSubSid(info.getSubSid());
                    idList.add(channelIdInfo);
                }
                Logger.debug(this, "onQueryChannelFavor idList.size=" + idList.size());
                CoreManager.getCore(ChannelListClient.class).queryChannelLivingStatus(idList);
            }
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user reloads with a loading view; anyone else gets the login dialog.
                if (LoginUtil.isLoggedIn()) {
                    reqQueryChannelFavorLoading(true);
                } else {
                    showLoginDialog();
                }
            }
        };
    }

    @CoreEvent(cls = IFavorChannelClient.class)
    public void onDelChannelFavor(int code, final long topSid, final long subSid) {
        Logger.debug(this, "onDelChannelFavor");
        // A successful delete, like a successful add below, reloads from page 1 and replaces all
        // rows.
        if (code == 0) {
            shouldClear = true;
            curPage = 1;
            reqQueryChannelFavorLoading(true);
        }
    }

    @CoreEvent(cls = IFavorChannelClient.class)
    public void onAddChannelFavor(int code, final long topSid, final long subSid) {
        Logger.debug(this, "onAddChannelFavor");
        if (code == 0) {
            shouldClear = true;
            curPage = 1;
            reqQueryChannelFavorLoading(true);
        }
    }
    /**
     * Uses the fragment's current view. onCreateView calls the two-argument form directly because
     * getView() is still null before that method returns.
     */
    private void reqQueryChannelFavorLoading(boolean manuallyRefresh) {
        reqQueryChannelFavorLoading(manuallyRefresh, getView());
    }
    private void reqQueryChannelFavorLoading(boolean manuallyRefresh, View parent) {
        // The loading view appears only when online. Offline, the request path still runs and arms
        // the timeout.
        if (isNetworkAvailable()) {
            showLoading(parent);
        }

        reqQueryChannelFavor(manuallyRefresh);
    }

    @CoreEvent(cls = IAuthClient.class)
    public void onLoginSucceed(long uid){
        // Logging in again as the same uid does nothing.
        if(loginUid != uid) {
            loginUid = uid;
            shouldClear = true;
            reqQueryChannelFavorLoading(true);
        }
    }

    /**
     * 查询频道开播状态回包
     */
    @CoreEvent(cls = IChannelOutClient.class)
    public void onQueryChannelLivingStatusRsp(int result,Map<String,Boolean> chanelLiveStatus){
        Logger.debug(this, "onQueryChannelLivingStatusRsp result="+result+",chanelLiveStatus="+chanelLiveStatus);
        // A non-zero result leaves the live flags and the row order as they were.
        if(result==0){
            mMyChannelAdapter.chanageLiveStatus(chanelLiveStatus);
        }

    }

}
