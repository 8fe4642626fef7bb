// Stand-in for the live audio SDK's entry point (com.yy.yylivesdk4cloud.YYLiveAPI): there is no media engine here,
// so joining, playing and publishing reach no server and no notification is ever sent; settings are kept so
// that reads give back what was set. getPlayer()/getPublisher() return small stand-in types (the first-commit
// YYLivePublisher needs the video engine, which is not in the build).
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public class YYLiveAPI {
    private static final YYLiveAPI INSTANCE = new YYLiveAPI();

    private static boolean sLogEnabled;
    private static int sLogLevel;
    private static String sLogPath;
    private static IYYLogCallback sLogCallback;

    private final AudioPlayer mPlayer = new AudioPlayer();
    private final AudioPublisher mPublisher = new AudioPublisher();
    private boolean mInited;
    private int mAppId;
    private long mSceneId;
    private Handler mNotificationHandler;
    private byte[] mToken;
    private boolean mInMedia;

    private YYLiveAPI() {}

    public static YYLiveAPI sharedInstance() {
        return INSTANCE;
    }

    /**
     * The callback is only stored and never called, so no log line reaches it, unlike the SDK,
     * which passes its log output to the callback.
     */
    public static void enableLog(boolean enabled, int level, String path, IYYLogCallback callback) {
        sLogEnabled = enabled;
        sLogLevel = level;
        sLogPath = path;
        sLogCallback = callback;
    }

    public synchronized void initWithAppId(int appId, long sceneId, Context context) {
        mAppId = appId;
        mSceneId = sceneId;
        mInited = true;
    }

    public synchronized void deInit() {
        mInited = false;
        mInMedia = false;
        mNotificationHandler = null;
    }

    /**
     * A fixed "0" in this stub, where the SDK reports its own version string.
     */
    public String getVersion() {
        return "0";
    }

    public void setSceneId(long sceneId) {
        mSceneId = sceneId;
    }

    public void setChannelProfile(int profile) {}

    public void enableLowLatency(boolean enabled) {}

    public void setAreaType(int areaType) {}

    public void registerNotificationHandler(Handler handler) {
        mNotificationHandler = handler;
    }

    public void updateToken(byte[] token) {
        mToken = token;
    }

    public void joinMedia(long uid) {
        mInMedia = true;
    }

    public void joinMedia(long uid, long sid, long ssid) {
        mInMedia = true;
    }

    public void joinMedia(String uid, long sid, long ssid) {
        mInMedia = true;
    }

    public void leaveMedia() {
        mInMedia = false;
    }

    public void setUserRole(int role) {}

    public void setPlayVolumeInterval(int interval, int smooth, int reportVad) {}

    public void setCaptureVolumeInterval(int interval, int smooth, int reportVad) {}

    public void setExternalAudioProcessor(long preProcessObserver) {}

    public void enableAudioPlaySpectrum(boolean enabled) {}

    public void setAudioPlaySpectrumInfo(int bandNum, int interval) {}

    public AudioPlayer getPlayer() {
        return mPlayer;
    }

    public AudioPublisher getPublisher() {
        return mPublisher;
    }

    /** Playback side: keeps the speaker route and volumes; nothing is played. */
    public static class AudioPlayer {
        private boolean mLoudSpeaker;
        private boolean mAllMute;
        private int mSpeakerVolume = 100;

        public void startPlayStreams(ArrayList<YYLiveStream> streams, ArrayList<YYLiveGroup> groups) {}

        public void stopPlayStreams(ArrayList<YYLiveStream> streams, ArrayList<YYLiveGroup> groups) {}

        public void enableLoudSpeaker(boolean enabled) {
            mLoudSpeaker = enabled;
        }

        public boolean getLoudSpeakerEnabled() {
            return mLoudSpeaker;
        }

        public void enableAllMute(boolean mute) {
            mAllMute = mute;
        }

        public void enableMute(boolean mute, YYLiveStream stream) {}

        public boolean setSpeakerVolume(int volume) {
            mSpeakerVolume = volume;
            return true;
        }

        public boolean setPlayVolume(int volume, YYLiveStream stream) {
            return true;
        }
    }

    /** Publishing side: keeps the settings; no audio is captured or sent. */
    public static class AudioPublisher {
        private boolean mPublishing;
        private int mMicVolume = 100;
        private int mSourceType;

        public int startPublishAudio(String streamName, ArrayList<String> groups, YYPublishAudioConfig config) {
            mPublishing = true;
            return 0;
        }

        public int stopPublishAudio() {
            mPublishing = false;
            return 0;
        }

        public boolean setMicVolume(int volume) {
            mMicVolume = volume;
            return true;
        }

        public void setAudioSourceType(int type) {
            mSourceType = type;
        }

        public void EnableEqualizer(boolean enable) {}

        public void SetGqGains(int[] gains) {}

        public void EnableReverb(boolean enable) {}

        public void setReverbExParameter(float roomSize, float preDelay, float reverberance, float hfDamping,
                float toneLow, float toneHigh, float wetGain, float dryGain, float stereoWidth) {}

        public void EnableCompressor(boolean enable) {}

        public void SetCompressorParam(int threshold, int makeupGain, int ratio, int knee, int releaseTime,
                int attackTime) {}
    }
}
