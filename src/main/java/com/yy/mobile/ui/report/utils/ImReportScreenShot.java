/*
 * Takes a screenshot of an activity's window and saves it as a JPEG in a "reported" folder under
 * the app cache directory, returning the saved path or null. getScreenShot grabs the decor view's
 * drawing cache and crops it to the display size with checkCreateBitmap. It then hands the bitmap
 * to saveBitmapToDisk, which scales it to half size and writes it at quality 80 under a name from
 * buildScreenshotFileName.
 */
package com.yy.mobile.ui.report.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import com.yy.mobile.config.FileConfig;
import com.yy.mobile.util.BitmapFileUtils;
import com.yy.mobile.util.BitmapUtils;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.user.UserInfoManager;

import java.io.File;

public class ImReportScreenShot {
	private static final int BITMAP_SIZE = 1048576;
	private static final float MAX_PIC_WIDTH = 720f;
	private static final String TAG = "ImReportScreenShot_XXX";

	/**
	 * The name joins the app name, the current time in milliseconds and the logged-in user id. The
	 * uid stays 0 when the UserInfoManager core or its cached login info is null.
	 */
	private static String buildScreenshotFileName(Activity context) {

		long myuid = 0;
		if (CoreManager.getCore(UserInfoManager.class) != null) {
			if(CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo() != null) {
				myuid = CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo().userId;
			} 
		}

		return "yy_report_" + DeviceUtils.getAppName(context) + "_" + System.currentTimeMillis() + "_" + myuid + "_" + "android"
				+ "_mobileyy" + ".jpg";
	}

	/**
	 * Returns null in three cases: the directory is missing and cannot be created, resizing or
	 * saving throws, or no file exists at the target path afterwards. The path is returned only
	 * after the file is confirmed to exist.
	 */
	private static String saveBitmapToDisk(Bitmap bitmap, Activity context) {
		String fileName = null;
		
		File fileDirectory = new File(FileConfig.getInstance().getCacheDir().getAbsolutePath() + "/reported");
		if (!fileDirectory.exists() && !fileDirectory.mkdirs()) {
			Logger.error(TAG, "filePath is not exists");
		} else {
			String mFilePath = fileDirectory.getAbsolutePath() + "/" + buildScreenshotFileName(context);
			try {
				Bitmap resizeBitmap = BitmapUtils.resizeBitmap(bitmap, 0.5f);

				if (resizeBitmap != null) {
				  	// When resizing yields null nothing is written here, so the existence check
				  	// below normally leaves the result null.
				  	BitmapFileUtils.saveBitmap(resizeBitmap, mFilePath, Bitmap.CompressFormat.JPEG, 80);
				} else {
					Logger.info(TAG, "compress faild resizeBitmap = " + resizeBitmap);
				}

			} catch (Exception e) {
				Logger.error(TAG, "Exception is " + e);

				return fileName;
			}
			File loadedImageFile = new File(mFilePath);
			if (!loadedImageFile.exists()) {
				Logger.error(TAG, "filePath is not exists");
			} else {
				fileName = mFilePath;
			}

		}
		return fileName;

	}

	/**
	 * Returns null for a null activity or an empty drawing cache; otherwise returns whatever
	 * saveBitmapToDisk returns.
	 */
	public static String getScreenShot(Activity context) {
		String sreenShot = null;
		if (context == null) {
			Logger.error(TAG, "activity is null");
		} else {
			View view = context.getWindow().getDecorView();
			view.buildDrawingCache();
			view.setDrawingCacheEnabled(true);
			Bitmap bmp = view.getDrawingCache();
			if (bmp == null) {
				view.destroyDrawingCache();
			} else {
				bmp.setHasAlpha(true);
				DisplayMetrics metrics = new DisplayMetrics();
				context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				Bitmap bitmap = checkCreateBitmap(bmp, 0, 0, metrics.widthPixels, metrics.heightPixels);
				// The drawing cache is released only after checkCreateBitmap has built the cropped
				// bitmap from it.
				view.destroyDrawingCache();
				sreenShot = saveBitmapToDisk(bitmap, context);
			}
		}
		return sreenShot;
	}


	/**
	 * A region that runs past the source edge is reset to the full side from 0 on that axis. For
	 * example, with a 1080x1920 source and a request of 0,0,1080,2160, the height becomes 1920
	 * while the width stays 1080. Returns null for a null source, or when createBitmap rejects the
	 * arguments, such as a negative offset or a zero size.
	 */
	public static Bitmap checkCreateBitmap(Bitmap bitmap, int destx, int desty, int width, int height) {
        Bitmap result = null;
        if (null != bitmap) {
            if (destx + width > bitmap.getWidth()) {
            	destx = 0;
            	width = bitmap.getWidth();
            }
            if (desty + height > bitmap.getHeight()) {
            	desty = 0;
            	height = bitmap.getHeight();
            }
            try {
                result = Bitmap.createBitmap(bitmap, destx, desty, width, height);
            } catch (IllegalArgumentException ex) {
              	Logger.error(TAG, "IllegalArgumentException +" , ex.toString());
                result = null;
            }
        }
        return result;
    }
}
