/*
 * Shows a user's profile page: a header with avatar, blurred background, nickname, signature,
 * noble and level badges, fan and follow counts, live status and a photo grid, plus a tabbed pager
 * below it and a bottom bar of follow, sign and message actions. onViewCreated reads anchorUid
 * from the arguments or saved state, builds the views in initView, and then requestInfo starts
 * many core queries. Their answers arrive through the @CoreEvent callbacks; most of these filter
 * by anchorUid and update mAnchorInfoHolder along with shared flags such as isFollowed, isFriend,
 * isInBlackList and signChLong. shouldHandleData is true only between onResume and onPause, and
 * several callbacks drop results while it is false. The custom scroll view drives the title bar
 * between a transparent style and a white style through isTitleTop, and onDestroy disposes the
 * event-bus subscriptions and stops the location query.
 */
package com.yy.mobile.ui.profile.anchor;

import com.garvato.core.user.UserInfoManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventBus;
import com.yy.mobile.http.ReportParams;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.imageloader.transform.BlurTransform;
import com.yy.mobile.imageloader.transform.ImageTransform;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.sendheart.LevelHelp;
import com.yy.mobile.ui.channelhear.IChannelHeartBaseClient;
import com.yy.mobile.ui.channeltemplate.template.mobilelive.behavior.MobileLiveNewPersonPageComponentBehavior;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.report.utils.ReportUtils;
import com.yy.mobile.ui.utils.EntIdentityIconSet;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.UserUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.CustomHeightViewPager;
import com.yy.mobile.ui.widget.MarqueeLayout;
import com.yy.mobile.ui.widget.NewCustomScrollView;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.ui.widget.headerviewpager.ScrollableListener;
import com.yy.mobile.ui.widget.headerviewpager.ScrollablePersonPageListener;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.DensityUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.Proxy.ProxyCore;
import com.garvato.core.CoreManager;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.artist.IsSignin2EntValue;
import com.garvato.core.artist.PersonPageTab;
import com.garvato.core.artist.ArtistCore;
import com.garvato.core.artistname.ArtistNameInfo;
import com.garvato.core.artistname.IArtistNameClient;
import com.garvato.core.artistname.ArtistNameCore;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.authv.IAuthVClient;
import com.garvato.core.authv.AuthVCore;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.blackList.IImBlackListClient;
import com.garvato.core.cavalier.ICavalierClient;
import com.garvato.core.CoreManager3;
import com.garvato.core.ShareConstants;
import com.garvato.core.foundation.ICommonConcernClient;
import com.garvato.core.foundation.RoomStatusCore;
import com.garvato.core.foundation.LbsCore;
import com.garvato.core.foundation.LbsTimeInfo;
import com.garvato.core.gallery.IGalleryClient;
import com.garvato.core.gallery.GalleryCore;
import com.garvato.core.gallery.GalleryClient;
import com.garvato.core.gallery.module.PersonPagePhotoInfo;
import com.garvato.core.im.ImTaskManager;
import com.garvato.core.im.event.AddFriendEvent;
import com.garvato.core.im.event.DeleteFriendEvent;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.IMobileLiveLinkClient;
import com.garvato.core.mobilelive.MobileLiveInfo;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.IEntIdentityClient;
import com.garvato.core.noble.NobleInfo;
import com.garvato.core.noble.NobleKeys;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.IAttentionFriendClient;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeCore;
import com.garvato.core.truelove.TrueLoveUtils;
import com.garvato.core.user.Gender;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 个人资料页
 */

public class NewPersonPageFragment extends BaseFragment implements NewCustomScrollView.OnScrollViewTouchListener {
    private static final String TAG = "NewPersonPageFragment";
    /**
     * Set by TabPagerAdapter.getItem when a tab of type 2 is built, and null until then.
     * onPageSelected and onReceiveLbsTimeResp reach the document tab only through this field.
     */
    AnchorDocumentFragment mAnchorDocumentFragment;
    /**
     * Maps each pager position to its tab fragment. instantiateItem fills it and isSlidingTop
     * reads the entry for the current item. It is cleared in onDestroyView.
     */
    private SparseArray<ScrollablePersonPageListener> mScrollableListenerArrays = new SparseArray();
    /**
     * Uid of the profile being shown. Most callbacks compare their uid argument with it to drop
     * answers about other users. A value of 0 or less makes onViewCreated finish the activity.
     */
    private long anchorUid;
    /**
     * When true and a behavior callback has been set, the back button calls onBack on that
     * callback instead of finishing the activity.
     */
    private boolean mFromMobileLive;
    /**
     * When it carries a non-empty artistName, that name takes priority over reserve1 and nickName
     * as the displayed name.
     */
    private ArtistNameInfo artistNameInfo;
    /**
     * Last display name chosen. It keeps its value when a later callback has no usable name, so
     * the shown name is not blanked.
     */
    private String nickname;
    private TextView mPageTitle;
    private SimpleTitleBar mTitleBar;
    private PagerSlidingTabStrip mPagerTab;
    private CustomHeightViewPager mViewPager;

    private AnchorInfoViewHolder mAnchorInfoHolder;

    private RecycleImageView comboTask_Iv;
    private RecycleImageView starTaskLevel;
    private RecycleImageView starTaskMedeal;
    private List<Long> commonFocusList;
    /**
     * Starts as the cached entry for anchorUid and is replaced by each matching
     * onRequestDetailUserInfo. It is null until a cache hit or a response arrives, and the methods
     * that read it check for null first.
     */
    private UserInfo userInfo;
    /**
     * Navigation bar height in pixels. getTabStripTopHeight reads it lazily; 0 means it has not
     * been read yet.
     */
    private int naviBarHeight;
    /**
     * Profile from onRequestProfile. It starts as an empty EntUserInfo so the live-status click
     * handler can read its fields before any response arrives.
     */
    private EntUserInfo anchorInfo = new EntUserInfo();
    /**
     * Channel id taken from onGetChannelIdByUidRsp. It is reset to 0 in onResume and onDestroy,
     * and the live-status click uses it as the last channel fallback.
     */
    private long signChLong;
    /**
     * First entry of owUids from onArtistSignInfo. It is appended to the sign page URL when an
     * already signed user taps the sign button.
     */
    private long owUid = 0;
    private View rootView;
    private TabPagerAdapter mAdapter;
    private GridViewAdapter gralleryAdapter;

    /**
     * Set true in onResume and false in onPause. The callbacks that test it ignore results that
     * arrive while the page is paused.
     */
    private boolean shouldHandleData = true;
    /**
     * True when anchorUid equals the current uid. Unlike isMyself(), it does not check the login
     * state itself. It is computed in onViewCreated and again after login.
     */
    private boolean mIsMyself = false;
    /**
     * Set when a blacklist succeeds, so that the friend deletion event which may follow shows no
     * success toast. Every DeleteFriendEvent clears it, whatever its uid.
     */
    private boolean mIsBlacking = false;
    /**
     * Picks between the add-friend and delete-friend items in the more menu. Friend events and
     * blacklisting update it.
     */
    private boolean isFriend = false;
    /**
     * Picks between the blacklist and remove-from-blacklist items in the more menu.
     */
    private boolean isInBlackList = false;
    /**
     * Task id stored by the remove-from-blacklist menu item. onImDelBlackListBatchRes shows its
     * toast only for a response with the same task id.
     */
    private int mTaskIDNormal;
    /**
     * Last value passed to setLiveShowStatus. While it is true, the live-status click skips every
     * channel branch and opens the mobile live page.
     */
    private Boolean isLivingState = false;
    private MobileLiveNewPersonPageComponentBehavior mMobileLiveNewPersonPageCallBack;
    /**
     * Holds the current top channel sid under "key1", or "0" when there is no channel. The sign
     * click sends it with one statistic event.
     */
    public final Property HIIDO_CHANNEL_PROPERTY = new Property();
    /**
     * The subscribe count and the friend-attention count arrive in separate callbacks. The follow
     * number shows their sum, so each callback refreshes the text with whatever the other half
     * holds at that time.
     */
    private long mHisCareNumberCount = 0;
    private long mHisCareNumberCountYFriend = 0;
    /**
     * Built in onReceiveLbsTimeResp and pushed into the document tab. It keeps its previous value
     * when a response adds nothing.
     */
    private String locationText;
    private NewCustomScrollView mCustomScrollView;
    /**
     * Toggled by the signature button: true shows up to 5 lines, false shows 1.
     */
    private Boolean isSignatureOpen = false;
    private View medal_wall_enter_layout;
    private View person_page_medal_layout;

    /**
     * Three reusable medal views, which caps the medal row at three entries. setMedalImage creates
     * each slot on first use.
     */
    private RecycleImageView[] medal_images = new RecycleImageView[3];

    /**
     * Set in onPause so that the next onResume queries the medal wall once more and then clears
     * the flag.
     */
    private boolean isRefreshMedalWall = false;

    /**
     * Sends a statistic event even for logged-out users. When logged in, it builds a web URL from
     * the current top mic id, the channel's top and sub sid and the user's uid, and opens it;
     * otherwise it shows the login dialog.
     */
    private View.OnClickListener starTaskClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "51703", "0002");
            if (LoginUtil.isLogined()) {
                String url = EntIdentity.getWebUrl(EntIdentity.WebEntry.star_task_web,
                        CoreManager3.getCore(BaseChannelCore.class).getCurrentTopMicId(),
                        CoreManager3.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid,
                        CoreManager3.getCore(BaseChannelCore.class).getCurrentChannelInfo().subSid,
                        LoginUtil.getUid());
                // The navigation API can be absent, in which case the click does nothing after the
                // statistic event.
                if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                            .toJSSupportedWebView(getActivity(), url);
                }
            } else {
                showLoginDialog();
            }
        }
    };

    /**
     * Without arguments, onViewCreated falls back to the saved state. With neither, anchorUid
     * stays 0 and the activity is finished.
     */
    public static Fragment newInstance() {
        return new NewPersonPageFragment();
    }

    /**
     * A null bundle leaves the arguments unset, which behaves like the no-argument factory.
     */
    public static Fragment newInstance(Bundle bundle) {
        NewPersonPageFragment fragment = new NewPersonPageFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Stores the uid, the follow flag and the mobile-live flag under the same keys as the
     * arguments. onViewCreated reads them back only when the fragment has no arguments. The tab id
     * is not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_anchor_uid", anchorUid);
        outState.putBoolean("extra_is_subscribed", mAnchorInfoHolder.isFollowed);
        outState.putBoolean("extra_from_mobile_live", mFromMobileLive);
    }

    /**
     * The event-bus subscriptions are tied to the fragment, not its view. They live from here
     * until onDestroy disposes them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because many later methods look up views through it.
        rootView = inflater.inflate(R.layout.activity_new_person_page, container, false);
        // The holder must exist before onViewCreated writes isFollowed into it from the arguments
        // or the saved state.
        mAnchorInfoHolder = new AnchorInfoViewHolder();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default "0" is used when there is no channel core or no current channel info.
        String sid = "0";
        if (CoreManager3.getChannelCore() != null && CoreManager3.getChannelCore().getCurrentChannelInfo() != null) {
            sid = String.valueOf(CoreManager3.getChannelCore().getCurrentChannelInfo().topSid);
        }
        HIIDO_CHANNEL_PROPERTY.putString("key1", sid);
        // Arguments take precedence over saved state. tabId comes only from the arguments, so a
        // restore without arguments keeps tab 0.
        if (getArguments() != null) {
            anchorUid = getArguments().getLong("extra_anchor_uid", 0);
            tabId = getArguments().getInt("extra_tab_id", 0);
            mAnchorInfoHolder.isFollowed = getArguments().getBoolean("extra_is_subscribed", false);
            Logger.info(this, "onViewCreated getArguments() isFollowed:" + mAnchorInfoHolder.isFollowed);
            mFromMobileLive = getArguments()
                    .getBoolean("extra_from_mobile_live", false);
        } else if (savedInstanceState != null) {
            anchorUid = savedInstanceState.getLong("extra_anchor_uid", 0);
            mAnchorInfoHolder.isFollowed = savedInstanceState.getBoolean("extra_is_subscribed", false);
            Logger.info(this, "onViewCreated savedInstanceState isFollowed:" + mAnchorInfoHolder.isFollowed);
            mFromMobileLive = savedInstanceState
                    .getBoolean("extra_from_mobile_live", false);
        }
        // finish() only schedules the close. The method does not return here, so the rest of it
        // still runs.
        if (anchorUid <= 0) {
            getActivity().finish();
        }
        // A raw comparison with the current uid. Before login that uid presumably differs from any
        // positive anchorUid, and onLoginSucceed recomputes the flag afterwards.
        mIsMyself = (anchorUid == LoginUtil.getUid());
        // Cached info lets the first render show the header at once, before requestDetailUserInfo
        // answers.
        userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(anchorUid);
        if (!mIsMyself) {
            CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(), "52501", "0001");
        }
        // initView must run before requestInfo, because requestInfo touches officialIcon, which
        // initPersonInfoView binds. It must also run before showTab, because it creates mAdapter.
        initView();
        requestInfo(false);
        // tabId defaults to 0, so the first tab shows unless an argument asks for another. showTab
        // ignores positions outside the tab list.
        if (tabId >= 0) {
            mAdapter.showTab(tabId);
        }

        // The location query started here is stopped in onDestroy with the same one-element uid
        // list. The answer comes through onReceiveLbsTimeResp.
        if (anchorUid > 0L) {
            List<Long> uids = new ArrayList<>();
            uids.add(anchorUid);
            if (CoreManager.getCore(LbsCore.class) != null) {
                CoreManager.getCore(LbsCore.class).startQueryLbs(uids);
            }
        }

        Logger.info(this, "anchorUid:" + anchorUid + " isFollowed:" + mAnchorInfoHolder.isFollowed + " FromMobileLive:" + mFromMobileLive);
        // Asks for the medal wall by command name through the proxy core. The request is skipped
        // when the core is absent.
        if (CoreManager3.getCore(ProxyCore.class) != null) {
            CoreManager3.getCore(ProxyCore.class).invoke("cmdQueryMedalWallInfo", anchorUid);
        }
    }

    /**
     * Hooks the scroll view's touch callbacks to this fragment (getTabStripTopHeight,
     * isSlidingTop, isTitleTop), builds the pager from ArtistCore's tab list, and then sets up the
     * title bar and the header.
     */
    private void initView() {
        mCustomScrollView = (NewCustomScrollView) rootView.findViewById(R.id.document_scrollview);
        mCustomScrollView.setOnTouchlistener(this);
        mPagerTab = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs_anchor_info);
        mViewPager = (CustomHeightViewPager) rootView.findViewById(R.id.pager_anchor_info_tab);
        // Keeps up to two pages on each side alive, so their fragments are instantiated and
        // registered in mScrollableListenerArrays.
        mViewPager.setOffscreenPageLimit(2);
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), CoreManager.getCore(
                ArtistCore.class).getPersonPageTabs());
        mViewPager.setAdapter(mAdapter);
        mPagerTab.setViewPager(mViewPager);
        mPagerTab.setOnPageChangeListener(new PagerSlidingTabStrip.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position, int state) {
                // The listener passes a state index: 0 sends one statistic event; 1 asks the
                // document tab to report its labels and sends an own-page or other-user event.
                if (state == 0) {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52508", "0002");
                } else if (state == 1) {
                    if (mAnchorDocumentFragment != null)
                        mAnchorDocumentFragment.reportLabelShow();
                    if (isLogined() && mIsMyself) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "50207", "0015");
                    } else {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52501", "0012");
                    }
                }
            }

            @Override
            public void pr(int i) {

            }
        });
        initTitleBar();
        initPersonInfoView();
        person_page_medal_layout = rootView.findViewById(R.id.person_page_medal_layout);
        medal_wall_enter_layout = rootView.findViewById(R.id.medal_wall_enter_layout);
        // Sends a statistic event keyed by anchorUid, then opens the medal wall web page with the
        // anchor's uid as a query parameter.
        medal_wall_enter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreManager.getCore(StatisticCore.class).sendEvent(anchorUid,
                        "52510", "0001");
                // sb and url are the same builder, so the query string appended through sb ends up
                // in url.toString().
                StringBuilder sb = new StringBuilder();
                StringBuilder url = sb.append("https://web.yy.com/wall-for-medal/index.html");
                sb.append("?").append("uid=").append(anchorUid);
                NavigationUtils.toJSSupportedWebView(getActivity(), url.toString());
            }
        });

    }

    /**
     * Rebuilds the medal row from the medal id list stored under the anchor's id, using at most
     * three medals. A non-zero errCode leaves the current row untouched. When the map has no entry
     * for the anchor, the row stays empty after the clear.
     */
    @CoreEvent(coreClientClass = ICavalierClient.class)
    public void onOriginPQueryShowedMedalRsp(int errCode, Map<Uint32, List<Uint32>> anchorMedals, Map<String, String> extendInfo) {
        if (errCode != 0) {
            return;
        }
        ((LinearLayout) person_page_medal_layout).removeAllViews();
        // The key is a new Uint32 built from anchorUid, so the lookup depends on Uint32 matching
        // by value.
        Uint32 anchorId = new Uint32(anchorUid);
        int i = 0;
        if (anchorMedals.get(anchorId) != null) {
            for (final Uint32 id : anchorMedals.get(anchorId)) {
                // Stops at three because medal_images holds only three views.
                if (i >= medal_images.length) {
                    break;
                }
                // Each medal id is turned into an image URL through the proxy core, with a fixed
                // scene string.
                String medafUrl = CoreManager3.getCore(ProxyCore.class).invokeForString("cmdGetMedalUrlByMedalId", id.intValue(), "mob_data_page");
                setMedalImage(i, medafUrl);
                i++;
            }
        }

    }

    /**
     * Reuses the view at slot i and creates it on first use. Because the same instance is added
     * again on every response, the caller must first remove all views from the row; a view with a
     * parent cannot be added again. Each slot is 20dp square, with a 5dp right margin for slots 0
     * and 1 and 1dp for slot 2.
     */
    private void setMedalImage(int i, String medafUrl) {
        if (medal_images[i] == null) {
            medal_images[i] = new RecycleImageView(getContext());
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.getInstance().dip2px(20), DensityUtils.getInstance().dip2px(20));
        if (i == 0) {
            layoutParams.rightMargin = DensityUtils.getInstance().dip2px(5);
        } else if (i == 1) {
            layoutParams.rightMargin = DensityUtils.getInstance().dip2px(5);
        } else if (i == 2) {
            layoutParams.rightMargin = DensityUtils.getInstance().dip2px(1);
        }

        ((ViewGroup) person_page_medal_layout).addView(medal_images[i], layoutParams);

        // Loads the medal URL with default options and a default medal bitmap as the fallback.
        ImageLoader.loadImage(medafUrl, medal_images[i], ImageOptions.defaultOptions(), R.drawable.xunzhang_default_bitmap);
    }

    /**
     * After login, the page may turn out to be the user's own. The flag is recomputed, everything
     * is requested again, and the more icon switches to edit when it is the own page. The icon is
     * not switched back in the other case.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long userid) {
        mIsMyself = (anchorUid == LoginUtil.getUid());
        requestInfo(false);
        if (mIsMyself) {
            showRightStatus();
        }
    }

    /**
     * Not an Android lifecycle override: it runs only when called. It queries the gallery again
     * after a one-second delay, and only for a positive uid.
     */
    public void onRestart() {
        if (anchorUid > 0) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoreManager3.getCore(GalleryCore.class).queryPersonGallery(anchorUid);
                }
            }, 1000L);
        }
    }

    /**
     * Refreshes on every resume: profile, live status, follow state, sign info, gallery (own page)
     * and medal wall. It also re-applies cached user info, so the header shows the cache at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset here and set again only by onGetChannelIdByUidRsp. Until that arrives, the
        // live-status click does not use the channel fallback.
        signChLong = 0;
        CoreManager.getCore(EntProfileClient.class).requestProfile(anchorUid);
        CoreManager.getCore(LiveCoreService.class).requestLiveShowStatus(anchorUid);

        List<Long> uids = new ArrayList<>();
        {
            uids.add(anchorUid);

            // The logged-in uid is passed as the first argument. onQueryBookAnchorBatchResult
            // checks its first argument against that uid before reading the anchor's follow flag.
            CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(LoginUtil.getUid(), uids);
        }
        // Re-enables the callbacks that are gated by shouldHandleData, which were ignoring results
        // since onPause.
        shouldHandleData = true;
        // isMyself is false when logged out, so sign info is skipped only when a logged-in user
        // views their own page.
        if (!isMyself(anchorUid)) {
            final Set<Uint32> artistList = new HashSet<>();
            artistList.add(Uint32.toUInt(anchorUid));
            CoreManager.getCore(ArtistCore.class).queryArtistSignInfo(0, artistList, "", 1, 1, 1, 1 );
        }

        // The gallery adapter is rebuilt and the gallery queried again only on the own page, and
        // only while an adapter still exists. onDestroy nulls the adapter, which stops this branch
        // afterwards.
        if (anchorUid > 0L  && gralleryAdapter != null && mIsMyself) {
            gralleryAdapter = new GridViewAdapter(getActivity(), anchorUid);
            mAnchorInfoHolder.mGridView.setAdapter(gralleryAdapter);
            CoreManager3.getCore(GalleryCore.class).queryPersonGallery(anchorUid);
        }

        // Re-reads the cache. artistNameInfo is replaced only when the core has an entry, so a
        // value set earlier by onQueryUserArtistNameInfo is otherwise kept.
        userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(anchorUid);
        if (CoreManager.getCore(ArtistNameCore.class).getArtistNameInfoMap(anchorUid) != null) {
            artistNameInfo = CoreManager.getCore(ArtistNameCore.class).getArtistNameInfoMap(anchorUid);
        }
        // Runs the normal detail callback with cached data, fromCacheOnly true and no error. It
        // does nothing when the cache is empty, because that callback requires non-null info.
        onRequestDetailUserInfo(anchorUid, userInfo, true, null);
        // Message and follow buttons are hidden on the own page. Each setter ends in
        // showOrHideBottom, which rechecks the whole bottom bar.
        if (anchorUid == LoginUtil.getUid()) {
            setSendMessageVisibility(View.GONE);
            setFollowLayoutVisibility(View.GONE);
        } else {
            setSendMessageVisibility(View.VISIBLE);
            setFollowLayoutVisibility(View.VISIBLE);
        }

        // Medal wall is queried again once after a pause. The flag is cleared first so that later
        // resumes do not repeat the query without another pause.
        if (isRefreshMedalWall && CoreManager3.getCore(ProxyCore.class) != null) {
            isRefreshMedalWall = false;
            CoreManager3.getCore(ProxyCore.class).invoke("cmdQueryMedalWallInfo", anchorUid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Results that arrive while paused are dropped by the gated callbacks, and the medal wall
        // is marked for a refresh on return.
        shouldHandleData = false;
        isRefreshMedalWall = true;
    }


    /**
     * Collects every event-bus subscription so that unregisterEvent can dispose them all.
     */
    List<Disposable> mEventDisposable = new ArrayList<Disposable>();

    /**
     * The add-friend subscription has no observeOn, so it runs on whatever thread the bus delivers
     * on. The delete-friend subscription is moved to the main thread because it shows toasts.
     */
    private void registerEvent() {
        Disposable dispose1 = EventBus.getDefault().register(AddFriendEvent.class, this).subscribe(new Consumer<AddFriendEvent>() {
            @Override
            public void accept(@NonNull AddFriendEvent event) throws Exception {
                Logger.info("xuxl", "onAddFriendNotify NewPersonPageFragment");
                // A friend added for this uid makes isFriend true and clears the blacklist flag,
                // so the more menu offers delete-friend and blacklist.
                if (event.getUid() == anchorUid) {
                    Logger.info(this, "onAddFriendNotify isFriend:" + isFriend);
                    isFriend = true;
                    Logger.info(this, "onAddFriendNotify isInBlackList:" + isInBlackList);
                    isInBlackList = false;
                }
            }
        });
        mEventDisposable.add(dispose1);

        Disposable dispose2 = EventBus.getDefault().register(DeleteFriendEvent.class, this).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteFriendEvent>() {
                    @Override
                    public void accept(@NonNull DeleteFriendEvent event) throws Exception {
                        Logger.info(this, "yangnanqing onDeleteFriendNotify buddyUid:" + event.getBuddyUid()
                                + " coreError:" + event.getError());
                        // Only events for this uid change isFriend or show a toast. On success,
                        // the toast is skipped while a blacklist is in progress. mIsBlacking is
                        // cleared afterwards for every event.
                        if (event.getBuddyUid() == anchorUid) {
                            if (event.getError() == null) {
                                Logger.info(this, "onDeleteFriendNotify  isFriend:" + isFriend);
                                isFriend = false;
                                if (isResumed() && !mIsBlacking) {
                                    Toast.makeText(NewPersonPageFragment.this.getActivity(), "删除好友成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (isResumed()) {
                                    Toast.makeText(NewPersonPageFragment.this.getActivity(), "删除好友失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        mIsBlacking = false;
                    }
                });
        mEventDisposable.add(dispose2);
    }

    /**
     * Disposes each live subscription and empties the list, so a second call does nothing.
     */
    private void unregisterEvent() {
        if (mEventDisposable != null) {
            for (Disposable event : mEventDisposable) {
                if (event != null && !event.isDisposed()) {
                    event.dispose();
                }
            }
            mEventDisposable.clear();
        }
    }

    @CoreEvent(coreClientClass = IConnectivityClient.class)
    public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState, IConnectivityCore.ConnectivityState currentState) {
        Logger.info(TAG, "onConnectivityChange previousState = " + previousState.name() + ", currentState = " + currentState.name());
        // Data is requested again only on the transition from NetworkUnavailable to any other
        // state. Changes between two connected states are ignored.
        if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            requestInfo(false);
        }
    }

    private void requestInfo(boolean isSwitch) {
        CoreManager.getCore(AuthVCore.class).queryAuthVList(anchorUid, null);
        CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(anchorUid, false);
        Logger.info(TAG, "requestDetailUserInfo anchorUid = " + anchorUid + " refresh = " + isSwitch);
        CoreManager.getCore(EntProfileClient.class).requestProfile(anchorUid);
        CoreManager.getCore(EntProfileClient.class).queryFansNum(anchorUid);
        CoreManager.getCore(SubscribeCore.class).querySubscribeNum(anchorUid);
        CoreManager.getCore(SubscribeCore.class).queryAttentionFriendNum(anchorUid);
        // Subscribe state is skipped only when a logged-in user views their own page.
        if (!isMyself(anchorUid)) {
            CoreManager.getCore(
                    SubscribeCore.class).querySubscribeState(anchorUid);
        }
        // Noble info is requested for a one-element uid vector. The answer reaches onNobleInfoRsp,
        // which then updates the noble view.
        Vector<Uint32> userList = new Vector<>();
        {
            userList.add(Uint32.toUInt(anchorUid));
            CoreManager3.getCore(MobileLiveCore.class)
                    .queryNobleInfo(userList, 0L, 0L);
        }
        if (CoreManager3.getCore(MobileLiveCore.class) != null) {
            CoreManager3.getCore(MobileLiveCore.class).queryChannelIdByUid(anchorUid);
        }
        new ReportParams().put("anchorUid", Long.toString(anchorUid));
        if (!isMyself(anchorUid)) {
            final Set<Uint32> artistList = new HashSet<>();
            artistList.add(Uint32.toUInt(anchorUid));
            CoreManager.getCore(ArtistCore.class).queryArtistSignInfo(0, artistList, "", 1, 1, 1, 1 );
        }
        // optType 2 here matches the only optType that onQueryNobleInfoByUids handles.
        List<Uint32> uIDs = new ArrayList<>();
        uIDs.add(new Uint32(anchorUid));
        CoreManager3.getCore(MobileLiveCore.class).queryNobleInfoByUids(LoginUtil.getUid(), uIDs, 2);
        if (anchorUid > 0L) {
            // The official icon is hidden before each reload.
            mAnchorInfoHolder.officialIcon.setVisibility(View.GONE);
            CoreManager3.getCore(GalleryCore.class).queryPersonGallery(anchorUid);
            List uids = new ArrayList<>();
            uids.add(anchorUid);
            CoreManager.getCore(RoomStatusCore.class).queryRoomStatus(uids);
            Logger.info(TAG, "requestInfo IDirectSeedingRoomStatusCore  uIDs= " + uids);
        }
        // The cached artist name is used first. When it is missing or empty, a query is sent and
        // its answer is applied in onQueryUserArtistNameInfo.
        artistNameInfo = CoreManager.getCore(ArtistNameCore.class).getArtistNameInfoMap(anchorUid);
        if (artistNameInfo == null || CollectionUtils.isNullOrEmpty(artistNameInfo.artistName)) {
            CoreManager.getCore(ArtistNameCore.class).queryUserArtistNameInfo(null);
        }
        CoreManager.getCore(LiveCoreService.class).requestLiveShowStatus(anchorUid);
    }

    /**
     * Pager position to open first, read from the arguments in onViewCreated.
     */
    private int tabId;

    /**
     * The title text is set only for the own page, so mIsMyself must be computed before initView
     * runs. The back button defers to the mobile-live callback when both the flag and the callback
     * are set.
     */
    private void initTitleBar() {
        mPageTitle = (TextView) rootView.findViewById(R.id.page_title);
        if (mIsMyself) {
            mPageTitle.setText("我的资料");
        }
        mTitleBar = rootView.findViewById(R.id.sticky_title_bar);
        mTitleBar.setBottomLineVisibility(false);
        mTitleBar.setRightLayout(R.layout.layout_title_bar_right_anchor_info);
        mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFromMobileLive && mMobileLiveNewPersonPageCallBack != null) {
                    mMobileLiveNewPersonPageCallBack.onBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        showRightStatus();
        mTitleBar.setLeftBtn(R.drawable.icon_nav_white);
        mTitleBar.findViewById(R.id.iv_more)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The same condition as showRightStatus: a logged-in user on their own
                        // page gets profile editing, and anyone else gets the more menu.
                        if (isLogined() && mIsMyself) {
                            NavigationUtils.toEditProfile(getActivity(), anchorUid);
                            CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                    "50207", "0001");

                        } else {
                            CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                    "52501", "0013");
                            showMoreMenu(v.getContext());
                        }
                    }
                });
    }

    /**
     * Picks the white icon variant, which matches the transparent title style used before the page
     * scrolls.
     */
    private void showRightStatus() {
        if (isLogined() && mIsMyself) {
            ((ImageView) mTitleBar.findViewById(R.id.iv_more))
                    .setImageResource(R.drawable.btn_edit_white);
        } else {
            ((ImageView) mTitleBar.findViewById(R.id.iv_more))
                    .setImageResource(R.drawable.bth_more_white);
        }
    }

    /**
     * Binds the header and bottom-bar views and their click handlers, then renders from whatever
     * state is already held: the noble cache, userInfo, and isFollowed from the arguments.
     */
    private void initPersonInfoView() {
        mAnchorInfoHolder.userInfoHeader = (LinearLayout) rootView.findViewById(R.id.layout_user_info_header);
        mAnchorInfoHolder.blurTrans = new BlurTransform(30);
        mAnchorInfoHolder.backgroundIv = (RecycleImageView) rootView.findViewById(R.id.iv_header_bg);

        mAnchorInfoHolder.signature = (TextView) rootView.findViewById(R.id.signature);
        mAnchorInfoHolder.btn_signature = rootView.findViewById(R.id.btn_personal_page_signature);
        // The signature starts collapsed at one line. onRequestDetailUserInfo shows the toggle
        // only for descriptions longer than 20 characters.
        isSignatureOpen = false;
        mAnchorInfoHolder.btn_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSignatureOpen = !isSignatureOpen;
                if (isSignatureOpen) {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52508", "0001");
                    mAnchorInfoHolder.signature.setMaxLines(5);
                    mAnchorInfoHolder.btn_signature.setBackgroundResource(R.drawable.btn_personal_page_close_signature);
                } else {
                    mAnchorInfoHolder.signature.setMaxLines(1);
                    mAnchorInfoHolder.btn_signature.setBackgroundResource(R.drawable.btn_personal_page_open_signature);
                }
            }
        });
        mAnchorInfoHolder.nickName = (TextView) rootView.findViewById(R.id.nickName);
        mAnchorInfoHolder.headIv = (CircleImageView) rootView.findViewById(R.id.head);
        mAnchorInfoHolder.headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistic event is sent on every tap. The large photo opens only when a
                // 640px avatar URL was seen and userInfo is present.
                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                        "0901", "0001");
                if (mAnchorInfoHolder.isBigHead && userInfo != null) {
                    NavigationUtils.toPhotoDisplay(getActivity(), userInfo.iconUrl_640_640);
                }
            }
        });

        mAnchorInfoHolder.officialIcon = (RecycleImageView) rootView.findViewById(R.id.official_icon);
        mAnchorInfoHolder.level = (RecycleImageView) rootView.findViewById(R.id.zhubo_lv);
        mAnchorInfoHolder.liveStatusTv = (TextView) rootView.findViewById(R.id.liveStatus);
        mAnchorInfoHolder.liveStatusLayout = (LinearLayout) rootView.findViewById(R.id.liveStatusLayout);
        // Tries channel targets in order. If the profile says live, it opens topId/subId.
        // Otherwise, when not mobile-live, it tries roomIdLong, then the profile's signChLong
        // string, then the signChLong field. If mobile-live, it opens the mobile live page. For
        // example, isLiving 0, roomIdLong 0 and a profile signChLong of "123" open channel
        // 123/123. A non-numeric string there would make Long.parseLong throw.
        mAnchorInfoHolder.liveStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops when there is no profile or when checkNetToast returns false.
                if (anchorInfo == null || !checkNetToast()) {
                    return;
                }
                if (anchorInfo.isLiving == 1) {
                    if (isLogined() && mIsMyself) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "50207", "0005");

                    } else {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52501", "0004");
                    }
                    NavigationUtils.toChannel(getContext(), anchorInfo.topId,
                            anchorInfo.subId, "12004", null);
                } else if (anchorInfo.roomIdLong > 0 && !isLivingState) {
                    if (isLogined() && mIsMyself) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "50207", "0005");
                    } else {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52501", "0004");
                    }
                    NavigationUtils.toChannel(
                            view.getContext(), anchorInfo.roomIdLong, anchorInfo.roomIdLong,
                            "12004", null);
                } else if (!StringUtils2.isEmpty(anchorInfo.signChLong)
                        && !isLivingState) {

                    if (isLogined() && mIsMyself) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "50207", "0005");
                    } else {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52501", "0004");
                    }
                    NavigationUtils.toChannel(
                            view.getContext(), Long.parseLong(anchorInfo.signChLong),
                            Long.parseLong(anchorInfo.signChLong), "12004", null);
                } else if (signChLong > 0 && !isLivingState) {
                    if (isLogined() && mIsMyself) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "50207", "0005");
                    } else {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52501", "0004");
                    }
                    NavigationUtils.toChannel(
                            view.getContext(), signChLong, signChLong,
                            "12004", null);
                } else if (isLivingState) {
                    NavigationUtils.toMobileLiveWithUid(getActivity(), anchorUid, "", 0);
                }
            }
        });
        mAnchorInfoHolder.liveStateIv = (ImageView) rootView.findViewById(R.id.iv_audio_stream);
        mAnchorInfoHolder.fansNum = (TextView) rootView.findViewById(R.id.fans_num);
        mAnchorInfoHolder.fansNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fan list opens only when the count is positive, so a zero count makes the
                // number inert.
                if (mAnchorInfoHolder.fansNums > 0) {
                    NavigationUtils.toUserCareFansActivity(getActivity(),
                            anchorUid, 1, false);
                    if (isLogined() && mIsMyself) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "50207", "0003");
                    } else {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52501", "0003");
                    }
                }
            }
        });
        mAnchorInfoHolder.personBottom = (RelativeLayout) rootView.findViewById(R.id.person_page_bottom);
        mAnchorInfoHolder.foucsNum = (TextView) rootView.findViewById(R.id.foucs_num);
        mAnchorInfoHolder.followTv = (TextView) rootView.findViewById(R.id.tv_follow);
        mAnchorInfoHolder.followLayout = (View) rootView.findViewById(R.id.layout_follow);
        mAnchorInfoHolder.followIv = (ImageView) rootView.findViewById(R.id.follow_iv);
        // Own page hides the follow button. This runs before signLayout is bound, so
        // showOrHideBottom returns early here.
        if (anchorUid == LoginUtil.getUid()) {
            setFollowLayoutVisibility(View.GONE);
        } else {
            setFollowLayoutVisibility(View.VISIBLE);
        }

        mAnchorInfoHolder.followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check comes first. Then an unfollowed anchor is followed, which
                // requires login, and a followed one gets an unfollow confirmation.
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT)
                            .show();
                } else if (!mAnchorInfoHolder.isFollowed) {
                    if (LoginUtil.isLogined()) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52506", "0001");

                        CoreManager.getCore(SubscribeCore.class).subscribe(anchorUid);
                        Logger.info(this, "click follow...isInBlackList:" + isInBlackList);
                        // The blacklist flag is cleared as soon as follow is requested, before
                        // onSubscribeResult reports the outcome.
                        isInBlackList = false;
                    } else {
                        showLoginDialog();
                    }
                } else {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52507", "0003");
                    showUnSubscribeConfirmDialog();
                }
            }
        });
        mAnchorInfoHolder.signTv = (TextView) rootView.findViewById(R.id.tv_sign);
        mAnchorInfoHolder.signLayout = (View) rootView.findViewById(R.id.layout_sign);

        mAnchorInfoHolder.signLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Own page opens the sign record page for the logged-in uid. An unsigned user
                // sends an artistSign request. A signed user opens the sign page with owUid, plus
                // an extra statistic event when the anchor is in the TrueLove set.
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else if (LoginUtil.isLogined()) {
                    if (isMyself(anchorUid)) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "0901", "0009");
                        NavigationUtils.toJSSupportedWebView(getActivity(), ShareConstants.SIGN_RECORD_URL
                                + "?owUid=" + LoginUtil.getUid());
                    } else if (!mAnchorInfoHolder.isSigned) {
                        CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                "52506", "0003");
                        CoreManager.getCore(ArtistCore.class)
                                .artistSign(LoginUtil.getUid(), anchorUid, 1, 1, 1, 1, 1, "1");

                    } else {
                        CoreManager3.getCore(StatisticCore.class).sendEventWithProperty(LoginUtil.getUid(),
                                "50601", "0003", HIIDO_CHANNEL_PROPERTY);
                        NavigationUtils.toJSSupportedWebView(getActivity(), ShareConstants.SIGN_PAGE_URL +
                                    "?owUid=" + owUid);
                        if (TrueLoveUtils.Companion.contains(Uint32.toUInt(anchorUid))) {
                            CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                    "1201", "0006");
                        }
                    }
                } else {
                    showLoginDialog();
                }
            }
        });
        mAnchorInfoHolder.nobleLayout = rootView.findViewById(R.id.noble_layout);
        mAnchorInfoHolder.nobleIv = (RecycleImageView) rootView.findViewById(R.id.header_noble_icon);
        mAnchorInfoHolder.noble_level_container = rootView.findViewById(R.id.noble_level_container);
        mAnchorInfoHolder.mGridView = rootView.findViewById(R.id.grallery);
        // The gallery adapter is created once here for anchorUid. onResume replaces it only on the
        // own page.
        gralleryAdapter = new GridViewAdapter(getActivity(), anchorUid);
        mAnchorInfoHolder.mGridView.setAdapter(gralleryAdapter);

        mAnchorInfoHolder.age = (TextView) rootView.findViewById(R.id.age);

        mAnchorInfoHolder.layout_send_message = rootView.findViewById(R.id.layout_send_message);

        if (anchorUid == LoginUtil.getUid()) {
            setSendMessageVisibility(View.GONE);
        } else {
            setSendMessageVisibility(View.VISIBLE);
        }
        // After the network check, a logged-in tap sends only a statistic event here, and a
        // logged-out tap shows the login dialog.
        mAnchorInfoHolder.layout_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isLogined()) {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52506", "0002");
                } else {
                    showLoginDialog();
                }
            }
        });
        // First render from the state already held. The holder's nobleLevel starts at -1, so this
        // call always applies the noble view once.
        updateNobleView(true);
        updateHeaderBg();
        updateFollowStatus();
        showSocialInfo();
    }

    /**
     * Also toggles the left divider, then lets showOrHideBottom decide whether the whole bar
     * stays.
     */
    private void setFollowLayoutVisibility(int i) {
        if (rootView != null && mAnchorInfoHolder.followLayout != null) {
            mAnchorInfoHolder.followLayout.setVisibility(i);
            rootView.findViewById(R.id.divider_left).setVisibility(i);
        }

        showOrHideBottom();
    }

    /**
     * Also toggles the right divider. onRequestProfile calls it with the visibility that the
     * profile's userType selects.
     */
    private void setSignLayoutVisibility(int i) {
        if (rootView != null && mAnchorInfoHolder.signLayout != null) {
            mAnchorInfoHolder.signLayout.setVisibility(i);
            rootView.findViewById(R.id.divider_right).setVisibility(i);
        }
        showOrHideBottom();
    }

    /**
     * Only the message button changes; there is no divider to toggle for it.
     */
    private void setSendMessageVisibility(int visibility) {
        if (rootView != null && mAnchorInfoHolder.layout_send_message != null) {
            mAnchorInfoHolder.layout_send_message.setVisibility(visibility);
        }
        showOrHideBottom();
    }

    /**
     * Returns early until all four views are bound. When follow, sign and message are all GONE, it
     * hides the bar, gives the scroll view no bottom margin and disables pager scrolling.
     * Otherwise it keeps a 45dp bottom margin so content clears the bar.
     */
    private void showOrHideBottom() {
        if (mAnchorInfoHolder.followLayout == null ||
                mAnchorInfoHolder.signLayout == null ||
                mAnchorInfoHolder.layout_send_message == null ||
                mAnchorInfoHolder.personBottom == null) {
            return;
        }

        if (mAnchorInfoHolder.followLayout.getVisibility() == View.GONE &&
                mAnchorInfoHolder.signLayout.getVisibility() == View.GONE &&
                mAnchorInfoHolder.layout_send_message.getVisibility() == View.GONE) {
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 0, 0, 0);
            mCustomScrollView.setLayoutParams(layoutParams1);

            mAnchorInfoHolder.personBottom.setVisibility(View.GONE);
            if (mViewPager != null) {
                mViewPager.setScrollEnabled(false);
            }
        } else {
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(0, 0, 0, (int) ResolutionUtils.convertDpToPixel(45, getActivity()));
            mCustomScrollView.setLayoutParams(layoutParams1);
            mAnchorInfoHolder.personBottom.setVisibility(View.VISIBLE);
            if (mViewPager != null) {
                mViewPager.setScrollEnabled(true);
            }
        }
    }

    /**
     * Picks the badge background by gender and hides the badge for any other gender. The age text
     * is then set from the birthday whenever userInfo is present, even when the badge is hidden.
     */
    private void showSocialInfo() {
        if (userInfo == null) {
            return;
        }
        if (userInfo.gender == Gender.Male) {
            mAnchorInfoHolder.age.setVisibility(View.VISIBLE);
            mAnchorInfoHolder.age.setBackgroundResource(R.drawable.bg_personal_page_male);
        } else if (userInfo.gender == Gender.Female) {
            mAnchorInfoHolder.age.setVisibility(View.VISIBLE);
            mAnchorInfoHolder.age.setBackgroundResource(R.drawable.bg_personal_page_female);
        } else {
            mAnchorInfoHolder.age.setVisibility(View.GONE);
            mAnchorInfoHolder.age.setText("");
        }

            mAnchorInfoHolder.age.setText(
                    UserUtils.formatIntAge(userInfo.birthday)
            );
    }

    /**
     * Applies only when the noble level differs from the one last shown. A level above 0 picks the
     * level icon; otherwise a positive actNobleType picks its icon, and with neither the layout is
     * hidden. Example: no noble info gives level 0 against the initial -1, so the layout is
     * hidden; a later call that still has level 0 changes nothing, even if actNobleType changed.
     */
    private void updateNobleView(boolean uiReset) {
        int nobleLevel = 0;
        int actNobleType = 0;

        final NobleInfo nobleInfo = CoreManager3.getCore(MobileLiveCore.class).getNobleInfo(anchorUid);
        if (nobleInfo != null) {
            nobleLevel = nobleInfo.level;
            actNobleType = nobleInfo.actNobleType;
            mAnchorInfoHolder.actNobleType = actNobleType;
        }

        if (mAnchorInfoHolder.nobleLevel != nobleLevel) {
            mAnchorInfoHolder.nobleLevel = nobleLevel;
            if (mAnchorInfoHolder.nobleLevel <= 0 && actNobleType <= 0) {
                mAnchorInfoHolder.nobleLayout.setVisibility(View.GONE);
            } else {
                if (mAnchorInfoHolder.nobleLevel > 0) {
                    ImageLoader.loadResource(EntIdentityIconSet.getIconResId(mAnchorInfoHolder.nobleLevel, 120),
                            mAnchorInfoHolder.nobleIv, ImageOptions.defaultOptions());
                } else if (actNobleType > 0) {
                    ImageLoader.loadResource(EntIdentityIconSet.getIconResId(actNobleType, 120),
                            mAnchorInfoHolder.nobleIv, ImageOptions.defaultOptions());
                }
                mAnchorInfoHolder.nobleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Without userInfo, or when iconIndex is one of the two excluded values, the default
     * background shows without the cover. Otherwise the blurred 100px face is loaded first, then
     * the largest available URL (640, then 144, then 100) into the same view, and the cover is
     * shown.
     */
    private void updateHeaderBg() {
        if (userInfo != null &&
                userInfo.iconIndex != 10001 &&
                userInfo.iconIndex != 32767) {
            ImageLoader.ImageBuilder.with(mAnchorInfoHolder.backgroundIv, FaceHelper.getFaceUrl(userInfo.iconUrl_100_100, userInfo.iconIndex),
                    R.drawable.default_portrait_140_140).transform(mAnchorInfoHolder.blurTrans).load();
            String bigHeadPicUrl;
            if (!TextUtils.isEmpty(userInfo.iconUrl_640_640)) {
                bigHeadPicUrl = FaceHelper.getFaceUrl(userInfo.iconUrl_640_640, userInfo.iconIndex);
            } else if (!TextUtils.isEmpty(userInfo.iconUrl_144_144)) {
                bigHeadPicUrl = FaceHelper.getFaceUrl(userInfo.iconUrl_144_144, userInfo.iconIndex);
            } else {
                bigHeadPicUrl = FaceHelper.getFaceUrl(userInfo.iconUrl_100_100, userInfo.iconIndex);
            }
            ImageLoader.ImageBuilder.with(mAnchorInfoHolder.backgroundIv, bigHeadPicUrl,
                    R.drawable.personal_page_header_bg).transform(mAnchorInfoHolder.blurTrans).load();
            rootView.findViewById(R.id.iv_header_bg_cover).setVisibility(View.VISIBLE);
        } else {
            ImageLoader.loadResource(R.drawable.personal_page_header_bg, mAnchorInfoHolder.backgroundIv, ImageOptions.defaultOptions());
            rootView.findViewById(R.id.iv_header_bg_cover).setVisibility(View.GONE);
        }
    }

    /**
     * Own page, when logged in, shows the sign record label. Otherwise the follow label and plus
     * icon follow isFollowed. It does not touch signTv for other users, which the sign callbacks
     * own.
     */
    private void updateFollowStatus() {
        if (isMyself(anchorUid)) {
            mAnchorInfoHolder.signTv.setText(R.string.str_sign_record);
            mAnchorInfoHolder.signTv.setVisibility(View.VISIBLE);
        } else if (mAnchorInfoHolder.isFollowed) {
            mAnchorInfoHolder.followIv.setVisibility(View.GONE);
            mAnchorInfoHolder.followTv.setText("取消关注");
        } else {
            mAnchorInfoHolder.followIv.setVisibility(View.VISIBLE);
            mAnchorInfoHolder.followTv.setText("关注");
        }
    }

    /**
     * Unfollows only on confirm. The follow state and fan count change later, in
     * onUnSubscribeResult.
     */
    private void showUnSubscribeConfirmDialog() {
        DialogLinkManager dialogLinkManager = new DialogLinkManager(getContext());
        dialogLinkManager
                .showCenteredOkCancelDialog("确定不再关注吗？", "确定", "取消", true, true,
                        new DialogLinkManager.OkCancelDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onOk() {
                                CoreManager.getCore(SubscribeCore.class).unSubscribe(anchorUid);
                            }
                        });
    }

    /**
     * Unlike mIsMyself, this requires login, so it is false for every uid while logged out.
     */
    protected boolean isMyself(long userUid) {
        return isLogined() && LoginUtil.getUid() == userUid;
    }


    @CoreEvent(coreClientClass = IAuthVClient.class)
    public void onGetAuthVList(int code, HashMap<Long, Uint32> anchorVList, Map<String, String> ext) {
        if (code == 0 && anchorVList != null && anchorVList.size() > 0
                && anchorVList.containsKey(anchorUid)) {
        }
    }

    /**
     * Also called from onResume with cached data. Applies only when uid matches and info is
     * non-null. Name priority is artistName, then reserve1, then nickName: with an empty artist
     * name, reserve1 "A" and nickName "B", the page shows "A".
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo info, boolean fromCacheOnly, CoreError error) {
        Logger.debug(this, "onRequestDetailUserInfo userId=" + uid + ",isLocalData=" + fromCacheOnly);
        if (anchorUid == uid && info != null) {
            Logger.info(this, "onRequestDetailUserInfo userId = " + uid + " info.nickName = " + info.nickName + " info.reserve1 = " + info.reserve1 + " isLocalData = " + fromCacheOnly);
            // Empty string when there was no earlier info, so the avatar load below is skipped
            // only when the earlier info had a null 100px URL.
            String oldBigHeadPic = userInfo == null ? "" : userInfo.iconUrl_100_100;
            userInfo = info;
            showSocialInfo();
            if (mAnchorInfoHolder.signature != null) {
                rootView.findViewById(R.id.signature_layout).setVisibility(View.VISIBLE);
                mAnchorInfoHolder.signature.setVisibility(View.VISIBLE);
                mAnchorInfoHolder.btn_signature.setVisibility(View.GONE);
                // A non-empty description is shown, with the expand button when it is longer than
                // 20 characters. The own page gets a prompt text, and other users' pages hide the
                // line.
                if (!CollectionUtils.isNullOrEmpty(info.description)) {
                    mAnchorInfoHolder.signature.setText(info.description);
                    if (info.description.length() > 20) {
                        mAnchorInfoHolder.btn_signature.setVisibility(View.VISIBLE);
                    }
                } else if (isMyself(uid)) {
                    mAnchorInfoHolder.signature.setText("你还没填写个人说明");
                } else {
                    mAnchorInfoHolder.signature.setVisibility(View.GONE);
                }
            }
            if (artistNameInfo != null && !TextUtils.isEmpty(artistNameInfo.artistName)) {
                nickname = artistNameInfo.artistName;
            } else if (userInfo != null && (!TextUtils.isEmpty(userInfo.nickName) || !TextUtils.isEmpty(userInfo.reserve1))) {
                nickname = !TextUtils.isEmpty(userInfo.reserve1) ? userInfo.reserve1 : userInfo.nickName;
            }
            if (!TextUtils.isEmpty(nickname)) {
                setNickName(nickname);
                mTitleBar.setTitlte(nickname);
                // Re-applies the current title style, so the newly set title keeps the look chosen
                // by the last isTitleTop call.
                setTitleBar(titleVisible);
            }
            if (oldBigHeadPic != null) {
                FaceHelper.loadFace(userInfo.iconUrl_100_100, userInfo.iconIndex,
                        FaceHelperFactory.FaceType.FriendFace, mAnchorInfoHolder.headIv,
                        ImageOptions.defaultOptions(), R.drawable.default_portrait);
            }

            // Records whether a 640px avatar exists, which gates the head-tap photo viewer.
            if (!StringUtils2.isEmpty(info.iconUrl_640_640)) {
                mAnchorInfoHolder.isBigHead = true;
            } else {
                mAnchorInfoHolder.isBigHead = false;
            }
            updateHeaderBg();
        }
        // The error is logged whatever the uid, even when the data was ignored.
        if (error != null) {
            Logger.error(this, error.throwable);
        }

    }

    /**
     * Skipped while paused or on failure, and applied only when anchorId equals the logged-in uid.
     * A positive yydou marks the user as signed and shows the consecutive day count, capped at
     * 999; so 1200 days shows 999.
     */
    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onArtistSign(int code, int level, long anchorId, long experience, int yydou, int days, int aDouNum, int totalDays, int totalExtraMilk, int hasSingOnDay, int freeIslandPower) {
        if (!shouldHandleData || code != 0) {
            return;
        }
        Logger.debug("hsj", "NewAnchorInfoActivity onArtistSign uid=" + anchorId + ";userExperience=" + aDouNum);
        if (LoginUtil.getUid() == anchorId) {
            mAnchorInfoHolder.signLayout.setClickable(true);
            if (yydou > 0) {
                if (days > 999) {
                    days = 999;
                }
                mAnchorInfoHolder.signTv.setText("已连打" + days + "天");
                mAnchorInfoHolder.isSigned = true;
            } else {
                mAnchorInfoHolder.signTv.setText(R.string.str_heart_artistsign);
                mAnchorInfoHolder.isSigned = false;
            }
        }
    }

    /**
     * Only the blacklist flag is stored. The more menu reads it the next time it opens.
     */
    @CoreEvent(coreClientClass = IImBlackListClient.class)
    public void onIsInBlackListRes(int taskId, int code, long userId, boolean isInBlackList) {
        Logger.info(this, "onIsInBlackListRes bid = " + userId + " anchorUid = " + anchorUid + " isBlack:" + isInBlackList);
        if (userId == anchorUid) {
            this.isInBlackList = isInBlackList;
        }
    }

    /**
     * Skipped while paused, on null, or for another uid. userType 0 hides the sign button and any
     * other value shows it. The stored profile's nickname is replaced by reserve1 when that is
     * present. Live status is only switched on here, never off.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onRequestProfile(EntUserInfo userInfo) {
        if (!shouldHandleData || userInfo == null || anchorUid != userInfo.uid) {
            return;
        }
        if (userInfo.userType == 0) {
            setSignLayoutVisibility(View.GONE);
        } else {
            setSignLayoutVisibility(View.VISIBLE);
        }
        this.anchorInfo = userInfo;
        if (this.userInfo != null) {
            this.anchorInfo.nickName = TextUtils.isEmpty(this.userInfo.reserve1) ? userInfo.nickName : this.userInfo.reserve1;
        }
        Logger.debug(this, "liveStatusTv " + anchorInfo.isLiving + ",直播间：" + anchorInfo.roomId);
        if (anchorInfo.isLiving == 1) {
            setLiveShowStatus(true);
        }
    }

    /**
     * Rebuilds artistNameInfo from the response fields, then re-derives the display name with the
     * same priority as onRequestDetailUserInfo. Any throwable inside is caught and logged.
     */
    @CoreEvent(coreClientClass = IArtistNameClient.class)
    public void onQueryUserArtistNameInfo(long code, long userId, String artistName, long artistNameDate, int artistStyle, Vector<String> styleList, String guild, Map<String, String> reserve1) {
        Logger.debug(this, "onQueryUserArtistNameInfo anchorid" + userId + " artistName=" + artistName + " artistStyle=" + artistStyle + " guild" + guild);

        try {
            if (anchorUid == userId && code == 0) {
                artistNameInfo = new ArtistNameInfo();
                artistNameInfo.uid = userId;
                artistNameInfo.artistName = artistName;
                artistNameInfo.artistNameDate = Uint32.toUInt(artistNameDate);
                artistNameInfo.artistStyle = String.valueOf(artistStyle);
                artistNameInfo.guild = guild;
                artistNameInfo.styleList = styleList;

                if (artistNameInfo != null && !TextUtils.isEmpty(artistNameInfo.artistName)) {
                    nickname = artistNameInfo.artistName;
                } else if (userInfo != null && (!TextUtils.isEmpty(userInfo.nickName) || !TextUtils.isEmpty(userInfo.reserve1))) {
                    nickname = !TextUtils.isEmpty(userInfo.reserve1) ? userInfo.reserve1 : userInfo.nickName;
                }
                if (!TextUtils.isEmpty(nickname)) {
                    setNickName(nickname);
                    mTitleBar.setTitlte(nickname);
                    setTitleBar(titleVisible);
                }
            }
        } catch (Throwable e) {
            Logger.error(this, e);
        }
    }

    /**
     * Ignored when not resumed or for another anchor. Result 0 means live; any other result shows
     * the not-live style.
     */
    @CoreEvent(coreClientClass = IMobileLiveClient.class)
    public void onRequestLiveShowStatus(int result, MobileLiveInfo mobileLiveInfo) {
        if (!isResumed()) {
            return;
        }
        if (mobileLiveInfo.anchorUid != anchorUid) {
            return;
        }

        Logger.info(this, "onRequestLiveShowStatus result:" + result + ", info:" + mobileLiveInfo);
        if (result == 0) {
            setLiveShowStatus(true);
        } else {
            setLiveShowStatus(false);
        }
    }

    /**
     * Ignores other anchors, errors and negative counts. The stored count is later adjusted
     * locally by follow, unfollow and blacklist results.
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onQueryFansNum(int result, long anchorId, int fansNums) {
        if (anchorUid != anchorId || result != 0 || fansNums < 0) {
            return;
        }
        mAnchorInfoHolder.fansNums = fansNums;
        mAnchorInfoHolder.fansNum.setText(fansNums + getString(R.string.str_fans_number));
    }

    /**
     * Stores the friend half of the follow total. When the sum is positive it shows the sum and
     * makes it open the follow list; otherwise it shows 0 with no click. Example: 3 subscribes and
     * 2 friends show 5.
     */
    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryAttentionFriendNumResult(long anchorId, long number) {
        Logger.info(this, "onQueryAttentionFriendNumResult uid=" + anchorId + ", count=" + number);
        if (anchorId == anchorUid) {
            mHisCareNumberCountYFriend = number;
            if ((mHisCareNumberCount + mHisCareNumberCountYFriend) > 0) {
                mAnchorInfoHolder.foucsNum.setText((mHisCareNumberCount + mHisCareNumberCountYFriend) + getString(R.string.str_foucs_number));
                mAnchorInfoHolder.foucsNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-checks the sum at click time, because either half may have changed
                        // since the listener was set.
                        if ((mHisCareNumberCount + mHisCareNumberCountYFriend) > 0) {
                            NavigationUtils.toUserCareFansActivity(getActivity(),
                                    anchorUid, 0, false);
                            if (isLogined() && mIsMyself) {
                                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                        "50207", "0002");
                            } else {
                                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                        "52501", "0002");
                            }
                        }
                    }
                });
            } else {
                mAnchorInfoHolder.foucsNum.setText("0" + getString(R.string.str_foucs_number));
                mAnchorInfoHolder.foucsNum.setOnClickListener(null);
            }
        }
    }

    /**
     * Same as the friend-count callback, but it stores the subscribe half. The two halves may
     * arrive in either order.
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onQuerySubscribeNumResult(long anchorId, long number) {
        if (anchorUid == anchorId) {
            mHisCareNumberCount = number;
            if ((mHisCareNumberCount + mHisCareNumberCountYFriend) > 0) {
                mAnchorInfoHolder.foucsNum.setText((mHisCareNumberCount + mHisCareNumberCountYFriend) + getString(R.string.str_foucs_number));
                mAnchorInfoHolder.foucsNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((mHisCareNumberCount + mHisCareNumberCountYFriend) > 0) {
                            NavigationUtils.toUserCareFansActivity(getActivity(),
                                    anchorUid, 0, false);
                            if (isLogined() && mIsMyself) {
                                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                        "50207", "0002");
                            } else {
                                CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                                        "52501", "0002");
                            }
                        }
                    }
                });
            } else {
                mAnchorInfoHolder.foucsNum.setText("0" + getString(R.string.str_foucs_number));
                mAnchorInfoHolder.foucsNum.setOnClickListener(null);
            }
        }
    }

    /**
     * Applies only to the logged-in user's query. When the map has no entry for the anchor,
     * isFollowed is kept, and the labels are refreshed either way.
     */
    @CoreEvent(coreClientClass = IAttentionFriendClient.class)
    public void onQueryBookAnchorBatchResult(long anchorId, Map<Long, Boolean> friendList) {
        Logger.debug(this, "onQueryBookAnchorBatchResult anchorUid=" + anchorId + ",friendList=" + friendList);
        if (anchorId != LoginUtil.getUid()) {
            return;
        }
        if (friendList != null && friendList.size() > 0 && friendList.containsKey(anchorUid)) {
            Logger.info(this, "onQueryBookAnchorBatchResult isFollow:" + mAnchorInfoHolder.isFollowed);
            mAnchorInfoHolder.isFollowed = friendList.get(anchorUid);
        }
        updateFollowStatus();
    }

    /**
     * Handles only optType 2 and reads only the first map. A positive honourLevel is drawn digit
     * by digit: "12" becomes a noble_1 image followed by a noble_2 image. A level of 0 or less
     * leaves the container as it was.
     */
    @CoreEvent(coreClientClass = IEntIdentityClient.class)
    public void onQueryNobleInfoByUids(
            long result, int optType, List<Map<String, String>> list) {
        Logger.debug(this, "result======" + result + "optType=====" + optType + "list.size=====" + list.size());
        if (list != null && list.size() > 0 && optType == 2) {
            String honorLevel = list.get(0).get("honourLevel");
            Logger.debug(this, "==honorLevel==" + honorLevel + "==uid==" + list.get(0).get("uid"));
            if (StringUtils2.safeParseInt(honorLevel) > 0) {
                mAnchorInfoHolder.noble_level_container.removeAllViews();
                for (int i = 0; i < honorLevel.length(); i++) {
                    String numberStr = "" + honorLevel.charAt(i);
                    int resourceId = getNobleNumberIconId(Integer.parseInt(numberStr));
                    RecycleImageView image = new RecycleImageView(getContext());
                    if (resourceId > 0) {
                        image.setImageDrawable(getContext().getResources().getDrawable(resourceId));
                    }
                    mAnchorInfoHolder.noble_level_container.addView(image);
                }
            }
        }
    }

    /**
     * Maps one decimal digit to its drawable. Any other value returns 0, and the caller then adds
     * an empty image.
     */
    private int getNobleNumberIconId(int numberInt) {
        int id = 0;
        switch (numberInt) {
            case 0:
                id = R.drawable.noble_0;
                break;
            case 1:
                id = R.drawable.noble_1;
                break;
            case 2:
                id = R.drawable.noble_2;
                break;
            case 3:
                id = R.drawable.noble_3;
                break;
            case 4:
                id = R.drawable.noble_4;
                break;
            case 5:
                id = R.drawable.noble_5;
                break;
            case 6:
                id = R.drawable.noble_6;
                break;
            case 7:
                id = R.drawable.noble_7;
                break;
            case 8:
                id = R.drawable.noble_8;
                break;
            case 9:
                id = R.drawable.noble_9;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Skipped while paused. It does not compare uid, so it shows whatever level arrives.
     */
    @CoreEvent(coreClientClass = IChannelHeartBaseClient.class)
    public void onQueryUserInfoSucceed(long uid, int exp, int rank, int zhuboLevel, int address, int power, int totalExp) {
        if (!shouldHandleData) {
            return;
        }
        Logger.info(TAG, "shobal onQueryUserInfoSucceed zhubolevel=" + zhuboLevel + ",totalExp=" + totalExp);
        mAnchorInfoHolder.level.setVisibility(View.VISIBLE);
        ImageLoader.loadResource(LevelHelp
                .getEntertainmentLevelDrawable(zhuboLevel), mAnchorInfoHolder.level, ImageOptions.defaultOptions());
    }

    /**
     * Skipped while paused or on failure, and applied only when anchorId equals the logged-in uid.
     * Only the first owUid in the set's iteration order is used. A positive seq marks the user as
     * signed and shows contCount capped at 999.
     */
    @CoreEvent(coreClientClass = IArtistClient.class)
    public void onArtistSignInfo(int code, int reason, long anchorId, Set<Long> owUids, String date, int milkDay, int maxSignedInRow, int continuousMilk, int delMilk, int continuousSignedInDays, Map<Long, IsSignin2EntValue> isSigninInfo, String scriptName) {
        if (!shouldHandleData || code != 0) {
            return;
        }
        Logger.debug("hsj", "NewAnchorInfoActivity onArtistSignInfo isSigninInfo=" + isSigninInfo.toString());
        if (LoginUtil.getUid() == anchorId) {
            Iterator<Long> iter = owUids.iterator();
            if (iter.hasNext()) {
                owUid = iter.next();
                IsSignin2EntValue value = isSigninInfo.get(owUid);
                if (value != null) {
                    if (value.seq > 0) {
                        int h = value.contCount;
                        if (h > 999) {
                            h = 999;
                        }
                        mAnchorInfoHolder.signTv.setText("已连打" + h + "天");
                        mAnchorInfoHolder.isSigned = true;
                    } else {
                        mAnchorInfoHolder.signTv.setText(R.string.str_heart_artistsign);
                        mAnchorInfoHolder.isSigned = false;
                    }
                }
            }
        }
    }

    @CoreEvent(coreClientClass = ICavalierClient.class)
    public void onCavalierOtherInfo(long anchorId, int diffSeconds, int order, int medalsNum) {
        if (anchorId != anchorUid) {
            return;
        }
    }

    /**
     * Skipped while hidden, paused or on failure. It finds the first map whose UID string equals
     * anchorUid, records hasSeat, and re-runs updateNobleView, which acts only if the cached noble
     * level changed.
     */
    @CoreEvent(coreClientClass = IEntIdentityClient.class)
    public void onNobleInfoRsp(int result, List<Map<Uint32, String>> list) {
        if (isHidden() || !shouldHandleData) {
            return;
        }
        if (result != 0) {
            return;
        }
        boolean changed = false;
        for (Map<Uint32, String> map : list) {
            if (String.valueOf(anchorUid).equals(map.get(NobleKeys.Field.UID))) {
                if (mAnchorInfoHolder != null && map.get(NobleKeys.Field.HAS_SEAT) != null) {
                    mAnchorInfoHolder.hasSeat = "1".equals(map.get(NobleKeys.Field.HAS_SEAT));
                }
                changed = true;
                break;
            }
        }
        if (changed) {
            updateNobleView(false);
        }
    }

    /**
     * Keeps the channel id only on success, when the held userInfo belongs to the anchor and cid
     * is positive. Any other response, including one that arrives before userInfo, resets it to 0.
     */
    @CoreEvent(coreClientClass = IMobileLiveLinkClient.class)
    public void onGetChannelIdByUidRsp(int code, long cid, long sid) {
        if (code == 0 && userInfo != null && anchorUid == userInfo.userId && cid > 0L) {
            signChLong = cid;
        } else {
            signChLong = 0;
        }
    }

    /**
     * For this anchor, on success: with photos, the grid shows one row sized by the adapter and
     * gets the data. On the own page without photos, the grid stays visible with empty data. On
     * others' pages without photos, the grid is hidden. Code -1 hides the grid, and other codes
     * leave it as is. Exceptions are caught and logged.
     */
    @CoreEvent(coreClientClass = IGalleryClient.class)
    public void onQueryPersonGalleryInfo(int code, PersonPagePhotoInfo personPagePhotoInfo, long uid) {
        if (uid != anchorUid) {
            return;
        }
        try {
            if (code == 0) {
                if (gralleryAdapter != null && personPagePhotoInfo != null && CollectionUtils.size(personPagePhotoInfo.getPhotos()) > 0) {
                    if (mAnchorInfoHolder.mGridView != null) {
                        mAnchorInfoHolder.mGridView.setVisibility(View.VISIBLE);
                    }

                    if (mAnchorInfoHolder.mGridView != null) {
                        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAnchorInfoHolder.mGridView.getLayoutParams();
                        lp.height = gralleryAdapter.getOneLineGridViewHeight();
                        lp.weight = gralleryAdapter.getOneLineGridViewWidth();
                        mAnchorInfoHolder.mGridView.setLayoutParams(lp);
                    }
                    gralleryAdapter.setData(personPagePhotoInfo.getTotalNum(), mIsMyself, personPagePhotoInfo.getPhotos());
                } else if (mIsMyself && mAnchorInfoHolder.userInfoHeader != null) {
                    if (mAnchorInfoHolder.mGridView != null) {
                        mAnchorInfoHolder.mGridView.setVisibility(View.VISIBLE);

                        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAnchorInfoHolder.mGridView.getLayoutParams();
                        lp.height = gralleryAdapter.getOneLineGridViewHeight();
                        lp.weight = gralleryAdapter.getOneLineGridViewWidth();
                        mAnchorInfoHolder.mGridView.setLayoutParams(lp);
                    }
                    if (gralleryAdapter != null) {
                        gralleryAdapter.setData(0, mIsMyself, null);
                    }
                } else if (mAnchorInfoHolder.userInfoHeader != null) {
                    if (mAnchorInfoHolder.mGridView != null) {
                        mAnchorInfoHolder.mGridView.setVisibility(View.GONE);
                    }
                    if (gralleryAdapter != null) {
                        gralleryAdapter.setData(0, false, null);
                    }
                }
            } else if (code == -1 && mAnchorInfoHolder.mGridView != null) {
                mAnchorInfoHolder.mGridView.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Updates the text only while resumed. The own page gets a fixed text. Others get "distance •
     * time", or the distance alone, and a time-only answer gives an empty text. An answer without
     * this uid gives the own page a no-location text. The held text is pushed to the document tab
     * either way.
     */
    @CoreEvent(coreClientClass = ICommonConcernClient.class)
    public void onReceiveLbsTimeResp(Map<Long, LbsTimeInfo> res) {
        if (isResumed()) {
            if (res != null && res.get(anchorUid) != null) {
                if (res != null && res.get(anchorUid) != null) {
                    if (mIsMyself) {
                        locationText = "0.00km • 刚刚";
                    } else if (!TextUtils.isEmpty(res.get(anchorUid).distance) && !TextUtils.isEmpty(res.get(anchorUid).time)) {
                        locationText = res.get(anchorUid).distance + " • " + res.get(anchorUid).time;
                    } else if (!TextUtils.isEmpty(res.get(anchorUid).distance)) {
                        locationText = res.get(anchorUid).distance;
                    } else if (!TextUtils.isEmpty(res.get(anchorUid).time)) {
                        locationText = "";
                    }
                }
            } else if (res != null && mIsMyself) {
                locationText = "未开启系统定位 • 刚刚";
            }
        }
        if (mAnchorDocumentFragment != null) {
            mAnchorDocumentFragment.setLocationText(locationText);
        }
    }

    /**
     * On success the fan count rises only when the page was not already following, so a repeated
     * success does not count twice. A negative count displays as 0. A failure toasts the server's
     * error string while resumed.
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onSubscribeResult(final long anchorId, final boolean isSubscribed, final String errString) {
        Logger.debug(this, "yangnanqing onSubscribeResult anchorUid: " + anchorId + " success: " + isSubscribed);
        if (anchorId == anchorUid) {
            if (isSubscribed) {
                Logger.info(this, "onSubscribeResult isFollow:" + mAnchorInfoHolder.isFollowed);
                mAnchorInfoHolder.followTv.setText("取消关注");
                Logger.info(this, "onSubscribeResult isInBlackList:" + isInBlackList);
                isInBlackList = false;
                mAnchorInfoHolder.followIv.setVisibility(View.GONE);
                if (!mAnchorInfoHolder.isFollowed) {
                    mAnchorInfoHolder.fansNums++;
                }
                mAnchorInfoHolder.fansNum.setText((mAnchorInfoHolder.fansNums >= 0 ? mAnchorInfoHolder.fansNums : 0) + getString(R.string.str_fans_number));
                mAnchorInfoHolder.isFollowed = true;
                if (isResumed()) {
                    Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                Logger.debug(getActivity(),
                        "yangnanqing onSubscribeResult anchorUid: " + anchorId + " errorMsg: " + errString);
                if (isResumed()) {
                    Toast.makeText(getActivity(), errString, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The fan count falls only when the page thought it was following, so a repeated success does
     * not subtract twice.
     */
    @CoreEvent(coreClientClass = ISubscribeClient.class)
    public void onUnSubscribeResult(long anchorId, boolean isSucceed) {
        Logger.info(this, "yangnanqing onUnSubscribeResult anchorUid=" + anchorId + ",success=" + isSucceed);
        if (anchorUid == anchorId) {
            if (isSucceed) {
                Logger.info(this, "onUnSubscribeResult isFollow:" + mAnchorInfoHolder.isFollowed);
                if (mAnchorInfoHolder.isFollowed) {
                    mAnchorInfoHolder.fansNums--;
                }
                mAnchorInfoHolder.isFollowed = false;
                mAnchorInfoHolder.followTv.setText("关注");
                mAnchorInfoHolder.followIv.setVisibility(View.VISIBLE);
                mAnchorInfoHolder.fansNum.setText((mAnchorInfoHolder.fansNums >= 0 ? mAnchorInfoHolder.fansNums : 0) + getString(R.string.str_fans_number));
                if (isResumed()) {
                    Toast.makeText(getActivity(), R.string.str_unsubscribe_succ,
                            Toast.LENGTH_SHORT).show();
                }
            } else if (isResumed()) {
                Toast.makeText(getActivity(), R.string.str_unsubscribe_fail,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Code 200 means success. It marks the anchor as blacklisted and no longer a friend, unfollows
     * locally (fan count minus one if followed), and sets mIsBlacking to silence the
     * friend-deletion toast. Both follow counts are queried again two seconds later.
     */
    @CoreEvent(coreClientClass = IImBlackListClient.class)
    public void onMoveBuddyToBackListNotify(long buddyUid, int resCode) {
        Logger.info(this, "yangnanqing onMoveBuddyToBackListNotify buddyUid:" + buddyUid + " resCode:" + resCode);
        if (buddyUid == anchorUid) {
            if (resCode == 200) {
                Logger.info(this, "onMoveBuddyToBackListNotify isInBlackList:" + isInBlackList);
                isInBlackList = true;
                isFriend = false;
                if (isResumed()) {
                    Toast.makeText(getActivity(), "已添加到黑名单，可到设置页面管理", Toast.LENGTH_SHORT).show();
                }
                if (mAnchorInfoHolder.isFollowed) {
                    Logger.info(this, "yangnanqing onMoveBuddyToBackListNotify isFollow:" + mAnchorInfoHolder.isFollowed + " fansNums:" + mAnchorInfoHolder.fansNums);
                    mAnchorInfoHolder.fansNums--;
                    mAnchorInfoHolder.fansNum.setText((mAnchorInfoHolder.fansNums >= 0 ? mAnchorInfoHolder.fansNums : 0) + getString(R.string.str_fans_number));
                }

                mIsBlacking = true;
                Logger.info(this, "onMoveBuddyToBackListNotify isFollow:" + mAnchorInfoHolder.isFollowed);
                mAnchorInfoHolder.isFollowed = false;
                updateFollowStatus();

                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.getCore(SubscribeCore.class).querySubscribeNum(anchorUid);
                        CoreManager.getCore(SubscribeCore.class).queryAttentionFriendNum(anchorUid);
                    }
                }, 2000L);

            } else if (isResumed()) {
                Toast.makeText(getActivity(), "拉黑失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks only the first uid in the list. The blacklist flag is cleared before the task check,
     * so a response from another task still updates it. The toasts need a matching task id and a
     * resumed page.
     */
    @CoreEvent(coreClientClass = IImBlackListClient.class)
    public void onImDelBlackListBatchRes(List<Long> blackList, int taskId, int resCode) {
        Logger.info(this, "yangnanqing onImDelBlackListBatchRes buddyUid:" + blackList + " resCode:" + resCode);
        if (blackList.get(0) == anchorUid) {
            Logger.info(this, "onImDelBlackListBatchRes isInBlackList:" + isInBlackList);
            isInBlackList = false;
            if (mTaskIDNormal != taskId) {
                return;
            }
            if (resCode == 200) {
                if (isResumed()) {
                    Toast.makeText(getActivity(), "移出黑名单成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (isResumed()) {
                    Toast.makeText(getActivity(), "移出黑名单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The marquee starts on KitKat and later whenever a name is set. onDestroy stops it.
     */
    private void setNickName(String nickname) {
        if (mAnchorInfoHolder == null || mAnchorInfoHolder.nickName == null) {
            return;
        }
        if (!TextUtils.isEmpty(nickname)) {
            mAnchorInfoHolder.nickName.setText(nickname);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final MarqueeLayout ml = (MarqueeLayout) rootView.findViewById(R.id.layout_marquee);
                ml.startMarquee();
            }
        } else {
            mAnchorInfoHolder.nickName.setText("");
        }
    }

    /**
     * The status icon's drawable must be an AnimationDrawable, because it is cast to one and then
     * started or stopped. Live: yellow background, live arrow, 6dp left padding and black text.
     * Not live: hides the icon, uses the room arrow with no padding and grey text.
     */
    private void setLiveShowStatus(Boolean isLivingState) {
        Logger.info(TAG, "isLiveShowStatus = " + isLivingState);
        mAnchorInfoHolder.liveStateIv.setVisibility(View.VISIBLE);
        AnimationDrawable icon = (AnimationDrawable) mAnchorInfoHolder.liveStateIv.getDrawable();
        this.isLivingState = isLivingState;
        if (this.isLivingState) {
            mAnchorInfoHolder.liveStatusLayout.setBackgroundResource(R.drawable.btn_yellow_person_page_selector);
            Drawable drawable = getResources().getDrawable(
                    R.drawable.page_icon_live_arrow_living);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAnchorInfoHolder.liveStateIv.setVisibility(View.VISIBLE);
            mAnchorInfoHolder.liveStatusTv.setCompoundDrawables(null, null, drawable, null);
            mAnchorInfoHolder.liveStatusTv.setPadding((int) ResolutionUtils.convertDpToPixel(6f, getContext()), 0, 0, 0);
            mAnchorInfoHolder.liveStatusTv.setText(getString(R.string.str_living));
            mAnchorInfoHolder.liveStatusTv.setTextColor(Color.BLACK);
            icon.start();
        } else {
            mAnchorInfoHolder.liveStateIv.setVisibility(View.GONE);
            icon.stop();

            mAnchorInfoHolder.liveStatusLayout.setBackgroundResource(R.drawable.btn_person_page_living_selector);
            Drawable drawable = getResources().getDrawable(
                    R.drawable.page_icon_live_arrow_not_living);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAnchorInfoHolder.liveStatusTv.setCompoundDrawables(null, null, drawable, null);
            mAnchorInfoHolder.liveStatusTv.setText(getString(R.string.str_live_room));
            mAnchorInfoHolder.liveStatusTv.setPadding(0, 0, 0, 0);
            mAnchorInfoHolder.liveStatusTv.setTextColor(0xffdddddd);
        }
    }

    /**
     * true gives the scrolled-up style: white background, visible black title, dark icons and a
     * bottom line. false restores the transparent style with white icons and a hidden title. The
     * more icon uses the same own-page condition as showRightStatus.
     */
    private void setTitleBar(boolean titleVisible) {
        if (titleVisible) {
            mTitleBar.getCenterTitleTextView().setVisibility(View.VISIBLE);
            mTitleBar.setClickable(true);
            mTitleBar.getCenterTitleTextView().setTextColor(Color.BLACK);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            if (isLogined() && mIsMyself) {
                ((ImageView) mTitleBar.findViewById(R.id.iv_more))
                        .setImageResource(R.drawable.me_btn_edit_black);
            } else {
                ((ImageView) mTitleBar.findViewById(R.id.iv_more)).setImageResource(R.drawable.btn_more_black);
            }
            mTitleBar.setLeftBtn(R.drawable.icon_nav_back);
            mTitleBar.setBottomLineVisibility(true);
        } else {
            mTitleBar.setClickable(false);
            mTitleBar.getCenterTitleTextView().setVisibility(View.GONE);
            mTitleBar.getCenterTitleTextView().setTextColor(Color.WHITE);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (isLogined() && mIsMyself) {
                ((ImageView) mTitleBar.findViewById(R.id.iv_more))
                        .setImageResource(R.drawable.btn_edit_white);
            } else {
                ((ImageView) mTitleBar.findViewById(R.id.iv_more)).setImageResource(R.drawable.bth_more_white);
            }
            mTitleBar.setLeftBtn(R.drawable.icon_nav_white);
            mTitleBar.setBottomLineVisibility(false);
        }
    }


    /**
     * 显示更多菜单
     */
    private void showMoreMenu(Context context) {
        DialogButton reportItem = new DialogButton("举报", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else if (LoginUtil.isLogined()) {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52507", "0002");
                    Logger.info(this, "[toImUserReportActivity] mUid=" + anchorUid);
                    // A report needs both the anchor uid and the logged-in uid to be positive;
                    // otherwise it only logs.
                    if (anchorUid > 0L && LoginUtil.getUid() > 0L) {
                        String reportPath = ReportUtils.getReportPath(getActivity());
                        NavigationUtils.toImUserReportActivity(LoginUtil.getUid(),
                                anchorUid, reportPath, getActivity());
                        Logger.info(this, "toImUserReportActivity anchorUid = " + anchorUid);
                    } else {
                        Logger.info(TAG, "anchorUid = " + anchorUid + "UserId = " + LoginUtil.getUid());
                    }
                } else {
                    showLoginDialog();
                }
            }
        });

        DialogButton subscribeItem = new DialogButton("关注", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else if (LoginUtil.isLogined()) {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52506", "0001");
                    CoreManager.getCore(SubscribeCore.class).subscribe(anchorUid);
                    Logger.info(this, "IImBlackListCore subscribe anchorUid = " + anchorUid);
                } else {
                    showLoginDialog();
                }
            }
        });
        DialogButton blackListItem = new DialogButton("拉黑", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else if (LoginUtil.isLogined()) {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52507", "0001");
                    DialogLinkManager dialogManager = new DialogLinkManager(getContext());
                    dialogManager.showCenteredOkCancelDialog("拉黑后，你将不再收到对方消息，且对方无法关注你", "确定", "取消", true, true, new DialogLinkManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onOk() {
                            Logger.info(this, "addtoBlackList anchorUid = " + anchorUid);
                        }
                    });
                } else {
                    showLoginDialog();
                }
            }
        });
        DialogButton removeBlackListItem = new DialogButton("取消拉黑", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52507", "0004");
                    List<Long> blackUidList = new ArrayList<Long>();
                    blackUidList.add(anchorUid);
                    // Records a fresh task id, which onImDelBlackListBatchRes compares before
                    // showing its toast.
                    mTaskIDNormal = (int) ImTaskManager.getInstance()
                            .nextTaskId();
                }
            }
        });

        DialogButton addFriendItem = new DialogButton("添加好友", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else if (LoginUtil.isLogined()) {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52507", "0005");
                    Logger.info(this, "requestAddFriendStrategy anchorUid = " + anchorUid);
                } else {
                    showLoginDialog();
                }
            }
        });
        // Taken once when the menu is built and captured by the delete-friend item.
        final DialogLinkManager dialogLinkManager = getLinkDialogManager();

        DialogButton deleteFriendItem = new DialogButton("删除好友", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else {
                    CoreManager.getCore(StatisticCore.class).sendEvent(LoginUtil.getUid(),
                            "52507", "0006");
                    final ConfirmDialogConfig config = new ConfirmDialogConfig(
                            getString(R.string.str_delete_friend_title), true,
                            new ConfirmDialogListener() {

                                @Override
                                public void onOk() {
                                    Logger.info(this, "deleteFriend anchorUid = " + anchorUid);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    dialogLinkManager.showDialog(config);
                }
            }
        });

        DialogButton unSubscribeItem = new DialogButton("取消关注", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                if (!isNetworkAvailable()) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                } else {
                    // The confirmation can be dismissed with back or an outside tap. Confirming
                    // unfollows, and the result returns through onUnSubscribeResult.
                    getDialogManager().setCanceledOnClickBackKey(true);
                    getDialogManager().setCanceledOnClickOutside(true);
                    getLinkDialogManager().showDialog(new ConfirmDialogConfig(
                            "确认不再关注吗？", "确定", "取消", true,
                            new ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onOk() {
                                    CoreManager.getCore(SubscribeCore.class).unSubscribe(anchorUid);
                                    Logger.info(this, "unSubscribe anchorUid = " + anchorUid);
                                }
                            }));
                }
            }
        });

        List<DialogButton> dialogItems = new ArrayList<>();
        if (isFriend) {
            dialogItems.add(deleteFriendItem);
        } else {
            dialogItems.add(addFriendItem);
        }
        if (!mIsMyself) {
            dialogItems.add(reportItem);
        }
        if (isInBlackList) {
            dialogItems.add(removeBlackListItem);
        } else {
            dialogItems.add(blackListItem);
        }
        Logger.info(this, "isFriend = " + isFriend + " mIsMyself = " + mIsMyself + " isInBlackList = " + isInBlackList);
        CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager().showCommonPopupDialogBase("更多选项", dialogItems, "取消", true, true);
    }

    /**
     * Last value from isTitleTop, re-applied whenever the nickname changes so the title style
     * stays consistent.
     */
    private boolean titleVisible;

    @Override
    public int getTabStripTopHeight(MotionEvent ev) {
        int top = 0;
        if (mPagerTab != null) {
            if (naviBarHeight == 0) {
                naviBarHeight = getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
            }
            top = mPagerTab.getTop() - naviBarHeight;
            Logger.debug(this, "getTabStripTopHeight top = " + top);
        }
        return top;
    }

    /**
     * Delegates to the listener registered for the current pager position, so instantiateItem must
     * already have run for that position.
     */
    @Override
    public boolean isSlidingTop(MotionEvent ev) {
        boolean istop = mScrollableListenerArrays.get(mViewPager.getCurrentItem()).isSlidingTop();
        Logger.debug(this, "OnViewPagerTouchListener istop = " + istop);
        return istop;
    }

    /**
     * Always false: this fragment never claims the drag for itself.
     */
    @Override
    public boolean isViewBeingDragged(MotionEvent ev) {
        return false;
    }

    @Override
    public void onMoveStarted(float y) {

    }

    @Override
    public void onMove(float y, float lastY) {

    }

    @Override
    public void onMoveEnded(boolean b, float lastY) {

    }

    /**
     * The scroll view calls this when the header passes the title area. The value is stored for
     * later nickname updates and the title style is switched.
     */
    @Override
    public void isTitleTop(boolean isTitleTop) {
        titleVisible = isTitleTop;
        Logger.debug(this, "titleVisible = " + isTitleTop);
        setTitleBar(isTitleTop);
    }

    /**
     * Disposes the event-bus subscriptions, stops the location query and the marquee, releases the
     * gallery adapter and flushes gallery statistics.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
        signChLong = 0L;
        if (anchorUid > 0L) {
            List<Long> uids = new ArrayList<>();
            uids.add(anchorUid);
            CoreManager.getCore(LbsCore.class).stopQueryLbs(uids);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && rootView != null) {
            final MarqueeLayout ml2 = (MarqueeLayout) rootView.findViewById(R.id.layout_marquee);
            if (ml2 != null) {
                ml2.stopMarquee();
            }
        }
        // Drops the adapter's context and the reference to it, which also stops onResume from
        // rebuilding it.
        if (gralleryAdapter != null) {
            gralleryAdapter.mContext = null;
            gralleryAdapter = null;
        }
        CoreManager.getCore(GalleryClient.class).sendGalleryStatics();
    }

    public void setMobileLiveNewPersonPageCallBack(MobileLiveNewPersonPageComponentBehavior mMobileLiveNewPersonPageCallBack) {
        this.mMobileLiveNewPersonPageCallBack = mMobileLiveNewPersonPageCallBack;
    }


    /**
     * Drops view references. After this, mAnchorInfoHolder is null until onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        mCustomScrollView = null;
        if (mAnchorInfoHolder != null) {
            mAnchorInfoHolder.blurTrans = null;
        }
        mAnchorInfoHolder = null;
        mScrollableListenerArrays.clear();
        super.onDestroyView();
    }

    /**
     * Tabs come from ArtistCore. The constructor keeps the given list object itself, and setData
     * clears and refills that same list in place; a null argument leaves it unchanged.
     */
    public class TabPagerAdapter extends FixedFragmentStatePagerAdapter {
        private List<PersonPageTab> mData = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, List<PersonPageTab> tabs) {
            super(fm);
            mData = tabs;
        }

        public void setData(List<PersonPageTab> data) {
            if (data != null) {
                mData.clear();
                mData.addAll(data);
            }
        }

        public List<PersonPageTab> getData() {
            return mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * Type 1 builds the works tab. Type 2 builds the document tab and records it in
         * mAnchorDocumentFragment. Any other type returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (mData.get(position).type) {
                case 1:
                    fragment = AnchorWorksFragment.newInstance(anchorUid);
                    break;
                case 2:
                    mAnchorDocumentFragment = AnchorDocumentFragment.newInstance(anchorUid);
                    fragment = mAnchorDocumentFragment;
                    break;
            }
            return fragment;
        }

        /**
         * Every page must implement ScrollableListener or this throws. Each instance is registered
         * by position for isSlidingTop, and the entry is cast to ScrollablePersonPageListener.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (!(fragment instanceof ScrollableListener)) {
                throw new IllegalStateException("Fragment must implements ScrollableListener.");
            }
            mScrollableListenerArrays.put(position, (ScrollablePersonPageListener) fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).title;
        }


        /**
         * Ignores an empty tab list, out-of-range positions and a missing pager, so a bad tabId
         * argument simply keeps the first tab.
         */
        public void showTab(int position) {
            if (mData == null || CollectionUtils.isEmpty(mData)) {
                return;
            }
            if (position < 0 || position >= mData.size()) {
                return;
            }
            if (mViewPager == null) {
                return;
            }
            mViewPager.setCurrentItem(position);
        }

    }


    /**
     * Groups the header and bottom-bar views with the state they display. The fragment holds it
     * only between onCreateView and onDestroyView.
     */
    public class AnchorInfoViewHolder {
        private LinearLayout userInfoHeader;
        private GridView mGridView;
        private RecycleImageView backgroundIv;
        private CircleImageView headIv;
        private TextView age;
        private TextView signature;
        private Button btn_signature;
        private TextView nickName;
        private View nobleLayout;
        private RecycleImageView nobleIv;
        private LinearLayout noble_level_container;
        private TextView nobleDegreeLv;
        private ImageView liveStateIv;
        private TextView liveStatusTv;
        private LinearLayout liveStatusLayout;
        private RecycleImageView officialIcon;
        private RecycleImageView level;
        private RecycleImageView mAuthVImg;

        private TextView fansNum;
        private TextView foucsNum;
        private TextView followTv;
        private ImageView followIv;
        private TextView signTv;
        private View followLayout;
        private View signLayout;
        private View layout_send_message;

        private RelativeLayout personBottom;

        private final int BLUR_RADIUS = 30;
        private ImageTransform blurTrans;
        /**
         * Adjusted locally by follow, unfollow and blacklist results; the display clamps negatives
         * to 0.
         */
        private int fansNums;
        /**
         * Seeded from the arguments or saved state, then updated by the batch query and by
         * subscribe, unsubscribe and blacklist results.
         */
        private boolean isFollowed = false;
        private boolean isSigned = false ;
        private boolean isBigHead = false;
        /**
         * Starts at -1 so the first updateNobleView call always sees a change and sets the noble
         * layout's visibility.
         */
        private int nobleLevel = -1;
        private int actNobleType = 0;
        private boolean hasSeat = false;
    }

}
