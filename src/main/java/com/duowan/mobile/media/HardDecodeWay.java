package com.duowan.mobile.media;

import android.graphics.Bitmap;
import android.view.Surface;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.PlayNotify;
import com.duowan.mobile.mediaproxy.YLightweightVideoView;
import com.duowan.mobile.mediaproxy.YSpVideoView;
import com.duowan.mobile.utils.CameraLog;

/**
 * The hardware decoding of one stream (an H264DecRender) into the surface of the view that holds
 * it. Frames go to PushFrame; without a surface they are dropped. Each rendered frame is told to
 * the view's PlayNotify.
 */
public class HardDecodeWay {
    private final long mStreamId;
    private final String mCacheDir;
    private int mPicWidth;
    private int mPicHeight;
    private H264DecRender mDecoder;
    private Surface mSurface;
    private PlayNotify mPlayNotify;

    public HardDecodeWay(long streamId, int width, int height, String cacheDir) {
        mStreamId = streamId;
        mPicWidth = width;
        mPicHeight = height;
        mCacheDir = cacheDir;
    }

    public long getStreamId() {
        return mStreamId;
    }

    public synchronized void SetPlayNotify(PlayNotify playNotify) {
        if (playNotify == mPlayNotify) {
            return;
        }
        mPlayNotify = playNotify;
        if (mDecoder != null) {
            releaseDecoder();
            mDecoder = new H264DecRender(mSurface, mPlayNotify, mPicWidth, mPicHeight, mCacheDir);
        }
    }

    /**
     * The view's surface (or its size, scale mode or orientation) changed: decoding goes to the
     * new surface from the next config frames.
     */
    public synchronized void OnSurfaceChanged(YLightweightVideoView view, Surface surface, int width, int height,
                                              int parentWidth, int parentHeight, int rotateAngle,
                                              YSpVideoView.OrientationType orientationType, Constant.ScaleMode scaleMode) {
        if (surface != mSurface) {
            releaseDecoder();
            mSurface = surface;
        }
        if (mDecoder == null && mSurface != null) {
            mDecoder = new H264DecRender(mSurface, mPlayNotify, mPicWidth, mPicHeight, mCacheDir);
        }
    }

    /** The view asks for its picture again: the decoder shows the next frame anyway. */
    public void OnSurfaceRedraw() {
    }

    public synchronized void OnSurfaceDestroyed(Surface surface) {
        if (surface == mSurface) {
            releaseDecoder();
            mSurface = null;
        }
    }

    /** Queues a frame (or config data); -1 when it was not taken. */
    public synchronized long PushFrame(byte[] data, long timestamp, boolean isConfig) {
        if (mDecoder == null) {
            return -1;
        }
        return mDecoder.PushFrame(data, timestamp, isConfig);
    }

    /** A decoder draws straight to the surface, so there is no picture to read back. */
    public Bitmap GetScreenShot() {
        CameraLog.info(this, "[call] HardDecodeWay.GetScreenShot: no readback from a decoder surface");
        return null;
    }

    public synchronized void release() {
        releaseDecoder();
        mSurface = null;
        VideoDecoderCenter.removeDecoderStaff(mStreamId);
    }

    private void releaseDecoder() {
        if (mDecoder != null) {
            mDecoder.release();
            mDecoder = null;
        }
    }
}
