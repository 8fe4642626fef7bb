/*
 * Works out whether the app is in the foreground or the background each time an activity starts or
 * stops, and tells IForeBackgroundClient listeners when that changes. The state comes from the
 * process importance reported by ActivityManager together with the keyguard state. The lifecycle
 * callbacks are built lazily, once, and the caller must register them with the Application. The
 * inBackground flag starts true, so the first activity start that finds the app foreground and
 * unlocked fires onBack2foreground. isInBackground reads the same flag.
 */
package com.garvato.core.forebackground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;

import java.util.List;

public class ForeBackgroundCore extends AbstractBaseCore implements IForeBackgroundCore {
    private static final String TAG = "ForeBackgroundCore";
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Written only from the lifecycle callbacks. It starts true, so a process that has shown
     * nothing yet counts as background.
     */
    private boolean inBackground = true;

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        // The same instance is returned on every call, so registering it twice would deliver each
        // event twice.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {}

                @Override
                public void onActivityStarted(Activity activity) {
                    // The check runs only while the app is marked background, so activity starts
                    // inside an app already in the foreground make no system queries and send no
                    // notifications.
                    if (activity != null && inBackground) {
                        boolean inBackgroundTmp = isAppInBackground(activity);
                        if (!inBackgroundTmp) {
                            // This only ever sets the flag to false, because the branch requires
                            // that the check found the app in the foreground.
                            inBackground = inBackgroundTmp;
                            LogFacade.info(TAG, "%s onActivityStarted, APP background -> foreground", activity);
                            notifyClients(IForeBackgroundClient.class, "onBack2foreground");
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {}

                @Override
                public void onActivityPaused(Activity activity) {}

                @Override
                public void onActivityStopped(Activity activity) {
                    if (activity != null) {
                        boolean inBackgroundTmp = isAppInBackground(activity);
                        // Only a real foreground-to-background change notifies. When A starts B
                        // and A stops, the process is still visible, so the check gives false and
                        // nothing fires.
                        if (!inBackground && inBackgroundTmp) {
                            LogFacade.info(TAG, "%s onActivityStopped, APP foreground -> background", activity);
                            notifyClients(IForeBackgroundClient.class, "onFore2background");
                        }
                        // The flag is updated on every stop, even without a notification. A check
                        // that gives false because of an error or a missing service leaves the app
                        // marked foreground, and no event is sent.
                        inBackground = inBackgroundTmp;
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

                @Override
                public void onActivityDestroyed(Activity activity) {}
            };
        }
        return lifecycleCallbacks;
    }

    @Override
    public boolean isInBackground() {
        return inBackground;
    }

    /**
     * Returns true only when its own process is found and is neither FOREGROUND nor VISIBLE, or
     * when the keyguard restricts input. A missing ActivityManager, a null process list, no
     * matching process or any exception all give false, that is, foreground.
     */
    private boolean isAppInBackground(Activity activity) {
        try {
            String packageName = activity.getPackageName();
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The process is matched by a case-insensitive comparison of its name with the
                // package name, so a process whose name is not exactly the package name is never
                // matched.
                if (appProcess.processName.equalsIgnoreCase(packageName)) {
                    boolean background = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                            appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    // A locked screen counts as background even when the process importance is
                    // foreground.
                    boolean isKeyguardLocked = km.inKeyguardRestrictedInputMode();
                    return background || isKeyguardLocked;
                }
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "isBackgroundRunning error", e);
        }
        return false;
    }

}
