/*
 * Shows the paged list of anchors that the user in mUid follows, loaded through SubscribeCore and
 * delivered back through the CoreEvent methods. Each request goes through requestSubscribeList,
 * which starts a 10 s timeout task and also asks for the follow count. The count result then asks
 * for the live-anchor count, and the pair is shown as "(live/total)". Paging state is shared by
 * every request path: pageNo, shouldClear and mLoadMorePending are set before a request and read
 * when its result or timeout arrives. On the user's own list, edit mode is toggled from the title
 * bar or by a long press, and unfollowing goes through a confirm dialog before
 * SubscribeCore.unSubscribe.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.profile.user.UserCareActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.subscribe.SubscribeInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
public class SubscribeFragment extends PagerFragment {
    /**
     * 打开该页的来源
     * 0来源于SubscribeActivity界面
     * 1来源于嵌入的实例
     */
    public static final String FROM = "from";
    /**
     * Values for the FROM argument. Only FROM_SUBSCRIBEACTIVITY shows the title bar, the
     * delete/done buttons and their data-set observer.
     */
    public static final int FROM_SUBSCRIBEACTIVITY = 0;
    public static final int FROM_INSTANCE = 1;

    /**
     * Argument key for the uid whose follow list is shown; onCreate reads it unconditionally.
     */
    public static final String EXTRA_UID = "extra_uid";

    /**
     * Callback types sent by SubscribeAdapter through the UniversalCallback set in initListView.
     */
    public static final int TYPE_CALLBACK_DATACLEAR = 0;
    public static final int TYPE_CALLBACK_REMOVEITEM = 1;
    public static final int TYPE_CALLBACK_MORE_MENU_CLICKED = 2;

    /**
     * How long a list request may stay unanswered before checkRequestTimeoutTask ends the loading
     * state.
     */
    private static final int TIME_OUT_MILLIS = 10 * 1000;   //10s

    private PullToRefreshListView mListView;

    private SubscribeAdapter mAdapter;

    private SubscribeCore mSubscribeCore;

    View mRoot;

    /**
     * Number of the next page to request. Every caller passes pageNo++, so after the first request
     * of page 1 it holds 2.
     */
    private int pageNo = 1;

    private int pageSize = 20;

    /**
     * Copied from the latest result in updateData. While true, the endless listener stops asking
     * for more pages.
     */
    private boolean isLastPage = false;

    /**
     * When true, the next list result replaces the adapter data instead of being appended.
     * requestSubscribeList also derives mLoadMorePending from it, so it must be set before each
     * request.
     */
    private boolean shouldClear = false;

    /**
     * True while a load-more request has not yet been answered.
     */
    private boolean mLoadMorePending = false;

    private boolean mIsMyself;

    private long mUid;

    private EndlessListScrollListener mEndlessListScrollListener;

    private TextView mAnchorNum, mAnchorNum2;
    private SimpleTitleBar mTitleBar;

    private long mLiveNum = 0;
    private long mSumNum = -1;

    /**
     * Written by onQuerySubscribeNumResult and used as the denominator in the "(live/total)" text.
     */
    private long mCount = 0;    //关注主播总数

    /**
     * 是否处理数据，因为 fragment 切换时，这个 fragment 处于停止状态，但是还是会收到数据请求结果，所以需要加一个标志来识别。
     */
    private boolean shouldHandleData = true;

    /**
     * Bound to the main looper so the timeout task and the delayed onRefreshComplete run on the UI
     * thread. onDestroyView clears it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private View mHeadView, mHeadView3;
    private View mHeadCare;
    private View mDeleteBtn, mDoneBtn;
    private View mFloatHead;
    private EditCallback editCallback;

    /**
     * Builds the fragment with the uid and source in its arguments. onCreate and onCreateView read
     * both keys, so the fragment must be created this way.
     */
    public static SubscribeFragment instance(long uid, int from) {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_UID, uid);
        bundle.putInt(FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUid = getArguments().getLong(EXTRA_UID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_subscribe_layout, container, false);
        // Decided once per view creation by comparing with the logged-in uid. It selects the
        // texts, the edit features and the statistics events.
        mIsMyself = mUid == LoginHelper.getUid();
        Logger.info(this, "jordan, isMySelf = " + mIsMyself + ", uid = " + mUid + ", login uid = " + LoginHelper.getUid());
        TextView tv = mRoot.findViewById(R.id.tv_ta_care);
        if(mIsMyself){
            tv.setText(R.string.str_my_subscribe_anchor);
        }else{
            tv.setText(R.string.str_its_subscribe_anchor);
        }
        // initTitleBar must run before initListView, because the data-set observer registered
        // there for this same source touches mDeleteBtn and mDoneBtn.
        if(getArguments().getInt(FROM) == FROM_SUBSCRIBEACTIVITY){
            initTitleBar();
        }else{
            mRoot.findViewById(R.id.title_bar).setVisibility(View.GONE);
        }
        mFloatHead = mRoot.findViewById(R.id.float_head_number);
        mAnchorNum2 = mRoot.findViewById(R.id.anchor_number);
        initListView(inflater, container, savedInstanceState);
        initNoDataView();
        // Must be assigned before the first requestSubscribeList call below. The listeners from
        // initListView only use it later, when they fire.
        mSubscribeCore = CoreManager.getCore(SubscribeCore.class);
        if (!isNetworkAvailable()) {
            showReload(mRoot, R.drawable.icon_error, R.string.click_screen_reload);
        } else {
            showLoading(mRoot, 0, 0);
            shouldClear = true;
            pageNo = 1;
            // Fetches page 1 and leaves pageNo at 2, replacing any existing rows because
            // shouldClear is true.
            requestSubscribeList(mUid, pageNo++, pageSize);
        }

        return mRoot;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is kept only when the host activity implements EditCallback; otherwise
        // edit-mode changes are not reported.
        if (activity instanceof EditCallback) {
            editCallback = (EditCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        editCallback = null;
    }

    /**
     * Adds a header into layout_subscribe_yyfriend that opens the followed-friends page for mUid.
     * It is added hidden, and updateData hides it again whenever the list has rows.
     */
    private void initNoDataView() {
        LinearLayout layoutParentTemp = mRoot.findViewById(R.id.layout_subscribe_yyfriend);
        layoutParentTemp.setVisibility(View.VISIBLE);
        mHeadView3 = LayoutInflater.from(getContext()).inflate(R.layout.fragment_subscribe_head_layout, null, false);
        TextView headCareTv = mHeadView3.findViewById(R.id.head_care_tv);
        headCareTv.setText(mIsMyself ? "我关注的Y友" : "TA关注的Y友");
        View subscribeYfriend = mHeadView3.findViewById(R.id.head_care_friend);
        subscribeYfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.toSubscribeYFriend(getActivity(), mUid);
            }
        });
        layoutParentTemp.addView(mHeadView3);
        mHeadView3.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reopens result handling that onStop closed, so results that arrived while stopped were
        // dropped and only new ones are shown.
        shouldHandleData = true;
        // Refreshes the follow count on each resume, which in turn refreshes the live count.
        mSubscribeCore.querySubscribeNum(mUid);
    }


    @Override
    public void onStop() {
        super.onStop();
        shouldHandleData = false;
    }

    private void initTitleBar(){
        mTitleBar = mRoot.findViewById(R.id.title_bar);
        mTitleBar.setTitlte(mIsMyself ? "我的关注" : getString(R.string.str_its_subscribe));
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTitleBar.setRightLayout(R.layout.layout_title_bar_right_subscribe_list);
        mDeleteBtn = mTitleBar.findViewById(R.id.iv_delete);
        mDeleteBtn.setVisibility(View.GONE);
        mDoneBtn = mTitleBar.findViewById(R.id.btn_done);
        mDoneBtn.setVisibility(View.GONE);
        // Both buttons start hidden. The data-set observer in initListView decides which one is
        // visible once data arrives.
        if (mIsMyself) {
            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.setEditMode(true);
                    notifyEditModeChanged();
                    mAdapter.notifyDataSetChanged();
                    mDeleteBtn.setVisibility(View.GONE);
                    mDoneBtn.setVisibility(View.VISIBLE);
                }
            });
            mDoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.setEditMode(false);
                    notifyEditModeChanged();
                    mAdapter.notifyDataSetChanged();
                    mDeleteBtn.setVisibility(View.VISIBLE);
                    mDoneBtn.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Row button handler: asks for confirmation, then unfollows only if checkNetToast passes.
     */
    private SubscribeAdapter.SubscribeBtnClickAction mSubscribeBtnClick = new SubscribeAdapter.SubscribeBtnClickAction() {
        @Override
        public void onUnsubscribe(final long anchorUid) {
            // The dialog manager is fetched lazily and cached in mDialog for later dialogs.
            if (mDialog == null) mDialog = getLinkDialogManager();

            mDialog.showDialog(new ConfirmDialogConfig(getString(R.string.str_subscribe_cancel_confirm), false, new ConfirmDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOk() {
                    if (checkNetToast()) {
                        unSubscribe(anchorUid);
                    }
                }
            }));
        }


    };

    private void initListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = mRoot.findViewById(R.id.lv_list);
        // Pull-to-refresh works only from the top. Further pages come from
        // mEndlessListScrollListener instead.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setScrollingWhileRefreshingEnabled(true);
        // Replaced at the end of this method by mEndlessListScrollListener, which carries its own
        // PauseOnScrollListener as the extra listener.
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));

        mAdapter = new SubscribeAdapter(getActivity(), mUid);
        mAdapter.setSubscribeBtnClickAction(mSubscribeBtnClick);

        mAdapter.setOnUniversalCallback(new UniversalCallback<Integer>() {
            @Override
            public void onCallback(final Integer callbackType, Object data) {
                switch (callbackType) {
                    case TYPE_CALLBACK_DATACLEAR:
                        // The adapter ran out of rows. If the server already reported the last
                        // page, there is nothing left to fetch, so the no-data view is shown;
                        // otherwise the list reloads from page 1.
                        if (isLastPage) {
                            showNoData(R.drawable.icon_error,
                                    mIsMyself ? R.string.str_my_subscribe_no_data : R.string.str_its_subscribe_no_data);
                        } else {
                            shouldClear = true;
                            pageNo = 1;
                            requestSubscribeList(mUid, pageNo++, pageSize);
                        }
                        break;
                    case TYPE_CALLBACK_REMOVEITEM:
                        // After a row is removed, the total is queried again, which also updates
                        // the live count.
                        mSubscribeCore.querySubscribeNum(mUid);
                        break;
                    case TYPE_CALLBACK_MORE_MENU_CLICKED:
                        // The "more" menu shows a popup with one unfollow entry. Choosing it
                        // closes the popup and then opens the same confirm dialog used by the row
                        // button.
                        final SubscribeInfo2 info = (SubscribeInfo2) data;
                        List<DialogButton> list = new ArrayList<>(1);
                        DialogButton item1 = new DialogButton("取消关注", new DialogButton.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                getLinkDialogManager().dismissDialog();
                                if (mDialog == null) mDialog = getLinkDialogManager();

                                mDialog.showDialog(new ConfirmDialogConfig(getString(R.string.str_subscribe_cancel_confirm), false, new ConfirmDialogListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onOk() {
                                        if (checkNetToast()) {
                                            unSubscribe(info.anchorUid);
                                            CoreManager.getCore(StatisticClient.class).sendEventStatistic(LoginHelper.getUid(), "50202", "0002");
                                        }
                                    }
                                }));
                            }
                        });
                        list.add(item1);
                        getLinkDialogManager().showCommonPopupDialogWithFooter(list, getString(R.string.cancel), true, true);
                        // Reports a statistics event for opening the menu. The one above is sent
                        // only when the unfollow is confirmed with network available.
                        CoreManager.getCore(StatisticClient.class).sendEventStatistic(LoginHelper.getUid(), "50202", "0001");
                        break;
                }
            }
        });

        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Without network, the timeout task is posted at once so the refresh spinner stops
                // and, if the list is empty, the reload view appears.
                if (!checkNetToast()) {
                    mainHandler.post(checkRequestTimeoutTask);
                    return;
                }
                shouldClear = true;
                pageNo = 1;
                requestSubscribeList(mUid, pageNo++, pageSize);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Items are read through the AdapterView's own adapter. Any item that is not a
                // SubscribeInfo2 is ignored.
                Object temp = adapterView.getAdapter().getItem(position);
                if (temp != null && temp instanceof SubscribeInfo2) {
                    final SubscribeInfo2 info = (SubscribeInfo2) temp;
                    // In edit mode, tapping a row does not open the anchor's page.
                    if (!mAdapter.isEditMode()) {
                        if (!mIsMyself) {
                            CoreManager.getCore(StatisticClient.class).sendEventStatistic(LoginHelper.getUid(), "TaInfo", "ClickAnchor");
                        }
                        NavigationUtils.toPersonPage(getActivity(), info.anchorUid, mIsMyself);
                    }
                }
            }
        });
        if (mIsMyself) {
            if (getArguments().getInt(FROM) == FROM_SUBSCRIBEACTIVITY) {
                // Keeps the title buttons in step with the data: both hidden when empty, "done" in
                // edit mode, and "delete" otherwise.
                mAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        if (mAdapter.getCount() == 0) {
                            mDeleteBtn.setVisibility(View.GONE);
                            mDoneBtn.setVisibility(View.GONE);
                        } else {
                            if (mAdapter.isEditMode()) {
                                mDeleteBtn.setVisibility(View.GONE);
                                mDoneBtn.setVisibility(View.VISIBLE);
                            } else {
                                mDeleteBtn.setVisibility(View.VISIBLE);
                                mDoneBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            // On the user's own list, a long press flips edit mode. Returning true consumes the
            // press.
            mListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    mAdapter.setEditMode(!mAdapter.isEditMode());
                    notifyEditModeChanged();
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
            });
        }

        StatusLayout statusLayout = mRoot.findViewById(R.id.status_layout);
        mEndlessListScrollListener = new EndlessListScrollListener(statusLayout);
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Load-more appends: shouldClear false makes requestSubscribeList mark
                // mLoadMorePending.
                shouldClear = false;
                requestSubscribeList(mUid, pageNo++, pageSize);
            }

            @Override
            public boolean shouldLoadData() {

                // At the last page no request is made, and the refresh indicator is closed after
                // 500 ms instead.
                if (isLastPage) {
                    mainHandler.postDelayed(new Runnable() {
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
        mEndlessListScrollListener.setExtraScrollListener(new PauseOnScrollListener(true, true, new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        }));
        mListView.setOnScrollListener(mEndlessListScrollListener);
    }

    /**
     * Leaves edit mode from outside the fragment. Unlike the title-bar buttons, it does not call
     * notifyEditModeChanged.
     */
    public void onCancelEdit() {
        mAdapter.setEditMode(false);
        mAdapter.notifyDataSetChanged();
    }

    private void notifyEditModeChanged() {
        if (editCallback != null) {
            editCallback.onEditModeChanged(mAdapter.isEditMode());
        }
    }

    private void requestSubscribeList(long uid, int pageNo, int pageSize) {
        // A request made with shouldClear false counts as a load-more, so an empty result or a
        // timeout can roll pageNo back.
        mLoadMorePending = !shouldClear;
        mSubscribeCore.querySubscribeList(uid, pageNo, pageSize);
        // Removing before posting restarts the 10 s window, so at most one timeout task is queued
        // for the latest request.
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        mainHandler.postDelayed(checkRequestTimeoutTask, TIME_OUT_MILLIS);
        // Every list request also refreshes the total, which chains into the live-count query.
        mSubscribeCore.querySubscribeNum(uid);
    }

    private void unSubscribe(long anchorUid) {
        mSubscribeCore.unSubscribe(anchorUid);
    }

    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onGetSubscribeList(long uid, List<SubscribeInfo2> list, boolean isLastPage) {
        // Results for another uid, or any that arrive while stopped, are dropped without
        // cancelling the pending timeout task.
        if (uid != mUid || !shouldHandleData) {
            Logger.info(this, "[robin][subscribe][onGetSubscribeList] uid = " + uid + ", loginUid = " + mUid + ", shouldHandleData = " + shouldHandleData);
            return;
        }

        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        // An empty answer to a load-more undoes the increment so the same page is asked for again.
        // For example, after requesting page 3 pageNo is 4, and it goes back to 3.
        if (mLoadMorePending && CheckUtils.isEmpty(list)) {
            pageNo--;
        }
        mLoadMorePending = false;
        Logger.info(this, "[robin][subscribe][onGetSubscribeList][ui] uid = " + uid + ", SubscribeInfo list = " + (list == null ? 0 : list.size()));
        hideStatus();
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        // A null list leaves the adapter data as it is, but the spinners above have already been
        // stopped.
        if (uid == mUid && list != null) {
            updateData(list, isLastPage);
        }
        // The no-data view appears only when the result is empty and the adapter also holds no
        // rows.
        if ((CheckUtils.isEmpty(list) && mAdapter != null && mAdapter.getData().size() <= 0)) {
            showNoData(R.drawable.icon_error, mIsMyself ? R.string.str_my_subscribe_no_data : R.string.str_its_subscribe_no_data);
        }
    }

    @Override
    public void showNoData(int resId, int str) {
        super.showNoData(resId, str);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return mReloadClickListener;
    }

    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long anchorUid, boolean result) {
        // Unfollow results are ignored while stopped. On success the adapter removes the row,
        // which can lead to the REMOVEITEM or DATACLEAR callbacks.
        if (shouldHandleData) {
            if (result) {
                // The success toast is shown only when UserCareActivity.PagerAdapter.mPositon is
                // 0; failure is always reported.
                if(UserCareActivity.PagerAdapter.mPositon==0) {
                    showToast(getString(R.string.str_unsubscribe_succ));
                }
                mAdapter.onUnSubscribe(anchorUid);
            } else {
                showToast(getString(R.string.str_unsubscribe_fail));
            }
        }
    }

    /**
     * Handler for the reload view, returned by getLoadListener: shows loading and starts over from
     * page 1.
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

    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onQuerySubscribeNumResult(long uid, long count) {
        if(uid == mUid) {
            Logger.debug(this, "[robin] onQuerySubscribeNumResult uid=" + uid + " count=" + count);
            mCount = count;
            Logger.debug(this, "[robin] queryBookAnchorLivingNumReq 查询正在主播的主播数");
            CoreManager.getCore(SubscribeCore.class).queryBookAnchorLivingNum(uid);
        }
    }

    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryBookAnchorLivingNumResult(long uid, long count) {
        Logger.debug(this, "[robin] onQueryBookAnchorLivingNumResult uid=" + uid + " count=" + count);
        // getActivity() returning null means the fragment is detached, so the labels are left
        // alone.
        if (uid == mUid && getActivity() != null && mAnchorNum2 != null) {
            if (mAnchorNum != null) {
                // For example, 3 anchors live out of 12 followed gives "(3/12)". mCount is
                // whatever the last count result stored.
                mAnchorNum.setText("(" + count + "/" + mCount + ")");
            }
            mAnchorNum2.setText("(" + count + "/" + mCount + ")");
        }
    }

    /**
     * Clears the rows first when shouldClear is set, stores the last-page flag, then appends the
     * page. A list can therefore grow by pageSize per load-more.
     */
    private synchronized void updateData(List<SubscribeInfo2> list, boolean isLastPage) {
        if (shouldClear) {
            mAdapter.getData().clear();
        }
        Logger.debug(this, "[robin] updateData shouldClear=" + shouldClear);
        this.isLastPage = isLastPage;
        if (list != null) {
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();

        if (mAdapter.getCount() > 0) {
            mHeadView3.setVisibility(View.GONE);
        }
    }

    private Toast mToast = null;

    /**
     * One Toast is reused, so a new message replaces the one on screen instead of queueing behind
     * it.
     */
    private void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    private DialogLinkManager mDialog;

    /**
     * Runs when a request gets no accepted answer within TIME_OUT_MILLIS, or at once on a refresh
     * without network. It undoes a pending load-more's page increment, stops both loading
     * indicators, and offers reload if the list is empty.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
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

    @Override
    public void onDestroyView() {
        // Clears every callback on the handler, including the delayed onRefreshComplete, so none
        // touch the list after its views are gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The timeout task is removed again here because onDestroy can follow without the view
        // having been created.
        mainHandler.removeCallbacks(checkRequestTimeoutTask);
        super.onDestroy();
    }

    /**
     * 列表在编辑状态被改变时的事件回调，用于通知主界面更改UI状态
     */
    public interface EditCallback {
        /**
         * Receives the new edit state each time edit mode is changed through the title bar or a
         * long press.
         */
        void onEditModeChanged(boolean isEditMode);
    }
}
