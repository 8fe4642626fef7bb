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

        public UpdateDetailInfo(AppUpdateConfiguration config) {
            this.productId = config.productId;
            this.sourceVersion = config.sourceVersion;
            this.secretKey = config.secretKey;
            this.channel = config.channel;
            this.downloadDir = config.downloadDir;
            this.packageName = config.packageName;
            this.clientId = config.clientId;
        }
    }
}
