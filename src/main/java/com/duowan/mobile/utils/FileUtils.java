/*
 * Small file helpers: existence checks and deletion by path, the app's external cache directory
 * taken from YYApp.appContext, and writing a string as UTF-8 into a directory that is created when
 * it is missing.
 */
package com.duowan.mobile.utils;

import android.content.Context;

import com.duowan.mobile.YYApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Returns false for a null path, a missing file, or a delete that the platform refuses.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return f.exists() && f.delete();
    }

    /** The app's external cache directory, null when there is none. */
    public static File getExternalCacheDir() {
        Context ctx = YYApp.appContext;
        return ctx == null ? null : ctx.getExternalCacheDir();
    }

    /**
     * Creates any missing parent directories, then replaces a file of that name if one exists. A
     * null content writes an empty file, and the stream is closed even when the write throws.
     */
    public static void writeFile(File dir, String name, String content) throws IOException {
        if (dir == null) {
            throw new IOException("no directory");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        try {
            out.write(content == null ? new byte[0] : content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public static void writeFileToPath(String dir, String name, String content) throws IOException {
        writeFile(dir == null ? null : new File(dir), name, content);
    }
}
