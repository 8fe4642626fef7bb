package com.duowan.makefriends.common.util;

import android.content.Context;

import com.duowan.makefriends.framework.context.AppContext;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the older screens under the app's root folder: temp files, image copies of URLs, and
 * music files by song id. An instance (createFile) is an open output file.
 */
public class YYFileUtils {

    private static final String TAG = "YYFileUtils";
    private static final String MUSIC_DIR = "music";
    private static final String MUSIC_TEMP_SUFFIX = ".tmp";
    private static final String[] MUSIC_SUFFIXES = {".mp3", ".aac", ".m4a", ".wav"};

    private final OutputStream mOut;

    private YYFileUtils(OutputStream out) {
        mOut = out;
    }

    /** Opens the file for writing (its folder is made); null when it cannot be opened. */
    public static YYFileUtils createFile(String path) {
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            return new YYFileUtils(new FileOutputStream(file));
        } catch (IOException e) {
            LogFacade.error(TAG, "createFile %s failed: %s", path, e.getMessage());
            return null;
        }
    }

    public void write(byte[] data) throws IOException {
        mOut.write(data);
    }

    public void write(byte[] data, int offset, int length) throws IOException {
        mOut.write(data, offset, length);
    }

    /** Writes the bitmap as a JPEG of the given quality (0-100). */
    public void write(android.graphics.Bitmap bitmap, int quality) throws IOException {
        if (!bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, mOut)) {
            throw new IOException("bitmap not written");
        }
    }

    public void close() throws IOException {
        mOut.close();
    }

    private static Context context() {
        return AppContext.INSTANCE.getApplicationContext();
    }

    /** The app's root folder for its files (external when there is one). */
    public static String getRootDir() {
        File dir = context().getExternalFilesDir(null);
        if (dir == null) {
            dir = context().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getYYTempDir() {
        File dir = new File(getRootDir(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getTempFile(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name);
    }

    public static boolean isTempFile(Context context, String path) {
        if (path == null) {
            return false;
        }
        File external = context.getExternalCacheDir();
        return path.startsWith(context.getCacheDir().getAbsolutePath())
                || (external != null && path.startsWith(external.getAbsolutePath()));
    }

    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** The extension with its dot (".jpg"), or "" when there is none. */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    public static String getDirOfFilePath(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(0, slash) : "";
    }

    /** Where a copy of the image at this URL (or path) is kept: images/&lt;md5&gt;&lt;ext&gt;. */
    public static String getYYImageFileLocalPath(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return getRootDir() + File.separator + "images" + File.separator + Md5.strMd5(url) + getFileExtension(url);
    }

    public static boolean copyFile(String src, String dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File dstFile = new File(dst);
            File dir = dstFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dstFile);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogFacade.error(TAG, "copy %s to %s failed: %s", src, dst, e.getMessage());
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void copyFileAsync(final String src, final String dst) {
        com.duowan.makefriends.scheduler.TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                copyFile(src, dst);
            }
        });
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignore) {
            }
        }
    }

    private static String musicDir() {
        return getRootDir() + File.separator + MUSIC_DIR;
    }

    /** The suffix of a music file path (".mp3" when it has none). */
    public static String getMusicFileSuffixByPath(String path) {
        String ext = getFileExtension(path);
        if (ext.equals(MUSIC_TEMP_SUFFIX)) {
            ext = getFileExtension(path.substring(0, path.length() - ext.length()));
        }
        return ext.isEmpty() ? MUSIC_SUFFIXES[0] : ext;
    }

    /** The path of a song's file; temp gives the file being downloaded. */
    public static String getYYMusicFilePath(boolean temp, long songId, String suffix) {
        return musicDir() + File.separator + songId + suffix + (temp ? MUSIC_TEMP_SUFFIX : "");
    }

    public static String getYYMusicPath(String url, long songId) {
        return getYYMusicFilePath(false, songId, getMusicFileSuffixByPath(url));
    }

    public static String getYYMusicTempPath(String url, long songId) {
        return getYYMusicFilePath(true, songId, getMusicFileSuffixByPath(url));
    }

    /** The path of the song's file of whichever suffix exists (temp: its download file). */
    public static String tryGetYYMusicFilePathArr(long songId, boolean temp) {
        for (String suffix : MUSIC_SUFFIXES) {
            String path = getYYMusicFilePath(temp, songId, suffix);
            if (new File(path).exists()) {
                return path;
            }
        }
        return getYYMusicFilePath(temp, songId, MUSIC_SUFFIXES[0]);
    }
}
