/*
 * Reacts to headset plug broadcasts by switching the room's audio route. It acts only while the
 * current activity is resumed or paused. It records the new state on RoomModel and, if the user is
 * in a room, switches between handsfree and handset. It then posts HeadsetPlugChangedNotification
 * to observers.
 */
package com.duowan.makefriends.room;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.room.plugin.music.MusicModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    public static final int HEADSET_PLUG_UNKNOWN = -1;
    public static final int HEADSET_PLUG_OUT = 0;
    /**
     * These values match the broadcast's "state" extra and are what observers receive.
     */
    public static final int HEADSET_PLUG_IN = 1;

    static final int HAS_MICROPHONE = 1;
    static final int NO_MICROPHONE = 0;
    static final String TAG = "HeadsetPlugReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("microphone", NO_MICROPHONE);

        // A broadcast without a "state" extra reads as 0 and is handled as an unplug.
        int state = intent.getIntExtra("state", 0);
        Application application = MakeFriendsApplication.getApplication();

        // Broadcasts that arrive with no current activity, or one in any state other than resumed
        // or paused, are ignored before RoomModel is touched.
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (null == activity ||
                !(activity.getActivityState() == VLActivity.ActivityState.ActivityResumed
                || activity.getActivityState() == VLActivity.ActivityState.ActivityPaused)) {
           LogFacade.error(TAG, "null == activity || activity.getActivityState() != ActivityResumed and ActivityPaused; return");
            return;
        }

        RoomModel roomModel = activity.getModel(RoomModel.class);
        // The state is stored before the in-room check, so RoomModel knows the plug state even
        // outside a room.
        roomModel.headsetPlugState = state;
        if (!roomModel.isInRoom()) {
            LogFacade.error(TAG, "not in room or channel; return");
            return;
        }

        if (HEADSET_PLUG_OUT == state) {
            // Handsfree is switched on, with a toast, only if it is not already on, so repeated
            // unplug broadcasts don't show the toast again. Observers are notified either way.
            if (!SdkWrapper.instance().isHandsfree()) {
                RoomModel.handsfree(true);
                MFToast.makeText(application, 2, application.getString(R.string.ww_room_switch_handfree_tip), 2000).show();
            }
            NotificationCenter.INSTANCE.getObserver(RoomCallbacks.HeadsetPlugChangedNotification.class).onHeadsetPlugChanged(HEADSET_PLUG_OUT);

            // When a song is playing during an unplug, an extra tip is shown.
            if(MakeFriendsApplication.instance().getModel(MusicModel.class).isPlayingSong()){
                ToastUtil.show(MakeFriendsApplication.getApplication(), R.string.ww_room_no_song_tip);
            }

        } else if (HEADSET_PLUG_IN == state) {
            // On plug-in, handsfree is turned off only if it is currently on.
            if (SdkWrapper.instance().isHandsfree()) {
                RoomModel.handsfree(false);
                MFToast.makeText(application, 2, application.getString(R.string.ww_room_switch_handset_tip), 2000).show();
            }
            NotificationCenter.INSTANCE.getObserver(RoomCallbacks.HeadsetPlugChangedNotification.class).onHeadsetPlugChanged(HEADSET_PLUG_IN);
        }
    }
}
