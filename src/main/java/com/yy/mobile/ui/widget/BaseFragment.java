/*
 * Keeps three view-state flags (paused, hidden, selected in a pager) for a support-library
 * fragment and forwards each lifecycle callback to a single static listener shared by all
 * instances. Each override calls super first, then updates its flag, then reports. So a listener
 * that reads isPaused(), isHiddened() or isSelected() during the report sees the new value. Every
 * report copies the volatile listener into a local once, so the null check and the call use the
 * same reference even if the listener is replaced meanwhile.
 */
package com.yy.mobile.ui.widget;

import android.support.v4.app.Fragment;

/**
 * A fragment that keeps its visible state (paused, hidden, selected in a pager) and reports its
 * lifecycle to one process-wide listener (GifHandler uses it to pause gifs of fragments out of
 * view).
 */
public class BaseFragment extends Fragment {

    /** Receives the lifecycle of every such fragment. */
    public interface LifeCycleListener {
        void onFragmentResumed(BaseFragment fragment);

        void onFragmentPaused(BaseFragment fragment);

        void onFragmentStarted(BaseFragment fragment);

        void onFragmentStopped(BaseFragment fragment);

        void onFragmentViewDestroyed(BaseFragment fragment);

        void onFragmentDestroyed(BaseFragment fragment);

        void onFragmentHiddenChanged(BaseFragment fragment, boolean hidden);

        void onFragmentSelectedChanged(BaseFragment fragment, boolean selected);
    }

    /**
     * One slot for the whole process: setting it replaces any earlier listener, and null stops all
     * reports.
     */
    private static volatile LifeCycleListener sLifeCycleListener;

    /**
     * Starts true, so a fragment that has never reached onResume reads as paused.
     */
    private boolean mPaused = true;
    /**
     * Mirrors the last onHiddenChanged value and is false until the first such call.
     */
    private boolean mHiddened;
    /** A fragment outside a pager counts as selected. */
    private boolean mSelected = true;

    public static LifeCycleListener getLifeCycleListener() {
        return sLifeCycleListener;
    }

    /**
     * No instance caches the listener, so a new one takes effect at each fragment's next callback.
     */
    public static void setLifeCycleListener(LifeCycleListener listener) {
        sLifeCycleListener = listener;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isHiddened() {
        return mHiddened;
    }

    public boolean isSelected() {
        return mSelected;
    }

    /** Set by the pager that holds this fragment when its page becomes (un)selected. */
    public void setSelected(boolean selected) {
        // Only a real change is stored and reported, so setting the same value twice yields a
        // single event.
        if (mSelected != selected) {
            mSelected = selected;
            LifeCycleListener listener = sLifeCycleListener;
            if (listener != null) {
                listener.onFragmentSelectedChanged(this, selected);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LifeCycleListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentStarted(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        LifeCycleListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentResumed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        LifeCycleListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentPaused(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LifeCycleListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentStopped(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LifeCycleListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentViewDestroyed(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LifeCycleListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentDestroyed(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored even if unchanged; unlike setSelected, every onHiddenChanged call is reported.
        mHiddened = hidden;
        LifeCycleListener listener = sLifeCycleListener;
        if (listener != null) {
            listener.onFragmentHiddenChanged(this, hidden);
        }
    }
}
