/*
 * Declares the wrapper's media operations: lifecycle and network notifications, publishing and
 * encoding controls, RTMP and recording, audio effects, and registration of views, frame buffers
 * and message handlers. Callers get the implementation through the nested Factory instead of
 * building one. Several methods come in add and remove pairs that take the same object type.
 * Several take this package's wrapper types, such as ChannelMetaData items, MsgHandler and
 * VideoFrame, rather than proxy types.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.YVideoView;
import com.norletix.video.EncodedDataListener;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoLiveCallback;
import com.yy.mobile.sdkwrapper.yylive.media.ui.VideoViewHolder;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.garvato.core.media.bratevik.ConstantsProtoWrapper;
import com.garvato.core.media.bratevik.MobileLiveCallbacks;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

public interface MediaApi {

    void onAppBackground(boolean background);

    void onNetworkStateChange(int sdkNetStatus);

    void setServiceType(int serviceType);

    void onViewPlayEventNotify(long subSid, long streamSid, int eventId, long videoWidth);

    void onFirstFrameRenderNotify(long subSid, long streamSid, long regionId, long renderTime, int H264Bitrate);

    void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> videoRenderNotifyList);

    void onCoefficientOfVariationOfRenderInterval(long subSid, long streamSid, long regionId, double coefficientOfVariationOfRenderInterval);

    void onSignal2MediaEvent(int type, int seqId, byte[] data);

    void setFlvParam(int streamId, long screenWidth, int screenHeight, int screenFps, String fileName, int maxFileSize, int reserveVolume);

    void changeVideoBroadCastGroup(int groupId, long broadcastId);

    int setBitRate(int bitRate);

    void sidForward(int sid, long subSid, long streamSid, int forwardStrategy, boolean isSendMedia);

    void setConfigs(int configType, Map<Integer, Integer> configMap);

    /**
     * Takes wrapper ChannelMetaDataItem values keyed by Long; ChannelMetaData.convertMap turns
     * such a map into MediaInvoke.ChannelMetaData values under the same keys.
     */
    void setChannelMetaData(int broadcastGroup, Map<Long, ChannelMetaData.ChannelMetaDataItem> metaDataMap);

    void startVideoServerRecord(int index, int channelId, String recordUrl, Set<Long> broadcastGroups);

    void stopVideoServerRecord(int index);

    void setExtraAnchorBroadcastData(Map<Integer, Integer> intDataMap, Map<Integer, String> stringDataMap);

    /**
     * Takes the same item map shape as setChannelMetaData. It adds a forwardStrategy and subSid,
     * the same pair that sidForward also takes.
     */
    void setForwardChannelMetaData(int forwardStrategy, long broadcastGroup, long subSid, Map<Long, ChannelMetaData.ChannelMetaDataItem> metaDataMap);

    int getActuallyBitrate();

    void setAudioMode(boolean isTelephony);

    void invokeRtmpServer(boolean isReCreateServer, boolean isSetLibrary, Map<String, String> configMap);

    void operateRtmpClient(long taskId, int operate, Map<String, String> configMap);

    void setRtmpPublishExtraParam(int type, Map<String, String> extraParamMap);

    void setExtraMetaData(Map<Byte, Integer> extraMetaDataMap);

    int getPublishInitialBitRate(int videoCaptureWidth, int videoCaptureHeight);

    boolean isH264EncoderAvailable();

    void notifyHardwareCodecConfigured(boolean isCapturing, boolean isH264DecoderAvailable, boolean isInPublishH264Encoder, boolean isInPlayH264Decoder);

    void notifyRtmpStream(int operate, boolean isRtmpStream, Map<String, String> recordParams);

    void notifyPlayStatus(long streamGroupId, long streamId, int status);

    void changeCodeRate(int preCodeRate, int targetCodeRate);

    void notifyEncodeSlow(float playSpeed);

    void startRecordSpeechMsg(String fileName, MobileLiveCallbacks.LiveInteractListener liveInteractListener);

    void stopRecordSpeechMsg();

    void startPlaySpeechMsg(String speechMsg, MobileLiveCallbacks.LiveStreamListener liveStreamListener);

    void stopPlaySpeechMsg();

    /**
     * Takes a boxed Boolean, so unlike the primitive flags elsewhere in this interface, a caller
     * can pass null here.
     */
    void setPublishRtmpParam(Boolean isRtmpStream, String sdkRtmpUrl, String sdkRtmpKey);

    void startPlayAudio(String playMediaUrl);

    void stopPlayAudio();

    /**
     * Unlike videoLivePrepare, which takes only the live type, this variant also fixes size, bit
     * rate cap, frame rate, camera, rotation and preview format.
     */
    void videoLivePrepareCustom(int width, int height, int liveType, int maxBitRate, int liveFrameRate, ConstantsWrapper.CameraTypeWrapper cameraType, ConstantsWrapper.RotationAngleWrapper rotationAngle, int previewFormat);

    /**
     * Takes the mark's own width and height plus an origin for the offsets, while
     * setVideoWaterMark takes only the bytes and the offsets; both return a boolean.
     */
    boolean setVideoWaterMarkWithOrigin(byte[] markData, int width, int height, int xOffset, int yOffset, ConstantsProtoWrapper.WaterMarkOriginWrapper origin);

    void videoLivePrepare(int liveType);

    boolean setVideoWaterMark(byte[] markData, int xOffset, int yOffset);

    void PushOuterAudioData(byte[] buffer, int offset, int length, int sampleRate);

    void startVideo(long fromStatSid, long meId);

    void stopVideo(long fromStatSid, long meId);

    void videoLiveStart(int liveType);

    void videoLiveStop(int liveType);

    void videoLiveClose();

    void setVideoLiveCallback(VideoLiveCallback callback);

    void switchGpuRender(boolean useGpuRender);

    void setGPUImageFilter(GPUImageFilter pNewFilter);

    void addVideoView(YVideoView view);

    void removeVideoView(YVideoView view);

    /**
     * Takes a VideoViewHolder, the holder type that VideoDecoderHelper unwraps for the decoder,
     * whereas addVideoView takes a YVideoView directly.
     */
    void addSpVideoView(VideoViewHolder view);

    void removeSpVideoView(VideoViewHolder view);

    void enableGpuRender(boolean useGpuRender);

    /**
     * Registers a RenderFrameBuffer, the same buffer type that VideoCaptureImpl wraps;
     * removeRenderFrameBuffer is the matching call taking the same type.
     */
    void addRenderFrameBuffer(RenderFrameBuffer renderFrameBuffer);

    void removeRenderFrameBuffer(RenderFrameBuffer renderFrameBuffer);

    /**
     * A MsgHandler carries a MediaVideoHandlerImpl built from a Looper and an EventBus; this takes
     * the wrapper, and removeMsgHandler is the matching call.
     */
    void addMsgHandler(MsgHandler handler);

    void removeMsgHandler(MsgHandler handler);

    String getH264EncoderName();

    int getConfig(int configType);

    boolean getLoudspeakerStatus();

    long getRecordedFileTime(String filePath);

    int getRunningData(int runningDataType);

    void joinLocalMedia(int mediaType);

    void leaveLocalMedia(int mediaType);

    void muteAudioByUid(long timestamp, int mutedUid);

    void openMic();

    void closeMic();

    void switchVoice(boolean enable);

    void pushPcmAudioData(byte[] rawPcmBuffer, int nBufferLen, int nLenPerChannel, int timeStamp);

    boolean pauseEncode();

    void pushEncodedAudioData(byte[] encodeBuf, int encodeLen, int sample, int timeStamp);

    /**
     * Takes a whole VideoFrame, whereas the audio counterpart pushEncodedAudioData takes a raw
     * byte array, a length, a sample value and a timestamp.
     */
    void pushEncodedVideoData(VideoFrame videoFrame);

    boolean resumeEncode();

    /**
     * Each start call takes its own format parameters. On the stop side, stopEncodedVideoLive
     * takes a stream type while stopEncodedAudioLive takes none.
     */
    void startEncodedAudioLive(int sampleRate, int frameSize);

    void startEncodedVideoLive(int width, int height, int limitBitRate, int maxBitRate, int outputFps, int maxPreDecFrameCnt);

    void stopEncodedAudioLive();

    void stopEncodedVideoLive(int streamType);

    boolean switchCamera(int type);

    void updateByAppGround(boolean isAppBackground);

    boolean updateIgnoreCodecWhiteList();

    void updateEncoderInfo(int streamWidth, int streamHeight, int streamBitrateK, int streamFrameRate, int streamIFrameInterval);

    boolean setCameraTorchMode(int state);

    void setBeatTrackDelay(int delayTimeMs);

    void enableBeatTrackCallBack(boolean enable);

    void enableCaptureVolumeDisplay(boolean enable);

    void enableRenderVolumeDisplay(boolean enable);

    void enableReverb(boolean enable);

    void setReverbParameter(float reverbDry, float reverbWet, float decayTime, float decayHfRatio, float diffusion,
                            float density, float dampingTime);

    void setReverbMode(int reverbMode);

    void enableReverbEx(boolean enable);

    /**
     * The Ex form takes a different parameter set from setReverbParameter: it has no decayHfRatio
     * or dampingTime, but adds predelay, room size, follow room size and in-place values.
     */
    void setReverbExParameter(float reverbDry, float reverbWet, float decayTime, float diffusion,
                              float density, float predelayTime, float roomSize, float followRoomSize, float inPlace);

    void setReverbExMode(int reverbMode);

    void enableVoiceChanger(boolean enable);

    void enableVoiceChangerEx(boolean enable);

    void setVoiceChangeSemitone(int semitone);

    void setVoiceChangeSemitoneEx(int semitone);

    void setAudioSceneMode(ConstantsWrapper.AudioSceneMode audioSceneMode);

    void diagnoseAudio(int mediaDetectOptionType);

    boolean setVirtualSpeakerVolume(int ratioDbValue);

    boolean setVirtualMicVolume(int ratioDbValue);

    boolean setLoudspeakerStatus(boolean enableLoudSpeakerOutput);

    void join(long from, long to);

    void leave();

    void joinMedia();

    void setChannelSessionCallback(EncodedDataListener listener);

    void queryMicState();

    /**
     * This overload takes a RecordListener; the single-argument startRecorderAudio takes only the
     * path, and stopRecorderAudio also takes a path.
     */
    void startRecorderAudio(String path, RecordListener listener);

    void startRecorderAudio(String path);

    void stopRecorderAudio(String path);

    int getActuallyFps();

    int getTickCount();

    /**
     * A class nested in an interface is implicitly public and static, so callers reach it as
     * MediaApi.Factory without any instance.
     */
    class Factory {
        /**
         * Returns the MediaVideoProcessor.INSTANCE field, so every caller gets whatever object
         * that field holds instead of creating an implementation.
         */
        public static MediaApi getInstance() {
            return MediaVideoProcessor.INSTANCE;
        }
    }


}
