/*
 * Hosts a page of sub-tabs made of a tab strip over a pager that owns one child fragment per tab.
 * The tabs come from a static list of tab ids, which initTabData resets on each onCreate.
 * onCreateView builds the views and calls realInitViewPagerData, which turns the ids into TabInfo
 * entries. It rebinds the adapter only when the set of tabs changed or the adapter is empty.
 * onResume can jump to a tab named by the "tag_child_fragment" argument, then runs
 * onCheckShowLoginDialog, which shows or hides a login dialog while the VIDEOATTENTION tab is
 * current. A kick-off event stops that check for good, and the flag survives instance-state saves.
 */
package com.yy.mobile.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.makefriends.R;
import com.yy.mobile.bizmodel.login.LoginManager;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.dialog.LoginDialog;
import com.yy.mobile.ui.home.SubTabId;
import com.yy.mobile.ui.home.HomePageCallback;
import com.yy.mobile.ui.home.TabId;
import com.yy.mobile.ui.home.TabInfo;
import com.yy.mobile.ui.refreshutil.Refreshable;
import com.yy.mobile.ui.utils.DisplayUtils;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.widget.SelectedViewPagerEx;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreEventRegistry;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/Look/Home")
public class LookFragment extends BaseLinkFragment implements HomePageCallback {

    private SelectedViewPagerEx mLookPager;
    private PagerSlidingTabStrip mLookPagerTabs;
    private View mRootView;
    private LookSubPageAdapter mLookSubPageAdapter;
    private List<TabInfo> mTabInfo;
    private int mDefaultTabIndex;
    /**
     * Tab selected on each rebind. Its position in DEFAULT_TAB_IDS becomes mDefaultTabIndex: 1 for
     * SMALLVIDEO in the initial list.
     */
    private SubTabId mDefaultTabId = SubTabId.SMALLVIDEO;

    /**
     * Set by onKickOff, then saved and restored with the instance state. Once true,
     * onCheckShowLoginDialog returns at once, and no method of this class sets it back to false.
     */
    private boolean isKickOff = false;

    /**
     * Static, so every instance shares it. initTabData replaces it on each onCreate, and
     * realInitViewPagerData may add or remove VIDEO_SAME_CITY in place.
     */
    private static List<SubTabId> DEFAULT_TAB_IDS;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, since realInitViewPagerData reads DEFAULT_TAB_IDS and
        // mDefaultTabIndex.
        initTabData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ww_fragment_look, container, false);
        mLookPagerTabs = (PagerSlidingTabStrip) mRootView.findViewById(R.id.tabs_look);
        // 18 sp converted to pixels for the current display density.
        mLookPagerTabs.setTextSize(DisplayUtils.sp2px(this.getContext(), 18));
        mLookPagerTabs.setShouldExpand(false);
        mLookPagerTabs.setCustomTabView(null, 0);
        mLookPagerTabs.setTabBackground(com.ixnofen.R.drawable.nav_white_bg);
        mLookPagerTabs.setUseFadeEffect(true);
        mLookPagerTabs.setUnderlineColorResource(R.color.ww_transparent);
        mLookPagerTabs.setFadeEnabled(true);
        mLookPager = (SelectedViewPagerEx) mRootView.findViewById(R.id.sp_look);
        mLookPager.setCanScroll(false);
        mLookSubPageAdapter = new LookSubPageAdapter(getChildFragmentManager());
        mLookPager.setAdapter(mLookSubPageAdapter);
        // With the default three tabs, a limit of three keeps every tab's fragment alive once
        // created.
        mLookPager.setOffscreenPageLimit(3);

        mLookPagerTabs.setOnPageChangeListener(new PagerSlidingTabStrip.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int page, int position) {
                // The bound check keeps get() in range if a callback arrives before mTabInfo is
                // set or for a position past its end.
                if (mTabInfo != null && position < mTabInfo.size()) {
                    TabInfo tabInfo = mTabInfo.get(position);
                    SubTabId tabId = (SubTabId) tabInfo.getTabId();
                    // Only the VIDEOATTENTION tab reports a statistics event; selecting any other
                    // tab does nothing here.
                    switch (tabId) {
                        case VIDEOATTENTION:
                            CoreManager.getCore(StatisticCore.class).reportEvent(LoginManager.getCurrentUid(), "53001", "0018");
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // false removes VIDEO_SAME_CITY if it is present, so the first bind uses the three default
        // tabs.
        realInitViewPagerData(false);

        return mRootView;
    }

    private void initTabData() {
        DEFAULT_TAB_IDS = new ArrayList<>(Arrays.asList(SubTabId.VIDEOATTENTION, SubTabId.SMALLVIDEO, SubTabId.LIVE));
        // Gives 1 with the initial list, or -1 if mDefaultTabId were missing from it.
        mDefaultTabIndex = DEFAULT_TAB_IDS.indexOf(mDefaultTabId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saved so a kicked-off user still gets no login dialog after the fragment is
            // recreated.
            outState.putBoolean("isKickOff", isKickOff);
        }
        LogUtil.debug(this, "onSaveInstanceState isKickOff=" + isKickOff);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before onResume, so the dialog check there already sees the saved value.
            isKickOff = savedInstanceState.getBoolean("isKickOff", false);
        }
        LogUtil.debug(this, "onViewStateRestored isKickOff=" + isKickOff);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tag = arguments.getString("tag_child_fragment");
            if (tag != null) {
                // findIndexbyTAG gives -1 when no tab has this tag.
                int index = findIndexbyTAG(tag);
                mLookPager.setCurrentItem(index);
                // Removing the argument makes the jump happen on one resume only.
                arguments.remove("tag_child_fragment");
            }
        }
        onCheckShowLoginDialog();
    }

    /**
     * Linear search comparing each tab id's tag; the first match wins. An empty tag, or no match,
     * returns -1.
     */
    private int findIndexbyTAG(String tag) {
        if (!StringUtils2.isEmpty(tag)) {
            for (int i = 0; i < mTabInfo.size(); i++) {
                if (tag.equals(mTabInfo.get(i).getTabId().getTag())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @CoreEvent(client = IAuthClient.class)
    public void onKickOff(byte[] data, int expires) {
        // Only records the kick-off; its effect is the early return in onCheckShowLoginDialog.
        isKickOff = true;
    }

    public void onCheckShowLoginDialog() {
        // Skips the check when the views or tab data are not ready, the fragment is not visible,
        // or the user was kicked off.
        if (mLookPager == null || mTabInfo == null || !isVisible() || isKickOff) {
            return;
        }
        try {
            int currentIndex = mLookPager.getCurrentItem();

            // The size check keeps get() in range for the pager's current item.
            if (mTabInfo.size() > currentIndex) {
                TabInfo tabInfo = mTabInfo.get(currentIndex);
                // Matches the VIDEOATTENTION tab by tag and acts only when the network is
                // available.
                if (tabInfo != null && SubTabId.VIDEOATTENTION.getTag().equals(tabInfo.getTabId().getTag()) && isNetworkAvailable()) {
                    LogUtil.info(this, "kato onCheckShowLoginDialog isLogined=" + isLogined());
                    // Shows the dialog when logged out and it is not yet showing. When logged in
                    // while it is still showing, it hides it. The other two combinations leave the
                    // dialog as it is.
                    if (!isLogined() && !isLoginDialogShow()) {
                        showLoginDialog();
                    } else if (isLogined() && isLoginDialogShow()) {
                        hideLoginDialog();
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.error(this, e);
        }
    }


    public void showLoginDialog() {
        if (checkActivityValid()) {
            // Passes an empty string as the dialog text.
            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(getActivity(), "");
        }
    }

    public void hideLoginDialog() {
        CoreEventRegistry.getCore(LoginDialog.class).getDialogManager().hideDialog();
    }

    public boolean isLoginDialogShow() {
        // Short-circuits to false when the activity is not valid, without reaching the dialog
        // manager.
        return checkActivityValid() && CoreEventRegistry.getCore(LoginDialog.class).getDialogManager().isDialogShowing();
    }

    @Override
    public void refreshCurrentPage() {
        if (mLookSubPageAdapter != null) {
            // The adapter's last primary item, which is null until the pager has set one.
            Fragment fragment = mLookSubPageAdapter.getPrimaryItem();
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }

    @Override
    public void onTabReselected() {
    }

    /**
     * With hasSameCity true, VIDEO_SAME_CITY goes right after VIDEOSQUARE. VIDEOSQUARE is not in
     * the initial list, so indexOf gives -1 and the insert lands at 0: [VIDEOATTENTION,
     * SMALLVIDEO, LIVE] becomes [VIDEO_SAME_CITY, VIDEOATTENTION, SMALLVIDEO, LIVE]. Because the
     * list is static, the change is seen by every instance.
     */
    private synchronized void realInitViewPagerData(boolean hasSameCity) {
        if (mLookPagerTabs == null) {
            return;
        }
        if (hasSameCity) {
            if (!DEFAULT_TAB_IDS.contains(SubTabId.VIDEO_SAME_CITY)) {
                int sqaureIndex = DEFAULT_TAB_IDS.indexOf(SubTabId.VIDEOSQUARE);
                DEFAULT_TAB_IDS.add(sqaureIndex + 1, SubTabId.VIDEO_SAME_CITY);
            }
        } else {
            if (DEFAULT_TAB_IDS.contains(SubTabId.VIDEO_SAME_CITY)) {
                DEFAULT_TAB_IDS.remove(SubTabId.VIDEO_SAME_CITY);
            }
        }

        TabId[] tabIds = DEFAULT_TAB_IDS.toArray(new TabId[DEFAULT_TAB_IDS.size()]);
        List<TabInfo> tabInfos = parseTabInfo(getContext(), tabIds);

        boolean isSame = true;
        // parseTabInfo always returns a list, so in practice only a null mTabInfo on the first
        // call forces a bind here.
        if (null == mTabInfo || null == tabInfos) isSame = false;
        else {
            isSame = compareList(mTabInfo, tabInfos);
        }

        // An empty adapter forces a bind even when the tab set is unchanged.
        if (!isSame || mLookSubPageAdapter.getCount() == 0) {
            mTabInfo = tabInfos;
            mLookSubPageAdapter.setData(mTabInfo);
            mLookSubPageAdapter.notifyDataSetChanged();
            // Each rebind moves the pager back to mDefaultTabIndex, an index into DEFAULT_TAB_IDS.
            // It matches the pager position only when parseTabInfo dropped no earlier id.
            mLookPager.setCurrentItem(mDefaultTabIndex);
            mLookPagerTabs.setViewPager(mLookPager);
            mLookPagerTabs.notifyDataSetChanged();

            hideStatus();
        }
    }

    /**
     * Same size, and every old tab id found somewhere in the new list, counts as equal; order is
     * ignored. For example, old [A, B] against new [B, A] gives true. Old [A, A] against new [A,
     * B] also gives true, since duplicates are not counted. Two empty lists give true.
     */
    private boolean compareList(List<TabInfo> oldList, List<TabInfo> selfList) {
        boolean isSame = true;
        if (oldList == null || selfList == null) {
            return false;
        }

        if (oldList.size() != selfList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            if (!isSame) break;
            for (int j = 0; j < selfList.size(); j++) {
                // Compares tab ids by reference.
                if (oldList.get(i).getTabId() == (selfList.get(j).getTabId())) {
                    isSame = true;
                    break;
                }
                isSame = false;
            }
        }
        return isSame;
    }

    /**
     * Ids whose fragment name is null are left out, so the result can be shorter than tabIds. The
     * title is still resolved for them first.
     */
    private List<TabInfo> parseTabInfo(Context context, TabId[] tabIds) {
        List<TabInfo> data = new ArrayList<>();
        for (int i = 0; i < tabIds.length; i++) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.setTitle(context.getString(tabIds[i].getTitleResId()));
            tabInfo.setTabId(tabIds[i]);
            if (tabIds[i].getFragmentName() != null) {
                data.add(tabInfo);
            }
        }

        return data;
    }

    private class LookSubPageAdapter extends FixedFragmentStatePagerAdapter {

        /**
         * The adapter's own copy; setData clears it and copies in the given entries.
         */
        private List<TabInfo> navItems = new ArrayList<>();

        LookSubPageAdapter(FragmentManager fm) {
            super(fm);
            notifyDataSetChanged();
        }

        private Fragment mCurrentView;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Remembers the shown fragment for refreshCurrentPage.
            mCurrentView = (Fragment) object;
        }

        public Fragment getPrimaryItem() {
            return mCurrentView;
        }

        public void setData(List<TabInfo> list) {
            navItems.clear();
            if (list != null) {
                navItems.addAll(list);
            }
        }

        @Override
        public BaseLinkFragment getItem(int position) {
            TabInfo info = navItems.get(position);
            // Creates the page by class name with the tab's bundle. The named class must extend
            // BaseLinkFragment or the cast throws.
            return info != null ? (BaseLinkFragment) Fragment.instantiate(LookFragment.this.getContext(), info.getFragmentName(), info.getBundle()) : new BaseLinkFragment();
        }

        @Override
        public int getCount() {
            return navItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return navItems.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page after setData.
            return POSITION_NONE;
        }
    }
}
