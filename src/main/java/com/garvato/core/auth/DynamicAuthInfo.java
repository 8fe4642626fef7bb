/*
 * Holds the details of one verification step: strategy flags, picture-code URL, hint, message,
 * gateway and retry count. It also offers helpers that pull single fields out of a JSON prompt
 * string.
 */
package com.garvato.core.auth;

import com.yy.mobile.util.log.LogFacade;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicAuthInfo {

    /**
     * Each nonzero strategy constant is a distinct single bit (0x1, 0x2, 0x4, 0x8, 0x20), so
     * several can be combined in strategy and tested with a bitwise AND.
     */
    public static int STRATEGY_NONE               = 0;
    public static int STRATEGY_SMS_DOWN           = 0x1;
    public static int STRATEGY_SMS_UP             = 0x2; // 需要前端解析 gateway
    public static int STRATEGY_PIC_CODE           = 0x4; // 大验证码，进一步的鉴权
    public static int STRATEGY_VOICE              = 0x8; // 语音验证
    public static int STRATEGY_FALLBACK           = 0x20;

    public int strategy;
    public String picCodeUrl = "";
    public String hint = "";
    public String message = "";
    public String gateway;
    public int retryCount;

    /**
     * Returns an empty string when the text parses as JSON but lacks the key, and null when it is
     * not valid JSON. parseCode behaves the same way for "code".
     */
    public static String parseGateway(String promptContent) {
        String gateway = null;
        try {
            JSONObject jsonObject = new JSONObject(promptContent);
            gateway = jsonObject.optString("gateway");
        } catch (JSONException e) {
            LogFacade.exception("DynamicAuth", "parse STRATEGY_SMS_UP error! promptContent=%s", e, promptContent);
        }
        return gateway;
    }

    public static String parseCode(String promptContent) {
        String code = null;
        try {
            JSONObject jsonObject = new JSONObject(promptContent);
            code = jsonObject.optString("code");
        } catch (JSONException e) {
            LogFacade.exception("DynamicAuth", "parse STRATEGY_SMS_UP error! promptContent=%s", e, promptContent);
        }
        return code;
    }

}
