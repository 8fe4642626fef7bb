/*
 * Shows the sub-entries of one nav target as pager tabs. onCreate reads the target, a sub item and
 * a starting tab index from the intent. It then sets up the tab strip and builds the pager, whose
 * adapter is filled from the target's nav list. Finally it waits for the first layout of the edit
 * area. Only after that layout does it size the strip's right-hand space and jump to the starting
 * tab. Selecting a page sends statistics built from the target's biz and the chosen entry's biz,
 * and the adapter creates a routed fragment for "shenqu" and "duanpai" entries and a
 * SubNavHomeFragment for all others.
 */
package com.yy.mobile.ui.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sub navigation entries of one LiveNavTarget as pager tabs. The entries come from
 * LIVING_NAV_INFO, and SUB_NAV_TAB_ID selects the starting tab.
 */
public class LivingSubNavActivity extends BaseActivity {
    private SubNavPagerAdapter mAdapter;
    public SelectedViewPager mViewPager;
    private PagerSlidingTabStrip mPagerSliding;
    public static final String LIVING_NAV_INFO = "living_nav_info";
    public static final String SUB_NAV_INFO = "sub_nav_info";
    public static final String SUB_NAV_TAB_ID = "sub_nav_tab_id";
    private LiveNavTarget mNavInfo;
    /**
     * Activity-side copy of the target's navs; measureEditWidth reads its size and getPageTitle
     * reads titles from it, so it must stay in the same order as the adapter's own list.
     */
    private List<SubLiveNavItem> mSubNavs = new ArrayList<>();
    private SubLiveNavItem mSubLiveItem;
    /**
     * Index of the page to open first, or -1 when the intent carries none, in which case the pager
     * keeps its default page.
     */
    private int tabId;
    private ImageView mImgBack;
    private RelativeLayout mEdit;

    /**
     * Number of pages kept alive on each side of the current one.
     */
    public static final int OFFSCREEN_LIMIT = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_sub_nav_layout);
        if (getIntent() != null) {
            mNavInfo = getIntent().getParcelableExtra(LIVING_NAV_INFO);
            mSubLiveItem = getIntent().getParcelableExtra(SUB_NAV_INFO);
            tabId = getIntent().getIntExtra(SUB_NAV_TAB_ID, -1);
        }
        // The strip is set up before initView because initView binds it to the pager;
        // measureEditWidth comes last because it needs mEdit and a filled mSubNavs.
        initPagerSlidingTab();
        initView();
        measureEditWidth();
    }

    /**
     * 初始化 PagerSlidingTabStrip
     */
    private void initPagerSlidingTab() {
        this.mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.sub_top_tab_navs);
        mPagerSliding.setTypeface(null, 0);
        this.mPagerSliding.setShouldExpand(true);
        this.mPagerSliding.setUseFadeEffect(true);
        this.mPagerSliding.setFadeEnabled(true);
        this.mPagerSliding.setZoomMax(0.15f);
    }

    private void initView() {
        mViewPager = (SelectedViewPager) findViewById(R.id.pager);
        mImgBack = (ImageView) findViewById(R.id.sub_nav_back);
        mEdit = (RelativeLayout) findViewById(R.id.edit);
        mAdapter = new SubNavPagerAdapter(getSupportFragmentManager());
        // The list is filled before the adapter is attached, so the pager and strip see the final
        // page count on first binding.
        setData();
        mViewPager.setAdapter(mAdapter);
        // The adapter is attached first so the strip is bound to a pager that already has its
        // pages.
        mPagerSliding.setViewPager(mViewPager);
        mPagerSliding.setOnPageChangeListener(mPageListener);
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Registers a layout listener that removes itself on its first call, so the padding and
     * starting tab are applied exactly once, after mEdit has a measured width.
     */
    public void measureEditWidth() {
        mEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before Jelly Bean only the older removeGlobalOnLayoutListener name exists;
                // removing first keeps later layouts from re-applying padding or resetting the
                // tab.
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    mEdit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                //如果二级导航页数量不超过2个，则将editWidth作为tab栏的右padding，
                // 否则交给tab栏自己处理editWidth
                if (mSubNavs.size() <= 2) {
                    mPagerSliding.setPadding(0, 0, mEdit.getMeasuredWidth(), 0);
                } else {
                    mPagerSliding.setEditWidth(mEdit.getMeasuredWidth());
                }
                // The starting tab is chosen here rather than in onCreate so it happens after the
                // strip's widths are settled.
                setCurrentTab();
            }
        });
    }

    /**
     * 数据初始化
     */
    private void setData() {
        // The list is replaced only when the target has navs; otherwise mSubNavs stays empty, the
        // adapter is never filled and the pager has zero pages.
        if (mNavInfo != null && !CollectionUtils.isListEmpty(mNavInfo.getNavs()) && mSubNavs != null) {
            mSubNavs.clear();
            mSubNavs.addAll(mNavInfo.getNavs());
        }
        if (mSubNavs.size() > 0) {
            mAdapter.setNavList(mSubNavs);
        }
    }

    private void setCurrentTab() {
        if (tabId == -1) {
            return;
        }
        // For tabId 0 the page is already current, so setCurrentItem alone would not change the
        // page, and the current page is refreshed directly instead.
        mViewPager.setCurrentItem(tabId);
        if (tabId == 0) {
            mViewPager.refreshCurrentPage();
        }
    }

    private PagerSlidingTabStrip.OnPageChangeListener mPageListener = new PagerSlidingTabStrip.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position, int preposition) {

            if (mNavInfo != null) {
                // Indexes the target's own nav list, which holds the same entries in the same
                // order as the adapter's copy.
                SubLiveNavItem nav = mNavInfo.getNavs().get(position);
                String biz = nav.biz;
                if (!CollectionUtils.isEmpty(biz)) {
                    // Event 50001 is skipped for the two biz values that open routed fragments.
                    if (!biz.equals("shenqu") && !biz.equals("duanpai")) {
                        CoreManager2.getCore(StatisticCore.class).sendStatistic(LoginUtil.getUid(), "50001", mNavInfo.biz + "_" + biz);
                    }
                    String ssid;
                    // Example: target biz "game" with entry biz "idx" gives ssid "game"; entry biz
                    // "hot" gives "game_hot", which is also the label sent with 50001.
                    if (biz.equals("idx")) {
                        ssid = mNavInfo.biz;
                    } else {
                        ssid = mNavInfo.biz + "_" + biz;
                    }
                    Property key4Biz = new Property();
                    key4Biz.putString("key1", ssid);
                    CoreManager2.getCore(StatisticCore.class).sendStatisticWithProperty(LoginUtil.getUid(), "50006", mNavInfo.biz, key4Biz);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    private class SubNavPagerAdapter extends FixedFragmentStatePagerAdapter {
        /**
         * Page last reported by setPrimaryItem, exposed through getPrimaryItem.
         */
        private PagerFragment mCurrentView;
        private List<SubLiveNavItem> mNavList = new ArrayList<>();

        public SubNavPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast requires every page fragment to be a PagerFragment; super is not called.
            mCurrentView = (PagerFragment) object;
        }

        public PagerFragment getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (!CollectionUtils.isListEmpty(mNavList)) {
                if (mPagerSliding != null) {
                    // Records the strip's current position, not the position being created, before
                    // each page is built.
                    CoreManager2.getCore(LiveNavCore.class).setSelectedPosition(mPagerSliding.getCurrentPosition());
                }
                if (mNavList.get(position).biz.equals("shenqu")) {
                    Class<?> clazz = null;
                    // The route path is resolved to its destination class by
                    // LogisticsCenter.completion, and the fragment is then created from that class
                    // name.
                    Postcard postcard = ARouter.getInstance().build(SubTabId.VIDEOMUSIC.getPath());
                    LogisticsCenter.completion(postcard);
                    clazz = postcard.getDestination();
                    fragment = Fragment.instantiate(getContext(), clazz.getName());
                } else if (mNavList.get(position).biz.equals("duanpai")) {
                    Class<?> clazz = null;
                    Postcard postcard = ARouter.getInstance().build(SubTabId.VIDEOSQUARE.getPath());
                    LogisticsCenter.completion(postcard);
                    clazz = postcard.getDestination();
                    fragment = Fragment.instantiate(getContext(), clazz.getName());
                } else {
                    // Passes the target's own entry at this position, relying on mNavList being
                    // copied from that same list.
                    fragment = SubNavHomeFragment.newInstance(mNavInfo, position, mNavInfo.getNavs().get(position));
                }
            } else {
                // Fallback blank page when the list is empty, where getCount is 0.
                fragment = new PagerFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mNavList.size();
        }

        public List<SubLiveNavItem> getData() {
            return mNavList;
        }

        /**
         * Replaces the contents in place and copies the caller's entries rather than keeping the
         * list; it does not notify the pager, which is safe in setData because the adapter is
         * attached afterwards.
         */
        public void setNavList(List<SubLiveNavItem> navList) {
            if (mNavList != null) {
                mNavList.clear();
                mNavList.addAll(navList);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's mSubNavs, not mNavList.
            CharSequence title = mSubNavs.get(position).name;
            return title;
        }

    }
}
