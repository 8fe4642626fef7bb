/*
 * Groups the SDK's integer option codes into nested classes: channel and audio profiles,
 * performance and scenario modes, log levels, server area, auth result codes and publish source
 * modes. Callers pass these plain ints to the SDK and compare results against them.
 */
package com.yy.yylivesdk4cloud;

public final class YYLiveRtcConstant {

    /**
     * The codes are 0, 1, 3 and 4. No constant here has the value 2.
     */
    public static final class ChannelProfile {
        public static final int YR_ChannelProfile_Live = 0x0000;
        public static final int YR_ChannelProfile_Communication = 0x0001;
        public static final int YR_ChannelProfile_Game = 0x0003;
        public static final int YR_ChannelProfile_MultiAudioRoom = 0x0004;
    }

    public static final class AudioProfile {
        public static final int YR_AUDIO_PROFILE_DEFAULT = 0x00;
        public static final int YR_AUDIO_PROFILE_SPEECH_STANDARD = 0x01;
        public static final int YR_AUDIO_PROFILE_MUSIC_STANDARD_STEREO = 0x02;
        public static final int YR_AUDIO_PROFILE_MUSIC_STANDARD = 0x03;
        public static final int YR_AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO = 0x04;
    }

    public static final class CommutMode {
        public static final int YR_COMMUT_MODE_DEFAULT = 0x00; //默认（由 SDK 算法来决定）
        public static final int YR_COMMUT_MODE_HIGH  =  0x01; //优先考虑高清流畅性
        public static final int YR_COMMUT_MODE_LOW   =  0x02; //优先考虑低功耗、市场上的低端机
    }

    public static final class ScenarioMode {
        public static final int YR_SCENARIO_MODE_DEFAULT = 0x00; //均衡模式
        public static final int YR_SCENARIO_MODE_STABLE_FIRST = 0x01; //稳定优先模式（优先保障质量稳定性，适用于通话场景）
        public static final int YR_SCENARIO_MODE_QUALITY_FIRST = 0x02; //质量优先模式（优先保障质量，适用于舞蹈比赛等纯娱乐场景）
    }

    /**
     * Levels rise with severity. Choosing a level outputs messages at that level and above, so
     * WARN (3) passes warnings and errors only.
     */
    public static final class LogLevel {
        public static final int YR_LOG_LEVEL_TRACE = 0;               //输出所有信息
        public static final int YR_LOG_LEVEL_DEBUG = 1;               //输出Debug, Info, Warning and Error 信息
        public static final int YR_LOG_LEVEL_INFO = 2;                //输出Info, Warning and Error 信息
        public static final int YR_LOG_LEVEL_WARN = 3;                //输出Warning and Error 信息
        public static final int YR_LOG_LEVEL_ERROR = 4;               //输出Error 信息
    }

    public static final class AreaType {
        public static final int YR_AREA_DEFAULT = 0;		// 默认，连接离用户最近的 server
        public static final int YR_AREA_FOREIGN = 1;		// 海外地区，连接海外server
    }

    /**
     * Zero is success. All failures are in the 10000 range, so any non-zero value can be treated
     * as a failed authentication.
     */
    public static final class AuthResult {
        public static final int YR_AUTHRES_SUCCUSS = 0x0000;                 // 鉴权成功
        public static final int YR_AUTHRES_ERR_SERVER_INTERNAL = 10000;     // 内部错误
        public static final int YR_AUTHRES_ERR_NO_TOKEN = 10001;            // 无token
        public static final int YR_AUTHRES_ERR_TOKEN_ERR = 10002;           // token非法
        public static final int YR_AUTHRES_ERR_APPID = 10003;               // appid错误
        public static final int YR_AUTHRES_ERR_UID = 10004;                 // uid错误
        public static final int YR_AUTHRES_ERR_TOKEN_EXPIRE = 10005;        // token过期
        public static final int YR_AUTHRES_ERR_NO_APP = 10006;              // token对应的应用没有oss服务
    }


    /**
     * Selects the audio source for publishing: the microphone, local file playback, or a mix of
     * the two.
     */
    public static final class PublishMode{
        public static final int YR_PUBLISH_MODE_MIC	= 0;    	//麦克风模式
        public static final int YR_PUBLISH_MODE_FILE = 1;    	//本地播放文件数据模式
        public static final int YR_PUBLISH_MODE_MIX = 2;    	//麦克风和本地播放文件混音
    }
}
