/*
 * Hosts two moment-list tabs in a view pager with a sliding tab strip, plus a title-bar button
 * that opens the publish screen. onCreate reads the two user ids from the launch extras, builds
 * the tab descriptions, wires the pager and tab strip, and finally adds the right-hand title view.
 * The tab descriptions must exist before the adapter is built, because the adapter copies them
 * once. The second tab carries a red-dot flag taken from MomentCore; selecting that tab clears the
 * flag in the core and refreshes the tab strip.
 */
package com.yy.mobile.ui.moment.momentList;

import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.moment.MomentCore;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;

public class MomentNewListActivity extends BaseActivity {

    /**
     * With only two tabs, keeping one page on each side of the current page keeps both fragments
     * alive while switching.
     */
    public static final int OFFSCREEN_LIMIT = 1;
    private MomentPagerAdapter mAdapter;
    private SelectedViewPager mPager;
    private PagerSlidingTabStrip mPagerSliding;
    private static final String MY_MOMENT_TAB = "我的动态";
    private static final String FOLLOW_MOMENT_TAB = "关注动态";
    private ArrayList<MomentMenuInfo> mMenuInfos = new ArrayList<MomentNewListActivity.MomentMenuInfo>();
    private long mMyUid;
    private long mReqUid;
    /**
     * Index of the selected tab. It starts on the first tab and is updated by the page listener.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_momentnewlist);
        initIntent();
        initMenuInfos();
        initView();
        initRightView();
    }

    private void initIntent() {
        if (getIntent() != null) {
            Bundle data = getIntent().getExtras();
            // Both ids default to -1 when the extra is absent. The adapter reads them each time it
            // creates a fragment.
            mMyUid = data.getLong("userId", -1);
            mReqUid = data.getLong("reqUid", -1);
        }
    }

    private void initRightView() {
        View rightView = getLayoutInflater().inflate(R.layout.fragment_moment_right, null);
        ((SimpleTitleBar) findViewById(R.id.title_bar)).setRightView(rightView);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when checkNetToast returns false. A logged-out user is sent to
                // login instead of the publish screen, and the statistic event is sent only on the
                // logged-in path.
                if (checkNetToast()) {
                    if (!LoginUtil.isLogined()) {
                        NavigationUtils.toLogin(getContext(), false, false);
                        return;
                    } else {
                        CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50502", "0001");
                        NavigationUtils.toPublishMomentActivity(getContext());
                    }
                }
            }
        });
    }

    private void initView() {
        ((SimpleTitleBar) findViewById(R.id.title_bar)).setTitle("动态", getResources().getColor(R.color.social_color_1));
        ((SimpleTitleBar) findViewById(R.id.title_bar)).setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
        /*
	     * 添加Tab
	     */
        mPager = (SelectedViewPager) findViewById(R.id.viewPager);
        mPagerSliding = (PagerSlidingTabStrip) findViewById(R.id.moment_top_tabs);
        // Only the text colour of each tab's message_tip view follows selection. The red dot comes
        // from the adapter's custom tab view instead.
        mPagerSliding.setTabDecorator(new PagerSlidingTabStrip.TabDecorator() {
            @Override
            public void decorateTab(int position, boolean selected, View holder) {
                TextView tvTab = (TextView) holder.findViewById(R.id.message_tip);
                if (selected) {
                    tvTab.setTextColor(getResources().getColor(R.color.color_tab_selected));
                } else {
                    tvTab.setTextColor(getResources().getColor(R.color.color_tab_unselected));
                }
            }
        });
        // The adapter receives the list already filled by initMenuInfos. If initView ran first, it
        // would copy an empty list and report a page count of 0.
        mAdapter = new MomentPagerAdapter(getSupportFragmentManager(), mMenuInfos);
        mPager.setAdapter(mAdapter);
        mPagerSliding.setViewPager(mPager);
        mPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
        mPager.setCurrentItem(index, false);
        mPagerSliding.setOnPageChangeListener(mPageListener);
    }

    private void initMenuInfos() {

        // The tabs are filled only while the list is still empty, so a second call does not
        // duplicate them. Only the second tab can start with a red dot, and that flag is read from
        // MomentCore.
        if (mMenuInfos != null && mMenuInfos.size() <= 0) {
            MomentMenuInfo tab1 = new MomentMenuInfo();
            tab1.tabName = MY_MOMENT_TAB;
            tab1.isRedDot = false;
            MomentMenuInfo tab2 = new MomentMenuInfo();
            tab2.tabName = FOLLOW_MOMENT_TAB;
            tab2.isRedDot = CoreManager.getCore(MomentCore.class).getMomentInfo();
            mMenuInfos.add(tab1);
            mMenuInfos.add(tab2);
        }
    }

    private void queryMomentRedDotState() {
        long lastTime = CoreManager.getCore(MomentCore.class).getLastUpdateTimeStamp();
        if (CoreManager.getCore(MomentCore.class) != null)
            CoreManager.getCore(MomentCore.class).QueryMomentNotify(lastTime);
    }

    class MomentMenuInfo extends MenuInfo {
        public boolean isRedDot;
    }

    /**
     * Serves pages and custom tab views from its own copy of the tab list. The copy holds the same
     * MomentMenuInfo objects as mMenuInfos, so a flag changed through one list is seen through the
     * other.
     */
    public class MomentPagerAdapter extends FixedFragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        private ArrayList<MomentMenuInfo> mData = new ArrayList<MomentNewListActivity.MomentMenuInfo>();

        public MomentPagerAdapter(FragmentManager fm, ArrayList<MomentMenuInfo> data) {
            super(fm);
            if (data != null) {
                mData.addAll(data);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 and any index past 1 build the same four-argument fragment with both ids.
            // Position 1 uses the three-argument form with mMyUid only.
            if (position == 0) // type 1 我的动态
            {
                return MomentListFragment.newInstance(mMyUid, mReqUid, 1, true);
            } else if (position == 1) // type 2 关注动态
            {
                return MomentListFragment.newInstance(mMyUid, 0, true);
            } else {
                return MomentListFragment.newInstance(mMyUid, mReqUid, 1, true);
            }
        }

        @Override
        public int getCount() {
            return mData != null && mData.size() > 0 ? mData.size() : 0;
        }

        public ArrayList<MomentMenuInfo> getData() {
            return mData;
        }

        /**
         * A null or empty list keeps the current tabs, but the pager and the tab strip are still
         * both told to refresh.
         */
        public void setData(ArrayList<MomentMenuInfo> data) {
            if (data != null && data.size() > 0) {
                mData.clear();
                mData.addAll(data);
            }
            notifyDataSetChanged();
            mPagerSliding.notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData != null && mData.size() > 0 ? mData.get(position).tabName : "";
        }

        @Override
        public View getCustomTabView(int position) {
            // When tabs exist, each call returns a fresh view from addTextRedDotTab holding the
            // tab name and flag. With no tabs it returns null.
            return mData != null && mData.size() > 0 ? addTextRedDotTab(mData.get(position).tabName,
                    mData.get(position).isRedDot) : null;
        }
    }

    private PagerSlidingTabStrip.OnPageChangeListener mPageListener = new PagerSlidingTabStrip.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position, int selPos) {
            // The selPos argument, not position, is stored as the current tab index, and each of
            // the two tabs sends its own statistic event.
            index = selPos;
            if (selPos == 0) { // 我的动态
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50502", "0002");
            } else if (selPos == 1) { // 关注动态
                CoreManager2.getCore(StatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "50502", "0003");
                // Opening the second tab clears the stored flag in MomentCore and hides its dot at
                // once. A later instance of this screen therefore reads false in initMenuInfos and
                // starts without the dot.
                CoreManager.getCore(MomentCore.class).setMomentInfo(false);
                updateRedDotView(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void updateRedDotView(boolean hasNews) {
        Logger.info(this, "updateRedDotView--mAdapter = " + mAdapter + "mPagerSliding = " + mPagerSliding);
        if (!CollectionUtils.isEmpty(mMenuInfos)) {
            Logger.info(this, "updateRedDotView-- mMenuInfos.size() = " + mMenuInfos.size());
        }

        // The flag lives on the second entry, so at least two tabs are required. The adapter and
        // tab strip must also exist already; otherwise nothing changes.
        if (mAdapter != null && !CollectionUtils.isEmpty(mMenuInfos) && mMenuInfos.size() >= 2 && mPagerSliding != null) {
            mMenuInfos.get(1).isRedDot = hasNews;
            mPagerSliding.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Inflates a new tab view on every call. When the dot is off it is GONE rather than INVISIBLE,
     * so it takes up no space in the tab.
     */
    private View addTextRedDotTab(String tabName, boolean hasRedDot) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View holder = inflater.inflate(com.yy.mobile.framework.R.layout.layout_first_top_tab, null, false);
        TextView tvTab = (TextView) holder.findViewById(com.yy.mobile.framework.R.id.message_tip);
        tvTab.setText(tabName);
        ImageView ivRedDot = (ImageView) holder.findViewById(com.yy.mobile.framework.R.id.redDot);
        if (hasRedDot) {
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] raw, int reason) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
