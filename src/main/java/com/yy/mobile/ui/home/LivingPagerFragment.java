/*
 * Runs the live-streaming home tab. It loads a list of top-level navigation targets from the live
 * nav core and shows one child page per target in a view pager, with a sliding tab strip above it.
 * The list comes from the core's cache, from saved instance state, or from the
 * onRequestLiveNavInfo event after requestLivingNavData. SetupLiveNavInfo then copies it into
 * mNavList, rebuilds the adapter and picks the default tab. Two overlays (a grid of all tabs and a
 * popup of sub-categories) are added to the activity's container, and a floating bar mirrors the
 * channel the user is in. The field index holds the current tab and is shared by pager callbacks,
 * both overlays and saved state.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.user.UserInfoManager;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FixedPageFragmentAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.mobile.R;
import com.yy.mobile.StartupManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.model.store.ChannelStore;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.common.NetworkErrorStatusFragment;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.social.nearby.NearByLiveFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.ui.widget.pager.SelectedViewPager;
import com.yy.mobile.util.AnimatorHelper;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.ThemeCore;
import com.garvato.core.GameLiveCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.basechannel.IChannelLinkClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.live.LiveCore.ILiveCoreClient;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.livepush.LivePushCore;
import com.garvato.core.media.ILiveClient;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.performancemonitor.PerformanceMonitor;
import com.garvato.core.playtogether.IPlayTogetherClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播Tab
 *
 */
@Route(path = "/YY5LiveIndex/Home")
public class LivingPagerFragment extends BaseFragment implements LivingPageCallback, HeadRefreshable {

    private boolean DEBUG = StartupManager.DEBUG;

    private LivePagerAdapter mAdapter = null;
    /**
     * Top-level targets that back the pager, the grid overlay and the popup. SetupLiveNavInfo
     * replaces the contents in place. It is written to the bundle in onSaveInstanceState and read
     * back in onCreateView.
     */
    private ArrayList<LiveNavTarget> mNavList = new ArrayList<>();
    /**
     * Bundle keys for the saved nav list and the current tab index, written in onSaveInstanceState
     * and read when the view is recreated.
     */
    private static final String LIVING_NAV_LIST = "living_nav_list";
    private static final String LIVING_CURRENT_TAB = "living_current_tab";
    private static final String LIVING_NAV_OFFSET = "living_nav_offset";
    private int title_bg = 0xfffafafa;

    /**
     * Position of the current top-level tab. Page selection, setDefaultTab, grid-item clicks and
     * restored state all set it. The sub-category popup reads it, and so does the delayed
     * navToItem that runs after the grid overlay closes.
     */
    private int index = 0;
    /**
     * Computed in setNavList by getHistoryLivingNavPosition; -1 when a stored biz matches no
     * target.
     */
    private int historyTabPosition = -1; //历史上次点击的tab
    /**
     * Computed in setNavList; -1 when no target is flagged as selected, which lets the history
     * position decide.
     */
    private int selectedTabPosition = -1; //后台运营配置选中的Tab
    /**
     * Tag of the network-error child fragment: showNetworkErr adds it under this tag and
     * hideNetworkErr finds it by the tag to remove it.
     */
    public static final String LIVE_NAV_NO_DATA = "live_network_error";
    /**
     * True from onResume until onPause. The channel-link event handlers only update the floating
     * bar while it is true, and onResume rechecks the channel itself to catch up.
     */
    private boolean isResumed = false;
    boolean isSend = true;
    boolean isInChannel = false;

    private PagerSlidingTabStrip mPagerSliding;
    private ImageView mImgMore;
    private RelativeLayout mRlNetwork;

    /**
     * getHistoryLivingNavPosition restores a remembered tab only when this preference is true;
     * when it is false or unset, that method returns 0.
     */
    public static final String LIVING_TAB_FIRST_USE = "living_tab_first_use";
    /**
     * Preference key holding the biz of the last selected tab, written on each page selection and
     * matched against the list by getHistoryLivingNavPosition.
     */
    public static final String LIVING_NAV_HISTORY_BIZ = "living_nav_history_biz";

    /**
     * Creates the fragment without arguments; checkTabChangedByBiz only acts when some caller has
     * put a biz into the arguments.
     */
    public static LivingPagerFragment newInstance() {
        LivingPagerFragment mFragment = new LivingPagerFragment();
        return mFragment;
    }

    public LivingPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the layout, then fills the pager from one of three sources and schedules the tip
     * refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("YYStartUp", "LivingPagerFragment onCreateView");

        // Inflates through the activity's inflater without attaching to the container; the three
        // init calls below need this view.
        View v = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_live_pager, container,false);
        initPagerSlidingTab(v);
        initView(v);
        setTitleBarListener(v);

        // Fresh start: a non-empty cached list from the core is copied into a new list and set up
        // at once; an empty one triggers the network requests, whose result comes back as core
        // events. Nothing happens if the core is absent.
        if (savedInstanceState == null) {
            //request getLiveNavInfo
            if(CoreManager2.getCore(LiveNavCore.class) != null) {
                List<LiveNavTarget> list = CoreManager2.getCore(LiveNavCore.class).getNavList();
                if (!CollectionUtils.isListEmpty(list)) {
                    List<LiveNavTarget> tempList = new ArrayList<>();
                    tempList.addAll(list);
                    SetupLiveNavInfo(tempList);
                } else {
                    requestLivingNavData();
                }
            }
        } else {
            // Recreated: the saved list and tab index go through onRequestLiveNavInfo. A null or
            // empty saved list ends in the network-error view.
            ArrayList list = savedInstanceState.getParcelableArrayList(LIVING_NAV_LIST);
            index = savedInstanceState.getInt(LIVING_CURRENT_TAB);
            onRequestLiveNavInfo(list);
        }

        // Tips are requested, and their stored state applied, 100 ms later on the fragment's
        // handler. By then onCreateView has returned, so getView can provide the parent that
        // getTipsView adds the tip view to.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(CoreManager2.getCore(LiveNavCore.class) != null)
                    CoreManager2.getCore(LiveNavCore.class).requestTips();
                initTipsState();
            }
        }, 100);

        /** 游戏直播tab加载埋点*/
        GameLiveCore.getInstance().gameLiveTabLoad();

        return v;
    }

    @CoreEvent(value = IAuthClient.class)
    public void onLoginSucceed(long uid) {
    }

    /**
     * First click callback set on the strip; setNavList installs a statistics callback through the
     * same setter once the list is known.
     */
    private PagerSlidingTabStrip.TabClickCallBack mScrollToHeadCallBack;
    private RecycleImageView mLiveConfig;

    /**
     * Configures the strip's look and click reporting only; it has no pager until setNavList calls
     * setViewPager.
     */
    private void initPagerSlidingTab(View view) {
        mPagerSliding = (PagerSlidingTabStrip) view.findViewById(R.id.top_tabs_live);
        mPagerSliding.setTypeface(null, 0);
        mPagerSliding.setShouldExpand(true);

        mPagerSliding.setTabBackground(R.drawable.nav_white_bg);
        mPagerSliding.setUseFadeEffect(true);
        mPagerSliding.setFadeEnabled(true);
        mPagerSliding.setZoomMax(.1f);
        //add click callBack
        mScrollToHeadCallBack = new PagerSlidingTabStrip.TabClickCallBack() {
            @Override
            public void onTabClick(int position) {
                // The bounds check covers clicks that arrive before the list is filled, or at a
                // position beyond its end.
                if(!CollectionUtils.isListEmpty(mNavList) && position < mNavList.size()) {
                    CoreManager2.getCore(LiveNavCore.class).reportTabClick(mNavList.get(position).biz, position);
                }
            }
        };
        mPagerSliding.setOnClickCallBack(mScrollToHeadCallBack);
    }

    /**
     * Looks up the pager and the more button; the button opens the grid overlay.
     */
    private void initView(View view) {
        mViewPager = (SelectedViewPager) view.findViewById(R.id.pager);
        mImgMore = (ImageView) view.findViewById(R.id.nav_img_more);

        mImgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLiveNoticeTips();
                // Closes the sub-category popup before opening the grid overlay so the two do not
                // stack, and hides the notice tip text first.
                if(mLivingNavLayout.isShown()){
                    mLivingNavLayout.hide();
                }
                showNavLayout();
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50005", "");
            }
        });
        // With isWereWolfApp set, the more button stays hidden; SetupLiveNavInfo applies the same
        // rule again when the list arrives.
        if (isWereWolfApp)
            mImgMore.setVisibility(View.GONE);
    }

    private TextView mLivingTipLayout;

    /**
     * Fixed when the fragment is constructed, from the channel name in the channel store. When
     * true, the title bar, the more button and the tip text stay hidden.
     */
    private boolean isWereWolfApp = "yym35and".equals(ChannelStore.INSTANCE.getStore().getChannelName());

    /**
     * Red dot on the notice button. It stays null when the title bar is hidden, so every use
     * checks for null.
     */
    private View mLiveNoticeRedHot;

    /**
     * Hides the title bar when isWereWolfApp is set. Otherwise it puts the notice button on the
     * left, a centred title, and optional theme styling.
     */
    private void setTitleBarListener(View view){
        final SimpleTitleBar titleBar = (SimpleTitleBar) view.findViewById(R.id.live_home_title_bar);

        if (isWereWolfApp) {
            titleBar.setVisibility(View.GONE);
        } else {
            final View v = LiveNoticeController.createLiveNoticeView(this.getActivity());
            mLiveNoticeRedHot = v.findViewById(R.id.live_notice_red_hot);
            initRedHotState();
            titleBar.setLeftView(v);
            TextView titleTv = titleBar.setCenterTitle("游戏直播");

            // Theme styling is optional: with no theme core or no bitmap, the layout's own
            // background stays, and the text colour keeps its default.
            ThemeCore themeCore = CoreManager.getCore(ThemeCore.class);
            BitmapDrawable bitmapDrawable = null;
            int titleTextColor = 0;
            if (themeCore != null) {
                bitmapDrawable = themeCore.getThemeTitleBg();
                titleTextColor = themeCore.getThemeTitleTextColor();
            }
            if (bitmapDrawable != null) {
                // setBackground exists from API 16; older devices use the deprecated
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    titleBar.setBackground(bitmapDrawable);
                } else {
                    titleBar.setBackgroundDrawable(bitmapDrawable);
                }
            }
            // titleTextColor starts at 0 and is applied only when positive.
            if (titleTextColor > 0) {
                titleTv.setTextColor(titleTextColor);
            }

            // Closes both overlays and the tip, and clears the red dot along with its stored
            // state. Only then does it open the notice list and report the click.
            v.findViewById(R.id.img_live_notice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mLivingNavLayout.isShown()){
                        mLivingNavLayout.hide();
                    }
                    hideNavLayout();
                    hideLiveNoticeTips();
                    hideRedHot();
                    LiveNoticeController.showLiveNoticeList(getActivity());
                    /** 游戏直播新增埋点*/
                    GameLiveCore.getInstance().gameLiveTabClickLiveNotice();
                }
            });
        }
    }

    /**
     * New notice text from the live client. The red dot is shown unless
     * LiveNoticeFragment.FRAGMENT_STATE is 1. The text appears as a tip only when
     * isShowLiveNoticeToast allows it.
     */
    @CoreEvent(value = ILiveClient.class)
    public void updateLiveNoticeView(SpannableStringBuilder spannableStringBuilder) {

        showRedHot();

        if (!isShowLiveNoticeToast()) {
            Logger.debug(this, "[updateLiveNoticeView] only show live notice");
        } else {
            refreshToastPos(spannableStringBuilder);
        }
    }

    @CoreEvent(value = ILiveClient.class)
    public void hideLiveNoticeView() {
        hideRedHot();
    }

    @CoreEvent(value = ILiveClient.class)
    public void hideLiveNoticeViewTips() {
        hideLiveNoticeTips();
    }

    /**
     * Returns false when the activity is not valid, when LiveNoticeFragment.FRAGMENT_STATE is 1,
     * or when the grid overlay is on screen. It returns true otherwise.
     */
    private boolean isShowLiveNoticeToast() {
        if (checkActivityValid()) {
            if (LiveNoticeFragment.FRAGMENT_STATE == 1 || (mNavLayout != null && mNavLayout.isShown())) {
                Logger.debug(this, "[isShowLiveNoticeToast] only show live notice");
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Sets the controller's stored tip state to 0 as well as hiding the view, so initTipsState
     * will not bring the tip back. Does nothing unless the activity is valid.
     */
    private void hideLiveNoticeTips() {
        if (checkActivityValid()) {
            LiveNoticeController.getInstance().setLiveNoticeTips(0);
            hideTipsView();
        }
    }

    /**
     * Stores red-dot state 0 in the controller even when the dot view does not exist, so
     * initRedHotState keeps it hidden later.
     */
    private void hideRedHot() {
        LiveNoticeController.getInstance().setLiveNoticeRedHotstate(0);
        if (mLiveNoticeRedHot != null)
            mLiveNoticeRedHot.setVisibility(View.INVISIBLE);
    }

    /**
     * Only changes the view; the controller's stored state is left as it is.
     */
    private void showRedHot() {
        if (mLiveNoticeRedHot != null && LiveNoticeFragment.FRAGMENT_STATE != 1) {
            mLiveNoticeRedHot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the controller's stored red-dot state: 0 hides the dot, 1 shows it, and any other
     * value leaves the view as it is.
     */
    private void initRedHotState() {
        //set red visible
        if (LiveNoticeController.getInstance().getLiveNoticeRedHotState() == 0) {
            if (mLiveNoticeRedHot != null)
                mLiveNoticeRedHot.setVisibility(View.INVISIBLE);
        } else if (LiveNoticeController.getInstance().getLiveNoticeRedHotState() == 1) {
            //set red gone
            if (mLiveNoticeRedHot != null)
                mLiveNoticeRedHot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the tip text view on first use and appends it to the fragment's root view when that
     * root is a ViewGroup. Later calls return the cached view without adding it again.
     */
    private TextView getTipsView() {
        if (mLivingTipLayout != null) {
            return mLivingTipLayout;
        } else {
            mLivingTipLayout = LiveNoticeController.createLiveNoticeTips(getActivity());
            if (getView() instanceof ViewGroup && mLivingTipLayout != null) {
                ((ViewGroup) getView()).addView(mLivingTipLayout);
            }

            return mLivingTipLayout;
        }
    }

    private void hideTipsView() {
        if (mLivingTipLayout != null) {
            mLivingTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies stored tip state: 0 hides the tip and 1 shows the controller's stored text; other
     * values change nothing.
     */
    private void initTipsState() {
        //set red visible
        if (LiveNoticeController.getInstance().getLiveNoticeTips() == 0) {
            hideTipsView();
        } else if (LiveNoticeController.getInstance().getLiveNoticeTips() == 1) {
            //set red gone  set text
            refreshToastPos(LiveNoticeController.getInstance().getNeedShowString());
        }
    }

    /**
     * Null text is ignored. Otherwise the tip view is created if needed and given the text even
     * when isWereWolfApp then keeps it GONE.
     */
    public void refreshToastPos(SpannableStringBuilder messageBuilder) {
        if (messageBuilder != null) {
            getTipsView().setText(messageBuilder);
            if (isWereWolfApp) {
                getTipsView().setVisibility(View.GONE);
            } else
                getTipsView().setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns early when the core is missing or already loading, so repeated retries don't stack
     * requests. Otherwise it fires six separate requests, whose results come back as core events
     * such as onRequestLiveNavInfo.
     */
    public void requestLivingNavData() {

        if (CoreManager2.getCore(LiveNavCore.class) == null || CoreManager2.getCore(LiveNavCore.class).isNavLoading()) {
            return;
        }

        CoreManager2.getCore(LiveNavCore.class).requestLiveNavInfo();
        CoreManager2.getCore(LiveNavCore.class).requestNavSubInfo();
        CoreManager2.getCore(LiveNavCore.class).requestNavList();
        CoreManager2.getCore(LiveNavCore.class).requestTopBanner();
        CoreManager2.getCore(LiveNavCore.class).requestConfig();
        CoreManager2.getCore(LiveNavCore.class).requestTips();
    }

    /**
     * Builds a new adapter on the child fragment manager each time, copying mNavList into it. Both
     * default-tab candidates are computed before the pager is bound, so setDefaultTab can use them
     * right after.
     */
    public void setNavList() {
        Logger.info("YYStartUp", "LivingPagerFragment setNavList()");

        mAdapter = new LivePagerAdapter(getChildFragmentManager());
        mAdapter.setNavList(mNavList);
        historyTabPosition = getHistoryLivingNavPosition(); // 上次点击的Tab
        selectedTabPosition = getSelectedLivingNavposition(); // 运营配置选中
        mViewPager.setAdapter(mAdapter);

        // With one tab or none, tabs are not stretched across the strip's width.
        if (mNavList.size() <= 1) {
            mPagerSliding.setShouldExpand(false);
        } else {
            mPagerSliding.setShouldExpand(true);
        }
        mPagerSliding.setViewPager(mViewPager);
        // Tab clicks from here on send the tab statistics through sendStatics.
        mPagerSliding.setOnClickCallBack(new PagerSlidingTabStrip.TabClickCallBack() {
            @Override
            public void onTabClick(int position) {
                sendStatics(position);
            }
        });

        // Page-change events are registered on the strip rather than directly on the pager.
        mPagerSliding.setOnPageChangeListener(mPageListener);
        // OFFSCREEN_LIMIT is 1, so one page on each side of the current one stays alive.
        mViewPager.setOffscreenPageLimit(OFFSCREEN_LIMIT);
    }

    /**
     * 设置默认选中的Tab<br>
     * 默认选中运营配置的。如果没有配置，选中上次点击的
     **/
    private void setDefaultTab() {
        // The operator-selected tab wins over history. For example, selected 2 and history 0 moves
        // to tab 2. When both are -1, the pager and index are left unchanged.
        if (selectedTabPosition != -1) {
            mViewPager.setCurrentItem(selectedTabPosition, true);
            index = selectedTabPosition;
        } else {
            if(historyTabPosition != -1){
                mViewPager.setCurrentItem(historyTabPosition, true);//移动到上次位置
                index = historyTabPosition;
            }
        }
        Logger.debug(this,"setDefaultTab");
    }

    /**
     * 获取到后台运营配置的Tab
     *
     * @return
     */
    private int getSelectedLivingNavposition() {
        // Index of the first target whose getSelected() is 1, or -1 when none is.
        int position = -1;
        for (int i = 0; i < mNavList.size(); i++) {
            if (1 == mNavList.get(i).getSelected()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 获取上次点击的Tab
     *
     * @return
     */
    private int getHistoryLivingNavPosition() {
        // Returns 0 when the first-use preference is false. When it is true and no biz is stored,
        // it returns the index of the first target whose biz is "sing", or 0 without one. When a
        // biz is stored, it returns that biz's index, or -1 if no target has it; for example, a
        // stored biz found at index 3 gives 3.
        int positon = 0;
        if(PreferenceHelper.getInstance().getBoolean(LIVING_TAB_FIRST_USE,false)){
            if(PreferenceHelper.getInstance().getString(LIVING_NAV_HISTORY_BIZ) == null){
                for (int i = 0; i < mNavList.size(); i++) {
                    if (!CollectionUtils.isStringEmpty(mNavList.get(i).getBiz()) && "sing".equals(mNavList.get(i).getBiz())) {
                        positon = i;
                        break;
                    }
                }
            }else{
                String biz = PreferenceHelper.getInstance().getString(LIVING_NAV_HISTORY_BIZ);
                positon = -1;

                for(int i = 0; i < mNavList.size(); i ++){
                    if(mNavList.get(i) != null && !CollectionUtils.isStringEmpty(mNavList.get(i).getBiz())){
                        if(biz.equals(mNavList.get(i).getBiz())){
                            positon = i;
                            break;
                        }
                    }
                }
            }
        }

        return positon;
    }

    private LivingNavLayout mLivingNavLayout = new LivingNavLayout();

    /**
     * Sub-category popup for the current tab, kept in an overlay that is added to the activity's
     * container and shown or hidden by visibility.
     */
    private class LivingNavLayout {
        private ViewGroup mNavContainer;
        private ImageView mPopNavClose;
        private View mNavBg;
        private LinearLayout mPopupContainer;
        private TextView mHeaderTitle;

        /**
         * Adds the inflated overlay to the container only while mNavContainer is null, with a top
         * margin, then finds its child views by id through the activity.
         */
        private void init() {
            RelativeLayout mRoot = (RelativeLayout) getActivity().findViewById(R.id.container);
            if (mNavContainer == null) {
                mNavContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.living_nav_layout, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.nav_sub_top_margin);
                mRoot.addView(mNavContainer, params);
            }

            // mNavContainer is replaced by the view with the content id, and the child lookups and
            // visibility changes below act on that view.
            mNavContainer = (ViewGroup) getActivity().findViewById(R.id.living_nav_content);
            mPopupContainer = (LinearLayout) mNavContainer.findViewById(R.id.living_nav_scroll_container);
            mHeaderTitle = (TextView)mNavContainer.findViewById(R.id.living_pop_nav_title);
            mPopNavClose = (ImageView) mNavContainer.findViewById(R.id.living_pop_nav_close);
            mNavBg = mNavContainer.findViewById(R.id.living_nav_view_bg);
        }

        /**
         * Initialises on first use, then rebuilds the items on every show so they match the
         * current index.
         */
        public void show() {
            if (mNavContainer == null) {
                init();
            }
            updatePopupNavData();
        }

        /**
         * False before the overlay has been created.
         */
        public boolean isShown() {
            return mNavContainer == null ? false : mNavContainer.isShown();
        }

        public void hide() {
            if (mNavContainer != null)
                mNavContainer.setVisibility(View.GONE);
        }

        /**
         * Clears the previous rows and shows the overlay. Both the close button and the background
         * are wired to hide it. One text item per sub-category of the target at index is then
         * added, so an entry must exist at index.
         */
        private void updatePopupNavData() {
            mPopupContainer.removeAllViews();
            mNavContainer.setVisibility(View.VISIBLE);

            mPopNavClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNavContainer.setVisibility(View.GONE);
                }
            });

            mNavBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNavContainer.setVisibility(View.GONE);
                }
            });

            if(!CollectionUtils.isListEmpty(mNavList))
                mHeaderTitle.setText(mNavList.get(index).name + "-" + "全部分类");
            LinearLayout itemContainer = null;

            for (int i = 0; i < mNavList.get(index).getNavs().size(); i++) {

                // Items fill rows of four: i % 4 gives the column, and column 0 inflates a new
                // row. For example, six sub-items make two rows, and the second row fills columns
                // 0 and 1.
                int column = i % 4;
                if (column == 0) {
                    itemContainer = (LinearLayout) LayoutInflater.from(CoreManager.getAppContext()).inflate(R.layout.fragment_living_nav_pop_item, null);
                    mPopupContainer.addView(itemContainer);
                }
                TextView textView = null;
                if (column == 0) {
                    textView = (TextView) itemContainer.findViewById(R.id.living_nav_1);
                } else if (column == 1) {
                    textView = (TextView) itemContainer.findViewById(R.id.living_nav_2);
                } else if (column == 2) {
                    textView = (TextView) itemContainer.findViewById(R.id.living_nav_3);
                } else {
                    textView = (TextView) itemContainer.findViewById(R.id.living_nav_4);
                }

                textView.setClickable(true);
                textView.setVisibility(View.VISIBLE);
                // The item position is captured for the click handler, but index is read when the
                // click happens, not when the item is built.
                final int position = i;
                SubLiveNavItem info = mNavList.get(index).getNavs().get(i);
                if (index != -1) {
                    textView.setText(info.name);
                    textView.setTag(info);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNavContainer.setVisibility(View.GONE);
                        // Hides the popup, then opens the sub-nav screen for this sub-item of the
                        // tab at index.
                        NavigationUtils.toSubNavActivity(getContext(), position, mNavList.get(index), mNavList.get(index).getNavs().get(position));
                    }
                });
            }
        }
    }

    /**
     * Public entry that builds or rebuilds the sub-category popup and shows it.
     */
    public void setPopupNavData() {
        mLivingNavLayout.show();
    }

    private ChannellivingLayout mChannellivingLayout = new ChannellivingLayout();

    /**
     * Floating bar for the channel the user is in. It is inflated from a ViewStub in the activity
     * the first time it is needed. It shows a title, a name, an avatar and an animated playing
     * icon, and lets the user reopen or leave the channel.
     */
    private class ChannellivingLayout {
        private ViewGroup mChannelliving;
        private RecycleImageView mChannellivingColse;
        private CircleImageView mChannellivingImage;
        private View mChannellivingColse_view;
        private CircleImageView headImg;
        private TextView mChannellivingMiaoshu;
        private TextView mChannellivingArtisName;
        private ImageView mMusicGif;

        /**
         * The stub is only found before its first inflate; after that the lookup returns null, so
         * the fields keep the views found the first time.
         */
        private void initView() {

            ViewStub stub = (ViewStub) getActivity().findViewById(R.id.channelliving_relativelayout_stub);
            if (stub != null) {
                stub.inflate();

                mChannelliving = (ViewGroup) getActivity().findViewById(R.id.channelliving_relativelayout);
                mChannellivingImage = (CircleImageView) mChannelliving.findViewById(R.id.channelliveing_img);
                mChannellivingColse = (RecycleImageView) mChannelliving.findViewById(R.id.channelliving_colse);
                mChannellivingColse_view = (View) mChannelliving.findViewById(R.id.channelliving_colse_view);
                mChannellivingMiaoshu = (TextView) mChannelliving.findViewById(R.id.channelliveing_miaoshu);
                mChannellivingArtisName = (TextView) mChannelliving.findViewById(R.id.channelliveing_artisname);

                mMusicGif = (ImageView) mChannelliving.findViewById(R.id.gif_playing);
                // A failure while setting the animation drawable is logged, and the rest of the
                // bar is still set up.
                try {
                    mMusicGif.setImageResource(R.drawable.living_music_anim);
                } catch (Throwable t) {
                    Logger.error(this, t);
                }
                // The icon starts hidden and stopped; showMusicGif starts it when a channel is
                // joined.
                hideMusicGif();
                setChannellivingClickListener();
            }
        }

        /**
         * Fills the bar from four sources: the anchor info, the current channel, cached user info,
         * and mic info for the first uid in the mic queue. The uid is 0 when the queue is empty.
         */
        private void setAnchorLiveInfo(AnchorLiveInfo anchorLiveInfo) {
            if (mChannelliving == null) {
                initView();
            }

            ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getChannelInfo();
            List<Long> micInfo = CoreManager.getChannelLinkCore().getMicQueue();
            long mUid = 0L;
            if (micInfo != null && micInfo.size() > 0) {
                mUid = micInfo.get(0);
            }

            MicInfo mCurSpeaker = CoreManager.getCore(MicInfoCore.class).getMicInfo(mUid);
            UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(mUid);

            if (mChannellivingMiaoshu != null) {
                // Title fallback order: liveDesc, then channel name, then user nickname, then mic
                // nickname, else empty text.
                String showTitle ="";
                if(anchorLiveInfo != null && !TextUtils.isEmpty(anchorLiveInfo.liveDesc)){
                    showTitle = anchorLiveInfo.liveDesc;
                }else if(channelInfo != null && !TextUtils.isEmpty(channelInfo.channelName)){
                    showTitle = channelInfo.channelName;
                }else if(userInfo != null && !TextUtils.isEmpty(userInfo.nickName)){
                    showTitle = userInfo.nickName;
                }else if(mCurSpeaker != null && !TextUtils.isEmpty(mCurSpeaker.nickName)){
                    showTitle = mCurSpeaker.nickName;
                }

                mChannellivingMiaoshu.setText(showTitle);
            }

            // Name fallback order: stageName, then user nickname, then mic nickname. With none,
            // the view is INVISIBLE, so it keeps its space in the layout.
            if (mChannellivingArtisName != null) {
                if (anchorLiveInfo != null && !TextUtils.isEmpty(anchorLiveInfo.stageName)) {
                    mChannellivingArtisName.setVisibility(View.VISIBLE);
                    mChannellivingArtisName.setText(anchorLiveInfo.stageName);
                } else if (userInfo != null && !TextUtils.isEmpty(userInfo.nickName)) {
                    mChannellivingArtisName.setVisibility(View.VISIBLE);
                    mChannellivingArtisName.setText(userInfo.nickName);
                } else if (mCurSpeaker != null && !TextUtils.isEmpty(mCurSpeaker.nickName)) {
                    mChannellivingArtisName.setVisibility(View.VISIBLE);
                    mChannellivingArtisName.setText(mCurSpeaker.nickName);
                } else {
                    mChannellivingArtisName.setVisibility(View.INVISIBLE);
                }
            }

            // Avatar fallback order: snapshot, thumb, mic face through FaceHelper, user icon, then
            // the channel logo. Each uses default_portrait as its placeholder.
            if (mChannellivingImage != null) {
                if (anchorLiveInfo != null && !TextUtils.isEmpty(anchorLiveInfo.snapshot)) {
                    ImageLoader.loadImage(anchorLiveInfo.snapshot, mChannellivingImage,
                            ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
                } else if (anchorLiveInfo != null && !TextUtils.isEmpty(anchorLiveInfo.thumb)) {
                    ImageLoader.loadImage(anchorLiveInfo.thumb, mChannellivingImage,
                            ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
                } else if (mCurSpeaker != null && !TextUtils.isEmpty(mCurSpeaker.faceUrl)) {
                    FaceHelper.loadFace(mCurSpeaker.faceUrl, mCurSpeaker.faceId, FaceHelperFactory.FaceType.FriendFace, mChannellivingImage,
                            ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
                } else if (userInfo != null && !TextUtils.isEmpty(userInfo.iconUrl)) {
                    ImageLoader.loadImage(userInfo.iconUrl, mChannellivingImage,
                            ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
                } else {
                    ImageLoader.loadImage(CoreManager.getChannelLinkCore().getChannelInfo().channelLogo, mChannellivingImage,
                            ImageOptions.getDefaultOptions(), R.drawable.default_portrait);
                }
            }
        }

        /**
         * Tapping the bar, when in a channel, reopens that channel's room through the mobile-live
         * enter helper and reports the click. Tapping the close area always reports; when in a
         * channel it also leaves and tells play-together clients the room is gone.
         */
        private void setChannellivingClickListener() {
            mChannelliving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CoreManager.getChannelLinkCore().getChannelState() != ChannelState.No_Channel) {
                        ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getChannelInfo();
                        long ftopSid = channelInfo.topSid;
                        long fsubSid = channelInfo.subSid;
                        if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                            CoreManager3.getCore(MobileLiveCore.class).getEnterHelper().enterLiveRoom(getActivity(), ftopSid, fsubSid
                                    , "living_bar",
                                    CoreManager.getChannelLinkCore().getCurrentTopSid(), CoreManager.getChannelLinkCore().getCurrentSubSid());
                        }
                        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0105", "0002");
                    }
                }
            });


            mChannellivingColse_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0105", "0003");
                    if (CoreManager.getChannelLinkCore().getChannelState() != ChannelState.No_Channel) {
                        CoreManager.getChannelLinkCore().leaveChannel();

                        CoreManager3.notifyClient(IPlayTogetherClient.class, "onLiveRoomDestroy");
                    }
                }
            });
        }

        /**
         * Hides the icon and stops its animation when the drawable is an AnimationDrawable; called
         * from onStop, onPause and when the channel is gone.
         */
        private void hideMusicGif() {
            if (mMusicGif != null) {
                mMusicGif.setVisibility(View.INVISIBLE);
                if (mMusicGif.getDrawable() != null) {
                    if (mMusicGif.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) mMusicGif.getDrawable()).stop();
                    }
                }
            }
        }

        /**
         * Makes the animation loop, resets it to its first frame with setVisible(true, true), and
         * starts it.
         */
        private void showMusicGif() {
            if (mMusicGif != null) {
                mMusicGif.setVisibility(View.VISIBLE);

                if (mMusicGif.getDrawable() != null) {
                    if (mMusicGif.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) mMusicGif.getDrawable()).setOneShot(false);
                        mMusicGif.getDrawable().setVisible(true, true);
                        ((AnimationDrawable) mMusicGif.getDrawable()).start();
                    }
                }
            }
        }

        /**
         * Inflates the bar only when asked to show it; hiding it before it exists does nothing.
         */
        private void showChannelLving(boolean isshow) {
            if (isshow && mChannelliving == null) {
                initView();
            }

            if (mChannelliving != null) {
                int isvisible = isshow ? View.VISIBLE : View.GONE;
                mChannelliving.setVisibility(isvisible);
            }
        }
    }

    /**
     * Forwards to the bar so both the event handler and the timeout runnable fill it the same way.
     */
    private void setAnchorLiveInfo(AnchorLiveInfo anchorLiveInfo) {
        mChannellivingLayout.setAnchorLiveInfo(anchorLiveInfo);
    }

    /**
     * Reply to requestAnchorLiveInfo. It cancels the pending timeout first, so the empty fallback
     * cannot later overwrite the real data.
     */
    @CoreEvent(value = LiveNavCore.class)
    public void onRequestChannelAnchorInfo(AnchorLiveInfo anchorLiveInfo) {

        if (getHandler() != null) {
            getHandler().removeCallbacks(getAnchorInfoRunnableTimeOut);
        }

        setAnchorLiveInfo(anchorLiveInfo);
    }

    /**
     * Runs when no anchor info arrives within 7000 ms of checkChannelState. It fills the bar from
     * an empty AnchorLiveInfo, so title, name and avatar fall back to channel, user and mic data.
     */
    private Runnable getAnchorInfoRunnableTimeOut = new Runnable() {
        @Override
        public void run() {
            setAnchorLiveInfo(new AnchorLiveInfo());
        }
    };

    /**
     * In a channel, this shows the bar, requests anchor info for the given uid and the current top
     * sid, restarts the timeout and starts the icon. In any other state it cancels the timeout,
     * stops the icon and hides the bar. Nothing happens without a channel-link core.
     */
    private void checkChannelState(long anchorUid) {
        if (CoreManager.getChannelLinkCore() != null)
            switch (CoreManager.getChannelLinkCore().getChannelState()) {
                case In_Channel:
                    mChannellivingLayout.showChannelLving(true);
                    CoreManager.getCore(LiveNavCore.class).requestAnchorLiveInfo(anchorUid, CoreManager.getChannelLinkCore().getCurrentTopSid());

                    // Removing before posting leaves a single pending timeout when this runs
                    // several times in a row.
                    if (getHandler() != null) {
                        getHandler().removeCallbacks(getAnchorInfoRunnableTimeOut);
                        //超时机制
                        getHandler().postDelayed(getAnchorInfoRunnableTimeOut, 7000);
                    }

                    mChannellivingLayout.showMusicGif();
                    break;
                default:
                    if (getHandler() != null) {
                        getHandler().removeCallbacks(getAnchorInfoRunnableTimeOut);
                    }
                    mChannellivingLayout.hideMusicGif();
                    mChannellivingLayout.showChannelLving(false);
                    break;

            }
    }

    /**
     * Leaving a channel hides the bar through the default branch; the 0 is only passed along as
     * the uid.
     */
    @CoreEvent(value = IChannelLinkClient.class)
    public void leaveCurrentChannel(ChannelInfo preChannelInfo) {
        if (isResumed) {
            checkChannelState(0);
        }
    }

    @CoreEvent(value = IChannelLinkClient.class)
    public void onJoinChannelSuccess(ChannelInfo preChannelInfo) {
        if (isResumed) {
            checkChannelState(CoreManager.getChannelLinkCore().getCurrentSid());
        }
    }

    @CoreEvent(value = IChannelLinkClient.class)
    public void onChannelTuoRenChanged(ChannelInfo preChannelInfo) {
        if (isResumed) {
            checkChannelState(CoreManager.getChannelLinkCore().getCurrentSid());
        }
    }

    /**
     * Mic queue updates only recheck the bar when the sid changed.
     */
    @CoreEvent(value = IChannelLinkClient.class)
    public void updateCurrentChannelMicQueue(List<Long> micQueue,
                                             long preCurrentSid,
                                             long currentSid,
                                             boolean sidChanged) {
        if (isResumed) {
            if (sidChanged) {
                checkChannelState(currentSid);
            }
        }
    }


    /**
     * Number of pages kept alive on each side of the current one.
     */
    public static final int OFFSCREEN_LIMIT = 1;
    private NavLayout mNavLayout = new NavLayout();
    /**
     * Position from the latest onPageScrolled call, -1 before any scroll. It is stored in the core
     * as the last tab position when scrolling settles.
     */
    private int onPageScrollPos = -1;
    /**
     * 为了不在第一次进入Tab的时候，重复上报。
     */
    private boolean firstTime = true;

    /**
     * Grid overlay listing all top-level tabs, which slides in from the top and out upward.
     * Picking an item sets index and plays the slide-out. When that ends, the overlay goes GONE
     * and navToItem(index) moves the pager 100 ms later. Taps on the background, the arrows or the
     * close button only slide it out.
     */
    private class NavLayout implements Animator.AnimatorListener {
        private View mNavLayout;
        private ImageView mImgDown;
        private ImageView mImgUp;
        private ImageView mBtnClose;
        private GridView mGridView;

        private AnimatorSet slideInDownAnimator;
        private AnimatorSet slideOutUpAnimator;

        /**
         * Adds the overlay to the activity's container once, with a top margin, then finds its
         * children and creates the animators. show and hide use those animators, so this must run
         * first.
         */
        private void initGridView() {
            RelativeLayout mRoot = (RelativeLayout) getActivity().findViewById(R.id.container);
            if (mNavLayout == null) {
                mNavLayout = LayoutInflater.from(getActivity()).inflate(R.layout.living_grid_nav_layout, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.nav_grid_top_margin);
                mRoot.addView(mNavLayout, params);
            }

            mImgDown = (ImageView) mNavLayout.findViewById(R.id.nav_img_down_bg);
            mImgUp = (ImageView) mNavLayout.findViewById(R.id.nav_img_up_bg);
            mBtnClose = (ImageView) mNavLayout.findViewById(R.id.nav_close);
            mGridView = (GridView) mNavLayout.findViewById(R.id.nav_gridview);

            addAnimatorListener();
            mNavLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNavLayout();
                }
            });

            mImgUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNavLayout();
                }
            });

            mImgDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNavLayout();
                }
            });

            mBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNavLayout();
                }
            });

            // Reports the chosen tab's biz, stores the position in index and slides out; the pager
            // itself moves in onAnimationEnd.
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!CollectionUtils.isListEmpty(mNavList)){
                        LiveNavTarget info = mNavList.get(position);
                        if (info != null)
                            CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50008", info.biz);
                    }
                    index = position;
                    slideOutUpAnimator.start();
                }
            });
        }

        /**
         * Does nothing until initGridView has created the grid. A list that arrives earlier is
         * picked up by show, which calls this after initGridView.
         */
        private void initAdapter() {
            if (mGridView != null) {
                final LivingNavAdapter mNavAdapter = new LivingNavAdapter(getContext());
                mNavAdapter.setData(mNavList);
                mGridView.setAdapter(mNavAdapter);
                // A transparent selector removes the default press highlight on grid items.
                mGridView.setSelector(new ColorDrawable(0));
            }
        }

        /**
         * Both animators report to this object; the callbacks tell them apart by comparing
         * identity.
         */
        private void addAnimatorListener() {
            slideInDownAnimator = AnimatorHelper.createSlideInDown(mNavLayout);
            slideOutUpAnimator = AnimatorHelper.createSlideOutUp(mNavLayout);
            slideInDownAnimator.setTarget(mNavLayout);
            slideOutUpAnimator.setTarget(mNavLayout);
            slideInDownAnimator.setStartDelay(0);
            slideOutUpAnimator.setStartDelay(0);
            slideOutUpAnimator.addListener(this);
            slideInDownAnimator.addListener(this);
        }

        public void updateNavData() {
            initAdapter();
        }

        /**
         * The first call builds the overlay and its adapter. A slide-in that is already running is
         * not restarted.
         */
        public void show() {
            if (mNavLayout == null) {
                initGridView();
                initAdapter();
            }
            if (!slideInDownAnimator.isRunning()) {
                slideInDownAnimator.start();
            }
        }

        public boolean isShown() {
            return mNavLayout == null ? false : mNavLayout.isShown();
        }

        /**
         * Slides out only when visible and not already sliding out. Every completed slide-out ends
         * in navToItem(index), so closing without a choice re-selects the current tab.
         */
        public void hide() {
            if (mNavLayout != null && mNavLayout.isShown() && !slideOutUpAnimator.isRunning()) {
                slideOutUpAnimator.start();
            }
        }

        /**
         * The overlay becomes visible as the slide-in starts. The "lns" monitor then runs until
         * the slide-in ends or is cancelled.
         */
        @Override
        public void onAnimationStart(Animator animator) {
            if (animator == slideInDownAnimator) {
                mNavLayout.setVisibility(View.VISIBLE);
                PerformanceMonitor.startMonitor("lns", mNavLayout);
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The pager moves 100 ms after the overlay is set GONE.
            if (animator == slideOutUpAnimator) {
                mNavLayout.setVisibility(View.GONE);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navToItem(index);
                    }
                }, 100L);
            }
            if (animator == slideInDownAnimator) {
                PerformanceMonitor.stopMonitor("lns");
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            if (animator == slideInDownAnimator) {
                PerformanceMonitor.stopMonitor("lns");
            }
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * Page-change listener registered on the tab strip; it keeps index, the stored history biz and
     * the core's last tab position up to date.
     */
    private PagerSlidingTabStrip.OnPageChangeListener mPageListener = new PagerSlidingTabStrip.OnPageChangeListener() {
        private int mOldState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPageScrollPos = position;
        }

        // Takes realPosition as the tab index and stores its biz for getHistoryLivingNavPosition
        // when the biz is not empty. It closes the sub-category popup. The first call only clears
        // firstTime; later ones send tab and exposure statistics.
        @Override
        public void onPageSelected(int position, int realPosition) {
            index = realPosition;
            Logger.debug("onPageSelected", " position = " + realPosition);
            if(!CollectionUtils.isStringEmpty(mNavList.get(realPosition).getBiz()))
            {
                PreferenceHelper.getInstance().putString(LIVING_NAV_HISTORY_BIZ,mNavList.get(realPosition).getBiz());
                Logger.debug("onPageSelected", " index = " + index);
            }
            if(mLivingNavLayout.isShown()){
                mLivingNavLayout.hide();
            }
            if(firstTime) {
                firstTime = false;
            } else {
                sendStatics(realPosition);
                LiveNavTarget info = mNavList.get(position);
                LivingStatisticUtils.sendStatisticForExposure(position, info, new SubLiveNavItem(info.serv,
                        info.name, "idx", 0, 0));
            }
        }

        // States 0 and 2 match ViewPager's idle and settling values. On idle the core records
        // onPageScrollPos, and the "lps" monitor runs from settling until idle.
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {
                //当页面结束滚动了，那么再记录上次滚动的位置
                CoreManager2.getCore(LiveNavCore.class).setLastTabPosition(onPageScrollPos);
            }
            if (state == 0 && mOldState == 2) {
                PerformanceMonitor.stopMonitor("lps");
            }
            if (state == 2) {
                PerformanceMonitor.startMonitor("lps", mPagerSliding);
            }
            mOldState = state;
        }
    };

    /**
     * The reported name is the tab's biz. When the tab has more than one sub-tab and the core
     * returns a valid sub position, "_" and that sub-tab's biz are appended; for example, biz a
     * with sub position 1 whose biz is b reports a_b. The name is sent under two event ids and to
     * the game-live core.
     */
    private void sendStatics(int position) {
        if(mNavList != null && position < mNavList.size()) {
            LiveNavTarget info = mNavList.get(position);
            String name = info.biz ;
            // 如果Tab 有多个二级Tab的时候，获取当前的二级Tab，是否已经滑动。如果滑动过，上报实际Tab的Position
            if(info.navs != null && info.navs.size() > 1) {
                int position1 = CoreManager2.getCore(LiveNavCore.class).getSubNavPosition(info.biz);
                if(position1 != -1 && position1 < info.navs.size()) {
                    name += ("_" + info.navs.get(position1).biz);
                }
            }
            CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50001", name);
            CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50004", name);

            // 游戏直播TAB点击页面内Tab的时候的埋点
            GameLiveCore.getInstance().gameLiveTabClickInsideTab(name);
        }
    }

    /**
     * Saves the list and index so onCreateView can rebuild the pager without requesting the list
     * again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(LIVING_NAV_LIST, mNavList);
        outState.putInt(LIVING_CURRENT_TAB, index);
    }

    /**
     * Marks the fragment resumed and requests the subscription list when logged in and not yet
     * subscribed. It rechecks the channel bar unless hidden, then applies any tab asked for
     * through arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;

        if (!CoreManager2.getCore(SubscribeCore.class).isSubscribed() && isLogined()) {
            CoreManager2.getCore(SubscribeCore.class).requestSubscribe(LoginUtil.getUid());
        }
        if (CoreManager.getChannelLinkCore() != null && !isHidden)
            checkChannelState(CoreManager.getChannelLinkCore().getCurrentSid());
        checkTabChangedByBiz();
    }

    /**
     * 切换Tab
     */
    private void checkTabChangedByBiz() {
        Bundle arg = getArguments();
        if(arg != null) {
            String biz = arg.getString("tag_child_fragment");
            if(biz != null && mAdapter != null) {
                mViewPager.setCurrentItem(findIndexByBiz(biz));
                arg.remove("tag_child_fragment");
            }
        }
    }


    /**
     * 根据Biz找到相应的Tab
     * @param biz
     * @return
     */
    private int findIndexByBiz(String biz) {
        if(biz == null || biz.length() == 0) {
            return -1;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if(biz.equals(mAdapter.getData().get(i).getBiz())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stops the playing icon when the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        mChannellivingLayout.hideMusicGif();
    }

    @Override
    public void onPause() {
        // Cleared before super so channel events arriving from here on no longer touch the bar.
        isResumed = false;
        super.onPause();
        mChannellivingLayout.hideMusicGif();
    }

    /**
     * Cancels a pending anchor-info timeout so it cannot fill the bar after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getHandler() != null) {
            getHandler().removeCallbacks(getAnchorInfoRunnableTimeOut);
        }
    }

    private boolean isHidden;

    /**
     * Passes the hidden flag to the nav core; a failure there is logged and the rest still runs.
     * Hiding stores the time in the push core and hides the bar. Showing reapplies red-dot and tip
     * state and rechecks the channel.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        isHidden = hidden;

        try {
            if (CoreManager2.getCore(LiveNavCore.class) != null) {
                CoreManager2.getCore(LiveNavCore.class).setHidden(hidden);
            }
        } catch (Throwable throwable) {
            Logger.error(this, "error t=" + throwable);
        }

        if (hidden) {
            CoreManager.getCore(LivePushCore.class).saveHiddenTime(System.currentTimeMillis());
        } else {
            initRedHotState();
            initTipsState();
        }

        if (mChannellivingLayout != null) {
            if (hidden) {
                mChannellivingLayout.showChannelLving(false);
            } else {
                if (CoreManager.getChannelLinkCore() != null)
                    checkChannelState(CoreManager.getChannelLinkCore().getCurrentSid());
            }
        }
    }

    /**
     * Ignored once more than one tab is loaded, so a later result cannot rebuild the pager. A list
     * of one tab or none can still be replaced.
     */
    @CoreEvent(value = ILiveCoreClient.class)
    public void onRequestLiveNavInfo(List<LiveNavTarget> mNavInfos) {
        if (mNavList.size() > 1) {
            Logger.debug(this, "onRequestLiveNavInfo Repeat request");
            return;
        }

        SetupLiveNavInfo(mNavInfos);
    }

    /**
     * A non-empty list removes the error fragment and shows the more button (unless
     * isWereWolfApp). It then replaces mNavList, rebuilds the pager, picks the default tab and
     * refreshes the grid adapter. An empty or null list shows the network error and hides the more
     * button.
     */
    private void SetupLiveNavInfo(List<LiveNavTarget> list){
        if (!CollectionUtils.isListEmpty(list)) {
            hideNetworkErr();
            if (mImgMore != null) {
                if (isWereWolfApp) {
                    mImgMore.setVisibility(View.GONE);
                } else
                    mImgMore.setVisibility(View.VISIBLE);
            }
            // Contents are replaced in place because callbacks read mNavList and the grid adapter
            // was handed this same object.
            mNavList.clear();
            mNavList.addAll(list);
            Logger.debug(this, "onRequestLiveNavInfo success mNavList.size = "+mNavList.size());

            // setDefaultTab relies on the two positions that setNavList has just computed, so the
            // order matters.
            setNavList();
            setDefaultTab();//默认选中相应等tab
            mNavLayout.updateNavData();
        } else {
            showNetworkErr();
            mImgMore.setVisibility(View.GONE);
            Logger.debug(this, "[onRequestLiveNavInfo].[mNavInfos is null]");
        }
    }

    /**
     * Needs both an image and a url. The config image appears with a 200 ms fade-in only after it
     * loads. A click opens the url through NavRestHandler and closes the grid overlay.
     */
    @CoreEvent(value = ILiveCoreClient.class)
    public void onReqOperationalConfig(String img,final String url){
        if(CollectionUtils.isStringEmpty(img) || CollectionUtils.isStringEmpty(url))
            return;

        if(mLiveConfig != null){
            ImageLoader.loadWithCallback(mLiveConfig, img, 0, 0, new ImageLoader.ImageLoadCallback2() {
                @Override
                public void onFailure(Exception e) {
                    Logger.error("configlog", e);
                }

                @Override
                public void onSuccess(Object result, boolean isInMemoryCache) {
                    Animation alpha = new AlphaAnimation(0,1);
                    alpha.setDuration(200);
                    mLiveConfig.setAnimation(alpha);
                    alpha.start();
                    mLiveConfig.setVisibility(View.VISIBLE);
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50015", "0001");
                    Logger.error("configlog", "image get success!");
                }
            });

            mLiveConfig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavRestHandler.getInstance().handleNavString(getActivity(), url);
                    hideNavLayout();
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50015", "0002");
                }
            });
        }
    }

    private SelectedViewPager mViewPager;

    /**
     * Turns the strip's fade effect off, then jumps to the page without scroll animation; also
     * used after the grid overlay closes.
     */
    @CoreEvent(value = ILiveCoreClient.class)
    public void navToItem(int item) {
        mPagerSliding.setFadeEnabled(false);
        mViewPager.setCurrentItem(item, false);
    }

    public void showNavLayout() {
        mNavLayout.show();
    }

    public void hideNavLayout() {
        mNavLayout.hide();
    }

    /**
     * True while either the grid overlay or the sub-category popup is on screen.
     */
    public boolean isNavShown() {
        return mNavLayout.isShown() || mLivingNavLayout.isShown();
    }

    public void hideLivingNavLayout() {
        mLivingNavLayout.hide();
    }

    /**
     * Swaps a network-error fragment into the placeholder container, with mOnclick as its retry.
     * commitAllowingStateLoss lets this run after state is saved, where commit would throw.
     */
    @Override
    public void showNetworkErr() {
        if (checkActivityValid()) {
            if(getView() == null) {
                Logger.error(this, "tracer, showNetworkErr view is NULL");
                return;
            }
            if (getView().findViewById(R.id.live_fragment_rl_no_data).getId() <= 0) {
                Logger.error(this, "tracer, had not set layout id ");
                return;
            }
            try {
                Logger.debug(this, "NetworkErrorFragment showNetworkErr");
                NetworkErrorStatusFragment fragment = NetworkErrorStatusFragment.newInstance();
                fragment.setLoadListener(getLoadListener());
                getChildFragmentManager().beginTransaction().replace(R.id.live_fragment_rl_no_data, fragment, LIVE_NAV_NO_DATA).commitAllowingStateLoss();

            } catch (Exception e) {
                Logger.error(this, "NetworkErrorFragment showNetworkErr error: ", e);
            }
        }
    }

    /**
     * Removes the error fragment found by tag, and logs a warning when there is none.
     */
    private void hideNetworkErr() {
        Fragment mFragment = getChildFragmentManager().findFragmentByTag(LIVE_NAV_NO_DATA);
        if (mFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mFragment).commitAllowingStateLoss();
            Logger.debug(this, "NetworkErrorFragment removed");
        } else {
            Logger.warn(this, " NetworkErrorFragment is NULL");
        }
    }

    /**
     * Retry handler for the error and no-data views: it refetches the nav data only when
     * checkNetToast returns true.
     */
    View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkNetToast()) {
                requestLivingNavData();
            }
        }
    };

    @Override
    public View.OnClickListener getLoadListener() {
        return mOnclick;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return mOnclick;
    }

    @Override
    public void resetCurrentPage() {

    }

    /**
     * Forwards to the primary page when it supports head refresh; nothing happens before the
     * adapter exists.
     */
    @Override
    public void refreshCurrentPage() {
        if (mAdapter != null && mAdapter.getPrimaryItem() instanceof HeadRefreshable) {
            HeadRefreshable refreshable = (HeadRefreshable) mAdapter.getPrimaryItem();
            refreshable.refreshToHead();
        }
    }

    /**
     * Same forwarding as refreshCurrentPage, reached through the HeadRefreshable interface.
     */
    @Override
    public void refreshToHead() {
        if (mAdapter != null && mAdapter.getPrimaryItem() instanceof HeadRefreshable) {
            HeadRefreshable refreshable = (HeadRefreshable) mAdapter.getPrimaryItem();
            refreshable.refreshToHead();
        }
    }

    /**
     * Pager adapter over its own copy of the nav list. It builds the nearby page for biz "closeby"
     * and a LivingHomeFragment for other tabs, and keeps the primary page for refreshes.
     */
    private class LivePagerAdapter extends FixedPageFragmentAdapter {

        private List<LiveNavTarget> navList = new ArrayList<>();
        private PagerFragment mCurrentView;
        public LivePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The page the pager reports as current is kept here; refreshToHead and
            // refreshCurrentPage forward to it.
            mCurrentView = (PagerFragment) object;
        }

        public PagerFragment getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * A tab with exactly one sub-nav uses it. Otherwise a default sub-item named after the tab
         * with "idx" is used, and a failure while building it returns a plain PagerFragment. The
         * strip's current position is saved to the core before each page is created.
         */
        @Override
        public PagerFragment getItem(int position) {


            PagerFragment item = null;
            if (navList != null) {
                LiveNavTarget info = navList.get(position);

                if ("closeby".equals(info.getBiz())) {
                    if(mPagerSliding != null)
                        CoreManager2.getCore(LiveNavCore.class).setLastTabPosition(mPagerSliding.getCurrentPosition());
                    item = NearByLiveFragment.newInstance();
                } else {
                    SubLiveNavItem subinfo;
                    try {
                        if (info.navs != null && info.navs.size() == 1) {
                            subinfo = info.navs.get(0);
                        } else {
                            subinfo = new SubLiveNavItem(info.serv, info.name, "idx", 0, 0);
                        }
                    } catch (Exception e) {
                        Logger.error(this, "getItem exception = " + e);
                        return new PagerFragment();
                    }
                    if(mPagerSliding != null)
                        CoreManager2.getCore(LiveNavCore.class).setLastTabPosition(mPagerSliding.getCurrentPosition());
                    item = LivingHomeFragment.newInstance(info, position, subinfo);
                }
            } else {
                item = new PagerFragment();
            }
            return item;
        }

        @Override
        public int getCount() {
            return navList.size();
        }


        public List<LiveNavTarget> getData() {
            return navList;
        }


        /**
         * Clears and copies the entries, so later changes to the caller's list do not reach the
         * adapter until this is called again.
         */
        public void setNavList(List<LiveNavTarget> list) {
            if (navList != null) {
                navList.clear();
                navList.addAll(list);
            }
        }


        /**
         * Tab titles are the targets' names, looked up by position in the adapter's copy.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return navList.get(position).name;
        }
    }
}
