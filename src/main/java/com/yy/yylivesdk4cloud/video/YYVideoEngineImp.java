/*
 * Connects a live-streaming SDK to a media framework: it runs camera preview and video encoding
 * through the VideoPublish singleton, binds named playback streams to player views, and passes
 * encoded frames and render events to native code through a stored callback pointer. init must run
 * first, because most methods use the view map, publisher and config manager that it assigns.
 * Publishing moves through the NONE, PREVIEW and ENCODE states in mVideoPublishState; preview and
 * encode calls advance it, and a view switch uses it to decide what to tear down and rebuild.
 * Encoder types are mapped to a codec type (0 H.264, 1 H.265) plus a hardware flag in three
 * separate places.
 */
package com.yy.yylivesdk4cloud.video;

import android.graphics.Bitmap;

import com.yy.mediaframework.CameraPreviewConfig;
import com.yy.mediaframework.IPublishListener;
import com.yy.mediaframework.ITextureListener;
import com.yy.mediaframework.VideoPublish;
import com.yy.mediaframework.YYVideoCodec;
import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.gpuimage.custom.ElbeDexWrapper;
import com.yy.mediaframework.stat.VideoDataStat;
import com.yy.videoplayer.VideoPlayer;
import com.yy.videoplayer.decoder.YYVideoLibMgr;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.yy.videoplayer.stat.VideoPlayerDataStat;
import com.yy.yylivesdk4cloud.YYConstant;
import com.yy.yylivesdk4cloud.YYLiveDefaultCamera;
import com.yy.yylivesdk4cloud.YYLivePlayerView;
import com.yy.yylivesdk4cloud.YYLivePreviewView;
import com.yy.yylivesdk4cloud.YYLivePublisher;
import com.yy.yylivesdk4cloud.YYLiveScreenCapture;
import com.yy.yylivesdk4cloud.YYLiveVideoCapture;
import com.yy.yylivesdk4cloud.YYPreviewConfig;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.helper.YYLiveNative;
import com.yy.yylivesdk4cloud.video.serviceConfig.VideoConfigManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives encoded frames from the publisher as an IPublishListener, and camera textures as an
 * ITextureListener so they can be handed to the application's camera callback.
 */
public class YYVideoEngineImp implements IPublishListener, ITextureListener {

    private VideoPublish mPublisher = null;
    private VideoConfigManager mVideoConfigManager;
    /**
     * Maps stream names to player views; startPlayVideoStream fills it, and the stream arrive/stop
     * callbacks look views up by the same name.
     */
    HashMap<String, YYLivePlayerView> mVideoViewMap;
    private YYLiveVideoCapture mCapture;
    /**
     * Native handle for callbacks; while it is 0L, encoded frames and render notifications are
     * dropped rather than forwarded.
     */
    private long mCallBackPtr = 0L;
    /**
     * While true, isUsingDefaultCamera reports false whatever capture is attached, so preview
     * takes the custom-capture path.
     */
    private boolean bMixMode = false;
    /**
     * Fetched from the publisher after each preview start; until then setPubFaceBeautyLevel does
     * nothing.
     */
    private ElbeDexWrapper mElbeDexWrapper;

    /**
     * 用这个包来维持publisher 状态
     */
    private static class YVideoPublishVideoConfig {
        /**
         * The constructor leaves bLowLatency, bMirrorFrontCamera, playType and orientation at
         * their defaults; startEncodeVideo fills them in afterwards so that a restart can replay
         * the call.
         */
        public YVideoPublishVideoConfig (
                int encodeFrameRate,
                int encodeBitrate,
                int encodeResolutionWidth,
                int encodeResolutionHeight,
                int encodeType,
                boolean bHardwareEncoder,
                int mode
        ) {
            this.encodeFrameRate = encodeFrameRate;
            this.encodeBitrate = encodeBitrate;
            this.encodeResolutionWidth = encodeResolutionWidth;
            this.encodeResolutionHeight = encodeResolutionHeight;
            this.encodeType = encodeType;
            this.bHardwareEncoder = bHardwareEncoder;
            this.mode = mode;
        }
        int encodeFrameRate;
        /**
         * The unit depends on the producer: startEncodeVideo stores kbps (1500000 becomes 1500),
         * while getRemoteVideoConfig stores the encoder config value unchanged.
         */
        int encodeBitrate;
        int encodeResolutionWidth;
        int encodeResolutionHeight;
        boolean bLowLatency;
        boolean bMirrorFrontCamera;
        /**
         * 0 means H.264 and 1 means H.265, matching the codecType passed to native code.
         */
        int encodeType;
        boolean bHardwareEncoder;
        int playType;
        int orientation;
        /**
         * getRemoteVideoConfig stores the requested mode here; startEncodeVideo stores the live
         * config's videoLevel instead, or 1 when there is no live config.
         */
        int mode;

        @Override
        public String toString() {
            // Example output: "1280x720@24 1500 hard:true mode:1".
            return "" + encodeResolutionWidth + "x" + encodeResolutionHeight +
                    "@" + encodeFrameRate + " " + encodeBitrate +
                    " hard:" + bHardwareEncoder + " mode:" + mode;
        }
    };

    /**
     * Publishing state, one of the three constants below; preview calls set NONE or PREVIEW, and
     * encode calls set ENCODE or drop back to PREVIEW.
     */
    private int mVideoPublishState = 0;
    public static final int YYPUBLISH_VIDEO_STATE_NONE = 0;
    public static final int YYPUBLISH_VIDEO_STATE_PREVIEW = 1;
    public static final int YYPUBLISH_VIDEO_STATE_ENCODE = 2;

    public static final int YYPUBLISH_VIDEO_ORIENTATION_PORTRAIT = 0;
    public static final int YYPUBLISH_VIDEO_ORIENTATION_LANDSCAPE = 1;

    /**
     * Selectors for getPublishRuntimeInfo and getPlayRuntimeInfo; the player side handles only FPS
     * and resolution.
     */
    private static final int VIDEO_STAT_FPS = 0;
    private static final int VIDEO_STAT_BITRATE = 1;
    private static final int VIDEO_STATE_RESOLUTION = 2;

    /**
     * Cleared at the start of each startEncodeVideo and set only when the publisher accepts the
     * encode, so it stays null after a failed start.
     */
    private YVideoPublishVideoConfig mCurrentVideoConfig = null;

    public YYVideoEngineImp() {
        // Runs the codec library's encoder check as soon as the engine is constructed, before
        // init.
        YYVideoCodec.testVideoEncoderCrash();
    }

    public void init() {
        // Assigns the fields that later calls dereference without a null check, so none of those
        // calls may come before this.
        mVideoViewMap = new HashMap<>();
        mPublisher = VideoPublish.getInstance();
        mVideoConfigManager = VideoConfigManager.instance();
        // 初始化视频播放模块
        YYVideoPlayListener vPlayListener = new YYVideoPlayListener(
                YYVideoLibMgr.instance().getAppContext(),
                this);
        // Registers the listener with the player library; it receives this engine so it can call
        // back into it.
        YYVideoLibMgr.instance().setVideoInfoListener(vPlayListener);

        YYVideoConfig videoConfig = new YYVideoConfig();
        // Starts the config load asynchronously, so config-based answers may not reflect it right
        // after init returns.
        videoConfig.AsyncLoad();
    }

    public boolean H265PlaySupport() {
        // Before init there is no config manager, and H.265 playback is reported as unsupported.
        if(mVideoConfigManager == null)
            return false;
        YYLiveLog.info("YYVideoEngineImp","H265PlaySupport " + mVideoConfigManager.H265PlaySupport());
        return mVideoConfigManager.H265PlaySupport();
    }

    public void setVideoEngineCallBack(long ptr) {
        mCallBackPtr = ptr;
    }

    public int getModeInfoByPlayType(int playType) {
        if(mVideoConfigManager == null) {
            // Falls back to 1 when init has not run yet.
            return 1;
        }
        return mVideoConfigManager.getModeListByPlayType(playType);
    }

    private boolean isUsingDefaultCamera() {
        // A null capture gives false, since instanceof is false for null.
        return bMixMode == false && mCapture instanceof YYLiveDefaultCamera;
    }

    /**
     * Replaces any attached capture; passing null only detaches it. A non-null argument must be a
     * YYLiveVideoCapture, or the cast throws ClassCastException.
     */
    public void attachVideoCapture(Object capture) {
        if (mCapture != null) {
            YYLiveLog.info("yvideo-Java", "detach capture: " + mCapture.toString());
            mCapture = null;
        }

        if (capture != null) {
            mCapture = (YYLiveVideoCapture) capture;
            YYLiveLog.info("yvideo-Java", "attach capture: " + mCapture.toString());
        }
    }

    /**
     * Copies only resolution, camera position, frame rate and orientation; every other field keeps
     * the value set by CameraPreviewConfig(0).
     */
    private CameraPreviewConfig toCamerePreviewConfig(YYPreviewConfig config) {
        CameraPreviewConfig camereConfig =
                new CameraPreviewConfig(0);
        camereConfig.mCaptureResolutionWidth = config.captureResolutionWidth;
        camereConfig.mCaptureResolutionHeight = config.captureResolutionHeight;
        camereConfig.mCameraPosition = config.cameraPosition;
        camereConfig.mCaptureFrameRate = config.captureFrameRate;
        camereConfig.mCaptureOrientation = config.captureOrientation;
        return camereConfig;
    }

    private CameraPreviewConfig getCameraPreviewConfigByType(int playType, int previewMode) {
        CameraPreviewConfig res = mVideoConfigManager.getCameraPreviewConfigByType(
                playType, previewMode);
        YYLiveLog.info("YYVideoEngineImp", "getCameraPreviewConfigByType:" + res.toString());
        return res;
    }

    private int getBeautyLevelInCurrentConfig() {
        // Reports level 0 when no config manager exists yet.
        int res = 0;
        if (mVideoConfigManager != null) {
            res = mVideoConfigManager.getCurrentBeautifyLevel();
        }
        YYLiveLog.info("YYVideoEngineImp", "getBeautyLevelInCurrentConfig:" + res);
        return res;
    }

    private VideoEncoderConfig getVideoEncoderConfigByType(int playType, int mode) {
        VideoEncoderConfig res = mVideoConfigManager.getVideoEncodeConfigByType(playType, mode);
        YYLiveLog.info("YYVideoEngineImp", "getVideoEncoderConfigByType:" + res.toString());
        return res;
    }

    private boolean checkLowDelayByType(int playTyle) {
        return mVideoConfigManager.checkLowDelayByType(playTyle);
    }

    /**
     * Maps the configured encoder type to codec type and hardware flag; any other type leaves
     * H.264 software. The bitrate is copied without dividing by 1000, unlike startEncodeVideo.
     */
    public YVideoPublishVideoConfig getRemoteVideoConfig(int playType, int mode) {
        VideoEncoderConfig config =
                mVideoConfigManager.getVideoEncodeConfigByType(playType, mode);
        int codecType = 0;
        boolean bHardwareEncoder = false;
        if (config.mEncodeType == VideoEncoderType.HARD_ENCODER_H264) {
            codecType = 0;
            bHardwareEncoder = true;
        } else if (config.mEncodeType == VideoEncoderType.SOFT_ENCODER_X264) {
            codecType = 0;
            bHardwareEncoder = false;
        } else if (config.mEncodeType == VideoEncoderType.SOFT_ENCODER_H265) {
            codecType = 1;
            bHardwareEncoder = false;
        } else if (config.mEncodeType == VideoEncoderType.HARD_ENCODER_H265) {
            codecType = 1;
            bHardwareEncoder = true;
        }

        YVideoPublishVideoConfig remoteConfig = new YVideoPublishVideoConfig(
                config.mFrameRate,
                config.mBitRate,
                config.mEncodeWidth,
                config.mEncodeHeight,
                codecType,
                bHardwareEncoder,
                mode
        );
        YYLiveLog.info("YYVideoEngineImp", " getRemoteVideoConfig " + remoteConfig.toString());
        return remoteConfig;
    }

    /**
     * The view must be a YYLivePreviewView. In the NONE state nothing is torn down or started, and
     * 0 is still returned.
     */
    private int restartPreviewAndEncode(Object toView) {
        YYLiveLog.info("YYVideoEngineImp", "restartPreviewAndEncode : toView:" +
                ((YYLivePreviewView) toView).getSurfaceView() +
                " equit " + mPublisher.getCurrentView() +
                " STATE " + mVideoPublishState);

        switch (mVideoPublishState) {
            case YYPUBLISH_VIDEO_STATE_PREVIEW:
                stopPreview();
                startPreviewReal(toView);
                break;

            case YYPUBLISH_VIDEO_STATE_ENCODE:
                // State trace: stopEncodeVideo sets PREVIEW, stopPreview sets NONE,
                // startPreviewReal moves NONE to PREVIEW, and startEncodeVideo then sets ENCODE
                // again.
                stopEncodeVideo();
                stopPreview();
                startPreviewReal(toView);
                // Replays the config saved by the last successful startEncodeVideo; encoding is
                // not restarted when no config was saved.
                if (mCurrentVideoConfig != null) {
                    startEncodeVideo(mCurrentVideoConfig.bMirrorFrontCamera,
                            mCurrentVideoConfig.bLowLatency,
                            mCurrentVideoConfig.playType,
                            mCurrentVideoConfig.mode,
                            mCurrentVideoConfig.orientation);
                }
                break;
        }
        return 0;
    }

    /**
     * Requires mCapture to be a YYLiveDefaultCamera whose capture config is a YYPreviewConfig;
     * other captures fail at the casts.
     */
    private int startPreviewReal(Object toView) {
        YYLiveDefaultCamera cameraCapture = (YYLiveDefaultCamera) mCapture;
        YYPreviewConfig config = (YYPreviewConfig) cameraCapture.getCaptureConfig();
        // The beauty level from the current config is passed to the publisher as its phone
        // performance level before preview starts.
        final int beautyLevel = getBeautyLevelInCurrentConfig();
        mPublisher.setPhonePerformanceLevel(beautyLevel);
        CameraPreviewConfig newConfig =
                getCameraPreviewConfigByType(config.playType, config.previewMode);

        // Landscape capture with a portrait-shaped config swaps the dimensions, so 720x1280
        // becomes 1280x720; a config that is already landscape is kept.
        if (config.captureOrientation == 1
                && newConfig.mCaptureResolutionWidth < newConfig.mCaptureResolutionHeight) {
            int tmp = newConfig.mCaptureResolutionWidth;
            newConfig.mCaptureResolutionWidth = newConfig.mCaptureResolutionHeight;
            newConfig.mCaptureResolutionHeight = tmp;
        }

        mPublisher.startPreviewWithView(((YYLivePreviewView) toView).getSurfaceView(),
                newConfig, this);

        if (cameraCapture.getCameraDataCallback() != null) {
            YYLiveLog.info("yvideo-Java", "setTextureListener %s %s",
                    cameraCapture.getCameraDataCallback().toString(), this.toString());
            // The texture listener is registered only when the app set a camera data callback;
            // otherwise textures are not routed through onTextureCallback.
            mPublisher.setTextureListener(this);
        }
        mElbeDexWrapper = mPublisher.getElbeDexWrapperObject();
        // Only promotes NONE to PREVIEW, so a preview restarted while encoding keeps the ENCODE
        // state.
        if (mVideoPublishState == YYPUBLISH_VIDEO_STATE_NONE) {
            mVideoPublishState = YYPUBLISH_VIDEO_STATE_PREVIEW;
        }
        return 0;
    }

    // 直接用于预览的接口，如果没有开始直播，则实际做的是开启预览， 如果已经在直播，则把现有的预览关闭，换到这个SurfaceView上面去
    public int startPreview(Object toView) {
        // A capture must be attached. A custom capture is started with a publisher whose push
        // methods discard their data, and the state is marked as previewing.
        if (!isUsingDefaultCamera()) {
            mCapture.startCapture(new YYLivePublisher.IVideoPublisher() {

                @Override
                public void pushVideoData() {
                }

                @Override
                public void pushVideoData(byte[] pVideoData, YYConstant.YYVideoEncodeType encodeType, long dwDts, long dwPts) {
                }
            });
            mVideoPublishState = YYPUBLISH_VIDEO_STATE_PREVIEW;
            return 0;
        } else {
            // Starts directly when the same surface is already shown or nothing runs yet; a new
            // surface during preview or encode goes through restartPreviewAndEncode.
            if ((((YYLivePreviewView) toView).getSurfaceView().equals(mPublisher.getCurrentView()))
                    || mVideoPublishState == YYPUBLISH_VIDEO_STATE_NONE
                    ) {
                startPreviewReal(toView);
            } else {
                restartPreviewAndEncode(toView);
            }
            return 0;
        }
    }

    public int stopPreview() {
        // Returns -1 for custom captures without changing state.
        if (!isUsingDefaultCamera()) {
            return -1;
        }
        // A wrong state is only logged; the state still resets to NONE, even from ENCODE, and the
        // publisher's stop result is returned.
        if (mVideoPublishState != YYPUBLISH_VIDEO_STATE_PREVIEW) {
            YYLiveLog.info("yvideo-Java", "stopPreview videoState wrong:" + mVideoPublishState);
        }
        mVideoPublishState = YYPUBLISH_VIDEO_STATE_NONE;
        return mPublisher.stopPreview();
    }

    /**
     * Returns the saved config on success and null when the publisher rejects the start; the state
     * becomes ENCODE either way.
     */
    public YVideoPublishVideoConfig startEncodeVideo(boolean bMirrorFrontCamera,
                           boolean bLowLatency,
                           int playType,
                           int mode,
                           int orientation
                           ) {
        mCurrentVideoConfig = null;
        VideoEncoderConfig videoEncoderConfig = getVideoEncoderConfigByType(playType, mode);

        // Landscape publishing with portrait encoder dimensions swaps them, so 540x960 becomes
        // 960x540.
        if( orientation == YYPUBLISH_VIDEO_ORIENTATION_LANDSCAPE
                && videoEncoderConfig.mEncodeWidth < videoEncoderConfig.mEncodeHeight) {
            int tmp = videoEncoderConfig.mEncodeWidth;
            videoEncoderConfig.mEncodeWidth = videoEncoderConfig.mEncodeHeight;
            videoEncoderConfig.mEncodeHeight = tmp;
        }

        // Low delay is taken from the play type's config, not from bLowLatency, which is only
        // logged and saved for a replay.
        videoEncoderConfig.mLowDelay = checkLowDelayByType(playType);

        YYLiveLog.info("yvideo-Java", "startPublishVideo %dx%d %d %d %s %b %b",
                videoEncoderConfig.mEncodeWidth,
                videoEncoderConfig.mEncodeHeight,
                videoEncoderConfig.mFrameRate,
                videoEncoderConfig.mBitRate,
                videoEncoderConfig.mEncodeType.name(),
                bMirrorFrontCamera,
                bLowLatency);

        mPublisher.enableMirror(bMirrorFrontCamera);
        // The exact-class check means subclasses of YYLiveScreenCapture do not get a screen
        // session.
        if (mCapture.getClass() == YYLiveScreenCapture.class) {
            YYLiveScreenCapture tmpCapture = (YYLiveScreenCapture) this.mCapture;
            mPublisher.initScreenLiveSession(tmpCapture.getMediaProjection(), this,
                                             tmpCapture.isLandscap());
        }
        int resin = mPublisher.startPublishVideo(
                "general", null, videoEncoderConfig
        );
        // Resolution-modify settings are applied whether or not the start succeeded.
        mPublisher.setResolutionModifyConfigs(
                mVideoConfigManager.getCurrentModifyConfig(),
                mVideoConfigManager.getCurrentIntervalSecs());

        // Only a zero result saves the config, which is then what restartPreviewAndEncode replays.
        if( resin == 0) {
            int codecType = 0;
            boolean bHardwareEncoder = false;
            if (videoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H264) {
                codecType = 0;
                bHardwareEncoder = true;
            } else if (videoEncoderConfig.mEncodeType == VideoEncoderType.SOFT_ENCODER_X264) {
                codecType = 0;
                bHardwareEncoder = false;
            } else if (videoEncoderConfig.mEncodeType == VideoEncoderType.SOFT_ENCODER_H265) {
                codecType = 1;
                bHardwareEncoder = false;
            } else if (videoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H265) {
                codecType = 1;
                bHardwareEncoder = true;
            }

            int level = mVideoConfigManager.getCurrentVideoLiveConfig() == null ? 1
                    : mVideoConfigManager.getCurrentVideoLiveConfig().videoLevel;

            mCurrentVideoConfig = new YVideoPublishVideoConfig(
                    videoEncoderConfig.mFrameRate,
                    videoEncoderConfig.mBitRate / 1000,
                    videoEncoderConfig.mEncodeWidth,
                    videoEncoderConfig.mEncodeHeight,
                    codecType,
                    bHardwareEncoder,
                    level
            );
            mCurrentVideoConfig.bLowLatency = bLowLatency;
            mCurrentVideoConfig.bMirrorFrontCamera = bMirrorFrontCamera;
            mCurrentVideoConfig.playType = playType;
            mCurrentVideoConfig.orientation = orientation;
        }

        // A wrong prior state is only logged; the state is forced to ENCODE.
        if (mVideoPublishState != YYPUBLISH_VIDEO_STATE_PREVIEW) {
            YYLiveLog.info("yvideo-Java", "startPublishVideo videoState wrong:" + mVideoPublishState);
        }
        mVideoPublishState = YYPUBLISH_VIDEO_STATE_ENCODE;
        return mCurrentVideoConfig;
    }

    public int stopEncodeVideo() {
        // Resets the manager's current live config before the publisher is stopped.
        mVideoConfigManager.resetCurrentVideoLiveConfig();
        if (mVideoPublishState != YYPUBLISH_VIDEO_STATE_ENCODE) {
            YYLiveLog.info("yvideo-Java", "stopEncodeVideo videoState wrong:" + mVideoPublishState);
        }
        // The state drops to PREVIEW before the publisher stops; a wrong prior state is only
        // logged.
        mVideoPublishState = YYPUBLISH_VIDEO_STATE_PREVIEW;

        mPublisher.stopPublishVideo();
        // Mirrors the exact-class screen-capture check in startEncodeVideo so that the screen
        // session is released.
        if (mCapture.getClass() == YYLiveScreenCapture.class) {
            mPublisher.deInitScreenLiveSession();
        }
        return 0;
    }

    public int startPlayVideoStream(String strStreamName, Object toView, int scaleMode,
                                    int streamType) {
        // A null view or a null or empty name returns -1 before anything is prepared.
        if (toView == null || strStreamName == null || strStreamName.isEmpty()) {
            return -1;
        }

        YYLivePlayerView playerView = (YYLivePlayerView) toView;

        YYLiveLog.info("yvideo-Java", "startPlayVideoStream " + strStreamName + " streamType:" +
                streamType);

        // The view type comes from the stream type through the config manager; if preparing the
        // view fails, the stream is not registered.
        int playViewType = mVideoConfigManager.getPlayViewTypeFromStream(streamType);
        if (!playerView.prepareView(playViewType)) {
            YYLiveLog.error("yvideo-Java", "startPlayVideoStream: prepareView failed for " +
                    strStreamName);
            return -1;
        }

        playerView.setScaleMode(scaleMode);

        // Registering a name that is already in the map replaces the previous view without
        // unlinking or unpreparing it.
        mVideoViewMap.put(strStreamName, playerView);
        return 0;
    }

    /**
     * Returns -1 for unknown names; otherwise it unlinks the view from its stream, unprepares it
     * and forgets it.
     */
    public int stopPlayVideoStream(String strStreamName) {
        YYLivePlayerView playerView = mVideoViewMap.get(strStreamName);
        if (playerView == null) {
            return -1;
        }

        YYLiveLog.debug("yvideo-Java", "stopPlayVideoStream" + strStreamName);

        playerView.unLinkFromStream();
        playerView.unPrepareView();
        mVideoViewMap.remove(strStreamName);
        return 0;
    }

    public boolean updatePlayVideoView(String strStreamName, Object view, int scaleMode) {
        if (view == null || strStreamName == null || strStreamName.isEmpty()) {
            return false;
        }

        YYLivePlayerView playerView = mVideoViewMap.get(strStreamName);
        if (playerView == null) {
            return false;
        }

        // Only the same registered view can be updated; a different view object returns false and
        // is not rebound.
        if (!playerView.equals(view)) {
            YYLiveLog.warn("yvideo-Java", "may toView is change!");
            return false;
        }

        YYLiveLog.debug("yvideo-Java", "update play scale mode: " + scaleMode);
        return playerView.setScaleMode(scaleMode);
    }

    /**
     * Does nothing without a capture. It updates only when a current width, height or frame rate
     * is below the request, and then all three are overwritten: current 1280x720@15 with a request
     * for 960x540@24 becomes 960x540@24.
     */
    private void updateCameraPreviewParam(int resolutionWidth, int resolutionHeight,
                                          int frameRate, int captureOreientation) {

        if (mCapture == null) {
            return;
        }

        if(mCapture.getCaptureConfig().captureResolutionWidth < resolutionWidth ||
                mCapture.getCaptureConfig().captureResolutionHeight < resolutionHeight ||
                mCapture.getCaptureConfig().captureFrameRate < frameRate) {

            mCapture.getCaptureConfig().captureResolutionWidth = resolutionWidth;
            mCapture.getCaptureConfig().captureResolutionHeight = resolutionHeight;
            mCapture.getCaptureConfig().captureFrameRate = frameRate;

            ((YYPreviewConfig) mCapture.getCaptureConfig()).captureOrientation = captureOreientation;

            YYLiveLog.info("yvideo-Java", " need to update preview:" +
                    mCapture.getCaptureConfig().toString());
            mPublisher.updateCameraPreviewParam(
                    toCamerePreviewConfig((YYPreviewConfig) mCapture.getCaptureConfig()));
        }
    }

    // 仅仅是在视频线路之间做跳转，会改变采集设备，以及编码平台
    public YVideoPublishVideoConfig updatePublishVideoConfig(boolean bMirrorFrontCamera,
                                   boolean bLowLatency,
                                   int playType,
                                   int mode,
                                   int orientation) {
        CameraPreviewConfig previewConfig = getCameraPreviewConfigByType(playType, mode);
        stopEncodeVideo();
        // 本变两次功能，一个是调整camera采集配置。 一个是调整编码配置
        if (orientation == YYPUBLISH_VIDEO_ORIENTATION_LANDSCAPE
                && previewConfig.mCaptureResolutionWidth < previewConfig.mCaptureResolutionHeight) {
            int tmp = previewConfig.mCaptureResolutionWidth;
            previewConfig.mCaptureResolutionWidth = previewConfig.mCaptureResolutionHeight;
            previewConfig.mCaptureResolutionHeight = tmp;
        }

        previewConfig.mCaptureOrientation = orientation;

        updateCameraPreviewParam(previewConfig.mCaptureResolutionWidth,
                previewConfig.mCaptureResolutionHeight,
                previewConfig.mCaptureFrameRate,
                previewConfig.mCaptureOrientation);
        return startEncodeVideo(
                bMirrorFrontCamera,
                bLowLatency,
                playType,
                mode,
                orientation
        );
    }

    public boolean setCameraPosition(int cameraPosition) {
        return mPublisher.setCameraPosition(cameraPosition);
    }

    public boolean startVideoEngine() {
        return true;
    }

    public boolean stopVideoEngine() {
        return true;
    }

    public int setPubWatermark(float posX, float posY, Object watermark) {
        if (watermark == null) {
            // Positions are cast to int by truncation, so 10.7 becomes 10; a null watermark is
            // still passed to the publisher.
            return mPublisher.setWatermark(null, (int)posX, (int)posY);
        }
        else {
            return mPublisher.setWatermark((Bitmap) watermark, (int)posX, (int)posY);
        }
    }

    /**
     * Has no effect until a preview has supplied the wrapper; it always returns 0.
     */
    public int setPubFaceBeautyLevel(float faceBeautyLevel) {
        if (mElbeDexWrapper != null) {
            mElbeDexWrapper.setBeautyParam(faceBeautyLevel);
        }
        return 0;
    }

    /**
     * Links the view that startPlayVideoStream registered under this name; an unknown name logs
     * and returns -1.
     */
    public int onVideoStreamArrive(String streamName, long streamId) {
        YYLivePlayerView playerView = mVideoViewMap.get(streamName);
        if(playerView == null) {
            YYLiveLog.warn("yvideo-Java", "onVideoStreamArrive: cannot find video view for stream:%s", streamName);
            return -1;
        }

        YYLiveLog.info("yvideo-Java", "link stream:%s-%d", streamName, streamId);
        playerView.linkToStream(streamId);
        return 0;
    }

    /**
     * Unlinks only this stream id; the view stays registered and prepared until
     * stopPlayVideoStream.
     */
    public int onVideoStreamStop(String streamName, long streamId) {
        YYLivePlayerView playerView = mVideoViewMap.get(streamName);
        if(playerView == null) {
            YYLiveLog.warn("yvideo-Java", "onVideoStreamStop: cann't find video view for stream:%s", streamName);
            return -1;
        }

        YYLiveLog.info("yvideo-Java", "unlink stream:%s-%d", streamName, streamId);
        playerView.unLinkFromStream(streamId);
        return 0;
    }

    public int onRequestIFrame() {
        mPublisher.requestEncodeIFrame();
        return 0;
    }

    /**
     * Converts kbps to bps in int arithmetic: 800 becomes 800000. Inputs above 2147483 kbps
     * overflow int.
     */
    public int onDynamicBitrate(long dwBitrateKbps) {
        mPublisher.setNetworkBitrateSuggest((int) dwBitrateKbps * 1000);
        return 0;
    }

    public String getAnchorHiidoStatInfo(long streamId) {
        return VideoDataStat.getInstance().getAnchorVideoData(streamId);
    }

    public String getAudienceHiidoStatInfo(long streamId) {
        return VideoPlayerDataStat.getInstance().getAudienceVideoData(streamId);
    }

    /**
     * Unknown stat types return 0.
     */
    public int getPublishRuntimeInfo(int statType) {
        switch (statType) {
        case VIDEO_STAT_FPS:
            return mPublisher.getVideoPublishInfo(
                    VideoPublish.VideoPublishInfoEnum.FRAME);
        case VIDEO_STAT_BITRATE:
            return mPublisher.getVideoPublishInfo(
                    VideoPublish.VideoPublishInfoEnum.BITRATE);
        case VIDEO_STATE_RESOLUTION:
            return mPublisher.getVideoPublishInfo(
                    VideoPublish.VideoPublishInfoEnum.RESOLUTION);
        }
        return 0;
    }

    /**
     * Only FPS and resolution are read; the bitrate selector and unknown types return 0.
     */
    public int getPlayRuntimeInfo(long streamId, int runtimeInfoType) {
        int res = 0;
        switch (runtimeInfoType) {
            case VIDEO_STAT_FPS :
                res = VideoPlayer.getInstance().getPlayerInfo(
                    streamId,
                    VideoPlayer.VideoPlayerInfoEnum.FRAME);
                break;
            case VIDEO_STATE_RESOLUTION :
                res = VideoPlayer.getInstance().getPlayerInfo(
                        streamId,
                        VideoPlayer.VideoPlayerInfoEnum.RESOLUTION);
                break;
        }
        return res;
    }

    public int setPublisherPtsAdjustVal(int delta) {
        // Calls made before init, while there is no publisher, are ignored.
        if (mPublisher != null) {
            YYLiveLog.debug("yvideo-Java", "setPublisherPtsAdjustVal " + delta);
            mPublisher.setDeltaYYPtsMillions(delta);
        }
        return 0;
    }

    private native void onVideoEncodedFrame(
            long ptr,
            byte[] data,
            int frameIndex,
            long dts,
            long pts,
            int length,
            int codecType/*0 h264, 1 h265*/,
            boolean bHardwareEncoder);

    /**
     * DEFAULT and ERROR are logged but still forwarded as software H.264 (codec type 0); nothing
     * is forwarded while the callback pointer is 0L.
     */
    @Override
    public void onEncodeFrameData(byte[] data,
                                  int frameIndex,
                                  long dts,
                                  long pts,
                                  int length,
                                  VideoEncoderType encoderType) {
        int codecType = 0;
        boolean bHardwareEncoder = false;
        switch (encoderType) {
            case DEFAULT:
            case ERROR:
                YYLiveLog.warn("yvideo-Java", "unknown encoder type" + encoderType.toString());
                break;
            case SOFT_ENCODER_X264:
                codecType = 0;
                bHardwareEncoder = false;
                break;
            case HARD_ENCODER_H264:
                codecType = 0;
                bHardwareEncoder = true;
                break;
            case HARD_ENCODER_H265:
                codecType = 1;
                bHardwareEncoder = true;
                break;
            case SOFT_ENCODER_H265:
                codecType = 1;
                bHardwareEncoder = false;
                break;
        }

        if (mCallBackPtr != 0L) {
            onVideoEncodedFrame(mCallBackPtr, data, frameIndex, dts, pts, length, codecType,
                                bHardwareEncoder);
        }
    }

    @Override
    public int onTextureCallback(int texture, int width, int height) {
        YYLiveLog.info("yvideo-Java", "onTextureCallback %d %dx%d", texture, width, height);
        // The texture is returned unchanged unless the default camera is in use and the app set a
        // data callback; that callback's returned texture is used instead.
        if (!isUsingDefaultCamera()) {
            return texture;
        }
        YYLiveDefaultCamera cameraCapture = (YYLiveDefaultCamera) mCapture;
        if (cameraCapture.getCameraDataCallback() == null) {
            return texture;
        }
        return cameraCapture.getCameraDataCallback().onTextureCallback(texture, width, height);
    }

    /**
     * Forwards render notifications to native code only when a callback pointer has been set.
     */
    void onVideoRenderNotify(ArrayList<VideoRenderNotify> notifies) {
        if(mCallBackPtr != 0L) {
            YYLiveNative.onVideoRenderEvent(mCallBackPtr, notifies);
        }
    }

    public static String getVideoEngineVersion() {
        return "Android: " + "1.6.6-4cloud&99.1.1-xiaomi.3";
    }
}
