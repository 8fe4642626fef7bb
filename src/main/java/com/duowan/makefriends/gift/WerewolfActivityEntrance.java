/*
 * Shows a small floating web page over the werewolf game screen when remote config has an entry
 * for the current game template, mode and region. fetchConfig downloads that config asynchronously
 * and expands each enabled entry into one bean per game entrance, kept in a static list that
 * getEntranceBean searches. bind looks up a bean and, if one matches, builds a WebView and loads
 * the bean's url with a token and game parameters appended. The view joins the container only
 * after the first page finishes, sized and placed from the bean, and a tap opens the bean's target
 * page in a dialog. clear removes and destroys the view, and a load error calls it too, so
 * fetchConfig must have succeeded before bind can return an instance.
 */
package com.duowan.makefriends.gift;

import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonFloatingGestureListener;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.dialog.TransparentWebDialog;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WerewolfActivityEntrance {
    private static final String TAG = "WerewolfActivityEntrance";

    /**
     * Set once in the constructor from a bean that bind has already null-checked; its url, target
     * url and layout numbers drive the whole entrance.
     */
    @NonNull
    private WerewolfActivityBean mBean;
    private WebView mWebView;
    /**
     * Set on the first finished page so the view is laid out once, even when onPageFinished fires
     * again for redirects or link navigations.
     */
    private boolean hasHandleFinish = false;
    private GestureDetector mDetector;

    /**
     * If WebView creation throws, the error is logged and nothing is loaded, so the returned
     * instance never shows a page.
     */
    private WerewolfActivityEntrance(@NonNull PercentRelativeLayout parentView, WerewolfActivityBean bean) {

        mContainer = parentView;
        mBean = bean;
        try {
            createWebView();
        } catch (Throwable e) {
            LogFacade.exception(TAG, "[WerewolfActivityEntrance] create WebView error", e);
            return;
        }
        String url = bean.url;
        mWebView.loadUrl(appendUrl(url));
    }

    @Nullable
    public static WerewolfActivityEntrance bind(@NonNull PercentRelativeLayout parentView) {
        // Uses the model's current template, mode and region, the same values appendUrl later
        // writes into the URL.
        return bind(parentView, WerewolfModel.instance.getGameTemplate(), WerewolfModel.instance.getGameMode(), WerewolfModel.instance.getGameRegion());
    }

    @Nullable
    public static WerewolfActivityEntrance bind(@NonNull PercentRelativeLayout parentView, int gameTemplate, int gameType, int gameRegion) {
        // Null when the config has not been fetched yet or no entry matches these three values;
        // callers must handle the null result.
        WerewolfActivityBean bean = getEntranceBean(gameTemplate, gameType, gameRegion);
        if (bean != null) {
            return new WerewolfActivityEntrance(parentView, bean);
        } else {
            LogFacade.info(TAG, "[bind] null bean, template: %d, type: %d, region: %d", gameTemplate, gameType, gameRegion);
            return null;
        }
    }

    private void createWebView() {
        // Built on the application object, not on the container's context, and not attached to any
        // parent until handlePageFinished runs.
        mWebView = new WebView(MakeFriendsApplication.getApplication());
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);

        // A color of 0 is fully transparent, so only the page's own pixels cover the game screen.
        mWebView.setBackgroundColor(0);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link navigation loads inside this same WebView; returning true stops the
                // default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogFacade.error(TAG, "[WebViewIcon#onReceivedError], %s", error == null ? "null" : error.getDescription());
                } else {
                    LogFacade.error(TAG, "[WebViewIcon#onReceivedError]");
                }
                // Any load error removes and destroys the view and clears mContainer, so a later
                // onPageFinished finds no container and skips layout.
                clear();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages with invalid certificates
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogFacade.info(TAG, "[onPageFinished] url: %s", url);
                handlePageFinished();
            }

        });

        // Page scripts reach the native side through a JavascriptProxy exposed under the name
        // "nativeApp".
        mWebView.addJavascriptInterface(new JavascriptProxy(), "nativeApp");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        // Taps on the floating page are turned into clicks that open the bean's target page
        // instead of interacting with the web content.
        mDetector = CommonFloatingGestureListener.getGestureDetector(mWebView,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mBean != null) {
                            LogFacade.debug(TAG, "[handlePageFinished] onClick target: %s", mBean.targetUrl);
                            // The target URL gets the same token and game parameters as the
                            // entrance URL; an empty target becomes "" before reaching the dialog.
                            TransparentWebDialog.showWebDialog(appendUrl(mBean.targetUrl), true, R.drawable.ww_activity_web_close_bnt, 50, null);
                        } else {
                            LogFacade.error(TAG, "[handlePageFinished] onClick null bean");
                        }
                    }
                }
        );

        mWebView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes to the gesture detector, and its result decides whether the
                // WebView consumes the event.
                return mDetector.onTouchEvent(event);
            }
        });
    }


    /**
     * Empty or null input returns "" without the token step. Otherwise the current game values are
     * added after the token. For example, template 1, mode 2, region 3 and room 100 append
     * "&gametype=1&gamemode=2&region=3&roomid=100".
     */
    private static String appendUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            LogFacade.error(TAG, "[appendUrl] empty url");
            return "";
        }

        url = WebUtils.appendWebToken(url, "", true, true, false);

        int gameTemplate = WerewolfModel.instance.getGameTemplate();
        int gameMode = WerewolfModel.instance.getGameMode();
        int gameRegion = WerewolfModel.instance.getGameRegion();
        long roomId = WerewolfModel.instance.getValidRoomId();
        url += String.format("&gametype=%d&gamemode=%d&region=%d&roomid=%d", gameTemplate, gameMode, gameRegion, roomId);

        return url;
    }

    /**
     * Set in the constructor and nulled by clear; handlePageFinished checks it so a cleared
     * entrance is never laid out again.
     */
    private PercentRelativeLayout mContainer;

    private void layoutWebView() {
        // The parent check keeps the view from being added twice to a container.
        if (mWebView.getParent() == null) {
            LogFacade.debug(TAG, "[layoutWebView] parent is null: %b", mWebView.getParent() == null);
            // Width, height and top are scaled with getRhSize while only left uses getRwSize, so
            // the bean's numbers are converted before becoming pixel sizes and margins.
            int width = DimensionUtil.getRhSize(mBean.width);
            int height = DimensionUtil.getRhSize(mBean.height);
            int top = DimensionUtil.getRhSize(mBean.top);
            int left = DimensionUtil.getRwSize(mBean.left);

            PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(width, height);
            params.topMargin = top;
            params.leftMargin = left;

            mWebView.setLayoutParams(params);

            mContainer.addView(mWebView);

        } else {
            LogFacade.error(TAG, "[layoutWebView] add view already");
        }
    }

    private void handlePageFinished() {
        LogFacade.info(TAG, "[handlePageFinished] hasHandle: %b", hasHandleFinish);
        if (!hasHandleFinish) {

            // After clear has nulled mContainer, the flag stays false and nothing is added.
            if (mContainer != null && mBean != null) {
                LogFacade.info(TAG, "[handlePageFinished] inner");
                hasHandleFinish = true;
                layoutWebView();
            }
        }
    }

    public void clear() {
        if (mWebView != null) {
            // Detach first so the container no longer holds the view before it is destroyed.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }

            // The layer type is reset only on SDK levels above 23.
            if (android.os.Build.VERSION.SDK_INT > 23) {
                mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.setTag(null);
            mWebView.destroy();
        }
        mContainer = null;
    }

    /**
     * Static and shared by all instances; null until fetchConfig first succeeds, then replaced
     * wholesale on each success.
     */
    private static List<WerewolfActivityBean> mActivityBeanList;


    /**
     * The request runs asynchronously; a failure only logs and leaves any earlier list in place.
     */
    public static void fetchConfig() {
        HttpClient.getAsync(HttpConfigUrlProvider.getWerewolfActivityEntranceV2(), new HttpClient.CallBack<WerewolfActivityInfoV2>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.exception(TAG, "[fetchConfig]", e);
            }

            @Override
            public void onSucceed(Call call, Response response, WerewolfActivityInfoV2 result) {
                LogFacade.info(TAG, "[fetchConfig] suc, result: %s", JsonHelper.toJson(result));
                // The list is replaced before filling, so a null or empty result leaves an empty
                // list and every lookup then returns null.
                mActivityBeanList = new ArrayList<>();
                if (result != null && result.mActivityBeanList != null) {
                    for (WerewolfActivityConfig config : result.mActivityBeanList) {
                        boolean enable = config != null;
                        // A config is kept only if the disable-all flag is false and the app
                        // version is not listed; for example, disable flag false with list ["all"]
                        // drops it.
                        if (enable) {
                            enable = !config.disableConfig && checkVersion(config.disableVersionList);
                        }

                        if (enable) {
                            if (config.entrances == null) {
                                continue;
                            }

                            // One config with two entrances yields two beans that share url,
                            // target and layout but differ in game values.
                            for (GameEntrance entrance : config.entrances) {
                                if (entrance == null) {
                                    continue;
                                }
                                mActivityBeanList.add(new WerewolfActivityBean(config, entrance));
                            }

                        }
                    }
                }
            }
        });
    }

    private static boolean checkVersion(List<String> disableVersionList) {
        // The cast relies on the application object being a VLApplication.
        String versionNum = ((VLApplication) MakeFriendsApplication.getApplication()).appVersionName();
        LogFacade.info(TAG, "[checkVersion] version: %s", versionNum);
        // A build name such as "3.2.0-SNAPSHOT" is cut at its last "-SNAPSHOT" to "3.2.0" before
        // comparison.
        if (versionNum != null && versionNum.contains("-SNAPSHOT")) {
            versionNum = versionNum.substring(0, versionNum.lastIndexOf("-SNAPSHOT"));
        }
        // A missing list means no version is disabled.
        if (disableVersionList == null) {
            return true;
        }
        for (String disableVersion : disableVersionList) {
            if (disableVersion == null) {
                continue;
            }

            // Matching is case-insensitive, and an "all" entry disables any version, including a
            // null version name.
            if ("all".equalsIgnoreCase(disableVersion)) {
                return false;
            }

            if (disableVersion.equalsIgnoreCase(versionNum)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The loop does not stop at the first match, so when several beans share template, type and
     * region, the last one in the list wins.
     */
    public static WerewolfActivityBean getEntranceBean(int gameTemplate, int gameType, int gameRegion) {
        WerewolfActivityBean bean = null;
        if (mActivityBeanList != null) {
            for (WerewolfActivityBean b : mActivityBeanList) {
                if (checkBean(b)) {

                    if (b.gameTemplate == gameTemplate && b.gameType == gameType && b.gameRegion == gameRegion) {
                        bean = b;
                    }

                }
            }
        }
        return bean;
    }

    /**
     * Beans built from a null config or entrance keep a null url and are filtered out here.
     */
    private static boolean checkBean(WerewolfActivityBean bean) {
        return bean != null && !TextUtils.isEmpty(bean.url);
    }

    /**
     * JSON shape of one config entry; the two disable fields come from keys ending in "_android".
     */
    private static class WerewolfActivityConfig {
        public String url;
        @SerializedName(value = "target_url")
        public String targetUrl;
        public List<GameEntrance> entrances;
        public int width;
        public int height;
        public int top;
        public int left;

        @SerializedName(value = "disable_all_version_android")
        public boolean disableConfig;
        @SerializedName(value = "disable_version_android")
        public List<String> disableVersionList;
    }

    /**
     * The response's "data" array holds the config entries.
     */
    private static class WerewolfActivityInfoV2 {

        @SerializedName(value = "data")
        public List<WerewolfActivityConfig> mActivityBeanList;
    }

    /**
     * type, mode and region become the bean's gameTemplate, gameType and gameRegion, so an
     * entrance {type 1, mode 2, region 3} matches bind(parent, 1, 2, 3).
     */
    private static class GameEntrance {
        public int type;
        public int mode;
        public int region;
    }

    private static class WerewolfActivityBean {
        public String url;
        public String targetUrl;
        public int gameTemplate;
        public int gameType;
        public int gameRegion;
        public int width;
        public int height;
        public int top;
        public int left;

        /**
         * With a null config or entrance, every field keeps its default: null strings and zero
         * sizes.
         */
        public WerewolfActivityBean(WerewolfActivityConfig config, GameEntrance entrance) {
            if (config != null && entrance != null) {
                this.url = config.url;
                this.targetUrl = config.targetUrl;
                this.width = config.width;
                this.height = config.height;
                this.top = config.top;
                this.left = config.left;

                this.gameTemplate = entrance.type;
                this.gameType = entrance.mode;
                this.gameRegion = entrance.region;
            }
        }
    }
}
