/*
 * A loading dialog shown while joining a channel; it adds itself as a NotificationCenter observer
 * on each show and removes itself on dismiss. A first-time join hides it and opens the main
 * activity; a failure or timeout hides it and shows a toast, and a timeout also quits the channel.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.content.DialogInterface;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.engagement.EngagementCallbacks;
import com.duowan.makefriends.engagement.EngagementMainActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;

public class LoadingTip extends LoadingTipBox implements EngagementCallbacks.JoinChannelResultCallback ,LoadingTipBox.OnTimeoutListener , DialogInterface.OnDismissListener{

    Context context;

    @Override
    public void onDismiss(DialogInterface arg0) {
        // Every dismissal removes the observer that showDialog added.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public LoadingTip(Context context) {
        super(context);
        this.context = context;
        this.setOnDismissListener(this);
    }

    @Override
    public void showDialog(int showtime) {
        super.showDialog(showtime);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onJoinChannelSuccess(boolean alreadyJoined) {
        // When alreadyJoined is true, nothing happens and the dialog stays up.
        if (!alreadyJoined) {
            hideDialog();
            EngagementMainActivity.goInto(context);

        }
    }

    @Override
    public void onJoinChannelFailed(int reason) {
        StatisticsLogic.getInstance().reportEvent("v2_EnterShowFail_Show");
        hideDialog();
        // Reason 10 chooses the server-busy message; every other reason gets the generic join
        // failure.
        int errorResId = reason == 10 ? R.string.server_busy
                : R.string.room_join_fail;
        String errMsg = context.getString(errorResId);
        MFToast.makeText(context, 2, errMsg, 2000).show();
    }

    @Override
    public void onTimeout() {
        hideDialog();

        // Quits the channel after giving up waiting, then reports the same failure text as a join
        // error.
        NativeMapModel.quitChannel();
        MFToast.makeText(context, 2,
                context.getString(R.string.room_join_fail), 2000).show();
    }

}
