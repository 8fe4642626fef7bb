package com.duowan.makefriends.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.androidlib.util.notification.NotificationCenter;

/**
 * Registered by RoomModel while in a room: passes each system volume change (stream type and new
 * value) to the RoomCallbacks.VolumeChangedNotification observers.
 */
public class VolumeChangedReceiver extends BroadcastReceiver {

    static final String EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    static final String EXTRA_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            return;
        }
        int streamType = intent.getIntExtra(EXTRA_STREAM_TYPE, -1);
        int value = intent.getIntExtra(EXTRA_STREAM_VALUE, 0);
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.VolumeChangedNotification.class).onVolumeChanged(streamType, value);
    }
}
