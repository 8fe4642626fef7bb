/*
 * Renders video through a native renderer whose handle, context, is created in init by CreateView
 * and freed in release. Almost every call first checks MediaVideo.isInitialized, and if that fails
 * it logs and returns false or does nothing. SurfaceHolder callbacks pass the Surface, its frame
 * size and its created or destroyed state to the native side. Linking hands group and stream ids
 * to native code and resets the PlayNotify. A second path draws in Java: createByteBuffer
 * allocates a Bitmap plus a direct ByteBuffer of the same byte size, and drawCanvas copies the
 * buffer into the bitmap and paints it on the holder's canvas, optionally turned 90 degrees.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.utils.CameraLog;
import com.norletix.video.MediaVideo;

import java.nio.ByteBuffer;

/**
 * @name YVideoView
 * @description SurfaceView实现的视频播放器
 */
public class YVideoView extends SurfaceView implements SurfaceHolder.Callback, YSpVideoView {


    /**
     * These state codes are passed to the native SetSurfaceState.
     */
    private static final int kSurfaceCreated = 0;
    private static final int kSurfaceDestroyed = 1;
    /**
     * These are the int codes handed to the native SetScaleMode; setScaleMode(ScaleMode) maps the
     * enum onto them.
     */
    public static final int kScaleModeAspectFit = 1;
    public static final int kScaleModeFillParent = 0;
    public static final int kScaleModeClipToBounds = 2;


    public static final int kRotateAngle0 = 0;
    public static final int kRotateAngle90 = 1;
    public static final int kRotateAngle180 = 2;
    public static final int kRotateAngle270 = 3;

    /**
     * This is the native view handle. It is 0 when the library is not loaded and after release,
     * and native calls receive whatever value it holds.
     */
    private long context = 0;
    private int bgColor = Color.TRANSPARENT;

    /**
     * drawBmp and bmpByteBuffer are cleared together, and drawCanvas needs both.
     */
    private Bitmap drawBmp = null;
    private ByteBuffer bmpByteBuffer = null;
    protected int picWidth = 0;
    protected int picHeight = 0;

    PlayNotify playNotify;


    /**
     * This is the width of the valid part of each frame, as set by drawCanvas. It is reset to 0 by
     * createByteBuffer, and getVideoScreenshot returns null while it is 0.
     */
    int mPicRealWidth = 0;
    Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    /**
     * When true, drawCanvas turns the frame 90 degrees if its orientation differs from the canvas
     * orientation.
     */
    boolean mAutoOrientation = false;

    public YVideoView(Context context) {
        super(context);
        init(context, true);
    }

    public YVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, true);
    }

    public YVideoView(Context context, boolean iShare) {
        super(context);
        init(context, iShare);
    }

    private void init(Context context, boolean iShare) {
        // Without the library no callback is registered and no PlayNotify is created, so
        // playNotify stays null.
        if (!MediaVideo.isInitialized()) {
            CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.init context: %d", this.context);
            this.context = 0;
            return;
        }
        getHolder().addCallback(this);
        setFocusable(true);
        // From a constructor the view is not laid out yet, so both sizes are 0; the real frame
        // arrives later through surfaceChanged.
        this.context = CreateView(getWidth(), getHeight(), iShare);

        try {
            playNotify = new PlayNotify();
            playNotify.Init();
            mIsReleased = false;
        } catch (Exception e) {
            CameraLog.error(this, "[call] failed to init notifier");
        }

        CameraLog.debug(this, "[call] YVideoView.init context: %d", this.context);
    }

    @Override
    public ViewType getViewType() {
        return ViewType.SFView;
    }

    @Override
    public boolean setScaleMode(Constant.ScaleMode scale) {
        mScaleMode = scale;
        // The enum is stored even when no int code matches and false is returned.
        if (scale == Constant.ScaleMode.AspectFit)
            return setScaleMode(kScaleModeAspectFit);
        else if (scale == Constant.ScaleMode.ClipToBounds)
            return setScaleMode(kScaleModeClipToBounds);
        else if (scale == Constant.ScaleMode.FillParent)
            return setScaleMode(kScaleModeFillParent);
        else
            return false;
    }

    @Override
    public void stopRender() {
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }


    @Override
    public void setPlayListner(PlayNotify.PlayListner listener) {
        if (playNotify != null)
            playNotify.setPlayListner(listener);
    }

    @Override
    public void linkToStream(long userGroupId, long streamId) {
        linkToVideo(userGroupId, streamId);
    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        unlinkFromVideo(userGroupId, streamId);
    }

    @Override
    public void init() {
        // Runs the whole setup again with sharing on: it registers the callback and creates a
        // fresh native handle, for example after release().
        init(null, true);
    }

    @Override
    public void release() {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, YVideoView.release");
            context = 0;
            return;
        }

        CameraLog.debug(this, "[call] YVideoView.release context: %d", this.context);

        try {
            mIsReleased = true;
            if (playNotify != null) {
                playNotify.Release();
                playNotify = null;
            }
        } catch (Exception e) {
            if (e != null)
                CameraLog.error(this, e.getMessage());
        }

        // The callback is removed before ReleaseView, so no surface callback reaches the handle
        // after it is freed.
        getHolder().removeCallback(this);

        if (drawBmp != null) {
            drawBmp.recycle();
            drawBmp = null;
            bmpByteBuffer = null;
        }

        // The handle is freed and then zeroed, so getViewContext reports 0 afterwards.
        ReleaseView(this.context);
        this.context = 0;

        if (drawBmp != null) {
            drawBmp.recycle();
            drawBmp = null;
            bmpByteBuffer = null;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setOrientation(OrientationType orientationType, int rotateAngle, boolean isRotateByAngle) {
    }

    @Override
    public void onParentSizeChanged(int w, int h) {
    }

    @Override
    public void setVrStream(boolean vr) {

    }

    boolean mIsReleased = false;

    @Override
    public boolean isReleased() {
        return mIsReleased;
    }

    @Override
    public RenderFrameBuffer getRenderFrameBuffer() {
        return null;
    }


    /**
     * @return 当前渲染器的native handle
     */

    public long getViewContext() {
        return context;
    }

    /**
     * Codes are passed straight through without a range check; the result is whatever the native
     * side reports.
     */
    public boolean setScaleMode(int mode) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.setScaleMode, mode %d", mode);
            return false;
        } else {
            CameraLog.debug(this, "[call] YYVideoView.setScaleMode, mode %d", mode);
            return SetScaleMode(context, mode);
        }
    }

    public boolean setRotateAngle(int rotateAngle) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.setRotateAngle, rotateAngle %d", rotateAngle);
            return false;
        } else {
            CameraLog.debug(this, "[call] YYVideoView.setRotateAngle, rotateAngle %d", rotateAngle);
            return SetRotageAngle(context, rotateAngle);
        }
    }

    public boolean setClearColor(int c) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.setClearColor, color %d", c);
            return false;
        } else {
            CameraLog.warn(this, "[call] YYVideoView setClearColor, color %d", c);

            bgColor = c;
            // The alpha channel is dropped. Channels above 127 become negative Java bytes with the
            // same bits; red 200, for example, is passed as -56.
            return SetClearColor(context, (byte) Color.red(c), (byte) Color.green(c), (byte) Color.blue(c));
        }
    }


    public boolean linkToVideo(long userGroupId, long videoId) {
        synchronized (this) {
            if (!MediaVideo.isInitialized()) {
                CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.linkToVideo groupId %d %d, streamId %d %d, context %d",
                        userGroupId >> 32, userGroupId & 0xFFFFFFFF, videoId >> 32, videoId & 0xFFFFFFFF, context);
                return false;
            } else {
                // Callers treat 0 as success. The notifier is reset and retagged even when linking
                // fails.
                int res = LinkToVideoStream(context, userGroupId, videoId);

                CameraLog.debug(this, "[call] YVideoView.linkFromVideo groupId %d %d, streamId %d %d, res %d, context %d",
                        userGroupId >> 32, userGroupId & 0xFFFFFFFF, videoId >> 32, videoId & 0xFFFFFFFF, res, context);

                if (playNotify != null) {
                    playNotify.EndPlay(false);
                    playNotify.setVideoIds(userGroupId, videoId);
                }
                return res == 0;
            }
        }
    }

    public boolean unlinkFromVideo(long userGroupId, long videoId) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.unlinkFromVideo groupId %d %d, streamId %d %d, context %d",
                    userGroupId >> 32, userGroupId & 0xFFFFFFFF, videoId >> 32, videoId & 0xFFFFFFFF, context);
            return false;
        } else {
            // EndPlay(true) is sent whatever the native result is.
            int res = UnlinkFromVideoStream(context, userGroupId, videoId);
            if (playNotify != null)
                playNotify.EndPlay(true);
            CameraLog.debug(this, "[call] YVideoView.unlinkFromVideo groupId %d %d, streamId %d %d, res %d context %d",
                    userGroupId >> 32, userGroupId & 0xFFFFFFFF, videoId >> 32, videoId & 0xFFFFFFFF, res, context);
            return res == 0;
        }
    }

    public boolean isLinkToVideo(long userGroupId, long videoId) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, YYVideoView.IsLinkToVideoStream");
            return false;
        }

        return IsLinkToVideoStream(context, userGroupId, videoId);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.SetSurfaceState, context %d, state %d", context, kSurfaceCreated);
            return;
        } else {
            // The Surface is handed over before the native side is told it exists.
            ChangeSurface(context, holder.getSurface());
            CameraLog.debug(this, "[call] YYVideoView.SetSurfaceState, context %d, state %d", context, kSurfaceCreated);
            SetSurfaceState(context, kSurfaceCreated);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.error(this, "[call] LoadLibarary failed, YYVideoView.ChangeFrame");
        } else {
            CameraLog.debug(this, "[call] YYVideoView.ChangeFrame, width: %d, height: %d, context: %d", width, height, context);
            // The native frame always starts at the origin and covers the full surface size.
            ChangeFrame(context, 0, 0, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!MediaVideo.isInitialized()) {
            CameraLog.warn(this, "[call] LoadLibarary failed, YYVideoView.SetSurfaceState, context: %d state %d.", context, kSurfaceDestroyed);
            return;
        } else {
            CameraLog.debug(this, "[call] YYVideoView.SetSurfaceState, context: %d state %d.", context, kSurfaceDestroyed);
            SetSurfaceState(context, kSurfaceDestroyed);
        }
    }


    public ByteBuffer createByteBuffer(int width, int height, int bitsPerPixel) {
        // The old bitmap is recycled and the buffer dropped before anything new is made. On an
        // unsupported depth or out-of-memory error the method returns null, leaving both fields
        // null.
        if (drawBmp != null) {
            drawBmp.recycle();
            drawBmp = null;
            bmpByteBuffer = null;
        }

        picWidth = width;
        picHeight = height;
        mPicRealWidth = 0;

        ByteBuffer ret = null;
        try {
            // Only 32 and 16 bits per pixel are accepted, mapping to ARGB_8888 and RGB_565.
            if (bitsPerPixel == 32) {
                Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
                drawBmp = Bitmap.createBitmap(width, height, bitmapConfig);
            } else if (bitsPerPixel == 16) {
                Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
                drawBmp = Bitmap.createBitmap(width, height, bitmapConfig);
            } else
                return ret;
        } catch (OutOfMemoryError e) {
            CameraLog.error(this, "[call] createBitmap out of memory! YYVideoView.createByteBuffer");
            return ret;
        }
        if (bmpByteBuffer != null) {
            ret = bmpByteBuffer;
        } else {
            try {
                // Sized to match the bitmap: 640x480 at 32 bits is 640*480*4 = 1,228,800 bytes,
                // and at 16 bits 614,400. If allocation fails the buffer stays null and null is
                // returned, so drawCanvas refuses to draw.
                bmpByteBuffer = ByteBuffer.allocateDirect(width * height * (bitsPerPixel / 8));
            } catch (Throwable t) {
                CameraLog.error(this, t.getMessage());
            }

            ret = bmpByteBuffer;
        }

        return ret;
    }

    @Override
    public Bitmap getVideoScreenshot() {
        Bitmap bmp = null;
        if (null != drawBmp && !drawBmp.isRecycled() && mPicRealWidth != 0) {
            // Only the left mPicRealWidth columns are copied. With a 672-wide buffer and a real
            // width of 640, the screenshot is 640 by picHeight.
            bmp = Bitmap.createBitmap(drawBmp, 0, 0, mPicRealWidth, picHeight);
        }

        return bmp;
    }

    public void drawCanvas(int dstLeft, int dstTop, int dstRight, int dstBottom, int realWidth) {
        if (bmpByteBuffer == null) {
            CameraLog.error(this, "[call] Invalid draw canvas request, byte buffer is not found!");
            return;
        } else if (null == drawBmp || drawBmp.isRecycled()) {
            CameraLog.error(this, "[call] Invalid draw canvas request, draw bitmap is not found!");
            return;
        }

        mPicRealWidth = realWidth;
        // The source rect drops any columns past realWidth and keeps every row.
        Rect src = new Rect(0, 0, realWidth, picHeight);
        RectF dst = new RectF(dstLeft, dstTop, dstRight, dstBottom);
        try {
            // copyPixelsFromBuffer moves the buffer position forward, so without the rewind the
            // next frame would find too few bytes left and throw.
            bmpByteBuffer.rewind();
            drawBmp.copyPixelsFromBuffer(bmpByteBuffer);

            // If playNotify is null (after release or a failed init), this throws; the catch below
            // logs it and the frame is skipped.
            playNotify.DrawNotify();

            // lockCanvas returns null while the surface is not valid.
            Canvas canvas = getHolder().lockCanvas();
            if (null != canvas) {
                // With PorterDuff CLEAR the pixels become fully transparent, whatever bgColor
                // holds.
                canvas.drawColor(bgColor, PorterDuff.Mode.CLEAR);

                if (mAutoOrientation) {
                    // For example, a 640x360 frame on a 720x1280 canvas is landscape against
                    // portrait, so the frame is turned.
                    boolean isPortrait = realWidth < picHeight;
                    boolean isCanvasPortrait = (canvas.getWidth() < canvas.getHeight());

                    if (isPortrait != isCanvasPortrait) {
                        caculateNewRenderDstRect(dst);
                        // Rotating about the centre of the recomputed rect keeps the turned image
                        // centred in the view.
                        canvas.rotate(90, (dst.left + dst.right) / 2.0f, (dst.bottom + dst.top) / 2.0f);
                    }
                }

                canvas.drawBitmap(drawBmp, src, dst, null);
                getHolder().unlockCanvasAndPost(canvas);
            } else {
                CameraLog.error(this, "[call] Lock canvas failed!");
            }
        } catch (Throwable e) {
            CameraLog.error(this, e.getMessage());
        }
    }

    // Fits the destination rect into the view for a 90 degree rotated draw, so its sides are swapped.
    private void caculateNewRenderDstRect(RectF dst) {
        float dstWidth = dst.right - dst.left;
        float dstHeight = dst.bottom - dst.top;
        float backgroundWidth = getWidth();
        float backgroundHeight = getHeight();
        // The ratios compare the rect's height with the view width and its width with the view
        // height, because those sides line up after a quarter turn.
        float widthRatio = dstHeight / backgroundWidth;
        float hightRatio = dstWidth / backgroundHeight;

        float newWidth;
        float newHeight;

        // The larger ratio decides which view side the rect must fill while the aspect ratio is
        // kept. Take view 1000x2000 and dst 1000x500: both ratios are 0.5, so newHeight is 1000
        // and newWidth is 1000/0.5 = 2000.
        if (widthRatio >= hightRatio) {
            newHeight = backgroundWidth;
            newWidth = dstWidth / widthRatio;
        } else {
            newHeight = dstHeight / hightRatio;
            newWidth = backgroundHeight;
        }

        // The rect is centred before the turn and may start off-screen. In the example, left is
        // -500 and top is 500, giving 2000x1000, which covers the 1000x2000 view once turned.
        float newLeft = (backgroundWidth - newWidth) / 2;
        float newTop = (backgroundHeight - newHeight) / 2;

        dst.left = newLeft;
        dst.right = newLeft + newWidth;
        dst.top = newTop;
        dst.bottom = newTop + newHeight;
    }


    /**
     * Every native method below except CreateView and LoadTest takes the handle that CreateView
     * returned.
     */
    private native void ChangeFrame(long context, int x, int y, int width, int height);

    private native void ChangeSurface(long context, Object surface);

    private native boolean SetClearColor(long context, byte r, byte g, byte b);

    private native boolean SetScaleMode(long context, int mode);

    private native void ReleaseView(long context);

    private native long CreateView(int width, int height, boolean iShare);

    private native boolean SetRotageAngle(long context, int rotateAngle);

    private native void SetSurfaceState(long context, int isCreated);

    private native int LinkToVideoStream(long context, long publishRateId, long streamId);

    private native int UnlinkFromVideoStream(long context, long publishRateId, long streamId);

    private native boolean IsLinkToVideoStream(long context, long publishRateId, long streamId);

    public static native int LoadTest();
}
