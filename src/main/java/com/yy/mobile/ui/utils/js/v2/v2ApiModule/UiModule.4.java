package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import com.yy.hjbsdk.api.HJBSdk;
import com.yy.hjbsdk.api.req.BaseReq;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.sdkwrapper.login.LoginSdkWrapper;
import com.yy.mobile.ui.basicchanneltemplate.component.BaseChannelDialogFragment;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewFrame;
import com.yy.mobile.ui.meidabasicvideoview.uicore.VideoViewCore;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.shortcutRecharge.ShortCutRechargeController;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.DialogFragmentForWebView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.cavalier.ICavalierClient;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.utils.WebViewCore;
import com.garvato.core.webview.IWebViewClient;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs the JavaScript UI API: the window, orientation, screen size and task-related API methods.
 */
public class UiModule implements IApiModule {
    private WeakReference<Activity> contextHolder = null;

    //开启窗口
    private IApiMethod openActWindow = new IApiMethod() {
        @Override
        public String methodName() {
            return "openActWindow";
        }
        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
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
                CoreManager.getCore(WebViewCore.class).callMethod(IWebViewClient.class, "openActWindow", jsonParams);
            }
            else {
                CoreManager.getCore(WebViewCore.class).callMethod(IWebViewClient.class, "openLowLayoutActWindow", jsonParams);
            }

            if(null != callback){
                callback.callJs( "'"+JsonResults.toJson(resultData)+"'");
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
        public String invoke(String jsonParams, JsCallback callback, Context context) {
            Logger.info("hsj", "invoke closeActWindow");
            ResultData resultData = new ResultData();
            CoreManager.getCore(WebViewCore.class).callMethod(IWebViewClient.class, "closeActWindow", jsonParams);
            if(null != callback){
                callback.callJs( "'"+JsonResults.toJson(resultData)+"'");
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

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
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
                    callback.callJs(JSONObject.quote(result.toString()));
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

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
            JSONObject resultData = new JSONObject();
            Rect rect = new Rect();
            Activity activity = contextHolder.get();
            if (activity != null) {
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
                    callback.callJs(JSONObject.quote(resultData.toString()));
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

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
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
                callback.callJs("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }

    };

    private IApiMethod setTitleWithBackground = new IApiMethod() {
        @Override
        public String methodName() {
            return "setTitleWithBackground";
        }

        @Override
        public String invoke(final String jsParam, final JsCallback jsCallback, final Context context) {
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
                jsCallback.callJs("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod getLampMonthState = new IApiMethod() {
        @Override
        public String methodName() {
            return "buyAtmosphereLampSuccess";
        }

        @Override
        public String invoke(final String jsonParam, final JsCallback callback, final Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(jsonParam);
                String uid = json.optString("uid", "");
                String success = json.optString("success", "");
                CoreManager.getCore(WebViewCore.class).callMethod(IWebViewClient.class, "lampOpen", uid, success);
            } catch (JSONException e) {
                Logger.warn(this, "getLampMonthState error:" + e.getMessage());
            }
            if (null != callback) {
                callback.callJs("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod startMonitor = new IApiMethod() {
        @Override
        public String methodName() {
            return "startMonitor";
        }

        @Override
        public String invoke(final String jsonParam, final JsCallback callback, final Context context) {
            ResultData resultData = new ResultData();
            Logger.debug(this, jsonParam);
            if (null != callback) {
                callback.callJs("'" + JsonResults.toJson(resultData) + "'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod showTrueLoveAlertDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "showTrueLoveAlertDialog";
        }

        @Override
        public String invoke(final String jsonParam, final JsCallback callback, final Context context) {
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
                    DialogFragment dialogFragmentForWebView = (DialogFragment) activity.getFragmentManager().findFragmentByTag("WebViewDialogTrueLove");
                    if (null == dialogFragmentForWebView) {
                        dialogFragmentForWebView = DialogFragmentForWebView.getInstance(type, title, str1, str2, btn1, btn2, new DialogFragmentForWebView.onCallback() {
                            @Override
                            public void onClick() {
                                if (null != callback) {
                                    Map<String, Object> signResult = new HashMap<String, Object>();
                                    signResult.put("id", 1);
                                    callback.callJs("'" + JsonResults.toJson(signResult) + "'");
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

        @Override
        public String invoke(final String jsonParams, final JsCallback callback, final Context context) {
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
                callback.callJs("'" + JsonResults.toJson(resultData) + "'");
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
		public String invoke(String jsonParams, JsCallback callback, Context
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
					callback.callJs(JSONObject.quote(result.toString()));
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

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.getCore(WebViewCore.class).callMethod(IWebViewClient.class, "onCloseTaskWebDialog");
            if(null != callback){
                callback.callJs( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod onRefreshTaskSystem = new IApiMethod() {
        @Override
        public String methodName() {
            return "onRefreshTaskSystem";
        }

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jb = new JSONObject(jsonParams);
                int type = jb.optInt("type");

                CoreManager.getCore(WebViewCore.class).callMethod(IWebViewClient.class, "onRefreshTaskSystem", type);
            } catch(Exception e){

            }

            if(null != callback){
                callback.callJs( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod onExchangeSuccessToast = new IApiMethod() {
        @Override
        public String methodName() {
            return "onExchangeSuccessToast";
        }

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                CoreManager.getCore(WebViewCore.class).callMethod(ICavalierClient.class, "onExchangeSuccessToast");
            } catch(Exception e){

            }


            if(null != callback){
                callback.callJs( "'"+JsonResults.toJson(resultData)+"'");
            }
            return JsonResults.toJson(resultData);
        }
    };

    private IApiMethod onShortCutPayDialog = new IApiMethod() {
        @Override
        public String methodName() {
            return "onShortCutPayDialog";
        }

        @Override
        public String invoke(final String jsonParams, final JsCallback callback, final Context context) {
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
                                        ctx.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                WebViewFragment fragment = null;
                                                if (ctx instanceof JsSupportWebAcitivity && source == 1) {
                                                    fragment = (WebViewFragment) (((JsSupportWebAcitivity) ctx).getSupportFragmentManager().findFragmentByTag("web_content"));
                                                }
                                                Logger.verbose(this, "wwd webInterface onShortCutPayDialog init");
                                                try {
                                                    if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                                                        ShortCutRechargeController dialog = CoreManager3.getCore(MobileLiveCore.class).getShortCutRechargeController(true, source);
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

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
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
                    callback.callJs(JSONObject.quote(resultData.toString()));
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

        @Override
        public String invoke(String jsonParams, JsCallback callback, Context context) {
            Logger.info("hsj", "invoke setLayout");
            ResultData resultData = new ResultData();
            CoreManager.getCore(WebViewCore.class).callMethod(IWebViewClient.class, "addNewWebLayoutPX", jsonParams, callback);
            return JsonResults.toJson(resultData);
        }
    };

}
