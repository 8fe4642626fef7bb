/*
 * Immutable settings built through UpdateClientConfigBuilder. The context is required, while appId
 * stays null unless setAppId is called; UpdateManager.init then leaves the product id unset.
 */
package com.yy.yyappupdate;

import android.content.Context;

/** Settings of the older update API (UpdateManager): the app context and the update app id. */
public class UpdateClientConfig {

    public final Context context;
    public final String appId;

    private UpdateClientConfig(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public static class UpdateClientConfigBuilder {
        private final Context context;
        private String appId;

        public UpdateClientConfigBuilder(Context context) {
            this.context = context;
        }

        public UpdateClientConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public UpdateClientConfig build() {
            return new UpdateClientConfig(context, appId);
        }
    }
}
