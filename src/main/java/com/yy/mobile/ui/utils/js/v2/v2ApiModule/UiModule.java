package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.common.ReportManager;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.common.MultiPhotoDisplayActivity;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.plugincenter.IPluginCenterClient;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.shake.ShakeClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.statistic.pushnotify.PushNotifyHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.mobilelive.ShareStatistics;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.download.DownloadFileInfo;
import java.io.File;
import java.util.List;
import com.yy.mobile.ui.turntable.core.IChannelTurntableClient;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.bench.IBenchClient;
import com.garvato.core.jscallmethod.IJscallMethodClient;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.setting.PageBackSetting;
import com.garvato.core.webview.IWebViewClient;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import com.yy.hjbsdk.api.HJBSdk;
import com.yy.hjbsdk.api.req.BaseReq;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.sdkwrapper.login.LoginSdkWrapper;
import com.yy.mobile.ui.basicchanneltemplate.component.BaseChannelDialogFragment;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewFrame;
import com.yy.mobile.ui.meidabasicvideoview.uicore.VideoViewCore;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.shortcutRecharge.ShortCutRechargeController;
import com.yy.mobile.ui.widget.DialogFragmentForWebView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.AppVersionUtils;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.cavalier.ICavalierClient;
import org.json.JSONArray;
import android.webkit.WebView;
import com.google.gson.Gson;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hjbsdk.api.callback.IDailyCommCallback;
import com.yy.hjbsdk.api.req.DailyCommReq;
import com.yy.hjbsdk.api.req.QueryDailyCommReq;
import com.yy.live.basic.LiveConfig;
import com.yy.mobile.sdkwrapper.login.LoginWrapper;
import com.yy.mobile.ui.likelamp.core.ILikeLampClient;
import com.yy.mobile.ui.meidabasicvideoview.VideoSiteInfo;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewApi;
import com.yy.mobile.util.ClipboardUtils;
import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.plugincenter.PkApi;
import java.util.Date;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import com.yy.mobile.ui.onepiece.bs2.OnUploadPicToBs2Callback;
import com.yy.mobile.ui.onepiece.bs2.UploadPic2Bs2Manager;
import com.yy.mobile.ui.onepiece.web.JsWebViewPopupComponent;
import com.yy.mobile.ui.onepiece.web.OnePieceJsWebViewPopupComponent;
import com.yy.mobile.ui.widget.dialog.PayingDialog;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.onepiece.IOrderClient;
import com.garvato.core.pay.PayCore;
import com.garvato.core.shenqu.ShareService;
import java.util.ArrayList;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.model.store.ApiMethodStore;
import com.yy.mobile.model.store.ChannelStore;
import android.view.LayoutInflater;
import android.widget.TextView;
import com.yy.mobile.ui.onepiece.ImageCompressor;
import com.yy.mobile.ui.sharpgirls.WebViewUtils;
import com.garvato.core.CoreEvent;
import io.reactivex.schedulers.Schedulers;

public class UiModule implements IApiModule {
    /**
     * getModuleName returns the literal "ui" instead of this constant, so both have to change
     * together if the module is renamed; the constant is also used as a log tag in some error
     * paths.
     */
    public static final String MODULE_NAME = "ui";

    /**
     * Set only when the constructor receives a non-null IWebviewCommonMethod, so it stays null
     * otherwise; addClientFilter and setWebviewUA read the helper through it, and release() clears
     * it.
     */
    private WeakReference<IWebviewCommonMethod> mWebviewCommonMethodHolder;

    /**
     * Weak so that the bridge does not keep a closed Activity alive. It is null until the
     * constructor gets a non-null Activity, and release() clears it; after that get() returns
     * null, and the methods that check it answer with code -1 or skip their UI step.
     */
    private WeakReference<Activity> contextHolder = null;

    /**
     * Filled from the explicit constructor argument or, when that is null, from the Activity
     * itself if it implements IJsSupportWebApi. isJsSupportWebApiAvaliabel checks it before every
     * navigation-bar or title call, and getJsSupportWebApi falls back to a do-nothing
     * implementation when it is empty.
     */
    private WeakReference<IJsSupportWebApi> mIJsSupportWebApiHolder = null;
    /**
     * Strong reference to the page's UI callbacks. release() sets it to null; the methods that
     * check it first then skip their UI step but still answer with the default result.
     */
    private UIDelegate uiDelegate = null;
    /**
     * Share-style code last set by the share callbacks: onShare sets "00", "01", "02", "04" or
     * "05" and the copy button sets "06". The completion listener reports whichever value was
     * written last, so the success report depends on the order in which these callbacks ran.
     */
    String onShareStyle = "00";
    private static final String TAG = "UiModule";
    /**
     * Saved by closeGiftPk and answered later by onCallStopGiftPkRsp, which then clears it. A
     * second closeGiftPk before the response replaces the first callback, so only the latest
     * caller hears the result.
     */
    private ResultCallback closeGiftPkJsCallback;
    /**
     * Set by openBindPhone, or the empty string when the page sent none. onBindPhoneResult reads
     * it to decide whether to close the page itself, and onJsCallBackPhoneBindState appends "1" or
     * "0", opens the result and resets it to null.
     */
    private String redirectUrl = null;

    /**
     * Saved by openCameraOrAlbumForUrl and used once by onUploadEnd, which nulls it, so a second
     * upload result with no new request reaches nobody.
     */
    private ResultCallback mOnePieceAlbumForUrlCallback;
    /**
     * Saved by onePieceSelectPhoto and answered by onOnePieceSelectResultCallback, which nulls it
     * after a successful send, so only the first report after each request reaches the page.
     */
    private ResultCallback mOnePieceSelectPhotoCallback;



    /**
     * Only an "enable" value of exactly 1 has an effect, turning the shake service on. Any other
     * number, 0 included, leaves the service as it is and still answers with the default result. A
     * missing or non-numeric "enable" makes getInt throw, which is caught and answered with code
     * -1 and msg "error".
     */
    private IApiMethod enableShakeService = new IApiMethod() {
        @Override
        public String methodName() {
            return "enableShakeService";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            Logger.info(TAG, "enableShakeService");
            try {
                JSONObject jsonObject = new JSONObject(url);
                int enable = jsonObject.getInt("enable");
                Logger.info(TAG, "enableShakeService enable=" + enable);
                if (enable == 1)
                    CoreManager3.getCore(ShakeClient.class).turnShakeOn();
            } catch (Throwable e) {
                Logger.error(MODULE_NAME, "parse json error" + e);
                resultData.code = -1;
                resultData.msg = "error";
            }

            if (jsCallback != null) {

                // The callback receives the JSON wrapped in single quotes while the return value
                // is the bare JSON, and most methods below follow this pattern, so a caller has to
                // expect both shapes.
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }


    };

    /**
     * Closes the web dialog through uiDelegate and then answers the fixed text "0" on both the
     * callback and the return path, not a ResultData object; the argument is ignored.
     */
    private IApiMethod isUsingAsynWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "isUsingAsynWebView";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            Logger.info("uimodule", "isUsingAsynWebView");
            uiDelegate.delegateCloseWebDialog();
            if (jsCallback != null) {
                jsCallback.onResult("0");
            }

            return "0";
        }


    };

    /**
     * Reads "pluginid_android" as a long and "from" as a string, and both are required;
     * "business_id" is optional. The plugin load is posted to the Activity's UI thread, so it runs
     * after this method has already answered. When the Activity is gone nothing is loaded, but the
     * answer is still the default result.
     */
    private IApiMethod launchLivePlugin = new IApiMethod() {
        @Override
        public String methodName() {
            return "launchLivePlugin";
        }

        @Override
        public String invoke(String url, final ResultCallback jsCallback, Context context) {
            final ResultData resultData = new ResultData();
            Logger.info("uimodule", "launchLivePlugin");
            try {
                JSONObject jsonObject = new JSONObject(url);
                String id = jsonObject.getString("pluginid_android");
                // Long.valueOf rejects non-numeric text: "12345" gives task id 12345, while "abc"
                // throws NumberFormatException, which the outer Throwable catch answers with code
                // -1.
                final long taskid = Long.valueOf(id);
                String from = jsonObject.getString("from");

                String businessId = "";
                // A nested try keeps a missing "business_id" from failing the whole call:
                // getString throws JSONException, which is logged here and leaves businessId as
                // the empty string in the bundle.
                try {
                    businessId = jsonObject.getString("business_id");
                } catch (JSONException e) {
                    Logger.error("uimodule", "parse business id error");
                }


                final Bundle extParambundle = new Bundle();
                extParambundle.putString("from", from);
                extParambundle.putString("business_id", businessId);
                Logger.info("uimodule", "launchLivePlugin pluginid=" + id + ",businessId=" + businessId + ",from=" + from);
                if (contextHolder != null && contextHolder.get() != null) {
                    final Activity activity = contextHolder.get();
                    // The broadcast to IPluginCenterClient is made on the UI thread; taskid and
                    // the bundle are final so the Runnable can capture them, and the Activity is
                    // only used to post the work.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CoreManager3.notifyClients(IPluginCenterClient.class,"loadPluginByTaskId",taskid,extParambundle, true);
                        }
                    });
                }
            } catch (Throwable e) {
                Logger.error(MODULE_NAME, "parse json error" + e);
                resultData.code = -1;
                resultData.msg = "error";
            }

            if (jsCallback != null) {

                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }


    };

    /**
     * Also closes the web dialog, then answers the JSON form of the number 1, unquoted, to both
     * the callback and the return value; the argument is ignored.
     */
    private IApiMethod isClientSupportAsynWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "isClientSupportAsynWebView";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            Logger.info("uimodule", "isClientSupportAsynWebView");
            uiDelegate.delegateCloseWebDialog();
            if (jsCallback != null) {
                jsCallback.onResult(JsonResults.toJson(1));
            }

            return JsonResults.toJson(1);
        }


    };
    /**
     * Checks uiDelegate for null first, so after release() it answers with the default result
     * without closing anything.
     */
    private IApiMethod closeWebDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeWebDialog";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            Logger.info("uimodule", "closeWebDialog");
            if (uiDelegate != null) {
                uiDelegate.delegateCloseWebDialog();
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }


    };
    /**
     * Handles the page's report after a phone-binding attempt. Requires "code" and "uid";
     * "isJumpSuccessed" is optional and defaults to false. Both required values are broadcast to
     * IProfileClient listeners under the same name and arguments as the onJsCallBackPhoneBindState
     * handler in this class.
     */
    private IApiMethod onBindPhoneResult = new IApiMethod() {
        @Override
        public String methodName() {
            return "onBindPhoneResult";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(url);
                String code = jsonObject.getString("code");
                boolean isJumpSuccessed = false;
                if (jsonObject.has("isJumpSuccessed")) {
                    isJumpSuccessed = jsonObject.getBoolean("isJumpSuccessed");
                }
                CoreManager.notifyClients(IProfileClient.class, "onJsCallBackPhoneBindState", code, jsonObject.getString("uid"));
                Logger.info(TAG, "[onBindPhoneResult] pramObj=" + jsonObject);

                // Only code "0" counts as success; any other code is broadcast above and then
                // answered with the default result, with no statistic, toast or closing.
                if (code.equals("0")) {
                    Logger.info("UIModule", "onBindPhoneResult success!");
                    // The bind-phone flag is read and then cleared before the statistic event is
                    // sent, so the event goes out once per time the flag was set.
                    if (CoreManager3.getCore(MobileLiveCore.class).getBindPhoneFlag()) {
                        CoreManager3.getCore(MobileLiveCore.class).setBindPhoneFlag(false);
                        CoreManager2.getCore(StatisticCore.class).
                                sendEvent(LoginUtil.getUid(), "51025", "0003");
                    }
                    // This method closes the page itself only when the page made no jump of its
                    // own and openBindPhone saved no redirectUrl; with a redirect saved,
                    // onJsCallBackPhoneBindState opens that URL and finishes the Activity instead.
                    if (!isJumpSuccessed && StringUtils2.isNullOrEmpty(UiModule.this.redirectUrl)) {
                        final Activity act = contextHolder.get();
                        if (act != null) {
                            CoreManager2.getCore(StatisticCore.class).
                                    sendEventWithProperty(LoginUtil.getUid(), "51410", "0004"
                                            , PushNotifyHelper.getProperty());
                            Toast.makeText(act, act.getString(R.string.bind_mobile_success), Toast.LENGTH_SHORT).show();
                            // close the page two seconds after the toast, on the main thread
                            Observable.timer(2, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                /**
                                 * Success callback.
                                 *
                                 * @param aLong the success value
                                 */
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {
                                    // The timer callback holds the Activity in a final local, so
                                    // the Activity stays reachable for the two-second delay even
                                    // if the weak holder is cleared meanwhile, and finish() is
                                    // still called on it.
                                    act.finish();
                                    Logger.info("UIModule", "onModifyPasswordResult success : Activity finished");
                                }
                            });
                        } else {
                            Logger.error("UIModule", "onModifyPasswordResult success : Activity is null");
                        }
                    }
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onBindPhoneResult error=" + e);
                if (jsCallback != null) {
                    jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    /**
     * Code "0" closes the host Activity at once, with no toast and no delay; any other code
     * answers with the default result without acting. A missing "code" is answered with code -1
     * and the exception message.
     */
    private IApiMethod onModifyPasswordResult = new IApiMethod() {
        @Override
        public String methodName() {
            return "onModifyPasswordResult";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(url);
                String code = jsonObject.getString("code");
                if (code.equals("0")) {
                    Logger.info("UIModule", "onModifyPasswordResult success!");
                    final Activity act = contextHolder.get();
                    if (act != null) {
                        act.finish();
                        Logger.info("UIModule", "onModifyPasswordResult success : Activity finished");
                    } else {
                        Logger.error("UIModule", "onModifyPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onModifyPasswordResult error=" + e);
                if (jsCallback != null) {
                    jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    /**
     * On code "0", IAuthClient listeners are told first and the Activity is closed after, so the
     * listeners hear of the success even when the Activity is already gone.
     */
    private IApiMethod onGetBackPasswordResult = new IApiMethod() {
        @Override
        public String methodName() {
            return "onGetBackPasswordResult";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(url);
                String code = jsonObject.getString("code");
                if (code.equals("0")) {
                    Logger.info("UIModule", "onGetBackPasswordResult success!");
                    CoreManager.notifyClients(IAuthClient.class, "onGetBackPwdSuccess");
                    final Activity act = contextHolder.get();
                    if (act != null) {
                        act.finish();
                        Logger.info("UIModule", "onGetBackPasswordResult success : Activity finished");
                    } else {
                        Logger.error("UIModule", "onGetBackPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onGetBackPasswordResult error=" + e);
                if (jsCallback != null) {
                    jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    /**
     * Only logs the "fgtpwdAccount" value; nothing is changed. A missing key makes getString
     * throw, answered with code -1 and the exception message.
     */
    private IApiMethod onOutputPageLog = new IApiMethod() {
        @Override
        public String methodName() {
            return "onOutputPageLog";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(url);
                String fgtpwdAccount = jsonObject.getString("fgtpwdAccount");
                Logger.info("UIModule", "onOutputPageLog(): Modify or GetBack Password Called, User Account:" + fgtpwdAccount);
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onOutputPageLog error=" + e);
                if (jsCallback != null) {
                    jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    /**
     * Parses the body into ClientParams with JsonResults.fromJson. Code 0 means no webview helper
     * or an unparsable body; code 1 means filterIdList had at least one entry and was passed to
     * the helper. A body whose filterIdList is absent or empty leaves the default code and changes
     * nothing.
     */
    private IApiMethod addClientFilter = new IApiMethod() {
        @Override
        public String methodName() {
            return "addClientFilter";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            IWebviewCommonMethod mIWebviewCommonMethod = mWebviewCommonMethodHolder.get();
            if (mIWebviewCommonMethod != null) {
                ClientParams clientParams = JsonResults.fromJson(url, ClientParams.class);
                if (clientParams == null) {
                    resultData.code = 0;
                } else {
                    if (clientParams.filterIdList != null && clientParams.filterIdList.length > 0) {
                        resultData.code = 1;
                        mIWebviewCommonMethod.addWebViweClientFilterList(clientParams);
                    }
                }
            } else {
                resultData.code = 0;
            }

            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);

        }
    };

    /**
     * Opens the report dialog. An empty argument answers with the default result and shows
     * nothing; a missing Activity answers -1. Absent fields fall back to the optX defaults, 0 for
     * type, chid and suid and the empty string for the text fields.
     */
    private IApiMethod showReportView = new IApiMethod() {
        @Override
        public String methodName() {
            return "showReportView";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            Logger.info(this, "shobal showReportView");
            ResultData resultData = new ResultData();
            try {
                if (CollectionUtils.isEmpty(url)) {
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }

                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke showReportView,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                JSONObject jsonObject = new JSONObject(url);
                JSONObject jb = jsonObject.optJSONObject("extendInfo");
                Map<String, String> extendInfo = new HashMap<String, String>();
                // Every key of the optional "extendInfo" object is copied as a string, because
                // optString converts other values: {"a":1} becomes a → "1". A missing or
                // non-object "extendInfo" leaves the map empty.
                if (jb != null) {
                    Iterator<String> keys = jb.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jb.optString(key);
                        extendInfo.put(key, value);
                    }
                }
                ReportManager.showReportDialog(act
                        , jsonObject.optInt("type")
                        , jsonObject.optLong("chid")
                        , jsonObject.optLong("suid")
                        , jsonObject.optString("content")
                        , jsonObject.optString("extParUrlEncoder")
                        , jsonObject.optString("extProductParam")
                        , extendInfo
                        , null
                        , null);
            } catch (Throwable e) {
                Logger.error(this, "stop invoke showReportView,invalid context.error=" + e);
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * "isRefresh" defaults to false when absent, so a body of {} turns pull-to-refresh off. Parse
     * errors are caught and answered with -1.
     */
    private IApiMethod setPullRefreshEnable = new IApiMethod() {
        @Override
        public String methodName() {
            return "setPullRefreshEnable";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            Logger.info(this, "shobal setPullRefreshEnable");
            ResultData resultData = new ResultData();
            try {
                if (CollectionUtils.isEmpty(url)) {
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                JSONObject jsonObject = new JSONObject(url);
                if (uiDelegate != null) {
                    uiDelegate.delegateRefreshEable(jsonObject.optBoolean("isRefresh"));
                }
            } catch (Throwable e) {
                Logger.error(this, "stop invoke setPullRefreshEnable,invalid context.");
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * The raw argument is passed unchanged as the "img_json_str" extra, so
     * MultiPhotoDisplayActivity does the parsing and a malformed body is not noticed here. The
     * reply only tells whether the Activity could be started.
     */
    private IApiMethod previewPhoto = new IApiMethod() {
        @Override
        public String methodName() {
            return "previewPhoto";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            Logger.debug(this, "shobal previewPhoto");
            ResultData resultData = new ResultData();
            try {
                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke previewPhoto previewPhoto,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                final Intent intent = new Intent(act, MultiPhotoDisplayActivity.class);
                intent.putExtra("img_json_str", url);
                act.startActivity(intent);
            } catch (Throwable e) {
                Logger.error(this, "stop invoke previewPhoto,invalid context.");
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * Chooses the request code and second argument for PhotoUtils.takePhoto from "type": 1 gives
     * 6101 and 1, 2 gives 6102 and 2, 3 gives 6103 and 3. The picked photo is not returned by this
     * method; the reply only says whether the picker was started.
     */
    private IApiMethod openCameraOrAlbumCommon = new IApiMethod() {
        @Override
        public String methodName() {
            return "openCameraOrAlbumCommon";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            Logger.debug(this, "shobal openCameraOrAlbumCommon");
            ResultData resultData = new ResultData();
            try {
                final JSONObject jsonObject = new JSONObject(url);
                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke openCameraOrAlbumCommon ,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                switch (jsonObject.optInt("type")) {
                    case 1:
                        PhotoUtils.takePhoto(act, 6101, 1, 2);
                        break;
                    case 2:
                        PhotoUtils.takePhoto(act, 6102, 2, 2);
                        break;
                    case 3:
                        PhotoUtils.takePhoto(act, 6103, 3, 2);
                        break;
                    // Any other type, including a missing one for which optInt gives 0, answers -1
                    // and puts the error text in data so the page can see why.
                    default:
                        Logger.error(this, "stop invoke openCameraOrAlbumCommon,type not found.");
                        resultData.code = -1;
                        resultData.data = "stop invoke openCameraOrAlbumCommon,type not found.";
                        if (jsCallback != null) {
                            jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                        }
                        return JsonResults.toJson(resultData);
                }
            } catch (Throwable e) {
                Logger.error(this, "stop invoke openCameraOrAlbumCommon,invalid error=" + e);
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * Like openCameraOrAlbumCommon but with a different set of types and overloads: 2 and 3 use
     * the six-argument takePhoto with request codes 2011 and 2010, while 4 and 5 use the
     * four-argument form with 3010 and 3011. Type 1 is not handled here and falls to the error
     * branch.
     */
    private IApiMethod openCameraOrAlbum = new IApiMethod() {
        @Override
        public String methodName() {
            return "openCameraOrAlbum";
        }

        @Override
        public String invoke(String url, ResultCallback jsCallback, Context context) {
            Logger.debug(this, "shobal openCameraOrAlbum");
            ResultData resultData = new ResultData();
            try {
                final JSONObject jsonObject = new JSONObject(url);
                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke openCameraOrAlbum ,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                switch (jsonObject.optInt("type")) {
                    case 2:
                        PhotoUtils.takePhoto(act, null, 2011, 1, 2, null);
                        break;
                    case 3:
                        PhotoUtils.takePhoto(act, null, 2010, 3, 2, null);
                        break;
                    case 4:
                        PhotoUtils.takePhoto(act, 3010, 2, 4);
                        break;
                    case 5:
                        PhotoUtils.takePhoto(act, 3011, 1, 4);
                        break;
                    default:
                        Logger.error(this, "stop invoke openCameraOrAlbum,type not found.");
                        resultData.code = -1;
                        resultData.data = "stop invoke openCameraOrAlbum,type not found.";
                        if (jsCallback != null) {
                            jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
                        }
                        return JsonResults.toJson(resultData);
                }
            } catch (Throwable e) {
                Logger.error(this, "stop invoke openCameraOrAlbum,invalid error=" + e);
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

	/**
	 * 检查app是否安装
	 */
	private IApiMethod checkIsInstall = new IApiMethod() {

		@Override
		public String methodName() {
			return "checkIsInstall";
		}

		// The argument's keys are package names. Each value is set to 1 if that package is among
		// the installed packages and 0 otherwise, and the updated object itself is the reply, not
		// a ResultData: {"com.a":"x","com.b":0} with only com.a installed becomes
		// {"com.a":1,"com.b":0}.
		@Override
		public String invoke(String param, ResultCallback callback, Context context) {
			Logger.verbose(this, "shobal checkIsInstall");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity == null) {
				Logger.warn(this, "stop invoke checkIsInstall checkIsInstall,contextHolder is null.");
				data.code = -1;
				if (callback != null) {
					callback.onResult("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			Iterator<String> objIterator = null;
			JSONObject paramJson = null;
			List<PackageInfo> packageInfoList = null;
			try {
				paramJson = new JSONObject(param);
				objIterator = paramJson.keys();
				// When the PackageManager is missing, packageInfoList stays null and the
				// empty-list check below answers -1.
				if (activity.getPackageManager() != null) {
                    packageInfoList = activity.getPackageManager().getInstalledPackages(
                            0);
                }
			} catch (JSONException e) {
				data.code = -1;
				data.msg = e == null ? "null" : e.getMessage();
				Logger.warn(this, "checkIsInstall error=" + e);
				if (callback != null) {
					callback.onResult("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			} catch (Throwable e) {
				data.code = -1;
				data.msg = e == null ? "null" : e.getMessage();
				Logger.warn(this, "checkIsInstall error=" + e);
				if (callback != null) {
					callback.onResult("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			// An empty installed-package list is treated as a failure, so the page gets -1 rather
			// than an object full of zeros.
			if (objIterator == null || CollectionUtils.isEmpty(packageInfoList)) {
				data.code = -1;
				Logger.warn(this, "packageInfoList or it is null");
				if (callback != null) {
					callback.onResult("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			try {
				while (objIterator.hasNext()) {
					String keyOfObj = objIterator.next();
					// Each value is reset to 0 before searching, so a value sent by the page is
					// never echoed back. Only existing keys are overwritten, which keeps the key
					// set unchanged while objIterator walks it.
					paramJson.put(keyOfObj, 0);
					// The lookup is a linear scan of every installed package for each key, so the
					// cost grows with keys times packages; the scan stops at the first match.
					for (int j = 0; j < packageInfoList.size(); j++) {
						PackageInfo pInfo = packageInfoList.get(j);
						if (pInfo.packageName.equals(keyOfObj)) {
							paramJson.put(keyOfObj, 1);
							break;
						}
					}
				}
			} catch (JSONException e) {
				data.code = -1;
				data.msg = e == null ? "null" : e.getMessage();
				Logger.warn(this, "checkIsInstall error=" + e);
				if (callback != null) {
					callback.onResult("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			if (callback != null) {
				callback.onResult("'" + (paramJson == null ? "{}" : paramJson.toString()) + "'");
			}
			return paramJson == null ? "{}" : paramJson.toString();
		}
	};

	private IApiMethod downLoadAndOpen = new IApiMethod() {

		@Override
		public String methodName() {
			return "downLoadAndOpen";
		}

		// Tries to launch the named package first and answers "start app!" if that works. If no
		// package was given, or any step of launching fails, it falls through and hands the
		// download to uiDelegate instead. "downLoadUrl" is required; the other fields default to
		// the empty string when missing or null.
		@Override
		public String invoke(String param, ResultCallback callback, Context context) {
			Logger.verbose(this, "shobal downLoadOrOpenApp");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity == null) {
				Logger.warn(this, "stop invoke uimodule downLoadAndOpen,contextHolder is null.");
				data.code = -1;
				if (callback != null) {
					callback.onResult("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			try {
				JSONObject paramJson = new JSONObject(param);

				String url = paramJson.getString("downLoadUrl");
				String packageName = paramJson.isNull("packageName") ? "" : paramJson.getString("packageName");
				String iconUrl = paramJson.isNull("iconUrl") ? "" : paramJson.getString("iconUrl");
				String fileName = paramJson.isNull("fileName") ? "" : paramJson.getString("fileName");
                String fileDescription = paramJson.isNull("fileDescription") ? "" : paramJson.getString("fileDescription");
                String fileType = paramJson.isNull("fileType") ? "" : paramJson.getString("fileType");

				try {
					Intent launchIntent;
					if(!CollectionUtils.isNullOrEmpty(packageName)) {
						// getPackageInfo is called only for its exception: when the package is not
						// installed it throws, and the catch below turns that into the download
						// path.
						activity.getPackageManager().getPackageInfo(packageName, 0);
						launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
						activity.startActivity(launchIntent);
						data.msg = "start app!";
						if (callback != null) {
							callback.onResult("'" + JsonResults.toJson(data) + "'");
						}
						return JsonResults.toJson(data);
					}
				} catch (Throwable e) {
					Logger.info(this, "not install pn=" + packageName);
				}
				// Reached when the app was not launched; an empty download URL answers -1 with a
				// message, because there is nothing to download.
				if (CollectionUtils.isNullOrEmpty(url)) {
					data.code = -1;
					data.msg = " url is null!";
					Logger.info(this, "[downLoadOrOpenApp].[error url is null]");
					if (callback != null) {
						callback.onResult("'" + JsonResults.toJson(data) + "'");
					}
					return JsonResults.toJson(data);
				}
				// storageName is the text after the last path separator, or the current time in
				// milliseconds when there is none: a URL ending in "/x/app.apk" gives "app.apk".
				// It is only used in the log line.
				int index = url.lastIndexOf(File.separatorChar);
				long longTime = System.currentTimeMillis();
				String storageName = longTime + "";
				if (index != -1) {
					storageName = url.substring(index + 1);
				}
				Logger.info(this, "downLoadUrl =" + url + ",packageName=" + packageName + ",storageName=" + storageName + ",fileName=" + fileName);
				if (uiDelegate != null) {
                    // fileName is used for both the name and title fields, and an empty "fileType"
                    // defaults to the Android package MIME type, so a request with no type is
                    // treated as an APK download.
                    DownloadFileInfo fileInfo = new DownloadFileInfo(fileDescription,fileName,url,iconUrl,fileName, CollectionUtils.isNullOrEmpty(fileType)?"application/vnd.android.package-archive":fileType);
					uiDelegate.delegateDownLoadFile(fileInfo);
				}
			} catch (JSONException e) {
				data.msg = e.getMessage();
				data.code = -2;
				Logger.info(this, "[downLoadOrOpenApp].[error] " + e.getMessage());
			}
			if (callback != null) {
				callback.onResult("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	private IApiMethod playAnimation = new IApiMethod() {

		@Override
		public String methodName() {
			return "playAnimation";
		}

		@Override
		public String invoke(String param, final ResultCallback callback, Context context) {
			Logger.verbose(this, "shobal playAnimation");
			ResultData data = new ResultData();
			try {
				if (uiDelegate != null) {
					JSONObject animObj = new JSONObject(param);
					uiDelegate.delegatePlayAnim(animObj);
				}
			} catch (Exception e) {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}
			if (callback != null) {
				callback.onResult("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};

	private IApiMethod share = new IApiMethod() {
		@Override
		public String methodName() {
			return "share";
		}

		// Builds a ShareRequest from optional fields, where missing or null values become the
		// empty string, posts the share sheet to the UI thread and returns right away. The page's
		// callback is answered later and only by the listener: onComplete sends a quoted
		// {"index":0,"error":""} and onError sends index 1 with the error message. A cancel sends
		// nothing.
		@Override
		public String invoke(String param, final ResultCallback callback, Context context) {
			ResultData data = new ResultData();
			final Activity act = contextHolder.get();
			if (null == act) {
				Logger.warn(this, "stop invoke uimodule share,contextHolder is null.");
				data.code = -1;
				if (callback != null) {
					callback.onResult("'" + JsonResults.toJson(data) + "'");
				}
				return JsonResults.toJson(data);
			}
			final ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
			// With no ShareApi registered, the method returns the default result without calling
			// the callback, so the page gets no asynchronous answer.
			if (shareApi == null) {
				Logger.warn("share", "shareapi is null");
				return JsonResults.toJson(data);
			}
			try {
				JSONObject paramObj = new JSONObject(param);
				Logger.info(this, "pramObj=" + paramObj.toString());
				final String content = paramObj.isNull("content") ? "" : paramObj.get("content").toString();
				final String title = paramObj.isNull("title") ? "" : paramObj.get("title").toString();
				final String imageUrl = paramObj.isNull("imageUrl") ? "" : paramObj.get("imageUrl").toString();
				final String shareUrl = paramObj.isNull("shareUrl") ? "" : paramObj.get("shareUrl").toString();
				final String musicUrl = paramObj.isNull("musicUrl") ? "" : paramObj.get("musicUrl").toString();
				final String videoUrl = paramObj.isNull("videoUrl") ? "" : paramObj.get("videoUrl").toString();
				final String pasteboard = paramObj.isNull("pasteboard") ? "" : paramObj.get("pasteboard").toString();
				final String weiboContent = paramObj.isNull("weiboContent") ? "" : paramObj.get("weiboContent").toString();
				String typeTemp = paramObj.isNull("componentType") ? "" : paramObj.get("componentType").toString();
				String platform = paramObj.isNull("platform") ? "" : paramObj.get("platform").toString();
				// componentType "ztyh5" sets type 10 and anything else sets 0; only type 10 sends
				// the ShareStatistics reports in the callbacks below.
				final int type = "ztyh5".equals(typeTemp) ? 10 : 0;
				ShareRequest shareReq = new ShareRequest();
				shareReq.title = title;
				shareReq.titleUrl = shareUrl;
				shareReq.text = content;
				shareReq.imageUrl = imageUrl;
				shareReq.url = shareUrl;
				shareReq.showText = true;
				shareReq.context = act;
				shareReq.notificationIcon = R.drawable.ic_launcher_yy;
				// Platform codes "1" to "5" preselect the SharePlatform named in each branch; any
				// other non-empty value, or none, leaves the platform unset.
				if(!StringUtils2.isEmpty(platform)){
					if(platform.equals("1")){
						shareReq.plateform = SharePlatform.Wechat;
					}else if(platform.equals("2")){
						shareReq.plateform = SharePlatform.WechatMoments;
					}else if(platform.equals("3")){
						shareReq.plateform = SharePlatform.Sina_Weibo;
					}else if(platform.equals("4")){
						shareReq.plateform = SharePlatform.QQ;
					}else if(platform.equals("5")){
						shareReq.plateform = SharePlatform.QZone;
					}
				}
				// The copy button is added only when "pasteboard" is non-empty, and it copies that
				// exact text.
				if (!CollectionUtils.isNullOrEmpty(pasteboard)) {
					// 且不为空
					shareReq.copyClickListener = new BaseCopyClickListener() {
						@Override
						public String makeCopyText() {
							// 返回复制的内容
							return pasteboard;
						}

						@Override
						public void onClick(final View view) {
							// 先执行父类的点击处理
							super.onClick(view);
							// The copy click sets style "06" after the base handler runs, and the
							// statistic is sent only for type 10.
							onShareStyle = "06";
							if (type == 10) {
								// 复制统计
								ShareStatistics.reportShare(onShareStyle, type);
							}
						}
					};
				}
				// When the page gives no image URL, the bundled logo bitmap is attached so the
				// share still has an image.
				if (CollectionUtils.isNullOrEmpty(shareReq.imageUrl)) {
					Logger.info(this, "no imageurl, use default.");
					shareReq.imageData = BitmapFactory.decodeResource(act.getResources(), R.drawable.yy_bear_logo);
				}
				// The share sheet is shown on the UI thread, so the method returns before any of
				// the callbacks below run.
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						BaseShareContentCustomizeCallback shareCallback = new BaseShareContentCustomizeCallback() {
							@Override
							public boolean onShare(BasePlatform platf, BasePlatform.ShareParams paramsCus) {
								String platformName = platf.getName()==null?"":platf.getName();
								Logger.info(this, "platformName=" + platformName);
								// For the Sina Weibo platform name, a non-empty "weiboContent"
								// replaces the main text.
								if (platformName.equals(shareApi.getSinaWeiboName())) {
									if (!TextUtils.isEmpty(weiboContent)) {
										paramsCus.setText(weiboContent);
									}
									onShareStyle = "00";
								} else if (platformName.equals(shareApi.getWechatMomentsName()) || platformName.equals(shareApi.getWechatName())) {
									// For the two Wechat platform names, a music URL sets share
									// type 5 and a video URL sets type 6. Because the video check
									// runs second, a request with both ends with type 6 while the
									// music URL stays set.
									if (!TextUtils.isEmpty(musicUrl)) {
										paramsCus.setMusicUrl(musicUrl);
										paramsCus.setShareType(5);
									}
									if (!TextUtils.isEmpty(videoUrl)) {
										paramsCus.setShareType(6);
									}
									onShareStyle = "02";
								} else {
									if ("QZone".equals(platformName)) {
										// 05：分享QQ空间
										onShareStyle = "05";
									} else if("QQ".equals(platformName)){
										// 04：分享QQ好友
										onShareStyle = "04";
									} else {
										if (platformName.equals(shareApi.getWechatName())) {
											onShareStyle = "01";
											// 01：分享微信朋友
										}
									}

								}
								if (type == 10) {
									// 分享统计
									ShareStatistics.reportShare(onShareStyle, type);
								}
								return false;
							}
						};
						BasePlatformActionListener api = new BasePlatformActionListener() {
							@Override
							public void onComplete(BasePlatform platform, int action, HashMap<String, Object> res) {
								Logger.info(this, "uimodule share ok,.");
								if (type == 10) {
									// 分享成功统计
									ShareStatistics.reportShareSuccess(onShareStyle, type);
								}
								try {
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("index", 0);
									jsonObject.put("error", "");
									if (callback != null) {
										// JSONObject.quote turns the object text into a
										// double-quoted JSON string literal, so the page receives
										// a string holding JSON, not the single-quote wrapping
										// used elsewhere.
										callback.onResult(JSONObject.quote(jsonObject.toString()));
									}
								} catch (Exception e) {
									Logger.exception(this, e);
									ResultData data = new ResultData();
									data.code = -1;
									if (callback != null) {
										callback.onResult(JsonResults.toJson(data));
									}
								}
							}

							@Override
							public void onError(BasePlatform platform, int action, Throwable t) {
								Logger.error(this, "uimodule share error=%s", t);
								try {
									JSONObject jsonObject = new JSONObject();
									jsonObject.put("index", 1);
									jsonObject.put("error", t.getMessage());
									if (callback != null) {
										callback.onResult(JSONObject.quote(jsonObject.toString()));
									}
								} catch (Exception e) {
									Logger.exception(this, e);
									ResultData data = new ResultData();
									data.code = -1;
									if (callback != null) {
										callback.onResult(JsonResults.toJson(data));
									}
								}
							}

							@Override
							public void onCancel(BasePlatform platform, int action) {
								Logger.debug(this, "uimodule share cancel ");
							}
						};
						shareApi.showShare(act, shareReq, shareCallback, api);
					}
				});
			} catch (Exception e) {
				Logger.warn(this, "stop invoke uimodule share,invalid context.");
				data.code = -1;
			}
			// The synchronous reply only tells whether the share sheet was scheduled; the callback
			// is left to the listener above.
			return JsonResults.toJson(data);
		}
	};

	private IApiMethod webHeightPx = new IApiMethod() {

		@Override
		public String methodName() {
			return "webHeightPx";
		}

		// Passes the whole parsed body to uiDelegate.delegateSetWebHeight; it is parsed only when
		// the delegate exists, and parse errors answer -1.
		@Override
		public String invoke(String param, ResultCallback callback, Context context) {
			Logger.verbose(this, "shobal webHeightPx");
			ResultData data = new ResultData();
			try {
				if (uiDelegate != null) {
					JSONObject animObj = new JSONObject(param);
					uiDelegate.delegateSetWebHeight(animObj);
				}
			} catch (Exception e) {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}
			if (callback != null) {
				callback.onResult("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	private IApiMethod closeAllWindow = new IApiMethod() {

		@Override
		public String methodName() {
			return "closeAllWindow";
		}

		// Navigates to the main screen unless the host Activity already is MainActivity; it does
		// not finish any Activity itself. A missing Activity answers -1.
		@Override
		public String invoke(String param, ResultCallback callback, Context context) {
			Logger.verbose("shobal", "invoke closeAllWindow");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity != null) {
                if (!(activity instanceof MainActivity)) {
                    NavigationUtils.toMain(activity);
                }
            } else {
                Logger.warn(this, "stop invoke popViewController,invalid context.");
                data.code = -1;
            }

			if (callback != null) {
				callback.onResult("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	
	
	private IApiMethod startDisplay = new IApiMethod() {

		@Override
		public String methodName() {
			return "startDisplay";
		}

		// Only checks the host Activity: -1 when it is gone, the default result otherwise. The
		// argument is not read.
		@Override
		public String invoke(String param, ResultCallback callback, Context context) {
			Logger.verbose("shobal", "invoke startplayonlinevideo");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity == null) {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}

			if (callback != null) {
				callback.onResult("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	
	private IApiMethod gotoBrowser = new IApiMethod() {

		@Override
		public String methodName() {
			return "gotoBrowser";
		}

		// Opens the "url" value, or the empty string when absent, through NavigationUtils.toUrl. A
		// malformed body is only logged and still answers with the default result.
		@Override
		public String invoke(String param, ResultCallback callback, Context context) {
			Logger.verbose("shobal", "invoke gotoBrowser");
			ResultData data = new ResultData();
			Activity activity = contextHolder.get();
			if (activity != null) {
				try {
					JSONObject obj = new JSONObject(param);
					String url = obj.optString("url", "");
					NavigationUtils.toUrl(activity, url);
				} catch (JSONException e) {
					Logger.warn(this, "gotoBrowser error:" + e.getMessage());
				}
			} else {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}

			if (callback != null) {
				callback.onResult("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
	private IApiMethod showBackBtn = new IApiMethod() {

		@Override
		public String methodName() {
			return "showBackBtn";
		}

		// The button change is posted to the UI thread, so the callback is answered before it
		// runs, and the reply does not show whether a web API was there to act on.
		@Override
		public String invoke(String param, ResultCallback callback, Context context) {
			Logger.verbose("shobal", "invoke showBackBtn");
			ResultData data = new ResultData();
			final Activity activity = contextHolder.get();
			if (activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isJsSupportWebApiAvaliabel()) {
							getJsSupportWebApi().showBackBtn();
						}
					}
				});
			} else {
				Logger.warn(this, "stop invoke popViewController,invalid context.");
				data.code = -1;
			}

			if (callback != null) {
				callback.onResult("'" + JsonResults.toJson(data) + "'");
			}
			return JsonResults.toJson(data);
		}
	};
    /**
     * Created in the constructor from the Activity and left null when there was none.
     * checkOpenLive requires it, and the HUD methods showOnePieceHud and hideOnePieceHud use it to
     * show and dismiss the paying dialog.
     */
    private DialogLinkManager dialogManager;

    private IApiMethod hideBackBtn = new IApiMethod() {
        @Override
        public String methodName() {
            return "hideBackBtn";
        }

        @Override
        public String invoke(String jsParam, final ResultCallback callback, Context context) {
            Logger.verbose("tomwu", "invoke hideBackBtn");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod popViewController = new IApiMethod() {
        @Override
        public String methodName() {
            return "popViewController";
        }

        // Closes the host Activity; the argument is ignored.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                activity.finish();
            } else {
                Logger.error(this, "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod checkOpenLive = new IApiMethod() {
        @Override
        public String methodName() {
            return "checkOpenLive";
        }

        // Works only when both the Activity and dialogManager exist; otherwise it answers -1
        // through the return value alone, without calling the callback. In both live states the
        // callback receives the quoted {"result":0}, and the return value is the ResultData JSON.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null && dialogManager != null) {
                if (CoreManager.getCore(LiveCoreService.class).isLiving()) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("result", 0);

                        if (callback != null) {
                            callback.onResult(JSONObject.quote(json.toString()));
                        }
                    } catch (Exception e) {
                        Logger.error(this, e);
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("result", 0);

                        if (callback != null) {
                            callback.onResult(JSONObject.quote(json.toString()));
                        }
                    } catch (Exception e) {
                        Logger.error(this, e);
                        resultData.code = -1;

                        if (callback != null) {
                            callback.onResult(JsonResults.toJson(resultData));
                        }
                    }
                }
            } else {
                Logger.error(this, "checkOpenLive, invalid context.");
                resultData.code = -1;
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod showAlertDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showAlertDialog";
        }

        // handleShowAlertDialog fills resultData synchronously, so the returned JSON only reflects
        // setup errors; the button choice reaches the page later through the callback.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            handleShowAlertDialog(jsParam, resultData, callback);
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showThreeButtonDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showThreeButtonDialog";
        }

        // Same contract as showAlertDialog, but with a custom three-button layout built by
        // handleShowThreeButtonDialog.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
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

        // The body is parsed and handed to uiDelegate.delegateLoginDialog only when the delegate
        // exists; parse errors answer -1.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {


            ResultData resultData = new ResultData();

            try {
                //display login dialog
                if (uiDelegate != null) {
                    JSONObject jsonObject = new JSONObject(jsParam);
                    uiDelegate.delegateLoginDialog(jsonObject);

                }
            } catch (Exception e) {
                Logger.error(this, e);
                resultData.code = -1;
            }

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showLoginDialogWithText = new IApiMethod() {
        @Override
        public String methodName() {
            return "showLoginDialogWithText";
        }

        // Shows the login dialog through BaseFragmentApi with the page's "text", or a built-in
        // prompt when it is empty. The reply is the JSON form of true on every path, even when
        // parsing or the dialog fails.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(jsParam);
                String text  =jsonObject.optString("text","");
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class).
                        showLoginDialogWithText(contextHolder.get(),TextUtils.isEmpty(text)?"登录后才能使用该功能":text);

            } catch (Exception e) {
                Logger.error(this, e);
            }

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(true) + "'");
            }
            return JsonResults.toJson(true);
        }
    };
    private IApiMethod showNewLoginDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showNewLoginDialog";
        }

        // Only broadcasts showNewLoginDialog to IBenchClient listeners and answers with the
        // default result; the argument is ignored.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IBenchClient.class, "showNewLoginDialog");

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod gotoApi = new IApiMethod() {

        @Override
        public String methodName() {
            return "goto";
        }

        // Registered under the name "goto", a reserved word in Java, hence the field name. The
        // "uri" value, or the empty string, is passed to NavRestHandler, which decides where it
        // leads. A missing Activity or a parse error answers -1.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            String result = "";
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(jsParam);
                String uri = jsonObject.optString("uri", "");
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
                callback.onResult("'" + result + "'");
            }
            return result;
        }
    };
    private IApiMethod toast = new IApiMethod() {
        @Override
        public String methodName() {
            return "toast";
        }

        // "duration" 1 gives a long toast and any other value a short one; when the key is absent
        // the default is Toast.LENGTH_LONG, which is 1, so {} gives a long toast and
        // {"duration":0} a short one. Unlike most methods the callback gets the bare JSON without
        // single quotes.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            String result = "";
            ResultData resultData = new ResultData();
            if (contextHolder != null) {
                Activity activity = contextHolder.get();
                try {
                    JSONObject jsonObject = new JSONObject(jsParam);
                    String msg = jsonObject.optString("msg", "");
                    int duration = 1 == jsonObject.optInt("duration", Toast.LENGTH_LONG) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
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
                callback.onResult(result);
            }
            return result;
        }
    };
    private IApiMethod onMoveStart = new IApiMethod() {
        @Override
        public String methodName() {
            return "moveStart";
        }

        // Posts an empty task to the UI thread; the only visible outcome is -1 when the Activity
        // is gone.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("lihua", "invoke onMoveStart");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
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
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };


    private IApiMethod setNavigationBar = new IApiMethod() {
        @Override
        public String methodName() {
            return "setNavigationBar";
        }

        // The callback is passed on to the web API, which is responsible for answering it; this
        // method never calls it. When no IJsSupportWebApi is reachable, the do-nothing fallback is
        // not used here, so the page gets no callback at all.
        @Override
        public String invoke(final String jsParam, final ResultCallback callback, Context context) {
            Logger.verbose("zqx", "invoke setNavigationBar");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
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

        // Same shape as showBackBtn: posted to the UI thread, skipped without a web API, and
        // answered with the default result before the button changes.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onShowNobleRightButton");
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                try {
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
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onHideNobleRightButton = new IApiMethod() {
        @Override
        public String methodName() {
            return "hideNobleRightButton";
        }

        // Counterpart of showNobleRightButton with the same threading and reply rules.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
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
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onSetNavigationBarTitle = new IApiMethod() {
        @Override
        public String methodName() {
            return "setNavigationBarTitle";
        }

        // Parsing happens inside the UI-thread task, after the reply has been sent, so a missing
        // "title" is only logged and the page has already received the default result.
        @Override
        public String invoke(final String param, ResultCallback callback, Context context) {
            Logger.info("chenfei", "invoke onSetNavigationBarTitle：" + param);
            ResultData resultData = new ResultData();

            Activity activity = contextHolder.get();

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(param);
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
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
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

        // Only broadcasts ys_showTopWebView to IJscallMethodClient listeners; the argument is
        // ignored.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onYs_showTopWebView");
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IJscallMethodClient.class, "ys_showTopWebView");

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onYs_closeTopWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "ys_closeTopWebView";
        }

        // Only broadcasts ys_closeTopWebView to IJscallMethodClient listeners; the argument is
        // ignored.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onYs_closeTopWebView");
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IJscallMethodClient.class, "ys_closeTopWebView");

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod onYs_channelChange = new IApiMethod() {
        @Override
        public String methodName() {
            return "ys_channelChange";
        }

        // Reads "topcid" and "subcid" as strings and converts them with StringUtils2.safeParseLong
        // before broadcasting; parse errors are logged and the reply is still the default result.
        @Override
        public String invoke(String param, ResultCallback callback, Context context) {
            Logger.verbose("chenfei", "invoke onYs_channelChange");
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                CoreManager.notifyClients(IJscallMethodClient.class,"ys_channelChange", StringUtils2.safeParseLong(
                        jsonObject.optString("topcid")), StringUtils2.safeParseLong(
                        jsonObject.optString("subcid")));
            } catch (Exception e) {
                Logger.error(this, "onYs_channelChange error ", e);
            }

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod setPageBackMode = new IApiMethod() {
        @Override
        public String methodName() {
            return "setPageBackMode";
        }

        // Stores "backMode" and "lastLayerUrl" (empty strings when absent) in PageBackSetting. On
        // every path the callback gets the quoted text [] and the return value is the empty
        // string, not a ResultData.
        @Override
        public String invoke(String param, ResultCallback callback, Context context) {
            try {
                Logger.debug(this, "setpageBackMode param: " + param);
                JSONObject json = new JSONObject(param);
                String backMode = json.optString("backMode", "");
                String lastLayerUrl = json.optString("lastLayerUrl", "");
                CoreManager2.getCore(PageBackSetting.class).
                        setPageBackMode(backMode, lastLayerUrl);
            } catch (Exception e) {
                Logger.error(this, e);
            }

            if (callback != null) {
                callback.onResult("'" + "[]" + "'");
            }

            return "";
        }
    };



    private IApiMethod closeWebPage = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeWebPage";
        }

        // Only broadcasts onJsCallCloseWeb to IChannelTurntableClient listeners, which decide what
        // closing means.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("bobli", "invoke closeWebPage");
            ResultData resultData = new ResultData();

            CoreManager.notifyClients(IChannelTurntableClient.class, "onJsCallCloseWeb");

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod hideWebPage = new IApiMethod() {
        @Override
        public String methodName() {
            return "hideWebPage";
        }

        // Only broadcasts onJsCallHideWeb to IChannelTurntableClient listeners; the argument is
        // ignored.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("bobli", "invoke hideWebPage");
            ResultData resultData = new ResultData();

            CoreManager.notifyClients(IChannelTurntableClient.class, "onJsCallHideWeb");

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showExchangeRedDiamondPage = new IApiMethod() {
        @Override
        public String methodName() {
            return "showExchangeRedDiamondPage";
        }

        // Only broadcasts onShowExchangeRedDiamondPage to IChannelTurntableClient listeners; the
        // argument is ignored.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("bobli", "invoke showExchangeRedDiamondPage");
            ResultData resultData = new ResultData();

            CoreManager.notifyClients(IChannelTurntableClient.class, "onShowExchangeRedDiamondPage");

            if (callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod setLayout = new IApiMethod() {
        @Override
        public String methodName() {
            return "setLayout";
        }

        // Passes the raw body and the callback to IWebViewClient listeners and does not answer the
        // callback itself, so the listener that builds the layout has to reply.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("zqx", "invoke setLayout");
            ResultData resultData = new ResultData();
                CoreManager.notifyClients(IWebViewClient.class, "addNewWebLayout",jsParam,callback);
            return JsonResults.toJson(resultData);
        }
    };
    private IApiMethod showAct = new IApiMethod() {
        @Override
        public String methodName() {
            return "showAct";
        }

        // Passes the raw body and the callback to IWebViewClient listeners, which show or hide the
        // web view by act id and answer the callback.
        @Override
        public String invoke(String jsParam, ResultCallback callback, Context context) {
            Logger.verbose("zqx", "invoke showAct");
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IWebViewClient.class, "showOrHideWebByActId",jsParam,callback);
            return JsonResults.toJson(resultData);
        }
    };

    //开启窗口
    private IApiMethod openActWindow = new IApiMethod() {
        @Override
        public String methodName() {
            return "openActWindow";
        }
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            Logger.info("hsj", "invoke openActWindow");
            ResultData resultData = new ResultData();
            //windowType : 0正常全屏1左下侧窗口
            int windowType = 0;
            try {
                JSONObject jb = new JSONObject(jsonParams);
                windowType = jb.optInt("windowType");

            } catch (Exception e) {
                Logger.debug(this, "openActWindow " + e.toString());
            }

            if(windowType == 0) {
                CoreManager.notifyClients(IWebViewClient.class, "openActWindow", jsonParams);
            }
            else {
                CoreManager.notifyClients(IWebViewClient.class, "openLowLayoutActWindow", jsonParams);
            }

            if(null != callback){
                callback.onResult( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    //关闭窗口
    private IApiMethod closeActWindow = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeActWindow";
        }

        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            Logger.info("hsj", "invoke closeActWindow");
            ResultData resultData = new ResultData();
            // Forwards the raw body to IWebViewClient listeners and answers with the default
            // result right away.
            CoreManager.notifyClients(IWebViewClient.class, "closeActWindow", jsonParams);
            if(null != callback){
                callback.onResult( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    //方向api
    private IApiMethod getOrientation = new IApiMethod() {
        @Override
        public String methodName() {
            return "getOrientation";
        }

        // The callback gets the quoted {"isLandscape":1} or {"isLandscape":0}, and 0 is also used
        // when the Activity is gone. The return value passes that quoted string through
        // JsonResults.toJson, so it is encoded twice.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            JSONObject result = new JSONObject();
            try {
                Activity activity = contextHolder.get();
                if (activity != null) {
                    int orientation=activity.getResources().getConfiguration().orientation;
                    if(orientation==Configuration.ORIENTATION_LANDSCAPE) {
                        result.put("isLandscape", 1);
                    } else {
                        result.put("isLandscape",0);
                    }
                } else {
                    result.put("isLandscape", 0);
                }
                if (null != callback) {
                    callback.onResult(JSONObject.quote(result.toString()));
                }
            } catch (Exception e) {
                Logger.error(this, e);
            }
            return JsonResults.toJson(JSONObject.quote(result.toString()));

        }
    };

    //获得以px为单位的屏幕尺寸
    private IApiMethod getScreenSizePX = new IApiMethod() {
        @Override
        public String methodName() {
            return "getScreenSizePX";
        }

        // Gives the usable screen size in pixels as {"w","h"}, with h reduced by the top of the
        // visible frame. The sizes stored in MobileLiveCore are used when both are non-zero;
        // otherwise the Activity's size is read and swapped in landscape, so 1920x1080 with a top
        // of 60 gives w 1080 and h 1860. With no Activity and no stored size the object stays
        // empty.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            JSONObject resultData = new JSONObject();
            Rect rect = new Rect();
            Activity activity = contextHolder.get();
            if (activity != null) {
                // rect.top is the top of the visible window area and stays 0 when there is no
                // Activity, so nothing is subtracted in that case.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            }
            //状态栏高度
            int topheight = rect.top;
            Logger.verbose(this, "webviewcontrol:topheight" + topheight);
            try {
                int screenWidth = CoreManager3.getCore(MobileLiveCore.class).getScreenWidth();
                int screenHeight = CoreManager3.getCore(MobileLiveCore.class).getScreenHeight();
                if (screenWidth == 0 || screenHeight == 0) {
                    if (activity != null) {
                        screenWidth = ResolutionUtils.getWidth(activity);
                        screenHeight = ResolutionUtils.getHeight(activity);
                        if (screenWidth < screenHeight) { //竖屏
                            resultData.put("w", screenWidth);
                            resultData.put("h", screenHeight - topheight);
                        } else {//横屏时，宽高兑换
                            resultData.put("w", screenHeight);
                            resultData.put("h", screenWidth - topheight);
                        }
                    }

                } else {
                    resultData.put("w", screenWidth);
                    resultData.put("h", screenHeight - topheight);
                }

                if (null != callback) {
                    callback.onResult(JSONObject.quote(resultData.toString()));
                }
                Logger.verbose(this, "webviewcontrol:screentsize" + resultData.toString());
            } catch (Exception e) {
                Logger.error(this, e);
            }
            return JsonResults.toJson(resultData.toString());
        }
    };

    private IApiMethod hjbCallSuccess = new IApiMethod() {
        @Override
        public String methodName() {
            return "hjbCallSuccess";
        }

        // Builds a BaseReq from the login state (uid, passport, web token), the page's "appId" or
        // a built-in id when it is empty, and the app version, then calls HJBSdk.commission with
        // no result callback. Failures are only logged, and the reply is always the default
        // result.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject data = new JSONObject(jsonParams);
                String appId = data.optString("appId", "");
                String appVersion = AppVersionUtils.from(AppEnvironment.getInstance().getAppContext()).getVersionName();
                BaseReq req = new BaseReq();
                req.setYyUid(LoginUtil.getUid() + "");
                req.setYyPassport(AuthCoreImpl.get().getPassport());
                req.setTicket(LoginSdkWrapper.instance.getLoginInfo().getWebToken());
                req.setAppId(StringUtils2.isEmpty(appId) ? "YOUR_HJB_APP_ID" : appId);
                req.setAppVersion(appVersion);
                Activity activity = contextHolder.get();
                if (activity != null) {
                    HJBSdk.instance.commission(activity, req, null);
                }
            } catch (Exception e) {
                Logger.warn(this, "invoke hjbCallSuccess error:" + e.getMessage());
            }
            if (null != callback) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    private IApiMethod setTitleWithBackground = new IApiMethod() {
        @Override
        public String methodName() {
            return "setTitleWithBackground";
        }

        // The web API answers jsCallback itself from the UI thread, and this method also answers
        // it right away with the default result, so the page can receive two replies.
        @Override
        public String invoke(final String jsParam, final ResultCallback jsCallback, final Context context) {
            ResultData resultData = new ResultData();
            final Activity activity = contextHolder.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isJsSupportWebApiAvaliabel()) {
                                getJsSupportWebApi().setTitleWithBackground(jsParam, jsCallback);
                            }
                        } catch (Throwable e) {
                                }
                    }
                });
            } else {
                Logger.warn(this, "invalid context.");
                resultData.code = -1;
            }
            if (null != jsCallback) {
                jsCallback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod getLampMonthState = new IApiMethod() {
        @Override
        public String methodName() {
            return "buyAtmosphereLampSuccess";
        }

        // Registered under the name "buyAtmosphereLampSuccess", not the field name; handleRequest
        // dispatches on that string. "uid" and "success" are forwarded as strings to
        // IWebViewClient listeners as lampOpen.
        @Override
        public String invoke(final String jsonParam, final ResultCallback callback, final Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(jsonParam);
                String uid = json.optString("uid", "");
                String success = json.optString("success", "");
                CoreManager.notifyClients(IWebViewClient.class, "lampOpen", uid, success);
            } catch (JSONException e) {
                Logger.warn(this, "getLampMonthState error:" + e.getMessage());
            }
            if (null != callback) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod startMonitor = new IApiMethod() {
        @Override
        public String methodName() {
            return "startMonitor";
        }

        // Only logs the argument and answers with the default result.
        @Override
        public String invoke(final String jsonParam, final ResultCallback callback, final Context context) {
            ResultData resultData = new ResultData();
            Logger.debug(this, jsonParam);
            if (null != callback) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod showTrueLoveAlertDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showTrueLoveAlertDialog";
        }

        // Shows the dialog tagged "WebViewDialogTrueLove" with a title, two text parts and two
        // button labels. "des" is required and "type" defaults to 0. The callback is called only
        // when the dialog's button is clicked, with {"id":1}; the return value is the default
        // result.
        @Override
        public String invoke(final String jsonParam, final ResultCallback callback, final Context context) {
            ResultData resultData = new ResultData();
            final android.app.Activity activity = contextHolder.get();
            if (activity != null) {
                try {
                    JSONObject json = new JSONObject(jsonParam);
                    int type = json.optInt("type", 0);
                    String title = json.optString("title", "");
                    JSONObject jsonDes = json.getJSONObject("des");
                    JSONArray jsonArray = json.optJSONArray("buttons");
                    String str1 = "";
                    String str2 = "";
                    String btn1 = jsonArray.optString(0);
                    String btn2 = jsonArray.optString(1);
                    // Type 1 replaces the dialog type with the button count minus one, so two
                    // buttons give 1, and takes the two texts from "text" and "medal".
                    if (type == 1) {
                        type = jsonArray.length() - 1;
                        str1 = jsonDes.optString("text");
                        str2 = jsonDes.optString("medal");
                    } else if (type == 2) {
                        int startIndex = Integer.parseInt(jsonDes.getJSONArray("colorArray").optJSONObject(1).optString("range", "").split(",")[0].substring(1));
                        String str = jsonDes.optString("text");
                        str2 = str.substring(startIndex);
                        str1 = str.substring(0, startIndex);
                    }
                    // An existing fragment with the same tag is reused as is: the title, texts and
                    // callback from this call are ignored, and the fragment is shown again only if
                    // it is not already added.
                    DialogFragment dialogFragmentForWebView = (DialogFragment) activity.getFragmentManager().findFragmentByTag("WebViewDialogTrueLove");
                    if (null == dialogFragmentForWebView) {
                        dialogFragmentForWebView = DialogFragmentForWebView.getInstance(type, title, str1, str2, btn1, btn2, new DialogFragmentForWebView.onCallback() {
                            @Override
                            public void onClick() {
                                if (null != callback) {
                                    Map<String, Object> signResult = new HashMap<String, Object>();
                                    signResult.put("id", 1);
                                    callback.onResult("'" + JsonResults.toJson(signResult) + "'");
                                }
                            }
                        });
                    }
                    if (!dialogFragmentForWebView.isAdded()) {
                        dialogFragmentForWebView.show(activity.getFragmentManager(), "WebViewDialogTrueLove");
                    }
                } catch (JSONException e) {
                    Logger.warn(this, "showTrueLoveAlertDialog:" + e.getMessage());
                }
            }
            return JsonResults.toJson(resultData);
        }
    };

    public IApiMethod toJSSupportedWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "toJSSupportedWebView";
        }

        // Opens "url" in the JS-supported web view from the UI thread. A missing Activity or a bad
        // body answers -1; an absent "url" is passed on as the empty string.
        @Override
        public String invoke(final String jsonParams, final ResultCallback callback, final Context context) {
            ResultData resultData = new ResultData();
            final Activity ctx = contextHolder.get();
            try {
                JSONObject jb = new JSONObject(jsonParams);
                final String url = jb.optString("url");
                if (ctx != null) {
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.toJSSupportedWebView(ctx, url);
                        }
                    });
                } else {
                    Logger.warn(this, "invalid context.");
                    resultData.code = -1;
                }
            } catch (JSONException e) {
                Logger.warn(this, "get url error:" + e.getMessage());
                resultData.code = -1;
                JsonResults.toJson(resultData);
            }
            if (null != callback) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);

        }
    };


    /**
     * 移动直播视频Frame
     */
    public IApiMethod getAuxiliaryVideoViewFrame= new IApiMethod(){
		@Override
		public String methodName() {
			return "getAuxiliaryVideoViewFrame";
		}
		@Override
		public String invoke(String jsonParams, ResultCallback callback, Context
				context) {

			JSONObject result = new JSONObject();

            VideoViewFrame frame = CoreManager3.getCore(VideoViewCore.class).getVideoViewFrame();
			try {
                Activity activity=contextHolder.get();
                float scale = 1.0f;
				result.put("x", frame.getX());
				result.put("y",  frame.getY());
				result.put("w", frame.getWidth());
				result.put("h", frame.getHeight());
				if (activity !=null) {
					scale = activity.getResources().getDisplayMetrics().density;
				}
				result.put("scale",(double)scale);
				if(null != callback){
					callback.onResult(JSONObject.quote(result.toString()));
				}
		} catch (Exception e) {
		 Logger.error(this, e);
		}
		return JsonResults.toJson(result.toString());
	}
     };

    private IApiMethod onCloseTaskWebDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "onCloseTaskWebDialog";
        }

        // Only broadcasts onCloseTaskWebDialog to IWebViewClient listeners; the argument is
        // ignored.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IWebViewClient.class, "onCloseTaskWebDialog");
            if(null != callback){
                callback.onResult( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod onRefreshTaskSystem = new IApiMethod() {
        @Override
        public String methodName() {
            return "onRefreshTaskSystem";
        }

        // "type" defaults to 0; parse errors are swallowed and the default result is still
        // returned.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jb = new JSONObject(jsonParams);
                int type = jb.optInt("type");

                CoreManager.notifyClients(IWebViewClient.class, "onRefreshTaskSystem", type);
            } catch(Exception e){

            }

            if(null != callback){
                callback.onResult( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod onExchangeSuccessToast = new IApiMethod() {
        @Override
        public String methodName() {
            return "onExchangeSuccessToast";
        }

        // Only broadcasts onExchangeSuccessToast to ICavalierClient listeners; the argument is
        // ignored.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                CoreManager.notifyClients(ICavalierClient.class, "onExchangeSuccessToast");
            } catch(Exception e){

            }


            if(null != callback){
                callback.onResult( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod onShortCutPayDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "onShortCutPayDialog";
        }

        // Prefers the web API, which gets the raw body and the callback. Without one it reads the
        // required "source" and "balance" integers and shows the recharge dialog from
        // MobileLiveCore. The returned JSON is built with code -1 on every path and does not tell
        // whether a dialog appeared.
        @Override
        public String invoke(final String jsonParams, final ResultCallback callback, final Context context) {
            Logger.verbose(this, "wwd webInterface onShortCutPayDialog invoke_1");
            final ResultData resultData = new ResultData();
            final Activity ctx = contextHolder.get();
            if(ctx!=null) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isJsSupportWebApiAvaliabel()) {
                                getJsSupportWebApi().onShortCutPayDialog(jsonParams, callback);
                            } else {
                                try {
                                    Logger.verbose(this, "wwd webInterface onShortCutPayDialog invoke_2");
                                    JSONObject json = new JSONObject(jsonParams);
                                    final int source = json.getInt("source");
                                    final int balance = json.getInt("balance");
                                    if (ctx != null) {
                                        // This task is already running on the UI thread, and
                                        // Activity.runOnUiThread runs a task at once when called
                                        // from that thread.
                                        ctx.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                WebViewFragment fragment = null;
                                                // The web view is attached only for source 1 inside
                                                // a JsSupportWebAcitivity, where it is found under
                                                // the tag "web_content"; other sources show the
                                                // dialog without one.
                                                if (ctx instanceof JsSupportWebAcitivity && source == 1) {
                                                    fragment = (WebViewFragment) (((JsSupportWebAcitivity) ctx).getSupportFragmentManager().findFragmentByTag("web_content"));
                                                }
                                                Logger.verbose(this, "wwd webInterface onShortCutPayDialog init");
                                                try {
                                                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                                                        ShortCutRechargeController dialog = CoreManager3.getCore(MobileLiveCore.class).getShortCutRechargeController(true, source);
                                                        // A controller already marked ready is not shown
                                                        // again, and marking it ready before show() prevents
                                                        // a second request from opening a duplicate.
                                                        if (!dialog.isReady()) {
                                                            dialog.setReady(true);
                                                            dialog.setBalance(balance);
                                                            if (fragment != null) {
                                                                dialog.setWebView(fragment.getWebView());
                                                            }
                                                            ((BaseChannelDialogFragment) dialog).show(((FragmentActivity) ctx).getSupportFragmentManager(), ShortCutRechargeController.class.toString());
                                                        }
                                                    }
                                                } catch (Throwable e) {
                                                    Logger.warn(this, "show ShortCutRechargeController error");
                                                }
                                            }
                                        });

                                    }
                                } catch (Throwable e) {
                                    Logger.error("UiModule", e);
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                });
            }
            resultData.code = -1;
            return JsonResults.toJson(resultData.toString());
        }
    };

    /**
     * 获取屏幕尺寸
     */
    private IApiMethod getScreenSize = new IApiMethod() {
        @Override
        public String methodName() {
            return "getScreenSize";
        }

        // Gives the screen size in density-independent units. Stored MobileLiveCore sizes are
        // divided by the stored density when that is non-zero; otherwise the Activity's metrics
        // are used, the top inset is removed from the height, and the sides are swapped in
        // landscape. For 1080x1920 px, a top of 72 and density 3 the result is w 360.0 and h
        // 616.0.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            JSONObject resultData      = new JSONObject();
            Rect rect = new Rect();
            float density = 1.0f;
            try {
                Activity activity=contextHolder.get();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //状态栏高度
                int topheight = rect.top;
                Logger.verbose(this, "webviewcontrol:topheight" + topheight);
                int screenWidth = CoreManager3.getCore(MobileLiveCore.class).getScreenWidth();
                int screenHeight = CoreManager3.getCore(MobileLiveCore.class).getScreenHeight();
                float screenDensity = CoreManager3.getCore(MobileLiveCore.class).getScreenDensity();

                if (screenWidth != 0 && screenHeight != 0) {
                    if (screenDensity != 0) {
                        // int divided by float gives a float, so the values keep their fractions;
                        // when a density is 0 the raw pixel values are sent instead, as in the
                        // branches below.
                        resultData.put("w", screenWidth / screenDensity);
                        resultData.put("h", screenHeight / screenDensity);
                    } else {
                        resultData.put("w", screenWidth);
                        resultData.put("h", screenHeight);
                    }
                } else {
                    DisplayMetrics metrics = new DisplayMetrics();
                    if (activity != null) {
                        if (activity.getWindowManager()!=null && activity.getWindowManager().getDefaultDisplay()!=null) {
                            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        }
                        density = metrics.density;
                        Logger.debug(this, "webviewcontrol:" + density);
                        screenWidth  = ResolutionUtils.getWidth(activity);
                        screenHeight = ResolutionUtils.getHeight(activity);
                        if (screenWidth < screenHeight) { //竖屏
                            if (density != 0) {
                                resultData.put("w", screenWidth / density);
                                resultData.put("h", (screenHeight - topheight) / density);
                            } else {
                                resultData.put("w", screenWidth);
                                resultData.put("h", screenHeight - topheight);
                            }
                        } else { //横屏，宽高调换
                            if (density != 0) {
                                resultData.put("w", screenHeight / density);
                                resultData.put("h", (screenWidth - topheight) / density);
                            } else {
                                resultData.put("w", screenHeight);
                                resultData.put("h", screenWidth - topheight);
                            }
                        }
                    }
                }

                if (null != callback) {
                    callback.onResult(JSONObject.quote(resultData.toString()));
                }
                Logger.verbose(this,"webviewcontrol:screentsize" + resultData.toString());
            } catch (Exception e) {
                Logger.error(this, e);
            }
            return JsonResults.toJson(resultData.toString());
        }
    };

	 /*
     * 设置Layout
     */
    private IApiMethod setLayoutPX = new IApiMethod() {
        @Override
        public String methodName() {
            return "setLayoutPX";
        }

        // Forwards the raw body and the callback to IWebViewClient listeners as addNewWebLayoutPX;
        // the listener answers the page.
        @Override
        public String invoke(String jsonParams, ResultCallback callback, Context context) {
            Logger.info("hsj", "invoke setLayout");
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IWebViewClient.class, "addNewWebLayoutPX", jsonParams, callback);
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * Target type for Gson in zmCerticate: the three string fields are filled from the
     * "certifyUrl" JSON by matching names, and appOrderId is set afterwards from the request.
     */
    @DontProguardClass
    private class CreditUserInfo {
        public String zmxyAppId = "";
        public String zmxyBizNo = "";
        public String zmxyMerchantNo = "";
        public String appOrderId;
    }

    private IApiMethod openLampLikeEdit = new IApiMethod() {
        @Override
        public String methodName() {
            return "openLampLikeEdit";
        }

        // Only broadcasts openLampLikeEditFragment to ILikeLampClient listeners and answers
        // through respond with the quoted default result.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager3.notifyClients(ILikeLampClient.class, "openLampLikeEditFragment");
            if (requestCallback != null) {
                requestCallback.respond("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod getCurrentVideoMode = new IApiMethod() {
        @Override
        public String methodName() {
            return "getCurrentVideoMode";
        }

        /**
         * Replies with the video mode and the video position and size as quoted JSON,
         * or an empty string when there is no video site info.
         */
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            VideoSiteInfo mediaVideoViewSite = CoreManager3.getCore(MediaVideoViewApi.class).getSiteInfo();
            String json = "";
            if (mediaVideoViewSite == null) {
                return json;
            }
            JSONObject mediaVideoViewJson = new JSONObject();
            try {
                // "currentSec" is 0 only when both width and height are 0; a size of 0x240 still
                // gives 1.
                if (mediaVideoViewSite.getWidth() == 0 && mediaVideoViewSite.getHeight() == 0) {
                    mediaVideoViewJson.put("currentSec", 0);
                } else {
                    mediaVideoViewJson.put("currentSec", 1);
                }
                mediaVideoViewJson.put("videoMode", mediaVideoViewSite.getVideoMode());
                mediaVideoViewJson.put("x", mediaVideoViewSite.getX());
                mediaVideoViewJson.put("y", mediaVideoViewSite.getY());
                mediaVideoViewJson.put("w", mediaVideoViewSite.getWidth());
                mediaVideoViewJson.put("h", mediaVideoViewSite.getHeight());
                if (requestCallback != null) {
                    requestCallback.respond(JSONObject.quote(mediaVideoViewJson.toString()));
                }
            } catch (JSONException e) {
                Logger.debug(this, "mediaVideoViewSite is wrong:" + e);
            }
            Logger.debug(this, "current video model json is:" + mediaVideoViewJson);
            // Even if a put failed, the partly filled object is still quoted and returned, though
            // the callback is skipped in that case.
            return JSONObject.quote(mediaVideoViewJson.toString());
        }
    };

    public IApiMethod commitDailyCommission = new IApiMethod() {
        @Override
        public String methodName() {
            return "commitDailyCommission";
        }

        // All five fields are required: "moneyAmount" is parsed as a double and "nowTime" as epoch
        // milliseconds. The request carries the login state and app version and is sent through
        // HJBSdk.dailyCommission. Without an Activity the default result is returned and the
        // callback is not called; otherwise the callback gets the quoted default result whatever
        // happened.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            Activity activity = contextHolder.get();
            if (activity == null) {
                return JsonResults.toJson(resultData);
            }
            try {
                JSONObject jsonObj = new JSONObject(param);
                String accountType = jsonObj.getString("accountType");
                String appId = jsonObj.getString("appId");
                String moneyAmount = jsonObj.getString("moneyAmount");
                String orderId = jsonObj.getString("orderId");
                String nowTime = jsonObj.getString("nowTime");

                DailyCommReq req = new DailyCommReq();
                String web_ticket = LoginWrapper.Holder.getInstance().getWebToken();
                req.setTicket(web_ticket);
                req.setYyPassport(AuthCoreImpl.get().getPassport());
                req.setYyUid(LoginUtil.getUid()+"");
                req.setAccountType(accountType);
                req.setAppId(appId);
                req.setCutPoint(Double.parseDouble(moneyAmount));
                req.setOrderId(orderId);
                Date time = new Date();
                time.setTime(Long.parseLong(nowTime));
                req.setReconciliationTime(time);
                req.setAppVersion(AppVersionUtils.getVersionInfo(AppEnvironment.getInstance().getContext()).getVersionName());
                HJBSdk.instance.dailyCommission(activity, req, new IDailyCommCallback() {

                    @Override
                    public void wxAuth(IWxAuthCallback wxAuthCallback, Map map) {
                        String web_ticket = LoginWrapper.Holder.getInstance().getWebToken();
                        IDailyCommCallback.WxAuthInfo wxAuthInfo = new IDailyCommCallback.WxAuthInfo();
                        wxAuthInfo.ticket = web_ticket;
                        wxAuthInfo.yyPassport = AuthCoreImpl.get().getPassport();
                        wxAuthInfo.yyUid = LoginUtil.getUid()+"";
                    }

                    @Override
                    public void onResult(int i, Map map) {
                    }
                });
            } catch (Exception e) {
                Logger.error(this, e.toString());
            }
            if (requestCallback != null) {
                requestCallback.respond("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    public IApiMethod queryDailyCommission = new IApiMethod() {
        @Override
        public String methodName() {
            return "queryDailyCommission";
        }

        // Requires "orderId" and "appId" and asks HJBSdk for that order's daily commission with no
        // result callback. It answers without the callback when the Activity is gone, and with the
        // quoted default result otherwise.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            Activity activity = contextHolder.get();
            if (activity == null) {
                return JsonResults.toJson(resultData);
            }
            try {
                JSONObject jsonObj = new JSONObject(param);
                String orderId = jsonObj.getString("orderId");
                String appId = jsonObj.getString("appId");

                String web_ticket = LoginWrapper.Holder.getInstance().getWebToken();
                QueryDailyCommReq req = new QueryDailyCommReq();
                req.setTicket(web_ticket);
                req.setYyPassport(AuthCoreImpl.get().getPassport());
                req.setYyUid(LoginUtil.getUid()+"");
                req.setOrderId(orderId);
                req.setAppId(appId);
                req.setAppVersion(AppVersionUtils.getVersionInfo(AppEnvironment.getInstance().getContext()).getVersionName());
                HJBSdk.instance.queryDailyCommission(activity, req, null);
            } catch (Exception e) {
                Logger.error(this, e.toString());
            }
            if (requestCallback != null) {
                requestCallback.respond("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    public IApiMethod commitCommissionRecording = new IApiMethod() {
        @Override
        public String methodName() {
            return "commitCommissionRecording";
        }

        // Queries the commission history with the page's "appId", or a built-in id when it is
        // empty. Errors are only logged.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            Activity activity = contextHolder.get();
            if (activity == null) {
                return JsonResults.toJson(resultData);
            }
            try {
                JSONObject jsonObj = new JSONObject(param);
                String appId = jsonObj.optString("appId", "");

                String web_ticket = LoginWrapper.Holder.getInstance().getWebToken();
                BaseReq req = new BaseReq();
                req.setTicket(web_ticket);
                req.setYyPassport(AuthCoreImpl.get().getPassport());
                req.setYyUid(LoginUtil.getUid()+"");
                req.setAppVersion(AppVersionUtils.getVersionInfo(AppEnvironment.getInstance().getContext()).getVersionName());
                req.setAppId(StringUtils2.isEmpty(appId) ? "APP_ID_PLACEHOLDER" : appId);
                HJBSdk.instance.queryCommissionHistory(activity, req, null);
            } catch (Exception e) {
                Logger.error(this, e.toString());
            }
            if (requestCallback != null) {
                requestCallback.respond("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod hdid = new IApiMethod() {
        @Override
        public String methodName() {
            return "hdid";
        }

        // Returns the SDK's hdid string as JSON, and the same text in single quotes to the
        // callback; the argument is ignored.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            String data = HiidoSDK.instance().getHdid(AppEnvironment.getInstance().getContext());
            if (requestCallback != null) {
                requestCallback.respond("'" + JsonResults.toJson(data) + "'");
            }
            return JsonResults.toJson(data);
        }
    };

    private IApiMethod zmCerticate = new IApiMethod() {
        @Override
        public String methodName() {
            return "zmCerticate";
        }

        // Requires "certifyUrl" (a JSON text read into CreditUserInfo) and "appOrderId". When no
        // redirect URL was saved by zhimacredit, the host Activity is closed. The callback always
        // gets the empty string, and the return is -1 only when the Activity is gone.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            Logger.info("UiModule", "[zmCerticate] param=" + param + " ,zhimaCreditRedirectUrl=" + zhimaCreditRedirectUrl);
            ResultData resultData = new ResultData();
            Activity activity = contextHolder.get();
            if (activity == null) {
                Logger.error(this, "stop invoke zmCerticate,invalid context.");
                resultData.code = -1;
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(param);
                    String zmCertificateStr = jsonObj.getString("certifyUrl");
                    CreditUserInfo creditUserInfo = new Gson().fromJson(zmCertificateStr, CreditUserInfo.class);
                    creditUserInfo.appOrderId = jsonObj.getString("appOrderId");
                    if (StringUtils2.isBlank(zhimaCreditRedirectUrl)) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    Logger.error(this, "zmCerticate error:" + e.getMessage());
                }
            }
            if (requestCallback != null) {
                requestCallback.respond("");
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * Saved by zhimacredit and read by zmCerticate and onJsCallBackZhiMaCredit; the callback
     * appends "1" or "0" to it, opens it and resets it to null.
     */
    private String zhimaCreditRedirectUrl = null;

    private IApiMethod zhimacredit = new IApiMethod() {
        @Override
        public String methodName() {
            return "zhimacredit";
        }

        // Saves the required "redirectUrl" first, so the later result callback can find it, then
        // opens the real-name certificate page when the user is logged in, or answers -1 "not
        // login" otherwise. A blank redirect closes the current Activity right after. Unlike most
        // methods the callback gets the bare JSON.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            Logger.info("UiModule", "[zhimacredit] param=" + param);
            ResultData resultData = new ResultData();
            Activity activity = contextHolder.get();
            if (activity == null) {
                Logger.error("UiModule", "[zhimacredit] invalid context");
                resultData.code = -1;
                resultData.msg = "invalid context";
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(param);
                    zhimaCreditRedirectUrl = jsonObj.getString("redirectUrl");
                    if (LoginUtil.isLogin()) {
                        NavigationUtils.toRealNameCertificateWebView(activity, LoginUtil.getUid());
                    } else {
                        resultData.code = -1;
                        resultData.msg = "not login";
                    }
                    if (StringUtils2.isBlank(zhimaCreditRedirectUrl)) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    Logger.error("UiModule", "[zhimacredit] parse param error: " + e.getMessage());
                    resultData.code = -1;
                    resultData.msg = "invalid param";
                }
            }
            if (requestCallback != null) {
                requestCallback.respond(JsonResults.toJson(resultData));
            }
            return JsonResults.toJson(resultData);
        }
    };

    public IApiMethod queryYbHistory = new IApiMethod() {
        @Override
        public String methodName() {
            return "queryYbHistory";
        }

        // Requires "appId" and calls HJBSdk.queryYbHistory with no result callback. It never calls
        // the page's callback, only returns the default result.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            Activity activity = contextHolder.get();
            if (activity == null) {
                return JsonResults.toJson(resultData);
            }
            try {
                JSONObject jsonObj = new JSONObject(param);
                String appId = jsonObj.getString("appId");

                String web_ticket = LoginWrapper.Holder.getInstance().getWebToken();
                BaseReq req = new BaseReq();
                req.setTicket(web_ticket);
                req.setYyPassport(AuthCoreImpl.get().getPassport());
                req.setYyUid(LoginUtil.getUid()+"");
                req.setAppId(appId);
                req.setAppVersion(AppVersionUtils.getVersionInfo(AppEnvironment.getInstance().getContext()).getVersionName());
                HJBSdk.instance.queryYbHistory(activity, req, null);
            } catch (Exception e) {
                Logger.error(this, e.toString());
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * 设置webview高度
     */
    public IApiMethod setWebViewHeight = new IApiMethod() {
        @Override
        public String methodName() {
            return "setWebViewHeight";
        }

        // Forwards the raw body and the callback to IWebViewClient listeners, which change the
        // height and answer the page.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IWebViewClient.class, "setWebViewHeight", param, requestCallback);
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * 设置webview宽度
     */
    public IApiMethod setWebViewWidth = new IApiMethod() {
        @Override
        public String methodName() {
            return "setWebViewWidth";
        }

        // Same as setWebViewHeight but for the width.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IWebViewClient.class, "setWebViewWidth", param, requestCallback);
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * 判断是不是在小视频直播
     */
    public IApiMethod isMinLive = new IApiMethod() {
        @Override
        public String methodName() {
            return "isMinLive";
        }

        // "isMinLive" is the string "1" only when LiveConfig.geoFlag is false and the channel
        // state is In_Channel, and "0" otherwise. It is sent quoted through respond; the return
        // value is the ResultData JSON.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            JSONObject mediaVideoViewJson = new JSONObject();
            try {
                if (contextHolder.get() == null) {
                    Logger.error(this, "invoke isMinLive: contextHolder is null.");
                    resultData.code = -1;
                    return JsonResults.toJson(resultData);
                }

                mediaVideoViewJson.put("isMinLive", String.valueOf(LiveConfig.geoFlag || CoreManager3.getChannelCore().getState() != ChannelState.In_Channel ? 0 : 1));
                if (requestCallback != null) {
                    requestCallback.respond(JSONObject.quote(mediaVideoViewJson.toString()));
                }
            } catch (Exception e) {
                Logger.error(this, e);
                resultData.code = -1;
                return JsonResults.toJson(resultData);
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod webViewLog = new IApiMethod() {
        @Override
        public String methodName() {
            return "webViewLog";
        }

        // Ignores the argument and logs the empty result at error level before answering with it.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            Logger.error(this, "Bench webViewLog resultData = " + resultData);
            if (requestCallback != null) {
                requestCallback.respond("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod setWebviewUA = new IApiMethod() {
        @Override
        public String methodName() {
            return "setWebviewUA";
        }

        // Appends the "ua" value to the web view's current user agent and responds "1", or "0"
        // when the web view or the body is missing. Each call appends again, so two calls with "X"
        // leave the agent ending in "XX". Without the webview helper nothing is responded.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            IWebviewCommonMethod webviewCommonMethod = mWebviewCommonMethodHolder.get();
            if (null != webviewCommonMethod) {
                WebView webView = webviewCommonMethod.getWebView();
                Logger.info(this, "setWebViewUA:" + param);
                String uastr;
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    uastr = jsonObject.optString("ua");
                } catch (JSONException e) {
                    requestCallback.respond("0");
                    return "0";
                }

                if (null != webView) {
                    webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + uastr);
                    requestCallback.respond("1");
                } else {
                    requestCallback.respond("0");
                }
            }
            return JsonResults.toJson(resultData);
        }
    };

    public IApiMethod copyText = new IApiMethod() {
        @Override
        public String methodName() {
            return "copyText";
        }

        // Requires "text" and copies it to the clipboard, responding "1" on success and "0" when
        // the Activity is gone or the copy fails. The return value is always the default result.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            Activity activity = contextHolder.get();
            if (activity == null) {
                requestCallback.respond("0");
                Logger.error(this, "stop invoke copyText,invalid context.");
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(param);
                    String text = jsonObj.getString("text");
                    ClipboardUtils.copyToClipboard(activity, text);
                    requestCallback.respond("1");
                } catch (Exception e) {
                    requestCallback.respond("0");
                    Logger.error(this, "copyText error:" + e.getMessage());
                }
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod closeGiftPk = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeGiftPk";
        }

        // Saves the callback first so onCallStopGiftPkRsp can answer it. "pking" defaults to 1,
        // and PK counts as enabled only when PkApi exists and reports it. Only pking 1 with PK
        // enabled asks IAuthClient listeners to stop the PK, and the answer then comes later;
        // otherwise "-1" is sent now. The return value is always the JSON "-1".
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            try {
                closeGiftPkJsCallback = requestCallback;
                JSONObject jsonObject = new JSONObject(param);
                int pking = jsonObject.optInt("pking", 1);
                Logger.info("UiModule", "->closeGiftPk param=" + param);
                String pkEnabled = "-1";
                if (CoreApiManager.getInstance().getApi(PkApi.class) != null) {
                    boolean pkIsEnable = CoreApiManager.getInstance().getApi(PkApi.class).isPkEnabled();
                    pkEnabled = pkIsEnable ? "0" : "-1";
                }

                if (pking == 1 && pkEnabled.equals("0")) {
                    CoreManager3.notifyClient(IAuthClient.class, "onStopGiftPk", pking);
                } else {
                    if (requestCallback != null) {
                        requestCallback.respond(JsonResults.toJson("-1"));
                    }
                }
            } catch (Exception e) {
                Logger.error(this, e);
            }

            return JsonResults.toJson("-1");

        }
    };

    private IApiMethod pkCloseRight = new IApiMethod() {
        @Override
        public String methodName() {
            return "pkCloseRight";
        }

        // Responds "0" when PK is enabled and "-1" when it is not or PkApi is absent; the return
        // value is always the JSON "-1".
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            try {
                Logger.info("UiModule", "->pkCloseRight param=" + param);
                String pkEnabled = "-1";
                if (CoreApiManager.getInstance().getApi(PkApi.class) != null) {
                    boolean pkIsEnable = CoreApiManager.getInstance().getApi(PkApi.class).isPkEnabled();
                    pkEnabled = pkIsEnable ? "0" : "-1";
                }

                if (requestCallback != null) {
                    requestCallback.respond(JsonResults.toJson(pkEnabled));
                }
            } catch (Exception e) {
                Logger.error(this, e);
            }

            return JsonResults.toJson("-1");

        }
    };

    private IApiMethod closeWeekStarWeb = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeWeekStarWeb";
        }

        // Broadcasts WeekStarWebClose with the tag "weekstarclose" to IWebViewClient listeners and
        // answers with the default result.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IWebViewClient.class, "WeekStarWebClose", "weekstarclose");
            if (requestCallback != null) {
                requestCallback.respond("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod onStartUpYearPk = new IApiMethod() {
        @Override
        public String methodName() {
            return "onStartUpYearPk";
        }

        // "sid" and "ssid" default to 0 and "status" to 0. They are broadcast to IWebViewClient
        // listeners; no callback is called and errors are only logged.
        @Override
        public String invoke(String param, IApiModule.ResultCallback requestCallback, Context context) {
            Logger.info(this, "abc onStartUpYearPk invoke param=" + param);
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                long sid = json.optLong("sid");
                long ssid = json.optLong("ssid");
                int status = json.optInt("status");
                CoreManager.notifyClients(IWebViewClient.class, "onStartUpYearPk", sid, ssid, status);

            } catch (Exception e) {
                Logger.error(this, "onStartUpYearPk error:" + e.getMessage());
            }
            return JsonResults.toJson(resultData);
        }
    };


    private IApiMethod getSugToken = new IApiMethod() {
        @Override
        public String methodName() {
            return "getSugToken";
        }

        // The token is put in msg only when CoreManager3 has user info; otherwise msg keeps its
        // default. Failures answer -1.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                if (CoreManager3.getInstance().getUserInfo() != null) {
                    String sugToken = CoreManager3.getCore(BaseChannelCore.class).getSugToken();
                    resultData.msg = sugToken;
                }
            } catch (Exception e ) {
                Logger.e("DataModule", "getSugToken error=" + (e == null ? "null" : e.getMessage()));
                resultData.code = -1;
            }
            if (callback!= null){
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return  JsonResults.toJson(resultData);
        }
    };

    /**
     * Opens the location source settings page.
     */
    private IApiMethod openSettings = new IApiMethod() {
        @Override
        public String methodName() {
            return "openSettings";
        }

        // Opens the system location settings with request code 0. A missing Activity answers code
        // 1, not the -1 used elsewhere, with an explanatory msg.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            if(contextHolder != null && contextHolder.get() != null) {
                Intent gpsIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                contextHolder.get().startActivityForResult(gpsIntent, 0);
            } else {
                resultData.code = 1;
                resultData.msg = "open gps location setting page failed!";
            }
            if(callback != null) {
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    /**
     * Shows the guess-word share pop-up.
     */
    private IApiMethod guessWordShare  = new IApiMethod() {
        @Override
        public String methodName() {
            return "guessWordShare";
        }

        // "rank" is read into ranking, and all five fields default to the empty string. The pop-up
        // is shown only when the Activity and ShareService both exist, yet the reply is true in
        // either case; only a failure in parsing or showing answers false.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            try {
                JSONObject result = new JSONObject(params);
                String address = result.optString("address", "");
                String answer  = result.optString("answer", "");
                String rightCount  = result.optString("rightCount", "");
                String ranking  = result.optString("rank", "");
                String defeatRate  = result.optString("defeatRate", "");
                Logger.i("UiModule","[guessWordShare] address=" + address + ",answer=" + answer + ",rightCount=" + rightCount + ",ranking=" + ranking
                        + ",defeatRate=" + defeatRate);
                if(contextHolder != null && contextHolder.get() != null && CoreManager3.getCore(ShareService.class) != null) {
                    CoreManager3.getCore(ShareService.class).showGuessWordShare(((FragmentActivity)contextHolder.get()).getSupportFragmentManager(),address,answer,rightCount,ranking,defeatRate);
                }
            } catch (Exception e) {
                callback.onResult(JsonResults.toJson(false));
                Logger.e("UiModule", e);
                return JsonResults.toJson(false);
            }
            if (callback != null) {
                callback.onResult(JsonResults.toJson(true));
            }
            return JsonResults.toJson(true);
        }
    };

    /**
     * Answers the JSON form of true with no check; the argument is ignored.
     */
    private IApiMethod isSupportAliPay = new IApiMethod() {
        @Override
        public String methodName() {
            return "isSupportAliPay";
        }

        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            if (callback != null) {
                callback.onResult(JsonResults.toJson(true));
            }
            return  JsonResults.toJson(true);
        }
    };

    private IApiMethod isSupportWXPay = new IApiMethod() {
        @Override
        public String methodName() {
            return "isSupportWXPay";
        }

        // Answers the JSON form of PayCore.isSupportWXPay(), unquoted, to both the callback and
        // the return value.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            boolean isSupportWXPay = CoreManager3.getCore(PayCore.class).isSupportWXPay();
            String result = JsonResults.toJson(true);
            if (!isSupportWXPay) {
                result = JsonResults.toJson(false);
            }
            if (callback != null) {
                callback.onResult(result);
            }

            return result;
        }
    };

    private IApiMethod payByAli = new IApiMethod() {
        @Override
        public String methodName() {
            return "payByAli";
        }

        // Returns JSON 1 when the order URL was handed to PayCore and JSON 3 when the URL is empty
        // or the Activity is gone. PayCore gets the page's callback to report the payment. A parse
        // failure is logged and still returns 1.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            String result = JsonResults.toJson(1);
            try {
                JSONObject json = new JSONObject(params);
                String orderUrl = json.optString("url", "");

                Logger.i("UiModule", "[pluginPay] orderUrl=" + orderUrl);
                if (!StringUtils2.isEmpty(orderUrl) && contextHolder != null && contextHolder.get() != null) {
                    CoreManager3.getCore(PayCore.class).payByAli(contextHolder.get(),orderUrl,callback);
                } else {
                    Logger.w("UiModule", "[rechargeWay] rechargeAmount invalid !");
                    result = JsonResults.toJson(3);
                }

            } catch (Exception e) {
                Logger.e("UiModule", e);
            }

            return result;
        }
    };

    private IApiMethod payByWX = new IApiMethod() {
        @Override
        public String methodName() {
            return "payByWX";
        }

        // Same values as payByAli, but no Activity is needed: only an empty "url" gives 3.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            String result = JsonResults.toJson(1);
            try {
                JSONObject json = new JSONObject(params);
                String orderUrl = json.optString("url", "");

                Logger.i("UiModule", "[pluginPay] orderUrl=" + orderUrl);
                if (StringUtils2.isEmpty(orderUrl)) {
                    Logger.w("UiModule", "[rechargeWay] rechargeAmount invalid !");
                    result = JsonResults.toJson(3);
                } else {
                    CoreManager3.getCore(PayCore.class).payByWX(orderUrl,callback);
                }

            } catch (Exception e) {
                Logger.e("UiModule", e);
            }

            return result;
        }
    };

    private IApiMethod onOrderStatusChange = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return "onOrderStatusChange";
        }

        // Only status "0" calls removeRelay on IOrderClient; other statuses just answer the
        // default result, as bare JSON.
        @Override
        public String invoke(String params, IApiModule.ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject object = new JSONObject(params);
                Logger.i(this, "onOrderStatusChange object:" + object);
                String payState = object.optString("status", "");
                object.optString("orderId", "");
                if(payState.equals("0")) {
                    CoreManager3.callMethod(IOrderClient.class, "removeRelay");
                }
            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }

            String result = JsonResults.toJson(resultData);
            if (callback != null) {
                callback.onResult(result);
            }
            return result;
        }
    };

    private IApiMethod basketballGameShare = new IApiMethod() {
        @Override
        public String methodName() {
            return "basketballGameShare";
        }

        // Forwards "type" (default 0) and "jsonStr" to ShareService.showBasketballShare when the
        // Activity and the service exist. Answers true unless parsing or showing throws.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {

            try {
                JSONObject result = new JSONObject(params);
                int type = result.optInt("type", 0);
                String jsonStr  = result.optString("jsonStr", "");
                Logger.i("UiModule","[guessWordShare] type=" + type + ",jsonStr=" + jsonStr);
                if(contextHolder != null && contextHolder.get() != null && CoreManager3.getCore(ShareService.class) != null) {
                    CoreManager3.getCore(ShareService.class).showBasketballShare(((FragmentActivity)contextHolder.get()).getSupportFragmentManager(),type,jsonStr);
                }
            } catch (Throwable e) {
                callback.onResult(JsonResults.toJson(false));
                Logger.e("UiModule", e);
                return JsonResults.toJson(false);
            }
            if (callback != null) {
                callback.onResult(JsonResults.toJson(true));
            }

            return JsonResults.toJson(true);
        }
    };

    private IApiMethod screenWidthHeight = new IApiMethod() {
        @Override
        public String methodName() {
            return "screenWidthHeight";
        }

        // Converts the screen size to dp and sends {"screenWidthDp","screenHeightDp"} as bare JSON
        // to the callback. The int cast drops fractions, so 360.7 becomes 360. The return value is
        // always the default result, and without an Activity nothing is sent.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            String result = JsonResults.toJson(resultData);
            Activity activity = contextHolder.get();
            if (activity != null) {
                try {
                    int width = ResolutionUtils.getScreenWidth(activity);
                    int height = ResolutionUtils.getScreenHeight(activity);
                    int widthDp = (int)ResolutionUtils.pxToDp(width,activity);
                    int heightDp = (int)ResolutionUtils.pxToDp(height,activity);
                    Logger.i(this,"screenWidthHeight widthDp:" + widthDp + " heightDp:" + heightDp);
                    JSONObject json = new JSONObject();
                    json.put("screenWidthDp", widthDp);
                    json.put("screenHeightDp", heightDp);
                    if (callback!= null) {
                        Logger.i(this,"web get screenWidthHeight dp info:" + json);
                        callback.onResult(json.toString());
                    }
                } catch (Exception e) {
                    callback.onResult("0");
                    Logger.e(this, "screenWidthHeight error:" + e.getMessage());
                }
            }
            return result;
        }
    };

    /**
     * open window
     */
    private IApiMethod openOnePieceWindow = new IApiMethod() {
        @Override
        public String methodName() {
            return "openOnePieceWindow";
        }

        // "actId" is required and is used as the fragment tag. A popup with that tag of the same
        // type is dismissed and replaced by a new one; a fragment of another type under that tag
        // blocks the new popup. No callback is called, and errors are only logged.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            Logger.d("jdoe","invoke openActWindow");
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(params);
                String actId = jsonObject.getString("actId");
                Logger.i(this, "openWebPopWindow actId:" + actId);
                OnePieceJsWebViewPopupComponent jsWebViewPopupComponent = OnePieceJsWebViewPopupComponent.newInstance(jsonObject);
                FragmentManager fm = ((FragmentActivity)contextHolder.get()).getSupportFragmentManager();
                if(fm.findFragmentByTag(actId) == null) {
                    jsWebViewPopupComponent.show(fm, actId);
                } else {
                    if (fm.findFragmentByTag(actId) instanceof OnePieceJsWebViewPopupComponent) {
                        Logger.i(this, "openWebPopWindow findFragmentByTag has:" + actId);
                        OnePieceJsWebViewPopupComponent fragment = (OnePieceJsWebViewPopupComponent)(fm.findFragmentByTag(actId));
                        fragment.dismiss();
                        jsWebViewPopupComponent.show(fm, actId);
                    }
                }
            } catch(Exception e) {
                Logger.e(this, "openOnePieceWindow", e);
            }

            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod closeOnePieceWindow = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeOnePieceWindow";
        }

        // "actId" defaults to the empty string. A fragment with that tag is dismissed only if it
        // is a JsWebViewPopupComponent; with no such tag every popup component is dismissed. The
        // loop runs from the end of the fragment list to the start.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            Logger.d("jdoe","invoke closeActWindow" + params);
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(params);
                String actId = jsonObject.optString("actId", "");
                FragmentManager fm = ((FragmentActivity)contextHolder.get()).getSupportFragmentManager();
                if(fm.findFragmentByTag(actId) != null) {
                    if (fm.findFragmentByTag(actId) instanceof JsWebViewPopupComponent) {
                        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)(fm.findFragmentByTag(actId));
                        dialog.dismiss();
                    }
                } else {  // no fragment with that tag: dismiss every popup component
                    if (fm.getFragments() != null) {
                        for (int i = fm.getFragments().size() - 1; i >= 0; i--) {
                            if (fm.getFragments().get(i) != null && fm.getFragments().get(i) instanceof JsWebViewPopupComponent) {
                                JsWebViewPopupComponent dialog = (JsWebViewPopupComponent)(fm.getFragments().get(i));
                                dialog.dismiss();
                            }
                        }
                    }
                }
            } catch(Exception e) {
                Logger.e(this, e);
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod showProgressWindow = new IApiMethod() {
        @Override
        public String methodName() {
            return "showProgressWindow";
        }

        // Passes the parsed body to uiDelegate.delegateProgress when the delegate exists and
        // answers the callback with bare JSON.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                if (uiDelegate != null) {
                    JSONObject json = new JSONObject(params);
                    uiDelegate.delegateProgress(json);
                }
            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }

            callback.onResult(JsonResults.toJson(resultData));
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod showApplyTreasureDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showApplyTreasureDialog";
        }

        // Only broadcasts applyTreasureDiaglog to IWebViewClient listeners; the argument is
        // ignored.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.notifyClients(IWebViewClient.class, "applyTreasureDiaglog");
            if (callback!= null){
                callback.onResult("'" + JsonResults.toJson(resultData) + "'");
            }
            return  JsonResults.toJson(resultData);
        }
    };

    private IApiMethod showChuanYunJianBroadcast = new IApiMethod() {
        @Override
        public String methodName() {
            return "showChuanYunJianBroadcast";
        }

        // "uid" is turned into a long with StringUtils2.toLong, and it is sent with "nick" and
        // "content" to IWebViewClient listeners as a public chat message. Parse errors answer -1.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(params);

                String uid = json.optString("uid", "");
                String nick  = json.optString("nick", "");
                String content  = json.optString("content", "");
                CoreManager.notifyClients(IWebViewClient.class, "showPublicChatMessage",
                        StringUtils2.toLong(uid), nick, content);
            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }

            String result = JsonResults.toJson(resultData);
            if (callback != null) {
                callback.onResult(result);
            }
            return result;
        }
    };
    private IApiMethod openBindPhone = new IApiMethod() {
        @Override
        public String methodName() {
            return "openBindPhone";
        }

        // Saves "redirectUrl" (empty when absent) before opening the bind-phone screen, so the
        // later onBindPhoneResult and onJsCallBackPhoneBindState see it. A missing Activity is
        // only logged and still answers with the default result.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(params);
                redirectUrl = json.optString("redirectUrl", "");

                if(contextHolder != null && contextHolder.get() != null){
                    NavigationUtils.toBindPhoneNumberNewActivity(contextHolder.get());
                }else{
                    Logger.i("UiModule", "[openBindPhone] contextHolder reference activity is invalid!");
                }

            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }

            Logger.i("UiModule", "[openBindPhone] resultData=" + resultData + ", redirectUrl=" + redirectUrl);

            String result = JsonResults.toJson(resultData);
            if (callback != null) {
                callback.onResult(result);
            }
            return result;
        }
    };

    private IApiMethod showOnePieceHud = new IApiMethod() {
        @Override
        public String methodName() {
            return "showOnePieceHud";
        }
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            String title = "";
            try {
                JSONObject json = new JSONObject(params);
                title = json.optString("title", "");

            }catch (Exception e){
            }
            if(dialogManager != null){
                dialogManager.showDialog(new PayingDialog(title));
            }
            if (callback != null) {
                callback.onResult(JsonResults.toJson(true));
            }
            return JsonResults.toJson(true);
        }
    };

    private IApiMethod hideOnePieceHud = new IApiMethod() {
        @Override
        public String methodName() {
            return "hideOnePieceHud";
        }

        // Dismisses whatever dialog dialogManager shows and answers true.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            dialogManager.dismissDialog();
            if (callback != null) {
                callback.onResult(JsonResults.toJson(true));
            }
            return JsonResults.toJson(true);
        }
    };

    /**
     * H5端拍照获取图片，返回url
     */
    private IApiMethod openCameraOrAlbumForUrl = new IApiMethod() {
        @Override
        public String methodName() {
            return "openCameraOrAlbumForUrl";
        }

        // Saves the callback and opens the picker with request code 1010. The callback is not
        // answered now but by onUploadEnd once the upload finishes; the return value only says
        // whether the picker was started.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            if(contextHolder != null && contextHolder.get() != null) {
                mOnePieceAlbumForUrlCallback = callback;
                PhotoUtils.takePhoto(contextHolder.get(), null, 1010, 3, 2, null);
                return JsonResults.toJson(true);
            } else {
                if(callback!= null) {
                    callback.onResult(JsonResults.toJson(false));
                }
            }
            return JsonResults.toJson(false);
        }
    };

    /**
     * H5端调用拍照
     */
    private IApiMethod onePieceSelectPhoto = new IApiMethod() {
        @Override
        public String methodName() {
            return "onePieceSelectPhoto";
        }

        // The callback is saved before the Activity check so that the failure path can still
        // answer it through onOnePieceSelectResultCallback. "selectType" is read as a string and
        // parsed, and anything unparsable falls back to 1. The picker uses request code 1011, and
        // the result arrives in onOnePieceSelectPhotoResult.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {
            mOnePieceSelectPhotoCallback = callback;
            if(contextHolder != null && contextHolder.get() != null) {
                int selectType = 1;
                try {
                    JSONObject json = new JSONObject(params);
                    selectType = Integer.valueOf(json.optString("selectType", "1"));
                } catch (Exception e) {
                    selectType = 1;
                }
                PhotoUtils.takePhoto(contextHolder.get(), null, 1011, 3, 2, null, selectType, Integer.MAX_VALUE);

                return JsonResults.toJson(true);
            } else {
                onOnePieceSelectResultCallback(-1, null);
                return JsonResults.toJson(false);
            }

        }
    };

    private IApiMethod onePieceUploadImages = new IApiMethod() {
        @Override
        public String methodName() {
            return "onePieceUploadImages";
        }

        // Collects the non-empty "localFileName" values from "images" and uploads them; the
        // callback is answered by onCallBackWrap with the resulting URLs. With no names, or on a
        // parse error, the callback is never called. The return value is always true.
        @Override
        public String invoke(String params, ResultCallback callback, Context context) {

            try {
                List<String> list = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(params);
                JSONArray array = jsonObject.getJSONArray("images");
                for(int i=0;i<array.length();i++) {
                    JSONObject item = array.getJSONObject(i);
                    if(!TextUtils.isEmpty(item.optString("localFileName", ""))) {
                        list.add(item.optString("localFileName", ""));
                    }
                }
                if (list.size() > 0) {
                    UploadPic2Bs2Manager bs2Manager = new UploadPic2Bs2Manager(new OnUploadPicToBs2Callback() {
                        @Override
                        public void onUploadEnd(List<String> urls) {
                            onCallBackWrap(urls, callback);
                        }
                    });
                    bs2Manager.uploadPic(list);
                }
            } catch(Exception e) {

            }
            return JsonResults.toJson(true);
        }
    };

    private IApiMethod gotoPayOneOrder = new IApiMethod() {
        @Override
        public String methodName() {
            return "gotoPayOneOrder";
        }

        // Puts "userInfo" and "serviceInfo" (empty when absent) into a bundle and routes to
        // "/playtogether/CreateOrderActivity" through ARouter. It returns null, not JSON, and
        // never calls the callback.
        @Override
        public String invoke(String param, ResultCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String userInfo = jsonObject.optString("userInfo");
                String serviceInfo = jsonObject.optString("serviceInfo");
                Logger.info("UiModule", "userinfo" + userInfo);
                Logger.info("UiModule", "serviceInfo" + serviceInfo);
                Bundle bundle = new Bundle();
                bundle.putString("userInfo", userInfo);
                bundle.putString("serviceInfo", serviceInfo);
                ARouter.getInstance()
                        .build("/playtogether/CreateOrderActivity")
                        .with(bundle)
                        .navigation((Context) contextHolder.get());
            } catch (Exception e) {
            }
            return null;
        }
    };

    private IApiMethod openProductDetailView = new IApiMethod() {
        @Override
        public String methodName() {
            return "openProductDetailView";
        }

        // Forwards the Activity and "product_seq", "sku_seq" and "param" (empty when absent) to
        // IOrderClient listeners. The reply uses JsonResults.jsonResult(true), quoted for the
        // callback.
        @Override
        public String invoke(String paramsJson, ResultCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(paramsJson);
                String product_seq = jsonObject.optString("product_seq", "");
                String sku_seq = jsonObject.optString("sku_seq", "");
                String param = jsonObject.optString("param", "");
                CoreManager.notifyClients(IOrderClient.class, "openProductDetailActivity", contextHolder.get(), product_seq, sku_seq, param);
            } catch (Exception e) {
                Logger.error("UiModule", "openProductDetailView e:" + e);
            }

            if (callback != null) {
                callback.onResult("'" + JsonResults.jsonResult(true) + "'");
            }
            return JsonResults.jsonResult(true);
        }
    };

    /**
     * Passes the WebViewFragment as the IWebviewCommonMethod and no explicit web API, so the
     * Activity itself is used as the web API when it implements IJsSupportWebApi.
     */
    public UiModule(Activity context, UIDelegate uiDelegate, WebViewFragment webViewFragment) {
        this(context, null, uiDelegate, webViewFragment);
    }

    public UiModule(Activity context, IJsSupportWebApi mIJsSupportWebApi, UIDelegate uiDelegate, IWebviewCommonMethod mWebviewCommonMethod) {
        if (context != null) {
            contextHolder = new WeakReference<Activity>(context);
            dialogManager = new DialogLinkManager(context);
        }
        if (mWebviewCommonMethod != null) {
            mWebviewCommonMethodHolder = new WeakReference<>(mWebviewCommonMethod);
        }

        this.uiDelegate = uiDelegate;

        if (mIJsSupportWebApi != null) {
            mIJsSupportWebApiHolder = new WeakReference<>(mIJsSupportWebApi);
        } else{
            if (context instanceof IJsSupportWebApi) {
                mIJsSupportWebApiHolder = new WeakReference<>((IJsSupportWebApi) context);
            }
        }
        CoreManager3.addClient(this);
    }

    @Override
    public String getModuleName() {
        // Must stay equal to MODULE_NAME.
        return "ui";
    }

    @Override
    public void release() {
        if (contextHolder != null) {
            contextHolder.clear();
        }

        if (mWebviewCommonMethodHolder != null) {
            mWebviewCommonMethodHolder.clear();
        }

        uiDelegate = null;
        CoreManager3.removeClient(this);
    }

    /**
     * Returns the Activity only while both the holder and its referent exist, so every dispatched
     * method gets null once release() has run.
     */
    private Context getContext() {
        return contextHolder != null && contextHolder.get() != null ? contextHolder.get() : null;
    }

    @Override
    public String handleRequest(String method, String param, ResultCallback callback) {
        Logger.info("UiModule", "invoke() called : method=" + method + " , param=" + param);

        if ("closeWebPage".equals(method)) {
            return closeWebPage.invoke(param, callback, getContext());
        } else if ("hideWebPage".equals(method)) {
            return hideWebPage.invoke(param, callback, getContext());
        } else if ("showExchangeRedDiamondPage".equals(method)) {
            return showExchangeRedDiamondPage.invoke(param, callback, getContext());
        } else if ("ys_channelChange".equals(method)) {
            return onYs_channelChange.invoke(param, callback, getContext());
        } else if ("ys_closeTopWebView".equals(method)) {
            return onYs_closeTopWebView.invoke(param, callback, getContext());
        } else if ("ys_showTopWebView".equals(method)) {
            return onYs_showTopWebView.invoke(param, callback, getContext());
        } else if ("setNavigationBarTitle".equals(method)) {
            return onSetNavigationBarTitle.invoke(param, callback, getContext());
        } else if ("showNobleRightButton".equals(method)) {
            return onShowNobleRightButton.invoke(param, callback, getContext());
        } else if ("hideNobleRightButton".equals(method)) {
            return onHideNobleRightButton.invoke(param, callback, getContext());
        } else if ("moveStart".equals(method)) {
            return onMoveStart.invoke(param, callback, getContext());
        } else if ("toast".equals(method)) {
            return toast.invoke(param, callback, getContext());
        } else if ("showAlertDialog".equals(method)) {
            return showAlertDialog.invoke(param, callback, getContext());
        } else if ("showThreeButtonDialog".equals(method)) {
            return showThreeButtonDialog.invoke(param, callback, getContext());
        } else if ("showLoginDialog".equals(method)) {
            return showLoginDialog.invoke(param, callback, getContext());
        } else if ("showNewLoginDialog".equals(method)) {
            return showNewLoginDialog.invoke(param, callback, getContext());
        } else if ("showLoginDialogWithText".equals(method)) {
            return showLoginDialogWithText.invoke(param, callback, getContext());
        } else if ("goto".equals(method)) {
            return gotoApi.invoke(param, callback, getContext());
        } else if ("popViewController".equals(method)) {
            return popViewController.invoke(param, callback, getContext());
        } else if ("closeAllWindow".equals(method)) {
            return closeAllWindow.invoke(param, callback, getContext());
        } else if ("gotoBrowser".equals(method)) {
            return gotoBrowser.invoke(param, callback, getContext());
        } else if ("showBackBtn".equals(method)) {
            return showBackBtn.invoke(param, callback, getContext());
        } else if ("hideBackBtn".equals(method)) {
            return hideBackBtn.invoke(param, callback, getContext());
        } else if ("webHeightPx".equals(method)) {
            return webHeightPx.invoke(param, callback, getContext());
        } else if ("startDisplay".equals(method)) {
            return startDisplay.invoke(param, callback, getContext());
        } else if ("share".equals(method)) {
            return share.invoke(param, callback, getContext());
        } else if ("playAnimation".equals(method)){
        	return playAnimation.invoke(param, callback, getContext());
        } else if ("downLoadAndOpen".equals(method)) {
            return downLoadAndOpen.invoke(param, callback, getContext());
        } else if ("checkIsInstall".equals(method)) {
            return checkIsInstall.invoke(param, callback, getContext());
        } else if ("openCameraOrAlbum".equals(method)) {
            return openCameraOrAlbum.invoke(param, callback, getContext());
        } else if ("openCameraOrAlbumCommon".equals(method)) {
            return openCameraOrAlbumCommon.invoke(param, callback, getContext());
        } else if ("previewPhoto".equals(method)) {
            return previewPhoto.invoke(param, callback, getContext());
        } else if ("setNavigationBar".equals(method)) {
            return setNavigationBar.invoke(param, callback, getContext());
        } else if ("setPullRefreshEnable".equals(method)) {
            return setPullRefreshEnable.invoke(param, callback, getContext());
        } else if ("checkOpenLive".equals(method)) {
            return checkOpenLive.invoke(param, callback, getContext());
        } else if ("showReportView".equals(method)) {
            return showReportView.invoke(param, callback, getContext());
        } else if ("setPageBackMode".equals(method)) {
            return setPageBackMode.invoke(param, callback, getContext());
        } else if ("setLayout".equals(method)) {
            return setLayout.invoke(param, callback, getContext());
        }else if ("showAct".equals((method))){
            return showAct.invoke(param, callback, getContext());
        } else if ("openActWindow".equals(method)){
            return openActWindow.invoke(param, callback, getContext());
        }else if ("closeActWindow".equals(method)){
            return closeActWindow.invoke(param,callback,getContext());
        }else if ("getOrientation".equals(method)){
            return getOrientation.invoke(param,callback,getContext());
        } else if ("getScreenSize".equals(method)){
            return getScreenSize.invoke(param,callback,getContext());
        } else if ("buyAtmosphereLampSuccess".equals(method)){
            return getLampMonthState.invoke(param,callback,getContext());
        } else if ("startMonitor".equals(method)){
            return startMonitor.invoke(param,callback,getContext());
        } else if ("setTitleWithBackground".equals(method)){
            return setTitleWithBackground.invoke(param,callback,getContext());
        } else if ("hjbCallSuccess".equals(method)){
            return hjbCallSuccess.invoke(param,callback,getContext());
        } else if ("showTrueLoveAlertDialog".equals(method)){
            return showTrueLoveAlertDialog.invoke(param,callback,getContext());
        } else if ("toJSSupportedWebView".equals(method)) {
            return toJSSupportedWebView.invoke(param, callback, getContext());
        } else if ("getAuxiliaryVideoViewFrame".equals(method)) {
            return getAuxiliaryVideoViewFrame.invoke(param, callback, getContext());
        } else if ("getScreenSizePX".equals(method)) {
            return getScreenSizePX.invoke(param, callback, getContext());
        } else if ("onShortCutPayDialog".equals(method)) {
            return onShortCutPayDialog.invoke(param, callback, getContext());
        } else if ("onExchangeSuccessToast".equals(method)) {
            return onExchangeSuccessToast.invoke(param, callback, getContext());
        } else if ("onCloseTaskWebDialog".equals(method)) {
            return onCloseTaskWebDialog.invoke(param, callback, getContext());
        } else if ("onRefreshTaskSystem".equals(method)) {
            return onRefreshTaskSystem.invoke(param, callback, getContext());
        } else if ("setLayoutPX".equals(method)) {
            return setLayoutPX.invoke(param, callback, getContext());
        } else if ("getCurrentVideoMode".equals(method)) {
            return getCurrentVideoMode.invoke(param, callback, getContext());
        } else if ("queryDailyCommission".equals(method)) {
            return queryDailyCommission.invoke(param, callback, getContext());
        } else if ("commitDailyCommission".equals(method)) {
            return commitDailyCommission.invoke(param, callback, getContext());
        } else if ("commitCommissionRecording".equals(method)) {
            return commitCommissionRecording.invoke(param, callback, getContext());
        } else if ("openLampLikeEdit".equals(method)) {
            return openLampLikeEdit.invoke(param, callback, getContext());
        } else if ("zmCerticate".equals(method)) {
            return zmCerticate.invoke(param, callback, getContext());
        } else if ("zhimacredit".equals(method)) {
            return zhimacredit.invoke(param, callback, getContext());
        } else if ("setWebViewHeight".equals(method)) {
            return setWebViewHeight.invoke(param, callback, getContext());
        } else if ("setWebViewWidth".equals(method)) {
            return setWebViewWidth.invoke(param, callback, getContext());
        } else if ("queryYbHistory".equals(method)) {
            return queryYbHistory.invoke(param, callback, getContext());
        } else if ("webViewLog".equals(method)) {
            return webViewLog.invoke(param, callback, getContext());
        } else if ("setWebviewUA".equals(method)) {
            return setWebviewUA.invoke(param, callback, getContext());
        } else if ("addClientFilter".equals(method)) {
            return addClientFilter.invoke(param, callback, getContext());
        } else if ("isMinLive".equals(method)) {
            return isMinLive.invoke(param, callback, getContext());
        } else if ("copyText".equals(method)) {
            return copyText.invoke(param, callback, getContext());
        } else if("onBindPhoneResult".equals(method)) {
            return onBindPhoneResult.invoke(param, callback, getContext());
        } else if("onModifyPasswordResult".equals(method)) {
            return onModifyPasswordResult.invoke(param, callback, getContext());
        } else if("onGetBackPasswordResult".equals(method)) {
            return onGetBackPasswordResult.invoke(param, callback, getContext());
        } else if ("onOutputPageLog".equals(method)) {
            return onOutputPageLog.invoke(param, callback, getContext());
        } else if ("closeWebDialog".equals(method)) {
            return closeWebDialog.invoke(param, callback, getContext());
        } else if ("isClientSupportAsynWebView".equals(method)) {
            return isClientSupportAsynWebView.invoke(param, callback, getContext());
        } else if ("closeGiftPk".equals(method)) {
            return closeGiftPk.invoke(param, callback, getContext());
        } else if ("launchLivePlugin".equals(method)) {
            return launchLivePlugin.invoke(param, callback, getContext());
        } else if ("pkCloseRight".equals(method)) {
            return pkCloseRight.invoke(param, callback, getContext());
        } else if ("closeWeekStarWeb".equals(method)) {
            return closeWeekStarWeb.invoke(param, callback, getContext());
        } else if ("hdid".equals(method)) {
            return hdid.invoke(param, callback, getContext());
        } else if ("onStartUpYearPk".equals(method)) {
            return onStartUpYearPk.invoke(param, callback, getContext());
        } else if ("getSugToken".equals(method)) {
            return getSugToken.invoke(param, callback, getContext());
        }else if ("openSettings".equals(method)) {
            return openSettings.invoke(param, callback, getContext());
        } else if ("guessWordShare".equals(method)) {
            return guessWordShare.invoke(param, callback, getContext());
        } else if ("payByAli".equals(method)) {
            return payByAli.invoke(param, callback, getContext());
        } else if ("payByWX".equals(method)) {
            return payByWX.invoke(param, callback, getContext());
        } else if ("isSupportAliPay".equals(method)) {
            return isSupportAliPay.invoke(param,callback,getContext());
        } else if ("isSupportWXPay".equals(method)) {
            return isSupportWXPay.invoke(param,callback,getContext());
        } else if ("onOrderStatusChange".equals(method)) {
            return onOrderStatusChange.invoke(param,callback,getContext());
        } else if ("screenWidthHeight".equals(method)) {
            return screenWidthHeight.invoke(param, callback, getContext());
        } else if ("closeOnePieceWindow".equals(method)) {
            return closeOnePieceWindow.invoke(param, callback, getContext());
        } else if ("openOnePieceWindow".equals(method)) {
            return openOnePieceWindow.invoke(param, callback, getContext());
        } else if ("showProgressWindow".equals(method)) {
            return showProgressWindow.invoke(param, callback, getContext());
        } else if ("showApplyTreasureDialog".equals(method)) {
            return showApplyTreasureDialog.invoke(param, callback, getContext());
        } else if ("showChuanYunJianBroadcast".equals(method)) {
            return showChuanYunJianBroadcast.invoke(param, callback, getContext());
        } else if ("openBindPhone".equals(method)) {
            return openBindPhone.invoke(param, callback, getContext());
        } else if ("enableShakeService".equals(method)) {
            return enableShakeService.invoke(param, callback, getContext());
        } else if ("showOnePieceHud".equals(method)) {
            return showOnePieceHud.invoke(param, callback, getContext());
        } else if ("hideOnePieceHud".equals(method)) {
            return hideOnePieceHud.invoke(param, callback, getContext());
        } else if ("openCameraOrAlbumForUrl".equals(method)) {
            return openCameraOrAlbumForUrl.invoke(param, callback, getContext());
        } else if ("isUsingAsynWebView".equals(method)) {
            return isUsingAsynWebView.invoke(param, callback, getContext());
        } else if ("onePieceSelectPhoto".equals(method)) {
            return onePieceSelectPhoto.invoke(param, callback, getContext());
        } else if ("onePieceUploadImages".equals(method)) {
            return onePieceUploadImages.invoke(param, callback, getContext());
        } else if ("gotoPayOneOrder".equals(method)) {
            return gotoPayOneOrder.invoke(param, callback, getContext());
        } else if ("openProductDetailView".equals(method)) {
            return openProductDetailView.invoke(param, callback, getContext());
        } else if ("basketballGameShare".equals(method)) {
            return basketballGameShare.invoke(param, callback, getContext());
        } else {
            // Fall back to API methods registered in the store
            IApiMethod apiMethod = (IApiMethod) ((ApiMethodStore) ChannelStore.INSTANCE.getState()).getApiMethods().get(method);
            if (apiMethod != null) {
                return apiMethod.invoke(param, callback, getContext());
            }
        }
        // Unknown names return the empty string and the callback is never called.
        return "";
    }

    /**
     * A uid above 0 counts as logged in. Otherwise it shows a dialog whose login button opens the
     * login screen through the weak Activity and whose cancel button only closes it, and returns
     * false at once without waiting for the user.
     */
    private boolean checkLogin() {
        if (LoginUtil.getUid() > 0L) {
            return true;
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(AppEnvironment.getInstance().getContext());
            builder.setPositiveButton(R.string.str_login, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Activity context = contextHolder.get();
                    if (context != null) {
                        NavigationUtils.toLogin(context, true, false);
                    }
                    dialogInterface.dismiss();
                }
            });
            // 取消
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.setTitle(R.string.info_title);
            builder.setMessage(R.string.str_login_dlg_title);
            builder.show();
            return false;
        }
    }

    /**
     * Requires a non-empty "message"; the title is optional. At most two buttons are used: the
     * first becomes the negative button and reports index 0, the second the positive one and
     * reports index 1, so ["No","Yes","Later"] gives No→0, Yes→1 and drops "Later". An empty
     * message sends the callback a bare result with code -1 and {"index":-1,...} in data.
     */
    private void handleShowAlertDialog(String dialogData, ResultData resultData, IApiModule.ResultCallback callback) {
        final Activity curContext = contextHolder.get();
        if (curContext != null) {
            try {
                JSONObject jsonObject = new JSONObject(dialogData);
                String title = jsonObject.optString("title", "");
                String msg = jsonObject.optString("message", "");
                JSONArray jsonArray = jsonObject.optJSONArray("buttons");

                if (msg.length() > 0) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(curContext);
                    dialog.setTitle(title);
                    dialog.setMessage(msg);

                    if (jsonArray != null) {
                        int btnCount = jsonArray.length();
                        if (btnCount > 2) {
                            btnCount = 2;
                        }

                        for (int i = 0; i < btnCount; i ++) {
                            if (i == 0) {
                                dialog.setNegativeButton(jsonArray.optString(i), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            JSONObject objectData = new JSONObject();
                                            objectData.put("index", 0);
                                            objectData.put("error", "");
                                            if (callback != null) {
                                                callback.onResult(JSONObject.quote(objectData.toString()));
                                            }
                                        } catch (Exception e) {
                                            Logger.e(this, e);
                                            resultData.code = -1;
                                            if (callback != null) {
                                                callback.onResult(JsonResults.toJson(resultData));
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                dialog.setPositiveButton(jsonArray.optString(i), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            JSONObject objectData = new JSONObject();
                                            objectData.put("index", 1);
                                            objectData.put("error", "");
                                            if (callback != null) {
                                                callback.onResult(JSONObject.quote(objectData.toString()));
                                            }
                                        } catch (Exception e) {
                                            Logger.e(this, e);
                                            resultData.code = -1;
                                            if (callback != null) {
                                                callback.onResult(JsonResults.toJson(resultData));
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                    // The dialog is shown even when "buttons" is absent, in which case it has no
                    // buttons and reports nothing through the callback.
                    dialog.create().show();
                } else if (callback != null) {
                    JSONObject objectData = new JSONObject();
                    objectData.put("index", -1);
                    objectData.put("error", "Error: message and buttons is required.");
                    resultData.code = -1;
                    resultData.data = objectData;
                    callback.onResult(JsonResults.toJson(resultData));
                }
            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }
        } else {
            Logger.w(this, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * Uses the custom layout with a title, a message and three buttons reporting indexes 0, 1 and
     * 2. Handlers are set only when "buttons" has exactly three entries; with any other count the
     * buttons keep the layout's own text and get no handlers here. An empty message is answered as
     * in handleShowAlertDialog.
     */
    private void handleShowThreeButtonDialog(String dialogData, ResultData resultData, final IApiModule.ResultCallback callback) {
        final Activity curContext = contextHolder.get();
        if (curContext != null) {
            try {
                JSONObject jsonObject = new JSONObject(dialogData);
                String title = jsonObject.optString("title", "");
                String msg = jsonObject.optString("message", "");
                JSONArray jsonArray = jsonObject.optJSONArray("buttons");

                if (msg.length() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(curContext);
                    View customeContentView = LayoutInflater.from(curContext).inflate(R.layout.layout_uimodule_morebutton_dialog, null);
                    builder.setView(customeContentView);
                    // The dialog is created before the handlers are set so that each click handler
                    // can dismiss it after answering.
                    final AlertDialog dialog = builder.create();

                    TextView tvTitle = (TextView) customeContentView.findViewById(R.id.tv_title);
                    TextView tvMsg = (TextView) customeContentView.findViewById(R.id.tv_msg);

                    tvTitle.setText(title);
                    tvMsg.setText(msg);

                    if (jsonArray != null && jsonArray.length() == 3) {
                        TextView btnFirst = (TextView) customeContentView.findViewById(R.id.btn_0);
                        TextView btnSecond = (TextView) customeContentView.findViewById(R.id.btn_1);
                        TextView btnThird = (TextView) customeContentView.findViewById(R.id.btn_2);
                        btnFirst.setText(jsonArray.optString(0));
                        btnSecond.setText(jsonArray.optString(1));
                        btnThird.setText(jsonArray.optString(2));

                        btnFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject objectData = new JSONObject();
                                    objectData.put("index", 0);
                                    objectData.put("error", "");
                                    if (callback != null) {
                                        callback.onResult(JSONObject.quote(objectData.toString()));
                                    }
                                } catch (Exception e) {
                                    Logger.e(this, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.onResult(JsonResults.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                        btnSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject objectData = new JSONObject();
                                    objectData.put("index", 1);
                                    objectData.put("error", "");
                                    if (callback != null) {
                                        callback.onResult(JSONObject.quote(objectData.toString()));
                                    }
                                } catch (Exception e) {
                                    Logger.e(this, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.onResult(JsonResults.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                        btnThird.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject objectData = new JSONObject();
                                    objectData.put("index", 2);
                                    objectData.put("error", "");
                                    if (callback != null) {
                                        callback.onResult(JSONObject.quote(objectData.toString()));
                                    }
                                } catch (Exception e) {
                                    Logger.e(this, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.onResult(JsonResults.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.show();
                } else if (callback != null) {
                    JSONObject objectData = new JSONObject();
                    objectData.put("index", -1);
                    objectData.put("error", "Error: message and buttons is required.");
                    resultData.code = -1;
                    resultData.data = objectData;
                    callback.onResult(JsonResults.toJson(resultData));
                }
            } catch (Exception e) {
                Logger.e(this, e);
                resultData.code = -1;
            }
        } else {
            Logger.w(this, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * 芝麻信用回调
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onJsCallBackZhiMaCredit(boolean isCanceled, boolean isPassed, int errorCode) {
        // isPassed picks "1" and anything else "0"; isCanceled and errorCode are only logged. With
        // a saved redirect, the digit is appended to it, the result is opened in the JS-supported
        // web view, the current Activity is closed, and the redirect is cleared so a repeated
        // event does nothing.
        Logger.d("UiModule", "[onJsCallBackZhiMaCredit] isCanceled=" + isCanceled + ", isPassed=" + isPassed + ", errorCode=" + errorCode);
        String result = "0";
        if (isPassed) {
            result = "1";
        }
        if (!StringUtils2.isEmpty(zhimaCreditRedirectUrl)) {
            String openUrl = zhimaCreditRedirectUrl + result;
            try {
                if (contextHolder != null && contextHolder.get() != null) {
                    Logger.d("UiModule", "[onJsCallBackZhiMaCredit] op ok, nav to zhimaCreditRedirectUrl");
                    NavigationUtils.toJSSupportedWebView(contextHolder.get(), openUrl);
                    contextHolder.get().finish();
                } else {
                    Logger.d("UiModule", "[onJsCallBackZhiMaCredit] invalid context");
                }
            } catch (Throwable throwable) {
                Logger.w("UiModule", "[onJsCallBackZhiMaCredit] throwable=" + throwable);
            }
            zhimaCreditRedirectUrl = null;
        }
    }


    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onCallStopGiftPkRsp(int result) {
        if (result == 0) {
            if (closeGiftPkJsCallback != null)
                closeGiftPkJsCallback.onResult(JsonResults.toJson("0"));
        } else {
            if (closeGiftPkJsCallback != null)
                closeGiftPkJsCallback.onResult(JsonResults.toJson("-1"));
        }
        closeGiftPkJsCallback = null;
    }

    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onJsCallBackPhoneBindState(String code, String msg) {
        Logger.d("UiModule", "[onJsCallBackPhoneBindState openBindPhone] code=" + code + ", uid=" + msg);
        String data = "0";
        if (!StringUtils2.isEmpty(code) && code.equals("0")) {
            data = "1";
        }

        if (!StringUtils2.isEmpty(redirectUrl)) {
            String openUrl = redirectUrl + data;
            try {
                if (contextHolder != null && contextHolder.get() != null) {
                    NavigationUtils.toJSSupportedWebView(contextHolder.get(), openUrl);
                    contextHolder.get().finish();
                } else {
                    Logger.d("UiModule", "[openBindPhone] contextHolder reference activity is invalid!");
                }
            } catch (Throwable throwable) {
                Logger.w("UiModule", "[onJsCallBackPhoneBindState] throwable=" + throwable);
            }
            redirectUrl = null;
        }
    }


    @CoreEvent(coreClientClass = IWebViewClient.class)
    public void onUploadEnd(List<String> fileList) {
        this.onCallBackWrap(fileList, mOnePieceAlbumForUrlCallback);
        mOnePieceAlbumForUrlCallback = null;
    }


    /**
     * Builds {"code","data","message"}, with code 1 for a non-empty list and -1 for an empty one:
     * ["u1","u2"] gives code 1 and data ["u1","u2"]. The text is wrapped in single quotes like
     * most replies, and nothing is sent when the callback is null.
     */
    public void onCallBackWrap(List<String> data, ResultCallback callback) {
        if (callback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", (CollectionUtils.isEmpty(data)) ? -1 : 1);
                if (data == null) {
                    object.put("data", new JSONArray(""));
                } else {
                    object.put("data", new JSONArray(data));
                }
                object.put("message", "");
                callback.onResult("'" + object.toString() + "'");
                Logger.i("UiModule", "return data:" + object.toString());
            } catch (Exception e) {
                Logger.e(this, e);
            }
        }
    }


    @CoreEvent(coreClientClass = IWebViewClient.class)
    public void onOnePieceSelectPhotoResult(final List<String> list) {
        new ArrayList<>();
        final List<String> compressFilePaths = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (final String path : list) {
                File file = new File(path);
                new ImageCompressor.Builder(contextHolder.get())
                        .setMaxHeight(1280.0f)
                        .setMaxWidth(720.0f)
                        .setQuality(80)
                        .setDestinationDirectoryPath(file.getParent())
                        .setFileName(("compress_" + file.getName()).replace(".", ""))
                        .build()
                        .compressToFileAsObservable(new File(path))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(@NonNull File file) throws Exception {
                                Logger.d("UiModule", "compressToFileAsObservable :" + path + " file:" + file.getAbsolutePath());
                                compressFilePaths.add(file.getAbsolutePath());
                                // Report once every selected photo has been compressed
                                if (compressFilePaths.size() == list.size()) {
                                    // Fires once, when the count reaches the input size. If a
                                    // photo fails to compress, the error handler reports -1. The
                                    // compressed files are encoded to base64 at 200x200 before
                                    // being returned.
                                    onOnePieceSelectResultCallback(1, WebViewUtils.handleImageToBase64JsonStrWithCompress(
                                            compressFilePaths, 200, 200));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                Logger.e("UiModule", "compressToFileAsObservable error:" + path + " " + throwable);
                                onOnePieceSelectResultCallback(-1, "[]");
                            }
                        });
            }
        }
    }

    /**
     * The data argument is JSON array text and is parsed back into a JSONArray before sending. The
     * saved callback is cleared after a successful send, so once a success or failure has been
     * reported, later reports for the same request are dropped.
     */
    private void onOnePieceSelectResultCallback(int code, String data) {
        if (mOnePieceSelectPhotoCallback != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("code", code);
                if (TextUtils.isEmpty(data)) {
                    object.put("data", new JSONArray(""));
                } else {
                    object.put("data", new JSONArray(data));
                }
                object.put("message", "");
                mOnePieceSelectPhotoCallback.onResult("'" + object.toString() + "'");
                mOnePieceSelectPhotoCallback = null;
                Logger.i("UiModule", "return data:" + object.toString());
            } catch (Exception e) {
            }
        }
    }


    private boolean isJsSupportWebApiAvaliabel() {
        // True only while a web API was supplied and its weak referent is still alive.
        return mIJsSupportWebApiHolder != null && mIJsSupportWebApiHolder.get() != null && mIJsSupportWebApiHolder.get() instanceof IJsSupportWebApi;
    }

    private IJsSupportWebApi getJsSupportWebApi() {
        // Returns a do-nothing implementation when no web API is reachable, so callers need no
        // null check; its methods never answer the callbacks they receive.
        return isJsSupportWebApiAvaliabel() ? mIJsSupportWebApiHolder.get() : new IJsSupportWebApi() {

            @Override
            public void setNavigationBarTitle(String title) {

            }

            @Override
            public void showBackBtn() {

            }

            @Override
            public void hideBackBtn() {

            }

            @Override
            public void setNavigationBar(String json, ResultCallback jsCallback) {

            }

            @Override
            public void showNobleRightButtonMore() {
            }

            @Override
            public void hideNobleRightButtonMore() {
            }

            @Override
            public void setTitleWithBackground(String json, ResultCallback jsCallback) {
            }

            @Override
            public void onShortCutPayDialog(String payData, ResultCallback callback) {

            }
        };
    }
}
