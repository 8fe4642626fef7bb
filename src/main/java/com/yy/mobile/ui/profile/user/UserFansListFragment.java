/*
 * Shows one user's fans as a paged pull-to-refresh list. requestUserFansList asks ArtistCore for
 * page pageNo and arms a timeout. onUserFansListRsp parses each row (uid, anchor flag,
 * verification, name or nick) into the fragment's maps, then requests basic user info and fan
 * counts for those uids. onRequestBasicUserInfo passes the UserInfo list to updateData, which
 * shares the maps with the adapter and either replaces or appends rows depending on shouldClear.
 * onBatchQueryFansNumRsp merges the counts. Pulling down resets to page 1 with replacement, and
 * scrolling to the end loads the next page until isLastPage.
 */
package com.yy.mobile.ui.profile.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.ValidUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.ent.artist.ArtistKeys;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfoClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFansListFragment extends PagerFragment {
    
    /**
     * Argument key for the uid whose fans are listed; onCreate reads it into mUid.
     */
    public static final String EXTRA_UID = "extra_uid";
    
    /**
     * If a list request gets no reply within this many milliseconds, checkRequestTimeoutTask stops
     * the spinners and shows reload when the list is empty.
     */
    private static final int TIME_OUT_MILLIS = 10000;
    private long mUid;
    private PullToRefreshListView mListView;
    private UserFansListAdapter mAdapter;

    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * 1-based page to request next; reset to 1 by refresh or reload.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Set when a page returns fewer than pageSize rows; shouldLoadData then refuses more loads
     * until a pull-down clears it.
     */
    private boolean isLastPage = false;
    /**
     * Tells updateData whether incoming users replace the rows (true) or are appended (false).
     */
    private boolean shouldClear = false;
    /**
     * Read only in onResume, to decide whether to show reload while offline.
     */
    private boolean isFirstLoad = true;

    private View mRoot;
    /**
     * Uids still waiting for basic info; it grows with each page and entries are removed when
     * matching info arrives.
     */
    private List<Long> uids = new ArrayList<>();
    /**
     * These maps fill across pages and are handed to the adapter by reference in updateData.
     */
    private Map<Long, Uint32> authVMap = new HashMap<>();
    private Map<Long, Integer> isAnchorMap = new HashMap<>();
    private Map<Long, String> nameMap = new HashMap<>();
    
    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
        // A tap on reload restarts from page 1 and replaces the list.
        @Override
        public void onClick(View v) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            shouldClear = true;
            pageNo = 1;
            requestUserFansList(mUid, pageNo , pageSize);
        }
    };

    public static UserFansListFragment instance(long uid) {
        // Stores the uid in the arguments Bundle, where onCreate reads it back.
        UserFansListFragment fragment = new UserFansListFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        fragment.setArguments(bundle);

        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so mUid is set before anything else runs.
        mUid = getArguments().getLong(EXTRA_UID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_user_fanslist_layout, container, false);

        // Offline shows reload; online shows a spinner and marks the first reply to replace. The
        // request itself is sent in onResume.
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            shouldClear = true;
        }
        
        initListView();
        
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isNetworkAvailable()) {
            if (isFirstLoad) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        } else {
            // Each resume while online requests with the current pageNo and shouldClear, so it
            // continues from whatever state earlier loads left.
            requestUserFansList(mUid, pageNo, pageSize);

        }
    }

    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onUserFansListRsp(int result, long uid, List<Map<Uint32, String>> userlist, int offset, int listSize) {
        Logger.info(this, "devuser result:" + result + " uid:" + uid + " userlist:" + userlist + " offset:" + offset + " listSize:" + listSize);

        // Replies for any uid other than mUid are ignored.
        if (mUid != uid) {
            return;
        }
        hideStatus();
        // A reply whose offset is not 1 turns off replacement, so its users are appended.
        if (offset != 1) shouldClear=false;
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        // A reply arrived, so the pending timeout is cancelled.
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        // On error, the reload screen appears only if nothing is shown yet; existing rows stay.
        if (result != 0) {
            if (mAdapter == null || mAdapter.getCount() <= 0) {
                showReload(R.drawable.icon_error, R.string.click_screen_reload);
            }
            return;
        }
        // pageNo advances on every successful reply for this uid, including empty ones, so the
        // next request asks for the following page.
        pageNo++;
        // An empty first page shows the no-fans message, chosen by whether the list belongs to the
        // logged-in user, and empties the adapter.
        if (ValidUtils.isEmpty(userlist) && offset == 1) {
            if (mUid == LoginUtil.getCurrentUid())
                showNoData(R.drawable.icon_error, R.string.str_my_no_fans);
            else
                showNoData(R.drawable.icon_error, R.string.str_ta_no_fans);
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // A short page, for example 13 rows with pageSize 20, marks the last page.
        if (userlist.size() < pageSize) isLastPage = true;

        // uids1 (longs) feeds the user-info request and uids2 (Uint32) feeds the fan-count
        // request, both in row order.
        List<Long> uids1 = new ArrayList<>();
        List<Uint32> uids2 = new ArrayList<>();
        for (int i = 0; i < userlist.size(); i++) {
            String uid1 = userlist.get(i).get(ArtistKeys.KEY_UID);
            String isAnchorStr = userlist.get(i).get(ArtistKeys.KEY_IS_ANCHOR);
            String authVStr = userlist.get(i).get(ArtistKeys.KEY_AUTH_V);
            String name = userlist.get(i).get(ArtistKeys.KEY_NAME);
            String nick = userlist.get(i).get(ArtistKeys.KEY_NICK);
            // A missing anchor flag counts as 0.
            int isAnchorInt = 0;
            if (!StringUtils2.isEmpty(isAnchorStr)) {
                isAnchorInt = Integer.parseInt(isAnchorStr);
            }
            // A row without a uid is recorded as uid 0 and gets no name entry.
            if (StringUtils2.isEmpty((uid1))) {
                uids.add(0L);
                uids1.add(0L);
                isAnchorMap.put(0L, isAnchorInt);
                uids2.add(new Uint32(0));
            } else {
                uids.add(Long.parseLong(uid1));
                uids1.add(Long.parseLong(uid1));
                isAnchorMap.put(Long.parseLong(uid1), isAnchorInt);
                // The nick is used when it is non-empty; otherwise the name is used.
                if (StringUtils2.isEmpty(nick)){
                    nameMap.put(Long.parseLong(uid1), name);
                } else {
                    nameMap.put(Long.parseLong(uid1), nick);
                }
                uids2.add(new Uint32(uid1));
            }

            // Verification is recorded only when both the uid and the value are present.
            if(!StringUtils2.isEmpty(authVStr) && !StringUtils2.isEmpty(uid1)){
                authVMap.put(Long.parseLong(uid1), new Uint32(authVStr));
            }
        }

        Logger.debug(this, "onUserFansListRsp uids = " + uids1.size());
        CoreManager.getCore(UserInfoClient.class).requestBasicUserInfo(uids1, false);

        // The counts come back later in onBatchQueryFansNumRsp.
        CoreManager.getCore(ArtistCore.class).batchQueryFansNum(mUid, uids2);
    }
    
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestBasicUserInfo(List<Long> userIdList, List<UserInfo> userInfos, boolean noSure, CoreError coreError, String s) {
        Logger.debug(this, "onRequestBasicUserInfo userIdList = " + userIdList.size() + " userInfoList = " + userInfos.size());
        // A reply is taken only when there is no error, the fragment is resumed and every id in it
        // is still pending in uids. Those ids are then removed, so the same reply cannot be added
        // twice.
        if (coreError == null && isResumed()) {
            if (uids.containsAll(userIdList)) {
                uids.removeAll(userIdList);
                updateData(userInfos);
            }
        }
    }

    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onBatchQueryFansNumRsp(int result, final long uid , final Map<Uint32, Uint32> fansnumlist) {
        Logger.debug(this, "onBatchQueryFansNumRsp uid = " + uid + " fansnumlist = " + fansnumlist.toString());
        // Merges counts only for mUid and only when result is 0.
        if (mUid != uid)
            return;
        if (result != 0)
            return;
        mAdapter.updateFansNums(fansnumlist);
    }

    /**
     * Gives the adapter the fragment's maps by reference, so later pages' entries reach it without
     * being assigned again.
     */
    private synchronized void updateData(List<UserInfo> userInfos) {
        mAdapter.isAnchorMap = isAnchorMap;
        mAdapter.authVMap = authVMap;
        mAdapter.nameMap = nameMap;
        if (shouldClear) 
            mAdapter.setData(userInfos);
        else
            mAdapter.addData(userInfos);
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        
    }


    private void initListView() {
        mListView = (PullToRefreshListView) mRoot.findViewById(R.id.lv_list);
        // Only pull-down is enabled; paging comes from EndlessListScrollListener, which is why
        // onPullUpToRefresh is empty.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);

        mAdapter = new UserFansListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ((ListView)mListView.getRefreshableView()).setOnItemClickListener(onItemClickListener);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When checkNetToast returns false, posting the timeout task at once ends the
                // refresh spinner and shows reload if the list is empty.
                if (!checkNetToast()) {
                    getHandler().post(checkRequestTimeoutTask);
                } else {
                    // Pull-down restarts at page 1, clears the last-page flag and replaces the
                    // list.
                    shouldClear = true;
                    pageNo = 1;
                    isLastPage = false;
                    requestUserFansList(mUid, pageNo, pageSize);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout)mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {

            @Override
            public void onLoadData() {
                // Loads the next page and appends it.
                shouldClear = false;
                requestUserFansList(mUid, pageNo, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                // With no pages left or no network, it declines and ends the loading footer after
                // 500 ms.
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

    private void requestUserFansList(long uid, int pageNo, int pageSize) {
        // The request is sent only if the core exists, but the timeout is armed either way;
        // removing the earlier one first keeps a single timeout pending.
        ArtistCore artistCore = CoreManager.getCore(ArtistCore.class);
        if (artistCore != null) {
            artistCore.queryUserFansList(uid, pageNo, pageSize);
        }
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }
    
    /**
     * Runs after TIME_OUT_MILLIS with no reply, or at once on an offline pull-down.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (CollectionUtils.isEmptyCollection(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        }
    };



    /**
     * Converts the clicked ListView position to an adapter index by subtracting the header count;
     * with one header, position 3 opens row 2. Position 0 never opens anything.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, final View view, final int i, final long l) {
            Logger.verbose("UserFansListFragment", "position = " + i);
            try {

                if (mAdapter != null && mListView != null && mAdapter.getCount() > 0) {
                    // 减去ListView的HeaderView数量
                    if (i > 0 && i - ((ListView)mListView.getRefreshableView()).getHeaderViewsCount() >= 0) {
                        showUserInfo(i - ((ListView)mListView.getRefreshableView()).getHeaderViewsCount(), "正在处理");
                    }
                }

            } catch (Throwable e) {
                Logger.error(this, e);
            }
        }
    };

    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    /**
     * Needs network and a valid activity. Anchors open the person page and other users open the
     * user info page; uids of 0 or less, such as rows recorded as 0, are ignored.
     */
    public void showUserInfo(int index, String str) {
        if (!checkNetToast() || !checkActivityValid()) {
            return;
        }

        UserInfo userInfo = mAdapter.getItem(index);
        if (null != userInfo && userInfo.userId > 0) {
            if (mAdapter.isAnchor(userInfo.userId)) {
                NavigationUtils.toPersonPage(getActivity(), userInfo.userId);
            } else {
                NavigationUtils.toUserInfo(getActivity(), userInfo.userId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
