/*
 * Shows a paged, pull-to-refresh list of upcoming live-program previews. One row at a time is
 * expanded to show a thumbnail, a description, a play button and a share button, and every row has
 * a reserve/cancel button. Each load goes through loadData, which posts a 10-second timeout task
 * and asks LiveNavCore for either the channel preview list or a numbered page. The answer arrives
 * in the onPreviewInfo core event, which cancels the timeout, fills the adapter and, for a
 * logged-in user, queries the reservation state of every loaded event id. The expanded row index
 * lives in LiveNavCore, so the adapter, the click handlers and the scrolling code all read it from
 * there. mPageNo, mEventIds and isLastPage are shared by the request path, the response handlers
 * and the timeout task.
 */
package com.yy.mobile.ui.home.navto;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.mobilelive.ShareStatistics;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.subscribeNotify.SubscribedNotify;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.ShareConstants;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.LiveCore.BookingConstants;
import com.garvato.core.live.livedata.LiveCard;
import com.garvato.core.share.ShareConfigClient;
import com.garvato.core.statistic.StatisticCore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreviewFragment extends PagerFragment implements HeadRefreshable {
    /**
     * Argument key under which newInstance stores the expand id; onCreate reads it back with -1 as
     * the default.
     */
    public static final String KEY_EXPAND_ID = "key_expand_id";
    /**
     * Share text used instead of the template when the preview has no title; it is public and not
     * final, so other code can replace it.
     */
    public static String DEFAULT_PREVIEW_CONTENT_DESC = "这个YY直播有点意思！千万别点错！";
    /**
     * 分享的默认内容模板
     */
    private static String DEFAULT_PREVIEW_CONTENT_FORMAT = "《${objectTitle}》将在${startTime}准时开播！${shareWord}";

    private PullToRefreshListView mListView;
    private PreviewAdapter mAdapter;
    private EndlessListScrollListener mEndlessListScrollListener;
    /**
     * Page currently requested. loadMoreData raises it, reLoadData resets it to startPageNo, and
     * the error path and the timeout task lower it again, never below startPageNo.
     */
    private int mPageNo = 1;
    private final int startPageNo = 1;
    /**
     * Event ids of every loaded preview, in load order. A response with direction 1 clears the
     * list first; it is used to query reservation states and to ignore reservation results for
     * events not shown here.
     */
    private List<Integer> mEventIds = new ArrayList<>();
    /**
     * Set from hasNext == 1 in onPreviewInfo. While true, shouldLoadData stops endless loading,
     * and setData appends the footer row.
     */
    private boolean isLastPage = false;
    /**
     * True until the first non-empty response: that response expands row expdId, and every later
     * one expands row 0.
     */
    private boolean firstLoadData;
    /**
     * Row position to expand on first load, -1 when no arguments were given; -100 instead switches
     * the fragment to the channel preview list.
     */
    private int expdId = -1;
    /**
     * Thumbnail height in pixels; initThumbHeight replaces this starting value in onCreateView
     * before any row holder is built.
     */
    private int thumbHeight = 405;
    private SimpleDateFormat mSimpleDateFormat = DateFormatUtils.getSimpleDateFormat("MM月dd日 H:mm");
    private boolean isFromChannel = false;
    /**
     * Kept by onPause and onResume so the subscribe tip after a successful reservation is only
     * shown while the fragment is resumed.
     */
    private boolean isPaused = false;
    /**
     * Statistic style code shared by the share callbacks: the platform callback or the copy click
     * sets it, and onComplete reports success with whatever value was set last.
     */
    String onShareStyle = "00";

    /**
     * Passing -100 as expdId makes the fragment query the channel preview list, which ignores page
     * numbers.
     */
    public static PreviewFragment newInstance(int expdId) {
        PreviewFragment f = new PreviewFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_EXPAND_ID, expdId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoadData = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            expdId = bundle.getInt(KEY_EXPAND_ID, -1);
            // Any value other than -100 is treated as a row position for the first expansion.
            isFromChannel = expdId == -100;
        }
    }

    /**
     * Builds the list, its refresh and endless-scroll listeners and the adapter, then shows the
     * loading state and starts the first page load.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_living_preview, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.living_pre_list_view);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reLoadData();
            }

        });
        // Must run before the adapter builds any holder, because initViewHolder sizes each
        // thumbnail with thumbHeight.
        initThumbHeight();
        mAdapter = new PreviewAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        ((ListView) mListView.getRefreshableView()).setSelector(R.drawable.transparent);

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.living_pre_container));
        mEndlessListScrollListener.setLoadThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // When the network check fails, both loading indicators are stopped right away and
                // mPageNo is left unchanged, so the same page is asked for next time.
                if (checkNetToast()) {
                    loadMoreData();
                } else {
                    mEndlessListScrollListener.loadComplete();
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Endless loading is offered only when the network check passes and the last page
                // has not been reached.
                return checkNetToast() && !isLastPage;
            }
        });
        mListView.setOnScrollListener(mEndlessListScrollListener);
        // The loading state stays visible until onPreviewInfo calls hideStatus or the timeout task
        // shows an error.
        showLoading(view);
        reLoadData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Retries only when the list is still empty and the network is back; a list that already has
     * rows is kept as it is.
     */
    @Override
    public void onNetworkChanged(final int type) {
        super.onNetworkChanged(type);
        if (mAdapter != null && mAdapter.getCount() == 0 && isNetworkAvailable()) {
            reLoadData();
        }
    }

    private void loadData() {
        // The timeout is posted before the request is made. onPreviewInfo removes it; if 10 * 1000
        // ms pass first, checkRequestTimeoutTask stops the indicators and rolls the page back.
        getHandler().postDelayed(checkRequestTimeoutTask, 10 * 1000);
        if (isFromChannel) {
            // In channel mode mPageNo is not sent, so load-more requests fetch the same list
            // again.
            CoreManager2.getCore(LiveNavCore.class).queryChannelPreviewList();
        } else {
            CoreManager2.getCore(LiveNavCore.class).queryPreviewList(mPageNo);
        }
    }

    /**
     * Caches the child views of one preview row; initViewHolder fills it and getView stores it as
     * the row view's tag so recycled views skip the lookups.
     */
    private class ViewHolder {
        View container;
        RelativeLayout rlTop;
        RelativeLayout rlThumb;
        TextView atteBtn;
        TextView preInfor;
        TextView preTitle;
        TextView preTag;
        RecycleImageView thumb;
        RecycleImageView toPlay;
        TextView desc;
        TextView cycleTips;
        RelativeLayout rlShare;
        RecycleImageView share;
    }

    /**
     * Backs the list with mData, which holds preview cards plus an optional footer card. It also
     * tracks the reserve button that is waiting for a reservation result.
     */
    private class PreviewAdapter extends BaseAdapter {
        private static final int LIVE_TYPE_PERVIEW = 0;
        private static final int LIVE_TYPE_FOOTER = 1;
        /**
         * Returned by getViewTypeCount; Android requires every viewType returned by
         * getItemViewType to be below it.
         */
        private static final int TYPE_COUNT = 3;
        private static final int DEFAULT_IS_THUMB = 0;
        private static final int HAS_VIDEO_URL = 1;
        private List<LiveCard> mData = new ArrayList<LiveCard>();
        private Context mContext;
        /**
         * Reserve button disabled while its reservation request is pending;
         * setItemFollowState(int, boolean) enables it again. Only the most recently clicked button
         * is held.
         */
        private TextView followBtn;

        public PreviewAdapter(Context context) {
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
            return 0;
        }

        /**
         * The type comes from the card itself: data cards keep their own viewType, and setData
         * marks the footer card with LIVE_TYPE_FOOTER.
         */
        @Override
        public int getItemViewType(int position) {
            LiveCard previewInfo = getItem(position);
            return previewInfo.viewType;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LiveCard preInfo = getItem(position);
            // A row is expanded when its position equals the position stored in LiveNavCore. This
            // is worked out on every bind, so notifyDataSetChanged is enough to redraw the rows
            // after the expansion changes.
            final boolean isChoosed = CoreManager2.getCore(LiveNavCore.class).getExpandedPosition() == position;
            View v = convertView;
            switch (preInfo.viewType) {
                case LIVE_TYPE_PERVIEW:
                    ViewHolder holder;
                    if (convertView == null) {
                        v = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_live_preview_detail, parent, false);
                        holder = initViewHolder(v);
                        v.setTag(holder);
                    } else {
                        v = convertView;
                        holder = (ViewHolder) v.getTag();
                    }
                    bindViewHolder(holder, isChoosed, preInfo);
                    // A new listener is set on every bind so it captures this row's position and
                    // expansion. Clicking a collapsed row makes it the expanded one, redraws the
                    // list, sends a statistic event and calls scrollToSuit with position + 1, the
                    // same offset used by the setSelection calls.
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //正在展开的点击无效
                            if (!isChoosed) {
                                CoreManager2.getCore(LiveNavCore.class).setExpandedPosition(position, false);
                                notifyDataSetChanged();
                                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUserId(), "1913", "0003");
                                scrollToSuit(position + 1);
                            }
                        }
                    });
                    break;
                case LIVE_TYPE_FOOTER:
                    // The footer is inflated anew on every call instead of reusing convertView.
                    v = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_broadcast_footer, parent, false);
                    break;
            }
            return v;
        }

        /**
         * A null list leaves the data untouched and sends no notification. With clear set,
         * clearData empties and notifies first. Example: 10 cards held, 10 more appended with
         * hasMoreTip true gives 21 entries, the last a footer. Callers must notify afterwards,
         * because the appended cards are not announced here.
         */
        public void setData(List<LiveCard> list, boolean clear, boolean hasMoreTip) {
            if (list == null) {
                return;
            }
            if (clear) {
                clearData();
            }
            mData.addAll(list);
            if (hasMoreTip) {
                LiveCard info = new LiveCard();
                info.viewType = LIVE_TYPE_FOOTER;
                mData.add(info);
            }
        }

        /**
         * Used on logout and kick-off: every card's follow flag is cleared and the fans counts are
         * left as they are.
         */
        public void removeAllFollowStates() {
            if (!CollectionUtils.isEmpty(mData)) {
                for (LiveCard info : mData) {
                    info.isFollow = false;
                }
                notifyDataSetChanged();
            }
        }

        public void clearData() {
            mData.clear();
            notifyDataSetChanged();
        }

        /**
         * Updates the first card with a matching eventId. Following adds one fan; cancelling
         * removes one but never goes below zero, so fans 0 stays 0. The pending button is enabled
         * again even when no card matches, but only when mData is not empty.
         */
        public void setItemFollowState(int eventId, boolean isFollow) {
            if (!CollectionUtils.isEmpty(mData)) {
                for (LiveCard info : mData) {
                    if (info.eventId == eventId) {
                        info.isFollow = isFollow;
                        if (isFollow) {
                            info.fans = info.fans + 1;
                        } else {
                            if (info.fans > 0) {
                                info.fans = info.fans - 1;
                            }
                        }
                        break;
                    }
                }
                if (followBtn != null) {
                    followBtn.setEnabled(true);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Applies bulk reservation states: cards whose eventId is missing from the map keep their
         * flag, and fans counts are not changed.
         */
        public void setItemFollowState(Map<Integer, Boolean> stateMap) {
            if (!CollectionUtils.isEmpty(mData)) {
                if (!CollectionUtils.isEmptyMap(stateMap)) {
                    for (LiveCard info : mData) {
                        if (stateMap.containsKey(info.eventId)) {
                            info.isFollow = stateMap.get(info.eventId);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }

        ViewHolder initViewHolder(View convertView) {
            ViewHolder holder = new ViewHolder();
            holder.container = convertView.findViewById(R.id.pre_container_d);
            holder.rlTop = (RelativeLayout) convertView.findViewById(R.id.rl_pre_top);
            holder.atteBtn = (TextView) convertView.findViewById(R.id.pre_follow_btn_d);
            holder.preInfor = (TextView) convertView.findViewById(R.id.pre_info_d);
            holder.preTitle = (TextView) convertView.findViewById(R.id.pre_title_d);
            holder.preTag = (TextView) convertView.findViewById(R.id.pre_title_tag_d);
            holder.rlThumb = (RelativeLayout) convertView.findViewById(R.id.rl_pre_thumnb_d);
            holder.thumb = (RecycleImageView) convertView.findViewById(R.id.pre_thumb_d);
            // Gives the thumbnail the screen-derived 16:9 height; a recycled holder keeps this
            // size.
            holder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, thumbHeight));
            holder.toPlay = (RecycleImageView) convertView.findViewById(R.id.pre_play_d);
            holder.desc = (TextView) convertView.findViewById(R.id.pre_desc_d);
            holder.cycleTips = (TextView) convertView.findViewById(R.id.pre_cycle_tips_d);
            holder.rlShare = (RelativeLayout) convertView.findViewById(R.id.rl_pre_share_d);
            holder.share = (RecycleImageView) convertView.findViewById(R.id.pre_share_d);
            return holder;
        }

        void bindViewHolder(final ViewHolder holder, final boolean isChoosed, final LiveCard preInfo) {
            // Info line: the converted start time, a run of spaces, then the fans count followed
            // by the booking suffix.
            holder.preInfor.setText(LivingClientConstant.convertTime(preInfo.timeStart) + "      " + String.valueOf(preInfo.fans) + "人预订");
            holder.preTitle.setText(preInfo.title);
            String tagStr = LivingClientConstant.getNavBizName(preInfo.biz);
            holder.preTag.setText(tagStr);
            // Not logged in opens login. On the user's own program, only a tip is shown. A
            // followed program asks for confirmation before the cancel request; otherwise the
            // reserve request is sent at once. Either request disables the button until
            // onReservationProgramResult arrives.
            holder.atteBtn.setOnClickListener(new View.OnClickListener() {

                // Holds the card bound at this moment; because the listener is replaced on every
                // bind, a recycled row always acts on its current card.
                LiveCard _item = preInfo;

                @Override
                public void onClick(View v) {
                    if (!LoginUtil.isLoggedIn()) {
                        NavigationUtils.toLogin(getActivity(), true, false);
                        return;
                    }
                    long uid = LoginUtil.getUserId();
                    // Compares the logged-in user with the program owner's uid.
                    if (uid == _item.uid) {
                        Toast.makeText(getContext(), mContext.getResources().getString(R.string.xianchang_follow_tips), Toast.LENGTH_SHORT).show();
                    } else {
                        if (_item.isFollow) {
                            SubscribedNotify.getInstance().showCancelConfirm(mContext, SubscribedNotify.TYPE.Booking, new SubscribedNotify.ConfirmListener() {
                                @Override
                                public void onConfirm(boolean data) {
                                    if (data) {
                                        holder.atteBtn.setEnabled(false);
                                        followBtn = holder.atteBtn;
                                        CoreManager2.getCore(LiveNavCore.class).reserveProgram(_item.eventId, BookingConstants.ReservationStatus.CANCEL);
                                    }
                                }
                            });
                        } else {
                            Uint32 status = BookingConstants.ReservationStatus.RESERVE;
                            holder.atteBtn.setEnabled(false);
                            followBtn = holder.atteBtn;
                            CoreManager2.getCore(LiveNavCore.class).reserveProgram(_item.eventId, status);
                        }
                    }
                }
            });
            showFollowState(holder, preInfo);
            // Both branches set the visibility of the optional parts, so a recycled view never
            // keeps another card's expanded or collapsed state.
            if (isChoosed) {
                holder.rlTop.setBackgroundColor(getResources().getColor(R.color.bg_preview_expand));
                holder.rlThumb.setVisibility(View.VISIBLE);
                holder.desc.setVisibility(View.VISIBLE);
                holder.rlShare.setVisibility(View.VISIBLE);
                if (CollectionUtils.isNullOrEmpty(preInfo.cycleTips)) {
                    holder.cycleTips.setVisibility(View.GONE);
                } else {
                    holder.cycleTips.setVisibility(View.VISIBLE);
                    holder.cycleTips.setText(preInfo.cycleTips);
                }

                if (CollectionUtils.isNullOrEmpty(preInfo.desc)) {
                    holder.desc.setVisibility(View.GONE);
                } else {
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.desc.setText(preInfo.desc);
                }
                holder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveCard info = preInfo;
                        share(info);
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUserId(), "1906", "0013");
                    }
                });
                ImageLoader.loadImage(preInfo.thumb, holder.thumb, ImageOptions.defaultOptions(),
                        R.drawable.mobile_live_default_background);
                // Only previewType 1 shows the play button, which opens the card's video; any
                // other value hides it.
                if (preInfo.previewType == 1) {
                    holder.toPlay.setVisibility(View.VISIBLE);
                    holder.toPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtils.toPlayPreviewVideo((Activity) mContext, preInfo.video);
                        }
                    });
                } else {
                    holder.toPlay.setVisibility(View.GONE);
                }
            } else {
                holder.rlTop.setBackgroundColor(getResources().getColor(R.color.bg_preview_shrink));
                holder.rlThumb.setVisibility(View.GONE);
                holder.desc.setVisibility(View.GONE);
                holder.cycleTips.setVisibility(View.GONE);
                holder.rlShare.setVisibility(View.GONE);
            }
        }

        /**
         * Returns ten dp per character plus (12 - length) dp, both converted to pixels, or 0 for
         * null or empty text. Example: 4 characters give 40 dp + 8 dp; above 12 characters the
         * second term becomes negative.
         */
        int paddingRightDis(String str) {
            if (!CollectionUtils.isNullOrEmpty(str)) {
                int len = str.length();
                int leftDis = DensityUtil.dipToPx(mContext, 10f) * len;
                int rightDis = DensityUtil.dipToPx(mContext, 12 - len);
                return leftDis + rightDis;
            }
            return 0;
        }
    }

    /**
     * Resets to the first page before loading, so onPreviewInfo and the timeout task roll back
     * from startPageNo.
     */
    private void reLoadData() {
        mPageNo = startPageNo;
        loadData();
    }

    private void loadMoreData() {
        // The page number is raised before the request. A failed or timed-out request restores it.
        mPageNo += 1;
        loadData();
    }

    /**
     * Stops both the pull-to-refresh and the endless-load indicators; both fields are null-checked
     * because they are only set in onCreateView.
     */
    private void finishLoadData() {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
        if (mEndlessListScrollListener != null) {
            mEndlessListScrollListener.loadComplete();
        }
    }

    /**
     * Builds a share request for one preview and opens the share UI. Titles and texts come from
     * ShareConfigClient templates, each with a built-in fallback.
     */
    public void share(LiveCard preview) {
        ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        if (shareApi == null) {
            Logger.error("share", "shareapi is null");
            return;
        }
        // The same URL serves as the shared link, the title link and the copied text.
        final String shareUrl = ShareConstants.PREVIEW_SHARE_URL + preview.id + ".html?u=" + preview.uid;

        ShareRequest shareRequest = new ShareRequest();
        String objectTitle = preview == null ? "" : preview.title;

        // The config entry with keys 3, 1, 2 supplies the title template; when it is empty, the
        // title is the plain preview title.
        String shareTitleFormat = CoreManager2.getCore(ShareConfigClient.class).getShareConfig(3, 1, 2);
        if (CollectionUtils.isNullOrEmpty(shareTitleFormat)) {
            shareTitleFormat = "${objectTitle}";
        }

        // A preview without a title gets a fixed default title instead of the template.
        if (CollectionUtils.isNullOrEmpty(objectTitle)) {
            shareRequest.title = "YY直播";
        } else {
            shareRequest.title = shareTitleFormat.replace("${objectTitle}", objectTitle);
        }

        // The content template comes from config entry 3, 1, 4 and falls back to
        // DEFAULT_PREVIEW_CONTENT_FORMAT.
        String shareContentFormat = CoreManager2.getCore(ShareConfigClient.class).getShareConfig(3, 1, 4);
        if (CollectionUtils.isNullOrEmpty(shareContentFormat)) {
            shareContentFormat = DEFAULT_PREVIEW_CONTENT_FORMAT;
        }

        final String shareText;
        // Without a title, the template is skipped and the whole text is
        // DEFAULT_PREVIEW_CONTENT_DESC.
        if (CollectionUtils.isNullOrEmpty(objectTitle)) {
            shareText = (DEFAULT_PREVIEW_CONTENT_DESC);
        } else {
            // The share word comes from config entry 3, 1, 0, with a built-in phrase when it is
            // empty.
            String shareWord = CoreManager2.getCore(ShareConfigClient.class).getShareConfig(3, 1, 0);
            if (CollectionUtils.isNullOrEmpty(shareWord)) {
                shareWord = ("明明有才华，偏要靠颜值！");
            }
            String startDate;
            // Formatting errors are caught, and the start-time placeholder is then filled with an
            // empty string.
            try {
                startDate = preview == null ? "" : mSimpleDateFormat.format(preview.timeStart);
            } catch (Throwable t) {
                Logger.error(this, "convert to date error e=" + t);
                startDate = "";
            }
            // String.replace is literal and replaces every occurrence. A template without one of
            // the placeholders is left as it is for that placeholder.
            shareText = shareContentFormat.replace("${objectTitle}", objectTitle).replace("${shareWord}", shareWord).replace("${startTime}", startDate);
        }
        shareRequest.text = shareText;
        shareRequest.context = getContext();
        shareRequest.showText = true;
        shareRequest.imageUrl = preview.thumb;
        shareRequest.notificationIcon = R.drawable.ic_launcher_yy;
        shareRequest.url = shareUrl;
        shareRequest.titleUrl = shareUrl;
        // With no image URL, a bundled bitmap is sent as image data instead.
        if (CollectionUtils.isNullOrEmpty(shareRequest.imageUrl)) {
            Logger.info(this, "no imageurl, use default.");
            shareRequest.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.yy_bear_logo);
        }
        // The copy action puts the share URL on the clipboard text and reports the copy style code
        // through the shared onShareStyle field.
        shareRequest.copyClickListener = new BaseCopyClickListener() {
            @Override
            public String makeCopyText() {
                return shareUrl;
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                onShareStyle = "06";
                ShareStatistics.reportShareClick(onShareStyle, 11);
            }
        };

        BaseShareContentCustomizeCallback callback = new BaseShareContentCustomizeCallback() {

            @Override
            public boolean onShare(BasePlatform platform, BasePlatform.ShareParams paramsToShare) {
                // A null platform name becomes an empty string so the equals comparisons below
                // cannot throw.
                String platformName = platform.getName() == null ? "" : platform.getName();
                Logger.info(this, "platformName=" + platformName);
                // The platform matched by getSinaWeiboName gets a tag from config entry 3, 1, 1,
                // or a default tag, before the text plus a fixed suffix. The one matched by
                // getWechatMomentsName uses the share text as its title. Each known platform sets
                // its own style code.
                if (platformName.equals(shareApi.getSinaWeiboName())) {//设置新浪微博的分享内容
                    String weiboTag = CoreManager2.getCore(ShareConfigClient.class).getShareConfig(3, 1, 1);
                    if (CollectionUtils.isNullOrEmpty(weiboTag)) {
                        weiboTag = "#YY直播#";
                    }
                    paramsToShare.setText(weiboTag + shareText + " @手机YY");
                    onShareStyle = "00";
                } else if (platformName.equals(shareApi.getWechatMomentsName())) { //设置微信朋友圈的分享内容
                    paramsToShare.setTitle(shareText);
                    onShareStyle = "02";
                } else if ("QZone".equals(platformName)) {
                    onShareStyle = "05";
                } else if ("QQ".equals(platformName)) {
                    onShareStyle = "04";
                } else if (platformName.equals(shareApi.getWechatName())) {
                    onShareStyle = "01";
                }
                // Reported for every platform; an unmatched platform reuses whatever style code
                // was set before.
                ShareStatistics.reportShareClick(onShareStyle, 11);
                return false;
            }
        };

        /**
         * 标准分享：
         * 使用shareApi.showShare()接口拉起分享，通过BasePlatformActionListener获取分享结果
         */
        shareApi.showShare(getContext(), shareRequest, callback, new BasePlatformActionListener() {
            @Override
            public void onComplete(BasePlatform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // Success is reported with the style code from the last onShare or copy click.
                ShareStatistics.reportShareSuccess(onShareStyle, 11);
            }

            @Override
            public void onError(BasePlatform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(BasePlatform platform, int i) {

            }
        });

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
     * Retry handler shared by the load-error and no-data screens: it shows loading and reloads
     * from the first page.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            reLoadData();
        }
    };

    /**
     * Handles a list response. The timeout is removed first so it cannot roll the page back a
     * second time, then both indicators and the status view are cleared before the result is
     * examined.
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onPreviewInfo(final int reqId, ArrayList<LiveCard> list, int direction, int hasNext) {
        getHandler().removeCallbacks(checkRequestTimeoutTask);
        mEndlessListScrollListener.loadComplete();
        mListView.onRefreshComplete();
        hideStatus();
        if (list == null || reqId == -1) {
            // reqId 为 -1 或 list 为 null 时按出错处理
            if (mPageNo > startPageNo) {
                // Steps back so the next loadMoreData asks for the failed page again.
                mPageNo -= 1;
            }
            // With rows already shown, only the network check runs; an empty list gets the network
            // error screen.
            if (mAdapter != null && mAdapter.getCount() > 0) {
                checkNetToast();
            } else {
                showNetworkErr();
            }
            return;
        }
        // Set before the empty-list check, so an empty later page still updates isLastPage.
        isLastPage = hasNext == 1;
        // An empty first page (direction 1) clears the list and shows the no-data screen; an empty
        // later page leaves the list unchanged.
        if (list.size() == 0) {
            if (direction == 1) {
                mAdapter.clearData();
                showNoData(R.drawable.mobile_live_personal_replay_no_data, "暂无预告，请稍后再来");
            }
            return;
        }
        // Direction 1 replaces the data; other directions append, and the footer is added when
        // isLastPage is true.
        mAdapter.setData(list, direction == 1, isLastPage);

        // The first expansion uses expdId. Since row positions start at 0, an expdId of -1 or -100
        // expands no row.
        if (firstLoadData) {
            CoreManager2.getCore(LiveNavCore.class).setExpandedPosition(expdId, true);
            firstLoadData = false;
        } else {
            // Every later response, including load-more pages, moves the expansion back to row 0.
            CoreManager2.getCore(LiveNavCore.class).setExpandedPosition(0, false);
        }

        // Mirrors the adapter: event ids are replaced for direction 1 and appended for other
        // pages.
        if (direction == 1) {
            mEventIds.clear();
        }
        for (LiveCard data : list) {
            mEventIds.add(data.eventId);
        }
        // When logged in, scrolling to the expanded row waits for onReservationProgramReq;
        // otherwise the list scrolls right away, using the same +1 offset.
        if (LoginUtil.isLoggedIn() && !CollectionUtils.isEmpty(mEventIds)) {
            CoreManager.getCore(LiveNavCore.class).queryReservationStates(mEventIds);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
            ListView listView = mListView.getRefreshableView();
            listView.setSelection(CoreManager2.getCore(LiveNavCore.class).getExpandedPosition() + 1);
        }
    }

    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onReservationProgramReq(Map<Integer, Boolean> states) {
        // Applies the queried states, then scrolls to the expanded row with the same +1 offset as
        // onPreviewInfo.
        mAdapter.setItemFollowState(states);
        // 直播-预告跳转到对应位置
        ListView listView = mListView.getRefreshableView();
        listView.setSelection(CoreManager2.getCore(LiveNavCore.class).getExpandedPosition() + 1);
    }

    /**
     * After login, reservation states are queried for every loaded preview; the answer arrives
     * through onReservationProgramReq.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        if (!CollectionUtils.isEmpty(mEventIds)) {
            CoreManager.getCore(LiveNavCore.class).queryReservationStates(mEventIds);
        }
    }

    /**
     * Logout clears all follow flags, because states belong to the signed-in user.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        mAdapter.removeAllFollowStates();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] bytes, int reqId) {
        mAdapter.removeAllFollowStates();
    }

    /**
     * Failed results change nothing. Results for events not in mEventIds are ignored. The follow
     * state is true only when status is the RESERVE constant.
     */
    @CoreEvent(coreClientClass = ILiveCoreClient.class)
    public void onReservationProgramResult(boolean success, int eventId, Uint32 status) {
        if (!success) {
            return;
        }
        if (!CollectionUtils.isEmpty(mEventIds) && mEventIds.contains(eventId)) {
            boolean isFollow = status == BookingConstants.ReservationStatus.RESERVE;
            mAdapter.setItemFollowState(eventId, isFollow);
            if (isFollow) {

                // The tip is shown only while the fragment is resumed, but the statistic event is
                // sent either way.
                if (!isPaused) {
                    SubscribedNotify.getInstance().showSubscribeTip(getContext(), SubscribedNotify.TYPE.Booking);
                }
                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUserId(), "1913", "0001");
            } else {
                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUserId(), "50012", "0001");
            }
        }
    }

    /**
     * Runs when no response came within 10 seconds. It stops the indicators and applies the same
     * page rollback and error display as the error path in onPreviewInfo.
     */
    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {
            finishLoadData();
            if (mPageNo > startPageNo) {
                mPageNo -= 1;
            }
            if (mAdapter != null && mAdapter.getCount() > 0) {
                checkNetToast();
            } else {
                showNetworkErr();
            }
        }
    };


    /**
     * Reloads the first page and, 10 ms later, jumps the list to its top position.
     */
    @Override
    public void refreshToHead() {
        if (mListView != null) {
            getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    ((ListView) mListView.getRefreshableView()).setSelection(0);
                }
            }, 10);
            reLoadData();
        }
    }

    private void initThumbHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 16:9 height from the screen width using integer division: a width of 1080 gives 9720 /
        // 16 = 607.
        int height = dm.widthPixels * 9 / 16;
        thumbHeight = height;
    }

    /**
     * Nudges the list so the newly expanded row is not near an edge. Example: first visible 10,
     * last 16, position 11 gives top 1 and bottom 5, so the list scrolls by -1. Equal distances,
     * or both at 2 or more, leave the list still.
     */
    private void scrollToSuit(final int position) {
        if (mListView != null && mListView.getRefreshableView() != null) {
            int firstPosition = ((ListView) mListView.getRefreshableView()).getFirstVisiblePosition();
            int lastPosition = ((ListView) mListView.getRefreshableView()).getLastVisiblePosition();
            int top = position - firstPosition;
            int bottom = lastPosition - position;
            if (top < bottom) {
                if (top < 2) {
                    ((ListView) mListView.getRefreshableView()).smoothScrollByOffset(-1);
                }
            } else if (top > bottom) {
                if (bottom < 2) {
                    ((ListView) mListView.getRefreshableView()).smoothScrollByOffset(1);
                }
            }
        }
    }

    /**
     * Sets the reserve button's text, colour and background from the card's follow flag; a
     * recycled view gets restyled on every bind.
     */
    void showFollowState(ViewHolder holder, LiveCard info) {
        if (info.isFollow) {
            holder.atteBtn.setText(getResources().getString(R.string.living_previewed));
            holder.atteBtn.setTextColor(getResources().getColor(R.color.txt_color_four));
            holder.atteBtn.setBackgroundResource(R.drawable.bg_preview_btn_unsubcribed);
        } else {
            holder.atteBtn.setText(getResources().getString(R.string.living_preview));
            holder.atteBtn.setTextColor(getResources().getColor(R.color.txt_color_two));
            holder.atteBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
        }
    }
}
