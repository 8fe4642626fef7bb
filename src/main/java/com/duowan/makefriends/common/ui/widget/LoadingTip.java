/*
 * A LoadingTipBox that stays registered with NotificationCenter while shown: showDialog adds it as
 * an observer and the dismiss listener removes it. On timeout it hides itself, leaves the channel
 * through NativeMapModel and shows the room-join-failure toast for 2000 ms.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;

public class LoadingTip extends LoadingTipBox implements DialogInterface.OnDismissListener, LoadingTipBox.OnTimeoutListener{

    Context context;

    public LoadingTip(Context context) {
        super(context);
        this.context = context;
        setOnDismissListener(this);
    }

    @Override
    public void showDialog(int timeout) {
        super.showDialog(timeout);
        // Each showDialog adds the observer again, and only onDismiss removes it.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onTimeout() {
        hideDialog();
        NativeMapModel.quitChannel();
        MFToast.makeText(3, context.getString(R.string.ww_room_join_fail), 2000).show();
    }
}
