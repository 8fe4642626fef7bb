/*
 * Serves as the app's home screen: it builds a bottom tab host from the theme configuration, turns
 * incoming intents (notification taps, offline pushes, cached external URIs) into navigation, and
 * reacts to login, init-info, red-dot, unread-count and game-float callbacks. onCreate registers
 * the activity with NotificationCenter, the bus registry and CoreManager3 so the callback methods
 * below get called; onDestroy undoes the NotificationCenter and CoreManager3 parts. The current
 * intent is shared state: onNewIntent replaces it, and onResume reads it again for startup jumps
 * and pushes. Several of those jumps wait for MainModel.mIsServiceReady, which
 * onQueryInitInfoNotification sets before replaying any deferred jump. mHandler carries the
 * onResume batch and the periodic message refresh, and onStop cancels both.
 */
package com.yy.mobile.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MemoryHelper;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.permission.PermissionsManager;
import com.duowan.makefriends.common.permission.PermissionsResultAction;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.BaseDialog;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.groupim.GroupImActivity;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.RoomMatchActivity;
import com.duowan.makefriends.main.data.AppThemeBean;
import com.duowan.makefriends.main.data.CurrentChannelInfo;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.MsgNewFriendActivity;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.dialog.PersonRandomNickPortraitDialog;
import com.duowan.makefriends.pkgame.WritePkCodeActivity;
import com.duowan.makefriends.prelogin.CompletePersonInfoActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.push.OfflinePushData;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.share.ShareBaseActivity;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.tribe.notification.TribeNotificationActivity;
import com.duowan.makefriends.update.UpdateModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfTipDialog;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyCoinActivity;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.widget.GameFloatView;
import com.yy.android.annotation.inject.BusEvent;
import com.yy.android.small.Small;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.UrgentRun;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.ui.ChannelGotoEvent;
import com.yy.mobile.main.personalcenter.PersonAccountManager;
import com.yy.mobile.rapidboot.StartupTrace;
import com.yy.mobile.ui.BadgeView;
import com.yy.mobile.ui.BaseActivity2;
import com.yy.mobile.ui.home.HomeFragmentTabHost;
import com.yy.mobile.ui.home.HomeTabId;
import com.yy.mobile.ui.home.HomeTabInfo;
import com.yy.mobile.ui.home.LiveNoticeController;
import com.yy.mobile.ui.home.LivingPagerFragment;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.home.LiveNoticeHost;
import com.yy.mobile.ui.home.BackPressedListener;
import com.yy.mobile.ui.home.TabFragment;
import com.yy.mobile.ui.home.TabId;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.DpUtils;
import com.yy.mobile.ui.utils.DensityUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.BusEventRegistry;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.MainHandler;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.HiidoStatistic;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.messagenotifycenter.MessageNotifyCore;
import com.garvato.core.social.ISocialCoreClient;
import com.garvato.core.subscribe.SubscribeCore;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.TribeGroupTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.TribeGroupTransmitCallback;

/**
 * Reachable through the router path below as well as the static navigate helpers. The long
 * interface list exists so NotificationCenter can deliver each callback to this one activity; many
 * of those methods are left empty here.
 */
@Route(path = "/Entrance/MainActivity")
public class YYMainActivity extends ShareBaseActivity implements TabHost.OnTabChangeListener,
        MakeFriendsApplication.AppBackgroundCallback,
        BaseDialog.PauseAble, Callbacks.AppOpsCallback, Callbacks.CurrentChannelCallback, Callbacks.DrawerOpenCallback,
        Callbacks.NewWerewolfUserLoginCallback, Callbacks.RoomListEmptyCallback, MsgCallbacks.ChatImMsgArrivedCallback,
        MsgCallbacks.ImUnreadCountUpdateNotification,
        MsgCallbacks.UpdateRecentMsgNotification,
        MsgCallbacks.UpdateUnreadCount, PersonRandomNickPortraitDialog.OnRandomNickPortraitDialogDismissListener, IWWCallback.IPluginGameFloatCallBack, IWWUserCallback.IWWTabRedDotCallback,
        BaseActivity2, MainActivity, LiveNoticeHost, NativeMapModelCallback.LoginNotificationCallback, NativeMapModelCallback.LogoutNotificationCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback {


    /**
     * 从房间退出回来, 是否直接显示房间频道
     */
    private boolean gotoChannel = false;

    /** 主tab组件 */
    private HomeFragmentTabHost mTabHost;

    /** 用于切换时替换标签 */
    private String currentTag = TAG_WEREWOLF_FRAGMENT;

    /** 内容区域Fragment tag */
    public static final String TAG_FRAGMENT = "tag_fragment";

    /** 所有主界面中的Fragment中的子Fragment tag */
    public static final String TAG_CHILD_FRAGMENT = "tag_child_fragment";

    /** 游戏直播Tag */
    public static final String TAG_GAME_LIVE_FRAGMENT = "TAG_GAME_LIVE_FRAGMENT";

    /** 狼人杀tag */
    public static final String TAG_WEREWOLF_FRAGMENT = "TAG_WEREWOLF_FRAGMENT";

    /** 视频Tag */
    public static final String TAG_SMALL_VIDEO_FRAGMENT = "TAG_SMALL_VIDEO_FRAGMENT";

    /** 我 */
    public static final String TAG_ME_FRAGMENT = "TAG_ME_FRAGMENT";

    /** tab 配置 */
    private TabId[] mTabIds = { HomeTabId.WEREWOLF, HomeTabId.MESSAGE, HomeTabId.ME};

    /** 是否已按过一次返回键，等待再次按下退出 */
    private boolean mIsDelayExit = false;

    private static final String TAG = "YYMainActivity";

    /**
     * Intent extra that onCreate checks before any setup. When true, the activity finishes and the
     * whole process exits through System.exit(0).
     */
    public static final String MENU_EXIT = "MENU_EXIT";

    /**
     * Intent extra read by detectExitApp from both onCreate and onNewIntent. Unlike MENU_EXIT, it
     * only finishes this activity and leaves the process running.
     */
    public static final String EXIT_APP_KEY = "EXIT_APP_KEY";

    /**
     * 指定mTabHost当前显示的tab
     */
    public static final String MAIN_TAB_ID = "MAIN_TAB_ID";

    /**
     * activity是否挂起
     */
    private boolean isPaused = false;

    /**
     * Set by checkStartupJump when a cached external URI exists but the user isn't logged in or
     * the service isn't ready yet. onQueryInitInfoNotification then replays the jump and clears
     * this flag.
     */
    private boolean shouldCheckStartupJump;

    /**
     * Created lazily by getDialogLinkManager, so it stays null until the first caller asks for it.
     */
    private DialogLinkManager mDialogLinkManager;

    /**
     * Mirrors the ME tab red dot as reported to onTabRedDot. onMainItemClick reads it to decide
     * whether tapping ME should hide the badge.
     */
    private boolean mIsMeRedDotShow = false;

    /**
     * tab文字颜色配置在Bundle中的key
     */
    private static final String TAB_TEXT_COLOR_FLAG = "tabTextColorConfig";

    /**
     * 是否已显示了补充个人信息
     */
    private boolean mShowedCompleteInfoActivity = false;

    /**
     * 验证是否需要补充个人信息
     */
    private Runnable mRunnableCheckCompleteInfo;

    /**
     * Starts the home screen with no extras, so none of the push, exit or anonymous-check branches
     * in onCreate or onResume fire.
     */
    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, YYMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null data URI is simply not set, so callers may pass null to get the same result as
     * navigateFrom.
     */
    public static void navigateFromWithData(Context context, Uri data) {
        Intent intent = new Intent(context, YYMainActivity.class);
        if (data != null) {
            intent.setData(data);
        }
        context.startActivity(intent);
    }

    /**
     * The "ForCheckAnonymous" extra makes onCreate open LoginActivity right after the home screen
     * is built.
     */
    public static void navigateForCheckAnonymous(Context context) {
        Intent intent = new Intent(context, YYMainActivity.class);
        intent.putExtra("ForCheckAnonymous", true);
        context.startActivity(intent);
    }

    /**
     * Delivered through the BusEventRegistry registration done in onCreate. A null event is
     * ignored. The flag is read by checkStartupJump and survives recreation through
     * onSaveInstanceState.
     */
    @BusEvent()
    public void handlerChangeGotoChannel(@NonNull ChannelGotoEvent event) {
        if (event != null) {
            gotoChannel = event.isGotoChannel();
        }
    }

    /**
     * Weak references let a registered listener be collected without unregistering first. The
     * newest listener is on top and gets the back press first.
     */
    private Stack<WeakReference<BackPressedListener>> mBackPressedListeners = new Stack<>();

    /**
     * The back key goes through a fixed chain: the top back-press listener, then the fragment back
     * stack, then an open live nav layout, and finally the press-twice-to-exit guard. Each earlier
     * step that handles the key stops the chain.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled; auto-repeat events and all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!CollectionUtils.isEmpty(mBackPressedListeners)) {
                // The entry is popped before the listener is called, so one press uses up one
                // registration. If the referent was already collected, the entry is dropped and
                // the press falls through to the next steps.
                BackPressedListener listener = mBackPressedListeners.pop().get();
                if (listener != null) {
                    listener.onBackPressed();
                    return false;
                }
            }

            try {
                // popBackStackImmediate returns true when a fragment transaction was reversed, and
                // that counts as the whole back action.
                if (getSupportFragmentManager().popBackStackImmediate()) {
                    return false;
                }
            } catch (IllegalStateException e) {
                Logger.error(this, e.toString());
                return false;
            }

            // LIVE is not among the tab ids that initView creates, so this finds a fragment only
            // if one was added under that tag by other means.
            LivingPagerFragment fragment = (LivingPagerFragment) getSupportFragmentManager().findFragmentByTag(HomeTabId.LIVE.getTag());
            if (fragment != null && fragment.isNavShown()) {
                fragment.hideLivingNavLayout();
                fragment.hideNavLayout();
                return false;
            } else {
                // Double-press exit. For example, a press at 0 ms shows the toast and arms the
                // flag. A second press at 1000 ms calls exitProcess. If the second press comes at
                // 2000 ms, the timer has already cleared the flag at 1500 ms, so the toast is
                // shown again.
                if (!mIsDelayExit) {
                    mIsDelayExit = true;
                    Toast.makeText(this, R.string.ww_main_back_bnt_toast_tip, Toast.LENGTH_SHORT)
                            .show();
                    // Each first press schedules a fresh java.util.Timer, whose task runs on that
                    // timer's own thread rather than the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mIsDelayExit = false;
                        }
                    }, 1500);
                } else {
                    getModel(CommonModel.class).exitProcess(this);
                }
            }

            // Returning true here keeps super.onKeyDown from also handling the back key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The order matters: app init must finish before super.onCreate, the theme before the views,
     * and the views before any push jump or controller that touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartupTrace.INSTANCE.begin("YYMainActivity onCreate");
        // If the urgent startup work hasn't finished, for example when the activity is the first
        // thing launched, the application's init runs here so the rest of this method sees an
        // initialized app.
        if (!UrgentRun.isDone()) {
            MakeFriendsApplication.instance().init();
        }
        super.onCreate(savedInstanceState);
        UrgentRun.ensureUrgentRun();

        if (getIntent() != null) {
            boolean isExit = getIntent().getBooleanExtra(MENU_EXIT, false);
            Logger.verbose(this, "shobal exit=" + isExit);
            // The exit path returns before setContentView and before the observers are registered,
            // so nothing from the rest of onCreate exists when the process ends.
            if (isExit) {
                finish();
                System.exit(0);
                return;
            }
        }

        // The theme must be loaded before initView, because parseTabInfo and setTabbarBackgroun
        // both read ThemeModel.
        getModel(ThemeModel.class).initTheme();
        // From this point the activity receives NotificationCenter callbacks such as login, unread
        // count and game float. onDestroy removes the observer again.
        NotificationCenter.INSTANCE.addObserver(this);
        BusEventRegistry.getInstance().register(this);

        setContentView(R.layout.ww_yy_main_activity);
        initView();

        LiveNoticeController.init(this);

        // Handles a notification tap that cold-started the activity. A warm start arrives through
        // onNewIntent instead.
        jumpPushNotify(getIntent());

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.ww_drawer_bg);
        }

        // shouldCheckStartupJump is only ever set from checkStartupJump, which first runs in
        // onResume, so during onCreate the anonymous-check extra is the deciding condition.
        if (!shouldCheckStartupJump) {
            if (getIntent() != null) {
                boolean instanceState = getIntent().getBooleanExtra("ForCheckAnonymous", false);
                if (instanceState) {
                    LoginActivity.navigateForm(this);
                }
            }

        }
        detectExitApp(getIntent());
        // A fresh start clears gotoChannel. A recreated activity restores the value saved under
        // "GOTO_CHANNEL".
        if (savedInstanceState == null) {
            gotoChannel = false;
        } else {
            gotoChannel = savedInstanceState.getBoolean("GOTO_CHANNEL", false);
        }

        // After 500 ms, the subscription list is requested only if it isn't loaded yet and a user
        // is logged in, which avoids a duplicate request.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CoreManager2.getCore(SubscribeCore.class).isLoaded() && isLogined()) {
                    CoreManager2.getCore(SubscribeCore.class).requestSubscribeList(AuthCoreImpl.get().getUserId());
                }
            }
        }, 500);

        // The location logic starts here unless isShowFirstLocation reports true.
        if (!LocationLogic.getInstance().isShowFirstLocation()) {
            LocationLogic.getInstance().start();
        }
        getModel(UpdateModel.class).getMeRedPoint();//我界面红点

        // This registration is paired with CoreManager3.unregister in onDestroy.
        CoreManager3.register(this);

        requestNecessaryPermision();
        StartupTrace.INSTANCE.end("YYMainActivity onCreate");
        // WerewolfModel.instance can be null at this point, so the gaming-room query for the
        // current uid is sent only when the model exists.
        if (WerewolfModel.instance != null) {
            Logger.info("YYMainActivity", "sendGetGamingRoom uid: %d", NativeMapModel.myUid());
            WerewolfModel.instance.sendGetGamingRoom(NativeMapModel.myUid());
        }
    }

    /**
     * Builds the request on TaskScheduler rather than inline in onCreate. Both result callbacks
     * are empty, so neither granting nor denying changes this screen. The trailing 1 is passed
     * through to PermissionsManager.
     */
    private void requestNecessaryPermision() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(YYMainActivity.this, PermissionsManager.NECESSARY_PERMISSIONS, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                }, 1);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * The bind-phone and account-value red-dot requests stop once the ME fragment has been
     * clicked. This method is called from onQueryInitInfoNotification, after the service is ready.
     */
    private void checkMeFragmentRedPoint() {
        if (!PersonAccountManager.getInstance().isMeFragmentClick()) {
            PersonAccountManager.getInstance().getBindPhoneRedDot();
            PersonAccountManager.getInstance().getAccountValueRedDot();
        }

    }

    /**
     * Time of the last actual message-list request. It starts at 0, so the first refreshMsgNotify
     * sees a gap of at least REFRESH_INTERVAL and posts right away.
     */
    private long lastRefreshTime;

    /**刷新消息通知，每5分钟执行一次，登录的时候执行一次 */
    private Runnable mRefreshMsgNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            // With an anchor id of 0 the runnable neither requests nor reschedules itself, which
            // ends the cycle until refreshMsgNotify or a login posts it again.
            long anchorID = LoginUtil.getAnchorId();
            if (anchorID != 0) {
                lastRefreshTime = System.currentTimeMillis();
                CoreManager2.getCore(MessageNotifyCore.class).requestMessageList(anchorID);
                // The runnable reposts itself, so one posted instance keeps refreshing every
                // REFRESH_INTERVAL until it is removed (onStop, refreshMsgNotify, login) or the
                // anchor id becomes 0.
                mHandler.postDelayed(this, REFRESH_INTERVAL);
                Logger.info(TAG, "mRefreshMsgNotifyRunnable run anchorId:" + anchorID);
            }
        }
    };

    /**
     * 消息通知刷新间隔，5分钟
     */
    private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

    /**
     * The runnable is removed first, so at most one refresh chain is ever queued. The delay is
     * whatever is left of the interval. For example, a refresh 2 minutes ago gives a delay of
     * 300000 - 120000 = 180000 ms, while one 6 minutes ago posts immediately.
     */
    private void refreshMsgNotify() {
        long now = System.currentTimeMillis();
        mHandler.removeCallbacks(mRefreshMsgNotifyRunnable);
        if (now - lastRefreshTime >= REFRESH_INTERVAL) {
            mHandler.post(mRefreshMsgNotifyRunnable);
        } else {
            mHandler.postDelayed(mRefreshMsgNotifyRunnable, REFRESH_INTERVAL - (now - lastRefreshTime));
        }
    }

    /**
     * A batch of checks run on every resume. onResume removes and then reposts it, so a burst of
     * resumes yields one run, and onStop cancels a pending run.
     */
    private Runnable mOnResumeRunable = new Runnable() {
        @Override
        public void run() {
            checkCurrentChannel();
            UpdateModel.checkUpdateInMainView();
            // A forced update is re-checked only when one is required and no update is already in
            // progress.
            if (UpdateModel.mForce && !UpdateModel.mUpdateRunning) {
                UpdateModel.checkForceUpdate(true);
            }
            MainModel mainModel = getModel(MainModel.class);
            // Runs once per new user: after the superior-users request, setUserHadLogin makes
            // isNewUser false, unless MainModel resets it.
            if (mainModel.isNewUser() && SdkWrapper.instance().isUserLogin()) {
                SmallRoomUserModel.sendSuperiorUsersReq();
                mainModel.setUserHadLogin();
            }

            queryFirstChargeReq();
            tryJoinPeningRoom();
            checkRookie();
            refreshMsgNotify();
        }
    };

    @Override
    protected void onResume() {
        StartupTrace.INSTANCE.begin("YYMainActivity onResume");
        super.onResume();
        isPaused = false;

        // This check runs on every resume, but its own flag stops it once the completion screen
        // has been shown.
        checkCompleteInfoActivity();

        // These three jumps all read getIntent(), which onNewIntent has already replaced. Each one
        // clears its own trigger (URI cache, offline type extra, notification flag), so resuming
        // again does not navigate twice.
        checkStartupJump(this.getIntent());
        jumpFromOffLinePush(getIntent());
        jumpRoomByPBPush(this.getIntent());

        Log.i("hotfix", "YYMainActivity onResume");
        // Remove-then-post keeps a single pending copy of the resume batch on the handler.
        getHandler().removeCallbacks(mOnResumeRunable);
        getHandler().post(mOnResumeRunable);
        StartupTrace.INSTANCE.end("YYMainActivity onResume");
        // Dumps the startup trace 5 s after resume. This post is never removed, so it also fires
        // if the activity stops in the meantime.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.info(YYMainActivity.this, StartupTrace.INSTANCE.toString());
                StartupTrace.INSTANCE.dump();
            }
        }, 5000);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * isPaused backs the BaseDialog.PauseAble contract exposed by isPaused().
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the periodic refresh while the activity is stopped. The next onResume batch
        // restarts it through refreshMsgNotify, which respects the time left in the interval.
        mHandler.removeCallbacks(mRefreshMsgNotifyRunnable);
        getHandler().removeCallbacks(mOnResumeRunable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back when the activity is recreated.
        outState.putBoolean("GOTO_CHANNEL", gotoChannel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Re-enables background push notifications and turns off subscription polling once the
        // home screen is gone.
        PushReceiver.enableBackgroundPushNotify(true);
        CoreManager2.getCore(SubscribeCore.class).setPollingEnabled(false);


        // The float view is only hidden here. Removing it from the window manager is left to
        // onHideGameFloat.
        if (mGameFloatView != null) {
            mGameFloatView.setVisibility(View.GONE);
        }

        CoreManager3.unregister(this);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the following onResume see this intent for checkStartupJump,
        // jumpFromOffLinePush and jumpRoomByPBPush. jumpFromOffLinePush runs here and again on
        // resume; the second run is a no-op once the first one has reset the type extra to 0.
        this.setIntent(intent);
        jumpFromOffLinePush(intent);
        jumpPushNotify(intent);
        detectExitApp(intent);
    }

    public boolean isLogined() {
        return LoginUtil.isLoggedIn();
    }

    private Context getContext() {
        return this;
    }

    /**
     * Tabs are added in the order parseTabInfo returns, so loop index i is both the tab index and
     * the child index in the TabWidget. A tab without a fragment class gets a plain Fragment as
     * placeholder content.
     */
    private void initView() {
        mTabHost = (HomeFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), com.duowan.mobile.R.id.container_fragment_content);
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(this);

        final TabWidget tabWidget = mTabHost.getTabWidget();
        List<HomeTabInfo> tabInfoList = parseTabInfo();

        for (int i = 0; i < tabInfoList.size(); i++) {
            HomeTabInfo tabInfo = tabInfoList.get(i);
            TabHost.TabSpec spec = mTabHost.newTabSpec(tabInfo.getTabId().getTag()).setIndicator(getIndicatorView(tabInfo));
            mTabHost.addTab(spec, tabInfo.getFragmentClz() != null ? tabInfo.getFragmentClz() : Fragment.class, tabInfo.getBundle());

            final int finalI = i;
            tabWidget.getChildTabViewAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected refreshes it instead of switching.
                    // Tab changes themselves go through onTabChanged.
                    if (mTabHost.getCurrentTab() == finalI) {
                        onTabSameClick(mTabHost.getCurrentTabTag());
                    } else {
                        mTabHost.setCurrentTab(finalI);
                    }

                    // The statistic uses a 1-based position. With the three default tabs, tapping
                    // ME reports 3.
                    WereWolfStatistics.reportMainTabEvent(finalI + 1);

                    // Both calls use the tag after any switch, so they see the tab the user ends
                    // up on.
                    sendTabClickHiidoStatistic(mTabHost.getCurrentTabTag());

                    onMainItemClick(mTabHost.getCurrentTabTag());
                }
            });

            // Attaches one badge to each tab view. setTagBadgeShow and imUnReadCountUpdate later
            // find it through BadgeView.findFrom.
            BadgeView badgeView = new BadgeView(this);
            badgeView.setTargetView(tabWidget, i);
            badgeView.setBadgeMargin(0, 5, 21, 0);
        }

        // Marks the initial tab's indicator as selected so its selector drawable and text colour
        // show the selected state before any tap.
        View v = tabWidget.getChildTabViewAt(mTabHost.getCurrentTab());

        if (v != null) {
            v.setSelected(true);
        }
        getModel(ThemeModel.class).setTabbarBackgroun(mTabHost);
    }

    /**
     * Builds one HomeTabInfo per entry in mTabIds. Themed icons are used only when the theme
     * provides at least as many icons as there are tab ids, and icon i belongs to tab i. For
     * example, with 3 tab ids and a theme holding 2 icons, every tab falls back to its resource
     * icon.
     */
    public List<HomeTabInfo> parseTabInfo() {
        AppThemeBean.BottomTabBarBean tabbarBean = getModel(ThemeModel.class).getTabbarBean();
        List<HomeTabInfo> tabInfoList = new ArrayList<>();
        boolean themeSuccess = tabbarBean != null && CollectionUtils.size(tabbarBean.getIcons()) >= mTabIds.length;

        for (int i = 0; i < mTabIds.length; i++) {
            HomeTabInfo homeTabInfo = new HomeTabInfo();
            homeTabInfo.setTitle(getString(mTabIds[i].getTitleRes()));
            homeTabInfo.setTabId(mTabIds[i]);


            // MOBILELIVE tabs skip the icon and colour setup and are always kept. Any other tab is
            // kept only when its TabId has a fragment class.
            if (!mTabIds[i].equals(HomeTabId.MOBILELIVE)) {
                Drawable indicator = null;
                ColorStateList colorList = null;

                if (themeSuccess) {
                    AppThemeBean.TabIconBean tabIconBean = (AppThemeBean.TabIconBean) tabbarBean.getIcons().get(i);
                    // makeSelector combines the normal and selected images into one indicator
                    // drawable. The text colour selector is built only when the theme also
                    // provides text colours.
                    indicator = getModel(ThemeModel.class).makeSelector(tabIconBean.getNormal(), tabIconBean.getSelected());

                    if (tabbarBean.getTextColors() != null) {
                        colorList = getModel(ThemeModel.class).makeColorSelector(tabbarBean.getTextColors().getNormal(), tabbarBean.getTextColors().getSelected());
                    }
                }

                // Fallback to the tab id's own icon when the theme gave none. An icon resource of
                // 0 means the tab has no icon at all.
                if (indicator == null && mTabIds[i].getIconRes() != 0) {
                    indicator = getResources().getDrawable(mTabIds[i].getIconRes());
                }

                if (indicator != null) {
                    homeTabInfo.setIcon(indicator);
                }

                if (colorList != null) {
                    // The colour list travels in a Bundle under TAB_TEXT_COLOR_FLAG. That Bundle
                    // is also passed to mTabHost.addTab as the tab's extra bundle in initView.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(TAB_TEXT_COLOR_FLAG, colorList);
                    homeTabInfo.setBundle(bundle);
                }

                if (mTabIds[i].getFragmentClass() != null) {
                    tabInfoList.add(homeTabInfo);
                }

            } else {
                tabInfoList.add(homeTabInfo);
            }

        }
        return tabInfoList;
    }

    /**
     * Only ME has click behaviour here: it hides the red dot that onTabRedDot turned on. The flag
     * itself stays true until onTabRedDot reports otherwise.
     */
    private void onMainItemClick(String tag) {
        if (CollectionUtils.isEmpty(tag)) {
            return;
        }

        if (tag.equals(HomeTabId.LIVE.getTag())) {

        } else if (tag.equals(HomeTabId.ME.getTag())) {
            if (mIsMeRedDotShow) {
                setTagBadgeShow(HomeTabId.ME, false);
            }

        } else if (tag.equals(HomeTabId.WEREWOLF.getTag())) {
        }
    }

    /**
     * Sends one click statistic per known tab tag. An empty tag, or MESSAGE, which has no branch,
     * sends nothing.
     */
    private void sendTabClickHiidoStatistic(String tag) {
        if (CollectionUtils.isEmpty(tag)) {
            return;
        }

        if (tag.equals(HomeTabId.LIVE.getTag())) {
            HiidoStatistic.getInstance().gameLiveTabClick();
        } else if (tag.equals(HomeTabId.ME.getTag())) {
            HiidoStatistic.getInstance().meTabClick();
        } else if (tag.equals(HomeTabId.WEREWOLF.getTag())) {
            HiidoStatistic.getInstance().wereWolfTabClick();
        }
    }

    /**
     * The refresh reaches the current fragment only when it implements TabFragment; any other
     * fragment ignores a repeated tap.
     */
    private void onTabSameClick(String tag) {
        // 刷新当前tab页
        Fragment fragmentByTag = mTabHost.getCurrentFragment();
        if (fragmentByTag instanceof TabFragment) {
            ((TabFragment) fragmentByTag).refreshCurrentTab();
        }
    }

    private void setTagBadgeShow(HomeTabId tabId, boolean isShow) {
        // The tab view is looked up by the tab's tag. If no badge was attached to it, nothing is
        // changed.
        ViewGroup tagView = (ViewGroup) mTabHost.getTabView(tabId.getTag());
        BadgeView badgeView = BadgeView.findFrom(tagView);

        if(badgeView != null){
            badgeView.showBadgeRedDot(isShow);
        }
    }

    /**
     * The themed ColorStateList from the tab bundle is used when present, otherwise plain gray.
     * The icon goes above the title with its intrinsic bounds.
     */
    private View getIndicatorView(HomeTabInfo tabInfo) {
        TextView view = (TextView) getLayoutInflater().inflate(com.duowan.mobile.R.layout.layout_main_tab_item_btn, null);
        Drawable drawable = tabInfo.getIcon();
        view.setText(tabInfo.getTitle());

        Bundle bundle = tabInfo.getBundle();
        if (bundle != null && bundle.getParcelable(TAB_TEXT_COLOR_FLAG) instanceof ColorStateList) {
            view.setTextColor((ColorStateList) bundle.getParcelable(TAB_TEXT_COLOR_FLAG));
        } else {
            view.setTextColor(getResources().getColor(com.ixnofen.R.color.color_gray));
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return view;
    }

    private void checkRookie() {
        if (HomeTabId.WEREWOLF.getTag().equals(mTabHost.getCurrentTabTag())) {
        }
    }

    @Override
    public void onDrawerOpen(boolean open) {
    }

    /**
     * Fired when init info arrives. It sets the static readiness flag that checkStartupJump and
     * jumpFromOffLinePush wait for, then replays a deferred startup jump and retries the
     * splash-room join and first-charge query that may have been skipped earlier.
     */
    @Override
    public void onQueryInitInfoNotification() {
        Logger.info(TAG, "onQueryInitInfoNotification shouldCheckStartupJump =" + shouldCheckStartupJump);
        MainModel.mIsServiceReady = true;
        if (shouldCheckStartupJump) {
            checkStartupJump(this.getIntent());
            shouldCheckStartupJump = false;
        }
        queryFirstChargeReq();
        tryJoinPeningRoom();

        checkMeFragmentRedPoint();//红点逻辑
    }

    /**
     * Returns -1 before initView has created the tab host.
     */
    public int getCurrentItemIndex() {
        if (mTabHost != null) {
            return mTabHost.getCurrentTab();
        }
        return -1;
    }

    @Override
    public void onJoinChannelSuccess() {
    }

    @Override
    public void onQuitChannel() {
    }

    @Override
    public void onOnlineCountUpdate(int onlineCount) {
    }

    /**
     * Only intents carrying fromNotification=true are handled. The IMCHAT command picks a target
     * from notifyId and type, and "room_state" opens the room chat. Any other command does
     * nothing.
     */
    private void jumpPushNotify(Intent intent) {
        if (intent == null) {
            return;
        }

        Class<?> targetActivity = null;
        long targetUid = 0;
        long gameIdParam = 0;

        String cmd = intent.getStringExtra("cmd");
        boolean fromNotification = intent.getBooleanExtra("fromNotification", false);
        if (!fromNotification) {
            return;
        }

        if (PushReceiver.PUSH_CMD_IMCHAT.equals(cmd)) {
            StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");

            int notifyId = intent.getIntExtra("notifyId", 0);
            int type = intent.getIntExtra("type", 0);

            // Within this notifyId, type 0 opens a chat with the sender's uid and optional gameId,
            // type 2 opens the new-friend list, and any other type sets no target.
            if (notifyId == 305397760) {
                if (type == 0) {
                    targetUid = intent.getLongExtra("uid", 0);
                    targetActivity = MsgChatActivity.class;
                    gameIdParam = intent.getLongExtra("gameId", 0);
                } else if (type == 2) {
                    targetActivity = MsgNewFriendActivity.class;
                }
            } else if (notifyId == 305397761) {
                targetActivity = MsgNewFriendActivity.class;
            } else if (notifyId == 305397765) {
                // This notifyId is left to jumpRoomByPBPush, which reads the same intent in
                // onResume and opens the room.
                setIntent(intent);
                return;
            } else if (notifyId == 305397766) {
                long gid = intent.getLongExtra("tribe_gid", 0);
                long tid = intent.getLongExtra("tribe_tid", 0);
                boolean isRace = intent.getBooleanExtra("tribe_race", false);
                Logger.info(this, "[jumpPushNotify] gid: %d, tid: %d, isRace: %b", gid, tid, isRace);
                // A race push asks to join the competition for tid. A normal tribe push opens the
                // tribe detail page when gid is non-zero. Both paths return before the shared
                // navigation below.
                if (isRace) {
                    if (TribeGroupModel.instance != null) {
                        if (TribeGroupModel.instance.getMyTribeGroupList() == null) {
                            List<Types.STribeGroupMeta> myGroups = new ArrayList<>();
                            Types.STribeGroupMeta group = new Types.STribeGroupMeta();
                            group.gid = gid;
                            myGroups.add(group);
                        }

                        if (tid >= 0 && TribeCompetitionModel.instance != null) {
                            TribeCompetitionModel.instance.sendCompetitionGroupJoin(tid, 8);
                        }
                    }
                } else {
                    if (gid != 0) {
                        TribeDetailActivity.navigateFrom(this, gid);
                    }
                }
                return;
            }

            if (targetActivity != null) {
                // A chat push that carries a game id doesn't open the chat. It quits the current
                // game, asks for the game room by id 200 ms later, and marks that sender's
                // messages as read.
                if (gameIdParam != 0) {
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                    final long gameId = gameIdParam;
                    VLScheduler.instance.schedule(200, 0, new VLBlock() {
                        @Override
                        protected void process(boolean isSuccess) {
                            WereWolfStatistics.sJoinWay = 3;
                            WerewolfModel.instance.sendGetGameRoomById(gameId, false);
                        }
                    });
                    MsgModel model = VLModelManager.getModel(MsgModel.class);
                    model.markMessageRead(targetUid, Message.FakeType.BOTH_REAL);
                } else {
                    // The second "uid" put replaces the first, so the target receives targetUid,
                    // which is 0 when the new-friend list is the target.
                    Intent prereq = new Intent(YYMainActivity.this, targetActivity);
                    prereq.putExtra("params", intent.getIntExtra("params", 0));
                    prereq.putExtra("uid", intent.getLongExtra("uid", 0));
                    prereq.putExtra("fromNotification", true);
                    prereq.putExtra("uid", targetUid);
                    startActivity(prereq);
                }
                // The notification tray is cleared only when a target was chosen, so an unknown
                // type leaves the notification in place.
                PushReceiver.clear(); // 清除通知栏消息
            }
        } else if ("room_state".equals(cmd)) {
            RoomChatActivity.navigateFrom(YYMainActivity.this);
            PushReceiver.clear();
        }
    }

    @Override
    public void onNewWerewolfUserLogin() {

    }

    /**
     * The toast appears only while this activity is in front, so a room list that comes back empty
     * while another screen is showing stays silent.
     */
    @Override
    public void onRoomListEmpty() {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (activity != null && activity instanceof YYMainActivity) {
            ToastUtil.show(R.string.ww_room_search_result_none);
        }

    }

    @Override
    public void onChatImMsgArrived(List<ImMessage> msgList) {
    }

    @Override
    public void onUpdateRecentMsgNotification() {
    }

    @Override
    public void onUpdateUnreadCount() {
    }

    @Override
    public void enterRandomRoom() {

        // The flag is cleared before the dialog is built, so the match prompt is offered at most
        // once per set. If the activity isn't resumed, the prompt is skipped and not offered
        // again.
        if (PreLoginModel.needToMatch) {
            PreLoginModel.needToMatch = false;

            final MessageBox msgBox = new MessageBox(this);
            msgBox.setText(R.string.ww_main_enter_match_tip);
            msgBox.setButtonText(R.string.ww_common_start, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgBox.dismiss();
                    RoomMatchActivity.navigateFrom(YYMainActivity.this, true);
                }
            }, R.string.ww_common_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgBox.dismiss();
                }
            });

            if (isMFActivityResumed()) {
                msgBox.showMsgBox();
            }
        }
    }

    /**
     * Shows at most one completion screen per activity instance. The runnable is created once and
     * reused. Both onResume and a login success call this method, and the flag turns the repeat
     * calls into no-ops.
     */
    private void checkCompleteInfoActivity() {
        if (mShowedCompleteInfoActivity) {
            return;
        }
        if (mRunnableCheckCompleteInfo == null) {
            mRunnableCheckCompleteInfo = new Runnable() {
                @Override
                public void run() {
                    if (!mShowedCompleteInfoActivity) {
                        PersonModel model = getModel(PersonModel.class);
                        boolean isNewUser = model.isNewUser();
                        boolean showActivity = getModel(PersonModel.class).isShowCompletePersionInfoActivity();
                        Logger.info(TAG, "newUser:" + isNewUser + " completeInfo:" + showActivity + " uid:" + NativeMapModel.myUid());
                        // A screen is chosen only once a uid exists. The complete-info screen
                        // takes precedence; a new user who doesn't need it gets the PK code screen
                        // instead. The flag is set before navigating, so a second queued run does
                        // nothing.
                        if ((showActivity || isNewUser) && NativeMapModel.myUid() != 0) {
                            mShowedCompleteInfoActivity = true;
                            if (showActivity) {
                                CompletePersonInfoActivity.navigateFrom(YYMainActivity.this);
                            } else {
                                WritePkCodeActivity.navigateFrom(YYMainActivity.this);
                            }
                        }
                    }
                }
            };
        }

        // Posted 100 ms later on the UI thread through MemoryHelper.weakPoxy rather than run
        // inline.
        TaskScheduler.runOnUIThread(MemoryHelper.weakPoxy(mRunnableCheckCompleteInfo), 100);
    }

    @Override
    public void onLoginSucceccedNotification() {
        MainModel mainModel = getModel(MainModel.class);
        mainModel.initFindNight();

        // A login restarts the message refresh right away, regardless of lastRefreshTime, and
        // removes any pending run first so only one chain exists.
        mHandler.removeCallbacks(mRefreshMsgNotifyRunnable);
        mHandler.post(mRefreshMsgNotifyRunnable);
        checkCompleteInfoActivity();
        Logger.info(TAG, "onLoginSucceccedNotification");
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData reason) {
    }

    @Override
    public void onLogoutNotification() {
    }

    /**
     * Intents without EXIT_APP_KEY, and null intents, leave the activity running.
     */
    private void detectExitApp(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXIT_APP_KEY, false)) {
            finish();
        }
    }

    private void checkCurrentChannel() {
        CurrentChannelInfo channelInfo = getModel(MainModel.class).getCurrentRoom();

        // The cached online count is refreshed only for a joined small room (sid non-zero) when
        // currentTag is not the werewolf tag.
        if (channelInfo != null && channelInfo.sid != 0 && channelInfo.type == Types.EJoinRoomType.EJoinRoomSmallRoom && !TAG_WEREWOLF_FRAGMENT.equals(currentTag)) {
            channelInfo.online = NativeMapModel.getDisplayChannelUserCount();
        }
    }

    /**
     * Consumes the external URI that NavRestHandler cached, but only once the user is logged in
     * and the service is ready. Otherwise it sets shouldCheckStartupJump so
     * onQueryInitInfoNotification can replay it. The cache is cleared before handling, so a later
     * onResume won't repeat the jump.
     */
    private void checkStartupJump(Intent intent) {
        if (intent != null) {
            boolean isLoggedIn = SdkWrapper.instance().isLoggedIn();
            Logger.info(TAG, " checkStartupJump  loggedIn " + isLoggedIn + " MainModel.mIsServiceReady = " + MainModel.mIsServiceReady);

            shouldCheckStartupJump = false;

            Uri uri = NavRestHandler.getInstance().getUriFromOtherAppCache();
            if (isLoggedIn && MainModel.mIsServiceReady) {
                if (uri != null) {
                    String uriStr = uri.toString();
                    Logger.info(TAG, " checkStartupJump uri %s ", uriStr);
                    if (TextUtils.isEmpty(uriStr)) {
                        uriStr = "";
                    }

                    // For an http(s) link only the "action" query parameter is handed to the
                    // navigator. For the app's own schemes the whole URI string is used. A URI
                    // with any other scheme stays in the cache untouched.
                    if (uriStr.startsWith("http")) {
                        NavRestHandler.getInstance().setUriFromOtherAppCache(null);
                        NavRestHandler.getInstance().handleNavString(this, uri.getQueryParameter("action"), true);
                    } else if (uriStr.startsWith("garvato://") || uriStr.startsWith("makefriends://")) {
                        // A "Channel" authority first quits the current werewolf game before
                        // navigating.
                        if ("Channel".equals(uri.getAuthority())) {
                            WerewolfModel.instance.quitGame();
                        }
                        NavRestHandler.getInstance().setUriFromOtherAppCache(null);
                        NavRestHandler.getInstance().handleNavString(this, uriStr, true);
                    }
                }

                // Unless a return-to-channel was requested, a copy of the intent is re-sent as the
                // "MAIN_ACTIVITY_ON_NEW_INTENT" action through Small. The copy leaves the
                // activity's own intent unchanged.
                if (!gotoChannel) {
                    Intent myIntent = new Intent(intent);
                    myIntent.setAction("MAIN_ACTIVITY_ON_NEW_INTENT");
                    Small.startAction(myIntent, this);
                }
            } else if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                shouldCheckStartupJump = true;
            }
        }

    }

    /**
     * A type extra of 0 means there is no offline push. While the service isn't ready, the same
     * intent is retried every 1000 ms on the main handler. Once handled, the type is reset to 0 so
     * the call from onResume or onNewIntent doesn't run it twice.
     */
    private void jumpFromOffLinePush(final Intent intent) {
        if (intent != null) {
            final int type = intent.getIntExtra("offline_push_msg_type", 0);
            Logger.info("YYMainActivity", "jumpFromOffLinePush, type: %d", type);
            if (type == 0) {
                return;
            }

            PushReceiver.clear();
            if (!MainModel.mIsServiceReady) {
                MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpFromOffLinePush(intent);
                    }
                }, 1000);

                return;
            }

            intent.putExtra("offline_push_msg_type", 0);
            StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");
            switch (type) {
                case 2: {
                    // The game id and PK id are read from the intent but not passed on; only the
                    // sender uid reaches the chat screen.
                    long fromUid = intent.getLongExtra("uid", 0);
                    final String gameAppellation = intent.getStringExtra("gameId");
                    String pkId = intent.getStringExtra("PKId");

                    Intent prereq = new Intent(YYMainActivity.this, MsgChatActivity.class);
                    prereq.putExtra("fromNotification", true);
                    prereq.putExtra("uid", fromUid);
                    startActivity(prereq);
                    break;
                }
                case 4: {
                    Intent prereq = new Intent(YYMainActivity.this, MsgChatActivity.class);
                    prereq.putExtra("params", intent.getIntExtra("params", 0));
                    prereq.putExtra("uid", intent.getLongExtra("uid", 0));
                    prereq.putExtra("fromNotification", true);
                    // This put replaces the uid copied just above, so this case always opens the
                    // chat for uid 10.
                    prereq.putExtra("uid", 10L);
                    startActivity(prereq);
                    break;
                }
                case 10: {
                    gotoRoom(intent);
                    break;
                }
                case 307: {
                    // Records the coin-screen entry source as 2 before opening it.
                    WerewolfModel.instance.userModel().jumpMyCoinFrom = 2;
                    MyCoinActivity.navigateFrom(this);
                    break;
                }
                case 303: {
                    // The invite payload is a serialized object. A missing payload skips the room
                    // lookup without any message to the user.
                    OfflinePushData.WerewolfGameInviteType data = (OfflinePushData.WerewolfGameInviteType) intent.getSerializableExtra("game_invite_data");
                    if (data != null) {
                        WerewolfModel.instance.sendGetGameRoomById(data.gameRoomId, false);
                    }
                    break;
                }
                case 601: {
                    long gid = intent.getLongExtra("gid", 0);
                    Logger.info("YYMainActivity", "jumpFromOffLinePush, MSG_TRIBE_INVITE_JOIN, gid: %d", gid);
                    if (gid != 0) {
                        TribeDetailActivity.navigateFrom(this, gid);
                    }
                    break;
                }
                case 602: {
                    if (TribeGroupModel.instance == null) {
                        Logger.info("YYMainActivity", "TribeGroupModel is not load");
                        break;
                    }
                    long gid = intent.getLongExtra("gid", 0);
                    long tid = intent.getLongExtra("team_id", 0);
                    Logger.info("YYMainActivity", "jumpFromOffLinePush, MSG_TRIBE_INVITE_JOIN_COMPETITION, gid: %d, teamId: %d", gid, tid);
                    if (TribeGroupModel.instance.getMyTribeGroupList() == null) {
                        List<Types.STribeGroupMeta> myGroups = new ArrayList<>();
                        Types.STribeGroupMeta group = new Types.STribeGroupMeta();
                        group.gid = gid;
                        myGroups.add(group);
                    }

                    // A negative team id skips the join request; 0 and above are sent.
                    if (tid >= 0 && TribeCompetitionModel.instance != null) {
                        TribeCompetitionModel.instance.sendCompetitionGroupJoin(tid, 8);
                    }
                    break;
                }
                case 607: {
                    TribeNotificationActivity.navigateFrom(this);
                    break;
                }
                case 608: {
                    long gid = intent.getLongExtra("gid", 0);
                    if (TribeGroupModel.instance == null) {
                        Logger.info("YYMainActivity", "TribeGroupModel is not load");
                        break;
                    }
                    // When the user's group id is already known, it must match the pushed gid,
                    // otherwise an error toast is shown. When it isn't known, the user's groups
                    // are queried from the server first.
                    long myGid = TribeGroupModel.instance.getMyGroupId();
                    if (myGid > 0) {
                        if (gid == myGid) {
                            GroupImActivity.navigateFrom(YYMainActivity.this, gid, "");
                        } else {
                            Logger.error(this, "[jumpFromOffLinePush] MSG_TRIBE_NORMAL_MSG gid: %d", gid);
                            MFToast.showError(R.string.ww_tribe_msg_push_invalidate_tip);
                        }
                    } else {
                        final long tempGid = gid;
                        TribeGroupTransmit.sendQueryTribeGroupReq(NativeMapModel.myUid(), new TribeGroupTransmitCallback.SendQueryTribeGroupReqCallback() {
                            @Override
                            public void sendQueryTribeGroupReq(Types.TRoomResultType mTRoomResultType, Types.STribeGroupRes mSTribeGroupRes) {
                                Logger.info("YYMainActivity", "sendQueryTribeGroupReq result: %s, group: %s", mTRoomResultType, JsonHelper.toJson(mSTribeGroupRes));
                                // The callback removes itself on its first response, so one
                                // request gets exactly one answer.
                                TribeGroupTransmit.removeCallback(this);
                                int errCode = 0;
                                // Navigation needs an OK result for this same uid with a non-null
                                // group list that contains the pushed gid. Any other outcome shows
                                // the same invalid-push toast.
                                if (mTRoomResultType == Types.TRoomResultType.kRoomResultTypeOk && mSTribeGroupRes != null && mSTribeGroupRes.uid == NativeMapModel.myUid() && mSTribeGroupRes.groups != null) {
                                    boolean hasTribe = false;
                                    for (Types.STribeGroupMeta group : mSTribeGroupRes.groups) {
                                        if (group != null && group.gid == tempGid) {
                                            hasTribe = true;
                                            break;
                                        }
                                    }

                                    if (hasTribe) {
                                        GroupImActivity.navigateFrom(YYMainActivity.this, tempGid, "");
                                    } else {
                                        errCode = R.string.ww_tribe_msg_push_invalidate_tip;
                                    }
                                } else {
                                    errCode = R.string.ww_tribe_msg_push_invalidate_tip;
                                }

                                if (errCode != 0) {
                                    MFToast.showError(errCode);
                                }
                            }
                        });
                    }
                    break;
                }
                case 803: {
                    WebActivity.navigateFrom(YYMainActivity.this, "www.baidu.com");
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * The sid and ssid default to -1 when missing. Both must be positive, otherwise no room is
     * opened. The "logo" extra becomes the room cover.
     */
    private void gotoRoom(Intent intent) {
        String cover = intent.getStringExtra("logo");
        long sid = intent.getLongExtra("sid", -1);
        long ssid = intent.getLongExtra("ssid", -1);

        if (sid <= 0 || ssid <= 0) {
            return;
        }

        Types.SRoomId srId = new Types.SRoomId();
        srId.sid = sid;
        srId.ssid = ssid;
        RoomChatActivity.navigateFrom(YYMainActivity.this, srId, cover);
    }

    private void jumpRoomByPBPush(Intent intent) {
        if (intent == null) {
            return;
        }

        boolean isFromNotification = intent.getBooleanExtra("fromNotification", false);
        if (isFromNotification) {
            int notifyId = intent.getIntExtra("notifyId", 0);
            // fromNotification is cleared before navigating, so the next onResume on this intent
            // doesn't open the room again.
            if (notifyId == 305397765) {
                PushReceiver.clear();
                intent.putExtra("fromNotification", false);
                gotoRoom(intent);
            }
        }
    }

    private void queryFirstChargeReq() {
        getModel(GiftModel.class).sendQueryFirstChargeReq();
    }

    /**
     * 自动加入房间
     */
    private void tryJoinPeningRoom() {
        // The splash-ad room id is consumed once: it is cleared before navigating. If the server
        // isn't ready, it is kept, and the resume batch or onQueryInitInfoNotification tries again
        // later.
        MainModel mainModel = getModel(MainModel.class);

        if (mainModel == null || mainModel.getmRoomIdFormSplashAD() == null || !SdkWrapper.instance().isServerReady()) {
            return;
        }

        Types.SRoomId splashRoomId = mainModel.getmRoomIdFormSplashAD();
        mainModel.clearRoomIdFromSplashAD();

        RoomChatActivity.navigateFrom(YYMainActivity.this, splashRoomId, null);
    }

    /**
     * Backed by onPause and onResume, for dialogs that check the PauseAble state.
     */
    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public DialogLinkManager getDialogLinkManager() {
        if (mDialogLinkManager == null) {
            mDialogLinkManager = new DialogLinkManager(this);
        }
        return mDialogLinkManager;
    }

    @Override
    public boolean isBindingYYAccount() {
        return false;
    }

    @Override
    public boolean needAutoFinishWhenKickedOff() {
        return false;
    }

    /**
     * Together with the previous override, this tells the base class to keep this screen when the
     * user is kicked off and return to it.
     */
    @Override
    public boolean needBackToMainWhenKickedOff() {
        return true;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Bound to the main looper, so every runnable posted through getHandler() runs on the UI
     * thread.
     */
    private Handler mHandler = new MainHandler(Looper.getMainLooper());

    @Override
    public void onTabChanged(String tabId) {
        // Every tab change calls onRefreshNoop on a TabFragment, then sends the per-tab access
        // statistic, and finally clears the personal-info entrance statistic.
        Fragment fragmentByTag = mTabHost.getCurrentFragment();
        if (fragmentByTag instanceof TabFragment) {
            ((TabFragment) fragmentByTag).onRefreshNoop();
        }

        // 直播tab发送访问统计
        if (tabId.equals(HomeTabId.LIVE.getTag())) {
            CoreManager.callStatic(ISocialCoreClient.class, "sendHomeLiveAccessStatic");
        } else if (tabId.equals(HomeTabId.ME.getTag())) {
        } else if (tabId.equals(HomeTabId.WEREWOLF.getTag())) {
            checkRookie();
        }
        PersonInfoStatisticHelper.clearCurEntrance();
    }

    @Override
    public void addBackPressedListener(BackPressedListener listener) {
        if (listener != null) {
            // A null listener is ignored. Each add pushes a new entry, so the same listener added
            // twice sits on the stack twice.
            this.mBackPressedListeners.push(new WeakReference<BackPressedListener>(listener));
        }
    }

    @Override
    public void removeBackPressedListener(int hashcode) {
        // Only the top entry can be removed, and only when its listener's hashCode matches. An
        // entry deeper in the stack, or one whose referent was collected, stays until onKeyDown
        // pops it.
        if (!CollectionUtils.isEmpty(mBackPressedListeners)) {
            BackPressedListener listener = mBackPressedListeners.peek().get();
            if (listener != null && listener.hashCode() == hashcode) {
                mBackPressedListeners.pop();
            }
        }
    }


    @Override
    public void onAppOpsTip() {
        // The tip appears only while the werewolf tab is current and the activity is resumed. The
        // preference is set before showing, marking the tip as shown.
        if (HomeTabId.WEREWOLF.getTag().equals(mTabHost.getCurrentTabTag()) && isResume()) {
            PreferenceUtil.setOpsTipShow(true);
            WerewolfTipDialog.Builder builder = new WerewolfTipDialog.Builder(this);
            builder.setTitle(R.string.ww_ops_tip_title).setContent(CommonUtils.getOpsTipString()).create().show();
        }
    }

    @Override
    public void onTabRedDot(HomeTabId tabId, boolean isShow) {
        Logger.debug("YYMainActivity", "tab id: %s, isShow: %b", tabId.getTag(), isShow);
        // Only the ME tab's state is remembered for onMainItemClick; the badge is updated for any
        // tab.
        if (tabId == HomeTabId.ME) {
            mIsMeRedDotShow = isShow;
        }

        setTagBadgeShow(tabId, isShow);
    }

    private GameFloatView mGameFloatView;
    /**
     * A single LayoutParams object is reused for every show, and each onShowGameFloat call
     * overwrites its fields.
     */
    WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    /**
     * Taken from the application context at field initialization, so the same WindowManager is
     * used for both adding and removing the float view.
     */
    WindowManager wManager = (WindowManager) MakeFriendsApplication.getApplication().getSystemService(
            Context.WINDOW_SERVICE);

    /**
     * Creates the float view once and adds it as an overlay window. A call while it is already
     * showing returns early, so the view is never added twice.
     */
    @Override
    public void onShowGameFloat(long uid, long ssid, String text, int avatarId) {
        Logger.info("YYMainActivity", "onShowGameFloat");

        if (mGameFloatView == null) {
            mGameFloatView = new GameFloatView(this);
        }

        if (mGameFloatView.isShowing()) {
            return;
        }
        final int mode = 2;
        // API 19 through 24 (above JELLY_BEAN_MR2, up to N) use TYPE_TOAST. Earlier and later
        // releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.format = PixelFormat.RGBA_8888;

        wmParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Non-focusable and not touch-modal, so touches outside the bubble pass through to the
        // screen below. The bubble sits at the bottom-right corner, 78 dp up.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.y = DensityUtils.dp2px(this, 78f);

        mGameFloatView.setVisibility(View.VISIBLE);
        mGameFloatView.setSSid(ssid);
        mGameFloatView.setUid(uid);
        mGameFloatView.setShow(true);
        mGameFloatView.setText(text);
        mGameFloatView.setStatisticData(mode, avatarId);

        try {
            wManager.addView(mGameFloatView, wmParams);
            ABTestStatisticHelper.start().addFunctionId("model_game_show").addTabId(8).end();
        } catch (Exception e) {
            mGameFloatView.setShow(false);
            Logger.error("YYMainActivity", "onShowGameFloat", e);
        }
    }

    /**
     * removeView is wrapped in a try block because the view may never have been added, for example
     * after a failed show. The error is logged and the view stays hidden.
     */
    @Override
    public void onHideGameFloat() {
        if (mGameFloatView != null) {
            mGameFloatView.setShow(false);
            mGameFloatView.setVisibility(View.GONE);
            try {
                wManager.removeView(mGameFloatView);
            } catch (Exception e) {
                Logger.error("YYMainActivity", "onHideGameFloat", e);
            }
        }
    }

    @Override
    public void onAppBackground(boolean isBackground) {
        // The float bubble is hidden whenever the app goes to the background. Nothing here shows
        // it again when the app returns to the foreground.
        if (isBackground) {
            onHideGameFloat();
        }
    }

    @Override
    public void imUnReadCountUpdate(int unreadCount) {
        // Uses the badge that initView attached to the MESSAGE tab.
        BadgeView badgeView = BadgeView.findFrom(
                (ViewGroup) mTabHost.getTabView(HomeTabId.MESSAGE.getTag()));

        if (badgeView != null) {
            // The count is capped for display. For example, 150 shows as 99 and 42 shows as 42.
            // Zero or a negative value hides the badge.
            if (unreadCount > 0) {
                if (unreadCount > 99) {
                    badgeView.setBadgeCount(99);
                } else {
                    badgeView.setBadgeCount(unreadCount);
                }
                badgeView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ww_msg_num_icon));

                // Resizes the badge to an 18 dp square with centred 12 sp text on every positive
                // update.
                ViewGroup.LayoutParams lp = badgeView.getLayoutParams();
                lp.height = DpUtils.dp2px(getContext(), 18);
                lp.width = DpUtils.dp2px(getContext(), 18);
                badgeView.setLayoutParams(lp);

                badgeView.setGravity(Gravity.CENTER);
                badgeView.setPadding(0, 0, 0, 0);
                badgeView.setTextSize(12F);
            } else {
                badgeView.setIsShow(false);
            }
        }
    }

}
