package com.duowan.makefriends.common.delayload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Runs work once the activity's window has been laid out and drawn, so that it does not delay the first
 * frame: the task is posted behind the decor view's next traversal. destroy drops what has not run.
 */
public class DelayLoad {

    private final WeakReference<Activity> activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayLoad(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void delayLoad(final Runnable task) {
        Activity act = activity.get();
        if (act == null || act.isFinishing()) {
            return;
        }
        View decor = act.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                handler.post(task);
            }
        });
    }

    /** Drops the work that has not run yet. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
