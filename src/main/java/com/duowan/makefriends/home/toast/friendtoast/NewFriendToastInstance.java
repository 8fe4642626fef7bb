/*
 * Wraps a NewFriendToastHolder as a raw IToast so callers can pass untyped data, which setData
 * casts to NewFriendToastData. show asks the holder whether the notice may appear. If so, it
 * creates a SuperToast around the holder's view, points the holder's dismiss callback at that
 * toast and enqueues it.
 */
package com.duowan.makefriends.home.toast.friendtoast;

import android.app.Activity;
import android.view.View;

import com.duowan.makefriends.common.provider.toast.SuperToast;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.home.toast.data.NewFriendToastData;

public class NewFriendToastInstance implements IToast {

    private NewFriendToastHolder holder;
    private SuperToast toast;
    private Activity activity;

    @Override
    public void setData(Object data) {
        // Any argument that is not a NewFriendToastData throws ClassCastException here.
        bindData((NewFriendToastData) data);
    }

    public NewFriendToastInstance(Activity activity) {
        this.activity = activity;
        ensureHolder();
    }

    private void ensureHolder() {
        if (holder == null && activity != null) {
            holder = new NewFriendToastHolder(activity);
        }
    }

    public void bindData(NewFriendToastData data) {
        holder.setData(data);
    }

    @Override
    public View getRootView() {
        return holder.rootView;
    }

    @Override
    public boolean canShow() {
        return holder.canShow();
    }

    @Override
    public void show() {
        if (canShow()) {
            toast = SuperToast.create(activity, holder.getRootView(), "new_friend");
            // The callback is installed only here, so swipes and button presses before show
            // dismiss nothing; each call to show replaces both the toast and the callback.
            holder.callback = new BaseToastHolder.ToastCallback() {
                @Override
                public void requestDismiss() {
                    toast.cancel();
                }
            };
            SLog.info("xxd", "NewFriendToastInstance context=" + activity.toString());
            toast.enqueue();
        }

    }
}
