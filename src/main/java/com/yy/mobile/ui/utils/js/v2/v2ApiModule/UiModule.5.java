package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import com.google.gson.Gson;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hjbsdk.api.HJBSdk;
import com.yy.hjbsdk.api.callback.IDailyCommCallback;
import com.yy.hjbsdk.api.req.BaseReq;
import com.yy.hjbsdk.api.req.DailyCommReq;
import com.yy.hjbsdk.api.req.QueryDailyCommReq;
import com.yy.live.basic.LiveConfig;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.sdkwrapper.login.LoginWrapper;
import com.yy.mobile.ui.likelamp.core.ILikeLampClient;
import com.yy.mobile.ui.meidabasicvideoview.VideoSiteInfo;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewApi;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.util.ClipboardUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager3;
import com.garvato.core.plugincenter.PkApi;
import com.garvato.core.utils.WebViewCore;
import com.garvato.core.webview.IWebViewClient;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class UiModule implements IApiModule {
    private WeakReference<Activity> contextHolder = null;
    private WeakReference<IWebviewCommonMethod> mWebviewCommonMethodHolder;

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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager3.getCore(WebViewCore.class).invokeMethod(ILikeLampClient.class, "openLampLikeEditFragment");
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
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
            VideoSiteInfo mediaVideoViewSite = CoreManager3.getCore(MediaVideoViewApi.class).getSiteInfo();
            String json = "";
            if (mediaVideoViewSite == null) {
                return json;
            }
            JSONObject mediaVideoViewJson = new JSONObject();
            try {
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
            return JSONObject.quote(mediaVideoViewJson.toString());
        }
    };

    public IApiMethod commitDailyCommission = new IApiMethod() {
        @Override
        public String methodName() {
            return "commitDailyCommission";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
            String data = HiidoSDK.ves().vgn(AppEnvironment.getInstance().getContext());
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

    private String zhimaCreditRedirectUrl = null;

    private IApiMethod zhimacredit = new IApiMethod() {
        @Override
        public String methodName() {
            return "zhimacredit";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.getCore(WebViewCore.class).invokeMethod(IWebViewClient.class, "setWebViewHeight", param, requestCallback);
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.getCore(WebViewCore.class).invokeMethod(IWebViewClient.class, "setWebViewWidth", param, requestCallback);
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

    private JsCallback closeGiftPkJsCallback;

    private IApiMethod closeGiftPk = new IApiMethod() {
        @Override
        public String methodName() {
            return "closeGiftPk";
        }

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.getCore(WebViewCore.class).invokeMethod(IWebViewClient.class, "WeekStarWebClose", "weekstarclose");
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

        @Override
        public String invoke(String param, IApiModule.JsCallback requestCallback, Context context) {
            Logger.info(this, "abc onStartUpYearPk invoke param=" + param);
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(param);
                long sid = json.optLong("sid");
                long ssid = json.optLong("ssid");
                int status = json.optInt("status");
                CoreManager.getCore(WebViewCore.class).invokeMethod(IWebViewClient.class, "onStartUpYearPk", sid, ssid, status);

            } catch (Exception e) {
                Logger.error(this, "onStartUpYearPk error:" + e.getMessage());
            }
            return JsonResults.toJson(resultData);
        }
    };

}
