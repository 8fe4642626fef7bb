/*
 * Loads an emotion's drawables off the main thread and hands them to a listener on the main
 * thread. doInBackground runs loadDrawables on the first config given to execute. onPostExecute
 * passes the result to deliverDrawables, together with the emotion and the request id, and that
 * result may be null. The list holds the emotion drawable first and, when one can be built, a
 * frame drawable second.
 */
package com.duowan.makefriends.pkgame.task;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.duowan.makefriends.common.provider.game.EmotionUtil;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoadDrawalbeTask extends AsyncTask<RoomEmotionConfig, Integer, ArrayList<Drawable>> {
    /**
     * The reference is weak so a pending task does not keep the listener alive. If the listener
     * has been collected, the result is dropped.
     */
    WeakReference<OnLoadedListener> listenerRef;

    /**
     * Handed back to the listener so it can match a result to the request that started it.
     */
    long requestId;
    int emotionIndex;
    /**
     * -1 means no extra frame. Only type 1 configs read this field.
     */
    int extraFrameIndex = -1;
    List<Integer> frameIndexes;
    RoomEmotion roomEmotion;

    public LoadDrawalbeTask(OnLoadedListener listener, RoomEmotion roomEmotion, long requestId) {
        this.listenerRef = new WeakReference<>(listener);
        this.requestId = requestId;

        // The sender uid, cast to int, is used as the frame index for configs that are not type 1
        // and do not have exactly three ids.
        this.emotionIndex = (int)roomEmotion.senderUid;
        this.frameIndexes = roomEmotion.sendTogetherEmotionIds;
        this.roomEmotion = roomEmotion;
    }

    @Override
    protected ArrayList<Drawable> doInBackground(RoomEmotionConfig... params) {
        return loadDrawables(params);
    }

    @Override
    protected void onPostExecute(ArrayList<Drawable> drawables) {
        deliverDrawables(drawables);
    }

    protected ArrayList<Drawable> loadDrawables(RoomEmotionConfig... params) {
        // Only params[0] is used. If there is no config, the result is null.
        if (params == null || params.length <= 0) {
            return null;
        }

        RoomEmotionConfig config = params[0];
        if (config == null) {
            return null;
        }

        ArrayList<Drawable> drawables = new ArrayList<>(2);

        Drawable drawable = null;
        Drawable frame = null;
        if (config.type == 1) {
            drawable = EmotionUtil.getEmotionDrawable(config);
            if (drawable != null) {
                drawables.add(drawable);
            } else {
                return null;
            }
            if (extraFrameIndex >= 0) {
                frame = EmotionUtil.getFrameDrawable(config, extraFrameIndex);
                if (frame != null) {
                    drawables.add(frame);
                }
            }
        } else {
            drawable = EmotionUtil.getEmotionDrawable(config);
            // Exactly three ids build a combined frame. Any other count, for example two, or a
            // null list falls back to the single frame at emotionIndex.
            if (frameIndexes != null && frameIndexes.size() == 3) {
                frame = EmotionUtil.createCombinedDrawable(config, frameIndexes);
            } else {
                frame = EmotionUtil.getFrameDrawable(config, emotionIndex);
            }

            // If the emotion drawable is missing, the whole load returns null, even when a frame
            // was built. A missing frame only leaves a one-item list.
            if (drawable != null) {
                drawables.add(drawable);
            } else {
                return null;
            }
            if (frame != null) {
                drawables.add(frame);
            }
        }

        return drawables;
    }

    protected void deliverDrawables(ArrayList<Drawable> drawables) {
        OnLoadedListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDrawableLoaded(roomEmotion, requestId, drawables);
        }
    }

    public interface OnLoadedListener {
        void onDrawableLoaded(RoomEmotion emotion, long taskId, ArrayList<Drawable> drawables);
    }
}
