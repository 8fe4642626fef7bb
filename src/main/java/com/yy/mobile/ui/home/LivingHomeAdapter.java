/*
 * Turns a flat list of HomeItem rows into the views of a live home list, choosing the layout and
 * binding for each row by its numeric type. Rows enter through setData, which appends or replaces
 * them and stores the list in LiveNavCore under TAG. getView then inflates a view once per
 * recycled slot, caches a holder or nested adapter with it, and binds the row, mostly through
 * GetHomeAdapterView. Nav info from setNav, TAG from setTag and the page index from setIndex are
 * read while binding and reporting clicks, so they are set before rows are bound. The adapter also
 * keeps the last bound banners and preview flipper so stopAutoScroll and the follow-state updates
 * can reach them, and it shares touch Y values across nested preview lists.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.ListInterceptor;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.home.module.GetHomeAdapterView;
import com.yy.mobile.ui.home.module.HListAdapter;
import com.yy.mobile.ui.home.module.PreListAdapter;
import com.yy.mobile.ui.home.module.PreListView;
import com.yy.mobile.ui.home.module.PreViewFlipper;
import com.yy.mobile.ui.home.module.RankingListViewFlipper;
import com.yy.mobile.ui.home.module.TagRecyclerViewAdapter;
import com.yy.mobile.ui.home.module.TopBanner;
import com.yy.mobile.ui.home.module.TopBannerGallery;
import com.yy.mobile.ui.home.module.TopicItemAdapter;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.ColorUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.horizontallist.HListView;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.adposmintor.ChannelStatisticCore;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.slipchannel.SlipChannelParams;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.LiveStaticManager;
import com.garvato.core.live.livedata.ContentStyle;
import com.garvato.core.live.livedata.BannerItemInfo;
import com.garvato.core.live.livedata.ColumnInfo;
import com.garvato.core.live.livedata.TitleInfo;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livedata.LocateSelectionInfo;
import com.garvato.core.live.livedata.TripleLiveInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.slipchannel.SlipChannelCore;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.utils.LocateCore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * getView picks each row's layout and binder from its numeric type, while getItemViewType picks
 * the recycling bucket from the row's separate viewType field.
 */
public class LivingHomeAdapter extends LivingBaseAdapter {
    /**
     * Passed into each PreListView built for a type 10022 row, so every such row shares this same
     * interceptor.
     */
    public ListInterceptor intercept;
    /**
     * Returned by getViewTypeCount. Every HomeItem.viewType that getItemViewType returns has to
     * lie in 0..29, because ListView keeps one scrap heap per view type index.
     */
    private int TYPE_COUNT = 30;
    /**
     * Backing rows in display order. setData appends or replaces them and clearData empties them,
     * and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<HomeItem> mData = new ArrayList<>();
    /**
     * Last bound type 1001 banner, overwritten on each bind, kept so that stopAutoScroll can end
     * its scrolling.
     */
    private TopBanner topBanner;
    /**
     * Flipper from the most recently bound 10021 row. The follow-state updates are forwarded only
     * to this one.
     */
    private PreViewFlipper mPreViewFlipper;
    private ImageView mPreIconImg;
    private TextView mPreIconTxt;
    private Context mContext;
    /**
     * Key prefix for data held in LiveNavCore. setData stores rows under it, the locate lookup
     * uses it directly, and the label lookup uses TAG plus the module id.
     */
    private String TAG = "";
    /**
     * Handed to GetHomeAdapterView and to each ModuleNavAdapter built for a type 1111 row.
     */
    private BaseLivingContentFragment baseLivingContentFragment;
    private GetHomeAdapterView getHomeAdapterView;
    /**
     * Last bound type 1006 banner, overwritten on each bind, also ended by stopAutoScroll.
     */
    private TopBanner tBanner;
    /**
     * Type of the row being bound, refreshed at the start of each getView call and passed to
     * SlipAdataper for 1118 and 2005 rows.
     */
    private int currentType;
    /**
     * Heights are read once from CoverHeightConfig in initHeight and used as fixed row heights in
     * layout params.
     */
    private CoverHeightConfig coverHeightConfig;
    private int bannerHeight;
    private int columnHeight;
    private int doubleHeight;
    private int columnTopHeight;
    private int doubleGameHeight;
    private int tripleHeight;
    /**
     * Page index of this adapter's list, -1 until setIndex is called. getTwoColumnView compares it
     * with LiveNavCore positions to decide whether rows belong to the current page.
     */
    private int index = -1;
    /**
     * Held weakly, so the adapter does not keep the RecyclerView alive. topicListScrollToPosition
     * checks the reference before each use.
     */
    private WeakReference<RecyclerView> mTopicRecyclerView;
    /**
     * Module ids of the last bound 1001 and 1006 banners, set in getView and read by the two click
     * listeners when they report a click.
     */
    private int bigBannerId;
    private int bannerId;
    /**
     * Set by setNav. mNavInfo.biz is read while binding banners, columns and double-live rows, so
     * setNav has to run before those rows are bound.
     */
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    /**
     * Click handler for type 1001 banners: opens the tapped live room according to the banner
     * item's type, then reports the click.
     */
    private AdapterView.OnItemClickListener mBannerClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TopBannerGallery gallery = (TopBannerGallery) parent;
            // count folds the gallery position back into a 1-based slot for the report. For
            // example, with 4 items, position 9 gives 9 % 4 + 1 = 2.
            int count = gallery.getData().size();

            // When the gallery has no item for this position, nothing is opened and nothing is
            // reported.
            BannerItemInfo itemInfo = gallery.getItemInfo(position);
            if (itemInfo != null) {
                // Type 1 opens the room with uid and thumbnail, and types 4 and 8 open it without
                // a thumbnail. Any other type only sends the click report.
                if (itemInfo.type == 1) {
                    // The slip event is fired before navigation. The navigator call itself is
                    // skipped when MobileLiveCore is not available.
                    CoreManager3.getCore(SlipChannelCore.class).onSlipEvent(8, new SlipChannelParams());
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        CoreManager3.getCore(MobileLiveCore.class).getLiveNavigator().navigateToLive(
                                mContext,
                                itemInfo.sid,
                                itemInfo.ssid,
                                itemInfo.uid,
                                "living_home_page",
                                String.valueOf(itemInfo.tpl),
                                itemInfo.thumb,
                                0,
                                null);
                    }
                } else if (itemInfo.type == 4 || itemInfo.type == 8) {
                    CoreManager3.getCore(SlipChannelCore.class).onSlipEvent(8, new SlipChannelParams());
                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                        CoreManager3.getCore(MobileLiveCore.class).getLiveNavigator().navigateToLiveNoThumb(
                                mContext,
                                itemInfo.sid,
                                itemInfo.ssid,
                                "living_home_page",
                                String.valueOf(itemInfo.tpl),
                                null);
                    }
                }
                //statistics
                LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1001, bigBannerId, String.valueOf(itemInfo.id), position % count + 1, itemInfo.sid, itemInfo.uid, "", "");
            }
        }
    };
    /**
     * Click handler for type 1006 banners: routes the item's url through NavRestHandler and
     * reports the click. Items without a url do nothing, not even the report.
     */
    private AdapterView.OnItemClickListener mBanClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TopBannerGallery gallery = (TopBannerGallery) parent;
            int count = gallery.getData().size();

            BannerItemInfo itemInfo = gallery.getItemInfo(position);
            if (itemInfo != null && !CollectionUtils.isEmpty(itemInfo.url)) {
                // The cast needs the adapter to have been built with an Activity context.
                NavRestHandler.getInstance().handleNavString((Activity) mContext, itemInfo.url);
                //statistics
                LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 1006, bannerId, String.valueOf(itemInfo.id), position % count + 1, itemInfo.sid, itemInfo.uid, "", "");
            }
        }
    };

    /**
     * Stores only the context. getHomeAdapterView and the cover heights stay unset, and getView
     * uses both.
     */
    public LivingHomeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Builds the view binder and reads the cover heights. The fragment goes both to the binder and
     * to the ModuleNavAdapter instances made later.
     */
    public LivingHomeAdapter(Context context, ListInterceptor intercept, BaseLivingContentFragment baseLivingContentFragment) {
        this.mContext = context;
        this.intercept = intercept;
        getHomeAdapterView = new GetHomeAdapterView(mContext);
        this.getHomeAdapterView.setBaseLivingContentFragment(baseLivingContentFragment);
        this.baseLivingContentFragment = baseLivingContentFragment;
        initHeight();
    }

    /**
     * Sets the page index that getTwoColumnView compares against, so it belongs before double-live
     * rows are bound.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Copies the six heights from the CoverHeightConfig singleton into fields. Later config
     * changes do not reach an adapter that already exists.
     */
    private void initHeight() {
        coverHeightConfig = CoverHeightConfig.getInstance();
        bannerHeight = coverHeightConfig.getBannerHeight();
        columnHeight = coverHeightConfig.getColumnHeight();
        doubleHeight = coverHeightConfig.getDoubleHeight();
        columnTopHeight = coverHeightConfig.getColumnTopHeight();
        doubleGameHeight = coverHeightConfig.getDoubleGameHeight();
        tripleHeight = coverHeightConfig.getTripleHeight();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HomeItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Null rows fall back to the base class type. Other rows use their own viewType, which is
        // distinct from the type that getView switches on.
        HomeItem item = getItem(position);
        return item == null ? super.getItemViewType(position) : item.viewType;
    }

    /**
     * ListView hands back a convertView from the same viewType bucket. Most cases inflate once,
     * cache a holder in the view tag, reuse it on later calls, then bind the row's data.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeItem lineData = getItem(position);
        // Kept in a field because the 1118/2005 case passes it to SlipAdataper.
        currentType = lineData.type;
        switch (currentType) {
            // Title row: the holder is made on first inflate and kept in the view tag for reuse.
            case 101:
                final TitleInfo mData = (TitleInfo) lineData.data;
                GetHomeAdapterView.TitleViewHolder titleViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_module_title, parent, false);
                    titleViewHolder = getHomeAdapterView.initTitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (GetHomeAdapterView.TitleViewHolder) convertView.getTag();
                }
                getHomeAdapterView.bindTitleViewHolder(mData, titleViewHolder);
                break;
            case 104:
                final TitleInfo mData2 = (TitleInfo) lineData.data;
                GetHomeAdapterView.BrandViewHolder brandViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_brand_title, parent, false);
                    // Brand title rows use columnHeight as their fixed row height.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, columnHeight));
                    brandViewHolder = getHomeAdapterView.initBrandViewHolder(convertView);
                    convertView.setTag(brandViewHolder);
                } else {
                    brandViewHolder = (GetHomeAdapterView.BrandViewHolder) convertView.getTag();
                }
                getHomeAdapterView.bindBrandViewHolder(mData2, brandViewHolder);
                break;
            //label module
            case 106:
                // Cast or binding errors are caught and logged, so one bad label title row does
                // not stop the rest of the list from rendering.
                try {
                    final TitleInfo mDataLabel = (TitleInfo) lineData.data;
                    GetHomeAdapterView.LabelTitleViewHolder labelTitleViewHolder = null;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_module_title, parent, false);
                        labelTitleViewHolder = getHomeAdapterView.initLabelTitleViewHodler(convertView);
                        convertView.setTag(labelTitleViewHolder);
                    } else {
                        labelTitleViewHolder = (GetHomeAdapterView.LabelTitleViewHolder) convertView.getTag();
                    }
                    getHomeAdapterView.bindLabelTitleViewHolder(labelTitleViewHolder, mDataLabel);
                } catch (Throwable e) {
                    Logger.error(this, "[zy] label getview error" + e);
                }
                break;
            //Label视图
            case 1115:
                try {
                    // Label items come from LiveNavCore under TAG plus the module id, not from the
                    // row's own data. The holder is built with the same key.
                    ArrayList<LiveItemInfo2> mLableData = CoreManager.getCore(LiveNavCore.class).getLabelList(TAG + lineData.moduleId, false);
                    GetHomeAdapterView.LabelViewHolder labelViewHolder = null;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_label, parent, false);

                        labelViewHolder = getHomeAdapterView.initLabelViewHodler(convertView, mContext, TAG + lineData.moduleId);
                        convertView.setTag(labelViewHolder);
                    } else {
                        labelViewHolder = (GetHomeAdapterView.LabelViewHolder) convertView.getTag();
                    }
                    getHomeAdapterView.bindLabelViewHolder(labelViewHolder, mLableData);
                } catch (Throwable e) {
                    Logger.error(this, "[zy] label getview error" + e);
                }
                break;
            //gold and second
            case 1118:
            case 2005:
                // Both types show a horizontal strip. The inflated root is itself the
                // RecyclerView, so it is cast directly.
                final ArrayList<LiveItemInfo2> goldSlipDatas = (ArrayList<LiveItemInfo2>) lineData.data;
                RecyclerView mGoldSlip = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_side_slip_hlist_view1, parent, false);
                    mGoldSlip = (RecyclerView) convertView;
                } else {
                    mGoldSlip = (RecyclerView) convertView;
                }

                // A new LinearLayoutManager and SlipAdataper are created on every bind, for new
                // and recycled views alike, so the strip is always rebuilt from goldSlipDatas.
                LinearLayoutManager gopldlinearLayoutManager = new LinearLayoutManager(mContext);
                gopldlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mGoldSlip.setLayoutManager(gopldlinearLayoutManager);

                SlipAdataper goldslipAdataper = new SlipAdataper(mContext, currentType);
                goldslipAdataper.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId, TAG);
                mGoldSlip.setAdapter(goldslipAdataper);
                goldslipAdataper.setData(goldSlipDatas);
                // Only type 2005 reports items as they scroll into view. Attach listeners left on
                // a recycled view are cleared first, so each attach is reported once.
                if (2005 == currentType) {
                    mGoldSlip.clearOnChildAttachStateChangeListeners();
                    mGoldSlip.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {
                            // Child views carry their index in goldSlipDatas as an Integer tag,
                            // and views without one are ignored. key1 is the 1-based slot and key2
                            // the item uid, so tag 0 sends key1 "1".
                            Object tag = view.getTag();
                            if (tag instanceof Integer) {
                                Integer integer = (Integer) tag;
                                LiveItemInfo2 liveItemInfo2 = goldSlipDatas.get(integer);
                                Property property = new Property();
                                property.putString("key1", String.valueOf(integer + 1));
                                property.putString("key2", String.valueOf(liveItemInfo2.uid));
                                Logger.info(LivingHomeAdapter.class.getSimpleName(), "talk statistic key1=" + String.valueOf(integer + 1) + ", key2 = " + String.valueOf(liveItemInfo2.uid));
                                CoreManager.getCore(StatisticCore.class).sendStatistic(LoginUtil.getUid(), "50002", "0008", property);
                                Logger.info("goldSlipHListView", "onChildViewAttachedToWindow : position=" + integer);
                            }
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {
                            Logger.info("goldSlipHListView", "onChildViewDetachedFromWindow : position=" + position);
                        }
                    });
                }

                // The background comes from the row's content style, and a null style leaves the
                // current background unchanged.
                setContentStyle(lineData.contentStyle, mGoldSlip);
                break;
            case 2004:
                // Ranking loop row: inflated once, then the flipper is looked up and rebound with
                // nav info and data on every call.
                final ArrayList<LiveItemInfo2> goldSlipRankingLoopDatas = (ArrayList<LiveItemInfo2>) lineData.data;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_ranking_loop, parent, false);

                }
                RankingListViewFlipper mRankingListViewFlipper = (RankingListViewFlipper) convertView.findViewById(R.id.pre_ranking_loop);
                if (null != mRankingListViewFlipper) {
                    mRankingListViewFlipper.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId, TAG);
                    mRankingListViewFlipper.bindData(goldSlipRankingLoopDatas);
                }
                break;
            //bannerItem
            case 1006:
                // Stored in the field so that mBanClick can report the module id.
                bannerId = lineData.moduleId;
                List<BannerItemInfo> mBannerData = (ArrayList<BannerItemInfo>) lineData.data;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_top_banner, parent, false);
                    tBanner = (TopBanner) convertView;
                    tBanner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bannerHeight));
                } else {
                    tBanner = (TopBanner) convertView;
                }
                tBanner.setNav(mNavInfo, mSubNavInfo);
                tBanner.setBannerId(bannerId);
                // A single-item banner sends an exposure report on each bind, keyed as
                // biz_moduleId_itemId. For example, biz b, banner 7 and item 12 give "b_7_12".
                if (!CollectionUtils.isEmpty(mBannerData) && mBannerData.size() == 1) {
                    CoreManager2.getCore(ChannelStatisticCore.class)
                            .sendStatistic("Banner",
                                    mNavInfo.biz + "_" + bannerId + "_" + mBannerData.get(0).id, true);
                }
                // setData receives 1006 as the banner kind. The click listener and auto scroll are
                // set again on every bind.
                tBanner.setData(mBannerData, 1006);
                tBanner.setOnItemClickListener(mBanClick);
                tBanner.startAutoScroll();
                break;
            case 1001: // newBanner
                // Same flow as the 1006 case, but the id goes to bigBannerId and clicks go to
                // mBannerClick, which opens live rooms.
                bigBannerId = lineData.moduleId;
                List<BannerItemInfo> mNewBannerData = (ArrayList<BannerItemInfo>) lineData.data;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_top_banner, parent, false);
                    topBanner = (TopBanner) convertView;
                    topBanner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bannerHeight));
                } else {
                    topBanner = (TopBanner) convertView;
                }
                topBanner.setNav(mNavInfo, mSubNavInfo);
                topBanner.setBannerId(bigBannerId);
                if (!CollectionUtils.isEmpty(mNewBannerData) && mNewBannerData.size() == 1) {
                    CoreManager2.getCore(ChannelStatisticCore.class)
                            .sendStatistic("Banner",
                                    mNavInfo.biz + "_" + bigBannerId + "_" + mNewBannerData.get(0).id, true);
                }
                topBanner.setData(mNewBannerData, 1001);
                topBanner.setOnItemClickListener(mBannerClick);
                topBanner.startAutoScroll();
                break;
            case 1005:
            case 1007:
            case 1008:
            case 1116:
                // The four double-live types share one builder, which may replace convertView when
                // its left and right content types differ from the recycled view.
                convertView = getTwoColumnView(lineData, convertView, parent, doubleHeight, position);
                break;
            case 103:
                // Data that is not a LiveItemInfo2 becomes null, and the binder is called with
                // null.
                final LiveItemInfo2 mLiveData = (LiveItemInfo2) (lineData.data instanceof LiveItemInfo2 ? lineData.data : null);
                GetHomeAdapterView.SingleLiveVHolder singleLiveVHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_single_live_style, parent, false);
                    singleLiveVHolder = getHomeAdapterView.initColumnTopHolderS(convertView, columnTopHeight);
                    convertView.setTag(singleLiveVHolder);
                } else {
                    singleLiveVHolder = (GetHomeAdapterView.SingleLiveVHolder) convertView.getTag();
                }
                getHomeAdapterView.bindColumnTopHolderS(singleLiveVHolder, mLiveData);
                break;
            case 105:
                // Locate info is looked up under TAG on each bind. When it or the text view is
                // missing, the text and click listener are left as they were.
                LocateSelectionInfo nearInfo = CoreManager2.getCore(LiveNavCore.class).getLocateInfo(TAG);
                final TextView textView;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_near_locate_tips, parent, false);
                    textView = (TextView) convertView.findViewById(R.id.txt_locate_tips);
                    convertView.setTag(textView);
                } else {
                    textView = (TextView) convertView.getTag();
                }
                if (nearInfo != null && textView != null) {
                    textView.setText(nearInfo.locateText);
                    final LocateSelectionInfo info = nearInfo;
                    // The listener captures the info from this bind, so a recycled row acts on the
                    // current data.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LivingClientConstant.toastOptCity(mContext, info);
                            // Asks LocateCore to call showChooseLocateDialog on ILiveCoreClient
                            // listeners with TAG, then sends a click event.
                            CoreManager2.getCore(LocateCore.class).callClient(ILiveCoreClient.class, "showChooseLocateDialog", TAG);
                            CoreManager2.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "50013", "0001");
                        }
                    });
                }
                break;
            // Spacer row: inflated once, with nothing to bind.
            case 108:
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_module_margin, parent, false);
                }
                break;
            case 1004:
                final ColumnInfo mNewColumn = (ColumnInfo) lineData.data;
                GetHomeAdapterView.ColumnViewHolder columnViewHolder = null;
                if (convertView == null) {
                    // fromType is only consulted when inflating, and a recycled view keeps the
                    // layout it was first given. The in-module variant is 8dp taller than
                    // columnHeight.
                    if (mNewColumn.fromType == 1004) {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_column, parent, false);
                        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, columnHeight));
                    } else {
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_column_in_module, parent, false);
                        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, columnHeight + DensityUtil.dip2px(mContext, 8)));
                    }
                    columnViewHolder = getHomeAdapterView.initColumnViewHolder(convertView);
                    convertView.setTag(columnViewHolder);
                } else {
                    columnViewHolder = (GetHomeAdapterView.ColumnViewHolder) convertView.getTag();
                }
                getHomeAdapterView.bindColumnViewHolder(mNewColumn, columnViewHolder);
                // An exposure report keyed as biz_columnId is sent on every bind of this row.
                CoreManager2.getCore(ChannelStatisticCore.class).sendStatistic("TopicBanner",
                        mNavInfo.biz + "_" + mNewColumn.id, true);
                break;
            // The HListAdapter is made once on inflate and kept in the HListView. Later binds only
            // replace its nav info and data.
            case 1114: // 左右滑动布局
                final ArrayList<LiveItemInfo2> mHListViewDataSlip = (ArrayList<LiveItemInfo2>) lineData.data;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_side_slip_hlist_view, parent, false);
                    HListView mListView = (HListView) convertView;
                    HListAdapter hListAdapter = new HListAdapter(mContext);
                    hListAdapter.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId);
                    hListAdapter.setData(mHListViewDataSlip);
                    mListView.setAdapter(hListAdapter);
                } else {
                    HListView mListView = (HListView) convertView;
                    HListAdapter hListAdapter = (HListAdapter) mListView.getAdapter();
                    hListAdapter.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId);
                    hListAdapter.setData(mHListViewDataSlip);
                }
                break;
            case 1009:
                final LiveItemInfo2 userRankInfo = (LiveItemInfo2) lineData.data;
                GetHomeAdapterView.UserRankViewHolder userRankViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_user_rank, parent, false);
                    userRankViewHolder = getHomeAdapterView.initUserRankViewHolder(convertView);
                    convertView.setTag(userRankViewHolder);
                } else {
                    userRankViewHolder = (GetHomeAdapterView.UserRankViewHolder) convertView.getTag();
                }
                getHomeAdapterView.bindUserRankViewHolder(userRankInfo, userRankViewHolder, lineData.moduleId);
                // The click listener is replaced on each bind and captures this row's item in
                // _item.
                userRankViewHolder.followBtn.setOnClickListener(new View.OnClickListener() {
                    LiveItemInfo2 _item = userRankInfo;

                    @Override
                    public void onClick(View v) {
                        // Guests are sent to login, and a user tapping their own entry gets a
                        // toast. Otherwise the item's uid is subscribed and the follow click is
                        // reported.
                        if (!LoginUtil.isLogin()) {
                            NavigationUtils.toLogin(mContext, true, false);
                        } else {
                            if (LoginUtil.getUid() == _item.uid) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.living_attention_self_tips), Toast.LENGTH_SHORT).show();
                            } else {
                                CoreManager2.getCore(SubscribeCore.class).subscribe(_item.uid);
                                //statistics
                                LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1009, lineData.moduleId, "0005");
                            }
                        }
                    }
                });
                // Runs after the listener is set, so a followed item ends up with a button that is
                // not clickable.
                showFollowState(userRankViewHolder, userRankInfo);
                break;
            case 1010:
                final LiveItemInfo2 mContentRankInfo = (LiveItemInfo2) lineData.data;
                GetHomeAdapterView.ContentRankViewHolder contentRankViewHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_content_rank, parent, false);
                    contentRankViewHolder = getHomeAdapterView.initContentRankViewHolder(convertView);
                    convertView.setTag(contentRankViewHolder);
                } else {
                    contentRankViewHolder = (GetHomeAdapterView.ContentRankViewHolder) convertView.getTag();
                }
                getHomeAdapterView.bindContentRankViewHolder(mContentRankInfo, contentRankViewHolder, lineData.moduleId);
                break;
            case 1011:
                final List<LiveItemInfo2> mTagInfo = (List<LiveItemInfo2>) lineData.data;
                RecyclerView mTabRecyclerView = null;
                // Checks the type rather than null because an empty tag row returns a plain View.
                // That View can come back as convertView and must not be cast to RecyclerView.
                if (!(convertView instanceof RecyclerView)) {
                    // Four-column grid built in code, with a white background and a tag adapter
                    // holding the nav info and subType.
                    mTabRecyclerView = new RecyclerView(mContext);
                    mTabRecyclerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    mTabRecyclerView.setBackgroundColor(Color.WHITE);
                    mTabRecyclerView.setHasFixedSize(true);
                    mTabRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                    mTabRecyclerView.setPadding(0, DensityUtil.dip2px(mContext, 10), 0, DensityUtil.dip2px(mContext, 10));
                    final TagRecyclerViewAdapter mTagViewAdapter = new TagRecyclerViewAdapter(mContext);
                    mTagViewAdapter.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId, lineData.subType);
                    mTagViewAdapter.setData(mTagInfo);
                    mTabRecyclerView.setAdapter(mTagViewAdapter);
                    convertView = mTabRecyclerView;
                } else {
                    mTabRecyclerView = (RecyclerView) convertView;
                    TagRecyclerViewAdapter mTagViewAdapter = (TagRecyclerViewAdapter) mTabRecyclerView.getAdapter();
                    mTagViewAdapter.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId, lineData.subType);
                    mTagViewAdapter.setData(mTagInfo);
                }
                // For subType 1011 the padding is 4dp on the sides and 7dp top and bottom. For
                // other subTypes it is 4dp on the sides, 7dp on top and 15dp (8 + 7) at the
                // bottom.
                if (!CollectionUtils.isEmpty(mTagInfo)) {
                    if (lineData.subType != 1011) {
                        int left = DensityUtil.dip2px(mContext, 4);
                        int top = DensityUtil.dip2px(mContext, 7);
                        mTabRecyclerView.setPadding(left, top, left, DensityUtil.dip2px(mContext, 8) + top);
                    } else {
                        int padding = DensityUtil.dip2px(mContext, 4);
                        int top = DensityUtil.dip2px(mContext, 7);
                        mTabRecyclerView.setPadding(padding, top, padding, top);
                    }
                } else {
                    // With no tags, a blank View is returned instead of the grid.
                    convertView = new View(mContext);
                }
                break;
            case 1003://topicView
                // Topic row: initNewTopicModule builds the horizontal RecyclerView on first use.
                // On reuse, the style and data are applied to its existing TopicItemAdapter.
                final ArrayList<LiveItemInfo2> mTopicInfo = (ArrayList<LiveItemInfo2>) lineData.data;
                if (convertView == null) {
                    convertView = initNewTopicModule(mTopicInfo, lineData.moduleId, lineData.contentStyle);
                } else {
                    RecyclerView mRecyclerView = (RecyclerView) convertView;
                    setContentStyle(lineData.contentStyle, mRecyclerView);
                    TopicItemAdapter mTopicAdapter = (TopicItemAdapter) mRecyclerView.getAdapter();
                    mTopicAdapter.setData(mTopicInfo);
                    mTopicAdapter.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId);
                    mTopicAdapter.notifyDataSetChanged();
                    // Same idle refresh as the listener attached in initNewTopicModule.
                    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (recyclerView.getAdapter() != null) {
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
                break;
            //triple live style
            case 1110:
                final TripleLiveInfo mTripleLiveInfo = (TripleLiveInfo) lineData.data;
                GetHomeAdapterView.TripleLiveVHolder tripleLiveVHolder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_triple_live_style, parent, false);
                    tripleLiveVHolder = getHomeAdapterView.initTripleLiveVHolder(convertView, tripleHeight);
                    convertView.setTag(tripleLiveVHolder);
                } else {
                    tripleLiveVHolder = (GetHomeAdapterView.TripleLiveVHolder) convertView.getTag();
                }
                getHomeAdapterView.bindTripleLiveVHolder(tripleLiveVHolder, mTripleLiveInfo);
                break;
            case 1111:
                final List<ColumnInfo> columnInfos = (List<ColumnInfo>) lineData.data;
                // Inflates a new layout on every call, ignoring convertView, and builds a fresh
                // four-column grid with a new ModuleNavAdapter.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_module_nav, parent, false);
                RecyclerView navR = (RecyclerView) convertView.findViewById(R.id.living_grid_nav);
                navR.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
                ModuleNavAdapter moduleNavAdapter = new ModuleNavAdapter(mContext, columnInfos, lineData.moduleId);
                moduleNavAdapter.setBaseLivingContentFragment(baseLivingContentFragment);
                navR.setAdapter(moduleNavAdapter);
                break;
            // Preview loop row. The icon and its label get click listeners only when the view is
            // inflated, and both open the preview page with -1 and report module type 1002.
            case 10021:
                final ArrayList<LiveItemInfo2> mTop10Items = (ArrayList<LiveItemInfo2>) lineData.data;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_living_pre_list_loop, parent, false);
                    mPreIconImg = (ImageView) convertView.findViewById(R.id.img_preview_icon);
                    mPreIconImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtils.toLivingPerviewPage((Activity) mContext, -1);
                            //statistics
                            LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1002, lineData.moduleId, "0002");
                        }
                    });
                    mPreIconTxt = (TextView) convertView.findViewById(R.id.txt_preview_icon);
                    mPreIconTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtils.toLivingPerviewPage((Activity) mContext, -1);
                            //statistics
                            LivingStatisticUtils.sendStatisticForModule(mNavInfo, mSubNavInfo, 1002, lineData.moduleId, "0002");
                        }
                    });
                }
                // The flipper is looked up and stored in the field on every bind, so follow
                // updates reach the last bound one.
                mPreViewFlipper = (PreViewFlipper) convertView.findViewById(R.id.pre_view_loop);
                if (null != mPreViewFlipper) {
                    mPreViewFlipper.setInfo(mNavInfo, mSubNavInfo, lineData.moduleId);
                    mPreViewFlipper.bindData(mTop10Items);
                }
                break;
            case 10022:
                final ArrayList<LiveItemInfo2> mTop10Items2 = (ArrayList<LiveItemInfo2>) lineData.data;
                // Vertical preview list nested inside the outer list. On first use, a new
                // PreListView is built with its own adapter.
                if (convertView == null) {
                    PreListView preListView = new PreListView(mContext, intercept);
                    convertView = preListView;
                    // The height is LivingClientConstant.getListViewHeigt for the item count,
                    // converted from dp, plus one pixel.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, LivingClientConstant.getListViewHeigt(mTop10Items2.size())) + 1));
                    // Dispatch starts on only when there are more than 3 items.
                    if (mTop10Items2.size() > 3) {
                        preListView.setDispatch(true);
                    } else {
                        preListView.setDispatch(false);
                    }
                    // Records the finger's Y on down and on up into the adapter's shared fields.
                    // Returning false lets the list still handle the touch itself.
                    preListView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                LivingHomeAdapter.this.setFirstY(event.getY());
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                LivingHomeAdapter.this.setSecondY(event.getY());
                            }

                            return false;
                        }
                    });
                    preListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                // On idle, firstY > secondY means the finger moved up the screen,
                                // and dispatch turns off once the last item is visible. firstY <
                                // secondY means it moved down, and dispatch turns off once the
                                // first item shows. For example, down at 500, up at 200, with the
                                // last item showing, dispatch turns off. Equal values change
                                // nothing.
                                if (firstY > secondY) {
                                    if (preListView.getLastVisiblePosition() == (preListView.getCount() - 1)) {
                                        preListView.setDispatch(false);
                                    } else {
                                        preListView.setDispatch(true);
                                    }
                                } else if (firstY < secondY) {
                                    if (preListView.getFirstVisiblePosition() == 0) {
                                        preListView.setDispatch(false);
                                    } else {
                                        preListView.setDispatch(true);
                                    }
                                }
                            }
                        }
                    });

                    preListView.setDivider(null);
                    PreListAdapter mPreAdpater = new PreListAdapter(mContext);
                    mPreAdpater.setData(mTop10Items2);
                    mPreAdpater.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId);
                    preListView.setAdapter(mPreAdpater);
                } else {
                    // On reuse, the height and dispatch are recomputed for the new item count, and
                    // the existing PreListAdapter is refilled.
                    PreListView convertView1 = (PreListView) convertView;

                    int tHeight = DensityUtil.dip2px(mContext, LivingClientConstant.getListViewHeigt(mTop10Items2.size())) + 1;
                    convertView1.getLayoutParams().height = tHeight;

                    if (mTop10Items2.size() > 3) {
                        convertView1.setDispatch(true);
                    } else {
                        convertView1.setDispatch(false);
                    }

                    PreListAdapter mPreAdpater = (PreListAdapter) convertView1.getAdapter();
                    mPreAdpater.setData(mTop10Items2);
                    mPreAdpater.setNavInfo(mNavInfo, mSubNavInfo, lineData.moduleId);
                    mPreAdpater.notifyDataSetChanged();
                }
                break;
            // Footer row, inflated fresh on each call.
            case 109:
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_broadcast_footer, parent, false);
                break;
            default:
                // Any type not handled above gets an empty View.
                convertView = new View(mContext);
                break;
        }
        return convertView;
    }

    @NonNull
    private View getTwoColumnView(final HomeItem homeItem, View convertView, ViewGroup parent, final int height, final int position) {
        // The row type is written into the DoubleLiveInfo before building, so the binder sees
        // which of the four double-live types it has.
        final DoubleLiveInfo mDoubleDataFrontTC = (DoubleLiveInfo) homeItem.data;
        mDoubleDataFrontTC.type = homeItem.type;
        // The view id serves as a layout key. A recycled view whose id differs was built for
        // another pair of content types, so it is inflated again.
        int keyTC = generateViewId(mDoubleDataFrontTC);
        boolean contentTypeChanaged1TC = convertView != null && convertView.getId() != keyTC;
        final GetHomeAdapterView.DoubleLiveVHolder doubleLiveVHolderCT;
        if (convertView == null || contentTypeChanaged1TC) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_double_live_container, parent, false);
            doubleLiveVHolderCT = getHomeAdapterView.initDoubleLiveVHolderS(convertView, height, mDoubleDataFrontTC);
            convertView.setId(keyTC);
        } else {
            doubleLiveVHolderCT = (GetHomeAdapterView.DoubleLiveVHolder) convertView.getTag();
        }
        // The holder gets the bind time and the list position.
        doubleLiveVHolderCT.setComeTime(System.currentTimeMillis());
        doubleLiveVHolderCT.setPosition(position);
        // The row counts as being on the current page when either LiveNavCore's current position
        // or the position for this biz equals index. Only then is its data added to
        // LiveStaticManager for that index.
        if (CoreManager3.getCore(LiveNavCore.class).getCurrentPosition() == index
                || CoreManager3.getCore(LiveNavCore.class).getPositionByBiz(mNavInfo.biz) == index)
            doubleLiveVHolderCT.setCurrentPager(true);
        else {
            doubleLiveVHolderCT.setCurrentPager(false);
        }

        // The tag is set after the branch, so freshly inflated views also carry their holder for
        // later reuse.
        convertView.setTag(doubleLiveVHolderCT);
        if (doubleLiveVHolderCT.isCurrentPager()) {
            CoreManager3.getCore(LiveStaticManager.class).addStaticPosition(index, mDoubleDataFrontTC);
        }
        getHomeAdapterView.bindDoubleLiveVHolderS(doubleLiveVHolderCT, mDoubleDataFrontTC);
        return convertView;
    }

    // The id encodes the left and right content types, so a recycled view is only reused for the same layout.
    private int generateViewId(DoubleLiveInfo mDoubleData) {
        // Starts at 1, then adds the left count plus ten times the right count. Left type 3 (2)
        // and right type 21 (3) give 1 + 2 + 30 = 33, and a missing side leaves the key at 1.
        int key = 1;
        if (null != mDoubleData && null != mDoubleData.left && null != mDoubleData.right) {
            key += getTypeCount(mDoubleData.left.type) + getTypeCount(mDoubleData.right.type) * 10;
        }
        return key;
    }

    /**
     * Maps a content type to one digit for generateViewId: 1, 2, 4 and 8 give 1, 3 gives 2, 21
     * gives 3, and anything else gives 0.
     */
    private int getTypeCount(int type) {
        int count = 0;
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 8:
                count = 1;
                break;
            case 3:
                count = 2;
                break;
            case 21:
                count = 3;
                break;
        }
        return count;
    }

    /**
     * Builds a 120dp horizontal topic strip with a white default background, which setContentStyle
     * may then replace.
     */
    private View initNewTopicModule(ArrayList<LiveItemInfo2> data, int moduleId, ContentStyle contentStyle) {
        RecyclerView mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 120));
        mRecyclerView.setPadding(DensityUtil.dip2px(mContext, 3), 0, 0, DensityUtil.dip2px(mContext, 8));
        mRecyclerView.setLayoutParams(lp);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        setContentStyle(contentStyle, mRecyclerView);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        TopicItemAdapter mTopicAdapter = new TopicItemAdapter(mContext);
        mTopicAdapter.setData(data);
        mTopicAdapter.setNavInfo(mNavInfo, mSubNavInfo, moduleId);
        // When the strip stops scrolling, notifyDataSetChanged rebinds every visible item.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mTopicAdapter);
        return mRecyclerView;
    }

    /**
     * An image url in the ContentStyle takes precedence over its colour. A null style changes
     * nothing.
     */
    private void setContentStyle(ContentStyle contentStyle, final View container) {
        if (null != contentStyle) {
            // Glide loads the image asynchronously, and the background is set when it arrives:
            // setBackground on API 16 and up, setBackgroundDrawable below that.
            if (!TextUtils.isEmpty(contentStyle.contentBgUrl)) {
                Glide.with(mContext)
                        .load(contentStyle.contentBgUrl)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    container.setBackground(resource);
                                } else {
                                    container.setBackgroundDrawable(resource);
                                }
                            }
                        });
            } else {
                // A colour that fails ColorUtils.isRGB falls back to white instead of being passed
                // to Color.parseColor, which throws on text it cannot parse.
                if (ColorUtils.isRGB(contentStyle.bgColor)) {
                    container.setBackgroundColor(Color.parseColor(contentStyle.bgColor));
                } else {
                    container.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }
    }

    /**
     * Appends rows, or replaces them when refresh is true. A null or empty list is ignored
     * entirely, even with refresh, so emptying the adapter needs clearData.
     */
    public void setData(List<HomeItem> data, boolean refresh) {
        if (!CollectionUtils.isEmpty(data)) {

            // Copying first means a call that passes mData itself still has its rows after mData
            // is cleared.
            ArrayList<HomeItem> mLists = new ArrayList<>();
            mLists.addAll(data);
            if (refresh) {
                mData.clear();
            }
            mData.addAll(mLists);
            this.notifyDataSetChanged();
            // After each accepted change, the whole list is stored in LiveNavCore under TAG.
            CoreManager2.getCore(LiveNavCore.class).setHomeData(TAG, mData);
        }
    }

    /**
     * Empties the rows and refreshes the list. It does not call setHomeData, so LiveNavCore is not
     * updated here.
     */
    public void clearData() {
        mData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Stores the nav info for binding and click reports, and passes it along with the tag to the
     * view binder.
     */
    public void setNav(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, String tag) {
        this.mNavInfo = navInfo;
        this.mSubNavInfo = subNavInfo;
        getHomeAdapterView.setNav(this.mNavInfo, this.mSubNavInfo, tag);
    }

    /**
     * Sets the key prefix here and in the binder. setData should run after this, so rows are
     * stored under the right key.
     */
    public void setTag(String tag) {
        this.TAG = tag;
        getHomeAdapterView.setTag(this.TAG);
    }

    /**
     * Only the last bound banner of each kind is tracked, so banners bound earlier are not ended
     * here.
     */
    public void stopAutoScroll() {
        if (topBanner != null) {
            topBanner.endAutoScroll();
        }
        if (tBanner != null) {
            tBanner.endAutoScroll();
        }
    }

    /**
     * Reaches only the flipper of the last bound 10021 row, and does nothing before one is bound.
     */
    public void updateAllFollowState() {
        if (null != mPreViewFlipper) {
            mPreViewFlipper.updateAllFollowState();
        }
    }

    public void updateItemFollowState(int uid, boolean isSub) {
        if (null != mPreViewFlipper) {
            mPreViewFlipper.updateItemFollowState(uid, isSub);
        }
    }

    /**
     * Followed: text and colour change, the icon is removed and the button stops taking clicks.
     * Not followed: the follow icon is shown left of the text and the button is clickable.
     */
    void showFollowState(GetHomeAdapterView.UserRankViewHolder viewHolder, LiveItemInfo2 info) {
        if (info.isFollow) {

            viewHolder.followTxt.setText(mContext.getResources().getString(R.string.living_attentioned));
            viewHolder.followTxt.setTextColor(mContext.getResources().getColor(R.color.social_color_4));
            viewHolder.followBtn.setBackgroundResource(R.drawable.bg_preview_btn_unsubcribed);
            viewHolder.followTxt.setCompoundDrawables(null, null, null, null);
            viewHolder.followBtn.setClickable(false);
        } else {
            viewHolder.followTxt.setText(mContext.getResources().getString(R.string.living_attention));
            viewHolder.followTxt.setTextColor(mContext.getResources().getColor(R.color.social_color_1));
            viewHolder.followBtn.setBackgroundResource(R.drawable.bg_preview_btn_selector);
            Drawable flushRightIcon = mContext.getResources()
                    .getDrawable(R.drawable.living_icon_follow_new);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
            flushRightIcon.setBounds(0, 0, flushRightIcon.getMinimumWidth(), flushRightIcon.getMinimumHeight());
            viewHolder.followTxt.setCompoundDrawables(flushRightIcon, null, null, null);
            // The padding value is in pixels.
            viewHolder.followTxt.setCompoundDrawablePadding(8);
            viewHolder.followBtn.setClickable(true);
        }
    }

    /**
     * Touch Y values shared by all 10022 rows. The touch listener writes them, and the scroll
     * listener reads them when a preview list goes idle.
     */
    float firstY;
    float secondY;

    public void setFirstY(float firstY) {
        this.firstY = firstY;
    }

    public void setSecondY(float secondY) {
        this.secondY = secondY;
    }

    /**
     * Smoothly scrolls the topic list only when the weak reference still holds a view with an
     * adapter and the position is within 0..itemCount-1. Otherwise nothing happens.
     */
    public void topicListScrollToPosition(int position) {
        if (null != this.mTopicRecyclerView
                && null != this.mTopicRecyclerView.get()
                && null != this.mTopicRecyclerView.get().getAdapter()
                && position >= 0
                && position < this.mTopicRecyclerView.get().getAdapter().getItemCount()) {
            mTopicRecyclerView.get().smoothScrollToPosition(position);
        }
    }


}
