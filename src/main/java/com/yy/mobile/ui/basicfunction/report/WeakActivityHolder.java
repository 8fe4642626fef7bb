/*
 * Base for helpers that need an Activity without keeping it alive: the Activity is held through a
 * WeakReference and the instance subscribes to CoreManager3 events on construction. Subclasses
 * call isActivityValid before touching the UI; release drops the reference and unsubscribes, after
 * which getActivity returns null and isActivityValid returns false.
 */
package com.yy.mobile.ui.basicfunction.report;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.garvato.core.CoreManager3;

import java.lang.ref.WeakReference;

public abstract class WeakActivityHolder {
    private WeakReference<Activity> mActivity;

    public WeakActivityHolder(final Activity activity) {
        mActivity = new WeakReference<>(activity);
        CoreManager3.subscribe(this);
    }

    /**
     * check Activity isValid
     * @return true isValid false invalid
     */
    @TargetApi(17)
    protected boolean isActivityValid() {
        // A collected, finishing or released Activity counts as invalid.
        if(mActivity == null || mActivity.get() == null || mActivity.get().isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices rely on the finishing check alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return !mActivity.get().isDestroyed();
        }
        return true;
    }

    /**
     * gain Activity
     * @return Activity
     */
    public Activity getActivity() {
        return mActivity == null ? null : mActivity.get();
    }

    /**
     * releases the Activity and unsubscribes from events
     */
    public void release() {
        if(mActivity != null) {
            mActivity = null;
        }

        CoreManager3.unsubscribe(this);
    }
}
