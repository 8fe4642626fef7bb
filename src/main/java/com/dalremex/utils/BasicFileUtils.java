package com.dalremex.utils;

import com.im.base.IMModuleInitData;

import java.io.File;

public class BasicFileUtils {
    public static boolean isFileExisted(String path) {
        return path != null && new File(path).exists();
    }

    /** The extension after the last dot of the file name, "" when there is none. */
    public static String getFileExt(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The IM SDK's files directory (on external storage), ending with a separator. */
    public static String getRootDir() {
        return IMModuleInitData.getInstance().getSysExternalDir() + IMModuleInitData.getInstance().DB_FILE_PATH + "/";
    }
}
