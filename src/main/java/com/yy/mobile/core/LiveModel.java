/*
 * Shows a live-broadcast notice toast unless the current activity is a WerewolfActivity,
 * SpyActivity or GuardActivity; isInWerewolfRoom decides this by the activity's type alone.
 */
package com.yy.mobile.core;

import com.duowan.makefriends.common.supertoast.SuperToastUtil;
import com.duowan.makefriends.guard.GuardActivity;
import com.duowan.makefriends.spy.SpyActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.werewolf.WerewolfActivity;

public class LiveModel extends VLModel {
    private final static String TAG = "LiveModel";

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    public void showLiveNoticeToast(String msg) {
        if (!isInWerewolfRoom()) {
            SuperToastUtil.addLivePushToast(msg, null);
        }
    }

    public boolean isInWerewolfRoom() {
        // A null current activity passes this cast and fails every instanceof test, giving false.
        // Any activity that is not a VLActivity throws ClassCastException here.
        VLActivity curActivity = (VLActivity) VLApplication.instance().getCurrentActivity();
        return ((curActivity instanceof WerewolfActivity) || curActivity instanceof SpyActivity || curActivity instanceof GuardActivity);
    }
}
