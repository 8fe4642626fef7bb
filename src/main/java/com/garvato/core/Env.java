/*
 * Keeps developer-tunable environment and media settings for a single shared Env object, persisted
 * through PreferenceManager2. Nearly every getter reads its stored value only in debuggable builds
 * and otherwise returns a fixed default. Nearly every setter writes only in debuggable builds and
 * is a no-op in release builds. applySettings pushes the chosen URI and service environments into
 * UriProviderCore and EntCoreManagerImpl and posts an EnvSettingModel on the EventBus.
 * setSvcBroadCastSetting, setSvcSetting and setUriSetting also apply their choice at once, while
 * the remaining setters only persist a value for later reads.
 */
package com.garvato.core;

import com.yy.mobile.EventBus;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.ent.v2.EntCoreManagerImpl;
import com.garvato.core.ent.v2.ServiceApp;
import com.garvato.core.media.VideoCodecType;
import com.garvato.core.uriprovider.UriProviderCore;

public class Env extends BaseEnv {

    /**
     * Stored and passed to switchEnv by ordinal (Dev 0, Product 1, Test 2), so reordering or
     * inserting constants changes the meaning of values already saved under
     * PREF_SVC_BROADCAST_SETTING.
     */
    public enum SvcBroadCastSetting {
        Dev,
        Product,
        Test,
    }

    /**
     * Persisted by ordinal under PREF_WEB_SETTING; getWebSetting falls back to Normal when nothing
     * is stored or the build is not debuggable.
     */
    public enum WebSetting {
        Debug,
        Normal,
    }

    /**
     * Persisted by ordinal under PREF_COMBO_SETTING, so the constant order must stay stable; the
     * getter falls back to Custom.
     */
    public enum ComboSetting {
        Dev,
        Product,
        Custom,
    }

    /**
     * Takes the Env.class lock on every call and builds a new Env when the inherited sInstance is
     * null or holds an object that is not an Env; after that, later calls return the same object.
     */
    public static Env getInstance() {
        synchronized (Env.class) {
            if (sInstance == null || !(sInstance instanceof Env)) {
                synchronized (Env.class) {
                    sInstance = new Env();
                }
            }
        }
        return (Env) sInstance;
    }

    public static Env instance() {
        return getInstance();
    }

    /**
     * Service whose environment follows SvcBroadCastSetting, both in applySettings and in
     * setSvcBroadCastSetting.
     */
    public static final ServiceApp defaultService = ServiceKeyConstants.broadcastService;

    /**
     * Debuggable builds apply the stored choices, while release builds force EnvUriSetting.Product
     * and environment index 1, which equals SvcBroadCastSetting.Product's ordinal. The URI
     * provider is initialised before the EnvSettingModel is posted, so subscribers see the event
     * after the provider has its setting.
     */
    public void applySettings() {
        if (AppConfig.getInstance().isDebuggable()) {
            ServiceSetupHelper.initialize();
            CoreManager3.getCore(UriProviderCore.class).uriProviderInit(getUriSetting());
            registerUriConfig(getUriSetting());
            // The environment index is the enum ordinal; for example, a stored Test choice
            // switches defaultService with index 2.
            EntCoreManagerImpl.getInstance().switchEnv(defaultService, getSvcBroadCastSetting().ordinal());
            EntCoreManagerImpl.getInstance().switchEnv(ServiceSetupHelper.ENT_SERVICE, getSvcSetting().ordinal());
        } else {
            CoreManager3.getCore(UriProviderCore.class).uriProviderInit(EnvUriSetting.Product);
            registerUriConfig(EnvUriSetting.Product);
            EntCoreManagerImpl.getInstance().switchEnv(defaultService, 1);
            EntCoreManagerImpl.getInstance().switchEnv(ServiceSetupHelper.ENT_SERVICE, 1);
        }
    }

    /**
     * Each of the three EnvUriSetting constants maps to its own name as a string; a null setting
     * leaves uriSetting at the model's default, but the event is still posted.
     */
    private void registerUriConfig(EnvUriSetting setting){
        EnvSettingModel envSettingModel = new EnvSettingModel();
        if (setting == EnvUriSetting.Dev){
            envSettingModel.uriSetting = "Dev";
        }else if (setting == EnvUriSetting.Product){
            envSettingModel.uriSetting = "Product";
        } else if (setting == EnvUriSetting.Test){
            envSettingModel.uriSetting = "Test";
        }
        EventBus.getDefault().post(envSettingModel);
    }

    /**
     * Null and release builds are ignored. The preference is written and the service switched in
     * the same call, so the change takes effect without calling applySettings again.
     */
    public void setSvcBroadCastSetting(SvcBroadCastSetting svcBroadCast) {
        if (svcBroadCast != null){
            if (AppConfig.getInstance().isDebuggable()) {
                PreferenceManager2.getInstance().putInt("PREF_SVC_BROADCAST_SETTING", svcBroadCast.ordinal());
                EntCoreManagerImpl.getInstance().switchEnv(defaultService, svcBroadCast.ordinal());
            }
        }
    }

    /**
     * The stored default of -1 means nothing has been saved, so the method returns Product. For
     * example, a stored 0 yields Dev, and any value outside the bound checked here also falls back
     * to Product.
     */
    public SvcBroadCastSetting getSvcBroadCastSetting() {
        if (AppConfig.getInstance().isDebuggable()) {
            int value = PreferenceManager2.getInstance().getInt("PREF_SVC_BROADCAST_SETTING", -1);
            if (value > -1 && value < SvcSetting.values().length) {
                return SvcBroadCastSetting.values()[value];
            }
        }
        return SvcBroadCastSetting.Product;
    }


    /**
     * Persists the ordinal and switches ServiceSetupHelper.ENT_SERVICE at once; applySettings
     * later reads the same choice back through getSvcSetting.
     */
    public void setSvcSetting(SvcSetting svcSetting) {
        if (svcSetting != null){
            if (AppConfig.getInstance().isDebuggable()) {
                PreferenceManager2.getInstance().putInt("PREF_SVC_SETTING", svcSetting.ordinal());
                EntCoreManagerImpl.getInstance().switchEnv(ServiceSetupHelper.ENT_SERVICE, svcSetting.ordinal());
            }
        }
    }

    /**
     * The preference must be written before uriProviderInit, because getUriSetting reads
     * PREF_URI_SETTING back. Unlike applySettings, this method posts no EnvSettingModel.
     */
    public void setUriSetting(EnvUriSetting uriSetting) {
        if (uriSetting != null) {
            if (AppConfig.getInstance().isDebuggable()) {
                PreferenceManager2.getInstance().putInt("PREF_URI_SETTING", uriSetting.ordinal());
                CoreManager3.getCore(UriProviderCore.class).uriProviderInit(getUriSetting());
            }
        }
    }

    /**
     * Delegates to EnvUriSetting, so both classes share one reading of PREF_URI_SETTING and the
     * Product fallback.
     */
    public EnvUriSetting getUriSetting() {
        return EnvUriSetting.getUriSetting();
    }

    /**
     * Only persists the choice; nothing is reinitialised until a caller reads getComboSetting.
     */
    public void setComboSetting(ComboSetting env) {
        if (env != null){
            if (AppConfig.getInstance().isDebuggable()) {
                PreferenceManager2.getInstance().putInt("PREF_COMBO_SETTING", env.ordinal());
            }
        }
    }

    /**
     * Returns Custom when no value is stored (the -1 default), when the value falls outside the
     * bound checked, or in release builds.
     */
    public ComboSetting getComboSetting() {
        if (AppConfig.getInstance().isDebuggable()) {
            int value = PreferenceManager2.getInstance().getInt("PREF_COMBO_SETTING", -1);
            if (value > -1 && value < EnvUriSetting.values().length) {
                return ComboSetting.values()[value];
            }
        }
        return ComboSetting.Custom;
    }

    /**
     * Only persists the ordinal under PREF_TURNTABLE_SETTING; nothing else is applied here.
     */
    public void setTurnTableSetting(TurnTableSetting env) {
        if (env != null){
            if (AppConfig.getInstance().isDebuggable()) {
                PreferenceManager2.getInstance().putInt("PREF_TURNTABLE_SETTING", env.ordinal());
            }
        }
    }


    /** The location given to uploaded videos in debug builds (developer settings); 0 otherwise. */
    public double getVideoLongitude() {
        if (AppConfig.getInstance().isDebuggable()) {
            // The coordinate is stored as text produced by String.valueOf in setVideoLongitude and
            // is parsed back with safeParseDouble; with no stored value, "0" parses to 0.
            return StringUtils3.safeParseDouble(PreferenceManager2.getInstance().getString("PREF_VIDEO_LONGITUDE", "0"));
        }
        return 0;
    }

    public void setVideoLongitude(double longitude) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putString("PREF_VIDEO_LONGITUDE", String.valueOf(longitude));
        }
    }

    /**
     * Mirrors getVideoLongitude: text stored under PREF_VIDEO_LATITUDE is parsed back, and both
     * the missing-value case and release builds yield 0.
     */
    public double getVideoLatitude() {
        if (AppConfig.getInstance().isDebuggable()) {
            return StringUtils3.safeParseDouble(PreferenceManager2.getInstance().getString("PREF_VIDEO_LATITUDE", "0"));
        }
        return 0;
    }

    public void setVideoLatitude(double latitude) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putString("PREF_VIDEO_LATITUDE", String.valueOf(latitude));
        }
    }

    public WebSetting getWebSetting() {
        if (AppConfig.getInstance().isDebuggable()) {
            int value = PreferenceManager2.getInstance().getInt("PREF_WEB_SETTING", -1);
            // Any stored value at or above the bound checked here, and the -1 default, fall
            // through to Normal.
            if (value > -1 && value < EnvUriSetting.values().length) {
                return WebSetting.values()[value];
            }
        }
        return WebSetting.Normal;
    }

    public void setWebSetting(WebSetting env) {
        if (env != null){
            if (AppConfig.getInstance().isDebuggable()) {
                PreferenceManager2.getInstance().putInt("PREF_WEB_SETTING", env.ordinal());
            }
        }
    }


    /**
     * From here on, each get/set pair stores one raw value under its own key. The getter's default
     * equals its release-build value, so a debug build with nothing saved behaves like release
     * (here, 5).
     */
    public int getPreUploadVideoRetryInterval() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_upload_video_retry_interval", 5);
        }
        return 5;
    }

    public void setPreUploadVideoRetryInterval(final int retryInterval) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_upload_video_retry_interval", retryInterval);
        }
    }

    public int getPreUploadVideoRetryCounts() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_upload_video_retry_counts", 3);
        }
        return 3;
    }

    public void setPreUploadVideoRetryCounts(final int retryCounts) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_upload_video_retry_counts", retryCounts);
        }
    }

    public int getPreCameraRecordCrf() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_camera_record_crf", 27);
        }
        return 27;
    }

    public void setPreCameraRecordCrf(final int preCameraRecordCrf) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_record_crf", preCameraRecordCrf);
        }
    }

    public boolean getPreCameraRecordCrfCb() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getBoolean("pre_camera_record_crf_cb", true);
        }
        return true;
    }

    public void setPreCameraRecordCrfCb(final boolean preCameraRecordCrfCb) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putBoolean("pre_camera_record_crf_cb", preCameraRecordCrfCb);
        }
    }

    public int getPreCameraRecordCaptureMaxTime() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_camera_record_capture_max_time", 10);
        }
        return 10;
    }

    public void setPreCameraRecordCaptureMaxTime(final int preCameraRecordCaptureMaxTime) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_record_capture_max_time", preCameraRecordCaptureMaxTime);
        }
    }

    public int getPreCameraRecordUploadMaxTime() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_camera_record_upload_max_time", 20);
        }
        return 20;
    }

    public void setPreCameraRecordUploadMaxTime(final int preCameraRecordUploadMaxTime) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_record_upload_max_time", preCameraRecordUploadMaxTime);
        }
    }

    public int getPreCameraRecordBitRate() {
        if (AppConfig.getInstance().isDebuggable()) {
            // The value is stored in thousands and scaled on read; for example, the default 400
            // gives 400 * 1000 = 400000, and a stored 800 gives 800000.
            return PreferenceManager2.getInstance().getInt("pre_camera_record_bit_rate", 400) * 1000;
        }
        return 400 * 1000;
    }

    /**
     * Callers pass the value in thousands, matching the multiplication in
     * getPreCameraRecordBitRate, not the already-scaled result.
     */
    public void setPreCameraRecordBitRate(final int preCameraRecordBitRate) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_record_bit_rate", preCameraRecordBitRate);
        }
    }

    public int getPreCameraRecordFrameRate() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_camera_record_frame_rate", 10);
        }
        return 10;
    }

    public void setPreCameraRecordFrameRate(final int preCameraRecordFrameRate) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_record_frame_rate", preCameraRecordFrameRate);
        }
    }

    public int getPreCameraCaptureFrameRate() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_camera_capture_frame_rate", 10);
        }
        return 10;
    }

    public void setPreCameraCaptureFrameRate(final int preCameraCaptureFrameRate) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_capture_frame_rate", preCameraCaptureFrameRate);
        }
    }

    public boolean getPreUploadVideoRetry() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getBoolean("pre_upload_video_retry", true);
        }
        return true;
    }

    public void setPreUploadVideoRetry(final boolean preUploadVideoRetry) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putBoolean("pre_upload_video_retry", preUploadVideoRetry);
        }
    }

    public boolean getPreUploadVideoDns() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getBoolean("pre_upload_video_dns", true);
        }
        return true;
    }

    public void setPreUploadVideoDns(final boolean preUploadVideoDns) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putBoolean("pre_upload_video_dns", preUploadVideoDns);
        }
    }

    /**
     * Flag read together with the width and height below; all three defaults apply in release
     * builds.
     */
    public boolean getPreCameraRecordResolution() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getBoolean("pre_camera_record_resolution", false);
        }
        return false;
    }

    public void setPreCameraRecordResolution(final boolean preCameraRecordDefinition) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putBoolean("pre_camera_record_resolution", preCameraRecordDefinition);
        }
    }

    public int getPreCameraRecordResolutionWidth() {
        if (AppConfig.getInstance().isDebuggable()) {
            // Default width 810, paired with the default height of 1080 in
            // getPreCameraRecordResolutionHeight.
            return PreferenceManager2.getInstance().getInt("pre_camera_record_resolution_width", 810);
        }
        return 810;
    }

    public void setPreCameraRecordResolutionWidth(final int preCameraRecordWidth) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_record_resolution_width", preCameraRecordWidth);
        }
    }

    public int getPreCameraRecordResolutionHeight() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("pre_camera_record_resolution_height", 1080);
        }
        return 1080;
    }

    public void setPreCameraRecordResolutionHeight(final int preCameraRecordResolutionHeight) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("pre_camera_record_resolution_height", preCameraRecordResolutionHeight);
        }
    }

    public int getPreMobileLiveBitRateMin() {
        if (AppConfig.getInstance().isDebuggable()) {
            // Default minimum of 500, returned unchanged in release builds.
            return PreferenceManager2.getInstance().getInt("PRE_MOBILE_LIVE_BIT_RATE_MIN", 500);
        }
        return 500;
    }

    public void setPreMobileLiveBitRateMin(final int preMobileLiveBitRateMin) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("PRE_MOBILE_LIVE_BIT_RATE_MIN", preMobileLiveBitRateMin);
        }
    }

    /**
     * These mobile-live setters only persist their values under the upper-case PRE_MOBILE_LIVE
     * keys.
     */
    public void setPreMobileLiveBitRateMax(final int preMobileLiveBitRateMax) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("PRE_MOBILE_LIVE_BIT_RATE_MAX", preMobileLiveBitRateMax);
        }
    }

    public void setPreMobileLiveRevolutionWidth(final int preMobileLiveRevolutionWidth) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("PRE_MOBILE_LIVE_REVOLUTION_WIDTH", preMobileLiveRevolutionWidth);
        }
    }

    public void setPreMobileLiveRevolutionHeight(final int preMobileLiveRevolutionHeight) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("PRE_MOBILE_LIVE_REVOLUTION_HEIGHT", preMobileLiveRevolutionHeight);
        }
    }

    public void setPreMobileLiveFrameRate(final int preMobileLiveFrameRate) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("PRE_MOBILE_LIVE_FRAME_RATE", preMobileLiveFrameRate);
        }
    }

    public int getPreMobileLiveBeautyFilterTipsFrameRate() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE", 10);
        }
        return 10;
    }

    public void setPreMobileLiveBeautyFilterTipsFrameRate(final int preMobileLiveBeautyFilterTipsFrameRate) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE", preMobileLiveBeautyFilterTipsFrameRate);
        }
    }

    /**
     * Overrides the BaseEnv getter so debuggable builds can supply a stored preset; release builds
     * return 1.
     */
    @Override
    public int getMobileLiveVideoEncodePreset() {
        if (AppConfig.getInstance().isDebuggable()) {
            return PreferenceManager2.getInstance().getInt("PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET", 1);
        }
        return 1;
    }

    public void setMobileLiveVideoEncodePreset(final int encodePreset) {
        if (AppConfig.getInstance().isDebuggable()) {
            PreferenceManager2.getInstance().putInt("PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET", encodePreset);
        }
    }

    public void setVideoEncoderType(VideoCodecType videoCodecType) {
        if (AppConfig.getInstance().isDebuggable()) {
            // Stores the constant's name rather than its ordinal, so reordering VideoCodecType
            // keeps saved values valid, but renaming a constant does not; a null argument is
            // dereferenced here.
            PreferenceManager2.getInstance().putString("PREF_VIDEO_ENCODER_TYPE", videoCodecType.name());
        }
    }

    /**
     * 是否是开发环境
     */
    public boolean isDev(){
        // In release builds getUriSetting always returns Product, so this is true only in
        // debuggable builds with Dev stored.
        return getUriSetting() == EnvUriSetting.Dev;
    }
}
