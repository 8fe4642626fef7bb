/*
 * Builds the nearby screen: a tab strip and pager with one page (nearby live) or two (live and
 * people), a live-notice icon with a red-dot badge, a tips text view and a filter menu. Badge and
 * tips visibility mirror state kept in the LiveNoticeController singleton, which is re-read when
 * the view is built and each time the fragment is shown. Core events from live and social clients
 * drive the badge, the tips, the page shown after clearing location, and the switch to two tabs.
 * The selected page is pushed to ISocialCore, and the filter icon is shown only on page 1.
 */
package com.yy.mobile.ui.social.nearby;

import com.garvato.core.auth.IAuthCore;
import android.os.Bundle;
import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.ui.home.ITabAction;
import com.yy.mobile.ui.home.LiveLocationController;
import com.yy.mobile.ui.home.LiveNoticeController;
import com.yy.mobile.ui.home.LiveNoticeFragment;
import com.yy.mobile.ui.refreshutil.Refreshable;
import com.yy.mobile.ui.social.common.SocialListManager;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.dialog.PopupMenuItem;
import com.yy.mobile.ui.widget.dialog.PopupMenuItemListener;
import com.yy.mobile.ui.widget.pager.IPagerFragment;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.DimensionUtils;
import com.yy.mobile.util.ArrayUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.livepush.LivePushCore;
import com.garvato.core.media.ILiveClient;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.social.ISocialCore;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.utils.SocialRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: "附近" 模块
 */
public class NearbyFragment extends PagerFragment implements ITabAction {

    private View liveNoticeView;
    private View mRootView;

    private LiveLocationController mLiveLocatView;

    /**
     * Preference key for the clear-traces confirmation: it reads as true by default, which shows
     * the confirm dialog, and is written false after the first confirmed clear so later clears
     * skip the dialog.
     */
    public static final String SHAREED_PREF_NAME_FIRST_CLEAR_TRACES = "shareed_pref_name_first_clear_traces";

    private NearbyAdapter mNearbyAdapter;
    private SelectedViewPager mNearbyPager;
    private PagerSlidingTabStrip mNearbyPagerTabs;

    private View mFilterView;

    /**
     * Badge view looked up inside the created notice layout; every use checks it for null.
     */
    private View mLiveNoticeRedHot;

    /**
     * Tab count last applied by setData; because it lives on the fragment, an adapter recreated in
     * onCreateView keeps two tabs once setData(2) has run, even if ISocialCore would now report
     * one.
     */
    private int navCount = 0; // 使用导航数量

    public static NearbyFragment newInstance() {
        NearbyFragment fragment = new NearbyFragment();
        // An empty Bundle keeps getArguments non-null for code that reads it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialises the social list type before any child page can be built in onCreateView.
        SocialListManager.initListType();

        if (getArguments() != null) {
        } else if (savedInstanceState != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(this, "[onCreateView] - nearby");
        mRootView = inflater.inflate(R.layout.fragment_nearby, container, false);

        // The notice view is built in code and placed into the layout's placeholder container
        // rather than inflated with the root.
        RelativeLayout liveNoticeLayout = (RelativeLayout) LiveNoticeController.createLiveNoticeView(getActivity());
        ViewGroup viewGroup = (ViewGroup)mRootView.findViewById(R.id.rl_near_by_live_notice);
        viewGroup.addView(liveNoticeLayout);

        mLiveLocatView = (LiveLocationController)mRootView.findViewById(R.id.rl_near_by_live_location);

        mLiveNoticeRedHot = liveNoticeLayout.findViewById(R.id.live_notice_red_hot);

        // Must run after mLiveNoticeRedHot is assigned, otherwise the saved badge state would not
        // be applied.
        initRedHotState();
        liveNoticeView = liveNoticeLayout.findViewById(R.id.img_live_notice);
        // Tapping the notice icon hides tips and badge and stores both as 0 in the controller, so
        // re-initialising later keeps them hidden, then opens the notice list.
        liveNoticeView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                hideLiveNoticeTips();
                hideRedHot();
                LiveNoticeController.showLiveNoticeList(getActivity());
                removeNoticeRequest();
            }
        });

        /// 显示筛选条件的菜单
        mFilterView = mRootView.findViewById(R.id.iv_nearby_more);
        mFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterMenu();
            }
        });

        mNearbyPagerTabs = (PagerSlidingTabStrip) mRootView.findViewById(R.id.tabs_nearby);
        mNearbyPagerTabs.setTypeface(null, 0);
        mNearbyPagerTabs.setTabBackground(R.drawable.nav_white_bg);
        mNearbyPagerTabs.setUseFadeEffect(true);
        mNearbyPagerTabs.setFadeEnabled(true);
        mNearbyPagerTabs.setZoomMax(0.1f);

        mNearbyPager = (SelectedViewPager) mRootView.findViewById(R.id.pager_nearby);
        // The adapter constructor calls setData, which sets the indicator height on
        // mNearbyPagerTabs, so the tab strip must already be assigned above.
        mNearbyAdapter = new NearbyAdapter(getChildFragmentManager());

        mNearbyPager.setAdapter(mNearbyAdapter);
        mNearbyPagerTabs.setViewPager(mNearbyPager);
        mNearbyPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each branch acts only when the filter icon is in the opposite state, so repeated
                // selections on the same side change nothing; the filter keeps its space
                // (INVISIBLE) while the location view is removed (GONE).
                if (mFilterView != null) {
                    if (position == 1) {
                        if (mFilterView.getVisibility() == View.INVISIBLE) {
                            mFilterView.setVisibility(View.VISIBLE);
                            mLiveLocatView.setVisibility(View.GONE);
                        }
                    } else {
                        if (mFilterView.getVisibility() == View.VISIBLE) {
                            mFilterView.setVisibility(View.INVISIBLE);
                            mLiveLocatView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs on every selection, so ISocialCore always holds the latest page index.
                CoreManager.getCore(ISocialCore.class).setCurrentItemId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The tips view is added to the root only when the root is a ViewGroup; if the factory
        // returns null, livingLayout stays null and every tips update becomes a no-op.
        livingLayout = LiveNoticeController.createLiveNoticeTips(getActivity());
        if (mRootView instanceof ViewGroup) {
            if(livingLayout != null)
            ((ViewGroup) mRootView).addView(livingLayout);
        }
        // Needs livingLayout assigned first; restores tips visibility and text from the
        // controller.
        initTipsState();

        sendNoticeRequest();

        return mRootView;
    }

    /**
     * Shows the badge on every notice event, but sets the tips text only when
     * isShowLiveNoticeToast allows it.
     */
    @CoreEvent(coreClientClass = ILiveClient.class)
    public void updateLiveNoticeView(SpannableStringBuilder builder) {
        showRedHot();

        if(!isShowLiveNoticeToast()) {
            Logger.info(this, "[updateLiveNoticeView] only show live notice");
        } else {
            refreshToastPos(builder);
        }
    }

    @CoreEvent(coreClientClass = ILiveClient.class)
    public void hideLiveNoticeView() {
        hideRedHot();
    }

    @CoreEvent(coreClientClass = ILiveClient.class)
    public void hideLiveNoticeViewTips() {
        hideLiveNoticeTips();
    }

    /**
     * Writing 0 to the controller makes later initRedHotState calls keep the badge hidden, even
     * when the view itself is null.
     */
    private void hideRedHot() {
        LiveNoticeController.getInstance().setLiveNoticeRedHotstate(0);
        if(mLiveNoticeRedHot != null)
        mLiveNoticeRedHot.setVisibility(View.INVISIBLE);
    }

    private void showRedHot() {
        // Shows the badge unless LiveNoticeFragment.FRAGMENT_STATE is 1, the same check
        // isShowLiveNoticeToast uses to suppress tips; this does not update the controller's
        // stored state.
        if(mLiveNoticeRedHot != null && LiveNoticeFragment.FRAGMENT_STATE != 1){
            mLiveNoticeRedHot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stored state 0 hides the badge and 1 shows it; any other value leaves the current visibility
     * unchanged.
     */
    private void initRedHotState() {
        if(LiveNoticeController.getInstance().getLiveNoticeRedHotState() == 0) {
            if(mLiveNoticeRedHot != null)
            mLiveNoticeRedHot.setVisibility(View.INVISIBLE);
        } else if(LiveNoticeController.getInstance().getLiveNoticeRedHotState() == 1 && mLiveNoticeRedHot != null) {
            mLiveNoticeRedHot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tips state 0 hides the view; 1 re-shows the text stored in the controller through
     * refreshToastPos, which leaves the view untouched if that text is null; other values change
     * nothing.
     */
    private void initTipsState() {
        if (livingLayout != null) {
            if (LiveNoticeController.getInstance().getLiveNoticeTips() == 0) {
                livingLayout.setVisibility(View.INVISIBLE);
            } else if (LiveNoticeController.getInstance().getLiveNoticeTips() == 1) {
                refreshToastPos(LiveNoticeController.getInstance().getNeedShowString());
            }
        }
    }

    /**
     * 显示"附近"的某一页
     * @param type 显示的页面
     */
    public void showNearByItem(int type) {
        // An out-of-range page falls back to page 0: for example, type 1 with a single-tab adapter
        // (count 1) fails 1 > 1 and shows page 0; before onCreateView the adapter is null and
        // nothing happens.
        if (mNearbyAdapter != null) {
            if(mNearbyAdapter.getCount() > type) {
                mNearbyPager.setCurrentItem(type, true);
            } else {
                mNearbyPager.setCurrentItem(0, true);
            }
            Logger.info(this, "[showNearByItem] : position=" + type + ", count=" + mNearbyAdapter.getCount());
        }
    }


    private void showFilterMenu() {
        List<PopupMenuItem> menuItemList = new ArrayList<PopupMenuItem>();
        // Menu order is all (2), male (1), female (0), then the clear-traces item.
        menuItemList.add(getButtonItem(2));
        menuItemList.add(getButtonItem(1));
        menuItemList.add(getButtonItem(0));

        // Clear traces requires the network check to pass, then a login; the first time it asks
        // for confirmation and records that, later it calls delLbs directly; without login it
        // shows the login dialog when that API is available.
        menuItemList.add(new PopupMenuItem("清除痕迹并退出列表", new PopupMenuItemListener() {
            @Override
            public void onClick() {
                if (checkNetToast()) {
                    if(isLogined()) {
                        if (PreferenceHelper.getInstance().getBoolean(SHAREED_PREF_NAME_FIRST_CLEAR_TRACES, true)) {
                            getLinkDialogManager().showCenteredOkCancelDialog("清除个人痕迹，你的信息将不出现在列表里，是否清除？",
                                    "确定","取消",true, true,
                                    new DialogLinkManager.OkCancelDialogListener() {

                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onOk() {
                                            CoreManager.getCore(ISocialCore.class).delLbs();
                                            PreferenceHelper.getInstance().putBoolean(SHAREED_PREF_NAME_FIRST_CLEAR_TRACES, false);
                                        }
                                    });
                        } else {
                            CoreManager.getCore(ISocialCore.class).delLbs();
                        }
                    } else {
                        if(CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                            CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(getActivity(), "登录后才能使用该功能");
                        }
                    }
                    // Sent whenever the network check passes, whether or not the user was logged
                    // in or confirmed.
                    CoreManager.getCore(StatisticCore.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "52302", "0004");
                }
            }
        }));
        // Dismiss options are set before the dialog is shown so they apply to this popup.
        getDialogManager().setCanceledOnClickBackKey(true);
        getDialogManager().setCanceledOnClickOutside(true);
        getDialogManager().showCommonPopupDialog(menuItemList, "取消");
    }

    /**
     * Maps a filter type to a menu item whose click passes that same value to
     * onReFreshNearByPeople; any type other than 0, 1 or 2 returns null.
     */
    private PopupMenuItem getButtonItem(int type) {
        PopupMenuItem buttonItem = null;
        switch (type) {
            case 0:
                buttonItem = new PopupMenuItem("只看女生", 0, new PopupMenuItemListener() {
                    @Override
                    public void onClick() {
                        if (checkNetToast()) {
                            // Clients are notified by method name with the filter value as the
                            // argument, and only after checkNetToast passes.
                            CoreManager.getCore(SocialRequestHelper.class).notifyClients(ISocialCoreClient.class, "onReFreshNearByPeople",
                                    0);
                        }
                    }
                });
                break;
            case 1:
                buttonItem = new PopupMenuItem("只看男生", 0, new PopupMenuItemListener() {
                    @Override
                    public void onClick() {
                        if (checkNetToast()) {
                            CoreManager.getCore(SocialRequestHelper.class).notifyClients(ISocialCoreClient.class, "onReFreshNearByPeople",
                                    1);
                        }
                    }
                });
                break;
            case 2:
                buttonItem = new PopupMenuItem("全部都看", 0, new PopupMenuItemListener() {
                    @Override
                    public void onClick() {
                        if (checkNetToast()) {
                            CoreManager.getCore(SocialRequestHelper.class).notifyClients(ISocialCoreClient.class, "onReFreshNearByPeople",
                                    2);
                        }
                    }
                });
                break;
            default:
                break;
        }
        return buttonItem;
    }


    /**
     * Tips text view created in onCreateView; may be null, and every use checks it.
     */
    private TextView livingLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location controller created from the layout when the fragment is destroyed.
        if (mLiveLocatView != null) {
            mLiveLocatView.onDestroy();
        }
    }

    @Override
    public void onLoginSucceed(long uid) {
        super.onLoginSucceed(uid);
    }

    @Override
    public void onLogout() {
        super.onLogout();
    }

    @Override
    public void onKickOff(byte[] message, int reason) {
        super.onKickOff(message, reason);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Social core is told about the hidden change first; on show, badge and tips are re-read
        // from the controller because events may have changed them while hidden.
        CoreManager.getCore(ISocialCore.class).notifyNearByHiddenChanged(hidden);
        if(!hidden) {
            initRedHotState();
            initTipsState();
        }
        if(hidden){
            // Records the moment of hiding in milliseconds since the epoch.
            CoreManager.getCore(LivePushCore.class).setLastHiddenTime(System.currentTimeMillis());
           removeNoticeRequest();
        } else {
            sendNoticeRequest();
        }
    }

    public void sendNoticeRequest() {
    }

    private void removeNoticeRequest() {
    }

    public void refreshToastPos(SpannableStringBuilder builder) {
        // A null builder or a missing tips view leaves the tips as they are.
        if (builder != null && livingLayout != null) {
            livingLayout.setText(builder);
            livingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the activity is valid and FRAGMENT_STATE is not 1.
     */
    private boolean isShowLiveNoticeToast() {
        if (checkActivityValid()) {
            if(LiveNoticeFragment.FRAGMENT_STATE == 1){
                Logger.info(this, "[isShowLiveNoticeToast] only show live notice");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless the activity is valid; otherwise stores tips state 0 even when the view
     * is null, so initTipsState keeps the tips hidden later.
     */
    private void hideLiveNoticeTips() {
        if (checkActivityValid()) {
            LiveNoticeController.getInstance().setLiveNoticeTips(0);
            if(livingLayout != null) {
                if(livingLayout.getVisibility() == View.VISIBLE) {
                    livingLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onDelLbs(int errorCode) {
        // Code 0 means success and returns to page 0; any other code shows a failure toast, and
        // every code is logged.
        if (errorCode == 0) {
            showNearByItem(0);
        } else {
            Toast.makeText(getContext(), "清除个人痕迹失败", Toast.LENGTH_SHORT).show();
        }
        Logger.info(this, "[onDelLbs] : code=" + errorCode);
    }

    /**
     * 显示附近的第一页
     */
    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void onShowNearByLivePage() {
        showNearByItem(0);
    }

    /**
     * 两级导航转换到“人”
     */
    @CoreEvent(coreClientClass = ISocialCoreClient.class)
    public void notifyShowNearByPeople() {
        // Switches to two tabs and refreshes both strip and adapter; since getItemPosition reports
        // every page as changed, existing pages are rebuilt.
        if(mNearbyAdapter != null && mNearbyPagerTabs != null) {
            mNearbyAdapter.setData(2);
            mNearbyPagerTabs.notifyDataSetChanged();
            mNearbyAdapter.notifyDataSetChanged();
            Logger.info(this, "[notifyShowNearByPeople]");
        } else {
            Logger.info(this, "[notifyShowNearByPeople]: adapter=null");
        }
    }

    @Override
    public void onTabDoubleClick() {
        // Only a current page that implements Refreshable is refreshed; other pages ignore the
        // double tap.
        IPagerFragment fragment = mNearbyAdapter.accz(mNearbyPager.getCurrentItem());
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    @Override
    public void onTabChange() {

    }

    /**
     * Page count equals the length of the title array chosen by setData; each page fragment is
     * created fresh by getItem.
     */
    public class NearbyAdapter extends FixedPageFragmentAdapter {

        private String[] title;

        /**
         * Delegates to getItem, so every call builds a new fragment and records the current tab
         * position.
         */
        @Override
        public IPagerFragment acdc(int position) {
            return getItem(position);
        }

        public NearbyAdapter(FragmentManager fm) {
            super(fm);
            // navCount 2 keeps two tabs; otherwise getShowNearByPeople returning 0 gives one tab
            // and any other value gives two.
            if(navCount == 2) {
                setData(2);
            } else if (CoreManager.getCore(ISocialCore.class).getShowNearByPeople() == 0) {
                setData(1);
            } else {
                setData(2);
            }
        }

        /**
         * Count 2 gives titles for live and people with a visible indicator; any other count gives
         * the single live title and a zero-height indicator; navCount is updated either way.
         */
        public void setData(int count) {
            Logger.info(this, "[neaby adapter setdata] : navCount=" + navCount + ", count=" + count);
            navCount = count;
            switch (count) {
                case 2:
                    title = new String[] {"直播", "人"};
                    // The indicator height is 3 dp converted to pixels for the current screen
                    // density.
                    mNearbyPagerTabs.setIndicatorHeight(DimensionUtils.dip2px(getContext(), 3.0f));
                    break;
                default:
                    title = new String[] {"附近直播"};
                    mNearbyPagerTabs.setIndicatorHeight(0);
                    break;
            }
        }

        /**
         * This is what lets notifyDataSetChanged in notifyShowNearByPeople replace the single page
         * with two.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are recreated on every data change
            return -2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the title array, or an empty array, give an empty title instead of an
            // index error.
            if (ArrayUtils.isEmpty(title) || position >= title.length) {
                return "";
            } else {
                return title[position];
            }
        }

        /**
         * As a side effect, stores the strip's current position in ISocialCore; position 0 is the
         * live page, 1 the people page, and any other position a plain PagerFragment.
         */
        public PagerFragment getItem(int position) {
            if(mNearbyPagerTabs != null) {
                CoreManager.getCore(ISocialCore.class).setCurrentItemId(mNearbyPagerTabs.getCurrentPosition());
            }
            if (position == 0) {
                return NearByLiveFragment.newInstance();
            } else if (position == 1) {
                return NearByPeopleFragment.newInstance();
            } else
                return new PagerFragment();
        }

        @Override
        public int getCount() {
            // An empty or null title array means no pages.
            if (ArrayUtils.isEmpty(title)) {
                return 0;
            } else {
                return title.length;
            }
        }
    }

}
