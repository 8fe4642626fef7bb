package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.model.store.ApiMethodStore;
import com.yy.mobile.model.store.ChannelStore;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.onepiece.IOrderClient;
import java.lang.ref.WeakReference;
import org.json.JSONObject;

// JS API module "ui": routes method names called from web pages to their handlers.
public class UiModule implements IApiModule {

    /**
     * Held weakly so this module does not keep the Activity alive after the page closes. Any read
     * may return null, and the holder itself stays null when the constructor got no Activity.
     */
    private WeakReference<Activity> contextHolder = null;
    private WeakReference<IJsSupportWebApi> mIJsSupportWebApiHolder = null;
    private WeakReference<IWebviewCommonMethod> mWebviewCommonMethodHolder;

    private UIDelegate uiDelegate = null;
    private DialogLinkManager dialogManager;

    /**
     * Reads "userInfo" and "serviceInfo" from the JSON and forwards them unchanged as Bundle
     * strings to the order-creation route. Missing keys become empty strings through optString.
     * Any exception, including bad JSON or a null holder, is swallowed. The page always gets null
     * back and no callback.
     */
    private IApiMethod gotoPayOneOrder = new IApiMethod() {
        @Override
        public String methodName() {
            return "gotoPayOneOrder";
        }

        @Override
        public String invoke(String param, JsCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String userInfo = jsonObject.optString("userInfo");
                String serviceInfo = jsonObject.optString("serviceInfo");
                Logger.info("UiModule", "userinfo" + userInfo);
                Logger.info("UiModule", "serviceInfo" + serviceInfo);
                Bundle bundle = new Bundle();
                bundle.putString("userInfo", userInfo);
                bundle.putString("serviceInfo", serviceInfo);
                // Navigation uses the held Activity rather than the Context passed to invoke.
                // After release() this is null.
                ARouter.getInstance()
                        .build("/playtogether/CreateOrderActivity")
                        .with(bundle)
                        .navigation((Context) contextHolder.get());
            } catch (Exception e) {
            }
            return null;
        }
    };

    /**
     * Asks IOrderClient listeners to open a product detail page. The page always receives a true
     * result, whether or not the notification was sent.
     */
    private IApiMethod openProductDetailView = new IApiMethod() {
        @Override
        public String methodName() {
            return "openProductDetailView";
        }

        @Override
        public String invoke(String paramsJson, JsCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(paramsJson);
                // Each of the three keys defaults to an empty string, so listeners never receive
                // null for a missing field.
                String product_seq = jsonObject.optString("product_seq", "");
                String sku_seq = jsonObject.optString("sku_seq", "");
                String param = jsonObject.optString("param", "");
                // The Activity here may be null if it was collected or released. Listeners get
                // whatever contextHolder holds at call time.
                CoreManager.notifyClients(IOrderClient.class, "openProductDetailActivity", contextHolder.get(), product_seq, sku_seq, param);
            } catch (Exception e) {
                // Errors are only logged. Execution falls through so the success result below is
                // still delivered.
                Logger.error("UiModule", "openProductDetailView e:" + e);
            }

            if (callback != null) {
                // The callback value is wrapped in single quotes, while the return value below is
                // not. The JS side sees two different shapes for the same result.
                callback.onResult("'" + JsonResults.jsonResult(true) + "'");
            }
            return JsonResults.jsonResult(true);
        }
    };

    /**
     * Passes the fragment as the IWebviewCommonMethod and no IJsSupportWebApi. The web API then
     * falls back to the Activity when it implements that interface.
     */
    public UiModule(Activity context, UIDelegate uiDelegate, WebViewFragment webViewFragment) {
        this(context, null, uiDelegate, webViewFragment);
    }

    /**
     * Each holder is created only for a non-null argument. Code reading these holders must handle
     * a null holder as well as a cleared one.
     */
    public UiModule(Activity context, IJsSupportWebApi mIJsSupportWebApi, UIDelegate uiDelegate, IWebviewCommonMethod mWebviewCommonMethod) {
        if (context != null) {
            contextHolder = new WeakReference<Activity>(context);
            // The dialog manager exists only when an Activity was given. It keeps a strong
            // reference for the module's lifetime.
            dialogManager = new DialogLinkManager(context);
        }
        if (mWebviewCommonMethod != null) {
            mWebviewCommonMethodHolder = new WeakReference<>(mWebviewCommonMethod);
        }

        this.uiDelegate = uiDelegate;

        // An explicitly passed IJsSupportWebApi wins. Otherwise the Activity is used only if it
        // implements the interface, and the holder stays null if not.
        if (mIJsSupportWebApi != null) {
            mIJsSupportWebApiHolder = new WeakReference<>(mIJsSupportWebApi);
        } else{
            if (context instanceof IJsSupportWebApi) {
                mIJsSupportWebApiHolder = new WeakReference<>((IJsSupportWebApi) context);
            }
        }
        // Registers this module as a CoreManager3 client. The registration lasts until release()
        // runs, so every instance must be released or it stays registered.
        CoreManager3.addClient(this);
    }

    @Override
    public String getModuleName() {
        return "ui";
    }

    /**
     * Clears the Activity and webview references and unregisters from CoreManager3. The
     * IJsSupportWebApi holder and dialogManager are left as they are. After this, getContext()
     * returns null for every dispatched call.
     */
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
     * Returns null when no Activity was supplied, after release(), or once the Activity has been
     * collected. Handlers must accept a null Context.
     */
    private Context getContext() {
        return contextHolder != null && contextHolder.get() != null ? contextHolder.get() : null;
    }

    /**
     * Dispatches a JS call by exact, case-sensitive method name. The names checked here take
     * precedence over any method of the same name registered in ApiMethodStore, because the store
     * is consulted only when nothing here matches.
     */
    @Override
    public String invokeMethod(String method, String param, JsCallback callback) {
        // Logs the full param string of every call.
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
            // A name found neither here nor in the store falls through to the empty-string result.
            if (apiMethod != null) {
                return apiMethod.invoke(param, callback, getContext());
            }
        }
        // An unknown method yields "", unlike handlers such as gotoPayOneOrder that return null.
        // Callers that tell "no handler" from "handled" depend on this difference.
        return "";
    }

    /**
     * Returns true at once when a uid is set. Otherwise it shows a login prompt and returns false
     * without waiting for the user, so callers must stop and not retry until a later call.
     */
    private boolean checkLogin() {
        // A uid of 0 or below counts as not logged in.
        if (LoginUtil.getUid() > 0L) {
            return true;
        } else {
            // The dialog is built on the application Context from AppEnvironment, while the login
            // navigation below uses the held Activity.
            final AlertDialog.Builder builder = new AlertDialog.Builder(AppEnvironment.getInstance().getContext());
            builder.setPositiveButton(R.string.str_login, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The Activity may be gone by the time the button is pressed. In that case the
                    // dialog only dismisses and no login page opens.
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
}
