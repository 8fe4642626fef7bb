/*
 * Shows one user's replay videos in a two-column list, paging them from LiveCoreService and
 * letting the logged-in owner delete entries. Requests go out through loadData, freshData and
 * refreshData. Results come back asynchronously through the @CoreEvent handlers, which append or
 * replace rows depending on shouldClear and drop responses whose sort order doesn't match
 * sortType. The inner adapter packs the flat item list into rows of two and counts items, not
 * rows, to produce the next request offset. Tapping a cell opens the replay player, or for the
 * owner a bottom sheet whose confirmation sends a delete request; the delete result then rebuilds
 * the adapter from replayListData.
 */
package com.yy.mobile.ui.profile.anchor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.EntError;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.UserReplayList;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Uses mListView, mEndlessListScrollListener, mHeaderView, mTopMune, mFootView and the status
 * helpers inherited from UserBaseFragment; onCreateView calls super.onCreateView before
 * initViewConfig and loadData, which use them.
 */
public class UserReplayFragment extends UserBaseFragment {
    public static final String BUNDLE_ANCHOR_UID = "bundle_anchor_uid";
    public static final String BUNDLE_ANCHOR_TYPE = "bundle_anchor_type";

    private int loadDataCounts;   //number of list loads, reported on destroy
    private long userId;
    /**
     * Set from each successful response; while true, shouldLoadData refuses further pages. Only
     * freshData resets it to false.
     */
    private boolean isLastPage = false;
    /**
     * Sent with every query; the response's isLastPage flag, not this number, decides when paging
     * stops.
     */
    private static final int pageSize = 20;
    private ReplayListAdapter mAdapter;
    /**
     * When true, the next successful response replaces the rows instead of appending to them. The
     * retry buttons and pull-down set it, and endless scroll clears it before loading more.
     */
    private boolean shouldClear = false;
    /**
     * True when the shown user isn't the logged-in user; getView then hides the delete buttons. It
     * is only ever set to true, in onCreateView.
     */
    private boolean isOtherAnchor = false;
    /**
     * Bottom sheet for deleting a replay, built on the first delete tap and reused through hide
     * and show afterwards.
     */
    private Dialog mDelDialog;

    //replay data after list is load
    private List<UserReplayList.ReplayItem> replayListData;

    //replay item in current delete dialog
    private UserReplayList.ReplayItem currentDelleteItem;

    /**
     * Pixel height of every thumbnail, computed once in initHeight and applied when a row view is
     * first inflated.
     */
    private int doubleHeight;
    /**
     * 0 means hottest first and any other value newest first; it is sent with each query and
     * compared with the order header of each response.
     */
    private int sortType;

    /**
     * The uid and sort type travel as arguments so onCreate can read them, and they survive
     * fragment recreation.
     */
    public static UserReplayFragment newInstance(long anchorUid, int anchorType) {
        UserReplayFragment f = new UserReplayFragment();
        Bundle args = new Bundle();
        args.putLong(BUNDLE_ANCHOR_UID, anchorUid);
        args.putInt(BUNDLE_ANCHOR_TYPE, anchorType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userId stays 0 and sortType stays 0.
        if (getArguments() != null) {
            this.userId = getArguments().getLong(BUNDLE_ANCHOR_UID);
            this.sortType = getArguments().getInt(BUNDLE_ANCHOR_TYPE);
        }
        // Uses getActivity(); onCreate runs after the fragment is attached, so the activity is
        // available here.
        initHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            // Saved values take precedence over the arguments; the current fields are only the
            // fallback when a key is missing.
            userId = savedInstanceState.getLong(BUNDLE_ANCHOR_UID, this.userId);
            sortType = savedInstanceState.getInt(BUNDLE_ANCHOR_TYPE, this.sortType);
        }
        // Any uid other than the logged-in one counts as another anchor, which hides the delete
        // buttons and enables the statistics sent in onDestroy and on replay taps.
        if (userId != LoginUtil.getUid()) {
            isOtherAnchor = true;
        }
        // The label shows the active sort: 最热 (hottest) for 0, 最新 (newest) otherwise.
        if (sortType == 0) {
            setMoreText("最热");
        } else {
            setMoreText("最新");
        }
        // initViewConfig must run before loadData, because loadData reads its offset from
        // mAdapter.
        initViewConfig();
        loadData();
        intialHeaderView("所有回放");
        // The header stays hidden until the first successful matching response makes it visible.
        mHeaderView.setVisibility(View.GONE);
        return parent;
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
    public void onDestroy() {
        super.onDestroy();
        // Only visits to someone else's page are reported; the count includes every loadData and
        // freshData call made during this fragment's life.
        if (userId != LoginUtil.getUid()) {
            //load count statistics when viewing another user's page
            Logger.info(this, "loadDataCounts:" + loadDataCounts);
            Property property = new Property();
            property.putString("key1", loadDataCounts + "");
            CoreManager3.getCore(StatisticCore.class).reportEventWithProperty(LoginUtil.getUid(), "52503", "0003", property);
            loadDataCounts = 0;
        }
        // The delete sheet is dismissed, not just hidden, and the reference dropped, so it doesn't
        // outlive the fragment.
        if (mDelDialog != null && mDelDialog.isShowing()) {
            mDelDialog.dismiss();
        }
        mDelDialog = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps uid and sort type so onCreateView can restore them after recreation.
        outState.putLong(BUNDLE_ANCHOR_UID, userId);
        outState.putInt(BUNDLE_ANCHOR_TYPE, this.sortType);
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                shouldClear = true;
                loadData();
            }
        };
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                shouldClear = true;
                loadData();
            }
        };
    }

    private void initHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each of the two columns gets half the screen width less 2dp, and the height is 10/11 of
        // that, with integer division at each step. For example, a 1080-pixel-wide screen where
        // 2dp is 6 pixels gives (1080 - 6) / 2 = 537, then 537 * 10 / 11 = 488.
        doubleHeight = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 2.0f)) / 2 * 10 / 11;
    }

    /**
     * Requests the next page; whether the rows are replaced or appended is decided by shouldClear
     * when the response arrives, so callers set it before calling.
     */
    private void loadData() {
        loadDataCounts += 1;
        // The offset is the adapter's item count; each row holds up to two items. mAdapter must
        // already exist, which initViewConfig guarantees.
        CoreManager3.getCore(LiveCoreService.class).queryUserReplayList(userId, mAdapter.getListSize(), pageSize, sortType);
    }

    /**
     * Pull-down refresh: restarts from offset 0, re-enables paging and marks the response to
     * replace the current rows.
     */
    private void freshData() {
        loadDataCounts += 1;
        shouldClear = true;
        isLastPage = false;
        CoreManager3.getCore(LiveCoreService.class).queryUserReplayList(userId, 0, pageSize, sortType);
    }

    /**
     * Empties the adapter at once and asks for the first page. It leaves shouldClear, isLastPage
     * and the load counter as they are; since the rows are already empty, an appending response
     * fills them from scratch.
     */
    public void refreshData() {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        CoreManager3.getCore(LiveCoreService.class).queryUserReplayList(userId, 0, pageSize, sortType);
    }

    /**
     * Flattens the rows back into one list in display order, skipping the empty second slot of a
     * half row; rows [a,b],[c,null] give [a,b,c].
     */
    private List<UserReplayList.ReplayItem> getAdapterItems() {
        List<UserReplayList.ReplayItem> items = new ArrayList<>();
        for (ReplayListAdapter.ReplayDataOfLayout row : mAdapter.getData()) {
            items.add(row.first);
            if (row.second != null) {
                items.add(row.second);
            }
        }
        return items;
    }

    private void initViewConfig() {
        // A new adapter is created each time the view is created, so rows from an earlier view
        // don't carry over.
        mAdapter = new ReplayListAdapter(getContext());
        mListView.setAdapter(mAdapter);

        // Pull-up is left empty; loading more pages is driven by the endless-scroll listener
        // instead.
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
            public void onLoadData() {
                shouldClear = false;
                loadData();
            }

            @Override
            public boolean shouldLoadData() {
                // On the last page no request is made, but onLoadComplete is posted after 500 ms
                // so the listener's loading state still ends.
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
        });
        // The endless listener is wrapped so it keeps receiving scroll events alongside the
        // image-loading pause behaviour.
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
    }

    /**
     * On kick-off, the delete sheet is hidden (kept for reuse) and any dialog open in the link
     * dialog manager is dismissed.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] reason, int resaon2) {
        if (mDelDialog != null && mDelDialog.isShowing()) {
            mDelDialog.hide();
        }
        if (getLinkDialogManager().isDialogShowing()) {
            getLinkDialogManager().dismissDialog();
        }
    }

    /**
     * On success, removes the pending item from the flattened copy and rebuilds every row from it,
     * so later items shift to refill the pairs: deleting b from [a,b],[c,d] gives [a,c],[d,null].
     * Non-zero codes change nothing, and the contains check skips the update when the item isn't
     * in the loaded list.
     */
    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onDeleteMobileLiveReplayHistories(int errorCode) {
        if (errorCode == 0) {
            if (replayListData != null && currentDelleteItem != null && replayListData.contains(currentDelleteItem)) {
                replayListData.remove(currentDelleteItem);
                mAdapter.getData().clear();
                mAdapter.setData(replayListData);
                mAdapter.notifyDataSetChanged();
                // If the last replay was deleted, the empty state is shown; otherwise mTopMune is
                // hidden.
                if (mAdapter.getCount() == 0) {
                    showNoDataForReplay(userId, true);
                } else {
                    mTopMune.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onQueryUserReplayList(int code, UserReplayList result, Map<String, String> headers) {
        // Responses arriving while the fragment isn't resumed are dropped entirely, including the
        // indicator resets.
        if (!isResumed()) {
            return;
        }

        // Non-zero codes stop both loading indicators; the failure view appears only when nothing
        // has been loaded, so a failed next-page request keeps the current rows.
        if (code != 0) {
            hideStatus();
            mEndlessListScrollListener.onLoadComplete();
            mListView.onRefreshComplete();
            if (mAdapter.getData().isEmpty()) {
                showLoadFailureAndHideSelector();
            }

        } else {
            // The response's sort comes from the order header: when "hot" ends with its value the
            // type is 0, otherwise 1; a missing header also counts as 1.
            int type = 1;
            if (headers != null && headers.get("order") != null) {
                if ("hot".endsWith(headers.get("order"))) {
                    type = 0; //最热
                } else {
                    type = 1;
                }
            }
            // Responses for the other ordering are ignored, so they never mix into this list.
            if (type != sortType) {
                return;
            }
            mHeaderView.setVisibility(View.VISIBLE);
            hideStatus();
            // Clearing happens only after a successful matching response, so a failed refresh
            // leaves the old rows on screen.
            if (shouldClear) {
                mAdapter.getData().clear();
            }

            // A null result ends paging without adding rows; otherwise the page is appended as new
            // pairs after the existing rows.
            boolean isEmpty = result == null;
            if (isEmpty) {
                isLastPage = true;
            } else {
                isLastPage = result.isLastPage();
                // Pairs are formed within this page only: if the previous page ended on a half
                // row, that row stays half and the new items start a new row.
                mAdapter.setData(result.replayList);
                // All items loaded so far are kept here, and the delete handler rebuilds the
                // adapter from them.
                replayListData = getAdapterItems();//这里同步replayList,供删除时进行处理
            }
            // Both the endless-scroll and the pull-to-refresh indicators end here, whichever of
            // them started the request.
            mEndlessListScrollListener.onLoadComplete();
            mListView.onRefreshComplete();
            mAdapter.notifyDataSetChanged();

            if (mAdapter.getCount() == 0) {
                showNoDataForReplay(userId, true);
            } else {
                mTopMune.setVisibility(View.INVISIBLE);
            }

            // On the last page with content the footer is removed before being added, so it
            // appears only once, and it is added as not selectable. In every other case it is
            // removed.
            if (isLastPage && mFootView != null && mAdapter.getCount() > 0) {
                ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
                ((ListView) mListView.getRefreshableView()).addFooterView(mFootView, null, false);
            } else {
                ((ListView) mListView.getRefreshableView()).removeFooterView(mFootView);
            }
        }
    }

    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onQueryUserReplayListError(EntError error) {
        Logger.error(this, " == onQueryUserReplayListError == " + error);
        mEndlessListScrollListener.onLoadComplete();
        mListView.onRefreshComplete();
        if (mAdapter.getData().isEmpty()) {
            showLoadFailureAndHideSelector();
        }
    }

    /**
     * Each list row holds two replay cells; mAllData stores the rows, and item counts and flat
     * lists are derived from it.
     */
    private class ReplayListAdapter extends BaseAdapter {
        private List<ReplayDataOfLayout> mAllData = new ArrayList<>();
        private LayoutInflater mInflater;
        private Context mContext;

        /**
         * One row: first is always set from the page, and second is null when the page had an odd
         * number of items and this is its last row.
         */
        private class ReplayDataOfLayout {
            public UserReplayList.ReplayItem first;
            public UserReplayList.ReplayItem second;
        }

        public ReplayListAdapter(Context c) {
            mInflater = LayoutInflater.from(c);
            mContext = c;
        }

        @Override
        public int getCount() {
            return mAllData.size();
        }

        @Override
        public ReplayDataOfLayout getItem(int position) {
            // Out-of-range positions give null instead of throwing.
            return (position >= 0 && position < mAllData.size()) ? mAllData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ReplayDataOfLayout layout = mAllData.get(position);
            SquareViewHolder holder;
            // Views are inflated and wired only once per row view; recycled views just receive new
            // data below.
            if (convertView == null) {
                holder = new SquareViewHolder();
                convertView = mInflater.inflate(R.layout.user_replay_item, null);
                holder.container1 = convertView.findViewById(R.id.container1);
                holder.vrIcon1 = convertView.findViewById(R.id.iv_replay_vr_icon1);
                holder.videoPicIv1 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv1);
                // Thumbnail height is fixed to doubleHeight, so both cells in a row share the same
                // height.
                holder.videoPicIv1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv1 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv1);
                holder.replayName1 = (TextView) convertView.findViewById(R.id.song_name1);
                holder.startTime1 = (TextView) convertView.findViewById(R.id.song_start_time1);
                holder.videoDel1 = convertView.findViewById(R.id.videoPicDel1);

                holder.container2 = convertView.findViewById(R.id.container2);
                holder.vrIcon2 = convertView.findViewById(R.id.iv_replay_vr_icon2);
                holder.videoPicIv2 = (DynamicHeightImageView) convertView.findViewById(R.id.videoPicIv2);
                holder.videoPicIv2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doubleHeight));
                holder.videoPlayCountsTv2 = (TextView) convertView.findViewById(R.id.videoPlayCountsTv2);
                holder.replayName2 = (TextView) convertView.findViewById(R.id.song_name2);
                holder.startTime2 = (TextView) convertView.findViewById(R.id.song_start_time2);
                holder.videoDel2 = convertView.findViewById(R.id.videoPicDel2);

                // Each cell gets one listener shared by its container and its delete button;
                // onClick tells them apart by view id.
                ItemOnClick itemclick1 = new ItemOnClick();
                holder.container1.setOnClickListener(itemclick1);
                holder.videoDel1.setOnClickListener(itemclick1);

                ItemOnClick itemclick2 = new ItemOnClick();
                holder.container2.setOnClickListener(itemclick2);
                holder.videoDel2.setOnClickListener(itemclick2);

                // The listeners are stored as keyed tags, with the container ids as keys, so a
                // recycled view can take new items without new listeners.
                convertView.setTag(holder.container1.getId(), itemclick1);
                convertView.setTag(holder.container2.getId(), itemclick2);
                convertView.setTag(holder);
            }

            // Rebinding runs on every call, because a recycled row may have shown different
            // replays before.
            holder = (SquareViewHolder) convertView.getTag();

            ((ItemOnClick) convertView.getTag(holder.container1.getId())).setItem(layout.first);
            ((ItemOnClick) convertView.getTag(holder.container2.getId())).setItem(layout.second);

            // Delete buttons appear only on the logged-in user's own page.
            if (isOtherAnchor) {
                holder.videoDel1.setVisibility(View.GONE);
                holder.videoDel2.setVisibility(View.GONE);
            } else {
                holder.videoDel1.setVisibility(View.VISIBLE);
                holder.videoDel2.setVisibility(View.VISIBLE);
            }

            // render first item
            holder.replayName1.setText(layout.first.title);
            // The count is record_viewer plus guestCount, formatted by wrapWatchCount and followed
            // by 人 (people).
            holder.videoPlayCountsTv1.setText(wrapWatchCount(layout.first.record_viewer + layout.first.guestCount) + "人");
            // startTime is multiplied by a long 1000, turning seconds into milliseconds as a long
            // for formatReplayTime.
            holder.startTime1.setText(formatReplayTime(layout.first.startTime * 1000L));
            // vr == 1 shows the VR badge; INVISIBLE keeps the badge's space otherwise.
            holder.vrIcon1.setVisibility(layout.first.vr == 1 ? View.VISIBLE : View.INVISIBLE);
            ImageLoader.loadImage(layout.first.image_url, holder.videoPicIv1, ImageOptions.defaultOptions(), R.drawable.default_mob_live_drawable);

            // render second item
            if (layout.second == null) {
                // INVISIBLE keeps the empty cell's space in the row, and its listener holds a null
                // item, so taps there do nothing.
                holder.container2.setVisibility(View.INVISIBLE);
            } else {
                holder.container2.setVisibility(View.VISIBLE);
                holder.replayName2.setText(layout.second.title);
                holder.startTime2.setText(formatReplayTime(layout.second.startTime * 1000L));
                holder.vrIcon2.setVisibility(layout.second.vr == 1 ? View.VISIBLE : View.INVISIBLE);
                holder.videoPlayCountsTv2.setText(wrapWatchCount(layout.second.record_viewer + layout.second.guestCount) + "人");
                ImageLoader.loadImage(layout.second.image_url, holder.videoPicIv2, ImageOptions.defaultOptions(), R.drawable.default_mob_live_drawable);
            }
            return convertView;
        }

        /**
         * Gives the offset for the next page; rows [a,b],[c,null] count 3.
         */
        public int getListSize() {
            // This counts items, not rows.
            int count = 0;
            if (mAllData != null) {
                for (ReplayDataOfLayout row : mAllData) {
                    count += row.second == null ? 1 : 2;
                }
            }
            return count;
        }

        /**
         * Appends, never replaces; callers clear getData() first when replacing. Items pair in
         * order, so five items make rows [1,2],[3,4],[5,null]. A null list adds nothing.
         */
        public void setData(List<UserReplayList.ReplayItem> data) {
            if (data != null) {
                int size = data.size();
                for (int i = 0; i < size; i += 2) {
                    ReplayDataOfLayout layout = new ReplayDataOfLayout();
                    layout.first = data.get(i);
                    if (i + 1 < size) {
                        layout.second = data.get(i + 1);
                    } else {
                        layout.second = null;
                    }
                    mAllData.add(layout);
                }
            }
        }

        /**
         * Returns the live row list, so clearing it empties the adapter; callers follow changes
         * with notifyDataSetChanged.
         */
        public List<ReplayDataOfLayout> getData() {
            return mAllData;
        }

        /**
         * Cached views for one row, suffix 1 for the first cell and 2 for the second.
         */
        class SquareViewHolder {
            public View container1;
            public DynamicHeightImageView videoPicIv1;
            public TextView videoPlayCountsTv1;
            public TextView replayName1;
            public TextView startTime1;
            public View videoDel1;
            public View vrIcon1;

            public View container2;
            public DynamicHeightImageView videoPicIv2;
            public TextView videoPlayCountsTv2;
            public TextView replayName2;
            public TextView startTime2;
            public View videoDel2;
            public View vrIcon2;
        }

        /**
         * Holds the replay currently bound to one cell; a null item, as in an empty second slot,
         * makes taps do nothing.
         */
        private class ItemOnClick implements View.OnClickListener {
            UserReplayList.ReplayItem mItem;

            @Override
            public void onClick(View v) {
                if (mItem == null) {
                    return;
                }
                // Delete path: remembers the item so the confirmation and the delete-result
                // handler act on it.
                if (v.getId() == R.id.videoPicDel1 || v.getId() == R.id.videoPicDel2) {
                    //delete
                    currentDelleteItem = mItem;
                    // The sheet is built once; later taps only show it again, while
                    // currentDelleteItem already points at the newly tapped item.
                    if (mDelDialog == null) {
                        mDelDialog = new Dialog(getContext(), R.style.BottomDialog);//实例化Dialog
                        mDelDialog.setCancelable(false);
                        mDelDialog.setCanceledOnTouchOutside(true);
                        mDelDialog.show();
                        Window window = mDelDialog.getWindow();
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        window.setAttributes(layoutParams);
                        window.setWindowAnimations(R.style.DialogAnimation);
                        window.setContentView(R.layout.layout_replay_del);//设置Dialog的布局

                        // Delete opens a second, confirm dialog and hides the sheet; the delete
                        // request goes out only when OK is pressed.
                        window.findViewById(R.id.replay_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getLinkDialogManager().showOkCancelDialog("确认删除", "删除后无法找回，确定删除此回放?", "删除", "取消", true, true, new DialogLinkManager.OkCancelDialogListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onOk() {
                                        // With no network nothing is sent and a toast (网络不给力, poor
                                        // network) appears. The request carries only the live_id
                                        // of currentDelleteItem as read when OK is pressed.
                                        if (NetworkUtils2.isNetworkAvailable(getContext())) {
                                            List<String> sids = new ArrayList<>();
                                            sids.add(currentDelleteItem.live_id);
                                            CoreManager3.getCore(LiveCoreService.class).deleteReplayHistories(sids);
                                        } else {
                                            toast("网络不给力");
                                        }
                                    }
                                });
                                mDelDialog.hide();
                            }
                        });
                        window.findViewById(R.id.replay_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDelDialog.hide();
                            }
                        });
                    } else {
                        mDelDialog.show();//显示对话框
                    }
                } else {
                    // A path passed to the launching intent is used first; the cast is inside the
                    // try, so if mContext isn't an Activity the error is logged and path stays 0.
                    int path = 0;
                    try {
                        if (((Activity) mContext).getIntent().hasExtra("to_mobile_live_replay_path")) {
                            path = ((Activity) mContext).getIntent().getIntExtra("to_mobile_live_replay_path", MobileLiveConstants.PATH_DEFAULT_REPLAY);
                        }
                    } catch (Exception e) {
                        Logger.error(this, e.toString());
                    }
                    // With no path from the intent, the anchor's cached profile decides: userType
                    // 1 gives the anchor path, and any other type or no profile gives the user
                    // path.
                    if (path == 0) {
                        EntUserInfo userInfo = CoreManager3.getCore(EntProfileClient.class).getUserInfo(mItem.anchorUid);
                        if (userInfo == null) {
                            path = MobileLiveConstants.PATH_USER_REPLAY;
                        } else {
                            if (userInfo.userType == 1) {
                                path = MobileLiveConstants.PATH_ANCHOR_REPLAY;
                            } else {
                                path = MobileLiveConstants.PATH_USER_REPLAY;
                            }
                        }
                    }
                    // Opens the replay with its live id, anchor uid, video and cover URLs, title
                    // and the chosen path.
                    NavigationUtils.toMobileLiveReplayWithTitle(mContext, mItem.live_id, mItem.anchorUid, mItem.video_url, mItem.image_url, mItem.title, path);

                    // Replay taps are counted only on another user's page.
                    if (userId != LoginUtil.getUid()) {
                        //replay click statistics when viewing another user's page
                        Logger.info(this, "EVENT_ID_PERSONALPAGE_REPLAY_CLICK");
                        CoreManager3.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52503", "0001");
                    }
                }
            }

            /**
             * Called from getView on each bind; null is accepted and disables the cell.
             */
            public void setItem(UserReplayList.ReplayItem item) {
                mItem = item;
            }
        }
    }
}
