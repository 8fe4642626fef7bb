/*
 * Hosts a tab strip over a ViewPager whose pages are built from a list of HomeTabInfo entries.
 * onCreateView parses the default tabs, wires the adapter and strip, fires a Small action,
 * restores the MORE red dot and selects the last tab. Between onCreate and onDestroy the fragment
 * is registered with CoreManager, so core events can prepend a tab or toggle the red dot.
 * mTabInfos is the shared state: the adapter holds its own copy, so each change to the list must
 * be followed by setData and a strip refresh.
 */
package com.yy.mobile.ui.interact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.duowan.mobile.utils.StringUtils;
import com.yy.android.small.Small;
import com.yy.mobile.ui.community.DiscoveryRedDotUtil;
import com.yy.mobile.ui.home.CustomTabId;
import com.yy.mobile.ui.home.HomeTabInfo;
import com.yy.mobile.ui.home.ITabAction;
import com.yy.mobile.ui.home.ITabId;
import com.yy.mobile.ui.home.TabDataGenerator;
import com.yy.mobile.ui.refreshutil.Refreshable;
import com.yy.mobile.ui.social.common.SocialListManager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrips;
import com.yy.mobile.ui.widget.pager.IPagerFragment;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.DimensionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.community.IDiscoveryRedDotClient;
import com.garvato.core.interact.IInteractCoreClient;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动
 */
public class InteractFragment extends PagerFragment implements ITabAction {
    /**
     * Action name sent through Small each time the view is created.
     */
    public static final String ACTION_INTERACTFRAGMENT_CREATE = "ACTION_INTERACTFRAGMENT_CREATE";
    private SelectedViewPager mInteractPager;
    private InteractSubPageAdapter mInteractAdapter;
    private View mRootView;
    private PagerSlidingTabStrips mInteractPagerTabs;
    /**
     * Default tabs in display order; since the last tab is selected on creation, MORE (index 1) is
     * the initial page.
     */
    ITabId[] mTabIds = new ITabId[]{
            ITabId.SubTabId.DISCOVERNEAR,
            ITabId.SubTabId.MORE
    };
    /**
     * Reassigned in onCreateView and prepended to by addTabToNear, so code that needs a tab's
     * position scans the list instead of caching an index.
     */
    List<HomeTabInfo> mTabInfos = new ArrayList<>();

    public InteractFragment() {
    }

    /**
     * An empty Bundle is attached so getArguments in onResume is non-null; callers can put
     * "tag_child_fragment" into it to preselect a tab.
     */
    public static InteractFragment newInstance() {
        InteractFragment fragment = new InteractFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @CoreEvent methods below receive events; it is undone in
        // onDestroy.
        CoreManager.register(this);
        SocialListManager.initListType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreManager.unregister(this);
    }

    @CoreEvent(clientClass = IInteractCoreClient.class)
    public void addTabToNear(int index, String title, String tabFragmentId, final IPagerFragment pagerFragment) {
        Logger.debug(this, "[addTabToNear] - nearby");
        //every add check reduce repeat add
        for (int i = 0; i < mTabInfos.size(); i++) {

            // Duplicates are detected by fragment class, so a second event for the same page class
            // is ignored even with a different title or id.
            if (mTabInfos.get(i).getTabId().getFragment() == pagerFragment.getClass()) {
                return;
            }
        }
        // Before onCreateView the adapter is null, so an event arriving then is dropped rather
        // than queued.
        if (!checkActivityValid() || mInteractAdapter == null) {
            return;
        }
        CustomTabId tabId = new CustomTabId();
        tabId.setId(tabFragmentId);
        tabId.setFragmentClass(pagerFragment.getClass());
        HomeTabInfo tabInfo = new HomeTabInfo();
        tabInfo.setTitle(title);
        tabInfo.setTabId(tabId);
        // Inserting at 0 shifts every existing tab one place: with [DISCOVERNEAR, MORE], MORE
        // moves from index 1 to 2, and the current pager item is not adjusted here.
        mTabInfos.add(0, tabInfo);
        // The adapter copies the list, so it must be re-sent after the insert, and the strip
        // re-bound and updated to draw the new title.
        mInteractAdapter.setData(mTabInfos);
        mInteractPagerTabs.setViewPager(mInteractPager);
        mInteractPagerTabs.updateTabs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Re-parsed on every view creation, so a tab added earlier by addTabToNear is gone until
        // the event arrives again.
        mTabInfos = TabDataGenerator.parseTabInfo(getContext(), mTabIds);
        Logger.debug(this, "[onCreateView] - nearby");
        mRootView = inflater.inflate(R.layout.fragment_interact, container, false);
        mInteractPagerTabs = (PagerSlidingTabStrips) mRootView.findViewById(R.id.tabs_interact);
        mInteractPagerTabs.setIndicatorHeight(DimensionUtils.dpToPx(getContext(), 3.0f));
        mInteractPagerTabs.setTabTitles(null, 0);
        mInteractPagerTabs.setTabBackground(R.drawable.nav_white_bg);
        mInteractPagerTabs.setUseFadeEffect(true);
        mInteractPagerTabs.setFadeEnabled(true);
        mInteractPagerTabs.setZoomMax(0.1f);
        mInteractPager = (SelectedViewPager) mRootView.findViewById(R.id.sp_interact);
        mInteractAdapter = new InteractSubPageAdapter(getChildFragmentManager());
        mInteractPager.setAdapter(mInteractAdapter);
        mInteractAdapter.setData(mTabInfos);
        mInteractPagerTabs.setViewPager(mInteractPager);

        mInteractPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Position i indexes mTabInfos, which lines up with the pages only while every
                // change to the list has been followed by setData.
                ITabId itabId = mTabInfos.get(i).getTabId();
                if (itabId instanceof ITabId.SubTabId) {
                    ITabId.SubTabId tabId = (ITabId.SubTabId) itabId;
                    switch (tabId) {
                        case DISCOVERNEAR:
                            // Each branch reports event 52901 with a sub-code identifying the
                            // selected kind of tab.
                            CoreManager.getCore(StatisticCore.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52901", "0001");
                            break;
                        case MORE:
                            // Opening MORE clears its dot and resets the stored count to 0, so the
                            // next onCreateView will not show the dot again.
                            mInteractPagerTabs.setTabRedDot(i, false);
                            DiscoveryRedDotUtil.getInstance().setRefAppCounts(0);
                            CoreManager.getCore(StatisticCore.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52901", "0003");
                            break;
                        default:
                            CoreManager.getCore(StatisticCore.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52901", "0002");
                            break;
                    }
                } else {
                    CoreManager.getCore(StatisticCore.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "52901", "0002");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        Intent intent = new Intent(ACTION_INTERACTFRAGMENT_CREATE);
        Small.startAction(intent, getActivity());
        int count = DiscoveryRedDotUtil.getInstance().getRefAppCounts();

        Logger.debug(this, "feng more reddot count=" + count);

        // The dot is requested when the stored count is above 0, e.g. count 3 turns it on and
        // count 0 turns it off.
        notifyShowRedDot(count > 0);

        mInteractPager.setCurrentItem(mTabInfos.size() - 1);
        return mRootView;
    }

    @CoreEvent(clientClass = IDiscoveryRedDotClient.class)
    public void notifyShowRedDot(boolean OnOff) {
        // If no MORE tab is found, index stays -1 and is passed to setTabRedDot as is.
        int index = -1;
        for (int i = 0; i < mTabInfos.size(); i++) {
            if (mTabInfos.get(i).getTabId() == ITabId.SubTabId.MORE) {
                index = i;
                break;
            }
        }
        if (!OnOff) {
            mInteractPagerTabs.setTabRedDot(index, false);
        } else {
            // The dot is shown only while MORE is not the current page, since selecting MORE
            // clears it.
            if (mInteractPager.getCurrentItem() != index) {
                mInteractPagerTabs.setTabRedDot(index, true);
            }
        }

    }

    @Override
    public void onTabChange() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The tag is matched against tab ids; a null, empty or unmatched tag leaves the
            // current page unchanged.
            String tag = arguments.getString("tag_child_fragment");
            findIndexbyTAG(tag);
        }
    }

    private void findIndexbyTAG(String name) {
        if (!StringUtils.isEmpty(name)) {
            for (int i = 0; i < this.mTabInfos.size(); i++) {
                if (name.equals(this.mTabInfos.get(i).getTabId().getId())) {
                    this.mInteractPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onTabDoubleClick() {
        if (mInteractAdapter != null) {
            // Double-tapping the tab refreshes the page returned by accz for the current item, and
            // only when that page implements Refreshable.
            IPagerFragment currentFragment = mInteractAdapter.accz(mInteractPager.getCurrentItem());
            if (currentFragment instanceof Refreshable) {
                ((Refreshable) currentFragment).refresh();
            }
        }
    }


    /**
     * Page adapter reading from its own copy of the tab list.
     */
    private class InteractSubPageAdapter extends FixedPageFragmentAdapter {


        private List<HomeTabInfo> navItems = new ArrayList<>();

        InteractSubPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<HomeTabInfo> navItems) {

            // Clearing and copying means later edits to the caller's list are not seen until
            // setData is called again.
            this.navItems.clear();
            this.navItems.addAll(navItems);
            notifyDataSetChanged();
        }

        @Override
        public IPagerFragment acdc(int position) {

            HomeTabInfo item = navItems.get(position);
            // Builds the page by fragment class name with the tab id's bundle as arguments; a null
            // entry yields a plain PagerFragment.
            return item != null ? ((IPagerFragment) Fragment.instantiate(InteractFragment.this.getContext(), item.getFragmentName(), item.getTabId().getBundle())) : new PagerFragment();
        }

        @Override
        public int getCount() {
            return navItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return navItems.get(position).getTitle();
        }
    }
}
