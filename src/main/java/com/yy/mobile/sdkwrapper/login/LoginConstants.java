/*
 * Defines shared constants: string keys, action names, a fixed SDK version string, three request
 * codes and a set of numeric result codes. Nothing here computes or checks a value; the constants
 * are only declared.
 */
package com.yy.mobile.sdkwrapper.login;

public class LoginConstants {

    public static final String SDK_VERSION = "2.6.12";

    public static final String SDK_VERSION_KEY = "sdkver";

    public static final String INTENT_KEY = "intent";

    public static final String REQUEST_CODE_KEY = "request_code";

    public static final String ACTION_KEY = "action";

    public static final String BUNDLE_KEY = "bundle";

    public static final String APP_ID_KEY = "appid";

    public static final String APP_KEY_KEY = "appkey";

    public static final String APP_NAME_KEY = "appname";

    public static final String APP_VERSION_KEY = "appver";

    public static final String APP_DEVICE_ID_KEY = "appdeviceid";

    public static final String APP_DEVICE_INFO_KEY = "appdeviceinfo";

    public static final String SHARE_JSON_KEY = "share_json";

    public static final String CALLING_PACKAGE_KEY = "calling_package";

    public static final String CALLING_SIGN_KEY = "calling_sign";

    /**
     * The three request codes are consecutive integers (787224100, 787224101, 787224102), so any
     * new request code must avoid these values to stay distinct.
     */
    public static final int REQUEST_LOGIN = 787224100;

    public static final int REQUEST_SHARE = 787224101;

    public static final int REQUEST_POPUP_TOKEN = 787224102;

    /**
     * The three action strings match the three request codes by name: login, share and popup
     * token.
     */
    public static final String ACTION_LOGIN = "action_login";

    public static final String ACTION_SHARE = "action_share";

    public static final String ACTION_POPUP_TOKEN = "action_popup_token";

    public static final String RESULT_JSON_KEY = "resjson";

    public static final String UID_KEY = "uid";

    public static final String CREDIT_KEY = "credit";

    public static final String OPEN_ID_KEY = "openid";

    public static final String ACCESS_CODE_KEY = "access_code";

    /**
     * Each result-code constant's name repeats its own value, so a changed value needs a matching
     * rename to keep name and value in step.
     */
    public static final int RESULT_CODE_444111001 = 444111001;

    public static final int RESULT_CODE_444111002 = 444111002;

    public static final int RESULT_CODE_444222000 = 444222000;

    public static final int RESULT_CODE_444222001 = 444222001;

    public static final int RESULT_CODE_444222002 = 444222002;

    public static final int RESULT_CODE_444222003 = 444222003;

    public static final int RESULT_CODE_444222104 = 444222104;

    public static final int RESULT_CODE_444222105 = 444222105;

    public static final int RESULT_CODE_444222199 = 444222199;

}
