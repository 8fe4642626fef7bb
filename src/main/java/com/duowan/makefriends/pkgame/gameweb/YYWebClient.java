/*
 * Serves PK game pages in a Tencent X5 WebView, tracking whether each page load failed and
 * substituting local content for resource requests. Every shouldInterceptRequest overload funnels
 * into getLocResourceResponse. For requests that WebClientUtils.isRequestWeb rejects against the
 * current JsMatchData, that method tries a game zip, then a bundled cocos2d or egret script from
 * assets, then a disk cache keyed by the URL's MD5, and finally a direct download that is cached
 * when the server sends Ddbuild-Cache: 1. A null result hands the request back to the WebView. The
 * error callbacks set loadError, which onPageFinished reports to DataMonitorUtil and then clears.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipFile;

public class YYWebClient extends WebViewClient {
    public static final String TAG = YYWebClient.class.getSimpleName();
    /** 缓存目录 */
    private String appCacheDir = MakeFriendsApplication.getApplication().getCacheDir().getPath();

    private static final String COCOS2D_JS_MIN_JS = "cocos2d-js-min.js";
    private static final String EGRET_JS_MIN_JS = "egret.min.js";
    /**
     * Reflects only errors raised since the last onPageFinished, because that callback clears the
     * flag.
     */
    public boolean isLoadError() {
        return loadError;
    }

    /**
     * Set by all three error callbacks and cleared at the end of onPageFinished, so each finished
     * load reports only the errors raised during it.
     */
    private boolean loadError = false;



    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        LogFacade.info(TAG,"mX5WebView onPageStarted");
        super.onPageStarted(webView, s, bitmap);
        // Starts the load measurement for the current game id; onPageFinished closes it through
        // reportPKGamePageLoad.
        DataMonitorUtil.beginPKGamePageLoad(PKModel.instance.getGameId());

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        LogFacade.info(TAG,"mX5WebView onReceivedError s%s s1 = %s",description,failingUrl);
        super.onReceivedError(webView, errorCode, description, failingUrl);
        loadError = true;
        // The failure event is sent only while the matching session id is nonzero, and the id is
        // passed as a string.
        if (PKModel.instance.getMatchingSession() != 0) {
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_load_url", PKModel.instance.getMatchingSession()+"").report();
        }
    }


    @Override
    public void onPageFinished(final WebView webView, String s) {
        super.onPageFinished(webView, s);
        // The injection hook runs before the load callback, and the callback gets onSuccess even
        // when an error was recorded for this load.
        if (addJsListener != null) {
            addJsListener.addJs();
        }
        LogFacade.info(TAG,"mX5WebView onPageFinished s = %s",s);
        if (mTaskCallback != null) {
            mTaskCallback.onSuccess(s);
        }
        // Success is reported as the inverse of loadError, and the flag is then cleared so the
        // next load starts clean.
        DataMonitorUtil.reportPKGamePageLoad(PKModel.instance.getGameId(),!loadError);
        loadError = false;
        if (PKModel.instance.getMatchingSession() != 0) {
            PKStaticsHelper.reportGameMatchingSuccessEvent("success_load_url", PKModel.instance.getMatchingSession()+"").report();
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        LogFacade.info(TAG,"mX5WebView onPageFinished webResourceError = %s",webResourceError.getDescription());
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        loadError = true;
        if (PKModel.instance.getMatchingSession() != 0) {
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_load_url", PKModel.instance.getMatchingSession()+"").report();
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        LogFacade.info(TAG,"mX5WebView onReceivedHttpError webResourceResponse = %d",webResourceResponse.getStatusCode());
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        loadError = true;
        if (PKModel.instance.getMatchingSession() != 0) {
            PKStaticsHelper.reportGameMatchingSuccessEvent("fail_load_url", PKModel.instance.getMatchingSession()+"").report();
        }
    }


    /**
     * Every navigation is loaded in this same WebView; returning true stops the engine from
     * handling it on its own.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        webView.loadUrl(s);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Wraps the plain URL in a request object so this overload shares the same lookup as the
        // newer ones.
        YYWebResourceRequest webResourceRequest = new YYWebResourceRequest(url);
        WebResourceResponse webResourceResponse = getLocResourceResponse(webResourceRequest);
        if (webResourceResponse == null) {
            return super.shouldInterceptRequest(webView, url);
        } else {
            return webResourceResponse;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Like the other overloads, this falls back to the default handling whenever the local
        // lookup yields null.
        WebResourceResponse webResourceResponse = getLocResourceResponse(webResourceRequest);
        if (webResourceResponse == null) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        } else {
            return webResourceResponse;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest, Bundle bundle) {
        WebResourceResponse webResourceResponse = getLocResourceResponse(webResourceRequest);
        if (webResourceResponse == null) {
            return super.shouldInterceptRequest(webView, webResourceRequest, bundle);
        } else {
            return webResourceResponse;
        }
    }


    @Nullable
    private WebResourceResponse getLocResourceResponse(WebResourceRequest webResourceRequest) {
        // A local lookup is attempted only when isRequestWeb is false for the current match data;
        // otherwise null lets the WebView fetch the resource normally.
        if (!WebClientUtils.isRequestWeb(webResourceRequest,getJsMatchData())) {
            WebResourceResponse webResourceResponse = getLocResourceResponse(webResourceRequest, getJsMatchData());
            if (webResourceResponse == null) {
                return null;
            }
            return webResourceResponse;
        }
        return null;
    }

    /**
     * 从本地（zip、Assets 或缓存）读取资源，没有缓存时从网络加载
     * @param webResourceRequest
     * @param jsMatchData
     * @return
     */
    @Nullable
    private WebResourceResponse getLocResourceResponse(WebResourceRequest webResourceRequest, JsMatchData jsMatchData) {
        String url = webResourceRequest.getUrl().toString();
        // 读取本地资源 zip。
        InputStream inputStream = null;
        // In zip mode the resource must come from the game zip, and a missing entry returns null
        // without falling through to the cache or download paths.
        if (jsMatchData != null && jsMatchData.loadFromZip()) {
            ZipFile zipFile = jsMatchData.getZipFile(url);
            inputStream = Zipper.readZipFile(zipFile, jsMatchData.getGameId(), url);
            if (inputStream == null) {
                LogFacade.info(TAG, "load from zip, inputStream is null");
                return null;
            }

            // The MIME type comes from the URL's extension, and the zip stream stays open for the
            // WebView to read.
            String mimeType = Zipper.getMimeType(url);
            LogFacade.info(TAG,"mimeType:" + mimeType);
            WebResourceResponse resourceResponse = new WebResourceResponse(mimeType, "utf-8", inputStream);
            return resourceResponse;
        } else {
            // 读取 Assets 资源 js。
            if (WebClientUtils.matchCocos2dJsMin(url,jsMatchData)) {
                boolean isLoadAsseets = false;
                String js = "";
                try {
                    // Cocos patterns are checked before egret ones, so a URL matching both is
                    // served the cocos2d script.
                    if (jsMatchData.isCocosPatterns(url)) {
                        js = COCOS2D_JS_MIN_JS;
                        inputStream = MakeFriendsApplication.getContext().getAssets().open(COCOS2D_JS_MIN_JS);
                    } else if (jsMatchData.isEgretPatterns(url)) {
                        js = EGRET_JS_MIN_JS;
                        inputStream = MakeFriendsApplication.getContext().getAssets().open(EGRET_JS_MIN_JS);
                    }
                    WebResourceResponse resourceResponse = new WebResourceResponse("application/x-javascript", "utf-8", inputStream);
                    isLoadAsseets = true;
                    return resourceResponse;
                } catch (IOException e) {
                    // When an asset fails to open, its stream is closed and control falls through
                    // to the cache lookup below.
                    e.printStackTrace();
                    // 关闭流
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                } finally {
                    LogFacade.info(TAG, "getLocResourceResponse isLoadAsseets js:" + js + "," + isLoadAsseets);
                }
            }
        }

        // Cache files live directly in the app cache directory, named by the MD5 of the full URL,
        // so a query string change makes a different entry.
        String urlMD5 = WebClientUtils.md5(url);
        File file = new File(appCacheDir + java.io.File.separator + urlMD5);
        // Each cache file holds two header blocks, the MIME type and then the encoding, written by
        // writeBlock and followed by the raw body.
        if (file.exists()) {
            // 已有缓存，获取缓存数据
             FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                LogFacade.info(TAG, "读缓存");
                // Java evaluates arguments left to right, so the two readBlock calls consume the
                // MIME and encoding headers in the order they were written and leave fin at the
                // body.
                WebResourceResponse response = new WebResourceResponse(WebClientUtils.readBlock(fin), WebClientUtils.readBlock(fin), fin);
                // Clearing fin hands the stream to the response, so the finally block does not
                // close what the WebView still has to read.
                fin = null;
                return response;
            } catch (FileNotFoundException e) {
                // After this failure the method ends at the final return null, so the WebView
                // fetches the URL itself.
                e.printStackTrace();
            } finally {
                // 关闭输入输出流
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            InputStream is = null;
            FileOutputStream out = null;
            FileInputStream fin = null;
            // 还没缓存，先下载，按需缓存
            try {
                URL myUrl = new URL(url);
                URLConnection connection = myUrl.openConnection();
                is = connection.getInputStream();

                // 设置是否要缓存，"1"缓存，其他不缓存
                String isCache = connection.getHeaderField("Ddbuild-Cache");
                // MIME格式和编码格式
                String mime = "";
                String encoding = "";
                // For example, "text/html; charset=GBK" gives mime "text/html" and encoding "GBK",
                // while "application/javascript" with no ';' gets utf-8. A null or empty header
                // leaves both as empty strings.
                String contentType = connection.getContentType();
                if (contentType != null && !"".equals(contentType)) {
                    if (contentType.indexOf(";") != -1) {
                        String[] temp = contentType.split(";");
                        mime = temp[0];
                        String[] strCode = temp[1].trim().split("=");
                        // A third ';'-separated part, or a parameter other than charset, falls
                        // back to utf-8.
                        if (temp.length == 2) {
                            if (strCode[0].trim().toLowerCase().equals("charset")) {
                                encoding = strCode[1].trim();
                            } else {
                                encoding = "utf-8";
                            }
                        } else {
                            encoding = "utf-8";
                        }

                    } else {
                        mime = contentType;
                        encoding = "utf-8";
                    }
                    LogFacade.info(TAG,"mimeType:" + mime + "<---->encoding:" + encoding);
                }

                // 如果要缓存
                if ("1".equals(isCache)) {
                    // 输出流,写到新文件上
                    out = new FileOutputStream(file);
                    // 每次读取的缓存
                    byte[] buffer = new byte[1024];
                    // 设置写入头信息
                    WebClientUtils.writeBlock(out, mime);
                    // The headers go in before the body so the file matches the layout the
                    // cache-read branch above expects.
                    WebClientUtils.writeBlock(out, encoding);

                    int len;
                    // The whole body is copied to disk before the response is built, so the
                    // WebView is served from the file and not from the network stream.
                    while ((len = is.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    fin = new FileInputStream(file);
                    // These two reads skip the header blocks so fin starts at the body.
                    WebClientUtils.readBlock(fin);
                    WebClientUtils.readBlock(fin);
                    LogFacade.info(TAG, "读缓存");
                    WebResourceResponse response = new WebResourceResponse(mime, encoding, fin);
                    // Ownership of fin passes to the response, so finally must not close it.
                    fin = null;
                    return response;
                } else {
                    LogFacade.info(TAG,"网络加载");
                    // Uncached responses stream straight from the connection; is is nulled next so
                    // the finally block leaves it open.
                    WebResourceResponse response = new WebResourceResponse(mime, encoding, is);
                    is = null;
                    return response;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // The partial file is deleted because the exists() check above would otherwise
                // serve a truncated body as a cache hit next time.
                if (out != null) {
                    file.delete();
                }
            } finally {
                // 关闭输入输出流
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached after any caught failure; null makes the interceptor defer to the WebView.
        return null;
    }


    /**
     * The callback receives onSuccess with the finished URL from onPageFinished.
     */
    public void setLoadCallback(TaskCallback.ICallback callback) {
        mTaskCallback = callback;
    }

    private TaskCallback.ICallback mTaskCallback;

    public void setOnAddJsListenerListener(OnJsListener onJsListener) {
        this.addJsListener = onJsListener;
    }

    private OnJsListener addJsListener;

    public JsMatchData getJsMatchData() {
        return jsMatchData;
    }

    /**
     * The value is read on every intercepted request, so a change takes effect for later requests.
     */
    public void setJsMatchData(JsMatchData jsMatchData) {
        this.jsMatchData = jsMatchData;
    }

    private JsMatchData jsMatchData;


    /**
     * addJs is invoked from onPageFinished on every finished load while a listener is set.
     */
    public interface OnJsListener{
        void addJs();
    }
}
