/*
 * Sends a one-time device activation report. It collects device identifiers, app version, channel,
 * user agent and a signature into the common request parameters, then issues a GET request with
 * them as the query string. The outcome is only logged, for success and failure alike, and nothing
 * is returned to the caller.
 */
package com.garvato.core.reportdeviceinfo;

import android.content.Context;
import android.provider.Settings;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams2;
import com.yy.mobile.http.SuccessListener;
import com.yy.mobile.util.AppInfoUtils;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.DeviceUtils;
import com.yy.mobile.util.Md5Utils;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.utils.CommonParamUtil;

/**
 * 一次性上报终端信息
 */
public class ReportDeviceCoreImpl extends AbstractBaseCore implements IReportDeviceInfoCore {

    private static final String TAG = "ReportDeviceCoreImpl";
    /**
     * Sent as the os parameter and also used as the key value inside the signature.
     */
    private static String OS = "android";

    @Override
    public void reportDeviceInfo(Context context) {
        RequestParams2 params = CommonParamUtil.getDefaultParams();
        //wifimac 地址
        params.put("wifimac", DeviceUtils.getWifiMac(context));
        //IMEI
        params.put("imei", DeviceUtils.getImei(context));
        //HDID
        params.put("hdid", HiidoSDK.instance().getHdid(AppConfig.getInstance().getContext()));
        //应用版本号
        params.put("yyVersion", AppVersionUtil.getLocalVersion(AppConfig.getInstance().getContext()).getVersionName());
        //系统类型
        params.put("os", OS);
        //签名
        params.put("sign", buildSignature(context));
        params.put("ua", System.getProperty("http.agent") );
        //Android ID
        params.put("androidId",Settings.System.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID));
        // 渠道号
        params.put("appstore",AppInfoUtils.getChannel(context));

        String url = "https://ad.mobile-app.example/api/android/activate";
        // All parameters travel in the query string of a GET request.
        String getUrl = HttpRequestManager.appendParams(url,params);
        HttpRequestManager.getInstance().getString(getUrl, null, new SuccessListener() {
            @Override
            public void onResponse(Object response) {
                logResponse((String)response);
            }
            public void logResponse(String response){
                LogFacade.info(TAG,response + "   agent:" + System.getProperty("http.agent"));
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Failures are only logged; there is no retry.
                LogFacade.error(TAG,error);
            }
        });
    }

    /**
     * 签名方式：
     * 将参数按 key=platform&wifimac=x&imei=x&hdid=x 拼成字符串后取md5
     * @param context
     * @return
     */
    private String buildSignature(Context context) {
        // Joins key, wifimac, imei and hdid in that order, e.g.
        // key=android&wifimac=M&imei=I&hdid=H, and returns its MD5. The device values are read
        // again here rather than taken from params, so they match the sent values only if each
        // lookup returns the same result on both calls.
        StringBuilder sb = new StringBuilder();
        sb.append("key=").append(OS)
            .append("&wifimac=").append(DeviceUtils.getWifiMac(context))
            .append("&imei=").append(DeviceUtils.getImei(context))
            .append("&hdid=").append( HiidoSDK.instance().getHdid(AppConfig.getInstance().getContext()));
        return Md5Utils.getMd5(sb.toString());
    }
}
