/*
 * Keeps the app in the foreground with a notification while the user is in a room, and drops it
 * when the room is quit or the user is kicked. Callers use the static showRoomNotification, which
 * starts this service with the in-room type. onStartCommand then builds the notification on
 * RoomModel's IO thread and calls startForeground. The service registers as an observer with
 * NotificationCenter in onCreate and unregisters in onDestroy, so the three room callbacks reach
 * it only while it is alive.
 */
package com.duowan.makefriends;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.push.NotificationUtil;
import com.duowan.makefriends.room.RoomModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class ForegroundService extends Service implements NativeMapModelCallback.ChannelKickedByOtherClientNotificationCallback, NativeMapModelCallback.SmallRoomBeingKickedNotification, NativeMapModelCallback.SmallRoomQuitNotification {
    private static final String TAG = "ForegroundService";

    /**
     * 启动service通过传递type确定设置Foreground的状态
     */
    public static final String TYPE = "start_type";
    /**
     * 在房间里
     */
    public static final int TYPE_IN_ROOM = 1;

    @Override
    public void onCreate() {
        // Without this registration the quit and kick callbacks below would never arrive, and the
        // foreground notification would stay up after leaving the room.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDestroy() {
        // Passing true removes the notification as well as leaving foreground state.
        stopForeground(true);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Intentionally empty; all start handling is in onStartCommand.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
    }

    /**
     * Uses the application context so any caller can trigger it; an exception from startService is
     * logged at debug level and not rethrown.
     */
    public static void showRoomNotification(){
        Intent intent = new Intent(MakeFriendsApplication.getApplication(), ForegroundService.class);
        intent.putExtra(ForegroundService.TYPE, ForegroundService.TYPE_IN_ROOM);
        try {
            MakeFriendsApplication.getApplication().startService(intent);
        }catch (Exception e){
            LogFacade.debug(TAG, e.getMessage());
        }
    }

    /** @see Service#onStart(Intent, int) */
    @SuppressWarnings("deprecation")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra yields 0, which hits the default branch and does nothing.
            int type = intent.getIntExtra(TYPE, 0);
            switch (type) {
                case TYPE_IN_ROOM: {
                    if (RoomModel.instance() == null) {
                        stopSelf();
                    }
                    try {
                        RoomModel.instance().postIoThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Tapping the notification opens HomeActivity with the
                                    // "room_state" command and a fromNotification flag as extras.
                                    Intent intent = new Intent(ForegroundService.this.getApplication(), HomeActivity.class);
                                    intent.putExtra("cmd", "room_state");
                                    intent.putExtra("fromNotification", true);
                                    // FLAG_CANCEL_CURRENT drops any earlier pending intent with
                                    // request code 136, so the new one carries these extras.
                                    PendingIntent pendingIntent =
                                            PendingIntent.getActivity(ForegroundService.this.getApplication(), 136, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                    NotificationUtil.NotificationInfo info = new NotificationUtil.NotificationInfo();
                                    Types.SRoomInfo srInfo = SmallRoomModel.getCurrentRoomInfo();
                                    // The title and text both show the current room's name from
                                    // SmallRoomModel; any exception while building, such as
                                    // missing room info, is caught and logged below.
                                    info.init(136,
                                            ForegroundService.this.getApplication(),
                                            pendingIntent,
                                            R.drawable.ww_werewolf_icon, null,
                                            ForegroundService.this.getApplication().getString(R.string.ww_room_notification, srInfo.name),
                                            ForegroundService.this.getApplication().getString(R.string.ww_room_chat_back),
                                            ForegroundService.this.getApplication().getString(R.string.ww_room_notification, srInfo.name),
                                            false, false);
                                    Notification notification = NotificationUtil.createNotification(info);
                                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                    // The notification id is the R.string.ww_room_owner resource
                                    // value, not 136; calling this again replaces the notification
                                    // shown under that id.
                                    ForegroundService.this.startForeground(R.string.ww_room_owner, notification);
                                } catch (Exception e) {
                                    LogFacade.error(ForegroundService.class.getSimpleName(), "onStartCommand startForeground exception:" + e.toString());
                                }
                            }
                        }, 0L);
                    }catch (Exception e){
                        LogFacade.exception(TAG,"RoomModel.instance().postIoThread error", e);
                    }
                }
                break;
                    default:

                break;
            }
        }
        // 设置START_NOT_STICKY表示，若服务由系统终止则不会自动重启
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public void onSmallRoomQuitNotification() {
        stopForeGround();
    }

    @Override
    public void onChannelKickedByOtherClientNotification() {
        stopForeGround();
    }

    @Override
    public void onSmallRoomBeingKickedNotification() {
        stopForeGround();
    }

    /**
     * Removes the notification, then stops the service, which leads to onDestroy and
     * unregistration from NotificationCenter.
     */
    private void stopForeGround(){
        stopForeground(true);
        stopSelf();
    }
}
