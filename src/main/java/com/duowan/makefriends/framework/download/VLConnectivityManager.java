/*
 * Tracks whether the device has no network, wifi or mobile, and tells each listener of every
 * change as (from, to). The first addListener call reads the current state and registers one
 * connectivity broadcast receiver; each broadcast re-reads the state and notifies only when it
 * differs from the stored one.
 */
package com.duowan.makefriends.framework.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.duowan.makefriends.framework.context.AppContext;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network state for the download module: none, wifi or mobile; every listener hears each change
 * (from, to). Watching starts with the first listener.
 */
public class VLConnectivityManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_WIFI = 1;
    public static final int STATE_MOBILE = 2;

    public interface VLConnectivityListener {
        void onConnectivityChanged(int stateFrom, int stateTo);
    }

    private static final VLConnectivityManager INSTANCE = new VLConnectivityManager();

    private final CopyOnWriteArrayList<VLConnectivityListener> listeners = new CopyOnWriteArrayList<VLConnectivityListener>();
    /**
     * -1 until the first listener starts watching; then one of the three STATE values.
     */
    private volatile int state = -1;
    private boolean registered;

    public static VLConnectivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(VLConnectivityListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Registration happens once, even when the listener is null or already added, and under
        // the lock so two first callers can't both register.
        if (!registered) {
            Context context = AppContext.instance.getContext();
            // Seeded here so a broadcast that finds the same network fires nothing.
            state = currentState(context);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    onNetworkChanged(currentState(c));
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void removeListener(VLConnectivityListener listener) {
        listeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    void onNetworkChanged(int newState) {
        int from = state;
        state = newState;
        // E.g. losing wifi moves 1 to 0 and calls each listener with (1, 0); the copy-on-write
        // list lets a listener remove itself during the loop.
        if (from != newState) {
            for (VLConnectivityListener l : listeners) {
                l.onConnectivityChanged(from, newState);
            }
        }
    }

    static int currentState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return STATE_NONE;
        }
        // Any connected type other than wifi counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATE_WIFI : STATE_MOBILE;
    }
}
