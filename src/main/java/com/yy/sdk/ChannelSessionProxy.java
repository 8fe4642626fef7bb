/*
 * Bridges the app's channel, login and audio layers to a native media SDK. The singleton registers
 * with NotificationCenter and turns callback notifications (prepare, mic, video open and close,
 * buffer and mode settings) into calls on the MediaVideoImp that IProtoMgr returns. In the other
 * direction, SDK media events arrive as numbered codes with marshalled byte payloads and are
 * turned into ChannelModel calls posted to the main thread. setChannelSessionContext must run
 * before onInitMediaInterface, which throws otherwise. Audio file playback and recording state is
 * kept in two static filename fields that the start, stop and completion callbacks set and clear.
 */
package com.yy.sdk;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.media.FileRecorder;
import com.duowan.mobile.media.H264DecRender;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.utils.YLog;
import com.norletix.video.Hw264Config;
import com.norletix.video.IChannelSessionCallback;
import com.norletix.video.MediaEvent;
import com.norletix.video.MediaVideoImp;
import com.norletix.video.MediaVideoMsg;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.callback.AppCallback;
import com.yy.sdk.callback.ChannelCallback;
import com.yy.sdk.callback.LoginCallback;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.SDKParam;
import com.bratevik.outlet.SessEvent;

import java.util.List;

public class ChannelSessionProxy implements FileRecorder.IRecordLocalFileListener, IChannelSessionCallback, AppCallback.MediaInterfaceProxy,
        ChannelCallback.AudioPushing, ChannelCallback.ChannelSessionProxy, LoginCallback.WanIpInfo {
    /**
     * Created on the first getInstance call. This same object is registered as the
     * NotificationCenter observer and passed to the SDK as its session callback, playback listener
     * and recorder listener, so the static audio methods rely on getInstance having run first.
     */
    private static ChannelSessionProxy mSessionProxy = null;
    public static ChannelSessionProxy getInstance() {
        if (mSessionProxy == null) {
            mSessionProxy = new ChannelSessionProxy();
        }

        return mSessionProxy;
    }

    /**
     * Static, so one context is shared by every use of the class. It is compared by reference to
     * decide whether registration must run again.
     */
    private static Context mContext = null;
    /**
     * Handler on the main looper. SDK callbacks such as the volume event arrive on other threads,
     * so the event handlers below post their ChannelModel updates through it.
     */
    private static final Handler gMainHandler = new Handler(Looper.getMainLooper());
    public Handler getMainHandler() {
        return gMainHandler;
    }

    /**
     * Attached to MediaVideoImp each time setChannelSessionContext sees a new context.
     */
    private static final MediaMsgHandler gMediaMsgHandler = new MediaMsgHandler();

    /**
     * The body runs only when the context differs from the stored one, so passing the same context
     * twice does nothing. A different context repeats every callback registration and adds the
     * message handler again.
     */
    public void setChannelSessionContext(Context context) {
        if (mContext != context) {
            mContext = context;

            NotificationCenter.INSTANCE.addCallbacks(AppCallback.MediaInterfaceProxy.class);
            NotificationCenter.INSTANCE.addCallbacks(ChannelCallback.ChannelSessionProxy.class);
            NotificationCenter.INSTANCE.addCallbacks(LoginCallback.WanIpInfo.class);
            NotificationCenter.INSTANCE.addCallbacks(ChannelCallback.AudioPushing.class);
            // The observer registered is the static singleton rather than this, so notifications
            // reach only the instance that getInstance returns.
            NotificationCenter.INSTANCE.addObserver(mSessionProxy);

            // 设置SDK忽略事件
            IProtoMgr.instance().setIgnoreEvent(true);
            // The cast requires getMedia to return a MediaVideoImp, otherwise it throws
            // ClassCastException. Every media call in this class depends on the same cast.
            MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
            mediaImp.addMsgHandler(gMediaMsgHandler);
        }
    }

    public void configHw264Once() {
        //初始化硬件解码崩溃检测等初始化
        Hw264Config.doH264ConfigOnce();
    }

    /**
     * Reads Hw264Config's crash record on every call and rewrites the setting each time.
     */
    public void checkVideoDecodeConfig() {
        //用于某些机型会导致硬解码崩溃
        boolean decodeCrash = Hw264Config.IsPrevCrashed();
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // Example: if IsPrevCrashed returns true, key 302 is set to 0; otherwise it is set to 1.
        // onPrepareProxy later forces this key to 0 regardless, so the order of these calls
        // decides the final value.
        mediaImp.setCommonConfig(302, decodeCrash ? 0 : 1);//设置硬解码开关
    }

    /**
     * Up to two views are tracked. The first added becomes main and gets the play listener; the
     * second becomes deputy.
     */
    private static YSpVideoView mainVideoView = null;
    private static YSpVideoView deputyVideoView = null;
    /**
     * A single shared listener, attached only to whichever view currently holds the main slot.
     */
    private static VideoPlayListener mainVideoListener = new VideoPlayListener();

    static class VideoPlayListener implements PlayNotify.PlayListner{
        @Override
        public void OnPlayStart() {
            // Schedules one check 5000 ms after playback starts, run on the main thread. If
            // H264DecRender's no-frame counter is then 30 or more, key 302 is set to 0. Example: a
            // count of 29 leaves the setting alone, while 30 switches it off.
            gMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (H264DecRender.getNoFrameCnt() >= 30) {
                        //如果5s还没有视频帧回调，则关闭硬解码
                        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
                        mediaImp.setCommonConfig(302, 0);
                    }
                }
            }, 5000);
        }

        /**
         * Only play start triggers any work. Pause, resume and end do nothing.
         */
        @Override
        public void OnPlayPause(long duration) {

        }

        @Override
        public void OnPlayResume(long duration) {

        }

        @Override
        public void OnPlayEnd() {

        }
    }

    /**
     * A null view is ignored. Example: adding A fills main, adding B fills deputy, and adding C
     * takes no slot but is still passed to addSpVideoView. Re-adding a view that is already deputy
     * does not move it to main.
     */
    public void addChannelSessionVideoView(YSpVideoView svv) {
        if (svv == null) {
            return;
        }

        if (mainVideoView == null && deputyVideoView != svv) {
            mainVideoView = svv;
            mainVideoView.setPlayListner(mainVideoListener);
        } else if (deputyVideoView == null && mainVideoView != svv) {
            deputyVideoView = svv;
        }

        IProtoMgr.instance().getMedia().addSpVideoView(svv);
    }

    /**
     * Clears the slot the view holds, detaching the listener if it was main. A view in neither
     * slot returns before removeSpVideoView is called.
     */
    public void removeChannelSessionVideoView(YSpVideoView svv) {
        if (svv == null) {
            return;
        }

        if (mainVideoView == svv) {
            mainVideoView.setPlayListner(null);
            mainVideoView = null;
        } else if (deputyVideoView == svv) {
            deputyVideoView = null;
        } else {
            return;
        }

        IProtoMgr.instance().getMedia().removeSpVideoView(svv);
    }
    /**
     * Returns -1 whatever the arguments are, and changes no volume.
     */
    public int adjustSystemVolProxy(boolean volume_up, boolean onTick) {
        //不调整音量，这里直接返回-1
        return -1;
    }

    /**
     * Probes the microphone by opening an AudioRecord with the class's audio constants. The result
     * is true only if the state reads RECORDSTATE_RECORDING after startRecording. Any exception
     * thrown on the way leaves the result false.
     */
    public boolean checkCanUseAudioRecord() {
        boolean res = false;
        try{
            // Buffer size in bytes: 1024 × 24 = 24576.
            int AudioBufSize = SAMPLES_PER_FRAME * FRAMES_PER_BUFFER;
            AudioRecord rec = new AudioRecord(android.media.MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, AudioBufSize);
            rec.startRecording();
            if (rec.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                res = true;
            }
            rec.stop();
            rec.release();
        }catch(Exception e){
        }
        return res;
    }

    @Override
    public void onInitMediaInterface() {
        // Enforces the call order. Without a context, IProtoMgr cannot be initialised, so this
        // fails fast with a message.
        if (mContext == null) {
            throw new RuntimeException("Context is null for init, setChannelSessionContext must before AppModel.init");
        }

        SDKParam.AppInfo app = new SDKParam.AppInfo();
        app.appname = AppModel.getAppName();
        app.appVer  = AppModel.getAppVersion();
        app.verInt  = 1;
        // String.getBytes() with no argument encodes the log directory path in the platform
        // default charset.
        app.logPath = SdkAppender.getLogRootDir().getBytes();

        // Passes the singleton as the SDK session callback, then runs the one-time hardware-decode
        // configuration.
        IProtoMgr.instance().init(mContext, app, null, mSessionProxy);
        ChannelSessionProxy.getInstance().configHw264Once();
    }

    @Override
    public void onDeInitMediaInterface() {
        IProtoMgr.instance().deInit();
    }

    @Override
    public void onSignal2MediaProxy(long subid, byte[] buffer) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // Wraps the signalling payload as a session proto packet. The subid is narrowed to int,
        // which keeps only its low 32 bits; for example, 0x100000005L becomes 5.
        SessEvent.ETSessProtoPacket rawProto = new SessEvent.ETSessProtoPacket();
        rawProto.uri = (int)subid;
        rawProto.proto = buffer;
        mediaImp.onSessProtoPacket(rawProto);
    }

    @Override
    public void onChangeSubChannelProxy(long old, long newId) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // onChangeSubchannel takes the new id first and the old id second, the reverse of this
        // callback's parameter order.
        mediaImp.onChangeSubchannel((int)newId, (int)old);
    }

    @Override
    public void onPrepareProxy(long uid, long topSid, long subSid, byte[] cookie) {
        // Steps before prepare: subscribe the media service type, set key 304 to 1 if a previous
        // decode crash was recorded (else 0), force key 302 to 0, then read the network type and
        // the login WAN ip and isp.
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.subscribeMediaSvcType();

        boolean decodeCrash = Hw264Config.IsPrevCrashed();
        mediaImp.setCommonConfig(304, decodeCrash ? 1 : 0);
        mediaImp.setCommonConfig(302, 0);//设置硬解码开关 ---> 关闭硬解码

        int networkType = mediaImp.getNetWorkType();
        long clientIp = LoginModel.wanIp();
        long clientIsp = LoginModel.isp();

        // Each long is narrowed to int. A value such as 2147483648L becomes -2147483648 but keeps
        // the same 32 bits.
        mediaImp.prepare((int)uid, (int)topSid, (int)subSid, cookie, (int)clientIp, (int)clientIsp, networkType);
    }

    @Override
    public void onUnPrepareProxy() {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.unprepare();
    }

    @Override
    public void onOpenMicProxy() {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.openMic();
    }

    @Override
    public void onCloseMicProxy() {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.closeMic();
    }

    @Override
    public void onPauseProxy() {
        // Pausing tears down only the ChannelSession. onResumeProxy rebuilds it from ChannelModel
        // and SelfInfoModel values.
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        ChannelSession session = mediaImp.getChannelSession();
        session.Unprepare();
    }

    @Override
    public void onResumeProxy() {
        long topSid = ChannelModel.sid();
        long subSid = ChannelModel.subSid();
        // If either channel id is 0, nothing is re-prepared.
        if (topSid == 0 || subSid == 0)
            return;
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        ChannelSession session = mediaImp.getChannelSession();

        int networkType = mediaImp.getNetWorkType();
        long clientIp = LoginModel.wanIp();
        long clientIsp = LoginModel.isp();
        // Unlike onPrepareProxy, no service subscription or config keys are set here. The uid and
        // cookie come from SelfInfoModel instead of the caller.
        session.prepare((int)SelfInfoModel.uid(), (int)topSid, (int)subSid, SelfInfoModel.cookieBytes(), (int)clientIp, (int)clientIsp, networkType);
    }

    @Override
    public void onVideoPauseProxy() {
        pauseSubscribeVideo();
    }

    @Override
    public void onVideoResumeProxy() {
        resumeSubscribeVideo();
    }

    @Override
    public void onSwitchMediaVoiceProxy(boolean enable) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.switchVoice(enable);
    }

    @Override
    public void onSetAudioModeProxy(boolean isNormalMode) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        ChannelSession session = mediaImp.getChannelSession();
        // The loudspeaker status is set synchronously first, so the handsfree event posted to the
        // main thread is raised after the change is in place.
        session.setLoudspeakerStatus(isNormalMode);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelHandsfreeStateEvent();
            }
        });
    }

    @Override
    public void onOpenVideoProxy(long streamId, long uid) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // startVideo takes the uid before the streamId, the reverse of this callback's order. The
        // same applies to stopVideo below.
        mediaImp.startVideo(uid, streamId);
    }

    @Override
    public void onCloseVideoProxy(long streamId, long uid) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.stopVideo(uid, streamId);
    }

    /**
     * Picture data notifications are not forwarded; this method and onReleasePictureData do
     * nothing.
     */
    @Override
    public void onSwitchNotifyPictureData(boolean enable) {
    }

    @Override
    public void onReleasePictureData(long pictureData) {
    }

    @Override
    public void onUpdateAuidoMinBuffer(long buffSize) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // The buffer size is narrowed to int and stored under audio config key 101.
        mediaImp.setAudioConfig(101, (int) buffSize);
    }

    @Override
    public void onUpdateVideoMinBuffer(long buffSize) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // Same key 101, passed to the video config with 0 as the first argument.
        mediaImp.setVideoConfig(0, 101, (int) buffSize);
    }

    @Override
    public void onSetApplicationType(long appType) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.setCommonConfig(305, (int)appType);
    }

    @Override
    public void onSetLowLateNcyMode(boolean enable) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // A boolean is mapped to 1 or 0 for key 307.
        mediaImp.setCommonConfig(307, enable ? 1 : 0);
    }

    @Override
    public void onWanIpInfo(long wanIp, long wanIsp) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // Both values are narrowed to int, keeping their low 32 bits.
        mediaImp.onLoginWanIp((int)wanIp, (int)wanIsp);
    }

    public static boolean isMediaVoiceEnabledProxy() {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        ChannelSession session = mediaImp.getChannelSession();
        // Returns false when there is no ChannelSession instead of throwing. The two checks below
        // behave the same way.
        return session != null ? session.isChannelVoiceEnabled() : false;
    }

    public static boolean isMicOpenedProxy() {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        ChannelSession session = mediaImp.getChannelSession();
        return session != null ? session.isMicphoneOpened() : false;
    }

    public static boolean isHandsfreeProxy() {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        ChannelSession session = mediaImp.getChannelSession();
        return session != null ? session.getLoudspeakerStatus() : false;
    }

    /**
     * Used only by checkCanUseAudioRecord: 44100 Hz, mono, 16-bit PCM.
     */
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int SAMPLES_PER_FRAME = 1024;
    private static final int FRAMES_PER_BUFFER = 24; // bufferSize = SAMPLES_PER_FRAME * FRAMES_PER_BUFFER

    /**
     * Non-null while a file is playing through the SDK. It is cleared by stopPlayAudioProxy or by
     * onPlayFinished.
     */
    public static String playFromFile = null;
    /**
     * Set by startRecorderAudioProxy. It is cleared only when onRecordEvent or onError reports the
     * end, not by stopRecorderAudioProxy.
     */
    public static String recorderToFile = null;

    //播放音频文件
    public static void startPlayAudioProxy(String filename) {
        // Starting while another file plays stops the old one first. Example: while a.wav plays,
        // starting b.wav reports onAudioPlayerStopped("a.wav"), and then playFromFile becomes
        // "b.wav".
        if (playFromFile != null) {
            stopPlayAudioProxy();
        }
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.startPlayAudio(filename, mSessionProxy);
        // Set only after startPlayAudio returns, so an exception from the SDK leaves the previous
        // value in place.
        playFromFile = filename;
    }

    public static void stopPlayAudioProxy() {
        // Does nothing when nothing is playing. AudioProxy is notified before the field is
        // cleared, so it still receives the filename.
        if (playFromFile != null) {
            MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
            mediaImp.stopPlayAudio();
            AudioProxy.onAudioPlayerStopped(playFromFile);
            playFromFile = null;
        }
    }
    @Override
    public void onPlayFinished() {
        // Passes whatever playFromFile holds, which is null if stopPlayAudioProxy already ran.
        AudioProxy.onAudioPlayerFinished(playFromFile);
        playFromFile = null;
    }

    //录制，直接由音视频SDK附带的录制功能产生。
    public static void startRecorderAudioProxy(String filename) {
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        // There is no check for a recording already in progress; a second start overwrites
        // recorderToFile.
        mediaImp.startRecorderAudio(filename, mSessionProxy);
        recorderToFile = filename;
    }

    public static void stopRecorderAudioProxy() {
        // Only asks the SDK to stop. AudioProxy hears of the stop later, through onRecordEvent or
        // onError.
        if (recorderToFile != null) {
            MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
            mediaImp.stopRecorderAudio(recorderToFile);
        }
    }

    @Override
    public void onMediaEvent(int event, byte[] event_data) {
        // Routes each event code to its handler. Codes 101–103, 111, 112 and 114–117 are accepted
        // and dropped without logging. Any other unlisted code is logged.
        switch (event) {
            case 105:
                onSdkAudioStreamStarted(event_data);
                break;
            case 106:
                onSdkAudioStreamStopped(event_data);
                break;
            case 100:
                onSdkVideoMetaData(event_data);
                break;
            case 104:
                onSdkAudioLinkStatus(event_data);
                break;
            case 107:
                onSdkAudioVolume(event_data);
                break;
            case 108:
                onSdkVideoLinkStatus(event_data);
                break;
            case 109:
                onSdkVideoStreamArrived(event_data);
                break;
            case 110:
                onSdkVideoStreamClosed(event_data);
                break;
            case 118:
                onSdkVideoStreamStarted(event_data);
                break;
            case 113:
                onSdkMediaToSignal(event_data);
                break;
            case 119:
                onSdkVideoCodeRateLevelSuggest(event_data);
                break;
            case 120:
                onSdkStaticVideoQuality(event_data);
                break;
            case 121:
                onSdkStaticAudioQuality(event_data);
                break;
            case 122:
                onSdkStaticFirstPlayQuality(event_data);
                break;
            case 123:
                onSdkStaticFirstVideoPlayQuality(event_data);
                break;
            case 124:
                onSdkStaticAudioUploadQuality(event_data);
                break;
            case 125:
                onSdkStaticVideoUploadQuality(event_data);
                break;
            case 126:
                onSdkStatic5minKpiQuality(event_data);
                break;
            case 200:
                onSdkAudioCaptureError(event_data);
                break;
            case 201:
                onSdkAudioRenderError(event_data);
                break;
            case 101:
            case 102:
            case 103:
            case 111:
            case 112:
            case 114:
            case 115:
            case 116:
            case 117:
                break;
            default:
                YLog.info(this, "[callBack] bug! no handler for mediaevent %d", event);
                break;
        }
    }

    /**
     * The volume and quality event objects below are reused for every event of their kind. Each SDK callback
     * overwrites their fields, and the posted runnable reads them later on the main thread. A
     * runnable therefore reports whatever the object holds when it runs, which may already be a
     * newer event.
     */
    private MediaEvent.METStaticVideoQuality staticVideoQualityEvt = new MediaEvent.METStaticVideoQuality();
    private MediaEvent.METStaticAudioQuality staticAudioQualityEvt = new MediaEvent.METStaticAudioQuality();
    private MediaEvent.METAudioVolume audioVolumeEvt = new MediaEvent.METAudioVolume();

    /**
     * A new event object is made per callback, unmarshalled on the calling thread and captured by
     * the runnable, so each posted update keeps its own values.
     */
    private void onSdkAudioStreamStarted(byte[] data) {
        final MediaEvent.METAudioStreamStarted evt = new MediaEvent.METAudioStreamStarted();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelAudioStreamStarted(evt.uid);
            }
        });
    }

    private void onSdkAudioStreamStopped(byte[] data) {
        final MediaEvent.METAudioStreamStopped evt = new MediaEvent.METAudioStreamStopped();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelAudioStreamStoped(evt.uid);
            }
        });
    }

    private void onSdkVideoMetaData(final byte[] data) {
        final MediaEvent.METMetaData evt = new MediaEvent.METMetaData();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelVideoMetaData(evt.streamId, evt.bitRate, evt.frameRate);
            }
        });
    }

    private void onSdkAudioLinkStatus(final byte[] data) {
        final MediaEvent.METAudioLinkStatus evt = new MediaEvent.METAudioLinkStatus();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only a logined value of 0 counts as disconnected; every other value counts as
                // connected.
                if (evt.logined == 0) {
                    ChannelModel.channelAudioLinkDisConnected();
                } else {
                    ChannelModel.channelAudioLinkConnected();
                }
            }
        });
    }

    //audio volume callback, not in main thread, need convert to main thread.
    private void onSdkAudioVolume(byte[] data) {
        // Overwrites the shared object and posts the same Runnable instance again. Each post adds
        // another queue entry rather than replacing a pending one.
        audioVolumeEvt.unmarshall(data);

        gMainHandler.post(audioVolumeRunnable);
    }

    private void onSdkVideoLinkStatus(final byte[] data) {
        final MediaEvent.METVideoLinkStatus evt = new MediaEvent.METVideoLinkStatus();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // As with the audio link, any non-zero logined value reports a connected video
                // link.
                if (evt.logined == 0) {
                    ChannelModel.channelVideoLinkDisConnected();
                } else {
                    ChannelModel.channelVideoLinkConnected();
                }
            }
        });
    }

    private void onSdkVideoStreamArrived(final byte[] data) {
        final MediaEvent.METVideoStreamArrived evt = new MediaEvent.METVideoStreamArrived();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelVideoStreamArrived(evt.userGroupId, evt.streamId, evt.publishId, evt.streamFlag);
            }
        });
    }

    private void onSdkVideoStreamClosed(final byte[] data) {
        final MediaEvent.METVideoStreamClosed evt = new MediaEvent.METVideoStreamClosed();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelVideoStreamClosed(evt.userGroupId, evt.streamId);
            }
        });
    }

    private void onSdkVideoStreamStarted(final byte[] data) {
        final MediaEvent.METVideoStreamStarted evt = new MediaEvent.METVideoStreamStarted();
        evt.unmarshall(data);
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelVideoStreamStarted(evt.groupId, evt.streamId);
            }
        });
    }

    private void onSdkNotifyPictureData(final byte[] data) {
    }

    /**
     * Not moved to the main thread. The suggestion is logged and forwarded to MediaVideoImp as
     * message 112 on the calling thread.
     */
    private void onSdkVideoCodeRateLevelSuggest(byte[] data) {
        MediaEvent.METCodeRateLevelSuggest evt = new MediaEvent.METCodeRateLevelSuggest();
        evt.unmarshall(data);
        YLog.info(this, "[callBack] onVideoCodeRateLevelSuggest %s", evt.toString());
        MediaVideoMsg.VideoCodeRateLevelSuggest info = new MediaVideoMsg.VideoCodeRateLevelSuggest(evt.appId, evt.recvNum, evt.recvRange, evt.rtt, evt.result);
        ((MediaVideoImp)IProtoMgr.instance().getMedia()).sendMessage(112, info);
    }

    private void onSdkStaticVideoQuality(byte[] data) {
        // The shared object is filled and sent to statistics synchronously on the calling thread,
        // and then logged.
        staticVideoQualityEvt.unmarshall(data);
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.getHidoStatis().sendToHidoStatis(staticVideoQualityEvt);
        YLog.info(this, "[callBack] onStaticVideoQuality %s", staticVideoQualityEvt.toString());
    }

    private void onSdkStaticAudioQuality(byte[] data) {
        staticAudioQualityEvt.unmarshall(data);
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.getHidoStatis().sendToHidoStatis(staticAudioQualityEvt);
        YLog.info(this, "[callBack] onStaticAudioQuality %s", staticAudioQualityEvt.toString());
    }

    private void onSdkStaticFirstPlayQuality(byte[] data) {
        // The remaining statistics events use a fresh object per callback and follow the same
        // send-then-log order.
        MediaEvent.METStaticFirstPlayQuality evt = new MediaEvent.METStaticFirstPlayQuality();
        evt.unmarshall(data);
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.getHidoStatis().sendToHidoStatis(evt);
        YLog.info(this, "[callBack] onStaticFirstPlayQuality %s", evt.toString());
    }

    private void onSdkStaticFirstVideoPlayQuality(byte[] data) {
        MediaEvent.METStaticFirstVideoPlayQuality evt = new MediaEvent.METStaticFirstVideoPlayQuality();
        evt.unmarshall(data);
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.getHidoStatis().sendToHidoStatis(evt);
        YLog.info(this, "[callBack] onStaticFirstVideoPlayQuality %s", evt.toString());
    }

    private void onSdkStaticAudioUploadQuality(byte[] data) {
        MediaEvent.METStaticAudioUploadQuality evt = new MediaEvent.METStaticAudioUploadQuality();
        evt.unmarshall(data);
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.getHidoStatis().sendToHidoStatis(evt);
        YLog.info(this, "[callBack] onStaticAudioUploadQuality %s", evt.toString());
    }

    private void onSdkStaticVideoUploadQuality(byte[] data) {
        MediaEvent.METStaticVideoUploadQuality evt = new MediaEvent.METStaticVideoUploadQuality();
        evt.unmarshall(data);
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.getHidoStatis().sendToHidoStatis(evt);
        YLog.info(this, "[callBack] onStaticVideoUploadQuality %s", evt.toString());
    }

    private void onSdkStatic5minKpiQuality(byte[] data) {
        MediaEvent.METStatic5minKpiQuality evt = new MediaEvent.METStatic5minKpiQuality();
        evt.unmarshall(data);
        MediaVideoImp mediaImp = (MediaVideoImp) IProtoMgr.instance().getMedia();
        mediaImp.getHidoStatis().sendToHidoStatis(evt);
        YLog.info(this, "[callBack] onStatic5minKpiQuality %s", evt.toString());
    }

    private void onSdkMediaToSignal(final byte[] data) {
        // Unlike the other handlers, this one keeps the raw array and parses it only when the
        // runnable runs on the main thread.
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaEvent.METMediaToSignal evt = new MediaEvent.METMediaToSignal();
                evt.unmarshall(data);
                ChannelModel.channelMediaToSignal(evt.module, evt.msgId, evt.data);
            }
        });
    }

    /**
     * Reads audioVolumeEvt when it runs, not when it was posted.
     */
    private Runnable audioVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            ChannelModel.channelAudioVolume(audioVolumeEvt.uid, audioVolumeEvt.volume);
        }
    };


    private void onSdkAudioCaptureError(byte[] data) {
        // The payload is not read; only the fact of the error is reported. The render error
        // handler below works the same way.
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelAudioCaptureErrorEvent();
            }
        });
    }
    private void onSdkAudioRenderError(byte[] data) {
        gMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChannelModel.channelAudioRenderErrorEvent();
            }
        });
    }

    @Override
    public void onVolumeUpdate(int volume) {
        // The volume is forwarded with 0 as the first argument.
        AudioProxy.onAudioRecorderProgressRecorded(0, volume);
    }

    @Override
    public void onRecordEvent(int event, int reason, int lenth, String filePth) {
        //录音事件回调,记得检查recorderToFile不空
        if (event != 1) {
            if (recorderToFile != null) {
                AudioProxy.onAudioRecorderStopped(recorderToFile);
                recorderToFile = null;
            }
        }
    }

    @Override
    public void onError(int error) {
        //回调录音异常,记得检查recorderToFile不空
        if (recorderToFile != null) {
            AudioProxy.onAudioRecorderStopped(recorderToFile);
            recorderToFile = null;
        }
    }

    private void resumeSubscribeVideo() {
        MediaVideoImp media = (MediaVideoImp) IProtoMgr.instance().getMedia();
        List<TypeInfo.VideoStream> streamList = ChannelModel.videoStreams();
        // Reopens every stream that ChannelModel lists by going through ChannelModel.openVideo. An
        // empty list does nothing.
        for (int i = 0; i < streamList.size(); i++) {
            TypeInfo.VideoStream vs = streamList.get(i);
            ChannelModel.openVideo(vs.streamId, vs.userGroupId);
        }
    }

    private void pauseSubscribeVideo() {
        MediaVideoImp media = (MediaVideoImp) IProtoMgr.instance().getMedia();
        List<TypeInfo.VideoStream> streamList = ChannelModel.videoStreams();
        // Mirrors resumeSubscribeVideo, closing each listed stream through
        // ChannelModel.closeVideo.
        for (int i = 0; i < streamList.size(); i++) {
            TypeInfo.VideoStream vs = streamList.get(i);
            ChannelModel.closeVideo(vs.streamId, vs.userGroupId);
        }
    }

    @Override
    public void onClearMedia() {
        // PCM pushing is stopped before the players.
        ChannelPcmPushHelper.instance().stopPushing();
        ChannelPcmPushHelper.instance().stopPlayers();
    }
}
