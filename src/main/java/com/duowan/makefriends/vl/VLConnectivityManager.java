package com.duowan.makefriends.vl;

/**
 * Tells its one listener when the connection kind changes, as (from, to): STATE_NONE (no network),
 * STATE_WIFI or STATE_MOBILE. The watching is the download module's network watcher
 * (framework.download.VLConnectivityManager); this keeps the old layer's one-listener API over it.
 */
public class VLConnectivityManager {
    public static final int STATE_NONE = com.duowan.makefriends.framework.download.VLConnectivityManager.STATE_NONE;
    public static final int STATE_WIFI = com.duowan.makefriends.framework.download.VLConnectivityManager.STATE_WIFI;
    public static final int STATE_MOBILE = com.duowan.makefriends.framework.download.VLConnectivityManager.STATE_MOBILE;

    public interface VLConnectivityListener {
        void onConnectivityChanged(int stateFrom, int stateTo);
    }

    private static final VLConnectivityManager sInstance = new VLConnectivityManager();

    private volatile VLConnectivityListener mListener;
    private boolean mRegistered;

    public static VLConnectivityManager instance() {
        return sInstance;
    }

    /** Sets the one listener and starts watching (the first time). */
    public synchronized void setConnectivityListener(VLConnectivityListener listener) {
        mListener = listener;
        if (!mRegistered) {
            com.duowan.makefriends.framework.download.VLConnectivityManager.getInstance().addListener(
                    new com.duowan.makefriends.framework.download.VLConnectivityManager.VLConnectivityListener() {
                        @Override
                        public void onConnectivityChanged(int stateFrom, int stateTo) {
                            VLConnectivityListener current = mListener;
                            if (current != null) {
                                current.onConnectivityChanged(stateFrom, stateTo);
                            }
                        }
                    });
            mRegistered = true;
        }
    }

    public int getState() {
        return mRegistered ? com.duowan.makefriends.framework.download.VLConnectivityManager.getInstance().getState() : -1;
    }
}
