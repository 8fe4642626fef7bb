/*
 * Holds tuning values for short-video recording (resolution, location, CRF, durations, bit rate
 * and frame rates) behind one enum singleton. Each getter reads a PreferenceHelper key only when
 * ConfigManager reports a debug build and otherwise returns a fixed default. Each setter writes
 * its key only in a debug build, so release builds always see the defaults. The getter and setter
 * of a pair share one key constant, so in a debug build a value written by a setter is what the
 * matching getter returns later. No value is kept in fields; all state lives in preferences.
 */
package com.garvato.core.camera;

import com.yy.mobile.config.ConfigManager;
import com.yy.mobile.util.NumberUtil;
import com.yy.mobile.util.pref.PreferenceHelper;

public enum CameraEnv {

    /**
     * Sole constant; callers reach every method through CameraEnv.INSTANCE.
     */
    INSTANCE;

    //录制小视频的清晰度
    public static final String PRE_CAMERA_RECORD_CUSTOM_RESOLUTION = "pre_camera_record_resolution";
    /**
     * The width and height are stored as ints and read by the resolution getters below.
     */
    public static final String PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_WIDTH = "pre_camera_record_resolution_width";
    public static final String PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_HEIGHT = "pre_camera_record_resolution_height";
    //录制小视频的经纬度
    public static final String PRE_CAMERA_RECORD_CUSTOM_LONGITUDE = "PRE_CAMERA_RECORD_CUSTOM_LONGITUDE";
    /**
     * The coordinates are stored as strings, not doubles, and parsed back by their getters.
     */
    public static final String PRE_CAMERA_RECORD_CUSTOM_LATITUDE = "PRE_CAMERA_RECORD_CUSTOM_LATITUDE";
    //录制小视频的CRF
    public static final String PRE_CAMERA_RECORD_CRF = "pre_camera_record_crf";
    /**
     * Boolean key paired with the CRF value; its getter defaults to true.
     */
    public static final String PRE_CAMERA_RECORD_CRF_CB = "pre_camera_record_crf_cb";
    //录制小视频的长度
    public static final String PRE_CAMERA_RECORD_CAPTURE_MAX_TIME = "pre_camera_record_capture_max_time";
    //上传小视频的长度
    public static final String PRE_CAMERA_RECORD_UPLOAD_MAX_TIME = "pre_camera_record_upload_max_time";
    //录制小视频的比特率
    public static final String PRE_CAMERA_RECORD_BIT_RATE = "pre_camera_record_bit_rate";
    /**
     * Recording frame rate key; its getter defaults to 10.
     */
    public static final String PRE_CAMERA_RECORD_FRAME_RATE = "pre_camera_record_frame_rate";
    //录制小图片的fps
    public static final String PRE_CAMERA_CAPTURE_FRAME_RATE = "pre_camera_capture_frame_rate";

    /**
     * Outside debug this always returns false, whatever was stored earlier.
     */
    public boolean getCameraRecordResolution() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getBoolean(PRE_CAMERA_RECORD_CUSTOM_RESOLUTION, false);
        } else {
            return false;
        }
    }

    public void setCameraRecordResolution(boolean clarity) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putBoolean(PRE_CAMERA_RECORD_CUSTOM_RESOLUTION, clarity);
        }
    }

    /**
     * The default of 810 applies both in release and when the debug key was never written; the
     * height getter's default is 1080.
     */
    public int getCameraRecordResolutionWidth() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getInt(PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_WIDTH, 810);
        } else {
            return 810;
        }
    }

    /**
     * The value is stored as given with no range check, so in a debug build the getter returns
     * exactly this int, zero or negative included.
     */
    public void setCameraRecordResolutionWidth(int progress) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_WIDTH, progress);
        }
    }

    public int getCameraRecordResolutionHeight() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getInt(PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_HEIGHT, 1080);
        } else {
            return 1080;
        }
    }

    public void setCameraRecordResolutionHeight(int progress) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_RECORD_CUSTOM_RESOLUTION_HEIGHT, progress);
        }
    }

    /**
     * Starts from a fixed default and replaces it only when a debug build has a non-empty stored
     * string, which Double.valueOf parses; a non-numeric string there makes Double.valueOf throw
     * NumberFormatException.
     */
    public double getCameraVideoLongitude() {
        double loc = 113.270793;

        if (ConfigManager.getInstance().isDebug()) {
            String locString = PreferenceHelper.getInstance().getString(PRE_CAMERA_RECORD_CUSTOM_LONGITUDE);
            if (!NumberUtil.isNullOrEmpty(locString)) {
                loc = Double.valueOf(locString);
            }
        }
        return loc;
    }

    /**
     * Stores String.valueOf(longitude), so 113.5 becomes "113.5", which the getter parses back to
     * the same double.
     */
    public void setCameraVideoLongitude(double longitude) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putString(PRE_CAMERA_RECORD_CUSTOM_LONGITUDE, String.valueOf(longitude));
        }
    }

    /**
     * Same flow as the longitude getter, with its own fixed default and key.
     */
    public double getCameraVideoLatitude() {
        double loc = 23.135308;

        if (ConfigManager.getInstance().isDebug()) {
            String loc_s = PreferenceHelper.getInstance().getString(PRE_CAMERA_RECORD_CUSTOM_LATITUDE);
            if (!NumberUtil.isNullOrEmpty(loc_s)) {
                loc = Double.valueOf(loc_s);
            }
        }
        return loc;
    }

    public void setCameraVideoLatitude(double latitude) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putString(PRE_CAMERA_RECORD_CUSTOM_LATITUDE, String.valueOf(latitude));
        }
    }

    /**
     * Returns 27 when the build is not debug or when no CRF was stored.
     */
    public int getCameraCrf() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getInt(PRE_CAMERA_RECORD_CRF, 27);
        } else {
            return 27;
        }
    }

    public void setCameraCrf(int progress) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_RECORD_CRF, progress);
        }
    }

    /**
     * Defaults to true, unlike the resolution flag, which defaults to false.
     */
    public boolean getCameraCrfCB() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getBoolean(PRE_CAMERA_RECORD_CRF_CB, true);
        } else {
            return true;
        }
    }

    public void setCameraCrfCB(boolean isChecked) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putBoolean(PRE_CAMERA_RECORD_CRF_CB, isChecked);
        }
    }


    /**
     * The default capture limit is 10 while the upload limit defaults to 20, so the two differ
     * unless they are overridden in debug.
     */
    public int getCameraCaptureMaxTime() {

        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getInt(PRE_CAMERA_RECORD_CAPTURE_MAX_TIME, 10);
        } else {
            return 10;
        }

    }

    public void setCameraCaptureMaxTime(int progress) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_RECORD_CAPTURE_MAX_TIME, progress);
        }
    }

    public int getCameraUploadMaxTime() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getInt(PRE_CAMERA_RECORD_UPLOAD_MAX_TIME, 20);
        } else {
            return 20;
        }
    }

    public void setCameraUploadMaxTime(int progress) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_RECORD_UPLOAD_MAX_TIME, progress);
        }
    }

    /**
     * The value is scaled by 1000 on every read in both branches: the default 400 yields 400000,
     * and a stored 600 yields 600000. Stored values must stay at or below 2147483 for the product
     * to fit in an int.
     */
    public int getCameraRecordBitRate() {
        int bitRate = 400;
        if (ConfigManager.getInstance().isDebug()) {
            bitRate = PreferenceHelper.getInstance().getInt(PRE_CAMERA_RECORD_BIT_RATE, 400);
        }
        return bitRate * 1000;
    }

    /**
     * Takes the unscaled value and the getter applies the factor of 1000, so storing 600 makes the
     * getter return 600000.
     */
    public void setCameraRecordBitRate(int bitRate) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_RECORD_BIT_RATE, bitRate);
        }
    }

    public int getCameraRecordFrameRate() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getInt(PRE_CAMERA_RECORD_FRAME_RATE, 10);
        } else {
            return 10;
        }

    }

    public void setCameraRecordFrameRate(int frameRate) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_RECORD_FRAME_RATE, frameRate);
        }
    }

    /**
     * Uses a separate key from the recording frame rate, though both default to 10.
     */
    public int getCameraCaptureFrameRate() {
        if (ConfigManager.getInstance().isDebug()) {
            return PreferenceHelper.getInstance().getInt(PRE_CAMERA_CAPTURE_FRAME_RATE, 10);
        } else {
            return 10;
        }

    }

    public void setCameraCaptureFrameRate(int captureFrameRate) {
        if (ConfigManager.getInstance().isDebug()) {
            PreferenceHelper.getInstance().putInt(PRE_CAMERA_CAPTURE_FRAME_RATE, captureFrameRate);
        }
    }


}
