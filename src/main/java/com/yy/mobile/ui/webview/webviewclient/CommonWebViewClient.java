/*
 * Base link of a chain of URL-loading handlers. Each handler decides whether to claim a URL and
 * otherwise passes it to the next handler, set through the constructor or setDecorate. The chain
 * answers with LoadValue, where NOT_CATCH means no handler claimed the URL.
 */
package com.yy.mobile.ui.webview.webviewclient;

import android.webkit.WebView;

/**
 * 默认处理webview的client，其他不能处理的交给next
 */
public class CommonWebViewClient{

    /**
     * TRUE and FALSE are definite answers passed back up the chain; NOT_CATCH means the URL was
     * left unhandled.
     */
    static public enum LoadValue {
        TRUE, FALSE, NOT_CATCH
    }

    static public enum ClientType {
        APP(1), BROWSER(2), HOSTNOTHING(3), SCHEMENOTHING(4);
        private int value = 0;

        ClientType(int value) {
            this.value = value;
        }

        /**
         * Maps 1 to 3 onto their constants. Any other value, such as 0, -1 or 7, yields
         * SCHEMENOTHING.
         */
        public static ClientType valueOf(int value) {
            switch (value) {
            case 1:
                return APP;
            case 2:
                return BROWSER;
            case 3:
                return HOSTNOTHING;
            default:
                return SCHEMENOTHING;
            }
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Next handler in the chain; null ends the chain.
     */
    private CommonWebViewClient mClient;
    protected ClientParams mParams;

    public CommonWebViewClient(CommonWebViewClient client) {
        mClient = client;
    }

    public CommonWebViewClient() {

    }

    public void setDecorate(CommonWebViewClient client) {
        mClient = client;
    }

    public void setParams(ClientParams params) {
        mParams = params;
    }

    /**
     * With no next handler, returns NOT_CATCH. Otherwise it returns the next handler's TRUE or
     * FALSE unchanged and turns anything else, including null, into NOT_CATCH.
     */
    public LoadValue shouldOverrideUrlLoading(WebView view, String url) {
        LoadValue ret = LoadValue.NOT_CATCH;
        if (mClient != null) {
            ret = mClient.shouldOverrideUrlLoading(view, url);
            if (!LoadValue.TRUE.equals(ret) && !LoadValue.FALSE.equals(ret)) {
                ret = LoadValue.NOT_CATCH;
            }
        }
        return ret;
    }
}
