/*
 * Shows a paged list of the users followed by the uid passed in the arguments. Pages are requested
 * through SubscribeCore.queryAttentionFriends and arrive in onQueryAttentionFriendListInfoResult
 * as core events. pageNo holds the next page to ask for and is post-incremented on each request.
 * shouldClear marks a reload from page 1, which replaces the rows, while mLoadMorePending marks an
 * append. Each request arms a 10 s timeout that ends the loading indicators and rolls back pageNo
 * for an unanswered load-more. Unfollowing goes from the row's "more" button through a popup and a
 * confirm dialog to cancelAttention; the result removes the row, and an emptied list triggers
 * either a refetch or the empty state.
 */
package com.yy.mobile.ui.profile.subscribe;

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
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.profile.user.UserCareActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.subscribe.SubscribeCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for showing subscribe list of given uid
 */
public class SubscribeYFriendFragment extends PagerFragment {

    /**
     * Argument key under which instance() stores the uid read in onCreate.
     */
    public static final String EXTRA_UID = "extra_uid";

    /**
     * Delay after which an unanswered request is treated as failed.
     */
    private static final int TIME_OUT_MILLIS = 10000;

    private View mRoot;
    private PullToRefreshListView mListView;
    private SubscribeYFriendAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    private long mUid;
    private boolean mIsMyself = false;
    private Toast mToast = null;
    private DialogLinkManager mDialog;
    /**
     * Next page to request: reloads set it to 1 and pass pageNo++, so after a reload request it is
     * 2.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private boolean isLastPage = false;
    /**
     * True for a first-page reload whose result replaces the rows, false for a scroll-triggered
     * append.
     */
    private boolean shouldClear = false;
    /**
     * True while a load-more request has not yet been answered.
     */
    private boolean mLoadMorePending = false;
    /**
     * True between onResume and onPause; it only gates the unsubscribe success toast.
     */
    private boolean shouldHandleData = true;

    public static SubscribeYFriendFragment instance(long uid) {
        SubscribeYFriendFragment fragment = new SubscribeYFriendFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requires the arguments set by instance(); the uid is read before super.onCreate runs.
        mUid = getArguments().getLong(EXTRA_UID);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_subscribe_yfriend_layout, container, false);
        // Viewing one's own list enables the per-row "more" button and selects the first-person
        // empty-state text.
        mIsMyself = (mUid == LoginHelper.getUserId());
        // Offline start shows the reload screen and sends no request; the list is initialised in
        // either case.
        if (!this.isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            shouldClear = true;
            pageNo = 1;
            requestSubscribeList(mUid, pageNo++, pageSize);
        }
        initListView();
        return mRoot;
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        shouldHandleData = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        shouldHandleData = false;
    }

    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryAttentionFriendListInfoResult(long uid, List<SubscribeInfo> attentioninfo, int page,
                                                     int total, boolean isLastPage) {
        // Results for any other uid are ignored, so they neither cancel this fragment's timeout
        // nor touch its list.
        if (uid != mUid) {
            return;
        }
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        hideStatus();
        // An empty answer to a load-more undoes the increment so the same page is asked for again,
        // e.g. after requesting page 2 pageNo is 3 and drops back to 2.
        if (mLoadMorePending && CheckUtils.isEmpty(attentioninfo)) {
            pageNo--;
        }
        mLoadMorePending = false;
        this.isLastPage = isLastPage;
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        if (uid == mUid) {
            if (attentioninfo != null) {
                // Replaces the rows on a reload or when pageNo is 1; otherwise the page is
                // appended.
                if (shouldClear || pageNo == 1) {
                    this.mAdapter.setData(attentioninfo);
                } else {
                    // Skips the append when every received entry is already present, as judged by
                    // SubscribeInfo equality, so a repeated page adds nothing.
                    if (!mAdapter.getData().containsAll(attentioninfo)) {
                        this.mAdapter.addData(attentioninfo);
                    }
                }
            }
        }
        // The empty state appears only when this response is empty and the adapter holds no rows
        // either.
        if (CheckUtils.isEmpty(attentioninfo) && (mAdapter != null && mAdapter.getData().size() <= 0)) {
            showNoData(
                    R.drawable.icon_neirongkong,
                    mIsMyself ? R.string.str_my_subscribe_general_no_data : R.string.str_its_subscribe_general_no_data);
        }
    }

    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long uid, boolean isSuccess) {
        // On success the row is always removed, but the toast shows only while resumed and while
        // that pager position equals 1; failures always toast.
        if (isSuccess) {
            if (shouldHandleData && UserCareActivity.PagerAdapter.mPositon == 1) {
                showToast(getString(R.string.str_unsubscribe_succ));
            }
            mAdapter.onUnSubscribe(uid);
        } else {
            showToast(getString(R.string.str_unsubscribe_fail));
        }
    }

    /**
     * Retry from the error screen restarts paging at page 1 and replaces the rows.
     */
    private View.OnClickListener mReloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideStatus();
            showLoading(mRoot, 0, 0);
            shouldClear = true;
            pageNo = 1;
            requestSubscribeList(mUid, pageNo++, pageSize);
        }
    };

    /**
     * Runs when no matching result came within the timeout, or at once when an offline
     * pull-to-refresh is rejected. Only a pending load-more has its page step undone, and the
     * reload screen appears only if no rows are shown.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.info(this, "[kaede][subscribeyfriend]checkRequestTimeoutTask ");
            if (mLoadMorePending) {
                pageNo--;
                mLoadMorePending = false;
            }
            hideStatus();
            mListView.onRefreshComplete();
            mEndlessListScrollListener.onLoadComplete();
            if (CheckUtils.isEmpty(mAdapter.getData())) {
                showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
            }
        }
    };

    private SubscribeYFriendAdapter.UnSubscribeBtnClickAction mSubscribeBtnClick = new SubscribeYFriendAdapter.UnSubscribeBtnClickAction() {
        @Override
        public void onUnsubscribe(final long anchorUid) {
            // The dialog manager is fetched once and then reused.
            if (mDialog == null) {
                mDialog = getLinkDialogManager();
            }
            mDialog.showDialog(new ConfirmDialogConfig("是否取消关注", false, new ConfirmDialogListener() {
                @Override
                public void onCancel() {}

                @Override
                public void onConfirm() {
                    if (checkNetToast()) {
                        unSubscribe(anchorUid);
                    }
                }
            }));
        }
    };

    private void initListView() {

        mListView = (PullToRefreshListView) mRoot.findViewById(R.id.lv_list);
        // Pull gestures only reload from the top; more pages come from the endless scroll
        // listener.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);

        mAdapter = new SubscribeYFriendAdapter(getActivity(), mUid);
        mAdapter.setIsMySelf(mIsMyself);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnUniversalCallback(new UniversalCallback<Integer>() {
            @Override
            public void onCallback(Integer integer, Object o) {
                // Code 0 means the last row was removed. If the server already reported the last
                // page, the empty state is shown; otherwise page 1 is refetched, since more
                // entries may still exist.
                switch (integer) {
                    case 0: // delete the last one
                        if (isLastPage) {
                            showNoData(R.drawable.icon_neirongkong,
                                    mIsMyself ? R.string.str_my_subscribe_general_no_data
                                            : R.string.str_its_subscribe_general_no_data);
                        } else {
                            shouldClear = true;
                            pageNo = 1;
                            requestSubscribeList(mUid, pageNo++, pageSize);
                        }
                        break;
                    // Code 1 opens a one-item popup. Choosing its item closes the popup and asks
                    // for confirmation, and confirming checks the network before unfollowing.
                    // Opening the popup and confirming each report a statistic event.
                    case 1:
                        final SubscribeInfo info = (SubscribeInfo) o;
                        List<DialogButton> menuItems = new ArrayList<DialogButton>(1);
                        DialogButton menuItem = new DialogButton("取消关注", new DialogButton.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                getLinkDialogManager().dismissDialog();
                                if (mDialog == null) {
                                    mDialog = getLinkDialogManager();
                                }
                                mDialog.showDialog(
                                        new ConfirmDialogConfig("是否取消关注？", false, new ConfirmDialogListener() {
                                            @Override
                                            public void onCancel() {}

                                            @Override
                                            public void onConfirm() {
                                                if (!checkNetToast()) {
                                                    return;
                                                }
                                                unSubscribe(info.uid);
                                                CoreManager.getClient(StatisticClient.class).reportEvent(LoginHelper.getUserId(), "50202", "0002");
                                            }
                                        }));
                            }
                        });
                        menuItems.add(menuItem);
                        getLinkDialogManager().showCommonPopupDialogWithFooter(menuItems, getString(R.string.cancel), true, true);
                        CoreManager.getClient(StatisticClient.class).reportEvent(LoginHelper.getUserId(), "50202", "0001");
                        break;
                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Offline: the timeout task is posted immediately so the refresh indicator stops
                // instead of waiting.
                if (!checkNetToast()) {
                    getHandler().post(checkRequestTimeoutTask);
                    return;
                }
                shouldClear = true;
                pageNo = 1;
                requestSubscribeList(mUid, pageNo++, pageSize);
            }
        });

        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListView == null || mListView.getRefreshableView() == null) {
                    return;
                }
                if (mAdapter == null) {
                    return;
                }
                // ListView positions include header rows, so they are shifted to adapter
                // positions, e.g. with one header a click at 3 is item 2.
                position = position - mListView.getRefreshableView().getHeaderViewsCount();
                if (position < mAdapter.getCount()) {
                    SubscribeInfo item = (SubscribeInfo) mAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    NavigationUtils.toUserInfo(
                            getActivity(),
                            item.uid
                    );
                }
            }
        });

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) mRoot.findViewById(R.id.status_layout));
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Marks this request as an append so requestSubscribeList sets mLoadMorePending.
                shouldClear = false;
                requestSubscribeList(mUid, pageNo++, pageSize);
            }

            @Override
            public boolean shouldLoadData() {
                // At the last page no request is sent, and the refresh indicator is stopped after
                // 500 ms.
                if (isLastPage) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mListView.onRefreshComplete();
                        }
                    }, 500);
                    return false;
                }
                return true;
            }
        });
        // The endless listener receives scroll events through the image-pausing wrapper.
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }

    /**
     * mLoadMorePending is derived from shouldClear, so callers set shouldClear first. The timeout
     * is cancelled and re-armed on each call, so only the latest request carries one.
     */
    private void requestSubscribeList(long uid, int pageNo, int pageSize) {
        mLoadMorePending = !shouldClear;
        CoreManager.getClient(SubscribeCore.class).queryAttentionFriends(uid, pageNo, pageSize);
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        getHandler().postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
    }

    private void unSubscribe(long subUid) {
        CoreManager.getClient(SubscribeCore.class).cancelAttention(subUid);
    }

    /**
     * One Toast is reused, so a new message replaces the text of the one on screen instead of
     * queueing another.
     */
    private void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }
}
