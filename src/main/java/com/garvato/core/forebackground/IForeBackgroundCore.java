/*
 * Exposes the lifecycle callbacks that drive foreground and background detection, and the current
 * background flag.
 */
package com.garvato.core.forebackground;

import android.app.Application;

import com.garvato.core.CoreApi;

public interface IForeBackgroundCore extends CoreApi {
    Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks();

    boolean isInBackground();
}
