/*
 * Holds the PK game's two volume levels: a player level on the voice-call stream and a game level
 * on the music stream, each set from a 0–100 progress value scaled to that stream's maximum. A
 * lazily created singleton registers itself with Transfer when it is built. The playerVolume field
 * remembers the last player progress, so moves between muted and audible can be detected.
 * initVolume reads saved progress from VolumePref and applies it, and saveVolume writes it back.
 * resetVolume and mutePlayerVolume change only the player level and then ask registered views to
 * resync, while audio focus is requested and abandoned with one shared listener.
 */
package com.duowan.makefriends.pkgame.volume;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.dispather.XhPKLannoVo;
import com.duowan.makefriends.sdkp.audio.AudioApi;

public class PKGameVolumeModel {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile PKGameVolumeModel instance;
    /**
     * Last player progress (0–100) applied by adjustPlayerVolume; 0 means muted, and
     * getPlayerVolume and resetVolume read it to tell muted from audible.
     */
    private int playerVolume = 100; // 不保存进SP
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private PKGameVolumeModel() {
        try {
            SLog.info("PKGameVolumeModel", "PKGameVolumeModel construct");
            // A registration failure is only logged, so the singleton is still created.
            Transfer.register(this);
        } catch (Throwable e) {
            SLog.error("PKGameVolumeModel", "PKGameVolumeModel construct error", e);
        }
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each building one.
     */
    public static PKGameVolumeModel getInstance() {
        if(instance==null) {
            synchronized (PKGameVolumeModel.class) {
                if(instance==null) {
                    SLog.info("PKGameVolumeModel", "PKGameVolumeModel getInstance but no inited yet, create one");
                    instance=new PKGameVolumeModel();
                }
            }
        }

        return instance;
    }

    /**
     * Looked up on every call rather than cached; each caller returns early, or returns 0, when it
     * is null.
     */
    @Nullable
    public AudioManager getAudioManager() {
        return (AudioManager) AppContext.INSTANCE.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Scales progress to the voice-call range, e.g. progress 80 with a max of 5 gives
     * (int)(0.8*5)=4. When callerapi is true, the call state is notified before the stream and
     * playerVolume change, so notifyPkCallState still sees the old level.
     */
    public void adjustPlayerVolume(int progress, boolean callerapi) {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        int volume = (int) (progress / 100.0 * getPlayerMaxVolume());
        SLog.info("PKGameVolumeModel", "adjustPlayerVolume %d", volume);
        if (callerapi) {
            notifyPkCallState(progress);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
        // Any nonzero progress restarts playback: progress 10 with a max of 5 sets stream volume 0
        // but still restarts it and stores 10, which getPlayerVolume then reports as 1.
        if (progress == 0) { // 静音时同时停止播放
            AudioApi.INSTANCE.stopPlayAll();
        } else {
            AudioApi.INSTANCE.startPlay();
        }
        playerVolume = progress;
    }

    /**
     * Sends request 7 whenever progress is 0 or less, and request 6 only when the current level
     * reads as muted and progress is positive; moving between two audible levels sends nothing.
     */
    public void notifyPkCallState(int progress) {
        SLog.info("PKGameVolumeModel", "sendPKMic getPlayerVolume:%d,volume:%d", getPlayerVolume(), progress);
        if (progress <= 0) {
            SLog.info("PKGameVolumeModel", "PKCallClose");
            XhPKLannoVo.getInstance().sendPKCallReq(7);
        } else if (getPlayerVolume() == 0 && progress > 0) {
            SLog.info("PKGameVolumeModel", "PKCallOpen");
            XhPKLannoVo.getInstance().sendPKCallReq(6);
        }
    }

    public int getPlayerMaxVolume() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return 0;
        }
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Reconciles stored progress with the real stream level, since small progress values can round
     * to stream volume 0. The result is in stream units, not 0–100.
     */
    public int getPlayerVolume() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return 0;
        }
        int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        SLog.debug("PKGameVolumeModel", "getPlayerVolume mPlayerVolume:%d,callVolume:%d", playerVolume, callVolume);
        if (playerVolume == 0 && callVolume <= 1) { // 静音状态下callVolume<=1当作静音处理
            return 0;
        } else if (playerVolume > 0 && callVolume == 0) { // 非静音状态下callVolume=0当作非静音处理
            return 1;
        } else {
            return callVolume;
        }
    }

    /**
     * Same scaling as the player path but against the music stream, e.g. progress 50 with a max of
     * 15 gives 7; no progress value is stored for the game level.
     */
    public void adjustGameVolume(int progress) {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        int volume = (int) (progress / 100.0 * getGameMaxVolume());
        SLog.info("PKGameVolumeModel", "adjustGameVolume max %d", getGameMaxVolume());
        SLog.info("PKGameVolumeModel", "adjustGameVolume %d", volume);
        SLog.info("PKGameVolumeModel", "adjustGameVolume mode:%d", audioManager.getMode());
        try {
            // Both calls sit inside the try, so an exception from either is logged and the method
            // returns normally.
            audioManager.setMode(AudioManager.MODE_NORMAL); // 恢复成正常模式
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        } catch (Exception e) {
            SLog.error("PKGameVolumeModel", "adjustGameVolume error:", e);
        }
    }

    public int getGameMaxVolume() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return 0;
        }
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Returns the raw music-stream level in stream units, or 0 when the manager is missing or the
     * read throws.
     */
    public int getGameVolume() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return 0;
        }

        int musicVolume = 0;
        try {
            musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Throwable e) {
            SLog.error("PKGameVolumeModel", "getGameVolume error", e);
        }
        return musicVolume;
    }

    /**
     * Defaults are 50 for game and 80 for player when nothing is saved; passing false applies the
     * player level without sending a call-state request.
     */
    public void initVolume() {
        VolumePref pref = SharedPreferenceHelper.getPreference(VolumePref.class);
        final int gameVolume = pref.getPkGameVolume(50);
        final int playerVolume = pref.getPkPlayerVolume(80);
        SLog.debug("PKGameVolumeModel", "initVolume game:%d,player:%d", gameVolume, playerVolume);
        adjustGameVolume(gameVolume);
        adjustPlayerVolume(playerVolume, false);
    }

    /**
     * Values are stored as given, in progress units, and the playerVolume field is left unchanged.
     */
    public void saveVolume(int gameVolume, int playerVolume) {
        SLog.debug("PKGameVolumeModel", "saveVolume game:%d,player:%d", gameVolume, playerVolume);
        VolumePref pref = SharedPreferenceHelper.getPreference(VolumePref.class);
        pref.setPkGameVolume(gameVolume);
        pref.setPkPlayerVolume(playerVolume);
    }

    public void resetVolume() {
        SLog.debug("PKGameVolumeModel", "resetVolume");
        //静音状态下重置声音为默认值
        if(playerVolume == 0){
            // 80 matches the initVolume default; the views then resync their player bar from the
            // new stream level.
            adjustPlayerVolume(80,false);
            Transfer.getDispatcher(IPKVolumeCallbacks.UpdateVolumeViewCallback.class).onUpdateVolumeViewCallback();
        }
    }

    /**
     * Mutes through progress 0 without a call-state request, which also stops playback, then tells
     * registered volume views to reread the player level.
     */
    public void mutePlayerVolume() {
        SLog.debug("PKGameVolumeModel", "mutePlayerVolume");
        adjustPlayerVolume(0, false);
        Transfer.getDispatcher(IPKVolumeCallbacks.UpdateVolumeViewCallback.class).onUpdateVolumeViewCallback();

    }

    public void requestAudioFocus() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        audioManager.requestAudioFocus(getAudioFocusListener(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @SuppressWarnings("deprecation")
    public void abandonAudioFocus() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        audioManager.abandonAudioFocus(getAudioFocusListener());
    }

    // 请求与释放焦点须使用同一个监听器
    private AudioManager.OnAudioFocusChangeListener getAudioFocusListener() {
        // Created on first use and kept for the singleton's lifetime; its callback is empty, so
        // focus changes never alter any volume.
        if (audioFocusListener == null) {
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        return audioFocusListener;
    }

}
