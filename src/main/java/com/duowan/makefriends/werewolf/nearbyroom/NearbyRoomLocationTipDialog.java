/*
 * Shows a tip dialog about nearby-room location at most once, with a preference flag as the shared
 * state. checkLocationTip reads the flag and, if it is unset, calls showDialog, which opens the
 * dialog over the current activity. The flag is set in onAttachedToWindow, so the tip counts as
 * shown only once its window is actually attached.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.yy.mobile.util.log.LogFacade;

public class NearbyRoomLocationTipDialog extends SafeDialog {
    private static final String TAG = "NearbyRoomLocationTipDi";

    public NearbyRoomLocationTipDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_nearby_room_location);

        ButterKnife.bind(this);
    }

    /**
     * Both the close and confirm buttons route here, so either one simply dismisses the dialog.
     */
    @OnClick({R.id.close, R.id.confirm})
    void onDismissClick() {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set here rather than in showDialog, so a dialog that never reaches the
        // screen leaves the tip eligible for a later check.
        PreferenceUtil.markNearbyRoomLocationTip();
    }
    public static void showDialog() {
        Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // A missing or finishing activity cannot host the dialog window, so this returns early
        // without marking the flag, and the next checkLocationTip tries again.
        if (activity == null || activity.isFinishing()) {
            LogFacade.error(TAG, "[showDialog] wrong activity");
            return;
        }
        new NearbyRoomLocationTipDialog(activity).show();
    }

    public static void checkLocationTip() {
        if (PreferenceUtil.hasShowNearbyRoomLocationTip()) {
            return;
        }
        showDialog();
    }
}
