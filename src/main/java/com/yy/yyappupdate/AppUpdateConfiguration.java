/*
 * Immutable settings for the update service, assembled by Builder. build first checks that a
 * product id is set. It then fills unset values with defaults: storage directories, a package id,
 * the app's version name, a client id and, only in debug mode, a server address. Last, it checks
 * the source version. The fields are package-private and are read directly by AppUpdateService and
 * AppUpdateInfo.UpdateDetailInfo.
 */
package com.yy.yyappupdate;

import android.content.Context;
import android.os.Environment;

import com.yy.yyappupdate.log.LogWriter;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.io.File;

public final class AppUpdateConfiguration {

    final Context context;
    final String productId;
    final String sourceVersion;
    final String secretKey;
    final String packageName;
    final String channel;
    /**
     * Stays null when a logWriter is present; see applyDefaults.
     */
    final String logDir;
    final String downloadDir;
    final String clientId;
    final String serverUrl;
    final boolean debugMode;
    final LogWriter logWriter;

    private AppUpdateConfiguration(Builder builder) {
        this.context = builder.context;
        this.productId = builder.productId;
        this.sourceVersion = builder.sourceVersion;
        this.secretKey = builder.secretKey;
        this.channel = builder.channel;
        this.packageName = builder.packageName;
        this.logDir = builder.logDir;
        this.downloadDir = builder.downloadDir;
        this.clientId = builder.clientId;
        this.serverUrl = builder.serverUrl;
        this.debugMode = builder.debugMode;
        this.logWriter = builder.logWriter;

    }

    /**
     * Setters exist only for product id, debug mode, server URL and secret key. The other values
     * come from the constructor or from applyDefaults.
     */
    public static class Builder {

        private String productId;
        private String sourceVersion;
        private String packageName;
        private String secretKey;
        private String channel;
        private String logDir;
        private String downloadDir;
        private String clientId;
        private String serverUrl;
        private boolean debugMode = false;
        private LogWriter logWriter;
        private Context context;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder enableDebug() {
            this.debugMode = true;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        /**
         * The order matters. The product id is checked before any default reads the Context. The
         * version check runs after applyDefaults because an unset source version is only filled
         * there.
         */
        public AppUpdateConfiguration build() {
            validateProductId();
            applyDefaults();
            validateSourceVersion();
            return new AppUpdateConfiguration(this);
        }

        private void applyDefaults() {
            if (this.secretKey == null) {
                this.secretKey = "YOUR_PRODUCT_SECRET_KEY";
            }

            // logDir is defaulted or normalised only when no log writer is set.
            if (this.logWriter == null) {
                if (this.logDir == null) {
                    // The default is the external storage path plus YYUpdate and a trailing
                    // separator, so a storage path of /sdcard gives /sdcard/YYUpdate/.
                    logDir = Environment.getExternalStorageDirectory().getPath() + File.separator
                            + "YYUpdate" + File.separator;
                } else if (!logDir.endsWith(File.separator)) {
                    // A trailing separator is added so file names can be appended directly, so
                    // /data/logs becomes /data/logs/.
                    logDir = logDir + File.separator;
                }
            }

            // Uses the same default and separator rule as logDir, but applies whether or not a log
            // writer is set.
            if (this.downloadDir == null) {
                downloadDir = Environment.getExternalStorageDirectory().getPath() + File.separator
                        + "YYUpdate" + File.separator;
            } else if (!downloadDir.endsWith(File.separator)) {
                downloadDir = downloadDir + File.separator;
            }

            // Outside debug mode an unset server URL stays null.
            if (debugMode && this.serverUrl == null) {
                this.serverUrl = "http://203.0.113.90:8098";
            }

            if (this.packageName == null) {
                this.packageName = UpdateInfoUtil.getUniqueId(context);
            }

			/*
			 * Special case, get source version from apk if not specified by
			 * user.
			 */
            if (this.sourceVersion == null) {
                // Reads the version name from the installed package. If that also gives null,
                // build throws IllegalStateException instead of keeping a null version.
                this.sourceVersion = UpdateInfoUtil.getLocalVersionName(context);
                if (this.sourceVersion == null) {
                    throw new IllegalStateException(
                            "source version default set is null, try set manually");
                }
            }

            if (this.clientId == null) {
                this.clientId = UpdateInfoUtil.getChannelId(context);
            }
        }

        private void validateSourceVersion() {
            // Runs after the defaults, so a version read from the package is checked too. A
            // failure throws IllegalArgumentException.
            if (!UpdateInfoUtil.isValidVersion(this.sourceVersion)) {
                throw new IllegalArgumentException(
                        "sourceVersion is invalid, must match x.x.x");
            }
        }

        private void validateProductId() {
            // Only the product id is checked here; the source version is checked after the
            // defaults.
            if (this.productId == null) {
                throw new IllegalArgumentException(
                        "ProductId and SourceVersion must be initialized");
            }
        }
    }
}
