/*
 * Hosts a three-tab pager of channel lists for one user id. onCreate reads the uid and the
 * starting tab from the intent extras and builds the tab list. It hands a copy of that list to
 * FavPagerAdapter, which maps each tab id to a fragment. The tab strip is bound to the pager and
 * reports selections to mPageListener, which records the position and sends one statistics event
 * per tab. The tab list must be filled before the adapter is built, because the adapter copies it
 * once in its constructor.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.garvato.core.CoreManager;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.statistic.StatisticClient;

import java.util.ArrayList;

/**
 * 我的频道Activity
 */
public class RecordActivity extends BaseActivity {

    /**
     * 我的频道
     */
    public static final int NAV_TAG_MYCHANNEL = 0;
    /**
     * 频道收藏
     */
    public static final int NAV_TAG_FAVORCHANNEL = 1;
    /**
     * 最近访问
     */
    public static final int NAV_TAG_LATESTACCESS = 2;
    /**
     * Intent extra keys read in onCreate: a long user id and an int tab index. Either one, if
     * missing, reads as 0.
     */
    public static final String ENTER_UID = "enter_uid";
    public static final String ENTER_NAVID = "enter_navid";

    /**
     * With three tabs, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are both
     * within two positions.
     */
    private static final int OFFSCREEN_LIMIT = 2;

    private SimpleTitleBar mTitleBar;
    private PagerSlidingTabStrip mPagerSliding;
    private SelectedViewPager mViewPager;
    private FavPagerAdapter mAdapter;

    /**
     * Position of the tab to show first, taken from the intent. mPageListener also overwrites it
     * with each newly selected position.
     */
    private int mNavId = 0;

    private long mUid;

    /**
     * Tab list in page order. Its order must match the adapter's copy, because onPageSelected
     * looks up ids here by pager position.
     */
    private ArrayList<MenuInfo> mMenuInfos = new ArrayList<MenuInfo>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorate);
        // Without extras, mUid and mNavId keep their defaults, so the first tab opens for uid 0.
        if (null != getIntent().getExtras()) {
            mUid = getIntent().getExtras().getLong(ENTER_UID);
            mNavId = getIntent().getExtras().getInt(ENTER_NAVID);
        }
        initTitleBar();

        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.favor_top_tabs);
        mViewPager = (SelectedViewPager) findViewById(R.id.favorViewPager);
        MenuInfo tab = new MenuInfo();
        tab.tabName = "我的频道";
        tab.id = NAV_TAG_MYCHANNEL;
        MenuInfo tab2 = new MenuInfo();
        tab2.tabName = "频道收藏";
        tab2.id = NAV_TAG_FAVORCHANNEL;
        MenuInfo tab3 = new MenuInfo();
        tab3.tabName = "最近访问";
        tab3.id = NAV_TAG_LATESTACCESS;

        // Insertion order fixes page order. Since each id here equals its index, position and id
        // agree.
        mMenuInfos.add(tab);
        mMenuInfos.add(tab2);
        mMenuInfos.add(tab3);

        mAdapter = new FavPagerAdapter(getSupportFragmentManager(), mMenuInfos, mUid);
        mViewPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mViewPager);
        mPagerSliding.setOnPageChangeListener(mPageListener);
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);

        // A start index past the last tab, such as 3, is ignored and the pager stays on its first
        // page. Smooth scrolling is off, so the chosen page appears without animation.
        if (mNavId < mMenuInfos.size()) {
            mViewPager.setCurrentItem(mNavId, false);
        }
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte("我的频道");
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Fragments are chosen by each MenuInfo id, not by position, so reordering the list reorders
     * the pages.
     */
    public static class FavPagerAdapter extends
            FixedFragmentStatePagerAdapter {

        /**
         * Private copy of the tab list taken in the constructor. Later edits to the caller's list
         * do not reach the pager.
         */
        private ArrayList<MenuInfo> mData = new ArrayList<MenuInfo>();
        private long uid;

        public FavPagerAdapter(FragmentManager fm, ArrayList<MenuInfo> data, long uid) {
            super(fm);
            this.uid = uid;
            if (null != data) {
                mData.addAll(data);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions and unknown ids both fall through to a new
            // LatestAccessFragment, so getItem never returns null.
            if (mData != null && mData.size() > position) {
                switch (mData.get(position).id) {
                    case NAV_TAG_MYCHANNEL:
                        return MyChannelFragment.newInstance(uid, "12005");
                    case NAV_TAG_FAVORCHANNEL:
                        return FavorChannelFragment.newInstance();
                    case NAV_TAG_LATESTACCESS:
                        return new LatestAccessFragment();
                    default:
                        break;
                }
            }

            return new LatestAccessFragment();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).tabName;
        }

        /**
         * Returns the adapter's own list, not a copy, so edits to it change what getCount and
         * getPageTitle report.
         */
        public ArrayList<MenuInfo> getData() {
            return mData;
        }
    }

    private PagerSlidingTabStrip.PageChangeListener mPageListener = new PagerSlidingTabStrip.PageChangeListener() {

        @Override
        public void onPageSelected(int type, int pos) {
            // Guards against positions past the tab list. Each known id sends one event under the
            // MyChannel category for the signed-in user, with a label naming the tab.
            if (mMenuInfos != null && pos < mMenuInfos.size()) {
                mNavId = pos;
                switch (mMenuInfos.get(pos).id) {
                    case NAV_TAG_MYCHANNEL:
                        CoreManager.getService(StatisticClient.class).event(LoginHelper.getCurrentUid(),
                                "MyChannel", "MyChannel");
                        break;
                    case NAV_TAG_FAVORCHANNEL:
                        CoreManager.getService(StatisticClient.class).event(LoginHelper.getCurrentUid(),
                                "MyChannel", "MyFavor");
                        break;
                    case NAV_TAG_LATESTACCESS:
                        CoreManager.getService(StatisticClient.class).event(LoginHelper.getCurrentUid(),
                                "MyChannel", "Recently");
                        break;
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

}
