/*
 * Runs a game page in the SDK WebView and serves as the game view behind IGameViewApi and
 * YYWebClient's JS listener. The constructors apply the settings. addToParent copies jsMatchData
 * and mTaskCallback into a new YYWebClient at that moment, so setJsMatchData and setLoadCallback
 * must come first. Lifecycle hooks call page functions through loadUrl("javascript:..."), and
 * onDestroy unhooks the client, closes the zip data and destroys the view.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.GameJavascriptProxy;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.pkgame.PKGamePrepareModel;
import com.duowan.makefriends.pkgame.samescreen.ISameScreen;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yy.mobile.util.log.LogFacade;

import io.reactivex.annotations.NonNull;

import java.util.Locale;

public class X5WebView extends WebView implements IGameViewApi<String>, YYWebClient.OnJsListener {


    private static final String TAG = "X5WebView";


    /**
     * Kept only until addToParent passes it to the client; cleared in onDestroy.
     */
    private TaskCallback.ICallback mTaskCallback;
    /**
     * Exists only between addToParent and onDestroy; isLoadError counts its absence as an error.
     */
    private YYWebClient webViewClient;
    private JsMatchData jsMatchData;
    private boolean loadError = false;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * One GameJavascriptProxy is registered under both "TzOpen" and "nativeApp", so page script
     * can reach it by either name; addJs relies on "nativeApp" existing.
     */
    @Override
    public void addToParent(@NonNull ViewGroup parent, @NonNull ViewGroup.LayoutParams params, int index) {
        setLayoutParams(params);
        parent.addView(this, index);

        GameJavascriptProxy proxy = new GameJavascriptProxy();
        addJavascriptInterface(proxy, "TzOpen");
        addJavascriptInterface(proxy, "nativeApp");

        webViewClient = new YYWebClient();
        webViewClient.setJsMatchData(jsMatchData);
        webViewClient.setOnAddJsListenerListener(this);
        webViewClient.setLoadCallback(mTaskCallback);
        setWebViewClient(webViewClient);
        // Sends the foreground hooks as soon as the view is attached.
        onResume();
    }

    public void setJsMatchData(JsMatchData data) {
        jsMatchData = data;
    }

    @Override
    public void onCreate() {
    }




    /**
     * Publishes a safe area to window.nativeApp.safeArea. Same-screen games get top 0 and the full
     * screen height; otherwise top is 60dp and the height also loses 16.54% of the width. Example:
     * a 1080x1920 screen with 180px top gives 1920 - 180 - 178.6 = 1561 after truncation.
     */
    @Override
    public void addJs() {
        try {
            boolean inSameScreenGame = CoreContext.getService(ISameScreen.class).inSameScreenGame();
            final int top = inSameScreenGame ? 0 : DimensionUtil.dpToPx(60);
            final int width = DimensionUtil.getScreenWidth();
            final int screenHeight = DimensionUtil.getScreenHeight();
            final int height = inSameScreenGame ? screenHeight :(int) (screenHeight - top - width * 0.1654f);

            LogFacade.info(TAG, "inSameScreen %s,top %s , width %s,screenHeight %s,height %s",
                    inSameScreenGame, top, width, screenHeight, height);
            String js = "javascript:(function(){window.nativeApp.safeArea={\"top\":%d,\"left\":%d,\"height\":%d,\"width\":%d};})()";
            loadUrl(String.format(Locale.getDefault(), js, top, 0, height, width));
        } catch (Throwable e) {
            LogFacade.info(TAG, "add js error " + e);
        }
    }

    /**
     * super.onResume runs first, then three page hooks; each goes through the overriding loadUrl,
     * which already catches errors.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadUrl("javascript:appEnterActive()");
            loadUrl("javascript:appEnterForground()");
            loadUrl("javascript:webViewWillAppear()");
        } catch (Throwable e) {
            LogFacade.error(TAG, "onResume error = " + e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Counterpart of onResume: tells the page it is going to the background.
     */
    @Override
    public void onStop() {
        try {
            loadUrl("javascript:appEnterBackground()");
            loadUrl("javascript:webViewWillDisappear()");
        } catch (Throwable e) {
            LogFacade.error(TAG, "onPause error " + e);
        }
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * On non-formal servers, draws debug text over the children after they render: package and
     * pid, core type and version, manufacturer and model, in half-transparent red at y 50 to 200.
     * save and restore keep the canvas state unchanged for later drawing.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (!HttpConfigUrlProvider.mIsFormalServer) {
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            // A non-null extension means the SDK core is rendering; otherwise the system core is.
            if (getX5WebViewExtension() != null) {
                canvas.drawText(getContext().getPackageName() + "-pid:"
                        + Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(getContext()), 10, 100, paint);
            } else {
                canvas.drawText(getContext().getPackageName() + "-pid:"
                        + Process.myPid(), 10, 50, paint);
                canvas.drawText("X5 webView version : "+ QbSdk.getTbsVersion(getContext()) + "   Sys Core", 10, 100, paint);
            }
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            canvas.restore();
        }
        return ret;
    }


    /**
     * Logs every URL, javascript: calls included, and swallows any Throwable, so addJs, onResume
     * and onStop never see a load failure.
     */
    @Override
    public void loadUrl(String s) {
        LogFacade.info(TAG, "[loadUrl] url: %s", s);
        try {
            super.loadUrl(s);
        } catch (Throwable e) {
            LogFacade.exception(TAG, "[loadUrl]" , e);
        }
    }


    private void init() {
        initWebViewSettings();
        this.getView().setClickable(true);
        logX5Info();
    }

    private void logX5Info() {
        if (getX5WebViewExtension() != null) {
            LogFacade.info(TAG, "logX5Info X5  Core:%d, QQBuildNumber %s ", QbSdk.getTbsVersion(getContext()), QbSdk.getQQBuildNumber(getContext()));
        } else {
            LogFacade.info(TAG, "logX5Info X5 webView version : "+ QbSdk.getTbsVersion(getContext()) + "   Sys Core");
        }
    }



    /**
     * JavaScript and file access are on, but on API 16 and up file URLs may not read content from
     * other origins. App cache, databases and geolocation data all live in the app cache
     * directory.
     */
    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        //支持file协议，开启file：///形式的图像加载
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);

        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);

        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);

        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Integer.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //渲染优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAppCachePath(getContext().getCacheDir().getPath());
        webSetting.setDatabasePath(getContext().getCacheDir().getPath());
        webSetting.setGeolocationDatabasePath(getContext().getCacheDir().getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Keeps JavaScript in file URLs from accessing content from any origin
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
    }

    /**
     * Order matters: stop loading, remove children, and leave the parent; then drop callbacks so
     * the client stops calling back; close the zip file held by jsMatchData; and destroy last,
     * once nothing refers to the view.
     */
    @Override
    public void onDestroy() {
        stopLoading();
        removeAllViews();
        ((ViewGroup)getParent()).removeView(this);
        mTaskCallback = null;
        if (webViewClient != null) {
            webViewClient.setLoadCallback(null);
            webViewClient.setOnAddJsListenerListener(null);
            webViewClient = null;
        }
        if (jsMatchData != null) {
            jsMatchData.closeZipFile();
        }
        setWebViewClient(null);
        setTag(null);
        clearHistory();
        destroy();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(String data) {
        if (!StringUtils.isNullOrEmpty(data)) {
            PKGamePrepareModel.getInstance().starLoadFail();
        }
        loadUrl(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Takes effect only if called before addToParent, which hands it to the client.
     */
    @Override
    public void setLoadCallback(TaskCallback.ICallback callback) {
        mTaskCallback = callback;
    }

    /**
     * Reports true when there is no client, that is, before addToParent or after onDestroy.
     */
    public boolean isLoadError() {
        if (webViewClient != null) {
            return webViewClient.isLoadError();
        } else {
            return true;
        }
    }



}
