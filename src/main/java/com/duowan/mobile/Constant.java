package com.duowan.mobile;

/**
 * Enumerations the media SDK shares with its callers.
 */
public class Constant {

    /** How a video frame is fitted into its view. */
    public enum ScaleMode {
        FillParent,
        AspectFit,
        ClipToBounds,
    }

    public enum CameraType {
        FACING_FRONT,
        FACING_BACK,
    }

    public enum RotationAngle {
        ROTATION_0,
        ROTATION_90,
        ROTATION_180,
        ROTATION_270,
    }

    /** The corner a water mark is placed from. */
    public enum WaterMarkOrigin {
        LeftTop,
        LeftBottom,
        RightTop,
        RightBottom,
    }

    /** Audio scene: delay, flow and quality the audio engine is tuned for. */
    public enum AudioSceneMode {
        kAudioSceneLowDelayLowFlowSuperLowQualityVOIP,
        kAudioSceneLowDelayLowFlowLowQualityVOIP,
        kAudioSceneLowDelayNormalFlowMediumQualityVOIP,
        kAudioSceneLowDelayNormalFlowMediumQualityCommon,
        kAudioSceneNormalDelayNormalFlowMediumQualityCommon,
        kAudioSceneNormalDelayNormalFlowHighQualityBroadCast,
        kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast,
        kAudioSceneLowDelayLowFlowHighQualityHDVOIP,
        kAudioSceneLowDelayNormalFlowHighQualityHDVOIP,
        kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast,
    }
}
