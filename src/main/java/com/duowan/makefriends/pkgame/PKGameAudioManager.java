/*
 * Plays sound for a PK emotion game: it loads a per-key audio config, downloads each file and
 * plays entries on one of three Mp3PlayHelper channels. The config is requested when the init-info
 * notification arrives, from remote first and from the cache on error. handlerAudioConfig replaces
 * the map, forces settings for background and other keys, and starts downloads that fill in
 * filePath. Background and other entries play directly on their own channel. The rest go through
 * the default player, either at once or through a FIFO queue that advances on each completion
 * callback. The current background and queued keys are tracked so that stop calls can target them.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.AudioManager;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.Mp3PlayHelper;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import nativemap.java.callback.NativeMapModelCallback;

public class PKGameAudioManager extends VLModel implements Mp3PlayHelper.AudioCompleteNofity, NativeMapModelCallback.QueryInitInfoNotificationCallback {
    private static final String TAG = "PKGameAudioManager";
    /**
     * Filled lazily from the application's model registry on the first getInstance call.
     */
    private static PKGameAudioManager mInstance;
    /**
     * Key of the looping background entry now playing. play skips a repeat of this key, and
     * stopAudio and stopAllAudio clear it.
     */
    private String mCurrentBgmAudioId;
    /**
     * Key last started on the default player by the queue path. stopQueueAudio stops that channel
     * only when its key matches this one.
     */
    private String mCurrentQueueAudioId;
    AudioManager mAudioManager = AudioManager.getInstance();
    /**
     * Pending LATER entries in arrival order, taken one at a time by playNextAudio.
     */
    private Queue<PKGameAudioInfo> mAudioQueues = new LinkedList<>();
    /**
     * Holds the same entry objects as the fetched map, so the filePath that download listeners
     * write later shows up here.
     */
    private Map<String, PKGameAudioInfo> mPKGameAudioConfig = new Hashtable<>();
    /**
     * Every helper handed out by getAudioChannelByInfo, keyed by its hashCode, so that
     * stopAllAudioChannel can stop each one. Repeated lookups of the same helper overwrite the
     * same slot.
     */
    private LongSparseArray<Mp3PlayHelper> mAllAudioChannel = new LongSparseArray<>();
    /**
     * The default filter accepts every key, so with it playAudio never skips straight to the next
     * queued entry.
     */
    private IShouldPlay DEFAULT_PLAYER_SETTING = new IShouldPlay() {
        @Override
        public boolean shouldPlay(String str) {
            return true;
        }
    };

    /**
     * Filter that playAudio asks before it plays. Returning false skips the entry and moves on to
     * the next queued one.
     */
    interface IShouldPlay {
        boolean shouldPlay(String str);
    }

    public static PKGameAudioManager getInstance() {
        if (mInstance == null) {
            mInstance = MakeFriendsApplication.instance().getModel(PKGameAudioManager.class);
        }
        return mInstance;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers this model as an observer of the notification interfaces it implements, which
        // is how config loading gets started.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onQueryInitInfoNotification() {
        getPKGameAudioConfig();
    }

    public void getPKGameAudioConfig() {
        LogFacade.info("PKGameAudioManager", "getPKGameAudioConfig", new Object[0]);
        // On error this falls back to the cached copy. If the cache also fails, the error is only
        // logged and the current config stays as it was.
        AppConfigManager.queryAndSaveCache("pkEmotionGameSoundConfig", new TaskCallback.Callback<Map<String, PKGameAudioInfo>>() {
            @Override
            public void onSuccess(Map<String, PKGameAudioInfo> map) {
                LogFacade.info("PKGameAudioManager", "getPKGameAudioConfig, response: %s", LogUtil.jsonForDebug(map));
                PKGameAudioManager.this.handlerAudioConfig(map);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.info("PKGameAudioManager", "getPKGameAudioConfig, msg: %s", errorBundle.getErrorMessage(), errorBundle.getException());
                PKGameAudioManager.this.getPKGameAudioConfigFromCache();
            }
        });
    }

    public void getPKGameAudioConfigFromCache() {
        LogFacade.info("PKGameAudioManager", "getPKGameAudioConfigFromCache", new Object[0]);
        AppConfigManager.getConfigFromCache("pkEmotionGameSoundConfig", new TaskCallback.Callback<Map<String, PKGameAudioInfo>>() {
            @Override
            public void onSuccess(Map<String, PKGameAudioInfo> map) {
                LogFacade.info("PKGameAudioManager", "getPKGameAudioConfigFromCache, response: %s", LogUtil.jsonForDebug(map));
                PKGameAudioManager.this.handlerAudioConfig(map);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.info("PKGameAudioManager", "getPKGameAudioConfigFromCache, msg: %s", errorBundle.getErrorMessage(), errorBundle.getException());
            }
        });
    }

    /**
     * clear followed by putAll replaces the config wholesale. An empty map empties the config and
     * starts no downloads.
     */
    private void handlerAudioConfig(Map<String, PKGameAudioInfo> map) {
        this.mPKGameAudioConfig.clear();
        this.mPKGameAudioConfig.putAll(map);
        if (FP.empty(map)) {
            return;
        }
        LogFacade.debug("PKGameAudioManager", "handler audio config, response: %s", LogUtil.jsonForDebug(map));
        // Edits the entry objects in place, and putAll copied those same references into
        // mPKGameAudioConfig. For example, a background key ends up on channel 1, looping and
        // unqueued, and an other key ends up on channel 3, not looping. Every remaining key keeps
        // the defaults: channel 2, queued.
        for (String str : map.keySet()) {
            if (isBgm(str)) {
                PKGameAudioInfo pKGameAudioInfo = map.get(str);
                if (pKGameAudioInfo != null) {
                    pKGameAudioInfo.isInQueue = false;
                    pKGameAudioInfo.audioChannel = 1;
                    pKGameAudioInfo.isLoop = true;
                }
            }
            if (isOtherAudio(str)) {
                PKGameAudioInfo otherAudioInfo = map.get(str);
                if (otherAudioInfo != null) {
                    otherAudioInfo.isInQueue = false;
                    otherAudioInfo.audioChannel = 3;
                    otherAudioInfo.isLoop = false;
                }
            }
        }
        // Downloads start only after the flags are set, and each entry's filePath fills in as its
        // own download completes.
        downloadPKGameAudio(this.mPKGameAudioConfig, getAudioCache());
    }

    private String getAudioCache() {
        // The cache directory id is the shared format string filled in with this config's name.
        return String.format(AudioManager.WEREWOLF_AUDIO_CACHE_BT_CONFIG_ID, "pkEmotionGameSoundConfig");
    }

    private void downloadPKGameAudio(Map<String, PKGameAudioInfo> map, String str) {
        LogFacade.info("PKGameAudioManager", "downloadPkGameAudio, audioConfig: %s, cacheDir: %s", LogUtil.jsonForDebug(map), str);
        if (FP.empty(map)) {
            return;
        }
        // The try wraps the whole loop, so an exception is logged and no further downloads are
        // started for the remaining entries.
        try {
            for (final String key : map.keySet()) {
                final PKGameAudioInfo pKGameAudioInfo = map.get(key);
                // Entries without a url are skipped and so never get a key, and a null key never
                // matches in isBgm or in stopQueueAudio.
                if (pKGameAudioInfo != null && !StringUtils.isNullOrEmpty(pKGameAudioInfo.url)) {
                    pKGameAudioInfo.key = key;
                    AudioManager.DownloadInfo downloadInfo = new AudioManager.DownloadInfo();
                    downloadInfo.audioUrl = pKGameAudioInfo.url;
                    downloadInfo.onFileDownloadListener = new AudioManager.OnFileDownloadListener() {
                        @Override
                        public void onFileDownloadSuccess(String filePath) {
                            LogFacade.debug("PKGameAudioManager", filePath, new Object[0]);
                            // The key is already set before the download starts; the file path
                            // is filled only here.
                            pKGameAudioInfo.filePath = filePath;
                        }

                        @Override
                        public void onFileDownloadFailed() {
                            // A failure is only logged. filePath stays null, so getPathByAudioInfo
                            // falls back to the url.
                            LogFacade.info("PKGameAudioManager", "download werewolf sound fail, tag:%s", key);
                        }
                    };
                    this.mAudioManager.downloadWerewolfAudio(downloadInfo, str);
                }
            }
        } catch (Exception e) {
            LogFacade.exception("PKGameAudioManager", "downloadPKGameAudio error", e);
        }
    }

    /**
     * Repeating the current background key returns early so the loop isn't restarted, but a
     * different background key replaces it. An unknown key yields null info, which playAudio logs
     * and ignores.
     */
    public void play(String str) {
        LogFacade.info("PKGameAudioManager", "play audio key: %s, current bgm: %s, current queue: %s", str, this.mCurrentBgmAudioId, this.mCurrentQueueAudioId);
        if (isBgm(str) && !StringUtils.isNullOrEmpty(str) && str.equals(this.mCurrentBgmAudioId)) {
            LogFacade.info("PKGameAudioManager", "play the same bgm", new Object[0]);
            return;
        }
        playWithAudioInfo(getAudioInfoByKey(str));
    }

    /**
     * A background key stops playback only if it is the current one, and other background keys do
     * nothing. Every non-background key, whether queued or other, goes to stopQueueAudio, which
     * also advances the queue.
     */
    public void stopAudio(String str) {
        LogFacade.info("PKGameAudioManager", "stop audio key: %s, current bgm: %s, current queue: %s", str, this.mCurrentBgmAudioId, this.mCurrentQueueAudioId);
        if (isBgm(str)) {
            if (!StringUtils.isNullOrEmpty(str) && str.equals(this.mCurrentBgmAudioId)) {
                stopCurrentChannelAudio(str);
                this.mCurrentBgmAudioId = null;
            }
        } else {
            stopQueueAudio(str);
        }
    }

    /**
     * Both ids are cleared first so that a later play of the same background key is not skipped as
     * a repeat.
     */
    public void stopAllAudio() {
        LogFacade.info("PKGameAudioManager", "stopAllAudio", new Object[0]);
        this.mCurrentBgmAudioId = null;
        this.mCurrentQueueAudioId = null;
        stopAllQueueAudio();
        stopAllAudioChannel();
    }

    /**
     * Stops only the default player. The background and other channels keep playing unless
     * stopAllAudioChannel also runs.
     */
    public void stopAllQueueAudio() {
        LogFacade.debug("PKGameAudioManager", "stopAllQueueAudio", new Object[0]);
        clearAudioQueue();
        Mp3PlayHelper.getInstance().stopPlayers();
    }

    /**
     * Linear scan of the configured background keys, and a null key matches none of them.
     */
    private boolean isBgm(String str) {
        for (String audioKey : PKType.PKGameBgmAudio) {
            if (audioKey.equals(str)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOtherAudio(String str) {
        for (String audioKey : PKType.PKGameOtherAudio) {
            if (audioKey.equals(str)) {
                return true;
            }
        }
        return false;
    }

    private void playWithAudioInfo(PKGameAudioInfo pKGameAudioInfo) {
        playAudio(pKGameAudioInfo, this.DEFAULT_PLAYER_SETTING);
    }

    /**
     * Checks run in this order: missing info, then an empty path (only logged), then the filter,
     * then channel choice. Only a passing entry reaches a player.
     */
    private void playAudio(PKGameAudioInfo pKGameAudioInfo, IShouldPlay iShouldPlay) {
        if (pKGameAudioInfo == null) {
            LogFacade.info("PKGameAudioManager", "[playAudio] with empty audio info", new Object[0]);
            return;
        }
        LogFacade.info("PKGameAudioManager", "[playAudio], key: %s, pkGameAudioInfo: %s", pKGameAudioInfo.key, LogUtil.jsonForDebug(pKGameAudioInfo));
        String pathByAudioInfo = getPathByAudioInfo(pKGameAudioInfo);
        if (StringUtils.isNullOrEmpty(pathByAudioInfo)) {
            LogFacade.info("PKGameAudioManager", "[playAudio] path is null, audioInfo: %s.", JsonHelper.toJson(pKGameAudioInfo));
        } else if (iShouldPlay != null && !iShouldPlay.shouldPlay(pKGameAudioInfo.key)) {
            playNextAudio();
        } else {
            // The channel lookup runs before the isInQueue check and clears isInQueue for channels
            // 1 and 3. An entry on either of those channels therefore always takes the direct
            // branch, even when its config marked it as queued.
            Mp3PlayHelper audioChannelByInfo = getAudioChannelByInfo(pKGameAudioInfo);
            if (audioChannelByInfo == null) {
                LogFacade.error("PKGameAudioManager", "audio player is null", new Object[0]);
            } else if (!pKGameAudioInfo.isInQueue) {
                // Stopping the channel first means it plays only this entry. Only background keys
                // are recorded, so the repeat check in play applies to them alone.
                audioChannelByInfo.stopPlayers();
                audioChannelByInfo.playMp3WithPath(pathByAudioInfo, 0.2f, false, null, pKGameAudioInfo.isLoop);
                if (isBgm(pKGameAudioInfo.key)) {
                    this.mCurrentBgmAudioId = pKGameAudioInfo.key;
                }
            } else {
                // A playTiming other than 1 or 2, such as 0 when the config leaves it unset, plays
                // nothing and queues nothing.
                switch (pKGameAudioInfo.playTiming) {
                    case 1:
                        // LATER: the entry starts at once if the default player is idle;
                        // otherwise it is queued and onAudioComplete picks it up.
                        if (!Mp3PlayHelper.getInstance().isPlaying()) {
                            LogFacade.info("PKGameAudioManager", "[playAudio] play audio later, key:%s, path:%s", pKGameAudioInfo, pathByAudioInfo);
                            Mp3PlayHelper.getInstance().stopPlayers();
                            LogFacade.info("PKGameAudioManager", "[playAudio] play queue audio, key:%s, path:%s", pKGameAudioInfo.key, pKGameAudioInfo.filePath);
                            Mp3PlayHelper.getInstance().playMp3WithPath(pathByAudioInfo, 0.6f, true);
                            this.mCurrentQueueAudioId = pKGameAudioInfo.key;
                            break;
                        }
                        this.mAudioQueues.offer(pKGameAudioInfo);
                        break;
                    // RIGHT_NOW drops every pending queued entry and interrupts whatever the
                    // default player is playing.
                    case 2:
                        LogFacade.info("PKGameAudioManager", "[playAudio] play audio right now, path:%s", pathByAudioInfo);
                        this.mAudioQueues.clear();
                        Mp3PlayHelper.getInstance().stopPlayers();
                        Mp3PlayHelper.getInstance().playMp3WithPath(pathByAudioInfo, 0.6f, true);
                        this.mCurrentQueueAudioId = pKGameAudioInfo.key;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * An empty queue ends the chain, so nothing plays until the next play call.
     */
    private void playNextAudio() {
        LogFacade.info("PKGameAudioManager", "[playNextAudio]", new Object[0]);
        if (this.mAudioQueues.isEmpty()) {
            return;
        }
        PKGameAudioInfo poll = this.mAudioQueues.poll();
        if (poll == null) {
            LogFacade.info("PKGameAudioManager", "[onAudioComplete] the queue is null.", new Object[0]);
        } else {
            // Replays through playAudio, so a LATER entry starts if the player is idle and is
            // queued again otherwise.
            playWithAudioInfo(poll);
        }
    }

    /**
     * Example: A is playing and the queue is [B]. stopQueueAudio("A") stops the default player,
     * clears the current id and removes any queued A, then playNextAudio finds the player idle and
     * starts B.
     */
    private void stopQueueAudio(String str) {
        if (StringUtils.isNullOrEmpty(str)) {
            LogFacade.error("PKGameAudioManager", "[stopQueueAudio] empty tag", new Object[0]);
            return;
        }
        if (!StringUtils.isNullOrEmpty(this.mCurrentQueueAudioId) && str.equals(this.mCurrentQueueAudioId)) {
            stopCurrentChannelAudio(str);
            this.mCurrentQueueAudioId = null;
        }
        // Matches are collected first and removed afterwards, because removing during the for-each
        // would throw ConcurrentModificationException.
        ArrayList<PKGameAudioInfo> arrayList = new ArrayList<>();
        if (this.mAudioQueues != null) {
            for (PKGameAudioInfo pKGameAudioInfo : this.mAudioQueues) {
                if (str.equals(pKGameAudioInfo.key)) {
                    arrayList.add(pKGameAudioInfo);
                }
            }
            this.mAudioQueues.removeAll(arrayList);
        }
        playNextAudio();
    }

    /**
     * Resolves the channel through the config, so an unknown key finds no channel and stops
     * nothing.
     */
    private void stopCurrentChannelAudio(String str) {
        Mp3PlayHelper audioChannelByInfo = getAudioChannelByInfo(getAudioInfoByKey(str));
        if (audioChannelByInfo != null) {
            audioChannelByInfo.stopPlayers();
        }
    }

    /**
     * Only helpers that were handed out at least once are recorded, so only those are stopped.
     */
    private void stopAllAudioChannel() {
        LogFacade.debug("PKGameAudioManager", "stopAllAudioChannel", new Object[0]);
        if (this.mAllAudioChannel == null || this.mAllAudioChannel.size() == 0) {
            return;
        }
        for (int i = 0; i < this.mAllAudioChannel.size(); i++) {
            Mp3PlayHelper valueAt = this.mAllAudioChannel.valueAt(i);
            if (valueAt != null) {
                valueAt.stopPlayers();
            }
        }
    }

    public void clearAudioQueue() {
        this.mAudioQueues.clear();
    }

    @Nullable
    private String getPathByAudioInfo(PKGameAudioInfo pKGameAudioInfo) {
        if (pKGameAudioInfo == null) {
            LogFacade.error("PKGameAudioManager", "[getPathByAudioInfo] find no audio path", new Object[0]);
            return null;
        } else if (!StringUtils.isNullOrEmpty(pKGameAudioInfo.filePath)) {
            LogFacade.debug("PKGameAudioManager", "[getPathByAudioInfo] key: %s, uri: %s", pKGameAudioInfo.key, pKGameAudioInfo.filePath);
            return pKGameAudioInfo.filePath;
        } else {
            LogFacade.debug("PKGameAudioManager", "[getPathByAudioInfo] key: %s, uri: %s", pKGameAudioInfo.key, pKGameAudioInfo.url);
            return pKGameAudioInfo.url;
        }
    }

    @Nullable
    private Mp3PlayHelper getAudioChannelByKey(String str) {
        return getAudioChannelByInfo(getAudioInfoByKey(str));
    }

    /**
     * Channel 1 maps to the second instance, 3 to the third, and 2 or any other value to the
     * default instance. Each lookup also records the helper in mAllAudioChannel.
     */
    @Nullable
    private Mp3PlayHelper getAudioChannelByInfo(PKGameAudioInfo pKGameAudioInfo) {
        if (pKGameAudioInfo == null) {
            return null;
        }
        switch (pKGameAudioInfo.audioChannel) {
            case 1:
                pKGameAudioInfo.isInQueue = false;
                this.mAllAudioChannel.put(Mp3PlayHelper.getSecondInstance().hashCode(), Mp3PlayHelper.getSecondInstance());
                return Mp3PlayHelper.getSecondInstance();
            case 2:
                this.mAllAudioChannel.put(Mp3PlayHelper.getInstance().hashCode(), Mp3PlayHelper.getInstance());
                return Mp3PlayHelper.getInstance();
            case 3:
                pKGameAudioInfo.isInQueue = false;
                this.mAllAudioChannel.put(Mp3PlayHelper.getThirdInstance().hashCode(), Mp3PlayHelper.getThirdInstance());
                return Mp3PlayHelper.getThirdInstance();
            default:
                this.mAllAudioChannel.put(Mp3PlayHelper.getInstance().hashCode(), Mp3PlayHelper.getInstance());
                return Mp3PlayHelper.getInstance();
        }
    }

    @Nullable
    public PKGameAudioInfo getAudioInfoByKey(String str) {
        LogFacade.debug("PKGameAudioManager", "[getAudioInfoByKey] key: %s", str);
        return this.mPKGameAudioConfig.get(str);
    }

    @Override
    public void onAudioComplete(String str) {
        LogFacade.info("PKGameAudioManager", "onAudioComplete notificaition", new Object[0]);
        playNextAudio();
    }

    /**
     * One config entry. The defaults are effect channel 2, queued, not looping, and
     * handlerAudioConfig overrides them for background and other keys. key is set when the
     * download starts and filePath after it succeeds.
     */
    static class PKGameAudioInfo {
        public static final int PLAY_AUDIO_CHANNEL_BGM = 1;
        public static final int PLAY_AUDIO_CHANNEL_EFFECT = 2;
        public static final int PLAY_AUDIO_CHANNEL_OTHER = 3;
        public static final int PLAY_TIMEING_LATER = 1;
        public static final int PLAY_TIMEING_RIGHT_NOW = 2;
        public String filePath;
        public String key;
        /**
         * Holds 1 (later) or 2 (right now). It stays 0 when unset, and playAudio ignores 0 for
         * queued entries.
         */
        public int playTiming;
        public String url;
        public int audioChannel = 2;
        public boolean isInQueue = true;
        public boolean isLoop = false;
    }
}
