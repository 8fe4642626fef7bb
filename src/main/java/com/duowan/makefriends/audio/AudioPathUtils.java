/*
 * Builds local directories for PK game audio from AppDirProvider's path template and maps an audio
 * URL to a file path inside one of them.
 */
package com.duowan.makefriends.audio;

import com.duowan.makefriends.framework.dir.AppDirProvider;
import com.yy.androidlib.util.apache.StringUtils;

import java.io.File;

public class AudioPathUtils {

    /**
     * Both directories are formatted once, when the class is first loaded.
     */
    public static final String pkGameUrlAudioDir= createPkGameUrlAudioDir();//PK所有游戏的音频文件
    public static final String emotionSoundConfigDir= createEmotionSoundConfigDir();

    public static String getFileName(String path) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        try {
            // Keeps the text after the last '/', e.g. "a/b/c.mp3" gives "c.mp3"; with no '/',
            // lastIndexOf gives -1 and the whole string is kept.
            return path.substring(path.lastIndexOf('/') + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String createPkGameUrlAudioDir() {
        return String.format(AppDirProvider.Companion.getPathTemplate(), "PKGameUrlAudio");
    }
    private static String createEmotionSoundConfigDir() {
        return String.format(AppDirProvider.Companion.getPathTemplate(), "pkEmotionGameSoundConfig");
    }

    /**
    * PK游戏音频文件在本地保存的路径
    * */
    public static String getLocalAudioPath(String url) {
        // Files are placed under emotionSoundConfigDir and named by the URL's last path segment.
        return emotionSoundConfigDir + File.separator + getFileName(url);
    }

}
