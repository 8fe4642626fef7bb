/*
 * Decodes an emotion's drawables on a background thread from the first SRoomEmotionConfig passed
 * to execute, and hands them to a listener on the UI thread. The list holds the emotion icon first
 * and, when it loads, a second image chosen by iconIndex for mood emotions or by resultIndexs or
 * resultIndex otherwise. A null result triggers downloads of the common and PK emotion packs, and
 * the listener is still called with null.
 */
package com.duowan.makefriends.room.voicepanel;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.plugin.EmotionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class LoadDrawalbeTask extends AsyncTask<Types.SRoomEmotionConfig, Void, ArrayList<Drawable>> {
    int iconIndex = -1;
    /**
     * Weak, so a pending task does not keep the listener alive; a collected listener simply misses
     * the result.
     */
    WeakReference wRListener;
    int resultIndex;
    List<Long> resultIndexs;
    Types.SRoomEmotion emotion;
    long toUid;

    /**
     * No SRoomEmotion is given here, so the listener receives a null emotion and toUid 0.
     */
    public LoadDrawalbeTask(int iconIndex, int resultIndex, OnLoadedListener listener) {
        wRListener = new WeakReference(listener);
        this.resultIndex = resultIndex;
        this.iconIndex = iconIndex;
    }

    /**
     * iconIndex stays -1 here, so a mood config yields only the icon.
     */
    public LoadDrawalbeTask(OnLoadedListener listener, Types.SRoomEmotion emotion, long toUid) {
        wRListener = new WeakReference(listener);
        this.toUid = toUid;
        this.resultIndex = (int)emotion.resultIndex;
        this.resultIndexs = emotion.resultIndexs;
        this.emotion = emotion;
    }

    @Override
    protected ArrayList<Drawable> doInBackground(Types.SRoomEmotionConfig... params) {
        if (params != null && params.length > 0) {
            Types.SRoomEmotionConfig config = params[0];
            ArrayList<Drawable> result = new ArrayList<Drawable>(2);
            if(config.type == Types.TRoomEmotionType.ERoomEmotionTypeMood){
                Drawable icon = EmotionUtil.emotionToDrawable(config);
                if(icon == null){
                    return null;
                }
                result.add(icon);
                // A negative iconIndex skips the second image; a failed load also leaves the list
                // with just the icon.
                if(iconIndex >= 0){
                    icon = EmotionUtil.getImageDrawable(config,iconIndex);
                    if(icon!=null){
                        result.add(icon);
                    }
                }
                return result;
            }
            Drawable icon = EmotionUtil.emotionToDrawable(config);
            Drawable iconReceiver;
            // A three-entry resultIndexs list takes precedence over the single resultIndex when
            // picking the receiver image.
            if(resultIndexs!=null&&resultIndexs.size()==3) {
                iconReceiver= EmotionUtil.getImageDrawable(config,resultIndexs);
            }else{
                iconReceiver= EmotionUtil.getImageDrawable(config,resultIndex);
            }
            // The receiver image is loaded before this check, so a null icon discards it and the
            // result is still null.
            if(icon == null){
                return null;
            }
            result.add(icon);
            if(iconReceiver!=null){
                result.add(iconReceiver);
            }
            return result;
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Drawable> result) {
        if(result==null){
            // A null result, whether from a missing params or a failed icon, requests both emotion
            // packs before the listener is told.
            PluginModel.getInstance().downloadCommonEmotionAsync();
            PluginModel.getInstance().downloadPkEmotionAsync();
        }
        OnLoadedListener listener = (OnLoadedListener) wRListener.get();
        if(listener!=null) {
            listener.onDrawableLoaded(emotion, toUid, result);
        }
    }

    public interface OnLoadedListener{
        void onDrawableLoaded(Types.SRoomEmotion emotion, long toUid, ArrayList<Drawable> result);
    }
}
