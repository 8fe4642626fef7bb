/*
 * Shows a web page in a transparent, full-screen dialog fragment with a native close button. The
 * static show method opens the dialog only when the current activity is resumed, and it passes the
 * URL through a field. onCreateView builds a WebView from the application context, exposes a
 * "nativeApp" object whose closeWindow dismisses the dialog, and loads the URL. The page's
 * requests for device data, app version, location and image-save results are answered by running
 * javascript: URLs that call named page functions. The NotificationCenter observer is added in
 * onCreateView and removed in onDismiss, so dismissing the dialog ends its notifications.
 */
package com.duowan.makefriends.dialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.common.web.JavaScripteProxyCallbacks;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.util.log.LogFacade;

public class TransparentWebWithCloseDialog extends SafeDialogFragment implements JavaScripteProxyCallbacks.OnCloseWindowCallback,
        JavaScripteProxyCallbacks.OnDeviceCallback, JavaScripteProxyCallbacks.OnSaveImageCallback, IWWGiftCallback.IRechargeAckCallback {
    /**
     * Serves both as the fragment-manager tag in show and as the log tag.
     */
    private static final String TAG = "TransparentWebWithCloseDialog";
    /**
     * Stays null if WebView construction fails, so every callback checks it before calling into
     * the page.
     */
    private WebView mWebView;
    /**
     * Assigned by show before the fragment is added, and read in onCreateView when the page loads.
     */
    private String url;


    /**
     * Does nothing when there is no current activity or it is not resumed; the request is dropped,
     * not queued.
     */
    public static void show(String url) {
        VLActivity vlActivity = MakeFriendsApplication.instance().getCurrentActivity();
        if(vlActivity != null && vlActivity.getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            TransparentWebWithCloseDialog transparentWebWithCloseDialog = new TransparentWebWithCloseDialog();
            transparentWebWithCloseDialog.url = url;
            transparentWebWithCloseDialog.show(vlActivity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onRechargeAckSuccess() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog and its view are created, for
        // it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.ww_room_star_dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with removeObserver in onDismiss; a dialog that is never dismissed stays
        // registered.
        NotificationCenter.INSTANCE.addObserver(this);

        final View rootView = inflater.inflate(R.layout.ww_web_transparent, container, false);
        final FrameLayout flContainer = (FrameLayout) rootView.findViewById(R.id.fl_web_container);

        try
        {
            // Built with the application context rather than the hosting activity.
            mWebView = new WebView(MakeFriendsApplication.getApplication());
            // Colour 0 is fully transparent, so the dialog's own background shows through the
            // page's empty areas.
            mWebView.setBackgroundColor(0);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Page scripts can call nativeApp.closeWindow(); from API 17, only methods annotated
            // with @JavascriptInterface are reachable from JavaScript.
            mWebView.addJavascriptInterface(new JavascriptProxy(){
                @Override
                @JavascriptInterface
                public void closeWindow() {
                    dismiss();
                }
            }, "nativeApp");

            // Strictly greater than M, so API 23 itself keeps the default layer type.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            DialogWebClient dialogWebClient = new DialogWebClient();
            mWebView.setWebViewClient(dialogWebClient);
        }
        catch(Exception error)
        {
            // The failure is only logged; the view is still returned with its close button, and
            // the WebView is attached below only if it was assigned.
            LogFacade.exception(TAG, "[initWebView]", error);
        }

        if(mWebView != null) {
            flContainer.removeView(mWebView);
            flContainer.addView(mWebView);
            // Loads the URL supplied through show.
            mWebView.loadUrl(url);
        }

        View closeView = rootView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }



    @Override
    public void onStart() {
        super.onStart();
        // getDialog or its window can be null, for example when the fragment is not shown as a
        // dialog, so the layout is applied only when both exist.
        if(getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            // Touches outside do not dismiss the dialog; only the close button, the page or a
            // recharge acknowledgement do.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onCloseWindow() {
        dismiss();
    }

    @Override
    public void onGetIMEI() {
        // Replies by calling getIMEICallback with the value in double quotes; a null or empty IMEI
        // is sent as "".
        if(mWebView != null) {
            String imei = HiidoSDK.instance().getImei(MakeFriendsApplication.getApplication());
            if (StringUtils.isNullOrEmpty(imei)) imei = "";
            mWebView.loadUrl(String.format("javascript:getIMEICallback(\"%s\")", imei));
        }

    }

    @Override
    public void onGetHDID() {
        // Same reply pattern as onGetIMEI, sending the HDID to getHDIDCallback.
        if(mWebView != null) {
            String hdid = HiidoSDK.instance().getHdid(MakeFriendsApplication.getApplication());
            if (StringUtils.isNullOrEmpty(hdid)) hdid = "";
            mWebView.loadUrl(String.format("javascript:getHDIDCallback(\"%s\")", hdid));
        }

    }

    @Override
    public void onGetMac() {
        // Same reply pattern, sending the MAC to getMacCallback.
        if(mWebView != null) {
            String mac = HiidoSDK.instance().getMac(MakeFriendsApplication.getApplication());
            if (StringUtils.isNullOrEmpty(mac)) mac = "";
            mWebView.loadUrl(String.format("javascript:getMacCallback(\"%s\")", mac));
        }

    }

    @Override
    public void onGetVersion() {
        // Same reply pattern, sending the app version name to getAppVersionCallback.
        if(mWebView != null) {
            String versionName = VersionUtils.getAppVersion(VLApplication.getApplication());
            if (StringUtils.isNullOrEmpty(versionName)) versionName = "";
            mWebView.loadUrl(String.format("javascript:getAppVersionCallback(\"%s\")", versionName));
        }

    }

    @Override
    public void onGetLbs() {
        // Passes city, then province, as two quoted arguments to lbsCallback; unlike the other
        // replies, there is no empty-string substitution here.
        if(mWebView != null) {
            mWebView.loadUrl(String.format("javascript:lbsCallback(\"%s\", \"%s\")",
                    LocationLogic.getInstance().getCity(), LocationLogic.getInstance().getProvince()));
        }

    }

    @Override
    public void onSaveImage(boolean suc) {
        if(mWebView != null) {
            // Concatenating the boolean writes the literal true or false, so the call becomes
            // saveImageCallback(true) or saveImageCallback(false).
            mWebView.loadUrl("javascript:saveImageCallback(" + suc + ")");
        }
    }


    /**
     * Static, so it holds no reference to the dialog; it only logs load errors with their code,
     * description and failing URL.
     */
    private static class DialogWebClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view, String url) {

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogFacade.error(TransparentWebWithCloseDialog.class.getSimpleName(),"load page error errorCode:%d, desc:%s, url:%s", errorCode, description, failingUrl);
        }
    }
}
