/*
 * Shows an anchor's Shenqu items as a paged list with two items in each row, loaded from
 * IShenquCore. onCreate reads the uid and computes the thumbnail height. onCreateView sets up the
 * list, shows the loading state and requests the first page. Results come back asynchronously
 * through the @CoreEvent callbacks. They advance mOffset, set isLastPage from the end flag and
 * append to the adapter. Pull-down calls freshData, which asks for offset 0 and sets shouldClear
 * so the next result replaces the rows. Scrolling to the end calls loadData with the stored offset
 * until the last page has arrived.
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
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquDetailMarshall;
import com.garvato.core.shenqu.IShenquCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Anchor's Shenqu List.
 */
public class UserShenquFragment extends UserBaseFragment {

    public static final String BUNDLE_ANCHOR_UID = "bundle_anchor_uid";
    /**
     * Number of items asked for in every query, both when loading the next page and when
     * refreshing.
     */
    private static final int pageSize = 20;
    /**
     * Set from the response's end flag and cleared by freshData; while it is true, shouldLoadData
     * stops further page requests.
     */
    private boolean isLastPage = false;
    /**
     * 是否刷新-清除缓存数据
     */
    private boolean shouldClear = false;
    private ShenquListAdapter mAdapter;
    /**
     * Offset for the next request, taken from the response as its offset plus the items received.
     * For example, offset 0 with 20 items gives 20, and freshData does not touch it because the
     * next response resets it.
     */
    private int mOffset = 0;
    //用户ID
    private long userId;
    /**
     * Pixel height given to both thumbnail views of each row in getView.
     */
    private int doubleHeight;

    public static UserShenquFragment newInstance(long uid) {
        UserShenquFragment f = new UserShenquFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_ANCHOR_UID, uid);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong(BUNDLE_ANCHOR_UID);
        }
        // initHeight needs the activity's window manager, so it must run while the fragment is
        // attached, which holds in onCreate.
        initHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // A saved uid takes precedence over the one in the arguments, with the argument value
            // as the fallback.
            userId = savedInstanceState.getLong(BUNDLE_ANCHOR_UID, userId);
        }
        setMoreText("神曲");
        initViewConfig();
        showLoading();
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(BUNDLE_ANCHOR_UID, userId);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Retry from the failure view requests the page at the current mOffset again, not
                // from the start.
                loadData();
            }
        };
    }

    private void initHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen width minus a 3dp gap, scaled by 10/11 in integer math. For example,
        // 1080px width with 3dp at 9px gives (1071/2)=535, then 535*10/11=486.
        doubleHeight = ((dm.widthPixels - DensityUtil.dip2px(getActivity(), 3.0f)) / 2) * 10 / 11;
    }

    private void loadData() {
        IShenquCore core = CoreManager.getCore(IShenquCore.class);
        // When no core is available no request is sent, so no callback arrives to clear the
        // loading state.
        if (core != null) {
            core.queryNewAnchorDetailPage(userId, mOffset, pageSize);
        }
    }

    private void freshData() {
        shouldClear = true;
        isLastPage = false;
        IShenquCore core = CoreManager.getCore(IShenquCore.class);
        if (core != null) {
            // shouldClear makes the next result drop the old rows before appending, and the
            // cleared isLastPage lets endless loading resume.
            core.queryNewAnchorDetailPage(userId, 0, pageSize);   //从头开始拉取
        }
    }

    private void initViewConfig() {
        mAdapter = new ShenquListAdapter(getContext());
        mListView.setAdapter(mAdapter);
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
        mEndlessListScrollListener.setListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public boolean shouldLoadData() {
                // On the last page no request is made, and the loading indicator is ended after
                // 500 ms from a Handler on the calling thread.
                if (isLastPage) {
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

            @Override
            public void onLoadData() {
                loadData();
            }
        });
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryNewAnchorDetailPage(int result, int endFlag, long anchorId, int offset, int count, long totalTime, Map<String, String> headInfo, List<ShenquDetailMarshall> list) {
        // Results that arrive while the fragment is not resumed are dropped, not stored, so
        // neither the offset nor the rows change.
        if (!isResumed()) {
            return;
        }
        Logger.info(this, "onQueryAnchorDetailPage result=%d,endflag=%d,list=%s, offset=%d, count=%d, anchor_id=%d", result, endFlag, list, offset, count, anchorId);
        mListView.onRefreshComplete();
        mEndlessListScrollListener.onLoadComplete();
        hideStatus();
        if (result == 0) {
            // The next offset counts the items actually returned, so a short page moves it by less
            // than pageSize.
            mOffset = offset + list.size();
            if (result == 0) {
                // Clearing happens only in the first successful response after a pull-down, so
                // that refresh replaces the rows instead of appending the first page again.
                if (shouldClear) {
                    mAdapter.getData().clear();
                    shouldClear = false;
                }
                isLastPage = (endFlag == 1);
                // setData appends, and pairing restarts with each page. An odd-sized page leaves a
                // row with an empty right cell, and the next page starts a new row.
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
                mListView.onRefreshComplete();
                mEndlessListScrollListener.onLoadComplete();

                // With no rows the no-data view is shown; otherwise mTopMune is made invisible.
                if (mAdapter.getCount() == 0) {
                    //显示无数据
                    showNoDataWithTitle(R.drawable.img_no_live_data, R.string.my_no_shenqu_yet);
                } else {
                    mTopMune.setVisibility(View.INVISIBLE);
                }

                // The footer is removed and then added as non-selectable, so it appears only once
                // and only under a non-empty last page. In every other case it is removed.
                if (isLastPage && null != mFootView && mAdapter.getCount() > 0) {
                    ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
                    ((ListView) mListView.getRefreshableView()).addFooterView(mFootView, null, false);
                } else {
                    ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
                }

            } else {
                showLoadFailure();
            }
        }
    }

    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryNewAnchorDetailPageListError(EntError error) {
        Logger.warn(this, " == onQueryAnchorDetailPageListError == ");
        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();
        // On error the rows already loaded stay; the failure view appears only when nothing has
        // loaded.
        if (mAdapter.getData().isEmpty()) {
            showLoadFailure();
        }
    }

    /**
     * Adapter whose rows each hold up to two items, built by setData from the flat list each page
     * returns.
     */
    private class ShenquListAdapter extends BaseAdapter {

        private List<ShenquDataOfLayout> mAllData = new ArrayList<>();
        private LayoutInflater mInflater;
        private Context mContext;

        public ShenquListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mContext = context;
        }

        @Override
        public int getCount() {
            return mAllData.size();
        }

        @Override
        public ShenquDataOfLayout getItem(int position) {
            // Out-of-range positions give null here, while getView reads mAllData directly and
            // expects a valid position.
            if (position < 0 || position >= mAllData.size()) {
                return null;
            } else {
                return mAllData.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder and both click listeners in tags keyed by the
            // container ids. Each bind only re-points the listeners at the row's items.
            ShenquDataOfLayout item = mAllData.get(position);
            if (null == convertView) {
                SquareViewHolder holder = new SquareViewHolder();
                convertView = mInflater.inflate(R.layout.item_product_user_info, null);
                holder.container1 = convertView.findViewById(R.id.container1);
                holder.videoPicIv1 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv1);
                holder.videoPicIv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv1 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv1);
                holder.songName1 = (TextView) convertView.findViewById(R.id.song_name1);

                holder.container2 = convertView.findViewById(R.id.container2);
                holder.videoPicIv2 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv2);
                holder.videoPicIv2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv2 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv2);
                holder.songName2 = (TextView) convertView.findViewById(R.id.song_name2);

                ItemOnClick click1 = new ItemOnClick();
                holder.container1.setOnClickListener(click1);
                ItemOnClick click2 = new ItemOnClick();
                holder.container2.setOnClickListener(click2);

                convertView.setTag(holder.container1.getId(), click1);
                convertView.setTag(holder.container2.getId(), click2);
                convertView.setTag(holder);
            }
            SquareViewHolder holder = (SquareViewHolder) convertView.getTag();

            ItemOnClick click1 = (ItemOnClick) convertView.getTag(holder.container1.getId());
            click1.setItem(item.first);
            ItemOnClick click2 = (ItemOnClick) convertView.getTag(holder.container2.getId());
            click2.setItem(item.second);

            holder.songName1.setText(item.first.songname);
            // Counts that are empty or not all digits show blank text; other counts are parsed and
            // formatted by wrapWatchCount.
            if (CollectionUtils.isEmpty(item.first.getWatchCount()) || !TextUtils.isDigitsOnly(item.first.getWatchCount())) {
                holder.videoPlayCountsTv1.setText("");
            } else {
                holder.videoPlayCountsTv1.setText(wrapWatchCount(Integer.parseInt(item.first.getWatchCount())) + "次");
            }
            ImageLoader.loadImage(item.first.snapshoturl, holder.videoPicIv1,
                    ImageOptions.defaultOptions(), R.drawable.icon_default_shenqu);

            if (item.second == null) {
                // INVISIBLE keeps the right cell's space, so a lone left item stays at half width.
                holder.container2.setVisibility(View.INVISIBLE);
            } else {
                holder.container2.setVisibility(View.VISIBLE);
                holder.songName2.setText(item.second.songname);
                if (CollectionUtils.isEmpty(item.second.getWatchCount()) || !TextUtils.isDigitsOnly(item.second.getWatchCount())) {
                    holder.videoPlayCountsTv2.setText("");
                } else {
                    holder.videoPlayCountsTv2.setText(wrapWatchCount(Integer.parseInt(item.second.getWatchCount())) + "次");
                }
                ImageLoader.loadImage(item.second.snapshoturl, holder.videoPicIv2,
                        ImageOptions.defaultOptions(), R.drawable.icon_default_shenqu);
            }
            return convertView;
        }

        public void setData(List<ShenquDetailMarshall> list) {
            if (list != null) {
                int size = list.size();
                // Items are paired by index. For example, 5 items give rows (0,1), (2,3) and (4,
                // null).
                for (int i = 0; i < size; i += 2) {
                    ShenquDataOfLayout newItem = new ShenquDataOfLayout();
                    newItem.first = list.get(i);
                    int second = i + 1;
                    if (second < size) {
                        newItem.second = list.get(second);
                    } else {
                        newItem.second = null;
                    }
                    mAllData.add(newItem);
                }
            }
        }

        public List<ShenquDataOfLayout> getData() {
            return mAllData;
        }

        class SquareViewHolder {
            View container1;
            View container2;
            DynamicHeightImageView videoPicIv1;
            DynamicHeightImageView videoPicIv2;
            TextView videoPlayCountsTv1;
            TextView videoPlayCountsTv2;
            TextView songName1;
            TextView songName2;
        }

        private class ShenquDataOfLayout {
            ShenquDetailMarshall first;
            ShenquDetailMarshall second;
        }

        private class ItemOnClick implements View.OnClickListener {

            ShenquDetailMarshall mItem;

            @Override
            public void onClick(View v) {
                // Only an item that has been bound opens the player. The original snapshot URL and
                // a source code are passed as extra parameters with the item's resource id, URL
                // and height ratio.
                if (mItem != null) {
                    HashMap<String, Object> paramMap = new HashMap<>();
                    paramMap.put("extra_key_play_snapshort_url", mItem.getOriginalSnapshotUrl());
                    paramMap.put("extra_key_play_from", 3);
                    NavigationUtils.toShortVideoDisplayActivity(mContext, mItem.resId.longValue(), mItem.resurl, mItem.getHeightRatio(), paramMap);
                }
            }

            /**
             * Called on every bind, so the listener always points at the item currently shown in
             * its cell.
             */
            public void setItem(ShenquDetailMarshall item) {
                mItem = item;
            }
        }
    }

}
