package com.duowan.makefriends.vl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.duowan.makefriends.framework.context.AppContext;

/**
 * Watches the network and tells its listener when the connection kind changes, as (from, to):
 * STATE_NONE (no network), STATE_WIFI or STATE_MOBILE.
 */
public class VLConnectivityManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_WIFI = 1;
    public static final int STATE_MOBILE = 2;

    public interface VLConnectivityListener {
        void onConnectivityChanged(int stateFrom, int stateTo);
    }

    private static final VLConnectivityManager sInstance = new VLConnectivityManager();

    private VLConnectivityListener mListener;
    private int mState = -1;
    private boolean mRegistered;

    public static VLConnectivityManager instance() {
        return sInstance;
    }

    /** Sets the one listener and starts watching (the first time). */
    public synchronized void setConnectivityListener(VLConnectivityListener listener) {
        mListener = listener;
        if (!mRegistered) {
            Context context = AppContext.instance.getContext();
            mState = currentState(context);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    onNetworkChanged(currentState(c));
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegistered = true;
        }
    }

    public int getState() {
        return mState;
    }

    void onNetworkChanged(int state) {
        int from = mState;
        mState = state;
        VLConnectivityListener listener = mListener;
        if (from != state && listener != null) {
            listener.onConnectivityChanged(from, state);
        }
    }

    static int currentState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return STATE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATE_WIFI : STATE_MOBILE;
    }
}
