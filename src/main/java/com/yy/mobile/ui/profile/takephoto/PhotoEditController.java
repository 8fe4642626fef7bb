/*
 * Shows a picked or captured photo in a square crop view, lets the user rotate and crop it, and
 * returns the cropped image to the hosting PictureTakerActivity. The activity calls getContentView
 * first and then onResult with the chosen path. onResult copies that file to a temporary copy and
 * decodes the copy into the crop view. The copy's path is kept in bmpTmpPath, and retake, cancel
 * and the use button all delete that copy rather than the picked file.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.BitmapLoader;
import com.yy.mobile.ui.widget.cropper.CropImageView;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.NameUtils;
import com.yy.mobile.util.PathUtils;
import com.yy.mobile.util.log.Logger;

import java.io.File;

public class PhotoEditController implements PictureTakerActivity.IController {
    private final static String BMP_TEMP_NAME = "bmp_temp_name";
	private static final String CLIP_NAME = "photo_clip_temp";
	private static final String JPG_EXT = ".jpg";
	
	private CropImageView mEditView;
	/**
	 * Remembered so that a call to enableClipPortrait made before getContentView still reaches the
	 * crop view once it is inflated.
	 */
	private boolean mEnableClip;

	private PictureTakerActivity mAct;
	
	public PhotoEditController(PictureTakerActivity act) {
		mAct = act;
	}
	
	public void enableClipPortrait(boolean enable) {
		mEnableClip = enable;
	    if (mEditView != null) {
		    mEditView.setEnabled(enable);
	    }
	}

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(mAct).inflate(R.layout.im_photo_edit, null);
        mEditView = (CropImageView) view.findViewById(R.id.photo_edit);
        mEditView.setEnabled(mEnableClip);
        mEditView.setFixedAspectRatio(true);
        view.findViewById(R.id.btn_use).setOnClickListener(mOkClick);
        view.findViewById(R.id.btn_retake).setOnClickListener(mRetakeClick);
        initTitleButton(view, R.id.btn_rotate, mRotateClick);
        // Runs on every layout pass and resets the crop box to a 1:1 ratio once the view has its
        // size.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
			    mEditView.setAspectRatio(1, 1);
			}
		});
        return view;
    }
	
	private void initTitleButton(View view, int controlId, View.OnClickListener listener) {
		ImageView controlView = (ImageView)view.findViewById(controlId);
		controlView.setOnClickListener(listener);
	}
	
	
	private void finish() {
		if (mAct != null) {
			mAct.finish();
		}
	}
	
	@Override
	public void onResult(String[] bmpPath, int method) {
		String path = null;
		// Only the first path is used; an empty array leaves path null and ends the activity
		// below.
		if (bmpPath.length > 0) {
			path = bmpPath[0];
		}

		Logger.debug(this, "jdoe : PhotoEditCtrl onresult, bmpPath = " + path);

		if (CheckUtils.isEmpty(path)) {
			Logger.warn(this, "onResult bmtppath is NULL");
			finish();
			return;
		}
		
		// A path without a dot has no extension to give the temporary copy, so the edit is
		// abandoned.
		int pos = path.lastIndexOf(".");
		if (pos == -1) {
			Logger.warn(this, "onResult bmtppath is NULL");
			finish();
			return;
		}

		// The copy keeps the source extension. For "/sdcard/a.png" the temp name is bmp_temp_name
		// plus a unique suffix plus ".png".
		String target = PathUtils.getTempFile(mAct, BMP_TEMP_NAME + NameUtils.uniqueSuffix() + 
				path.substring(path.lastIndexOf("."))).getAbsolutePath();
		if (PathUtils.copyFile(path, target)) {
			bmpTmpPath = target;
		} else {
			Logger.warn(this, "copy file not successful, onResult bmpPath = " + path);
			finish();
			return;
		}
		// Decodes from the copy, so the crop view shows the same file that deleteTempImage later
		// removes.
		Bitmap bmp = BitmapLoader.decodeSampledBitmapFile(bmpTmpPath, ImageOptions.defaultOptions(), true);
		if (bmp == null) {
			Logger.warn(this, "decodeSampledBitmapFile not successful, onResult bmpPath = " + path);
			finish();
		}else {
			mEditView.setImageBitmap(bmp);
		}
	}

    @Override
    public void onCancel() {
        deleteTempImage();
        mAct.setResult(Activity.RESULT_CANCELED);
    }

	private View.OnClickListener mRetakeClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		    // takePhoto starts a new picker or camera request. Its result comes back through
		    // onActivityResult and onResult, which makes a fresh copy, so the old copy can be
		    // deleted now.
		    mAct.takePhoto();
			deleteTempImage();
		}
	};
		
	private String bmpTmpPath;
	
	/**
	 * Clears the path after deleting, so a second call does nothing.
	 */
	public void deleteTempImage() {
		if (bmpTmpPath != null) {
			Logger.info(this, "deleteTempImage path=" + bmpTmpPath);
			PathUtils.deleteFile(bmpTmpPath);
			bmpTmpPath = null;
		}
	}
	
	private View.OnClickListener mOkClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				Bitmap bitmap = mEditView.getCroppedImage();
				if (bitmap != null) {
					// The cropped bitmap is written as a new temporary JPEG whose path goes back
					// to the caller under CLIP_KEY. Unlike the intermediate copy, it is not
					// deleted here.
					File file = PathUtils.getTempFile(mAct, CLIP_NAME + NameUtils.uniqueSuffix() + JPG_EXT);
					PathUtils.saveBitmap(bitmap, file.getPath());
					deleteTempImage();
					Intent intent = new Intent();
					intent.putExtra(PictureTakerActivity.CLIP_KEY, file.getPath());	
					mAct.setResult(Activity.RESULT_OK, intent);
				} else {
					// A null crop, or any exception below, reports RESULT_FAIL instead of a path.
					// The activity finishes either way.
					mAct.setResult(PictureTakerActivity.RESULT_FAIL);
				}
			} catch (Exception e) {
				Logger.error(this, e);
				mAct.setResult(PictureTakerActivity.RESULT_FAIL);
			}
			
			mAct.finish();
		}
	};
	
	private View.OnClickListener mRotateClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    mEditView.rotateImage(90);
		}
	};
}
