/*
 * Builds, configures and tears down WebViews, and decorates web URLs with query parameters.
 * getCommonWebView and destoryWebView are meant as a pair: they switch the hardware layer on and
 * off at the same API threshold. appendWebToken adds an identity value, a web token and the
 * current room id, inserting "?" or "&" separators as the URL needs. checkWebDebug turns on remote
 * WebView debugging only for debuggable builds.
 */
package com.duowan.makefriends.common.web;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.melvirex.duowan.mobile.utils.CollectionUtils;
import com.yy.mobile.util.log.LogFacade;

import java.net.URLEncoder;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.Types;

public class WebUtils {

    private static final String TAG = "WebUtils";
    public static WebView getCommonWebView() {
        return getCommonWebView(false, null);
    }

    /**
     * Uses the activity as the context when one is given, otherwise the application. Returns null
     * if constructing the WebView throws, so callers must check for null.
     */
    @Nullable
    public static WebView getCommonWebView(boolean zoomController, VLActivity act) {
        WebView webView = null;
        try {
            if (act != null) {
                webView = new WebView(act);
            } else {
                webView = new WebView(VLApplication.getApplication());
            }
        } catch (Throwable e) {
            return webView;
        }
        // On API levels above 23 the view is given a hardware layer; destoryWebView resets it to
        // LAYER_TYPE_NONE at the same threshold.
        if (Build.VERSION.SDK_INT > 23) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        //设置webview可以使用JS脚本
        WebSettings settings = webView.getSettings();
        // 打开js功能
        try{
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }catch (Exception e){
            LogFacade.error("webUtils","webActivity setJavaScriptEnabled error %s",e.toString());
        }
        
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        // The user agent keeps the system string and adds " langrensha/" plus the app version, so
        // pages can recognise the app.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " langrensha/" + VersionUtils.getAppVersion(MakeFriendsApplication.getApplication()));

        // Only callers asking for zoom controls also get UTF-8 default encoding and file access.
        if (zoomController) {
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setAllowFileAccess(true);
        }
        return webView;
    }

    /**
     * Teardown order: stop loading, drop child views, detach from the parent, and clear the tag
     * and history. destroy() comes last because the view must not be used after it. A null view is
     * ignored.
     */
    public static void destoryWebView(WebView webView) {
        if (webView != null) {
            if(Build.VERSION.SDK_INT > 23) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            webView.stopLoading();
            webView.removeAllViews();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setTag(null);
            webView.clearHistory();
            webView.destroy();
        }
    }


    /**
     * 增加web应用的token ,用户信息等
     * @param needIdentification 是否需要信息手机标识token
     * @param needWebToken 是否需要token
     * @param needRoom 是否需要加入房间号
     */
    public static String appendWebToken(String oriUrl, String append, boolean needIdentification, boolean needWebToken,boolean needRoom) {
        String url;
        if (CollectionUtils.isEmpty(oriUrl)) {
            url = "";
        } else {
            url = oriUrl;
            if (url.contains("?")) {
                if (!url.endsWith("&") && !url.endsWith("?")) {
                    url += "&";
                }
            } else {
                // "?" is added here only for identity or token; the room branch adds its own "?"
                // later, because it may end up adding nothing.
                if (needIdentification || needWebToken) {
                    url += "?";
                }
            }

            if (needIdentification) {
                if (!url.endsWith("?") && !url.endsWith("&")) {
                    url += "&";
                }
                // The identity value is the device UUID with "SJJY" appended, encoded by
                // makefriendsDes3Encode and then URL-encoded.
                url += "identity=" + URLEncoder.encode(NativeMapModel.makefriendsDes3Encode(NativeMapModel.getDeviceUuid() + "SJJY"));
            }

            if (needWebToken) {
                if (!url.endsWith("?") && !url.endsWith("&")) {
                    url += "&";
                }
                url += "xhWebToken=" + SdkWrapper.instance().getWebToken();
            }

            if(needRoom){
                Types.SRoomInfo currentRoom = SmallRoomModel.getCurrentRoomInfo();
                // A missing room or room id counts as vid 0, which skips the parameter.
                long vid = currentRoom != null && currentRoom.roomId != null ? currentRoom.roomId.vid : 0;
                if(vid > 0){
                    if (!url.contains("?")) {
                        url += "?";
                    } else if (!url.endsWith("?") && !url.endsWith("&")) {
                        url += "&";
                    }
                    url += "roomId=" + vid;
                }
            }

            // append is attached as-is, with no separator added before it.
            url += (CollectionUtils.isEmpty(append) ? "" : append);
        }

        return url;
    }

    public static void checkWebDebug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ApplicationInfo appInfo = MakeFriendsApplication.getApplication().getApplicationInfo();
            // setWebContentsDebuggingEnabled exists from KitKat on, and here it is enabled only
            // when the app is built debuggable.
            boolean enableDebug = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (enableDebug) {
                try {
                    WebView.setWebContentsDebuggingEnabled(true);
                } catch (Exception e) {
                    LogFacade.exception(TAG, "[checkWebDebug]", e);
                }
            }
        }
    }
}
