/*
 * Turns an externally supplied H.264 stream into OES textures that are delivered to downstream
 * filters. Config and data calls are serialized on a private worker thread. A config creates or
 * resets the hardware decoder and, on first use, blocks while the GL thread builds the texture,
 * SurfaceTexture and Surface the decoder renders into. Each data sample has its 9-byte prefix
 * rewritten into an Annex B start code before it is fed to the decoder. Each decoded frame fires
 * onFrameAvailable, which hops to the GL thread to latch the image and wrap it in a YYMediaSample.
 * The onPeripheralsEnd flag gates frame delivery between stream start and end.
 */
package com.yy.mediaframework.filters;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.yy.mediaframework.decoder.BaseHardwareDecoder;
import com.yy.mediaframework.decoder.H264HardwareDecoder;
import com.yy.mediaframework.gles.GlUtil;
import com.yy.mediaframework.model.DecodeVideoConfig;
import com.yy.mediaframework.model.DecodeVideoSample;
import com.yy.mediaframework.model.YYMediaSample;
import com.yy.mediaframework.model.YYMediaSampleAlloc;
import com.yy.mediaframework.utils.YMFLog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class PeripheralsDecoderFilter extends AbstractYYMediaFilter implements SurfaceTexture.OnFrameAvailableListener, BaseHardwareDecoder.OnDecoderSizeChangeListener {

    private static final String TAG = "PeripheralsDecoderFilter";
    H264HardwareDecoder mH264HardwareDecoder;
    byte[] debugArray = new byte[10];

    /**
     * Four-byte Annex B start code written over the stream's own prefixes so the decoder sees
     * standard NAL boundaries.
     */
    private static final byte[] header = { 0x00, 0x00, 0x00, 0x01 };
    private static final byte nal_unit_type_sei = 6; /* char - type of current NAL unit */

    private SurfaceTexture mRenderSurfaceTexture;
    private Surface mRenderSurface;
    private int mRenderTextureId = -1;
    private HandlerThread mHandlerThread;
    private Handler mWorkerHandler;

    private DecodeVideoConfig mDecoderConfig;
    /**
     * Lock object guarding creation and teardown of the render texture, SurfaceTexture, Surface
     * and isInited.
     */
    private static final byte[] SYNC_FLAG = new byte[1];
    private static final String FILE_PATH = "/sdcard/stream_save.264";

    VideoLiveFilterContext mVideoLiveFilterContext;

    /**
     * Set only once the texture and surfaces exist; handleFrameAvailable drops frames while it is
     * false.
     */
    private boolean isInited = false;

    private boolean mGetFirstIDR = false;

    /**
     * Starts true, so decoded frames are ignored until a data sample has actually reached the
     * decoder, and is set true again by handlePerpheralsVideoEnd.
     */
    private AtomicBoolean onPeripheralsEnd = new AtomicBoolean(true);

    FileOutputStream fos = null;

    public PeripheralsDecoderFilter(VideoLiveFilterContext videoLiveFilterContext) {
        mVideoLiveFilterContext = videoLiveFilterContext;
        mDecoderConfig = new DecodeVideoConfig();
        initWorkerHandler();
    }

    /**
     * Idempotent: a second call while a handler exists only logs, so callers can invoke it lazily
     * before every post.
     */
    private void initWorkerHandler() {
        if (mWorkerHandler != null) {
            YMFLog.info(TAG, "workder handle has already been inited.");
            return;
        }
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mWorkerHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Pending tasks are discarded before the looper quits, so anything still queued on the worker
     * thread never runs.
     */
    private void releaseWorkerHandler() {
        YMFLog.info(TAG, "releaseWorkerHandler");
        if (mWorkerHandler != null) {
            mWorkerHandler.removeCallbacksAndMessages(null);
            mWorkerHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.getLooper().quit();
            mHandlerThread = null;
        }
    }

    public void setRenderSurface(Surface renderSurface) {
        mRenderSurface = renderSurface;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void deInit() {
        // Teardown is posted to the GL thread because the texture deletion and detachFromGLContext
        // need the GL context that created them.
        super.deInit();
        mVideoLiveFilterContext.getGlManager().post(new Runnable() {
            @Override
            public void run() {
                // SYNC_FLAG is shared with initTextureSurface, whose texture setup also runs on
                // the GL thread.
                synchronized (SYNC_FLAG) {
                    if (mH264HardwareDecoder != null) {
                        mH264HardwareDecoder.release();
                        mH264HardwareDecoder = null;
                    }
                    if (mRenderSurface != null) {
                        mRenderSurface.release();
                        mRenderSurface = null;
                    }
                    if (mRenderSurfaceTexture != null) {
                        mRenderSurfaceTexture.setOnFrameAvailableListener(null);
                        mRenderSurfaceTexture.detachFromGLContext();
                        mRenderSurfaceTexture.release();
                        mRenderSurfaceTexture = null;
                    }
                    if (mRenderTextureId >= 0) {
                        int[] ids = { mRenderTextureId };
                        GLES20.glDeleteTextures(1, ids, 0);
                    }
                    isInited = false;
                }
                // The worker thread is stopped only after the GL resources are gone, inside the
                // same GL-thread task.
                releaseWorkerHandler();
            }
        });

    }

    @Override
    public boolean processMediaSample(YYMediaSample sample, Object tag) {
        // peripherals do not process media sample
        return false;
    }

    /**
     * Runs on the worker thread, but GL objects must be created on the GL thread, so the work is
     * posted there and the caller blocks on the latch until it finishes. This ensures
     * mRenderSurface is set before handlePeripheralsVideoConfig hands it to the decoder. The latch
     * is released in finally so a failure cannot hang the worker.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initTextureSurface(int outputWidth, int outputHeight) {
        final CountDownLatch latch = new CountDownLatch(1);
        mVideoLiveFilterContext.getGlManager().post(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (SYNC_FLAG) {
                        mRenderTextureId = GlUtil.createOESTexture();
                        mRenderSurfaceTexture = new SurfaceTexture(mRenderTextureId);
                        mRenderSurfaceTexture.setOnFrameAvailableListener(PeripheralsDecoderFilter.this);
                        mRenderSurface = new Surface(mRenderSurfaceTexture);
                        isInited = true;
                    }
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // If interrupted, the wait ends early and the interrupt flag is restored instead of
            // being swallowed.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        if (onPeripheralsEnd.get()) {
            YMFLog.info(TAG, "peripherals video end.");
            return;
        }
        printDecoderRenderFrameRate();
        mVideoLiveFilterContext.getGlManager().post(new Runnable() {
            @Override
            public void run() {
                handleFrameAvailable(surfaceTexture);
            }
        });
    }

    int frameCount = 0;
    long lastTimestamp = 0L;
    long time = 0L;

    /**
     * Counts frames and logs the count once more than a second has passed since the last log;
     * because lastTimestamp starts at 0, the very first call logs immediately with a count of 1.
     */
    private void printDecoderRenderFrameRate() {
        ++frameCount;
        time = System.currentTimeMillis();
        if (time - lastTimestamp > 1000L) {
            YMFLog.info(TAG, "onFrameAvailable::decoder render frame rate::" + frameCount);
            frameCount = 0;
            lastTimestamp = time;
        }
    }

    private void handleFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!isInited) {
            YMFLog.warn(TAG, "not ready.");
            return;
        }

        // Latches the newest decoded image into the OES texture; the transform matrix read below
        // belongs to this image.
        surfaceTexture.updateTexImage();

        // The pooled sample is reference counted: downstream takes its own references during
        // deliverToDownStream, and decRef releases this method's reference.
        YYMediaSample videoSample = YYMediaSampleAlloc.instance().alloc();
        videoSample.mWidth = mDecoderConfig.width;
        videoSample.mHeight = mDecoderConfig.height;
        videoSample.mEncodeWidth = mVideoLiveFilterContext.getVideoEncoderConfig().getEncodeWidth();
        videoSample.mEncodeHeight = mVideoLiveFilterContext.getVideoEncoderConfig().getEncodeHeight();
        videoSample.mMasterTextureId = mRenderTextureId;

        surfaceTexture.getTransformMatrix(videoSample.mMainTransformer);
        // Width equal to or above height counts as landscape, e.g. 1280x720 gives landscape,
        // 720x1280 portrait, 720x720 landscape.
        videoSample.mOrientation = (mDecoderConfig.width >= mDecoderConfig.height ? Configuration.ORIENTATION_LANDSCAPE
                : Configuration.ORIENTATION_PORTRAIT);
        mVideoLiveFilterContext.mPeripheralsOrientation = videoSample.mOrientation;

        videoSample.mTextureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;

        deliverToDownStream(videoSample);
        videoSample.decRef();
    }

    /**
     * Maps the stream's frameType codes 0 to 6 to readable labels; any other code yields
     * "Unknown".
     */
    public String getFrameTypeStr(DecodeVideoSample sample) {
        String frameType = "Unknown";
        switch (sample.frameType) {
            case 0:
                frameType = " I frame";
                break;
            case 1:
                frameType = " P frame";
                break;
            case 2:
                frameType = " B frame";
                break;
            case 3:
                frameType = " SEI ";
                break;
            case 4:
                frameType = " IDR ";
                break;
            case 5:
                frameType = " SPS ";
                break;
            case 6:
                frameType = " PPS ";
                break;
            default:
                break;
        }

        return frameType;
    }

    /**
     * Frame-rate counting happens on the caller's thread; validation, rewriting and decoding run
     * on the worker thread, in order after any pending config task.
     */
    public void handlePeripheralsVideoData(final DecodeVideoSample sample) {

        if (mWorkerHandler == null) {
            initWorkerHandler();
        }

        printPeripheralsFeedFrameRate();

        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                // Samples shorter than 9 bytes are rejected because the rewrite below always skips
                // a 9-byte prefix; a length beyond the array is rejected too. Each early return
                // drops the sample's reference.
                if (sample.width < 0 || sample.height < 0 || sample.data == null || sample.data.length <
                        0 || sample.dataLenght < 9 || sample.dataLenght > sample.data.length) {
                    YMFLog.info(TAG, "invalid data params.");
                    sample.decRef();
                    return;
                }

                if (mH264HardwareDecoder == null || !mH264HardwareDecoder.isInited()) {

                    YMFLog.info(TAG, "Decoder not ready yet.");
                    sample.decRef();
                    return;
                }

                // Codes 4 and 0 are both treated as key frames; until one arrives after a reset,
                // every other frame is dropped so the decoder starts from a decodable picture.
                if (sample.frameType == 4 || sample.frameType == 0) {
                    mVideoLiveFilterContext.setDoHaveReceiveIFrame(true);
                }
                if (!mVideoLiveFilterContext.getDoHaveReceiveIFrame()) {
                    YMFLog.info(this, " getDoHaveReceiveIFrame false , continue wait .... ");
                    sample.decRef();
                    return;
                }

                int video_sequence_header_length = 0;
                byte nal_unit_type = 0;

                YMFLog.info(TAG, String.format(Locale.getDefault(), "handlePeripheralsVideoData::width = %d, height = %d, lenght = %d", sample.width,
                        sample.height, sample.dataLenght));

                if (!mGetFirstIDR && sample.frameType == 0) {
                    if (sample.dataLenght > 9) {
                        // big-endian length of the leading SEI unit
                        video_sequence_header_length |= (sample.data[5] << 24) & 0xFF000000;
                        video_sequence_header_length |= (sample.data[6] << 16) & 0x00FF0000;
                        video_sequence_header_length |= (sample.data[7] << 8) & 0x0000FF00;
                        video_sequence_header_length |= sample.data[8] & 0x000000FF;

                        nal_unit_type = (byte) (sample.data[9] & 0x1f);
                    }
                    YMFLog.info(this, " start SEI frame length : " + video_sequence_header_length + " nal_unit_type " + nal_unit_type);

                    // Example: dataLenght 100 with length bytes 00 00 00 14 gives 20; if byte 9
                    // has NAL type 6 (SEI) and 20 <= 100 - 13, the start code overwrites bytes 29
                    // to 32, right after the SEI unit. The bound guarantees those four bytes lie
                    // within dataLenght.
                    if (nal_unit_type == nal_unit_type_sei
                            && video_sequence_header_length > 0 && video_sequence_header_length <= sample.dataLenght - 13) {

                        System.arraycopy(header, 0, sample.data, 9 + video_sequence_header_length, 4);
                    }
                    mGetFirstIDR = true;
                }

                // Example with dataLenght 100: the start code fills bytes 0 to 3, then the 91
                // bytes from index 9 are moved to index 4, ending at index 94. That is why the
                // length drops by 5 to 95, and a spliced start code at 29 moves to 24, immediately
                // after the 20-byte SEI unit at 4. arraycopy copes with the overlapping regions.
                System.arraycopy(header, 0, sample.data, 0, 4);
                System.arraycopy(sample.data, 9, sample.data, 4, sample.dataLenght - 9);
                /*0x00 0x00 0x00 0x01 e0 <<--- so here we need to reduce length 5 bytes and move original data 5
                 * bytes left
                 *b2 62 86 f4
                 * 88 80 03 ff
                 * */
                sample.dataLenght -= 5;

                mH264HardwareDecoder.drainDecoder(sample);

                // Cleared only after a sample has been handed to the decoder, which opens the
                // onFrameAvailable gate.
                onPeripheralsEnd.set(false);
            }
        });
    }

    int feedFrameCounter = 0;
    long feedCurrentTime = 0, lastPrintTime = 0;

    /**
     * Same once-per-second logging scheme as printDecoderRenderFrameRate, but counting samples fed
     * in rather than frames rendered.
     */
    private void printPeripheralsFeedFrameRate() {
        ++feedFrameCounter;
        feedCurrentTime = System.currentTimeMillis();
        if (feedCurrentTime - lastPrintTime > 1000L) {
            YMFLog.info(TAG, "handlePeripheralsVideoData::peripherals feed data frame rate::" + feedFrameCounter);
            feedFrameCounter = 0;
            lastPrintTime = feedCurrentTime;
        }
    }

    /**
     * Opens the output stream lazily on first use and keeps it open. If opening fails, it logs,
     * and the write is skipped; it retries the open on the next call.
     */
    private void saveStreamToFile(byte[] stream, int length) {
        if (fos == null) {
            try {
                fos = new FileOutputStream(FILE_PATH);
            } catch (FileNotFoundException e) {
                YMFLog.error(TAG, "init save 264 stream error:FileNotFoundException");
            }
        }

        if (fos != null && stream != null) {
            try {
                YMFLog.info(TAG, "devuser::--->save data to file.");
                fos.write(stream, 0, length);
            } catch (IOException e) {
                YMFLog.error(TAG, "save 264 stream error");
            }
        }
    }

    /**
     * The flag is set at once on the caller's thread so new decoded frames stop immediately. With
     * no worker thread, the decoder is released on the caller's thread. Otherwise, release is
     * queued behind work already on the worker thread, and that task first discards whatever is
     * still queued behind it.
     */
    public void handlePerpheralsVideoEnd() {
        onPeripheralsEnd.set(true);
        if (mWorkerHandler == null) {
            if (mH264HardwareDecoder != null) {
                mH264HardwareDecoder.release();
                mH264HardwareDecoder = null;
            }
        } else {
            mWorkerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWorkerHandler != null) {
                        mWorkerHandler.removeCallbacksAndMessages(null);
                    }
                    onPeripheralsEnd.set(true);
                    if (mH264HardwareDecoder != null) {
                        mH264HardwareDecoder.release();
                        mH264HardwareDecoder = null;
                    }
                }
            });
        }
    }

    public boolean isPeripheraHasEnd() {
        return onPeripheralsEnd.get();
    }

    public void handlePeripheralsVideoConfig(final DecodeVideoConfig config, final BaseHardwareDecoder.OnDecoderSizeChangeListener SizeChangeListener) {

        if (mWorkerHandler == null) {
            initWorkerHandler();
        }

        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (config == null || config.spspps == null || config.spspps.length <= 0) {
                    return;
                }

                // Parsed before the decoder is built, because the constructor and the later
                // equality check use config.width and config.height.
                config.parseSpsPps();

                if (mH264HardwareDecoder == null) {
                    mH264HardwareDecoder = new H264HardwareDecoder(config.width, config.height);
                    initTextureSurface(config.width, config.height);
                }

                // initTextureSurface has returned by now, so the Surface created on the GL thread
                // is what the decoder renders into.
                config.mRenderSurface = mRenderSurface;

                if (mH264HardwareDecoder != null && !mH264HardwareDecoder.isInited()) {
                    YMFLog.info(TAG, "init peripherals video stream decoder" +
                            config.toString());
                    mH264HardwareDecoder.initDecoder(config);
                    mH264HardwareDecoder.setOnDecoderSizeChangeListener(SizeChangeListener);
                    mDecoderConfig.assign(config);
                    mGetFirstIDR = false;
                } else if (!config.equals(mDecoderConfig)) {
                    YMFLog.warn(TAG, "stream video config changed, need to reset decoder::" + config.toString());
                    config.mRenderSurface = mRenderSurface;
                    mVideoLiveFilterContext.setDoHaveReceiveIFrame(false);
                    mH264HardwareDecoder.resetDecoder(config);
                    mDecoderConfig.assign(config);
                    mGetFirstIDR = false;
                }
            }
        });
    }

    @Override
    public void onDecoderSizeChanged(int newWidth, int newHeight) {
        if (this.mDecoderConfig != null && mDecoderConfig.width != newWidth || mDecoderConfig.height != newHeight) {
            mDecoderConfig.width = newWidth;
            mDecoderConfig.height = newHeight;
            YMFLog.info(TAG, String.format(Locale.getDefault(), "onDecoderSizeChanged(%d, %d)", newWidth, newHeight));
        }
    }
}
