package com.duowan.makefriends.common;

import android.support.v4.app.Fragment;

/**
 * Base of the older screens' fragments. The hosting screen calls afterFirstShowWindow once its
 * window is first shown, so a fragment can defer work until then.
 */
public class BaseFragment extends Fragment {

    /**
     * Like the older screens' activities (MakeFriendsActivity), a fragment receives the callbacks it implements from
     * the NotificationCenter while it exists: its subclasses implement the callback interfaces without registering.
     */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.yy.androidlib.util.notification.NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDestroy() {
        com.yy.androidlib.util.notification.NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }

    /** Called once the host's window was first shown; empty here. */
    public void afterFirstShowWindow() {
    }
}
