/*
 * Shows the users followed in common by two accounts, given as the "uid" and "objectUid"
 * arguments, in a pull-to-refresh list that loads further pages as the user scrolls. Each page
 * request goes through the common-subscribe core, and its reply is parsed into user ids with live
 * and badge flags. Basic user info and fan counts are then requested for those ids and arrive as
 * two separate events. The paging fields pageNo, shouldClear and isLastPage are shared by the
 * refresh, scroll and reply handlers. A 10-second timeout task ends the loading indicators if no
 * reply comes.
 */
package com.yy.mobile.ui.profile.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.BlankUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.commonsubscribe.ICommonsubscribeClient;
import com.garvato.core.commonsubscribe.CommonsubscribeProtocol;
import com.garvato.core.commonsubscribe.ICommonsubscribeCore;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonPointFragment extends BaseLinkFragment {

    private static final int TIME_OUT_MILLIS = 10 * 1000;
    private View mRoot;
    private PullToRefreshListView mListView;
    private long mUid;
    private long objectUid;
    private CommonPointAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    private SimpleTitleBar titleBar;
    /**
     * User ids whose basic info was asked for and has not yet come back; a user-info reply is
     * taken only if all its ids are still in here.
     */
    private List<Long> uids = new ArrayList<>();
    private boolean isLastPage = false;
    private int pageSize = 20;
    private StatusLayout statusLayout;
    /**
     * These three maps grow across pages and are handed to the adapter by reference, so entries
     * added later show on the next redraw.
     */
    private Map<Long, Uint32> authVMap = new HashMap<>();
    private Map<Long, Integer> isLivingMap = new HashMap<>();
    private Map<Uint32, Uint32> fansNumMap = new HashMap<>();

    public static CommonPointFragment newInstance() {
        return new CommonPointFragment();
    }

    public static CommonPointFragment newInstance(long uid, long objectUid) {
        CommonPointFragment fragment = new CommonPointFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putLong("objectUid", objectUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            mUid = arg.getLong("uid", 0L);
            objectUid = arg.getLong("objectUid", 0L);
        }
        // Both ids must be positive; with a missing argument bundle both stay 0 and the hosting
        // activity is finished.
        if (mUid <= 0 || objectUid <= 0) {
            getActivity().finish();
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_common_point, container, false);
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            // Only the online branch resets paging to a fresh first page (page 0, replacing the
            // list); the request below is sent in both branches.
            showLoading(mRoot, 0, 0);
            shouldClear = true;
            pageNo = 0;
        }
        initView();
        requestCommonSubscribe(mUid, objectUid, pageNo, pageSize);
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void initView() {
        titleBar = (SimpleTitleBar) mRoot.findViewById(R.id.title_bar);
        titleBar.setTitlte("共同关注");
        titleBar.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        statusLayout = (StatusLayout) mRoot.findViewById(R.id.status_layout);
        mListView = (PullToRefreshListView) mRoot.findViewById(R.id.lv_list);
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mAdapter = new CommonPointAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ((ListView) mListView.getRefreshableView()).setOnItemClickListener(onItemClickListener);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!checkNetToast()) {
                    // Offline, the timeout task is run at once so the pull-down spinner stops
                    // without a request being sent.
                    getHandler().post(checkRequestTimeoutTask);
                    return;
                }
                shouldClear = true;
                pageNo = 0;
                isLastPage = false;
                requestCommonSubscribe(mUid, objectUid, pageNo, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Scrolling to the end appends the next page rather than replacing the list.
                shouldClear = false;
                pageNo++;
                requestCommonSubscribe(mUid, objectUid, pageNo, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                // Returning false stops the load, and the delayed onLoadComplete resets the scroll
                // listener's loading state after 500 ms.
                if (isLastPage || !isNetworkAvailable()) {
                    getHandler().postDelayed(new Runnable() {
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

    private void requestCommonSubscribe(long uid, long objectUid, int pageNo, int pageSize) {
        CoreManager.getCore(ICommonsubscribeCore.class).queryCommonSubscribeList(uid, objectUid, pageNo, pageSize);
        // Removing before posting keeps a single pending timeout, so only the latest request can
        // time out; a matching reply removes it.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }


    @CoreEvent(coreClientClass = ICommonsubscribeClient.class)
    public void onQueryCommonSubscribeListRsp(int result, long uid,
                                              long objectUid,
                                              int total,
                                              int count,
                                              List<Map<Uint32, String>> subChannelResults,
                                              int serviceResult,
                                              Map<String, String> status) {
        Logger.debug("lihua", "onQueryCommonSubscribeListRsp");
        // Replies for another pair of accounts are ignored, so they neither end the loading state
        // nor touch the list.
        if (uid != mUid || objectUid != this.objectUid) {
            return;
        }
        hideStatus();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        getHandler().removeCallbacks(checkRequestTimeoutTask);

        if (result != 0) {
            // A failed later page is asked for again on the next scroll.
            if (!shouldClear) {
                // Stepping back undoes the increment made in onLoadData, so the next scroll asks
                // for the same page; a refresh already starts from 0.
                pageNo--;
            }
            // With rows already shown, a failure is silent and the list stays; only an empty list
            // switches to the reload view.
            if (mAdapter != null && mAdapter.getCount() > 0) {
                return;
            } else {
                showReload(R.drawable.icon_error, R.string.click_screen_reload);
                return;
            }
        }
        if (!BlankUtil.isBlank(subChannelResults)) {
            // A short page ends paging: with pageSize 20, a reply of 13 rows sets isLastPage and
            // the scroll listener stops asking.
            if (subChannelResults.size() < pageSize) {
                isLastPage = true;
            }
        } else {
            // An empty reply ends this request; the no-data view appears only if nothing was
            // loaded before.
            if (mAdapter.getData().size() == 0) {
                showNoData(R.drawable.icon_no_anchors, "你们没有共同关注");
            }
            return;
        }

        List<Long> clist = new ArrayList<>();
        List<Uint32> idList = new ArrayList<>();

        for (int i = 0; i < subChannelResults.size(); i++) {
            String targetUid = subChannelResults.get(i).get(CommonsubscribeProtocol.ResultKeys.UID);
            String authV = subChannelResults.get(i).get(CommonsubscribeProtocol.ResultKeys.AUTH_V);
            Integer isLiving = Integer.parseInt(subChannelResults.get(i).get(CommonsubscribeProtocol.ResultKeys.IS_LIVING));
            // A row without a uid is recorded under id 0 in every list and map, so the per-row
            // lists keep one entry per reply row.
            if (StringUtils2.isNullOrEmpty(targetUid)) {
                uids.add(0L);
                clist.add(0L);
                isLivingMap.put(0L, isLiving);
                idList.add(new Uint32(0));
            } else {
                uids.add(Long.parseLong(targetUid));
                clist.add(Long.parseLong(targetUid));
                isLivingMap.put(Long.parseLong(targetUid), isLiving);
                idList.add(new Uint32(targetUid));
            }
            if (!StringUtils2.isNullOrEmpty(authV)) {
                authVMap.put(StringUtils2.isNullOrEmpty(targetUid) ? 0L : Long.parseLong(targetUid), new Uint32(authV));
            }
        }

        // The two follow-up requests are answered by onRequestBasicUserInfo and
        // onBatchQueryFansNumRsp, which can arrive in either order.
        CoreManager.getCore(UserInfoClient.class).requestBasicUserInfo(clist, false);
        CoreManager.getCore(ArtistCore.class).batchQueryFansNum(mUid, idList);
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestBasicUserInfo(List<Long> uids_temp, List<UserInfo> userInfos, boolean flag_temp, CoreError coreError, String data) {
        Logger.debug(this, "onRequestBasicUserInfo userIdList = " + uids_temp.size() + " userInfoList = " + userInfos.size());
        // Requires no error, a resumed fragment, and every returned id still pending. The ids are
        // then removed so the same reply is not applied twice.
        if (coreError == null && isResumed() && uids.containsAll(uids_temp)) {
            uids.removeAll(uids_temp);
            updateData(userInfos);

        }
    }


    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onBatchQueryFansNumRsp(int result, long uid, Map<Uint32, Uint32> fansnumlist) {
        Logger.debug(this, "onBatchQueryFansNumRsp uid = " + uid + " fansnumlist = " + fansnumlist.toString());

        // Counts are taken only for this fragment's uid and a zero result.
        if (mUid == uid && result == 0) {

            // This reply's counts are merged into the fan counts kept from earlier pages.
            fansNumMap.putAll(fansnumlist);
            mAdapter.fansnumlist = fansNumMap;
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * True when the next user-info reply should replace the list (first load and pull-down), false
     * when it should be appended (later pages).
     */
    private boolean shouldClear = false;
    /**
     * Page index sent with each request; onCreateView and pull-down reset it to 0, and each scroll
     * load increments it.
     */
    private int pageNo = 1;
    private synchronized void updateData(List<UserInfo> result) {
        // The maps are attached before the rows change, so the rows drawn by setData or addData
        // already see the live and badge flags.
        mAdapter.isLivingmap = isLivingMap;
        mAdapter.authVMap = authVMap;
        if (shouldClear) {
            mAdapter.setData(result);
        } else {
            mAdapter.addData(result);
        }
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
    }

    /**
     * 用户列表事件
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            Logger.info("UserFansListFragment", "position = " + position);
            try {
                // Positions are checked against the header rows of the wrapped ListView and
                // shifted by their count to give an adapter index; with one header, tapping
                // position 3 opens row 2.
                if (mAdapter == null || mListView == null || mAdapter.getCount() <= 0 || position <= 0) {
                    return;
                }
                if ((position - ((ListView) mListView.getRefreshableView()).getHeaderViewsCount()) < 0) {
                    return;
                }
                showUserInfo(position - ((ListView) mListView.getRefreshableView()).getHeaderViewsCount(), "正在处理");
            } catch (Throwable e) {
                Logger.error(this, e);
            }
        }
    };

    public void showUserInfo(final int position, String source) {
        // Needs network and a valid activity, then opens the personal page of the tapped user.
        if (!checkNetToast()) {
            return;
        }
        if (!checkActivityValid())
            return;
        UserInfo userInfo = mAdapter.getItem(position);

        if (userInfo != null) {
            NavigationUtils.toPersonPage(getActivity(), userInfo.userId);
        }
    }

    /**
     * 超时控制
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        // Runs when no reply arrived within TIME_OUT_MILLIS, or at once on an offline pull-down.
        // It ends all loading indicators and shows the reload view only when no rows are loaded.
        @Override
        public void run() {
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error,
                        R.string.click_screen_reload);
            }
        }
    };

}
