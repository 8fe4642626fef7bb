/*
 * Shows the comments on one moment as a paged list inside the moment detail screen. The first page
 * is requested when the view is built, and each later page is requested from a scroll callback
 * registered on MomentDetailFragment. The timestamp and id of the last item received serve as the
 * paging cursor. Responses arrive through IMomentClient core events and are matched to the latest
 * request by its context string. updateCommentMsgList then appends them, swaps the footers and
 * moves the cursor, and a posted comment resets the cursor and flags the core to clear the list so
 * paging starts over.
 */
package com.yy.mobile.ui.moment.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.duowan.mobile.R;
import com.yy.mobile.ui.moment.detail.MomentDetailFragment;
import com.yy.mobile.ui.moment.msgParser.MomentTabListManager;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.EntError;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;

import java.util.ArrayList;
import java.util.List;

/**
 *动态评论消息fragment
 */
public class MomentDetailCommentMsgFragment extends PagerFragment {

    /**
     * Page size for every request; a response shorter than this marks the last page, and an
     * adapter holding exactly this many items gets the loading footer.
     */
    private static final int pageSize = 20;
    private MomentCommentAdapter mAdapter;
    private View mFootView;
    private View mLoadingView;
    private boolean isLastPage = false;
    private boolean shouldClear = false;
    private EndlessListScrollListener mEndlessListScrollListener;
    ReMeasureListView mListView;
    protected MomentInfo mMomentInfo;
    /**
     * Paging cursor, together with mLastID: the timestamp and mid of the last item received; 0 and
     * "0" ask for the first page.
     */
    private long mLastTimeStamp = 0;
    private String mLastID = "0";
    private View mRootView;
    /**
     * Context returned by the latest query; responses carrying any other context are ignored.
     */
    private String mMomentDetailListRequestContext;
    /**
     * Tab the detail screen reports for this moment, compared with a response's type to decide
     * whether that page is applied.
     */
    private int mTabPosition = 0;
    /**
     * True from a posted-comment refresh until the next applied page or error, letting that page
     * through even while this fragment is hidden.
     */
    private boolean mCommentStatus;
    private View mCommentMsgLayout;
    /**
     * Starts false and is set by any list response, then cleared when a scroll request is sent, so
     * the scroll callback has at most one page request outstanding and none before the first page
     * arrives.
     */
    private boolean mIsReceived;
    private StatusLayout mStatusLayout;
    private MomentDetailFragment mMainFragment;
    /**
     * Keeps the loading footer from being added twice.
     */
    private boolean mShowLoaingView = false;

    public static MomentDetailCommentMsgFragment getInstance(Bundle data) {

        MomentDetailCommentMsgFragment fragment = new MomentDetailCommentMsgFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The moment must be in the arguments under this key; the container passes its own
        // arguments through unchanged.
        mMomentInfo = (MomentInfo) getArguments().getSerializable("bundle_data_moment_info");
        mMainFragment = MomentDetailFragment.getInstance();
        // Reports the comment tab, position 1, as showing for this moment.
        CoreManager.notifyClients(IMomentClient.class, "MomentBodyListTabPosition", 1, mMomentInfo.mid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_moment_comment, container, false);
        mFootView = inflater.inflate(R.layout.item_home_footer, null, false);
        mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.moment_layout_loading_more, null);
        initView(mRootView);

        // With no moment there is nothing to query, so the reload state shows at once.
        if (CollectionUtils.isNull(mMomentInfo)) {
            showDataLoadFail();
        } else {
            requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 1);
            showMomentTabLoading(mRootView);
        }
        // Screen metrics are read once here and captured by the scroll callback below.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager winManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        winManager.getDefaultDisplay().getMetrics(dm);

        if (mMainFragment != null) {
            MomentDetailFragment.OnLoadTabDataListener onLoadTabDataListener = new MomentDetailFragment.OnLoadTabDataListener() {
                @Override
                public void OnLoadTabDataListener(String mid, String lastID, long lastTimeStamp, int pageNum, int tabPosition) {
                    Logger.debug(this, "mid is " + mid + "lastID is " + lastID
                            + "lastTimeStamp is " + lastTimeStamp
                            + "size is " + pageNum + "type is " + tabPosition);
                    // Runs on scroll of the detail screen; it needs at least two items and a
                    // laid-out first row, whose height is taken as the row height.
                    if (mAdapter != null && mAdapter.getCount() > 1 && mListView != null && mListView.getChildAt(0) != null) {
                        int viewHeight = mListView.getChildAt(0).getHeight();
                        // The loading footer goes on only when the list holds exactly one full
                        // page and the last response has arrived.
                        if (mAdapter.getCount() == pageSize && mIsReceived && !mShowLoaingView) {
                            mListView.addFooterView(mLoadingView);
                            mShowLoaingView = true;
                        }
                        int location[] = {0, 0};//设置变量，用来存储屏幕位置
                        // If that child is absent its location stays {0, 0}, so y is 0 and the
                        // test below passes only on a screen shorter than 2.5 rows.
                        if (mListView.getChildAt(mAdapter.getCount() - 1) != null) {
                            mListView.getChildAt(mAdapter.getCount() - 1).getLocationOnScreen(location);//获得控件在屏幕上的位置，如果是隐藏获取到的为0
                        }
                        int y = location[1];//获得Y轴坐标
                        //判断item的位置，是否是在滑动到底部的位置
                        if (dm.heightPixels - y >= viewHeight && dm.heightPixels - y < viewHeight * 2.5 && mIsReceived) {
                            requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 1);
                            mIsReceived = false;
                        }
                    }
                }
            };
            mMainFragment.setOnLoadTabDataListener(onLoadTabDataListener);
        }
        return mRootView;
    }

    private void initView(View view) {
        mListView = (ReMeasureListView)view.findViewById(R.id.comment_list);
        mAdapter = new MomentCommentAdapter(getActivity());
        // Adding the footer before setAdapter and removing it after makes the list wrap the
        // adapter with footer support, which the later addFooterView and removeFooterView calls
        // rely on.
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);
        mListView.removeFooterView(mFootView);
    }

    public void requestMomentList(String mid, String lastID, long lastTimeStamp, int pageSize, int type) {
        // Keeps the returned context so onQueryMomentDetailListRsp can tell this request's
        // response from others.
        mMomentDetailListRequestContext = CoreManager.getCore(MomentCore.class).QueryMomentDetailList(mid, lastID, lastTimeStamp, pageSize, type);
    }

    @CoreEvent(value = IMomentClient.class)
    public void onCommentNotify(int uid, String mid) {
        // uid 0 means the comment was posted: the cursor resets to the first page, the core's
        // clear flag makes the next applied page replace the list, and the moment itself is
        // queried again.
        if (uid == 0 && mMomentInfo != null) {
            mCommentStatus = true;
            mLastTimeStamp = 0;
            mLastID = "0";
            CoreManager.getCore(MomentCore.class).setShouldClear(true);
            requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 1);
            CoreManager.getCore(MomentCore.class).QueryMomentReq(mMomentInfo.mid);
        } else {
            mCommentStatus = false;
        }
    }

    @CoreEvent(value = IMomentClient.class)
    public void MomentDetailListReqError(EntError error) {
        Logger.error(this, "==MomentDetailListReqError==");
        mCommentStatus = false;
        // Loaded items stay visible after a failed request; the reload state replaces only an
        // empty list.
        if (mAdapter.getCount() == 0) {
            Logger.error(this, " == MomentDetailListReqError showDataLoadFail() == ");
            showDataLoadFail();
        }
    }

    @CoreEvent(value = IMomentClient.class)
    public void MomentBodyListTabPosition(int position, String mid) {
        // Only position events for this moment are kept.
        if (mid != null && mid.equals(mMomentInfo.mid)) {
            Logger.info(this, "MomentBodyListTabPosition postion = " + position);
            mTabPosition = position;
        }
    }

    @CoreEvent(value = IMomentClient.class)
    public void onQueryMomentDetailListRsp(int uid, int type, List<MomentInfo> momentInfoList, String requestContext) {
        // Set before the context check, so any list response reopens scroll paging.
        mIsReceived = true;

        if (!CollectionUtils.isNullOrEmpty(mMomentDetailListRequestContext) &&
                mMomentDetailListRequestContext.equals(requestContext)) {
            Logger.debug(this, "onQueryMomentDetailListRsp result = " + uid + " type = "
                    + type + " mTabPosition = " + mTabPosition + " momentInfo = " + momentInfoList);
            if (!CollectionUtils.isEmpty(momentInfoList)) {
                Logger.debug(this, "momentInfo.size = " + momentInfoList.size());
            }

            // During a comment refresh while hidden, a page is applied when its type differs from
            // the tab. updateCommentMsgList clears mCommentStatus, so the next block cannot apply
            // the same page a second time.
            if (mCommentStatus && isHidden()) {
                if ((mTabPosition != type)) {
                    updateCommentMsgList(uid, momentInfoList);
                }
            }

            // Otherwise a page is applied when this fragment is visible and its type matches the
            // tab, or for any type during a comment refresh.
            if ((!isHidden() || mCommentStatus)) {
                if ((mTabPosition == type) || mCommentStatus) {
                    updateCommentMsgList(uid, momentInfoList);
                }
            }
        }
    }

    private void updateCommentMsgList(int uid, List<MomentInfo> momentInfoList) {
        hideStatus();
        // Drops the end footer before the new page; it is added back below if this page turns out
        // to be the last.
        if (mFootView != null && mListView.getFooterViewsCount() > 0 && mListView.getAdapter() != null) {
            mListView.removeFooterView(mFootView);
        }
        if (uid == 0) {
            if (!CollectionUtils.isEmpty(momentInfoList)) {
                // The last item becomes the cursor: after a page [A, B], the next request asks for
                // items after B's timestamp and mid.
                mLastTimeStamp = momentInfoList.get(momentInfoList.size() - 1).timeStamp;
                mLastID = momentInfoList.get(momentInfoList.size() - 1).mid;
                if (CoreManager.getCore(MomentCore.class).isShouldClear()) {
                    mAdapter.clearData();
                }
                mAdapter.addAllData(momentInfoList);

                // A short page means no more data, so the loading footer gives way to the end
                // footer and may be added again on a later full page.
                if (momentInfoList.size() < pageSize && mFootView != null) {
                    mListView.removeFooterView(mLoadingView);
                    mListView.addFooterView(mFootView);
                    mShowLoaingView = false;
                }
            } else {
                // An empty page shows the no-comments message only when nothing is listed;
                // otherwise it just marks the end.
                if (mAdapter.getCount() == 0) {
                    showNoMomentTabData(getString(R.string.moment_tab_no_comment_data));
                } else {
                    if (mFootView != null) {
                        mListView.removeFooterView(mLoadingView);
                        mListView.addFooterView(mFootView);
                        mShowLoaingView = false;
                    }
                }

            }
        } else {
            // On a failed response, loaded items stay and reload shows only for an empty list.
            if (mAdapter.getCount() == 0) {
                showDataLoadFail();
            }
        }
        // Ends any comment refresh whether or not the page had data.
        mCommentStatus = false;
    }

    private void showDataLoadFail() {
        showMomentTabReload();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current cursor, so it repeats the page that failed, and passes
                // the tab position as the type instead of 1.
                if (!CollectionUtils.isNull(mMomentInfo)) {
                    showMomentTabLoading(mRootView);
                    requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, mTabPosition);
                }
            }
        };
    }

    /**
     * Holds the moments in arrival order and builds rows through MomentTabListManager.
     */
    private class MomentCommentAdapter extends BaseAdapter {

        private List<MomentInfo> mAllData = new ArrayList<>();
        private LayoutInflater mInflater;
        private Context mContext;
        private MomentTabListManager mMomentTabListManager;

        public MomentCommentAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
            mMomentTabListManager = new MomentTabListManager(mContext);
        }

        public void addAllData(List<MomentInfo> momentBodyList) {
            mAllData.addAll(momentBodyList);
            notifyDataSetChanged();
        }

        public void clearData() {
            mAllData.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mAllData.size();
        }

        @Override
        public MomentInfo getItem(int position) {
            return mAllData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MomentInfo momentInfo = getItem(position);
            // New rows come from the manager with a holder in their tag; recycled rows are
            // refilled through that holder.
            if (convertView == null) {
                convertView = mMomentTabListManager.setTempletMomentView(momentInfo);
            } else {
                mMomentTabListManager.setTempletMomentData((MomentTabListManager.MomentListItemmomentViewHolder)convertView.getTag(), momentInfo);
            }
            ((MomentTabListManager.MomentListItemmomentViewHolder)convertView.getTag()).mMomentItemContain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is reset on every bind because a recycled row may have shown
                    // another comment; a tap asks for login if needed, otherwise opens a reply to
                    // this commenter on the current moment.
                    if (!isLogined()) {
                        showLoginDialog();
                    } else {
                        NavigationUtils.toReplyMomentActivity(mContext,
                                mMomentInfo.mid, momentInfo.uid, momentInfo.name);
                    }
                }
            });

            return convertView;
        }
    }
}
