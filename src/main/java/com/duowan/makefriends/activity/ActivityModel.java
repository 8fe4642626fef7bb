/*
 * Relays activity broadcasts from the native layer to app observers. initModel creates the shared
 * instance, and its constructor registers it with NotificationCenter. Each broadcast then goes,
 * unchanged, to the observer NotificationCenter returns for IActivityCommonBroadCast.
 */
package com.duowan.makefriends.activity;

import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class ActivityModel implements NativeMapModelCallback.WWActivityCommonBroadCast {

    private static final String TAG = ActivityModel.class.getSimpleName();

    public static void initModel() {
        instance = new ActivityModel();
    }

    public ActivityModel() {
        NotificationCenter.INSTANCE.addObserver(this);
    }
    public static ActivityModel instance;

    @Override
    public void onWWActivityCommonBroadCast(Types.SActivityCommonBroadCast stActivityBroadCast) {
        NotificationCenter.INSTANCE.getObserver(IActivityCallBack.IActivityCommonBroadCast.class).onActivityCommonBroadCast(stActivityBroadCast);
    }
}
