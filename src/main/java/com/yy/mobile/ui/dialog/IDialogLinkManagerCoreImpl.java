/*
 * Tracks the current DialogHost activity through application-wide activity lifecycle callbacks and
 * hands out that host's DialogLinkManager. A DialogHost activity becomes the tracked host when it
 * is created or resumed. The field is cleared when the tracked host is destroyed or when any
 * non-host activity is created. getDialogLinkManager reads the field and returns null while no
 * host is tracked.
 */
package com.yy.mobile.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.ui.DialogHost;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;

/**
 *
 * The IDialogLinkManagerCore.
 *  <p>
 * 用于管理Dialog的显示，通常在阻止对话框显示时需要。
 */
public class IDialogLinkManagerCoreImpl extends AbstractBaseCore implements
        IDialogLinkManagerCore {

    /**
     * Written only by the lifecycle callbacks, which Android delivers on the main thread. It is
     * reset to null when this same host is destroyed, so a destroyed activity is not kept.
     */
    private DialogHost mDialogBaseActivity;

    /**
     * AppConfig's context must already be set when this core is constructed. Only lifecycle events
     * after registration are seen, so an activity that is already resumed is not tracked until it
     * resumes again.
     */
    public IDialogLinkManagerCoreImpl() {
        // 创建实例时注册生命周期监听来监控DialogBaseActivity的生命周期
        ((Application) AppConfig.getInstance().getContext().getApplicationContext())
                .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (activity == mDialogBaseActivity) {
                            setDialogBaseActivity(null);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        if (activity instanceof DialogHost) {
                            setDialogBaseActivity((DialogHost) activity);
                        } else {
                            // Creating any non-host activity clears the field, so
                            // getDialogLinkManager returns null until a host is created or resumed
                            // again.
                            setDialogBaseActivity(null);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        // do nothing
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Resuming a host restores it, for example after a non-host activity on
                        // top of it finishes. Resuming a non-host activity leaves the field
                        // unchanged.
                        if (activity != mDialogBaseActivity) {
                            if (activity instanceof DialogHost) {
                                setDialogBaseActivity((DialogHost) activity);
                            }
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        // do nothing
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // do nothing
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        // do nothing
                    }
                });
    }


    private void setDialogBaseActivity(DialogHost activity) {
        LogFacade.info("DialogLinkManagerCore", "set activity: %s", activity);
        mDialogBaseActivity = activity;
    }

    @Override
    public DialogLinkManager getDialogLinkManager() {
        return mDialogBaseActivity != null ? mDialogBaseActivity.getDialogLinkManager() : null;
    }
}
