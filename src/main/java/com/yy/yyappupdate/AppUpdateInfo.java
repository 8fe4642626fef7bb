package com.yy.yyappupdate;

import java.util.List;

/**
 * Version codes default to 0, the same values queryUpdate passes.
 */
public class AppUpdateInfo {
    public String targetVersion;
    public String publishTime;
    public String desc;
    public String title;
    public String downloadUrl;
    public List<String> fileUrls;
    public String fileName;
    public String filePath;
    public String fileMd5;
    public long fromVersionCode = 0;
    public long toVersionCode = 0;

    public UpdateDetailInfo detail;
    /** The running app's side of a query (the request's configuration; the same object as detail). */
    public UpdateDetailInfo localInfo;
    /** Signed-in user (uid, yid); 0 when nobody is signed in. */
    public long uid;
    public long yid;
    /** The query answer: description note, rule id, update info. */
    public String note;
    public String ruleId;
    public String updateInfo;
    public String forceLevel;

    /**
     * Configuration fields carried with each request. They are final, so they are fixed once the
     * request exists.
     */
    public static class UpdateDetailInfo {
        public final String productId;
        public final String sourceVersion;
        public final String secretKey;
        public final String downloadDir;
        public final String channel;
        public final String packageName;
        public final String clientId;
        /** The query and report parameters: product id, app key, country, device model. */
        public String pid;
        public String appKey;
        public String country;
        public String uinfoMc;
        /** The report parameters: error code, channel, version name, network type, extra info. */
        public String errorCode;
        public String channelId;
        public String versionName;
        public String netType;
        public String extraInfo;

        public UpdateDetailInfo(AppUpdateConfiguration config) {
            this.productId = config.productId;
            this.sourceVersion = config.sourceVersion;
            this.secretKey = config.secretKey;
            this.channel = config.channel;
            this.downloadDir = config.downloadDir;
            this.packageName = config.packageName;
            this.clientId = config.clientId;
            this.pid = config.productId;
            this.appKey = config.secretKey;
            this.country = java.util.Locale.getDefault().getCountry();
            this.uinfoMc = android.os.Build.MODEL;
            this.channelId = config.channel;
            this.versionName = config.sourceVersion;
        }
    }
}
