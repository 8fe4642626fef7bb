/*
 * Hosts one platform video view in a frame layout and picks which kind to create from the
 * hardware-decode settings, OpenGL ES 2.0 support, the Android API level and window-surface
 * support. The prepare methods release any current view and then build a new one through
 * createVideoView, while rePrepareView rebuilds only when the chosen kind differs from the current
 * one. The stream id and scale mode are remembered across rebuilds, so rePrepareView can relink
 * the stream and restore the scale mode. Link, unlink and scale calls do nothing useful until a
 * prepare call has succeeded.
 */
package com.yy.yylivesdk4cloud;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.videoplayer.decoder.H265DecRender;
import com.yy.videoplayer.decoder.VideoConstant.ScaleMode;
import com.yy.videoplayer.decoder.VideoConstant.ViewType;
import com.yy.videoplayer.videoview.YCustomGLVideoViewHighEGLExt;
import com.yy.videoplayer.videoview.YCustomGLVideoViewLowEGLExt;
import com.yy.videoplayer.videoview.YGLVideoViewExt;
import com.yy.videoplayer.videoview.YSpVideoView;
import com.yy.videoplayer.videoview.YSurfaceVideoViewExt;
import com.yy.videoplayer.videoview.YVideoViewExt;
import com.yy.yylivesdk4cloud.helper.YYLiveLog;
import com.yy.yylivesdk4cloud.video.YYVideoConfig;

public class YYLivePlayerView extends FrameLayout {

    /**
     * Null until a prepare call succeeds, and again after unPrepareView. Every public call checks
     * it before use.
     */
    private YSpVideoView mVideoView = null;
    /**
     * Kind of the last view created. unPrepareView does not clear it, so rePrepareView also checks
     * mVideoView before trusting it.
     */
    private ViewType mViewType;
    /**
     * Last scale mode accepted by setScaleMode. rePrepareView reapplies it to a rebuilt view.
     */
    private ScaleMode mScaleMode = ScaleMode.AspectFit;
    /**
     * Zero means no stream is linked. It survives unPrepareView, so rePrepareView can relink the
     * stream after a rebuild.
     */
    private long mStreamId = 0;

    public YYLivePlayerView(Context context) {
        super(context);
        // Placeholder child only. The first prepare call removes it through removeAllViews in
        // unPrepareView.
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public YYLivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public YYLivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    /**
     * Maps 0 to FillParent, 1 to AspectFit and 2 to ClipToBounds. Any other value is logged and
     * falls back to AspectFit, so setScaleMode(7) behaves like setScaleMode(1).
     */
    private ScaleMode scaleModeConvert(int mode) {
        ScaleMode ret = ScaleMode.AspectFit;

        switch (mode) {
            case 0:
                ret = ScaleMode.FillParent;
                break;
            case 1:
                ret = ScaleMode.AspectFit;
                break;
            case 2:
                ret = ScaleMode.ClipToBounds;
                break;
            default:
                YYLiveLog.warn("yvideo-Java", "invalid scale mode %d", mode);
        }

        return ret;
    }

    /**
     * Returns false, without touching mViewType or the child list, for any kind not handled by the
     * switch.
     */
    private boolean createVideoView(ViewType viewType) {
        switch (viewType) {
            case SURFACE_VIDEO_VIEW:
                mVideoView = new YSurfaceVideoViewExt(getContext());
                break;
            case NO_GL_VIDEO_VIEW:
                mVideoView = new YVideoViewExt(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_LOW:
                mVideoView = new YCustomGLVideoViewLowEGLExt(getContext());
                break;
            case GL_VIDEO_VIEW:
                mVideoView = new YGLVideoViewExt(getContext());
                break;
            case CUSTOM_GL_VIDEO_VIEW_HIGH:
                mVideoView = new YCustomGLVideoViewHighEGLExt(getContext());
                break;
            default:
                YYLiveLog.info("yvideo-Java", "createVideoView unsupported:" + viewType.name());
                return false;
        }

        YYLiveLog.info("yvideo-Java", "createVideoView:" + viewType.name());
        // Set only after a view was actually built, so a failed call leaves the previous kind
        // recorded.
        mViewType = viewType;
        addView((View) mVideoView);
        // Passes the current size straight away because onSizeChanged may already have fired. If
        // the layout has not happened yet this is 0x0, and a later onSizeChanged corrects it.
        mVideoView.onParentSizeChanged(getWidth(), getHeight());

        return true;
    }

    /**
     * 准备渲染视图
     * @return 是否成功
     */
    public boolean prepareView() {
        // Releases any existing view first, so calling prepare twice does not stack two views.
        unPrepareView();

        ViewType viewType = ViewType.NO_GL_VIDEO_VIEW;

        // Hardware decoding of either codec wins over the GL checks. For example, with software
        // decoding, GLES 2.0, API 17 and window-surface support, the result is
        // CUSTOM_GL_VIDEO_VIEW_LOW.
        if (YYVideoConfig.isHw264DecodeEnabled() || YYVideoConfig.isHw265DecodeEnabled()) {
            viewType = ViewType.SURFACE_VIDEO_VIEW;
        } else if (GLVersionUtils.isGLES20Supported()) {
            if (Build.VERSION.SDK_INT >= 16 && YYVideoConfig.isWindowSurfaceSupport()) {
                if (Build.VERSION.SDK_INT >= 18) {
                    viewType = ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                } else {
                    viewType = ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
                }
            } else {
                viewType = ViewType.GL_VIDEO_VIEW;
            }
        } else {
            viewType = ViewType.NO_GL_VIDEO_VIEW;
        }

        YYLiveLog.info("yvideo-Java", "prepareView:" + viewType.name());

        return createVideoView(viewType);
    }

    /**
     * 准备渲染视图
     * @param decoderType
     * @return 是否成功
     */
    public boolean prepareView(int decoderType) {
        unPrepareView();
        ViewType viewType = ViewType.NO_GL_VIDEO_VIEW;
        // Decoder type 1 selects the surface view and type 0 runs the GL ladder. Any other value
        // returns false after unPrepareView has already released the old view.
        if (decoderType == 1) {
            viewType = ViewType.SURFACE_VIDEO_VIEW;
        }else {
            if (decoderType == 0) {
                if (GLVersionUtils.isGLES20Supported()) {
                    if (Build.VERSION.SDK_INT >= 16 && YYVideoConfig.isWindowSurfaceSupport()) {
                        if (Build.VERSION.SDK_INT >= 18) {
                            viewType = ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                        } else {
                            viewType = ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
                        }
                    } else {
                        viewType = ViewType.GL_VIDEO_VIEW;
                    }
                } else {
                    viewType = ViewType.NO_GL_VIDEO_VIEW;
                }
            } else {
                YYLiveLog.error("yvideo-Java", "prepareView: invalid decoder type");
                return false;
            }
        }
        YYLiveLog.info("yvideo-Java", "prepareView:%s, decoder type:%d", viewType.name(), decoderType);
        return createVideoView(viewType);
    }

    /**
     * 重新准备渲染视图
     * @param videoEncodeType
     * @param isHwDec
     * @return true成功false失败
     */
    public boolean rePrepareView(int videoEncodeType, boolean isHwDec) {
        ViewType viewType = ViewType.NO_GL_VIDEO_VIEW;
        // 2: H264, 5: H265
        if (isHwDec &&
                (videoEncodeType == 2 && H264DecRender.IsAvailable()
                || videoEncodeType == 5 && H265DecRender.IsAvailable())
                ) {
            viewType = ViewType.SURFACE_VIDEO_VIEW;
        } else {
            if (GLVersionUtils.isGLES20Supported()) {
                if (Build.VERSION.SDK_INT >= 16 && YYVideoConfig.isWindowSurfaceSupport()) {
                    if (Build.VERSION.SDK_INT >= 18) {
                        viewType = ViewType.CUSTOM_GL_VIDEO_VIEW_HIGH;
                    } else {
                        viewType = ViewType.CUSTOM_GL_VIDEO_VIEW_LOW;
                    }
                } else {
                    viewType = ViewType.GL_VIDEO_VIEW;
                }
            } else {
                viewType = ViewType.NO_GL_VIDEO_VIEW;
            }
        }
        // Keeps the existing view when the kind is unchanged, so the stream link and scale mode
        // stay untouched.
        if (mVideoView != null && mViewType == viewType) {
            return true;
        }

        YYLiveLog.info("yvideo-Java", "rePrepareView: %s -> %s",
                mViewType == null ? "null" : mViewType.name(), viewType.name());

        unPrepareView();
        if (!createVideoView(viewType)) {
            return false;
        }

        // Re-creating the view loses its stream link, so the remembered stream id is linked again.
        if (mStreamId != 0) {
            linkToStream(mStreamId);
        }

        // The overall result is the scale-mode result, which means a rebuild can succeed and still
        // return false.
        return mVideoView.setScaleMode(mScaleMode);
    }

    /**
     * 释放渲染视图
     */
    public void unPrepareView() {
        // Also removes the placeholder SurfaceView added by the constructors.
        removeAllViews();

        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }

        YYLiveLog.info("yvideo-Java", "unPrepareView.");
    }

    /**
     * 绑定到流
     * @param streamId
     */
    public void linkToStream(long streamId) {
        if (mVideoView == null) {
            YYLiveLog.warn("yvideo-Java", "linkToStream: this view doesn't prepare or prepare failed!");
            return;
        }
        // The id is recorded only once a view exists, so linking before prepare is not remembered.
        mStreamId = streamId;
        mVideoView.linkToStream(0, streamId);
    }

    /**
     * 取消绑定的流
     * @param streamId
     */
    public void unLinkFromStream(long streamId) {
        if (mVideoView == null) {
            YYLiveLog.warn("yvideo-Java", "unLinkFromStream: this view doesn't prepare or prepare failed!");
            return;
        }
        // Clears the remembered id whatever id was passed, so a later rePrepareView will not
        // relink.
        mStreamId = 0;
        mVideoView.unLinkFromStream(0, streamId);
    }

    /**
     * 取消绑定的流
     */
    public void unLinkFromStream() {
        if (mVideoView == null) {
            YYLiveLog.warn("yvideo-Java", "unLinkFromStream: this view doesn't prepare or prepare failed!");
            return;
        }
        mStreamId = 0;
        mVideoView.unLinkFromStream();
    }

    /**
     * 设置缩放模式（0拉伸填充，1等比缩放，2等比裁剪)
     * @return true成功false失败
     */
    public boolean setScaleMode(int scaleMode) {
        if (mVideoView == null) {
            YYLiveLog.warn("yvideo-Java", "setScaleMode: this view doesn't prepare or prepare failed!");
            return false;
        }
        // The mode is stored only when a view exists, so a call made before prepare is lost.
        mScaleMode = scaleModeConvert(scaleMode);
        return mVideoView.setScaleMode(mScaleMode);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mVideoView != null) {
            // Keeps the child view's notion of its parent size current after every layout change.
            mVideoView.onParentSizeChanged(w, h);
        }
    }
}
