/*
 * Holds the performance-monitoring switches, caching them in static fields and persisting some in
 * preferences so they apply from startup. loadSwitches restores the persisted values, and
 * fetchConfig pulls the current configuration, registers a callback for later updates, and applies
 * each value through applyConfig. Changes to the total switch flow into applyMonitorState, which
 * turns LooperMonitor, PerfMonitor and the preference-write listener on or off. Debuggable and
 * special builds force all three on.
 */
package com.garvato.core.performancemonitor;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.memoryrecycle.drawablerecycle.MemoryRecycleHelper;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.config.model.BasicsConfig;
import com.garvato.core.CoreManager;
import com.garvato.core.foundation.IBasicsConfigCore;

/**
 * 性能监控开关，{@link #perfTotalEnabled}为总的性能监控开关，用来控制各监控的静默或激活。
 */
public class PerfSwitches {
    private static final String PERF_TOTAL_SWITCH_KEY = "perftotalswitch";//default:false
    private static final String AUTO_RECYCLE_SWITCH_KEY = "autorecycledswitch";//default:true

    private static final String ANR_SWITCH_KEY = "anrswitch";//default:true

    /**
     * Created once by fetchConfig and reused, so repeated fetches pass the same callback object.
     */
    private static IBasicsConfigCore.BasicsConfigCallback configCallback;

    //the cache values.
    private static boolean perfTotalEnabled = false;

    private static volatile boolean autoRecycleEnabled = true;
    /**
     * Starts false, but loadSwitches replaces it with the stored value, which defaults to true.
     * isAnrEnabled therefore returns false until loadSwitches runs or a config arrives.
     */
    private static volatile boolean anrEnabled = false;
    /**
     * Set only from configuration and never persisted, so it reads false after each start until a
     * config is applied.
     */
    private static volatile boolean anrDetailEnabled = false;

    private static volatile boolean imageCacheEnabled = false;
    private static volatile boolean imageRecycleEnabled = true;
    private static volatile boolean imageStatEnabled = true;
    /**
     * Forwarded to YyImageLoader together with the image flags each time a config is applied.
     */
    private static volatile int sampleLimit = 5;//做一个简单的采样控制.

    public static void loadSwitches() {
        // When nothing is stored, the total switch falls back to false and the auto-recycle and
        // ANR switches fall back to true.
        perfTotalEnabled = PreferenceManager2.getInstance().getBoolean(PERF_TOTAL_SWITCH_KEY, false);
        autoRecycleEnabled = PreferenceManager2.getInstance().getBoolean(AUTO_RECYCLE_SWITCH_KEY, true);
        anrEnabled = PreferenceManager2.getInstance().getBoolean(ANR_SWITCH_KEY, true);

        applyMonitorState(perfTotalEnabled);
    }

    /**
     * Reads the preference rather than the cached field, so it reflects the last persisted value.
     */
    public static boolean isAutoRecycleEnabled() {
        return PreferenceManager2.getInstance().getBoolean(AUTO_RECYCLE_SWITCH_KEY, true);
    }

    private static void applyConfig(BasicsConfig.BasicsConfigValue configValue) {
        if (configValue != null) {
            // The monitors are reconfigured only when the total switch actually changes, so
            // repeated identical configs do not reinstall them.
            if (perfTotalEnabled != configValue.perfTotalEnabled) {
                perfTotalEnabled = configValue.perfTotalEnabled;
                PreferenceManager2.getInstance().putBoolean(PERF_TOTAL_SWITCH_KEY, perfTotalEnabled);
                applyMonitorState(perfTotalEnabled);
            }

            autoRecycleEnabled = configValue.autoRecycleEnabled;
            // Writes only when the key is missing or the value differs, and the ANR switch below
            // follows the same rule.
            if (!PreferenceManager2.getInstance().contains(AUTO_RECYCLE_SWITCH_KEY)
                    || autoRecycleEnabled != PreferenceManager2.getInstance().getBoolean(AUTO_RECYCLE_SWITCH_KEY, true)) {//if modify the value
                PreferenceManager2.getInstance().putBoolean(AUTO_RECYCLE_SWITCH_KEY, autoRecycleEnabled);
            }

            anrEnabled = configValue.anrEnabled;
            anrDetailEnabled = configValue.anrDetailEnabled;
            if (!PreferenceManager2.getInstance().contains(ANR_SWITCH_KEY)
                    || anrEnabled != PreferenceManager2.getInstance().getBoolean(ANR_SWITCH_KEY, true)) {//if modify the value
                PreferenceManager2.getInstance().putBoolean(ANR_SWITCH_KEY, anrEnabled);
            }

            imageCacheEnabled = configValue.imageCacheEnabled;
            imageStatEnabled = configValue.imageStatEnabled;
            imageRecycleEnabled = configValue.imageRecycleEnabled;

            // These pushes run every time a config is applied, whether or not any value changed.
            MemoryRecycleHelper.setRecycleEnabled(autoRecycleEnabled);
            LogFacade.setLevel(configValue.logLevel);
            sampleLimit = configValue.sampleLimit;
            YyImageLoader.setConfig(imageCacheEnabled, imageRecycleEnabled, imageStatEnabled, sampleLimit);
        }
    }

    public static void fetchConfig() {

        if (configCallback == null) {
            configCallback = new IBasicsConfigCore.BasicsConfigCallback() {
                @Override
                public void onUpdate(BasicsConfig.BasicsConfigValue configValue) {
                    applyConfig(configValue);
                }
            };
        }
        // The returned value is applied at once and the callback handles later updates;
        // applyConfig ignores a null value.
        BasicsConfig.BasicsConfigValue configValue = CoreManager.getCore(IBasicsConfigCore.class).getBasicsConfig(configCallback);
        applyConfig(configValue);

        // Sends the accumulated looper counts after applying the config; this does nothing while
        // the looper monitor is disabled.
        LooperMonitor.flushStats();
    }

    /**
     * Also stores the flag in perfTotalEnabled, so the cache matches whatever was applied, whether
     * from loadSwitches or applyConfig.
     */
    private static void applyMonitorState(boolean enabled) {
        perfTotalEnabled = enabled;
        boolean isDebug = AppConfig.getInstance().isDebuggable();
        boolean isSpecial = false;
        if (!isDebug) {
            // Only non-debuggable builds consult the version info, and a null result counts as not
            // special.
            AppVersionUtil.VersionInfo versionInfo = AppVersionUtil.getVersionInfo(AppConfig.getInstance().getContext());
            if (versionInfo != null) {
                isSpecial = versionInfo.isSpecial;
            }
        }
        // Debuggable or special builds force monitoring on regardless of the switch. Otherwise
        // LooperMonitor, PerfMonitor and the preference-write listener follow the switch, and a
        // null listener removes it.
        if (isDebug || isSpecial) {
            //at this state, should always set to true
            LooperMonitor.setEnabled(true);
            PreferenceManager2.getInstance().setPrefListener(new SharedPrefMonitor());
            PerfMonitor.setEnabled(true);
        } else {
            LooperMonitor.setEnabled(perfTotalEnabled);
            PerfMonitor.setEnabled(perfTotalEnabled);
            if (enabled) {
                PreferenceManager2.getInstance().setPrefListener(new SharedPrefMonitor());
            } else {
                PreferenceManager2.getInstance().setPrefListener(null);
            }
        }
    }

    public static boolean isPerfTotalEnabled() {
        return perfTotalEnabled;
    }

    public static boolean isAnrEnabled() {
        return anrEnabled;
    }

    public static boolean isAnrDetailEnabled() {
        return anrDetailEnabled;
    }
}
