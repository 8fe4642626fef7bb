package com.bratevik.outlet;

import android.content.Context;

/**
 * The app's entry to the signal SDK: one owner of the SDK's modules per process (login, svc),
 * set up with the app's identity by init and torn down by deInit. The owner is
 * com.bratevik.protomgr.ProtoMgrImpl; it is made on first use.
 */
public abstract class IProtoMgr {
    private static final String IMPL = "com.bratevik.protomgr.ProtoMgrImpl";
    private static IProtoMgr sInstance;

    public static synchronized IProtoMgr instance() {
        if (sInstance == null) {
            try {
                sInstance = (IProtoMgr) Class.forName(IMPL).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no signal SDK owner " + IMPL, e);
            }
        }
        return sInstance;
    }

    public abstract LoginApi getLogin();

    public abstract SvcApi getSvc();

    /** The channel session module. */
    public abstract SessionApi getSess();

    /** Starts the SDK with the app's name, version, log level and log path. */
    public abstract void init(Context context, SDKParam.AppInfo appInfo);

    public abstract void deInit();

    /** While set, the SDK's events are not handed on to the modules' watchers. */
    public abstract void setIgnoreEvent(boolean ignore);
}
