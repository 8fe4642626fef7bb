/*
 * Shows a paged, pull-to-refresh list of topic cards requested from LiveNavCore. Requests start
 * through reLoadData (page 1, rows replaced) or loadMoreData (next page, rows appended). Both arm
 * a 10-second timeout Runnable before calling requestTopicList. The reply arrives asynchronously
 * in onTopicListInfo, which cancels the timeout, ends the refresh and endless-scroll indicators,
 * and then either rolls the page number back on failure or passes the cards to the adapter.
 * mPageNo and isClear are the shared state that lets a reply or a timeout be matched to the
 * request that caused it. The inner adapter draws topic rows, plus a footer row appended once the
 * final page has arrived.
 */
package com.yy.mobile.ui.home.navto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.LiveCard;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends PagerFragment implements HeadRefreshable {

    /**
     * Page numbers start here; rollbacks never take mPageNo below this value.
     */
    private final int startPageNo = 1;
    /**
     * Page most recently requested. It is raised before a load-more request and lowered again if
     * that request fails or times out.
     */
    private int mPageNo = startPageNo;

    private PullToRefreshListView mListView;
    private TopicListAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * True while the pending request is a full reload whose rows replace the current ones; false
     * for a load-more whose rows are appended.
     */
    private boolean isClear;
    private boolean mHasRequest;

    /**
     * Attaches an empty argument Bundle, so getArguments returns a Bundle rather than null in
     * onCreate.
     */
    public static TopicListFragment newInstance() {
        TopicListFragment f = new TopicListFragment();
        Bundle arg = new Bundle();
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_living_topic_list, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.living_topic_list_view);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoadData();
            }
        });
        mAdapter = new TopicListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ListView listView = mListView.getRefreshableView();
        listView.setSelector(R.drawable.transparent);

        // The endless-scroll listener is bound to the StatusLayout container and set as the list's
        // scroll listener below; its callbacks decide whether and how to load the next page.
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.living_topic_container));
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // With no network, the listener's loading state and the pull-to-refresh spinner
                // are ended here at once, because no request is sent and no reply will end them.
                if (checkNetToast()) {
                    loadMoreData();
                } else {
                    mEndlessListScrollListener.finishLoading();
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Load-more is refused once a reply has marked the final page, and whenever
                // checkNetToast reports no network.
                return checkNetToast() && !isLastPage;
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);

        // The loading view is shown and page 1 is requested before the view is returned, so
        // fetching starts as soon as the fragment is built.
        showLoading(view);
        reLoadData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageSelected(int index) {
        super.onPageSelected(index);
        // Fetches again when the pager selects this page while the list is still empty, for
        // example after a failed first load, provided the network is up.
        if (mAdapter != null && mAdapter.getCount() == 0 && isNetworkAvailable()) reLoadData();
    }

    /**
     * The timeout is armed before the request goes out, so a reply that never arrives still ends
     * the spinners and undoes a page increment; onTopicListInfo removes this callback when a reply
     * does come.
     */
    private void loadData() {
        getHandler().postDelayed(checkRequestTimeoutTask, 10000);
        CoreManager2.getCore(LiveNavCore.class).requestTopicList(mPageNo);
    }

    private void reLoadData() {
        isClear = true;
        mPageNo = 1;
        loadData();
    }

    private void loadMoreData() {
        isClear = false;
        // The page is advanced before the request. For example, from 2 it asks for 3, and on
        // failure or timeout mPageNo drops back to 2, so the next scroll asks for 3 again.
        mPageNo += 1;
        loadData();
    }

    /**
     * Ends both progress indicators; the timeout path uses it in place of a reply.
     */
    private void finishLoadData() {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (mEndlessListScrollListener != null) {
            mEndlessListScrollListener.finishLoading();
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
     * Shared by the reload and no-data status views: a tap shows loading again and restarts from
     * page 1.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            reLoadData();
        }
    };

    /**
     * Delivered through the core event system as the reply to requestTopicList. isLastPage arrives
     * as an int, where 1 marks the final page.
     */
    @CoreEvent(value = ILiveCoreClient.class)
    public void onTopicListInfo(int errorCode, ArrayList<LiveCard> listData, int pageNo, int isLastPage) {
        mHasRequest = false;
        // Removes the pending timeout so it cannot also fire and roll the page back a second time.
        getHandler().removeCallbacks(checkRequestTimeoutTask);

        mEndlessListScrollListener.finishLoading();
        mListView.onRefreshComplete();
        hideStatus();
        if (listData == null || -1 == errorCode) {
            // A failed load-more steps mPageNo back only when the reply is for the page currently
            // requested and that page is beyond the first. For example, pageNo 3 with mPageNo 3
            // resets mPageNo to 2.
            if (!isClear && pageNo == mPageNo && pageNo > startPageNo) {
                mPageNo = pageNo - 1;
            }
            // If rows are already shown, only a network toast is given; an empty list switches to
            // the network error view instead.
            if (mAdapter != null && mAdapter.getCount() > 0) {
                checkNetToast();
            } else {
                showNetworkErr();
            }
            return;
        }
        this.isLastPage = isLastPage == 1;
        // An empty page changes the screen only when it is page 1: the rows are cleared and the
        // no-data view is shown. An empty later page leaves the existing rows untouched.
        if (listData == null || listData.size() == 0) {
            if (pageNo == startPageNo) {
                mAdapter.clearData();
                showNoData(R.drawable.mobile_live_personal_replay_no_data, "暂无专题，请稍后再来");
            }
        } else {
            // isClear decides whether these cards replace or extend the current rows, and the
            // last-page flag decides whether a footer follows them.
            mAdapter.setData(listData, isClear, this.isLastPage);
        }
    }

    /**
     * Runs 10 seconds after a request unless a reply removed it first. It ends the indicators,
     * undoes a load-more page increment and reports failure the same way as the error branch of
     * onTopicListInfo.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        public void run() {
            finishLoadData();
            // 请求超时
            if (!isClear && mPageNo > startPageNo) {
                mPageNo -= 1;
            }
            if (mAdapter != null && mAdapter.getCount() > 0) {
                checkNetToast();
            } else {
                showNetworkErr();
            }
        }
    };

    private int index = -1;
    private boolean isLastPage = false;

    /**
     * Starts a page-1 request after checking the network itself. With network it arms the same
     * timeout and calls requestTopicList directly, leaving isClear as it is; without network it
     * shows the reload view.
     */
    private void loadPage(boolean showLoading, View view) {
        if (showLoading) {
            showLoading(view, 0, 0);
        }
        boolean netAvailable = isNetworkAvailable();
        if (netAvailable) {
            getHandler().postDelayed(checkRequestTimeoutTask, 10000);
            LoginUtil.getUid();
            mPageNo = startPageNo;
            CoreManager2.getCore(LiveNavCore.class).requestTopicList(mPageNo);
        } else if (!netAvailable) {
            showReload(view, 0, 0);
        }
    }

    /**
     * Backs the list with a flat list of LiveCard rows. Each card's viewType selects a topic row
     * or a footer row, and the footer is a blank card that setData appends on the last page.
     */
    private class TopicListAdapter extends BaseAdapter {

        private static final int ITEM_TYPE_TOPIC = 0;
        private static final int ITEM_TYPE_FOOTER = 1;
        private static final int TYPE_COUNT = 3;

        private List<LiveCard> mData = new ArrayList<LiveCard>();

        private Context mContext;

        public TopicListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public LiveCard getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps the card's viewType to the row type that ListView uses to pick recycled views.
         */
        @Override
        public int getItemViewType(int position) {
            int ret = -1;
            if (getItem(position).viewType == ITEM_TYPE_TOPIC) {
                ret = ITEM_TYPE_TOPIC;
            } else if (getItem(position).viewType == ITEM_TYPE_FOOTER) {
                ret = ITEM_TYPE_FOOTER;
            }
            return ret;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        /**
         * Opens the card's url through NavRestHandler; the cast needs the adapter's Context to be
         * an Activity.
         */
        private void doOnClick(LiveCard info) {
            NavRestHandler.getInstance().handleNavString(((Activity)mContext), info.url);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LiveCard item = getItem(position);
            ViewHolder holder = null;
            // Topic rows are inflated once and afterwards reused through a ViewHolder kept in the
            // view's tag.
            if (item.viewType == ITEM_TYPE_TOPIC) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_lvbc_feature_list, parent, false);
                    holder = new ViewHolder();
                    holder.container = convertView.findViewById(R.id.mob_lvbc_container_l);
                    holder.pic = (RecycleImageView) convertView.findViewById(R.id.mob_lvbc_thumb_l);
                    holder.topicName = (TextView) convertView.findViewById(R.id.mob_lvbc_topicname);
                    holder.topicDesc = (TextView) convertView.findViewById(R.id.mob_lvbc_topicdesc);
                    // The picture is sized to the full screen width at a 16:9 ratio. For example,
                    // a 1080-pixel-wide screen gives 1080*9/16 = 607 pixels of height after
                    // integer division.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    int picHeight = screenWidth * 9 / 16;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.pic.getLayoutParams();
                    layoutParams.width = dm.widthPixels;
                    layoutParams.height = picHeight;
                    holder.pic.setLayoutParams(layoutParams);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                if (item != null) {
                    ImageLoader.loadImage(item.pic, holder.pic, ImageOptions.getDefault(), R.drawable.mobile_live_default_background);
                    holder.topicName.setText(item.name);
                    holder.topicDesc.setText(item.desc);
                    // A fresh listener is set on every bind, so a recycled row opens the card it
                    // now shows.
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doOnClick(item);
                        }
                    });
                }
            } else if (item.viewType == ITEM_TYPE_FOOTER) {
                // The footer row is inflated anew on every call rather than reused from
                // convertView.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_broadcast_footer, parent, false);
            }
            return convertView;
        }

        /**
         * A null list changes nothing. With isClear, the old rows, including any earlier footer,
         * are dropped first. On the last page, a footer card is appended after the new cards, and
         * then the list is redrawn.
         */
        public void setData(List<LiveCard> listData, boolean isClear, boolean isLastPage) {
            if (null == listData) {
                return;
            }

            if (isClear) {
                mData.clear();
            }
            mData.addAll(listData);

            if (isLastPage) {
                LiveCard footerInfo = new LiveCard();
                footerInfo.viewType = ITEM_TYPE_FOOTER;
                mData.add(footerInfo);
            }
            notifyDataSetChanged();
        }

        public void clearData() {
            mData.clear();
            notifyDataSetChanged();
        }

        /**
         * Position of the card as found by equals, or -1 when it is not present.
         */
        public int getItemIndex(LiveCard info) {
            return mData.indexOf(info);
        }

    }

    private class ViewHolder {
        RecycleImageView pic;
        View container;
        TextView topicName;
        TextView topicDesc;
    }

    /**
     * Called from the activity's title tap. After a 10 ms delay it jumps the list to its first
     * row, while a page-1 reload starts right away.
     */
    @Override
    public void refreshToHead() {
        if (mListView != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListView listView = mListView.getRefreshableView();
                    listView.setSelection(0);
                }
            }, 10);
            reLoadData();
        }
    }
}
