package com.yy.mobile.sdkwrapper.yylive.utils;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.CameraStatusListener;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.norletix.video.HwCodecConfig;
import com.garvato.core.media.bratevik.ConstantsProtoWrapper;

/**
 * Constants Wrap
 *
 */
public final class ConstantsWrapper {

    /**
     * Mirrors CameraStatusListener.FailReason by name. toFailReasonWrapper maps any other reason
     * to UNKNOWN.
     */
    public enum FailReasonWrapper {
        UNKNOWN,
        NO_FRONT_CAMERA,

    }

    /**
     * Same names as YSpVideoView.OrientationType. The converters match by case label, so
     * reordering the constants does not change results.
     */
    public enum OrientationTypeWrapper {
        Normal,
        // Page Orientation
        Auto,
        // Fixed Orientation
        Force,
    }

    /**
     * Any type without a case becomes Normal. Passing null throws NullPointerException, as with
     * every converter here, because Java cannot switch on a null enum.
     */
    public static OrientationTypeWrapper toOrientationTypeWrapper(YSpVideoView.OrientationType type) {
        switch(type){
            case Normal:
                return OrientationTypeWrapper.Normal;
            case Auto:
                return OrientationTypeWrapper.Auto;
            case Force:
                return OrientationTypeWrapper.Force;
            default:
                return OrientationTypeWrapper.Normal;
        }
    }

    /**
     * Converted outward by toCameraType. There is no reverse converter in this class.
     */
    public enum CameraTypeWrapper {
        /**
         * camera front facing type
         */
        FACING_FRONT,
        /**
         * camera rear facing type
         */
        FACING_BACK,

    }

    /**
     * Names match YSpVideoView.ViewType one to one. A constant added there without a case in
     * toViewTypeWrapper comes back as GLView.
     */
    public enum ViewTypeWrapper {
        /**
         * Render View With GLES 1.0
         */
        GLView,
        /**
         * Render View With GLES 2.0
         */
        SFView,
        /**
         * Render View With GLES 2.0
         */
        TXView,

        /**
         * Render View With OpenGl texture  with GLES 2.0, use MediaCodec to Decode
         */
        SFHardView,
        /**
         * Render View With OpenGl texture with GLES 2.0, use MediaCodec to Decode
         */
        TXHardView,
        /**
         * CustomGL render
         */
        CustomGLView,

    }

    /**
     * Unlisted types fall back to GLView.
     */
    public static ViewTypeWrapper toViewTypeWrapper(YSpVideoView.ViewType type) {
        switch (type) {
            case GLView:
                return ViewTypeWrapper.GLView;
            case SFView:
                return ViewTypeWrapper.SFView;
            case TXView:
                return ViewTypeWrapper.TXView;
            case SFHardView:
                return ViewTypeWrapper.SFHardView;
            case TXHardView:
                return ViewTypeWrapper.TXHardView;
            case CustomGLView:
                return ViewTypeWrapper.CustomGLView;
            default:
                return ViewTypeWrapper.GLView;
        }
    }

    /**
     * Converted in both directions by toConstantScaleMode and toScaleMode, each defaulting to
     * FillParent.
     */
    public enum ScaleMode {
        /**
         * the content to fill the entire container
         */
        FillParent,
        /**
         * the content to fit the container at whatever scale lets the width and height fit entirely in the view
         */
        AspectFit,
        /**
         * the content to scale to fill the entire container, maintaining the aspect ratio and clip any parts that lie outside the view bounds.
         */
        ClipToBounds,
    }

    /**
     * Inverse of toOrientationTypeWrapper, so a round trip keeps each of the three values.
     */
    public static YSpVideoView.OrientationType toViewOrientationType(OrientationTypeWrapper wrapper) {
        switch (wrapper) {
            case Normal:
                return YSpVideoView.OrientationType.Normal;
            case Auto:
                return YSpVideoView.OrientationType.Auto;
            case Force:
                return YSpVideoView.OrientationType.Force;
            default:
                return YSpVideoView.OrientationType.Normal;
        }
    }

    public static Constant.ScaleMode toConstantScaleMode(ScaleMode mode) {
        switch(mode){
            case FillParent:
                return Constant.ScaleMode.FillParent;
            case AspectFit:
                return Constant.ScaleMode.AspectFit;
            case ClipToBounds:
                return Constant.ScaleMode.ClipToBounds;
            default:
                return Constant.ScaleMode.FillParent;
        }
    }

    /**
     * A round trip with toConstantScaleMode returns the same mode for all three listed values.
     */
    public static ScaleMode toScaleMode(Constant.ScaleMode mode) {
        switch(mode){
            case FillParent:
                return ScaleMode.FillParent;
            case AspectFit:
                return ScaleMode.AspectFit;
            case ClipToBounds:
                return ScaleMode.ClipToBounds;
            default:
                return ScaleMode.FillParent;
        }
    }

    /**
     * The source enum comes from ConstantsProtoWrapper. Unmatched origins become LeftTop.
     */
    public static Constant.WaterMarkOrigin toWaterMarkOrigin(ConstantsProtoWrapper.WaterMarkOriginWrapper wrapper) {
        switch(wrapper){
            case LeftTop:
                return Constant.WaterMarkOrigin.LeftTop;
            case LeftBottom:
                return Constant.WaterMarkOrigin.LeftBottom;
            case RightTop:
                return Constant.WaterMarkOrigin.RightTop;
            case RightBottom:
                return Constant.WaterMarkOrigin.RightBottom;
            default:
                return Constant.WaterMarkOrigin.LeftTop;
        }
    }


    /**
     * Matches by name. A value with no case here, including a constant added to AudioSceneMode
     * without one, becomes the super-low-quality VOIP scene rather than failing.
     */
    public static Constant.AudioSceneMode toAudioSceneMode(AudioSceneMode mode) {
        switch (mode) {
            case kAudioSceneLowDelayLowFlowSuperLowQualityVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowSuperLowQualityVOIP;
            case kAudioSceneLowDelayLowFlowLowQualityVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowLowQualityVOIP;
            case kAudioSceneLowDelayNormalFlowMediumQualityVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayNormalFlowMediumQualityVOIP;
            case kAudioSceneLowDelayNormalFlowMediumQualityCommon:
                return Constant.AudioSceneMode.kAudioSceneLowDelayNormalFlowMediumQualityCommon;
            case kAudioSceneNormalDelayNormalFlowMediumQualityCommon:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowMediumQualityCommon;
            case kAudioSceneNormalDelayNormalFlowHighQualityBroadCast:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowHighQualityBroadCast;
            case kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast;
            case kAudioSceneLowDelayLowFlowHighQualityHDVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowHighQualityHDVOIP;
            case kAudioSceneLowDelayNormalFlowHighQualityHDVOIP:
                return Constant.AudioSceneMode.kAudioSceneLowDelayNormalFlowHighQualityHDVOIP;
            case kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast:
                return Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast;
            default:
                return Constant.AudioSceneMode.kAudioSceneLowDelayLowFlowSuperLowQualityVOIP;
        }
    }

    /**
     * Only converted outward through toAudioSceneMode. Each constant needs a same-named
     * Constant.AudioSceneMode and a case there.
     */
    public enum AudioSceneMode {
        /*****************************************

         For VOIP AUDIO SCENE USE,

         Used By Alone Video

         *****************************************/

        /**
         * super  low sample rate 8K
         * sound quality super low;
         * support Encoder: AAC-HE AAC-LC opus aacplus,
         * datarate 16kbps~24kbps 8kbps 16kbps;
         * sliding window 200ms delay<500ms
         */
        kAudioSceneLowDelayLowFlowSuperLowQualityVOIP,
        /**
         * low sample rate 16K
         * amr
         * sliding windows: 150ms flowrate<25kbps delay<300ms
         */
        kAudioSceneLowDelayLowFlowLowQualityVOIP,
        /**
         * Medium sample rate 32K
         * support Encoder: silk/aac-he
         * sliding window:200ms flowrate 16kbs delay<300ms
         */
        kAudioSceneLowDelayNormalFlowMediumQualityVOIP,
        /**
         * Medium sample rate 32K
         * support Encoder: AAC-HE
         * slicng window：200ms flowrate 16kbs delay<300ms
         */
        kAudioSceneLowDelayNormalFlowMediumQualityCommon,

        /**
         * Medium sample rate 32K，
         * Support Encoder: AAC-HE AAC,
         * sliding window:1000ms flowrate 16kbs delay<1500ms
         */
        kAudioSceneNormalDelayNormalFlowMediumQualityCommon,

        /**
         * higher sample rate 44.1kHz~48kHz  High Audio Quality
         * Support Encoder: AAC-LC
         * 64kbps~96kbps( MONO and Stereo)
         */
        kAudioSceneNormalDelayNormalFlowHighQualityBroadCast,
        /**
         * higher sample rate 44.1kHz~48kHz  High Audio Quality
         * Support Encoder: AAC-LC
         * 128kbps ~192kbps (MONO and Stereo)
         */
        kAudioSceneNormalDelayNormalFlowHighQualityMusicBroadCast,

        /** use hd encoder: silk24/aac/opus
         * 16khz~44.1khz
         * data rate:90kbps
         *
         * */
        kAudioSceneLowDelayLowFlowHighQualityHDVOIP,
        kAudioSceneLowDelayNormalFlowHighQualityHDVOIP,

        /**
         * encoder: aac
         */
        kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast

    }

    /**
     * Unmatched types become FACING_FRONT.
     */
    public static Constant.CameraType toCameraType(CameraTypeWrapper type){
        switch (type){
            case FACING_FRONT:
                return Constant.CameraType.FACING_FRONT;
            case FACING_BACK:
                return Constant.CameraType.FACING_BACK;
            default:
                return Constant.CameraType.FACING_FRONT;
        }
    }

    public enum RotationAngleWrapper{
        /**
         * Rotate 0° From Landscape
         */
        ROTATION_0,
        /**
         * rotate 90° From Landscape
         */
        ROTATION_90,
        /**
         * rotate 180° From Landscape
         */
        ROTATION_180,
        /**
         * rotate 270° From Landscape
         */
        ROTATION_270
    }

    /**
     * Angles are measured from landscape, per the constant docs. Unmatched values map to
     * ROTATION_0.
     */
    public static Constant.RotationAngle toRotationAngle(RotationAngleWrapper wrapper){
        switch (wrapper){
            case ROTATION_0:
                return Constant.RotationAngle.ROTATION_0;
            case ROTATION_90:
                return Constant.RotationAngle.ROTATION_90;
            case ROTATION_180:
                return Constant.RotationAngle.ROTATION_180;
            case ROTATION_270:
                return Constant.RotationAngle.ROTATION_270;
            default:
                return Constant.RotationAngle.ROTATION_0;
        }
    }

    public static FailReasonWrapper toFailReasonWrapper(CameraStatusListener.FailReason reason) {
        switch (reason){
            case UNKNOWN:
                return FailReasonWrapper.UNKNOWN;
            case NO_FRONT_CAMERA:
                return FailReasonWrapper.NO_FRONT_CAMERA;
            default:
                return FailReasonWrapper.UNKNOWN;
        }
    }


    /**
     * Network State values
     */
    public static final class NetworkStateCodes {
        /**
         * Plain int constants with values 0 to 2, not an enum, so no converter applies.
         */
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
    }

    /**
     * active states about media room
     */
    public static final class MediaEventCodes {
        //now when onMediaActive the,should agin get token again
        public static final int MEDIA_TOKEN_REFRESH = 0;
        //video was pause by-self
        public static final int VIDEO_PAUSED_BY_SELF = 1;
        //audio was pause by-self
        public static final int AUDIO_PAUSED_BY_SELF = 2;
        /**
         * Codes run from 0 to 7 without gaps.
         */
        public static final int GSLB_EVENT = 3;
        //swithc network when video in pause state [use-not-open,false，true],if switch network [condition use-video_audio_pause,off，on]
        //video pause send media event,and audio send network event.so the will had auto media show case
        public static final int VIDEO_PAUSED_NETWORK_SWITCH = 4;
        //switch network when audio in pause state
        public static final int AUDIO_PAUSED_NETWORK_SWITCH = 5;
        //video play Freezen
        public static final int VIDEO_PLAY_FROZEN = 6;
        //audio play Freezen
        public static final int AUDIO_PLAY_FROZEN = 7;
    }


    /**
     * Codes 0, 1 and 2 follow declaration order, but the converters below match by name, not by
     * code.
     */
    public enum SupportWrapper{
        SUPPORTED(0),
        UNSUPPORTED(1),
        UNCERTAIN(2);

        private SupportWrapper(int code){
            this.code = code;
        }

        private int code;
    }

    /**
     * Unmatched values fall back to SUPPORTED, so an unknown state reads as supported rather than
     * UNCERTAIN.
     */
    public static HwCodecConfig.Support toHwSupport(SupportWrapper wrapper){
        switch (wrapper){
            case SUPPORTED:
                return HwCodecConfig.Support.SUPPORTED;
            case UNSUPPORTED:
                return HwCodecConfig.Support.UNSUPPORTED;
            case UNCERTAIN:
                return HwCodecConfig.Support.UNCERTAIN;
            default:
                return HwCodecConfig.Support.SUPPORTED;
        }
    }

    /**
     * The same SUPPORTED fallback applies in this direction.
     * MediaCapabilityUtils.getHwCodecSupport goes through this mapping.
     */
    public static SupportWrapper toSupportWrapper(HwCodecConfig.Support support){
        switch (support){
            case SUPPORTED:
                return SupportWrapper.SUPPORTED;
            case UNSUPPORTED:
                return SupportWrapper.UNSUPPORTED;
            case UNCERTAIN:
                return SupportWrapper.UNCERTAIN;
            default:
                return SupportWrapper.SUPPORTED;
        }
    }
}
