/*
 * Shows a small-video screen made of a sliding tab strip over a pager. The pages come from the
 * follow and square tab ids, keeping only those that the Shenqu tab manager maps to a fragment
 * class. A publish button checks the network, then login, then the channel state before it opens
 * the recording screen. Its visibility is recomputed when the view is created and again on config
 * updates, logout, kick-off and login. Login state also drives a login dialog while the follow tab
 * is current. The inner adapter remembers the primary page so that a tab double-click can refresh
 * it.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.home.CustomTabId;
import com.yy.mobile.ui.home.HomeTabInfo;
import com.yy.mobile.ui.home.ITabAction;
import com.yy.mobile.ui.home.ITabId;
import com.yy.mobile.ui.home.TabDataGenerator;
import com.yy.mobile.ui.refreshutil.Refreshable;
import com.yy.mobile.ui.utils.DimensionUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.PagerSlidingTabStrips;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.ShortVideoReporter;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.config.TinyVideoConfigEvent;
import com.garvato.core.foundation.TinyVideoConfigClient;
import com.garvato.core.foundation.TinyVideoConfigCore;
import com.garvato.core.shenqu.ShenquTabManager;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoFragment extends PagerFragment implements ITabAction {
    /**
     * Page selected when the view is created; when both tabs survive filtering, index 1 is the
     * square tab.
     */
    private static final int DEFUALT_IDX = 1;
    /**
     * Sentinel meaning the arguments carry no child page index.
     */
    private static final int NO_IDX = -1;
    private SelectedViewPager mSmallVideoPager;
    private PagerSlidingTabStrips mSmallVideoPagerTabs;
    private SmallVideoSubPageAdapter mSmallVideoSubPageAdapter;
    private List<HomeTabInfo> mTabInfo;
    private View mRootView;
    private SimpleTitleBar titleBar;

    private ImageView ivSmallVideoPublish;

    /**
     * Array order sets tab order: follow first, square second. onTabDoubleClick relies on
     * positions 0 and 1 meaning these tabs, though an id without a fragment class is dropped and
     * the positions shift.
     */
    private ITabId mTabIds[] = new ITabId[]{
            ITabId.SubTabId.VIDEOATTENTION,
            ITabId.SubTabId.VIDEOSQUARE,
    };

    public SmallVideoFragment() {
    }

    /**
     * Attaches an empty Bundle so getArguments is non-null; the hosting activity may replace it
     * with its intent extras.
     */
    public static SmallVideoFragment newInstance() {
        SmallVideoFragment smallVideoFragment = new SmallVideoFragment();
        Bundle args = new Bundle();
        smallVideoFragment.setArguments(args);
        return smallVideoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tab list is built first because the adapter data, the page listener and
        // onCheckShowLoginDialog all index into it.
        mTabInfo = TabDataGenerator.parseTabInfo(getContext(), getTabIds());
        mRootView = inflater.inflate(R.layout.fragment_small_video, container, false);
        mSmallVideoPagerTabs = (PagerSlidingTabStrips) mRootView.findViewById(R.id.tabs_smallvideo);
        mSmallVideoPagerTabs.setTypeface(null, 0);
        mSmallVideoPagerTabs.setTabBackground(R.drawable.nav_white_bg);
        mSmallVideoPagerTabs.setUseFadeEffect(true);
        mSmallVideoPagerTabs.setFadeEnabled(true);
        mSmallVideoPagerTabs.setZoomMax(0.1f);
        mSmallVideoPagerTabs.setShouldExpand(true);
        mSmallVideoPagerTabs.setTextSize(DimensionUtils.spToPx(getContext(), 14.0f));
        mSmallVideoPager = (SelectedViewPager) mRootView.findViewById(R.id.sp_smallvideo);

        // 为Viewpager填充内容
        mSmallVideoSubPageAdapter = new SmallVideoSubPageAdapter(getChildFragmentManager());
        mSmallVideoPager.setAdapter(mSmallVideoSubPageAdapter);
        mSmallVideoSubPageAdapter.setData(mTabInfo);
        // The strip is bound only after the adapter holds the tab list, so it attaches to a pager
        // that already has its pages.
        mSmallVideoPagerTabs.setViewPager(mSmallVideoPager);
        mSmallVideoPager.setCurrentItem(DEFUALT_IDX);
        mSmallVideoPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Maps the selected page back to its tab id. The follow tab prompts for login only
                // when logged out and online. Each tab reports its own click event.
                String id = mTabInfo.get(i).getTabId().getId();
                if (id.equals(ITabId.SubTabId.VIDEOATTENTION.getId())) {
                    if (!isLogined() && isNetworkAvailable()) {
                        showLoginDialog();
                    }
                    ShortVideoReporter.getInstance().smallVideoTabClickFollow();
                } else if (id.equals(ITabId.SubTabId.VIDEOSQUARE.getId())) {
                    ShortVideoReporter.getInstance().smallVideoTabClickSquare();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        ivSmallVideoPublish = (ImageView) mRootView.findViewById(R.id.iv_smallvideo_publish);
        ivSmallVideoPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: with no network only a toast is shown, and a
                // logged-out user is sent to login without reaching the recorder.
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else if (!isLogined()) {
                    CoreApiManager.getInstance().getApi(LoginApi.class).goToLogin(getContext());
                } else {
                    // Any current channel is left before recording starts.
                    if (CoreManager.getChannelCore().getChannelState() != ChannelState.No_Channel) {
                        CoreManager.getChannelCore().leaveChannel();
                    }
                    ShortVideoReporter.getInstance().smallVideoClickPublish();
                    NavigationUtils.toShortVideoRecordActivity(getContext());
                }
            }
        });

        // The button exists from this point on; earlier calls to handleVideoPublishShow do nothing
        // because of its null check.
        handleVideoPublishShow();

        titleBar = (SimpleTitleBar) mRootView.findViewById(R.id.titleBar);
        titleBar.setTitlte(getResources().getString(R.string.small_video));

        return mRootView;
    }

    /**
     * Re-evaluates the button because a config update can change whether publishing is enabled.
     */
    @CoreEvent(value = TinyVideoConfigClient.class)
    public void onTinyVideoConfigUpdate(TinyVideoConfigEvent event) {
        handleVideoPublishShow();
    }

    /**
     * 处理拍摄按钮是否展示
     */
    protected void handleVideoPublishShow() {
        // Config and login events can arrive before onCreateView has found the button, so a null
        // button is skipped.
        if (ivSmallVideoPublish != null) {
            if (Build.VERSION.SDK_INT < 18) {
                //如果当前Android版本不足18,拍摄按钮隐藏掉
                ivSmallVideoPublish.setVisibility(View.GONE);
            } else if (!isLogined()) {
                // Logged-out users always see the button, and clicking it sends them to login. The
                // config flag is consulted only for logged-in users on API 18 or higher.
                ivSmallVideoPublish.setVisibility(View.VISIBLE);
            } else {
                if (CoreManager.getClient(TinyVideoConfigCore.class).isSmallVideoPublishEnabled()) {
                    ivSmallVideoPublish.setVisibility(View.VISIBLE);
                } else {
                    ivSmallVideoPublish.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads a one-shot child page index from the arguments and removes it, so later resumes
        // keep the user's current page. For example, tag_child_fragment=0 opens the first tab
        // once.
        int childIdx = NO_IDX;
        Bundle bundle = getArguments();
        if (bundle != null) {
            childIdx = bundle.getInt("tag_child_fragment", NO_IDX);
            bundle.remove("tag_child_fragment");
        }
        if (NO_IDX != childIdx) {
            mSmallVideoPager.setCurrentItem(childIdx);
        }
        // Runs after any page switch above, so the dialog check sees the final current page.
        onCheckShowLoginDialog();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Being shown again may mean the login state changed while hidden, so the dialog is
            // re-checked.
            onCheckShowLoginDialog();
        }
    }

    @Override
    public void onLogout() {
        super.onLogout();
        handleVideoPublishShow();
    }

    @Override
    public void onKickOff(byte[] errorMsg, int errorType) {
        super.onKickOff(errorMsg, errorType);
        handleVideoPublishShow();
    }

    @Override
    public void onLoginSucceed(long userId) {
        super.onLoginSucceed(userId);
        // A login that succeeds while the dialog is open closes it.
        if (isLoginDialogShow()) {
            hideLoginDialog();
        }
        handleVideoPublishShow();
    }

    public void onCheckShowLoginDialog() {
        // Acts only once the view exists and the fragment is visible. The size check covers a
        // current index beyond a shortened tab list. Any throwable is logged instead of
        // propagated.
        if ((mSmallVideoPager != null) && (mTabInfo != null) && (isVisible())) {
            try {
                int currentIndex = mSmallVideoPager.getCurrentItem();
                if (mTabInfo.size() > currentIndex) {
                    HomeTabInfo currentInfo = mTabInfo.get(currentIndex);
                    if (currentInfo != null && ITabId.SubTabId.VIDEOATTENTION.getId().equals(currentInfo.getTabId().getId()) && isNetworkAvailable()) {
                        Logger.info(this, "tom onCheckShowLoginDialog isLogined=" + isLogined());
                        // Keeps the dialog matched to the login state in both directions, and only
                        // while the follow tab is current and the network is available.
                        if (!isLogined() && !isLoginDialogShow()) {
                            showLoginDialog();
                        } else if (isLogined() && isLoginDialogShow()) {
                            hideLoginDialog();
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.error(this, e);
            }
        }
    }

    @Override
    public void onTabDoubleClick() {
        // Refreshes the current page if it supports refreshing, then reports a reload for position
        // 0 or 1.
        if (mSmallVideoSubPageAdapter != null) {
            Fragment fragment = mSmallVideoSubPageAdapter.getPrimaryItem();
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
        if (mSmallVideoPagerTabs != null) {
            int currentIndex = mSmallVideoPagerTabs.getCurrentPosition();
            if (currentIndex == 0) {
                ShortVideoReporter.getInstance().smallVideoTabReloadFollow();
            } else if (currentIndex == 1) {
                ShortVideoReporter.getInstance().smallVideoTabReloadSquare();
            }
        }
    }

    /**
     * Wraps a tab id, its fragment class and its title resource into a CustomTabId, which the tab
     * parser turns into HomeTabInfo entries.
     */
    private ITabId createWrapperTabId(Class clazz, String strId, int titleId) {
        CustomTabId tabId = new CustomTabId();
        tabId.setId(strId);
        tabId.setFragmentClass(clazz);
        tabId.setFragmentNameId(titleId);
        return tabId;
    }

    /**
     * Keeps only the ids the Shenqu tab manager maps to a fragment class, in their original order.
     * If none map, the result is an empty array.
     */
    private ITabId[] getTabIds() {
        ShenquTabManager shenquTabManager = CoreManager2.getClient(ShenquTabManager.class);
        List<ITabId> tabIdList = new ArrayList<>();
        for (int i = 0; i < mTabIds.length; i += 1) {
            ITabId iTabId = mTabIds[i];
            String id = iTabId.getId();
            Class clazz = shenquTabManager.getFragmentClass(id);
            if (clazz != null) {
                tabIdList.add(createWrapperTabId(
                        clazz,
                        id,
                        iTabId.getFragmentNameId()));
            }
        }
        return tabIdList.toArray(new ITabId[tabIdList.size()]);
    }

    @Override
    public void onTabChange() {

    }

    /**
     * Jumps to the first page, which is the follow tab when both tabs exist. It does nothing
     * before the view is created.
     */
    public void setCurrentItem() {
        if (mSmallVideoPager != null) {
            mSmallVideoPager.setCurrentItem(0);
        }
    }

    /**
     * Builds each page from its HomeTabInfo and records the primary page for onTabDoubleClick.
     */
    private class SmallVideoSubPageAdapter extends FixedFragmentStatePagerAdapter {

        private List<HomeTabInfo> navItems = new ArrayList<>();
        private Fragment mCurrentView;

        SmallVideoSubPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager reports the displayed page here; getPrimaryItem returns it, or null before
            // any page has been set.
            this.mCurrentView = (Fragment) object;
        }

        public Fragment getPrimaryItem() {
            return mCurrentView;
        }

        /**
         * Copies the entries into the adapter's own list, so later structural changes to the
         * passed list do not change the pages until setData is called again.
         */
        public void setData(List<HomeTabInfo> items) {
            this.navItems.clear();
            this.navItems.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Instantiates the tab's fragment class by name with the tab's bundle; a null entry
            // yields a plain PagerFragment.
            HomeTabInfo homeTabInfo = navItems.get(position);
            return homeTabInfo != null ? Fragment.instantiate(
                    getContext(),
                    homeTabInfo.getFragmentName(),
                    homeTabInfo.getTabId().getBundle())
                    : new PagerFragment();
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
