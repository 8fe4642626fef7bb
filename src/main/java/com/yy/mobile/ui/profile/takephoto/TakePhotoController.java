/*
 * Turns picked photo paths into files in the image directory, optionally compressing them first,
 * and either returns them at once or shows a preview with OK and cancel buttons. onResult starts
 * CompressImageAsyncTask, which hides the content, shows a progress dialog and processes every
 * path in the background. Back on the main thread, the task returns camera (code 1) and album
 * (code 3) results immediately and previews the first image for other codes. Source files that
 * PathUtils.isPrivateFile reports as private are queued in mDeleteList and deleted when a result
 * is returned or cancelled.
 */
package com.yy.mobile.ui.profile.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.BitmapLoader;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.HashUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.PathUtils;
import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoController implements PictureTakerActivity.IController {
	/**
	 * An original larger than this in either dimension is compressed at quality 60 instead of 85.
	 */
	public final static int IMAGE_SCALE_WIDTH = 800;
	public final static int IMAGE_SCALE_HEIGHT = 800;

	private View mContentView;
	private ImageView ivPhoto;
	private PictureTakerActivity mAct;
	/**
	 * False for the style without compression; in that case only images with a positive EXIF
	 * rotation are rewritten.
	 */
	boolean mCompress = true;

	public TakePhotoController(PictureTakerActivity act,boolean compress) {
		mAct = act;
		this.mCompress = compress;
	}

	@Override
	public View getContentView() {
		mContentView = LayoutInflater.from(mAct).inflate(R.layout.im_take_photo, null);
		ivPhoto = (ImageView) mContentView.findViewById(R.id.iv_photo);
		mContentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				removeTempFiles();

				// OK does nothing until the background task has stored a non-empty first path in
				// imageUrls.
				if (imageUrls != null && imageUrls.length > 0) {
					String result = imageUrls[0];
					if (!TextUtils.isEmpty(result)) {
						Intent intent = new Intent();
						intent.putExtra(PictureTakerActivity.CLIP_KEY, result);
						mAct.setResult(Activity.RESULT_OK, intent);
                        mAct.finish();
					}
				}
			}
		});
		mContentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                onCancel();
                mAct.finish();
			}
		});
		return mContentView;
	}

	private DialogManager mDialogManager;

	private void showUploadDialog() {
		if (mDialogManager == null) {
			mDialogManager = new DialogManager(mAct);
		}
		// hideUploadDialog relies on this having created mDialogManager; onPreExecute always runs
		// before onPostExecute hides the dialog.
		mDialogManager.showProgressDialog(mAct, mAct.getString(R.string.str_tips_processing), true);
	}

	private void hideUploadDialog() {
		mDialogManager.dismissDialog();
	}

	private String[] imageUrls;

	@Override
	public void onResult(String[] bmpPath, int method) {
		new CompressImageAsyncTask(method).execute(bmpPath);
	}

	/**
	 * Unlike the activity's check, an empty array passes here, and the task then returns an empty
	 * result.
	 */
	private boolean validateImages(String[] result) {
		for (int i = 0; i < result.length; i++) {
			if (!BitmapUtils.isValidImage(result[i])) {
				return false;
			}
		}
		return true;
	}

	private String copyFileToImageDir(String result) {
		String path = PathUtils.getImageDestPath(result);
		// Copies only when the source is not already in the destination directory. If the copy
		// fails, the source path itself is used from here on.
		if (!StringUtils2.isEqual(FileUtils.getDirectory(result), FileUtils.getDirectory(path))) {
			if (!PathUtils.copyFile(result, path)) {
				path = result;
			}
		}
		File f = new File(path);
		// For example, a 2048-byte file is renamed in its directory to "2048-" plus its MD5 plus
		// the source extension. If hashing fails, the name is just "2048-" plus the extension.
		String md5 = createMd5FileName(f.length(), path);
		Logger.info("kbrown", "md5 = " + md5 + ";destPath = " + path);
		path = PathUtils.getParentDir(path) + File.separator + md5 + PathUtils.getExtension(result);
		Logger.info("kbrown", "path = " + path);
		File newFile = new File(path);
		f.renameTo(newFile);
		// Only the original source is queued for deletion, never the returned file.
		if (PathUtils.isPrivateFile(mAct, result)) {
			mDeleteList.add(new File(result));
		}
		return path;
	}
	private List<File> mDeleteList = new ArrayList<File>();

	private String createMd5FileName(long length, String file) {
		String md5;
		try {
			md5 = HashUtils.getFileMd5(file);
		} catch (Exception e) {
			md5 = "";
			Logger.debug(this, "get file [%s] md5 failed", file);
		}
		return length + "-" + md5;
	}

	private void removeTempFiles() {
		for (File f : mDeleteList) {
			f.delete();
		}
	}

    @Override
    public void onCancel() {
        removeTempFiles();
        mAct.setResult(Activity.RESULT_CANCELED);
    }

    /**
     * requestCode holds either the activity's request code or, for edits and replayed results, its
     * Method value.
     */
    private class CompressImageAsyncTask extends AsyncTask<String[], Integer, String[]> {
		private int requestCode;

		CompressImageAsyncTask(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		protected String[] doInBackground(String[]... params) {
			String[] paths = params[0];
			String[] result = null;
			// One invalid image fails the whole batch with a null result.
			if (!validateImages(paths)) {
				return result;
			}
			result = new String[paths.length];
			for (int i = 0; i < paths.length; i++) {
				String path = paths[i];
				String ext = PathUtils.getExtension(path);
				// GIFs skip compression and rotation and are only moved into the image directory.
				if (ext != null && ext.equalsIgnoreCase(".gif")) {
					result[i] = copyFileToImageDir(path);
				}else {
                    String resultPath;
					if (mCompress) {
						// The work copy is named resize_<millis>_<index> plus the source suffix;
						// the index keeps names distinct within one batch.
						String file = "resize_" + System.currentTimeMillis() + "_" + i + PathUtils.getFileSuffix(path);
						resultPath = PathUtils.getTempFile(mAct, file).getPath();
						PathUtils.copyFile(path, resultPath);

                        ImageOptions invite;
                        if (CheckUtils.isEmpty(path)) {
                            invite = new ImageOptions(ImageOptions.Format.JPEG, ImageOptions.Scale.DEFAULT);
                        } else {
                            // Only a lower-case ".png" ending keeps PNG; any other path, including
                            // ".PNG", is recompressed as JPEG.
                            if (path.endsWith(".png")) {
                                invite = new ImageOptions(ImageOptions.Format.PNG, ImageOptions.Scale.DEFAULT);
                            } else {
                                invite = new ImageOptions(ImageOptions.Format.JPEG, ImageOptions.Scale.DEFAULT);
                            }
                        }
						int quality;
						// Bounds come from the original file. At 1200x900 the width exceeds 800,
						// giving quality 60, while 640x480 gets 85.
						Rect rect = BitmapUtils.getImageBounds(path);
						if (rect.width() > IMAGE_SCALE_WIDTH || rect.height() > IMAGE_SCALE_HEIGHT) {
							quality = 60;
						} else {
							quality = 85;
						}
						BitmapUtils.compressImage(resultPath, true, invite, quality);
					} else if (BitmapUtils.getExifRotation(path) > 0) {
						String file = "resize_" + System.currentTimeMillis() + "_" + i + PathUtils.getFileSuffix(path);
						resultPath = PathUtils.getTempFile(mAct, file).getPath();
						PathUtils.copyFile(path, resultPath);
						BitmapUtils.compressImage(resultPath, true, new ImageOptions(ImageOptions.Format.ORIGINAL,
							ImageOptions.Scale.DEFAULT), 85);

					} else {
						resultPath = path;
					}
					result[i] = copyFileToImageDir(resultPath);
				}
			}
			return result;
		}

		@Override
		protected void onPreExecute() {
			// Hides the layout while processing so no stale preview or buttons show under the
			// progress dialog.
			mContentView.setVisibility(View.INVISIBLE);
			showUploadDialog();
		}

		@Override
		protected void onPostExecute(String[] result) {
			hideUploadDialog();
			// Kept for the OK button, which returns the first entry in the preview case.
			imageUrls = result;
			// request code 1: camera capture
			if (requestCode == 1) {
				removeTempFiles();
				// With a null or empty result no result is set here, so the activity finishes with
				// whatever result it already had.
				if (result != null && result.length > 0) {
					String resultPath = result[0];
					if (!TextUtils.isEmpty(resultPath)) {
						Intent intent = new Intent();
						// Camera results put a one-element array under CLIP_KEY, while the album
						// branch puts the whole array and the OK button puts a single string.
						intent.putExtra(PictureTakerActivity.CLIP_KEY, new String[]{resultPath});
						mAct.setResult(Activity.RESULT_OK, intent);
					}else {
                        mAct.setResult(Activity.RESULT_CANCELED);
                    }
				}
                mAct.finish();
			// request code 3: multi picture pick
			}else if (requestCode == 3) {
                removeTempFiles();
                if (result != null && result.length > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(PictureTakerActivity.CLIP_KEY, result);
                    mAct.setResult(Activity.RESULT_OK, intent);
                }else {
                    mAct.setResult(Activity.RESULT_CANCELED);
                }
                mAct.finish();
            }else {
				// Other codes, such as gallery or edit, preview only the first image and wait for
				// OK or cancel.
				if (result != null && result.length > 0) {
					Bitmap bmp = BitmapLoader.decodeSampledBitmapFile(result[0], ImageOptions.defaultOptions(), true);
					ivPhoto.setImageBitmap(bmp);
				}
				mContentView.setVisibility(View.VISIBLE);
			}

		}
	}
}
