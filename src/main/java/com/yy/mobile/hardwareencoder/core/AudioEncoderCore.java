/*
 * Wraps a MediaCodec AAC-LC encoder: the constructor configures and starts it, encodeAudioFrame
 * feeds one raw buffer in and hands each output frame ready at that moment to AudioPublisher, and
 * release stops it. Output is drained without waiting, so one call may publish zero or several
 * frames.
 */
package com.yy.mobile.hardwareencoder.core;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.yy.mobile.util.log.LogFacade;

import java.nio.ByteBuffer;

/**
 * 编码录制
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AudioEncoderCore {
    public static final String TAG = "AudioEncoderCore";
    // 硬编时 音频类型 AAC
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int TIMEOUT_US = 0; // 0 不阻塞 -1阻塞
    private static final int AAC_PROFILE_LEVEL = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
    private AudioPublisher mAudioPublisher;
    private MediaCodec mEncoder;
    private MediaCodec.BufferInfo mBufferInfo;

    public AudioEncoderCore(int sampleRate, int channelConfig, int bitRate) {
        try {
            //audio
            mBufferInfo = new MediaCodec.BufferInfo();
            mAudioPublisher = new AudioPublisher();

            // If creating the codec fails, mEncoder stays null and encodeAudioFrame returns early;
            // later setup failures are only logged.
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
            MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate, channelConfig);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
            // channelConfig is used directly as the channel count, so it is expected to be a count
            // such as 1 or 2.
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelConfig);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            // AAC 编码 profile
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, AAC_PROFILE_LEVEL);
            mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.start();

        } catch (Throwable e) {
            LogFacade.error(TAG, "create encoder error! " + e);
        }

    }

    public void encodeAudioFrame(byte[] data) {
        if (data == null || data.length == 0 || mEncoder == null) {
            LogFacade.error(TAG, "drainEncoder error! input length:" + (data == null ? 0 : data.length));
            return;
        }
        try {
            ByteBuffer[] inputBuffers = mEncoder.getInputBuffers();

            // A timeout of -1 blocks until an input buffer is free; the whole frame must fit that
            // buffer, otherwise put throws and the catch logs it.
            int inputBufferIndex = mEncoder.dequeueInputBuffer(-1);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(data);
                // Presentation time and flags are 0; AudioPublisher stamps frames with the SDK
                // tick count instead.
                mEncoder.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);
            }

            ByteBuffer[] outputBuffers = mEncoder.getOutputBuffers();
            int outputBufferIndex = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            // Negative indices, including the format-changed and buffers-changed notices, end the
            // loop; the buffer array is fetched again on the next call.
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                LogFacade.debug(TAG, "push encoded audio frame size:" + mBufferInfo.size);
                mAudioPublisher.publishAudioFrame(outputBuffer, mBufferInfo);
                // Released only after publishing, since publishAudioFrame copies the bytes out
                // first.
                mEncoder.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = mEncoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            }
        } catch (Throwable t) {
            Log.e("AudioRecorder", "printStackTrace", t);
        }
    }

    public void release() {

        if (mEncoder != null) {
            // Nulling the encoder makes later encode calls return early and a second release do
            // nothing.
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
    }
}
