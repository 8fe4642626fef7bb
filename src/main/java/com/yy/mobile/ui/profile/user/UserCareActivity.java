/*
 * Shows a two-tab screen of the accounts a user follows. The uid, the starting tab and the anchor
 * flag come from the launching intent's extras, and a view pager with a styled sliding tab strip
 * pages between a followed-anchors list and a followed-friends list. onCreate must run initData
 * before initView, because the adapter copies the tab list when it is built. initPagerSlidingTab
 * styles the strip before initView binds it to the pager. The nested adapter builds each page's
 * fragment for the uid and tracks which fragments are currently instantiated.
 */
package com.yy.mobile.ui.profile.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.profile.subscribe.SubscribeFragment;
import com.yy.mobile.ui.profile.subscribe.SubscribeYFriendFragment;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.DensityUtil;
import com.garvato.core.live.gson.MenuInfo;

import java.util.ArrayList;

public class UserCareActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; ENTER_NAVID picks the page shown first, so a value of 1
     * opens the second tab.
     */
    public static final String ENTER_UID = "enter_uid";
    public static final String ENTER_NAVID = "enter_navid";
    public static final String IS_ANCHOR = "is_anchor";

    /**
     * The values equal the page positions the adapter serves: 0 for the first tab and 1 for the
     * second.
     */
    public static final int NAV_TAG_FIRST = 0;
    public static final int NAV_TAG_SECOND = 1;

    /**
     * Page index passed to setCurrentItem; it stays 0 when the intent has no extras.
     */
    private int mNavId = 0;

    private PagerAdapter mAdapter;
    /**
     * 除开当前页外，需要预先加载到内存里面的页面个数
     */
    private static final int OFFSCREEN_LIMIT = 2;
    public SelectedViewPager mViewPager;
    private PagerSlidingTabStrip mPagerSliding;

    private SimpleTitleBar titleBar;
    private ArrayList<MenuInfo> mMenuInfos = new ArrayList<>();
    private long mUid;
    private boolean isMyself = false;
    private boolean isAnchor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_care);
        Intent intent = getIntent();
        // Without extras, mUid stays 0, isMyself stays false and the first tab opens; a missing
        // key inside the extras also yields 0 or false from the Bundle getters.
        if (intent.getExtras() != null) {
            mUid = intent.getExtras().getLong(ENTER_UID);
            // Compares the requested uid with the logged-in uid; the result picks the title
            // wording and is passed to the adapter.
            isMyself = mUid == LoginUtil.getLoginUid();
            mNavId = getIntent().getExtras().getInt(ENTER_NAVID);
            isAnchor = getIntent().getExtras().getBoolean(IS_ANCHOR, false);
        }
        initData();
        initPagerSlidingTab();
        initView();
    }

    private void initView() {
        titleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        // The title reads as the viewer's own follows when isMyself is true, and as the other
        // user's follows otherwise.
        if (isMyself) {
            titleBar.setTitlte("我的关注");
        } else {
            titleBar.setTitlte("TA的关注");
        }
        titleBar.setBg(Color.WHITE);
        titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.title_bottom_line).setVisibility(View.GONE);
        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.user_care_fans_tabstrip);
        mPagerSliding.setTextSize(DensityUtil.dip2px(getContext(), 14f));

        mViewPager = (SelectedViewPager) findViewById(R.id.user_care_fans_pager);

        // The adapter copies mMenuInfos here, so tabs added to the list afterwards would not
        // appear; getCount is 2, one page per MenuInfo.
        mAdapter = new PagerAdapter(getSupportFragmentManager(), mMenuInfos, isMyself, isAnchor, mUid);
        mViewPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mViewPager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);

        // Jumps to the requested tab without animation; the strip is already attached, so its
        // indicator follows this selection.
        mViewPager.setCurrentItem(mNavId, false);
    }

    private void initPagerSlidingTab() {
        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.user_care_fans_tabstrip);

        mPagerSliding.setTypeface(null, 0);
        mPagerSliding.setShouldExpand(true);
        mPagerSliding.setBackgroundColor(Color.WHITE);

        mPagerSliding.setUseFadeEffect(true);
        mPagerSliding.setFadeEnabled(true);
        mPagerSliding.setZoomMax(0.15f);
    }

    /**
     * The order of the adds fixes the tab order: followed anchors at position 0 and followed
     * friends at position 1, matching getItem.
     */
    private void initData() {
        MenuInfo menuInfo1 = new MenuInfo();
        menuInfo1.tabName = "关注的主播";
        MenuInfo menuInfo2 = new MenuInfo();
        menuInfo2.tabName = "关注的Y友";
        mMenuInfos.add(menuInfo1);
        mMenuInfos.add(menuInfo2);
    }

    public static class PagerAdapter extends FixedPageFragmentAdapter {

        /**
         * Fragments the pager currently holds, keyed by position; instantiateItem adds entries and
         * destroyItem removes them.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<>();

        private ArrayList<MenuInfo> mData = new ArrayList<>();
        private boolean isAnchor;
        private boolean mIsMyself;
        private long uid;
        /**
         * Position of the most recent getItem call; because it is static, every adapter instance
         * shares it.
         */
        public static int mPositon = 0;

        public PagerAdapter(FragmentManager fm, ArrayList<MenuInfo> menuInfo, boolean isMyself, boolean isAnchor,
                long uid) {
            super(fm);
            this.isAnchor = isAnchor;
            mIsMyself = isMyself;
            this.uid = uid;
            if (menuInfo != null) {
                mData.addAll(menuInfo);
            }
        }

        @Override
        public PagerFragment getItem(int position) {
            mPositon = position;
            if (position == 0) {

                return SubscribeFragment.instance(uid, 1);

            } else if (position == 1) {
                return SubscribeYFriendFragment.instance(uid);
            } else {
                return SubscribeFragment.instance(uid, 1);
            }

        }

        @Override
        public int getCount() {
            return mData.size();
        }

        public ArrayList<MenuInfo> getData() {
            return this.mData;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Labels come from MenuInfo.tabName, so position must be below getCount.
            return mData.get(position).tabName;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for a position the pager has not instantiated or has already destroyed.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }
}
