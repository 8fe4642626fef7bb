/*
 * Captures device, app, network and carrier details in the constructor and serializes them to JSON
 * through toJson. Each call to toJson builds a new instance, so each result reflects the device
 * state at that moment.
 */
package com.duowan.makefriends.feedback.data;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.SysDeviceUtils;
import com.duowan.makefriends.framework.util.json.JsonHelper;

public class DeviceInfo {
    String deviceId;
    String osVersion;
    String appVersion;
    String deviceBrand;
    int carrierType;
    String networkState;
    String platform;
    String appChannel;
    String operatorName;
    String guid;

    public DeviceInfo(){
        Context context = AppContext.INSTANCE.getContext();
        appVersion = AppInfo.INSTANCE.getAppVersionName();
        appChannel = AppInfo.INSTANCE.getAppVersionCode();
        platform = "Android";
        deviceBrand = SysDeviceUtils.getPhoneModel();
        osVersion = SysDeviceUtils.getOsVersionName();
        networkState = NetworkUtils.getNetworkTypeName();
        operatorName = SysDeviceUtils.getOperatorName(context);
        // Must follow the operatorName assignment, because the carrier code is derived from it.
        carrierType = getCarrierType(operatorName);
        guid = SysDeviceUtils.getImei(context);
        deviceId = SysDeviceUtils.getImsi(context);
    }

    /**
     * 0=未知
     * 1=中国移动
     * 2=中国联通
     * 3=中国电信
     */
    private static int getCarrierType(String networkOperatorName){
        // Null and empty names both give 0 without reaching the comparisons below.
        if(TextUtils.isEmpty(networkOperatorName)){
            return 0;
        }
        // Matching is exact string equality, so any other spelling, or the same name with extra
        // spaces, falls through to 0.
        if(networkOperatorName.equals("中国移动")){
            return 1;
        }
        if(networkOperatorName.equals("中国联通")){
            return 2;
        }
        if(networkOperatorName.equals("中国电信")){
            return 3;
        }
        return 0;
    }

    public static String toJson(){
        try {
            // Any Exception thrown while gathering details or serializing is caught and logged,
            // and the method returns an empty string instead of throwing.
            return JsonHelper.toJson(new DeviceInfo());
        }catch (Exception e){
            SLog.error("DeviceInfo", "error", e);
        }
        return "";
    }
}
