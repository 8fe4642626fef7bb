/*
 * Callback interface for activity web views; it opens, closes, shows, hides and lays out pages
 * keyed by activity id or argument strings. Some calls report back through
 * IApiModule.ResultCallback.
 */
package com.garvato.core.webview;

import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.ICoreClient;

import org.json.JSONObject;

/**
 * @des：活动webview相关的回调接口
 */
public interface IWebViewClient extends ICoreClient {
    void startWebByActId(String actId, String paramStr, String url, boolean isMul);

    void closeWebByactId(String actId);

    void updateCompetRevenueAct(String type, String actId);

    /**
     * The outcome is delivered through the callback rather than a return value.
     */
    void showOrHideWebByActId(String actId, IApiModule.ResultCallback callback);

    void addNewWebLayout(String args, IApiModule.ResultCallback callback);

    void closeActWindow(String args);

    void lampOpen(String actId, String paramArgs);

    void openActWindow(JSONObject paramArgs);

    void resWebToServer(String type, String obj);

}
