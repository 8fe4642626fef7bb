/*
 * Wraps four WebView load calls so that NetUtils.checkWebView runs before each load whenever the
 * WebView is non-null. The arguments go unchanged to the matching WebView method.
 */
package com.tm.sdk.instrumentation;

import android.webkit.WebView;

import java.util.Map;

public class WebViewLoader {

  /**
   * checkWebView takes no arguments, so the WebView is used only for the null test before loading.
   */
  public static void loadUrl(WebView webView, String url) {
    if (webView != null) {
      com.tm.sdk.utils.NetUtils.checkWebView();
    }
    webView.loadUrl(url);
  }

  public static void loadData(WebView webView, String data, String mimeType,
                              String encoding) {
    if (webView != null) {
      com.tm.sdk.utils.NetUtils.checkWebView();
    }
    webView.loadData(data, mimeType, encoding);
  }

  public static void loadDataWithBaseUrl(WebView webView, String baseUrl, String data,
                                         String mimeType, String encoding, String historyUrl) {
    if (webView != null) {
      com.tm.sdk.utils.NetUtils.checkWebView();
    }
    webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
  }

  public static void loadUrlWithHeaders(WebView webView, String url,
                                        Map<String, String> headers) {
    if (webView != null) {
      com.tm.sdk.utils.NetUtils.checkWebView();
    }
    webView.loadUrl(url, headers);
  }

}
