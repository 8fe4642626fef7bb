package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.os.Handler;

import com.bratevik.outlet.OutletConstants;
import com.duowan.mobile.utils.CameraLog;

/**
 * The media library as the media side (MediaVideo) starts it: initialized with the app's info,
 * it makes the one channel session, which connects to the signal SDK on its local port, and frees
 * it on uninitialize. The app's moves to the background and back are kept for the session.
 */
public class MediaInterface {
    private Context mContext;
    private OutletConstants.PacketBuffer mAppInfo;
    private ChannelSession mChannelSession;
    private volatile boolean mInBackground;

    public synchronized void initialize(Context context, OutletConstants.PacketBuffer appInfo) {
        mContext = context == null ? null : context.getApplicationContext();
        mAppInfo = appInfo;
        CameraLog.info(this, "[call] MediaInterface.initialize");
    }

    /** The channel session, made on first use with the caller's handler and the signal SDK's port. */
    public synchronized ChannelSession getChannelSession(Handler handler, int signalPort) {
        if (mChannelSession == null) {
            mChannelSession = new ChannelSession(handler, signalPort);
        }
        return mChannelSession;
    }

    public synchronized void uninitialize() {
        if (mChannelSession != null) {
            mChannelSession.release();
            mChannelSession = null;
        }
        mContext = null;
        mAppInfo = null;
        CameraLog.info(this, "[call] MediaInterface.uninitialize");
    }

    public void handleAppBackgroundEvent() {
        mInBackground = true;
    }

    public void handleAppForegroundEvent() {
        mInBackground = false;
    }

    public boolean isInBackground() {
        return mInBackground;
    }
}
