/*
 * Loads a picked image in the background and hands back a stored copy plus a preview bitmap.
 * loadImage's task reads the EXIF rotation into mRotate, optionally shrinks and rotates the file
 * into a temp file, and copies the result into the image directory. It then records that path in
 * resultImages and decodes a screen-width bitmap. On the main thread the listener gets a path and
 * the bitmap, and the temp files are deleted; all loads of one controller share this state.
 */
package com.duowan.makefriends.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.Md5;
import com.duowan.makefriends.common.util.YYFileUtils;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于加载缩放图片资源的Controller
 */
public class PhotoController {

	private Context mContext;

	private final ArrayList<String> resultImages = new ArrayList<String>();

	/**
	 * Written only when a nonzero EXIF rotation is found, so getRotate and reSizePhoto use the
	 * last such angle.
	 */
	private int mRotate; // 本地拍照需要右转。。

	private List<File> tempFiles = new ArrayList<File>(); // 所有的临时文件

	private List<AsyncTask> taskList = new ArrayList<AsyncTask>();
	public static final int IMAGE_SCALE_WIDTH = 850; // 缩放宽度

	public interface LoadPhotoListener {
		public void onPreLoad();
		public void onPostLoad(String url, Bitmap bitmap);
	}

	private LoadPhotoListener mListener;

	public PhotoController(Context context, LoadPhotoListener listener) {
		mContext = context;
		mListener = listener;
	}

	void removeTempFiles() {
		for (File file : tempFiles) {
			file.delete();
		}
		tempFiles.clear();
	}

	void removeResultsFiles() {
		for (String file : resultImages) {
			new File(file).delete();
		}
		resultImages.clear();
	}

	private static final String CLIP_NAME = "photo_clip_temp";

	private String reSizePhoto(String originPath) {
		Rect bounds = YYImageUtils.decodeBmpSize(originPath);
		// Strictly greater: an 850x850 image is kept as is, while 1200x800 is shrunk into a temp
		// file.
		if (bounds.width() > IMAGE_SCALE_WIDTH
				|| bounds.height() > IMAGE_SCALE_WIDTH) {
			String cacheName = "";
			// A source that already is a temp file gets a resize_ prefix so the output name
			// differs from its own.
			if(YYFileUtils.isTempFile(mContext, originPath)) {
				cacheName = "resize_" + YYFileUtils.getFileName(originPath);
			} else {
				cacheName = YYFileUtils.getFileName(originPath);
			}
			File resizedTemp = YYFileUtils.getTempFile(mContext,cacheName);
			resizedTemp.delete();
			Matrix matrix = null;
			if (mRotate > 0) {
				matrix = new Matrix();
				matrix.postRotate(mRotate);
			}
			if (YYImageUtils.resizeAndRotateImage(originPath, resizedTemp.getPath(),
					IMAGE_SCALE_WIDTH, IMAGE_SCALE_WIDTH, matrix)) {
				originPath = resizedTemp.getPath();
			}

			// Registered for deletion even when resizing failed and the original path is returned.
			tempFiles.add(resizedTemp);
		}
		return originPath;
	}

	private static final String JPG_EXT = ".jpg";

	private String copyFileToImageDir(String imageFile) {
		String url = YYFileUtils.getYYImageFileLocalPath(imageFile);
		String imgDir = YYFileUtils.getDirOfFilePath(url);
		String md5 = Md5.strMd5(url);
		// The name is the MD5 of the mapped path plus the source extension, so the same source
		// path always maps to the same copy.
		String destFile = imgDir + File.separator + md5 +YYFileUtils.getFileExtension(imageFile);
		YYFileUtils.copyFile(imageFile, destFile);
		LogFacade.debug(this, destFile);
		return destFile;
	}

	boolean saveResizedBmpToFile(Bitmap bitmap, int maxWH, String fileDest) {
		if (bitmap != null) {
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			// Shrinks only when a side exceeds maxWH, then writes at quality 100; a null bitmap or
			// any write error returns false.
			if (w > maxWH || h > maxWH) {
				LogFacade.info(this, "resizeBitmap %d", maxWH);
				bitmap = YYImageUtils.resizeBitmap(bitmap, maxWH, false);
			}

			try {
				YYFileUtils outputstream = YYFileUtils.createFile(fileDest);
				outputstream.write(bitmap, 100);
				outputstream.close();
				return true;
			} catch (Exception e) {
				LogFacade.error(this,e);
			}
		}

		return false;
	}

	public void loadImage(String path, final boolean needResize) {
		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected void onPreExecute() {
				mListener.onPreLoad();
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Index 0 is the earliest path still recorded, and it stays first until
				// removeResultsFiles clears the list.
				if (!resultImages.isEmpty() && !isCancelled()) {
					mListener.onPostLoad(resultImages.get(0), bitmap);
				}
				removeTempFiles();
			}

			
			private int getCameraPhotoOrientation(String imagePath){
				 int rotate = 0;
				 try{
					File imageFile = new File(imagePath);
		
					ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
					int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		
					// Only the three pure rotations map to degrees; any other value, a missing tag
					// or a read error gives 0.
					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_270:
						 rotate = 270;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						rotate = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_90:
						rotate = 90;
						break;
					}
		
				 }catch(Exception e){
					 LogFacade.error(this,"getCameraPhotoOrientation, error:"+e.toString());
				 }
				 return rotate;
			}
			
			@Override
			protected Bitmap doInBackground(String... params) {
				String imagePath = params[0];
				if (YYImageUtils.isImage(imagePath)) {

					// fix camera rotate issue
					int rotate = getCameraPhotoOrientation(imagePath);
					if(rotate > 0){
						mRotate = rotate;
					}

					if (needResize) {
						imagePath = reSizePhoto(imagePath);
					}

					String imageSaveFile = copyFileToImageDir(imagePath);
					resultImages.add(imageSaveFile);

					// The preview is decoded at screen width from the resized file or the
					// original; if that fails, the saved copy is decoded in full.
					Bitmap bitmap = YYImageUtils.decodeBySize(imagePath,
							DimensionUtil.getScreenWidth(mContext));
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeFile(imageSaveFile);
					}
					return bitmap;
				}
				return null;
			}
		};
		task.execute(path);

		// Tasks stay listed until cancelAll, which cancels each with interruption.
		taskList.add(task);
	}

	public void cancelAll()
	{
        if (taskList != null)
        {
            for (AsyncTask task : taskList) 
            {
            	if (task != null)
            	{
            		task.cancel(true);
            	}    
            }
        }
		
		taskList.clear();
	}
	
	public int getRotate()
	{
		return mRotate;
	}
	
}
