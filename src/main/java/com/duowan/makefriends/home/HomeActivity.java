/*
 * Runs the app's main screen: a side drawer, a title bar, a swipeable pager of home pages with a
 * centre fragment behind it, and routing of launch intents, notification taps, offline pushes and
 * cached deep links to other screens. onCreate binds the views, builds the pager and then
 * dispatches the launch intent, while onNewIntent dispatches later intents the same way after
 * replacing the stored intent. onResume handles offline pushes, cached deep links and deferred
 * checks, all posted on the one main-looper handler that onStop clears. Many routes need a
 * logged-in user and a ready service, so they either re-post themselves every 1000 ms or are
 * re-run from onQueryInitInfoNotification, which sets the static MainModel.mIsServiceReady flag.
 * Flags such as mJumpedMainPage, mShowedCompleteInfoActivity and shouldCheckStartupJump stop
 * one-shot actions from repeating across resumes.
 */
package com.duowan.makefriends.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TabHost;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.permission.PermissionsManager;
import com.duowan.makefriends.common.permission.PermissionsResultAction;
import com.duowan.makefriends.common.uiblockutil.CupWatcher;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.groupim.GroupImActivity;
import com.duowan.makefriends.home.homeB.HomeFragmentB;
import com.duowan.makefriends.home.widget.CenterView;
import com.duowan.makefriends.home.widget.MainViewPager;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.RoomMatchActivity;
import com.duowan.makefriends.main.data.CurrentChannelInfo;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.MsgEncounterActivity;
import com.duowan.makefriends.msg.MsgNewFriendActivity;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.oldaccountguide.IOldAccountGuide;
import com.duowan.makefriends.oldaccountguide.OldAccountGuideLogic;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.dialog.PersonRandomNickPortraitDialog;
import com.duowan.makefriends.pkgame.PKMatchingActivity;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.CompletePersonInfoActivity;
import com.duowan.makefriends.prelogin.GuideLoginActivity;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginCallback;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.push.OfflinePushData;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.toprush.ITopRushGameLogic;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.tribe.notification.TribeNotificationActivity;
import com.duowan.makefriends.update.UpdateModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyCoinActivity;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.duowan.makefriends.werewolf.widget.WerewolfDrawerView;
import com.nineoldandroids.view.ViewHelper;
import com.yy.android.annotation.inject.BusEvent;
import com.yy.android.small.Small;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.UrgentRun;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.ui.ChangeGotoChannelEvent;
import com.yy.mobile.main.MsgCenterFragment;
import com.yy.mobile.main.WerewolfMainActivity;
import com.yy.mobile.main.personalcenter.PersonAccountManager;
import com.yy.mobile.rapidboot.RapidBootLoggers;
import com.yy.mobile.ui.DialogHost;
import com.yy.mobile.ui.home.HomeTabId;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.home.HomeTabHost;
import com.yy.mobile.ui.home.TabRefreshListener;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.EventBinder;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;
import com.yy.udbauth.AuthEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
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
 * Implements a long list of callback interfaces, but many of them have empty bodies here; the ones
 * with logic cover login, init info, person info, YY id, credit loss, the PK animation end and the
 * drawer. CoreManager3 registration in onCreate and its removal in onDestroy frame this activity's
 * lifetime as a listener.
 */
public class HomeActivity extends MakeFriendsActivity implements TabHost.OnTabChangeListener
        , HomeCallback.PKAnimationCallback ,Callbacks.AppOpsCallback , Callbacks.OnResetDataCallback
        , Callbacks.RoomListEmptyCallback, MsgCallbacks.ImUnreadCountUpdateNotification, IOldAccountGuide.showGuideCallBack
        ,PersonCallBack.GetYYIdCallback,PersonCallBack.OnPersonInfoListener,PersonCallBack.OnUpdatePersonInfoListener
        ,PersonRandomNickPortraitDialog.OnRandomNickPortraitDialogDismissListener
        ,PreLoginCallback.CreditInvalidCallback
        ,IWWUserCallback.IWWTabRedDotCallback
        , DialogHost, MainActivity ,HomeTabHost, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification{

    private static final String TAG = HomeActivity.class.getSimpleName();

    private static final String TAB_TEXT_COLOR_FLAG = "tabTextColorConfig";
    public static final String TAG_ME_FRAGMENT = "TAG_ME_FRAGMENT";

    public static final String TAG_WEREWOLF_FRAGMENT = "TAG_WEREWOLF_FRAGMENT";
    public static final String TAG_GAME_LIVE_FRAGMENT = "TAG_GAME_LIVE_FRAGMENT";
    public static final String TAG_SMALL_VIDEO_FRAGMENT = "TAG_SMALL_VIDEO_FRAGMENT";
    public static final String TAG_FRAGMENT = "tag_fragment";
    public static final String TAG_CHILD_FRAGMENT = "tag_child_fragment";
    public static final String PARAM_TAB = "param_tab";
    public static final String EXIT_APP_KEY = "EXIT_APP_KEY";
    public static final String MENU_EXIT = "MENU_EXIT";
    /**
     * Minimum gap between runs of the message refresh runnable: 1000 * 60 * 5 = 300000 ms, or five
     * minutes.
     */
    private static final long REFRESH_INTERVAL = 1000 * 60 * 5;
    public static final String MAIN_TAB_ID = "MAIN_TAB_ID";

    /**
     * Request code passed to PKMatchingActivity when matching starts after the complete-info
     * screen returns.
     */
    public static final int MATCH_REQUEST_CODE = 10241;
    /**
     * Checked in onActivityResult; a RESULT_OK for this code starts PK matching with the game
     * chosen in PKModel.
     */
    public static final int OLD_USER_COMPLETE_INFO_REQUEST = 10242;

    @BindView(R.id.drawer_root)DrawerLayout drawerRoot;

    @BindView(R.id.werewolf_drawer)WerewolfDrawerView werewolfDrawer;
    /**
     * Pager pages in display order, read live by HomePagerAdapter: index 0 is the square page and
     * index 1 a transparent page showing the centre fragment. Index 2, the message centre, is
     * appended only once the UI thread goes idle.
     */
    List<HomeBaseFragment> fragmentList = new ArrayList<>();

    @BindView(R.id.ww_home_title)HomeTitle homeTitle;
    @BindView(R.id.vp_home)MainViewPager homePager;

    @BindView(R.id.tb_layout) HomeTabLayout tabLayout;
    @BindView(R.id.fl_main) CenterView homeFragmentLayout;

    /**
     * Optional guide overlay; it is null-checked and hidden whenever the drawer is opened from
     * onDrawerStatusChanged.
     */
    View matchGuideView;

    /**
     * Centre fragment placed in fl_main rather than in the pager; the page listener passes it a
     * visibility fraction while the user swipes.
     */
    HomeBaseFragment homeFragment;

    HomePagerAdapter homePagerAdapter;


    private String currentTag = TAG_WEREWOLF_FRAGMENT;
    /**
     * Index of the last selected pager page, starting at 1 to match the initial setCurrentItem(1)
     * in initFragments.
     */
    private int currentItem = 1;

    /**
     * True for 1500 ms after the first back press; a second press inside that window exits the
     * process.
     */
    private boolean mIsDelayExit = false;

    /**
     * Time of the last refresh run made while logged in; refreshMsgNotify measures the remaining
     * delay from it, and the initial 0 makes the first call run at once.
     */
    private long lastRefreshTime = 0;
    /**
     * Stops the complete-info screen from being opened more than once; only onResetData clears it.
     */
    private boolean mShowedCompleteInfoActivity = false;

    private CupWatcher mCupWatcher;
    /**
     * Set by ChangeGotoChannelEvent and kept across instance-state saves; while true,
     * checkStartupJump does not forward the intent through Small.startAction.
     */
    private boolean gotoChannel = false;

    /**
     * Single main-looper handler returned by getHandler, so every post and removeCallbacks in this
     * class works on the same queue.
     */
    private Handler mHandler = new UiHandler(Looper.getMainLooper());

    /**
     * Always returns true, so initViews always enables paging on the home pager.
     */
    public static boolean isHomeB(){
        return true;
    }

    /**
     * Set when a cached deep link arrives before login or service readiness;
     * onQueryInitInfoNotification then re-runs checkStartupJump and clears it.
     */
    private boolean shouldCheckStartupJump;


    /**
     * Toggles the werewolf drawer: closes it if open, otherwise opens it and hides the match guide
     * so the two do not overlap.
     */
    public void onDrawerStatusChanged() {
        if(drawerRoot.isDrawerOpen(werewolfDrawer)) {
            drawerRoot.closeDrawers();
        } else {
            drawerRoot.openDrawer(werewolfDrawer);
            if(matchGuideView != null) {
                matchGuideView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Delivered through the EventBinder binding made in onCreate; a null event leaves the current
     * flag unchanged.
     */
    @BusEvent
    public void handlerChangeGotoChannel(@NonNull ChangeGotoChannelEvent changeGotoChannelEvent){
        if(changeGotoChannelEvent != null){
            gotoChannel = changeGotoChannelEvent.isGotoChannel();
        }
    }

    /**
     * Back presses without repeat are handled in order: a registered tab listener first, then the
     * fragment back stack, then the double-press exit. Returning false after the first two lets
     * the key continue to the system; true consumes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!StringUtils2.isEmpty(mBackPressedListeners)) {
                // The entry is popped even if its weak referent has been collected; a null
                // listener then falls through to the fragment back stack.
                TabRefreshListener listener = mBackPressedListeners.pop().get();
                if (listener != null) {
                    listener.onTabRefresh();
                    return false;
                }
            }

            // popBackStackImmediate can throw IllegalStateException once state has been saved; the
            // exception is logged and the press passed on rather than crashing.
            try {
                if (getSupportFragmentManager().popBackStackImmediate()) {
                    return false;
                }
            } catch (IllegalStateException e) {
                LogFacade.error(this, e.toString());
                return false;
            }
            if (!mIsDelayExit) {
                mIsDelayExit = true;
                ToastUtil.show(R.string.ww_main_back_bnt_toast_tip);
                // java.util.Timer runs the reset on its own background thread after 1500 ms,
                // opening a fresh two-press window.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mIsDelayExit = false;
                    }
                }, 1500);
            } else {
                // Second back press inside the 1500 ms window ends the whole process through
                // CommonModel.
                getModel(CommonModel.class).exitProcess(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Start and stop marks bracket onCreate for the startup timing log that onResume prints
        // after 5000 ms.
        RapidBootLoggers.processLogger.startTask("HomeActivity onCreate");

        // Makes sure the application has finished its own init before super.onCreate runs when the
        // urgent startup work has not completed yet.
        if(!UrgentRun.isDone()){
            MakeFriendsApplication.instance().init();
        }
        super.onCreate(savedInstanceState);
        UrgentRun.ensureUrgentRun();
        EventBinder.getInstance().bind(this);
        // setContentView must run before ButterKnife.bind, because binding looks up the @BindView
        // ids in the inflated layout.
        setContentView(R.layout.ww_activity_home);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Order matters: initViews creates homeFragment, which the page listener from initTabs
        // uses, and initData updates the bound homeTitle.
        initViews();
        initTabs();
        initData();
        // The launch intent is dispatched only after the pager exists, because the tab and
        // meet-chance handlers call setCurrentItem on it.
        jumpPushNotify(getIntent());
        onIntentJumpTab(getIntent());
        onIntentMatchGame(getIntent());
        onIntentMeetChance(getIntent());
        if(getWindow() != null){
            getWindow().setBackgroundDrawableResource(R.color.ww_drawer_bg);
        }
        // checkStartupJump first runs in onResume, so the flag still holds its default false here
        // and only the ForCheckAnonymous extra decides whether the login guide opens.
        if(!shouldCheckStartupJump && getIntent() != null && getIntent().getBooleanExtra("ForCheckAnonymous", false)) {
            GuideLoginActivity.navigateFrom(HomeActivity.this);
        }
        detectExitApp(getIntent());
        // A fresh start clears gotoChannel; a recreated activity restores the value saved in
        // onSaveInstanceState under GOTO_CHANNEL.
        if (savedInstanceState == null) {
            gotoChannel = false;
        }else{
            gotoChannel = savedInstanceState.getBoolean("GOTO_CHANNEL", false);
        }
        getModel(UpdateModel.class).getMeRedPoint();
        CoreManager3.register(this);
        requestNecessaryPermision();
        RapidBootLoggers.processLogger.stopTask("HomeActivity onCreate");
        // When the werewolf model is loaded, asks for the game room the current uid is already in.
        if(WerewolfModel.instance != null){
            LogFacade.info(TAG, "sendGetGamingRoom uid: %d", NativeMapModel.myUid());
            WerewolfModel.instance.sendGetGamingRoom(NativeMapModel.myUid());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putBoolean("GOTO_CHANNEL", gotoChannel);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the refresh loop and any pending resume work while hidden; onResume and login
        // success post them again.
        mHandler.removeCallbacks(mRefreshMsgNotifyRunnable);
        getHandler().removeCallbacks(mOnResumeRunable);
        LogFacade.debug("Drawer", "drawer status:" + drawerRoot.isDrawerOpen(werewolfDrawer));
        // Closes an open drawer so the activity returns with the drawer shut.
        if(drawerRoot.isDrawerOpen(werewolfDrawer)) {
            drawerRoot.closeDrawers();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the idle watcher started in initFragments before the activity is destroyed.
        if(mCupWatcher != null)
            mCupWatcher.stopWatch();
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Turns background push notifications back on and disables the subscribe core, if one is
        // registered, once the home screen goes away.
        PushReceiver.enableBackgroundPushNotify(true);
        SubscribeCore pluginCouponPush = CoreManager2.getCore(SubscribeCore.class);
        if (pluginCouponPush != null){
            pluginCouponPush.setEnabled(false);
        }
        CoreManager3.unregister(this);
    }

    @Override
    protected void afterFirstShowWindow() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogFacade.debug(this, "onNewIntent");
        // Replacing the stored intent lets onResume's getIntent calls (startup jump, offline push,
        // room push) see the new intent.
        setIntent(intent);
        jumpPushNotify(intent);
        detectExitApp(intent);
        // onYYNewIntent first resets the pager to page 1; onIntentJumpTab then applies PARAM_TAB,
        // which also defaults to 1.
        onYYNewIntent(intent);
        onIntentJumpTab(intent);
        onIntentMatchGame(intent);
        onIntentMeetChance(intent);
    }

    /**
     * With MENU_EXIT set, finishes and calls System.exit(0), ending the process; otherwise returns
     * the pager to the middle page.
     */
    private void onYYNewIntent(Intent intent){
        LogFacade.debug(this, "onNewIntent");
        boolean isExit = intent.getBooleanExtra(MENU_EXIT, false);
        LogFacade.verbose(this,"shobal exit=" + isExit);
        if (isExit) {
            finish();
            System.exit(0);
            return;
        }else{
            //设置跳转到首页
            homePager.setCurrentItem(1,false);
        }
    }

    /**
     * EXIT_APP_KEY only finishes this activity; unlike MENU_EXIT it does not end the process.
     */
    private void detectExitApp(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXIT_APP_KEY, false)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Deferred resume work, posted from onResume after removing any earlier copy so that quick
     * resumes do not queue it twice.
     */
    private Runnable mOnResumeRunable = new Runnable() {
        @Override
        public void run() {
            checkCurrentChannel();
            UpdateModel.checkUpdateInMainView();
            // Starts a forced update only if one is required and none is already running.
            if (UpdateModel.mForce && !UpdateModel.mUpdateRunning) {
                UpdateModel.checkForceUpdate(true);
            }
            MainModel model = getModel(MainModel.class);
            // For a new user who is logged in, sends the superior-users request once and then
            // marks the user as having logged in so it is not sent again.
            if(model.isNewUser() && SdkWrapper.instance().isUserLogin()) {
                SmallRoomUserModel.sendSuperiorUsersReq();
                model.setUserHadLogin();
            }
            tryJoinPeningRoom();
            refreshMsgNotify();
        }
    };

    /**
     * Schedules the next refresh so that runs stay at least REFRESH_INTERVAL apart. Example: if
     * the last run was 120000 ms ago, the runnable is posted with a delay of 300000 - 120000 =
     * 180000 ms; if 300000 ms or more have passed, it runs at once.
     */
    private void refreshMsgNotify() {
        long time = System.currentTimeMillis();
        // Removing first keeps a single pending copy of the runnable in the queue.
        mHandler.removeCallbacks(mRefreshMsgNotifyRunnable);
        if(time - lastRefreshTime >= REFRESH_INTERVAL) {
            mHandler.post(mRefreshMsgNotifyRunnable);
        } else {
            mHandler.postDelayed(mRefreshMsgNotifyRunnable, REFRESH_INTERVAL - time + lastRefreshTime);
        }
    }

    /**
     * Repeats itself every REFRESH_INTERVAL only while a user id is non-zero; with no user the
     * chain stops until refreshMsgNotify or login success posts it again.
     */
    private Runnable mRefreshMsgNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            long anchorId = LoginUtil.getCurrentUserId();
            if(anchorId != 0) {
                lastRefreshTime = System.currentTimeMillis();
                mHandler.postDelayed(this, REFRESH_INTERVAL);
                LogFacade.info(TAG, "mRefreshMsgNotifyRunnable run anchorId:" + anchorId);
            }
        }
    };


    /**
     * For a small-room channel with a non-zero sid, copies the displayed user count from the
     * native layer into the current room info, but only when currentTag is not the werewolf tag.
     */
    private void checkCurrentChannel() {
        CurrentChannelInfo currentRoom = getModel(MainModel.class).getCurrentRoom();
        if (currentRoom == null) return;
        if (currentRoom.sid != 0 && currentRoom.type == Types.EJoinRoomType.EJoinRoomSmallRoom&& !TAG_WEREWOLF_FRAGMENT.equals(currentTag)) {
            currentRoom.online = NativeMapModel.getDisplayChannelUserCount();
        }
    }

    /**
     * Handles intents built for notification taps (fromNotification true). The IMCHAT command
     * picks a target by notifyId and type, and the room_state command opens room chat directly;
     * other commands do nothing here.
     */
    private void jumpPushNotify(Intent intent){
        if(intent != null){
            String cmd = intent.getStringExtra("cmd");
            if(intent.getBooleanExtra("fromNotification", false)) {
                Class aimActivity = null;
                long uid = 0;
                long gameId = 0;
                // Each notifyId literal selects a branch; an unmatched id leaves aimActivity null,
                // so nothing is started.
                if(PushReceiver.PUSH_CMD_IMCHAT.equals(cmd)) {
                    StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");
                    int notifyId = intent.getIntExtra("notifyId", 0);
                    int type = intent.getIntExtra("type", 0);
                    // Type 0 opens chat with the uid and gameId from the extras, type 2 opens the
                    // new-friend list, and any other type opens nothing.
                    if (notifyId == 305397760) {
                        //消息
                        if (type == 0) {
                            aimActivity = MsgChatActivity.class;
                            uid = intent.getLongExtra("uid", 0);
                            gameId = intent.getLongExtra("gameId", 0);
                        } else if (type == 2) {
                            aimActivity = MsgNewFriendActivity.class;
                        }
                    } else if (notifyId == 305397761) {
                        //新朋友消息
                        aimActivity = MsgNewFriendActivity.class;
                    } else if (notifyId == 305397765) {
                        //跳首页房间列表
                        aimActivity = null;
                        // Returns early with fromNotification still true, so jumpRoomByPBPush in
                        // onResume handles this notification and clears the flag.
                        setIntent(intent);
                        return;
                    }else if(notifyId == 305397766) {
                        long tid = intent.getLongExtra("tribe_tid", 0);
                        long gid = intent.getLongExtra("tribe_gid", 0);
                        boolean isRace = intent.getBooleanExtra("tribe_race", false);
                        LogFacade.info(this, "[jumpPushNotify] gid: %d, tid: %d, isRace: %b", gid, tid, isRace);
                        // Only the non-race case navigates: tribe details open when a non-zero gid
                        // is present.
                        if(isRace) {
                            if (TribeGroupModel.instance != null){
                                if(TribeGroupModel.instance.getMyTribeGroupList() == null) {
                                    List<Types.STribeGroupMeta> list = new ArrayList<>();
                                    Types.STribeGroupMeta spemeta = new Types.STribeGroupMeta();
                                    spemeta.gid = gid;
                                    list.add(spemeta);
                                }
                            }
                        } else {
                            if(gid != 0) {
                                TribeDetailActivity.navigateFrom(this, gid);
                            }
                        }
                    }
                } else if("room_state".equals(cmd)) {
                    RoomChatActivity.navigateFrom(this);
                    PushReceiver.clear();
                    return;
                }
                if (aimActivity != null) {
                    // A non-zero gameId means a game invite: instead of opening chat, the current
                    // game is quit, joining the game room by id is scheduled through VLScheduler
                    // with join way 3, and the sender's messages are marked read.
                    if(gameId != 0){
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                        final long finalGameId = gameId;
                        //延迟加入游戏
                        VLScheduler.instance.schedule(200, 0, new VLBlock() {
                            @Override
                            protected void process(boolean isCanceled) {
                                WereWolfStatistics.sJoinWay = 3;
                                WerewolfModel.instance.sendGetGameRoomById(finalGameId, false);
                            }
                        });
                        //标记已读
                        VLModelManager.getModel(MsgModel.class).markMessageRead(uid, Message.FakeType.BOTH_REAL);
                    }else{
                        // The uid extra is written twice; the later put of the local uid replaces
                        // the notification's value, and that local uid is non-zero only in the
                        // type-0 chat branch.
                        Intent it = new Intent(this, aimActivity);
                        it.putExtra("params", intent.getIntExtra("params", 0));
                        it.putExtra("uid", intent.getLongExtra("uid", 0));
                        it.putExtra("fromNotification", true);
                        it.putExtra("uid", uid);
                        startActivity(it);
                    }
                    // Clears the stored push state once a target has been handled.
                    PushReceiver.clear();
                }
            }
        }
    }

    PersonModel mPersonModel;
    private long mUid;
    /**
     * Takes the current login uid, requests full person info, and shows any cached base info at
     * once; onPersonInfo and onUserBaseInfoFetchedNotification update the title when fresh data
     * arrives.
     */
    private void initData() {
        mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        mUid = LoginUtil.getCurrentUserId();
        requestPersonInfo();
        Types.SPersonBaseInfo sPersonBaseInfo = mPersonModel.getPersonBaseInfo(SdkWrapper.instance().getMyUid());
        if (sPersonBaseInfo != null){
            homeTitle.updateUIBasePersonInfo(sPersonBaseInfo);
        }
    }

    /**
     * The centre fragment goes into fl_main, not the pager; setCenterView gives the pager the
     * centre layout, title and fragment it moves while paging.
     */
    private void initViews() {
        homeFragment = new HomeFragmentB();
        homeFragmentLayout.setHomeFragment(homeFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main,homeFragment).commit();
        homePager.setCenterView(homeFragmentLayout,homeTitle,homeFragment);
        homePager.setPagingEnabled(isHomeB());

        // A transparent scrim, because the content slides sideways with the drawer instead of
        // being dimmed.
        drawerRoot.setScrimColor(Color.TRANSPARENT);

        final View contentView = drawerRoot.findViewById(R.id.fl_content);

        drawerRoot.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                updateDrawerRedDotStatus();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // move the content along with the opening drawer
                float  startX = drawerView.getWidth() * slideOffset;
                ViewHelper.setTranslationX(contentView,startX);
                contentView.invalidate();
            }
        });
        homeTitle.attachActivity(this);

        DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) werewolfDrawer.getLayoutParams();
        // Drawer width is four fifths of the screen, multiplied before dividing in integer math: a
        // 1080 px screen gives 4320 / 5 = 864 px.
        lp.width = DimensionUtil.getScreenWidth() * 4/5;
        werewolfDrawer.setLayoutParams(lp);
    }

    public static void navigateFrom(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        context.startActivity(i);
    }

    /**
     * PARAM_TAB is read by onIntentJumpTab, which selects that pager page (default 1).
     */
    public static void navigateFrom(Context context,int tabPosition){
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra(PARAM_TAB,tabPosition);
        context.startActivity(i);
    }

    /**
     * A null uri is not set, so the intent then carries no data.
     */
    public static void navigateFromWithData(Context context,Uri uri) {
        Intent i = new Intent(context, HomeActivity.class);
        if(uri != null){
            i.setData(uri);
        }
        context.startActivity(i);
    }

    /**
     * The ForCheckAnonymous extra is read only in onCreate; onNewIntent does not look at it.
     */
    public static void navigateForCheckAnonymous(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        i.putExtra("ForCheckAnonymous", true);
        context.startActivity(i);
    }

    /**
     * 50 dp plus the status bar; on a density-3 screen with a 72 px status bar this is 150 + 72 =
     * 222 px.
     */
    public static int getTitleHeight(){
        return DimensionUtil.dipToPx(50.0f) + DimensionUtil.getStatusBarHeight();
    }


    /**
     * Links the tab layout and title to the pager, sets the title height, installs the page
     * listener and then creates the pages.
     */
    private void initTabs() {
        tabLayout.registerViewPager(homePager);
        homeTitle.registerViewPager(homePager);
        // When the title has no layout params yet, new full-width FrameLayout params with the
        // title height are created.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) homeTitle.getLayoutParams();
        if(params != null){
            params.height = getTitleHeight();
        }else{
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getTitleHeight());
        }
        homeTitle.setLayoutParams(params);
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // While swiping from a page, that page gets 1 - offset and the next page gets
                // offset; for position 0 at offset 0.3, page 0 gets 0.7 and page 1 gets 0.3. The
                // last page has no neighbour, so it is skipped.
                float alpha = positionOffset;
                if(position != homePagerAdapter.getCount() - 1) {
                    homePagerAdapter.getItem(position).showCurrentFragmentPercent(position,1.0f - positionOffset);
                    homePagerAdapter.getItem(position + 1).showCurrentFragmentPercent(position,positionOffset);
                }

                // On page 1 the centre fragment's value is inverted, so it is fully shown (1.0) at
                // rest on page 1 and fades as the swipe moves towards page 2.
                if(position == 1) {
                    alpha = 1.0f - alpha;
                }
                if (null != homeFragment) {
                    homeFragment.showCurrentFragmentPercent(position,alpha);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The square page is told about every selection; selecting the message centre is
                // also broadcast through HomePageChangeCallback.
                if(fragmentList.get(0) instanceof SquareFragment) {
                    ((SquareFragment)fragmentList.get(0)).onSelectPage(position);
                }
                currentItem = position;
                if(fragmentList.get(position) instanceof MsgCenterFragment){
                    NotificationCenter.INSTANCE.getObserver(HomeCallback.HomePageChangeCallback.class).onPageChange(fragmentList.get(position));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initFragments();
    }

    /**
     * Starts with two pages and opens on page 1; the message page is appended later, which is why
     * notifyDataSetChanged runs after the list changes.
     */
    private void initFragments() {
        fragmentList.add(new SquareFragment());
        fragmentList.add(new TransparentFragment());
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        homePager.setAdapter(homePagerAdapter);
        homePager.setCurrentItem(1, false);
        // A limit of 3 keeps all pages attached, so swiping does not recreate them.
        homePager.setOffscreenPageLimit(3);
        // A watcher left over from an earlier call is stopped before a new one replaces it.
        if(mCupWatcher != null)
            mCupWatcher.stopWatch();
        // the message page is added once the UI thread becomes idle
        mCupWatcher = new CupWatcher().setThreshold(300).setOnIdle(new Runnable() {
            @Override
            public void run() {
                fragmentList.add(new MsgCenterFragment());
                homePagerAdapter.notifyDataSetChanged();
            }
        });
        mCupWatcher.startWatch();
    }

    /**
     * Reads fragmentList directly, so the count and items always follow the current list.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter{

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public HomeBaseFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void beginPKStartAnimation() {

    }

    /**
     * Re-enables pager swiping once the PK start animation ends; the start callback does nothing.
     */
    @Override
    public void endPKStartAnimation() {
        homePager.setPagingEnabled(true);
    }


    @Override
    public void onCreditInvalid(AuthEvent.LoginEvent event) {
        // Opens the login guide only when no user is logged in and the login screen is not already
        // showing.
        if (!SdkWrapper.instance().isLoggedIn() && !CommonUtils.activityIsShow(LoginActivity.class,this)){
            GuideLoginActivity.navigateFrom(this);
        }
    }

    @Override
    public void onGetYYId(Types.SUserYYId yyId) {
        LogFacade.debug(this,"onGetYYId" + LogUtil.jsonForDebug(yyId));
        // Only the current user's YY id is shown in the drawer; ids for other uids are ignored.
        if (yyId != null && yyId.uid == VLApplication.instance().getModel(PersonModel.class).myUid()){
            werewolfDrawer.setId(yyId.yyid);
        }
    }

    /**
     * Each resume re-checks the complete-info screen, cached deep links, offline pushes and room
     * pushes from the current intent, then posts the deferred resume work.
     */
    @Override
    protected void onResume() {

        RapidBootLoggers.processLogger.startTask("HomeActivity onResume");
        super.onResume();
        tabLayout.onResume();
        checkCompleteInfoActivity();
        // Handles a deep link cached from another app; if login or the service is not ready, it is
        // retried from onQueryInitInfoNotification.
        checkStartupJump(getIntent());
        jumpFromOffLinePush(getIntent());
        jumpRoomByPBPush(getIntent());
        Log.i("hotfix","HomeActivity onResume");
        getHandler().removeCallbacks(mOnResumeRunable);
        getHandler().post(mOnResumeRunable);
        RapidBootLoggers.processLogger.stopTask("HomeActivity onResume");
        // After 5000 ms, logs the collected startup timings and resets the logger for the next
        // measurement.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogFacade.info(HomeActivity.this, RapidBootLoggers.processLogger.toString());
                RapidBootLoggers.processLogger.reset();
            }
        },5_000);

        PKModel.instance.goToFaceToFaceMatchingResult(this);
        // 刷新 侧拉栏红点状态
        updateDrawerRedDotStatus();
        //老用户直接跳到游戏界面
        goLogicJumpMainPage();
    }

    /**
     * Ensures the old-account jump happens at most once per login; onLoginSucceccedNotification
     * clears it.
     */
    private boolean mJumpedMainPage = false;
    @Override
    public void onGuideConfigUpdate() {
        goLogicJumpMainPage();
    }

    /**
     * Runs only while resumed, for a user OldAccountGuideLogic recognises, and once per login; the
     * page-show report carries 1 when jumping to the werewolf page and 2 when staying.
     */
    public void goLogicJumpMainPage() {
        if (getActivityState() == VLActivity.ActivityState.ActivityResumed
                && OldAccountGuideLogic.getInstance().isUser(SdkWrapper.instance().getMyUid())
                && !mJumpedMainPage) {
            mJumpedMainPage = true;
            if (OldAccountGuideLogic.getInstance().isJumpToWerewolfMainPage()) {
                WerewolfMainActivity.navigateFrom(this);
                PKStaticsHelper.reportLoginPageEvent("show", 1).report();
                LogFacade.debug(TAG, "jump to werewolf page");
            } else {
                PKStaticsHelper.reportLoginPageEvent("show", 2).report();
                LogFacade.debug(TAG, "no jump to werewolf page");
            }

        }
    }

    /**
     * Handles the notification that jumpPushNotify left for onResume: clears push state, sets
     * fromNotification to false so later resumes skip it, then opens the room.
     */
    private void jumpRoomByPBPush(Intent intent) {
        if (intent != null) {
            if(intent.getBooleanExtra("fromNotification", false)) {
                int notifyId = intent.getIntExtra("notifyId", 0);
                if (notifyId == 305397765) {
                    PushReceiver.clear();
                    intent.putExtra("fromNotification",false);
                    gotoRoom(intent);
                }
            }
        }
    }

    /**
     * Dispatches an offline push by its offline_push_msg_type; 0 means there is nothing to do.
     */
    private void jumpFromOffLinePush(final Intent intent){
        if (intent != null) {
            final int type = intent.getIntExtra("offline_push_msg_type", 0);
            LogFacade.info(TAG, "jumpFromOffLinePush, type: %d", type);
            if (type != 0) {
                PushReceiver.clear();
                // Until the service is ready, the same intent is retried every 1000 ms on the main
                // handler; the type extra is kept so the retry still sees it.
                if(!MainModel.mIsServiceReady) {
                    MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jumpFromOffLinePush(intent);
                        }
                    }, 1000);
                } else {
                    // Zeroing the type makes later onResume calls ignore this push.
                    intent.putExtra("offline_push_msg_type", 0);
                    // 统计
                    StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");
                    // 根据type执行各自操作
                    switch (type) {
                        // Opens chat with the pushed uid, flagged as coming from a notification.
                        case 2: // 单聊消息
                            long uid = intent.getLongExtra("uid", 0);
                            String pkId = intent.getStringExtra("PKId");
                            String gameId = intent.getStringExtra("gameId");
                            Intent it = new Intent(this, MsgChatActivity.class);
                            it.putExtra("fromNotification", true);
                            it.putExtra("uid", uid);
                            startActivity(it);
                            break;
                        // The uid extra is written twice here; the later 10L replaces the value
                        // copied from the push.
                        case 4:
                            Intent itIm = new Intent(this, MsgChatActivity.class);
                            itIm.putExtra("params", intent.getIntExtra("params", 0));
                            itIm.putExtra("uid", intent.getLongExtra("uid", 0));
                            itIm.putExtra("fromNotification", true);
                            itIm.putExtra("uid", 10L);
                            startActivity(itIm);
                            break;
                        // Opens the room given by sid and ssid, if both are valid.
                        case 10:
                            gotoRoom(intent);
                            break;
                        case 1000: //top rush
                            CoreContext.getService(ITopRushGameLogic.class).joinTopRush();
                            break;
                        case 303:  // 进入狼人杀
                            final OfflinePushData.WerewolfGameInviteType pushDataObj = (OfflinePushData.WerewolfGameInviteType)intent.getSerializableExtra("game_invite_data");
                            if (pushDataObj != null) {
                                WerewolfModel.instance.sendGetGameRoomById(pushDataObj.gameRoomId, false);
                            }
                            break;
                        case 601: // 601, 家族邀请加入
                            long gid = intent.getLongExtra("gid", 0);
                            LogFacade.info(TAG, "jumpFromOffLinePush, MSG_TRIBE_INVITE_JOIN, gid: %d", gid);
                            if(gid != 0) {
                                TribeDetailActivity.navigateFrom(this, gid);
                            }
                            break;
                        case 602: // 602, 家族邀请加入跨服比赛
                            // Without a loaded tribe model this case only logs and returns.
                            if(TribeGroupModel.instance == null) {
                                LogFacade.info(TAG, "TribeGroupModel is not load");
                                return ;
                            }
                            long gid1= intent.getLongExtra("gid", 0);
                            long teamId = intent.getLongExtra("team_id", 0);
                            LogFacade.info(TAG, "jumpFromOffLinePush, MSG_TRIBE_INVITE_JOIN_COMPETITION, gid: %d, teamId: %d", gid1, teamId);
                            if(TribeGroupModel.instance.getMyTribeGroupList() == null) {
                                List<Types.STribeGroupMeta> list = new ArrayList<>();
                                Types.STribeGroupMeta spemeta = new Types.STribeGroupMeta();
                                spemeta.gid = gid1;
                                list.add(spemeta);
                            }
                            return;
                        case 607:
                            TribeNotificationActivity.navigateFrom(this);
                            break;
                        case 608://608 家族群消息
                            // If the user's own group id is known, the chat opens only when the
                            // pushed gid matches it, otherwise an error toast shows; with no known
                            // group the server is asked first.
                            final long tempGid = intent.getLongExtra("gid", 0);
                            final long myGid = TribeGroupModel.instance == null ? -1 : TribeGroupModel.instance.getMyGroupId();
                            if(myGid > 0) {
                                if(tempGid == myGid) {
                                    GroupImActivity.navigateFrom(HomeActivity.this, tempGid,"");
                                }else{
                                    LogFacade.error(this,"[jumpFromOffLinePush] MSG_TRIBE_NORMAL_MSG gid: %d",tempGid);
                                    MFToast.showError(R.string.ww_tribe_msg_push_invalidate_tip);
                                }
                            } else {
                                // The reply lists the user's groups; the chat opens only when one
                                // of them matches the pushed gid.
                                TribeGroupTransmit.sendQueryTribeGroupReq(NativeMapModel.myUid(), new TribeGroupTransmitCallback.SendQueryTribeGroupReqCallback() {
                                    @Override
                                    public void sendQueryTribeGroupReq(Types.TRoomResultType result, Types.STribeGroupRes groupRes) {
                                        LogFacade.info(TAG, "sendQueryTribeGroupReq result: %s, group: %s", result, JsonHelper.toJson(groupRes));
                                        // The callback removes itself on its first reply so it is
                                        // not kept for later queries.
                                        TribeGroupTransmit.removeCallback(this);
                                        int errMsgResId = R.string.ww_tribe_msg_push_invalidate_tip;
                                        // The result must be OK and the reply must be for this uid
                                        // with a non-null group list; any failure keeps the error
                                        // text and shows the toast.
                                        if(result == Types.TRoomResultType.kRoomResultTypeOk && groupRes != null && groupRes.uid == NativeMapModel.myUid() && groupRes.groups != null) {
                                            for(Types.STribeGroupMeta meta : groupRes.groups){
                                                if(meta != null && meta.gid == tempGid){
                                                    errMsgResId = 0;
                                                    GroupImActivity.navigateFrom(HomeActivity.this,tempGid,"");
                                                    break;
                                                }
                                            }
                                        }
                                        if(errMsgResId != 0){
                                            MFToast.showError(errMsgResId);
                                        }
                                    }
                                });
                            }
                            break;
                        // Web push: jumpWebType 1 opens the URL in a web dialog, 2 in a full web
                        // page; other types or an empty URL do nothing.
                        case 803:
                            int jumpType1 = intent.getIntExtra("jumpWebType", 0);
                            String jumpUrl1 = intent.getStringExtra("jumpWebUrl");
                            if(!StringUtils.isNullOrEmpty(jumpUrl1)) {
                                if (jumpType1 == 1) {
                                    WebActivity.navigateWebDialog(jumpUrl1,true,true);
                                } else if(jumpType1 == 2){
                                    WebActivity.navigateFrom(this, jumpUrl1);
                                }
                            }
                            break;
                        // Records the entry source as 2 before opening the coin screen.
                        case 307://全局push 金币余额提醒
                            WerewolfModel.instance.userModel().jumpMyCoinFrom = 2;
                            MyCoinActivity.navigateFrom(this);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * sid and ssid default to -1, so a room opens only when both extras are present and positive.
     */
    private void gotoRoom(Intent intent) {
        String logo = intent.getStringExtra("logo");
        long ssid = intent.getLongExtra("ssid", -1);
        long sid = intent.getLongExtra("sid", -1);
        if(sid > 0 && ssid > 0){
            Types.SRoomId roomId = new Types.SRoomId();
            roomId.sid = sid;
            roomId.ssid = ssid;
            RoomChatActivity.navigateFrom(this, roomId,logo);
        }
    }

    /**
     * Only while resumed and not yet shown: checks after a 200 delay whether the person model
     * wants the complete-info screen, and opens it once for a logged-in uid.
     */
    private void checkCompleteInfoActivity(){
        if(!mShowedCompleteInfoActivity && getActivityState() == VLActivity.ActivityState.ActivityResumed){
            // Created once and reused, so repeated calls post the same runnable object.
            if(mRunnableCheckCompleteInfo == null){
                mRunnableCheckCompleteInfo = new Runnable() {
                    public void run() {
                        // Rechecked inside the runnable because the screen may have opened between
                        // posting and running.
                        if(!mShowedCompleteInfoActivity) {
                            boolean completeInfo = getModel(PersonModel.class).isShowCompletePersionInfoActivity();
                            LogFacade.info(TAG," completeInfo:" + completeInfo + " uid:" + NativeMapModel.myUid());
                            if (completeInfo && NativeMapModel.myUid() != 0){
                                mShowedCompleteInfoActivity = true;
                                CompletePersonInfoActivity.navigateFrom(HomeActivity.this);
                            }
                        }
                    }
                };
            }
            TaskScheduler.runOnUIThread(mRunnableCheckCompleteInfo, 200);
        }
    }

    private Runnable mRunnableCheckCompleteInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the complete-info screen returns OK, matching starts for the game and mode selected
        // in PKModel.
        if (requestCode == OLD_USER_COMPLETE_INFO_REQUEST && resultCode == RESULT_OK) {
            PKMatchingActivity.navigateFromHome(this, PKModel.instance.getSelectGameId(),
                    PKModel.instance.getSelectGameMode(), MATCH_REQUEST_CODE);
        }
    }

    /**
     * Fetches full info for mUid; the result arrives in onPersonInfo.
     */
    public void requestPersonInfo(){
        LogFacade.debug(TAG,"requestPersonInfo:" + mUid);
        mPersonModel.getPersonInfo(mUid);
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        LogFacade.debug(TAG,"onUserBaseInfoFetchedNotification:" + ((personBaseInfo != null) ?personBaseInfo.uid : "")  );
        // Updates the title only for mUid, the user this activity shows.
        if (personBaseInfo != null && personBaseInfo.uid == mUid){
            homeTitle.updateUIBasePersonInfo(personBaseInfo);
        }
        // Arrival of the current user's base info is a chance to check the complete-info screen
        // again.
        if (personBaseInfo != null && personBaseInfo.uid == SdkWrapper.instance().getMyUid()){
            checkCompleteInfoActivity();
        }
    }

    @Override
    public void onPersonInfo(Types.TResponseCode responseCode, Types.SPersonInfo personInfo) {
        // Ignores failures and replies for other users.
        if (responseCode == Types.TResponseCode.kRespOK && personInfo != null && personInfo.uid == mUid){
            homeTitle.updateUIBasePersonInfo(personInfo.baseInfo);
        }
    }

    @Override
    public void onLoginSucceccedNotification() {
        mUid = NativeMapModel.myUid();
        LogFacade.info(TAG,"onLoginSucceccedNotification,uid:" + mUid);
        requestPersonInfo();
        mHandler.removeCallbacks(mRefreshMsgNotifyRunnable);
        mHandler.post(mRefreshMsgNotifyRunnable);
        tabLayout.onResume();
        mJumpedMainPage = false;
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }


    @Override
    public void enterRandomRoom() {
        // The pending-match flag is cleared before the dialog is shown, so if the activity is not
        // resumed the prompt is dropped rather than shown later.
        if(PreLoginModel.needToMatch) {
            PreLoginModel.needToMatch = false;
            final MessageBox msgBox = new MessageBox(HomeActivity.this);
            msgBox.setText(R.string.ww_main_enter_match_tip);
            msgBox.setButtonText(R.string.ww_common_start, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgBox.dismiss();
                    RoomMatchActivity.navigateFrom(HomeActivity.this, true);
                }
            }, R.string.ww_common_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgBox.dismiss();
                }
            });
            if(isMFActivityResumed()) {
                msgBox.showMsgBox();
            }
        }
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public void onQueryInitInfoNotification() {
        LogFacade.info(TAG, "onQueryInitInfoNotification shouldCheckStartupJump =" + shouldCheckStartupJump);
        MainModel.mIsServiceReady = true;
        if(shouldCheckStartupJump) {
            checkStartupJump(getIntent());
            shouldCheckStartupJump = false;
        }
        // With no YY id cached yet, queries it by uid; the answer arrives in onGetYYId.
        if (mPersonModel.getMyYYId() <= 0) {
            mPersonModel.sendQueryImidByUid(mPersonModel.myUid());
        }else{
            werewolfDrawer.setId(mPersonModel.getMyYYId());
        }
        requestPersonInfo();
        tryJoinPeningRoom();
        checkMeFragmentRedPoint();
    }

    /**
     * Handles a deep link cached from another app once login and the service are ready. The cache
     * is cleared before handling, so the link is followed only once.
     */
    private void checkStartupJump(Intent intent){
        if(intent != null) {
            boolean loggedIn = SdkWrapper.instance().isLoggedIn();
            LogFacade.info(TAG, " checkStartupJump  loggedIn " + loggedIn + " MainModel.mIsServiceReady = " + MainModel.mIsServiceReady);

            shouldCheckStartupJump = false;
            Uri uri = NavRestHandler.getInstance().getUriFromOtherAppCache();
            if (loggedIn && MainModel.mIsServiceReady) {
                if(uri != null) {
                    String url = uri.toString();
                    LogFacade.info(TAG, " checkStartupJump uri %s ", url);
                    // An empty string replaces a null or empty URL, so the startsWith checks below
                    // are safe to call.
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    if (url.startsWith("http")) {
                        NavRestHandler.getInstance().setUriFromOtherAppCache(null);
                        NavRestHandler.getInstance().handleNavString(this, uri.getQueryParameter("action"), true);
                    } else if (url.startsWith("garvato://") || url.startsWith("makefriends://")) {
                        // A Channel link quits the current werewolf game before navigating.
                        if ("Channel".equals(uri.getAuthority())) {
                            WerewolfModel.instance.quitGame();
                        }
                        NavRestHandler.getInstance().setUriFromOtherAppCache(null);
                        NavRestHandler.getInstance().handleNavString(this, url, true);
                    }
                }
                // Unless gotoChannel is set, a copy of the intent with action
                // MAIN_ACTIVITY_ON_NEW_INTENT is forwarded through Small; copying keeps the stored
                // intent's action unchanged.
                if(!gotoChannel){
                    Intent intent2 = new Intent(intent);
                    intent2.setAction("MAIN_ACTIVITY_ON_NEW_INTENT");
                    Small.startAction(intent2,this);
                }
            } else if(uri != null && !TextUtils.isEmpty(uri.toString())){
                // retried once the service is ready
                shouldCheckStartupJump = true;
            }
        }
    }



    /**
     * Requests the bind-phone and account red dots only while the Me page has not been opened.
     */
    private void checkMeFragmentRedPoint() {
        if(!PersonAccountManager.getInstance().isMeFragmentClick()) {
            PersonAccountManager.getInstance().getBindPhoneRedDot();
            PersonAccountManager.getInstance().getAccountValueRedDot();
        }
    }

    /**
     * A room id left by the splash ad is opened once the server is ready; it is cleared first so
     * later calls do not open it again.
     */
    private void tryJoinPeningRoom(){
        MainModel model = getModel(MainModel.class);
        if(model != null && model.getmRoomIdFormSplashAD() != null && SdkWrapper.instance().isServerReady()) {
            Types.SRoomId roomId = model.getmRoomIdFormSplashAD();
            model.clearRoomIdFromSplashAD();
            RoomChatActivity.navigateFrom(this,roomId,null);
        }
    }

    @Override
    public void imUnReadCountUpdate(int count) {
    }

    @Override
    public void onRoomListEmpty() {
        // The toast shows only if the foreground activity is this home screen.
        VLActivity ac = MakeFriendsApplication.instance().getCurrentActivity();
        if(ac != null){
            if(ac instanceof HomeActivity){
                ToastUtil.show(R.string.ww_room_search_result_none);
            }
        }
    }

    @Override
    public void onTabRedDot(HomeTabId homeTabId, boolean isShow) {
    }

    @Override
    public void onAppOpsTip() {

    }

    @Override
    public void onResetData() {
        // Allows the complete-info screen to be shown again after a data reset.
        mShowedCompleteInfoActivity = false;
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode responseCode) {
        super.onUpdatePersonInfo(responseCode);
        // Refreshes the title from the cached own base info; a null cache leaves the title
        // unchanged.
        if (homeTitle != null){
            Types.SPersonBaseInfo info = mPersonModel.getMyPersonBaseInfo();
            if (info != null){
                homeTitle.updateUIBasePersonInfo(info);
            }
        }
    }

    @Override
    public DialogLinkManager getDialogLinkManager() {
        // Created on first request and then reused for the life of the activity.
        if(mDialogLinkManager == null){
            mDialogLinkManager = new DialogLinkManager(this);
        }
        return mDialogLinkManager;
    }
    private DialogLinkManager mDialogLinkManager;

    @Override
    public boolean needAutoFinishWhenKickedOff() {
        return false;
    }

    @Override
    public boolean needBackToMainWhenKickedOff() {
        return true;
    }

    @Override
    public boolean isBindingYYAccount() {
        return false;
    }

    public void updateDrawerRedDotStatus(){
        werewolfDrawer.updateGameMatchSpeedupStatus();
    }

    /**
     * Hands the startup animation view to the tab layout.
     */
    public void setStartupAnimationView(View view) {
       tabLayout.setAstronautImageView(view);
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Waits until the user is logged in, the service is ready and the local PK game list is not
     * empty, re-checking every 1000 ms; then opens matching for the matchGameType extra, if any.
     */
    private void onIntentMatchGame(Intent intent) {
        List<Types.SPKGameInfoItem> gameList = PKModel.instance.getLocalPKGameList();
        if(!NativeMapModel.isLoggedIn() || !MainModel.mIsServiceReady || StringUtils2.isEmpty(gameList)) {
            LogFacade.info(TAG, "service ready:%s,game list size:%d",MainModel.mIsServiceReady,gameList != null ? gameList.size() : 0);
            MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onIntentMatchGame(intent);
                }
            }, 1000);
            return;
        }
        String data = intent.getStringExtra("matchGameType");
        if(!StringUtils.isNullOrEmpty(data)){
            PKMatchingActivity.navigateFrom(this,data);
        }
    }

    /**
     * Waits for login and service readiness the same way; with meetChanceType set, moves the pager
     * to page 2 and opens the encounter screen.
     */
    private void onIntentMeetChance(Intent intent) {
        if(!NativeMapModel.isLoggedIn() || !MainModel.mIsServiceReady) {
            MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onIntentMeetChance(intent);
                }
            }, 1000);
            return;
        }
        if(intent.getBooleanExtra("meetChanceType", false)){
            if(homePager != null){
                homePager.setCurrentItem(2, false);
            }
            MsgEncounterActivity.navigateFrom(this);
        }
    }

    private void onIntentJumpTab(Intent intent){
        // A missing PARAM_TAB falls back to page 1, the centre page.
        int param = intent.getIntExtra(HomeActivity.PARAM_TAB, 1);
        if(homePager != null) {
            homePager.setCurrentItem(param,false);
        }
    }


    /**
     * Back-press listeners, most recent on top; weak references stop this stack from keeping tab
     * objects alive.
     */
    private Stack<WeakReference<TabRefreshListener>> mBackPressedListeners = new Stack<>();

    @Override
    public void setTabListener(TabRefreshListener listener) {
        // Null listeners are ignored, so each entry starts with a referent.
        if (listener != null) {
            mBackPressedListeners.push(new WeakReference<>(listener));
        }
    }

    /**
     * Pops the top listener only when its hashCode equals tabId; an empty stack or a cleared
     * referent leaves the stack as it is.
     */
    @Override
    public void selectTab(int tabId) {
        if (StringUtils2.isEmpty(mBackPressedListeners)) {
            return;
        }
        TabRefreshListener listener = mBackPressedListeners.peek().get();
        if (listener != null && listener.hashCode() == tabId) {
            mBackPressedListeners.pop();
        }
    }

    /**
     * Requests the necessary permissions from a TaskScheduler worker with request code 1; grant
     * and deny results are not acted on here.
     */
    private void requestNecessaryPermision(){
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(HomeActivity.this,
                        PermissionsManager.NECESSARY_PERMISSIONS,
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                            }

                            @Override
                            public void onDenied(String s) {
                            }
                        }, 1);
            }
        });
    }
}
