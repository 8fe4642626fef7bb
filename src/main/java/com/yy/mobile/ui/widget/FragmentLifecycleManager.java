/*
 * Forwards a support-library fragment's create, start, resume, pause, destroy, hidden and
 * user-visible-hint callbacks to one static listener shared by all instances, without keeping any
 * state of its own. Creation is reported twice, before and after super.onCreate; the other
 * callbacks report after their super call. Each report reads the volatile field once into a local,
 * so the null check and the call use the same listener.
 */
package com.yy.mobile.ui.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A fragment that reports its own lifecycle to one process-wide listener (for instance the
 * leak watcher that GarvaToApp installs, which is handed each destroyed fragment).
 */
public class FragmentLifecycleManager extends Fragment {

    /** Receives the lifecycle of every FragmentLifecycleManager. */
    public interface FragmentListener {
        void onFragmentPreCreated(FragmentLifecycleManager fragmentLifecycleManager);

        void onFragmentCreated(FragmentLifecycleManager fragmentLifecycleManager);

        void onFragmentStarted(FragmentLifecycleManager fragmentLifecycleManager);

        void onFragmentResumed(FragmentLifecycleManager fragmentLifecycleManager);

        void onFragmentDestroyed(FragmentLifecycleManager fragmentLifecycleManager);

        void onFragmentPaused(FragmentLifecycleManager fragmentLifecycleManager);

        void onFragmentHiddenChanged(FragmentLifecycleManager fragmentLifecycleManager, boolean hidden);

        void onFragmentVisibleChanged(FragmentLifecycleManager fragmentLifecycleManager, boolean visible);
    }

    /**
     * Setting it replaces any earlier listener for every instance; null stops all reports.
     */
    private static volatile FragmentListener sLifeCycleListener;

    public static FragmentListener getLifeCycleListener() {
        return sLifeCycleListener;
    }

    public static void setLifeCycleListener(FragmentListener listener) {
        sLifeCycleListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read once, before super, so the pre- and post-creation reports go to the same listener
        // even if it is replaced during super.onCreate.
        FragmentListener listener = sLifeCycleListener;
        if (listener != null) {
            // Runs before super.onCreate, so the listener sees the fragment before its own
            // creation work.
            listener.onFragmentPreCreated(this);
        }
        super.onCreate(savedInstanceState);
        if (listener != null) {
            listener.onFragmentCreated(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentStarted(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentResumed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentPaused(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentDestroyed(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // No hidden flag is kept here, so listeners that need the state must track it from these
        // reports.
        super.onHiddenChanged(hidden);
        FragmentListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentHiddenChanged(this, hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every call is reported, whether or not the hint changed, and the value is passed on as
        // given.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentVisibleChanged(this, isVisibleToUser);
        }
    }
}
