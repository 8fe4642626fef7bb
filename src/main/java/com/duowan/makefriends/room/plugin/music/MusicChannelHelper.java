/*
 * Drives music pushing into the room's audio channel through the ChannelPcmPushHelper singleton. A
 * cached push type chooses between mixing music with the microphone (EPushSourceMix) and pushing
 * music alone (EPushSourcePcm). Starting or resuming needs the microphone open. If it is closed,
 * the helper opens it and re-posts a runnable on the IO thread every MIC_DELAY until the SDK
 * reports it open. When a push ends, a callback posts the registered play-next listener onto the
 * UI thread. Pausing and stopping close the microphone only while the cached type is
 * EPushSourcePcm.
 */
package com.duowan.makefriends.room.plugin.music;

import com.duowan.makefriends.common.util.ChannelPcmPushHelper;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.plugin.music.callbacks.MusicChannelCallbacks;
import com.duowan.makefriends.room.plugin.music.callbacks.SimplePcmPushCallback;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

import nativemap.java.SmallRoomModel;

public class MusicChannelHelper {
    private static final String TAG = "RoomMusic_MusicCH";

    /**
     * Static, but assigned in the private constructor, so it is set only once newInstance has
     * first loaded the holder class.
     */
    static ChannelPcmPushHelper mHelper;

    private MusicChannelHelper() {
        mHelper = ChannelPcmPushHelper.instance();
    }

    /**
     * Returns the same holder-created instance on every call. The JVM initialises it once, on
     * first access.
     */
    public static final MusicChannelHelper newInstance() {
        return SingletonHandler.mInstance;
    }

    private static class SingletonHandler {
        private static final MusicChannelHelper mInstance = new MusicChannelHelper();
    }

    // 推流结束时在 UI 线程通知播放下一首
    MusicChannelCallbacks.OnPlayNextListener mPlayNextListener;

    public void setPlayNextListener(MusicChannelCallbacks.OnPlayNextListener listener){
        mPlayNextListener = listener;
    }

    /**
     * Registered on the push helper by playMusic. When pushing ends, it forwards to
     * mPlayNextListener on the UI thread, or does nothing if no listener is set.
     */
    ChannelPcmPushHelper.PcmPushCallback mPlayNextCallback = new SimplePcmPushCallback() {
        @Override
        public void onPushingEnd() {
            if (mPlayNextListener != null) {
                RoomModel.instance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPlayNextListener.onPlayNext();
                    }
                }, 0);
            }
        }
    };

    /**
     * 更新推流类型。
     *
     * @param type 推流类型
     */
    public void updatePushType(ChannelPcmPushHelper.EPushSourceType type) {
        if (type == null) {
            LogFacade.error(TAG, "[updatePushType], null type");
            return;
        }

        // The cache is updated first, so getCurPushType reports the new type even though it is
        // read rather than queried from the helper.
        mPushTypeCache = type;
        mHelper.updatePushType(type);
    }
    public void changeToMicOpenType() {
        updatePushType(ChannelPcmPushHelper.EPushSourceType.EPushSourceMix);
    }

    public void changeToMicCloseType() {
        updatePushType(ChannelPcmPushHelper.EPushSourceType.EPushSourcePcm);
    }

    public ChannelPcmPushHelper.EPushSourceType getCurPushType() {
        return mPushTypeCache;
    }

    private void startPushingMp3Micphone(ChannelPcmPushHelper.EPushSourceType type) {
        if (type == null) {
            LogFacade.error(TAG, "[startPushingMp3Micphone], null type");
            return;
        }

        mHelper.startPushingMp3Micphone(type);
    }

    public void resetPushType() {
        // Only the cache is reset; the push helper is not told until updatePushType or a start
        // call uses it.
        mPushTypeCache = ChannelPcmPushHelper.EPushSourceType.EPushSourceMix;
    }

    public void playMusic(String songPath, boolean isOnline) {
        if (!checkFilePath(songPath)) {
            LogFacade.error(TAG, "[playMusic], fail with check path");
        }

        LogFacade.info(TAG, "[playLocalMusic], songPath: %s, isLocal: %b", songPath, isOnline);
        // Any current push is stopped before the new file path is handed over.
        mHelper.stopPushing();
        // The play-next callback is registered 1000 on the IO thread rather than immediately.
        RoomModel.instance().postIoThread(new Runnable() {
            @Override
            public void run() {
                mHelper.setPushCallback(mPlayNextCallback);
            }
        }, 1000);
        mHelper.pushMp3FilePath(songPath, isOnline);

        // With the mic already open, pushing starts at once with the cached type and the local
        // audio player is muted. Otherwise the mic is opened and the start is polled.
        if (SdkWrapper.instance().isMicOpened()) {
            startPushingMp3Micphone(getCurPushType());
            muteAudioPlayer(true);

        } else {
            SmallRoomModel.openMic(true, false);
            RoomModel.instance().postIoThread(mDelayStartMusicRunnable, MIC_DELAY);
        }
    }

    public void updateOnlineMusic(String songPath) {
        if (!checkFilePath(songPath)) {
            LogFacade.error(TAG, "[updateOnlineMusic], fail with check path");
        }

        mHelper.updateMp3FileProcess(songPath);
    }

    /**
     * 暂停音乐。
     */
    public void pauseMusic() {
        mHelper.pausePushing();

        // push type is not the mic-open type
        if (!isMicOpenPushType()) {
            SmallRoomModel.openMic(false, false);
        }
    }

    public void resumeMusic() {
        if (SdkWrapper.instance().isMicOpened()) {
            mHelper.resumePushing();

        } else {
            SmallRoomModel.openMic(true, false);
            RoomModel.instance().postIoThread(mDelayResumeMusicRunnable, MIC_DELAY);
        }
    }

    public void stopMusic() {
        mHelper.stopPushing();

        if (getCurPushType() == ChannelPcmPushHelper.EPushSourceType.EPushSourcePcm) {
            SmallRoomModel.openMic(false, false);
        }
    }

    // 轮询直到麦克打开后开始推流
    Runnable mDelayStartMusicRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself every MIC_DELAY with no attempt limit, and starts the EPushSourcePcm
            // push once the mic reports open.
            if (SdkWrapper.instance().isMicOpened()) {
                mHelper.startPushingMp3Micphone(ChannelPcmPushHelper.EPushSourceType.EPushSourcePcm);
                startPushingMp3Micphone(ChannelPcmPushHelper.EPushSourceType.EPushSourcePcm);
                muteAudioPlayer(true);

            } else {
                RoomModel.instance().postIoThread(mDelayStartMusicRunnable, MIC_DELAY);
            }
        }
    };

    // 确定麦克开着
    Runnable mDelayResumeMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (SdkWrapper.instance().isMicOpened()) {
                mHelper.resumePushing();
                // Re-applies the cached type after resuming, so a type changed while waiting takes
                // effect.
                updatePushType(getCurPushType());

            } else {
                RoomModel.instance().postIoThread(mDelayResumeMusicRunnable, MIC_DELAY);
            }
        }
    };

    /**
     * 是否为麦克打开的推流类型。
     *
     * @return true, is mic opened; false, is mic close.
     */
    public boolean isMicOpenPushType() {
        ChannelPcmPushHelper.EPushSourceType type = getCurPushType();
        if (type != ChannelPcmPushHelper.EPushSourceType.EPushSourcePcm) {
            return true;

        } else {
            return false;
        }
    }

    public boolean muteMic(boolean muted, boolean isNeedSyncState) {
        // Muted selects EPushSourceMix, unmuted EPushSourcePcm. When not pushing, it also pauses
        // and returns false; when pushing, it returns true.
        if (mHelper.pushStatus() != ChannelPcmPushHelper.EPushStatus.EPushStatusPushing) {
            if (muted) {
                updatePushType(ChannelPcmPushHelper.EPushSourceType.EPushSourceMix);

            } else {
                updatePushType(ChannelPcmPushHelper.EPushSourceType.EPushSourcePcm);
            }

            pauseMusic();

            return false;

        } else {
            if (muted) {
                updatePushType(ChannelPcmPushHelper.EPushSourceType.EPushSourceMix);

            } else {
                updatePushType(ChannelPcmPushHelper.EPushSourceType.EPushSourcePcm);
            }

            return true;
        }
    }

    public boolean isPlaying() {
        return (mHelper.pushStatus() == ChannelPcmPushHelper.EPushStatus.EPushStatusPushing);
    }

    public boolean isPausing() {
        return (mHelper.pushStatus() == ChannelPcmPushHelper.EPushStatus.EPushStatusPause);
    }

    public boolean checkFilePath(String songPath) {
        boolean retVal = false;

        // Rejects a null or empty path, a file that does not exist, and a zero-length file.
        if (FP.empty(songPath)) {
            LogFacade.error(TAG, "[checkFilePath], empty path");
            return retVal;
        }

        File file = new File(songPath);
        if (file.exists() == false || file.length() == 0) {
            LogFacade.error(TAG, "[checkFilePath], empty file");
            return retVal;
        }

        return true;
    }

    public boolean muteAudioPlayer(boolean enable) {
        // The flag is passed straight through to enableAudioPlayer. The result is false only when
        // that call throws.
        try {
            if (enable) {
                mHelper.enableAudioPlayer(true);

            } else {
                mHelper.enableAudioPlayer(false);
            }

            return true;
        } catch (Exception e) {
            LogFacade.exception(TAG, "[muteAudioPlayer], exception: %s", e);
            return false;
        }
    }

    public boolean isEnableAudio() {
        return mHelper.isEnableAudioPlayer();
    }

    public int getPlayProgress() {
        int percents = 0;
        try {
            if (mHelper.getMediapLayer() != null) {
                long pos = mHelper.getMediapLayer().getCurrentPosition();
                long duration = mHelper.getMediapLayer().getDuration();
                // Scaled to 0..200, not 0..100. Example: pos 30000, duration 60000 gives 0.5 × 200
                // = 100. The division is in float, so a zero duration gives Infinity, cast to
                // Integer.MAX_VALUE, or for pos 0 gives NaN, cast to 0.
                percents = (int) (1f * pos / duration * 200f);
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "[getPlayProgress], exception: %s", e);
        }
        return percents;
    }

    public void updateVolumeFactor(int percent) {
        mHelper.updateMp3VolumeFactor(percent);
    }

    public int getVolume() {
        float volume = mHelper.getVolumeFactor();
        // Converts the float factor to a rounded percent. Example: 0.456 becomes 45.6, which
        // rounds to 46.
        int percents = (int) Math.rint(volume * 100);
        return percents;
    }

    /**
     * Starts as the mix type until updatePushType or resetPushType changes it.
     */
    ChannelPcmPushHelper.EPushSourceType mPushTypeCache = ChannelPcmPushHelper.EPushSourceType.EPushSourceMix;

    /**
     * The delay passed to postIoThread between each check of the mic state.
     */
    static final int MIC_DELAY = 100;
}
