/*
 * Implements WebViewFragmentApi by building WebViewFragment and title-fragment instances and
 * exposing them through bridge interfaces. The createWebViewFragment overloads differ in the
 * options they apply: URL alone, hidden title, dialog flag, a Bundle, an event listener,
 * pull-to-refresh and caching. Overloads taking a listener first create the fragment through
 * newInstance, then configure it with setters before returning it. The accessor methods take a
 * BaseLinkFragment, check its concrete type and cast it. They return null for any other type, so
 * callers must handle a null result.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.CommonTitleFragment;
import com.yy.mobile.ui.widget.WebviewCommonTitleFragment;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewTitleFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

public class WebViewApiImpl extends WebViewFragmentApi {

    @Override
    public BaseLinkFragment createWebViewFragment(String url) {
        return WebViewFragment.newInstance(url);
    }

    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean isHideTitle) {
        return WebViewFragment.newInstance(url, isHideTitle);
    }

    @Override
    public BaseLinkFragment createWebViewFragment(String url, IWebViewEventListener listener, boolean enablePullRefresh) {
        // The listener and pull-refresh setting are applied after creation and before the fragment
        // is handed back.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url);
        webViewFragment.setWebViewEventLister(listener);
        webViewFragment.setEnablePullRefresh(enablePullRefresh);
        return webViewFragment;
    }

    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean isHideTitle, boolean dialogFlag) {
        return WebViewFragment.newInstance(url, isHideTitle, dialogFlag);
    }

    @Override
    public BaseLinkFragment createWebViewTitleFragment() {
        // Returns whatever WebviewCommonTitleFragment.getInstance() provides as the title
        // fragment.
        return WebviewCommonTitleFragment.getInstance();
    }

    @Override
    public IWebViewFragmentInterface getWebViewFragmentMethod(BaseLinkFragment baseLinkFragment) {
        // The cast is attempted only for WebViewFragment. Any other fragment, or null (instanceof
        // is false for null), yields null.
        if (baseLinkFragment instanceof WebViewFragment){
            return (IWebViewFragmentInterface) baseLinkFragment;
        }
        return null;
    }

    @Override
    public IWebViewTitleFragmentInterface getWebViewTitleFragmentMethod(BaseLinkFragment baseLinkFragment) {
        // The check is against CommonTitleFragment rather than WebviewCommonTitleFragment. Null or
        // any other type yields null.
        if(baseLinkFragment instanceof CommonTitleFragment) {
            return (IWebViewTitleFragmentInterface) baseLinkFragment;
        }
        return null;
    }

    @Override
    public WebView getWebView(BaseLinkFragment baseLinkFragment) {
        // Returns null for anything that is not a WebViewFragment; otherwise passes getWebView()'s
        // result through unchanged.
        if (baseLinkFragment instanceof WebViewFragment){
            WebViewFragment webViewFragment = (WebViewFragment) baseLinkFragment;
            return webViewFragment.getWebView();
        }
        return null;
    }

    @Override
    public void attachWebDialogToActivity(FragmentActivity fragmentActivity, String url) {
        // Delegates to the static WebViewFragment helper, which attaches a web dialog for url to
        // the given activity.
        WebViewFragment.attachWebDialogToActivity(fragmentActivity, url);
    }

    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean isHideTitle, IWebViewEventListener listener, boolean enablePullRefresh) {
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url, isHideTitle);
        webViewFragment.setWebViewEventLister(listener);
        webViewFragment.setEnablePullRefresh(enablePullRefresh);
        return webViewFragment;
    }

    @Override
    public BaseLinkFragment createWebViewFragment(String url, boolean isHideTitle, IWebViewEventListener listener, boolean enablePullRefresh, boolean cache) {
        // Same as the previous overload, but also applies setCache.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url, isHideTitle);
        webViewFragment.setWebViewEventLister(listener);
        webViewFragment.setEnablePullRefresh(enablePullRefresh);
        webViewFragment.setCache(cache);
        return webViewFragment;
    }

    @Override
    public BaseLinkFragment createWebViewFragment(Bundle bundle, IWebViewEventListener listener, boolean enablePullRefresh) {
        // Initial arguments come from the bundle as given; the listener and pull-refresh setting
        // are applied afterwards.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(bundle);
        webViewFragment.setWebViewEventLister(listener);
        webViewFragment.setEnablePullRefresh(enablePullRefresh);
        return webViewFragment;
    }
}
