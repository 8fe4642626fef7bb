/*
 * Hosts a WebView inside a pull-to-refresh container and connects it to native features through
 * JavaScript bridges. On first creation onCreateView runs initBridgeClient, doWebViewSetting,
 * doWebClientFilter and setExtraUAFromUrl in that order. After recreation, onActivityCreated
 * rebuilds the bridge and settings and reloads the URL that onSaveInstanceState saved. mCurrentUrl
 * is the shared record of the page: loadUrl and the YYWebViewClient callbacks write it, and
 * setUrl, the refresh listener and the retry listener read it. Native events such as resume,
 * login, logout and shake, and picker results, reach the page as javascript: URLs that call
 * window.YYApiCore.invokeWebMethod or window.unifiedResultToWeb.
 */
package com.yy.mobile.ui.sharpgirls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.httpsparser.UrlNormalizer;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.home.LiveNoticeHost;
import com.yy.mobile.ui.home.BackPressedListener;
import com.yy.mobile.ui.onepiece.bs2.OnUploadPicToBs2Callback;
import com.yy.mobile.ui.onepiece.bs2.UploadPic2Bs2Manager;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.bridge.ApiChannel;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;
import com.yy.mobile.ui.utils.js.bridge.ResponseCallback;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.ChannelModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DeviceModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.MobileAct;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.ShenQuDataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.UiModule;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.ui.webview.webviewclient.CommonWebViewClient;
import com.yy.mobile.ui.webview.webviewclient.DoNothingClient;
import com.yy.mobile.ui.webview.webviewclient.PullAppClient;
import com.yy.mobile.ui.webview.webviewclient.PullBrowserClient;
import com.yy.mobile.ui.webview.webviewclient.SchemeDoNothingClient;
import com.yy.mobile.util.Base64Utils;
import com.yy.mobile.util.asynctask.TaskExecutor;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.JavaScriptInterface;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.Env;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.download.DownloadFileInfo;
import com.garvato.core.download.DownloadCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.LiveStaticManager;
import com.garvato.core.shake.IShakeClient;
import com.garvato.core.shake.ShakeClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.webview.IWebViewClient;
import com.garvato.core.webview.ApiModuleProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The worker tasks started from handlePictureTaker and handleWebActResult run off the main thread.
 * They read isActReCreate, may write mWebCacheBundle through setClientCacheForWeb, and post every
 * WebView call back through mHandler.
 */
@Route(path = "/Web/Features")
public class WebViewFragment extends BaseFragment
        implements BackPressedListener, IWebviewCommonMethod, IWebViewFragmentInterface {
    /**
     * Key under which setClientCacheForWeb stores picker results in mWebCacheBundle. getWebCache
     * and setClientCacheForWeb write the same text as a literal, so the three must change
     * together.
     */
    private static final String CACHE_FOR_WEB = "android_client_uris_cache";
    /**
     * Saved-state key for mCurrentUrl. onSaveInstanceState and onActivityCreated spell it out as a
     * literal.
     */
    private static final String CURRENT_URL = "current_url";
    /**
     * Event id looked up in events on every onResume. A callback registered under "1" receives the
     * string '{"eventId":1}'.
     */
    private static final String EVENT_WEBVIEW_ONRESUME = "1";
    /**
     * The first %s is the web method name and is quoted. The second %s is spliced in raw, so it
     * must be a JavaScript expression such as a JSONObject's text. The try/catch keeps a page
     * without window.YYApiCore from throwing and only logs to its console.
     */
    private static final String INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}";
    public static final String IS_INVISIBLE = "is_invisible";
    public static final String IS_TRAN = "is_tran";
    public static final String JSOPERATION_YYCLIENT = "YYClient";
    public static final String LOAD_POSITION = "load_position";
    public static final String LOAD_SHARPGIRLS = "load_sharpGirls";
    public static final String LOAD_URL = "load_url";
    public static final String PINK_COLOR_BG = "PINK_COLOR_BG";
    /**
     * Built with %d = 1, this yields '{"eventId":1}' with the single quotes included, so the
     * callback receives a JavaScript string literal rather than an object.
     */
    private static final String RESULT_CALLBACK_EVENT = "'{\"eventId\":%d}'";
    /**
     * The first %s is the result type. The second is placed inside a single-quoted JavaScript
     * string and then passed to JSON.parse, so the payload has to be JSON text that can live
     * inside that literal.
     */
    private static final String RESULT_TO_WEB = "javascript:try{window.unifiedResultToWeb('%s',JSON.parse('%s'));}catch(e){if(console)console.log(e)}";
    /**
     * Wraps a result in a {code, message, data} envelope passed as a string. For example, type 0,
     * code 2, empty message and data [] give
     * unifiedResultToWeb('0','{"code":2,"message":"","data":[]}'), which is the cancel case in
     * handlePictureTaker.
     */
    private static final String RESULT_TO_WEB_STRING = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}";
    private static final String TAG = "WebViewFragment";
    /**
     * Fragment tag that attachWebDialogToActivity uses to find or add the dialog fragment.
     */
    public static final String TAG_WEB_DIALOG = "web_dialog_fragment";
    /**
     * These three prefixes are matched with startsWith in sendHiidoStatisticBegin and
     * sendHiidoStatisticEnd. Each selects one statistic label.
     */
    public static final String URL_PREFIX_1931_FORUM = "https://bbs.fanclub.example/forum.php";
    public static final String URL_PREFIX_1931_MEMBERS = "https://www.fanclub.example/dream/member.html";
    public static final String URL_PREFIX_1931_NEWS = "https://www.fanclub.example/mobile/index.html";
    /**
     * Argument key holding a YYWebViewFeature bitmask. It is read only when present, in
     * onCreateView.
     */
    public static final String WEBVIEW_FEATURE = "webview_feature";
    private static final String WEB_CACHE_KEY = "web_cache";
    /**
     * Query parameter whose value setExtraUAFromUrl appends to the user agent.
     */
    private static final String WEB_URL_UA = "selfDefUA";
    /**
     * Saved-state key for mEnablePullRefresh, so a disabled pull-to-refresh stays disabled after
     * recreation.
     */
    public static final String WEB_VIEW_PULL = "WEB_VIEW_PULL";
    /**
     * Maps event ids to page callbacks. It is created lazily on the UI thread by
     * registerCallBackEvent, and onResume reads only the entry for "1".
     */
    private Map<String, IApiModule.JsCallback> events;
    /**
     * Created in initBridgeClient, whose notification registration it holds until onDestroy
     * unregisters and releases it.
     */
    private ApiChannel mApiChannel;
    /**
     * Either set from outside through setAppearanceCallback or filled with a
     * SimpleAppearanceCallback by doWebViewSetting. Most page callbacks and onCreateAnimation
     * consult it before mWebViewEventListener.
     */
    private AbsAppearanceCallback mAppearanceCallback;
    private WVJSBridgeClient.BridgeWebChromeClient mBridgeChromeClient;
    /**
     * Head of the chain built by addWebViewClientFilter. YYWebViewClient.shouldOverrideUrlLoading
     * asks it first, and its TRUE or FALSE answer wins over the bridge client.
     */
    private CommonWebViewClient mClient;
    /**
     * Written by loadUrl, by shouldOverrideUrlLoading for http URLs, by onPageStarted for non-file
     * URLs, and by onPageFinished. setUrl compares against it, so a non-forced setUrl with the
     * same URL does nothing.
     */
    private String mCurrentUrl;
    private YYWebViewClient mCusWebViewClient;
    private IJsSupportWebApi mIJsSupportWebApi;
    /**
     * True from onCreateView until onDestroyView. getWebView returns null outside that window even
     * though mWebView is kept until onDestroy.
     */
    private boolean mIsWebViewAvailable;
    WebViewFragment.OnPageFinishListener mOnPageFinishListener;
    private PullToRefreshWebView mPtrWebView;
    /**
     * Holds modules added through addApiModule before yyjsInterfaceV2 exists, keyed by module
     * name. doWebViewSetting moves them into the interface and empties the map.
     */
    private ConcurrentHashMap<String, IApiModule> mTempApiModule;
    private WebView mWebView;
    private IWebViewEventListener mWebViewEventListener;
    /**
     * Filled by the ARouter injector from the "url" argument. onResume uses it only when neither
     * mCurrentUrl nor load_url gives a URL.
     */
    @Autowired
    public String url;

    public void setOnPageFinishListener(WebViewFragment.OnPageFinishListener onPageFinishListener) {
        this.mOnPageFinishListener = onPageFinishListener;
    }

    /**
     * Prefix that marks a URL to load; YYWebViewClient.shouldOverrideUrlLoading strips its own
     * local copy of it.
     */
    final String clientLoadUrl = "objc://clientLoadUrl/";
    /**
     * Starts empty and is replaced by the arguments in onCreate. With no arguments the getBoolean
     * calls yield false and getString yields null.
     */
    private Bundle mBundle = new Bundle();
    /**
     * Starts at 17, that is JS plus cache. It is overwritten by setWebViewFeature or by the
     * webview_feature argument, and only applyWebViewFeature reads it.
     */
    private WebViewFragment.YYWebViewFeature mWebViewFeature = new WebViewFragment.YYWebViewFeature();
    private View progressView = null;
    private View dragView = null;
    /**
     * Exposed to the page as "AndroidJSInterfaceV2". It is built once in doWebViewSetting and
     * released and nulled in onDestroyView or onDestroy, whichever finds it first.
     */
    private JavaScriptInterface yyjsInterfaceV2 = null;
    /**
     * Set by onReceivedError and reset after each loadUrl call. onPageFinished reads it to choose
     * between the network error view and marking success.
     */
    private boolean mRecvError = false;
    /**
     * Becomes true when any page finishes without an error and is not reset in this class. Once
     * true, an offline pull-down no longer shows the network error.
     */
    private boolean lastPageLoadSuccess = false;
    private boolean mEnablePullRefresh = true;
    /**
     * True only after state restoration. The first picker result that arrives afterwards is also
     * cached for the page, and setClientCacheForWeb clears the flag.
     */
    private boolean isActReCreate = false;
    /**
     * Cleared by doWebClientFilter when the URL carries selfDefDownload=0. It stops onPageFinished
     * from installing the download listener.
     */
    private boolean mCanDownload = true;
    /**
     * Read only by setCacheMode, so it must be set through setCache before doWebViewSetting runs.
     */
    private boolean isWebCache = true;
    /**
     * Page-defined key/value strings kept through recreation via onSaveInstanceState. It may stay
     * null until the first write.
     */
    private Bundle mWebCacheBundle = null;
    /**
     * Taken from the feedappid query parameter. It becomes null when the URL lacks that parameter,
     * since getQueryParameter returns null.
     */
    private String mAppId = "";
    private PullToRefreshBase.OnRefreshListener2<WebView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<WebView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
            // When offline, the page is not reloaded. The error view is shown only if no page has
            // loaded successfully yet.
            if (!WebViewFragment.this.isNetworkAvailable()) {
                if (!WebViewFragment.this.lastPageLoadSuccess) {
                    WebViewFragment.this.showNetworkErr();
                }

                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebViewFragment.this.mPtrWebView.onRefreshComplete();
                    }
                }, 500L);
            } else {
                Logger.d(this, "kestrel, WebViewClient onPullDownToRefresh url = " + WebViewFragment.this.mCurrentUrl + ", this = " + this);
                if (WebViewFragment.this.mWebView != null) {
                    // Drops the download listener for the reload. onPageFinished installs a new
                    // one if mCanDownload is still true.
                    WebViewFragment.this.mWebView.setDownloadListener((DownloadListener) null);
                }

                // Forced, so the same URL reloads even though it equals mCurrentUrl.
                WebViewFragment.this.setUrl(WebViewFragment.this.getCurrentUrl(), true);
            }

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
        }
    };
    /**
     * Receives UI requests from the ApiChannel and the UiModule. Requests that touch views are
     * posted to the main thread or the fragment's view first, and are dropped when there is no
     * view.
     */
    private UIDelegate uiDelegate = new UIDelegate() {
        private Dialog mLoginDialog;

        @Override
        public void delegateProgress(final JSONObject param) {
            // The request may arrive off the main thread. handleProgress changes progressView, so
            // it runs on mHandler.
            WebViewFragment.this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewFragment.this.handleProgress(param);
                }
            });
        }

        @Override
        public void delegateToast(JSONObject object) {
        }

        @Override
        public void delegateLoginDialog(JSONObject object) {
            // The dialog is built once per delegate and reused. The isShowing check keeps repeated
            // requests from stacking a second show on a visible dialog.
            if (this.mLoginDialog == null) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(WebViewFragment.this.getActivity());
                mBuilder.setPositiveButton(R.string.str_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = WebViewFragment.this.getActivity();
                        // The activity can be gone by the time the button is pressed; login
                        // navigation is skipped then, but the dialog is still dismissed.
                        if (activity != null) {
                            NavigationUtils.toLogin(activity, true, false);
                        }

                        dialog.dismiss();
                    }
                });
                mBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mBuilder.setTitle(R.string.info_title);
                mBuilder.setMessage(R.string.str_login_dlg_title);
                this.mLoginDialog = mBuilder.create();
            }

            if (!this.mLoginDialog.isShowing()) {
                this.mLoginDialog.show();
            }

        }

        @Override
        public void delegateSetWebHeight(final JSONObject param) {
            // Posted to the fragment's view so the size change runs on the UI thread. With no view
            // yet or any more, the request is ignored.
            if (WebViewFragment.this.getView() != null) {
                WebViewFragment.this.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing "height" key or a non-integer value throws, and the catch
                            // below logs and ignores the request.
                            int height = Integer.parseInt(param.get("height").toString());
                            // Heights are floored at 80 dp, so 0, negative or very small values
                            // all become 80.
                            if (height <= 80) {
                                height = 80;
                            }

                            float scale = WebViewFragment.this.getActivity().getResources().getDisplayMetrics().density;
                            // Converts dp to pixels with rounding. For example, a request of 50 is
                            // raised to 80, and at density 3.0 it gives (int)(240 + 0.5) = 240 px.
                            int yDPHeight = (int) ((float) height * scale + 0.5F);
                            if (WebViewFragment.this.mAppearanceCallback != null) {
                                Logger.i(this, "marlin height2=" + param.toString() + ",yDPHeight=" + yDPHeight + ",scale=" + scale);
                                // The appearance callback and the event listener both receive the
                                // same pixel height; neither one excludes the other.
                                WebViewFragment.this.mAppearanceCallback.changeHeight(yDPHeight);
                            }

                            if (WebViewFragment.this.mWebViewEventListener != null) {
                                WebViewFragment.this.mWebViewEventListener.changeHeight(yDPHeight);
                            }
                        } catch (Exception e) {
                            Logger.e(this, "marlin error=" + e.getMessage());
                        }

                    }
                });
            }

        }

        @Override
        public void delegatePlayAnim(JSONObject object) {
        }

        @Override
        public void delegateDownLoadFile(DownloadFileInfo info) {
            // The file is queued only when checkNetToast returns true.
            if (WebViewFragment.this.checkNetToast()) {
                CoreManager2.getCore(DownloadCore.class).addFileToDownLoadList(info, -1);
            }

        }

        @Override
        public void delegateRefreshEable(final Boolean isRefresh) {
            if (WebViewFragment.this.getView() != null) {
                WebViewFragment.this.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (WebViewFragment.this.mWebView != null) {
                            // PULL_FROM_START re-enables pull-down refresh; DISABLED turns off
                            // pulling entirely. The change is skipped when the WebView is already
                            // destroyed.
                            if (isRefresh.booleanValue()) {
                                WebViewFragment.this.mPtrWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                WebViewFragment.this.mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                        }

                    }
                });
            }

        }

        @Override
        public void delegateCloseWebDialog() {
            if (WebViewFragment.this.getView() != null) {
                WebViewFragment.this.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the registerFragment(this) made in onCreateView, identified by
                        // this fragment's hashCode.
                        if (WebViewFragment.this.checkActivityValid() && WebViewFragment.this.getActivity() instanceof LiveNoticeHost) {
                            ((LiveNoticeHost) WebViewFragment.this.getActivity()).unregisterFragment(WebViewFragment.this.hashCode());
                        }

                        // Hides the dialog container and removes this fragment when it is added.
                        WebViewFragment.removeWebDialog(WebViewFragment.this);
                    }
                });
            }

        }
    };
    /**
     * Bound to the main looper, so posts from worker threads or bridge callbacks run where WebView
     * and view calls are allowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance lets showProgressDialog cancel a pending timeout with removeCallbacks
     * before scheduling a new one.
     */
    private Runnable hideProgressTask = new Runnable() {
        @Override
        public void run() {
            WebViewFragment.this.hideProgress();
        }
    };
    /**
     * Passed to the DataModule in doWebViewSetting. It lets the page forward data to the listener
     * and read or write mWebCacheBundle.
     */
    private DataModule.IDataCallback mActWebCallback = new DataModule.IDataCallback() {
        @Override
        public void onActWebData(String data) {
            if (WebViewFragment.this.mWebViewEventListener != null) {
                WebViewFragment.this.mWebViewEventListener.onActWebData(data);
            }
        }

        @Override
        public void updateWebCache(String key, String content) {
            Logger.i(this, "[updateWebCache].key=" + key + ",value=" + content);
            if (WebViewFragment.this.mWebCacheBundle == null) {
                WebViewFragment.this.mWebCacheBundle = new Bundle();
            }

            // Empty content deletes the key rather than storing an empty string, so a later
            // getWebCache returns null for it.
            if (CollectionUtils.isEmpty(content)) {
                if (WebViewFragment.this.mWebCacheBundle.containsKey(key)) {
                    WebViewFragment.this.mWebCacheBundle.remove(key);
                }
            } else {
                WebViewFragment.this.mWebCacheBundle.putString(key, content);
            }

        }

        @Override
        public String getWebCache(String key) {
            String cacheJsonArr = null;
            // Returns null when the bundle was never created or lacks the key.
            if (WebViewFragment.this.mWebCacheBundle != null && WebViewFragment.this.mWebCacheBundle.containsKey(key)) {
                cacheJsonArr = WebViewFragment.this.mWebCacheBundle.getString(key);
                // The client uris cache is handed out only once
                if (key.equals("android_client_uris_cache")) {
                    WebViewFragment.this.mWebCacheBundle.remove("android_client_uris_cache");
                }
            }

            return cacheJsonArr;
        }

        @Override
        public void registerCallBackEvent(final String eventId, final IApiModule.JsCallback jsCallback) {
            // Registration happens on the UI thread, the same thread onResume reads events from.
            // It is dropped when the fragment has no activity.
            if (WebViewFragment.this.getActivity() != null) {
                WebViewFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (WebViewFragment.this.events == null) {
                            WebViewFragment.this.events = new HashMap<>();
                        }

                        // A null callback removes an existing id. A null callback for an unknown
                        // id stores a null entry, which onResume skips.
                        if (jsCallback == null && WebViewFragment.this.events.containsKey(eventId)) {
                            Logger.i(this, "[registerCallBackEvent].eventId=" + eventId + "  remove event");
                            WebViewFragment.this.events.remove(eventId);
                        } else {
                            Logger.i(this, "[registerCallBackEvent].eventId=" + eventId + "  add event");
                            WebViewFragment.this.events.put(eventId, jsCallback);
                        }

                    }
                });
            }

        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Configuration comes only from the arguments bundle.
     */
    public WebViewFragment() {
    }

    @Override
    public void setEnablePullRefresh(boolean enable) {
        this.mEnablePullRefresh = enable;
    }

    /**
     * Delegates to the three-argument form with isInvisible false.
     */
    public static WebViewFragment newInstance(String url, boolean isTransparent) {
        return newInstance(url, isTransparent, false);
    }

    /**
     * Delegates with isTransparent false and isInvisible false.
     */
    public static WebViewFragment newInstance(String url) {
        return newInstance(url, false);
    }

    public static WebViewFragment newInstance(String url, boolean isTransparent, boolean isInvisible) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The URL is normalized here and again in onCreateView. Both flags are read from mBundle
        // when the view is built.
        bundle.putString("load_url", UrlNormalizer.normalize(url));
        bundle.putBoolean("is_tran", isTransparent);
        bundle.putBoolean("is_invisible", isInvisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle is used as given. It can carry any of the keys onCreateView and onResume read,
     * such as webview_feature, load_sharpGirls or load_position.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows a web page as an overlay on the activity. The container view is created once with the
     * dialog id, at wrap-content size and a half-transparent dark background, and starts hidden. A
     * call made while the container is already visible does nothing.
     */
    public static void attachWebDialogToActivity(FragmentActivity mActivity, String url) {
        View dialogLayout = mActivity.findViewById(R.id.dialog_webview_fragment);
        if (dialogLayout == null) {
            dialogLayout = new LinearLayout(mActivity);
            dialogLayout.setId(R.id.dialog_webview_fragment);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-2, -2);
            dialogLayout.setBackgroundColor(Color.parseColor("#80000000"));
            mActivity.addContentView((View) dialogLayout, lp);
            dialogLayout.setVisibility(View.GONE);
        }

        if (((View) dialogLayout).getVisibility() == View.GONE) {
            ((View) dialogLayout).setVisibility(View.VISIBLE);
            FragmentManager fm = mActivity.getSupportFragmentManager();
            Fragment oldFragment = fm.findFragmentByTag("web_dialog_fragment");
            if (oldFragment != null) {
                // A fragment already found under the tag is re-attached only when it is neither
                // added nor being removed. If it is already added, nothing changes.
                if (!oldFragment.isAdded() && !oldFragment.isRemoving()) {
                    WebViewFragment mFragment = (WebViewFragment) oldFragment;
                    mFragment.setEnablePullRefresh(false);
                    fm.beginTransaction().replace(R.id.dialog_webview_fragment, mFragment, "web_dialog_fragment").commitAllowingStateLoss();
                }
            } else {
                Bundle bundle = new Bundle();
                // Feature value 1 enables JavaScript only. Without bit 16, setCacheMode switches
                // the cache off for the dialog page.
                bundle.putInt("webview_feature", 1);
                bundle.putBoolean("is_tran", true);
                bundle.putString("load_url", url);
                WebViewFragment mFragment = newInstance(bundle);
                mFragment.setEnablePullRefresh(false);
                // commitAllowingStateLoss lets the overlay be shown even after the activity has
                // saved its state, at the cost of the transaction being lost on recreation.
                fm.beginTransaction().replace(R.id.dialog_webview_fragment, mFragment, "web_dialog_fragment").commitAllowingStateLoss();
            }
        }

    }

    /**
     * Hides the overlay container and removes the fragment only when it is added. If the container
     * was never created, nothing happens, even for an added fragment.
     */
    public static void removeWebDialog(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            FragmentActivity mActivity = fragment.getActivity();
            View dialogLayout = mActivity.findViewById(R.id.dialog_webview_fragment);
            if (dialogLayout != null) {
                dialogLayout.setVisibility(View.GONE);
                if (fragment.isAdded()) {
                    mActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(this, "kestrel, this = " + this + ", onCreate");
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Without arguments, the empty default bundle stays, so every flag reads false and
        // load_url reads null.
        if (bundle != null) {
            this.mBundle = bundle;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // onCreateView can run again for the same instance, for example when the fragment returns
        // from the back stack. The old WebView is destroyed because the freshly inflated layout
        // supplies a new one.
        if (this.mWebView != null) {
            this.mWebView.destroy();
        }

        this.dragView = view.findViewById(R.id.webview_drag);
        this.mPtrWebView = (PullToRefreshWebView) view.findViewById(R.id.ptr_webview);
        this.mPtrWebView.setOnRefreshListener(this.mRefreshListener);
        // A dialog created with pull refresh disabled must not get the default pull mode from the
        // layout.
        if (!this.mEnablePullRefresh) {
            this.mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        this.mWebView = (WebView) this.mPtrWebView.getRefreshableView();
        if (this.mBundle.getBoolean("is_tran")) {
            // Color 0 is fully transparent. The background alpha is also zeroed when a background
            // drawable exists, so the page shows what lies beneath.
            this.mWebView.setBackgroundColor(0);
            if (this.mWebView.getBackground() == null) {
                Logger.d(this, "marlin getBackground=null");
            } else {
                this.mWebView.getBackground().setAlpha(0);
            }
        }

        try {
            // The memory figure is only logged. Content debugging is turned on for the debug web
            // setting on API 19 and above, and any failure here is logged so view setup continues.
            ActivityManager activityManager = (ActivityManager) this.getContext().getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            Logger.i(this, "oncreateview the current memory left:" + memoryInfo.availMem);
            if (Build.VERSION.SDK_INT >= 19) {
                if (Env.instance().getWebSetting() == Env.WebSetting.Debug) {
                    WebView.setWebContentsDebuggingEnabled(true);
                } else {
                    WebView.setWebContentsDebuggingEnabled(false);
                }
            }
        } catch (Exception e) {
            Logger.e(this, "webviewfragment setWebContentsDebuggingEnabled is error, error message is:" + e.getMessage());
        }

        this.mIsWebViewAvailable = true;
        this.progressView = view.findViewById(R.id.progress);
        // load_url may be absent, giving a null url. The setup steps below then skip their
        // URL-dependent work, and setUrl later shows its toast.
        String url = UrlNormalizer.normalize(this.mBundle.getString("load_url"));
        Logger.i(this, "kestrel, this = " + this + ", oncreateview ,url = " + url);
        // The feature mask is overridden only when the key exists. Otherwise the default of 17 or
        // a value given to setWebViewFeature stays.
        if (this.mBundle.containsKey("webview_feature")) {
            this.mWebViewFeature.setFeatureValue(this.mBundle.getInt("webview_feature"));
        }

        // Skipped on restoration; onActivityCreated then rebuilds the bridge and settings from the
        // saved URL. doWebClientFilter and setExtraUAFromUrl run only here.
        if (savedInstanceState == null) {
            try {
                // The order matters: doWebViewSetting installs mCusWebViewClient, so
                // initBridgeClient must come first, and setExtraUAFromUrl appends after the
                // user-agent suffix doWebViewSetting adds.
                this.initBridgeClient(url);
                this.doWebViewSetting();
                this.doWebClientFilter(url);
                this.setExtraUAFromUrl(url);
            } catch (Exception e) {
                Logger.e(this, e);
            }
        }

        // The view is only made invisible; the page still loads and runs.
        if (this.mBundle.getBoolean("is_invisible")) {
            view.setVisibility(View.INVISIBLE);
        }

        // Paired with unregisterFragment in delegateCloseWebDialog.
        if (this.getActivity() instanceof LiveNoticeHost) {
            ((LiveNoticeHost) this.getActivity()).registerFragment(this);
        }

        return view;
    }

    private void setExtraUAFromUrl(String url) {
        // The value is appended with no separator, so it has to start with its own space. The
        // final agent is the default text, then the bridge version, then addOnePieceUserAgent,
        // then this value.
        if (!StringUtils2.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String ua = uri.getQueryParameter("selfDefUA");
                if (!TextUtils.isEmpty(ua)) {
                    String newUA = this.mWebView.getSettings().getUserAgentString() + ua;
                    this.mWebView.getSettings().setUserAgentString(newUA);
                }
            }
        }

    }

    /**
     * Replaces any previous listener with one that opens downloads through an external VIEW
     * intent. onPageFinished calls it after each page when mCanDownload is true.
     */
    public void setWebViewDownLoadListener() {
        if (this.mWebView != null) {
            this.mWebView.setDownloadListener(new WebViewFragment.WebViewDownLoadListener());
        }

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        // The event listener is asked only when an appearance callback exists. Its animation, even
        // a null one, then replaces the callback's result.
        if (this.mAppearanceCallback != null) {
            animation = this.mAppearanceCallback.createAnim(transit, enter, nextAnim);
            if (this.mWebViewEventListener != null) {
                animation = this.mWebViewEventListener.createAnim(transit, enter, nextAnim);
            }
        }

        return (Animation) animation;
    }

    @Override
    public IWebViewEventListener getWebViewEventLister() {
        return this.mWebViewEventListener;
    }

    @Override
    public void setWebViewEventLister(IWebViewEventListener listener) {
        this.mWebViewEventListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading state is shown on every activity creation. onPageFinished clears it with
        // hideStatus.
        this.showLoading();
        if (savedInstanceState != null) {
            this.isActReCreate = true;
            // Restores the page cache saved by onSaveInstanceState. It may be null when nothing
            // was ever cached.
            this.mWebCacheBundle = savedInstanceState.getBundle("web_cache");
            String savedUrl = savedInstanceState.getString("current_url");
            this.mCurrentUrl = UrlNormalizer.normalize(savedUrl);
            Logger.i(this, "kestrel, WebViewFragment savedInstanceState not null, this = " + this + ", url = " + savedUrl + ", activity = " + getActivity());
            // The raw saved URL is passed on; setUrl normalizes it again. The forced load reloads
            // the page even if mCurrentUrl already matches.
            this.initBridgeClient(savedUrl);
            this.doWebViewSetting();
            this.setUrl(savedUrl, true);

            // Defaults to true when the key is missing.
            this.mEnablePullRefresh = savedInstanceState.getBoolean("WEB_VIEW_PULL", true);
            if (!this.mEnablePullRefresh) {
                this.mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

        // On a fresh creation doWebViewSetting has already filled in the default appearance
        // callback, so this normally fires.
        if (this.mAppearanceCallback != null) {
            this.mAppearanceCallback.onViewCreated(this.getView());
        }

        if (this.mWebViewEventListener != null) {
            this.mWebViewEventListener.onViewCreated(this.getView());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mCurrentUrl may be null if nothing has loaded yet; the restore path then calls setUrl
        // with null.
        outState.putString("current_url", this.mCurrentUrl);
        outState.putBoolean("WEB_VIEW_PULL", this.mEnablePullRefresh);
        if (this.mWebCacheBundle != null) {
            outState.putBundle("web_cache", this.mWebCacheBundle);
        }

        Logger.d(this, "kestrel, onSaveInstanceState = " + this.mCurrentUrl + ", this = " + this);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry handler for the error view: it shows loading and force-reloads the current URL,
        // even when that URL is unchanged.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewFragment.this.showLoading();
                WebViewFragment.this.setUrl(WebViewFragment.this.getCurrentUrl(), true);
            }
        };
    }

    @Override
    public void onDestroy() {
        Logger.i("osprey", "WebViewFragment onDestroy start");
        // Releases the JS interface here as well as in onDestroyView. Whichever runs first nulls
        // the field, so the release happens once.
        if (this.yyjsInterfaceV2 != null) {
            this.yyjsInterfaceV2.release();
        }

        this.yyjsInterfaceV2 = null;
        this.releaseTempApiModule();
        if (this.mWebView != null) {
            // The WebView is detached from its parent before destroy, then the channel and the
            // bridge client are released.
            ViewGroup viewGroup = (ViewGroup) this.mWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.mWebView);
            }

            this.mWebView.destroy();
            this.mWebView = null;
        }

        super.onDestroy();
        if (this.mApiChannel != null) {
            this.mApiChannel.unregsiternotification();
            this.mApiChannel.release();
            this.mApiChannel = null;
        }

        if (this.mCusWebViewClient != null) {
            this.mCusWebViewClient.release();
        }

        if (this.mWebView != null) {
            WVJSBridgeClient.removeJavascriptInterface(this.mWebView, "YYClient");
        }

        Logger.i("osprey", "WebViewFragment onDestroy end");
    }

    @Override
    @TargetApi(11)
    public void onResume() {
        if (this.mWebView != null) {
            // Notifies the page's registered resume callback, if any, before the WebView itself
            // resumes.
            if (!CollectionUtils.isEmpty(this.events) && this.events.containsKey("1")) {
                IApiModule.JsCallback callback = this.events.get("1");
                if (callback != null) {
                    Logger.i(this, "[invokeCallback].eventId=1");
                    // Integer.valueOf("1") makes %d print 1, so the callback receives
                    // '{"eventId":1}'.
                    callback.invoke(String.format("'{\"eventId\":%d}'", new Object[]{Integer.valueOf("1")}));
                }
            }

            if (Build.VERSION.SDK_INT >= 11) {
                Logger.i("osprey", "WebViewFragment onResume");
                // Resumes the WebView's timers and rendering, paired with mWebView.onPause in
                // onPause.
                this.mWebView.onResume();
            }

            super.onResume();
            String url = null;
            // URL precedence: the current URL, then the load_url argument, then the autowired url
            // field.
            if (this.getCurrentUrl() != null) {
                url = this.getCurrentUrl();
            } else {
                url = this.mBundle.getString("load_url");
            }

            if (url == null) {
                url = this.url;
            }

            // For load_sharpGirls fragments, only position 0 loads on resume. The setUrl calls
            // here are not forced, so a URL equal to mCurrentUrl is not reloaded.
            if (this.mBundle.getBoolean("load_sharpGirls")) {
                if (this.mBundle.getInt("load_position") == 0) {
                    this.setUrl(url, false);
                }
            } else {
                Logger.i("kestrel", "WebViewFragment setUrl");
                this.setUrl(url, false);
            }

            try {
                // The page is told it appeared on every resume. The script runs even when the page
                // is still loading and the message may then be missed.
                JSONObject object = new JSONObject();
                object.put("type", "onViewDidAppearEvent");
                String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", new Object[]{"onBridgeEvent", object});
                Logger.i("WebViewFragment", "onViewDidAppearEvent invokeStr:" + invokeStr);
                this.mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                Logger.e(this, "onViewDidAppearEvent error=" + e.getMessage());
            }

            // Shake detection is on only while resumed and only when isNowUpstairs is true;
            // onPause turns it off under the same check.
            if (CoreManager3.getCore(LiveStaticManager.class).isNowUpstairs()) {
                CoreManager3.getCore(ShakeClient.class).turnShakeOn();
            }
        }

    }

    @Override
    @TargetApi(11)
    public void onPause() {
        // Everything here, including super.onPause, runs only while a WebView exists.
        if (this.mWebView != null) {
            super.onPause();
            if (Build.VERSION.SDK_INT >= 11) {
                Logger.v("osprey", "WebViewFragment onPause");
                this.mWebView.onPause();
            }

            if (CoreManager3.getCore(LiveStaticManager.class).isNowUpstairs()) {
                CoreManager3.getCore(ShakeClient.class).turnShakeOff();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The JS interface is released when the view goes, so a recreated view gets a new one from
        // doWebViewSetting.
        this.releaseYYJSInterface();
        this.mIsWebViewAvailable = false;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the current URL directly through loadUrl, skipping setUrl's empty check and
        // normalization.
        if (requestCode == 7100) {
            this.loadUrl(this.mCurrentUrl);
        } else if (requestCode == 7200) {
            if (this.mWebView != null) {
                // API 18 and below run the script as a javascript: URL. Newer versions use
                // evaluateJavascript and fall back to loadUrl if that throws.
                if (Build.VERSION.SDK_INT <= 18) {
                    this.mWebView.loadUrl("javascript:reshPart()");
                } else {
                    try {
                        this.mWebView.evaluateJavascript("javascript:reshPart()", (ValueCallback<String>) null);
                    } catch (Exception e) {
                        Logger.e(this, e);
                        Logger.i(this, "switch to call loadUrl");
                        this.mWebView.loadUrl("javascript:reshPart()");
                    }
                }
            }
        } else {
            // Result of the file chooser started by AbsAppearanceCallback.doOpenFileChooser. A
            // cancelled pick or missing data passes null to the waiting upload callback.
            if (requestCode == 2001) {
                if (data != null && resultCode == -1) {
                    uri = data.getData();
                }

                Logger.i(this, "kestrel, requestCode = " + requestCode + ", result = " + uri);
                if (this.mAppearanceCallback != null && this.mAppearanceCallback.getUploadFile() != null) {
                    this.mAppearanceCallback.getUploadFile().onReceiveValue(uri);
                }
            }

            // Uploads the chosen pictures and reports the URL list through
            // IWebViewClient.onUploadEnd. With no paths, an empty list is reported and the method
            // returns.
            if (requestCode == 1010) {
                if (data != null && data.getStringArrayExtra("portrait_clip_key") != null) {
                    String[] paths = data.getStringArrayExtra("portrait_clip_key");
                    UploadPic2Bs2Manager manager = new UploadPic2Bs2Manager(new OnUploadPicToBs2Callback() {
                        @Override
                        public void onUploadEnd(List<String> urlList) {
                            Logger.i("WebViewFragment", "onUploadEnd:" + urlList);
                            CoreManager.callClient(IWebViewClient.class, "onUploadEnd", urlList);
                        }
                    });
                    manager.uploadPic(Arrays.asList(paths));
                } else {
                    CoreManager.callClient(IWebViewClient.class, "onUploadEnd", new ArrayList<>());
                    return;
                }
            }

            // Hands the selected paths, or an empty list, to
            // IWebViewClient.onOnePieceSelectPhotoResult.
            if (requestCode == 1011) {
                if (data != null && data.getStringArrayExtra("portrait_clip_key") != null) {
                    CoreManager.callClient(IWebViewClient.class, "onOnePieceSelectPhotoResult", Arrays.asList(data.getStringArrayExtra("portrait_clip_key")));
                } else {
                    CoreManager.callClient(IWebViewClient.class, "onOnePieceSelectPhotoResult", new ArrayList<>());
                    return;
                }
            }

            // Codes 6101 to 6899 go to handlePictureTaker. Every other code, including those
            // handled above, also reaches handleWebActResult, which ignores codes it has no case
            // for.
            if (requestCode > 6100 && requestCode < 6900) {
                this.handlePictureTaker(requestCode, resultCode, data);
            } else {
                this.handleWebActResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * resultCode 0 is Activity.RESULT_CANCELED. Any other code with data counts as a result, and a
     * cancel sends a code-2 empty answer to the page.
     */
    private void handlePictureTaker(final int requestCode, int resultCode, Intent data) {
        int type = 0;
        if (this.mWebView != null) {
            if (resultCode != 0 && data != null) {
                String[] paths = new String[0];
                // An unlisted code in the 6100 range keeps the empty path array and type 0, so the
                // page receives code 2 with data [].
                switch (requestCode) {
                    case 6101:
                        paths = data.getStringArrayExtra("portrait_clip_key");
                        type = 1;
                        break;
                    case 6102:
                        paths = new String[]{data.getStringExtra("portrait_clip_key")};
                        type = 2;
                        break;
                    case 6103:
                        paths = data.getStringArrayExtra("portrait_clip_key");
                        type = 3;
                }

                final String[] finalPaths = paths;
                final int finalType = type;
                // Encoding images to base64 is slow, so it runs on TaskExecutor. Only the final
                // loadUrl is posted back to mHandler's main thread.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        String returnData = null;
                        // Status 1 means images were returned; status 2 means the picker gave no
                        // paths and data is "[]".
                        int statusCode = 1;
                        if (CollectionUtils.isEmpty(finalPaths)) {
                            returnData = "[]";
                            statusCode = 2;
                        } else {
                            returnData = WebViewUtils.handleImageToBase64JsonStr(finalPaths);
                        }

                        // After a recreation, the paths are also stored so the page can read them
                        // back through getWebCache.
                        if (WebViewFragment.this.isActReCreate) {
                            WebViewFragment.this.setClientCacheForWeb(finalPaths, finalType);
                        }

                        if (WebViewFragment.this.mHandler != null) {
                            final int finalStatusCode = statusCode;
                            final String retResult = returnData;
                            WebViewFragment.this.mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The WebView may have been destroyed while the task ran; the
                                    // result is then dropped.
                                    if (WebViewFragment.this.mWebView != null) {
                                        // The type number becomes the first argument, so the page
                                        // can tell which request the result answers.
                                        String invokeStr = String.format("javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}", new Object[]{Integer.valueOf(finalType), Integer.valueOf(finalStatusCode), "", retResult});
                                        Logger.i(this, "[handlePictureTaker].type=" + finalType + ",len=" + invokeStr.length());
                                        WebViewFragment.this.mWebView.loadUrl(invokeStr);
                                    }

                                }
                            });
                        }

                    }
                }, 0L);
            } else {
                // Cancel reply: type 0, code 2, empty message and data [].
                String cancelStr = String.format("javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}", new Object[]{Integer.valueOf(0), Integer.valueOf(2), "", "[]"});
                Logger.i(this, "[handlePictureTaker].[cancel]");
                this.mWebView.loadUrl(cancelStr);
            }
        }

    }

    private void setClientCacheForWeb(String[] finalE, int finalType1) {
        // The flag is cleared before anything else, so only the first result after a recreation is
        // cached, even when its path list is empty.
        this.isActReCreate = false;
        if (this.mWebCacheBundle == null) {
            this.mWebCacheBundle = new Bundle();
        }

        try {
            if (!CollectionUtils.isEmpty(finalE)) {
                JSONObject cacheObject = new JSONObject();
                // For type 1 and paths p1 and p2 the stored text is
                // {"type":1,"uris":[{"uri":"p1"},{"uri":"p2"}]}. getWebCache hands it out once.
                cacheObject.put("type", finalType1);
                JSONArray array = new JSONArray();

                for (int i = 0; i < finalE.length; ++i) {
                    JSONObject o = new JSONObject();
                    o.put("uri", finalE[i]);
                    array.put(o);
                }

                cacheObject.put("uris", array);
                this.mWebCacheBundle.putString("android_client_uris_cache", cacheObject.toString());
            }
        } catch (Throwable t) {
            Logger.e(this, "[SetClientCache].t=" + t);
        }

    }

    private void handleWebActResult(final int requestCode, int resultCode, final Intent data) {
        // Only Activity.RESULT_OK (-1) with data is handled; anything else sends nothing to the
        // page.
        if (data != null && resultCode == -1) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String[] finalImgs = null;
                    String retResult = null;
                    int type = 0;
                    String[] uri;
                    // Request codes map to result types: 2010 to 3, 2011 to 2, 3010 to 4 and 3011
                    // to 5. Codes 2010 and 2011 carry path arrays, 3010 and 3011 a single path.
                    switch (requestCode) {
                        case 2010:
                            finalImgs = data.getStringArrayExtra("portrait_clip_key");
                            retResult = WebViewFragment.this.handleThumbnailRetToWeb(finalImgs);
                            type = 3;
                            if (WebViewFragment.this.isActReCreate) {
                                WebViewFragment.this.setClientCacheForWeb(finalImgs, 3);
                            }
                            break;
                        case 2011:
                            finalImgs = data.getStringArrayExtra("portrait_clip_key");
                            retResult = WebViewFragment.this.handleThumbnailRetToWeb(finalImgs);
                            type = 2;
                            if (WebViewFragment.this.isActReCreate) {
                                WebViewFragment.this.setClientCacheForWeb(finalImgs, 2);
                            }
                            break;
                        case 3010:
                            uri = new String[]{data.getStringExtra("portrait_clip_key")};
                            retResult = WebViewFragment.this.handleThumbnailRetToWeb(uri);
                            type = 4;
                            if (WebViewFragment.this.isActReCreate) {
                                WebViewFragment.this.setClientCacheForWeb(uri, 4);
                            }
                            break;
                        case 3011:
                            uri = new String[]{data.getStringExtra("portrait_clip_key")};
                            retResult = WebViewFragment.this.handleThumbnailRetToWeb(uri);
                            type = 5;
                            if (WebViewFragment.this.isActReCreate) {
                                WebViewFragment.this.setClientCacheForWeb(uri, 5);
                            }
                    }

                    if (WebViewFragment.this.mHandler != null) {
                        final String finalRetResult = retResult;
                        final int finalType1 = type;
                        WebViewFragment.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null result, meaning an unlisted code or every thumbnail
                                // failing, sends nothing. A type of 0 is also skipped.
                                if (!CollectionUtils.isEmpty(finalRetResult)) {
                                    if (WebViewFragment.this.mWebView != null && finalType1 != 0) {
                                        // This form feeds the thumbnail array to JSON.parse,
                                        // unlike handlePictureTaker's code/message envelope.
                                        String invokeStr = String.format("javascript:try{window.unifiedResultToWeb('%s',JSON.parse('%s'));}catch(e){if(console)console.log(e)}", new Object[]{Integer.valueOf(finalType1), finalRetResult});
                                        Logger.i(this, "[base64ImageToWeb].type=" + finalType1 + ",len=" + invokeStr.length());
                                        WebViewFragment.this.mWebView.loadUrl(invokeStr);
                                    }

                                }
                            }
                        });
                    }

                }
            }, 0L);
        }

    }

    /**
     * Wraps the single thumbnail object from handleVideoThumbnailToBase64 in a one-element JSON
     * array text. It returns null for an empty path or a failed thumbnail.
     */
    private String handleVideoThumbnailRetToWeb(String videoPath) {
        if (CollectionUtils.isEmpty(videoPath)) {
            return null;
        } else {
            String retResult = null;
            JSONObject item = handleVideoThumbnailToBase64(videoPath);
            if (item != null) {
                JSONArray array = new JSONArray();
                array.put(item);
                Logger.i("handleVideoThumbnailRetToWeb", "[ReturnBase64ImgToWeb].imgSizes=" + array.length());
                retResult = array.toString();
            }

            return retResult;
        }
    }

    /**
     * Returns {"localFileName": path, "thumbnail": base64 PNG} or null. Kind 3 is MediaStore's
     * MICRO_KIND, the smallest thumbnail size. A null bitmap, for an unreadable video, also yields
     * null.
     */
    public static JSONObject handleVideoThumbnailToBase64(String videoPath) {
        JSONObject item = null;
        if (CollectionUtils.isEmpty(videoPath)) {
            Logger.w("handleVideoThumbnailToBase64", "[ReturnBase64ImgToWeb].videoPath is null");
        } else {
            ByteArrayOutputStream baos = null;
            Bitmap bitmap = null;

            try {
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                if (bitmap != null) {
                    item = new JSONObject();
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    String encoded = Base64Utils.encode(baos.toByteArray(), 2);
                    item.put("localFileName", videoPath);
                    item.put("thumbnail", encoded);
                    baos.flush();
                    baos.close();
                    bitmap.recycle();
                }
            } catch (Throwable t) {
                Logger.e("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].t=" + t + ",videoPath" + videoPath);
                item = null;
                if (bitmap != null) {
                    bitmap.recycle();
                }

                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e) {
                        Logger.e("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].e=" + e);
                    }
                }
            }
        }

        return item;
    }

    /**
     * Returns {"thumbnail": base64, "localFileName": path} or null. It decodes twice: the first
     * pass reads only the bounds and returns no bitmap, and the second decodes at the chosen
     * sample size.
     */
    public static JSONObject handleImgThumbnailToBase64(String path) {
        JSONObject item = null;
        if (CollectionUtils.isEmpty(path)) {
            Logger.w("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].imgPath is null");
        } else {
            ByteArrayOutputStream baos = null;
            Bitmap bitmap = null;

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                Logger.i("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img origin  w=" + options.outWidth + ",h=" + options.outHeight);
                // Sample down by the smaller of the two ratios to a 96px thumbnail
                int widthScale = options.outWidth / 96;
                int heightScale = options.outHeight / 96;
                // Example: a 4000x3000 image gives 41 and 31, so inSampleSize is 31. The decoder
                // rounds this down to a power of two, giving 16, which decodes to about 250x187.
                options.inSampleSize = widthScale >= heightScale ? heightScale : widthScale;
                // Images under 96 px on either side give a ratio of 0, which becomes 1 so the file
                // decodes at full size.
                options.inSampleSize = options.inSampleSize > 0 ? options.inSampleSize : 1;
                baos = new ByteArrayOutputStream();
                bitmap = BitmapFactory.decodeFile(path, options);
                // Only names ending in lower-case "jpg" or "jpeg" are re-encoded as JPEG. A name
                // such as "a.JPG" or any other type becomes PNG.
                if (!path.endsWith("jpg") && !path.endsWith("jpeg")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                }

                String base64Img = Base64Utils.encode(baos.toByteArray(), 2);
                Logger.i("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img now w=" + options.outWidth + ",h=" + options.outHeight + ",inSampleSize=" + options.inSampleSize + ",base64Img.size=" + base64Img.length() + ",base64Img=" + base64Img.substring(0, 50));
                item = new JSONObject();
                item.put("thumbnail", base64Img);
                item.put("localFileName", path);
                baos.close();
                bitmap.recycle();
            } catch (Throwable t) {
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e) {
                        Logger.e("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].IOException=" + e.getMessage());
                    }
                }

                if (bitmap != null) {
                    bitmap.recycle();
                }

                Logger.e("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].e=" + t + ",imgs=" + path);
                item = null;
            }
        }

        return item;
    }

    /**
     * Failed images are skipped. For example, three paths with one unreadable file give a
     * two-element array text. The result is null for null or empty input or when every image
     * fails.
     */
    private String handleThumbnailRetToWeb(String[] finalImgs) {
        if (finalImgs != null && finalImgs.length > 0) {
            JSONArray array = new JSONArray();

            for (int i = 0; i < finalImgs.length; ++i) {
                JSONObject item = handleImgThumbnailToBase64(finalImgs[i]);
                if (item != null) {
                    array.put(item);
                }
            }

            if (array.length() > 0) {
                Logger.i("handleThumbnailRetToWeb", "[ReturnBase64ImgToWeb].imgSizes=" + array.length());
                return array.toString();
            }
        }

        return null;
    }

    @CoreEvent(
            coreClientClass = IAuthClient.class
    )
    public void onLoginFail(CoreError error, ThirdType tp) {
        Logger.i(this, "marlin onLoginFail");
    }

    @CoreEvent(
            coreClientClass = IAuthClient.class
    )
    public void onLoginSucceed(long uid) {
        // Tells the page about the login, e.g.
        // invokeWebMethod('onBridgeEvent',{"type":"LoginEvent","isSuccess":true,"uid":42}). It is
        // skipped when the WebView is gone.
        if (this.mWebView != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("type", "LoginEvent");
                object.put("isSuccess", true);
                object.put("uid", uid);
                String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", new Object[]{"onBridgeEvent", object});
                this.mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                Logger.e(this, "marlin error=" + e.getMessage());
            }
        }

    }

    @CoreEvent(
            coreClientClass = IAuthClient.class
    )
    public void onLogout() {
        if (this.mWebView != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("type", "LogoutEvent");
                String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", new Object[]{"onBridgeEvent", object});
                this.mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                Logger.e(this, "marlin error=" + e.getMessage());
            }
        }

    }

    @Override
    public void setUrl(String url) {
        // Not forced: a URL equal to mCurrentUrl after normalization is not reloaded.
        this.setUrl(url, false);
    }

    @Override
    public void setUrl(String url, boolean force) {
        // Does nothing without a WebView. An empty URL shows a toast and loads nothing, and a
        // forced call reloads even an unchanged URL.
        if (this.mWebView != null) {
            if (CollectionUtils.isEmpty(url)) {
                Toast.makeText(this.getActivity(), this.getString(R.string.yy_web_null_error), Toast.LENGTH_LONG).show();
                Logger.d(this, "kestrel, setUrl, url is nulll");
            } else {
                url = UrlNormalizer.normalize(url);
                if (force) {
                    this.loadUrl(url);
                } else if (!url.equals(this.mCurrentUrl)) {
                    this.loadUrl(url);
                }

            }
        }
    }

    private void loadUrl(String url) {
        // Records the URL before loading, so the page callbacks and onSaveInstanceState see it at
        // once.
        Logger.i(this, "kestrel, loadUrl, url = " + url);
        if (this.mWebView != null) {
            this.mCurrentUrl = url;
            // Network images stay blocked until onPageFinished unblocks them.
            this.mWebView.getSettings().setBlockNetworkImage(true);
            this.mWebView.loadUrl(url);
            // WebView.loadUrl returns before loading, so clearing the flag afterwards still comes
            // before this load's error callback.
            this.mRecvError = false;
        }
    }

    public void setAppearanceCallback(AbsAppearanceCallback callback) {
        // If the chrome client already exists the new callback is passed on now; otherwise
        // doWebViewSetting installs it when it builds the chrome client.
        this.mAppearanceCallback = callback;
        if (this.mBridgeChromeClient != null) {
            this.mBridgeChromeClient.setAppearanceCallack(this.mAppearanceCallback);
        }

    }

    public void setIJsSupportWebApi(IJsSupportWebApi api) {
        this.mIJsSupportWebApi = api;
    }

    public void setWebViewFeature(int feature) {
        this.mWebViewFeature.setFeatureValue(feature);
    }

    private void initBridgeClient(String url) {
        // The WebView and URL go to the bridge client's constructor. The ApiChannel is built over
        // that client and uiDelegate, and its notification registration lasts until onDestroy.
        this.mCusWebViewClient = new WebViewFragment.YYWebViewClient(this.mWebView, url);
        this.mApiChannel = new ApiChannel(this.getActivity(), this.mCusWebViewClient, this.uiDelegate);
        if (this.mApiChannel != null) {
            this.mApiChannel.regsiterNotification();
        }

    }

    private void handleProgress(JSONObject jsonObject) {
        // Defaults: no "show" hides the progress view; a missing label is empty, cancelable is
        // true and the timeout is 5000 ms.
        if (jsonObject.optBoolean("show", false)) {
            this.showProgressDialog(jsonObject.optString("label", ""), jsonObject.optBoolean("cancelable", true), jsonObject.optInt("timeout", 5000));
        } else {
            this.hideProgress();
        }

    }

    private void showProgressDialog(String label, final boolean cancellable, int timeout) {
        if (this.progressView != null) {
            // A pending auto-hide from an earlier request is cancelled, so each new progress
            // display gets its full timeout.
            this.mHandler.removeCallbacks(this.hideProgressTask);
            ((TextView) this.progressView.findViewById(R.id.progress_label)).setText(label);
            this.progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancellable) {
                        WebViewFragment.this.hideProgress();
                    }

                }
            });
            // A negative timeout means no auto-hide. Zero hides on the next main-loop turn.
            if (timeout >= 0) {
                this.mHandler.postDelayed(this.hideProgressTask, (long) timeout);
            }
        }

        this.showProgressDialog();
    }

    private void showProgressDialog() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.VISIBLE);
        }

    }

    private void hideProgress() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.GONE);
        }

    }

    private void releaseYYJSInterface() {
        // Release happens only while a WebView exists. Nulling the field means onDestroy and a
        // later doWebViewSetting see no interface and act accordingly.
        if (this.mWebView != null && this.yyjsInterfaceV2 != null) {
            Logger.i("osprey", "WebViewFragment releaseYYJSInterface");
            this.yyjsInterfaceV2.release();
            this.yyjsInterfaceV2 = null;
        }

    }

    private void doWebViewSetting() {
        // mCusWebViewClient must already be built by initBridgeClient. applyWebViewFeature then
        // sets JavaScript, the YYClient interface and the cache mode.
        this.mWebView.setWebViewClient(this.mCusWebViewClient);
        this.applyWebViewFeature();
        this.mWebView.getSettings().setBuiltInZoomControls(false);
        // The interface and its built-in modules are built only once per interface instance. It is
        // re-registered with the WebView on every call below.
        if (this.yyjsInterfaceV2 == null) {
            this.yyjsInterfaceV2 = new JavaScriptInterface(this.mWebView);
            this.yyjsInterfaceV2.addApiModule(new DataModule(this.mActWebCallback));
            this.yyjsInterfaceV2.addApiModule(DeviceModule.sharedInstance());
            this.yyjsInterfaceV2.addApiModule(MobileAct.sharedInstance());
            this.yyjsInterfaceV2.addApiModule(new UiModule(this.getActivity(), this.mIJsSupportWebApi, this.uiDelegate, this));
            this.yyjsInterfaceV2.addApiModule(ShenQuDataModule.sharedInstance());
            this.yyjsInterfaceV2.addApiModule(new ChannelModule());
            // Modules from ApiModuleProvider are added after the built-in ones.
            for (IApiModule module : CoreManager3.getCore(ApiModuleProvider.class).getApiModules()) {
                this.yyjsInterfaceV2.addApiModule(module);
            }

            // Modules added before the interface existed replace same-named defaults
            if (this.mTempApiModule != null) {
                for (Map.Entry<String, IApiModule> entry : this.mTempApiModule.entrySet()) {
                    IApiModule apiModule = entry.getValue();
                    if (apiModule != null) {
                        this.yyjsInterfaceV2.removeApiModule(apiModule.getModuleName());
                        this.yyjsInterfaceV2.addApiModule(apiModule);
                    }
                }

                this.mTempApiModule.clear();
            }
        }

        this.mWebView.addJavascriptInterface(this.yyjsInterfaceV2, "AndroidJSInterfaceV2");
        // The agent grows by the bridge version and addOnePieceUserAgent's suffix on each call to
        // this method.
        this.mWebView.getSettings().setUseWideViewPort(true);
        String myUserAgent = this.mWebView.getSettings().getUserAgentString();
        myUserAgent = myUserAgent + WVJSBridgeClient.sharedVersionString();
        myUserAgent = myUserAgent + this.addOnePieceUserAgent();
        this.mWebView.getSettings().setUserAgentString(myUserAgent);
        this.mWebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets some http content load inside https pages on API 21 and
            // above.
            this.mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A new chrome client is created on every call. setAppearanceCallback only reaches it once
        // it exists.
        this.mBridgeChromeClient = new WVJSBridgeClient.BridgeWebChromeClient();
        if (this.mAppearanceCallback == null) {
            this.mAppearanceCallback = new WebViewFragment.SimpleAppearanceCallback(this.getActivity());
        }

        this.mBridgeChromeClient.setAppearanceCallack(this.mAppearanceCallback);
        this.mWebView.setWebChromeClient(this.mBridgeChromeClient);
    }

    @Override
    public void addApiModule(IApiModule apiModule) {
        // Modules with no name are ignored. With a live interface a same-named module is replaced
        // at once; otherwise the module waits in mTempApiModule.
        if (apiModule != null && !TextUtils.isEmpty(apiModule.getModuleName())) {
            if (this.yyjsInterfaceV2 != null) {
                this.yyjsInterfaceV2.removeApiModule(apiModule.getModuleName());
                this.yyjsInterfaceV2.addApiModule(apiModule);
            } else {
                if (this.mTempApiModule == null) {
                    this.mTempApiModule = new ConcurrentHashMap<>();
                }

                // A pending module with the same name is released before the new one takes its
                // place, so only the last one added per name survives.
                IApiModule module = this.mTempApiModule.remove(apiModule.getModuleName());
                if (module != null) {
                    module.release();
                }

                this.mTempApiModule.put(apiModule.getModuleName(), apiModule);
            }
        }

    }

    /**
     * Releases every pending module that never reached the interface, then drops the map.
     */
    private void releaseTempApiModule() {
        if (this.mTempApiModule != null) {
            for (Map.Entry<String, IApiModule> entry : this.mTempApiModule.entrySet()) {
                IApiModule apiModule = entry.getValue();
                if (apiModule != null) {
                    apiModule.release();
                }
            }

            this.mTempApiModule.clear();
            this.mTempApiModule = null;
        }

    }

    private void applyWebViewFeature() {
        // Called from doWebViewSetting after the client is set. A missing WebView only logs a
        // warning.
        if (this.mWebView == null) {
            Logger.w(this, "warnning: fail apply webview feature, target webview is null.");
        } else {
            try {
                // Bit 1 enables JavaScript and exposes JsOperation as "YYClient"; without it
                // JavaScript is switched off. For the default mask 17 this is on.
                if (this.mWebViewFeature.isSupportFeature(1)) {
                    Logger.d(this, "applyWebViewFeature: support js true");
                    this.mWebView.addJavascriptInterface(new WebViewFragment.JsOperation(this.getActivity()), "YYClient");
                    this.mWebView.getSettings().setJavaScriptEnabled(true);
                } else {
                    Logger.d(this, "applyWebViewFeature: support false");
                    this.mWebView.getSettings().setJavaScriptEnabled(false);
                }
            } catch (Throwable t) {
                Logger.i(this, "t=" + t);
            }

            // Bit 8 only logs; no cache is cleared here.
            if (this.mWebViewFeature.isSupportFeature(8)) {
                Logger.d(this, "applyWebViewFeature: clear cache");
            }

            // Bits 32 and 64 clear form data and history on the WebView.
            this.setCacheMode();
            if (this.mWebViewFeature.isSupportFeature(32)) {
                Logger.d(this, "applyWebViewFeature: clear from data");
                this.mWebView.clearFormData();
            }

            if (this.mWebViewFeature.isSupportFeature(64)) {
                Logger.d(this, "applyWebViewFeature: clear history");
                this.mWebView.clearHistory();
            }

            this.mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
    }

    /**
     * Takes effect only through setCacheMode, so it must be called before doWebViewSetting runs.
     */
    public void setCache(boolean flag) {
        this.isWebCache = flag;
    }

    private void setCacheMode() {
        // Both bit 16 and isWebCache must be set. With the default mask 17 and isWebCache true,
        // API 11 and above gets LOAD_DEFAULT (-1) and older versions LOAD_NORMAL (0).
        if (this.mWebViewFeature.isSupportFeature(16) && this.isWebCache) {
            Logger.d(this, "applyWebViewFeature: enable cache");
            if (Build.VERSION.SDK_INT >= 11) {
                this.mWebView.getSettings().setCacheMode(-1);
            } else {
                this.mWebView.getSettings().setCacheMode(0);
            }
        } else {
            Logger.d(this, "applyWebViewFeature: disable cache");
            // LOAD_NO_CACHE (2) is used otherwise, as for the dialog page's mask of 1.
            this.mWebView.getSettings().setCacheMode(2);
        }

    }

    public ApiChannel getApiChanel() {
        return this.mApiChannel;
    }

    /**
     * Called from onPageStarted. A URL that matches none of the three prefixes sends nothing.
     */
    public void sendHiidoStatisticBegin(String url) {
        if (url != null && url.length() != 0) {
            if (url.startsWith("https://www.fanclub.example/mobile/index.html")) {
                CoreManager2.getCore(StatisticCore.class).sendBegin("1931", "News");
            } else if (url.startsWith("https://bbs.fanclub.example/forum.php")) {
                CoreManager2.getCore(StatisticCore.class).sendBegin("1931", "Forums");
            } else if (url.startsWith("https://www.fanclub.example/dream/member.html")) {
                CoreManager2.getCore(StatisticCore.class).sendBegin("1931", "Members");
            }
        }

    }

    /**
     * Called from onPageFinished with the same prefix rules, and also passes the logged-in uid.
     */
    public void sendHiidoStatisticEnd(String url) {
        if (url != null && url.length() != 0) {
            if (url.startsWith("https://www.fanclub.example/mobile/index.html")) {
                CoreManager2.getCore(StatisticCore.class).sendEnd(LoginUtil.getUid(), "1931", "News");
            } else if (url.startsWith("https://bbs.fanclub.example/forum.php")) {
                CoreManager2.getCore(StatisticCore.class).sendEnd(LoginUtil.getUid(), "1931", "Forums");
            } else if (url.startsWith("https://www.fanclub.example/dream/member.html")) {
                CoreManager2.getCore(StatisticCore.class).sendEnd(LoginUtil.getUid(), "1931", "Members");
            }
        }

    }

    // Filter ids are comma separated, schemes are separated by '!'
    private void doWebClientFilter(String url) {
        if (!StringUtils2.isEmpty(url)) {
            url = url.trim();
            Uri update_uri = Uri.parse(url);
            String urlIds = update_uri.getQueryParameter("selfDefFilterIdList");
            String urlSchemes = update_uri.getQueryParameter("selfDefFilterScheme");
            this.mAppId = update_uri.getQueryParameter("feedappid");
            if (!StringUtils2.isEmpty(urlIds) && !StringUtils2.isEmpty(urlSchemes)) {
                String[] ids = urlIds.split(",");
                String tempUrl;
                if (ids != null && ids.length > 0) {
                    String[] schemes = urlSchemes.split("!");
                    if (ids != null && ids.length > 0 && schemes != null && schemes.length > 0) {
                        for (int i = 0; i < schemes.length; ++i) {
                            tempUrl = schemes[i];
                            int length = ids.length;
                            ClientParams params = new ClientParams();
                            params.scheme = tempUrl;
                            params.filterIdList = new int[length];

                            for (int j = 0; j < length; ++j) {
                                params.filterIdList[j] = StringUtils2.parseInt(ids[j]);
                            }

                            // Each scheme's params go through addWebViweClientFilterList, so later
                            // schemes wrap the filters of earlier ones.
                            this.addWebViweClientFilterList(params);
                        }
                    }
                }

                tempUrl = update_uri.getQueryParameter("selfDefDownload");
                if ("0".equals(tempUrl)) {
                    this.mCanDownload = false;
                }

            }
        }
    }

    @Override
    public void addWebViweClientFilterList(ClientParams params) {
        // Ids are walked from last to first. Because every new client wraps the previous head, the
        // first id in the list ends up as mClient. For ids [1,2], id 2's client is added first and
        // id 1's client wraps it.
        if (params.filterIdList != null && params.filterIdList.length > 0) {
            for (int i = params.filterIdList.length - 1; i >= 0; --i) {
                int filterId = params.filterIdList[i];
                CommonWebViewClient client = null;
                CommonWebViewClient.ClientType clientType = CommonWebViewClient.ClientType.valueOf(filterId);
                if (clientType == CommonWebViewClient.ClientType.APP) {
                    client = new PullAppClient();
                } else if (clientType == CommonWebViewClient.ClientType.BROWSER) {
                    client = new PullBrowserClient();
                } else if (clientType == CommonWebViewClient.ClientType.HOSTNOTHING) {
                    client = new DoNothingClient();
                } else if (clientType == CommonWebViewClient.ClientType.SCHEMENOTHING) {
                    client = new SchemeDoNothingClient();
                }

                // Ids that map to none of the four client types add nothing.
                if (client != null) {
                    ((CommonWebViewClient) client).setParams(params);
                    this.addWebViewClientFilter((CommonWebViewClient) client);
                }
            }
        }

    }

    public String getAppId() {
        return this.mAppId;
    }

    // Each new filter wraps the previously installed one
    private void addWebViewClientFilter(CommonWebViewClient client) {
        // A null client with an existing chain clears mClient.
        if (this.mClient != null && client != null) {
            client.setDecorate(this.mClient);
            this.mClient = client;
        } else {
            this.mClient = client;
        }

    }

    @Override
    public WebView getWebView() {
        // Returns null after onDestroyView, even though the WebView is still alive until
        // onDestroy.
        return this.mIsWebViewAvailable ? this.mWebView : null;
    }

    @Override
    public View getDragView() {
        return this.dragView;
    }

    @Override
    public void loadJavaScript(String script) {
        if (this.mWebView != null) {
            if (Build.VERSION.SDK_INT <= 18) {
                this.mWebView.loadUrl(script);
            } else {
                try {
                    this.mWebView.evaluateJavascript(script, (ValueCallback<String>) null);
                } catch (Exception e) {
                    Logger.e(this, e);
                    Logger.i(this, "switch to call loadUrl");
                    this.mWebView.loadUrl(script);
                }
            }
        }
    }

    public String getCurrentUrl() {
        return this.mCurrentUrl;
    }

    public boolean getInserJs() {
        // False before initBridgeClient has created the client.
        return this.mCusWebViewClient == null ? false : this.mCusWebViewClient.getInserJs();
    }

    public boolean getRecvError() {
        return this.mRecvError;
    }

    public void handleBackAction(final AbsAppearanceCallback callback) {
        // Asks the page whether it handles the back action. The event listener is told at once,
        // without waiting for the page's reply, and nothing happens at all when there is no
        // channel.
        if (this.mApiChannel != null) {
            this.mApiChannel.dispatchAskForHandlePopActionEvent(null, new ResponseCallback() {
                @Override
                public void onResponse(final Object data) {
                    WebViewFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page answered, so its data goes to the given callback on the UI
                            // thread.
                            callback.handleBackAction(data);
                        }
                    });
                }

                @Override
                public void onHandlerNotFound(String callbackId, final String handlerName) {
                    Logger.w(this, "kestrel, callbackId = " + callbackId + ", handlerName = " + handlerName);
                    WebViewFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page did not handle the pop action, fall back to native navigation
                            if ("askForHandlePopAction".equals(handlerName)) {
                                // Steps back in WebView history when possible; otherwise the host
                                // activity finishes.
                                if (WebViewFragment.this.mWebView.canGoBack()) {
                                    WebViewFragment.this.mWebView.goBack();
                                } else {
                                    WebViewFragment.this.getActivity().finish();
                                }
                            }
                        }
                    });
                }
            });
            if (this.mWebViewEventListener != null) {
                this.mWebViewEventListener.handleBackAction();
            }
        }
    }

    @Override
    public void closeWebDialog() {
        // Hides the overlay container and removes this fragment when it is added.
        removeWebDialog(this);
    }

    public String addOnePieceUserAgent() {
        // Example result: " Environment/Online NetType/<network type> UserMode/Guest". The leading
        // space separates it from the earlier agent text.
        return new StringBuilder().append(" Environment/").append(getEnvironment()).append(" NetType/")
                .append(NetworkUtils2.getNetworkType(getContext())).append(" UserMode/")
                .append(LoginUtil.isLoggedIn() ? "Registered" : "Guest").toString();
    }

    public static String getEnvironment() {
        EnvUriSetting uriSetting = EnvUriSetting.getUriSetting();
        // Dev and Test settings report Preview; every other setting reports Online.
        return uriSetting != EnvUriSetting.Dev && uriSetting != EnvUriSetting.Test ? "Online" : "Preview";
    }

    @CoreEvent(
            coreClientClass = IShakeClient.class
    )
    public void onShakeStartEvent() {
        Logger.i("WebViewFragment", "onShakeStartEvent()");
        // Forwards the shake start to the page as an onBridgeEvent of type onShakeStartEvent.
        if (this.mWebView != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("type", "onShakeStartEvent");
                String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", new Object[]{"onBridgeEvent", object});
                Logger.i("WebViewFragment", "onShakeStartEvent invokeStr:" + invokeStr);
                this.mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                Logger.e("WebViewFragment", "onShakeStartEvent error=" + e.getMessage());
            }
        }
    }

    @CoreEvent(
            coreClientClass = IShakeClient.class
    )
    public void onShakeEndEvent() {
        Logger.i("WebViewFragment", "onShakeEndEvent()");
        // Forwards the shake end as an onBridgeEvent of type onShakeEndEvent.
        if (this.mWebView != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("type", "onShakeEndEvent");
                String invokeStr = String.format("javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}", new Object[]{"onBridgeEvent", object});
                Logger.i("WebViewFragment", "onShakeEndEvent invokeStr:" + invokeStr);
                this.mWebView.loadUrl(invokeStr);
            } catch (Exception e) {
                Logger.e(this, "onShakeEndEvent error=" + e.getMessage());
            }
        }
    }

    /**
     * Default appearance callback that doWebViewSetting installs when none was set. Back actions
     * and height changes do nothing, and only page titles reach mWebViewEventListener.
     */
    public class SimpleAppearanceCallback extends WebViewFragment.AbsAppearanceCallback {
        public SimpleAppearanceCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected void handleBackAction(Object obj) {
        }

        @Override
        public void changeHeight(int newHeight) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (WebViewFragment.this.mWebViewEventListener != null) {
                WebViewFragment.this.mWebViewEventListener.onReceivedTitle(view, title);
            }

        }
    }

    /**
     * Bit flags combined by OR into one int.
     */
    public static class YYWebViewFeature {
        public static final int FEATURE_CLEAR_CACHE = 8;
        public static final int FEATURE_CLEAR_FORMDATA = 32;
        public static final int FEATURE_CLEAR_HISTORY = 64;
        public static final int FEATURE_ENABLE_CACHE = 16;
        public static final int FEATURE_SUPPORT_APPSTORE_LINK = 4;
        public static final int FEATURE_SUPPORT_JS = 1;
        public static final int FEATURE_SUPPORT_TOOLBAR = 2;
        private int currentFeatures;

        // Defaults to FEATURE_SUPPORT_JS | FEATURE_ENABLE_CACHE
        public YYWebViewFeature() {
            this.currentFeatures = 17;
        }

        public YYWebViewFeature(int features) {
            // The first assignment is overwritten at once, so the object holds exactly the given
            // features.
            this.currentFeatures = 17;
            this.currentFeatures = features;
        }

        public int getFeatureValue() {
            return this.currentFeatures;
        }

        public void setFeatureValue(int features) {
            this.currentFeatures = features;
        }

        public boolean isSupportFeature(int feature) {
            // All bits of the argument must be present. With 17, isSupportFeature(16) gives 17 &
            // 16 = 16, which is true, while isSupportFeature(3) gives 17 & 3 = 1, which is false.
            return (this.currentFeatures & feature) == feature;
        }
    }

    /**
     * Bridge client that records page URLs in mCurrentUrl and passes each page event to the
     * appearance callback and the event listener.
     */
    class YYWebViewClient extends WVJSBridgeClient {
        /**
         * Set by every resource load and cleared when a page finishes.
         */
        private boolean mStartDownloadRes = false;

        YYWebViewClient(WebView webView, String fallbackHTML) {
            super(webView, fallbackHTML);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(this, "kestrel, WebViewClient shouldOverrideUrlLoading webView =" + view + ",---url = " + url);
            boolean handled = false;
            String clientLoadUrl = "objc://clientLoadUrl/";
            String url2load;
            // A URL made of this prefix followed by an address is reduced to the address and
            // treated from here on as if the page had asked for it directly.
            if (url.startsWith(clientLoadUrl)) {
                url2load = url.substring(clientLoadUrl.length());
                url = url2load;
            }

            // Only http and https targets become mCurrentUrl; custom schemes leave it unchanged.
            if (!StringUtils2.isEmpty(url) && url.startsWith("http")) {
                WebViewFragment.this.mCurrentUrl = url;
            }

            // The return values of these two notifications are ignored; they cannot stop the
            // navigation.
            if (WebViewFragment.this.mAppearanceCallback != null) {
                WebViewFragment.this.mAppearanceCallback.shouldOverrideUrlLoading(view, url);
            }

            if (WebViewFragment.this.mWebViewEventListener != null) {
                WebViewFragment.this.mWebViewEventListener.shouldOverrideUrlLoading(view, url);
            }

            if (WebViewFragment.this.mClient != null) {
                CommonWebViewClient.LoadValue value = WebViewFragment.this.mClient.shouldOverrideUrlLoading(view, url);
                // TRUE means a filter handled the URL and the WebView must not load it. FALSE lets
                // the WebView load it, and any other value defers to the bridge client.
                if (CommonWebViewClient.LoadValue.TRUE.equals(value)) {
                    return true;
                }

                if (CommonWebViewClient.LoadValue.FALSE.equals(value)) {
                    return false;
                }
            }

            handled = super.shouldOverrideUrlLoading(view, url);
            return handled;
        }

        @Override
        public void onLoadResource(WebView webview, String url) {
            Logger.i(this, "kestrel, WebViewClient onLoadResource url = " + url);
            super.onLoadResource(webview, url);
            this.mStartDownloadRes = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.i(WebViewFragment.this, "kestrel, WebViewClient onReceivedError failingUrl = " + failingUrl + " errorCode = " + errorCode + " description = " + description);
            // Sets the flag that onPageFinished checks, so the error view still shows after the
            // failed page finishes loading.
            WebViewFragment.this.mRecvError = true;
            WebViewFragment.this.showNetworkErr();
            if (WebViewFragment.this.mAppearanceCallback != null) {
                WebViewFragment.this.mAppearanceCallback.onReceivedError(view, errorCode, description, failingUrl);
            }

            if (WebViewFragment.this.mWebViewEventListener != null) {
                WebViewFragment.this.mWebViewEventListener.onReceivedError(view, errorCode, description, failingUrl);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.i(WebViewFragment.this, "kestrel, WebViewClient onPageStarted url = " + url + ",----WebView=" + view);
            super.onPageStarted(view, url, favicon);
            if (url != null && !url.contains("file://")) {
                WebViewFragment.this.mCurrentUrl = url;
            }

            if (WebViewFragment.this.mAppearanceCallback != null) {
                WebViewFragment.this.mAppearanceCallback.onPageStarted(view, url, favicon);
            }

            if (WebViewFragment.this.mWebViewEventListener != null) {
                WebViewFragment.this.mWebViewEventListener.onPageStarted(view, url, favicon);
            }

            WebViewFragment.this.sendHiidoStatisticBegin(url);
        }

        @Override
        @TargetApi(14)
        public void onPageFinished(WebView view, String url) {
            // Callbacks after the fragment is detached are ignored entirely.
            if (WebViewFragment.this.isAdded()) {
                Logger.i(this, "kestrel, WebViewClient onPageFinished url = " + url + ", channel = " + WebViewFragment.this.mApiChannel + ",----WebView=" + view);
                WebViewFragment.this.mCurrentUrl = url;
                // Undoes the image block set in loadUrl.
                view.getSettings().setBlockNetworkImage(false);
                if (WebViewFragment.this.mCanDownload) {
                    WebViewFragment.this.setWebViewDownLoadListener();
                }

                super.onPageFinished(view, url);
                WebViewFragment.this.hideStatus();
                // A page that reported an error shows the error view even though it finished.
                // Otherwise lastPageLoadSuccess is set.
                if (WebViewFragment.this.mRecvError) {
                    WebViewFragment.this.showNetworkErr();
                } else {
                    WebViewFragment.this.lastPageLoadSuccess = true;
                }

                if (WebViewFragment.this.mPtrWebView != null) {
                    // Ends any pull-to-refresh spinner started by onPullDownToRefresh.
                    WebViewFragment.this.mPtrWebView.onRefreshComplete();
                }

                if (WebViewFragment.this.mApiChannel != null) {
                    // Each finished page asks the channel for the navigation bar information of
                    // its URL.
                    WebViewFragment.this.mApiChannel.getNavigationBarInformation(url);
                }

                if (WebViewFragment.this.mAppearanceCallback != null) {
                    WebViewFragment.this.mAppearanceCallback.onPageFinished(view, url);
                }

                // Order of notification: appearance callback, then the page-finish listener, then
                // the event listener.
                if (mOnPageFinishListener != null) {
                    mOnPageFinishListener.onPageFinished(view, url);
                }

                if (WebViewFragment.this.mWebViewEventListener != null) {
                    WebViewFragment.this.mWebViewEventListener.onPageFinished(view, url);
                }

                if (this.mStartDownloadRes) {
                    this.mStartDownloadRes = false;
                }

                WebViewFragment.this.sendHiidoStatisticEnd(url);
                // Only whether cookies exist for these hosts is logged, never their values.
                CookieManager cookieManager = CookieManager.getInstance();
                Logger.d(this, "plugin.portal.example cookies present:" + (cookieManager.getCookie("plugin.portal.example") != null));
                Logger.d(this, "portal.example cookies present:" + (cookieManager.getCookie("portal.example") != null));
                Logger.d(this, "http://plugin.portal.example cookies present:" + (cookieManager.getCookie("http://plugin.portal.example") != null));
                Logger.d(this, "oauth.10155.com cookies present:" + (cookieManager.getCookie("oauth.10155.com") != null));
            }
        }
    }

    /**
     * Opens a download through the first app that can view the URL. Without a matching app it
     * shows a short toast, and when the fragment has no activity it does nothing.
     */
    private class WebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Logger.i(this, "url=" + url);
            Logger.i(this, "userAgent=" + userAgent);
            Logger.i(this, "contentDisposition=" + contentDisposition);
            Logger.i(this, "mimetype=" + mimetype);
            Logger.i(this, "contentLength=" + contentLength);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            if (WebViewFragment.this.getActivity() != null) {
                if (intent.resolveActivity(WebViewFragment.this.getActivity().getPackageManager()) != null) {
                    WebViewFragment.this.startActivity(intent);
                } else {
                    Logger.i(this, "can not found activity by this intent:" + intent);
                    Toast.makeText(WebViewFragment.this.getActivity(), "下载失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Base for appearance callbacks, with empty page hooks that subclasses override as needed.
     * Only handleBackAction and changeHeight must be written.
     */
    public abstract static class AbsAppearanceCallback implements WVJSBridgeClient.BridgeWebChromeClient.AppearanceCallback {
        private Activity mContext;
        private ValueCallback<Uri> mUploadFile;

        public AbsAppearanceCallback(Activity context) {
            this.mContext = context;
        }

        @Override
        public void doOpenFileChooser(ValueCallback<Uri> uploadFile) {
            Logger.i(this, "kestrel, uploadFile = " + uploadFile);
            // The callback is kept so onActivityResult can pass it the chosen Uri for request code
            // 2001.
            this.mUploadFile = uploadFile;
            Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
            chooserIntent.addCategory("android.intent.category.OPENABLE");
            chooserIntent.setType("*/*");
            // The result goes to the activity's onActivityResult, since the activity, not the
            // fragment, started it.
            this.mContext.startActivityForResult(Intent.createChooser(chooserIntent, this.mContext.getString(R.string.str_choose_operation)), 2001);
        }

        public ValueCallback<Uri> getUploadFile() {
            return this.mUploadFile;
        }

        public Animation createAnim(int transit, boolean enter, int nextAnim) {
            return null;
        }

        public void onViewCreated(View view) {
        }

        protected void onJsHandlerNotFound(String handlerName) {
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        }

        @Override
        public void onHideCustomView() {
        }

        public void shouldOverrideUrlLoading(WebView view, String url) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        protected abstract void handleBackAction(Object obj);

        public abstract void changeHeight(int newHeight);
    }

    class JsOperation {
        Activity mActivity;

        public JsOperation(Activity activity) {
            this.mActivity = activity;
        }

        @JavascriptInterface
        public void finishActivity() {
            Logger.i("heron", "go back from webview to entrance");
            // Finishes the hosting activity, then navigates to the main screen from it.
            this.mActivity.finish();
            NavigationUtils.toMain(this.mActivity);
        }
    }

    /**
     * Called from YYWebViewClient.onPageFinished for pages finished while the fragment is added,
     * after the appearance callback.
     */
    public interface OnPageFinishListener {
        void onPageFinished(WebView view, String url);
    }
}
