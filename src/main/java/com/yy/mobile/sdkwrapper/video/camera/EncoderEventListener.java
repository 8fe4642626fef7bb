package com.yy.mobile.sdkwrapper.video.camera;

import com.garvato.core.media.VideoCodecType;

/**
 * Encoder events expressed in app types. Implementations are registered through
 * ScreenLiveWrapper.setEncoderListener and fed by EncoderCallbackAdapter.
 */
public interface EncoderEventListener {

    /**
     * 视频编码插入状态
     *
     * @param messageType 消息类型
     * @param value       本次编码帧数或平均编码码率
     */
    void onEncodeStat(int messageType, int value);

    /**
     * 视频编码后的分辨率
     *
     * @param width  编码后的宽
     * @param height 编码后的高
     */
    void onEncodeResolution(int width, int height);

    /**
     * 首帧视频编码后回调
     */
    void onEncodeFirstFrame();

    /**
     * 推流编码后的视频数据
     *
     * @param data   编码后的视频数据
     * @param length 视频长度
     * @param pts    时间戳
     * @param dts    时间戳
     * @param type   I帧或者P帧
     */
    void onEncodeFrameData(byte[] data, int length, long pts, long dts, int type, VideoCodecType codecType);

    /**
     * 编码器LOG
     *
     * @param content log内容
     */
    void onEncodeEncParam(String content);

    /**
     * Relayed unchanged from the framework's encoder switch callback. It carries no detail about
     * the new encoder.
     */
    void onEncoderSwitch();
}
