/*
 * Bundles what a plugin action needs: the launching intent, the activity and an optional parent
 * view, held through weak references, plus a finish callback held strongly. Each accessor
 * dereferences on demand, so callers must expect null once the garbage collector has reclaimed a
 * referent.
 */
package com.yy.android.small.plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 封装了业务插件操作，包括Intent, Activity, parentView and callback<br/>
 * <br/>
 * {@link #actionCallback()}
 * 对于不ViewGroup型业务插件，由于没有parentView，需要关心一下结束时的回调<br/>
 * {@link #parentView()}
 * 对于ViewGroup型业务插件，由于没有生命周期，需要关心一下其父VIew<br/>
 * {@link com.yy.android.small.pluginbase.IPluginManager#startAction(Intent, Activity)}
 * {@link com.yy.android.small.pluginbase.IPluginManager#startAction(Intent, Activity, ViewGroup)}
 *
 */
public class PluginAction {
    private WeakReference<Intent> mIntent;
    private WeakReference<Activity> mActivity;
    private WeakReference<ViewGroup> mParentView;
    private ActionCallback mActionCallback;

    /**
     * Each argument may be null; the weak reference then simply yields null, and the callback is
     * stored as given.
     */
    public PluginAction(Intent intent, Activity activity, ViewGroup parentView, ActionCallback cb) {
        mIntent = new WeakReference<Intent>(intent);
        mActivity = new WeakReference<Activity>(activity);
        mParentView = new WeakReference<ViewGroup>(parentView);
        mActionCallback = cb;
    }

    /**
     * Returns null once the intent has been collected; the check on the field only guards, as the
     * constructor always sets it.
     */
    public Intent intent() {
        return mIntent != null ? mIntent.get() : null;
    }

    /**
     * 启动Action的Activity
     *
     * @return {@linkplain Activity}
     */
    public Activity activity() {
        return mActivity != null ? mActivity.get() : null;
    }

    /**
     * 启动ViewGroup时，传入的父ViewGroup
     *
     * @return {@linkplain ViewGroup}
     */
    public ViewGroup parentView() {
        return mParentView != null ? mParentView.get() : null;
    }

    /**
     * {@link ActionCallback#onActionFinish(boolean)}
     * @return {@link ActionCallback}
     */
    public ActionCallback actionCallback() {
        // Returns the stored callback, which is null when none was passed.
        return mActionCallback != null ? mActionCallback : null;
    }

    /**
     * 业务插件操作结束时的回调
     */
    public static interface ActionCallback {
        /**
         * 业务处理结束后回调
         *
         * @param killService 是否销毁自己peer
         */
        void onActionFinish(boolean killService);
    }

}
