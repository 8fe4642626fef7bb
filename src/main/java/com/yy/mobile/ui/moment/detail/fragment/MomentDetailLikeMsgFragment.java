/*
 * Shows the paged list of users who liked one moment, as one tab of the moment detail screen.
 * onCreateView sends the first request and registers a scroll callback on MomentDetailFragment
 * that asks for the next page once the last row nears the bottom of the screen. Replies come back
 * through IMomentClient core events. Each reply is matched against the stored request context and
 * appended to the adapter, and its last item's id and timestamp become the cursor for the next
 * request. A successful like resets the cursor and sets the core's clear flag, so the next reply
 * replaces the list instead of extending it.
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
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.BaseActivity2;
import com.yy.mobile.ui.moment.detail.MomentDetailFragment;
import com.yy.mobile.ui.moment.msgParser.MomentLayoutManager;
import com.yy.mobile.ui.shenqu.videoplayer.ShenquPersonInfoHandler;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.valid.CollectionUtils;
import com.yy.mobile.ylink.bridge.coreapi.ShenquPersonInfoHandlerApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.ent.EntError;
import com.garvato.core.moment.IMomentClient;
import com.garvato.core.moment.MomentInfo;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class MomentDetailLikeMsgFragment extends PagerFragment {

    /**
     * Serves as both the request size and the full-page test: a reply with fewer than 20 items
     * means no further page exists.
     */
    private static final int pageSize = 20;
    private MomentCommentAdapter mAdapter;

    /**
     * Set after a successful like and cleared at the end of updateLikeMsgList; while set, a reply
     * is applied even when this tab is hidden or the tab position differs.
     */
    private boolean mLikeStatus;
    private View mCommentMsgLayout;

    ReMeasureListView mListView;


    private EndlessListScrollListener mEndlessListScrollListener;
    private boolean isLastPage = false;

    private View mFootView;
    private View mLoadingView;
    private boolean shouldClear = false;
    /**
     * Context string returned by the most recent query; replies whose context differs are ignored,
     * so only the newest request's reply is applied.
     */
    private String mMomentDetailListRequestContext;
    /**
     * Together with mLastID, forms the paging cursor; 0 and "0" request the first page.
     */
    private long mLastTimeStamp = 0;
    private String mLastID = "0";
    /**
     * Becomes true on any list reply and false when the scroll callback sends a request, so at
     * most one scroll-triggered request waits at a time.
     */
    private boolean mIsReceived;

    private View mRootView;
    private StatusLayout mStatusLayout;
    protected MomentInfo mMomentInfo;

    private MomentDetailFragment mMainFragment;

    /**
     * Last tab position broadcast for this moment; it is compared with each reply's type.
     */
    private int mTabPosition = 0;
    /**
     * Whether mLoadingView is currently attached as a footer, so it is added only once.
     */
    private boolean mShowLoaingView = false;

    /**
     * The bundle must carry a MomentInfo under "bundle_data_moment_info", because onCreate reads
     * it from there.
     */
    public static MomentDetailLikeMsgFragment getInstance(Bundle bd) {
        MomentDetailLikeMsgFragment f = new MomentDetailLikeMsgFragment();
        f.setArguments(bd);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        mMomentInfo = (MomentInfo) bd.getSerializable("bundle_data_moment_info");
        mMainFragment = MomentDetailFragment.getInstance();
        // Tells IMomentClient listeners that tab 2 is current for this moment id;
        // MomentBodyListTabPosition below is one such handler.
        CoreManager.notifyClients(IMomentClient.class, "MomentBodyListTabPosition", 2, mMomentInfo.mid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_moment_comment, container, false);
        mFootView = inflater.inflate(R.layout.item_home_footer, null, false);
        mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.moment_layout_loading_more, null);
        initView(mRootView);
        if (!CollectionUtils.isNull(mMomentInfo)) {
            // The first page uses the initial cursor ("0", 0) and type 2, matching the position
            // broadcast in onCreate.
            requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 2);
            showMomentTabLoading(mRootView);
        } else {
            showDataLoadFail();//未接到详情页传递的信息
        }
        // Screen height in pixels, captured once here, is used by the scroll callback below to
        // judge how close the last row is to the bottom.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);//获取屏幕尺寸
        if (mMainFragment != null) {
            mMainFragment.setOnLoadTabDataListener(new MomentDetailFragment.OnLoadTabDataListener() {
                @Override
                public void OnLoadTabDataListener(String mid, String lastID, long timeStamp, int size, int position) {
                    Logger.debug(this, "mid is " + mid + "lastID is " + lastID + "lastTimeStamp is " + timeStamp + "size is " + size + "type is " + position);
                    // Needs at least two rows and a laid-out first child, whose height serves as
                    // the row height.
                    if (mAdapter != null && mAdapter.getCount() > 1 && null != mListView && mListView.getChildAt(0) != null) {
                        int itemHeight = mListView.getChildAt(0).getHeight();
                        // When exactly one full page is shown and no request is pending, the
                        // loading footer is attached once.
                        if (mAdapter.getCount() == pageSize && mIsReceived && !mShowLoaingView) {
                            mListView.addFooterView(mLoadingView);
                            mShowLoaingView = true;
                        }
                        int[] location = new int[2];
                        // 最后一项接近屏幕底部时加载下一页
                        if (mListView.getChildAt(mAdapter.getCount() - 1) != null) {
                            mListView.getChildAt(mAdapter.getCount() - 1).getLocationOnScreen(location);
                        }
                        int lastChildPos = location[1];
                        // Example: with a 1920 px screen and 100 px rows, a request fires only
                        // when the last row's top y satisfies 1670 < y <= 1820; a y of 0 gives
                        // 1920, which is above 250, so nothing is sent.
                        if ((dm.heightPixels - lastChildPos >= itemHeight) && (dm.heightPixels - lastChildPos < itemHeight * 2.5)) {
                            if (mIsReceived) {
                                requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 2);
                                mIsReceived = false;
                            }
                        }
                    }
                }
            });
        }

        return mRootView;
    }



    /**
     * Adding a footer before setAdapter makes the ListView wrap its adapter in a
     * HeaderViewListAdapter, so footers can still be added after this one is removed.
     */
    private void initView(View view) {
        mListView = (ReMeasureListView) view.findViewById(R.id.comment_list);
        mAdapter = new MomentCommentAdapter(getActivity());
        mListView.addFooterView(mFootView);
        mListView.setAdapter(mAdapter);
        mListView.removeFooterView(mFootView);
        mAdapter.notifyDataSetChanged();
    }

    public void requestMomentList(String momentID, String lastID, long timeStamp, int pageSize, int position) {
        // Overwrites the stored context, so a reply to any earlier request no longer matches.
        mMomentDetailListRequestContext = CoreManager.getCore(MomentCore.class).QueryMomentDetailList(momentID, lastID, timeStamp, pageSize, position);
    }


    @CoreEvent(value = IMomentClient.class)
    public void onAddLikeMomentRsp(int result, String uid) {
        Logger.info(this, "onAddLikeMomentRsp " + result);
        if (result == 0 && mMomentInfo != null) {
            mLikeStatus = true;
            mLastTimeStamp = 0;
            mLastID = "0";
            CoreManager.getCore(MomentCore.class).setShouldClear(true);
            requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, 2);
            CoreManager.getCore(MomentCore.class).QueryMomentReq(mMomentInfo.mid);
        } else {
            mLikeStatus = false;
        }
    }

    @CoreEvent(value = IMomentClient.class)
    public void MomentDetailListReqError(EntError error) {
        Logger.error(this, "==MomentDetailListReqError==");
        mLikeStatus = false;
        if (mAdapter.getCount() == 0) {
            Logger.error(this, " == MomentDetailListReqError showDataLoadFail() == ");
            showDataLoadFail();
        }
    }


    @CoreEvent(value = IMomentClient.class)
    public void MomentBodyListTabPosition(int position, String mid) {
        if (null != mid && mid.equals(mMomentInfo.mid)) {
            Logger.info(this, "MomentBodyListTabPosition postion = " + position);
            this.mTabPosition = position;
        }
    }

    @CoreEvent(value = IMomentClient.class)
    public void onQueryMomentDetailListRsp(int result, int type, List<MomentInfo> momentInfo, String context) {
        // Set before the context check, so even a reply to another request re-enables scroll
        // paging.
        mIsReceived = true;
        if (!CollectionUtils.isEmpty(mMomentDetailListRequestContext) && mMomentDetailListRequestContext.equals(context)) {
            Logger.debug(this, "onQueryMomentDetailListRsp result = " + result + " type = " + type + " mTabPosition = " + mTabPosition + " momentInfo = " + momentInfo);
            if (!CollectionUtils.isEmpty(momentInfo)) {
                Logger.debug(this, "momentInfo.size = " + momentInfo.size());
            }
            if (mLikeStatus && isHidden() && mTabPosition != type) {
                updateLikeMsgList(result, momentInfo);
            }
            if ((!isHidden() || mLikeStatus) && (mTabPosition == type || mLikeStatus)) {
                updateLikeMsgList(result, momentInfo);
            }
        }
    }

    /**
     * Hides the status view and removes the end footer before applying the reply.
     */
    private void updateLikeMsgList(int result, List<MomentInfo> momentInfo) {
        hideStatus();
        if (mFootView != null) {
            if (mListView.getFooterViewsCount() > 0 && mListView.getAdapter() != null) {
                mListView.removeFooterView(mFootView);
            }
        }
        if (result == 0) {
            if (!CollectionUtils.isEmpty(momentInfo)) {
                // The cursor for the next page comes from the last item of this reply.
                mLastTimeStamp = momentInfo.get(momentInfo.size() - 1).timeStamp;
                mLastID = momentInfo.get(momentInfo.size() - 1).mid;
                // The core's clear flag, set by onAddLikeMomentRsp, empties the list before
                // appending, so a refetched first page replaces old rows.
                if (CoreManager.getCore(MomentCore.class).isShouldClear()) {
                    mAdapter.clearData();
                }
                mAdapter.addAllData(momentInfo);
                // Example: a reply of 7 items (fewer than 20) swaps the loading footer for the end
                // footer.
                if (momentInfo.size() < pageSize) {//返回数据不足一页时显示已无更多数据
                    if (null != mFootView) {
                        mListView.removeFooterView(mLoadingView);
                        mListView.addFooterView(mFootView);
                        mShowLoaingView = false;
                    }
                }
            } else {//列表为空时显示无数据提示,否则显示已无更多数据
                // An empty reply shows the no-likes tip when nothing is listed; otherwise it marks
                // the end of the list.
                if (mAdapter.getCount() == 0) {
                    showNoMomentTabData(getString(R.string.moment_tab_no_like_data));
                } else {
                    if (null != mFootView) {
                        mListView.removeFooterView(mLoadingView);
                        mListView.addFooterView(mFootView);
                        mShowLoaingView = false;
                    }
                }
            }

        } else {
            // A failed reply shows the reload view only when nothing is listed yet.
            if (mAdapter.getCount() == 0) {
                showDataLoadFail();
            }
        }
        mLikeStatus = false;
    }

    private void showDataLoadFail() {
        showMomentTabReload();
    }


    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CollectionUtils.isNull(mMomentInfo)) {
                    showMomentTabLoading(mRootView);
                    requestMomentList(mMomentInfo.mid, mLastID, mLastTimeStamp, pageSize, mTabPosition);
                }
            }
        };
    }


    /**
     * Holds rows in arrival order; addAllData appends and clearData empties, and both refresh the
     * list.
     */
    private class MomentCommentAdapter extends BaseAdapter {
        private List<MomentInfo> mAllData = new ArrayList();
        private LayoutInflater mInflater;
        private Context mContext;

        public MomentCommentAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.mContext = context;
        }

        public void addAllData(List<MomentInfo> allData) {
            mAllData.addAll(allData);
            this.notifyDataSetChanged();
        }

        public void clearData() {
            mAllData.clear();
            this.notifyDataSetChanged();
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
            // The id is simply the row position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MomentInfo momentInfo = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_moment_like, null);
                MomentListItemmomentViewHolder momentViewHolder = new MomentListItemmomentViewHolder();
                momentViewHolder.mMomentItemContain = convertView.findViewById(R.id.rl_moment_item);
                momentViewHolder.moment_portrait = (CircleImageView) convertView.findViewById(R.id.moment_portrait);
                momentViewHolder.moment_name = (TextView) convertView.findViewById(R.id.moment_name);
                momentViewHolder.moment_time = (TextView) convertView.findViewById(R.id.moment_time);
                ImageLoader.displayImage(momentInfo.icon, momentViewHolder.moment_portrait, ImageOptions.getPortraitOptions(), R.drawable.default_portrait);
                momentViewHolder.moment_name.setText(momentInfo.name);
                momentViewHolder.moment_time.setText(MomentLayoutManager.getDurationAppend(momentInfo.timeStamp));
                momentViewHolder.moment_portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports a statistics event for the tap before navigating.
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0013");
                        NavigationUtils.toUserInfo(getContext(), momentInfo.uid);
                    }
                });
                momentViewHolder.moment_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0013");
                        NavigationUtils.toUserInfo(getContext(), momentInfo.uid);
                    }
                });
                momentViewHolder.mAuthVImg = (RecycleImageView) convertView.findViewById(R.id.img_auth_v_big);
                // Identity 1 and 2 pick different badge images; any other value hides the badge.
                if (momentInfo.identity == 1) {
                    ImageLoader.displayResource(R.drawable.common_portrait_auth_v_1, momentViewHolder.mAuthVImg, ImageOptions.getPortraitOptions());
                    momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
                } else if (momentInfo.identity == 2) {
                    ImageLoader.displayResource(R.drawable.common_portrait_auth_v_10, momentViewHolder.mAuthVImg, ImageOptions.getPortraitOptions());
                    momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
                } else {
                    momentViewHolder.mAuthVImg.setVisibility(View.GONE);
                }
                // The holder stored here is read back when this view is recycled.
                convertView.setTag(momentViewHolder);
            } else {
                MomentListItemmomentViewHolder momentViewHolder = (MomentListItemmomentViewHolder) convertView.getTag();
                ImageLoader.displayImage(momentInfo.icon, momentViewHolder.moment_portrait, ImageOptions.getPortraitOptions(), R.drawable.default_portrait);
                momentViewHolder.moment_name.setText(momentInfo.name);
                momentViewHolder.moment_time.setText(MomentLayoutManager.getDurationAppend(momentInfo.timeStamp));
                momentViewHolder.moment_portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0013");
                        toProfile(momentInfo.uid);
                    }
                });
                momentViewHolder.moment_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50501", "0013");
                        toProfile(momentInfo.uid);
                    }
                });
                if (momentInfo.identity == 1) {
                    ImageLoader.displayResource(R.drawable.common_portrait_auth_v_1, momentViewHolder.mAuthVImg, ImageOptions.getPortraitOptions());
                    momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
                } else if (momentInfo.identity == 2) {
                    ImageLoader.displayResource(R.drawable.common_portrait_auth_v_10, momentViewHolder.mAuthVImg, ImageOptions.getPortraitOptions());
                    momentViewHolder.mAuthVImg.setVisibility(View.VISIBLE);
                } else {
                    // The badge is hidden again explicitly because a recycled row may still show
                    // the previous user's badge.
                    momentViewHolder.mAuthVImg.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * Casts mContext to BaseActivity2, so the adapter must be built with such an activity. It
         * looks up the user asynchronously and navigates only when a non-null result arrives.
         */
        public void toProfile(long id) {
            ShenquPersonInfoHandler.newInstance().requestEntUserInfo((BaseActivity2) mContext, false, id, new ShenquPersonInfoHandlerApi.EntInfoListener() {
                @Override
                public void onRetrieve(EntUserInfo userInfo) {
                    if (userInfo != null) {
                        NavigationUtils.toProfile(getActivity(), userInfo.uid);
                    }
                }
            });
        }


        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        public class MomentListItemmomentViewHolder {
            public View mMomentItemContain;
            public CircleImageView moment_portrait;
            public TextView moment_name;
            public TextView moment_time;
            public RecycleImageView mAuthVImg;

        }
    }
}
