package com.garvato.core.statistic.hiido;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.OnStatisListener;
import com.yy.hiidostatis.api.StatisOption;
import com.yy.hiidostatis.defs.listener.ReportListener;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.utils.SharedPrefUtils;

public class HiidoInitializer {
    public static String SERVER_PREF_KEY = "input_hiido_statistic_server";
    public static String SERVER_URL = "http://datatest.hiido.com/c.gif";
    private static String APP_ID = "YOUR_HIIDO_APP_KEY";

    /**
     * Same as initWithOptions with debug set to true.
     */
    public static void init(Context context, OnStatisListener cs, ReportListener listener, String serverUrl, String channel) {
        initWithOptions(context, cs, listener, serverUrl, channel, true);
    }

    public static void initWithOptions(Context context, OnStatisListener cs, ReportListener listener, String serverUrl, String channel, boolean debug) {
        // a server address entered earlier takes the place of the given one
        if (!StringUtils3.isNullOrEmptyBoxed(serverUrl)) {
            // Checked only when a non-empty serverUrl was passed. With an empty one,
            // behaviorSendThreshold and testServer stay unset even if an address is saved.
            String lastInputUrl = SharedPrefUtils.getString(context, SERVER_PREF_KEY);
            if (!StringUtils3.isNullOrEmptyBoxed(lastInputUrl)) {
                serverUrl = lastInputUrl;
            }
        }
        // Any Throwable during setup is logged and not rethrown, so callers cannot tell whether
        // setup succeeded.
        try {
            HiidoSDK.InitOptions option = new HiidoSDK.InitOptions();
            if (!StringUtils3.isNullOrEmptyBoxed(serverUrl)) {
                option.behaviorSendThreshold = 0;
                option.testServer = serverUrl;
            }
            StatisOption env = new StatisOption();
            option.debug = debug;
            env.setAppId("YOUR_HIIDO_APP_ID");
            env.setAppkey(APP_ID);
            // A null or empty channel falls back to AppInfoUtils.getChannel.
            if (!StringUtils3.isNullOrEmptyBoxed(channel)) {
                env.setFrom(channel);
            } else {
                env.setFrom(AppInfoUtils.getChannel(context));
            }
            env.setVer(AppVersionUtil.getLocalVersion(context).getVersionName());
            option.isOpenCrashMonitor = false;
            // The options and the optional listener are handed over before appStartLaunchWithAppKey
            // is called with context, env and cs.
            HiidoSDK.instance().setInitOptions(option);
            if (listener != null) {
                HiidoSDK.instance().setReportListener(listener);
            }
            HiidoSDK.instance().appStartLaunchWithAppKey(context, env, cs);
        } catch (Throwable t) {
            LogFacade.logException("HiidoSDK", t);
        }
    }

    /**
     * Returns the same value that was passed to env.setAppkey.
     */
    public static String getAppId() {
        return APP_ID;
    }

}
