package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;
import com.yy.mobile.ui.turntable.core.IChannelTurntableClient;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManager;
import com.garvato.core.bench.IBenchClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.jscallmethod.IJscallMethodClient;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.setting.PageBackSetting;
import com.garvato.core.utils.ClientCaller;
import com.garvato.core.webview.IWebViewClient;
import java.lang.ref.WeakReference;
import org.json.JSONObject;

// Wires JavaScript calls to native UI actions such as navigation, toasts, dialogs and web page control.
public class UiModule implements IApiModule {

    /**
     * Held weakly so the bridge does not keep a finished Activity alive; every method that reads
     * it must handle get() returning null.
     */
    private WeakReference<Activity> contextHolder = null;
    /**
     * checkOpenLive treats a null dialogManager the same as a missing Activity and reports code
     * -1.
     */
    private DialogLinkManager dialogManager;
    /**
     * May stay null; showLoginDialog then does nothing and still reports success.
     */
    private UIDelegate uiDelegate = null;

    private IApiMethod hideBackBtn = new IApiMethod() {
        @Override
        public String methodName() {
            return "hideBackBtn";
        }

        @Override
        public String invoke(String jsParam, final JsCallback callback, Context context) {
            Logger.verbose("tomwu", "invoke hideBackBtn");
            ResultData resultData = new ResultData();

            // Assumes contextHolder itself is non-null. Only the referenced Activity is checked.
            Activity activity = contextHolder.get();

            if (activity != null) {
                // The bridge call may arrive off the main thread, so the view change is posted.
                // The result below is built before the Runnable runs, so success only means an
                // Activity existed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked inside the Runnable because the web API may have gone away
                        // between posting and running.
                        if (isJsSupportWebApiAvaliabel()) {
                            getJsSupportWebApi().hideBackBtn();
                        }
                    }
                });
            } else {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (callback != null) {
                // The JSON is wrapped in single quotes so the script receives it as a string
                // literal, not an object.
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod popViewController = new IApiMethod() {
        @Override
        public String methodName() {
            return "popViewController";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                // Finishing the Activity is the whole action; the callback still fires afterwards
                // on the same Activity's bridge.
                activity.finish();
            } else {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod checkOpenLive = new IApiMethod() {
        @Override
        public String methodName() {
            return "checkOpenLive";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            // Both the Activity and dialogManager are required even though neither is used below.
            // Either one missing yields code -1 and no callback.
            if (activity != null && dialogManager != null) {
                if (CoreManager.getCore(LiveCoreService.class).isLiving()) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("result", 0);

                        if (callback != null) {
                            // JSONObject.quote produces a double-quoted, escaped literal, unlike
                            // the single-quote wrapping used elsewhere. For {"result":0} the
                            // script receives "{\"result\":0}".
                            callback.invokeCallback(JSONObject.quote(json.toString()));
                        }
                    } catch (Exception e) {
                        Logger.error(this, e);
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject();
                        // The not-live branch sends the same {"result":0} payload as the live
                        // branch.
                        json.put("result", 0);

                        if (callback != null) {
                            callback.invokeCallback(JSONObject.quote(json.toString()));
                        }
                    } catch (Exception e) {
                        Logger.error(this, e);
                        resultData.code = -1;

                        if (callback != null) {
                            // This fallback payload is sent raw, without quote wrapping.
                            callback.invokeCallback(JsonResults.toJson(resultData));
                        }
                    }
                }
            } else {
                Logger.error(this, "checkOpenLive, invalid context.");
                resultData.code = -1;
            }

            // When the context is valid, the return value keeps its default code whatever the live
            // state was.
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod showAlertDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showAlertDialog";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // The helper fills resultData and decides itself whether to call back.
            handleShowAlertDialog(jsParam, resultData, callback);
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showThreeButtonDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showThreeButtonDialog";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            handleShowThreeButtonDialog(jsParam, resultData, callback);
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showLoginDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showLoginDialog";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {


            ResultData resultData = new ResultData();

            try {
                //display login dialog
                if (uiDelegate != null) {
                    // Parsing happens only when a delegate exists, so invalid JSON goes unnoticed
                    // while uiDelegate is null.
                    JSONObject jsonObject = new JSONObject(jsParam);
                    uiDelegate.delegateLoginDialog(jsonObject);

                }
            } catch (Exception e) {
                Logger.error(this, e);
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showLoginDialogWithText = new IApiMethod() {
        @Override
        public String methodName() {
            return "showLoginDialogWithText";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            try {
                // A parse failure is only logged. Both the callback and the return value still
                // report true.
                JSONObject jsonObject = new JSONObject(jsParam);
                String text  =jsonObject.optString("text","");
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).
                        showLoginDialogWithText(contextHolder.get(),TextUtils.isEmpty(text)?"登录后才能使用该功能":text);

            } catch (Exception e) {
                Logger.error(this, e);
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(true) + "'");
            }
            return JsonResults.toJson(true);
        }
    };
    private IApiMethod showNewLoginDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showNewLoginDialog";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // Only listeners are notified. The result always carries its default code because
            // nothing here can fail.
            CoreManager.getCore(ClientCaller.class).notifyClients(IBenchClient.class, "showNewLoginDialog");

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod gotoApi = new IApiMethod() {

        @Override
        public String methodName() {
            // The JS-facing name is "goto", which cannot be a Java identifier, hence the field
            // name gotoApi.
            return "goto";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            String result = "";
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(jsParam);
                // A missing "uri" becomes the empty string and is still handed to the navigation
                // handler.
                String uri = jsonObject.optString("uri", "");
                // Logs the whole parameter object, not just the extracted uri.
                Logger.verbose(this, "goto uri:" + jsParam);
                Activity activity = contextHolder.get();

                if (activity != null) {
                    NavRestHandler.getInstance().handleNavString(activity, uri);
                } else {
                    Logger.warn(this, "stop goto uri, invalid context.");
                    resultData.code = -1;
                }
            } catch (Exception e) {
                Logger.error(this, e);
                resultData.code = -1;
            }
            result = JsonResults.toJson(resultData);
            if (callback != null) {
                callback.invokeCallback("'" + result + "'");
            }
            return result;
        }
    };
    private IApiMethod toast = new IApiMethod() {
        @Override
        public String methodName() {
            return "toast";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            String result = "";
            ResultData resultData = new ResultData();
            // If the holder itself is null, no toast is shown and the default code is still
            // returned.
            if (contextHolder != null) {
                Activity activity = contextHolder.get();
                try {
                    JSONObject jsonObject = new JSONObject(jsParam);
                    String msg = jsonObject.optString("msg", "");
                    // Only 1 selects LENGTH_LONG; any other value, including 0 or 2, gives
                    // LENGTH_SHORT. A missing key defaults to LENGTH_LONG's value, so it shows
                    // long.
                    int duration = 1 == jsonObject.optInt("duration", Toast.LENGTH_LONG) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
                    // A collected Activity is skipped without setting code -1.
                    if (activity != null) {
                        Toast.makeText(activity, msg, duration).show();
                    }

                } catch (Exception e) {
                    Logger.error(this, e);
                    resultData.code = -1;
                }
            }

            result = JsonResults.toJson(resultData);
            if (callback != null) {
                // Unlike most methods here, the callback receives the bare JSON without quote
                // wrapping.
                callback.invokeCallback(result);
            }
            return result;
        }
    };
    private IApiMethod onMoveStart = new IApiMethod() {
        @Override
        public String methodName() {
            return "moveStart";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("lihua", "invoke onMoveStart");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                // Posts an empty Runnable. The call succeeds only as a check that an Activity is
                // still present.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No UI action is taken for this call.
                    }
                });
            } else {
                Logger.error(this, "stop invoke onMoveStart,invalid context.");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };


    private IApiMethod setNavigationBar = new IApiMethod() {
        @Override
        public String methodName() {
            return "setNavigationBar";
        }

        @Override
        public String invoke(final String jsParam, final JsCallback callback, Context context) {
            Logger.verbose("zqx", "invoke setNavigationBar");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                // The callback is handed to the web API instead of being invoked here, so the
                // script hears back only if that API calls it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isJsSupportWebApiAvaliabel()) {
                            getJsSupportWebApi().setNavigationBar(jsParam, callback);
                        }
                    }
                });
            } else {
                Logger.error(this, "invalid context.");
                resultData.code = -1;
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onShowNobleRightButton = new IApiMethod() {
        @Override
        public String methodName() {
            return "showNobleRightButton";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onShowNobleRightButton");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                try {
                    // This catch covers posting the Runnable only. Exceptions thrown later inside
                    // run() escape it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isJsSupportWebApiAvaliabel()) {
                                getJsSupportWebApi().showNobleRightButtonMore();
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.error(this, "error jsSupportWebAcitivity is null", e);
                }
            } else {
                Logger.error(this, "stop invoke onShowNobleRightButton,invalid context.");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onHideNobleRightButton = new IApiMethod() {
        @Override
        public String methodName() {
            return "hideNobleRightButton";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onHideNobleRightButton");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isJsSupportWebApiAvaliabel()) {
                                getJsSupportWebApi().hideNobleRightButtonMore();
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.error(this, "error jsSupportWebAcitivity is null", e);
                }
            } else {
                Logger.error(this, "stop invoke onHideNobleRightButton,invalid context.");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onSetNavigationBarTitle = new IApiMethod() {
        @Override
        public String methodName() {
            return "setNavigationBarTitle";
        }

        @Override
        public String invoke(final String param, JsCallback callback, Context context) {
            Logger.info("chenfei", "invoke onSetNavigationBarTitle：" + param);
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing runs on the UI thread, so bad JSON or a missing "title" is
                            // only logged. By then the call has already reported success.
                            JSONObject jsonObject = new JSONObject(param);
                            // getString throws when "title" is absent rather than returning null,
                            // so this null test never filters anything out.
                            if (jsonObject.getString("title") != null) {
                                if (isJsSupportWebApiAvaliabel()) {
                                    getJsSupportWebApi().setNavigationBarTitle(
                                            jsonObject.getString("title"));
                                }
                            }

                        } catch (Exception e) {
                            Logger.error(this, "error jsSupportWebAcitivity is null", e);
                        }
                    }
                });
            } else {
                Logger.error(this, "stop invoke onSetNavigationBarTitle,invalid context.");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
//-----webview
    private IApiMethod onYs_showTopWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "ys_showTopWebView";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onYs_showTopWebView");
            ResultData resultData = new ResultData();
            // Listeners are notified synchronously from the bridge thread; any thread switch is up
            // to them.
            CoreManager.getCore(ClientCaller.class).notifyClients(IJscallMethodClient.class, "ys_showTopWebView");

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onYs_closeTopWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "ys_closeTopWebView";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onYs_closeTopWebView");
            ResultData resultData = new ResultData();
            CoreManager.getCore(ClientCaller.class).notifyClients(IJscallMethodClient.class, "ys_closeTopWebView");

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onYs_channelChange = new IApiMethod() {
        @Override
        public String methodName() {
            return "ys_channelChange";
        }

        @Override
        public String invoke(String param, JsCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onYs_channelChange");
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                // Both ids arrive as strings in "topcid" and "subcid" and are converted with
                // safeParseLong. A missing key reaches it as "".
                CoreManager.getCore(ClientCaller.class).notifyClients(IJscallMethodClient.class,"ys_channelChange", StringUtils2.safeParseLong(
                        jsonObject.optString("topcid")), StringUtils2.safeParseLong(
                        jsonObject.optString("subcid")));
            } catch (Exception e) {
                // Failures are only logged, so the script always sees the default code.
                Logger.error(this, "onYs_channelChange error ", e);
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod setPageBackMode = new IApiMethod() {
        @Override
        public String methodName() {
            return "setPageBackMode";
        }

        @Override
        public String invoke(String param, JsCallback callback, Context context) {
            try {
                Logger.debug(this, "setpageBackMode param: " + param);
                JSONObject json = new JSONObject(param);
                // Missing keys become empty strings and are stored as such.
                String backMode = json.optString("backMode", "");
                String lastLayerUrl = json.optString("lastLayerUrl", "");
                CoreManager2.getCore(PageBackSetting.class).
                        setPageBackMode(backMode, lastLayerUrl);
            } catch (Exception e) {
                Logger.error(this, e);
            }

            if (callback != null) {
                // The callback always receives an empty JSON array literal, even when parsing
                // failed.
                callback.invokeCallback("'" + "[]" + "'");
            }

            // Returns an empty string rather than a ResultData JSON like the other methods.
            return "";
        }
    };



    private IApiMethod closeWebPage = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeWebPage";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("bobli", "invoke closeWebPage");
            ResultData resultData = new ResultData();

            // Closing is delegated to turntable listeners. The result only says the notification
            // was sent, not that a page closed.
            CoreManager.getCore(ClientCaller.class).notifyClients(IChannelTurntableClient.class, "onJsCallCloseWeb");

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod hideWebPage = new IApiMethod() {
        @Override
        public String methodName() {
            return "hideWebPage";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("bobli", "invoke hideWebPage");
            ResultData resultData = new ResultData();

            // Hiding is left to the listeners as well, so the page may stay visible if none is
            // registered.
            CoreManager.getCore(ClientCaller.class).notifyClients(IChannelTurntableClient.class, "onJsCallHideWeb");

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showExchangeRedDiamondPage = new IApiMethod() {
        @Override
        public String methodName() {
            return "showExchangeRedDiamondPage";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("bobli", "invoke showExchangeRedDiamondPage");
            ResultData resultData = new ResultData();

            CoreManager.getCore(ClientCaller.class).notifyClients(IChannelTurntableClient.class, "onShowExchangeRedDiamondPage");

            if (callback != null) {
                callback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod setLayout = new IApiMethod() {
        @Override
        public String methodName() {
            return "setLayout";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("zqx", "invoke setLayout");
            ResultData resultData = new ResultData();
                // jsParam and the callback are forwarded unparsed. No callback is invoked here, so
                // any reply must come from a listener.
                CoreManager.getCore(ClientCaller.class).notifyClients(IWebViewClient.class, "addNewWebLayout",jsParam,callback);
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showAct = new IApiMethod() {
        @Override
        public String methodName() {
            return "showAct";
        }

        @Override
        public String invoke(String jsParam, JsCallback callback, Context context) {
            Logger.verbose("zqx", "invoke showAct");
            ResultData resultData = new ResultData();
            // Same pass-through as setLayout: the listener owns parsing jsParam and answering
            // through the callback.
            CoreManager.getCore(ClientCaller.class).notifyClients(IWebViewClient.class, "showOrHideWebByActId",jsParam,callback);
            return JsonResults.toJson(resultData);
        }
    };
}
