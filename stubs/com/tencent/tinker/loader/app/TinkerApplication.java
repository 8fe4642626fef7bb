// Stand-in for Tencent Tinker (hot-patch framework): the Application that runs the patch loader first,
// then creates the ApplicationLike delegate by name and forwards the application callbacks to it.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;

import com.tencent.tinker.loader.TinkerRuntimeException;

import java.lang.reflect.Constructor;

public abstract class TinkerApplication extends Application {

    private static final String DEFAULT_LOADER = "com.tencent.tinker.loader.TinkerLoader";

    private final int tinkerFlags;
    private final boolean tinkerLoadVerifyFlag;
    private final String delegateClassName;
    private final String loaderClassName;

    private ApplicationLike applicationLike;
    private Intent tinkerResultIntent;

    protected TinkerApplication(int tinkerFlags) {
        this(tinkerFlags, "com.tencent.tinker.loader.app.DefaultApplicationLike", DEFAULT_LOADER, false);
    }

    protected TinkerApplication(int tinkerFlags, String delegateClassName) {
        this(tinkerFlags, delegateClassName, DEFAULT_LOADER, false);
    }

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsed = SystemClock.elapsedRealtime();
        long startMillis = System.currentTimeMillis();
        tinkerResultIntent = loadTinker();
        applicationLike = createDelegate(startElapsed, startMillis);
        applicationLike.onBaseContextAttached(base);
    }

    private Intent loadTinker() {
        try {
            Class<?> loaderClass = Class.forName(loaderClassName, false, getClassLoader());
            Object loader = loaderClass.getConstructor().newInstance();
            return (Intent) loaderClass.getMethod("tryLoad", TinkerApplication.class).invoke(loader, this);
        } catch (Throwable e) {
            // A failing loader stops app start-up here with this exception, whereas Tinker instead
            // puts an unknown-exception return code into the result intent and goes on starting.
            throw new TinkerRuntimeException("tinker loader " + loaderClassName + " failed", e);
        }
    }

    private ApplicationLike createDelegate(long startElapsed, long startMillis) {
        try {
            Class<?> delegateClass = Class.forName(delegateClassName, false, getClassLoader());
            Constructor<?> constructor = delegateClass.getConstructor(Application.class, int.class,
                    boolean.class, long.class, long.class, Intent.class);
            return (ApplicationLike) constructor.newInstance(this, tinkerFlags, tinkerLoadVerifyFlag,
                    startElapsed, startMillis, tinkerResultIntent);
        } catch (Throwable e) {
            throw new TinkerRuntimeException("createDelegate failed", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (applicationLike != null) {
            applicationLike.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (applicationLike != null) {
            applicationLike.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (applicationLike != null) {
            applicationLike.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (applicationLike != null) {
            applicationLike.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (applicationLike != null) {
            applicationLike.onConfigurationChanged(newConfig);
        }
    }
}
