/*
 * Carries JSON messages both ways between native code and the page in one WebView, and the nested
 * WebChromeClient forwards page UI events to a callback. Native calls go through sendData, which
 * builds a message from the data, an optional handlerName and an optional generated callbackId,
 * then queueMessage either buffers it or escapes it and runs dispatchMsgToJs in the page. Page
 * text reaches handleJsMessage, which either completes a pending native callback by responseId or
 * runs a registered MessageHandler and answers through a response message. The startup queue
 * exists only from reset() until the next onPageFinished, which injects the asset script before
 * flushing the queue. shouldOverrideUrlLoading intercepts every navigation and turns the custom
 * scheme into a queue fetch.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.model.store.ChannelStore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager2;
import com.garvato.core.foundation.DnsConfigService;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js调java, java调js的数据双向传递桥接<br>
 * 通过addJavascriptInterface注册的对象接收js消息，通过执行js脚本把消息发给js
 */

@SuppressLint("SetJavaScriptEnabled")
public class WVJSBridgeClient extends WebViewClient implements JsBridgeClient {
    private static final String TAG = "WVJSBridgeClient";

    /**
     * handleJsMessage splits its input on this text, and each piece between separators is parsed
     * as a separate JSON message, so the page side has to join its messages with the same string.
     */
    public static final String kMessageSpartor = "__WVJB_MESSAGE_SEPERATOR__";
    public static final String kCustomProtocolScheme = "wvjbscheme";
    public static final String kQueueHasMessage = "__WVJB_QUEUE_MESSAGE__";

    //java调js之后需要js回调的关键字
    public static final String KEY_CALLBACK_ID = "callbackId";

    //根据js回调回来的responseId，然后通过responseId换出来该调用的回调
    public static final String KEY_RESPONSE_ID = "responseId";

    //调用handler时传递的参数会是data，如果是js回调回来时传递的参数则为responseData
    public static final String KEY_DATA = "data";
    public static final String KEY_RESPONSE_DATA = "responseData";
    public static final String KEY_HANDLER_NAME = "handlerName";


    /**
     * Value of the type field in the notice sent to BRIDGE_EVENT_HANDLER when the page names a
     * handler that has no registered MessageHandler.
     */
    public static final String BRIDGE_API_UNSUPPORTED_EVENT = "ApiUnSupportedEvent";

    /**
     * 与frontend通信时指定事件处理，这里是约定，需要与前端统一此团队协议
     */
    public static final String BRIDGE_EVENT_HANDLER = "brdigeEventHandler";

    /**
     * js 对应的java对象对应的名字
     */
    private static final String WVJSBridgeObject = "wvJSBridgeObject";


    /**
     * 一定要用弱引用去管理
     */
    private WeakReference<WebView> mWebViewHolder;

    /**
     * Read once, when the class is loaded, so AppEnvironment must already hold a context by then;
     * onPageFinished injects the whole text as a javascript: URL after every page load.
     */
    private static String JSBridgeScript = FileUtils.readFromAssets(
            AppEnvironment.getInstance().getContext().getAssets(), "WebViewJavascriptBridge.js", "UTF-8");

    /**
     * Holds the URL of the last finished page; onPageFinished is the only place in this class that
     * writes it.
     */
    private String mCurrentURLString = "";
    /**
     * Feeds callback ids: sendData uses the current value and then increments it, so the ids run
     * java_CB_1, java_CB_2 and so on, and reset() starts the count again from 1.
     */
    private long uniqueId = 1;
    //用来给java调用完js之后，js回调java时，找到java之前的回调
    private HashMap<String, ResponseCallback> mResponseCallbacks = new HashMap<String, ResponseCallback>();

    //用来标记每个handlerName对应的回调
    private HashMap<String, MessageHandler> mMessageHandlers = new HashMap<String, MessageHandler>();
    /**
     * Null means messages go to the page at once; a list means they wait. reset() creates the
     * list, and onPageFinished flushes it and sets it back to null, so only messages sent between
     * those two calls are held.
     */
    private ArrayList<JSONObject> mStartupMessageQueue = null;
    /**
     * Cleared by onPageStarted for http and https URLs and otherwise changed only through
     * setInsertJs.
     */
    private boolean mInsertJS = false;
    private boolean ignoreSslError = false;
    private String ignoreSslErrorHost = null;

    /**
     * Keeps only a weak reference to the view and registers a JSBridge wrapping this client under
     * wvJSBridgeObject, so page script reaches it as window.wvJSBridgeObject. A null view is
     * logged and nothing is registered.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WVJSBridgeClient(WebView view, String url) {
        if (view == null) {
            Logger.warn(WVJSBridgeClient.this, "WVJSBridgeClient must create with a webview not nullable.");
            return;
        }

        mWebViewHolder = new WeakReference<WebView>(view);

        // JavaScript call Java：
        // 通过 WebView的addJavascriptInterface(Object object, String name);
        // 并且在JS中通过 window.name.method(); //name 为第2个参数的值，method() 为object中的方法

        JSBridge bridge = new JSBridge(this);
        view.addJavascriptInterface(bridge, WVJSBridgeObject);
        Logger.info(this, "WVJSBridgeClient addJavascriptInterface " + WVJSBridgeObject + ", webView=" + view +
                ",----bridge=" + bridge + ",----url=" + url);
    }


    /**
     * Returns a fixed user-agent string; nothing in it depends on the device or on the app.
     */
    public static String defaultUserAgentString() {
        return "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
    }

    /**
     * Builds a suffix from the version name, the text of the version details and the channel
     * edition. The edition falls back to a built-in id when the channel store or its info is
     * absent.
     */
    public static String sharedVersionString() {
        AppVersionUtils.VersionDetails verInfo = AppVersionUtils.getVersionDetails(AppEnvironment.getInstance().getContext());
        String channelId = "yymand";
        if (null != ChannelStore.instance && null != ChannelStore.instance.getChannelInfo()) {
            channelId = ChannelStore.instance.getChannelInfo().getEdition();
        }
        return " YY(ClientVersion:" + verInfo.getVersionName() + ",ClientVerCode:" + verInfo.toString() + "，ClientEdition:" + channelId + ")";
    }

    /**
     * Sends with no handlerName and no callback, so the message carries only the data field.
     */
    public void send(Object data) {
        send(data, null);
    }


    public void send(Object data, ResponseCallback responseCallback) {
        sendData(data, responseCallback, null);
    }

    /**
     * A second registration under the same name replaces the first, because handleJsMessage looks
     * handlers up by exact name.
     */
    @Override
    public void registerHandler(String methodName, MessageHandler handler) {
        mMessageHandlers.put(methodName, handler);
    }

    @Override
    public void unregisterHandler(String methodName) {
        mMessageHandlers.remove(methodName);
    }

    /**
     * Unregisters the page interface, drops the view reference and clears handlers, pending
     * callbacks and any buffered startup messages. The client needs new registrations before it
     * can be used again.
     */
    @Override
    public void release() {
        WebView webView = mWebViewHolder.get();
        if (webView != null) {
            Logger.info(this, "WVJSBridgeClient removeJavascriptInterface. view=" + webView);
            removeJavascriptInterface(webView, WVJSBridgeObject);
            mWebViewHolder.clear();
        }

        mMessageHandlers.clear();
        mResponseCallbacks.clear();
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.clear();
        }
    }

    /**
     * Passes the news that the page has no handler of that name to the pending callback stored
     * under callbackId. Unknown ids are ignored, and the map entry is left where it is.
     */
    @Override
    public void onJsHandlerNotFound2(String callbackId, String handlerName) {
        Logger.info(WVJSBridgeClient.this, "bridgedev, jsHandlerNotFound callbackId =  " + callbackId + ", handlerName = " + handlerName);
        if (mResponseCallbacks.containsKey(callbackId)) {
            ResponseCallback cb = mResponseCallbacks.get(callbackId);
            cb.onHandlerNotFound(callbackId, handlerName);
        }

    }


    @Override
    public void callHandler(String methodName) {
        callHandler(methodName, null);
    }

    @Override
    public void callHandler(String methodName, Object data) {
        callHandler(methodName, data, null);
    }

    /**
     * Every callHandler overload ends here. A non-null callback gets a java_CB_n id, and the page
     * answers it later through handleJsMessage with that id as responseId.
     */
    @Override
    public void callHandler(String methodName, Object data, ResponseCallback responseCallback) {
        sendData(data, responseCallback, methodName);
    }

    /**
     * Starts buffering again and forgets pending callbacks, so answers to earlier calls find no
     * callback once this has run. Callers run it before a page load they want to hold messages
     * for.
     */
    @Override
    public void reset() {
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.clear();
        }
        mStartupMessageQueue = new ArrayList<JSONObject>();
        mResponseCallbacks.clear();
        uniqueId = 1;//restore
    }

    /**
     * Each message is one of two kinds. A non-empty responseId marks an answer to a native call:
     * its responseData goes to the stored callback, and the entry is then removed. Any other
     * message is a request: the handlerName picks the MessageHandler, and the data is passed on
     * parsed. A failure in one message is caught and logged, so the loop carries on with the next.
     */
    @Override
    public void handleJsMessage(String msgText) {
        if (!TextUtils.isEmpty(msgText)) {

            Logger.info(this, "bridgedev, returnValueFromJavaScript msgs = " + msgText);

            for (String message : msgText.split(kMessageSpartor)) {
                //这里会根据message的值，来判断是哪种请求
                try {
                    JSONObject msg = new JSONObject(message);
                    // optString gives "" when the key is missing, so a request without responseId
                    // takes the else branch.
                    String responseId = msg.optString(KEY_RESPONSE_ID);

                    //如果响应ID不为空，说明是从web返回的响应（前端调用完本地java的操作时发现需要从js层获取数据或执行），否则则是web请求，需要从javascript回调
                    if (!CollectionUtils.isEmpty(responseId)) {
                        //再次确认下是否存在
                        ResponseCallback callback = mResponseCallbacks.get(responseId);
                        if (callback == null) {
                            return;
                        }
                        //不为空，直接进行执行
                        callback.onResponse(msg.get(KEY_RESPONSE_DATA));
                        mResponseCallbacks.remove(responseId);
                    } else {
                        //但如果不是响应，则有可能是直接请求的

                        ResponseCallback responseCallback = null;

                        // With a callbackId, the handler's answer is sent back as a message with
                        // responseId set to that id, plus responseData. It goes through
                        // queueMessage like any native send, so it can wait in the startup queue.
                        final String callbackID = msg.optString(KEY_CALLBACK_ID);
                        if (callbackID != null && !callbackID.equals("")) {
                            responseCallback = new ResponseCallback() {
                                @Override
                                public void onResponse(Object data) {
                                    try {
                                        // send a response message
                                        JSONObject msg = new JSONObject();
                                        msg.put(KEY_RESPONSE_ID, callbackID);
                                        msg.put(KEY_RESPONSE_DATA, data);
                                        queueMessage(msg);
                                    } catch (Throwable e) {
                                        Logger.error(TAG, e);
                                    }
                                }

                                @Override
                                public void onHandlerNotFound(String callbackId, String handlerName) {
                                    //doNothing

                                }
                            };
                        } else {
                            //直接new一个空的对象去执行相关实现
                            responseCallback = new ResponseCallback() {
                                // Without a callbackId, the handler still gets a non-null
                                // callback, and what it reports is discarded.
                                @Override
                                public void onResponse(Object ignoreData) {
                                    // do nothing
                                }

                                @Override
                                public void onHandlerNotFound(String callbackId, String handlerName) {
                                    //doNothing
                                }
                            };
                        }

                        // A message without handlerName is skipped, and so is one whose
                        // handlerName is empty.
                        String handlerName = msg.optString(KEY_HANDLER_NAME);

                        if (handlerName != null && !handlerName.equals("")) {
                            MessageHandler handler = mMessageHandlers.get(handlerName);

                            if (handler != null) {
                                // we are save guard the unknown exception to make sure the data will be deliver all.
                                try {
                                    // The data is always read as a string and the first character
                                    // picks the handler overload. For example "{\"a\":1}" becomes
                                    // a JSONObject, "[1,2]" becomes a JSONArray, a missing or
                                    // empty value becomes a null String, and "abc" stays a String.
                                    // A failing parse or handler is caught here, so one bad
                                    // message does not stop the rest.
                                    Object dataObject = msg.optString(KEY_DATA);
                                    if (((String) dataObject).startsWith("{")) {
                                        dataObject = new JSONObject((String) dataObject);
                                        handler.handle((JSONObject) dataObject, responseCallback);
                                    } else if (((String) dataObject).startsWith("[")) {
                                        dataObject = new JSONArray((String) dataObject);
                                        handler.handle((JSONArray) dataObject, responseCallback);
                                    } else {
                                        if (((String) dataObject).equals("")) {
                                            dataObject = null;
                                        }
                                        handler.handle((String) dataObject, responseCallback);
                                    }

                                } catch (Throwable e) {
                                    Logger.error(TAG, e);
                                }
                            } else {
                                Logger.warn(TAG + " returnValueFromJavaScript", "no such handler " + handlerName);
                                // Tells the page that this name is unsupported, through the agreed
                                // event handler, before moving on to the next message.
                                tryDispatchUnSupportAPIEvent(handlerName);
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }

                } catch (Throwable e) {
                    Logger.error(TAG, e);
                }
            }
        }
    }

    /**
     * While the startup queue exists, messages wait for onPageFinished. Otherwise they go straight
     * to the page, in the order sent.
     */
    private void queueMessage(JSONObject msg) {
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.add(msg);
        } else {
            dispathMessage(msg);
        }
    }

    /**
     * Silently drops the message when the view has been collected or the message is null.
     * Otherwise the JSON is escaped so that it fits inside a single-quoted JavaScript string
     * literal.
     */
    private void dispathMessage(JSONObject message) {
        WebView webView = mWebViewHolder.get();
        if (webView == null) {
            return;
        }

        if (message == null) {
            return;
        }

        String messageJSON = message.toString();
        // Backslashes must be doubled first: if this ran later, the backslashes added for quotes
        // and control characters would be doubled again. For example {"a":"x'y"} becomes
        // {\"a\":\"x\'y\"}.
        messageJSON = messageJSON.replace("\\", "\\\\");
        messageJSON = messageJSON.replace("\"", "\\\"");
        messageJSON = messageJSON.replace("'", "\\'");
        messageJSON = messageJSON.replace("\n", "\\n");
        messageJSON = messageJSON.replace("\r", "\\r");
        messageJSON = messageJSON.replace("\f", "\\f");

        if (messageJSON != null) {
            Logger.info(WVJSBridgeClient.this, "bridgedev, dispathMessage msg = " + messageJSON);
            // The escaped text is passed as the one string argument to the page's dispatchMsgToJs
            // function.
            safetyLoadJs(webView, "javascript:dispatchMsgToJs('" + messageJSON + "')");
        }
    }


    /**
     * Injects the entire bridge script each time it is called, so a new page or a reload gets the
     * script again.
     */
    private void dispatchJSBridgeReadyEvent(WebView webview) {
        Logger.info(this, "bridgedev dispatchJSBridgeReadyEvent");
        safetyLoadJs(webview, "javascript:" + JSBridgeScript);
    }


    /**
     * Runs the page function that hands its queued messages over, presumably through the
     * registered interface object.
     */
    private void startFlushMessageQueue(WebView webview) {
        safetyLoadJs(webview, "javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    /**
     * Only a non-null callback gets an id and a map entry, so sends without a callback leave
     * nothing to clean up. The data is put as given. A JSON error is logged and the message is
     * dropped.
     */
    private void sendData(Object data, ResponseCallback responseCallback, String handlerName) {
        try {
            JSONObject message = new JSONObject();
            message.put(KEY_DATA, data);
            if (responseCallback != null) {
                String callbackID = "java_CB_" + (uniqueId++);
                message.put(KEY_CALLBACK_ID, callbackID);
                mResponseCallbacks.put(callbackID, responseCallback);
            }

            if (handlerName != null) {
                message.put(KEY_HANDLER_NAME, handlerName);
            }

            queueMessage(message);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Always returns true, so the WebView never navigates on its own. Ordinary URLs are reloaded
     * in the same view through safetyLoadUrl, and the special prefixes and the custom scheme never
     * become page loads.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Android 原生支持 JavaScript（JavaScript call Java）
        // 步骤：
        // 1. 拦截URL  2. 判断URL 前缀  3. 解析参数，交给Java处理

        Logger.info(WVJSBridgeClient.this, "webdev load web url = " + url);

        Uri uri = Uri.parse(url);


        // URLs with this payment prefix are handed to any activity that handles ACTION_VIEW for
        // them. If none can be started, the error is logged and the page stays as it is.
        if (url.startsWith("weixin://wap/pay?appid")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));

            try {

                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.info(WVJSBridgeClient.this, "start weixin error " + e.toString());
            }
        }else if (url.startsWith("intent://platformapi/startapp?")) {
            Intent intent = null;
            try {
                try {
                    // The URI is parsed as an intent. Then component and selector are cleared and
                    // the browsable category is added, so the intent resolves only by its action,
                    // data and categories, not by any target named inside the URL.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                } catch (URISyntaxException e) {
                    Logger.warn(WVJSBridgeClient.this, e.getMessage());
                }

                view.getContext().startActivity(intent);
            } catch (Exception ex) {
                Logger.warn(WVJSBridgeClient.this, ex.getMessage());
            }
        } else {
            // The extension is taken from the URL, so a link such as .../clip.mp4?x=1 takes this
            // branch.
            if ("mp4".equalsIgnoreCase(MimeTypeMap.getSingleton().getFileExtensionFromUrl(url))) {
                Logger.info(WVJSBridgeClient.this, "mp4 url " + url);
                playWebViewVideo((Activity) view.getContext(), url);
            } else if (uri.getScheme().equalsIgnoreCase(kCustomProtocolScheme)) {
                // Other hosts under the custom scheme are swallowed: the method still returns true
                // and nothing is loaded.
                if (uri.getHost().equalsIgnoreCase(kQueueHasMessage)) {
                    startFlushMessageQueue(view);
                }
            } else {
                safetyLoadUrl(view, url);

            }
        }

        return true;
    }

    /**
     * 在主线程中执行webview的loadUrl，并捕获执行时的异常
     */
    private void safetyLoadUrl(final WebView webView, final String url) {
        // Returns early for a null view or null URL, then posts loadUrl to the UI thread. The
        // view's context must be an Activity for the cast to work.
        if (webView == null || url == null) {
            return;
        }

        Activity activity = (Activity) webView.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    Logger.error(this, e);
                }
            }
        });

    }

    /**
     * api rom 4.4之后添加了新加的方法
     */
    private void safetyLoadJs(final WebView webView, final String js) {

        //如果是之前的接口，则还是走load去执行
        if (Build.VERSION.SDK_INT <= 18) {
            // On API 18 and below, script runs as a javascript: URL through loadUrl, because
            // evaluateJavascript only exists from API 19.
            safetyLoadUrl(webView, js);
            return;
        }

        if (webView == null) {
            return;
        }

        // An empty script is dropped before anything is posted to the UI thread.
        if (CollectionUtils.isEmpty(js)) {
            return;
        }

        Activity activity = (Activity) webView.getContext();
        activity.runOnUiThread(new Runnable() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT > 18) {
                        try {
                            // The null callback discards the script's return value. If the call
                            // throws, the same text is retried through loadUrl.
                            webView.evaluateJavascript(js, null);
                        } catch (Exception e) {
                            //如果执行evaluate报错的话，则还是用load执行一下
                            Logger.error(this, e);
                            Logger.debug(this, "switch to call loadUrl");
                            webView.loadUrl(js);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(this, e);
                }
            }
        });

    }

    private void playWebViewVideo(Activity activity, String videoPath) {

    }

    /**
     * Sends, for example, {"type":"ApiUnSupportedEvent","apiUri":"foo"} to the page handler named
     * by BRIDGE_EVENT_HANDLER, without a callback, so no answer is expected.
     */
    private void tryDispatchUnSupportAPIEvent(String apiName) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", BRIDGE_API_UNSUPPORTED_EVENT);
            data.put("apiUri", apiName);
            //通过约定的handlerName通知web该api不支持，该handlerName需要跟web的处理协商一致
            this.callHandler(BRIDGE_EVENT_HANDLER, data);
        } catch (Exception ex) {
            Logger.error(WVJSBridgeClient.this, ex);
        }
    }

    /**
     * Only adds logging of each resource URL; the loading itself is left to the superclass.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        //打印加载资源的url
        Logger.info(WVJSBridgeClient.this, "onLoadResource url = " + url);

    }

    /**
     * Any main-frame load error replaces the view's content with the failure page bundled in the
     * app assets. That local page is loaded through safetyLoadUrl like any other URL.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.warn(WVJSBridgeClient.this, "onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);

        //加载失败时显示本地的失败页面
        view.clearView();
        safetyLoadUrl(view,"file:///android_asset/load_page_fail.html");
    }


    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        Logger.debug(TAG, "onReceivedSslError");

        final String sslErrorHost = getSslErrorHost(error);
        if (ignoreSslError && sslErrorHost != null && sslErrorHost.equalsIgnoreCase(ignoreSslErrorHost)) {
            handler.proceed();
            return;
        }

        final DnsConfigService service = CoreManager2.getCore(DnsConfigService.class);
        if (null != error && error.getPrimaryError() == SslError.SSL_IDMISMATCH
                && null != service && service.getHangdleIPArray().contains(sslErrorHost)) {
            handler.proceed();
            return;
        }

        if (null == mWebViewHolder || null == mWebViewHolder.get() || null == mWebViewHolder.get().getContext()) {
            return;
        }

        DialogLinkManager dialogLinkManager = new DialogLinkManager(mWebViewHolder.get().getContext());
        dialogLinkManager.showConfirmDialog(new ConfirmDialogConfig("当前网站证书非法或包含错误，是否信任并继续访问", "继续访问", "取消", false, new ConfirmDialogListener() {
            @Override
            public void onCancel() {
                ignoreSslError = false;
                Logger.debug(TAG, "onReceivedSslError onCancel");
                handler.cancel();
            }

            @Override
            public void onOk() {
                Logger.debug(TAG, "onReceivedSslError onOk");
                ignoreSslError = true;
                ignoreSslErrorHost = sslErrorHost;
                handler.proceed();
            }
        }));

    }

    /**
     * Returns the host part of the failing URL, or null when the error or its URL is null. Callers
     * compare the result case-insensitively.
     */
    private static String getSslErrorHost(SslError error) {
        if (error == null || error.getUrl() == null) {
            return null;
        }
        return Uri.parse(error.getUrl()).getHost();
    }

    /**
     * Only http and https loads clear the insert flag; other schemes, such as file or javascript
     * URLs, leave it as it is.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!CollectionUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            mInsertJS = false;
        }
        super.onPageStarted(view, url, favicon);
    }

    /**
     * The order matters. The bridge script is injected first, so dispatchMsgToJs exists in the
     * page, and only then are buffered messages sent in order. The queue is then set to null, so
     * later sends go straight to the page until the next reset().
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.info(WVJSBridgeClient.this, "web onPageFinished url = " + url);

        if (!mCurrentURLString.equalsIgnoreCase(url)) {
            mCurrentURLString = url;
        }

        dispatchJSBridgeReadyEvent(view);

        if (mStartupMessageQueue != null && !mStartupMessageQueue.isEmpty()) {
            for (JSONObject message : mStartupMessageQueue) {
                dispathMessage(message);
            }
            mStartupMessageQueue.clear();
        }
        mStartupMessageQueue = null;
    }


    /**
     * removeJavascriptInterface exists only from API 11; below that the call does nothing, and the
     * object stays registered.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void removeJavascriptInterface(WebView view, String name) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.removeJavascriptInterface(name);
        }
    }


    /**
     * Lets the owner set the flag that onPageStarted clears; getInserJs reads it back.
     */
    public void setInsertJs(boolean boolJs) {
        mInsertJS = boolJs;
    }

    public boolean getInserJs() {
        return mInsertJS;
    }


    /**
     * Mostly defers to WebChromeClient and adds logging. Title, file-chooser and custom-view
     * events go to the AppearanceCallback when one is set, and nothing is forwarded while it is
     * null.
     */
    public static class BridgeWebChromeClient extends WebChromeClient {

        private AppearanceCallback mAppearanceCallack;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }


        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);
        }

        /**
         * Logs the page console message with its line number and level, then returns the
         * superclass result.
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.info(WVJSBridgeClient.BridgeWebChromeClient.this, "javascript console:"
                    + consoleMessage.message() + ","
                    + "lineNumber="
                    + consoleMessage.lineNumber() + ",messageLevel="
                    + consoleMessage.messageLevel());
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * The superclass runs first, then the title goes to the AppearanceCallback if one is set.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.info(WVJSBridgeClient.BridgeWebChromeClient.this, "bridgedev, title = " + title + ", mAppearanceCallack = " + mAppearanceCallack);

            super.onReceivedTitle(view, title);
            if (null != mAppearanceCallack) {
                mAppearanceCallack.onReceivedTitle(view, title);
            }
        }

        // 文件上传，按系统版本分为以下几个入口
        // GTE JellyBean
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // These three overloads carry no @Override. Older WebView versions find them by their
            // signature, and all three go to doOpenFileChooser without reading the accept type or
            // capture arguments.
            Logger.debug(WVJSBridgeClient.BridgeWebChromeClient.this, "call openFileChooser GTE JellyBean.");
            doOpenFileChooser(uploadMsg);
        }

        // GTE HONEYCOMB 3.0
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Logger.debug(WVJSBridgeClient.BridgeWebChromeClient.this, "call openFileChooser GTE HoneyComb.");
            doOpenFileChooser(uploadMsg);
        }

        // LT HONEYCOMB 3.0
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Logger.debug(WVJSBridgeClient.BridgeWebChromeClient.this, "call openFileChooser LT HoneyComb.");
            doOpenFileChooser(uploadMsg);
        }

        /**
         * Hands the upload callback to the AppearanceCallback, which then owns completing it.
         */
        private void doOpenFileChooser(ValueCallback<Uri> uploadMsg) {
            Logger.info(WVJSBridgeClient.BridgeWebChromeClient.this, "bridgedev, uploadFile = " + uploadMsg);
            if (null != mAppearanceCallack) {
                mAppearanceCallack.doOpenFileChooser(uploadMsg);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        /**
         * Replaces any earlier callback; passing null stops all forwarding.
         */
        public void setAppearanceCallack(AppearanceCallback callback) {
            mAppearanceCallack = callback;
        }

        /**
         * The superclass runs first, then the view and callback are forwarded to the
         * AppearanceCallback.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            Logger.info(WVJSBridgeClient.BridgeWebChromeClient.this, "bridgedev, onShowCustomView1 view = " + view);
            if (null != mAppearanceCallack) {
                mAppearanceCallack.onShowCustomView(view, callback);
            }
        }

        /**
         * Does nothing below API 14. From API 14 on, it forwards to the same two-argument
         * AppearanceCallback method, so the requested orientation is not passed on.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                super.onShowCustomView(view, requestedOrientation, callback);
                if (null != mAppearanceCallack) {
                    mAppearanceCallack.onShowCustomView(view, callback);
                }

                Logger.info(WVJSBridgeClient.BridgeWebChromeClient.this, "bridgedev, onShowCustomView2 view = " + view);
            }
        }

        /**
         * The superclass runs first, then the AppearanceCallback is told so it can take down
         * whatever it showed for the custom view.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            Logger.info(WVJSBridgeClient.BridgeWebChromeClient.this, "bridgedev, onHideCustomView");

            if (null != mAppearanceCallack) {
                mAppearanceCallack.onHideCustomView();
            }
        }

        /**
         * Implemented by the screen hosting the WebView, so that it can show the title, fullscreen
         * custom views and file pickers the page asks for.
         */
        public interface AppearanceCallback {
            void onShowCustomView(View view, CustomViewCallback callback);

            void onReceivedTitle(WebView view, String title);

            void doOpenFileChooser(ValueCallback<Uri> uploadMsg);

            void onHideCustomView();
        }

    }


}
