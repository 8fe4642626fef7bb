package com.duowan.makefriends.common.util;

import java.io.File;

/**
 * Folders of downloaded effects and emotions under the app's root folder, and small file
 * helpers. The folder getters make their folder when it is missing.
 */
public class StorageManager {

    private static String folder(String name) {
        File dir = new File(YYFileUtils.getRootDir(), name);
        makeDir(dir);
        return dir.getAbsolutePath();
    }

    public static String getEffectZipFolder() {
        return folder("effect_zip");
    }

    public static String getEffectUnzipFolder() {
        return folder("effect");
    }

    public static String getEmotionZipFolder() {
        return folder("emotion_zip");
    }

    /** The folder that one emotion (named name) is unzipped into. */
    public static String getEmotionUnzipFolder(String name) {
        return folder("emotion" + File.separator + name);
    }

    public static String getCreateGameShareIconPath() {
        return folder("share") + File.separator + "create_game_share_icon.png";
    }

    public static boolean makeDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFileOrDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFileOrDir(child);
            }
        }
        return file.delete();
    }
}
