package com.duowan.makefriends.vl;

/**
 * A piece of work run by VLScheduler on one of its threads. process(true) means the block was
 * cancelled before it ran (only when the canceller asks for it).
 */
public abstract class VLBlock {

    int mThreadType;
    boolean mCanceled;
    boolean mDone;

    final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (VLBlock.this) {
                if (mCanceled || mDone) {
                    return;
                }
                mDone = true;
            }
            process(false);
        }
    };

    protected abstract void process(boolean canceled);
}
