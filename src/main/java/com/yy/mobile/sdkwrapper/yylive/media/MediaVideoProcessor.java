/*
 * Acts as a process-wide media facade: its single enum constant implements MediaApi by delegating
 * calls to the IMediaVideo fetched from OutletClient on first use. Most methods pass their
 * arguments straight through. A few convert wrapper types first: scene mode, camera type,
 * rotation, watermark origin, video frames, channel metadata, message handlers and view holders.
 * Recording and speech-message methods bridge native notifier interfaces to caller listeners. The
 * H264 encoder queries go to H264SurfaceEncoder statically, without touching the media object.
 * Because this is an enum singleton, the cached media object and the stored listeners are shared
 * by all callers.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.media.FileRecorder;
import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.duowan.mobile.mediaproxy.H264SurfaceEncoder;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.YVideoView;
import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.norletix.video.CameraEventListener;
import com.norletix.video.EncodedDataListener;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoLiveCallback;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoViewHolder;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoLiveCallbackAdapter;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.garvato.core.media.bratevik.ConstantsProtoWrapper;
import com.garvato.core.media.bratevik.MobileLiveCallbacks;
import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.OutletClient;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

enum MediaVideoProcessor implements MediaApi {
    /**
     * The only constant; the enum guarantees one instance, which is why the fields below behave as
     * global state.
     */
    INSTANCE;

    /**
     * Filled lazily by getMedia and never reset afterwards, so once set, every later call reaches
     * the same media object.
     */
    private IMediaVideo mMediaVideo;
    /**
     * Holds the adapter built in setVideoLiveCallback, or null after a null callback was passed.
     */
    private CameraEventListener mVideoLiveCallback;
    /**
     * Target of the shared record notifier below; it is replaced on each call to
     * startRecorderAudio(name, listener).
     */
    private RecordListener mListenerWrapper;

    /**
     * Returns the cached media object and fetches it from OutletClient only on first use. If that
     * fetch yields null, the field stays null and the next call asks OutletClient again.
     */
    private IMediaVideo getMedia() {
        if (mMediaVideo == null) {
            mMediaVideo = OutletClient.getInstance().getMediaVideo();

        }
        return mMediaVideo;
    }

    @Override
    public void setServiceType(int serverType) {
        getMedia().setServiceType(serverType);
    }

    @Override
    public int getTickCount() {
        // Getters such as this one query the media object on every call; the class caches no
        // returned values, only the media object and listeners.
        return getMedia().getTickCount();
    }

    @Override
    public int getActuallyBitrate() {
        return getMedia().getActuallyBitrate();
    }

    @Override
    public int getActuallyFps() {
        return getMedia().getActuallyFps();
    }

    @Override
    public int setBitRate(int bitRate) {
        // The int result comes straight from the media object; no validation or clamping of
        // bitRate happens here.
        return getMedia().setBitRate(bitRate);
    }

    @Override
    public boolean setVirtualSpeakerVolume(int i) {
        return getMedia().setVirtualSpeakerVolume(i);
    }

    @Override
    public boolean setVirtualMicVolume(int i) {
        return getMedia().setVirtualMicVolume(i);
    }

    @Override
    public boolean setLoudspeakerStatus(boolean status) {
        return getMedia().setLoudspeakerStatus(status);
    }

    @Override
    public boolean getLoudspeakerStatus() {
        return getMedia().getLoudspeakerStatus();
    }

    @Override
    public void setFlvParam(int callbackNotifyCount, long entId, int userLogo, int signalChannel, String channelName, int videoBitrate, int videoFrameRate) {
        getMedia().setFlvParam(callbackNotifyCount, entId, userLogo, signalChannel, channelName, videoBitrate, videoFrameRate);
    }

    @Override
    public void join(long chId, long sid) {
        getMedia().join(chId, sid);
    }

    @Override
    public void joinMedia() {
        // Takes no arguments, unlike join, which passes a channel id and sid; the two calls reach
        // separate media methods.
        getMedia().joinMedia();
    }

    @Override
    public void leave() {
        getMedia().leave();
    }

    @Override
    public void startVideo(long uid, long sid) {
        getMedia().startVideo(uid, sid);
    }

    @Override
    public void stopVideo(long uid, long sid) {
        getMedia().stopVideo(uid, sid);
    }

    @Override
    public void switchVoice(boolean isJoinChannel) {
        getMedia().switchVoice(isJoinChannel);
    }

    @Override
    public void diagnoseAudio(int count) {
        getMedia().diagnoseAudio(count);
    }

    @Override
    public void addVideoView(YVideoView view) {
        // Plain YVideoView instances go straight through; the holder-based variants below handle
        // the wrapper view types.
        getMedia().addVideoView(view);
    }

    @Override
    public void removeVideoView(YVideoView view) {
        getMedia().removeVideoView(view);
    }

    @Override
    public void addSpVideoView(VideoViewHolder videoViewHolder) {
        // Accepts two holder kinds: a YVideoViewLayout contributes the view returned by
        // getExistingView, and a YSpVideoView is passed itself. Any other holder, including null,
        // fails both instanceof checks and is ignored without error.
        if (videoViewHolder instanceof YVideoViewLayout) {
            getMedia().addSpVideoView(((YVideoViewLayout) videoViewHolder).getExistingView());
        } else if (videoViewHolder instanceof YSpVideoView) {
            getMedia().addSpVideoView((YSpVideoView) videoViewHolder);
        }
    }

    @Override
    public void removeSpVideoView(VideoViewHolder videoViewHolder) {
        // Uses the same unwrapping as addSpVideoView, so a layout removes whatever getExistingView
        // returns at removal time; other holder types are ignored.
        if (videoViewHolder instanceof YVideoViewLayout) {
            getMedia().removeSpVideoView(((YVideoViewLayout) videoViewHolder).getExistingView());
        } else if (videoViewHolder instanceof YSpVideoView) {
            getMedia().removeSpVideoView((YSpVideoView) videoViewHolder);
        }
    }

    @Override
    public void changeCodeRate(int bitRate, int frameRate) {
        getMedia().changeCodeRate(bitRate, frameRate);
    }

    @Override
    public void onAppBackground(boolean isEnterBackground) {
        getMedia().onAppBackground(isEnterBackground);
    }

    @Override
    public void notifyRtmpStream(int channelId, boolean isVideoChannel, Map<String, String> differentGroupMap) {
        getMedia().notifyRtmpStream(channelId, isVideoChannel, differentGroupMap);
    }

    @Override
    public void openMic() {
        getMedia().openMic();
    }

    @Override
    public void closeMic() {
        getMedia().closeMic();
    }

    @Override
    public void queryMicState() {
        getMedia().queryMicState();
    }

    @Override
    public void setAudioMode(boolean shouldEnable) {
        getMedia().setAudioMode(shouldEnable);
    }

    @Override
    public void startRecorderAudio(String name) {
        // Records without any listener; the overload below routes progress events to a
        // RecordListener instead.
        getMedia().startRecorderAudio(name);
    }

    /**
     * One notifier is shared by every recording started with a listener. It reads mListenerWrapper
     * when each event fires, so starting a second recording redirects the first one's events to
     * the newer listener. A null listener makes it drop them.
     */
    private FileRecorder.IRecordLocalFileListener mIRecordLocalFileListener = new FileRecorder.IRecordLocalFileListener() {

        @Override
        public void onError(int errorCode) {
            if (mListenerWrapper != null) {
                mListenerWrapper.onError(errorCode);
            }
        }

        @Override
        public void onRecordEvent(int recordStatus, int updateTime, int data3, String data4) {
            if (mListenerWrapper != null) {
                // Argument order is kept: the native third and fourth values arrive as the
                // filesize and path parameters of RecordListener.
                mListenerWrapper.onRecordEvent(recordStatus, updateTime, data3, data4);
            }
        }

        @Override
        public void onVolumeUpdate(int volumeValue) {
            if (mListenerWrapper != null) {
                mListenerWrapper.onVolumeUpdate(volumeValue);
            }
        }
    };

    @Override
    public void startRecorderAudio(String name, RecordListener listener) {
        // Assigned before the native start call, so even the earliest native event finds the new
        // listener.
        mListenerWrapper = listener;
        getMedia().startRecorderAudioWithListener(name, mIRecordLocalFileListener);
    }

    @Override
    public void stopRecorderAudio(String name) {
        getMedia().stopRecorderAudio(name);
    }

    @Override
    public void startPlayAudio(String path) {
        getMedia().startPlayAudio(path);
    }

    @Override
    public void stopPlayAudio() {
        getMedia().stopPlayAudio();
    }

    @Override
    public void startRecordSpeechMsg(final String fileName, final MobileLiveCallbacks.LiveInteractListener listener) {
        // Builds a new notifier per call that captures this call's listener. Unlike audio
        // recording, separate calls therefore never share a listener. Each native callback is
        // forwarded only when that listener is non-null.
        getMedia().startRecordSpeechMsg(fileName, new SpeechMsgRecorder.SpeechMsgRecorderNotify() {
            @Override
            public void OnAudioVolumeVisual(int volume, int timeMS) {
                if (listener != null) {
                    listener.onAudioVolumeVisual(volume, timeMS);
                }
            }

            @Override
            public void OnAudioRecordError() {
                // A native record error is reported through onLiveStopped; the listener receives
                // no error code.
                if (listener != null) {
                    listener.onLiveStopped();
                }
            }

            @Override
            public void OnStopRecordData(int fileTimeMS, int vdoDataLen) {
                if (listener != null) {
                    // The stop event's file length in milliseconds and data length are passed to
                    // onBallotUpdate in that order.
                    listener.onBallotUpdate(fileTimeMS, vdoDataLen);
                }
            }

            @Override
            public void OnReachMaxDuration(int maxLength, int curLength) {
                if (listener != null) {
                    listener.onReachMaxDuration(maxLength, curLength);
                }
            }
        });
    }

    @Override
    public void stopRecordSpeechMsg() {
        getMedia().stopRecordSpeechMsg();
    }

    @Override
    public long getRecordedFileTime(String fileName) {
        return getMedia().getRecordedFileTime(fileName);
    }

    @Override
    public boolean isH264EncoderAvailable() {
        // Does not call getMedia, so checking encoder availability never triggers the OutletClient
        // lookup.
        return H264SurfaceEncoder.IsAvailable();
    }

    @Override
    public String getH264EncoderName() {
        return H264SurfaceEncoder.getCodecName();
    }

    @Override
    public boolean updateIgnoreCodecWhiteList() {
        // Uses the same static path as the two encoder queries above and also bypasses getMedia.
        return H264SurfaceEncoder.upDateCodecIgnoreCodecWhiteList();
    }

    @Override
    public void startPlaySpeechMsg(final String fileName, final MobileLiveCallbacks.LiveStreamListener listener) {
        // Like startRecordSpeechMsg, each call wraps its own listener in a fresh notifier. The
        // native status, error, stop and max-time events go to onStreamChanged, onStreamEnd,
        // onGuestChanged and onReachMaxPlayTime respectively.
        getMedia().startPlaySpeechMsg(fileName, new SpeechMsgPlayer.SpeechMsgPlayerNotify() {
            @Override
            public void OnAudioPlayStatus(int state, int currentPlayTime, int totalPlayTime) {
                if (listener != null) {
                    listener.onStreamChanged(state, currentPlayTime, totalPlayTime);
                }
            }

            @Override
            public void OnAudioPlayError() {
                if (listener != null) {
                    listener.onStreamEnd();
                }
            }

            @Override
            public void OnStopPlayData(int playedTimeMS, int totalPlayTimeMS) {
                if (listener != null) {
                    listener.onGuestChanged(playedTimeMS, totalPlayTimeMS);
                }
            }

            @Override
            public void OnReachMaxPlayTime(int maxLength, int curLength) {
                if (listener != null) {
                    listener.onReachMaxPlayTime(maxLength, curLength);
                }
            }
        });
    }

    @Override
    public void stopPlaySpeechMsg() {
        getMedia().stopPlaySpeechMsg();
    }

    @Override
    public void setAudioSceneMode(ConstantsWrapper.AudioSceneMode mode) {
        // Converts the wrapper enum to the native scene mode first, so callers work only with
        // ConstantsWrapper types.
        getMedia().setAudioSceneMode(ConstantsWrapper.toAudioSceneMode(mode));
    }

    @Override
    public void startEncodedVideoLive(int i, int width, int height, int frameRate, int keyInterval, int frameMode) {
        getMedia().startEncodedVideoLive(i, width, height, frameRate, keyInterval, frameMode);
    }

    @Override
    public void stopEncodedVideoLive(int i) {
        getMedia().stopEncodedVideoLive(i);
    }

    @Override
    public void startEncodedAudioLive(int samplingRate, int channels) {
        getMedia().startEncodedAudioLive(samplingRate, channels);
    }

    @Override
    public void stopEncodedAudioLive() {
        getMedia().stopEncodedAudioLive();
    }

    @Override
    public boolean resumeEncode() {
        return getMedia().resumeEncode();
    }

    @Override
    public boolean pauseEncode() {
        return getMedia().pauseEncode();
    }

    @Override
    public void pushEncodedAudioData(byte[] channelValue, int totalValue, int codeRateValue, int frameRateValue) {
        getMedia().pushEncodedAudioData(channelValue, totalValue, codeRateValue, frameRateValue);
    }

    @Override
    public void pushPcmAudioData(byte[] channelValue, int totalValue, int codeRateValue, int frameRateValue) {
        getMedia().pushPcmAudioData(channelValue, totalValue, codeRateValue, frameRateValue);
    }

    @Override
    public void PushOuterAudioData(byte[] channelValue, int totalValue, int codeRateValue, int frameRateValue) {
        // The interface method name starts upper-case, but it delegates to the lower-case
        // pushOuterAudioData with the same four arguments in order.
        getMedia().pushOuterAudioData(channelValue, totalValue, codeRateValue, frameRateValue);
    }

    @Override
    public void setReverbExParameter(float roomSize, float damp, float wetGain, float dryGain, float preDelay, float earlyGain, float audioWidth, float lowGain, float rearGain) {
        getMedia().setReverbExParameter(roomSize, damp, wetGain, dryGain, preDelay, earlyGain, audioWidth, lowGain, rearGain);
    }

    @Override
    public void setReverbParameter(float roomSize, float damp, float wetGain, float dryGain, float preDelay, float earlyGain, float audioWidth) {
        getMedia().setReverbParameter(roomSize, damp, wetGain, dryGain, preDelay, earlyGain, audioWidth);
    }

    @Override
    public void enableReverb(boolean shouldEnable) {
        getMedia().enableReverb(shouldEnable);
    }

    @Override
    public void enableVoiceChanger(boolean schoiceld) {
        getMedia().enableVoiceChanger(schoiceld);
    }

    @Override
    public void setVoiceChangeSemitone(int semitone) {
        getMedia().setVoiceChangeSemitone(semitone);
    }

    @Override
    public void setReverbMode(int mode) {
        getMedia().setReverbMode(mode);
    }

    @Override
    public void setBeatTrackDelay(int delayTimes) {
        getMedia().setBeatTrackDelay(delayTimes);
    }

    @Override
    public void enableBeatTrackCallBack(boolean shouldEnable) {
        getMedia().enableBeatTrackCallBack(shouldEnable);
    }

    @Override
    public void enableReverbEx(boolean shouldEnable) {
        getMedia().enableReverbEx(shouldEnable);
    }

    @Override
    public void enableVoiceChangerEx(boolean shouldEnable) {
        getMedia().enableVoiceChangerEx(shouldEnable);
    }

    @Override
    public void setVoiceChangeSemitoneEx(int semitone) {
        getMedia().setVoiceChangeSemitoneEx(semitone);
    }

    @Override
    public void setReverbExMode(int mode) {
        getMedia().setReverbExMode(mode);
    }

    @Override
    public void enableCaptureVolumeDisplay(boolean shouldEnable) {
        getMedia().enableCaptureVolumeDisplay(shouldEnable);
    }

    @Override
    public void enableRenderVolumeDisplay(boolean shouldEnable) {
        getMedia().enableRenderVolumeDisplay(shouldEnable);
    }

    @Override
    public void setConfigs(int audioRate, Map<Integer, Integer> neForwardMap) {
        getMedia().setConfigs(audioRate, neForwardMap);
    }

    @Override
    public int getConfig(int v) {
        return getMedia().getConfig(v);
    }

    @Override
    public int getRunningData(int v) {
        return getMedia().getRunningData(v);
    }

    @Override
    public void pushEncodedVideoData(VideoFrame videoFrame) {
        // VideoFrame.toNative builds a new FrameData on every push, while reusing the frame's byte
        // array rather than copying it.
        getMedia().pushEncodedVideoData(VideoFrame.toNative(videoFrame));
    }

    @Override
    public void changeVideoBroadCastGroup(int storeId, long uid) {
        getMedia().changeVideoBroadCastGroup(storeId, uid);
    }

    @Override
    public void setForwardChannelMetaData(int audioChannel, long cid, long sid, Map<Long, ChannelMetaData.ChannelMetaDataItem> metaDatasMap) {
        // Wrapper metadata items are converted by ChannelMetaData.toNativeMetaData before they are
        // forwarded with the audio channel, cid and sid.
        getMedia().setForwardChannelMetaData(audioChannel, cid, sid, ChannelMetaData.toNativeMetaData(metaDatasMap));
    }

    @Override
    public void setChannelMetaData(int msgType, Map<Long, ChannelMetaData.ChannelMetaDataItem> metaDatasMap) {
        // Applies the same metadata conversion as the forward variant, keyed by message type
        // instead of channel ids.
        getMedia().setChannelMetaData(msgType, ChannelMetaData.toNativeMetaData(metaDatasMap));
    }

    @Override
    public void muteAudioByUid(long uid, int type) {
        getMedia().muteAudioByUid(uid, type);
    }

    /**
     * 动态设置编码参数
     * @param width 视频宽度。
     * @param height 视频高度
     * @param bitratekbps 视频码率
     * @param fps 视频编码帧率
     * @param gop 编码器最大间隔帧数
     */
    @Override
    public void updateEncoderInfo(int width , int height , int bitratekbps , int fps , int gop ){
        // All five values pass unchanged; no range checks are applied here.
        getMedia().updateEncoderInfo(width,height,bitratekbps,fps,gop);
    }

    @Override
    public void setPublishRtmpParam(Boolean isNeedEnableRtmpPrivateParam, String rtmpUrl, String rtmpKey){
        getMedia().setPublishRtmpParam(isNeedEnableRtmpPrivateParam,rtmpUrl,rtmpKey);
    }

    @Override
    public void joinLocalMedia(int mode) {
        getMedia().joinLocalMedia(mode);
    }

    @Override
    public void leaveLocalMedia(int mode) {
        getMedia().leaveLocalMedia(mode);
    }

    @Override
    public void setRtmpPublishExtraParam(int channelId, Map<String, String> rtmpPrivateParameterGroup){
        getMedia().setRtmpPublishExtraParam(channelId,rtmpPrivateParameterGroup);
    }

    @Override
    public int getPublishInitialBitRate(int videoWidth,int videoHeight){
        return getMedia().getPublishInitialBitRate(videoWidth,videoHeight);
    }

    @Override
    public void sidForward(int type,long sid, long ssid, int userLogo, boolean actIfNoUserData) {
        getMedia().sidForward(type,sid, ssid, userLogo, actIfNoUserData);
    }

    @Override
    public void invokeRtmpServer(boolean startOrStop,boolean isPublicNet,Map<String,String> rtmpServerOptMap){
        getMedia().invokeRtmpServer(startOrStop,isPublicNet,rtmpServerOptMap);
    }

    @Override
    public void operateRtmpClient(long clientId, int operateAction, Map<String, String> rtmpOptionParams) {
        getMedia().operateRtmpClient(clientId, operateAction, rtmpOptionParams);
    }

    @Override
    public void addMsgHandler(MsgHandler msgHandler) {
        // Only the object from msgHandler.getHandler is registered. Removal also passes
        // getHandler, so it matches only when that call yields the same handler object again.
        getMedia().addMsgHandler(msgHandler.getHandler());
    }

    @Override
    public void removeMsgHandler(MsgHandler msgHandler) {
        getMedia().removeMsgHandler(msgHandler.getHandler());
    }

    @Override
    public void onNetworkStateChange(int netWorkChangeState) {
        getMedia().onNetworkStateChange(netWorkChangeState);
    }

    @Override
    public void onSignal2MediaEvent(int eventType, int length, byte[] eventData) {
        getMedia().onSignal2MediaEvent(eventType, length, eventData);
    }

    @Override
    public void addRenderFrameBuffer(RenderFrameBuffer renderFrameBuffer) {
        getMedia().addRenderFrameBuffer(renderFrameBuffer);
    }

    @Override
    public void removeRenderFrameBuffer(RenderFrameBuffer renderFrameBuffer) {
        getMedia().removeRenderFrameBuffer(renderFrameBuffer);
    }

    @Override
    public void notifyPlayStatus(long subSid, long topSid, int errorCode) {
        // The notify and on-event methods from here on push playback, encoding and render events
        // into the media object rather than query it.
        getMedia().notifyPlayStatus(subSid, topSid, errorCode);
    }

    @Override
    public void notifyEncodeSlow(float ratio) {
        getMedia().notifyEncodeSlow(ratio);
    }

    @Override
    public void notifyHardwareCodecConfigured(boolean isEncoderFirst, boolean decoderFirstFrame, boolean encoderFirstFrame, boolean decodeBlacklisted) {
        getMedia().notifyHardwareCodecConfigured(isEncoderFirst, decoderFirstFrame, encoderFirstFrame, decodeBlacklisted);
    }

    @Override
    public void onViewPlayEventNotify(long longData, long longData2, int eventType, long viewId) {
        getMedia().onViewPlayEventNotify(longData, longData2, eventType, viewId);
    }

    @Override
    public void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> renderNotifyArray) {
        getMedia().onVideoRenderNotify(renderNotifyArray);
    }

    @Override
    public void onFirstFrameRenderNotify(long sid, long ssid, long uid, long viewId, int streamType) {
        getMedia().onFirstFrameRenderNotify(sid, ssid, uid, viewId, streamType);
    }

    @Override
    public void onCoefficientOfVariationOfRenderInterval(long sid, long ssid, long viewId, double coefficientOfVariation) {
        getMedia().onCoefficientOfVariationOfRenderInterval(sid, ssid, viewId, coefficientOfVariation);
    }

    @Override
    public void setChannelSessionCallback(EncodedDataListener listener) {
        getMedia().setChannelSessionCallback(listener);
    }

    @Override
    public void setVideoLiveCallback(final VideoLiveCallback callback) {
        if (callback != null) {
            // A non-null callback is wrapped in VideoLiveCallbackAdapter so the media object
            // receives a CameraEventListener. The adapter is also stored in mVideoLiveCallback.
            mVideoLiveCallback = new VideoLiveCallbackAdapter(callback);
        } else {
            // A null callback stores null, and null is handed to the media object on the next
            // line.
            mVideoLiveCallback = null;
        }
        getMedia().setVideoLiveCallback(mVideoLiveCallback);
    }

    @Override
    public void videoLivePrepare(int cameraId) {
        getMedia().videoLivePrepare(cameraId);
    }

    @Override
    public void videoLivePrepareCustom(int cameraMode, int level, int codeRate, int rate, int interval, ConstantsWrapper.CameraTypeWrapper camera, ConstantsWrapper.RotationAngleWrapper xy, int beautyLevel) {
        // Camera type and rotation arrive as wrapper enums and are converted through
        // ConstantsWrapper; the six integer arguments pass unchanged.
        getMedia().videoLivePrepareCustom(cameraMode, level, codeRate, rate, interval, ConstantsWrapper.toCameraType(camera), ConstantsWrapper.toRotationAngle(xy), beautyLevel);
    }

    @Override
    public void videoLiveClose() {
        getMedia().videoLiveClose();
    }

    @Override
    public void videoLiveStart(int cameraId) {
        getMedia().videoLiveStart(cameraId);
    }

    @Override
    public void videoLiveStop(int cameraId) {
        getMedia().videoLiveStop(cameraId);
    }

    @Override
    public void startVideoServerRecord(int channelId, int mode, String path, Set<Long> recordTypeSet) {
        getMedia().startVideoServerRecord(channelId, mode, path, recordTypeSet);
    }

    @Override
    public void stopVideoServerRecord(int storeId) {
        getMedia().stopVideoServerRecord(storeId);
    }

    @Override
    public void setExtraMetaData(Map<Byte, Integer> metaData) {
        getMedia().setExtraMetaData(metaData);
    }

    @Override
    public void setExtraAnchorBroadcastData(Map<Integer, Integer> map, Map<Integer, String> map2) {
        getMedia().setExtraAnchorBroadcastData(map, map2);
    }

    @Override
    public boolean switchCamera(int cameraMode) {
        // The boolean result comes directly from the media object; this class adds no checks of
        // its own.
        return getMedia().switchCamera(cameraMode);
    }

    @Override
    public boolean setCameraTorchMode(int mode) {
        return getMedia().setCameraTorchMode(mode);
    }

    @Override
    public boolean setVideoWaterMark(byte[] srcDataBuf, int width, int height) {
        return getMedia().setVideoWaterMark(srcDataBuf, width, height);
    }

    @Override
    public boolean setVideoWaterMarkWithOrigin(byte[] srcDataBuf, int width, int height, int offsetX, int offsetY, ConstantsProtoWrapper.WaterMarkOriginWrapper origin) {
        // Only the origin needs converting, through ConstantsWrapper.toWaterMarkOrigin, even
        // though its parameter type comes from ConstantsProtoWrapper; the buffer, size and offsets
        // pass unchanged.
        return getMedia().setVideoWaterMarkWithOrigin(srcDataBuf, width, height, offsetX, offsetY, ConstantsWrapper.toWaterMarkOrigin(origin));
    }

    @Override
    public void setGPUImageFilter(GPUImageFilter filter) {
        getMedia().setGPUImageFilter(filter);
    }

    @Override
    public void switchGpuRender(boolean enable) {
        // switchGpuRender and enableGpuRender forward the same flag to two distinct media methods;
        // neither calls the other.
        getMedia().switchGpuRender(enable);
    }

    @Override
    public void enableGpuRender(boolean enable) {
        getMedia().enableGpuRender(enable);
    }

    @Override
    public void updateByAppGround(boolean isAppBackground) {
        // Kept separate from onAppBackground: each sends the background flag to its own media
        // method, and this class never links the two.
        getMedia().updateByAppGround(isAppBackground);
    }

}
