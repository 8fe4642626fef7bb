// Stand-in for the JBridge library (net.jbridge): the activity, fragment and view a bridge serves, held
// weakly. The several accessor names are the ones the app's bridges call (a = activity, b = fragment).
package net.jbridge.runtime;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.ref.WeakReference;

public class JBridgeContext {
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;
    private final WeakReference<View> view;

    public JBridgeContext(Activity activity, Fragment fragment, View view) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        this.view = new WeakReference<>(view);
    }

    public WeakReference<Activity> activityRef() {
        return activity;
    }

    public WeakReference<Activity> getActivityRef() {
        return activity;
    }

    public WeakReference<Activity> getActivityReference() {
        return activity;
    }

    public WeakReference<Activity> a() {
        return activity;
    }

    public WeakReference<? extends Context> contextReference() {
        return activity;
    }

    public WeakReference<? extends Context> getContextReference() {
        return activity;
    }

    public WeakReference<Fragment> fragmentRef() {
        return fragment;
    }

    public WeakReference<Fragment> getFragmentRef() {
        return fragment;
    }

    public WeakReference<Fragment> getHostRef() {
        return fragment;
    }

    public WeakReference<Fragment> b() {
        return fragment;
    }

    public WeakReference<View> webViewRef() {
        return view;
    }

    public WeakReference<View> getViewRef() {
        return view;
    }
}
