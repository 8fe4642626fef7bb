/*
 * Turns video encoder output into VideoFrame objects and pushes each one to the media interface
 * from MediaApi. MediaCodec buffers come in through pushFrameBuffer, software-encoder output
 * through publishVideoEncodedData, and ready byte arrays through pushFrame and pushRawFrame.
 * Parameter sets are cached in fields so getSpsFrame and getPpsFrame can emit them. setMediaFormat
 * must run before a codec-config buffer arrives, because it supplies their sizes. Frame fields are
 * reused: width holds the byte count, height and stride the timestamps, rotation the frame type or
 * priority, and format the codec.
 */
package com.yy.mobile.hardwareencoder.core;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.yy.mobile.hardwareencoder.softwareencoder.JVideoEncodedData;
import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.sdkwrapper.yylive.media.VideoFrame;
import com.yy.mobile.sdkwrapper.yylive.media.MediaApi;
import com.yy.mobile.util.ByteUtils;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.media.VideoCodecType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One pool and one set of rate counters are shared by every call on an instance.
 */
@TargetApi(16)
public class VideoPublisher {
    private static final String TAG = "VideoPublisher";
    private static final int DEFAULT_BYTE_ARRAY_SIZE = 800 * 1024;

    /**
     * Parameter sets as last stored, with a leading start code left out when one was found;
     * getSpsFrame and getPpsFrame use these arrays directly, not copies.
     */
    private byte[] spsByte;
    private byte[] ppsByte;
    /**
     * Set from csd-0 and csd-1 by setMediaFormat and then reduced by 4 when a start code is
     * stripped, or set directly by setCodecConfig.
     */
    private int spsSize;
    private int ppsSize;

    /**
     * Frame count, summed byte count and key-frame count for the current window of at least 6
     * seconds; they are logged and zeroed together.
     */
    private int fps;
    private int bitRate;
    private int keyFrames;
    /**
     * Latches true on the first priority-2 frame, so the listener is told once per instance.
     */
    private boolean mHasBFrame = false;
    /**
     * Starts at 0, so the first frame after construction always closes a window.
     */
    private long lastCountTime;
    private EncoderCallback mEncoderListener = null;

    private ByteArrayPool byteArrayPool = new ByteArrayPool(DEFAULT_BYTE_ARRAY_SIZE);

    public void setEncoderListener(EncoderCallback listener) {
        this.mEncoderListener = listener;
    }

    /**
     * Only records sizes, as the bytes between position and limit of csd-0 and csd-1; the contents
     * are read later from the codec-config buffer. If either is missing, the earlier sizes stay.
     */
    public void setMediaFormat(MediaFormat mediaFormat) {
        if (mediaFormat == null) {
            LogFacade.error(TAG, "setMediaFormatChanged error, format null!");
            return;
        }
        ByteBuffer csd0 = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer csd1 = mediaFormat.getByteBuffer("csd-1");

        if (csd0 == null || csd1 == null) {
            LogFacade.error(TAG, "setMediaFormatChanged error, csd-0:" + csd0 + ", csd-1:" + csd1);
            return;
        }

        spsSize = csd0.limit() - csd0.position();
        ppsSize = csd1.limit() - csd1.position();
        LogFacade.info(TAG, "setMediaFormatChanged spsSize:" + spsSize + ", ppsSize:" + ppsSize);
    }

    /**
     * Copies SPS and then PPS out of a codec-config buffer starting at bufferInfo.offset, using
     * the sizes from setMediaFormat. For each set, four bytes are read as an int. On a start-code
     * match the size drops by 4 and copying starts after them; otherwise the position steps back 4
     * and the bytes are copied whole. A 14-byte csd-0 with a start code gives a 10-byte SPS.
     */
    public void setVideoCodecConfigBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (byteBuffer == null || bufferInfo == null) {
            LogFacade.error(TAG, "setVideoCodecConfigBuffer error, buffer:" + byteBuffer + ", bufferInfo:" + bufferInfo);
            return;
        }

        if (spsSize <= 0 || ppsSize <= 0) {
            LogFacade.error(TAG, "setVideoCodecConfigBuffer error, should set setMediaFormatChanged first!");
            return;
        }

        byteBuffer.position(bufferInfo.offset);
        // Both sets must fit after the offset, or the get calls below would throw
        // BufferUnderflowException.
        if (byteBuffer.remaining() < spsSize + ppsSize) {
            LogFacade.error(TAG, "setVideoCodecConfigBuffer error, buffer length error!");
            return;
        }

        // 00 00 00 01 start code read as an int in native order
        boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
        // 1 is 00 00 00 01 read big-endian; 16777216 is 0x01000000, the same bytes read
        // little-endian.
        int startcode = bigEndian ? 1 : 16777216;
        int first = byteBuffer.getInt();
        if (first == startcode) {
            spsSize -= 4;
        } else {
            byteBuffer.position(byteBuffer.position() - 4);
        }

        spsByte = byteArrayPool.getBuf(spsSize);
        byteBuffer.get(spsByte, 0, spsSize);

        // The position now sits right after the SPS, so this reads the four bytes before the PPS.
        first = byteBuffer.getInt();
        if (first == startcode) {
            ppsSize -= 4;
        } else {
            byteBuffer.position(byteBuffer.position() - 4);
        }
        ppsByte = byteArrayPool.getBuf(ppsSize);
        byteBuffer.get(ppsByte, 0, ppsSize);

        LogFacade.info(TAG, "setVideoCodecConfigBuffer succeed, " + "sps:" + ByteUtils.bytesToString(spsByte) + ", pps:"
                + ByteUtils.bytesToString(ppsByte));
    }

    /**
     * Copies the first size bytes into a fresh array and uses a plain VideoFrame, so reset hands
     * nothing to the pool. h goes into stride and w into height; rotation is 4 when mirrorMode is
     * 1, else 1.
     */
    public void pushRawFrame(byte[] picture, int size, long h, long w, int mirrorMode) {

        final VideoFrame frame = new VideoFrame();
        frame.data = new byte[size];
        System.arraycopy(picture, 0, frame.data, 0, size);
        frame.width = size;
        frame.stride = (int) h;
        frame.height = (int) w;
        frame.rotation = (mirrorMode == 1) ? 4 : 1;
        frame.format = 0;
        publishVideoFrame(frame);
    }

    /**
     * Maps the first NAL header byte to a priority from its low five bits. Type 1 gives 2 only
     * when the whole byte is exactly 0x01; 0x41 gives 1. Types 2 to 4 give 1, type 5 (such as
     * 0x65) and unknown types give 4, and type 9 gives 0xff. A negative byte such as 0x81 still
     * masks to type 1 and returns 1.
     */
    public int getNalPriority(int firstByte) {
        int type = (firstByte & 0x1f);
        switch (type) {
            case 0x01:
                // only 0x01 is taken as a B frame
                if (firstByte == 0x1) {
                    // B set priority = 2;
                    return 2;
                } else {
                    return 1;
                }
            case 0x02:
            case 0x03:
            case 0x04:
                // nal type 2,3,4 set priority = 1
                return 1;
            case 0x05:
                // iframe
                return 4;
            case 0x09:
                return 0xff;
            default:
                return 4;
        }
    }

    /**
     * Codec-config buffers refresh the cached parameter sets and publish SPS then PPS; every other
     * buffer updates the 6-second stats and goes out as one length-prefixed frame.
     */
    public void pushFrameBuffer(ByteBuffer frameBuffer, MediaCodec.BufferInfo bufferInfo, int dts, int pts) {
        if (frameBuffer == null || bufferInfo == null || bufferInfo.size <= 0) {
            LogFacade.error(TAG, "pushFrameBuffer error, frameBuffer:" + frameBuffer + ", bufferInfo:" + bufferInfo);
            return;
        }

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            setVideoCodecConfigBuffer(frameBuffer, bufferInfo);
            LogFacade.info(TAG, "publishVideoFrameBuffer push SPS PPS");
            publishVideoFrame(getSpsFrame());
            publishVideoFrame(getPpsFrame());
        } else {
            boolean key = false;
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                LogFacade.debug(TAG, "publishVideoFrameBuffer push key frame, size:" + bufferInfo.size);
                key = true;
                keyFrames++;
            }

            // The log comes before the current frame is counted, so that frame opens the next
            // window. bitRate holds bytes, so *8/6 gives bits per second: 750,000 bytes logs
            // 1,000,000 bps.
            if ((System.currentTimeMillis() - lastCountTime) >= 6000) {
                LogFacade.debug(TAG, "publishVideoFrameBuffer bitRate:" + bitRate * 8 / 6 + "bps, fps:"
                        + fps / 6 + ", 6s keyFrames:" + keyFrames);
                fps = 0;
                keyFrames = 0;
                bitRate = 0;
                lastCountTime = System.currentTimeMillis();
            }
            fps++;
            bitRate += bufferInfo.size;

            // replace the 4-byte start code with a big-endian length prefix
            final byte[] temp = byteArrayPool.getBuf(bufferInfo.size);
            // Assumes the data begins with a 4-byte start code. Size 1004 gives length 1000,
            // written as 00 00 03 E8.
            int size = bufferInfo.size - 4;
            temp[0] = (byte) ((size >>> 24) & 0xFF);
            temp[1] = (byte) ((size >>> 16) & 0xFF);
            temp[2] = (byte) ((size >>> 8) & 0xFF);
            temp[3] = (byte) (size & 0xFF);

            frameBuffer.position(bufferInfo.offset + 4);
            // Moves position and limit on the caller's buffer so exactly size - 4 bytes land after
            // the prefix.
            frameBuffer.limit(bufferInfo.offset + bufferInfo.size);
            frameBuffer.get(temp, 4, bufferInfo.size - 4);
            final VideoFrame frame = new PooledVideoFrame();
            frame.data = temp;
            frame.width = bufferInfo.size;
            frame.format = 0;
            // Microseconds divided by 1000 give milliseconds, so 33,000 becomes 33; a result of 0
            // falls back to the media tick count.
            final int time = (int) (bufferInfo.presentationTimeUs / 1000);
            frame.height = time == 0 ? MediaApi.INSTANCE.getMediaInterface().getTickCount() : time;
            // stride is 200 below dts, or below height when dts is 0: height 5000 with dts 0 gives
            // 4800.
            frame.stride = dts == 0 ? frame.height - 200 : dts - 200;
            // temp[4] is the first byte after the length prefix, the NAL header.
            frame.rotation = key ? 4 : getNalPriority(temp[4]);
            //判断有b帧情况上报
            if (frame.rotation == 2 && !mHasBFrame) {
                LogFacade.info(TAG, "publishVideoFrameBuffer B frame enable");
                mHasBFrame = true;
                if (mEncoderListener != null)
                    mEncoderListener.onError(":haveBFrame:" + mHasBFrame);
            }
            publishVideoFrame(frame);
        }
    }

    /**
     * Frame type 5 is SPS and 6 is PPS, each stored and published alone; types 4 and 0 are key
     * frames. Data is copied unchanged from the current position of mByteBuffer, and non-key
     * frames carry their own type in rotation. No 200 offset is applied to stride here.
     */
    public void publishVideoEncodedData(final JVideoEncodedData cmd) {
        if (cmd == null || cmd.mDataLen <= 0) {
            LogFacade.error(TAG, "publishVideoFrameBuffer frameBuffer error");
            return;
        }

        if (cmd.mFrameType == 5) {
            setCodecConfig(cmd);
            LogFacade.info(TAG, "publishVideoFrameBuffer push SPS");
            publishVideoFrame(getSpsFrame());
        } else if (cmd.mFrameType == 6) {
            setCodecConfig(cmd);
            LogFacade.info(TAG, "publishVideoFrameBuffer push PPS");
            publishVideoFrame(getPpsFrame());
        } else {
            boolean key = false;
            if (cmd.mFrameType == 4 ||
                    cmd.mFrameType == 0) {
                LogFacade.debug(TAG, "publishVideoFrameBuffer push key frame, size:" + cmd.mDataLen);
                key = true;
                keyFrames++;
            }

            if ((System.currentTimeMillis() - lastCountTime) >= 6000) {
                LogFacade.debug(TAG, "publishVideoFrameBuffer bitRate:" + bitRate * 8 / 6 + "bps, fps:"
                        + fps / 6 + ", 6s keyFrames:" + keyFrames);
                fps = 0;
                keyFrames = 0;
                bitRate = 0;
                lastCountTime = System.currentTimeMillis();
            }
            fps++;
            bitRate += cmd.mDataLen;

            final byte[] temp = byteArrayPool.getBuf((int)cmd.mDataLen);
            cmd.mByteBuffer.get(temp, 0, (int)cmd.mDataLen);
            final VideoFrame frame = new PooledVideoFrame();

            frame.data = temp;
            frame.width = (int)cmd.mDataLen;
            frame.format = 0;
            // mPts and mDts are cast to int; a dts of 0 falls back to the height chosen here.
            frame.height = cmd.mPts == 0 ? MediaApi.INSTANCE.getMediaInterface().getTickCount() : (int)cmd.mPts;
            frame.stride = cmd.mDts == 0 ? frame.height : (int)cmd.mDts;
            frame.rotation = key ? 4 : cmd.mFrameType;

            publishVideoFrame(frame);
        }
    }

    /**
     * Stores SPS or PPS into fresh, unpooled arrays sized by mDataLen, reading from and advancing
     * the buffer's current position; any other type changes nothing.
     */
    public void setCodecConfig(final JVideoEncodedData cmd) {
        if (cmd == null) {
            LogFacade.error(TAG, "setVideoCodecConfigBuffer error, buffer:" + cmd);
            return;
        }

        if (cmd.mFrameType == 5) {
            spsSize = (int)cmd.mDataLen;
            spsByte = new byte[spsSize];
            cmd.mByteBuffer.get(spsByte, 0, spsSize);
            LogFacade.info(TAG, "setVideoCodecConfigBuffer sps:" + ByteUtils.bytesToString(spsByte) + " sps size:" + spsSize);
        } else if (cmd.mFrameType == 6) {
            ppsSize = (int)cmd.mDataLen;
            ppsByte = new byte[ppsSize];
            cmd.mByteBuffer.get(ppsByte, 0, ppsSize);
            LogFacade.info(TAG, "setVideoCodecConfigBuffer pps:" + ByteUtils.bytesToString(ppsByte) + " pps size:" + ppsSize);
        }
    }

    /**
     * Copies size bytes into a pooled buffer. The width argument goes into height and height into
     * stride; mirrorMode passes into rotation unchanged. format is 1 only for hardware H.265.
     */
    public void pushFrame(byte[] frameData, int size, long width, long height, int mirrorMode,
                                  VideoCodecType type) {
        final PooledVideoFrame frame = new PooledVideoFrame();

        frame.data = byteArrayPool.getBuf(size);
        System.arraycopy(frameData, 0, frame.data, 0, size);
        frame.width = size;
        frame.stride = (int) height;
        frame.height = (int) width;
        frame.rotation = mirrorMode;

        if (type == VideoCodecType.HARD_CODEC_H264 || type == VideoCodecType.SOFT_CODEC_X264) {
            frame.format = 0;
        } else if (type == VideoCodecType.HARD_CODEC_H265) {
            frame.format = 1;
        } else {
            frame.format = 0;
        }
        publishVideoFrame(frame);
    }

    /**
     * Every frame, SPS and PPS included, leaves through this call.
     */
    private void publishVideoFrame(final VideoFrame frame) {
        MediaApi.INSTANCE.getMediaInterface().pushEncodedVideoData(frame);
    }

    /**
     * Type 5 with zero timestamps; data stays null until an SPS has been stored.
     */
    public VideoFrame getSpsFrame() {
        final PooledVideoFrame frame = new PooledVideoFrame();

        frame.data = spsByte;
        frame.width = spsSize;
        frame.height = frame.stride = 0;
        frame.rotation = 5;
        frame.format = 0;
        return frame;
    }

    /**
     * Same as getSpsFrame for the PPS, with type 6.
     */
    public VideoFrame getPpsFrame() {
        final PooledVideoFrame frame = new PooledVideoFrame();

        frame.data = ppsByte;
        frame.width = ppsSize;
        frame.height = frame.stride = 0;
        frame.rotation = 6;
        frame.format = 0;
        return frame;
    }

    // hands its data back to the pool when reset
    public class PooledVideoFrame extends VideoFrame {
        /**
         * Hands data back to the enclosing publisher's pool after the base reset has run.
         */
        @Override
        public void reset() {
            super.reset();
            if (byteArrayPool != null) {
                byteArrayPool.returnBuf(data);
            }
        }
    }
}
