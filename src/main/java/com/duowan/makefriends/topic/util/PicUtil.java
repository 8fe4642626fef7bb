/*
 * Saves topic pictures as JPEG files in a topic folder on external storage. createImageFile makes
 * each uniquely named file and records its path in a static field that getTakePhotoUrl later
 * reads. getPictureIntent hands such a file to a camera app as its output, while genLocalPicUrl
 * scales a bitmap to 600x600, compresses it and writes the file itself. Both paths overwrite the
 * same recorded path, so getTakePhotoUrl reports whichever file was created last.
 */
package com.duowan.makefriends.topic.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.yy.mobile.util.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PicUtil {
	private static final int WIDTH = 600;
	private static final int HEIGHT = 600;
	/**
	 * Path of the most recently created file; until createImageFile first runs it holds this bare
	 * default name.
	 */
	private static String mCurrentPhotoPath = "picture_taker_temp.jpg";

	// 使用所在存储卡，大图应该放到这里
	public static Intent getPictureIntent() {

		File f = null;

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If the file cannot be created, the intent is still returned, just without EXTRA_OUTPUT.
		try {
			f = createImageFile();
			Uri uri = Uri.fromFile(f);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		} catch (IOException e) {
		}

		return intent;
	}

	private static File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		String PATH = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/yymakefriends/topic/";

		File storageDir = new File(PATH);

		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}

		// createTempFile inserts its own unique part between prefix and suffix, so two calls
		// within the same second still get distinct files.
		File image = File.createTempFile(imageFileName, /* prefix */
		".jpg", /* suffix */
		storageDir /* directory */
		);

		// Save a file: path for use with ACTION_VIEW intents
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}

	public static String getTakePhotoUrl() {
		if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
			return mCurrentPhotoPath;
		}
		return null;
	}

	public static Bitmap matrixImage(Bitmap bitmap, int width, int height) {
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();

		// Each axis is scaled separately to hit the exact target, so aspect ratio is not kept:
		// 1200x800 gives scales 0.5 and 0.75, both yielding 600.
		float scaleW = (width * 1.0f) / bw;
		float scaleH = (height * 1.0f) / bh;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, scaleH);

		Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
		return bm;
	}

	public static String genLocalPicUrl(Bitmap bitmap) {
		String picUrl = "";
		if (bitmap == null) {
			return picUrl;
		}
		OutputStream outputStream = null;
		ByteArrayOutputStream baos = null;
		Bitmap bitmap11 = matrixImage(bitmap, WIDTH, HEIGHT);
		Bitmap.CompressFormat formatImg = Bitmap.CompressFormat.JPEG;
		int quality = 100;
		try {
			File f = createImageFile();
			outputStream = new FileOutputStream(f);
			baos = new ByteArrayOutputStream();
			bitmap11.compress(formatImg, quality, baos);// bitmap图片转为流数据
			// Lowers quality in steps of 10 while the JPEG is over 100 KB (103424 bytes or more,
			// given integer division); it tries 100, 90, 80 and 70 at most, then writes whatever
			// the last pass produced.
			while (baos.toByteArray().length / 1024 > 100) {
				if (quality < 80) {
					break;
				}
				baos.reset();
				quality = quality - 10;
				bitmap11.compress(formatImg, quality, baos);// bitmap图片转为流数据
			}

			outputStream.write(baos.toByteArray());
			picUrl = f.getAbsolutePath();
		} catch (IOException e) {
			MLog.debug("PicUtil", "genLocalPicUrl " + e.fillInStackTrace());
		} finally {
			try {
				if (outputStream != null)
					outputStream.close();

				if (baos != null)
					baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// With a scale of exactly 1, createBitmap can return the source itself, so this check
			// keeps the caller's bitmap from being recycled.
			if (bitmap11 != bitmap && !bitmap11.isRecycled()) {
				bitmap11.recycle();
			}
		}
		return picUrl;
	}
}
