/*
 * Shows one animated emotion frame sequence. showEmotion stops any current animation, stores the
 * config and loads the drawables off the main thread with LoadDrawalbeTask. The result comes back
 * through onDrawableLoaded, which plays it and schedules a stop once the configured repeats have
 * elapsed. isAttached guards against a result that arrives after the view has left the window.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.duowan.makefriends.room.voicepanel.LoadDrawalbeTask;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

import nativemap.java.Types;

public class GameEmotionView extends AppCompatImageView implements LoadDrawalbeTask.OnLoadedListener {

    private static final String TAG = "GameEmotionView";
    boolean isAttached = false;
    Runnable delayRunable;
    /**
     * Saved by showEmotion so onDrawableLoaded can compute how long to play.
     */
    Types.SRoomEmotionConfig emotionConfig;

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
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        isAttached = false;
        super.onDetachedFromWindow();
    }


    public void showEmotion(Types.SRoomEmotion info, Types.SRoomEmotionConfig emotionConfig) {
        LogFacade.debug(TAG, "showEmotion");
        if (getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) getDrawable()).stop();
        }

        this.emotionConfig = emotionConfig;

        // Runs on the shared thread pool rather than the serial default executor, so several
        // stickers can load at once.
        new LoadDrawalbeTask(this, info, info.senderUid).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, emotionConfig);

    }

    @Override
    public void onDrawableLoaded(Types.SRoomEmotion emotion, long uid, ArrayList<Drawable> drawable) {
        LogFacade.debug(TAG, "onDrawableLoaded");
        if (!isAttached) {
            LogFacade.info(TAG, "onDrawableLoaded isAttached = false");
            return;
        }

        // Only a result of exactly one drawable is used. A null or multi-item result leaves the
        // view unchanged.
        if (drawable != null && drawable.size() == 1) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable.get(0);
            setImageDrawable(animationDrawable);
            animationDrawable.start();

            // Drops the stop scheduled by an earlier load so it cannot cut the new animation
            // short.
            removeCallbacks(delayRunable);
            delayRunable = new Runnable() {
                @Override
                public void run() {
                    delayRunable = null;
                    if (getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) getDrawable()).stop();
                    }
                }
            };
            // The delay is repeatCount times animationDuration. For example, 3 repeats of 500 give
            // a stop after 1500 ms.
            postDelayed(delayRunable, emotionConfig.repeatCount * emotionConfig.animationDuration);
        }

    }
}
