/*
 * Shows a linked stream by handing this SurfaceView's surface, its size, the parent's size, the
 * rotation and the scale mode to the stream's HardDecodeWay, which then draws into the surface.
 * linkToStream registers the view with VideoDecoderCenter and then tries to take hold of the
 * stream's decoder; HoldDecoderStaff can be called again once a decoder exists. The surface
 * callbacks keep mSurface current, push it to the decoder when it changes and withdraw it when it
 * is destroyed. Each setting change resends the whole state through notifySurfaceToDecoderStaff,
 * and the render-loop methods do nothing because the decoder draws by itself.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.HardDecodeWay;
import com.duowan.mobile.media.VideoDecoderCenter;
import com.duowan.mobile.statistics.ViewLiveStatManager;
import com.duowan.mobile.utils.CameraLog;

import java.lang.ref.WeakReference;

/**
 * The SurfaceView twin of YTextureVideoView: it shows a stream through the stream's hardware
 * decoder (HardDecodeWay), which renders straight into this view's surface.
 */
public class YSurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback, YLightweightVideoView, YSpVideoView {
    /**
     * The holder's surface. It is null before surfaceCreated and after surfaceDestroyed, and while
     * it is null nothing is handed to the decoder.
     */
    private Surface mSurface;
    private PlayNotify mPlayNotify;
    private long mStreamId;
    private long mUserGroupId;
    /**
     * Both sizes start at 64 until surfaceChanged and onParentSizeChanged report the real values.
     */
    private int mWidth = 64, mHeight = 64, mParentWidth = 64, mParentHeight = 64;
    private Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    private OrientationType mOrientationType = OrientationType.Normal;
    private int mRotateAngle = 0;
    /**
     * Held weakly so that the view does not keep the decoder alive. Every use calls get() and
     * treats a cleared reference like a missing decoder.
     */
    private WeakReference<HardDecodeWay> mWeakHard;
    private boolean mIsReleased = false;

    public YSurfaceVideoView(Context context) {
        super(context);
        // Registers the holder callback and creates the PlayNotify; see init.
        init();
    }

    public YSurfaceVideoView(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only stores the surface. The decoder gets it in surfaceChanged, which also carries the
        // size.
        mSurface = holder.getSurface();
        CameraLog.info(this, "fastVideo surfaceCreated streamId = " + mStreamId + ", userGroupId = " + mUserGroupId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Sends the surface with its new size, then asks the decoder to draw again so that the
        // resized surface does not stay blank.
        mSurface = holder.getSurface();
        mWidth = width;
        mHeight = height;
        notifySurfaceToDecoderStaff();
        HardDecodeWay hard = mWeakHard == null ? null : mWeakHard.get();
        if (hard != null) {
            hard.OnSurfaceRedraw();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraLog.info(this, "fastVideo surfaceDestroyed streamId = " + mStreamId + ", userGroupId = " + mUserGroupId);
        // Must run before mSurface is cleared, because OnSurfaceDestroyed is only called while
        // mSurface is still set.
        notifyDecoderStaffToReleaseSurface();
        mSurface = null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.SFHardView;
    }

    @Override
    public boolean setScaleMode(Constant.ScaleMode mode) {
        // Stored even when no decoder is held, so the mode is sent later by HoldDecoderStaff or
        // surfaceChanged. It always reports success.
        mScaleMode = mode;
        notifySurfaceToDecoderStaff();
        return true;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public Bitmap getVideoScreenshot() {
        // Null when no decoder is held or the decoder has been collected.
        HardDecodeWay hard = mWeakHard == null ? null : mWeakHard.get();
        return hard == null ? null : hard.GetScreenShot();
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner listener) {
        // The listener is dropped when the notifier failed to initialise or has been released.
        if (mPlayNotify != null) {
            mPlayNotify.setPlayListner(listener);
        }
    }

    @Override
    public void linkToStream(long userGroupId, long streamId) {
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        // Ends the previous play with EndPlay(false) before the notifier takes the new ids.
        if (mPlayNotify != null) {
            mPlayNotify.EndPlay(false);
            mPlayNotify.setVideoIds(userGroupId, streamId);
        }
        // After the view is registered for the stream, it tries to take the decoder. If none
        // exists yet, mWeakHard keeps whatever it held before.
        VideoDecoderCenter.Link(streamId, this);
        HoldDecoderStaff();
        ViewLiveStatManager.getOrCreateManager(streamId).notifyEventTime(0, 1);
    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        // The surface is withdrawn while mWeakHard still points at the decoder. Only then is the
        // view unlinked, the play ended with EndPlay(true) and the reference dropped.
        notifyDecoderStaffToReleaseSurface();
        VideoDecoderCenter.Unlink(streamId);
        if (mPlayNotify != null) {
            mPlayNotify.EndPlay(true);
        }
        mWeakHard = null;
        ViewLiveStatManager.getOrCreateManager(streamId).notifyEventTime(4, 1);
    }

    @Override
    public void init() {
        // The callback is registered before the notifier is created, so surface events still
        // arrive if notifier creation fails. On failure only a log line is written and mIsReleased
        // is left unchanged.
        getHolder().addCallback(this);
        try {
            mPlayNotify = new PlayNotify();
            mPlayNotify.Init();
            mIsReleased = false;
        } catch (Exception e) {
            CameraLog.error(this, "[call] failed to init notifier");
        }
    }

    @Override
    public void stopRender() {
    }

    @Override
    public void release() {
        // Frees the stream's statistics and the notifier. The stream link and the decoder's hold
        // on the surface are not touched here.
        ViewLiveStatManager.release2(mStreamId);
        mIsReleased = true;
        if (mPlayNotify != null) {
            mPlayNotify.Release();
            mPlayNotify = null;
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
        // The rotation flag is not stored. The type and angle are resent with the rest of the
        // state.
        mOrientationType = orientationType;
        mRotateAngle = rotateAngle;
        notifySurfaceToDecoderStaff();
    }

    @Override
    public void onParentSizeChanged(int w, int h) {
        mParentWidth = w;
        mParentHeight = h;
        notifySurfaceToDecoderStaff();
    }

    @Override
    public void HoldDecoderStaff() {
        // Takes the decoder that VideoDecoderCenter has for the current stream id and sends it the
        // current surface and settings at once.
        HardDecodeWay decodeStaff = VideoDecoderCenter.getDecoderStaff(mStreamId);
        if (decodeStaff != null) {
            mWeakHard = new WeakReference<>(decodeStaff);
            notifySurfaceToDecoderStaff();
        }
    }

    /**
     * Needs both a live decoder and a surface. The notifier is set again before the full state is
     * passed on each call.
     */
    private void notifySurfaceToDecoderStaff() {
        HardDecodeWay hard = mWeakHard == null ? null : mWeakHard.get();
        if (hard != null && mSurface != null) {
            hard.SetPlayNotify(mPlayNotify);
            hard.OnSurfaceChanged(this, mSurface, mWidth, mHeight, mParentWidth, mParentHeight, mRotateAngle,
                    mOrientationType, mScaleMode);
        }
    }

    /**
     * The decoder's notifier is cleared even when there is no surface, but OnSurfaceDestroyed is
     * only called with a surface in hand.
     */
    private void notifyDecoderStaffToReleaseSurface() {
        HardDecodeWay hard = mWeakHard == null ? null : mWeakHard.get();
        if (hard != null) {
            hard.SetPlayNotify(null);
            if (mSurface != null) {
                hard.OnSurfaceDestroyed(mSurface);
            }
        }
    }

    @Override
    public boolean isReleased() {
        return mIsReleased;
    }

    @Override
    public RenderFrameBuffer getRenderFrameBuffer() {
        // There is no frame buffer, because frames go from the decoder straight to the surface.
        return null;
    }

    @Override
    public void setVrStream(boolean vr) {
    }
}
