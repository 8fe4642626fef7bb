/*
 * Schedules end-of-animation actions for a fixed set of emotion ImageViews on the main looper. The
 * constructor reads callback.getSize() and builds two runnables for each index: a stop runnable
 * and a reusable show-result runnable. A stop runnable halts a running AnimationDrawable, clears
 * and hides the view, and then calls onEmotionEnd. A show-result runnable swaps a still-running
 * animation for a result drawable and then schedules that index's stop runnable. clearEmotion
 * cancels both pending runnables for one index.
 */
package com.duowan.makefriends.werewolf.plugin;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.scheduler.SafeDispatchHandler;

import java.util.ArrayList;

public class MultiAnimTimer {

    /**
     * The handler is built on the main looper, so every posted runnable touches its views on the
     * UI thread.
     */
    Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    ArrayList<Runnable> runnables = new ArrayList<>();
    ArrayList<MultiAnimTimer.ShowResultDrawableRunnable> runnablesWithResult = new ArrayList<>();
    EmotionTimerCallback myCallback;

    public MultiAnimTimer(EmotionTimerCallback callback) {
        myCallback = callback;
        for (int i = 0; i < myCallback.getSize(); i++) {
            final int finalIndex = i;
            // finalIndex copies the loop variable because an anonymous class can only capture
            // effectively final locals.
            runnables.add(new Runnable() {
                @Override
                public void run() {
                    final ImageView imageView = myCallback.getEmotionView(finalIndex);
                    // When the view is null, nothing happens and onEmotionEnd is not called.
                    if (imageView != null) {
                        if (imageView.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) imageView.getDrawable()).stop();
                        }
                        imageView.setImageDrawable(null);
                        imageView.setVisibility(View.GONE);
                        myCallback.onEmotionEnd(finalIndex);
                    }
                }
            });
        }

        for (int i = 0; i < myCallback.getSize(); i++) {
            // There is one runnable per index and it is reused, so a later setScheduleShowAndStop
            // call overwrites its data, and a post still pending then runs with the newer data.
            runnablesWithResult.add(new ShowResultDrawableRunnable());
        }
    }

    class ShowResultDrawableRunnable implements Runnable {

        int finalIndex;
        long stopDelayMillis;
        Drawable drawable;

        void setData(int finalIndex, long stopDelayMillis, Drawable drawable) {
            this.finalIndex = finalIndex;
            this.stopDelayMillis = stopDelayMillis;
            this.drawable = drawable;
        }

        @Override
        public void run() {
            final ImageView imageView = myCallback.getEmotionView(finalIndex);
            if (imageView != null) {
                // The result is shown and a stop scheduled only while the view still holds an
                // animation. Otherwise the image is cleared and no stop is posted, so onEmotionEnd
                // is not called on this path.
                if (imageView.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) imageView.getDrawable()).stop();
                    imageView.setImageDrawable(drawable);
                    setScheduleStop(finalIndex, stopDelayMillis);
                } else {
                    imageView.setImageDrawable(null);
                }
            }
        }
    }

    public void setScheduleStop(int index, long delayMillis) {
        // The index must be inside both the current getSize() and the list built in the
        // constructor.
        if (index >= 0 && index < myCallback.getSize() && runnables.size() > index) {
            handler.postDelayed(runnables.get(index), delayMillis);
        }
    }

    public void setScheduleShowAndStop(int index, long showDelayMillis, Drawable drawable, long stopDelayMillis) {
        if (index >= 0 && index < myCallback.getSize()) {
            ShowResultDrawableRunnable r = runnablesWithResult.get(index);
            r.setData(index, stopDelayMillis, drawable);
            // For example, showDelayMillis 2000 and stopDelayMillis 1500 show the result at about
            // 2 s and clear the view at about 3.5 s.
            handler.postDelayed(r, showDelayMillis);
        }
    }

    public void stopAllEmotions() {
        for (int i = 0; i < myCallback.getSize(); i++) {
            // A 1 ms delay makes the stops run on a later handler turn, not inside this call.
            setScheduleStop(i, 1);
        }
    }

    public void clearEmotion(int index) {
        if (index < runnables.size()) {
            // Removing both pending posts for the index keeps either one from firing later.
            handler.removeCallbacks(runnables.get(index));
        }
        if (index < runnablesWithResult.size()) {
            handler.removeCallbacks(runnablesWithResult.get(index));
        }
    }

    public interface EmotionTimerCallback {
        int getSize();

        void onEmotionEnd(int index);

        ImageView getEmotionView(int index);
    }

}
