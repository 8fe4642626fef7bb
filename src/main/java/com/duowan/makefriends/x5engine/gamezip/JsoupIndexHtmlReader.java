/*
 * Decides whether a URL points at a game's index.html page, ignoring its query string. The
 * script-tag constant is built at class load from the native script file name supplied by the
 * IUlinkGame provider.
 */
package com.duowan.makefriends.x5engine.gamezip;

import com.duowan.makefriends.common.provider.taglog.IEngineLogApi;
import com.duowan.makefriends.common.provider.ulink.IUlinkGame;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;

import java.net.MalformedURLException;
import java.net.URL;

public class JsoupIndexHtmlReader {
    private static final String logTag = Transfer.getImpl(IEngineLogApi.class).getLogTag("JsoupIndexHtmlReader");
    private static final String indexScriptTag = "<script src=\"src/" + Transfer.getImpl(IUlinkGame.class).nativeKxdjsFileName() + "\" charset=\"utf-8\"></script>";

    public static boolean isIndexHtml(String url) {
        // Starts from the raw URL, or "" for null, so a URL that cannot be parsed is still matched
        // on its text.
        String removedParamUrl = url != null ? url : "";
        try {
            URL aURL = new URL(url);
            //根据aURL对象去截取参数
            if (aURL != null) {
                String queryString = aURL.getQuery();
                if (queryString != null) {
                    removedParamUrl = url.replace(queryString, "");
                }
            }
        } catch (MalformedURLException e) {
            SLog.warn(logTag, "isIndexHtml error:",e);
        }

        if (removedParamUrl.endsWith("index.html?")) {
            return true;
        }
        if (removedParamUrl.endsWith("index.html")) {
            return true;
        }
        return false;
    }
}
