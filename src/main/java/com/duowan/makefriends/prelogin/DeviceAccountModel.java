/*
 * Holds device-account state for quick login and turns it into the bind-mobile URL, the masked
 * bound number and login checks, passing most queries to NativeMapModel or PreLoginModel. In this
 * class only deviceAccountUsername among the account fields is assigned, by getFastLoginPassport,
 * and the bind URL is built from that and the other fields.
 */
package com.duowan.makefriends.prelogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.vl.VLModel;

import nativemap.java.NativeMapModel;

//快速登录匿名账号模块
public class DeviceAccountModel extends VLModel {
    private static String kTag = "DeviceAccountModel";

    /**
     * Base of the bind URL; bindMobileToDeviceAccount appends the account parameters to this query
     * string.
     */
    private static String kBindMobileToDeviceAccountUrl = "https://account.example/anonymous/wap/bindMb/index.do?appid=APP_ID_PLACEHOLDER&source=find&third_sub_sys=happyapp";

    /*手机号码必须为11位*/
    private final int MOBILE_LENGTH = 11;

    /**
     * A field still null is appended to the URL as the text "null" by StringBuilder.
     */
    private String deviceAccountVid = null;
    private String deviceAccountToken = null;
    private String deviceAccountInfo = null;
    private String deviceAccountUsername = null;
    private String deviceAccountYyuid = null;
    private boolean isFirstTimeBindingDeviceAccount = false;

    private boolean isLoginByDeviceAccount;

    public DeviceAccountModel(){
        isLoginByDeviceAccount = false;
        mBindMobile = "";
    }

    private SharedPreferences getSetting(Context context) {
        return context.getSharedPreferences("deviceAccountSetting", Context.MODE_PRIVATE);
    }

    /**
     * Appends vid, passport, yyuid, acctinfo and token as query parameters, then action=1.
     */
    public String bindMobileToDeviceAccount(){
        StringBuilder sb = new StringBuilder();
        sb.append(kBindMobileToDeviceAccountUrl);
        sb.append("&vid=").append(deviceAccountVid);
        sb.append("&passport=").append(deviceAccountUsername);
        sb.append("&yyuid=").append(deviceAccountYyuid);
        sb.append("&acctinfo=").append(deviceAccountInfo);
        sb.append("&token=").append(deviceAccountToken);
        sb.append("&action=").append("1");

        // the full url carries the account token, so only the base url is logged
        Log.i(kTag,"bind request url=" + kBindMobileToDeviceAccountUrl);
        return sb.toString();
    }

    private String mBindMobile = "";

    /**
     * Caches the natively reported bound mobile into mBindMobile and logs it; the return value is
     * false whatever came back.
     */
    public boolean isUnbindDevice(){
        mBindMobile = NativeMapModel.getBindingMobile();
        Log.i(kTag,"bind info mobile="+mBindMobile);
        return false;
    }

    /**
     * Asks native code only when the cache is null or empty. An 11-character number has characters
     * 5 to 7 replaced by "****": for "12345678901" substring(5,8) is "678", giving "12345****901".
     */
    public String bindPhoneNum(){
        if(StringUtils.isNullOrEmpty(mBindMobile)) {
            mBindMobile = NativeMapModel.getBindingMobile();
        }

        if(!StringUtils.isNullOrEmpty(mBindMobile)) {
            if(mBindMobile.length() == MOBILE_LENGTH) {
                String num = mBindMobile.substring(5,8);
                // The masked value is stored back, so later calls return it unchanged, because at
                // 12 characters it is not masked again.
                mBindMobile = mBindMobile.replace(num,"****");
            }
        }

        return mBindMobile;
    }

    /**
     * Passes the question to PreLoginModel; the log line calls the same method a second time.
     */
    public boolean isFirstTimeBindingDeviceAccount(){
        Log.i(kTag,"is first time binding device account="+getModel(PreLoginModel.class).isFastLoginPerfectInfoAccount());
        return getModel(PreLoginModel.class).isFastLoginPerfectInfoAccount();
    }

    /**
     * Reads the username from the "deviceAccountSetting" preferences ("" if missing) and caches
     * it, so the bind URL's passport parameter uses it.
     */
    public String getFastLoginPassport(){
        deviceAccountUsername = getSetting(getApplication().getApplicationContext()).getString("kDeviceAccountUsername", "");
        return deviceAccountUsername;
    }

    public boolean isLoginByDeviceAccount(String deviceAccountPassport){
        return NativeMapModel.isLoginByDeviceAccount(deviceAccountPassport);
    }

}
