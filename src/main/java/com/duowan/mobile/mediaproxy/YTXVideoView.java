/*
 * A TextureView that plays hardware-decoded H.264 into its surface and scales or rotates itself to
 * fit the picture. Surface callbacks create and drop the output Surface and set mIsSurfaceOK,
 * which h264Init requires before it builds or resets the H264DecRender drawing into that Surface.
 * mUsingHwDecode lets a new surface restart decoding at the stored picture size, while surface
 * destruction releases the decoder. Changes to picture size, surface size, scale mode or
 * auto-orientation repost adjustScale.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.duowan.mobile.Constant;
import com.duowan.mobile.media.H264DecRender;
import com.duowan.mobile.utils.YLog;
import com.norletix.video.MediaVideoImp;

import java.util.concurrent.atomic.AtomicBoolean;

public class YTXVideoView extends TextureView implements TextureView.SurfaceTextureListener, YSpVideoView {

	AtomicBoolean mIsSurfaceOK = new AtomicBoolean(false);

	public YTXVideoView(Context context) {
		super(context);

		init();
	}

	public YTXVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public YTXVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public static native int LoadTest();

	private native int nLinkToStream(long userGroupId, long streamId);
	private native int nUnLinkFromStream(long userGroupId, long streamId);

	public int h264ReInit()
	{
		return h264Init(mPicWidth, mPicHeight);
	}

	public int h264Init(int width, int height)
	{
		// Waits a single second for the surface callback; there is no retry, so a surface that
		// arrives later makes this return -1.
		if (!mIsSurfaceOK.get()) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				YLog.error(this,e);
			}
		}
		if(!mIsSurfaceOK.get()) {
			YLog.error(this, "[call] surface is not OK");
			return -1;
		}

		mPicHeight = height;
		mPicWidth = width;
		mUsingHwDecode.set(true);
		// An existing decoder is reset to the new size; otherwise a new one is built on the
		// current Surface.
		if (mH264Player == null) 
			mH264Player = new H264DecRender(mSurface, mPlayNotify, width, height, getContext().getFilesDir().getAbsolutePath());
		else
			mH264Player.reset(width, height);
		adjustScale();
		return 0;
	}

	public boolean IsNeedConfig()
	{
		// With no decoder, configuration is reported as still needed.
		return mH264Player != null ? mH264Player.IsNeedConfig() : true;
	}

	public void ConfigDone()
	{
		if (mH264Player != null)
			mH264Player.ConfigDone();
	}

	public synchronized long PushFrame(byte[] bf, long timestamp, boolean isConfig)
	{
		// -1 means no decoder; the lock keeps a push from overlapping h264Release.
		return mH264Player == null ? -1 : mH264Player.PushFrame(bf, timestamp, isConfig);
	}

	public synchronized int h264Release()
	{	
		if (mH264Player != null) {
			mH264Player.release(); 
			mH264Player = null;
		}
		return 0;
	}

	public static boolean IsH264Available() {
		return H264DecRender.IsAvailable();
	}

	PlayNotify mPlayNotify;
	H264DecRender mH264Player;
	int mPicWidth = 0; 
	int mPicHeight = 0;
	int mSurfaceWidth = 0;
	int mSurfaceHeight = 0;
	Surface mSurface = null;
	Constant.ScaleMode mScaleMode = Constant.ScaleMode.AspectFit;
	AtomicBoolean mUsingHwDecode = new AtomicBoolean(false);
	boolean mAutoOrientation = false;

	public YSpVideoView.ViewType getViewType() {
		return YSpVideoView.ViewType.TXView;
	}

	public boolean setScaleMode(Constant.ScaleMode mode)
	{
		mScaleMode = mode;
		adjustScale();
		return true;
	}

	public Constant.ScaleMode getScaleMode()
	{
		return mScaleMode;
	}

	public Bitmap getVideoScreenshot()
	{
		return getBitmap(mPicWidth, mPicHeight);	
	}

	public void setPlayListner(PlayNotify.PlayListner pl)
	{
		if (mPlayNotify != null)
			mPlayNotify.setPlayListner(pl);
	}

	public void linkToStream(long userGroupId, long streamId)
	{
		nLinkToStream(userGroupId, streamId);
	}

	public void unLinkFromStream(long userGroupId, long streamId)
	{
		nUnLinkFromStream(userGroupId, streamId);
	}

	@Override
	public void release() {
		// Mirrors the library check in init, which skips creating mPlayNotify when the check
		// fails.
		if (!MediaVideoImp.isLibraryLoaded()) {
			YLog.error(this, "[call] LoadLibarary failed, YTXVideoView.release");
			return ;
		}
		YLog.info(this, "[call] YTXVideoView.release");
		try {
			h264Release();

			if (mPlayNotify != null) {
				mPlayNotify.Release();
				mPlayNotify = null;
			}

		} catch (Exception e) {
			YLog.error(this, e);
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void enableAutoOrientation(boolean enable) {
		mAutoOrientation = enable;
		adjustScale();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface,
			int width, int height) {
		mSurfaceHeight = height;
		mSurfaceWidth = width;
		mSurface = new Surface(surface);
		mIsSurfaceOK.set(true);
		// Restarts decoding on the new Surface when decoding was in use before, using the stored
		// picture size.
		if (mUsingHwDecode.get()) {
			h264ReInit();
		}
		adjustScale();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
			int width, int height) {
		mSurfaceHeight = height;
		mSurfaceWidth = width;
		adjustScale();
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Clearing the flag first makes h264Init fail until a new surface arrives; returning true
		// lets the TextureView release the SurfaceTexture.
		mIsSurfaceOK.set(false);
		h264Release();
		mSurface.release();
		mSurface = null;
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	private void init() {
		if (!MediaVideoImp.isLibraryLoaded()) {
			YLog.error(this, "[call] LoadLibarary failed, YTXVideoView.init");
			return ;
		}
		setSurfaceTextureListener(this);
		setFocusable(true);

		try {
			mPlayNotify = new PlayNotify();
			mPlayNotify.Init();		
		} catch (Exception e) {
			YLog.error(this, "[call] failed to init notifier");
		}
		YLog.info(this, "[call] YTXVideoView.init");
	}

	void adjustScale() {
		// Posted because it changes view rotation and scale; it reads the fields when it runs, not
		// when it is posted.
		post(new Runnable() {
			@Override
			public void run() {
				// Does nothing until the picture and surface sizes are all positive.
				if (mPicHeight <= 0 || mPicWidth <= 0 || mSurfaceWidth <= 0 || mSurfaceHeight <= 0) {
					return;
				}
				float rate_x = 1, rate_y = 1;
				double pic_rate = 1.0 * mPicWidth / mPicHeight;
				double surface_rate = 1.0 * mSurfaceWidth / mSurfaceHeight;
				Constant.ScaleMode finishMode = mScaleMode;

				// rotate the view when picture and surface orientations differ
				if (mAutoOrientation && ((mPicWidth < mPicHeight) != (mSurfaceWidth < mSurfaceHeight))) {
					surface_rate = 1.0 * mSurfaceHeight / mSurfaceWidth;
					rate_x = 1.0f * mSurfaceHeight / mSurfaceWidth;
					rate_y = 1.0f * mSurfaceWidth / mSurfaceHeight;
					setRotation(90);
					finishMode = Constant.ScaleMode.AspectFit;
				} else {
					setRotation(0);
				}

				float scale_x=1.0f;
				float scale_y=1.0f;
				// AspectFit shrinks the axis with spare room so the whole picture shows: 1920x1080
				// on 1080x1080 gives pic_rate 1.78 and scale_y 0.5625.
				if (finishMode == Constant.ScaleMode.AspectFit){ 
					if (pic_rate > surface_rate) {
						scale_x = 1.0f;
						scale_y = (float) (surface_rate / pic_rate);
					} else {
						scale_x = (float) (pic_rate / surface_rate);
						scale_y = 1.0f;
					}
				} else if (finishMode == Constant.ScaleMode.ClipToBounds) {
					if (pic_rate > surface_rate) {
						scale_x = (float) (pic_rate / surface_rate);
						scale_y = 1.0f;
					} else {
						scale_x = 1.0f;
						scale_y = (float) (surface_rate / pic_rate);
					}
				}

				// Each axis gets the mode scale times the rotation stretch; any other mode leaves
				// the mode scale at 1.
				setScaleX(scale_x * rate_x);
				setScaleY(scale_y * rate_y);
			}
		});
	}
}
