/*
 * Fetches remote sound configurations for a werewolf game, downloads the audio files they list,
 * and plays them on three channels: a sound pool for short effects, a PCM push helper for in-game
 * background music, and an MP3 player queue for announcements. Each config is fetched from the
 * network first and read from its cached copy on error. Download results are stored as
 * tag-to-AudioInfo entries in mNotifyAudioUrlConfig, or as per-package details when a custom voice
 * package is selected. Playback requests go through shouldPlay, which combines stage changes, user
 * toggles, the activities in the stack and the call state. Queued entries advance one at a time in
 * onAudioComplete, and the selected package id is persisted in the common preferences.
 */
package com.duowan.makefriends.werewolf;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.AudioManager;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.SoundPoolManager;
import com.duowan.makefriends.common.util.ChannelPcmPushHelper;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.Mp3PlayHelper;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.guard.GuardActivity;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.spy.SpyActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * A VLModel that receives MP3 completion callbacks, used to advance the announcement queue, and
 * login callbacks, used to reload the cached sound toggles. onCreate starts all config fetches and
 * registers the instance with NotificationCenter.
 */
public class WerewolfAudioManager extends VLModel
        implements Mp3PlayHelper.AudioCompleteNofity, NativeMapModelCallback.LoginNotificationCallback {

    /**
     * Preference keys for the three user sound toggles. Each is read with a default of true, so a
     * user who never touched a switch hears everything.
     */
    public static final String IS_SYS_AUDIO_OPEN = "is_sys_audio_open";
    public static final String IS_BGM_AUDIO_OPEN = "is_bgm_audio_open";
    public static final String IS_NIGHT_TIPS_AUDIO_OPEN = "is_night_tips_audio_open";
    private static final String TAG = "WerewolfAudioManager";
    /**
     * Key in the common preferences that holds the selected audio package id; it is read with
     * DEFAULT_AUDIO_PACKAGE_ID as the fallback.
     */
    public static final String CACHE_AUDIO_CONFIG_ID = "chache_audio_config_id";

    AudioManager mAudioManager = AudioManager.getInstance();
    SoundPoolManager mSoundPoolManager = new SoundPoolManager();
    /**
     * Tag-to-URL entries from the dialect configs. handlerAudioResult merges into it with putAll
     * and nothing here removes entries, so keys from an earlier dialect stay unless a later one
     * reuses them. stopSoundPoolByType walks these keys, and playEffectAudio refuses to play while
     * the map is empty.
     */
    Map<String, String> mWerewolfAudioConfig = new Hashtable<>();
    /**
     * In-memory copies of the toggles. They start as true and are refreshed on login and by the
     * switch methods. isSettingOpen reads these fields, not the preferences.
     */
    private boolean mIsSysAudioOpen = true;
    private boolean mIsBgmAudioOpen = true;
    private boolean mIsNightTipsAudioOpen = true;
    /**
     * Type codes used by isSettingOpen and stopAudioByType. AUDIO_ALL is only a selector for
     * stopping or checking every type at once; no tag resolves to it.
     */
    public static final int AUDIO_NONE = -1;
    public static final int AUDIO_SYS = 1;
    public static final int AUDIO_BGM = 2;
    public static final int AUDIO_NIGHT_TIPS = 3;
    public static final int AUDIO_ALL = 1000;

    /**
     * While true, shouldPlay rejects every tag except out-game audio.
     */
    private boolean mIsInGoingCall = false;
    /**
     * Delayed playback blocks that are still pending, kept so clearDelayTask can cancel them.
     * AudioBlock adds itself in its constructor and playWerewolfBGMDelay adds BGMBlocks; each
     * block removes itself when it runs.
     */
    List<VLBlock> mAudioDelayList = new ArrayList<>();
    /**
     * -1 means no dialect has been applied. handlerAudioResult sets it only after a non-empty
     * config arrives, so a failed or empty fetch leaves the same dialect open to another attempt.
     */
    private int mCurrentDialect = -1;
    /**
     * Per-dialect flag that is set to true once a network fetch succeeds and to false on failure.
     * SparseBooleanArray.get returns false for a dialect never tried, which makes loadAudioPack
     * fetch that dialect from the network.
     */
    private SparseBooleanArray mIsAudioInit = new SparseBooleanArray();
    /**
     * Main lookup from tag to AudioInfo. It is filled by the dialect downloads (BGM and sys
     * entries), by the common night-tips config, and by try-listen entries keyed "listenUrl" plus
     * the package id.
     */
    private Map<String, AudioInfo> mNotifyAudioUrlConfig = new Hashtable<>();
    /**
     * Package list from the custom judge sound config. handleAudioPackages replaces the whole list
     * and never leaves it null.
     */
    private List<AudioPackage> mAudioPackageConfig = new ArrayList<>();
    /**
     * Selected package id. getAudioPackages restores it from preferences, and handleAudioPackages
     * resets it in memory to the default if the fetched list does not contain it.
     */
    private int mCurrentConfigId = DEFAULT_AUDIO_PACKAGE_ID;
    public static final String LISTEN_URL = "listenUrl";
    /**
     * FIFO of entries whose playTiming is PLAY_TIMEING_LATER, waiting for the main Mp3PlayHelper
     * instance to become idle.
     */
    private Queue<AudioInfo> mAudioQueues = new LinkedList<>();
    /**
     * Tag of the last entry started on the main MP3 player. It is not cleared when playback ends,
     * so it can name audio that has already finished.
     */
    private String mCurrentQueueAudioId;

    /**
     * Lazily caches the model instance that the application supplies. Every static entry point
     * below goes through this method.
     */
    private static WerewolfAudioManager getInstance() {
        if (mInstance == null) {
            mInstance = MakeFriendsApplication.instance().getModel(WerewolfAudioManager.class);
        }

        return mInstance;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The three fetches are started one after another without waiting for each other. Their
        // callbacks can therefore finish in any order, and each writes its own maps.
        getAudioConfig();
        getNightTipsAudio();
        getAudioPackages();
        // Registered only after the fetches are started.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Refetches only the configs that have no cached copy, on a block run by VLScheduler. The
     * no-argument getAudioConfig targets dialect 0 and returns early if dialect 0 is already
     * current.
     */
    public void retryGetAudioConfig(){
        VLScheduler.instance.run(3, new VLBlock() {
            @Override
            protected void process(boolean isCanceled) {
                if(!AppConfigManager.isCacheExist("werwolfSoundConfig")){
                    getAudioConfig();
                }

                if(!AppConfigManager.isCacheExist("werwolfCommonSoundConfig")){
                    getNightTipsAudio();
                }

                if(!AppConfigManager.isCacheExist("werwolfCustomJudgeSoundConfig")){
                    getAudioPackages();
                }

            }
        });
    }

    private void getAudioConfig(){
        // Dialect 0 is the base, non-dialect sound set.
        getAudioConfig(0);
    }

    /**
     * Base dialect; loadAudioPack also maps some incoming dialect codes onto it.
     */
    public static final int DEFAULT_AUDIO_TYPE = 0;
    /**
     * 拉取狼人杀游戏音效配置
     */
    public void getAudioConfig(final int dialect) {
        LogFacade.info(TAG, "getAudioConfig, dialect:%d", dialect);
        // A repeat request for the current dialect is dropped. mCurrentDialect changes only when a
        // result is applied, so two calls made while a fetch is still running both go to the
        // network.
        if(mCurrentDialect == dialect){
            LogFacade.info(TAG, "getAudioConfig, load the same dialect, return");
            return;
        }

        // The dialect picks both the config id and the folder. For example, dialect 3 gives the
        // config "werwolfSoundConfigDialect3" and the dialect cache directory formatted with 3,
        // while dialect 0 gives "werwolfSoundConfig" and the base directory.
        final String configUrlId = getConfigIdByDialect(dialect);
        final String cacheDir = getCacheDirByDialect(dialect);
        AppConfigManager.queryAndSaveCache(configUrlId, new TaskCallback.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> config) {
                LogFacade.info(TAG, "get werewolf audio config success");
                // Recording success lets a later loadAudioPack for this dialect read from the
                // cache instead of the network.
                mIsAudioInit.put(dialect, true);
                handlerAudioResult(dialect, config, configUrlId, cacheDir);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.exception(TAG, "get werewolf audio fail, reason:%s", errorBundle.getException(), errorBundle.getErrorMessage());
                mIsAudioInit.put(dialect, false);
                // A network failure falls back to whatever copy of this dialect was cached
                // earlier.
                getAudioConfigFromCache(dialect);
            }
        });
    }

    /**
     * 从缓存中获取音频文件配置
     */
     private void getAudioConfigFromCache(final int dialect){
        // Cache-only load, applied through the same handlerAudioResult path as a network result.
        final String configUrlId = getConfigIdByDialect(dialect);
        final String cacheDir = getCacheDirByDialect(dialect);
        AppConfigManager.getConfigFromCache(configUrlId, new TaskCallback.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> config) {
                LogFacade.info(TAG, "get werewolf audio config from cache success, fileId:%s", configUrlId);
                handlerAudioResult(dialect, config, configUrlId, cacheDir);
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.info(TAG, "get werewolf audio config from cache fail, fileId:%s", errorBundle.getException(), configUrlId);
                // A cache miss for a dialect falls back once to the base dialect's cache. A miss
                // for dialect 0 only logs, so at most two cache reads happen in a row.
                if(dialect != DEFAULT_AUDIO_TYPE){
                    getAudioConfigFromCache(0);
                }
            }
        });
    }

    /**
     * 音效文件储存的路径
     */
    private String getCacheDirByDialect(int dialect){
        // Dialect 0 uses the base folder. Any other dialect number is formatted into the dialect
        // folder template, so each dialect's files are kept apart.
        String cacheDir;
        if(dialect == 0){
            cacheDir = AudioManager.WEREWOLF_AUDIO_CACHE_DIR;
        }else{
            cacheDir = String.format(AudioManager.WEREWOLF_AUDIO_DIALECT_CACHE_DIR, dialect);
        }

        return cacheDir;
    }

    private String getCacheDirByConfigId(String configId){
        // The config id string is formatted into the per-config folder template, used for night
        // tips, packages and try-listen files.
        return String.format(AudioManager.WEREWOLF_AUDIO_CACHE_BT_CONFIG_ID, configId);
    }

    private String getAudioPackageCacheDir(int configId){
        // For example, package 1005 is stored under the folder built from
        // "werwolfCustomJudgeSoundConfig1005".
        String configUrlId = "werwolfCustomJudgeSoundConfig" + configId;
        return getCacheDirByConfigId(configUrlId);
    }

    /**
     * Returns "werwolfSoundConfig" for 0 and "werwolfSoundConfigDialect" followed by the number
     * otherwise, for example "werwolfSoundConfigDialect2".
     */
    public String getConfigIdByDialect(int dialect){
        String configId;
        if(dialect == 0){
            configId = "werwolfSoundConfig";
        }else{
            configId = String.format("werwolfSoundConfigDialect%d", dialect);
        }

        return configId;
    }

    private void handlerAudioResult(int dialect, Map<String, String> config,
                                       String configUrlId, String cacheDir){
        // A null or empty config is ignored without touching mCurrentDialect or the existing
        // entries.
        if(config == null || config.size() == 0){
            LogFacade.info(TAG, "werewolf config is null, fileId:%s", configUrlId);
            return;
        }

        // The dialect is marked current before any file has finished downloading. Tags whose files
        // are still pending are missing from mNotifyAudioUrlConfig until their callbacks arrive.
        mCurrentDialect = dialect;
        // Merge rather than replace: keys shared with an earlier dialect take the new URL, and
        // other keys remain.
        mWerewolfAudioConfig.putAll(config);
        downloadWerewolfAudio(config, cacheDir);
    }


    /**
     * 下载音频文件
     */
    public void downloadWerewolfAudio(Map<String, String> configs, final String fileDir) {
        // Requests a download into fileDir for every non-empty URL and sorts each finished file by
        // its tag. An exception while looping is logged and ends the loop, so later keys are not
        // requested.
        if(configs == null){
            return;
        }

        try{
            for(final String audioKey : configs.keySet()){
                final String audioUrl = configs.get(audioKey);
                if(StringUtils.isNullOrEmpty(audioUrl)){
                    continue;
                }

                AudioManager.DownloadInfo info = new AudioManager.DownloadInfo();
                info.audioUrl = configs.get(audioKey);
                info.onFileDownloadListener = new AudioManager.OnFileDownloadListener() {

                    @Override
                    public void onFileDownloadSuccess(String filePath) {
                        LogFacade.debug(TAG, filePath);
                        // The dark ambience is recorded as a BGM-typed entry with its local path
                        // instead of going into the sound pool. It is played later through
                        // getPathByKey and the PCM channel, and the entry's type makes isBGMAudio
                        // report it as BGM.
                        if (audioKey.equals(WerewolfTypes.WEREWOLF_DARK_BGM_AUDIO)) {//白天黑夜的环境音属于游戏背景音乐
                            AudioInfo audioInfo = new AudioInfo();
                            audioInfo.url = audioUrl;
                            audioInfo.filePath = filePath;
                            audioInfo.type = AUDIO_BGM;
                            audioInfo.audioTag = audioKey;
                            mNotifyAudioUrlConfig.put(audioKey, audioInfo);
                        } else if (isBGMAudio(audioKey) || isOutGameAudio(audioKey)) {
                            loadSound(audioKey, filePath);
                        } else {
                            LogFacade.debug(TAG, "load sys audio info, key:%s, path:%s", audioKey, filePath);
                            // Only tags recognised as sys audio are recorded; any other finished
                            // file is logged and dropped. An entry created earlier, for example
                            // from the night-tips config, keeps its playTiming, while type, url
                            // and filePath are overwritten.
                            if(isSysAudio(audioKey)){
                                AudioInfo audioInfo = mNotifyAudioUrlConfig.get(audioKey);
                                if(audioInfo == null){
                                    audioInfo = new AudioInfo();
                                    // Sys entries created here queue behind the current
                                    // announcement instead of interrupting it.
                                    audioInfo.playTiming = AudioInfo.PLAY_TIMEING_LATER;
                                    audioInfo.audioTag = audioKey;
                                }

                                audioInfo.type = AUDIO_SYS;
                                audioInfo.url = audioUrl;
                                audioInfo.filePath = filePath;
                                mNotifyAudioUrlConfig.put(audioKey, audioInfo);
                            }
                        }
                    }

                    @Override
                    public void onFileDownloadFailed() {
                        LogFacade.info(TAG, "download werewolf sound fail, tag:%s", audioKey);
                    }
                };

                //下载环境音效
                mAudioManager.downloadWerewolfAudio(info, fileDir);
            }
        }catch (Exception e){
            LogFacade.exception(TAG, "download werewolf audio exception, msg:", e, e.getMessage());
        }
    }

    /**
     * Builds a sound-pool resource at full volume and priority 0, keyed by tag. Loading the same
     * tag again goes through loadSoundRes with that tag.
     */
    private void loadSound(String tag, String path) {
        LogFacade.debug(TAG, "load sound pool, key:%s, path:%s", tag, path);
        SoundPoolManager.SoundPoolResc soundPoolResc = new SoundPoolManager.SoundPoolResc();
        soundPoolResc.filePath = path;
        soundPoolResc.priority = 0;
        soundPoolResc.leftVolume = 1.0f;
        soundPoolResc.rightVolume = 1.0f;

        //游戏结束音效的音量降至20%
        if(tag.equals(WerewolfTypes.WEREWOLF_GAME_FINISH)){
            // The game-finish effect is loaded at 0.2 on both channels, as the comment above
            // notes.
            soundPoolResc.leftVolume = 0.2f;
            soundPoolResc.rightVolume = 0.2f;
        }

        mSoundPoolManager.loadSoundRes(tag, soundPoolResc);
    }

    /**
     * Id of the built-in package. Its sounds come from the base config and are never downloaded
     * per package.
     */
    public static final int DEFAULT_AUDIO_PACKAGE_ID = 1000;

    /**
     * Applies a dialect for a game. Codes 500 and 501 are treated as the base dialect, so loading
     * 501 while dialect 0 is current does nothing.
     */
    public void loadAudioPack(int dialect){
        LogFacade.info(TAG, "load audio package, dialect:%d", dialect);
        if(dialect == 500 || dialect == 501){
            dialect = DEFAULT_AUDIO_TYPE;
        }

        if(mCurrentDialect == dialect){
            LogFacade.info(TAG, "loadAudioPack, load the same dialect, return");
            return;
        }

        String configUrlId = getConfigIdByDialect(dialect);
        // A dialect that was fetched from the network before and still has a cached copy is
        // reloaded from the cache. A dialect never fetched, or whose last fetch failed, goes to
        // the network.
        if(mIsAudioInit.get(dialect) && AppConfigManager.isCacheExist(configUrlId)){
            getAudioConfigFromCache(dialect);
        }else{
            getAudioConfig(dialect);
        }
    }

    /**
     * 下载白天黑夜等房间通话中需要播放的环境音
     */
    public void getAudioConfigById(final String configUrlId, final IGetAudioConfigSuccess iGetAudioConfigSuccess){
        // An empty id returns silently, and the callback is not called.
        if(StringUtils.isNullOrEmpty(configUrlId)){
            return;
        }

        // Same network-then-cache pattern as the dialect config, but the values are parsed as
        // AudioInfo objects and handed to the caller's callback together with the id.
        AppConfigManager.queryAndSaveCache(configUrlId, new TaskCallback.Callback<Map<String, AudioInfo>>() {
            @Override
            public void onSuccess(Map<String, AudioInfo> config) {
                LogFacade.info(TAG, "getAudioConfigById success");
                if(iGetAudioConfigSuccess != null){
                    iGetAudioConfigSuccess.onGetConfigSuccess(config, configUrlId);
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.exception(TAG, "getAudioConfigById fail, reason:%s", errorBundle.getException(), errorBundle.getErrorMessage());
                // Only the cache fallback follows; a cache failure just logs, so the callback
                // never fires for that id.
                getConfigFromCacheById(configUrlId, iGetAudioConfigSuccess);
            }
        });
    }

    private void getConfigFromCacheById(final String configUrlId, final IGetAudioConfigSuccess iGetAudioConfigSuccess){
        if(StringUtils.isNullOrEmpty(configUrlId)){
            return;
        }

        AppConfigManager.getConfigFromCache(configUrlId, new TaskCallback.Callback<Map<String, AudioInfo>>() {
            @Override
            public void onSuccess(Map<String, AudioInfo> config) {
                LogFacade.info(TAG, "get werewolf audio config from cache success, fileId:%s", configUrlId);
                if(iGetAudioConfigSuccess != null) {
                    iGetAudioConfigSuccess.onGetConfigSuccess(config, configUrlId);
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                LogFacade.info(TAG, "get werewolf audio config from cache fail, fileId:%s", errorBundle.getException(), configUrlId);
            }
        });
    }

    /**
     * Downloads every entry of an AudioInfo map into the folder derived from configUrlId and
     * reports each finished file through iFileDownloadSuccess. An exception inside the loop, such
     * as a null AudioInfo value, is caught and stops the remaining downloads.
     */
    public void downloadWerewolfAudio(final String configUrlId,  Map<String, AudioInfo> fileConfigs, final IFileDownloadSuccess iFileDownloadSuccess) {
        if(fileConfigs == null){
            return;
        }

        String cacheDir = getCacheDirByConfigId(configUrlId);
        try{
            for(final String audioKey : fileConfigs.keySet()){
                AudioInfo audioInfo = fileConfigs.get(audioKey);
                // The helper returns true when it skipped an entry because its URL was empty, and
                // false once a download has been requested.
                if(downloadWerewolfAudio(iFileDownloadSuccess, cacheDir, audioKey, audioInfo)){
                    continue;
                }
            }
        }catch (Exception e){
            LogFacade.exception(TAG, "download werewolf audio exception, msg:", e, e.getMessage());
        }
    }

    /**
     * 下载单个音频文件
     */
    private boolean downloadWerewolfAudio(final IFileDownloadSuccess iFileDownloadSuccess, String cacheDir, final String audioKey, AudioInfo audioInfo){
        // The tag passed to the success callback is audioKey from this call, not anything from the
        // download result. Callers rely on that to find their own map entry again.
        final String audioUrl = audioInfo.url;
        if(StringUtils.isNullOrEmpty(audioUrl)){
            return true;
        }

        AudioManager.DownloadInfo info = new AudioManager.DownloadInfo();
        info.audioUrl = audioUrl;
        info.onFileDownloadListener = new AudioManager.OnFileDownloadListener() {

            @Override
            public void onFileDownloadSuccess(String filePath) {
                LogFacade.debug(TAG, filePath);
                if(iFileDownloadSuccess != null){
                    iFileDownloadSuccess.onFileDownloadSuccess(audioKey, audioUrl, filePath);
                }
            }

            @Override
            public void onFileDownloadFailed() {
                // A failed download produces no callback. Code that counts successes, such as
                // loadCount in downloadAudioPack, therefore stays short of its target for that
                // run.
                LogFacade.info(TAG, "download werewolf sound fail" );
            }
        };

        //下载环境音效
        mAudioManager.downloadWerewolfAudio(info, cacheDir);
        return false;
    }

    /**
     * Fetches the common sound config ("werwolfCommonSoundConfig"), then merges and downloads it.
     */
    public void getNightTipsAudio(){
        getAudioConfigById("werwolfCommonSoundConfig", new IGetAudioConfigSuccess() {
            @Override
            public void onGetConfigSuccess(Map<String, AudioInfo> config, String configUrlId) {
                downloadNightTipsAudio(config, configUrlId);
            }
        });
    }

    /**
     * Merges the common config into mNotifyAudioUrlConfig before downloading, so each tag's type
     * and playTiming are in place when its file path arrives.
     */
    private void downloadNightTipsAudio(Map<String, AudioInfo> audioConfig, String configUrlId) {
        if(audioConfig == null || audioConfig.size() == 0){
            LogFacade.info(TAG, "getAudioConfigById, fileId:%s", configUrlId);
            return;
        }

        for(String audioKey : audioConfig.keySet()){
            AudioInfo audioConfigBean = audioConfig.get(audioKey);
            // The map key becomes the tag, which the queue and the stop methods later match
            // against.
            audioConfigBean.audioTag = audioKey;
            AudioInfo oldBean = mNotifyAudioUrlConfig.get(audioKey);
            if(oldBean == null){
                mNotifyAudioUrlConfig.put(audioKey, audioConfigBean);
            }else{
                // For a tag already present, tag and playTiming are always taken from the new
                // config. url is taken only when it is non-empty and type only when it is
                // non-zero, because 0 means the config left the type unset.
                oldBean.audioTag = audioConfigBean.audioTag;
                oldBean.playTiming =  audioConfigBean.playTiming;
                if(!StringUtils.isNullOrEmpty(audioConfigBean.url)){
                    oldBean.url = audioConfigBean.url;
                }

                if(audioConfigBean.type != 0){
                    oldBean.type = audioConfigBean.type;
                }
            }
        }

        // Each finished file is written back into the shared entry through
        // updateNotifyAudioConfig.
        downloadWerewolfAudio(configUrlId, audioConfig, new IFileDownloadSuccess() {
            @Override
            public void onFileDownloadSuccess(String audioTag, String audioUrl, String filePath) {
                updateNotifyAudioConfig(filePath, audioTag, audioUrl);
            }
        });
    }

    /**
     * Sets the downloaded path on the existing entry; a tag with no entry is only logged.
     * BGM-typed entries are also loaded into the sound pool, because playAudio sends BGM tags to
     * playEffectAudio.
     */
    private void updateNotifyAudioConfig(String filePath, String audioKey, String audioUrl){
        AudioInfo notifyAudioInfo = mNotifyAudioUrlConfig.get(audioKey);
        if(notifyAudioInfo == null){
            LogFacade.info(TAG, "config bean is null, url:%s, filePath:%s", audioUrl, filePath);
            return;
        }

        notifyAudioInfo.filePath = filePath;
        if(notifyAudioInfo.type == AUDIO_BGM){
            loadSound(audioKey, filePath);
        }
    }

    private void getAudioPackages(){
        // The stored id must be restored before the package list arrives, since
        // handleAudioPackages compares each package against it.
        initAudioConfigId();
        AppConfigManager.queryAndSaveCache("werwolfCustomJudgeSoundConfig",
                new TaskCallback.Callback<AudioPackageVo>() {
                    @Override
                    public void onSuccess(AudioPackageVo audioPackageVo) {
                        LogFacade.info(TAG, "getAudioPackages success");
                        handleAudioPackages(audioPackageVo);
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                        LogFacade.exception(TAG, "getAudioPackages fail, reason:%s", errorBundle.getException(), errorBundle.getErrorMessage());
                        getAudioPackagesFormCache();
                    }
                });
    }

    /**
     * Cache fallback for the package list; a miss only logs and leaves the current list in place.
     */
    private void getAudioPackagesFormCache(){
        AppConfigManager.getConfigFromCache("werwolfCustomJudgeSoundConfig",
                new TaskCallback.Callback<AudioPackageVo>() {
                    @Override
                    public void onSuccess(AudioPackageVo audioPackageVo) {
                        LogFacade.info(TAG, "get werewolf audio config from cache success, fileId:%s", "werwolfCustomJudgeSoundConfig");
                        handleAudioPackages(audioPackageVo);
                    }

                    @Override
                    public void onError(ErrorBundle errorBundle) {
                        LogFacade.info(TAG, "get werewolf audio config from cache fail, fileId:%s", errorBundle.getException(), "werwolfCustomJudgeSoundConfig");
                    }
                });
    }

    /**
     * Replaces the package list. A missing body becomes an empty list, and each package's
     * loadState is reset: the default package counts as loaded, the others as not loaded.
     */
    private void handleAudioPackages(AudioPackageVo audioPackageVo){
        mAudioPackageConfig = audioPackageVo != null ? audioPackageVo.soundConfig : null;
        if(mAudioPackageConfig == null){
            mAudioPackageConfig = new ArrayList<>();
        }

        boolean isSuccess = false;
        for(AudioPackage ap : mAudioPackageConfig){
            ap.loadState = ap.configId == DEFAULT_AUDIO_PACKAGE_ID ?
                    AudioPackage.AUDIO_LOADED : AudioPackage.AUDIO_NOT_LOAD;

            // Only the selected package is downloaded up front. This match does not check isPaid,
            // unlike getAudioPackage.
            if(ap.configId == mCurrentConfigId){
                downloadAudioPack(mCurrentConfigId, ap);
                isSuccess = true;
            }
        }

        // If the stored id is not in the list, the selection falls back to the default in memory
        // only; the preference keeps the old id. For example, with 1005 stored and a list holding
        // only 1000, mCurrentConfigId becomes 1000.
        if(!isSuccess){
            mCurrentConfigId = DEFAULT_AUDIO_PACKAGE_ID;
        }

        // Try-listen samples are fetched for every package in the list, not only the selected one.
        downloadTryListenAudio();
    }

    /**
     * Registers a placeholder entry holding the remote listenUrl for each package before
     * downloading it. getTryListenUri can therefore return the URL at once and switches to the
     * local file once the download finishes.
     */
    private void downloadTryListenAudio(){
        if(mAudioPackageConfig == null || mAudioPackageConfig.size() == 0){
            LogFacade.error(TAG, "[downloadTryListenAudio] mAudioPackageConfig is null");
            return;
        }

        for(AudioPackage audioPackage : mAudioPackageConfig){
            int configId = audioPackage.configId;
            String audioPackageCacheDir = getAudioPackageCacheDir(configId);
            String tag = LISTEN_URL + configId;
            // The placeholder has no audioTag until the download succeeds. If listenUrl is empty,
            // no download starts and the placeholder stays with an empty url.
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.url = audioPackage.listenUrl;
            mNotifyAudioUrlConfig.put(tag, audioInfo);
            downloadWerewolfAudio(new IFileDownloadSuccess() {
                @Override
                public void onFileDownloadSuccess(String audioTag, String audioUrl, String filePath) {
                    LogFacade.debug(TAG, "downloadTryListenAudio success, key: %s, filePath: %s", audioTag, filePath);
                    AudioInfo audioInfo = mNotifyAudioUrlConfig.get(audioTag);
                    if(audioInfo == null){
                        audioInfo = new AudioInfo();
                        audioInfo.url = audioUrl;
                    }

                    audioInfo.audioTag = audioTag;
                    audioInfo.filePath = filePath;
                    mNotifyAudioUrlConfig.put(audioTag, audioInfo);
                }
            }, audioPackageCacheDir, tag, audioInfo);
        }
    }

    @NonNull
    private String buildTryListenKey(int configId) {
        // Try-listen key; for example, package 1005 maps to "listenUrl1005".
        return LISTEN_URL + configId;
    }

    /**
     * Selects a package. Checks run in order: same id, empty list, unknown or paid id, no sounds
     * or the default id, and only then a real switch with persistence and download.
     */
    private void switchAudioPack(final int configId){
        LogFacade.info(TAG, "[switchAudioPack] configId:%d", configId);
        // Re-selecting the current package reports it as loaded at once, without downloading
        // anything.
        if(mCurrentConfigId == configId){
            LogFacade.info(TAG, "[switchAudioPack] switch the same audio packege");
            IAudioPackageLoaded notifier = NotificationCenter.INSTANCE.getObserver(IAudioPackageLoaded.class);
            notifier.onAudioPackageLoaded(configId);
            return;
        }

        if(mAudioPackageConfig == null || mAudioPackageConfig.size() == 0){
            LogFacade.error(TAG, "[switchAudioPack] mAudioPackageConfig is null");
            return;
        }

        final AudioPackage audioPackage = getAudioPackage(configId);
        // An unknown or paid id returns without any notification.
        if(audioPackage == null){
            LogFacade.error(TAG, "[switchAudioPack] audioPackage is null, configId:%d", configId);
            return;
        }

        // A package with no sounds is treated like the default. For example, switching to 1007
        // with an empty sounds map stores 1000, reports loaded for 1007 and reports a change to
        // 1000.
        if(audioPackage.sounds == null || audioPackage.sounds.size() == 0){
            LogFacade.info(TAG, "[switchAudioPack] sounds is null, configId:%d", configId);
            selectDefaultAudioPack(audioPackage);
            return;
        }

        if(audioPackage.configId == DEFAULT_AUDIO_PACKAGE_ID){
            selectDefaultAudioPack(audioPackage);
            return;
        }

        // The id is saved and the change is announced before downloading starts. The loaded
        // notification follows only when downloadAudioPack receives every file; if all files were
        // received in an earlier run, it returns without sending one.
        mCurrentConfigId = configId;
        saveAudioConfigId(mCurrentConfigId);
        IAudioPackageChange observer = NotificationCenter.INSTANCE
                .getObserver(IAudioPackageChange.class);
        observer.onAudioPackageChange(configId);
        downloadAudioPack(configId, audioPackage);
    }

    /**
     * Downloads every sound of a non-default package into that package's folder. soundsDetail
     * fills in as files arrive, and loaded observers are told once the success count equals the
     * number of sounds. sounds must be non-null here, which switchAudioPack checks before calling.
     */
    private void downloadAudioPack(final int configId, final AudioPackage audioPackage) {
        if(configId == DEFAULT_AUDIO_PACKAGE_ID){
            LogFacade.info(TAG, "[downloadAudioPack] default audio pack is already download in the begining.");
            return;
        }

        if(audioPackage == null){
            LogFacade.error(TAG, "[downloadAudioPack] audioPackage is null, configId:%d", configId);
            return;
        }

        // Skips the work when an earlier run already stored one detail per sound.
        if(audioPackage.soundsDetail != null
                && audioPackage.soundsDetail.size() == audioPackage.sounds.size()){
            LogFacade.info(TAG, "[downloadAudioPack] sounds is allready download");
            return;
        }

        String audioPackageCacheDir = getAudioPackageCacheDir(configId);
        // The counter restarts for each run. Details kept from a partial earlier run are not
        // counted again, because every key is requested anew and counted on its own success.
        audioPackage.loadCount = 0;
        // Stays in the loading state if any file fails, because the count never reaches the size.
        audioPackage.loadState = AudioPackage.AUDIO_LOADING;
        for (String key : audioPackage.sounds.keySet()) {
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.url = audioPackage.sounds.get(key);
            downloadWerewolfAudio(new IFileDownloadSuccess() {
                @Override
                public void onFileDownloadSuccess(String audioTag, String audioUrl, String filePath) {
                    LogFacade.debug(TAG, "[switchAudioPack] download success, key: %s, filePath: %s", audioTag, filePath);
                    if (audioPackage.soundsDetail == null) {
                        audioPackage.soundsDetail = new Hashtable<>();
                    }
                    // An existing detail entry is kept as it is. Only missing keys get a new sys
                    // entry that queues behind the current announcement.
                    AudioInfo audioInfo = audioPackage.soundsDetail.get(audioTag);
                    if (audioInfo == null) {
                        audioInfo = new AudioInfo();
                        audioInfo.filePath = filePath;
                        audioInfo.playTiming = AudioInfo.PLAY_TIMEING_LATER;
                        audioInfo.type = AUDIO_SYS;
                        audioInfo.url = audioUrl;
                        audioInfo.audioTag = audioTag;
                    }
                    audioPackage.soundsDetail.put(audioTag, audioInfo);
                    audioPackage.loadCount++;
                    // For example, with 4 sounds the 4th successful callback of this run marks the
                    // package loaded and posts the loaded notification through runSafeUIThread.
                    if (audioPackage.loadCount == audioPackage.sounds.size()) {
                        audioPackage.loadState = AudioPackage.AUDIO_LOADED;
                        LogFacade.info(TAG, "[switchAudioPack] download all audio success, configId: %d", configId);
                        TaskScheduler.runSafeUIThread(new Runnable() {
                            @Override
                            public void run() {
                                IAudioPackageLoaded observer = NotificationCenter.INSTANCE
                                        .getObserver(IAudioPackageLoaded.class);
                                observer.onAudioPackageLoaded(configId);
                            }
                        });
                    }
                }
            }, audioPackageCacheDir, key, audioInfo);
        }
    }

    /**
     * Falls back to the built-in package: it persists 1000 and marks the passed package loaded.
     * The loaded notification carries the passed package's own id, while the change notification
     * carries 1000.
     */
    private void selectDefaultAudioPack(AudioPackage audioPackage) {
        mCurrentConfigId = DEFAULT_AUDIO_PACKAGE_ID;
        saveAudioConfigId(mCurrentConfigId);
        audioPackage.loadState = AudioPackage.AUDIO_LOADED;
        NotificationCenter.INSTANCE.getObserver(IAudioPackageLoaded.class)
                .onAudioPackageLoaded(audioPackage.configId);

        NotificationCenter.INSTANCE.getObserver(IAudioPackageChange.class)
                .onAudioPackageChange(mCurrentConfigId);
    }

    @Nullable
    private String getTryListenUri(int configId) {
        // Prefers the try-listen entry, which gives a local file once downloaded and otherwise the
        // remote URL. Only when no entry exists does it search the package list for listenUrl; it
        // returns null if the list is empty or has no such id.
        LogFacade.info(TAG, "[getTryListenUri] configId: %d", configId);
        String key = buildTryListenKey(configId);
        AudioInfo audioInfo = mNotifyAudioUrlConfig.get(key);
        String uri = null;
        if(audioInfo != null){
            uri = getPathByAudioNotify(audioInfo);
        }else{
            if(mAudioPackageConfig == null || mAudioPackageConfig.size() == 0){
                LogFacade.error(TAG, "[getTryListenUri] mAudioPackageConfig is null");
                return null;
            }

            for(AudioPackage audioPackage : mAudioPackageConfig){
                if(audioPackage.configId != configId){
                    continue;
                }

                uri = audioPackage.listenUrl;
                break;
            }
        }

        return uri;
    }

    /**
     * Plays a package sample on the second Mp3PlayHelper instance at volume 0.6, apart from the
     * main instance used by the announcement queue. An empty URI returns without calling
     * iAudioComplete.
     */
    public static void tryListen(int configId, Mp3PlayHelper.AudioCompleteListener iAudioComplete) {
        String uri = getInstance().getTryListenUri(configId);
        if(StringUtils.isNullOrEmpty(uri)){
            return;
        }

        LogFacade.debug(TAG,"[tryListen] uri: %s", uri);
        Mp3PlayHelper.getSecondInstance().playMp3WithPath(uri, 0.6f, false ,iAudioComplete);
    }

    /**
     * Reports only the second instance used by tryListen, not the announcement queue.
     */
    public static boolean isTryPlaying() {
        return Mp3PlayHelper.getSecondInstance().isPlaying();
    }

    public static void stopTryListen() {
        Mp3PlayHelper.getSecondInstance().stopPlayers();
    }

    /**
     * Returns the first package with this id that is not paid. A paid or unknown id gives null,
     * and getAudioInfoByKey then falls back to the base entries.
     */
    private AudioPackage getAudioPackage(int configId) {
        if(mAudioPackageConfig == null || mAudioPackageConfig.size() == 0){
            LogFacade.error(TAG, "[getAudioPackage] mAudioPackageConfig is null");
            return null;
        }

        AudioPackage detail = null;
        for(AudioPackage audioPackage : mAudioPackageConfig){
            if(audioPackage.configId != configId || audioPackage.isPaid){
                continue;
            }

            detail = audioPackage;
            break;
        }

        return detail;
    }

    private void saveAudioConfigId(final int id) {

        // apply writes the preference asynchronously; mCurrentConfigId is already updated in
        // memory by the callers.
        CommonModel.getCommonPreference().edit().putInt(CACHE_AUDIO_CONFIG_ID, id).apply();
    }

    private int getAudioConfigId() {
        // Falls back to the built-in package when no id has ever been saved.
        return CommonModel.getCommonPreference().getInt(CACHE_AUDIO_CONFIG_ID, DEFAULT_AUDIO_PACKAGE_ID);
    }

    private void initAudioConfigId(){
        mCurrentConfigId = getAudioConfigId();
        LogFacade.info(TAG, "[initAudioConfigId] current audio config id: %d", mCurrentConfigId);
    }

    /**
     * Unlike getAudioPackage, this lookup also returns the description of a paid package.
     */
    @Nullable
    private String getAudioPackDesc(int configId) {
        if(mAudioPackageConfig == null){
            return null;
        }

        for(AudioPackage audioPackage : mAudioPackageConfig){
            if(audioPackage.configId != configId){
                continue;
            }

            return audioPackage.desc;
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when no packages are loaded; otherwise it returns a new
     * list holding only the unpaid packages.
     */
    private List<AudioPackage> getFreeAudioPackages(){
        List<AudioPackage> audioPackages = null;
        if(mAudioPackageConfig == null || mAudioPackageConfig.size() == 0){
            LogFacade.error(TAG, "[getFreeAudioPackages] mAudioPackageConfig is null");
        }else{
            audioPackages = new ArrayList<>();
            for(AudioPackage audioPackage : mAudioPackageConfig){
                if(audioPackage.isPaid){
                    continue;
                }

                audioPackages.add(audioPackage);
            }
        }

        return audioPackages;
    }

    /**
     * Callers must handle a null result when the package config has not arrived or was empty.
     */
    public static List<AudioPackage> getAudioPackagesConfig() {
        List<AudioPackage> list = getInstance().getFreeAudioPackages();
        return list;
    }

    public static int getCurrentConfigId() {
        return getInstance().mCurrentConfigId;
    }

    public static void switchAudioPackById(int configId) {
        getInstance().switchAudioPack(configId);
    }

    /**
     * Description of the selected package, or null if that id is not in the list.
     */
    public static String getCurrentAudioPackDesc() {
        return getInstance().getAudioPackDesc(getInstance().mCurrentConfigId);
    }

    /**
     * Plays a sound-pool or background-music tag. It needs the base dialect config to be non-empty
     * even when the tag comes from another source, and it does nothing unless shouldPlay allows
     * the tag.
     */
    public void playEffectAudio(String audioTag, int playTimeing) {
        if (mWerewolfAudioConfig == null || mWerewolfAudioConfig.size() == 0) {
            LogFacade.warn(TAG, "[playEffectAudio] empty audio config");
            return;
        }

        if(shouldPlay(audioTag)){
            // Zero or less plays now; a positive value is a delay in milliseconds handed to
            // VLScheduler.
            if(playTimeing <=0){
                if(isGameBGM(audioTag)){
                    playWerewolfBGM(audioTag);
                }else{
                    // Any running instance of the same tag is stopped first, so the effect starts
                    // over.
                    stopSoundPoolAudioAsyn(audioTag);
                    playSoundPoolAudioAsyn(audioTag);
                }
            }else{
                // For delayed BGM the path is resolved now and shouldPlay is checked again when
                // the block fires. Delayed sound-pool effects skip that second check.
                if(isGameBGM(audioTag)){
                    playWerewolfBGMDelay(audioTag, playTimeing);
                }else{
                    VLScheduler.instance.schedule(playTimeing, 0, new AudioBlock(audioTag));
                }
            }
        }
    }

    /**
     * The sound-pool call runs through TaskScheduler.execute, not on the caller's thread.
     */
    public void playSoundPoolAudioAsyn(final String key){
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                mSoundPoolManager.playSound(key);
            }
        });
    }

    /**
     * Decides whether a tag may play right now. The result combines a stage rule, the user toggle
     * for the tag's type, which activities are in the stack, and the call state.
     */
    public boolean shouldPlay(String tag) {
        boolean isSettingOpen;
        boolean isWerewolfActivityAlive;
        boolean isSpyActivityAlive;
        boolean isGuardActivityAlive;
        boolean shouldPlay = false;
        if (TextUtils.isEmpty(tag)) {
            LogFacade.error(TAG, "[onShouldPlay] empty tag");
            return shouldPlay;
        }

        // curStage falls back to -1 when the key info or its stage info is missing.
        int lastStage = WerewolfModel.instance.mLastStageInfo;
        int curStage = WerewolfModel.instance.mKeyInfo != null
                && WerewolfModel.instance.mKeyInfo.stageInfo != null ?
                WerewolfModel.instance.mKeyInfo.stageInfo.stage : -1;
        boolean isPassSpeak = tag.equals(WerewolfTypes.WEREWOLF_PASS_SPEAK)
                || tag.equals(WerewolfTypes.WEREWOLF_PASS_SPEAK_COUNT);
        // Pass-speak tags need the stage to be unchanged; every other tag needs a change. For
        // example, with last 4 and current 5 a sys tag passes this rule, while with 5 and 5 it
        // fails and only a pass-speak tag passes.
        boolean isHasStageChange = isPassSpeak ?
                lastStage == curStage : lastStage != curStage;
        // The hunter-gun tag and the game-finish tags pass the stage rule whatever the stages are.
        boolean isHasHunterShootSvga = tag.equals(WerewolfTypes.WEREWOLF_HUNTER_GUN);
        isHasStageChange = isHasHunterShootSvga || isHasStageChange;
        isHasStageChange = isHasStageChange || isGameFinishAudio(tag);
        // The toggle is chosen by the tag's resolved type; a tag of no known type counts as
        // switched on.
        isSettingOpen = isSettingOpen(tag);
        isWerewolfActivityAlive = MakeFriendsApplication.instance()
                .hasActivityInStack(WerewolfActivity.class);
        isSpyActivityAlive = MakeFriendsApplication.instance()
                .hasActivityInStack(SpyActivity.class);
        isGuardActivityAlive = MakeFriendsApplication.instance()
                .hasActivityInStack(GuardActivity.class);

        LogFacade.info(TAG, "[onShouldPlay] tag: %s, lastStage: %d, curStage: %d, isSettingOn: %b, " +
                        "isWerewolfActivityAlive: %b, isSpyActivityAlive: %b, isGuardActivityAlive: %b, " +
                        "isSys: %b, isBGM: %b, isNightTips: %b, isOutGameAudio: %b, isFinish: %b, isGoingCall: %b",
                tag, lastStage, curStage, isSettingOpen, isWerewolfActivityAlive,
                isSpyActivityAlive, isGuardActivityAlive, isSysAudio(tag),
                isBGMAudio(tag), isNightTipsAudio(tag), isOutGameAudio(tag), isGameFinishAudio(tag), mIsInGoingCall);

        // Because && binds tighter than ||, any one of four groups is enough. Out-game tags ignore
        // the toggles and the call state. Spy and guard activities skip the stage rule but still
        // need the toggle and no ongoing call.
        if (isHasStageChange && isSettingOpen && isWerewolfActivityAlive && !mIsInGoingCall
                || isOutGameAudio(tag)
                || isSpyActivityAlive && isSettingOpen && !mIsInGoingCall
                || isGuardActivityAlive && isSettingOpen && !mIsInGoingCall) {
            shouldPlay = true;
        }

        return shouldPlay;
    }

    /**
     * A tag is BGM if it is listed in WEREWOLF_BGM or if its mNotifyAudioUrlConfig entry is typed
     * AUDIO_BGM, such as the dark ambience entry.
     */
    private boolean isBGMAudio(String tag) {
        boolean isBgmAudio = false;
        if (TextUtils.isEmpty(tag)) {
            return isBgmAudio;
        }

        for (String filter : WerewolfTypes.WEREWOLF_BGM) {
            if (filter != null && filter.equals(tag)) {
                isBgmAudio = true;
                LogFacade.debug(TAG, "[isBGMAudio] key: %s, isBGMAudio: %b", tag, isBgmAudio);
                break;
            }
        }

        if(!isBgmAudio){
            AudioInfo audioInfo = mNotifyAudioUrlConfig.get(tag);
            if(audioInfo != null && audioInfo.type == AUDIO_BGM){
                isBgmAudio = true;
                LogFacade.debug(TAG, "[isBGMAudio] key: %s, isBGMAudio: %b", tag, isBgmAudio);
            }else{
                LogFacade.debug(TAG, "[isBGMAudio] key: %s, isBGMAudio: %b", tag, isBgmAudio);
            }
        }

        return isBgmAudio;
    }

    /**
     * Same two-step test as isBGMAudio: the static WEREWOLF_SYS list first, then an entry typed
     * AUDIO_SYS.
     */
    private boolean isSysAudio(String tag) {

        if (TextUtils.isEmpty(tag)) {
            return false;
        }

        for (String filter : WerewolfTypes.WEREWOLF_SYS) {
            if (filter != null && filter.equals(tag)) {
                LogFacade.debug(TAG, "[isSysAudio] key: %s, isSysAudio: %b", tag, true);
                return true;
            }
        }

        AudioInfo audioInfo = mNotifyAudioUrlConfig.get(tag);
        if(audioInfo != null && audioInfo.type == AUDIO_SYS){
            LogFacade.debug(TAG, "[isSysAudio] key: %s, isSysAudio: %b", tag, true);
            return true;
        }else{
            LogFacade.debug(TAG, "[isSysAudio] key: %s, isSysAudio: %b", tag, false);
            return false;
        }

    }

    /**
     * Only an entry typed 3 counts as a night tip; no static list is checked.
     */
    private boolean isNightTipsAudio(String tag) {
        AudioInfo audioInfo = mNotifyAudioUrlConfig.get(tag);
        if (audioInfo != null && audioInfo.type == AudioInfo.TYPE_LAST_NIGHT_TIPS_AUDIO) {
            LogFacade.debug(TAG, "[isNightTipsAudio] key: %s, isNightTipsAudio: %b", tag, true);
            return true;
        }else{
            LogFacade.debug(TAG, "[isNightTipsAudio] key: %s, isNightTipsAudio: %b", tag, false);
            return false;
        }
    }

    /**
     * Out-game tags come only from the static list, so config entries cannot add to them.
     */
    private boolean isOutGameAudio(String tag) {
        boolean result = false;
        if (TextUtils.isEmpty(tag)) {
            return result;
        }

        for (String filter : WerewolfTypes.WEREWOLF_OUT_GAME) {
            if (filter != null && filter.equals(tag)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Game BGM tags, also from a static list only; these play through the PCM channel rather than
     * the sound pool.
     */
    private boolean isGameBGM(String tag) {
        boolean result = false;
        if (TextUtils.isEmpty(tag)) {
            return result;
        }

        for (String filter : WerewolfTypes.WEREWOLF_GAME_BGM) {
            if (filter != null && filter.equals(tag)) {
                result = true;
                LogFacade.debug(TAG, "[isGameBGM] key: %s, isGameBGM: %b", tag, result);
                break;
            }
        }

        if(!result){
            LogFacade.debug(TAG, "[isGameBGM] key: %s, isGameBGM: %b", tag, false);
        }

        return result;
    }

    /**
     * Checks run in order sys, BGM, night tips, and the first match wins. A tag listed in
     * WEREWOLF_SYS resolves to AUDIO_SYS even if its entry is typed BGM; a tag that matches none
     * gives AUDIO_NONE.
     */
    private int getAudioType(String tag) {
        int type = AUDIO_NONE;
        if (isSysAudio(tag)) {
            type = AUDIO_SYS;
        } else if (isBGMAudio(tag)) {
            type = AUDIO_BGM;
        } else if (isNightTipsAudio(tag)) {
            type = AUDIO_NIGHT_TIPS;
        }

        return type;
    }

    /**
     * Game-result tags, which shouldPlay lets through whatever the stages are.
     */
    private boolean isGameFinishAudio(String tag) {
        return !TextUtils.isEmpty(tag) && (tag.equals(WerewolfTypes.WEREWOLF_RESULT_DRAW)
                        || tag.equals(WerewolfTypes.WEREWOLF_RESULT_WIN)
                        || tag.equals(WerewolfTypes.WEREWOLF_WOLF_FAIL)
                        || tag.equals(WerewolfTypes.WEREWOLF_RESULT_LOSE)
                        || tag.equals(WerewolfTypes.WEREWOLF_MAN_FAIL)
                        || tag.equals(WerewolfTypes.WEREWOLF_BOMBER_WIN)
                        || tag.equals(WerewolfTypes.WEREWOLF_DEFEAT_SVGA)
                        || tag.equals(WerewolfTypes.WEREWOLF_VICTORY_SVGA)
                        || tag.equals("werwolf_blood_full"));
    }

    public void setIsGoingCall(boolean isInGoingCall) {
        mIsInGoingCall = isInGoingCall;
    }

    /**
     * Reads the stored toggles straight from the preferences returned by
     * WerewolfModel.getUserPreference. onLoginSucceccedNotification uses them to seed the cached
     * fields.
     */
    public boolean isSysAudioOpen(){
        return WerewolfModel.getUserPreference()
                .getBoolean(IS_SYS_AUDIO_OPEN, true);
    }

    public boolean isBgmAudioOpen(){
        return WerewolfModel.getUserPreference()
                .getBoolean(IS_BGM_AUDIO_OPEN, true);
    }

    public boolean isNightTipsAudioOpen(){
        return WerewolfModel.getUserPreference()
                .getBoolean(IS_NIGHT_TIPS_AUDIO_OPEN, true);
    }

    /**
     * Saves the toggle, updates the cached field, and stops the running sys audio when it is
     * switched off. The field changes before stopAudioByType, so the queue skips the remaining sys
     * entries through shouldPlay. Switching on does not resume anything.
     */
    public void switchSysAudio(boolean isOpen){
        WerewolfModel.getUserPreference().edit()
                .putBoolean(IS_SYS_AUDIO_OPEN, isOpen).apply();
        mIsSysAudioOpen = isOpen;
        if(!isOpen){
            stopAudioByType(AUDIO_SYS);
        }
    }

    public void switchBgmAudio(boolean isOpen){
        WerewolfModel.getUserPreference().edit()
                .putBoolean(IS_BGM_AUDIO_OPEN, isOpen).apply();
        mIsBgmAudioOpen = isOpen;
        if(!isOpen){
            stopAudioByType(AUDIO_BGM);
        }
    }

    public void switchNightTipsAudio(boolean isOpen){
        WerewolfModel.getUserPreference().edit()
                .putBoolean(IS_NIGHT_TIPS_AUDIO_OPEN, isOpen).apply();
        mIsNightTipsAudioOpen = isOpen;
        if(!isOpen){
            stopAudioByType(AUDIO_NIGHT_TIPS);
        }
    }

    /**
     * Any type without a case, including AUDIO_NONE, counts as open. AUDIO_ALL needs all three
     * toggles to be on.
     */
    public boolean isSettingOpen(int type){
        boolean isOpen = true;
        switch (type){
            case AUDIO_SYS:
                isOpen = mIsSysAudioOpen;
                break;
            case AUDIO_BGM:
                isOpen = mIsBgmAudioOpen;
                break;
            case AUDIO_NIGHT_TIPS:
                isOpen = mIsNightTipsAudioOpen;
                break;
            case AUDIO_ALL:
                isOpen = mIsSysAudioOpen && mIsBgmAudioOpen && mIsNightTipsAudioOpen;
                break;
        }

        return isOpen;
    }

    public boolean isSettingOpen(String key){
        int type = getAudioType(key);
        return isSettingOpen(type);
    }

    /**
     * Predicate that playWithAudioInfo uses to reject a queued entry just before playing it.
     */
    interface IShouldPlay{
        boolean onShouldPlay(String tag);
    }

    /**
     * Default predicate; it returns false when the model instance is not available.
     */
    private static IShouldPlay WEREWOLF_SHOULD_PLAY_AUDIO = new IShouldPlay() {

        @Override
        public boolean onShouldPlay(String tag) {
            return getInstance() != null && getInstance().shouldPlay(tag);
        }
    };

    private static WerewolfAudioManager mInstance;

    /**
     * Any completion, whatever its key, advances the queue.
     */
    @Override
    public void onAudioComplete(String audioKey) {
        LogFacade.info(TAG, "onAudioComplete notificaition");
        playNextAudio();
    }

    /**
     * Source-only lint constraint for the stop-by-type parameters.
     */
    @IntDef({AUDIO_NONE, AUDIO_SYS, AUDIO_BGM, AUDIO_NIGHT_TIPS, AUDIO_ALL})
    @Retention(RetentionPolicy.SOURCE)
    @interface AudioType {
    }

    /**
     * Stops every player of the PCM push helper, not just a single track.
     */
    private void stopWerewolfBGM() {
        ChannelPcmPushHelper.instance().stopPlayers();
    }

    /**
     * Sends a stop request to the channel the tag plays on: game BGM to PCM, BGM and out-game tags
     * to the sound pool, and everything else to the announcement queue.
     */
    private void stopAudio(String tag) {
        if (TextUtils.isEmpty(tag)) {
            LogFacade.error(TAG, "[stopAudio] empty tag");
            return;
        }

        LogFacade.info(TAG, "[stopAudio] tag:%s", tag);
        if(isGameBGM(tag)){
            stopWerewolfBGM();
        }else if(isBGMAudio(tag) || isOutGameAudio(tag)){
            stopSoundPoolAudioAsyn(tag);
        }else{
            stopQueueAudio(tag);
        }
    }

    /**
     * 停止有排队播放的音频
     */
    private void stopQueueAudio(String tag){
        // Stops the current announcement only if it was the last one started with this tag, then
        // drops every queued entry with the same tag.
        if(StringUtils.isNullOrEmpty(tag)){
            LogFacade.error(TAG, "[stopQueueAudio] empty tag");
            return;
        }

        if(!StringUtils.isNullOrEmpty(mCurrentQueueAudioId)
                && tag.equals(mCurrentQueueAudioId)){
            stopCurrentQueueAudio();
        }

        // Matches are gathered first and removed afterwards, because removing from the LinkedList
        // while iterating over it would throw ConcurrentModificationException.
        List<AudioInfo> willRemoveList = new ArrayList<>();
        if(mAudioQueues != null){
            for(AudioInfo audioInfo : mAudioQueues){
                if(!tag.equals(audioInfo.audioTag)){
                    continue;
                }

                willRemoveList.add(audioInfo);
            }

            mAudioQueues.removeAll(willRemoveList);
        }

        // Restarts the queue if the player is now idle; if a different tag is still playing,
        // playNextAudio returns without doing anything.
        playNextAudio();
    }

    /**
     * Stops everything of one type on all three channels. The queued announcement is handled only
     * when the last started tag still has an entry in mNotifyAudioUrlConfig.
     */
    private void stopAudioByType(@AudioType final int type) {
        LogFacade.info(TAG, "[stopAudioByType] type:%d", type);
        stopSoundPoolByType(type);
        if(type == AUDIO_BGM || type == AUDIO_ALL){
            stopWerewolfBGM();
        }

        if(!StringUtils.isNullOrEmpty(mCurrentQueueAudioId)){
            AudioInfo audioInfo = mNotifyAudioUrlConfig.get(mCurrentQueueAudioId);
            if(audioInfo != null){
                LogFacade.info(TAG, "[stopAudioByType] audioInfo:%s", JsonHelper.toJson(audioInfo));
                // AUDIO_ALL empties the queue and stops the main MP3 player.
                if(type == AUDIO_ALL){
                    stopAllQueueAudio();
                }

                // For one type, the current announcement is stopped only if its entry has that
                // type; the queue then moves on, and playNextAudio skips entries whose toggle is
                // now off.
                boolean isSameType = type == audioInfo.type;
                if(isSameType){
                    stopCurrentQueueAudio();
                    playNextAudio();
                }
            }
        }

    }

    private void stopSoundPoolAudioAsyn(final String key) {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                mSoundPoolManager.stopSound(key);
            }
        });
    }

    /**
     * Stops sound-pool keys from the dialect config on a background task. Keys from other sources,
     * such as package or night-tips tags, are not covered.
     */
    private void stopSoundPoolByType(final @AudioType int type) {
        if (mWerewolfAudioConfig == null || mWerewolfAudioConfig.size() == 0) {
            LogFacade.error(TAG, "[stopSoundPoolByType] mWerewolfAudioConfig is null.");
            return;
        }

        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                for (String key : mWerewolfAudioConfig.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    // This parses as (AUDIO_BGM == type) == isBGMAudio(key). For AUDIO_BGM only
                    // BGM keys are stopped, while for AUDIO_SYS or AUDIO_NIGHT_TIPS every key that
                    // is not BGM is stopped.
                    boolean shouldStop = type == AUDIO_ALL ?
                            true : AUDIO_BGM == type == isBGMAudio(key);
                    if (shouldStop) {
                        mSoundPoolManager.stopSound(key);
                    }
                }
            }
        });

    }

    /**
     * Plays on the PCM channel at volume 0.2 using the package-aware path for the tag. It does not
     * call shouldPlay; playEffectAudio did that before calling.
     */
    private void playWerewolfBGM(String tag) {
        LogFacade.debug(TAG, "[playWerewolfBGM] audioTag: %s", tag);
        String path = getPathByKey(tag);
        if(!TextUtils.isEmpty(path)){
            ChannelPcmPushHelper.instance().playMp3WithPath(path, 0.2f);
        }else{
            LogFacade.error(TAG, "[playWerewolfBGM] empty bgm, audioTag :%s", tag);
        }
    }

    private void playWerewolfBGMDelay(final String bgmFile, int delayMS) {
        BGMBlock bgmBlock = null;
        // The path is resolved when the request is made, so a package switch during the delay does
        // not change which file plays.
        String path = getPathByKey(bgmFile);
        if (!TextUtils.isEmpty(path)) {
            bgmBlock = new BGMBlock(path);
            VLScheduler.instance.schedule(delayMS, 0, bgmBlock);
            mAudioDelayList.add(bgmBlock);
        } else {
            LogFacade.error(TAG, "[playWerewolfBGMDelay] empty bgm file");
        }
    }

    /**
     * Cancels every pending delayed block and forgets them all; blocks that already ran removed
     * themselves earlier.
     */
    public void clearDelayTask(){
        for (VLBlock vlBlock : mAudioDelayList) {
            if(vlBlock != null){
                VLScheduler.instance.cancel(vlBlock, false);
            }
        }

        mAudioDelayList.clear();
    }


    /**
     * Delayed PCM playback of a file path that was resolved when the block was scheduled.
     */
    class BGMBlock extends VLBlock{
        private String bgmFile;
        public BGMBlock(String bgmFile) {
            this.bgmFile = bgmFile;
        }

        @Override
        protected void process(boolean cancel) {
            if(cancel){
                return;
            }

            // Removing itself first keeps clearDelayTask from cancelling a block that has already
            // run.
            mAudioDelayList.remove(BGMBlock.this);
            // shouldPlay is checked again at run time, because the game or the settings may have
            // changed during the delay.
            if (shouldPlay(bgmFile) && !FP.empty(bgmFile)) {
                ChannelPcmPushHelper.instance().playMp3WithPath(bgmFile, 0.2f);
            }
        }
    }

    /**
     * Delayed sound-pool effect that adds itself to the pending list when constructed and removes
     * itself when it runs.
     */
    private class AudioBlock extends VLBlock{
        String mTag = "";

        public AudioBlock(String tag) {
            mTag = tag;
            mAudioDelayList.add(AudioBlock.this);
        }

        @Override
        protected void process(boolean cancel) {
            if(!cancel){
                // On firing the tag is stopped and started again, with no second shouldPlay check.
                mAudioDelayList.remove(AudioBlock.this);
                stopSoundPoolAudioAsyn(mTag);
                playSoundPoolAudioAsyn(mTag);
            }
        }
    }

    /**
     * Reloads the cached toggles from the preferences after login; until then they keep their
     * initial value of true.
     */
    @Override
    public void onLoginSucceccedNotification() {
        mIsSysAudioOpen = isSysAudioOpen();
        mIsBgmAudioOpen = isBgmAudioOpen();
        mIsNightTipsAudioOpen = isNightTipsAudioOpen();
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }

    /**
     * One playable sound: remote url, local filePath once downloaded, a type code, and playTiming,
     * which decides between queueing and interrupting. The TYPE constants have the same values as
     * AUDIO_SYS, AUDIO_BGM and AUDIO_NIGHT_TIPS, so type compares against either set.
     */
    static class AudioInfo{
        /**
         * LATER waits in mAudioQueues; RIGHT_NOW clears the queue and cuts off the current
         * announcement.
         */
        public static final int PLAY_TIMEING_LATER = 1;//默认排队播放
        public static final int PLAY_TIMEING_RIGHT_NOW = 2;//立即播放
        public static final int TYPE_SYS_AUDIO = 1;
        public static final int TYPE_BGM_AUDIO = 2;
        public static final int TYPE_LAST_NIGHT_TIPS_AUDIO = 3;

        public String url;
        public int type;
        public String audioTag;
        public String filePath;
        public int playTiming = PLAY_TIMEING_LATER;

        /**
         * Field-by-field copy of all five values into a new AudioInfo.
         */
        public static AudioInfo copy(AudioInfo info){

            AudioInfo audioInfo = new AudioInfo();
            audioInfo.audioTag = info.audioTag;
            audioInfo.url = info.url;
            audioInfo.type = info.type;
            audioInfo.filePath = info.filePath;
            audioInfo.playTiming = info.playTiming;

            return audioInfo;
        }
    }

    /**
     * Parsed body of the custom judge sound config: a list of packages.
     */
    public static class AudioPackageVo{
        List<AudioPackage> soundConfig;
    }

    /**
     * A selectable voice package. sounds maps tag to URL, soundsDetail fills in as downloads
     * finish, and loadCount counts successes within the current download run.
     */
    public static class AudioPackage{
        public static final int AUDIO_NOT_LOAD = -1;
        public static final int AUDIO_LOADING = 0;
        public static final int AUDIO_LOADED = 1;
        public int configId;
        public String desc;
        public Map<String, String> sounds;
        public Map<String, AudioInfo> soundsDetail;
        public String listenUrl;
        public boolean isPaid;
        public int loadState = AUDIO_NOT_LOAD;
        public int loadCount = 0;
    }

    /**
     * Observer told when a package's files are ready; it is looked up through
     * NotificationCenter.getObserver.
     */
    public interface IAudioPackageLoaded {
        void onAudioPackageLoaded(int configId);
    }

    /**
     * Observer told which package id became the selection.
     */
    public interface IAudioPackageChange {
        void onAudioPackageChange(int configId);
    }

    interface IFileDownloadSuccess{
        void onFileDownloadSuccess(String audioTag, String audioUrl, String filePath);
    }

    interface IGetAudioConfigSuccess{
        void onGetConfigSuccess(Map<String, AudioInfo> audioConfig, String configUrlId);
    }

    public static void stop(String tag){
        if(getInstance() != null){
            getInstance().stopAudio(tag);
        }
    }

    public static void stopAll(){
        if(getInstance() != null){
            getInstance().stopAudioByType(AUDIO_ALL);
        }
    }

    /**
     * The main MP3 player is stopped even when no model instance exists. mCurrentQueueAudioId is
     * left as it was.
     */
    public static void stopAllQueueAudio(){
        if(getInstance() != null){
            getInstance().clearAudioQueue();
        }
        Mp3PlayHelper.getInstance().stopPlayers();
    }

    /**
     * Stops the main MP3 player only; queued entries stay and can be resumed by playNextAudio.
     */
    private void stopCurrentQueueAudio(){
        Mp3PlayHelper.getInstance().stopPlayers();
    }

    public static void play(String audioTag){
        if(getInstance() != null){
            getInstance().playAudio(audioTag);
        }
    }

    public static void play(String audioTag, int playTimeing){
        if(getInstance() != null){
            getInstance().playAudio(audioTag, playTimeing);
        }
    }

    /**
     * A timing of 0 means immediate for sound-pool and BGM tags.
     */
    public void playAudio(String audioTag){

        playAudio(audioTag, 0);

    }

    public void playAudio( String audioTag, int playTimeing){
        LogFacade.info(TAG, "[playAudio] key: %s", audioTag);
        // BGM and out-game tags use the sound-pool or PCM path, where playTimeing is a delay. For
        // all other tags the argument has no effect, and the order is decided by the entry's own
        // playTiming.
        if(isBGMAudio(audioTag) || isOutGameAudio(audioTag)){
            playEffectAudio(audioTag, playTimeing);
            return;
        }

        // The announcement path needs at least one entry; the effect tags above do not check this
        // map.
        if(mNotifyAudioUrlConfig == null || mNotifyAudioUrlConfig.size() == 0){
            LogFacade.info(TAG, "playAudio config is null");
            return;
        }

        // The lookup is package-aware, so the selected package's downloaded version wins when one
        // exists.
        AudioInfo audioInfo = getAudioInfoByKey(audioTag);
        playWithAudioInfo(audioInfo);
    }

    /**
     * Plays an announcement entry on the main MP3 player at volume 0.6, either queued or at once.
     * A null entry or an entry with no path returns without advancing the queue.
     */
    private void playWithAudioInfo(AudioInfo audioInfo, IShouldPlay shouldPlay){
        if(audioInfo == null){
            LogFacade.info(TAG, "[playWithAudioInfo] audioInfo is null.");
            return;
        }

        LogFacade.info(TAG, "[playWithAudioInfo], key: %s", audioInfo.audioTag);
        String path = getPathByAudioNotify(audioInfo);
        if(StringUtils.isNullOrEmpty(path)){
            LogFacade.info(TAG, "[playWithAudioInfo] path is null, audioInfo: %s.", JsonHelper.toJson(audioInfo));
            return;
        }

        // A rejected entry is dropped and the queue is given a chance to move on, so one blocked
        // tag does not stall the entries behind it.
        if(shouldPlay != null && !shouldPlay.onShouldPlay(audioInfo.audioTag)){
            playNextAudio();
            return;
        }

        switch (audioInfo.playTiming){
            case AudioInfo.PLAY_TIMEING_LATER:
                // The entry joins the tail. If the player is idle, the head of the queue is polled
                // and played, and that head may be an older entry rather than this one.
                mAudioQueues.offer(audioInfo);
                if(!Mp3PlayHelper.getInstance().isPlaying()){
                    LogFacade.info(TAG, "[playWithAudioInfo] play audio later, key:%s, path:%s", audioInfo.audioTag, path);
                    AudioInfo info = mAudioQueues.poll();
                    Mp3PlayHelper.getInstance().stopPlayers();
                    LogFacade.info(TAG, "[playWithAudioInfo] play queue audio, key:%s, path:%s", info.audioTag, info.filePath);
                    Mp3PlayHelper.getInstance().playMp3WithPath(getPathByAudioNotify(info), 0.6f, true);
                    mCurrentQueueAudioId = audioInfo.audioTag;
                }
                break;
            case AudioInfo.PLAY_TIMEING_RIGHT_NOW:
                LogFacade.info(TAG, "[playWithAudioInfo] play audio right now, path:%s", path);
                // An immediate entry discards everything still queued before it plays.
                mAudioQueues.clear();
                Mp3PlayHelper.getInstance().stopPlayers();
                Mp3PlayHelper.getInstance().playMp3WithPath(path, 0.6f, true);
                mCurrentQueueAudioId = audioInfo.audioTag;
                break;
        }
    }

    /**
     * Uses the default shouldPlay-based predicate.
     */
    private void playWithAudioInfo(AudioInfo audioInfo){
        playWithAudioInfo(audioInfo, WEREWOLF_SHOULD_PLAY_AUDIO);
    }

    /**
     * Package-aware lookup that returns the local file when present, otherwise the remote URL, or
     * null when no entry exists.
     */
    @Nullable
    public String getPathByKey(String key){
        AudioInfo audioInfo = getAudioInfoByKey(key);
        return getPathByAudioNotify(audioInfo);
    }

    /**
     * Chooses between the selected package's entry and the base entry for a tag. For example, with
     * package 1005 selected and key a in its sounds, the downloaded detail for a is used; if a has
     * not finished downloading, or the key is not in sounds, the base entry from
     * mNotifyAudioUrlConfig is used.
     */
    @Nullable
    public AudioInfo getAudioInfoByKey(String key){
        LogFacade.debug(TAG, "[getAudioInfoByKey] key: %s, currentConfig: %d", key, mCurrentConfigId);
        AudioInfo audioInfo = null;
        AudioPackage audioPackage = getAudioPackage(mCurrentConfigId);
        // A paid, unknown or empty package list falls back to the base entries.
        if(audioPackage == null){
            LogFacade.debug(TAG, "[getAudioInfoByKey] error, key: %s, current configId: %d", key, mCurrentConfigId);
            audioInfo = mNotifyAudioUrlConfig.get(key);
        }else if(audioPackage.sounds == null
                || audioPackage.sounds.size() == 0
                || mCurrentConfigId == DEFAULT_AUDIO_PACKAGE_ID){
            audioInfo = mNotifyAudioUrlConfig.get(key);
        }else{

            String url = audioPackage.sounds.get(key);
            boolean isUrlEmpty = StringUtils.isNullOrEmpty(url);
            if(isUrlEmpty){
                audioInfo = mNotifyAudioUrlConfig.get(key);
            }else{
                // soundsDetail stays null until the first file of the package arrives.
                if(audioPackage.soundsDetail != null){
                    audioInfo = audioPackage.soundsDetail.get(key);
                }

                if(audioInfo == null){
                    LogFacade.debug(TAG, "[getAudioInfoByKey] key: %s, not download", key);
                    audioInfo = mNotifyAudioUrlConfig.get(key);
                }
            }
        }

        return audioInfo;
    }

    /**
     * A local file wins over the URL. Before a download finishes, the players are handed the
     * remote URL itself.
     */
    @Nullable
    private String getPathByAudioNotify(AudioInfo audioInfo) {
        String uri = null;
        if(audioInfo == null){
            LogFacade.error(TAG, "[getPathByAudioNotify] find no audio path");
            return null;
        }

        if(!StringUtils.isNullOrEmpty(audioInfo.filePath)){
            LogFacade.debug(TAG, "[getPathByAudioNotify] key: %s, uri: %s", audioInfo.audioTag, audioInfo.filePath);
            uri = audioInfo.filePath;
        }else{
            LogFacade.debug(TAG, "[getPathByAudioNotify] key: %s, uri: %s", audioInfo.audioTag, audioInfo.url);
            uri = audioInfo.url;
        }

        return uri;
    }

    /**
     * Starts the next queued entry if the main player is idle. Entries rejected by shouldPlay are
     * skipped by calling this method again, one level per skipped entry.
     */
    private void playNextAudio() {
        LogFacade.info(TAG, "[playNextAudio]");
        if(mAudioQueues.isEmpty() || Mp3PlayHelper.getInstance().isPlaying()){
            return;
        }

        AudioInfo audioInfo = mAudioQueues.poll();
        if(audioInfo == null){
            LogFacade.info(TAG, "[onAudioComplete] the queue is null.");
            return;
        }

        String path = getPathByAudioNotify(audioInfo);
        // An entry with no path is dropped and the queue stops here until the next completion or
        // play request.
        if(StringUtils.isNullOrEmpty(path)){
            return;
        }

        if(!WEREWOLF_SHOULD_PLAY_AUDIO.onShouldPlay(audioInfo.audioTag)){
            playNextAudio();
            return;
        }

        Mp3PlayHelper.getInstance().stopPlayers();
        Mp3PlayHelper.getInstance().playMp3WithPath(path, 0.6f, true);
        mCurrentQueueAudioId = audioInfo.audioTag;
    }

    /**
     * Cancels only the delayed blocks; the announcement queue and any current playback are left
     * alone.
     */
    public static void clear(){
        if(getInstance() != null){
            getInstance().clearDelayTask();
        }
    }

    public void clearAudioQueue(){
        mAudioQueues.clear();
    }

}
