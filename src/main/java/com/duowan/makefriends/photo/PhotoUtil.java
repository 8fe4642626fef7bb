/*
 * Static helpers for opening photo viewers and saving bitmaps to the gallery. A single image goes
 * to PhotoViewerActivity through intent extras, or to WebActivity when the path ends in .gif. A
 * list goes to MultiPhotoViewerActivity through its static fields. saveBitmap inserts a bitmap
 * into MediaStore, finds its file with getFilePath, renames it with a timestamp and asks the media
 * scanner to index it.
 */
package com.duowan.makefriends.photo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.web.WebActivity;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.yy.androidlib.util.apache.StringUtils;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 照片工具类
 */
public class PhotoUtil {

	/**
	 * 启动图片浏览(可能是Gif)
	 * @param uri
	 */
	public static void visitPhotoView(Context context, boolean canSave, String uri)
	{
		if (FP.empty(uri))
		{
			LogFacade.error(PhotoUtil.class, "image empty ");
			return;
		}
		// Case-sensitive test: a.gif opens in WebActivity, while a.GIF goes to the photo viewer.
		if(uri.endsWith(".gif"))
		{
			WebActivity.navigateFromGif(context, uri);
		}
		else
		{
			Intent intent = new Intent(context, PhotoViewerActivity.class);
			intent.putExtra("canSave", canSave);
			intent.putExtra("com.duowan.mobile.KEY_IMAGES", uri);
			context.startActivity(intent);
		}
	}

	/**
	 * 启动图片浏览(本地文件)
	 * @param context
	 * @param path
	 */
	public static void visitFilePhotoView(Context context, boolean canSave, String path)
	{
		if (FP.empty(path))
		{
			LogFacade.error(PhotoUtil.class, "image empty ");
			return;
		}
		if(path.endsWith(".gif"))
		{
			WebActivity.navigateFromGif(context, path);
		}
		else
		{
			String uri = "file://" + path;
			Intent intent = new Intent(context, PhotoViewerActivity.class);
			intent.putExtra("canSave", canSave);
			intent.putExtra("com.duowan.mobile.KEY_IMAGES", uri);
			context.startActivity(intent);
		}
	}


	public static void visitMultiPhotoViewer(Context context, ArrayList<String> urls, int position) {
		Intent intent = new Intent(context, MultiPhotoViewerActivity.class);
		// Handed over by reference, so photos the viewer deletes are removed from the caller's
		// list too.
		MultiPhotoViewerActivity.urls = urls;
		MultiPhotoViewerActivity.position = position;
		context.startActivity(intent);
	}

	public static String saveBitmap(Context context, Bitmap bitmap, String imageUri)
	{
		String url =  "";

		try {
			// The source URI becomes the gallery title; any exception leaves url empty, and the
			// method then returns null.
			url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, imageUri, "yy_plugin");
		}catch (Exception e){
			LogFacade.debug("Media", "insertImage image error, "+e.getMessage());
		}
		if(FP.empty(url))
		{
			LogFacade.debug("Maple", "saveBitmap with empty url");
			return null;
		}
		String path = getFilePath(context, url);
		if (path == null)
		{
			LogFacade.debug("PhotoUtil", "getFilePath(context, url) = null ");
			return null;
		}
		File f = new File(path);
		// Quoted parts are literal, giving names such as yy_<yyyyMMdd>_<HHmmss>.jpg in the
		// inserted file's folder.
		SimpleDateFormat dataFormat = new SimpleDateFormat("'yy'_yyyyMMdd_HHmmss.'jpg'");
		path = f.getParent() + File.separator + dataFormat.format(new Date());
		File newF = new File(path);
		boolean rename = f.renameTo(newF);
		if (rename)
		{
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.fromFile(newF));
			LogFacade.debug("Maple", "new file url = " + Uri.fromFile(newF).toString());
			context.sendBroadcast(intent);
		}
		// The new path is returned, and the scan broadcast sent, only when the rename succeeded.
		return rename ? path : null;
	}

	private static String getFilePath(Context context, String uriString)
	{
		Cursor cursor = null;
		Uri uri = Uri.parse(uriString);
		try
		{
			cursor = context.getContentResolver().query(uri, null, null, null, null);
			String path;
			// Only exactly one row yields a path; zero or several rows give null, and any
			// exception, such as a failed query, also gives null.
			if (cursor.getCount() == 1 && cursor.moveToFirst())
			{
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			else
			{
				path = null;
			}
			return path;
		}
		catch (Exception  e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}
	
	/**
	 * Bare paths with no known scheme are wrapped as file URIs; all other values are returned
	 * unchanged.
	 */
	private static String fixScheme(String url) {
		return StringUtils.isNotEmpty(url) && ImageDownloader.Scheme.ofUri(url) == ImageDownloader.Scheme.UNKNOWN
				? ImageDownloader.Scheme.FILE.wrap(url) : url;
	}

}
