package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import com.yy.mobile.ui.onepiece.bs2.OnUploadPicToBs2Callback;
import com.yy.mobile.ui.onepiece.bs2.UploadPic2Bs2Manager;
import com.yy.mobile.ui.onepiece.web.JsWebViewPopupComponent;
import com.yy.mobile.ui.onepiece.web.OnePieceJsWebViewPopupComponent;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.PhotoUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.widget.dialog.PayingDialog;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.CoreManager3;
import com.garvato.core.onepiece.IOrderClient;
import com.garvato.core.pay.PayCore;
import com.garvato.core.shenqu.ShareService;
import com.garvato.core.utils.WebViewCore;
import com.garvato.core.webview.IWebViewClient;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UiModule implements IApiModule{

    private WeakReference<Activity> contextHolder = null;
    private UIDelegate uiDelegate = null;
    private DialogLinkManager dialogManager;


    private IApiMethod getSugToken = new IApiMethod() {
        @Override
        public String methodName() {
            return "getSugToken";
        }

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

    private IApiMethod isSupportAliPay = new IApiMethod() {
        @Override
        public String methodName() {
            return "isSupportAliPay";
        }

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, IApiModule.JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {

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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            CoreManager.getCore(WebViewCore.class).notifyClient(IWebViewClient.class, "applyTreasureDiaglog");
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject json = new JSONObject(params);

                String uid = json.optString("uid", "");
                String nick  = json.optString("nick", "");
                String content  = json.optString("content", "");
                CoreManager.getCore(WebViewCore.class).notifyClient(IWebViewClient.class, "showPublicChatMessage",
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

    private String redirectUrl = null;
    private IApiMethod openBindPhone = new IApiMethod() {
        @Override
        public String methodName() {
            return "openBindPhone";
        }

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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
    private JsCallback mOnePieceAlbumForUrlCallback;

    /**
     * H5端调用拍照
     */
    private IApiMethod onePieceSelectPhoto = new IApiMethod() {
        @Override
        public String methodName() {
            return "onePieceSelectPhoto";
        }

        @Override
        public String invoke(String params, JsCallback callback, Context context) {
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

    private JsCallback mOnePieceSelectPhotoCallback;

    private IApiMethod onePieceUploadImages = new IApiMethod() {
        @Override
        public String methodName() {
            return "onePieceUploadImages";
        }

        @Override
        public String invoke(String params, JsCallback callback, Context context) {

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
}
