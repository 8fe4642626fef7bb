package com.duowan.makefriends.common.util;

import java.io.File;

/** Removing and renaming single files. */
public class BasicFileUtils {

    public static boolean removeFile(String path) {
        return path != null && new File(path).delete();
    }

    /** Renames from to to, replacing a file already at to. */
    public static boolean renameFile(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File target = new File(to);
        if (target.exists()) {
            target.delete();
        }
        return new File(from).renameTo(target);
    }
}
