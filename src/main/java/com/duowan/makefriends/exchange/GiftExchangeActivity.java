/*
 * Shows two pages, received and sent gift exchanges, each a pull-to-refresh list wrapped in a
 * LoadingAnimator that switches between loading, content, empty and failure views. The activity
 * registers with NotificationCenter and gets the model's results through the
 * ExchangeGiftInfoCallback methods, finding each page's animator and list by type through two
 * SparseArrays. On creation it resets the model and asks for both cached lists. Each cache appears
 * with a refresh indicator while the model syncs with the server, and the refreshed list then
 * replaces it. Pull-up appends the next database page and pull-down rereads from the start.
 */
package com.duowan.makefriends.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.tab.PagerSlidingTabStrip;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.rank.RankContentView;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class GiftExchangeActivity extends MakeFriendsActivity implements ExchangeGiftInfoCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private MFTitle title;
    private LoadingAnimator recvAnimator;
    private LoadingAnimator sendAnimator;
    private RankContentView recvContentView;
    private RankContentView sendContentView;
    private EmptyView recvEmptyView;
    private EmptyView sendEmptyView;
    private SparseArray<LoadingAnimator> giftAnimators = new SparseArray<>();
    private SparseArray<RankContentView> giftContentViews = new SparseArray<>();
    private ExchangeGiftMode mModel;

    private PagerSlidingTabStrip exchangeTab;
    private ViewPager exchangePager;

    /**
     * Anonymous users are sent to the login screen instead of this one.
     */
    public static void navigateFrom(Context context) {
        PreLoginModel plm = VLApplication.instance().getModel(PreLoginModel.class);
        if (plm.isAnonymous()) {
            LoginActivity.navigateForm(context);
        } else {
            Intent intent = new Intent(context, GiftExchangeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_gift_exchange);
        // Registered before the model requests below, so callbacks from those requests reach this
        // activity.
        NotificationCenter.INSTANCE.addObserver(GiftExchangeActivity.this);
        mModel = getModel(ExchangeGiftMode.class);
        title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_gift_exchange_list);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Views must exist before the adapter uses them and before any model callback looks them
        // up by type.
        initAnimator();
        exchangePager = (ViewPager)findViewById(R.id.vp_exchange);
        exchangeTab = (PagerSlidingTabStrip) findViewById(R.id.tab_exchange_type);
        exchangePager.setAdapter(new GiftExchangeAdapter());
        exchangeTab.setViewPager(exchangePager);

        // init clears the model's offsets and cache flags, so it must come before loadCacheFromDB,
        // which sets those flags.
        mModel.init();
        mModel.loadCacheFromDB(ExchangeGiftMode.TYPE_SEND);
        mModel.loadCacheFromDB(ExchangeGiftMode.TYPE_RECV);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(GiftExchangeActivity.this);
    }

    private void initAnimator() {
        // Pull-up reads the next database page, answered through onLoadMoreData; pull-down resets
        // to offset 0, answered through onRefreshData.
        recvContentView = new RankContentView(this, new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                mModel.loadDataFromDB(ExchangeGiftMode.TYPE_RECV);
            }
        }, new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                mModel.refreshDataFromDB(ExchangeGiftMode.TYPE_RECV);
            }
        });
        recvEmptyView = new EmptyView(this);
        recvEmptyView.changeEmptyTheme(9);
        recvAnimator = new LoadingAnimator(this);
        recvAnimator.setViewFactory(new CommonViewFactory(this) {

            // Retry from the failure view: a list that was mid-refresh rereads the database from
            // the start, otherwise the whole cache-then-sync cycle restarts.
            @Override
            protected void reload() {
                if (recvContentView.isRefreshing()) {
                    mModel.refreshDataFromDB(ExchangeGiftMode.TYPE_RECV);
                } else {
                    mModel.loadCacheFromDB(ExchangeGiftMode.TYPE_RECV);
                }
                recvAnimator.showLoading();
            }

            @Override
            protected View createContentView(Context context) {
                return recvContentView.container;
            }

            @Override
            protected View createEmptyView(Context context) {
                return recvEmptyView;
            }
        });

        // Each page stays in the loading state until its first callback.
        recvAnimator.showLoading();
        sendContentView = new RankContentView(this, new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                mModel.loadDataFromDB(ExchangeGiftMode.TYPE_SEND);
            }
        }, new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                mModel.refreshDataFromDB(ExchangeGiftMode.TYPE_SEND);
            }
        });
        sendEmptyView = new EmptyView(this);
        sendEmptyView.changeEmptyTheme(8);
        sendAnimator = new LoadingAnimator(this);
        // Same retry rules as the received page.
        sendAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                if (sendContentView.isRefreshing()) {
                    mModel.refreshDataFromDB(ExchangeGiftMode.TYPE_SEND);
                } else {
                    mModel.loadCacheFromDB(ExchangeGiftMode.TYPE_SEND);
                }
            }

            @Override
            protected View createContentView(Context context) {
                return sendContentView.container;
            }

            @Override
            protected View createEmptyView(Context context) {
                return sendEmptyView;
            }
        });

        sendAnimator.showLoading();

        // Keyed by the model's TYPE_SEND and TYPE_RECV so the callbacks can find a page's views
        // from the type they receive.
        giftAnimators.put(ExchangeGiftMode.TYPE_SEND, sendAnimator);
        giftAnimators.put(ExchangeGiftMode.TYPE_RECV, recvAnimator);
        giftContentViews.put(ExchangeGiftMode.TYPE_SEND, sendContentView);
        giftContentViews.put(ExchangeGiftMode.TYPE_RECV, recvContentView);
    }

    @Override
    public void onShowCache(int type, List<ExchangeGiftInfo> giftInfos) {
        LoadingAnimator animator = giftAnimators.get(type);
        RankContentView contentView = giftContentViews.get(type);
        List<ExchangeGiftInfo> list = ExchangeGiftInfo.inflateListData(giftInfos);
        if (list == null) {
            animator.showFailure();
        } else if (list.size() == 0) {
            animator.showEmpty();
        } else {
            animator.showContent();
            contentView.listView.dataClear();
            contentView.listView.datasAddTail(VLExchangeGiftType.class, list);
            contentView.listView.dataCommit(0);
            contentView.showRefreshing();
        }
    }

    @Override
    public void onRefreshData(int type, List<ExchangeGiftInfo> giftInfos) {
        LoadingAnimator animator = giftAnimators.get(type);
        RankContentView contentView = giftContentViews.get(type);
        List<ExchangeGiftInfo> list = ExchangeGiftInfo.inflateListData(giftInfos);
        if (list == null) {
            animator.showFailure();
        } else if (list.size() == 0) {
            animator.showEmpty();
        } else {
            animator.showContent();
            contentView.onRefreshSuccessful();
            contentView.listView.dataClear();
            contentView.listView.datasAddTail(VLExchangeGiftType.class, list);
            contentView.listView.dataCommit(0);
        }
    }

    @Override
    public void onLoadMoreData(int type, List<ExchangeGiftInfo> giftInfos) {
        RankContentView contentView = giftContentViews.get(type);
        List<ExchangeGiftInfo> list = ExchangeGiftInfo.inflateListData(giftInfos);
        if (!FP.empty(list)) {
            contentView.listView.datasAddTail(VLExchangeGiftType.class, list);
            contentView.listView.dataCommit(3);
        }
        contentView.listView.getListFooter().reset();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo arg0) {
        sendContentView.listView.notifyDataSetChangedDelay();
        recvContentView.listView.notifyDataSetChangedDelay();
    }

    /**
     * Serves the two LoadingAnimator views themselves as pages, so isViewFromObject compares by
     * identity; position 0 is the received list and position 1 the sent list.
     */
    private class GiftExchangeAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The first page shows received gifts
            if(position == 0) {
                container.addView(recvAnimator);
                return recvAnimator;
            } else {
                container.addView(sendAnimator);
                return sendAnimator;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0) {
                return getString(R.string.ww_gift_exchange_recv);
            } else {
                return getString(R.string.ww_gift_exchange_send);
            }
        }
    }
}
