/*
 * Callback interface through which the SDK reports connection state, errors, joining and leaving a
 * channel, authentication results, volume and quality statistics, and raw audio playback data. It
 * also holds two plain data holders passed to those callbacks.
 */
package com.yy.yylivesdk4cloud;

public interface YYLiveRtcEventHandler {
    /**
     * yrtc信息
     */
    class RtcStats {
        /**
         * Sole field of the stats object passed to onLeaveChannel.
         */
        public int temp;
    }

    /**audio volume**/
    class AudioVolumeInfo {
        public String uid;	// userid
        /**
         * Stays within 0 to 100.
         */
        public int volume;	// 音量值范围：[0,100]
        public int pts;		// 前端app用来做同步渲染
    }
    /**
     *由于网络，当前跟房间联系的后台已经断开
     */
    void onConnectionInterrupted();

    /**
     * 网络断开连接
     */
    void onConnectionLost();

    /**
     * 发生错误回调
     * */
    void onError(int err);

    /**
     * 加入频道成功
     */
    void onJoinChannelSuccess(String channel, String uid, int elapsed);

    /**
     * 离开频道
     */
    void onLeaveChannel(YYLiveRtcEventHandler.RtcStats stats);

    /**
     * 本地语音的音量信息回调方法，音量值的范围是0~100。开发者可以利用该音量值来更新自定义 UI 的内容。
     */
    void onCaptureVolumeIndication(int capacity, int mute);

    /**
     *  oss鉴权结果回调
     * @param result 鉴权结果
     */
    void onSdkAuthResult(int result);

    /**
     *  业务鉴权结果回调
     * @param succ 是否成功
     * @param result  业务自定义结果码
     */
    void onBizAuthResult(boolean succ, int result);

    /**
     * 远端的所有用户混合音量（包括自己的）
     */
    void onAudioVolumeIndication(YYLiveRtcEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    /**
     * 音频I/O设备如（扬声器或耳机）传输通道更换事件
     */
    void onAudioRouteChanged(int routing);

    /**
     * 通话质量统计回调
     */
    void onAudioQuality(String uid, int quality, short delay, short lost);

    /**
     * Passes the played audio samples together with their byte count, sample rate, channel
     * description and render time.
     */
    void onAudioPlayData(byte[] samples, long bytes, long samplesPerSec, String channels, long renderTimeMs);

    /**
     * Passes spectrum bytes of the audio being played.
     */
    void onAudioPlaySpectrumData(final byte[] spectrumData);
}
