/*
 * Collects web view options in a mutable Params holder through a chained Builder. build passes the
 * context and params to the registered PureWebviewCore, which delegates to the bridge API. The
 * builder keeps one Params instance, so repeated build calls pass the same object, including any
 * changes made between them.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

import com.garvato.core.CoreManager3;

/**
 * 这个类配置Pure webview, 其中变量modeSet标识是否设置过mode
 */
public class PureWebviewConfig {

    /**
     * Plain option holder; unset booleans stay false and mode stays 0.
     */
    public static class Params {
        public String url;
        public boolean pullToRefresh;
        public boolean showProgress;
        public boolean showToolbar;
        public int mode;
        /**
         * Lets readers tell an explicit setMode(0) apart from the default 0 left when setMode is
         * never called.
         */
        public boolean modeSet = false;
        public boolean hideNav;
        public boolean allowCache;
    }

    public static class Builder {

        private Context context;

        /**
         * Package-private and shared across every build call from this builder.
         */
        Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            params.url = url;
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            params.showProgress = showProgress;
            return this;
        }

        public Builder setPullToRefresh(boolean ptr) {
            params.pullToRefresh = ptr;
            return this;
        }

        public Builder setShowToolbar(boolean showToolbar) {
            params.showToolbar = showToolbar;
            return this;
        }

        /**
         * Sets modeSet as well as mode, so even passing 0 counts as an explicit choice.
         */
        public Builder setMode(int mode) {
            params.modeSet = true;
            params.mode = mode;
            return this;
        }

        public Builder setHideNav(boolean hideNav) {
            params.hideNav = hideNav;
            return this;
        }


        /**
         * Looks up the core on every call and returns whatever web view the installed bridge API
         * creates.
         */
        public IPureWebview build() {
            return CoreManager3.getCore(PureWebviewCore.class).createPureWebview2(context, params);
        }
    }
}
