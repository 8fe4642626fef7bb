/*
 * Prepends an 8-byte header to encoded audio frames and pushes them into the media SDK through
 * pushPcmAudioData. The header holds a 4-byte big-endian value, one channel byte, a fixed 2, and
 * the payload length as 2 big-endian bytes; publishAudioFrame fills it with fixed values,
 * addAdtsHeader from its arguments.
 */
package com.yy.mobile.hardwareencoder.core;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.os.Build;

import com.yy.mobile.sdkwrapper.yylive.media.MediaApi;
import com.yy.mobile.util.log.LogFacade;

import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AudioPublisher {
    private static final String TAG = "AudioPublisher";

    public void publishAudioFrame(ByteBuffer frameBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (frameBuffer == null || bufferInfo == null || bufferInfo.size <= 0) {
            LogFacade.error(TAG, "publishAudioFrameBuffer error, frameBuffer:" + frameBuffer + ", bufferInfo:" + bufferInfo);
            return;
        }
        // Only the low 16 bits of size fit in bytes 6 and 7: a 300-byte frame (0x012C) gives 0x01
        // then 0x2C.
        byte[] adtsPacket = new byte[8 + bufferInfo.size];
        // 采样率 44100 (0xAC44), 大端
        adtsPacket[0] = 0;
        adtsPacket[1] = 0;
        adtsPacket[2] = (byte) 0xAC;
        adtsPacket[3] = (byte) 0x44;
        adtsPacket[4] = 1;//CHANNEL_CONFIGURATION_MONO, 单通道
        adtsPacket[5] = 2;
        adtsPacket[6] = (byte) ((bufferInfo.size >>> 8) & 0xFF);
        adtsPacket[7] = (byte) (bufferInfo.size & 0xFF);
        // Position and limit select the valid range of the codec buffer, so only size bytes
        // starting at offset are copied.
        frameBuffer.position(bufferInfo.offset);
        frameBuffer.limit(bufferInfo.offset + bufferInfo.size);
        frameBuffer.get(adtsPacket, 8, bufferInfo.size);
        pushAudioData(adtsPacket, MediaApi.INSTANCE.getMediaSdk().getTickCount());
    }

    public byte[] addAdtsHeader(byte[] audiodata, int len, int sampleID, byte ChannelCfg) {
        byte[] data = new byte[8];

        for (int i = 3; i >= 0; i--) {
            // Writes sampleID most significant byte first: i=3 fills data[0] from bits 24-31, and
            // i=0 fills data[3].
            data[3 - i] = (byte) ((sampleID >> (i * 8)) & 0xff);
        }
        data[4] = ChannelCfg;
        data[5] = 2;

        for (int i = 1; i >= 0; i--) {
            data[7 - i] = (byte) ((len >> (i * 8)) & 0xff);
        }

        // audiodata must hold at least len bytes, or arraycopy throws.
        byte[] d = new byte[len + 8];
        System.arraycopy(data, 0, d, 0, 8);
        System.arraycopy(audiodata, 0, d, 8, len);

        return d;
    }

    public void pushAdtsFrame(byte[] frameData, int dataLen, int sampleRate, int channelCfg, int timeStamp) {

        // Null frames and non-positive lengths are dropped before a header is built.
        if (frameData == null || dataLen <= 0) {
            return;
        }
        byte[] audioDataWithHeader = addAdtsHeader(frameData, dataLen, sampleRate, (byte) channelCfg);
        pushAudioData(audioDataWithHeader, timeStamp);
    }


    public void pushAudioData(byte[] audioData, int timeStamp) {
        if(audioData != null && audioData.length != 0) {
            MediaApi.INSTANCE.getMediaSdk().pushPcmAudioData(audioData, 1, timeStamp, AudioFormat.ENCODING_DEFAULT);
        }
    }



}
