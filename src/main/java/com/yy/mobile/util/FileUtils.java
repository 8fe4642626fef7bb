/*
 * Gives static path and file helpers that catch IOExceptions, log them under one tag and report
 * failure as false, null or "". Reads and copies go through one private loop in 8 KB chunks; text
 * is UTF-8 except asset reads, which take a charset. Writers create missing parent directories
 * before opening, and the cache, temp and createFile paths all sit under the directory
 * DiskBasedCache gives for a name. Several methods are plain aliases of another.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.util.log.LogFacade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * File helpers: paths, existence, copy, delete, reading and writing text, saving bitmaps.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExisted(String path) {
        return isFileExist(path);
    }

    /** An existing, non-empty file. */
    public static boolean isValidFile(String path) {
        // A directory or a zero-byte file fails, e.g. an empty file just made by createFile.
        return path != null && new File(path).isFile() && new File(path).length() > 0;
    }

    public static boolean deleteFile(String path) {
        // File.delete returns false for a non-empty directory, so such a directory stays.
        return path != null && new File(path).delete();
    }

    public static boolean removeFile(String path) {
        return deleteFile(path);
    }

    /** "photo.jpg" -> ".jpg"; "" when the name has no extension. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        // Searches only the bare name: "a.tar.gz" gives ".gz", a dot in a directory name is
        // ignored, and ".nomedia" gives the whole name since its dot is at index 0.
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }

    /** The directory part of the path, "" when it has none. */
    public static String getParentPath(String path) {
        // A bare name such as "a.txt" has no parent, so this yields "".
        String parent = path == null ? null : new File(path).getParent();
        return parent == null ? "" : parent;
    }

    public static String getDirectory(String path) {
        return getParentPath(path);
    }

    /** A file of that name in the app's cache directory. */
    public static File getCacheFile(Context context, String name) {
        File dir = DiskBasedCache.getCacheDir(context, "cache");
        // The mkdirs result is not checked, so the returned File may point into a directory that
        // does not exist.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** A file of that name in the app's temporary directory. */
    public static File getTempFile(Context context, String name) {
        File dir = DiskBasedCache.getCacheDir(context, "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** Creates (empty) dirName/fileName under the app's cache directory; null when that fails. */
    public static File createFile(String dirName, String fileName) {
        // Takes the context from AppConfig, so that context must be set before this is called.
        File dir = DiskBasedCache.getCacheDir(AppConfig.getInstance().getContext(), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try {
            // An existing file is returned as it is, not truncated or recreated.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            LogFacade.error(TAG, "createFile " + file + ": " + e);
            return null;
        }
        return file;
    }

    public static boolean copyFile(File from, File to) {
        if (from == null || to == null || !from.isFile()) {
            return false;
        }
        // FileOutputStream truncates an existing target; a failure to open either stream lands in
        // the catch and gives false.
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            LogFacade.error(TAG, "copyFile " + from + " -> " + to + ": " + e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** The whole file, or null when it can't be read. */
    public static byte[] readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Holds the whole file in memory, so the file must fit in the heap.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            LogFacade.error(TAG, "readFile " + file + ": " + e);
            return null;
        }
    }

    /** The file as UTF-8 text, or null when it can't be read. */
    public static String readFile(String path) {
        byte[] data = path == null ? null : readFile(new File(path));
        return data == null ? null : new String(data, UTF8);
    }

    public static String readText(String path) {
        return readFile(path);
    }

    /** Writes the text as UTF-8, replacing the file. */
    public static boolean writeStringToFile(String content, String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Null content writes an empty file rather than failing.
            out.write((content == null ? "" : content).getBytes(UTF8));
            return true;
        } catch (IOException e) {
            LogFacade.error(TAG, "writeStringToFile " + path + ": " + e);
            return false;
        }
    }

    public static boolean writeFile(String content, String path) {
        return writeStringToFile(content, path);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || path == null) {
            return false;
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(path)) {
            // The result is compress's own; on false a partial or empty file may be left at path.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogFacade.error(TAG, "saveBitmap " + path + ": " + e);
            return false;
        }
    }

    /** An asset file as text, or "" when it can't be read. */
    public static String readFromAssets(AssetManager assets, String name, String charset) {
        try (InputStream in = assets.open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // An unknown charset throws UnsupportedEncodingException, which is an IOException, so
            // it also yields "".
            return new String(out.toByteArray(), charset);
        } catch (IOException e) {
            LogFacade.error(TAG, "readFromAssets " + name + ": " + e);
            return "";
        }
    }
}
