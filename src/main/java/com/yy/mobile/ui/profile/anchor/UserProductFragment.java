/*
 * Shows one user's works as a paged two-column grid, fetching pages through the user-product core
 * and receiving them in core-event callbacks. freshData restarts paging from an empty cursor and
 * marks the list for clearing, while loadData asks for the next page with the cursor kept in
 * serverContex. The response handler drops replies for a different sort type, replaces or appends
 * rows, stores the next cursor and sets isLastPage. Scrolling near the end triggers loadData
 * through the endless-scroll listener; pull-down triggers freshData. A video-delete event sets
 * isSholdRefrashData so the list reloads at once if resumed, or on the next resume.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.handmark.pulltorefresh.library.extras_view.DynamicHeightImageView;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.camera.ICameraClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquConstant;
import com.garvato.core.shenqu.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShenquPathHelper;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.userproduct.IUserProductClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主播作品
 */
public class UserProductFragment extends UserBaseFragment {
    /**
     * Number of works asked for per request; each list row holds two works, so a full page fills
     * up to 10 rows.
     */
    private static final int pageSize = 20;
    public static final String BUNDLE_ANCHOR_UID = "bundle_anchor_uid";
    public static final String BUNDLE_ANCHOR_TYPE = "bundle_anchor_type";

    /**
     * Counts every page request, both fresh and incremental; onDestroy reports it and resets it
     * when the page belongs to another user.
     */
    private int loadDataCounts;
    /**
     * Pixel height given to each thumbnail, computed once in initHeight from the screen width.
     */
    private int doubleHeight;
    private int sortType;
    private long userId;
    private ShenquListAdapter mAdapter;
    /**
     * Set from the last response's lastPageFlag; while true the endless-scroll listener refuses to
     * load more.
     */
    private boolean isLastPage = false;
    /**
     * Set by freshData and consumed by the next accepted response, so old rows stay visible until
     * the new first page arrives.
     */
    private boolean shouldClear = false;
    /**
     * Paging cursor returned by the server and sent back with the next loadData request; freshData
     * sends null and the last page stores an empty string.
     */
    private String serverContex = "";
    /**
     * Starts true so the first onResume loads data; an accepted response clears it and a delete
     * event sets it again.
     */
    private boolean isSholdRefrashData = true;

    /**
     * Arguments are read back in onCreate, so the uid and sort type survive fragment recreation by
     * the system.
     */
    public static UserProductFragment newInstance(long anchorTid, int sortType) {
        UserProductFragment f = new UserProductFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, anchorTid);
        bundle.putInt(BUNDLE_ANCHOR_TYPE, sortType);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(BUNDLE_ANCHOR_UID);
            sortType = getArguments().getInt(BUNDLE_ANCHOR_TYPE);
        }
        initHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Saved state takes priority over the arguments; the argument values act as defaults if a
        // key is absent.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getLong(BUNDLE_ANCHOR_UID, userId);
            sortType = savedInstanceState.getInt(BUNDLE_ANCHOR_TYPE, sortType);
        }
        // Sort type 0 labels the selector 最热 and any other value 最新; the same value filters
        // incoming responses.
        if (sortType == 0) {
            setMoreText("最热");
        } else {
            setMoreText("最新");
        }
        initViewConfig();
        // The header stays hidden until the first accepted response makes it visible.
        mHeaderView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prevents a reload on every return to the screen once data has been shown, unless a
        // delete event asked for one.
        if (isSholdRefrashData) {
            freshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only visits to another user's page are reported, with the number of requests made as the
        // property value.
        if (userId != LoginUtil.getUid()) {
            Logger.debug(this, "loadDataCounts:" + loadDataCounts);
            Property property = new Property();
            property.putString("key1", "" + loadDataCounts);
            CoreManager.getCore(StatisticCore.class).reportWithProperty(LoginUtil.getUid(), "52504", "0003", property);
            loadDataCounts = 0;

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(BUNDLE_ANCHOR_UID, userId);
        outState.putInt(BUNDLE_ANCHOR_TYPE, sortType);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadData();
            }
        };
    }

    private void initHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                outMetrics);
        // Half of the screen width minus a 2dp gap, scaled by 10/11 with integer division; for a
        // 1080px screen where dip2px gives 6, (1080 - 6) / 2 = 537, times 10 is 5370, divided by
        // 11 is 488.
        doubleHeight = (outMetrics.widthPixels - DensityUtil.dip2px(getActivity(), 2.0f)) / 2 * 10 / 11;
    }
    
    /**
     * Unlike freshData this keeps shouldClear and the cursor, so the reply is appended to the
     * current rows.
     */
    private void loadData() {
        loadDataCounts++;
        IUserProductClient client = CoreManager.getCore(IUserProductClient.class);
        if (client != null) {
            client.reqAnchorArtisticWork(userId, pageSize, sortType, serverContex);
        }
    }

    /**
     * Resetting isLastPage here re-enables endless loading even if the previous list had reached
     * its end.
     */
    private void freshData() {
        loadDataCounts++;
        shouldClear = true;
        serverContex = null;
        isLastPage = false;
        IUserProductClient client = CoreManager.getCore(IUserProductClient.class);
        if (client != null) {
            client.reqAnchorArtisticWork(userId, pageSize, sortType, serverContex);
        }
    }

    private void initViewConfig() {
        mAdapter = new ShenquListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // Only pull-down is handled; pull-up does nothing because more pages come from the
        // endless-scroll listener.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                freshData();
                checkNetToast();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // shouldLoadData is checked before onLoadData, so loadData is never called once the last
        // page has been received.
        mEndlessListScrollListener.addListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                loadData();
            }

            @Override
            public boolean shouldLoadData() {
                // Completion is posted 500ms later instead of being called directly, so the
                // listener's loading state still ends without a request.
                if (isLastPage) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEndlessListScrollListener.onLoadingComplete();
                        }
                    }, 500);
                    return false;
                }
                return true;
            }
        });
        // Wraps the endless listener so image loading pauses while scrolling and flinging, and
        // scroll events still reach the paging logic.
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }

    @CoreEvent(IShenquClient.class)
    public void onQueryAnchorArtisticWorksRsp(int errorCode,
                                              long anchorUid,
                                              int lastPageFlag,
                                              String serverContex,
                                              List<ShenquDetailMarshall> works,
                                              Map<String, String> ext) {
        // Replies that arrive while the fragment is not resumed are dropped; onResume then
        // requests again only if isSholdRefrashData is still true.
        if (!isResumed()) {
            return;
        }
        // On error the current rows are kept; the failure view appears only when nothing has been
        // loaded yet.
        if (errorCode != 0) {
            hideStatus();
            mEndlessListScrollListener.onLoadingComplete();
            mListView.onRefreshComplete();
            if (mAdapter.getData().isEmpty()) {
                showLoadFailureAndHideSelector();
            }
        } else if (StringUtils2.parseInt(ext.get("sortType")) == this.sortType) {
            isSholdRefrashData = false;
            mHeaderView.setVisibility(View.VISIBLE);
            hideStatus();

            // Clearing here rather than in freshData keeps the old rows on screen until the
            // refreshed page actually arrives.
            if (shouldClear) {
                mAdapter.getData().clear();
                shouldClear = false;
            }
            // Example: lastPageFlag 1 stores an empty cursor and blocks further loading; any other
            // value stores the server's cursor for the next request.
            isLastPage = (lastPageFlag == 1);
            if (isLastPage) {
                this.serverContex = "";
            } else {
                this.serverContex = serverContex;
            }
            // setData appends pairs to the existing rows, so after a clear this is the first page
            // and otherwise it extends the list.
            mAdapter.setData(works);
            mEndlessListScrollListener.onLoadingComplete();
            mListView.onRefreshComplete();
            mAdapter.notifyDataSetChanged();
            // getCount counts rows of two, so zero means the reply added no works to an empty
            // list.
            if (mAdapter.getCount() == 0) {
                int resId;
                resId = userId == LoginUtil.getUid() ? R.string.my_no_production_yet : R.string.his_no_production_yet;
                showNoDataAndHideSelector(R.drawable.img_no_live_data, resId);
            }else {
                mTopMune.setVisibility(View.INVISIBLE);
            }
            // The footer is removed before being re-added so it appears once, and is not
            // selectable; in every other case it is removed.
            if (isLastPage && mFootView != null && mAdapter.getCount() > 0) {
                ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
                ((ListView) mListView.getRefreshableView()).addFooterView(mFootView, null, false);
            } else {
                ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
            }
        }
    }

    @CoreEvent(IShenquClient.class)
    public void onQueryAnchorArtisticWorksError(EntError error) {

        Logger.error(this, " == onQueryAnchorArtisticWorksError == " + error);
        // This error event can arrive before the views exist, so it returns early instead of
        // touching null views.
        if (mListView == null || mEndlessListScrollListener == null) {
            return;
        }
        mEndlessListScrollListener.onLoadingComplete();
        mListView.onRefreshComplete();
        if (mAdapter.getData().isEmpty()) {
            showLoadFailureAndHideSelector();
        }
    }

    @CoreEvent(ICameraClient.class)
    public void onPTinyVideoDeleteReq(int result, long resId) {
        Logger.debug(this, "onPTinyVideoDeleteReq " + result + "  " + resId);
        // Setting the flag first means a fragment that is not resumed still reloads on its next
        // onResume.
        isSholdRefrashData = true;
        if (isResumed()) {
            Logger.debug(this,"isResumed");
            freshData();
        }
    }

    /**
     * Turns the flat list of works into rows holding two works each, and binds each row's two
     * cells and click targets.
     */
    private class ShenquListAdapter extends BaseAdapter {
        /**
         * One entry per visual row; the second work of the last row is null when the total count
         * is odd.
         */
        private List<ShenquDataOfLayout> mAllData = new ArrayList<ShenquDataOfLayout>();

        private LayoutInflater mInflater;
        private Context mContext;

        public ShenquListAdapter(Context context) {
            super();
            this.mInflater = LayoutInflater.from(context);
            mContext = context;
        }
        @Override
        public int getCount() {
            return mAllData.size();
        }

        @Override
        public ShenquDataOfLayout getItem(int position) {
            // Positions outside the list give null instead of throwing.
            if (position >= 0 && position < mAllData.size()) {
                return mAllData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ShenquDataOfLayout data = mAllData.get(position);
            // Views are created only for new rows; recycled rows reuse the holder and click
            // listeners stored in their tags.
            if (convertView == null) {
                SquareViewHolder holder = new SquareViewHolder();
                convertView = this.mInflater.inflate(R.layout.item_product_user_info, null);
                holder.container1 = convertView.findViewById(R.id.container1);
                holder.videoPicIv1 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv1);
                // Both thumbnails get the height from initHeight, so every row has the same height
                // whatever the image size.
                holder.videoPicIv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv1 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv1);
                holder.songName1 = (TextView) convertView.findViewById(R.id.song_name1);
                holder.container2 = convertView.findViewById(R.id.container2);
                holder.videoPicIv2 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv2);
                holder.videoPicIv2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv2 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv2);
                holder.songName2 = (TextView) convertView.findViewById(R.id.song_name2);

                ItemOnClick leftItemOnClick = new ItemOnClick();
                holder.container1.setOnClickListener(leftItemOnClick);
                ItemOnClick rightItemOnClick = new ItemOnClick();
                holder.container2.setOnClickListener(rightItemOnClick);
                // Each container's listener is stored under that container's view id, which
                // Android accepts as a tag key because it is a resource id.
                convertView.setTag(holder.container1.getId(), leftItemOnClick);
                convertView.setTag(holder.container2.getId(), rightItemOnClick);
                convertView.setTag(holder);
            }
            // Rebinding the stored listeners to this row's works is what makes recycled rows open
            // the correct video; a missing second work sets a null item, which the listener
            // ignores.
            final SquareViewHolder holder = (SquareViewHolder) convertView.getTag();
            ((ItemOnClick) convertView.getTag(holder.container1.getId())).setItem(data.first);
            ((ItemOnClick) convertView.getTag(holder.container2.getId())).setItem(data.second);

            holder.songName1.setText(data.first.songname);
            // The count is shown only when it is non-empty and all digits, followed by 次;
            // otherwise the text is cleared so a recycled row shows no stale count.
            if (!CollectionUtils.isEmpty(data.first.getWatchCount()) && TextUtils.isDigitsOnly(data.first.getWatchCount())){
                holder.videoPlayCountsTv1.setText(wrapWatchCount(Integer.parseInt(data.first.getWatchCount())) + "次");
            } else {
                holder.videoPlayCountsTv1.setText("");
            }

            ImageLoader.displayImage(data.first.snapshoturl, holder.videoPicIv1, ImageOptions.getDefault(), R.drawable.icon_default_shenqu);
            // Hidden with INVISIBLE rather than GONE, so a lone last work keeps its half-width
            // place on the left.
            if (data.second == null) {
                holder.container2.setVisibility(View.INVISIBLE);
            } else {
                holder.container2.setVisibility(View.VISIBLE);
                holder.songName2.setText(data.second.songname);
                if (!CollectionUtils.isEmpty(data.second.getWatchCount()) && TextUtils.isDigitsOnly(data.second.getWatchCount())){
                    holder.videoPlayCountsTv2.setText(wrapWatchCount(Integer.parseInt(data.second.getWatchCount())) + "次");
                } else {
                    holder.videoPlayCountsTv2.setText("");
                }
                ImageLoader.displayImage(data.second.snapshoturl, holder.videoPicIv2, ImageOptions.getDefault(), R.drawable.icon_default_shenqu);
            }
            return convertView;
        }

        /**
         * Holds the two works shown side by side in a single row.
         */
        private class ShenquDataOfLayout {
            ShenquDetailMarshall first;
            ShenquDetailMarshall second;
        }

        class SquareViewHolder {
            View container1;
            DynamicHeightImageView videoPicIv1;
            TextView videoPlayCountsTv1;
            TextView songName1;
            View container2;
            DynamicHeightImageView videoPicIv2;
            TextView videoPlayCountsTv2;
            TextView songName2;
        }

        /**
         * Example: five works give three rows, (0,1), (2,3) and (4,null); a null list adds
         * nothing.
         */
        public void setData(List<ShenquDetailMarshall> resources) {
            if (resources != null) {
                final int dataCount = resources.size();
                // Stepping by two pairs consecutive works, keeping the server order left to right,
                // top to bottom.
                for (int i = 0; i < dataCount; i += 2) {
                    final ShenquDataOfLayout layout = new ShenquDataOfLayout();
                    layout.first = resources.get(i);
                    if (i + 1 < dataCount) {
                        layout.second = resources.get(i + 1);
                    } else {
                        layout.second = null;
                    }
                    mAllData.add(layout);
                }
            }
        }

        public List<ShenquDataOfLayout> getData() {
            return mAllData;
        }

        /**
         * One instance per cell; its item is replaced on every bind, so a tap always acts on the
         * work currently shown.
         */
        private class ItemOnClick implements View.OnClickListener {
            ShenquDetailMarshall mItem;

            @Override
            public void onClick(View v) {
                // Opens the short-video player with the work's id, url, height ratio, original
                // snapshot url and a fixed source value of 3.
                if (mItem != null) {
                    HashMap<String,Object> extras = new HashMap<>();
                    extras.put("extra_key_play_snapshort_url",mItem.getOriginalSnapshotUrl());
                    extras.put("extra_key_play_from", 3);
                    NavigationUtils.toShortVideoDisplayActivity(mContext, mItem.resId,mItem.resurl,mItem.getHeightRatio(),extras);
                    // Click statistics are reported only when viewing another user's page; the
                    // second event is added only for short-video resources.
                    if (userId != LoginUtil.getUid()) {
                        Logger.debug(this, "EVENT_ID_PERSONALPAGE_PRODUCT_CLICK");
                        CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52504", "0001");

                        if (ShenquPathHelper.getResourceType(mItem.resId) == ShenquConstant.Type.ShortVideo) {
                            CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50207", "0020");
                        }
                    }
                }
            }

            /**
             * Called from getView on every bind, including for recycled rows.
             */
            public void setItem(ShenquDetailMarshall mItem) {
                this.mItem = mItem;
            }
        }
    }
}
