/*
 * Shows hardware-decoded video for one linked stream on a TextureView. The view wraps its
 * SurfaceTexture in a Surface and forwards that Surface to the HardDecodeWay that
 * VideoDecoderCenter returns for the stream, along with the view and parent sizes, rotation,
 * orientation and scale mode. The decoder is held only through a weak reference. Every forward
 * therefore checks both that reference and the Surface, and state is pushed once both exist,
 * whichever of linkToStream or onSurfaceTextureAvailable comes last. Teardown runs the other way:
 * the decoder drops the notifier and the Surface before the Surface is released. The PlayNotify
 * created in init is reset and tagged with new ids on each link.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.HardDecodeWay;
import com.duowan.mobile.media.VideoDecoderCenter;
import com.duowan.mobile.statistics.ViewLiveStatManager;
import com.duowan.mobile.utils.CameraLog;

import java.lang.ref.WeakReference;

public class YTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener, YLightweightVideoView, YSpVideoView {
    private Surface mSurface;
    private PlayNotify mPlayNotify;
    private long mStreamId;
    private long mUserGroupId;

    /**
     * The 64 defaults are only placeholders until the texture reports its real size. The parent
     * size changes only through onParentSizeChanged.
     */
    private int mWidth = 64, mHeight = 64, mParentWidth = 64, mParentHeight = 64;
    private Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
    private OrientationType mOrientationType = OrientationType.Normal;
    private int mRotateAngle = 0;

    /**
     * The weak reference keeps this view from holding the decoder alive. Once get() returns null,
     * every forward, redraw and screenshot call quietly does nothing.
     */
    private WeakReference<HardDecodeWay> mWeakHard;

    public YTextureVideoView(Context context) {
        super(context);
        init();
    }

    public YTextureVideoView(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    public YTextureVideoView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        init();
    }

    public YTextureVideoView(Context context, AttributeSet set, int i, int j) {
        super(context, set, i, j);
        init();
    }


    ///////////////////////////////////////////////////////////////////////////
    // TextureView.SurfaceTextureListener implement
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface and its size are handed to the decoder here. Until now
        // notifySurfaceToDecoderStaff returned early because mSurface was null.
        mSurface = new Surface(surface);
        mWidth = width;
        mHeight = height;
        notifySurfaceToDecoderStaff(true);
        CameraLog.info(this, "fastVideo surfaceCreated streamId = " + mStreamId + ", userGroupId = " + mUserGroupId);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mWidth = width;
        mHeight = height;
        notifySurfaceToDecoderStaff(true);
        // After a resize the layout is pushed first and then a redraw is asked for, so the decoder
        // repaints at the new size.
        notifySurfaceRedrawToDecoderStaff();

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CameraLog.info(this, "fastVideo surfaceDestroyed streamId = " + mStreamId + ", userGroupId = " + mUserGroupId);
        // This must run before mSurface is released and nulled, because the release helper passes
        // mSurface to the decoder and skips that step when it is null.
        notifyDecoderStaffToReleaseSurface();
        mSurface.release();
        mSurface = null;
        // Returning true lets TextureView release the SurfaceTexture itself; the view draws
        // nothing more into it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // YSpVideoView
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public ViewType getViewType() {
        return ViewType.TXHardView;
    }

    @Override
    public boolean setScaleMode(Constant.ScaleMode mode) {
        // The mode is stored even when no decoder is held yet, and goes out with the next forward.
        mScaleMode = mode;
        notifySurfaceToDecoderStaff(false);
        return true;
    }

    @Override
    public Constant.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public Bitmap getVideoScreenshot() {
        if (mWeakHard == null) {
            return null;
        } else {
            HardDecodeWay hard = mWeakHard.get();
            // Null when the view was never linked, has been unlinked, or the decoder has been
            // collected.
            return hard == null ? null : hard.GetScreenShot();
        }
    }

    @Override
    public void setPlayListner(PlayNotify.PlayListner listener) {
        // mPlayNotify is null after release() or a failed init(); the listener is then dropped.
        if (mPlayNotify != null) {
            mPlayNotify.setPlayListner(listener);
        }
    }

    @Override
    public void linkToStream(long userGroupId, long streamId) {
        CameraLog.info(this, "fastVideo linktostream streamId = " + streamId + ", userGroupId = " + userGroupId);
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        if (mPlayNotify != null) {
            // The earlier play is ended with EndPlay(false) before the notifier takes the new ids;
            // unlinking uses EndPlay(true).
            mPlayNotify.EndPlay(false);
            mPlayNotify.setVideoIds(userGroupId, streamId);
        }
        // mStreamId is set above this line because HoldDecoderStaff looks the decoder up by that
        // field.
        VideoDecoderCenter.Link(streamId, this);
        HoldDecoderStaff();
        ViewLiveStatManager.getOrCreateManager(streamId).notifyEventTime(0, 1);

    }

    @Override
    public void unLinkFromStream(long userGroupId, long streamId) {
        // The Surface is taken back from the decoder while mWeakHard still points at it. Clearing
        // mWeakHard afterwards stops later surface callbacks from reaching that decoder.
        notifyDecoderStaffToReleaseSurface();
        VideoDecoderCenter.Unlink(streamId);
        if (mPlayNotify != null) {
            mPlayNotify.EndPlay(true);
        }
        mWeakHard = null;
        ViewLiveStatManager.getOrCreateManager(streamId).notifyEventTime(4, 1);
        CameraLog.info(this, "fastVideo unlinktostream streamId = " + streamId + ", userGroupId = " + userGroupId);
    }

    @Override
    public void init() {
        // If anything here throws, the error is logged and mPlayNotify may stay null; every later
        // use of it checks for null.
        try {
            setFocusable(true);
            setBackgroundColor(Color.TRANSPARENT);
            mPlayNotify = new PlayNotify();
            mPlayNotify.Init();
            // Resetting this flag lets the view be used again after release(). The constructors'
            // call to init runs after the field initializer, so this assignment takes effect.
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
        try {
            // If the view was never linked, mStreamId is still 0 here.
            ViewLiveStatManager.release2(mStreamId);
            mIsReleased = true;
            if (mPlayNotify != null) {
                mPlayNotify.Release();
                mPlayNotify = null;
            }
        } catch (Exception e) {
            if (e != null)
                CameraLog.error(this, e.getMessage());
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
        mOrientationType = orientationType;
        mRotateAngle = rotateAngle;
        notifySurfaceToDecoderStaff(false);
    }

    @Override
    public void onParentSizeChanged(int w, int h) {
        mParentWidth = w;
        mParentHeight = h;
        notifySurfaceToDecoderStaff(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // private staff
    // 1.propagate messages to hard decode way
    // 2.notify  decode staff to release surface
    // 3.hold decode staff
    ///////////////////////////////////////////////////////////////////////////
    private void notifySurfaceToDecoderStaff(boolean makeContextCurrent) {
        // Both are needed: a decoder must be held and the texture must be available, or there is
        // nothing to hand over yet.
        if (null == mWeakHard || mSurface == null) {
            return;
        }
        HardDecodeWay strongHard;
        strongHard = mWeakHard.get();
        if (strongHard != null) {
            // The notifier is attached on every forward, so after release() the decoder receives a
            // null notifier.
            strongHard.SetPlayNotify(mPlayNotify);
            strongHard.OnSurfaceChanged(this, mSurface, mWidth, mHeight, mParentWidth, mParentHeight, mRotateAngle, mOrientationType, mScaleMode);
        }
    }

    private void notifySurfaceRedrawToDecoderStaff() {
        if (mWeakHard == null)
            return;
        HardDecodeWay hard = mWeakHard.get();
        if (hard != null) {
            hard.OnSurfaceRedraw();
        }
    }

    private void notifyDecoderStaffToReleaseSurface() {
        if (mWeakHard == null)
            return;
        HardDecodeWay strongHard = mWeakHard.get();
        if (strongHard != null) {
            // The notifier is detached even when there is no Surface to return.
            strongHard.SetPlayNotify(null);
            if (mSurface != null) {
                strongHard.OnSurfaceDestroyed(mSurface);
            }
        }
    }

    @Override
    public void HoldDecoderStaff() {
        // If no decoder exists yet for the stream, mWeakHard keeps its old value and nothing is
        // forwarded.
        HardDecodeWay decodeStaff = VideoDecoderCenter.getDecoderStaff(mStreamId);
        if (decodeStaff != null) {
            mWeakHard = new WeakReference<HardDecodeWay>(decodeStaff);
            notifySurfaceToDecoderStaff(false);
        }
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

    @Override
    public void setVrStream(boolean vr) {
    }
}
