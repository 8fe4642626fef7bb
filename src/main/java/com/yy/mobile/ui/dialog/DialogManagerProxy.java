/*
 * Singleton, reached through INSTANCE, that maps activities to DialogLinkManagers. An activity
 * that is a DialogHost uses its own manager. Any other activity gets one created on first request
 * and cached in a weak map. init must run once with the Application so that a cached manager is
 * removed, and its showing dialog closed, when its activity is destroyed. Without init, entries
 * stay until the activity is garbage-collected.
 */
package com.yy.mobile.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.mobile.ui.DialogHost;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gives any activity a dialog manager: a DialogHost's own one, otherwise one made for the
 * activity and kept until the activity is destroyed (init registers the lifecycle watch that
 * drops it and dismisses its dialog).
 */
public final class DialogManagerProxy {
    public static final DialogManagerProxy INSTANCE = new DialogManagerProxy();

    /**
     * Weak keys mean an entry does not keep its activity alive. The map is guarded by this
     * object's lock.
     */
    private final Map<Activity, DialogLinkManager> managers = new WeakHashMap<>();
    private boolean initialized;

    private DialogManagerProxy() {
    }

    public synchronized void init(Application application) {
        // Repeat calls return early, so the lifecycle callbacks are registered only once.
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                DialogLinkManager manager;
                // The map changes under the same lock as getDialogManager, while the dismiss runs
                // outside it.
                synchronized (DialogManagerProxy.this) {
                    manager = managers.remove(activity);
                }
                // dismissDialog() skips finishing activities, so the dialog is closed here directly
                if (manager != null && manager.isDialogShowing()) {
                    manager.mDialog.dismiss();
                }
            }
        });
    }

    public synchronized DialogLinkManager getDialogManager(Activity activity) {
        if (activity instanceof DialogHost) {
            return ((DialogHost) activity).getDialogLinkManager();
        }
        // The manager is created on first request and reused for every later call with the same
        // activity, so one manager keeps track of that activity's dialog.
        DialogLinkManager manager = managers.get(activity);
        if (manager == null) {
            manager = new DialogLinkManager(activity);
            managers.put(activity, manager);
        }
        return manager;
    }
}
