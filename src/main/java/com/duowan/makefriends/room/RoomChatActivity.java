/*
 * Runs the screen for one small voice room. Static entry points check login and network, may first
 * show a one-time microphone tip, and then either bring this activity forward or post a join
 * request to SmallRoomModel. Once created, the activity copies the current room's identity into
 * fields and builds a three-page ViewPager; the contribution, voice and chat views are created
 * lazily, and the pager starts on the voice page. The native model notifications implemented below
 * cover joins, quits, kicks, seats, roles, locks, gifts and animations; they are routed to those
 * views or end the screen through finish(reason). Gift drops load their bitmaps on a background
 * task that holds the activity weakly, and the result is added as a full-screen overlay on the
 * background's container.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.NetFileModel;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.SelectDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CustomMenu;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.DialogHelper;
import com.duowan.makefriends.dialog.DialogInterface;
import com.duowan.makefriends.gift.GiftCallback;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.gift.GiftNavigation;
import com.duowan.makefriends.gift.bean.GiftPayConfirmData;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.widget.MsgReportWithTextDialog;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.model.FlowerInfo;
import com.duowan.makefriends.room.model.RoomTheme;
import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.room.plugin.music.RoomSongPage;
import com.duowan.makefriends.room.widget.ExplosionLightAnimationView;
import com.duowan.makefriends.room.widget.GiftsSurfaceView;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.share.ShareBaseActivity;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.svgaPlayer.SvgaPlayerUtil;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomGiftModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.Types.SJoinRoomFailReason;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.SRoomActivityInfo;
import nativemap.java.Types.SRoomAnimationInfo;
import nativemap.java.Types.SRoomGiftDropInfo;
import nativemap.java.Types.SRoomGiftInfo;
import nativemap.java.Types.SRoomId;
import nativemap.java.Types.SRoomInfo;
import nativemap.java.Types.SRoomLoverInfo;
import nativemap.java.Types.SRoomMedalInfo;
import nativemap.java.Types.SRoomNewestInfo;
import nativemap.java.Types.SRoomOwnerInfo;
import nativemap.java.Types.SRoomParticipantInfo;
import nativemap.java.Types.SRoomRecommendInfo;
import nativemap.java.Types.SRoomRoleInfo;
import nativemap.java.Types.SRoomSeatInfo;
import nativemap.java.Types.SRoomSendFlowerInfo;
import nativemap.java.Types.SRoomTabInfo;
import nativemap.java.Types.SSmallRoomSeatInfo;
import nativemap.java.Types.SSmallRoomStatChangeInfo;
import nativemap.java.Types.SSmallRoomUserChangeInfo;
import nativemap.java.Types.SUserGrownInfo;
import nativemap.java.Types.SUserNightStatusInfo;
import nativemap.java.Types.TActionInfo;
import nativemap.java.Types.TPlayType;
import nativemap.java.Types.TRoomAnimationType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TRoomSeatUserStatus;
import nativemap.java.Types.TRoomUserRole;
import nativemap.java.Types.TTemplateType;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomModelCallback;

/**
 * Implements many callback interfaces so one instance can receive room, gift, image and network
 * events. onStart adds it to NotificationCenter, and onDestroy removes it from NotificationCenter,
 * NativeMapModel and SmallRoomModel.
 */
public class RoomChatActivity extends ShareBaseActivity implements View.OnClickListener, NetworkChangeCallbacks, DialogInterface.ConfirmDialogListener,
        GiftCallback.SendGift, ImageResolver.ImageLoadListener,
        RoomCallbacks.ChannelFullInfoCallback,
        RoomCallbacks.HeadsetPlugChangedNotification,
        RoomCallbacks.OnGetRoomThemeListener,
        RoomCallbacks.SubChannelChangeFailNotification,
        RoomPersonCardDialog.RoomPersonCardCallback,
        NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback,
        NativeMapModelCallback.KickedByOtherClientNotificationCallback,
        NativeMapModelCallback.PluginSendFlowerNotification,
        NativeMapModelCallback.RoomAnimationNotification,
        NativeMapModelCallback.RoomGiftDropNotification,
        NativeMapModelCallback.RoomTemplateLoversNotification,
        NativeMapModelCallback.SmallRoomBeingKickedNotification,
        NativeMapModelCallback.SmallRoomInfoUpdatedNotification,
        NativeMapModelCallback.SmallRoomJoinFailedNotification,
        NativeMapModelCallback.SmallRoomJoinSuccessNotification,
        NativeMapModelCallback.SmallRoomLockChangedNotification,
        NativeMapModelCallback.SmallRoomMineForbiddenChangedNotification,
        NativeMapModelCallback.SmallRoomQuitNotification,
        NativeMapModelCallback.SmallRoomRoleChangedNotification,
        NativeMapModelCallback.SmallRoomSeatsInfoNotification,
        NativeMapModelCallback.SmallRoomStateChangeNotification,
        NativeMapModelCallback.SmallRoomTemplateChangedNotification,
        NativeMapModelCallback.SmallRoomUserChangeNotification,
        NativeMapModelCallback.SmallRoomUserListChangedNotification,
        NativeMapModelCallback.UserBaseInfoFetchedNotification,
        SmallRoomModelCallback.SendQueryRoomMedalsCallback{
    // Setting keys. A stored value of "1" marks the owner guide or the visitor guide as seen, and
    // showGuideView then skips it.
    static final String GUIDE_MY_ROOM = "GUIDE_MY_ROOM";
    static final String GUIDE_OTHER_ROOM = "GUIDE_OTHER_ROOM";
    static final String TAG = "RoomChatActivity";
    static final int MSG_SIZE_LIMIT = 100;
    static final int MSG_SIZE_ONCE_DELETE = 30;

    // Main-thread handler for delayed UI work: pager setup, guide unlocking, background retries
    // and the self-enter tip.
    Handler handler = VLApplication.instance().getMainHandler();
    SwipeControllableViewPager mViewPager;
    View titleLayout;
    TextView txtTitle;
    View btnBack;
    View btnMore;
    TextView txtOnline;
    ImageView roomBg;
    ImageView rankYearMedal;
    ViewGroup containerParent;
    GiftsSurfaceView giftsSurfaceView;
    RoomModel mRoomModel;
    CommonModel mCommonModel;
    ShareModel shareModel;
    boolean windowFocusReady = true;
    long ownerUid;
    String ownerName;
    SPersonBaseInfo roomOwnerInfo;
    // Room ids copied from the current room in initData. The vid is also shown in the online-count
    // text.
    long sid, ssid, vid;
    long uid;
    boolean isOwner;
    boolean isManager = false;
    int onlineUserCount;
    MessageBox networkInvalidDialog;
    List<RoomMessage> roomChatMsgList;
    CustomMenu menu;
    View roomBgCover;
    FrameLayout guideView;
    RoomSongPage songPage;
    RoomChatListView roomChatListView;
    RoomContributionView roomContributionView;
    RoomVoiceView roomVoiceView;
    ExplosionLightAnimationView mExplosionLightAnimationView;
    SvgaPlayerUtil svgaPlayerUtil;
    SRoomMedalInfo medalInfo;
    Runnable myselfEnterRoomTipRunnable;

    // Participant list rebuilt and sorted by onRoomParticipantListChange. getCurrentChannelUser
    // returns this same list object.
    ArrayList<SRoomParticipantInfo> currentChannelUser = new ArrayList<>();
    // 当前频道成员角色， 包括：群主，管理员，观众
    List<SRoomRoleInfo> currentRoomRoleInfos = new ArrayList<>();
    // Page positions in the pager. They serve as the switch keys in instantiateItem and drive the
    // back-key handling.
    static final int CONTRIBUTION_INDEX = 0;
    static final int VOICE_INDEX = 1;
    static final int CHAT_INDEX = 2;
    // A value in dp, multiplied by screen density in showMenu, giving the menu's offset from the
    // right screen edge.
    static final int MENU_HEIGHT = 110;
    static final int PAGER_COUNT = 3;

    // Strong references to zip-download listeners, which NetFileModel receives only through a
    // WeakReference.
    private List<Object> mObjects = new ArrayList<Object>();
    // Request code on the low-balance confirm dialog, so onPositiveButtonClicked can tell that
    // dialog apart from others.
    private static final int CODE_BALANCE_NO_ENOUGH  = 3;
    // Static entry state: set to 1 after re-opening the current room and to 2 once a posted join
    // request has run.
    static int goRoomState = 0;

    // Anonymous sessions are sent to login, and nothing happens without a network. The room id is
    // assembled in steps: a null room info or null id is replaced by an empty one, missing parts
    // are filled from other sources, and then the normal navigation runs.
    public static void gotoMyChatRoom(Context context, String ownerPortrait) {
        if (SdkWrapper.instance().isAnonymousLogin()) {
            LoginActivity.navigateForm(context);
        } else {
            if(NetworkUtils.isNetworkAvailable(context)){
                SRoomInfo myRoomInfo = SmallRoomModel.getMyRoomInfo();
                if (myRoomInfo == null) {
                	myRoomInfo = new SRoomInfo();
                }
                if (myRoomInfo.roomId == null) {
                	myRoomInfo.roomId = new SRoomId();
                }
                // All three id parts zero means getMyRoomInfo knew nothing, so only the vid is
                // taken from RoomModel's stored room id.
                if (myRoomInfo.roomId.vid == 0 && myRoomInfo.roomId.sid == 0 && myRoomInfo.roomId.ssid == 0) {
                	myRoomInfo.roomId.vid = VLApplication.instance().getModel(RoomModel.class).getMyRoomId();
                }
                // If the id is still all zero after that fallback, the room is not ready. The user
                // gets a toast and no join is attempted.
                if (myRoomInfo.roomId.vid == 0 && myRoomInfo.roomId.sid == 0 && myRoomInfo.roomId.ssid == 0) {
                	LogFacade.error(TAG, "goto my room vid is 0 sid is 0 ssid is 0");
                	
                	ToastUtil.show("房间还没有准备好,稍后再试");
                	return;
                }
                // With a vid but no sid/ssid, the channel ids are borrowed from the current room
                // only when that room's owner is the signed-in user. For example, owner 42 with
                // myUid 42 copies them, while owner 7 leaves them at zero.
                if (myRoomInfo.roomId.sid == 0 && myRoomInfo.roomId.ssid == 0) {
                	SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
                	if (roomInfo != null && roomInfo.roomId != null && roomInfo.ownerInfo != null && roomInfo.ownerInfo.ownerUid == VLApplication.instance().getModel(PersonModel.class).myUid()) {
                		myRoomInfo.roomId.sid = roomInfo.roomId.sid;
                		myRoomInfo.roomId.ssid = roomInfo.roomId.ssid;
                	}
                }
                navigateFrom(context, myRoomInfo.roomId,  ownerPortrait);

            }

        }

    }
    
    // Re-opens the screen for the room the user is already in and records goRoomState as 1. No
    // join request is sent.
    public static void navigateFrom(Context context) {
    	goInto(context);
    	goRoomState = 1;
    }

    // Convenience overloads. They wrap sid and ssid in a new SRoomId with the vid left at its
    // default, and use the normal play type when none is given.
    public static void navigateFrom(Context context, long sid, long ssid, String ownerPortrait) {
        SRoomId roomId = new SRoomId();
        roomId.sid = sid;
        roomId.ssid = ssid;
        navigateFrom(context, roomId, ownerPortrait);
    }

    public static void navigateFrom(Context context, long sid, long ssid, String ownerPortrait, TPlayType tPlayType) {
        SRoomId roomId = new SRoomId();
        roomId.sid = sid;
        roomId.ssid = ssid;
        navigateFrom(context, roomId, ownerPortrait, tPlayType);
    }

    public static void navigateFrom(final Context context, final SRoomId roomId, final String ownerPortrait) {
        navigateFrom(context, roomId, ownerPortrait, TPlayType.EPlayTypeNormal);
    }

    // Entry point for joining by id without a password. Without a network it returns silently.
    public static void navigateFrom(final Context context, final SRoomId roomId, final String ownerPortrait, final TPlayType tPlayType) {
        if(NetworkUtils.isNetworkAvailable(context)){
            final CommonModel commonModel = VLApplication.instance().getModel(CommonModel.class);
            // While CommonModel still wants the microphone tip, the tip is disabled before it is
            // shown. The join then continues only when the box's button is tapped; in the other
            // case it proceeds at once.
            if (commonModel.needShowMicTip(context)) {
                commonModel.disableMicTip(context);
                final MessageBox messageBox = new MessageBox(context);
                messageBox.setText(context.getString(R.string.ww_smallroom_mic_permission_tip));
                messageBox.setButtonText(R.string.ww_common_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageBox.hideMsgBox();
                        internalNavigateFrom(context, roomId, ownerPortrait, "", tPlayType);
                    }
                });
                messageBox.showMsgBox();
            } else {
                internalNavigateFrom(context, roomId, ownerPortrait, "", tPlayType);
            }

        }
    }

    public static void navigateWithPassword(final Context context, final SRoomId roomId, final String ownerPortrait, final String password) {
        navigateWithPassword(context, roomId, ownerPortrait, password, TPlayType.EPlayTypeNormal);
    }

    // Same flow as navigateFrom, with the password passed through to the join. The overload
    // without a play type uses the normal one.
    public static void navigateWithPassword(final Context context, final SRoomId roomId, final String ownerPortrait, final String password, final TPlayType tPlayType) {
        if(NetworkUtils.isNetworkAvailable(context)){
            final CommonModel commonModel = VLApplication.instance().getModel(CommonModel.class);
            if (commonModel.needShowMicTip(context)) {
                commonModel.disableMicTip(context);
                final MessageBox messageBox = new MessageBox(context);
                messageBox.setText(context.getString(R.string.ww_smallroom_mic_permission_tip));
                messageBox.setButtonText(R.string.ww_common_known, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageBox.hideMsgBox();
                        internalNavigateFrom(context, roomId, ownerPortrait, password, tPlayType);
                    }
                });
                messageBox.showMsgBox();
            } else {
                internalNavigateFrom(context, roomId, ownerPortrait, password, tPlayType);
            }
        }
    }
    
    // Gate shared by both navigation paths. Users who are not logged in get a toast and stop
    // there. It then compares the target with the room SmallRoomModel reports as current, to
    // choose between re-opening this screen and joining a new room.
    private static void internalNavigateFrom(final Context context,
            final SRoomId roomId, final String ownerPortrait, final String password, final TPlayType tPlayType) {
    	if (!SdkWrapper.instance().isLoggedIn()) {
            ToastUtil.show(context.getString(R.string.ww_login_first));
            return;
       }
        
    	SRoomInfo currentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
    	// Being in a room means both sid and ssid are non-zero, and the target matches only when
    	// both are equal. For example, current 100/200 with target 100/200 re-opens the screen,
    	// while target 100/201 starts a fresh join.
    	boolean isInRoom = currentRoomInfo.roomId.sid != 0 && currentRoomInfo.roomId.ssid != 0;
        boolean isCurrentRoomId = isInRoom && currentRoomInfo.roomId.sid == roomId.sid && currentRoomInfo.roomId.ssid == roomId.ssid; 
        LogFacade.info("roomChatActivity", "internalNavigateFrom join room current sid %d, ssid %d ; roomid sid %d, ssid %d", currentRoomInfo.roomId.sid, currentRoomInfo.roomId.ssid, roomId.sid, roomId.ssid);
    	if (isCurrentRoomId) {
    		RoomChatActivity.navigateFrom(context);
    	} else {
            RoomModel roomModel = MakeFriendsApplication.instance().getModel(RoomModel.class);
            // Leaving another room first needs confirmation when RoomModel asks for the exit box.
            // Cancelling leaves the user in place and sends no join.
            if(isInRoom && roomModel.isNightTeaseRoomExitMsgBoxShow() ){
                MessageBox.showOkCancelMessageBox(context, R.string.ww_room_lure_leave_room_tip, new VLResHandler() {
                    @Override
                    protected void handler(boolean confirm) {
                        if(confirm){
                            showLoadingAndJoinRoom(context, roomId, ownerPortrait, password, tPlayType);
                        }
                    }
                });
            } else {
                showLoadingAndJoinRoom(context, roomId, ownerPortrait, password, tPlayType);
            }
    	}	
    }

    // Shows a local loading dialog, given the portrait url, ids and play-type value, then requests
    // the join.
    private static void showLoadingAndJoinRoom(final Context context, final SRoomId roomId, final String ownerPortrait, final String password, final TPlayType tPlayType) {
        // 进房间前，本地正在加载的dialog
        if (context instanceof MakeFriendsActivity) {
            MakeFriendsActivity makeFriendsActivity = (MakeFriendsActivity)context;
            VLActivity.ActivityState activityState = makeFriendsActivity.getActivityState();
            // The dialog is added only for a resumed MakeFriendsActivity. Other contexts and
            // paused screens skip it, but the join request below is sent in every case.
            if (activityState == VLActivity.ActivityState.ActivityResumed) {
                RoomLoadingDialog loadingDialog = new RoomLoadingDialog();
                Bundle arg = new Bundle();
                arg.putString("ower_portrait_url", ownerPortrait);
                arg.putLong("sid", roomId.sid);
                arg.putLong("ssid", roomId.ssid);
                arg.putInt("playtype", tPlayType.getValue());
                loadingDialog.setArguments(arg);
                loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
            }
        }
        requestJoinSmallRoom(roomId, password, tPlayType);
    }

    // Starts this activity only when SmallRoomModel has a current room. FLAG_ACTIVITY_CLEAR_TOP
    // clears any activities that sit above an existing instance in the task.
    static void goInto(Context context) {
    	SRoomInfo currentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            Intent intent = new Intent(context, RoomChatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Any failure to start the activity is swallowed, so callers get no signal that the
            // screen did not open.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    private static void requestJoinSmallRoom(final SRoomId roomId, final String password, final TPlayType tPlayType) {
        // The join runs on the main handler after 0 ms when the password is empty and after 1000
        // ms when one is given. goRoomState becomes 2 only once the posted join has actually been
        // issued.
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SmallRoomModel.joinSmallRoom(roomId, password, true, tPlayType);
                goRoomState = 2;
            }
        }, FP.empty(password) ? 0 : 1000);
    }

    // Models are fetched before setContentView and initData because initData checks mRoomModel.
    // Any exception during setup finishes the activity instead of letting it crash.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            mRoomModel= getModel(RoomModel.class);
            mCommonModel = getModel(CommonModel.class);
            shareModel = getModel(ShareModel.class);
            setContentView(R.layout.ww_room_chat_activity);
    
            initData();
            initUI();
            showGuideView();
            WereWolfStatistics.reportEnterSmallROomEvent();
        } catch (Exception e) {
            finish();
        }
    }

    // Leaves outState untouched and does not call the superclass, so neither view nor fragment
    // state is saved for a later recreation.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    // Requests the room's medal list with this activity as the callback; the reply arrives in
    // sendQueryRoomMedals. It is called on resume, after a successful join and when a room theme
    // arrives.
    private void queryYearRankMedalConfig() {
        SmallRoomModel.sendQueryRoomMedals(this);
    }

    // For a reused instance: stores the new intent, re-reads the room fields through initData,
    // asks the chat and voice views (if already created) to refresh their messages, and closes the
    // overflow menu.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
        if (roomChatListView != null && roomVoiceView != null) {
            roomChatListView.refreshChatMsg();
            roomVoiceView.refreshChatMsg();
        }
        dismissAllDialog();
    }

    // Registers for NotificationCenter events and the volume receiver. The night-tease enter-toast
    // flag is cleared here and set again in onStop, so it is false only between start and stop.
    @Override
    protected void onStart() {
        super.onStart();
        NotificationCenter.INSTANCE.addObserver(this);
        getModel(MainModel.class).registerVolumeReceiver();
        mRoomModel.setNightTeaseDafangEnterToast(false);
    }

    // Stops any playing SVGA animation, pauses the chat list and sets the PreLoginModel join
    // status to 1.
    @Override
    protected void onPause() {
        super.onPause();
        if(svgaPlayerUtil!=null){
            svgaPlayerUtil.stopSvga();
        }
        if (roomChatListView != null) {
            roomChatListView.onPause();
        }
        getModel(PreLoginModel.class).setJoinStatus(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && windowFocusReady) {
        }
    }

    // Only the overflow menu is tracked here. It is dismissed if showing and the reference is
    // dropped, so showMenu builds a fresh one next time.
    private void dismissAllDialog() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
        menu = null;
    }

    // Refreshes what may have changed while the screen was hidden: audio routing, network and
    // membership checks, title, background, sub-views, participant list, gift banner and medal.
    @Override
    public void onResume() {
        super.onResume();
        PersonInfoStatisticHelper.setCurEntrance(6);
        PKStaticsHelper.setCurEntrance(6);
        // Runs on VLScheduler handler 0. When RoomModel.phoneStatus is 2, it is reset to 0 and the
        // stored hands-free choice is applied again through SdkWrapper.
        VLScheduler.instance.getHandler(0).post(new Runnable() {
            
            @Override
            public void run() {
        		if (RoomModel.phoneStatus == 2) {
        			RoomModel.phoneStatus = 0;
        			SdkWrapper.instance().handsfree(RoomModel.isHandsFree);
        		}
            }
        });
    	
        // Being offline on resume shows the blocking dialog and leaves the room. The dialog's
        // confirm button finishes the screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNetworkInvalidDialog();
            SmallRoomModel.quitSmallRoom();
        }

        // 不在这个房间的话就finish，游客不判断
        if (!mRoomModel.isInRoom() && !CommonModel.isGuestUid(uid)) {
            finish("onResume not in room");
        }

        // The title is re-read from the current room info because it may have changed while
        // paused.
        SRoomInfo currentRoomInfo =SmallRoomModel.getCurrentRoomInfo();
        if (currentRoomInfo != null){
            txtTitle.setText(currentRoomInfo.name);
        }
        displayBG();
        if (songPage != null && songPage.isShowing()) {
            songPage.onResume();
        }
        if(roomVoiceView != null){
            roomVoiceView.onResume();
        }
        if (roomChatListView != null) {
            roomChatListView.onResume();
        }
        // Rebuilds the participant list and online count from SmallRoomModel.
        onRoomParticipantListChange();
        getModel(GiftModel.class).loadGiftBanner();

        queryYearRankMedalConfig();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRoomModel.setNightTeaseDafangEnterToast(true);
    }

    // A new box is built only when none exists or the current one is hidden, so repeated
    // disconnects do not stack dialogs. Confirming clears the field and finishes the activity.
    private void showNetworkInvalidDialog() {
        if (networkInvalidDialog == null || !networkInvalidDialog.isShowing()) {
            networkInvalidDialog = new MessageBox(this);
            networkInvalidDialog.setText(getResources().getString(R.string.ww_common_tips), getString(R.string.ww_network_not_available));
            networkInvalidDialog.setButtonText(getResources().getString(R.string.ww_common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (networkInvalidDialog != null) {
                        networkInvalidDialog.hideMsgBox();
                    }
                    networkInvalidDialog = null;
                    finish();
                }
            });
            networkInvalidDialog.showMsgBox();
        }
    }

    // Caches the owner's base info and nickname when PersonModel already has them. When it returns
    // null, the old values stay until onUserBaseInfoFetchedNotification delivers the owner's info.
    private void updateOwnerInfo(long uid) {
        SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        if (personBaseInfo != null) {
            roomOwnerInfo = personBaseInfo;
            ownerName = roomOwnerInfo.nickname;
        }

    }

    // Rebuilds two lists from SmallRoomModel, the room roles and the participants. It then sorts
    // the participants and hands both lists to the chat list view.
    private void onRoomParticipantListChange() {
        List<SRoomRoleInfo> roomRoles = SmallRoomModel.getRoomRoles();
        currentRoomRoleInfos.clear();
        if (roomRoles != null) {
            currentRoomRoleInfos.addAll(roomRoles);
        }
        List<SRoomParticipantInfo> allParticipant = SmallRoomModel.getAllParticipant();
        // Roles are refreshed even when the participant list is null. In that case the
        // participants, the count and their order keep their previous state.
        if (allParticipant == null) {
            return;
        }
        currentChannelUser.clear();
        currentChannelUser.addAll(allParticipant);
        int size = allParticipant.size(); //人数
        // An empty list still displays 1 online. For example, size 0 shows 1 and size 5 shows 5.
        updateRoomOnLine(size == 0 ? 1 : size);
        if (roomVoiceView != null) {
            roomVoiceView.updateOwnHeap(null);
        }

        // 先按房间角色排序，角色相同再按成员自身角色排序，没有角色的排在后面
        Collections.sort(currentChannelUser, new Comparator<SRoomParticipantInfo>() {
            @Override
            public int compare(SRoomParticipantInfo lhs, SRoomParticipantInfo rhs) {
                // Each comparison does two linear scans of currentRoomRoleInfos through
                // findRoldByUid, so the sort costs roughly n log n comparisons times the number of
                // roles.
                SRoomRoleInfo l = findRoldByUid(lhs.uid);
                SRoomRoleInfo r = findRoldByUid(rhs.uid);
                int ret = 0;
                // When neither user has a room role, or both have the same room-role value, the
                // tie is broken by the participant's own role. A null role sorts after a non-null
                // one, and the lower getValue sorts first.
                if(l == null && r == null || (l != null && r != null && l.role.getValue() == r.role.getValue())){
                    TRoomUserRole lRole = lhs.role;
                    TRoomUserRole rRole = rhs.role;
                    if(lRole != null || rRole != null){
                        if(lRole == null){
                            ret = 1;
                        } else if(rRole == null){
                            ret = -1;
                        } else {
                            int i = lRole.getValue() - rRole.getValue();
                            // The difference is reduced to -1, 0 or 1. For example, values 1 and 3
                            // give -2, which becomes -1, so lhs comes first.
                            ret =  i > 0 ? 1 : (i == 0 ? 0 : -1);
                        }
                    }
                } else {
                    // For different room roles, a user with no room role goes last; otherwise the
                    // lower role value wins. For example, values 0 and 2 put the value-0 user
                    // ahead.
                    if(l == null) {
                        ret = 1;
                    } else if(r == null){
                        ret = -1;
                    }else {
                        int i = l.role.getValue() - r.role.getValue();
                        ret =  i > 0 ? 1 : (i == 0 ? 0 : -1);
                    }
                }
                return ret;
            }
        });

        // The chat list is notified only after the pager adapter has created it.
        if (roomChatListView != null){
            roomChatListView.notifyMemberDataSetChanged(currentChannelUser, currentRoomRoleInfos);
        }
    }

    public ArrayList<SRoomParticipantInfo> getCurrentChannelUser() {
        return currentChannelUser;
    }

    // Linear search by uid over currentRoomRoleInfos. It returns null for a null uid, an empty
    // list or no match, and unboxes the Long for each comparison.
    public SRoomRoleInfo findRoldByUid(Long uid) {
        if (uid == null || currentRoomRoleInfos == null || currentRoomRoleInfos.size() == 0) {
            return null;
        }
        for(SRoomRoleInfo info : currentRoomRoleInfos) {
            if (info.uid == uid) {
                return info;
            }
        }
        return null;
    }

    // Counts occupied seats (userId above zero) plus one when the owner is online. For example,
    // seats 11, 0 and 22 with the owner online give 3. It expects the current room's seatInfos and
    // ownerInfo to be non-null.
    private int getInSeatSize() {
        int index = 0;
        SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        List<SRoomSeatInfo> seatInfos = roomInfo.seatInfos;
        SRoomOwnerInfo ownerInfo = roomInfo.ownerInfo;
        for(SRoomSeatInfo seatInfo: seatInfos){
            if(seatInfo.userId > 0){
                index++;
            }
        }
        if(ownerInfo.ownerStatus == Types.TRoomOwnerStatusType.ERoomOwnerStatusOnline ){
            index++;
        }
        return index;
    }

    // Turns a join or leave event into an in/out message on the voice page. Events are dropped
    // when PersonModel has no base info for the uid yet, when the uid is a guest, or when the
    // nickname is empty.
    @Override
    public void onSmallRoomUserChangeNotification(SSmallRoomUserChangeInfo info) {
        SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid);
        if (personBaseInfo == null) {
            return;
        }
        if (CommonModel.isGuestUid(info.uid)) { // 如果是游客，不显示消息
            return;
        }
        if (TextUtils.isEmpty(personBaseInfo.nickname)) {
        	return;
        }

        // The grown info is read only for the log line. The message itself carries the original
        // info object and the enter or leave text chosen by isJoin.
        if (roomVoiceView != null) {
            SUserGrownInfo userInfo = SmallRoomUserModel.getUserGrownInfo(info.uid);
            LogFacade.info(TAG, "onSmallRoomUserChange with priID: %s, uid: %d", userInfo != null ? userInfo.priId : "null", info.uid);
            if (info.isJoin) {
                roomVoiceView.addInOutMsg(getString(R.string.ww_room_enter), personBaseInfo.nickname, info);
            } else {
                roomVoiceView.addInOutMsg(getString(R.string.ww_room_leave_room), personBaseInfo.nickname, info);
            }

        }
    }

    // Forwards every result to the chat list once it exists. Results that arrive before the list
    // is created reach only the superclass.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (roomChatListView != null) {
            roomChatListView.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Copies the current room's identity into fields: owner uid and name, sid/ssid/vid, own uid,
    // owner and manager flags, and the chat messages; it then asks for the gift-list permission.
    // With no room info or no RoomModel, it finishes and returns before setting any field.
    private void initData() {
        SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (roomInfo == null || mRoomModel == null) {
            finish("roomInfo is null");
            LogFacade.error(this, "no roomInfo or no model, model=" + mRoomModel);
            return;
        }
        ownerUid = roomInfo.ownerInfo.ownerUid;

        updateOwnerInfo(ownerUid);
        sid = roomInfo.roomId.sid;
        ssid = roomInfo.roomId.ssid;
        vid = roomInfo.roomId.vid;
        uid = NativeMapModel.myUid();
        // isOwner compares the signed-in uid with the owner uid. isManager comes from RoomModel
        // and is later refreshed only for non-owners, in onSmallRoomRoleChangedNotification.
        isOwner = (uid == ownerUid);
        isManager = RoomModel.isRoomManager();
        roomChatMsgList = mRoomModel.getChatRoomMessages();
        // Reverses the list returned by getChatRoomMessages in place.
        Collections.reverse(roomChatMsgList);
        SmallRoomUserModel.sendQueryGiftListPermission();
    }

    // Wires up the title bar, the three-page pager, the medal icon, the background views and the
    // guide overlay. The pager adapter is attached 200 ms later on the main handler, so the page
    // fields stay null until then; most callbacks therefore check roomVoiceView and
    // roomChatListView for null.
    private void initUI() {

        initActionBar();

        mViewPager = (SwipeControllableViewPager) findViewById(R.id.room_pager);

        // A limit of 3 with only three pages keeps every page alive once created, so
        // instantiateItem runs once per page while this adapter stays in place.
        mViewPager.setOffscreenPageLimit(3);

        // Page creation, the initial page selection and the daily prompts all wait for this
        // delayed post.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return PAGER_COUNT;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object o) {
                        return view == o;
                    }

                    // Creates each page view on demand and stores it in the matching field; a
                    // construction failure finishes the activity. Returning the view itself fits
                    // isViewFromObject, which compares by identity.
                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        RelativeLayout view = null;
                        switch (position) {
                            case CONTRIBUTION_INDEX:
                                try {
                                    roomContributionView = new RoomContributionView(RoomChatActivity.this);
                                    view = roomContributionView;
                                    container.addView(view);
                                } catch (Exception e) {
                                    finish();
                                }
                                break;
                            case VOICE_INDEX:
                                try {
                                    roomVoiceView = new RoomVoiceView(RoomChatActivity.this);
                                    view = roomVoiceView;
                                    container.addView(view);
                                    // Creating the voice page is one of two triggers for the
                                    // self-enter tip; the other is
                                    // onSmallRoomJoinSuccessNotification. The tip needs
                                    // roomVoiceView to be set.
                                    sendMySelfEnterRoomTip();
                                } catch (Exception e) {
                                    finish();
                                }
                                break;
                            case CHAT_INDEX:
                                try {
                                    roomChatListView = new RoomChatListView(RoomChatActivity.this);
                                    view = roomChatListView;
                                    container.addView(view);
                                } catch (Exception e) {
                                    finish();
                                }

                                break;
                            default:
                                break;
                        }

                        return view;
                    }

                    // Removes the child whose index equals the page position.
                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeViewAt(position);
                    }
                });
                // Opens on the voice page without a scroll animation.
                mViewPager.setCurrentItem(VOICE_INDEX, false);
                // Once per day, as tracked by RoomModel, a prompt message is pushed: the owner
                // text in the user's own room, the visitor text elsewhere.
                if (isOwner) {
                    if (!mRoomModel.hadVisitMySelfRoomDaily()) {
                        mRoomModel.setFirstVisitMySelRoomDaily();
                        mRoomModel.pushPromptMsg(getString(R.string.ww_daily_prompt_owner));
                    }
                } else {
                    if (!mRoomModel.hadVisitOthersRoomDaily()) {
                        mRoomModel.setFirstVisitOthersRoomDaily();
                        mRoomModel.pushPromptMsg(getString(R.string.ww_daily_prompt_others));
                    }
                }
            }
        }, 200);
        // Selecting the contribution page calls its onSelected; any scroll movement hides the soft
        // keyboard.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == CONTRIBUTION_INDEX) {
                    roomContributionView.onSelected();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                ImeUtil.hideIME(mViewPager);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Tapping the medal opens its jump url in a WebActivity when one is set, and otherwise
        // shows its description as a toast. With neither set, or before any medal has arrived, the
        // tap does nothing.
        rankYearMedal = (ImageView) findViewById(R.id.iv_year_rank_medal);
        rankYearMedal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (medalInfo != null) {
                    if (!StringUtils.isNullOrEmpty(medalInfo.jumpUrl)) {
                        WebActivity.navigateFrom(RoomChatActivity.this, medalInfo.jumpUrl);
                    } else if (!StringUtils.isNullOrEmpty(medalInfo.desc)) {
                        ToastUtil.show(RoomChatActivity.this, medalInfo.desc);
                    }
                }
            }
        });

        roomBg = (ImageView) findViewById(R.id.room_bg);
        // The background's parent is the container that later receives the full-screen overlays,
        // both gift drops and SVGA animations.
        containerParent = (ViewGroup) roomBg.getParent();
        roomBgCover = findViewById(R.id.room_bg_cover);
        guideView = (FrameLayout) findViewById(R.id.fl_guide_container);
        // Until guideClickableRunnable runs, the overlay swallows every touch, so the guide cannot
        // be dismissed by tapping in its first two seconds.
        guideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // A tap hides the guide and stores "1" under the owner or visitor key, which showGuideView
        // checks before showing it again.
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.setVisibility(View.GONE);
                if (isOwner) {
                    NativeMapModel.setSetting(GUIDE_MY_ROOM, "1");
                } else {
                    NativeMapModel.setSetting(GUIDE_OTHER_ROOM, "1");
                }
            }
        });

        // This must come after setOnClickListener, which turns clickable on. Switching it off
        // keeps the guide from being dismissed until guideClickableRunnable enables it again.
        guideView.setClickable(false);

    }

    // Replaces the pager and title with the song page. The ViewStub is inflated only on first use,
    // because a stub can be inflated only once. Every call still requests a fresh song list from
    // MusicModel.
    public void showSongList() {
        StatisticsLogic.getInstance().reportEvent("v2_4_MusicList_RoomMusic");
        mViewPager.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        if (songPage == null) {
            ViewStub viewStub = (ViewStub)findViewById(R.id.room_viewstub_song_layout);
            viewStub.inflate();
            songPage = new RoomSongPage((ViewGroup)findViewById(R.id.room_song_layout));
            songPage.setOnLeftClickListener(new RoomSongPage.OnLeftClickListener() {
                @Override
                public void onLeftClick() {
                    dismissSongList();
                }
            });
        }
        MusicModel model = MakeFriendsApplication.instance().getModel(MusicModel.class);
        model.sendGetSongListReq();
        songPage.show();
    }

    // Restores the pager and title in every case, and returns true only when a visible song page
    // was closed; onBackPressed evaluates that result.
    public boolean dismissSongList() {
        boolean isDismissed = false;
        mViewPager.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        if (songPage != null && songPage.isShowing()) {
            songPage.dissmiss();
            isDismissed = true;
        }
        return isDismissed;
    }

    // Shows the owner guide or the visitor guide unless its setting already holds "1". The
    // matching layout is inflated into the overlay.
    private void showGuideView() {
        if (isOwner) {
            // 显示这个guide
            String strVisit = NativeMapModel.getSetting(GUIDE_MY_ROOM);
            if ("1".equals(strVisit)) {
                guideView.setVisibility(View.GONE);
            } else {
                getLayoutInflater().inflate(R.layout.ww_room_guide_my_room, guideView, true);
                guideView.setVisibility(View.VISIBLE);
                // The unlock runnable is posted 2000 ms later so that early taps cannot dismiss
                // the guide.
                handler.postDelayed(guideClickableRunnable, 2000);
            }
        } else {
            String strVisit = NativeMapModel.getSetting(GUIDE_OTHER_ROOM);
            if ("1".equals(strVisit)) {
                guideView.setVisibility(View.GONE);
            } else {
                getLayoutInflater().inflate(R.layout.ww_room_guide_other_room, guideView, true);
                guideView.setVisibility(View.VISIBLE);
                handler.postDelayed(guideClickableRunnable, 2000);
            }
        }
    }

    // Replaces the touch-swallowing listener with one that returns false, so clicks reach the
    // click listener, and makes the overlay clickable. onBackPressed uses isClickable to decide
    // whether the guide may be marked as seen.
    Runnable guideClickableRunnable = new Runnable() {
        @Override
        public void run() {
            guideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            guideView.setClickable(true);
        }
    };

    // Uses the ImageView tag as the last loaded url, to skip reloading the same image. It stores
    // the tag and returns true when the url differs, and returns false when it matches. Passing
    // null clears the tag, so the next url always loads.
    private boolean updateBgTag(String tag) {
        boolean needDisplay = true;
        Object oldTag = roomBg.getTag();
        if (oldTag == null || !oldTag.equals(tag)) {
            roomBg.setTag(tag);
        } else {
            needDisplay = false;
        }

        return needDisplay;
    }

    // Chooses the room background in priority order: the theme url, then the appointment-template
    // drawable, then the owner's portrait or a default drawable. The cover view is hidden only for
    // a theme image. Any throwable is caught and logged.
    private void displayBG() {
        try {
            RoomTheme roomTheme = mRoomModel.getRoomTheme();
            if (roomTheme != null && !TextUtils.isEmpty(roomTheme.bg_url)) {
                roomBgCover.setVisibility(View.GONE);
                if (updateBgTag(roomTheme.bg_url)) {
                    Image.loadRoomActivityBg(roomTheme.bg_url, roomBg);
                }
            } else {
                roomBgCover.setVisibility(View.VISIBLE);
                // The tag is cleared so that a later url-based background is loaded again.
                if (mRoomModel.getTemplateType() == TTemplateType.ETemplateTypeAppointment) {
                    roomBg.setImageResource(R.drawable.ww_room_engagement_bg);
                    updateBgTag(null);
                } else if (roomBg.getWidth() == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            displayBG();
                        }
                    }, 200);
                } else {
                    String roomBgUrl = "";
                    if (roomOwnerInfo != null && !TextUtils.isEmpty(roomOwnerInfo.portrait)) {
                        roomBgUrl = roomOwnerInfo.portrait;
                    }
                    if (NativeMapModel.isDefaultPortrait(roomBgUrl)) {
                        roomBg.setImageResource(R.drawable.ww_room_default_bg);
                    } else {
                    	// Loads a 100x100 thumbnail of the portrait, skipped when the tag shows
                    	// that url is already displayed. A default portrait uses the bundled
                    	// drawable and leaves the tag unchanged.
                    	if (updateBgTag(roomBgUrl))
                        Image.loadRoomBg(Image.getThumbnailUrl(roomBgUrl, 100, 100), roomBg);
                    }
                }
            }
        } catch (Throwable e) {
        	LogFacade.error(TAG, "displayBG excep " + e);
        }
    }

    // Only disconnects are handled. The room is left at once; a resumed screen then shows the
    // dialog, while a background one shows a network toast and finishes.
    @Override
    public void onNetWorkStateChanged(boolean connect) {
        if (!connect) {
            SmallRoomModel.quitSmallRoom();
            if (isResume()) {
                showNetworkInvalidDialog();
            } else {
                ToastUtil.showNetworkError();
                finish("onNetWorkStateChanged connect = false");
            }
        }
    }

    // Reads the current room name for the title and hooks the back, more and title views to
    // onClick. The share button gets its own listener.
    private void initActionBar() {
        SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
        titleLayout = findViewById(R.id.room_title_layout);
        btnBack = titleLayout.findViewById(R.id.rl_left);
        btnBack.setOnClickListener(this);
        btnMore = titleLayout.findViewById(R.id.rl_right);
        btnMore.setOnClickListener(this);

        txtTitle = (TextView) titleLayout.findViewById(R.id.room_title);
        txtTitle.setOnClickListener(this);
        txtTitle.setText(roomInfo.name);

        txtOnline = (TextView) titleLayout.findViewById(R.id.room_online);
        // Share is ignored unless the screen is resumed and a current room id exists. The share
        // text carries the vid, and the link is built from the room ids, the seated guests and
        // onlineUserCount.
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            	final SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
                if (!isResume() || roomInfo == null || roomInfo.roomId == null) {
                    return;
                }
                StatisticsLogic.getInstance().reportEvent("v2_4_ShareRoom_Share");
                final String title = RoomChatActivity.this.getString(R.string.ww_share_room_title);
                final String content = RoomChatActivity.this.getString(R.string.ww_share_room_content, roomInfo.roomId.vid);
                String[] guestIds = {""};
                if (roomInfo.seatInfos != null) {
                    int size = 0;
                    for (SRoomSeatInfo item : roomInfo.seatInfos) {
                        // Up to six seated users (userId above zero) are joined with commas. For
                        // example, seats 11, 0 and 22 give "11,22,", which is cut below to
                        // "11,22". With no seated user the string stays as it started.
                        if (item.userId > 0 && size < 6) {
                            size++;
                            guestIds[0] = guestIds[0] + item.userId + ",";
                        }
                    }
                    if (!StringUtils.isNullOrEmpty(guestIds[0])) {
                        guestIds[0] = guestIds[0].substring(0, guestIds[0].length() - 1);
                    }
                }
                // The link's fields, in order, are the vid, sid, ssid, guest list and online
                // count.
                final String targetUrl = String.format("http://page.example/xh_share/room.html?roomId=%d&cid=%d&ssid=%d&guestId=%s&onlineUser=%d",
                                roomInfo.roomId.vid, roomInfo.roomId.sid, roomInfo.roomId.ssid, guestIds[0], onlineUserCount);
                // One logo bitmap serves the targets that take an image; the other targets pass a
                // fixed logo url instead.
                final Bitmap bmp = shareModel.getShareLogoBitmap();
                ShareBaseDialog.OnShareTypeSelectListener listener=new ShareBaseDialog.OnShareTypeSelectListener() {

                    // Each share target first reports its own statistics event, then calls the
                    // matching ShareModel method with the same title and link.
                    @Override
                    public void onWXFriends() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToWechat_Share");
                        shareModel.shareToWXFriends(RoomChatActivity.this, title, content, bmp, targetUrl);
                    }
                    
                    @Override
                    public void onWXZone() {
                    	StatisticsLogic.getInstance().reportEvent("v2_4_ShareToMoments_Share");
                        shareModel.shareToWXZone(RoomChatActivity.this, title, content, bmp, targetUrl);
                    }

                    @Override
                    public void onQQFriends() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQQ_Share");
                        shareModel.shareToQQFriends(RoomChatActivity.this, title, content, "http://cdn.example/werewolf_logo_150.png", targetUrl);
                    }

                    @Override
                    public void onQQZone() {
                        StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQzone_Share");
                        shareModel.shareToQQZone(RoomChatActivity.this, title, content, "http://cdn.example/werewolf_logo_150.png", targetUrl);
                    }

                    @Override
                    public void onSinaWB() {
                    	// This target's text appends the at-mention and check-detail strings to
                    	// the room content.
                    	StatisticsLogic.getInstance().reportEvent("v2_4_ShareToSinaTwitter_Share ");
                        String text = RoomChatActivity.this.getString(R.string.ww_share_room_content, roomInfo.roomId.vid) +
                                "@" + RoomChatActivity.this.getString(R.string.ww_share_at_xh) + "，" +
                                RoomChatActivity.this.getString(R.string.ww_share_check_detail);
                        shareModel.shareToSinaWB(RoomChatActivity.this, title, text, "http://cdn.example/werewolf_logo_150.png", targetUrl);
                    }

                    // The in-app friend invite needs a real account. Anonymous users are sent to
                    // login with join status 1; others open the invite screen with the room ids
                    // and the owner uid, or 0 when there is no owner info.
                    @Override
                    public void onXHFriends() {
                        if (getModel(PreLoginModel.class).isAnonymous()) {
                            getModel(PreLoginModel.class).setJoinStatus(1);
                            LoginActivity.navigateForm(RoomChatActivity.this);
                        } else {
                            MsgUtil.visitRoomInvitActivity(RoomChatActivity.this, roomInfo.roomId.sid, roomInfo.roomId.ssid, roomInfo.ownerInfo != null ? roomInfo.ownerInfo.ownerUid : 0, true);
                        }
                    }
                };
                ShareBaseDialog.showDialog(RoomChatActivity.this, true, listener);
            }
        });
    }

    // Back finishes, the title opens room info, and the more button sends two room-list queries
    // before showing the menu.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_left) {
            finish();
        } else if (id == R.id.rl_right) {
            
        	// Both query callbacks are created once and kept in fields so onDestroy can unregister
        	// them; each also removes itself when its reply arrives.
        	if(mSendQueryRoomListByTabCallback == null){
        		mSendQueryRoomListByTabCallback = new SmallRoomModelCallback.SendQueryRoomListByTabCallback() {
					
					@Override
					public void sendQueryRoomListByTab(TRoomResultType tRoomResultType, List<SRoomNewestInfo> newestInfos, List<SRoomRecommendInfo> recommendInfos) {
						SmallRoomModel.removeCallback(this);
						if (tRoomResultType == TRoomResultType.kRoomResultTypeOk) {
						}
					}
				};
            }
            
            SmallRoomModel.sendQueryRoomListByTab(5, 0,  400,  -1, -1, mSendQueryRoomListByTabCallback) ;
            if(mSendQueryRoomTabListCallback== null) {
                mSendQueryRoomTabListCallback = new SmallRoomModelCallback.SendQueryRoomTabListCallback() {
                    @Override
                    public void sendQueryRoomTabList(TRoomResultType tRoomResultType, List<SRoomTabInfo> tabInfos) {
                        SmallRoomModel.removeCallback(this);
                        if (tRoomResultType == TRoomResultType.kRoomResultTypeOk) {
                        }
                    }
                };
            }
    
            SmallRoomModel.sendQueryRoomTabList(mSendQueryRoomTabListCallback);
            // The menu opens at once, without waiting for either reply.
            showMenu();
        } else if (id == R.id.room_title) {
            RoomInfoActivity.navigateFrom(this);
        }
    }

    SmallRoomModelCallback.SendQueryRoomListByTabCallback  mSendQueryRoomListByTabCallback;
    
    SmallRoomModelCallback.SendQueryRoomTabListCallback mSendQueryRoomTabListCallback;
    /**
     * 某些操作需要群主或者管理员的权限
     */
    public boolean isOwnerOrManager() {
        return isManager || isOwner;
    }

    // Builds the overflow menu from string resource ids, which also act as the action keys in the
    // handler; adding an item means adding both a list entry and a branch.
    private void showMenu() {
        menu = new CustomMenu(this);
        ArrayList<Integer> menuList = new ArrayList<Integer>();
        boolean haveTemplate = mRoomModel.haveTemplateType(TTemplateType.ETemplateTypeAppointment,false);
        TTemplateType templateType = getModel(RoomModel.class).getTemplateType();
        // The template switch appears only for owners or managers, and only when RoomModel reports
        // the appointment template as available. It offers the opposite of the current template;
        // any other template type adds no entry.
        if (haveTemplate && isOwnerOrManager()) {
            if (templateType == TTemplateType.ETemplateTypeAppointment) {
                menuList.add(R.string.ww_room_menu_switch_free_room);
            } else if (templateType == TTemplateType.ETemplateTypeNormal) {
                menuList.add(R.string.ww_room_menu_switch_data_room);
            }
        }
        
        menuList.add(R.string.ww_room_info);

        // Only visitors can report the room. Super users also get move up, move down and make
        // private.
        if (!isOwner) {
            menuList.add(R.string.ww_room_inform);
        }
        if (mRoomModel.isSuperUser()) {
            menuList.add(R.string.ww_room_move_up);
            menuList.add(R.string.ww_room_move_bottom);
            menuList.add(R.string.ww_room_make_private);
        }
        
        // The mode toggle needs ownership plus the switch flag from SmallRoomUserModel, and shows
        // open or close depending on RoomModel's current mode.
        if(isOwner && SmallRoomUserModel.isSafeModeSwitchEnabled()) {
            if(mRoomModel.isSafeMode()) {
                menuList.add(R.string.ww_room_close_safe_mode);
            } else {
                menuList.add(R.string.ww_room_open_safe_mode);
            }
        }
        
        // Quit is always the last entry.
        menuList.add(R.string.ww_room_quit);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = display.getWidth();
        // The menu's left edge sits MENU_HEIGHT dp from the right edge. For example, a width of
        // 1080 px at density 3 gives 1080 - 330 = 750. Its y is the action-bar height minus 10 px.
        int x = screenWidth - (int) (dm.density * MENU_HEIGHT);
        int height = getResources().getDimensionPixelOffset(R.dimen.ww_room_actionbar_height);
        menu.showMenu(x, height - 10, menuList, new VLResHandler(0) {
            @Override
            protected void handler(boolean s) {

                // The handler's param is an array holding the menu and the tapped resource id.
                Object[] params = (Object[]) param();
                CustomMenu menu = (CustomMenu) params[0];
                int resId = (Integer) params[1];

                if (resId == R.string.ww_room_info) {
                    StatisticsLogic.getInstance().reportEvent("v2_RoomInfo_Room");
                    RoomInfoActivity.navigateFrom(RoomChatActivity.this);
                    menu.dismiss();
                } else if (resId == R.string.ww_room_inform) {
                    // Anonymous users are sent to login with join status 1 instead of reporting.
                    if (getModel(PreLoginModel.class).isAnonymous()) {
                        getModel(PreLoginModel.class).setJoinStatus(1);
                        LoginActivity.navigateForm(RoomChatActivity.this);
                        return;
                    }
                    StatisticsLogic.getInstance().reportEvent("v2_ReportRoom_Room");
                    reportUser();
                } else if (resId == R.string.ww_room_move_up) {
                    moveRoomUp();
                } else if (resId == R.string.ww_room_move_bottom) {
                    moveRoomDown();
                } else if (resId == R.string.ww_room_make_private) {
                    makeRoomPrivate();
                } else if (resId == R.string.ww_room_menu_switch_handset) {
                    RoomModel.handsfree(false);
                    MFToast.makeText(RoomChatActivity.this, 2, getString(R.string.ww_room_switch_handset_tip), 2000).show();
                } else if (resId == R.string.ww_room_menu_switch_handfree) {
                    RoomModel.handsfree(true);
                    MFToast.makeText(RoomChatActivity.this, 2, getString(R.string.ww_room_switch_handfree_tip), 2000).show();
                } else if (resId == R.string.ww_room_quit) {
                    // Quitting asks for confirmation when RoomModel wants the exit box, the same
                    // check that is made before joining another room.
                    if (MakeFriendsApplication.instance().getModel(RoomModel.class).isNightTeaseRoomExitMsgBoxShow()) {
                        MessageBox.showOkCancelMessageBox(RoomChatActivity.this, R.string.ww_room_lure_leave_room_tip, new VLResHandler() {
                            @Override
                            protected void handler(boolean confirm) {
                                if (confirm) {
                                    quitRoom();
                                }
                            }
                        });
                    } else {
                        quitRoom();
                    }
                }else if (resId == R.string.ww_room_menu_switch_data_room) {
                    // While the "first_date_room" setting is empty, this entry opens an
                    // introduction page instead of switching. Once the setting holds a value, the
                    // appointment template is set directly.
                    boolean isDate = showFirstDateRoom();
                    if(isDate){
                        WebActivity.navigateFromRoomDate(RoomChatActivity.this, "http://page.example/xh_sovenir_card/xq_introduce.html");
                    }else {
                        mRoomModel.sendSetTemplateType(TTemplateType.ETemplateTypeAppointment);
                    }
                } else if (resId == R.string.ww_room_menu_switch_free_room) {
                    // Switching back to the normal template is allowed only while the template
                    // action is not started or has ended; otherwise a toast says it cannot switch.
                    TActionInfo info = getModel(RoomModel.class).getTemplateActionInfo();
                    if (info == TActionInfo.EActionInfoNotStartOrEnd) {
                        mRoomModel.sendSetTemplateType(TTemplateType.ETemplateTypeNormal);
                    } else {
                        ToastUtil.show(RoomChatActivity.this, R.string.ww_room_cannot_switch_template);
                    }
                } else if (resId == R.string.ww_room_open_safe_mode) {
                    setSafeMode(true);
                } else if (resId == R.string.ww_room_close_safe_mode) {
                    setSafeMode(false);
                }
            }
        });
    }
    
    // Reports the close event, leaves the room and finishes. For the owner, the voice view is
    // first marked as quit.
    private void quitRoom() {
        StatisticsLogic.getInstance().reportEvent("v2_CloseRoom_Room");
        SmallRoomModel.quitSmallRoom();
        if (isOwner && roomVoiceView != null) {
            roomVoiceView.setIsQuit(true);
        }
        finish();
    }

    // Asks for confirmation, using the open or close texts, before calling setRoomSafeMode.
    // Cancelling changes nothing.
    private void setSafeMode(final boolean openSafeMode) {
        int msgRes = R.string.ww_room_open_safe_mode_tip;
        int btnRes = R.string.ww_common_open;
        if(!openSafeMode) {
            msgRes = R.string.ww_room_close_safe_mode_tip;
            btnRes = R.string.ww_common_close;
        }
        
        final MessageBox msgBox = new MessageBox(RoomChatActivity.this);
        msgBox.setText(getString(msgRes));
        msgBox.setButtonText(getResources().getString(R.string.ww_common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgBox.hideMsgBox();
            }
        }, getResources().getString(btnRes), new View.OnClickListener() {
        
            @Override
            public void onClick(View v) {
                mRoomModel.setRoomSafeMode(openSafeMode);
                msgBox.hideMsgBox();
            }
        });
        msgBox.showMsgBox();
    }
    
    // The top, bottom and private actions are forwarded to RoomModel; the private one passes the
    // owner uid.
    private void moveRoomUp() {
        mRoomModel.setTopRoom();
    }

    private void moveRoomDown() {
        mRoomModel.setBottomRoom();
    }

    private void makeRoomPrivate() {
        mRoomModel.setPrivateRoom(ownerUid);
    }

    // Opens the report dialog against the owner uid with message type 3, and only while the screen
    // is resumed.
    private void reportUser() {
        if (isResume()) {
            MsgReportWithTextDialog dlg = new MsgReportWithTextDialog();
            Bundle arg = new Bundle();
            arg.putLong("MSG_CLIENT_UID", ownerUid);
            arg.putInt("MSG_TYPE", 3);
            dlg.setArguments(arg);
            dlg.show(getSupportFragmentManager(), "");
        }
    }

    // Back is offered in a fixed order: the voice view, the guide overlay, the chat page and the
    // contribution page. The activity closes only when none of them takes it.
    @Override
    public void onBackPressed() {
        // When the voice view's onBackPressed returns true, handling stops here.
        if (roomVoiceView != null) {
            if (roomVoiceView.onBackPressed()) {
                return;
            }
        }

        // A guide that has become clickable is marked as seen before it is hidden. One still in
        // its first two seconds is only hidden, so it will show again next time.
        if (guideView.isClickable() && guideView.getVisibility() == View.VISIBLE) {
            if (isOwner) {
                NativeMapModel.setSetting(GUIDE_MY_ROOM, "1");
            } else {
                NativeMapModel.setSetting(GUIDE_OTHER_ROOM, "1");
            }
            guideView.setVisibility(View.GONE);
            return;
        } else if (guideView.getVisibility() == View.VISIBLE) {
        	guideView.setVisibility(View.GONE);
            return;
        }

        // On the voice page, the left part runs dismissSongList for its effect and the whole test
        // is false because the page is not the chat page. On the chat page, the left part is true
        // without that call, and the switch to the voice page happens only when
        // roomChatListView.onBackPressed returns true.
        if ((mViewPager.getCurrentItem() != VOICE_INDEX || !dismissSongList())
                && mViewPager.getCurrentItem() == CHAT_INDEX && roomChatListView.onBackPressed()) {
            mViewPager.setCurrentItem(VOICE_INDEX, true);
            return;
        }

        // The contribution page also returns to the voice page instead of leaving.
        if (mViewPager.getCurrentItem() == CONTRIBUTION_INDEX) {
            mViewPager.setCurrentItem(VOICE_INDEX, true);
            return;
        }

        super.onBackPressed();
    }

    // Releases registrations and posted work: observers and model callbacks, the guide and
    // self-tip runnables, the background bitmap and the two query callbacks.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PersonInfoStatisticHelper.clearCurEntrance();
        NotificationCenter.INSTANCE.removeObserver(this);
        NativeMapModel.removeCallback(this);
        SmallRoomModel.removeCallback(this);
        handler.removeCallbacks(guideClickableRunnable);
        if(myselfEnterRoomTipRunnable != null) {
            handler.removeCallbacks(myselfEnterRoomTipRunnable);
        }
        if (roomBg != null) {
            roomBg.setImageBitmap(null);
        }
        if (mSendQueryRoomTabListCallback != null) {
            SmallRoomModel.removeCallback(mSendQueryRoomTabListCallback);
        }
        if (mSendQueryRoomListByTabCallback != null) {
            SmallRoomModel.removeCallback(mSendQueryRoomListByTabCallback);
        }
        // Asks the runtime for a garbage collection after the bitmap is released; the VM may
        // ignore the request.
        Runtime.getRuntime().gc();
    }

    // Stores the count used in the share link and shows it with the vid. For example, vid 123 with
    // 5 users fills the string with "123  " and 5.
    private void updateRoomOnLine(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
        txtOnline.setText(getString(R.string.ww_room_people_online, vid + "  ", onlineUserCount));
    }

    // Only the owner's info is used here. It replaces the cached owner data and redraws the
    // background, whose fallback is the owner's portrait.
    @Override
    public void onUserBaseInfoFetchedNotification(final SPersonBaseInfo userInfo) {
        if (userInfo != null) {
            if (userInfo.uid == ownerUid) {
                roomOwnerInfo = userInfo;
                ownerName = roomOwnerInfo.nickname;
                displayBG();
            }
        }
    }

    // Kicks one user after confirmation. The request carries a one-element uid list and no result
    // callback.
    public void kickOutRoom(final long uid) {

        final MessageBox msgBox = new MessageBox(RoomChatActivity.this);
        msgBox.setText(getResources().getString(R.string.ww_common_tips), getString(R.string.ww_room_kick_out_tip));
        msgBox.setButtonText(getResources().getString(R.string.ww_common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgBox.hideMsgBox();
            }
        }, getResources().getString(R.string.ww_common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Long> arrl = new ArrayList<Long>(1);
                arrl.add(uid);
                SmallRoomModel.sendKickUserOutRoomRequest(arrl, null);
                msgBox.hideMsgBox();
            }
        });
        msgBox.showMsgBox();
    }

    // Any sub-channel change failure leaves the room first, then maps the error code to a message
    // and finishes.
    @Override
    public void onSubChannelChangeFailNotification(int errorCode) {
        SmallRoomModel.quitSmallRoom();
        String errMsg;
        switch (errorCode) {
            case 1: // kUnknownError:
                errMsg = getString(R.string.ww_room_unkown_error);
                break;
            case 2: // 请求参数错误
                errMsg = getString(R.string.ww_room_invalid_request);
                break;
            case 3: // kSvrError:
                errMsg = getString(R.string.ww_room_server_error);
                break;
            case 4: // 小房间已满
                errMsg = getString(R.string.ww_room_ss_full);
                break;
            case 5: // 被T
                errMsg = getString(R.string.ww_room_no_enter_channel);
                break;
            case 6:
                errMsg = getString(R.string.ww_room_locked);
                break;
            // Unknown codes use a generic string with the code filled in; for example, 9 shows
            // that text with 9.
            default:
                errMsg = getString(R.string.ww_room_enter_room_error, errorCode);
                break;
        }

        // Code 5 shows only an image toast; every other code shows the text chosen above.
        if (errorCode == 5) {
            // 被踢不应该弹tips
            MFToast.makeImageToast(this, R.drawable.ww_room_kick, 2000).show();
        } else {
            MFToast.makeText(this, 4, errMsg, 2000).show();
        }
        finish("onSubChannelChangeFailNotification  " + errorCode);

    }

    // Builds a short toast from an icon and a string resource, centered vertically and created
    // with the application context.
    public void showCustomToast(int resId , int msgStrId){
        View view = getLayoutInflater().inflate(R.layout.ww_room_toast_layout, null);
        ImageView imgIcon = (ImageView)view.findViewById(R.id.img_icon);
        imgIcon.setImageResource(resId);
        TextView txtContent = (TextView)view.findViewById(R.id.txt_content);
        txtContent.setText(msgStrId);
        Toast toast =new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    @Override
    public void onChannelFullInfo(long vid) {
    }

    // Shows a flower animation from sender to receiver on the voice page. The sender's custom
    // images are used only when RoomModel has both the small and the big url; otherwise the
    // bundled drawables are turned into uris. In both cases isBig picks the size.
    @Override
    public void onPluginSendFlowerNotification(SRoomSendFlowerInfo flowerInfo) {
        if (flowerInfo != null) {
            FlowerInfo flower = mRoomModel.getFlowerInfo(flowerInfo.fromUid);
            String url;
            if (flower != null && !TextUtils.isEmpty(flower.smallFlower) && !TextUtils.isEmpty(flower.bigFlower)) {
                url = flowerInfo.isBig ? flower.bigFlower : flower.smallFlower;
            } else {
                url = Image.resIdToUri(this, flowerInfo.isBig ? R.drawable.ww_room_big_flower : R.drawable.ww_room_flower);
            }

            if (roomVoiceView != null) {
                roomVoiceView.showGiftAnimation(flowerInfo.toUid, flowerInfo.fromUid, url);
            }
        }
    }

    @Override
    public void onHeadsetPlugChanged(int newState) {
    }

    // Both user-list changes and seat changes rebuild and re-sort the participant list.
    @Override
    public void onSmallRoomUserListChangedNotification(int errCode) {
        onRoomParticipantListChange();
    }

    @Override
    public void onSmallRoomSeatsInfoNotification(SSmallRoomSeatInfo seatInfo) {
        onRoomParticipantListChange();
    }

    // A failed join finishes the screen. A PreLoginModel join status of 1 is reset to 0 first.
    @Override
    public void onSmallRoomJoinFailedNotification(SJoinRoomFailReason reason) {
        if(getModel(PreLoginModel.class).getJoinStatus() == 1){
            getModel(PreLoginModel.class).setJoinStatus(0);
        }
        finish("onSmallRoomJoinFailedNotification");
    }

    // Updates the title. When the voice view exists, a system message is pushed if
    // isSubjectModified reports a new subject, before the view is handed the new room info.
    @Override
    public void onSmallRoomInfoUpdatedNotification(SRoomInfo roomInfo) {
        txtTitle.setText(roomInfo.name);
        if (roomVoiceView != null) {
            if (roomVoiceView.isSubjectModified(roomInfo.subject)) {
                mRoomModel.pushSystemMsg(getString(R.string.ww_room_modify_subject_msg, RoomModel.getMsgHtmlText(roomInfo.subject)));
            }
            roomVoiceView.onSmallRoomInfoUpdated(roomInfo);
        }
    }

    // Every member gets a system message for lock and unlock; only the owner also sees a toast.
    // The voice view's lock display is then refreshed from the current room info.
    @Override
    public void onSmallRoomLockChangedNotification(boolean isLocked) {
        if(isLocked) {
            mRoomModel.pushSystemMsg(getString(R.string.ww_room_owner_lock_room));
            if(isOwner) {
                MFToast.makeText(getApplicationContext(), 2, getString(R.string.ww_room_owner_lock_room), 2000).show();
            }
        } else {
            mRoomModel.pushSystemMsg(getString(R.string.ww_room_owner_unlock_room));
            if(isOwner) {
                MFToast.makeText(getApplicationContext(), 2, getString(R.string.ww_room_owner_unlock_room), 2000).show();
            }
        }
        if (roomVoiceView != null) {
        SRoomInfo roomInfo = SmallRoomModel.getCurrentRoomInfo();
            roomVoiceView.updateRoomLock(roomInfo);
        }
    }

    @Override
    public void onSmallRoomBeingKickedNotification() {
        finish("onSmallRoomBeingKickedNotification");
    }

    // The forbid-speak status shows the mute toast, any other non-null status shows the unmute
    // toast, and null is ignored.
    @Override
    public void onSmallRoomMineForbiddenChangedNotification(TRoomSeatUserStatus status) {
        if(status != null){
           if(status == TRoomSeatUserStatus.ERoomSeatUserSattusFobidSpeak){
               showCustomToast(R.drawable.ww_room_mute_icon, R.string.ww_room_mute_you);
           } else {
               showCustomToast(R.drawable.ww_room_unmute_icon, R.string.ww_room_unmute_you);
           }
        }
    }

    // Anonymous sessions keep the screen open on quit; other sessions finish.
    @Override
    public void onSmallRoomQuitNotification() {
        if(SdkWrapper.instance().isAnonymousLogin())return;
        finish("onSmallRoomQuitNotification");
    }

    // The user joined a channel from another client. A resumed screen explains this in a box and
    // finishes on confirm; otherwise it finishes right away.
    @Override
    public void onChannelKickedByOtherClientNotification() {
        if (isResume()) {
            final MessageBox msgBox = new MessageBox(RoomChatActivity.this);
            msgBox.setText(getResources().getString(R.string.ww_common_tips), getString(R.string.ww_room_join_other_channel));
            msgBox.setButtonText(getResources().getString(R.string.ww_common_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgBox.hideMsgBox();

                    finish("onChannelKickedByOtherClientNotification");
                }
            });
            msgBox.showMsgBox();
        } else {
            finish("onChannelKickedByOtherClientNotification");
        }
    }

    // Only marks the voice view as quit; the activity itself stays open here.
    @Override
    public void onKickedByOtherClientNotification(int errCode, String msg) {
        if (roomVoiceView != null) {
            roomVoiceView.setIsQuit(true);
        }
    }

    // After a successful join, the room fields are read again, the participant list and voice UI
    // are refreshed, the self-enter tip is queued and the medal is queried.
    @Override
    public void onSmallRoomJoinSuccessNotification() {
        initData();
        onRoomParticipantListChange();
        if(roomVoiceView != null) {
            roomVoiceView.updateUI();
        }
        sendMySelfEnterRoomTip();
        queryYearRankMedalConfig();
    }

    // Queues one entered-room message for the current user. It needs roomVoiceView and RoomModel's
    // send flag, and the flag is cleared before posting, so only the first of the two callers that
    // finds both ready posts the tip for that flag.
    private void sendMySelfEnterRoomTip() {
        Log.d(TAG, "sendMySelfEnterRoomTip");
        if (roomVoiceView != null) {
            if(mRoomModel.isSendEnterSmallRoomTip()) {
                mRoomModel.setSendEnterSmallRoomTip(false);
                // The runnable is built once and reused; onDestroy removes it from the handler if
                // it is still pending.
                if (myselfEnterRoomTipRunnable == null) {
                    myselfEnterRoomTipRunnable = new Runnable() {
                        @Override
                        public void run() {
                            SSmallRoomUserChangeInfo info = new SSmallRoomUserChangeInfo();
                            SUserGrownInfo userGrownInfo = SmallRoomUserModel.getUserGrownInfo(NativeMapModel.myUid());
                            if(userGrownInfo != null) {
                                info.grownInfo = userGrownInfo;
                            }
                            // The role comes from local flags: the owner becomes master, a manager
                            // becomes audit, and everyone else is a guest.
                            info.role = isOwner ? TRoomUserRole.ERoomUserRoleMaster : (isManager ? TRoomUserRole.ERoomUserRoleAudit :TRoomUserRole.ERoomUserRoleGuest);
                            info.uid = NativeMapModel.myUid();
                            info.isKicked = false;
                            info.isJoin = true;
                            info.playType = SmallRoomModel.getCurrentRoomPlayType();
                            info.nightStatusInfo = new SUserNightStatusInfo();
                            info.nightStatusInfo.num = SmallRoomModel.getMyNightFangNum();
                            info.nightStatusInfo.uid = NativeMapModel.myUid();
                            // Going through the normal handler applies the same PersonModel, guest
                            // and nickname checks as for other users.
                            onSmallRoomUserChangeNotification(info);
                        }
                    };
                }
                handler.postDelayed(myselfEnterRoomTipRunnable, 200);
            }
        }
    }

    // Any room state-change notification ends the screen.
    @Override
    public void onSmallRoomStateChangeNotification(SSmallRoomStatChangeInfo smallRoomState) {
        finish("onSmallRoomStateChangeNotification");
    }

    // Logs the reason at error level before finishing, so each closing path shows up in the log.
    public void finish(String reason) {
        LogFacade.error(TAG, "finish reason : " + reason);
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    // Image-load completions are forwarded to the chat list once it exists.
    @Override
    public void onImageLoaded(String url) {
        if(roomChatListView != null) {
            roomChatListView.onImageLoaded(url);
        }
    }

    // Gift drops are shown only while resumed and when the drop carries at least one gift. The
    // activity config from SmallRoomGiftModel goes both to the constructor and in as the task
    // parameter.
    @Override
    public void onRoomGiftDropNotification(final SRoomGiftDropInfo dropInfo) {
        if (!isResume()) {
            return;
        }

        if (dropInfo != null && dropInfo.gifts != null && dropInfo.gifts.size() > 0) {
            SRoomActivityInfo activityInfo = SmallRoomGiftModel.getActivityInfo();
            // The thread-pool executor lets this load run in parallel instead of queuing behind
            // other AsyncTasks on the serial executor.
            new LoadDrawalbeTask(this, dropInfo, activityInfo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activityInfo);
        }
    }

    // Loads a drop's bitmaps off the main thread and hands them to the activity for the overlay.
    static class LoadDrawalbeTask extends AsyncTask<SRoomActivityInfo, Void, ArrayList<Bitmap>> {
        /**
         * Held weakly so a pending load does not keep a finished activity alive. A cleared
         * reference makes onPostExecute return without drawing.
         */
        WeakReference wrActivity;
        SRoomGiftDropInfo dropInfo;
        SRoomActivityInfo activityInfo;

        public LoadDrawalbeTask(RoomChatActivity activity, SRoomGiftDropInfo dropInfo, SRoomActivityInfo activityInfo) {
            wrActivity = new WeakReference(activity);
            this.dropInfo = dropInfo;
            this.activityInfo = activityInfo;
        }

        /**
         * The result order is fixed: the gift bitmap first, then up to two decoration bitmaps. A
         * null config or a failed gift load returns an empty list, and a missing params array
         * returns null.
         */
        @Override
        protected ArrayList<Bitmap> doInBackground(SRoomActivityInfo... params) {
            if (params != null && 0 < params.length) {

                ArrayList<Bitmap> drawables = new ArrayList<Bitmap>(3);
                SRoomActivityInfo activityInfo = params[0];
                if (activityInfo == null) {
                    return drawables;
                }

                Bitmap gift = Image.loadGiftBitmapSync(activityInfo.giftUrl);
                if (gift != null) {
                    drawables.add(gift);
                } else {
                    return drawables;
                }

                // Decorations that fail to load are skipped, so the list may hold 1, 2 or 3
                // bitmaps. For example, the gift plus only the second decoration gives 2.
                if (activityInfo.decorates.size() > 0) {
                    Bitmap decrate1 = Image.loadGiftBitmapSync(activityInfo.decorates.get(0));
                    if (decrate1 != null) {
                        drawables.add(decrate1);
                    }
                }

                if (activityInfo.decorates.size() > 1) {
                    Bitmap decrate2 = Image.loadGiftBitmapSync(activityInfo.decorates.get(1));
                    if (decrate2 != null) {
                        drawables.add(decrate2);
                    }
                }
                return drawables;
            }

            return null;
        }

        /**
         * Empty or null results are logged and dropped. Otherwise the config's color is cast to
         * int and passed along with the bitmaps.
         */
        @Override
        protected void onPostExecute(ArrayList<Bitmap> result) {
            if (result == null || 0 == result.size()) {
                LogFacade.error("RoomChatActivity", "gift LoadDrawalbeTask onPostExecute null == result && result.size() == 0");
                return;
            }

            RoomChatActivity act = ((RoomChatActivity) wrActivity.get());
            if (act == null) {
                return;
            }

            act.showGiftAnim(dropInfo, result, (int) activityInfo.color);
        }

    }

    // Shows the falling-gift overlay. The surface view is created once and reused; it is detached
    // and reset before each drop, so a new drop replaces one that is still running.
    private void showGiftAnim(final SRoomGiftDropInfo dropInfo, ArrayList<Bitmap> result, int color) {
        if (!isResume()) {
            return;
        }

        if (result.size() <= 0) {
            return;
        }

        final String seqence = dropInfo.seqence;
        final List<SRoomGiftInfo> giftInfos = dropInfo.gifts;

        if (giftsSurfaceView == null) {
            giftsSurfaceView = new GiftsSurfaceView(this);
        }

        if (giftsSurfaceView.getParent() != null) {
            containerParent.removeView(giftsSurfaceView);
        }
        giftsSurfaceView.reset();

        giftsSurfaceView.setOnAnimEventListener(new GiftsSurfaceView.OnAnimEventListener() {

            // When the animation ends with gifts picked, the first gift's count is overwritten
            // with that number and a pick request is sent unless the session is anonymous. The
            // overlay is removed in both cases.
            @Override
            public void onAnimStop(int giftCount) {
                if (giftCount > 0) {
                    final SRoomGiftInfo giftInfo = giftInfos.get(0);
                    giftInfo.giftCount = giftCount;
                    if(!SdkWrapper.instance().isAnonymousLogin()){
                        getModel(GiftModel.class).sendPickGiftReq(seqence, giftInfos);
                    }
                }
                containerParent.removeView(giftsSurfaceView);
            }

            // Returning true consumes the tap: anonymous users are sent to login with join status
            // 1 instead of picking.
            @Override
            public boolean onGiftClick() {
                if(SdkWrapper.instance().isAnonymousLogin()){
                    getModel(PreLoginModel.class).setJoinStatus(1);
                    LoginActivity.navigateForm(RoomChatActivity.this);
                    return true;
                }
                return false;
            }
        });

        // Added at full size on top of the background's container.
        containerParent.addView(giftsSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The first gift's count is passed to showGift together with the bitmaps and the color.
        giftsSurfaceView.showGift((int) dropInfo.gifts.get(0).giftCount, result, color);

    }

    // A send-gift action opens the voice view's gift panel for the target and gift id.
    @Override
    public void onSendGiftAction(long targetID, int giftId) {
        if (roomVoiceView != null) {
            roomVoiceView.showGiftView(targetID, giftId);
        }
    }

    // An empty list is only logged; the animation is still started with it. The view is created on
    // first use and reused afterwards.
    @Override
    public void onRoomTemplateLoversNotification(List<SRoomLoverInfo> loversInfos) {
        LogFacade.info(this, "onRoomTemplateLoverNotification");
        if (FP.empty(loversInfos)) {
            LogFacade.error(this, "onRoomTemplateLoverNotification with empty lovers");
        }
        mExplosionLightAnimationView = (mExplosionLightAnimationView != null) ? mExplosionLightAnimationView : new ExplosionLightAnimationView(this);
        mExplosionLightAnimationView.startExplosionLight(loversInfos);
    }

    // Success closes the gift panel and shows a toast; failure, below, refreshes the panel.
    @Override
    public void onSendGiftSuccess() {
        roomVoiceView.hideGiftView();
        ToastUtil.show(this, R.string.ww_send_gift_success);
    }

    @Override
    public void onSendGiftFail(String errMsg) {
        roomVoiceView.refreshGift();
    }

    // A paid send closes the panel and asks for confirmation with three choices; params[1] is the
    // chosen index. Index 0 confirms with false, 1 confirms with true, and 2 cancels.
    @Override
    public void onSendGiftByYB(final GiftPayConfirmData confirmData) {
        roomVoiceView.hideGiftView();
        SelectDialog dialog = new SelectDialog(this);
        ArrayList<Object> items = new ArrayList<Object>();
        items.add(R.string.ww_engagement_gift_pay_confirm_no_more_remind);
        items.add(R.string.ww_engagement_gift_pay_confirm_need_remind);
        items.add(R.string.ww_engagement_gift_pay_deny);
        dialog.showSelectDialog(confirmData.displayMessage, items, new VLResHandler() {
            @Override
            protected void handler(boolean b) {
                Object[] params = (Object[]) param();
                Integer which = (int) params[1];
                switch (which) {
                    case 0:
                        getModel(GiftModel.class).confirmPay(false, confirmData);
                        break;
                    case 1:
                        getModel(GiftModel.class).confirmPay(true, confirmData);
                        break;
                    case 2: // 取消付款
                        break;
                }
            }
        });

    }

    // Only the low-balance dialog, tagged with CODE_BALANCE_NO_ENOUGH, leads to the recharge
    // screen.
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if(requestCode == CODE_BALANCE_NO_ENOUGH){
            GiftNavigation.navigateRecharge(this);
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    // Closes the panel and opens the low-balance confirm dialog with request code 3.
    @Override
    public void onNoEnoughBalance() {
        roomVoiceView.hideGiftView();
        DialogHelper.showConfirmDialog(this, 0, R.string.ww_tip_balance_no_enough, R.string.ww_str_charge, R.string.ww_cancel, CODE_BALANCE_NO_ENOUGH);
    }

    // Returns true while RoomModel's "first_date_room" setting is null or empty.
    private boolean showFirstDateRoom(){
       String firstDateRoom =  VLApplication.instance().getModel(RoomModel.class).getSetting("first_date_room");
        if(StringUtils.isNullOrEmpty(firstDateRoom)){
            return true;
        }else{
            return false;
        }
    }

    // Template changes and theme changes both redraw the background; a theme change also
    // re-queries the medal.
    @Override
    public void onSmallRoomTemplateChangedNotification() {
        displayBG();

    }
    
    @Override
    public void OnGetRoomTheme(RoomTheme roomTheme) {
        displayBG();
        queryYearRankMedalConfig();
    }

    // Owners keep their manager flag, while others re-read it. The participant list is rebuilt
    // because roles drive its sort.
    @Override
    public void onSmallRoomRoleChangedNotification() {
        if (!isOwner) {
            isManager = RoomModel.isRoomManager();
        }
        onRoomParticipantListChange();
    }
    
    // Full-screen animations are queued, with the sender's nickname, on an SVGA player created on
    // first use over the background's container. Seat animations are downloaded and unzipped into
    // the effect folders, but only when the voice view exists.
    @Override
    public void onRoomAnimationNotification(final SRoomAnimationInfo animationInfo) {
        if(animationInfo.type == TRoomAnimationType.ERoomAnimationFullScreen) {
            //svga
            if(svgaPlayerUtil==null){
                svgaPlayerUtil=new SvgaPlayerUtil(containerParent,this);
            }
            svgaPlayerUtil.addSvga(animationInfo.animResUrl,animationInfo.senderNick);
        }else if(animationInfo.type == TRoomAnimationType.ERoomAnimationSeat) {
            if(roomVoiceView != null) {
                // The listener is passed only weakly, so newOnDownEffectZip also keeps it in
                // mObjects until its callback removes it; without that strong reference it could
                // be collected before the download ends.
                NetFileModel.getInstance().DownLoadZip(animationInfo.animResUrl, StorageManager.getEffectZipFolder(), StorageManager.getEffectUnzipFolder(), null, new WeakReference<NetFileModel.OnDownLoadZipListener>(newOnDownEffectZip(animationInfo)));
            }
        }
    }

    // Only the first medal is used. An empty list, or a medal without an icon url, hides the icon.
    @Override
    public void sendQueryRoomMedals(TRoomResultType roomResultType, List<SRoomMedalInfo> sRoomMedalInfos) {
        if (FP.empty(sRoomMedalInfos)) {
            rankYearMedal.setVisibility(View.GONE);
            return ;
        }
        medalInfo = sRoomMedalInfos.get(0);
        if (!StringUtils.isNullOrEmpty(medalInfo.iconUrl)) {
            Image.load(medalInfo.iconUrl, rankYearMedal);
            rankYearMedal.setVisibility(View.VISIBLE);
        } else {
            rankYearMedal.setVisibility(View.GONE);
        }

    }

    // While the song page is visible, any key press closes it and is consumed.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (songPage != null && songPage.isShowing()) {
            dismissSongList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Wraps the animation info in a listener and holds it in mObjects.
    private onDownEffectZip newOnDownEffectZip(SRoomAnimationInfo animationInfo) {
        onDownEffectZip ret = new onDownEffectZip();
        ret.animationInfo = animationInfo;
        mObjects.add(ret);
        return ret;
    }

    // Download callback for one seat effect, carrying the animation info that triggered it.
    private class onDownEffectZip implements NetFileModel.OnDownLoadZipListener {
        public SRoomAnimationInfo animationInfo;

        /**
         * Runs the same way for both success values. With a voice view present, a notification
         * naming the sender is pushed and the image file name is passed to the seat effect. The
         * listener then always removes itself from mObjects.
         */
        @Override
        public void onDownLoadZip(boolean success, String localZipFile, String localFolder, String localImgFileName) {
            if (roomVoiceView != null) {
                if (animationInfo != null) {
                    mRoomModel.pushNotificationMsg(RoomChatActivity.this.getString(R.string.ww_hallowmas_joy_info, animationInfo.senderNick));
                }
                roomVoiceView.addHallowmasSeatEffect(localImgFileName);
            }
            mObjects.remove(this);
        }
    }
}
