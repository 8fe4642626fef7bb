/*
 * Helpers that let the game web client decide how to serve a WebView request. isNetworkRequest
 * strips a blob: prefix from the request URL, then reports false for URLs that Zipper maps into
 * the game's zip and for cached GET requests, and true for everything else. The other helpers
 * adjust URLs before use.
 */
package com.duowan.makefriends.x5engine.gameweb;

import com.duowan.makefriends.common.provider.taglog.IEngineLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.x5engine.gamezip.GameZipData;
import com.duowan.makefriends.x5engine.gamezip.Zipper;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.regex.Pattern;

public class WebClientUtils {
    /**
     * Fetched once at class load from the engine log provider.
     */
    public static final String logTag = Transfer.getImpl(IEngineLogApi.class).getLogTag("GameW.WebClientUtils");
    
    private static final Pattern cocosJsPattern =Pattern.compile("^cocos2d-js-min.*.js$");

    public static boolean isNetworkRequest(WebResourceRequest request, GameZipData gameZipData) {
        String url = request.getUrl().toString();
        url = stripBlobPrefix(url);
        String method = request.getMethod();
        if (Zipper.isZipResource(gameZipData, url)) {
            return false;
        } else {
            // The cache check applies only to GET; a null method or any other verb goes to the
            // network.
            if (method != null && "get".equals(method.toLowerCase()) && isCachedUrl(url, gameZipData)) {
                return false;
            }
        }
        return true;
    }

    public static String stripBlobPrefix(String url){
        if (url != null && url.startsWith("blob:")) {
            url = url.replaceFirst("blob:","");
            SLog.info(logTag,"this url is blob url.");
        }
        return url;
    }

    public static String appendBinSuffix(boolean check,String url) {
        // Example: appendBinSuffix(true, "a.js") gives "a.js.bin"; with check false, or a URL
        // already ending in ".bin", the URL is returned as is.
        if (check && !url.endsWith(".bin"))
            return url + ".bin";
        else
            return url;
    }

    public static boolean isCachedUrl(String s, GameZipData gameZipData) {
        if (gameZipData == null) {
            return false;
        }
        return false;
    }
}
