// Stand-in for the silencedut TaskScheduler library: work done off the main thread, its result handed to
// onSuccess on the main thread (or onFail when doInBackground throws).
package com.silencedut.taskscheduler;

public abstract class Task<R> implements Runnable {

    public abstract R doInBackground() throws InterruptedException;

    public void onSuccess(R result) {
    }

    public void onFail(Throwable throwable) {
    }

    @Override
    public final void run() {
        try {
            final R result = doInBackground();
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    onSuccess(result);
                }
            });
        } catch (final Throwable throwable) {
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    onFail(throwable);
                }
            });
        }
    }
}
