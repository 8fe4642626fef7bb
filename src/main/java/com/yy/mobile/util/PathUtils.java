package com.yy.mobile.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.DiskBasedCache;

import java.io.File;

/**
 * Path helpers for taken and picked photos (see also {@link FileUtils}).
 */
public class PathUtils extends FileUtils {

    public static boolean copyFile(String from, String to) {
        return from != null && to != null && copyFile(new File(from), new File(to));
    }

    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    public static String getFileSuffix(String path) {
        return getFileExtension(path);
    }

    public static String getParentDir(String path) {
        return getParentPath(path);
    }

    /** Where a picked image is kept: the app's "image" directory, under the image's own name. */
    public static String getImageDestPath(String path) {
        File dir = DiskBasedCache.getCacheDir(AppConfig.getInstance().getContext(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, getFileName(path)).getAbsolutePath();
    }

    /** Whether the file lies in the app's own storage (internal or external app directories). */
    public static boolean isPrivateFile(Context context, String path) {
        if (path == null || context == null) {
            return false;
        }
        String internal = context.getFilesDir().getParent();
        File external = context.getExternalCacheDir();
        String externalRoot = external == null ? null : external.getParent();
        return (internal != null && path.startsWith(internal)) || (externalRoot != null && path.startsWith(externalRoot));
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 90);
    }

    /** The file path behind a content or file uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
