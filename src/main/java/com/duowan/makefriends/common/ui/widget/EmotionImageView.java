/*
 * Image view that shows one emotion, either as a still image or as a frame animation that plays
 * once and then settles on a result frame. setEmotionConfig resolves the emotion config from
 * PluginModel and calls refreshSelf, which picks a still image load or an asynchronous frame load.
 * While attached, the view is registered with NotificationCenter and gets emotion download
 * callbacks, which retry the display once a missing config arrives. A sequence number drops frame
 * loads started before the latest refresh, and cleanAnim cancels a pending end-of-animation swap.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.bean.BigEmotionMessage;
import com.duowan.makefriends.room.model.PluginCallback;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.plugin.EmotionUtil;
import com.duowan.makefriends.room.voicepanel.LoadDrawalbeTask;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativemap.java.Types;

public class EmotionImageView extends ImageView implements PluginCallback.EmotionDownloadCallback, LoadDrawalbeTask.OnLoadedListener {
    BigEmotionMessage.EmotionData emotionData;
    Types.SRoomEmotionConfig emotionConfig;
    boolean imgStay = true;

    boolean isAttached = true;
    Runnable delayRunable;
    int viewId;
    long displayId;
    /**
     * Raised by every refreshSelf; a frame load whose captured value no longer matches is ignored.
     */
    int loadSeq;
    // LoadDrawalbeTask holds its listener weakly; this keeps the current load's listener alive.
    LoadDrawalbeTask.OnLoadedListener loadListener;

    public EmotionImageView(Context context) {
        super(context);
    }
    EmotionPlayCallback emotionPlayCallback;
    /**
     * Reads one boolean attribute, true by default, and gives the view a new id from the shared
     * counter for logging.
     */
    public EmotionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmotionImageView);
        imgStay = a.getBoolean(0, true);
        viewId  = ++genInt;
        a.recycle();
    }

    /**
     * Counts views built with the attribute constructor; views from the one-argument constructor
     * keep viewId 0.
     */
    static int genInt = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        emotionPlayCallback = null;
        NotificationCenter.INSTANCE.removeObserver(this);
        // Detaching drops the play callback and clears the image, so a frame load that completes
        // afterwards is ignored by the isAttached check.
        cleanAnim();
    }

    public void setEmotionConfig(long displayId, BigEmotionMessage.EmotionData emotionData, EmotionPlayCallback emotionPlayCallback) {
        // The same display id with an image already shown returns early, so a rebound list row
        // does not restart its animation; null data returns leaving the current state as it is.
        if (this.displayId == displayId && getDrawable() !=null) return;
        if (emotionData == null ) return;
        this.emotionPlayCallback = emotionPlayCallback;
        Log.e("mdf","EmotionImageView viewId = "+viewId + "  dislplayId = " + displayId);
        this.displayId = displayId;
        // The config may be null if emotions have not downloaded yet; refreshSelf then shows
        // nothing and onEmotionDownload retries.
        emotionConfig = PluginModel.getInstance().getImEmotionConfig(emotionData.emotionId, emotionData.groupId);
        this.emotionData = emotionData;
        cleanAnim();
        refreshSelf();
    }


    private void refreshSelf() {
        // The value is captured before the branch so that the listener below can compare it with
        // later refreshes.
        final int seq = ++loadSeq;
        if (emotionData != null) {
            if (emotionConfig == null) {
                LogFacade.info("EmotionImageView", "emotionConfig == null %d", emotionData.emotionId);
                setImageDrawable(null);
            } else {
                // Event-type emotions show the frame chosen by the message's resultIndex; the
                // others show the config's icon frame.
                boolean isBigEmotion = emotionConfig.type == Types.TRoomEmotionType.ERoomEmotionTypeEvent;
                boolean isAnimaEmotion = !PluginModel.getInstance().isStaticEmotion(emotionConfig);
                String iconUrl;

                if (isAnimaEmotion) {
                    int index = isBigEmotion ? emotionData.resultIndex : (int) emotionConfig.iconImageIndex;

                    // An emotion not yet played loads its frames and animates; one already played
                    // shows only its resting frame as a still image.
                    if (!emotionData.hasPlayed && isAnimaEmotion) {
                        // Stored in a field as well as passed to the task, so the listener stays
                        // reachable until the load returns.
                        loadListener = new LoadDrawalbeTask.OnLoadedListener() {
                            @Override
                            public void onDrawableLoaded(Types.SRoomEmotion emotion, long id, ArrayList<Drawable> result) {
                                if (seq == loadSeq) {
                                    EmotionImageView.this.onDrawableLoaded(emotion, id, result);
                                }
                            }
                        };
                        new LoadDrawalbeTask((int) emotionConfig.iconImageIndex, index, loadListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, emotionConfig);
                    } else {
                        iconUrl = EmotionUtil.getEmotionDrawablePath(emotionConfig, index);
                        Image.load(iconUrl, this);
                    }
                } else {
                    iconUrl = emotionConfig.resourceUrl;
                    Image.load(iconUrl, this);
                }
            }
        } else {
            setImageDrawable(null);
        }
    }

    @Override
    public void onDrawableLoaded(Types.SRoomEmotion emotion, final long id, final ArrayList<Drawable> result) {
        if (!isAttached) {
            LogFacade.info("EmotionImageView", "onDrawableLoaded isAttached = false");
            return;
        }
        // Needs at least two drawables: the first is the animation and the second the frame left
        // showing afterward; fewer are only logged.
        if (result != null && result.size() > 1) {
            // Marked played before the animation starts, so a later refresh shows the still frame
            // instead of replaying.
            emotionData.hasPlayed = true;
            if (emotionPlayCallback != null ) {
                emotionPlayCallback.onPlayCallback(displayId);
                // Cleared after one call so the caller is told only once per display.
                emotionPlayCallback = null;
            }


            final AnimationDrawable animationDrawable = (AnimationDrawable) (result.get(0));
            final Drawable resultDrawable = result.get(1);
            setImageDrawable(animationDrawable);
            animationDrawable.start();
            delayRunable = new Runnable() {
                @Override
                public void run() {
                    delayRunable = null;
                    if (getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable ad = (AnimationDrawable) getDrawable();
                        ad.stop();
                    }
                    setImageDrawable(resultDrawable);
                }
            };

            // The swap to the result frame waits for the whole run; for example 3 repeats of a 500
            // ms animation give 1500 ms.
            postDelayed(delayRunable, emotionConfig.repeatCount * emotionConfig.animationDuration);
        } else {
            LogFacade.info("EmotionImageView", "result != null && result.size() > 1");
        }
    }

    /**
     * Safe to call with nothing playing; it stops any animation, cancels the pending swap and
     * leaves the view empty.
     */
    public void cleanAnim() {
        LogFacade.info("EmotionImageView", "cleanAnim " + toString());
        if (delayRunable != null) {
            removeCallbacks(delayRunable);
        }

        if (getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) getDrawable();
            ad.stop();
        }
        setImageDrawable(null);
    }

    @Override
    public void onEmotionDownload(List<Types.SRoomEmotionConfig> result) {
        // If the config was missing, any download is a chance to resolve it, and the view
        // refreshes only once it is found.
        if (emotionConfig == null && emotionData != null) {
            emotionConfig = PluginModel.getInstance().getImEmotionConfig(emotionData.emotionId, emotionData.groupId);
            if (emotionConfig != null) {
                refreshSelf();
            }
        } else {
            // Otherwise an unplayed animated emotion reloads only when the download list contains
            // its emotion id, picking up newly downloaded frames.
            if (emotionData != null && !emotionData.hasPlayed && emotionConfig != null && !PluginModel.isStaticEmotion(emotionConfig)) {
                Iterator<Types.SRoomEmotionConfig> iterator = result.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().emotionId == emotionData.emotionId) {
                        refreshSelf();
                        break;
                    }
                }
            }
        }
    }

    public interface EmotionPlayCallback {
        /**
         * Called once with the display id when the animation of that display starts.
         */
        public void onPlayCallback(long displayId);
    }
}
