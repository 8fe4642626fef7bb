/*
 * Shows a user's short videos as a two-column list, fetched page by page from ShareService.
 * freshData resets paging to page 1 and marks old rows for clearing, while loadData requests the
 * current page. Results arrive later through the IShenquClient callbacks, which drop stale rows if
 * needed, append the new page, advance mPageNo and update the footer. The adapter pairs
 * consecutive videos so each list row shows two tiles. A delete event from the camera client marks
 * the list stale, so it reloads at once if resumed and otherwise on the next onResume.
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
import com.garvato.core.camera.ICameraClient;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.v2.ShenquPageInfo;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShareService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDuanpaiFragment extends UserBaseFragment {
    public static final String BUNDLE_ANCHOR_UID = "bundle_anchor_uid";
    // 页面内容
    private int mPageNo = 1;
    /**
     * Set from the server's lastPage flag. While it is true, the endless scroll listener refuses
     * to fetch more pages.
     */
    private boolean isLastPage = false;
    private static final int pageSize = 20;
    // bundle数据
    private long userId;
    private DuanpaiListAdapter mAdapter;
    private int doubleHeight; // 单个高度, 双列用
    /**
     * This flag is consumed by the next successful non-empty response, so rows from the previous
     * pass are dropped only when new data has arrived.
     */
    private boolean shouldClear = false;  //是否需要刷新数据

    /**
     * The uid is stored in the arguments Bundle so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static UserDuanpaiFragment newInstance(long uid) {
        UserDuanpaiFragment fragment = new UserDuanpaiFragment();
        Bundle data = new Bundle();
        data.putLong(BUNDLE_ANCHOR_UID, uid);
        fragment.setArguments(data);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userId stays 0, and the queries are sent with uid 0.
        if (getArguments() != null) {
            userId = getArguments().getLong(BUNDLE_ANCHOR_UID);
        }

        // initHeight reads the host activity's display, so it must run after the fragment is
        // attached.
        initHeight();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);

        if (savedInstanceState != null) {
            // A saved uid takes precedence; the current userId is the fallback if the key is
            // absent.
            userId = savedInstanceState.getLong(BUNDLE_ANCHOR_UID,userId);
        }

        setMoreText(getString(R.string.small_video));
        initViewConfig();
        return mView;
    }

    /**
     * Starts true so the first onResume loads page 1. A successful response clears it and a delete
     * event sets it again, so returning to the fragment reloads only after a change.
     */
    private boolean isSholdRefrashData = true;  //发生改变需要刷新的

    @Override
    public void onResume() {
        super.onResume();
        if (isSholdRefrashData) {
            freshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView.
        outState.putLong(BUNDLE_ANCHOR_UID, userId);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // The listener shows the loading state and re-requests the current mPageNo. Unlike
        // freshData, it does not reset paging or set shouldClear.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadData();
            }
        };
    }

    /**
     * Tile height for the two-column grid is the screen width minus 2dp, halved, then scaled by
     * 10/11 with integer division. For example, 1080px at density 3 gives 1074, then 537, then
     * 5370/11 = 488.
     */
    private void initHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - DensityUtil.dip2px(getActivity(), 2.0F);
        doubleHeight = width / 2 * 10 / 11;
    }

    /**
     * Requests page mPageNo of the user's videos. The result comes back through
     * onProductionListRsp or onQueryUserVideoListError, not as a return value.
     */
    private void loadData() {
        ShareService service = CoreManager.getCore(ShareService.class);
        service.queryUserVideoList(userId, mPageNo, pageSize);
    }

    /**
     * Resets paging before requesting page 1. Existing rows stay visible until a successful
     * non-empty response clears them through shouldClear.
     */
    private void freshData() {
        mPageNo = 1;
        shouldClear = true;
        isLastPage = false;
        ShareService service = CoreManager.getCore(ShareService.class);
        // If the service is not available, nothing is requested and the reset flags remain set.
        if (service != null)
            service.queryUserVideoList(userId, mPageNo, pageSize);
    }


    private void initViewConfig() {
        mAdapter = new DuanpaiListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // set listener
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1. Pull-up does nothing, because further pages are
                // fetched by the endless scroll listener.
                freshData();
                checkNetToast();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

        });
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {

            @Override
            public boolean shouldLoadData() {
                // On the last page no request is made, but onLoadComplete is still posted after
                // 500 ms so the listener is told the load has finished.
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
        // Wrapping the endless listener lets it keep receiving the list's scroll events.
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }


    @SuppressWarnings("unused")
    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onProductionListRsp(int code, List<ShenquDetailMarshall> list, boolean lastPage, ShenquPageInfo pageInfo) {
        // Responses that arrive while the fragment is not resumed are discarded, and
        // isSholdRefrashData is left as it was, so the next onResume requests page 1 again if it
        // is still set.
        if (!isResumed()) {
            return;
        }
        // Loading indicators are released for every handled response, whether it succeeded or
        // failed.
        hideStatus();
        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();
        if (code == 0) {
            isSholdRefrashData = false;
            // An empty successful page shows the empty-state view and leaves the existing rows,
            // page number and shouldClear unchanged.
            if (list.size() > 0) {
                if(shouldClear) {
                    mAdapter.getData().clear();
                    shouldClear = false;
                }
                // setData appends rows. After a refresh the clear above makes this a replacement;
                // for later pages it extends the list.
                mAdapter.setData(list);
                isLastPage = lastPage;
                // The page number advances only while more pages remain. For example, after page 1
                // of 3 the next request is page 2, but after the last page the number stays the
                // same.
                mPageNo = isLastPage ? mPageNo : mPageNo + 1;
                mAdapter.notifyDataSetChanged();
                mTopMune.setVisibility(View.INVISIBLE);
            } else {
                showNoDataWithTitle(R.drawable.img_no_live_data, R.string.my_no_duanpai_yet);
            }
            // On the last page with rows shown, the footer is removed and re-added as
            // non-selectable, which keeps it from being added twice. In every other case it is
            // only removed.
            if (isLastPage && mFootView != null && mAdapter.getCount() > 0) {
                ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
                ((ListView) mListView.getRefreshableView()).addFooterView(mFootView, null, false);
            } else {
                ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
            }
        } else {
            // A non-zero code shows the reload view and the top menu and leaves the rows as they
            // are.
            showReload();
            mTopMune.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Unlike the success callback, this handler runs even when the fragment is not resumed. The
     * reload UI appears only if no rows are loaded, so a failed next page keeps the existing list.
     */
    @CoreEvent(coreClientClass = IShenquClient.class)
    public void onQueryUserVideoListError(EntError error) {
        Logger.info(this," == onQueryUserVideoListError == ");
        hideStatus();
        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
        if (mAdapter.isEmpty()) {
            mTopMune.setVisibility(View.VISIBLE);
            showReload();
        }
    }



    /**
     * Any delete result, whatever its code, marks the list stale. The list reloads now if resumed,
     * or on the next onResume otherwise.
     */
    @CoreEvent(coreClientClass = ICameraClient.class)
    public void onPTinyVideoDeleteReq(int code,long requestCode) {
        Logger.info(this,"onPTinyVideoDeleteReq " + code + "  " + requestCode);
        isSholdRefrashData = true;
        if(isResumed()) {
            Logger.info(this,"isResumed");
            freshData();
        }
    }

    // Adapter
    private class DuanpaiListAdapter extends BaseAdapter {
        /**
         * Holds the views for both tiles of one row; suffix 1 is the pair's first video and suffix
         * 2 its second.
         */
        class SquareViewHolder {
            View container1, container2;
            DynamicHeightImageView videoPicIv1, videoPicIv2;
            TextView videoPlayCountsTv1, videoPlayCountsTv2;
            TextView songName1, songName2;
        }

        private LayoutInflater mInflater;
        /**
         * Each entry is one row holding up to two videos, so getCount is about half the number of
         * videos.
         */
        private List<ShenquDataOfLayout> mAllData = new ArrayList<>();
        private Context mContext;

        public DuanpaiListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mAllData.size();
        }

        @Override
        public ShenquDataOfLayout getItem(int position) {
            // Positions out of range return null instead of throwing.
            if (position < 0 || position >= mAllData.size())
                return null;
            return mAllData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getView indexes the list directly, so position must be below getCount.
            final ShenquDataOfLayout item = mAllData.get(position);
            SquareViewHolder holder;
            if (convertView == null) {
                holder = new SquareViewHolder();
                convertView = mInflater.inflate(R.layout.item_product_user_info, null);
                holder.container1 = convertView.findViewById(R.id.container1);
                holder.videoPicIv1 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv1);
                // Both images get the fixed doubleHeight so the two tiles line up whatever their
                // image sizes.
                holder.videoPicIv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv1 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv1);
                holder.songName1 = (TextView) convertView.findViewById(R.id.song_name1);
                // add container 2 view
                holder.container2 = convertView.findViewById(R.id.container2);
                holder.videoPicIv2 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv2);
                holder.videoPicIv2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv2 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv2);
                holder.songName2 = (TextView) convertView.findViewById(R.id.song_name2);
                // add listener
                ItemOnClick itemOnClick1 = new ItemOnClick();
                holder.container1.setOnClickListener(itemOnClick1);
                ItemOnClick itemOnClick2 = new ItemOnClick();
                holder.container2.setOnClickListener(itemOnClick2);
                // add tag
                convertView.setTag(holder.container1.getId(), itemOnClick1);
                convertView.setTag(holder.container2.getId(), itemOnClick2);
                // cache holder
                convertView.setTag(holder);
            }
            // bind click items
            holder = (SquareViewHolder) convertView.getTag();
            // Rebinding on every call points the listeners at this row's videos. item.second may
            // be null, and ItemOnClick ignores clicks then.
            ItemOnClick itemOnClick1 = (ItemOnClick) convertView.getTag(holder.container1.getId());
            itemOnClick1.setItem(item.first);
            ItemOnClick itemOnClick2 = (ItemOnClick) convertView.getTag(holder.container2.getId());
            itemOnClick2.setItem(item.second);

            // first
            holder.songName1.setText(item.first.songname);
            // The count is formatted only when it is non-empty and digits only. Otherwise the
            // label is cleared so a recycled view does not show an old count.
            if (!CollectionUtils.isEmpty(item.first.getWatchCount()) && TextUtils.isDigitsOnly(item.first.getWatchCount())) {
                holder.videoPlayCountsTv1.setText((wrapWatchCount(Integer.parseInt(item.first.getWatchCount()))) + "次");
            }else{
                holder.videoPlayCountsTv1.setText("");
            }
            ImageLoader.loadImage(item.first.snapshoturl, holder.videoPicIv1, ImageOptions.defaultOptions(), R.drawable.icon_default_shenqu);
            // add second
            if (item.second == null) {
                // INVISIBLE keeps the second tile's space reserved while hiding stale content from
                // a recycled row.
                holder.container2.setVisibility(View.INVISIBLE);
            } else {
                holder.container2.setVisibility(View.VISIBLE);
                // add info
                holder.songName2.setText(item.second.songname);
                if (!CollectionUtils.isEmpty(item.second.getWatchCount()) && TextUtils.isDigitsOnly(item.second.getWatchCount())) {
                    holder.videoPlayCountsTv2.setText((wrapWatchCount(Integer.parseInt(item.second.getWatchCount()))) + "次");
                }else{
                    holder.videoPlayCountsTv2.setText("");
                }
                ImageLoader.loadImage(item.second.snapshoturl, holder.videoPicIv2, ImageOptions.defaultOptions(), R.drawable.icon_default_shenqu);
            }

            return convertView;
        }

        /**
         * One list row. setData always sets first, and second is null when the row holds the last
         * video of an odd-sized batch.
         */
        private class ShenquDataOfLayout {
            ShenquDetailMarshall first;
            ShenquDetailMarshall second;
        }


        /**
         * Appends rows built from consecutive pairs. For example, 5 videos give rows (0,1), (2,3)
         * and (4,null), so 3 rows. Pairing restarts on each call, so an odd-sized page leaves a
         * half row in the middle of the list. A null list adds nothing.
         */
        public void setData(List<ShenquDetailMarshall> list) {
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i += 2) {
                    ShenquDataOfLayout data = new ShenquDataOfLayout();
                    data.first = list.get(i);
                    if (i + 1 < size) {
                        data.second = list.get(i + 1);
                    } else {
                        data.second = null;
                    }
                    mAllData.add(data);
                }
            }
        }

        /**
         * Returns the live backing list; the fragment clears it directly when a refresh completes.
         */
        public List<ShenquDataOfLayout> getData() {
            return mAllData;
        }

        /**
         * One instance per tile, reused across view recycling; setItem swaps the video it opens.
         */
        private class ItemOnClick implements View.OnClickListener {
            ShenquDetailMarshall mItem;

            @Override
            public void onClick(View v) {
                // A null item, such as an empty second tile, makes the click do nothing.
                if (mItem != null) {
                    HashMap<String, Object> extraMap = new HashMap<>();
                    extraMap.put("extra_key_play_snapshort_url", mItem.getOriginalSnapshotUrl());
                    extraMap.put("extra_key_play_from", 3);
                    // Opens the player with the video's resource id, URL and height ratio; resId
                    // must be non-null because longValue() is called on it.
                    NavigationUtils.toShortVideoDisplayActivity(mContext, mItem.resId.longValue(), mItem.resurl, mItem.getHeightRatio(), extraMap);
                }
            }

            public void setItem(ShenquDetailMarshall item) {
                mItem = item;
            }
        }
    }
}
