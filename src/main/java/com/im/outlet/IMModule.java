/*
 * Single entry point for setting up the IM SDK on Android. init runs once: it fills the shared
 * IMModuleInitData, starts IIMProtoMgr and passes it the app details, and makes IMHandlerMgr the
 * watcher of the login, channel and report modules. It then sends a system-info request and
 * listens for connectivity broadcasts. The receiver turns network changes into networkStatusChange
 * codes: 0 for wifi, 1 for mobile and 2 for no usable network. Modules add their handlers to the
 * same IMHandlerMgr through registModule, and setAppState sends foreground or background changes
 * to the login module.
 */
package com.im.outlet;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.im.base.IIMProtoMgr;
import com.im.base.IMModuleInitData;
import com.im.base.IMSdkService;
import com.im.mobile.IMHandlerMgr;
import com.yy.mobile.YYHandler;
import com.im.protocol.login.IMLoginRequest;
import com.dalremex.utils.IMLog;

import java.util.List;

public class IMModule {
    private static IMModule mInstance = null;

    private IMModule() {

    }

    /**
     * Synchronized, so concurrent first callers still share a single instance.
     */
    public static synchronized IMModule getInstance() {
        if(mInstance == null) {
            mInstance = new IMModule();
        }
        return mInstance;
    }

    public String getLogFilePath() {
        return IMModuleInitData.getInstance().getLogFileDir();
    }
    /**
     * Also records the result in IMModuleInitData as a side effect, except when no context is set;
     * then it returns false without updating the stored status.
     */
    public Boolean isNetworkUsable() {
        Context ctx = IMModuleInitData.getInstance().getContext();
        if (ctx == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr != null) {
            NetworkInfo wifiNetworkInfo = connMgr.getActiveNetworkInfo();
            if(wifiNetworkInfo != null){
                if(wifiNetworkInfo.getState() != null) {
                    if (wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        IMModuleInitData.getInstance().setNetStatus(true);
                        return  true;
                    }
                }
            }
        }
        IMModuleInitData.getInstance().setNetStatus(false);
        return  false;
    }

    /**
     * Synchronized and guarded by the init flag, which is set only on the last line, so a call
     * that throws partway lets a later call run the whole setup again.
     */
    public synchronized void init(Context ctx, byte[] appname, byte[] appVer, int verInt, String deviceID, int appKey, int msgRecvMode) {
        if(IMModuleInitData.getInstance().getInitStatus() == true){
            return;
        }

        IMLog.info("ImModule", "AppName=%s AppId=%d, ImModule.init enter", new String(appname), appKey);
        IMModuleInitData.getInstance().setAppKey(appKey);

        String sdkDBpath = IMModuleInitData.getInstance().getDbFileDir();
        IMLog.info("ImModule", "ImModule.init app data db path =%s",sdkDBpath);
        // The path is passed as default-charset bytes before the protocol manager is started.
        IIMProtoMgr.setDBPath(sdkDBpath.getBytes());
        IMModuleInitData.getInstance().setSDKLogFlag(true);
        // The log directory is the external directory plus the app name; for an app name "demo" it
        // becomes "<external dir>/demo".
        String IMLogPath = IMModuleInitData.getInstance().getSysExternalDir()+"/"+ new String(appname);
        IMModuleInitData.getInstance().setLogFileDir(IMLogPath);

        // Started before the setters and getLogin/getChannel/getReport calls that follow, which
        // act on the started manager.
        IIMProtoMgr.instance().start(ctx);
        IIMProtoMgr.instance().setAppName(appname);
        IIMProtoMgr.instance().setAppVer(appVer);
        IIMProtoMgr.instance().setVerInt(verInt);
        IMHandlerMgr imHandlerMgr = IMHandlerMgr.instance();
        IIMProtoMgr.instance().getLogin().watch(imHandlerMgr);
        IIMProtoMgr.instance().getChannel().watch(imHandlerMgr);
        IIMProtoMgr.instance().getReport().watch(imHandlerMgr);
        IIMProtoMgr.instance().createStatisticInstance(ctx, String.valueOf(appKey), "", "", new String(appVer));

        IMModuleInitData.getInstance().setDeviceID(deviceID);
        IMModuleInitData.getInstance().setContext(ctx);
        // Uses the protocol manager's app context rather than ctx; it is needed below for the
        // device id.
        TelephonyManager tm = (TelephonyManager) IIMProtoMgr.instance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);


        IMLoginRequest.IMReqSetSystemInfo req = new IMLoginRequest.IMReqSetSystemInfo
                ((byte)0, IMSdkService.getNetType(IIMProtoMgr.instance().getAppContext()),
                appKey);
        // mcc and mnc come from the resource configuration, not from the telephony manager.
        req.mcc = IIMProtoMgr.instance().getAppContext().getResources().getConfiguration().mcc;
        req.mnc = IIMProtoMgr.instance().getAppContext().getResources().getConfiguration().mnc;
        req.appname = IIMProtoMgr.instance().getAppName();
        req.appVer = IIMProtoMgr.instance().getAppVer();
        String strIMEI = null;
        // getDeviceId throws SecurityException when the phone-state permission is missing; then
        // imei keeps whatever default the request object has.
        try {
            strIMEI = tm.getDeviceId();
        } catch (SecurityException e) {
            IMLog.info("ImModule", "ImModule.init device id not available");
        }
        if(strIMEI != null)
            req.imei = strIMEI;
        String phonemodel = Build.MODEL;    // 设备型号
        if(phonemodel != null){
            req.mphoneModel = phonemodel;
        }
        String phoneVer = android.os.Build.VERSION.RELEASE;
        if(phoneVer != null){
            req.mSystemVer = phoneVer;
        }

        req.mAppDataPath = sdkDBpath;
        IMLog.info("ImModule", "IMModule.init  DeviceId(IMEI)= "+ req.imei + " IMSI MCC (Mobile Country Code)= "+ req.mcc + " IMSI MNC (Mobile Network Code)= "+ req.mnc+
                " phone model= "+ req.mphoneModel + " phone system ver="+req.mSystemVer);
        req.mMsgRecvMode = msgRecvMode;
        // The system-info request goes out before the connectivity receiver is registered, so
        // network changes before this point are not reported.
        IIMProtoMgr.instance().getLogin().sendRequest(req);

        //监听网络状态
        IntentFilter mFilter = new IntentFilter();
        // This string is the value of ConnectivityManager.CONNECTIVITY_ACTION.
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ctx.registerReceiver(mReceiver, mFilter);
        IMModuleInitData.getInstance().setInitStatus(true);
    }
    /**
     * Reacts only while logged in, and only to a change of connected network type compared with
     * the last recorded one.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // While logged out, broadcasts are ignored entirely, so the stored network status is
            // not updated either.
            if(IMModuleInitData.getInstance().getLoginStatus()  == false){
                IMLog.info(this, "im already logout");
                return;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null){
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.getState() != null) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        IMLog.info(this,"network type is %d", info.getType());

                        IMModuleInitData.getInstance().setNetStatus(true);

                        // The status is already set to true before this check, so an unchanged
                        // type still refreshes the stored status without notifying the SDK.
                        if(IMModuleInitData.getInstance().getLastNetStatus() == info.getType()) {
                            IMLog.info("ImModule", "network type not changed", info.getType());
                            return;
                        }

                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            IMLog.info("ImModule", "network is TYPE_WIFI");
                            IMSdkService.networkStatusChange(0);
                            return;
                        }

                        // Any other connected type, such as ethernet, falls through both checks
                        // and is reported below as unavailable.
                        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            IMLog.info("ImModule", "Network is TYPE_MOBILE");
                            IMSdkService.networkStatusChange(1);
                            return;
                        }
                    }
                }
            }
            // Reached when there is no connectivity service or no active network, when the network
            // is not connected, or when it is a connected type other than wifi or mobile.
            IMModuleInitData.getInstance().setNetStatus(false);
            IMSdkService.networkStatusChange(2);
            IMLog.info(this, "network is not available");
        }
    };
    /**
     * The module's handler joins IMHandlerMgr, the watcher that init attached to the protocol
     * modules, so it receives their events.
     */
    public void registModule(IManager module) {
        addHandler(module.getHandler());
    }
    public void unregistModule(IManager module) {
        removeHandler(module.getHandler());
    }

    /**
     * Returns true only when this package's own process entry has foreground importance; returns
     * false if no entry matches.
     */
    public Boolean isForeGround(Context ctx){

        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo appProcess  : appProcesses){
            if(appProcess.processName.equals(ctx.getPackageName())){
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? true: false;
            }
        }
        return false;
    }


    /**
     * A request is sent only when the value differs from the stored one, so repeated calls with
     * the same state send nothing.
     */
    public void setAppState(Boolean isForeGround) {
        if(IMModuleInitData.getInstance().getAppState() == isForeGround) {
            // no state change
            return;
        }
        IMModuleInitData.getInstance().setAppState(isForeGround);
        // Foreground maps to 0 and background to 1.
        IMLoginRequest.IMReqAppState reqState = new IMLoginRequest.IMReqAppState(isForeGround?0:1);
        IIMProtoMgr.instance().getLogin().sendRequest(reqState);
    }
    private void addHandler(YYHandler handler) {
        IMLog.info("ImModule", "addHandler: %s", handler.getClass().getName());
        IMHandlerMgr.instance().add(handler);
    }

    private void removeHandler(YYHandler handler) {
        IMLog.info("ImModule", "removeHandler: %s", handler.getClass().getName());
        IMHandlerMgr.instance().remove(handler);
    }
}
