/*
 * Exposes a JavaScript-callable module named shenqu that routes web page requests to the
 * ShareService core and returns JSON text. handleRequest picks one of five IApiMethod fields by
 * method name; each builds a reply string, and three of them also hand the page's ResultCallback
 * to the shared ShenquResponse singleton. ShenquResponse registers itself with CoreManager. When
 * IShenquClient or ICameraClient events arrive later, it pushes their data back through the stored
 * callback. A request must therefore store its callback before the matching core event fires, and
 * each later storing request replaces the callback stored before it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.camera.ICameraClient;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShareService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShenQuDataModule implements IApiModule {
    public static final String MODULE_NAME = "shenqu";
    private final static String TAG = "ShenQuDataModule";


    public Map<String, Long> channleInfoMap = new HashMap<String, Long>();

    /**
     * Two lazily created singletons, one for the module and one for the event receiver. Both
     * getters are synchronized, so concurrent first calls still create only one instance of each.
     */
    private static ShenQuDataModule _Instance = null;
    private static ShenquResponse shenquResponse = null;

    private ShenQuDataModule() {

    }

    /**
     * Lazily creates the event receiver. Creating it also registers it with CoreManager, so this
     * first call is what starts event delivery.
     */
    public static synchronized ShenquResponse getInstance() {
        if (null == shenquResponse) {
            shenquResponse = new ShenquResponse();
        }
        return shenquResponse;
    }

    public static synchronized ShenQuDataModule sharedInstance() {
        if (null == _Instance) {
            _Instance = new ShenQuDataModule();
        }
        return _Instance;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * An unknown method name falls through every branch and returns the empty string. A matched
     * method returns its own immediate JSON reply, and any later result goes through the callback
     * instead.
     */
    @Override
    public String handleRequest(String method, String jsonParams, ResultCallback callback) {
        String returnValue = "";
        if ("webToServer".equals(method)) {
            returnValue = webDataToServer.invoke(jsonParams, callback, getContext());
        } else if ("getCurrentResId".equals(method)) {
            returnValue = getCurrentResId.invoke(jsonParams, callback, getContext());
            Logger.info("ShenquDetailFragment", "getCurrentResId.invoke returnValue=" + returnValue);

        } else if ("popWebViewController".equals(method)) {
            returnValue = popWebViewController.invoke(jsonParams, callback, getContext());
        } else if ("requestUseCamera".equals(method)) {
            returnValue = requestUseCamera.invoke(jsonParams, callback, getContext());
        } else if ("releaseVideoStatus".equals(method)) {
            returnValue = releaseVideoStatus.invoke(jsonParams, callback, getContext());
        }
        return returnValue;
    }

    @Override
    public void release() {

    }

    static class ShenquResponse {

        /**
         * Callback of the most recent request that stored one. All three event handlers share it,
         * so an event answers whichever page call stored a callback last.
         */
        private ResultCallback jsCallBack;

        public void setJsCallBack(ResultCallback jsCallBack) {
            this.jsCallBack = jsCallBack;
        }

        private ShenquResponse() {
            CoreManager.register(this);
        }

        /**
         * Forwards the raw JSON text as a JSON-encoded string wrapped in single quotes. The
         * callback is kept, so later events of this kind reach the same page.
         */
        @CoreEvent(client = IShenquClient.class)
        public void onQueryActivityJSONStr(String jsonStr) {
            Logger.info("ShenquDetailFragment", "ShenQuDataModule ShenquResponse jsonStr == " + jsonStr);
            Logger.info("ShenquDetailFragment", "ShenQuDataModule jsCallBack == " + jsCallBack);
            if (jsCallBack != null) {
                jsCallBack.onResult("'" + JsonResults.toJsonString(jsonStr) + "'");
            }
        }

        /**
         * The flag is embedded in a small object, so flag 1 becomes the text {"flag":1} before it
         * is encoded and quoted. The callback is cleared afterwards, which makes this a one-shot
         * reply: a second event without a new request is dropped. jsonStr is not forwarded.
         */
        @CoreEvent(client = ICameraClient.class)
        public void onGetAnchorCanUseCamera(int flag, String jsonStr) {
            if (jsCallBack != null) {
                jsCallBack.onResult("'" + JsonResults.toJsonString("{\"flag\":" + flag + "}") + "'");
                jsCallBack = null;
            }
        }


        /**
         * Uses the same encoding and quoting as above, with {"status":true} or {"status":false}.
         * Unlike the camera reply, the callback stays set afterwards.
         */
        @CoreEvent(client = ICameraClient.class)
        public void videoReleaseStatus(boolean status) {
            Logger.debug(this, "ShenquResponse videoReleaseStatus status = " + status);
            if (jsCallBack != null) {
                jsCallBack.onResult("'" + JsonResults.toJsonString("{\"status\":" + status + "}") + "'");
            }
        }
    }

    /**
     * Always returns null, so every invoke receives a null Context. None of the shown invoke
     * bodies read it.
     */
    private Context getContext() {
        return null;
    }

    private IApiMethod releaseVideoStatus = new IApiMethod() {

        @Override
        public String methodName() {
            return "releaseVideoStatus";
        }

        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context provider) {
            // Called for its side effect: it ensures the static shenquResponse exists and is
            // registered before setJsCallBack below dereferences it.
            ShenQuDataModule.getInstance();
            ResultData data = new ResultData();
            Logger.info("releaseVideoStatus", "releaseVideoStatus invoke ");
            if (callback != null) {
                shenquResponse.setJsCallBack(callback);
            }
            return JsonResults.toJsonString(data);
        }
    };

    private IApiMethod requestUseCamera = new IApiMethod() {

        @Override
        public String methodName() {
            return "requestUseCamera";
        }

        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context provider) {
            ShenQuDataModule.getInstance();
            ResultData data = new ResultData();
            Logger.info("requestUseCamera", "requestUseCamera invoke ");
            ShareService shareService = CoreManager.getCore(ShareService.class);
            if (shareService != null) {
                shareService.requestCamera();
            }
            // The reply to this request arrives through onGetAnchorCanUseCamera, which uses the
            // stored callback once and then clears it.
            if (callback != null) {
                shenquResponse.setJsCallBack(callback);
            }
            return JsonResults.toJsonString(data);
        }
    };

    private IApiMethod webDataToServer = new IApiMethod() {
        @Override
        public String methodName() {
            return "webToServer";
        }

        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context provider) {
            ShenQuDataModule.getInstance();
            ResultData data = new ResultData();
            Logger.info("ShenquDetailFragment", "webDataToServer param == " + jsonParams);
            ShareService shareService = CoreManager.getCore(ShareService.class);
            if (shareService != null) {
                // Sends the page's parameter text unchanged. The server's answer comes back
                // through onQueryActivityJSONStr, using the callback stored below.
                shareService.sendToServer(jsonParams);
            }
            if (callback != null) {
                shenquResponse.setJsCallBack(callback);
            }
            return JsonResults.toJsonString(data);
        }
    };

    private IApiMethod getCurrentResId = new IApiMethod() {
        @Override
        public String methodName() {
            return "getCurrentResId";
        }

        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context provider) {
            // Stays 0 when ShareService is unavailable, so the page receives 0 rather than an
            // error.
            long shenquId = 0;
            ShareService shareService = CoreManager.getCore(ShareService.class);
            if (shareService != null) {
                shenquId = shareService.getResId();
            }
            Logger.info("ShenquDetailFragment", "getCurrentResId shenquId = " + shenquId);
            // Answers in two ways: synchronously through the callback in quoted form, and as the
            // unquoted return value. The shared stored callback is not touched.
            if (callback != null) {
                callback.onResult("'" + JsonResults.toJsonString(shenquId) + "'");
            }
            return JsonResults.toJsonString(shenquId);
        }
    };

    private IApiMethod popWebViewController = new IApiMethod() {
        @Override
        public String methodName() {
            return "popWebViewController";
        }

        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context provider) {
            ResultData data = new ResultData();
            Logger.info("ShenquDetailFragment", "popWebViewController param == " + jsonParams);
            // A null jsonParams skips parsing entirely. Malformed JSON, a missing url or title
            // key, or a non-string value throws inside the try and is only logged; the page still
            // gets the empty ResultData.
            if (jsonParams != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    String url = (String) jsonObject.get("url");
                    String title = (String) jsonObject.get("title");
                    Logger.info("ShenquDetailFragment", "popWebViewController url == " + url);
                    Logger.info("ShenquDetailFragment", "popWebViewController title == " + title);
                    ShareService shareService = CoreManager.getCore(ShareService.class);
                    if (shareService != null) {
                        shareService.openWebView(title, url);
                    }
                } catch (Throwable throwable) {
                    Logger.exception(TAG, throwable);
                }

            }
            // The callback reply is the same whether or not openWebView was reached.
            if (callback != null) {
                callback.onResult("'" + JsonResults.toJsonString(data) + "'");
            }
            return JsonResults.toJsonString(data);
        }
    };

}
