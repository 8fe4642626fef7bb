/*
 * Answers the same seven queries via sendMessage, storing each result in a map under the parameter
 * name its template declares: text, imei, hdid, version, mac, yyId and notificationEnable. Each
 * method builds its own map, so the only state shared between calls is the stored bridge callback.
 */
package com.duowan.makefriends.common.provider.jbridge.jbridge2js;

import java.util.HashMap;
import java.util.Map;

import net.jbridge.common.JBridgeCallback;

public class IJBridgeSettingCallback_CommonJBridge_SendMessage_Impl implements IJBridgeSettingCallback {
    private JBridgeCallback jbridgeCallback;

    public IJBridgeSettingCallback_CommonJBridge_SendMessage_Impl(JBridgeCallback callback) {
        this.jbridgeCallback = callback;
    }

    public void getClipboardTextCallback(String arg0) {
        Map args = new HashMap();
        // The key text matches the parameter in the template, so the value is bound by name; the
        // string is not escaped here.
        args.put("text", arg0);
        this.jbridgeCallback.sendMessage("getClipboardTextCallback(text)", args, 0);
    }

    public void getIMEICallback(String arg0) {
        Map args = new HashMap();
        args.put("imei", arg0);
        this.jbridgeCallback.sendMessage("getIMEICallback(imei)", args, 0);
    }

    public void getHDIDCallback(String arg0) {
        Map args = new HashMap();
        args.put("hdid", arg0);
        this.jbridgeCallback.sendMessage("getHDIDCallback(hdid)", args, 0);
    }

    public void getAppVersionCallback(String arg0) {
        Map args = new HashMap();
        args.put("version", arg0);
        this.jbridgeCallback.sendMessage("getAppVersionCallback(version)", args, 0);
    }

    public void getMacCallback(String arg0) {
        Map args = new HashMap();
        args.put("mac", arg0);
        this.jbridgeCallback.sendMessage("getMacCallback(mac)", args, 0);
    }

    public void getYYIDCallback(String arg0) {
        Map args = new HashMap();
        args.put("yyId", arg0);
        // The key keeps the mixed case yyId exactly as written in the template.
        this.jbridgeCallback.sendMessage("getYYIDCallback(yyId)", args, 0);
    }

    public void getSystemPushCallback(boolean arg0) {
        Map args = new HashMap();
        // The boolean is boxed to Boolean in the raw map; unlike the eval variant it is not turned
        // into text here.
        args.put("notificationEnable", arg0);
        this.jbridgeCallback.sendMessage("getSystemPushCallback(notificationEnable)", args, 0);
    }
}
