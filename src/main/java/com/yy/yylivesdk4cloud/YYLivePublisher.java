package com.yy.yylivesdk4cloud;

import android.graphics.Bitmap;

import com.yy.mediaframework.VideoPublish;
import com.yy.mediaframework.gpuimage.custom.ElbeDexWrapper;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.helper.YYLiveNative;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * this class is used for publisher control
 */
public class YYLivePublisher {
	private YYPublishAudioConfig	mAudioConfig = null;
	private YYLiveAudioCapture		mAudioCapture = null;
	private YYLiveDefaultMic		mDefaultMic = new YYLiveDefaultMic();

	private YYPublishVideoConfig	mVideoConfig = null;
	private YYLiveVideoCapture		mVideoCapture = null;
	private YYLiveDefaultCamera		mDefaultCamera = new YYLiveDefaultCamera();

	/**
	 * Package-private, so instances are created only inside this package.
	 */
	YYLivePublisher() {}

	/**
	 * Comes from the VideoPublish singleton, so every publisher returns the same wrapper.
	 */
	public ElbeDexWrapper getBeautyFilter() {
		return VideoPublish.getInstance().getElbeDexWrapperObject();
	}

	/**
	 * get remote camera support publish mod info
	 * @param mobileUid
	 * @return supportmode info
	 */
	public HashSet<Integer> getSupportPublishVideoMode(int mobileUid) {
		// Maps bits to mode numbers: bit 1 to 1, bit 2 to 2, bit 4 to 3. For example, 5 yields {1,
		// 3} and 0 yields an empty set.
		int mode = YYLiveNative.getSupportPublishVideoMode(mobileUid);
		HashSet<Integer> modes = new HashSet<>();
		if ((mode & 1) != 0) {
			modes.add(1);
		}
		if ((mode & 2) != 0) {
			modes.add(2);
		}
		if ((mode & 4) != 0) {
			modes.add(3);
		}
		if ((mode & 4) != 0) {
			modes.add(3);
		}

		return modes;
	}

	/**
	 * get remote camera config
	 * @param mobileUid
	 * @param cameraType
	 * @return
	 */
	public YYPublishVideoConfig getRemotePublishVideoConfig(int mobileUid, int cameraType) {
		// Fields are copied from YYLiveNative.getPublishVideoCfg() only after this query succeeds.
		// A failed query or a null config returns null.
		boolean ret = YYLiveNative.getRemotePublishVideoConfig(mobileUid, cameraType);
		if (ret)
		{
			YYPublishVideoConfig remoteVideoConfig = new YYPublishVideoConfig();

			if (YYLiveNative.getPublishVideoCfg() != null) {
				remoteVideoConfig.encodeFrameRate   		= YYLiveNative.getPublishVideoCfg().getEncodeFrameRate();
				remoteVideoConfig.encodeBitrate     		= YYLiveNative.getPublishVideoCfg().getEncodeBitrate();
				remoteVideoConfig.encodeResolutionWidth     = YYLiveNative.getPublishVideoCfg().getEncodeResolutionWidth();
				remoteVideoConfig.encodeResolutionHeight    = YYLiveNative.getPublishVideoCfg().getEncodeResolutionHeight();
				remoteVideoConfig.encodeType        		= YYLiveNative.getPublishVideoCfg().getEncodeType();
				remoteVideoConfig.hardwareEncoder   		= YYLiveNative.getPublishVideoCfg().isHardwareEncoder();
				remoteVideoConfig.mirrorFrontCamera 		= YYLiveNative.getPublishVideoCfg().isMirrorFrontCamera();
				remoteVideoConfig.pubToGroupAndName 		= YYLiveNative.getPublishVideoCfg().isPubToGroupAndName();
				remoteVideoConfig.mode                      = YYLiveNative.getPublishVideoCfg().getMode();
				remoteVideoConfig.playType                  = YYLiveNative.getPublishVideoCfg().getPlayType();
				remoteVideoConfig.screenOrientation         = YYLiveNative.getPublishVideoCfg().getScreenOrientation();
			} else {
				YYLiveLog.release("ycall-Java", "getRemotePublishVideoConfig YYLiveNative.getPublishVideoCfg obj null!");
				return null;
			}

			return remoteVideoConfig;
		}

		YYLiveLog.release("ycall-Java", "getRemotePublishVideoConfig failed!");

		return null;
	}

	/**
	 * start pushing audio
	 * @param streamName
	 * @param groups
	 * @param config
	 * @return
	 */
	public int startPublishAudio(String streamName, ArrayList<String> groups, YYPublishAudioConfig config) {
		// Attaches the default mic whenever attachAudioCapture was never called. This runs before
		// the name check, so it happens even when -1 is returned. mAudioCapture stays null, so
		// each call attaches it again.
		if (mAudioCapture == null) {
			YYLiveNative.attachAudioCapture(mDefaultMic);
		}

		// A null or empty name returns -1 and native publishing is not started.
		if (streamName == null || streamName.isEmpty()) {
			YYLiveLog.error("ycall-Java", "startPublishAudio stream name must be set");
			return -1;
		}

		// Null groups become an empty list, so native always receives a list.
		if (groups == null) {
			groups = new ArrayList<>(0);
		}

		if (config == null) {
			config = new YYPublishAudioConfig(4);
		}
		// Stored before the native call, so getCurPublishAudioConfig returns it whatever the
		// native result.
		mAudioConfig = config;

		YYLiveLog.release("ycall-Java", "startPublishAudio streamName:%s, groupNames size:%d, config:%s", streamName, groups.size(), config.toString());
		// Returns the native result code as is.
		return YYLiveNative.startPublishAudio(streamName, groups, config);
	}

	/**
	 * stop pub audio stream
	 * @return
	 */
	public int stopPublishAudio() {
		// No local state is cleared; mAudioConfig still holds the last config.
		YYLiveLog.release("ycall-Java", "stopPublishAudio");
		return YYLiveNative.stopPublishAudio();
	}

	/**
	 * get current publish audio config
	 * @return
	 */
	public YYPublishAudioConfig getCurPublishAudioConfig() {
		return mAudioConfig;
	}

	/**
	 * set my volume
	 * @param volume
	 * @return
	 */
	public boolean setMicVolume(int volume) {
		// Negative volume is clamped to 0; no upper bound is applied here.
		if (volume < 0)
		{
			volume = 0;
		}
		YYLiveLog.release("ycall-Java", "setMicVolume %d", volume);
		return YYLiveNative.setMicVolume(volume);
	}

	/**
	 * enbale or disbale vad
	 * @param enabled
	 */
	public void enableVad(boolean enabled) {
		YYLiveLog.release("ycall-Java", "enableVad %b", enabled);
		YYLiveNative.enableVad(enabled);
	}

	/**
	 * EnableEqualizer
	 * @param bEnable
	 */
	public void EnableEqualizer(boolean bEnable){
		YYLiveLog.release("ycall-Java", "EnableEqualizer %b", bEnable);
		YYLiveNative.EnableEqualizer(bEnable);
	}
	/**
	 * SetGqGains
	 * @param gqGains
	 */
	public void SetGqGains(int[] gqGains) {
		YYLiveNative.SetGqGains(gqGains);
	}
	/**
	 * EnableCompressor
	 * @param bEnable
	 */
	public void EnableCompressor(boolean bEnable){
		YYLiveNative.EnableCompressor(bEnable);
	}
	/**
	 * SetCompressorParam
	 * @param compressionGain
	 * @param limiterAttack
	 * @param limiterDecay
	 * @param limiterThreshold
	 * @param limiterRatio
	 * @param micinThd
	 */
	public void SetCompressorParam(int compressionGain, int limiterAttack, int limiterDecay, int limiterThreshold, int limiterRatio, int micinThd){
		YYLiveNative.SetCompressorParam(compressionGain, limiterAttack, limiterDecay, limiterThreshold, limiterRatio, micinThd);
	}
	/**
	 * EnableReverb
	 * @param bEnable
	 */
	public void EnableReverb(boolean bEnable){
		YYLiveNative.EnableReverb(bEnable);
	}

	/**setReverbEx
	 *
	 * @param reverbDelay
	 * @param reverbWet
	 * @param reverbDry
	 * @param reverbStrength
	 * @param wetGain
	 * @param dryGain
	 * @param roomSize
	 * @param width
	 * @param Wander
	 */
	public void setReverbExParameter(float reverbDelay, float reverbWet, float reverbDry, float reverbStrength, float wetGain, float dryGain, float roomSize, float width, float Wander){
		YYLiveNative.setReverbExParameter(reverbDelay, reverbWet, reverbDry, reverbStrength, wetGain, dryGain, roomSize, width, Wander);
	}

	/**
	 * get defalute mic
	 * @return YYLiveDefaultMic obj
	 */
	public YYLiveDefaultMic getDefaluteMic() {
		return mDefaultMic;
	}

	/**
	 * attachAudioCapture
	 * @param capture 采集源
	 */
	public void attachAudioCapture(YYLiveAudioCapture capture) {
		// Null selects the default mic, so a capture is always attached and logged.
		mAudioCapture = (capture == null ? mDefaultMic : capture);
		YYLiveLog.release("ycall-Java", "attachAudioCapture %s", mAudioCapture.toString());
		YYLiveNative.attachAudioCapture(mAudioCapture);
	}

    /**
     * 选择音源类型
     * @param type
     */
	public void setAudioSourceType(int type) {
        YYLiveNative.setAudioSourceType(type);
    }

	/**
	 * get current publish config
	 * @return
	 */
	public YYPublishVideoConfig getCurPublishVideoConfig() {
		return null;
	}

	/**
	 * get current default camera
	 * @return
	 */
	public YYLiveDefaultCamera getDefaluteCamera() {
		return null;
	}

	/**
	 * 设置混音采集源数组
	 * @param captures 自定义混音采集源
	 */
	public void setMixAudioCapture(ArrayList<YYLiveAudioCapture> captures) {

	}

	/**
	 * attachVideoCapture 设置视频采集源
	 * @param capture YYLiveVideoCapture obj
	 */
	public void attachVideoCapture(YYLiveVideoCapture capture) {

	}

	/**
	 * 设置混屏采集源
	 * @param captures 自定义混屏采集源
	 */
	public void setMixVideoCapture(ArrayList<YYLiveVideoCapture> captures) {

	}

	/**
	 * init capture screen live session
	 * @param screenCapture
	 */
	public void initSreenLiveSession(YYLiveScreenCapture screenCapture) {

	}

	/**
	 * set camera config
	 * @param config
	 * @return
	 */
	public boolean updatePublishVideoConfig(YYPublishVideoConfig config) {
		return false;
	}

	/**
	 * start publish camera stream
	 * @param streamName
	 * @param groups
	 * @param config
	 * @return
	 */
	public int startPublishVideo(String streamName, ArrayList<String> groups, YYPublishVideoConfig config) {
		return 0;
	}

	/**
	 * stop capture camera stream
	 * @return
	 */
	public int stopPublishVideo() {
		return 0;
	}



	public void setLivePublishRtmpParam(boolean audioEnbale, String groupsaudio, String groupsvedio) {}

	//----- video preview control ------

	/**
	 * start camera preview
	 * @param container 用于渲染的容器
	 * @return
	 */
	public int startPreviewWithView(Object container) {
		return 0;
	}

	/**
	 * 启动本地预览
	 * @param container 用于渲染的容器
	 * @param previewConfig 预览配置
	 * @return
	 */
	@Deprecated
	public int startPreviewWithView(Object container, YYPreviewConfig previewConfig) {
		return 0;
	}


	/**
	 * stop camera preview
	 * @return
	 */
	public int stopPreview() {
		return 0;
	}

	//----- camera control -------
	/**
	 * prepare switch to rear camera &&  vice versa
	 * @return
	 */
	public boolean setCameraPosition(int position) {
		return false;
	}

	/**
	 * set face beauty level
	 * @param level
	 */
	public int setFaceBeautyLevel(float level) {
		return 0;
	}

	/**
	 * 设置推流水印
	 * @param left_margin 距离左边宽度
	 * @param top_margin 距离上边高度
	 * @param bitmap 传入要替代的水印
	 * @return
	 */
	public int setWatermark(int left_margin, int top_margin, Bitmap bitmap) {
		return 0;
	}


	public interface IVideoPublisher {
		void pushVideoData();
		void pushVideoData(byte[] data, YYConstant.YYVideoEncodeType type, long timestamp, long offsetUs);
	}

	public interface IAudioPublisher {
		void pushAudioData(byte[] buf, long timestamp);
	}
}
