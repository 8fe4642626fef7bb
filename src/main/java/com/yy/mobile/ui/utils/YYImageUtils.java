/*
 * Tests whether a stream, file or path holds a decodable image by reading only its dimensions.
 */
package com.yy.mobile.ui.utils;

import android.graphics.BitmapFactory;

import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.InputStream;

/**
 * 图片处理工具
 * 
 */
public class YYImageUtils {

	/**
	 * 判断资源是否图片
	 * 
	 * @param is
	 *            输入流
	 */
	public static boolean isImage(InputStream is) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outHeight = 0;
		// inJustDecodeBounds makes BitmapFactory parse only the header and fill outWidth and
		// outHeight without allocating pixels, so positive sizes mean the data is decodable.
		options.inJustDecodeBounds = true;
		try {
			// The stream is read but neither reset nor closed here, so the caller still owns it.
			// Any throwable counts as not an image.
			BitmapFactory.decodeStream(is, null, options);
			if (options.outWidth > 0 && options.outHeight > 0) {
				return true;
			}
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * 通过文件判断是否图片
	 * 
	 * @param file
	 */
	public static boolean isImage(File file) {
		// A null file gives false; otherwise the check goes through its path.
		return file == null ? false : isImage(file.getPath());
	}

	/**
	 * 通过文件路径（全路径）判断是否图片
	 * 
	 * @param fullPath
	 */
	public static boolean isImage(String fullPath) {
		boolean result = false;
		// A null or empty path returns false without any decoding.
		if (!StringUtils3.isNullOrEmpty(fullPath)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.outHeight = 0;
			options.inJustDecodeBounds = true;
			try {
				BitmapFactory.decodeFile(fullPath, options);
				result = (options.outWidth > 0 && options.outHeight > 0) ? true
						: false;
			} catch (Throwable e) {
				LogFacade.info("YYImageUtils", "%s isn't image file", fullPath);
			}
		}
		return result;
	}
}
