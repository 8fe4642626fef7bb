/*
 * Runs a batch of startup work as a Runnable. run records whether the push service is running and
 * reports it, sets the gift and turntable directories, picks a device performance mode, fetches
 * core services, then starts crash reporting and sends an app-start statistic. The steps call
 * global singletons, so the task needs only a Context. The whole run is timed and its cost is
 * logged at the end.
 */
package com.yy.mobile;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.setting.UpdateNotification;
import com.yy.mobile.ui.subscribebroadcast.SubscribeBroadcastView;
import com.yy.mobile.util.StartupHelper;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.util.smoothness.SmoothnessMonitor;
import com.yy.pushsvc.PushService;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.sdk.crashreport.ReportUtils;
import com.garvato.core.artist.IArtistClient;
import com.garvato.core.crash.CrashSdk;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.foundation.FoundationCore;
import com.garvato.core.livepush.ILiveSubscriptionCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.mobilelive.MobileLiveUiHost;
import com.garvato.core.mobilelive.MobileLiveReplayView;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.slipchannel.ISlipChannelCore;
import com.garvato.core.statistic.StatisticClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LazyRun implements Runnable {

    /**
     * Used for the push service check, the update notification, the memory info lookup and
     * CoreManager.init.
     */
    private Context mContext;

    public LazyRun(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        // Start time for the cost logged as the last step of run.
        long t1 = System.currentTimeMillis();
        //与push sdk交互
        GarvaToApp.gPushRuning = AppPackageUtil.isServiceRunning(mContext, mContext.getPackageName(), PushService.class.getName());
        LogFacade.info(this, "pushRuning=" + GarvaToApp.gPushRuning);
        Property properties = new Property();
        // Encodes the push state as the string 1 or 0 under key1.
        properties.putString("key1", String.valueOf(GarvaToApp.gPushRuning ? 1 : 0));
        CoreManager.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51201", "0008", properties);
        reportNewTokenToHiidoSdk();
        UpdateNotification.instance().init(mContext);
        // These paths are relative and joined with the platform separator, e.g. garvato/turntable
        // on Android.
        AppConfig.getInstance().setTurnTableDir("garvato" + File.separator + "turntable");
        AppConfig.getInstance().setBigGiftEffectDir("garvato" + File.separator + "bigGiftEffect");
        AppConfig.getInstance().setGiftAnimationDir("garvato" + File.separator + "giftanimation");
        // Runs before coreManagerInit, so the mode is already set when the cores are fetched.
        setPhoneType();
        //some core manager init in delay
        coreManagerInit();
        ShareRequest.DEFAULT_ICON = R.drawable.ic_launcher_yy;
        //调测环境
        if(AppConfig.getInstance().isDebuggable()) {
            // Only on debuggable builds: a stored preference, false when absent, decides whether
            // the gift panel is hidden.
            boolean debugMode = PreferenceManager2.getInstance().getBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false);
            if (debugMode) {
                CoreManager3.getCore(MobileLiveUiHost.class).hideGiftPanel();
            }
        }
        StartupHelper.init();
        discoveryMark();
        logInfo();
        // Crash reporting starts after logInfo has written the device id.
        CrashSdk.getInstance().start();
        statisAppStart();
        // Elapsed milliseconds since t1, covering every step above, including the app-start
        // statistic.
        LogFacade.info(this, "LazyRun cost : " + (System.currentTimeMillis() - t1));
    }

    private void reportNewTokenToHiidoSdk() {
    }

    /**
     * Writes the crash-report device id, the app version name and a fixed list of SDK versions to
     * the log.
     */
    private void logInfo() {
        LogFacade.info(this, "Crash device id:" + ReportUtils.getDeviceId());
        LogFacade.info(this, "YYVersion:" + AppVersionUtil.getInstance(AppConfig.getInstance().getContext()).getVersionName(AppConfig.getInstance().getContext()));
        LogFacade.info(this, "SDKVersions yyprotosdk:6.6.15, mediatrans:1.3.69, ffmpegneon:332.300.004, audioengine:2.7.609, smartdns:2.0.27, udbauthsdk:2.6.12, itna:1.3.23, crashreportsdk:1.72, gcdyload:1.2, bs2sdklib:1.0.2, baseapi:5.0.9");
    }

    private void discoveryMark() {
    }

    private static byte[] getLogPath() {
        File file = AppConfig.getInstance().getLogDir();
        if (file != null) {
            String strPath = null;
            File sdkLogDir = new File(file, "sdklog");
            if (!sdkLogDir.exists()) {
                sdkLogDir.mkdirs();
            }
            strPath = sdkLogDir.getAbsolutePath() + "";
            if (strPath != null)
                return strPath.getBytes();
        }
        return null;
    }

    /**
     * 统计监控， app start
     */
    private void statisAppStart(){
        // Capacity 1 because only key1 is stored.
        Map<String,String> values = new HashMap<String, String>(1);
        values.put("key1", "START");
        // The same user id goes into the event and into the debug log line.
        long userId = LoginUtil.getCurrentUserId();
        CoreManager2.getCore(StatisticClient.class).reportEventWithMap(userId, "52002", "0001", values);
        LogFacade.debug(this, "EVENT_ID_PERF_MONITOR, app start,userId=%d ", userId);
    }

    /**
     * 根据设备性能设置设备的模式
     */
    private void setPhoneType() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // totalMem from this lookup decides the mode on API 18 and above.
        am.getMemoryInfo(mi);

        try {
            // Mode table: API below 18 gives 0. API 18 gives 0 up to 1 GiB, else 1. Above 18,
            // Xiaomi gives 0 up to 1 GiB, else 2, and others give 1 up to 1 GiB, else 2. E.g. API
            // 21, non-Xiaomi, 2 GiB RAM gives mode 2.
            int api = Build.VERSION.SDK_INT;
            if (api < 18) {
                AppConfig.getInstance().setMode(0);
            } else if (api == 18) {
                // 1024*1024*1024 is 1073741824 bytes, which fits in an int; a device with exactly
                // that much memory still counts as low memory.
                AppConfig.getInstance().setMode(mi.totalMem <= 1024 * 1024 * 1024 ? 0 : 1);
            } else if (api > 18) {
                // Exact, case-sensitive match on the manufacturer string.
                if (Build.MANUFACTURER.equals("Xiaomi")) {
                    AppConfig.getInstance().setMode(mi.totalMem <= 1024 * 1024 * 1024 ? 0 : 2);
                } else {
                    AppConfig.getInstance().setMode(mi.totalMem <= 1024 * 1024 * 1024 ? 1 : 2);
                }
            }

            if (api < 18) {
                LogFacade.info(this, "=api" + api + " the phone type is:" + AppConfig.getInstance().currentMode);

            } else {

                LogFacade.info(this, "=api" + api + " the phone type is:" + AppConfig.getInstance().currentMode + ":" + mi.totalMem);

            }
        } catch (Exception e) {
            // Any exception resets the mode to 0, overriding a value already set earlier in the
            // try.
            LogFacade.error(this, e);
            AppConfig.getInstance().setMode(0);
        }
    }

    /**
     * init some core manager in a delyed task .
     */
    private void coreManagerInit() {
        // Return values are discarded, so these calls matter only for what getCore does when asked
        // for a type.
        CoreManager2.getCore(FoundationCore.class);
        CoreManager2.getCore(SettingCore.class);
        CoreManager2.getCore(ISlipChannelCore.class);
        CoreManager2.getCore(SubscribeBroadcastView.class);

        // Takes the Context held by this task; the CoreManager.getCore calls below all follow it.
        CoreManager.init(mContext);
        // SettingCore from CoreManager is explicitly initialised, unlike the other cores fetched
        // here.
        CoreManager.getCore(SettingCore.class).init();
        CoreManager.getCore(IArtistClient.class);

        // Smoothness monitoring runs only on debuggable builds at API 16 (JELLY_BEAN) or higher.
        if (AppConfig.getInstance().isDebuggable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            SmoothnessMonitor.getInstance().start();
        }

        CoreManager2.getCore(ILiveSubscriptionCore.class);
        CoreManager.getCore(MediaCore.class);
        CoreManager.getCore(ISensitiveWordsCore.class);
        CoreManager.getCore(MobileLiveReplayView.class);
    }
}
