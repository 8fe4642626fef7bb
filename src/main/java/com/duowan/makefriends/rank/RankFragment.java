/*
 * Shows one leaderboard, money or charm as chosen by the factory method, as a two-page pager:
 * weekly on page 0 and all-time on page 1, each a RankContentView wrapped in a LoadingAnimator.
 * When the view is created, each page first shows cached data from RankModel and then asks the
 * model for a refresh. The model answers through RankModelCallback methods, and the current user's
 * rank arrives in a callback separate from the top-three and ranked list. Partial results are
 * parked per time type in pendingTemps and swapped through the three temp fields.
 * showRefreshResult draws a page only once all three parts are present, then saves them to cache.
 */
package com.duowan.makefriends.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.MakeFriendsFragment;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.tab.PagerSlidingTabStrip;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Each RankModelCallback method here first drops calls whose board type differs from mRankType,
 * because a callback can carry either board's type.
 */
public class RankFragment extends MakeFriendsFragment implements RankModelCallback,
        TimeoutHandler.OnTimeoutListener, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "RankFragment";

    private RankModel rankModel;

    private PagerSlidingTabStrip rankTypeTab;
    private ViewPager rankTypePager;

    private RankContentView weeklyContentView;
    private RankContentView totallyContentView;

    private LoadingAnimator weeklyAnimator;
    private LoadingAnimator totallyAnimator;

    private Context mContext;
    /**
     * Money is the default; the factory methods overwrite it before the view exists.
     */
    private Types.TBoardType mRankType = Types.TBoardType.EBoardTypeMoney;
    /**
     * These three slots hold meaning only between a loadTemps and the matching storeTemps for one
     * time type; they are shared scratch space for both pages.
     */
    private List<Types.SBoardUserInfo> rankListTemp;
    private Types.SBoardUserInfo myRankTemp;
    private List<Types.SBoardUserInfo> topThreeTemp;
    /**
     * Each value is an array of {myRank, topThree, rankList} in that order, and loadTemps reads
     * the indexes 0, 1 and 2 to match.
     */
    private final Map<Types.TTimeType, Object[]> pendingTemps = new HashMap<Types.TTimeType, Object[]>();

    /**
     * Holds the int value of mRankType, copied in onCreateView, and is used only to choose the
     * statistics event name.
     */
    private int type;

    public static RankFragment getMoneyRankInstance() {
        RankFragment rankFragment = new RankFragment();
        rankFragment.setRankType(Types.TBoardType.EBoardTypeMoney);
        return rankFragment;
    }
    public static RankFragment getCharmRankInstance() {
        RankFragment rankFragment = new RankFragment();
        rankFragment.setRankType(Types.TBoardType.EBoardTypeCharm);
        return rankFragment;
    }
    /**
     * This must run before onCreateView, since type and every model request are derived from
     * mRankType.
     */
    private void setRankType(Types.TBoardType rankType) {
        mRankType = rankType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The context is needed by the content views, network checks and page titles; onDetach
        // clears it.
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with removeObserver in onDetach.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ww_rank_fragment, container, false);
        // The model and views must exist before the loadCache calls below, which use the animators
        // and rankModel.
        rankModel = MakeFriendsApplication.instance().getModel(RankModel.class);
        findWidgetsById(view);
        initContentView();
        type = mRankType.getValue();
        // The adapter is set before setViewPager so the tab strip can read page count and titles.
        rankTypePager.setAdapter(new RankPagerAdapter());
        rankTypeTab.setViewPager(rankTypePager);
        rankTypeTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is weekly and 1 is all-time; e.g. a charm fragment moving to page 1
                // reports the Totallist_Charmlist event.
                if (position == 0) {
                    if (type == Types.TBoardType.EBoardTypeCharm.getValue()) {
                        StatisticsLogic.getInstance().reportEvent("v3.0_Weeklist_Charmlist");
                    } else {
                        StatisticsLogic.getInstance().reportEvent("v3.0_Weeklist_Wealthlist");
                    }
                } else {
                    if (type == Types.TBoardType.EBoardTypeCharm.getValue()) {
                        StatisticsLogic.getInstance().reportEvent("v3.0_Totallist_Charmlist");
                    } else {
                        StatisticsLogic.getInstance().reportEvent("v3.0_Totallist_Wealthlist");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        /***加载缓存数据****/
        loadCache(Types.TTimeType.ETimeTypeWeek);
        loadCache(Types.TTimeType.ETimeTypeAll);
        return view;
    }

    private void findWidgetsById(View parent) {
        rankTypeTab = (PagerSlidingTabStrip) parent.findViewById(R.id.tab_rank_type);
        rankTypePager = (ViewPager) parent.findViewById(R.id.vp_rank);
    }

    private void initContentView() {
        // For each page, pull-up loads the next page and pull-down refreshes the same time type;
        // with no network the request is simply not sent.
        weeklyContentView = new RankContentView(mContext, new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                if(NetworkUtils.isNetworkAvailable(mContext)) loadMoreRankList(Types.TTimeType.ETimeTypeWeek);
            }
        }, new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                if(NetworkUtils.isNetworkAvailable(mContext)) refreshRankList(Types.TTimeType.ETimeTypeWeek);
            }
        });

        totallyContentView = new RankContentView(mContext, new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                if(NetworkUtils.isNetworkAvailable(mContext)) loadMoreRankList(Types.TTimeType.ETimeTypeAll);
            }
        }, new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                if(NetworkUtils.isNetworkAvailable(mContext)) refreshRankList(Types.TTimeType.ETimeTypeAll);
            }
        });

        weeklyAnimator = new LoadingAnimator(mContext);
        weeklyAnimator.setViewFactory(new CommonViewFactory(mContext) {
            @Override
            protected void reload() {
                // The failure view's reload sends a refresh and brings back the spinner only when
                // a network is available.
                if(NetworkUtils.isNetworkAvailable(RankFragment.this.mContext)) {
                    refreshRankList(Types.TTimeType.ETimeTypeWeek);
                    weeklyAnimator.showLoading();
                }
            }

            @Override
            protected View createContentView(Context context) {
                // The animator shows this list container as its content state.
                return weeklyContentView.container;
            }
        });
        totallyAnimator = new LoadingAnimator(mContext);
        totallyAnimator.setViewFactory(new CommonViewFactory(mContext) {
            @Override
            protected void reload() {
                if(NetworkUtils.isNetworkAvailable(RankFragment.this.mContext)) {
                    refreshRankList(Types.TTimeType.ETimeTypeAll);
                    totallyAnimator.showLoading();
                }
            }

            @Override
            protected View createContentView(Context context) {
                return totallyContentView.container;
            }
        });
    }

    private void loadMoreRankList(Types.TTimeType timeType) {
        rankModel.loadMoreRankList(mRankType, timeType);
    }

    /**
     * Only the my-rank and list slots for this time type are cleared, so both replies must arrive
     * again before showRefreshResult draws; the top-three slot keeps its previous value.
     */
    public void refreshRankList(Types.TTimeType timeType) {
        LogFacade.debug(TAG, "[refreshRankList], rank: %s, time: %s",mRankType.name(), timeType.name());
        loadTemps(timeType);
        rankListTemp = null;
        myRankTemp = null;
        storeTemps(timeType);
        rankModel.refreshRankList(mRankType, timeType);
    }

    @SuppressWarnings("unchecked")
    private void loadTemps(Types.TTimeType timeType) {
        // For a time type not yet stored, all three slots come back null.
        Object[] temps = pendingTemps.get(timeType);
        myRankTemp = temps == null ? null : (Types.SBoardUserInfo) temps[0];
        topThreeTemp = temps == null ? null : (List<Types.SBoardUserInfo>) temps[1];
        rankListTemp = temps == null ? null : (List<Types.SBoardUserInfo>) temps[2];
    }

    private void storeTemps(Types.TTimeType timeType) {
        // A new array replaces the stored one, so writes to the fields count only after this call.
        pendingTemps.put(timeType, new Object[]{myRankTemp, topThreeTemp, rankListTemp});
    }

    public void loadCache(Types.TTimeType timeType) {
        /***排行榜缓存加载逻辑***/
        if (timeType == Types.TTimeType.ETimeTypeWeek) {
            weeklyAnimator.showLoading();
        } else {
            totallyAnimator.showLoading();
        }
        rankModel.getRankListCache(mContext, mRankType, timeType);
    }

    @Override
    public void onLoadCache(List<Object> objList, Types.TTimeType timeType, Types.TBoardType type) {
        LogFacade.debug("RankBug", "[onLoadCache], rank: %s, timeType: %s, cache is empty: %b, cur: %s",
                type.name(), timeType.name(), FP.empty(objList), this.toString());
        if (type != mRankType) return;
        if (objList != null) {
            RankContentView contentView;
            LoadingAnimator contentAnimator;
            if (timeType == Types.TTimeType.ETimeTypeWeek) {
                contentView = weeklyContentView;
                contentAnimator = weeklyAnimator;
            } else {
                contentView = totallyContentView;
                contentAnimator = totallyAnimator;
            }
            // The cache list is read as index 0 my rank, 1 top three, 2 ranked list.
            int index = 0;
            Types.SBoardUserInfo myRank = (Types.SBoardUserInfo) objList.get(index++);
            List<Types.SBoardUserInfo> topThrees = (List<Types.SBoardUserInfo>) objList.get(index++);
            List<Types.SBoardUserInfo> ranks = (List<Types.SBoardUserInfo>) objList.get(index);
            // Cached rows are drawn only when all parts exist and the top three has exactly three
            // entries; either way a network refresh follows.
            if (myRank != null && topThrees != null && topThrees.size() == 3 && ranks != null) {
                RankResults rankResults = new RankResults();
                rankResults.rankType = mRankType;
                rankResults.timeType = timeType;
                rankResults.result = new ArrayList<Types.SBoardUserInfo>();
                rankResults.result.add(myRank);
                contentView.listView.dataClear();
                contentView.listView.dataAddTail(VLRankMyType.class, rankResults);
                contentView.listView.dataAddTail(VLRankTopType.class, RankResults.create(mRankType, timeType, topThrees));
                contentView.listView.datasAddTail(VLRankNormalType.class, RankResults.createList(mRankType, timeType, ranks));
                // Cached content is shown at once with the refresh indicator, and the refresh
                // below later replaces it.
                contentView.listView.dataCommit(0);
                contentAnimator.showContent();
                contentView.showRefreshing();
                refreshRankList(timeType);
            } else {
                refreshRankList(timeType);
            }
        } else {
            refreshRankList(timeType);
        }
    }

    @Override
    public void onQueryMyRankSuccessful(Types.TBoardType type, Types.TTimeType timeType, Types.SBoardUserInfo myRank) {
        if (mRankType != type)
            return;
        // Each callback follows the same steps: load this time type's slots, change them, store
        // them back.
        loadTemps(timeType);
        // A null rank leaves the slot as it was, so the page keeps waiting.
        if (myRank != null) {
            myRankTemp = myRank;
            /*****排行榜刷新成功*****/
            if (rankListTemp != null && topThreeTemp != null) {
                showRefreshResult(timeType);
            }
        }
        storeTemps(timeType);
    }

    @Override
    public void onQueryMyRankFailure(Types.TBoardType type, Types.TTimeType timeType) {
        if (type != mRankType || type == null || timeType == null) return;
        loadTemps(timeType);
        if (myRankTemp == null) {//第一次失败，重新拉我的排行数据
            // The uid -1 placeholder marks a first failure and is stored before the re-query, so a
            // second failure finds the slot filled and sets uid -2 without retrying. Trace:
            // refresh clears the slot, failure sets -1 and queries again, a second failure sets -2
            // and stops.
            myRankTemp = new Types.SBoardUserInfo();
            myRankTemp.uid = -1L;
            storeTemps(timeType);
            rankModel.queryMyRankInfo(type, timeType);
            // Reloading picks up whatever the re-query left in pendingTemps before this method
            // goes on.
            loadTemps(timeType);
        } else {
            myRankTemp = new Types.SBoardUserInfo();
            myRankTemp.uid = -2L;
        }
        // With a placeholder rank, showRefreshResult replaces only the my-rank row.
        if (rankListTemp != null && topThreeTemp != null) {
            showRefreshResult(timeType);
        }
        storeTemps(timeType);
    }

    @Override
    public void onRefreshRankListSuccessful(Types.TBoardType type, Types.TTimeType timeType, List<Types.SBoardUserInfo> topThree, List<Types.SBoardUserInfo> rankList) {
        if (mRankType != type)
            return;
        // Null lists are ignored entirely, including the content view's refresh-success call.
        if (topThree == null || rankList == null)
            return;
        loadTemps(timeType);
        this.rankListTemp = rankList;
        this.topThreeTemp = topThree;
        // Non-null here includes the -1 and -2 placeholders.
        if (myRankTemp != null) {
            showRefreshResult(timeType);
        }
        storeTemps(timeType);
        // This ends the pull-down refresh state on the matching page.
        if (timeType == Types.TTimeType.ETimeTypeAll) {
            totallyContentView.onRefreshSuccessful();
        } else {
            weeklyContentView.onRefreshSuccessful();
        }
    }

    @Override
    public void onRefreshRankListFailure(Types.TBoardType type, Types.TTimeType timeType) {
        if (type != mRankType || type == null || timeType == null) return;
        loadTemps(timeType);
        // The top-three slot is kept while the my-rank and list slots are emptied.
        myRankTemp = null;
        rankListTemp = null;
        storeTemps(timeType);
        if (timeType == Types.TTimeType.ETimeTypeWeek) {
            // The failure view offers the reload action set up in initContentView.
            weeklyAnimator.showFailure();
        } else {
            totallyAnimator.showFailure();
        }
        if (timeType == Types.TTimeType.ETimeTypeAll) {
            totallyContentView.onRefreshFailure();
        } else {
            weeklyContentView.onRefreshFailure();
        }
        Log.i("RankFragment", mRankType.toString() + " onRefreshRankListFailure: ");
    }


    @Override
    public void onLoadMoreRankListSuccessful(Types.TBoardType type, Types.TTimeType timeType, List<Types.SBoardUserInfo> rankList, boolean morePage) {
        if (type != mRankType) return;
        if (timeType == Types.TTimeType.ETimeTypeWeek) {
            // New rows are appended after the existing ones, and resetting the footer lets another
            // pull-up load more.
            weeklyContentView.listView.datasAddTail(VLRankNormalType.class, RankResults.createList(type, timeType, rankList));
            weeklyContentView.listView.dataCommit(3);
            weeklyContentView.listView.getListFooter().reset();
        } else {
            totallyContentView.listView.datasAddTail(VLRankNormalType.class, RankResults.createList(type, timeType, rankList));
            totallyContentView.listView.dataCommit(3);
            totallyContentView.listView.getListFooter().reset();
        }
        // When the server reports no further pages the user is told, though the footer was still
        // reset.
        if (!morePage) {
            ToastUtil.show(R.string.ww_common_load_end);
        }
    }

    @Override
    public void onLoadMoreRankListFailure(Types.TBoardType type, Types.TTimeType timeType) {
        if (type != mRankType) return;
        if (timeType == Types.TTimeType.ETimeTypeAll) {
            totallyContentView.listView.getListFooter().reset();
        } else {
            weeklyContentView.listView.getListFooter().reset();
        }
        /****Toast load failed**/
        ToastUtil.show(R.string.ww_main_load_failed);
    }

    @Override
    public void onTimeout(int mask) {
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo param) {
        // Both lists redraw after a delay whenever any user's base info arrives, whichever page is
        // showing.
        weeklyContentView.listView.notifyDataSetChangedDelay();
        totallyContentView.listView.notifyDataSetChangedDelay();
    }

    private void showRefreshResult(Types.TTimeType timeType) {
        // Nothing is drawn until my rank, top three and list are all present.
        if (myRankTemp == null || topThreeTemp == null || rankListTemp == null) {
            return;
        }
        RankContentView contentView;
        LoadingAnimator contentAnimator;
        if (timeType == Types.TTimeType.ETimeTypeWeek) {
            contentView = weeklyContentView;
            contentAnimator = weeklyAnimator;
        } else {
            contentView = totallyContentView;
            contentAnimator = totallyAnimator;
        }
        RankResults myRankResults = new RankResults();
        myRankResults.rankType = mRankType;
        myRankResults.timeType = timeType;
        myRankResults.result = new ArrayList<Types.SBoardUserInfo>();
        myRankResults.result.add(myRankTemp);
        /****排行榜展示表格资源更新逻辑****/
        if (myRankTemp.uid == -1L || myRankTemp.uid == -2L) {
            contentView.listView.updateDataItemOfIndex(VLRankMyType.class, 0, myRankResults);
        } else {
            // A real rank rebuilds the whole list: my row, the top three only when there are
            // exactly three, then the normal rows, committed from position 0.
            contentView.listView.dataClear();
            contentView.listView.dataAddTail(VLRankMyType.class, myRankResults);
            /***前三名数据完整时才加***/
            if (topThreeTemp != null && topThreeTemp.size() == 3) {
                contentView.listView.dataAddTail(VLRankTopType.class, RankResults.create(mRankType, timeType, topThreeTemp));
            }
            contentView.listView.datasAddTail(VLRankNormalType.class, RankResults.createList(mRankType, timeType, rankListTemp));
            contentView.listView.dataCommit(0);

            /***刷新成功后存入缓存**/
            rankModel.saveRankListCache(mContext, mRankType, timeType, rankListTemp, topThreeTemp, myRankTemp);
            // Clearing all three means the next cycle must collect every part again; the caller's
            // storeTemps then saves these nulls.
            myRankTemp = null;
            topThreeTemp = null;
            rankListTemp = null;
        }
        contentAnimator.showContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This unregisters the observer added in onCreate.
        NotificationCenter.INSTANCE.removeObserver(this);
        mContext = null;
    }


    /**
     * 排行榜里的两个子页面适配器
     */
    private class RankPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // There are two pages: weekly at 0 and all-time at 1.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The animator view itself serves as the page key returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LoadingAnimator contentAnimatorView;
            if (position == 0) {
                // The same animator object is added each time this page is created.
                container.addView(weeklyAnimator);
                contentAnimatorView = weeklyAnimator;
            } else {
                container.addView(totallyAnimator);
                contentAnimatorView = totallyAnimator;
            }
            return contentAnimatorView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This reads mContext, so it works only between onAttach and onDetach.
            return position == 0 ? mContext.getString(R.string.ww_rank_type_weekly) : mContext.getString(R.string.ww_rank_type_totally);
        }
    }
}
