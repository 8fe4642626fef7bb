package com.yy.androidlib.util.apache;

import java.io.File;

public class FileUtils {
    /** The directory part of a path ("/a/b/c.txt" gives "/a/b"); "" when it has none. */
    public static String getDirOfFilePath(String filePath) {
        if (filePath == null) {
            return "";
        }
        int i = filePath.lastIndexOf(File.separatorChar);
        return i < 0 ? "" : filePath.substring(0, i);
    }

    /** The last name of a path ("/a/b/c.txt" gives "c.txt"). */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        int i = filePath.lastIndexOf(File.separatorChar);
        return i < 0 ? filePath : filePath.substring(i + 1);
    }
}
