/*
 * Wires the media, login and messaging libraries into the app and routes their logging into
 * LogFacade. The static block installs sdkLogger and ymfLogger when the class loads, before any
 * init call. init builds YYApp, creates the shared EventDispatcher and initializes the login API.
 * It then starts OutletClient with a packet buffer and subscribes the dispatcher to its login,
 * session and svc events. Last, it starts YYVideoSDK with a VideoLibInfoAdapter and registers the
 * stats provider. getHandlerManager exposes the dispatcher, and release shuts OutletClient down on
 * a background task.
 */
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

import android.content.Context;
import android.os.Build;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.CameraLog;
import com.yy.mediaframework.YYVideoSDK;
import com.yy.mediaframework.utils.YMFLog;
import com.yy.mobile.EventBus;
import com.yy.mobile.EventDispatcher;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.sdkwrapper.yylive.media.VideoStatInfoProvider;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AppContextHolder;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletConstants;

import java.io.File;

/**
 * 配置视频库
 */

public class SdkAdapter {

    /**
     * appId *
     */
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * appKey *
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Keeps the instance built in init referenced; each init call replaces it.
     */
    private static YYApp sdkApp;

    /**
     * Shared event sink for OutletClient callbacks; null until init runs.
     */
    private static EventDispatcher sdkHandlerManager;

    public static SdkLogger sdkLogger = new SdkLogger();

    public static YmfLogAdapter ymfLogger = new YmfLogAdapter();

    static {
        //对接日志
        CameraLog.setLogger(sdkLogger);
        YMFLog.registerLogger(ymfLogger);
    }

    private SdkAdapter() {

    }

    /**
     * Failures in YYApp.initialize and OutletClient.init are logged and swallowed, so the later
     * setup steps still run.
     */
    public static void init(Context context, VideoInfoProvider infoProvider) {
        sdkApp = new YYApp(context, null, true);
        try {
            sdkApp.initialize();
        } catch (Throwable e) {
            LogFacade.logException("SdkAdapter", e);
        }

       // Must exist before the watch and addWatcher calls below, which register this instance.
       sdkHandlerManager = new EventDispatcher();

        //login sdk init
        LoginProtocolApi.Holder.getInstance()
                .initialize(
                        AppContextHolder.getContext(),
                        EventBus.getDefault(), APP_ID, APP_KEY);
        LoginProtocolApi.Holder.getInstance().insertVerifyAppid("YOUR_PAY_APP_ID");
        LoginProtocolApi.Holder.getInstance().insertVerifyAppid("YOUR_VERIFY_APP_ID");

        // The app ID with the version name appended, e.g. app ID "abc" and version "7.2.0" give
        // "abc7.2.0"; the same string is passed to YYVideoSDK.
        String version = APP_ID + AppVersionUtil.from(context).getVersionName();
        try {
            OutletConstants.PacketBuffer buffer = new OutletConstants.PacketBuffer();
            buffer.payloadA = APP_ID.getBytes();
            buffer.payloadB = version.getBytes();
            // Null when no log directory is configured.
            buffer.payloadC = getLogPath();
            buffer.entries.put(1, "4095".getBytes());
            buffer.entries.put(2, "4092".getBytes());
            OutletClient.instance().init(context, buffer);
        } catch (Throwable e) {
            LogFacade.logException("SdkAdapter", e);
        }
        OutletClient.instance().getLogin().watch(sdkHandlerManager);
        OutletClient.instance().initLogin();
        OutletClient.instance().getSession().watch(sdkHandlerManager);
        OutletClient.instance().getSvc().addWatcher(sdkHandlerManager);
        OutletClient.instance().registerNetworkListener();//注册proto网络变化监听

        YYVideoSDK.getInstance().initSDK(context, version, APP_ID, Build.VERSION.RELEASE, Build.MODEL, null);

        VideoLibInfoAdapter videoLibInfo = new VideoLibInfoAdapter(infoProvider);
        YYVideoSDK.getInstance().setVideoInfoListener(videoLibInfo);
        //对接统计
        new VideoStatInfoProvider().register();
    }

    /**
     * Returns the absolute path of the sdklog folder under the app log directory as bytes in the
     * platform default charset, creating the folder first if it is absent.
     */
    private static byte[] getLogPath() {
        File logDir = AppConfig.getInstance().getLogDir();
        if (logDir != null) {
            File sdkLog = new File(logDir, "sdklog");
            if (!sdkLog.exists()) sdkLog.mkdirs();
            String sdklogPath = sdkLog.getAbsolutePath();
            if (sdklogPath != null)
                return sdklogPath.getBytes();
        }
        return null;
    }


    public static EventDispatcher getHandlerManager(){
        return sdkHandlerManager;
    }


    /**
     * Returns at once; OutletClient is released later on a TaskExecutor thread, queued with zero
     * delay.
     */
    public static void release(){
        TaskExecutor.getInstance().execute(new Runnable() {
         @Override
         public void run() {
             OutletClient.instance().release(); // 释放sdk资源
         }
        }, 0L);
    }

}
