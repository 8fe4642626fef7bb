/*
 * An image view that shows one emotion as a frame animation loaded off the main thread.
 * showEmotion stops any frames already running, keeps the config and starts a LoadDrawalbeTask on
 * the thread pool. onDrawableLoaded then plays the result only if the view is still attached and
 * exactly one drawable arrived, and it schedules a stop after repeatCount times animationDuration.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.pkgame.task.LoadDrawalbeTask;

import java.util.ArrayList;

public class GameEmotionView extends AppCompatImageView implements LoadDrawalbeTask.OnLoadedListener{

    RoomEmotionConfig config;
    Runnable hideRunnable;
    /**
     * Tracks window attachment so that a load finishing after detach does not set an image.
     */
    boolean attached = false;

    public GameEmotionView(Context context) {
        this(context, null);
    }

    public GameEmotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameEmotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    public void showEmotion(RoomEmotion emotion, RoomEmotionConfig config ) {

        SLog.info("GameEmotionView", "showEmotion");
        if(getDrawable() instanceof  AnimationDrawable) {
            ((AnimationDrawable)getDrawable()).stop();
        }
        // Kept for onDrawableLoaded, which uses it to time the stop.
        this.config = config;
        // emotion.sendTime is passed as the request id that comes back to onDrawableLoaded as
        // requestId.
        new LoadDrawalbeTask(this, emotion, emotion.sendTime )
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, config);

        // 在onDrawableLoaded中显示
    }

    @Override
    public void onDrawableLoaded(RoomEmotion emotion, long requestId, ArrayList<Drawable> animationDrawables) {

        SLog.info("GameEmotionView", "onDrawableLoaded");

        if (!attached) { // 可能开始下载的时候可见,下载完成时候不可见，就不显示了
            SLog.debug("GameEmotionView", "onDrawableLoaded isAttached = false");
            return;
        }

        // Any other size, including an empty or null list, leaves the image unchanged; the single
        // element is cast to AnimationDrawable.
        if( animationDrawables != null && animationDrawables.size() == 1 ) {
            AnimationDrawable frames = (AnimationDrawable)animationDrawables.get(0);
            setImageDrawable(frames);
            frames.start();

            // Cancels any earlier pending stop so that a newer load restarts the timer.
            removeCallbacks(hideRunnable);
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    hideRunnable = null;
                    if(getDrawable() instanceof  AnimationDrawable) {
                        ((AnimationDrawable)getDrawable()).stop();
                    }
                }
            };
            // e.g. repeatCount 3 and animationDuration 500 stop the frames after 1500 ms, the unit
            // postDelayed uses.
            postDelayed(hideRunnable, config.repeatCount * config.animationDuration);
        }
    }
}
