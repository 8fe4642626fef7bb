package com.duowan.makefriends.vl;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs VLBlocks on a thread chosen by type: 0 is the main thread, any other type has its own
 * background thread, made when first asked for.
 */
public class VLScheduler {

    public static final VLScheduler instance = new VLScheduler();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final android.util.SparseArray<Handler> mHandlers = new android.util.SparseArray<>();

    private VLScheduler() {
    }

    public synchronized Handler getHandler(int threadType) {
        if (threadType == 0) {
            return mMainHandler;
        }
        Handler handler = mHandlers.get(threadType);
        if (handler == null) {
            HandlerThread thread = new HandlerThread("VLScheduler-" + threadType);
            thread.start();
            handler = new Handler(thread.getLooper());
            mHandlers.put(threadType, handler);
        }
        return handler;
    }

    /** Runs the block after delayMs on the thread of threadType; returns the block, to cancel it. */
    public VLBlock schedule(long delayMs, int threadType, VLBlock block) {
        synchronized (block) {
            block.mCanceled = false;
            block.mDone = false;
            block.mThreadType = threadType;
        }
        Handler handler = getHandler(threadType);
        handler.removeCallbacks(block.mRunnable);
        handler.postDelayed(block.mRunnable, delayMs < 0 ? 0 : delayMs);
        return block;
    }

    /** Runs the block at once when the caller is on that thread, else posts it there. */
    public void run(int threadType, VLBlock block) {
        Handler handler = getHandler(threadType);
        if (Looper.myLooper() == handler.getLooper()) {
            synchronized (block) {
                block.mCanceled = false;
                block.mDone = false;
                block.mThreadType = threadType;
            }
            block.mRunnable.run();
        } else {
            schedule(0, threadType, block);
        }
    }

    /**
     * Cancels a pending block. With callProcess the block still gets process(true). Returns
     * whether the block was pending.
     */
    public boolean cancel(VLBlock block, boolean callProcess) {
        if (block == null) {
            return false;
        }
        boolean pending;
        synchronized (block) {
            pending = !block.mDone && !block.mCanceled;
            block.mCanceled = true;
        }
        getHandler(block.mThreadType).removeCallbacks(block.mRunnable);
        if (pending && callProcess) {
            block.process(true);
        }
        return pending;
    }
}
