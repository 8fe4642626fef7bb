/*
 * A loop of Choreographer frame callbacks on the main thread passes each frame time to every
 * registered notifier. Registering starts the loop through the main-thread handler. Each frame
 * posts the next callback only while the list is not empty, so after the last notifier is
 * unregistered the loop stops within one more frame.
 */
package com.duowan.mobile.media;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the display's vsync (Choreographer frame callbacks, on the main thread) to the
 * registered notifiers while any is registered.
 */
public class VsyncRelay implements Choreographer.FrameCallback {
    public interface VsyncNotifier {
        void OnVsyncArrived(long timeStampInNanos);
    }

    private static VsyncRelay sInstance;

    private final CopyOnWriteArrayList<VsyncNotifier> mNotifiers = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a frame callback is pending, so a new registration or a frame posts no second
     * callback. It is read and written only on the main thread.
     */
    private boolean mPosted;

    public static synchronized VsyncRelay getInstance() {
        if (sInstance == null) {
            sInstance = new VsyncRelay();
        }
        return sInstance;
    }

    public void RegisterVsyncNotifier(VsyncNotifier notifier) {
        if (notifier != null && mNotifiers.addIfAbsent(notifier)) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    post();
                }
            });
        }
    }

    public void UnRegisterVsyncNotifier(VsyncNotifier notifier) {
        mNotifiers.remove(notifier);
    }

    private void post() {
        if (!mPosted && !mNotifiers.isEmpty()) {
            mPosted = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        mPosted = false;
        for (VsyncNotifier n : mNotifiers) {
            n.OnVsyncArrived(frameTimeNanos);
        }
        post();
    }
}
