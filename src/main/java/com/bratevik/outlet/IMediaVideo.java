/*
 * Declares the operations one media object exposes, with no bodies, fields or shared state of its
 * own. It covers registering Android Handlers, audio effect and device settings, attaching video
 * views and frame buffers, and pushing raw or encoded audio and video data. It also covers live
 * encoding and RTMP publishing, local recording and playback, self-diagnosis, and notification
 * callbacks. Callers pass data in through the method arguments and receive results through return
 * values or the listener and callback objects they register. Many methods take long runs of
 * same-typed primitives, so the compiler checks argument order only by position.
 */
package com.bratevik.outlet;

import android.os.Handler;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.FileRecorder;
import com.duowan.mobile.media.SpeechMsgPlayer;
import com.duowan.mobile.media.SpeechMsgRecorder;
import com.duowan.mobile.mediaproxy.MediaInvoke;
import com.duowan.mobile.mediaproxy.RenderFrameBuffer;
import com.duowan.mobile.mediaproxy.SelfDiagnoseNotify;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.mediaproxy.YVideoView;
import com.norletix.video.FrameData;
import com.norletix.video.EncodedDataListener;
import com.norletix.video.CameraEventListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;

public interface IMediaVideo {

    /**
     * Both handler methods take an android.os.Handler, and a Handler processes its messages on the
     * thread of the Looper it was built with. Removal is given the Handler instance itself, so
     * callers should keep the same reference they added.
     */
    public void addMsgHandler(Handler h);

    public void removeMsgHandler(Handler h);

    public int getConfig(int key);

    /**
     * All four parameters are booleans in the fixed order AVC encoder, HEVC encoder, AVC decoder,
     * HEVC decoder. A call with swapped arguments still compiles, so keep this order when passing
     * values.
     */
    public void notifyHardwareCodecConfigured(boolean avcEncoder, boolean hevcEncoder, boolean avcDecoder,
            boolean hevcDecoder);
    
    public void enableVoiceChanger(boolean Enable);

    /**
     * app is the only long here. channelId, marketType, resolutionType, codec and ucVbrMode are
     * ints placed around the rtmpUrl string, so nothing but position tells them apart.
     */
    public void setFlvParam(int channelId, long app, int marketType ,int resolutionType, String rtmpUrl, int codec,int ucVbrMode);

    public void setVoiceChangeSemitone(int Semitone);
    
    public void enableReverb(boolean Enable);
    
    public void changeVideoBroadCastGroup(int channelID, long gid);
    
    public boolean setCameraTorchMode(int mode);
    
    public void setReverbMode(int Mode);

    public void setAudioMode(boolean mode);
    
    public void addVideoView(YVideoView vv);
    
    public boolean switchCamera(int frontCamera);
    
    public boolean pauseEncode();
    
    public boolean resumeEncode();
    
    /**
     * Seven floats with no grouping type must be passed in exactly the declared order, and a
     * mix-up such as swapping wet and dry goes unnoticed by the compiler.
     */
    public void setReverbParameter(float wet, float dry, float roomSize,  float reverbTime, float damping, float preDelay, float lowPassFc);
    
    public int getTickCount();
    
    public boolean setLoudspeakerStatus(boolean enable);
    
    public boolean getLoudspeakerStatus();

    public void updateByAppGround(boolean isAppGround);

    public void removeVideoView(YVideoView vv);

    public void addSpVideoView(YSpVideoView vv);

    public void removeSpVideoView(YSpVideoView vv);

    public void addRenderFrameBuffer(RenderFrameBuffer frameBuffer);

    public void removeRenderFrameBuffer(RenderFrameBuffer frameBuffer);

    public int setBitRate(int bitrate);

    /**
     * Takes a buffer, offset and length in that order, with audioChannel last.
     * pushEncodedAudioData has the same shape.
     */
    public void pushPcmAudioData(byte[] buffer, int offset, int length, int audioChannel);

    public void pushEncodedAudioData(byte[] buffer, int offset, int length, int audioChannel);

    public void pushEncodedVideoData(FrameData frameNode);

    public void setReverbExMode(int Mode);

    public void enableReverbEx(boolean Enable);

    public void enableVoiceChangerEx(boolean Enable);

    public void setVoiceChangeSemitoneEx(int Semitone);

    /**
     * Unlike pushPcmAudioData, id sits between offset and length, so the third int is the id and
     * the fourth is the length. A call copied from the PCM method would pass them the wrong way
     * round.
     */
    public void pushOuterAudioData(byte[] data, int offset,int id, int length);

    public boolean setVirtualMicVolume(int volume);

    public boolean setVirtualSpeakerVolume(int volume);
    
    /**
     * Nine float parameters in a row, another signature where only argument position keeps the
     * values apart.
     */
    public void setReverbExParameter(float dampingFactor, float feedbackFactor, float tailLevel, float hpfCutOffFreq,
                                     float bassBoostCutOffFreq, float bassBoostFactor, float reSpeaker, float stereoWidth,
                                     float preDelay);

    /**
     * Keys are Byte, so a plain int key must be cast to byte before Map.put will compile against
     * this map type.
     */
    public void setExtraMetaData(Map<Byte, Integer> map);

    public void onNetworkStateChange(int state);
    
    public void join(long sid, long ssid);
    
    public void leave();
    
    public void startVideoServerRecord(int eFileType, int mSvrIndex, String pszPath, Set<Long> users);
    
    public void stopVideoServerRecord(int mSvrIndex);
    
    public void notifyEncodeSlow(float fFrameRate);

    /**
     * Takes the five video settings plus audio_quality_flag. updateEncoderInfo repeats the same
     * five settings without the flag, and stopEncodedVideoLive takes only the flag.
     */
    public void startEncodedVideoLive(int videoWidth, int videoHeight, int videoFrameRate, int videoBitRate, int videoProfileLevel, int audio_quality_flag);

    public void updateEncoderInfo(int videoWidth, int videoHeight, int videoFrameRate, int videoBitRate, int videoProfileLevel);

    public void stopEncodedVideoLive(int audio_quality_flag);

    public void startEncodedAudioLive(int audioCodec, int audioFormat);

    public void stopEncodedAudioLive();
    
    public boolean setVideoWaterMark(byte[] data, int width, int height);

    /**
     * Extends setVideoWaterMark's data, width and height with xOffset, yOffset and a
     * Constant.WaterMarkOrigin value.
     */
    public boolean setVideoWaterMarkWithOrigin(byte[] data, int width, int height, int xOffset, int yOffset, Constant.WaterMarkOrigin origin);

    public void startRecorderAudio(String path);

    public void startRecorderAudioWithListener(String path, FileRecorder.IRecordLocalFileListener listener);

    public void stopRecorderAudio(String path);

    public void onAppBackground(boolean isBackground);

    public void notifyRtmpStream(int nResultCode, boolean isPublish, Map<String, String> mapExtractInfo);

    public void changeCodeRate(int ds, int finalBitrate);

    /**
     *
     * @param dwLoadStatus 客户端页面加载，1，用来标识用户从点击频道到图像出来之间退出频道的情况,
       2为播放成功，3为播放失败，4为播放卡顿, 5为开始加载
     */
    public void notifyPlayStatus(long subSid, long vuid, int dwLoadStatus);

    public void startRtmpPublish(int codec, String mUrlPublish, String secret);

    public int getRunningData(int key);

    public int getActuallyFps();

    public int getActuallyBitrate();

    /**
     * Declared without the public modifier, like several members below. Interface methods are
     * public either way, so the difference has no effect.
     */
    void stopPlayAudio();

    void onViewPlayEventNotify(long subSid, long vuid, int event, long clientTime);
    
    /**
     * bAddMute is an int rather than a boolean, so the type itself does not restrict which values
     * callers may pass.
     */
    void muteAudioByUid(long uid, int bAddMute);

    public void setAVDeviceSelfDiagnoseCallback(SelfDiagnoseNotify cb);
    
    /**
     * setVideoLiveCallback registers a CameraEventListener. videoLivePrepare takes just a type,
     * while videoLivePrepareCustom spells out width, height, frame rate, bit rate, profile, camera
     * type, rotation and mode.
     */
    public void setVideoLiveCallback(CameraEventListener cb);
    public void videoLivePrepare(int type);
    public void videoLivePrepareCustom(int videoWidth, int videoHeight, int videoFrameRate, int videoBitRate, int videoProfileLevel, Constant.CameraType cameraType, Constant.RotationAngle orientation, int mode);
    public void videoLiveStart(int type);
    public void videoLiveStop(int type);
    public void videoLiveClose();

    public void startPlayAudio(String path);

    public void diagnoseAudio(int opMode);

    public void switchVoice(boolean open);

    public void openMic();

    public void closeMic();

    public void startAVDeviceSelfDiagnoseTest();

    public void stopAVDeviceSelfDiagnoseTest();

    /**
     * CV is a double, while subSid, vuid and wallTime are longs, matching the id and time types of
     * the other render notifications here.
     */
    public void onCoefficientOfVariationOfRenderInterval(long subSid, long vuid, long wallTime, double CV);
    
    /**
     * The metadata map is keyed by Long and tagged with metaType. setChannelMetaDataBySid further
     * down takes the same map type but with configOrder, sid and microphoneSid instead.
     */
    public void setChannelMetaData(int metaType, Map<Long, MediaInvoke.ChannelMetaData> channelMetaData);

    public void setGPUImageFilter(GPUImageFilter filter);

    public void enableGpuRender(boolean enable);

    public void switchGpuRender(boolean enable);

    public void setConfigs(int appId, Map<Integer, Integer> configs);

    public void joinMedia();
    
    public void startVideo(long subSid, long pubSid);

    public void stopVideo(long subSid, long pubSid);
    
    public void setChannelSessionCallback(EncodedDataListener cb);
    
    /**
     * enable is a boxed Boolean, so null compiles as an argument here, unlike the primitive flags
     * used elsewhere in this interface.
     */
    void setPublishRtmpParam(Boolean enable, String key, String value); 

    /**
     * 设置扩展主播广播数据
     */
    void setExtraAnchorBroadcastData(Map<Integer, Integer> intData, Map<Integer, String> stringData);
    
    public void queryMicState();
    
    public void onSignal2MediaEvent(int dwEvent, int dwSrcUid, byte[] pData);

    void onFirstFrameRenderNotify(long subSid, long vuid, long wallTime, long time, int iOpType);

    void onVideoRenderNotify(ArrayList<MediaInvoke.VideoRenderNotify> list);
    // Members the media side (MediaVideo) implements beyond the ones above.
    void switchVoiceByUid(long uid, int switchVoice);

    void setAudioSceneMode(Constant.AudioSceneMode mode);

    void setVADEnable(boolean enable);

    void updateWifiCheckInterval(boolean background);

    void setRtmpPublishExtraParam(int appid, Map<String, String> extraParam);

    /**
     * joinLocalMedia and leaveLocalMedia take the same configOrder int that
     * setChannelMetaDataBySid also receives.
     */
    void joinLocalMedia(int configOrder);

    void leaveLocalMedia(int configOrder);

    void invokeRtmpServer(boolean bStart, boolean bMultiClient, Map<String, String> extraParam);

    void operateRtmpClient(long streamId, int operation, Map<String, String> extraParam);

    void setChannelMetaDataBySid(int configOrder, long sid, long microphoneSid, Map<Long, MediaInvoke.ChannelMetaData> data);

    void sidForward(int sendidor, long sid, long subsid, int lineType, boolean open);

    /**
     * Speech recording and playback each take a file name plus a notify callback from
     * SpeechMsgRecorder or SpeechMsgPlayer, while the matching stop calls take no name.
     */
    void startSpeechRecord(String fileName, SpeechMsgRecorder.SpeechMsgRecorderNotify fun);

    void stopSpeechRecord();

    long getRecordedFileTime(String filename);

    void stopSpeechPlay();

    void startSpeechPlay(String fileName, SpeechMsgPlayer.SpeechMsgPlayerNotify fun);

    void onServiceType(int serviceType);

    int getInnerRunData(int order);

    void notifyPlayVolume(float volume);

    void notifyPlaySupportCapability(boolean Seek, boolean pause, boolean Loop, boolean speedup);

    void notifyDownloadFileStatus(long ringcnt, long total, long battery, long carrier, int view);

    void setBeatTrackDelay(int delay);

    void enableBeatTrackCallBack(boolean enable);

    void setVeoMode(int index);

    void enableCaptureVolumeDisplay(boolean enable);

    void enableRenderVolumeDisplay(boolean enable);

    int getPublishInitialBitRate(int definitionLevel, int maxBitRate);
}
