/*
 * Singleton holding the video upload retry settings: whether to retry, how many times, the
 * interval between attempts, and a DNS flag, each kept in PreferenceHelper under the key constants
 * below. Every getter and setter first checks ConfigManager's isEnabled(). When that is false,
 * getters return fixed defaults (5, 3, true, true) and setters store nothing. A stored value is
 * therefore only written and read while the config is enabled.
 */
package com.garvato.core.camera;

import com.yy.mobile.config.ConfigManager;
import com.yy.mobile.util.pref.PreferenceHelper;

public enum VideoUploadEnv {
    INSTANCE;
    public static final String PRE_UPLOAD_VIDEO_DNS = "pre_upload_video_dns";
    public static final String PRE_UPLOAD_VIDEO_RETRY = "pre_upload_video_retry";
    public static final String PRE_UPLOAD_VIDEO_RETRY_COUNTS = "pre_upload_video_retry_counts";
    /**
     * The interval getter and setter both use this key, so renaming it would orphan values that
     * are already stored.
     */
    public static final String PRE_UPLOAD_VIDEO_RETYR_INTERVAL = "pre_upload_video_retry_interval";

    /**
     * Returns 5 both when the key was never written and when the config is disabled; the unit is
     * not set by this code.
     */
    public int getVideoUploadRetryInterval() {
        if (ConfigManager.getInstance().isEnabled()) {
            return PreferenceHelper.getInstance().getInt(PRE_UPLOAD_VIDEO_RETYR_INTERVAL, 5);
        }
        return 5;
    }

    /**
     * The value is stored as given, without a range check, so 0 or a negative number is kept and
     * returned later.
     */
    public void setVideoUploadRetryInterval(int i) {
        if (ConfigManager.getInstance().isEnabled()) {
            PreferenceHelper.getInstance().putInt(PRE_UPLOAD_VIDEO_RETYR_INTERVAL, i);
        }
    }

    public int getVideoUploadRetryCounts() {
        if (ConfigManager.getInstance().isEnabled()) {
            return PreferenceHelper.getInstance().getInt(PRE_UPLOAD_VIDEO_RETRY_COUNTS, 3);
        }
        return 3;
    }

    public void setVideoUploadRetryCounts(int i) {
        if (ConfigManager.getInstance().isEnabled()) {
            PreferenceHelper.getInstance().putInt(PRE_UPLOAD_VIDEO_RETRY_COUNTS, i);
        }
    }

    public boolean getUploadVideoRetry() {
        if (ConfigManager.getInstance().isEnabled()) {
            return PreferenceHelper.getInstance().getBoolean(PRE_UPLOAD_VIDEO_RETRY, true);
        }
        return true;
    }

    public void setUploadVideoRetry(boolean retry) {
        if (ConfigManager.getInstance().isEnabled()) {
            PreferenceHelper.getInstance().putBoolean(PRE_UPLOAD_VIDEO_RETRY, retry);
        }
    }

    /**
     * Defaults to true, both when unset and when the config is disabled.
     */
    public boolean getUploadVideoDNS() {
        if (ConfigManager.getInstance().isEnabled()) {
            return PreferenceHelper.getInstance().getBoolean(PRE_UPLOAD_VIDEO_DNS, true);
        }
        return true;
    }

    public void setUploadVideoDNS(boolean useDns) {
        if (ConfigManager.getInstance().isEnabled()) {
            PreferenceHelper.getInstance().putBoolean(PRE_UPLOAD_VIDEO_DNS, useDns);
        }
    }
}
