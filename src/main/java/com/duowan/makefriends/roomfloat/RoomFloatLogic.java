/*
 * Decides when the floating room widget is shown and keeps it in step with channel, small-room,
 * activity and background events. The singleton registers itself with NotificationCenter when it
 * is built. Join events call init() to bind RoomFloatService and then updateRoomFloatViewDelay(),
 * which queues one updateRoomFloatView() run on the main handler. updateRoomFloatView() checks
 * network state, the visible activities, the sub-sid and MainModel's current room or channel, then
 * sets visibility and content through the service binder. Volume and stop-speak notifications
 * drive a ripple on the widget, but only while the widget is visible.
 */
package com.duowan.makefriends.roomfloat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.data.CurrentChannelInfo;
import com.duowan.makefriends.pkgame.PKGameActivity;
import com.duowan.makefriends.pkgame.PKMatchingActivity;
import com.duowan.makefriends.room.EditInfoActivity;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.RoomInfoActivity;
import com.duowan.makefriends.room.RoomManagerActivity;
import com.duowan.makefriends.room.RoomMgrVipSettingActivity;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.password.RoomPasswordActivity;
import com.duowan.makefriends.spy.SpyActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 浮窗显示的逻辑<br>
 * 这个类的作用如下:<br>
 * 1.接收通知，控制显示和隐藏，消息会有延迟处理<br>
 * 2.绑定和解绑服务
 */

public class RoomFloatLogic implements MakeFriendsApplication.ActivityLifecycleCallback,
        MakeFriendsApplication.AppBackgroundCallback,
        Callbacks.CurrentChannelCallback,
        NativeMapModelCallback.SmallRoomJoinSuccessNotification,
        NativeMapModelCallback.SmallRoomQuitNotification,
        NativeMapModelCallback.KAuidoMicUserVolumeNotification,
        NativeMapModelCallback.StopSpeakNotificationCallback {

    private static final String TAG = "RoomFloatLogic";

    /**
     * True from init() until unInit(); stops the service from being bound twice.
     */
    private boolean mInit = false;
    /**
     * Starts false, so updateRoomFloatViewDelay() does nothing until updateRoomFloatView() has run
     * once, which first happens in onServiceConnected. After that the flag allows one queued
     * update at a time.
     */
    private boolean mHandleUpdateRequest = false;
    private MainModel mMainModel;
    private ServiceConnection mSc;
    /**
     * Stays null until the asynchronous service connection arrives, and is cleared in unInit(), so
     * each use of it checks for null first.
     */
    private RoomFloatService.RoomFloatServiceBinder mBinder;

    private RoomFloatLogic() {
        // Only runs once because the only instance is the one SingletonHandler creates.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static final RoomFloatLogic getInstance() {
        // The holder class is initialised on first access, and the JVM makes that creation
        // thread-safe.
        return RoomFloatLogic.SingletonHandler.sLogic;
    }

    public void init() {
        if (!mInit) {
            mMainModel = VLApplication.instance().getModel(MainModel.class);
            // BIND_AUTO_CREATE creates the service if it is not running. The binder comes back
            // later in onServiceConnected, not during this call.
            if (mSc == null) {
                mSc = new ServiceConnection() {
                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        Log.d(TAG, "onServiceDisconnected");
                    }

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        Log.d(TAG, "onServiceConnected");
                        // Any other binder type leaves mBinder null, so every later update returns
                        // early.
                        if (service instanceof RoomFloatService.RoomFloatServiceBinder) {
                            mBinder = (RoomFloatService.RoomFloatServiceBinder) service;
                            final WindowManager windowM = (WindowManager) VLApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
                            Point outSize = new Point();
                            windowM.getDefaultDisplay().getSize(outSize);
                            // Places the widget 222dp left of and 138dp above the bottom-right
                            // corner. For example, on a 1080x1920 screen, if the offsets convert
                            // to 666 and 414 px, the window goes to (414, 1506).
                            mBinder.setPosition(outSize.x - DimensionUtil.dipToPx(222.0F), outSize.y - DimensionUtil.dipToPx(138.0F));
                            // Shows the first real state, and also sets mHandleUpdateRequest so
                            // later delayed requests are honoured.
                            updateRoomFloatView();
                        } else {
                            Log.d(TAG, " service not instanceof RoomFloatService.RoomFloatServiceBinder");
                        }
                    }
                };
                Log.d(TAG, "bindService call start");
                MakeFriendsApplication.getApplication().bindService(
                        new Intent(MakeFriendsApplication.getApplication(), RoomFloatService.class), mSc,
                        Context.BIND_AUTO_CREATE);
                Log.d(TAG, "bindService call end");
            }
            mInit = true;
        }
    }

    public void unInit() {
        if (mInit) {
            // mSc is cleared after unbinding, so the next init() builds and binds a fresh
            // connection.
            MakeFriendsApplication.getApplication().unbindService(mSc);
            mSc = null;
            mBinder = null;
            mInit = false;
        }
    }

    @Override
    public void onJoinChannelSuccess() {// 加入频道完成的事件

        Log.d(TAG, "onJoinChannelSuccess");
        // init() does nothing if the service is already bound; the update request still goes out.
        init();
        updateRoomFloatViewDelay();

    }

    @Override
    public void onQuitChannel() {

        Log.d(TAG, "onQuitChannel");
        updateRoomFloatViewDelay();
    }

    @Override
    public void onOnlineCountUpdate(int onlineCount) {
        Log.d(TAG, "onOnlineCountUpdate");
        // Pushes only the count to the view, without re-evaluating whether the widget should be
        // shown.
        if (mInit && mBinder != null) {
            //更新一下人数
            mBinder.setCurrentChannelOnlineCount(onlineCount);
        }
    }

    /**
     * 延迟更新浮窗显示
     *
     */
    public void updateRoomFloatViewDelay() {
        // Merges bursts of events into one update. The first call clears the flag and posts; calls
        // made before the post runs are dropped; updateRoomFloatView() sets the flag again. A 0
        // delay still defers the work until after the current main-thread message.
        if (mHandleUpdateRequest) {
            //防止多次调用
            mHandleUpdateRequest = false;
            MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateRoomFloatView();
                }
            }, 0);  // 0s

        }
    }

    /**
     * 更新浮窗显示
     * 判断显示和隐藏 应该在这里进行控制
     */
    public void updateRoomFloatView() {
        // Set before the early return, so requests are accepted again even while the binder is
        // missing.
        mHandleUpdateRequest = true;
        if (!mInit || mBinder == null) return;
        if (!NetworkUtils.isNetworkAvailable(VLApplication.getApplication())) {
            mBinder.setVisible(false);
            return;
        }
        // The widget is hidden while the app is in the background or while any of these activities
        // is showing.
        if (MakeFriendsApplication.isAppBackground() ||
                        MakeFriendsApplication.isActivityIsShow(RoomChatActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(RoomInfoActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(RoomPasswordActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(RoomManagerActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(RoomMgrVipSettingActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(WebActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(SpyActivity.class)||
                        MakeFriendsApplication.isActivityIsShow(WerewolfActivity.class)||
                        MakeFriendsApplication.isActivityIsShow(EditInfoActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(PKGameActivity.class) ||
                        MakeFriendsApplication.isActivityIsShow(PKMatchingActivity.class)) {
            Log.d(TAG, "activity no show");
            mBinder.setVisible(false);
        }else if (NativeMapModel.getSubSid() == 0){
            Log.d(TAG, "not in room or channel");
            mBinder.setVisible(false);
        }

        else {
            // 小房间
            CurrentChannelInfo currentRoomInfo = mMainModel.getCurrentRoom();
            // Room branch: needs a non-zero sid and the small-room type. The online count is
            // replaced with the native display count before the info is passed to the view.
            if (currentRoomInfo != null && currentRoomInfo.sid != 0 && currentRoomInfo.type == Types.EJoinRoomType.EJoinRoomSmallRoom) {
                //显示
                currentRoomInfo.online = NativeMapModel.getDisplayChannelUserCount();
                mBinder.setCurrentChannelInfo(currentRoomInfo);
                Log.d(TAG, "in room");
                mBinder.setVisible(true);
                return;
            }

            // 频道
            CurrentChannelInfo currentChannelInfo = VLApplication.instance().getModel(MainModel.class).getCurrentChannel();
            // Channel branch: tests asid rather than sid, and also requires the small-room type.
            if (currentChannelInfo != null && currentChannelInfo.asid != 0 && currentChannelInfo.type == Types.EJoinRoomType.EJoinRoomSmallRoom) {
                mBinder.setCurrentChannelInfo(currentChannelInfo);
                Log.d(TAG, "in channel");
                mBinder.setVisible(true);
                return;
            }
            // 其它不显示
            mBinder.setCurrentChannelInfo(currentChannelInfo);
            Log.d(TAG, "false");
            mBinder.setVisible(false);

        }
    }


    @Override
    public void onAppBackground(boolean background) {
        // Background changes and resumes re-check visibility. Pauses and destroys do nothing and
        // rely on the next resume.
        updateRoomFloatViewDelay();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        updateRoomFloatViewDelay();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private static class SingletonHandler {
        private final static RoomFloatLogic sLogic = new RoomFloatLogic();
    }

    @Override
    public void onSmallRoomJoinSuccessNotification() {
        // Same sequence as onJoinChannelSuccess, for small-room joins.
        init();
        updateRoomFloatViewDelay();
    }

    @Override
    public void onSmallRoomQuitNotification() {
        updateRoomFloatViewDelay();
    }

        /**
     * 说话监听
     *
     * @param userVolumeInfos
     */
    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> userVolumeInfos) {

        // Volume updates are ignored while the widget is hidden or not bound.
        if (mBinder == null || !mBinder.isVisible() || userVolumeInfos == null) {
            return;
        }
        Types.SRoomInfo mCurrentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        if (mCurrentRoomInfo == null || mCurrentRoomInfo.ownerInfo == null) {
            return;
        }

        //判断麦上的人声音
        for (Types.SRoomSeatInfo me : mCurrentRoomInfo.seatInfos) {
            // Empty seats have userId 0. The first seated user above the threshold starts the
            // ripple and returns, which skips the owner check. A user missing from the map gives a
            // null volume, passed to the threshold check unchanged.
            if (me.userId > 0) {
                Long volume = userVolumeInfos.get(me.userId);
                if (VLModelManager.getModel(RoomModel.class).isExceedVolumeThreshold(volume)) {
                    mBinder.startRipple();
                    return;
                }
            }
        }

        //判断房主是否说话
        Long volume = userVolumeInfos.get(mCurrentRoomInfo.ownerInfo.ownerUid);
        VLApplication.instance().getModelManager();
        // This owner check is the only place a volume update stops the ripple, and it is reached
        // only when no seated user exceeded the threshold.
        if (VLModelManager.getModel(RoomModel.class).isExceedVolumeThreshold(volume)) {
            mBinder.startRipple();
        }else {
            mBinder.stopRipple();
        }

        }

    @Override
    public void onStopSpeakNotification(long uid) {
        Types.SRoomInfo mCurrentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
        // Only the room owner's stop-speak notification stops the ripple; other users'
        // notifications are ignored.
        if (mCurrentRoomInfo!=null&&mCurrentRoomInfo.ownerInfo!=null&&uid==mCurrentRoomInfo.ownerInfo.ownerUid){
            if (mBinder != null && mBinder.isVisible()) {
                mBinder.stopRipple();
            }
        }
    }
}
