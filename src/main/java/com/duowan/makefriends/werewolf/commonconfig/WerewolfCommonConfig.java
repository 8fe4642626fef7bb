/*
 * Fetches the werewolf settings JSON, sets the server clock from the response time, and publishes
 * the parsed settings on the UI thread. The accessors read that snapshot and return fixed defaults
 * while nothing has loaded yet.
 */
package com.duowan.makefriends.werewolf.commonconfig;

import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import okhttp3.Call;
import okhttp3.Response;

public class WerewolfCommonConfig {
    private WerewolfCommonConfigData mData;
    private static WerewolfCommonConfig instance;
    private static String TAG = WerewolfCommonConfig.class.getSimpleName();

    public static WerewolfCommonConfig getInstance() {
        if (instance == null) {
            instance = new WerewolfCommonConfig();
        }
        return instance;
    }

    public void downloadConfig() {
        String url = HttpConfigUrlProvider.getConfigUrl("AndroidWerewolfConfig");
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failed fetch keeps any earlier config.
                LogFacade.error(TAG, "down load AndroidWerewolfConfig fail:" + e.toString());
            }

            @Override
            public void onSucceed(Call call, Response response, final String result) {
                // Parsing and the time sync run on the callback thread. Only the field assignment
                // is posted to the UI thread, so readers there see mData replaced by a single
                // assignment.
                final WerewolfCommonConfigData cfgData = JsonHelper.fromJson(result, WerewolfCommonConfigData.class);
                // The response's UTC date sets the shared server clock on every successful fetch.
                long ts = HttpClient.getUTCResponseDate(response);
                ServerTime.instance.setServerTime(ts);
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mData = cfgData;
                        LogFacade.info(TAG, "down load AndroidWerewolfConfig success:" + result);
                    }
                });
            }
        });
    }

    public WerewolfCommonConfigData getConfig() {
        return mData;
    }

    /**
     * Returns true before any config loads.
     */
    public boolean isThirtyCompleteInfoDialogSwitch() {
        if (mData != null) {
            return mData.thirtyCompleteInfoDialogSwitch;
        }
        return true;
    }

    /**
     * Also true before any config loads, although showJumpWriteCode defaults to false in a freshly
     * built data object.
     */
    public boolean canJumpToWriteCode() {
        if (mData != null) {
            return mData.showJumpWriteCode;
        }
        return true;
    }

    /**
     * False while no config is loaded, and the setter below does nothing until then.
     */
    public boolean enableX5WebView() {
        return mData != null && mData.enableX5WebView;
    }

    public void setEnableX5WebView(boolean enable) {
        if (mData != null) {
            mData.enableX5WebView = enable;
        }
    }

    /**
     * A missing config counts as the new 2v2 tab.
     */
    public static boolean is2v2NewTab() {
        WerewolfCommonConfigData configData = WerewolfCommonConfig.getInstance().getConfig();
        return configData == null || configData.newtab2v2;
    }

    /**
     * Field initializers give each setting's value in a freshly built instance, for example 1 chat
     * minute and 10 game minutes.
     */
    public static class WerewolfCommonConfigData {
        public boolean gamepush = false;
        public String squareJumpUrl;
        public String squareGuideImageUrl;
        public boolean thirtyCompleteInfoDialogSwitch = true;
        public boolean enableX5WebView = false;
        public boolean showJumpWriteCode = false;
        public int chatMinutes = 1;
        public int gameMinutes = 10;
        public boolean newtab2v2 = true;
    }
}
