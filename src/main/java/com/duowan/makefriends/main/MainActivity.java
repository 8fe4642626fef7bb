package com.duowan.makefriends.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.dialog.BaseDialog;
import com.duowan.makefriends.gift.GiftModel;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.data.CurrentChannelInfo;
import com.duowan.makefriends.main.fragment.FindFragment;
import com.duowan.makefriends.main.fragment.NewRoomsFragment;
import com.duowan.makefriends.main.fragment.SettingFragment;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.main.widget.MainMFTitle;
import com.duowan.makefriends.main.widget.SimpleFragmentPagerAdapter;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.MsgListFragment;
import com.duowan.makefriends.msg.MsgNewFriendActivity;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.person.dialog.PersonRandomNickPortraitDialog;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.share.ShareBaseActivity;
import com.duowan.makefriends.update.UpdateModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfMachineGuideDialog;
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;
import com.duowan.makefriends.werewolf.widget.WerewolfDrawerView;
import com.nineoldandroids.view.ViewHelper;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Main screen with a side drawer that switches between the xh container and the werewolf main
 * page; the xh container hosts a four-page pager. It registers with NotificationCenter in onCreate
 * and unregisters in onDestroy.
 */
public class MainActivity extends ShareBaseActivity
        implements MsgCallbacks.UpdateUnreadCount, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.LogoutNotificationCallback,
        MsgCallbacks.ChatImMsgArrivedCallback, MsgCallbacks.UpdateRecentMsgNotification,
        BaseDialog.PauseAble, Callbacks.CurrentChannelCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback,
        PersonRandomNickPortraitDialog.OnRandomNickPortraitDialogDismissListener, Callbacks.RoomListEmptyCallback,
        Callbacks.DrawerOpenCallback, Callbacks.NewWerewolfUserLoginCallback {

    /**
     * An intent with this extra set to true finishes the activity in onCreate or onNewIntent.
     */
    public static final String EXIT_APP_KEY = "EXIT_APP_KEY";
    /**
     * True for 1500 ms after the first back press; see onKeyDown.
     */
    private boolean mIsDelayExit = false;
    private MainMFTitle mMainMFTitle;
    private NewRoomsFragment mRoomsFragment;
    /**
     * Set when a deep link arrives before the service is ready or before login.
     */
    private boolean shouldCheckStartupJump;
    private DrawerLayout mDrawerRoot;
    private WereWolfMainPageView mWerewolfMainPageView;
    private WerewolfDrawerView mDrawerView;
    private View mXhContainer;
    private View shadowView;

    private static boolean sLocationOnetime = false;
    private SwipeControllableViewPager mViewPager;
    private boolean isPaused = false;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null data leaves the intent without data.
     */
    public static void navigateFromWithData(Context context, Uri data) {
        Intent intent = new Intent(context, MainActivity.class);
        if (data != null) {
            intent.setData(data);
        }
        context.startActivity(intent);
    }

    /**
     * The ForCheckAnonymous extra makes onCreate open LoginActivity.
     */
    public static void navigateForCheckAnonymous(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("ForCheckAnonymous", true);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getModel(ThemeModel.class).initTheme();
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.main_activity);
        mMainMFTitle = (MainMFTitle) findViewById(R.id.main_title);
        mMainMFTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDrawerOpen(true);
            }
        });
        mMainMFTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int item = 0;
                switch (checkedId) {
                    case R.id.rb_new_rooms:
                        item = TableIndex.ZERO.ordinal();
                        List<Types.SRoomLabel> allLabels = getModel(RoomModel.class).getAllLabels();
                        // Labels are requested when missing or empty (the ordinal of ZERO is 0).
                        if (allLabels == null || allLabels.size() == TableIndex.ZERO.ordinal()) {
                            getModel(RoomModel.class).sendLabelsRequest();
                        }
                        break;
                    case R.id.rb_find:
                        item = TableIndex.FIRST.ordinal();
                        break;
                }
                MainActivity.this.setCurrentItem(item);
                // Auto-scroll runs only while the rooms tab is checked.
                if (mRoomsFragment != null) {
                    mRoomsFragment.startAutoScroll(checkedId == R.id.rb_new_rooms);
                }
            }
        });

        mDrawerRoot = (DrawerLayout) findViewById(R.id.drawer_root);
        // A scrim colour of 0 leaves the content undimmed; the slide and scale below show the
        // drawer motion instead.
        mDrawerRoot.setScrimColor(0);
        mDrawerRoot.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                View view = mDrawerRoot.getChildAt(0);
                float x = mDrawerView.getWidth() * slideOffset;
                ViewHelper.setPivotX(view, 0);
                ViewHelper.setPivotY(view, mDrawerView.getHeight() / 2);
                ViewHelper.setPivotX(shadowView, 0);
                ViewHelper.setPivotY(shadowView, mDrawerView.getHeight() / 2);
                ViewHelper.setTranslationX(view, x);

                float scale = 1 - slideOffset * 0.2F;
                ViewHelper.setScaleY(view, scale);
                ViewHelper.setScaleX(view, scale);
                ViewHelper.setScaleY(shadowView, scale);
                view.invalidate();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Location starts only when isShowFirstLocation is false.
                if( !LocationLogic.getInstance().isShowFirstLocation()){
                    LocationLogic.getInstance().start();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mDrawerView = (WerewolfDrawerView) findViewById(R.id.werewolf_drawer);
        shadowView = mDrawerView.findViewById(R.id.view_shadow);
        mDrawerView.setOnDrawerItemClickListener(new WerewolfDrawerView.OnDrawerItemClickListener() {
            @Override
            public void onDrawerItemClick(int id) {
                // An item of -1 keeps the current page, because setCurrentItem ignores it; the
                // werewolf entry shows the werewolf page instead. Items 0, 2 and 3 follow the
                // adapter order: rooms, find, messages, settings.
                int item = -1;
                switch (id) {
                    case R.id.opt_xh:
                        item = 0;
                        selectDrawerView(true);
                        //闲会drawer选中后，title显示最新开房
                        mMainMFTitle.showNewRoomView();
                        //fetch最新开房段数
                        if (null != mRoomsFragment) {
                            mRoomsFragment.refreshRoomList();
                        }
                        break;
                    case R.id.opt_werewolf:
                        item = -1;
                        selectDrawerView(false);
                        break;
                    case R.id.opt_im:
                        item = 2;
                        //xh由drawer切换至fragment，修改标题文字
                        mMainMFTitle.setTitle(R.string.main_messages);
                        break;
                    case R.id.opt_setting:
                        item = 3;
                        //xh由drawer切换至fragment，修改标题文字
                        mMainMFTitle.setTitle(R.string.misc_setting_page_title);
                        break;
                }
                setCurrentItem(item);
            }
        });

        mXhContainer = findViewById(R.id.xh_container);
        mWerewolfMainPageView = (WereWolfMainPageView) findViewById(R.id.werewolf_main);

        // These use views found above; selectDrawerView does nothing while any of them is null.
        initDrawerView();
        initFirstSelectModel();

        mViewPager = (SwipeControllableViewPager) findViewById(R.id.main_activity_content_pager);
        // With swiping off, pages change only through the title radio buttons and the drawer.
        mViewPager.setSwipeEnabled(false);

        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        mRoomsFragment = NewRoomsFragment.newInstance();
        List<Fragment> items = new ArrayList<Fragment>();
        items.add(mRoomsFragment);
        items.add(FindFragment.newInstance());
        items.add(MsgListFragment.newInstance());
        items.add(SettingFragment.newInstance());
        // The limit equals the page count, so all four fragments stay attached and are not rebuilt
        // on switching.
        mViewPager.setOffscreenPageLimit(items.size());
        adapter.setItems(items);
        mViewPager.setAdapter(adapter);

        jumpPushNotify(getIntent());

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.drawer_bg);
        }

        if (!shouldCheckStartupJump && getIntent() != null && getIntent().getBooleanExtra("ForCheckAnonymous", false)) {
            LoginActivity.navigateForm(this);
        }

        detectExitApp(getIntent());
        // 默认闲会
        setCurrentItem(0);

        // Location starts at launch only when a drawer choice is saved and it is not the werewolf
        // page.
        if (getModel(MainModel.class).containSelectWerewolfTab() && !getModel(MainModel.class).isDrawerSelectWerewolf()) {
            if (!LocationLogic.getInstance().isShowFirstLocation()) {
                LocationLogic.getInstance().start();
            }
        }


    }

    /**
     * -1 is ignored. The index is recorded in PreLoginModel before switching, and false switches
     * without the scroll animation.
     */
    private void setCurrentItem(int item) {
        if (item != -1 && mViewPager != null) {
            getModel(PreLoginModel.class).setCurrentMainActivityIndex(item);
            mViewPager.setCurrentItem(item, false);
        }
    }

    /**
     * A saved drawer choice wins. Without one, a new werewolf user gets the werewolf page and
     * everyone else gets the xh container.
     */
    private void initFirstSelectModel() {
        MainModel model = getModel(MainModel.class);
        if (model.containSelectWerewolfTab()) {
            selectDrawerView(!model.isDrawerSelectWerewolf());
        } else {
            selectDrawerView(!model.isNewWerewolfUser());
        }
    }

    @Override
    protected void afterFirstShowWindow() {
        super.afterFirstShowWindow();
        mWerewolfMainPageView.afterFirstShowWindow();
    }

    private void jumpRoomByPBPush(Intent intent) {
        if (intent != null) {
            boolean fromNotification = intent.getBooleanExtra("fromNotification", false);
            int pbNotifyId = intent.getIntExtra("notifyId", 0);
            if (fromNotification) {
                // 进房间类型的推送
                if (pbNotifyId == 305397765) {
                    PushReceiver.clear();
                    // The extra is reset on the stored intent so that later onResume calls, which
                    // read the same intent again, do not enter the room a second time.
                    intent.putExtra("fromNotification", false);
                    gotoRoom(intent);
                }
            }
        }
    }

    /**
     * A missing sid or ssid defaults to -1, so any non-positive id skips navigation.
     */
    private void gotoRoom(Intent intent) {
        String logo = intent.getStringExtra("logo");
        long sid = intent.getLongExtra("sid", -1);
        long ssid = intent.getLongExtra("ssid", -1);
        if (sid > 0 && ssid > 0) {
            Types.SRoomId roomId = new Types.SRoomId();
            roomId.sid = sid;
            roomId.ssid = ssid;
            RoomChatActivity.navigateFrom(MainActivity.this, roomId, logo);
        }
    }

    private void jumpPushNotify(Intent intent) {
        String cmd = intent.getStringExtra("cmd");
        boolean fromPush = intent.getBooleanExtra("fromNotification", false);
        if (fromPush) {
            if (PushReceiver.PUSH_CMD_IMCHAT.equals(cmd)) {
                StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");

                int pbNotifyId = intent.getIntExtra("notifyId", 0);
                int type = intent.getIntExtra("type", 0);
                long uid = 0;
                long gameId = 0;

                Class<?> cls = null;
                // 聊天 / 新好友 / 进房间类型的推送
                if (pbNotifyId == 305397760) {
                    if (type == 0) {
                        uid = intent.getLongExtra("uid", 0);
                        cls = MsgChatActivity.class;
                        gameId = intent.getLongExtra("gameId", 0);
                    } else if (type == 2) {
                        cls = MsgNewFriendActivity.class;
                    }
                } else if (pbNotifyId == 305397761) {
                    cls = MsgNewFriendActivity.class;
                } else if (pbNotifyId == 305397765) {
                    // The room-entry push is only stored here and returns early; onResume then
                    // handles it through jumpRoomByPBPush, which also clears PushReceiver.
                    setIntent(intent);
                    return;
                }

                if (cls != null) {
                    // A chat push carrying a game id does not open the chat. It quits the current
                    // game, requests that game room 200 ms later, and marks the sender's messages
                    // read.
                    if (gameId != 0) {
                        final long gameId2 = gameId;
                        NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                        VLScheduler.instance.schedule(200, 0, new VLBlock() {
                            @Override
                            protected void process(boolean arg0) {
                                WerewolfModel.instance.sendGetGameRoomById(gameId2, false);
                            }
                        });
                        VLModelManager.getModel(MsgModel.class).markMessageRead(uid, Message.FakeType.BOTH_REAL);
                    } else {
                        Intent startIntent = new Intent(this, cls);
                        startIntent.putExtra("params", intent.getIntExtra("params", 0));
                        startIntent.putExtra("uid", intent.getLongExtra("uid", 0));
                        startIntent.putExtra("fromNotification", true);
                        startIntent.putExtra("uid", uid);
                        startActivity(startIntent);
                    }

                    if (MyActivityManager.getInstance().getTopClass() != MainActivity.class) {
                        finish();
                    }

                    // PushReceiver is cleared only when a target was found above.
                    PushReceiver.clear();
                }
            } else if ("room_state".equals(cmd)) {
                RoomChatActivity.navigateFrom(this);
                PushReceiver.clear();
            }
        }
    }

    private void checkStartupJump(Intent onResumeIntent) {
        shouldCheckStartupJump = false;
        if (onResumeIntent != null) {
            String dataStr = onResumeIntent.getDataString();
            if (!StringUtils.isNullOrEmpty(dataStr)) {
                // All four parameters must be present; jumpRoomFromWeb relies on exactly four
                // '&'-separated parts.
                if (dataStr.contains("makefriends://?vid=") &&
                        dataStr.contains("&sid=") &&
                        dataStr.contains("&ssid=") &&
                        dataStr.contains("&owner=")) {
                    if (MainModel.mIsServiceReady && SdkWrapper.instance().isLoggedIn()) {
                        jumpRoomFromWeb(onResumeIntent);
                        // Clearing the data keeps the next onResume from repeating the jump. If
                        // the service is not ready or the user is not logged in, the flag is set
                        // instead and onQueryInitInfoNotification retries.
                        onResumeIntent.setData(null);
                    } else {
                        shouldCheckStartupJump = true;
                    }
                } else if (dataStr.contains("makefriends://?gameRoomId=") ||
                        dataStr.contains("http://share.example/a/share/shareToRoom.html?")) {
                    if (MainModel.mIsServiceReady && SdkWrapper.instance().isLoggedIn()) {
                        jumpWerewolfGameFromWeb(dataStr);
                        onResumeIntent.setData(null);
                    } else {
                        shouldCheckStartupJump = true;
                    }
                }
            }

            if (shouldCheckStartupJump) {
                LoginActivity.navigateFormWithData(this, onResumeIntent.getData());
            }
        }
    }

    /**
     * The game id is the text after the last '=', e.g. "...?gameRoomId=123" gives 123. A
     * non-numeric tail is logged and nothing is scheduled.
     */
    private void jumpWerewolfGameFromWeb(String url) {
        String[] strs = url.split("=");
        if (strs.length >= 2) {
            try {
                final long gameId = Long.valueOf(strs[strs.length - 1]);

                NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                // The room request is sent 200 ms after the quit-game notification.
                VLScheduler.instance.schedule(200, 0, new VLBlock() {
                    @Override
                    protected void process(boolean arg0) {
                        WerewolfModel.instance.sendGetGameRoomById(gameId, false);
                    }
                });
            } catch (Exception e) {
                MLog.error("MainActivity", "jumpWerewolfGameFromWeb data = %s e.getMessage = %s", url, e.getMessage());
            }
        }
    }

    private void jumpRoomFromWeb(Intent jumpIntent) {
        if (jumpIntent != null) {
            String data = jumpIntent.getDataString();
            if (data != null) {
                String[] str = data.split("&");
                if (str.length == 4) {
                    long vid = 0;
                    long sid = 0;
                    long ssid = 0;
                    // When a number fails to parse, the ids not yet read stay 0 and the room is
                    // still opened.
                    try {
                        String[] vidArr = str[0].split("=");
                        if (vidArr.length == 2) {
                            vid = Long.valueOf(vidArr[1]);
                        }
                        String[] sidArr = str[1].split("=");
                        if (sidArr.length == 2) {
                            sid = Long.valueOf(sidArr[1]);
                        }
                        String[] ssidArr = str[2].split("=");
                        if (ssidArr.length == 2) {
                            ssid = Long.valueOf(ssidArr[1]);
                        }
                    } catch (Exception e) {
                    }
                    final Types.SRoomId roomId = new Types.SRoomId();
                    roomId.vid = vid;
                    roomId.sid = sid;
                    roomId.ssid = ssid;
                    // Navigation runs 10 ms later through VLScheduler rather than directly inside
                    // onResume.
                    VLScheduler.instance.schedule(10, 0, new VLBlock() {
                        @Override
                        protected void process(boolean arg0) {
                            RoomChatActivity.navigateFrom(MainActivity.this, roomId, "");
                        }
                    });
                }
            }
        }
    }

    private void detectExitApp(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXIT_APP_KEY, false)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        mWerewolfMainPageView.onPause();
        WerewolfMachineGuideDialog.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is torn down before super.onDestroy. The observer registered in onCreate is
        // removed, and background push notify is switched back on.
        WerewolfMachineGuideDialog.onDestroy();
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        PushReceiver.enableBackgroundPushNotify(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        updateMessageNotice();
        checkCurrentChannel();

        mWerewolfMainPageView.onResume();
        mDrawerView.onResume();
        MainModel model = getModel(MainModel.class);
        // The superior-user request runs for a new user only once; setUserHadLogin marks it done.
        if (model.isNewUser() && SdkWrapper.instance().isUserLogin()) {
            SmallRoomUserModel.sendSuperiorUsersReq(); //新手首次闲会登陆后拉取萌方等users
            model.setUserHadLogin();
        }

        UpdateModel.checkUpdateInMainView();
        // Forced update is only triggered when no update is already running, so it is not started
        // twice.
        if (UpdateModel.mForce && !UpdateModel.mUpdateRunning) { // 检测到强制升级、且更新没有正在进行
            UpdateModel.checkForceUpdate(true);
        }
        // Each of these reads getIntent, which onNewIntent replaces with the latest intent.
        checkStartupJump(getIntent());
        jumpFromOffLinePush(getIntent());

        jumpRoomByPBPush(getIntent());
        queryFirstChargeReq();

        tryJoinPeningRoom();
        Log.e("hotfix", "MainActivity onResume");
        if (mDrawerView != null) {
            mDrawerView.updateUISelectStatus();
        }

        WerewolfMachineGuideDialog.onResume();
    }

    // true 显示闲会，false 显示狼人杀主页
    private void selectDrawerView(boolean selectXh) {
        if (mXhContainer == null || mWerewolfMainPageView == null || mDrawerView == null) {
            return;
        }

        //闲会drawer选中后，title显示最新开房
        if (selectXh && mMainMFTitle != null) {
            mMainMFTitle.showNewRoomView();
        }
        mXhContainer.setVisibility(selectXh ? View.VISIBLE : View.GONE);
        mWerewolfMainPageView.setVisibility(selectXh ? View.GONE : View.VISIBLE);
        getModel(MainModel.class).setSelectDrawerTab(selectXh?1:0);
        mDrawerView.updateUISelectStatus();
    }

    private void jumpFromOffLinePush(final Intent intent) {
        int type = intent.getIntExtra("offline_push_msg_type", 0);
        if (type != 0) {
            PushReceiver.clear();
            // Until the service is ready, this re-posts itself every 1000 ms with the same intent.
            // The type extra is only reset once the jump is actually handled.
            if (!MainModel.mIsServiceReady) {
                MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        jumpFromOffLinePush(intent);
                    }
                }, 1000);
                return;
            }

            // The type is reset to 0 on the intent so a later onResume, which passes getIntent
            // again, does not replay the push.
            intent.putExtra("offline_push_msg_type", 0);

            StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");
            switch (type) {
                case 2:
                    long uid = intent.getLongExtra("uid", 0);
                    Intent startIntent = new Intent(this, MsgChatActivity.class);
                    startIntent.putExtra("fromNotification", true);
                    startIntent.putExtra("uid", uid);
                    startActivity(startIntent);
                    break;
                case 10:
                    gotoRoom(intent);
                    break;
                case 4:
                    Intent imntent = new Intent(this, MsgChatActivity.class);
                    imntent.putExtra("params", intent.getIntExtra("params", 0));
                    imntent.putExtra("uid", intent.getLongExtra("uid", 0));
                    imntent.putExtra("fromNotification", true);
                    imntent.putExtra("uid", 10L);
                    startActivity(imntent);
                    break;
                case 304:
                    selectDrawerView(false);
                    break;
            }
        }
    }

    /**
     * The splash-ad room id is cleared before navigating so it is used once. It waits until the
     * server is ready and is retried from onQueryInitInfoNotification.
     */
    private void tryJoinPeningRoom() {
        MainModel model = getModel(MainModel.class);
        if (model != null && model.getmRoomIdFormSplashAD() != null && SdkWrapper.instance().isServerReady()) {
            Types.SRoomId roomId = model.getmRoomIdFormSplashAD();
            model.clearRoomIdFromSplashAD();
            RoomChatActivity.navigateFrom(MainActivity.this, roomId, null);
        }
    }

    private void queryFirstChargeReq() {
        getModel(GiftModel.class).sendQueryFirstChargeReq();
    }

    @Override
    public void enterRandomRoom() {
        // The flag is reset before the box is shown, so the prompt appears once per set.
        if (PreLoginModel.needToMatch) {
            PreLoginModel.needToMatch = false;
            final MessageBox msgBox = new MessageBox(this);
            msgBox.setText(R.string.main_enter_match_tip);
            msgBox.setButtonText(R.string.common_start, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            msgBox.dismiss();
                            RoomMatchActivity.navigateFrom(MainActivity.this, true);
                        }
                    }
                    , R.string.common_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            msgBox.dismiss();
                        }
                    });
            msgBox.showMsgBox();
        }
    }

    private void checkCurrentChannel() {
        CurrentChannelInfo info = getModel(MainModel.class).getCurrentRoom();
        if (info != null && info.sid != 0 && info.type == Types.EJoinRoomType.EJoinRoomSmallRoom) {
            // The online count is refreshed only when the rooms page (index 0) is not showing.
            if (mViewPager.getCurrentItem() != TableIndex.ZERO.ordinal()) {
                info.online = NativeMapModel.getDisplayChannelUserCount();
            }
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // 如果不设置,后续解析Intent的地方取不到新的Intent
        jumpFromOffLinePush(intent);
        // Order here: offline push, then other pushes, then the exit request.
        jumpPushNotify(intent);
        detectExitApp(intent);
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    private void updateMessageNotice() {
        if (mDrawerView != null) {
            mDrawerView.updateMsgUnReadView();
        }
        if (mWerewolfMainPageView != null) {
            mWerewolfMainPageView.updateMsgCountTip();
        }

        // 主页面以及聊兜的消息未读提示
        if (mMainMFTitle != null) {
            mMainMFTitle.updateMsgCountTip();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key. A second press within 1500 ms
        // of the first exits the process; otherwise the timer re-arms the first-press state.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!mIsDelayExit) {
                mIsDelayExit = true;
                Toast.makeText(this, R.string.main_back_bnt_toast_tip, Toast.LENGTH_SHORT).show();
                new Timer().schedule(new TimerTask() {

                    @Override
                    public void run() {
                        mIsDelayExit = false;
                    }
                }, 1500);
            } else {
                getModel(CommonModel.class).exitProcess(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onChatImMsgArrived(List<ImMessage> msgList) {
        updateMessageNotice();
    }

    @Override
    public void onUpdateRecentMsgNotification() {
        updateMessageNotice();
    }

    @Override
    public void onLogoutNotification() {
    }

    @Override
    public void onLoginSucceccedNotification() {
        updateMessageNotice();
        getModel(MainModel.class).initFindNight();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData reason) {

    }

    @Override
    public void onUpdateUnreadCount() {
        updateMessageNotice();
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

    @Override
    public void onDrawerOpen(boolean open) {
        if (open) {
            mDrawerRoot.openDrawer(mDrawerView);
        } else {
            mDrawerRoot.closeDrawer(mDrawerView);
        }
    }

    @Override
    public void onQueryInitInfoNotification() {
        // This retries a deep link that arrived before the service was ready. The flag is cleared
        // afterwards, so the retry runs once.
        if (shouldCheckStartupJump) {
            checkStartupJump(getIntent());
            shouldCheckStartupJump = false;
        }
        queryFirstChargeReq();
        tryJoinPeningRoom();
    }

    @Override
    public void onRoomListEmpty() {
        Activity currentActivity = MakeFriendsApplication.instance().getCurrentActivity();
        // The toast appears only while MainActivity is the current activity.
        if (currentActivity != null && currentActivity instanceof MainActivity) {
            ToastUtil.show(R.string.room_search_result_none);
        }
    }

    private void initDrawerView() {
        // 抽屉宽度按屏幕宽度的比例设置
        ViewGroup.LayoutParams lp = mDrawerView.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        // For example, a screen 1080 px wide gives (int)(1080 * 0.8146) = 879 px.
        lp.width = (int) (point.x * 0.8146);
        mDrawerView.setLayoutParams(lp);
    }

    /**
     * Only applies while no drawer choice has been saved, matching initFirstSelectModel.
     */
    @Override
    public void onNewWerewolfUserLogin() {
        MainModel model = getModel(MainModel.class);
        if (!model.containSelectWerewolfTab()) {
            selectDrawerView(!model.isNewWerewolfUser());
        }
    }

    /**
     * Ordinals 0 to 3 match the pager order; only ZERO and FIRST are used here.
     */
    private enum TableIndex {
        ZERO,
        FIRST,
        SECOND,
        THIRD;
    }
}
