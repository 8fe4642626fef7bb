/*
 * Pauses an image loader while a list is dragged or flung, as two flags allow, and resumes it when
 * the list comes to rest; every scroll callback is then passed to an optional listener. Without a
 * given loader it uses the app's Glide requests for the list's context.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * Pauses image loading while a list scrolls (and/or flings) and resumes it when the list stops;
 * scroll events are passed on to an optional listener.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    /** Something that loads images and can be paused. */
    public interface Pausable {
        void pause(Context context);

        void resume(Context context);
    }

    /** The app's image loading (Glide). */
    public static final Pausable GLIDE = new Pausable() {
        @Override
        public void pause(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resume(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    private final Pausable mLoader;
    private final boolean mPauseOnScroll;
    private final boolean mPauseOnFling;
    private final AbsListView.OnScrollListener mExternalListener;

    /**
     * Constructors without a loader use GLIDE.
     */
    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this(GLIDE, pauseOnScroll, pauseOnFling, null);
    }

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this(GLIDE, pauseOnScroll, pauseOnFling, customListener);
    }

    public PauseOnScrollListener(Pausable loader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        mLoader = loader;
        mPauseOnScroll = pauseOnScroll;
        mPauseOnFling = pauseOnFling;
        mExternalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Context context = view.getContext();
        switch (scrollState) {
            // Idle always resumes, even when neither flag paused anything, so loading never stays
            // paused once the list stops.
            case SCROLL_STATE_IDLE:
                mLoader.resume(context);
                break;
            // Dragging pauses only when pauseOnScroll is set; flinging only when pauseOnFling is
            // set.
            case SCROLL_STATE_TOUCH_SCROLL:
                if (mPauseOnScroll) {
                    mLoader.pause(context);
                }
                break;
            case SCROLL_STATE_FLING:
                if (mPauseOnFling) {
                    mLoader.pause(context);
                }
                break;
            default:
                break;
        }
        // The outside listener is called for every state, after the loader has been paused or
        // resumed.
        if (mExternalListener != null) {
            mExternalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll positions are only passed on; they don't affect pausing.
        if (mExternalListener != null) {
            mExternalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
