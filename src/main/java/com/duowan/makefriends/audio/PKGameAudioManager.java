/*
 * Plays game sound effects and background music over three shared Mp3PlayHelper players (default,
 * secondary, tertiary), using a remotely fetched sound config plus audio registered by URL.
 * onCreate loads the config, and applyAudioConfig turns each entry into a PKGameAudioInfo with a
 * channel, loop flag and volume chosen by the AudioTypes name lists. downloadAudios then caches
 * the files locally. play looks a key up in audioInfos and hands it to playAudio. Non-queue audio
 * starts at once on its channel and is recorded in bgmKey and musicKey. Queue audio goes to the
 * default player, either immediately or through audioQueue, which onAudioCompelete advances; the
 * stop methods clear the recorded keys and the queue.
 */
package com.duowan.makefriends.audio;

import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import com.alibaba.fastjson.JSONObject;
import com.duowan.makefriends.common.provider.audio.AudioTypes;
import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.framework.download.bs2.DownloadCallback;
import com.duowan.makefriends.framework.download.bs2.DownloadClient;
import com.duowan.makefriends.framework.download.bs2.DownloadInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;
import com.yy.androidlib.util.apache.StringUtils;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

@HubInject(api = IGameAudioService.class)
public class PKGameAudioManager implements IAudioPlayer.IAudioCompleteCallback, IGameAudioService {
    /**
     * Key of the last non-queue audio started on any channel, not only background music; play
     * skips a repeated bgm key that matches it, and stopAudio stops its channel directly.
     */
    private String bgmKey;
    /**
     * Key of the background music last started, kept while other non-queue audio plays.
     */
    private String musicKey;
    /**
     * Key of the queue audio last started on the default player, so stopQueueAudio can stop it
     * while it plays.
     */
    private String queueKey;
    /**
     * Hashtable keyed by config name, or by the url's hashCode string for audio from initURLAudio;
     * null keys are rejected by Hashtable.
     */
    private Map<String, PKGameAudioInfo> audioInfos;
    /**
     * FIFO of playTiming 1 audio waiting for the default player to become free.
     */
    private Queue<PKGameAudioInfo> audioQueue;

    /**
     * Players handed out by getHelperForInfo, keyed by the player's own hashCode, so each instance
     * appears at most once; stopAllAudioChannels walks it.
     */
    private LongSparseArray<Mp3PlayHelper> helperChannels;

    public PKGameAudioManager() {
        audioQueue = new LinkedList<PKGameAudioInfo>();
        audioInfos = new Hashtable<String, PKGameAudioInfo>();
        helperChannels = new LongSparseArray<>();
    }

    @Override
    public void onCreate() {
        SLog.info("PKGameAudioManager", "onCreate");
        // Registration comes before the config load.
        Transfer.register(this);
        loadAudioConfig();
    }

    public void loadAudioConfig() {
        SLog.info("PKGameAudioManager", "getAudioConfig");
        // The config arrives as a JSON string; parsing runs on the io scheduler and, with no
        // observeOn, applyAudioConfig runs on that thread too. A failure is only logged and leaves
        // audioInfos as it was.
        Transfer.getImpl(IBossConfig.class)
            .getConfig("pkEmotionGameSoundConfig", String.class)
            .subscribeOn(Schedulers.io())
            .map(new Function<String, Map<String, JSONObject>>() {
                @Override
                public Map<String, JSONObject> apply(String audioConfig) throws Exception {
                    return parseAudioConfig(audioConfig);
                }

                private Map<String, JSONObject> parseAudioConfig(String audioConfig) throws Exception {
                    // fastjson: the entries are read below as fastjson JSONObjects (JsonHelper is Gson).
                    return com.alibaba.fastjson.JSON.parseObject(audioConfig, Map.class);
                }
            }).subscribe(new SafeConsumer<Map<String, JSONObject>>() {
            @Override
            public void safeAccept(Map<String, JSONObject> audioMap) throws Exception {
                SLog.info("PKGameAudioManager", "getAudioConfig success");
                applyAudioConfig(audioMap);
            }
        }, new SafeConsumer<Throwable>() {
            @Override
            public void safeAccept(Throwable throwable) throws Exception {
                SLog.exception("PKGameAudioManager", "get audio config error", throwable);
            }
        });
    }

    private void applyAudioConfig(Map<String, JSONObject> audioMap) {
        // Clearing first makes a reload replace every config entry; entries added by
        // initURLAudio are put back. An empty or missing config leaves no playable config keys.
        Map<String, PKGameAudioInfo> urlAudios = new Hashtable<>();
        synchronized (audioInfos) {
            for (PKGameAudioInfo old : audioInfos.values()) {
                // An entry whose key equals its url's hashCode string came from initURLAudio, e.g.
                // url "abc" gives key "96354"; these survive the reload.
                if (old.url != null && (old.url.hashCode() + "").equals(old.key)) {
                    urlAudios.put(old.key, old);
                }
            }
            audioInfos.clear();
        }
        if (FP.isEmpty(audioMap)) {
            audioInfos.putAll(urlAudios);
            return;
        }
        for (String key : audioMap.keySet()) {
            JSONObject audioJson = audioMap.get(key);
            PKGameAudioInfo info = null;
            if (audioJson != null) {
                String infoStr = audioJson.toJSONString();
                // Each entry is re-serialised and read back through JsonHelper, which fills
                // PKGameAudioInfo; fields missing from the JSON keep their defaults.
                info = JsonHelper.fromJson(infoStr, PKGameAudioInfo.class);
            }
            if (info == null) {
                continue;
            }
            // Entries that require a minVersion above 2 are dropped.
            if (info.minVersion > 2) {
                continue;
            }
            if (isExcludedKey(key)) {
                continue;
            }
            audioInfos.put(key, info);
            if (isBgmKey(key)) {
                info.isInQueue = false;
                info.audioChannel = 1;
                info.isLoop = true;
            }
            // Keys in the red packet list play on channel 3 outside the queue at full volume;
            // playAudio uses this volume only for these keys and 0.2 for other non-queue audio.
            if (isQueueKey(key)) {
                info.isInQueue = false;
                info.audioChannel = 3;
                info.isLoop = false;
                info.volume = 1.0f;
            }
            // Applied after the queue rule, so a key in both lists ends at 0.8.
            if (isLowVolumeKey(key)) {
                info.volume = 0.8f;
            }
            // These two keys are forced to playTiming 1, so when they are queued they wait for the
            // default player instead of interrupting it.
            if (key.equals("negativeProp") || key.equals("positionProp")) {
                info.playTiming = 1;
            }
        }

        // URL entries are put back only after this call, so a reload does not download them again.
        downloadAudios(audioInfos, AudioPathUtils.emotionSoundConfigDir);
        audioInfos.putAll(urlAudios);
    }

    /**
     * Sets each info's key from its map key and fills filePath when the file is already cached; an
     * entry without a url is skipped.
     */
    private void downloadAudios(Map<String, PKGameAudioInfo> audioInfos, String downloadDir) {
        if (FP.isEmpty(audioInfos)) {
            return;
        }
        try {
            for (String key: audioInfos.keySet()) {
                PKGameAudioInfo audioInfo = audioInfos.get(key);
                if (audioInfo == null || StringUtils.isEmpty(audioInfo.url)) {
                    continue;
                }
                audioInfo.key = key;
                if (AudioRepository.getInstance().isAudioDownloaded(audioInfo)) {
                    SLog.debug("PKGameAudioManager", "downloadPKGameAudio audio had downloaded, key: %s", key);
                    // filePath is set only on this branch; the download callbacks below only log,
                    // so until a later pass finds the file, getAudioPath falls back to the url.
                    audioInfo.filePath = AudioPathUtils.getLocalAudioPath(audioInfo.url);
                    continue;
                }
                String url = audioInfo.url;
                String fileName = AudioPathUtils.getFileName(url);
                if (StringUtils.isEmpty(fileName)) {
                    // Fallback name when the url yields none, e.g. "96354.mp3".
                    fileName = url.hashCode() + ".mp3";
                }
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setCacheDir(downloadDir);
                downloadInfo.setFileName(fileName);
                downloadInfo.setUrl(url);
                downloadInfo.setCallback(new DownloadCallback() {
                    @Override
                    public void onProgress(long byteRead, long contentLength) {
                        SLog.debug("PKGameAudioManager", "download onProgress, byteRead: %d, contentLength: %d", byteRead, contentLength);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        SLog.info("PKGameAudioManager", "download pk game audio error", throwable);
                    }

                    @Override
                    public void onSuccess(@NotNull String path, @NotNull String fileName, long fileSize) {
                        SLog.info("PKGameAudioManager", "download pk game audio success, path: %s, name: %s, fileSize: %d", path, fileName, fileSize);
                    }
                });
                DownloadClient.INSTANCE.download(downloadInfo);

            }
        } catch (Exception e) {
            e.printStackTrace();
            SLog.exception("PKGameAudioManager", "downloadPKGameAudio error", e);
        }
    }

    @Override
    public void initURLAudio(String url) {
        initURLAudio(url, false);
    }

    @Override
    public void initURLAudio(String url, boolean isLoop) {
        SLog.info("PKGameAudioManager", "initURLAudio url: %s, isLoop: %b", url, isLoop);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The lookup uses the raw url as key, while the entry below is stored under the url's
        // hashCode string.
        PKGameAudioInfo audioInfo = audioInfos.get(url);
        if (audioInfo != null && url.equals(audioInfo.url)) {
            return;
        }
        String key = url.hashCode() + "";
        PKGameAudioInfo info = new PKGameAudioInfo();
        info.key = key;
        info.isInQueue = false;
        info.isLoop = isLoop;
        // URL audio plays on channel 3 outside the queue; getHelperForInfo also clears isInQueue
        // for channel 3.
        info.audioChannel = 3;
        info.url = url;
        info.playTiming = 2;
        Map<String, PKGameAudioInfo> audioMap = new Hashtable<>();
        audioMap.put(key, info);
        // Hashtable put replaces an entry with the same key, so registering the url again resets
        // its loop flag.
        audioInfos.putAll(audioMap);
        downloadAudios(audioMap, AudioPathUtils.pkGameUrlAudioDir);
    }

    @Override
    public void playOtherUrlAudio(String url) {
        SLog.info("PKGameAudioManager", "playOtherUrlAudio url: %s", url);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Same key derivation as initURLAudio; a url never registered finds no info, and playAudio
        // just logs and returns.
        String key = url.hashCode() + "";
        play(key);
    }

    @Override
    public void stopOtherUrlAudio(String url) {
        SLog.info("PKGameAudioManager", "stopOtherUrlAudio url: %s", url);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String key = url.hashCode() + "";
        stopAudio(key);
    }

    @Override
    public void play(String key) {
        SLog.info("PKGameAudioManager", "play audio key: %s, current bgm: %s, current queue: %s", key, bgmKey, queueKey);
        // Only a bgm-list key is deduplicated; e.g. playing the current bgm again while it is
        // recorded in bgmKey or musicKey does nothing, so the track is not restarted.
        if (isBgmKey(key) && !StringUtils.isEmpty(key) && (key.equals(bgmKey) || key.equals(musicKey))) {
            SLog.info("PKGameAudioManager", "play the same bgm");
            return;
        }
        PKGameAudioInfo info = getAudioInfoByKey(key);
        playInfo(info);
    }

    @Override
    public void stopAudio(String key) {
        SLog.info("PKGameAudioManager", "stop audio key: %s, current bgm: %s, current queue: %s", key, bgmKey, queueKey);
        // Only the keys recorded in bgmKey or musicKey stop their own channel directly. Any other
        // key, including an empty one, goes through the queue path.
        if (StringUtils.isEmpty(key) || (!key.equals(bgmKey) && !key.equals(musicKey))) {
            stopQueueAudio(key);
        } else {
            // Stops the player of the key's own channel, then forgets the key so a later play of
            // the same bgm is not skipped.
            stopHelperForKey(key);
            if (key.equals(bgmKey)) {
                bgmKey = null;
            }
            if (key.equals(musicKey)) {
                musicKey = null;
            }
        }
    }

    @Override
    public void stopAllAudio() {
        SLog.info("PKGameAudioManager", "stopAllAudio");
        // All keys are cleared before anything is stopped, so a later play of the same bgm is not
        // skipped as a duplicate.
        bgmKey = null;
        musicKey = null;
        queueKey = null;
        stopAllQueueAudio();
        stopAllAudioChannels();
    }

    @Override
    public void stopAllQueueAudio() {
        SLog.debug("PKGameAudioManager", "stopAllQueueAudio");
        clearQueue();
        // Queue audio plays only on the default player, so this stops whatever queue audio is
        // sounding.
        Mp3PlayHelper.getDefaultInstance().stopPlayer();
    }

    /**
     * Linear scan of the name list; a null key matches nothing and returns false.
     */
    private boolean isBgmKey(String key) {
        String[] bgmKeys = AudioTypes.commonAudioNames;
        for (String bgmKey: bgmKeys) {
            if (bgmKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private boolean isQueueKey(String key) {
        String[] queueKeys = AudioTypes.redPacketAudioNames;
        for (String queueKey: queueKeys) {
            if (queueKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLowVolumeKey(String key) {
        String[] lowVolumnKeys = AudioTypes.pkGameAudioNames;
        for (String lowVolumeKey: lowVolumnKeys) {
            if (lowVolumeKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private boolean isExcludedKey(String key) {
        String[] excludeKeys = AudioTypes.excludedAudioNames;
        for (String excludeKey: excludeKeys) {
            if (excludeKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private void playInfo(PKGameAudioInfo info) {
        // defaultShouldPlay always returns true, and this is the only caller of playAudio, so the
        // shouldPlay branch there never diverts to playNextAudio.
        playAudio(info, defaultShouldPlay);
    }

    private void playAudio(PKGameAudioInfo info, IShouldPlay should) {
        if (info == null) {
            SLog.info("PKGameAudioManager", "[playAudio] with empty audio info");
            return;
        }
        SLog.info("PKGameAudioManager", "[playAudio], key: %s", info.key);
        // An info with neither filePath nor url cannot play and is dropped here.
        String path = getAudioPath(info);
        if (StringUtils.isEmpty(path)) {
            SLog.info("PKGameAudioManager", "[playAudio] path is null");
            return;
        }
        if (should != null && !should.shouldPlay(info.key)) {
            playNextAudio();
            return;
        }

        // For channels 1 and 3 this call also sets info.isInQueue to false, so such audio always
        // takes the direct branch below.
        Mp3PlayHelper playHelper = getHelperForInfo(info);
        if (playHelper == null) {
            SLog.error("PKGameAudioManager", "audio player is null");
            return;
        }
        if (!info.isInQueue) {
            // e.g. a red packet key plays at its config volume of 1.0, while a bgm key plays at
            // 0.2.
            float volume = isQueueKey(info.key) ? info.volume : 0.2f;
            playHelper.playMp3WithPath(path, volume, false, null, info.isLoop);
            // bgmKey is overwritten by any direct audio, while musicKey changes only for bgm-list
            // keys, so the last bgm stays stoppable after a sound effect plays.
            bgmKey = info.key;
            if (isBgmKey(info.key)) {
                musicKey = info.key;
            }
            return;
        }
        switch (info.playTiming) {
            case 2:
                SLog.info("PKGameAudioManager", "[playAudio] play audio right now, path:%s", path);
                // playTiming 2 interrupts: pending queue audio is discarded and the default player
                // starts this one at its own volume.
                audioQueue.clear();

                Mp3PlayHelper.getDefaultInstance().playMp3(path, info.volume, true);
                queueKey = info.key;
                break;
            case 1:
                // playTiming 1 starts at a fixed 0.6 volume only when the default player is idle;
                // otherwise it waits at the queue tail.
                if (!Mp3PlayHelper.getDefaultInstance().isPlaying()) {
                    SLog.info("PKGameAudioManager", "[playAudio] play queue audio, key:%s, path:%s", info.key, info.filePath);
                    // This uses path, so it falls back to the url when no local file is known.
                    Mp3PlayHelper.getDefaultInstance().playMp3(path, 0.6f, true);
                    queueKey = info.key;
                } else {
                    audioQueue.offer(info);
                }
                break;
            // Queue audio with any other playTiming is neither played nor queued.
            default:
                break;
        }
    }

    private void playNextAudio() {
        SLog.info("PKGameAudioManager", "[playNextAudio]");
        if (audioQueue.isEmpty()) {
            return;
        }
        // Queue contents are logged through TaskScheduler as separate tasks, so serialisation is
        // kept out of this method's own steps.
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                SLog.debug("PKGameAudioManager", "[playAudio] queue: %s", JsonHelper.toJson(audioQueue));
            }
        });
        // The head is removed before playing; if the default player is still busy, playAudio
        // offers it back at the tail, behind the rest.
        final PKGameAudioInfo nextInfo = audioQueue.poll();
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                SLog.debug("PKGameAudioManager", "current audio info: %s", JsonHelper.toJson(nextInfo));
            }
        });
        if (nextInfo == null) {
            SLog.info("PKGameAudioManager", "[onAudioComplete] the queue is null.");
            return;
        }

        playInfo(nextInfo);
    }

    /**
     * Stops the named queue audio if it is playing, removes all its waiting copies, then starts
     * the next queued audio.
     */
    private void stopQueueAudio(final String audioTag) {
        if (StringUtils.isEmpty(audioTag)) {
            SLog.error("PKGameAudioManager", "[stopQueueAudio] empty tag");
            return;
        }
        if (!StringUtils.isEmpty(queueKey) && audioTag.equals(queueKey)) {
            stopHelperForKey(audioTag);
            queueKey = null;
        }
        // Matches are collected first and removed after the loop, because removing from a
        // LinkedList while iterating it throws ConcurrentModificationException.
        List<PKGameAudioInfo> needTodeleted = new ArrayList<>();
        if (audioQueue != null) {
            for (PKGameAudioInfo info: audioQueue) {
                if (audioTag.equals(info.key)) {
                    needTodeleted.add(info);
                }
            }
            audioQueue.removeAll(needTodeleted);
        }
        // Runs even when the tag was neither playing nor queued, so any call here can start the
        // next queued audio.
        playNextAudio();
    }

    private void stopHelperForKey(final String audioTag) {
        // An unknown key yields a null info and a null helper, so nothing is stopped; a known
        // key's player is also recorded in helperChannels.
        PKGameAudioInfo info = getAudioInfoByKey(audioTag);
        Mp3PlayHelper playHelper = getHelperForInfo(info);
        if (playHelper != null) {
            playHelper.stopPlayer();
        }
    }

    private void stopAllAudioChannels() {
        SLog.debug("PKGameAudioManager", "stopAllAudioChannel");
        // Only players already handed out by getHelperForInfo are stopped; the default player is
        // also stopped by stopAllQueueAudio.
        if (helperChannels == null || helperChannels.size() == 0) {
            return;
        }
        for (int index=0; index < helperChannels.size(); index++) {
            Mp3PlayHelper helper = helperChannels.valueAt(index);
            if (helper != null) {
                helper.stopPlayer();
            }
        }
    }

    /**
     * Drops waiting audio only; whatever is playing keeps playing.
     */
    public void clearQueue() {
        audioQueue.clear();
    }


    @Nullable
    private String getAudioPath(final PKGameAudioInfo audioInfo) {
        if (audioInfo == null) {
            SLog.error("PKGameAudioManager", "[getPathByAudioInfo] find no audio path");
            return null;
        }
        // A cached local file wins over the url; e.g. an entry with filePath set plays from disk,
        // one without streams from its url.
        if (!StringUtils.isEmpty(audioInfo.filePath)) {
            SLog.debug("PKGameAudioManager", "[getPathByAudioInfo] key: %s, uri: %s", audioInfo.key, audioInfo.filePath);
            return audioInfo.filePath;
        }
        SLog.debug("PKGameAudioManager", "[getPathByAudioInfo] key: %s, uri: %s", audioInfo.key, audioInfo.url);
        return audioInfo.url;
    }

    // Picks the player for the info's channel and records it so that all channels can be stopped later
    @Nullable
    private Mp3PlayHelper getHelperForInfo(final PKGameAudioInfo info) {
        if (info == null) {
            return null;
        }
        switch (info.audioChannel) {
            case 1:
                info.isInQueue = false;
                helperChannels.put(Mp3PlayHelper.getSecondaryInstance().hashCode(), Mp3PlayHelper.getSecondaryInstance());
                return Mp3PlayHelper.getSecondaryInstance();
            case 2:
                helperChannels.put(Mp3PlayHelper.getDefaultInstance().hashCode(), Mp3PlayHelper.getDefaultInstance());
                return Mp3PlayHelper.getDefaultInstance();
            case 3:
                info.isInQueue = false;
                helperChannels.put(Mp3PlayHelper.getTertiaryInstance().hashCode(), Mp3PlayHelper.getTertiaryInstance());
                return Mp3PlayHelper.getTertiaryInstance();
            default:
                helperChannels.put(Mp3PlayHelper.getDefaultInstance().hashCode(), Mp3PlayHelper.getDefaultInstance());
                return Mp3PlayHelper.getDefaultInstance();
        }
    }

    @Nullable
    public PKGameAudioInfo getAudioInfoByKey(final String key) {
        SLog.debug("PKGameAudioManager", "[getAudioInfoByKey] key: %s", key);
        // The key must be non-null, since Hashtable.get throws on null.
        return audioInfos.get(key);
    }

    @Override
    public void onAudioCompelete() {
        SLog.info("PKGameAudioManager", "onAudioCompelete");
        // Each completion advances the queue by one entry; if the queue is empty nothing happens.
        playNextAudio();
    }

    /**
     * Gate checked in playAudio before a player is chosen; a false result skips the audio and
     * moves to the next queued one.
     */
    interface IShouldPlay {
        boolean shouldPlay(String key);
    }

    /**
     * Lets every key play.
     */
    private static IShouldPlay defaultShouldPlay = new IShouldPlay() {
        @Override
        public boolean shouldPlay(String key) {
            return true;
        }
    };
}
