/*
 * Exposes one JavaScript-callable method, switchVoice, under the module name "channel".
 * handleRequest routes that name to an IApiMethod, which parses the JSON param and turns voice on
 * or off on the media core. Both constructors register the module as a core client, and release
 * removes it, so release has to be called to undo the registration.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager3;
import com.garvato.core.media.IMediaCore;

import org.json.JSONObject;

public class ChannelModule implements IApiModule {

    private final String TAG = "ChannelModule";
    public static final String MODULE_NAME = "channel";
    private IDataCallback mCallback;

    public interface IDataCallback {
        void registerCallBackEvent(String eventName, ResultCallback jsCallback);

        void updateWebCache(String key, String value);

        String getWebCache(String key);

        void onActWebData(String eventName);
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    private IApiMethod switchVoice = new IApiMethod() {

        @Override
        public String methodName() {
            return "switchVoice";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.debug(TAG, "switchVoice param = " + param);
            if (param != null) {
                try {
                    JSONObject paramJson = new JSONObject(param);
                    String enable = paramJson.optString("enable");
                    if (!TextUtils.isEmpty(enable)) {
                        // Only the exact string "0" disables voice; any other non-empty value, for
                        // example "1" or "true", enables it.
                        boolean b = enable.equals("0") ? false : true;
                        CoreManager3.getCore(IMediaCore.class).setVoiceEnabled(b);
                        return JsonResults.toJson("ok");
                    } else {
                        // An empty or missing "enable" returns "param error" and does not call the
                        // JS callback.
                        return JsonResults.toJson("param error");
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and control falls through to the "error"
                    // reply without calling the callback.
                    Logger.error(this, "switchVoice error=" + e);
                }
            } else {
                // A null param is the only case in which the JS callback is answered, and it gets
                // the error JSON inside single quotes.
                if (jsCallback != null)
                    jsCallback.onResult("'" + JsonResults.toJson("error") + "'");
            }
            return JsonResults.toJson("error");
        }
    };

    public ChannelModule(IDataCallback mCallback) {
        this.mCallback = mCallback;
        // This registration is paired with removeClient in release.
        CoreManager3.addClient(this);
    }

    public ChannelModule() {
        CoreManager3.addClient(this);
    }

    @Override
    public void release() {
        CoreManager3.removeClient(this);
    }

    private Context getContext() {
        return null;
    }

    @Override
    public String handleRequest(String methodName, String param, ResultCallback callback) {
        // Any other method name returns an empty string rather than an error JSON, and getContext
        // hands invoke a null Context.
        return "switchVoice".equals(methodName) ? switchVoice.invoke(param, callback, getContext()) : "";
    }
}
