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
import io.reactivex.fsf;
import io.reactivex.functions.Consumer;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge module registered under the name "ui". Each IApiMethod field handles one web call; the
 * url argument holds the call's JSON arguments, and the same JSON result is both returned and
 * passed to the callback. Handlers needing the page use the weak holders and must handle get()
 * returning null.
 */
public class UiModule implements IApiModule {
    public static final String MODULE_NAME = "ui";

    /**
     * Held weakly so this module does not keep the web page alive; get() may return null after the
     * page is gone.
     */
    private WeakReference<IWebviewCommonMethod> mWebviewCommonMethodHolder;

    private WeakReference<Activity> contextHolder = null;

    private WeakReference<IJsSupportWebApi> mIJsSupportWebApiHolder = null;
    private UIDelegate uiDelegate = null;
    String onShareStyle = "00";
    private static final String TAG = "UiModule";
    private JsCallback closeGiftPkJsCallback;
    private String redirectUrl = null;

    private JsCallback mOnePieceAlbumForUrlCallback;
    private JsCallback mOnePieceSelectPhotoCallback;



    private IApiMethod enableShakeService = new IApiMethod() {
        @Override
        public String methodName() {
            return "enableShakeService";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            Logger.info(TAG, "enableShakeService");
            try {
                JSONObject jsonObject = new JSONObject(url);
                // getInt throws when "enable" is missing or not numeric, giving code -1. Only 1
                // acts; any other value leaves the shake service as it is and still reports
                // success.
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

                // The result JSON is wrapped in single quotes so the script receives it as a
                // string literal. isUsingAsynWebView and isClientSupportAsynWebView pass bare
                // values instead, so keep each method's form as callers expect it.
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }


    };

    private IApiMethod isUsingAsynWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "isUsingAsynWebView";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            Logger.info("uimodule", "isUsingAsynWebView");
            // The web dialog is closed as a side effect before "0" is reported. uiDelegate must be
            // non-null here; this path does not check it.
            uiDelegate.delegateCloseWebDialog();
            if (jsCallback != null) {
                jsCallback.invokeCallback("0");
            }

            return "0";
        }


    };

    private IApiMethod launchLivePlugin = new IApiMethod() {
        @Override
        public String methodName() {
            return "launchLivePlugin";
        }

        @Override
        public String invoke(String url, final JsCallback jsCallback, Context context) {
            final ResultData resultData = new ResultData();
            Logger.info("uimodule", "launchLivePlugin");
            try {
                JSONObject jsonObject = new JSONObject(url);
                String id = jsonObject.getString("pluginid_android");
                // Long.valueOf throws on a non-numeric id; the outer catch turns that into code
                // -1. A missing pluginid_android or from has the same result.
                final long taskid = Long.valueOf(id);
                String from = jsonObject.getString("from");

                String businessId = "";
                // business_id is optional. When it is absent, an empty string is put in the bundle
                // and the launch goes ahead.
                try {
                    businessId = jsonObject.getString("business_id");
                } catch (JSONException e) {
                    Logger.error("uimodule", "parse business id error");
                }


                final Bundle extParambundle = new Bundle();
                extParambundle.putString("from", from);
                extParambundle.putString("business_id", businessId);
                Logger.info("uimodule", "launchLivePlugin pluginid=" + id + ",businessId=" + businessId + ",from=" + from);
                // With no live activity nothing is launched, yet the result is left as on success.
                if (contextHolder != null && contextHolder.get() != null) {
                    final Activity activity = contextHolder.get();
                    // The plugin load is posted to the UI thread, and the result is returned
                    // before it runs. The callback reflects only argument parsing, not whether the
                    // plugin loaded.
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

                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }


    };

    private IApiMethod isClientSupportAsynWebView = new IApiMethod() {
        @Override
        public String methodName() {
            return "isClientSupportAsynWebView";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            Logger.info("uimodule", "isClientSupportAsynWebView");
            uiDelegate.delegateCloseWebDialog();
            if (jsCallback != null) {
                // This reply is JSON 1 passed without quotes.
                jsCallback.invokeCallback(JsonResults.toJson(1));
            }

            return JsonResults.toJson(1);
        }


    };
    private IApiMethod closeWebDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeWebDialog";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            Logger.info("uimodule", "closeWebDialog");
            uiDelegate.delegateCloseWebDialog();
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }

            return JsonResults.toJson(resultData);
        }


    };
    private IApiMethod onBindPhoneResult = new IApiMethod() {
        @Override
        public String methodName() {
            return "onBindPhoneResult";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(url);
                String code = jsonObject.getString("code");
                boolean isJumpSuccessed = false;
                // isJumpSuccessed is optional and defaults to false, which allows the
                // toast-and-close path below.
                if (jsonObject.has("isJumpSuccessed")) {
                    isJumpSuccessed = jsonObject.getBoolean("isJumpSuccessed");
                }
                // getString("uid") is evaluated before notifyClients runs. A missing uid therefore
                // throws first: no client is told, no toast is shown, and the result carries code
                // -1.
                CoreManager.notifyClients(IProfileClient.class, "onJsCallBackPhoneBindState", code, jsonObject.getString("uid"));
                Logger.info(TAG, "[onBindPhoneResult] pramObj=" + jsonObject);

                if (code.equals("0")) {
                    Logger.info("UIModule", "onBindPhoneResult success!");
                    // The flag is cleared when it is read, so the statistic event goes out once
                    // each time the flag is set.
                    if (CoreManager3.getCore(MobileLiveCore.class).getBindPhoneFlag()) {
                        CoreManager3.getCore(MobileLiveCore.class).setBindPhoneFlag(false);
                        CoreManager2.getCore(StatisticCore.class).
                                sendEvent(LoginUtil.getUid(), "51025", "0003");
                    }
                    // The toast and delayed close happen only when the page has not jumped on its
                    // own and no redirectUrl is set. Otherwise the page stays open and the result
                    // is still the default.
                    if (!isJumpSuccessed && StringUtils2.isNullOrEmpty(UiModule.this.redirectUrl)) {
                        // contextHolder must be assigned before this runs. Only JSONException is
                        // caught in this method, so any other exception goes to the caller and no
                        // callback is sent.
                        final Activity act = contextHolder.get();
                        if (act != null) {
                            CoreManager2.getCore(StatisticCore.class).
                                    sendEventWithProperty(LoginUtil.getUid(), "51410", "0004"
                                            , PushNotifyHelper.getProperty());
                            Toast.makeText(act, act.getString(R.string.bind_mobile_success), Toast.LENGTH_SHORT).show();
                            // close the page two seconds after the toast, on the main thread
                            fsf.awkd(2, TimeUnit.SECONDS)
                                    .awqg(AndroidSchedulers.mainThread())
                                    .awtd(new Consumer<Long>() {
                                /**
                                 * Success callback.
                                 *
                                 * @param aLong the success value
                                 */
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {
                                    // act is held by the timer callback for the two seconds until
                                    // it fires.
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
                    jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    private IApiMethod onModifyPasswordResult = new IApiMethod() {
        @Override
        public String methodName() {
            return "onModifyPasswordResult";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(url);
                String code = jsonObject.getString("code");
                // Only the string "0" counts as success. Any other code leaves the page open and
                // still returns the default result, so the result reflects parsing, not the code.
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
                    jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    private IApiMethod onGetBackPasswordResult = new IApiMethod() {
        @Override
        public String methodName() {
            return "onGetBackPasswordResult";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(url);
                String code = jsonObject.getString("code");
                if (code.equals("0")) {
                    Logger.info("UIModule", "onGetBackPasswordResult success!");
                    // Listeners are told before the page is finished, and they are told even when
                    // the activity is already gone.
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
                    jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    private IApiMethod onOutputPageLog = new IApiMethod() {
        @Override
        public String methodName() {
            return "onOutputPageLog";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(url);
                // fgtpwdAccount is required. When it is missing, only an error result is produced
                // and nothing is logged at info level.
                String fgtpwdAccount = jsonObject.getString("fgtpwdAccount");
                Logger.info("UIModule", "onOutputPageLog(): Modify or GetBack Password Called, User Account:" + fgtpwdAccount);
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e == null ? "null" : e.getMessage();
                Logger.error("UIModule", "onOutputPageLog error=" + e);
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                }
                return JsonResults.toJson(resultData);
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    private IApiMethod addClientFilter = new IApiMethod() {
        @Override
        public String methodName() {
            return "addClientFilter";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            // mWebviewCommonMethodHolder must be assigned before this call. The returned code is 0
            // when there is no webview or the params do not parse. It is 1 only when at least one
            // filter id is given. Parsed params with an empty or null list keep the default code,
            // and no filter is added.
            IWebviewCommonMethod mIWebviewCommonMethod = mWebviewCommonMethodHolder.get();
            if (mIWebviewCommonMethod != null) {
                ClientParams clientParams = JsonResults.fromJson(url, ClientParams.class);
                if (clientParams == null) {
                    resultData.code = 0;
                } else {
                    // A null filterIdList and a zero-length one are treated alike.
                    if (clientParams.filterIdList != null && clientParams.filterIdList.length > 0) {
                        resultData.code = 1;
                        mIWebviewCommonMethod.addWebViweClientFilterList(clientParams);
                    }
                }
            } else {
                resultData.code = 0;
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);

        }
    };

    private IApiMethod showReportView = new IApiMethod() {
        @Override
        public String methodName() {
            return "showReportView";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            Logger.info(this, "shobal showReportView");
            ResultData resultData = new ResultData();
            try {
                // Empty arguments return the default result without showing a dialog.
                if (CollectionUtils.isEmpty(url)) {
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }

                // The activity is checked before parsing, so with no page the result is -1 even
                // for malformed arguments.
                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke showReportView,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                JSONObject jsonObject = new JSONObject(url);
                // extendInfo is optional. Each value is stored as text through optString, so
                // numbers and nested objects arrive as their string form.
                JSONObject jb = jsonObject.optJSONObject("extendInfo");
                Map<String, String> extendInfo = new HashMap<String, String>();
                if (jb != null) {
                    Iterator<String> keys = jb.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jb.optString(key);
                        extendInfo.put(key, value);
                    }
                }
                // The opt getters never throw. Missing type, chid or suid become 0, and missing
                // strings become "". The dialog is therefore shown even with incomplete arguments.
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
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod setPullRefreshEnable = new IApiMethod() {
        @Override
        public String methodName() {
            return "setPullRefreshEnable";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            Logger.info(this, "shobal setPullRefreshEnable");
            ResultData resultData = new ResultData();
            try {
                if (CollectionUtils.isEmpty(url)) {
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                JSONObject jsonObject = new JSONObject(url);
                if (uiDelegate != null) {
                    // A missing isRefresh reads as false and disables pull refresh. When
                    // uiDelegate is null the call is skipped but still reported as success.
                    uiDelegate.delegateRefreshEable(jsonObject.optBoolean("isRefresh"));
                }
            } catch (Throwable e) {
                Logger.error(this, "stop invoke setPullRefreshEnable,invalid context.");
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod previewPhoto = new IApiMethod() {
        @Override
        public String methodName() {
            return "previewPhoto";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            Logger.debug(this, "shobal previewPhoto");
            ResultData resultData = new ResultData();
            try {
                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke previewPhoto previewPhoto,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                final Intent intent = new Intent(act, MultiPhotoDisplayActivity.class);
                // The raw argument string is passed through unparsed; malformed JSON is not
                // detected here. The result only says whether the activity could be started.
                intent.putExtra("img_json_str", url);
                act.startActivity(intent);
            } catch (Throwable e) {
                Logger.error(this, "stop invoke previewPhoto,invalid context.");
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod openCameraOrAlbumCommon = new IApiMethod() {
        @Override
        public String methodName() {
            return "openCameraOrAlbumCommon";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            Logger.debug(this, "shobal openCameraOrAlbumCommon");
            ResultData resultData = new ResultData();
            try {
                // The arguments are parsed before the activity check. Malformed JSON therefore
                // yields -1 from the catch even when a page exists.
                final JSONObject jsonObject = new JSONObject(url);
                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke openCameraOrAlbumCommon ,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                // A missing or non-numeric type reads as 0 and falls to the default branch. That
                // branch returns -1 with the message in data.
                switch (jsonObject.optInt("type")) {
                    case 1:
                        // The camera or album flow starts asynchronously. The result reports only
                        // that it was launched, not what the user picked.
                        PhotoUtils.takePhoto(act, 6101, 1, 2);
                        break;
                    case 2:
                        PhotoUtils.takePhoto(act, 6102, 2, 2);
                        break;
                    case 3:
                        PhotoUtils.takePhoto(act, 6103, 3, 2);
                        break;
                    default:
                        Logger.error(this, "stop invoke openCameraOrAlbumCommon,type not found.");
                        resultData.code = -1;
                        resultData.data = "stop invoke openCameraOrAlbumCommon,type not found.";
                        if (jsCallback != null) {
                            jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                        }
                        return JsonResults.toJson(resultData);
                }
            } catch (Throwable e) {
                Logger.error(this, "stop invoke openCameraOrAlbumCommon,invalid error=" + e);
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod openCameraOrAlbum = new IApiMethod() {
        @Override
        public String methodName() {
            return "openCameraOrAlbum";
        }

        @Override
        public String invoke(String url, JsCallback jsCallback, Context context) {
            Logger.debug(this, "shobal openCameraOrAlbum");
            ResultData resultData = new ResultData();
            try {
                final JSONObject jsonObject = new JSONObject(url);
                final Activity act = contextHolder.get();
                if (act == null) {
                    Logger.error(this, "stop invoke openCameraOrAlbum ,contextHolder is null.");
                    resultData.code = -1;
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                    }
                    return JsonResults.toJson(resultData);
                }
                // The accepted types here are 2 to 5. Type 1 is handled only by
                // openCameraOrAlbumCommon and falls to the default branch here.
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
                            jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
                        }
                        return JsonResults.toJson(resultData);
                }
            } catch (Throwable e) {
                Logger.error(this, "stop invoke openCameraOrAlbum,invalid error=" + e);
                resultData.code = -1;
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

}
