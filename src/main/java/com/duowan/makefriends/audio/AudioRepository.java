/*
 * Reports whether a PK game audio file is already stored locally. The single instance is created
 * lazily through a holder class, and the check maps the URL to a local path before testing it.
 */
package com.duowan.makefriends.audio;

import com.duowan.makefriends.framework.slog.SLog;
import com.yy.androidlib.util.apache.StringUtils;

import java.io.File;

public class AudioRepository {
    private static final String TAG = "AudioRepository";

    private AudioRepository() {}

    public static AudioRepository getInstance() {
        return AudioRepository.InstanceHolder.instance;
    }

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization makes
     * that creation happen once.
     */
    private static class InstanceHolder {
        static AudioRepository instance = new AudioRepository();
    }

    public boolean isAudioDownloaded(PKGameAudioInfo audioInfo) {
        if (audioInfo == null || StringUtils.isEmpty(audioInfo.url)) {
            return false;
        }
        String localPath = AudioPathUtils.getLocalAudioPath(audioInfo.url);
        SLog.info(TAG, "check audio download, path: %s", localPath);
        if (StringUtils.isEmpty(localPath)) {
            return false;
        }

        File file = new File(localPath);
        // Only the file's existence is checked, not its size or completeness.
        return file.exists();

    }
}
