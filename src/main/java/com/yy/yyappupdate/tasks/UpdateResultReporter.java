/*
 * Collects the fields of one update-result report through a builder and sends them as query
 * parameters of a single GET request to the report address. A caller fills the Builder with
 * setters and/or fromUpdateInfo, calls build, then report. build supplies a default app id. report
 * adds a timestamp, carrier name, network type, URL-encoded extra info and an MD5 signature before
 * sending. Values set after fromUpdateInfo override it, and fromUpdateInfo overrides values set
 * before it.
 */
package com.yy.yyappupdate.tasks;

import android.content.Context;

import com.yy.yyappupdate.AppUpdateInfo;
import com.yy.yyappupdate.http.Http;
import com.yy.yyappupdate.http.UpdateURLBuilder;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fixed snapshot of the builder's values. Any field may be null, except appId when the object is
 * created through Builder.build, which always fills it.
 */
class UpdateResultReporter {

    private final String appId;
    private final String productId;
    private final String versionName;
    private final String updateType;
    private final String fromVersionCode;
    private final String toVersionCode;
    private final String errorCode;
    private final String packageName;
    private final String resultCode;
    private final String channelId;
    private final String pid;
    private final String netType;
    private final String extraInfo;
    private final Context context;

    public UpdateResultReporter(Builder builder) {
        appId = builder.appId;
        productId = builder.productId;
        versionName = builder.versionName;
        updateType = builder.updateType;
        fromVersionCode = builder.fromVersionCode;
        toVersionCode = builder.toVersionCode;
        errorCode = builder.errorCode;
        packageName = builder.packageName;
        resultCode = builder.resultCode;
        channelId =  builder.channelId;
        pid = builder.pid;
        netType = builder.netType;
        context = builder.context;
        extraInfo = builder.extraInfo;
    }

    /**
     * 向服务器发送结果报告.
     */
    public void report() {
        UpdateURLBuilder urlBuilder = new UpdateURLBuilder();
        urlBuilder.prepend(UpdateInfoUtil.getReportUrl());

        // Fourteen-digit timestamp running from year to second, with the hour taken from the
        // 12-hour field hh. The same string goes into both the signature and the type parameter,
        // so the two always match.
        String type = new SimpleDateFormat("yyyyMMddhhmmss", Locale.CHINA).format(new Date() );
        String uinfoMc = UpdateInfoUtil.urlEncode(extraInfo);
        String uinfoSp = UpdateInfoUtil.getCarrierName(context);
        String uinfoNs = UpdateInfoUtil.getNetworkType(context);
        // The signature is the MD5 of channelId, versionName, the timestamp and the builder's
        // netType, not the network type measured from the context on the line above. See
        // UpdateInfoUtil.buildReportSign for the exact template.
        String sign = UpdateInfoUtil.buildReportSign(channelId, versionName, type, netType);

        // Each field goes through the appender chained beside it, whose name differs from the
        // field (appId through appendRevision, the signature through appendAppName, errorCode
        // through appendGuid, and so on). Changing a pairing changes which parameter carries the
        // value.
        String url = urlBuilder.appendRevision(appId)
                .appendAppName(sign)
                .appendGuid(errorCode)
                .appendSignature(productId)
                .appendSystemVersion(versionName)
                .appendTvVersion(updateType)
                .appendUid(fromVersionCode)
                .appendYid(toVersionCode)
                .appendFlavor(packageName)
                .appendSecurityCode(resultCode)
                .appendPid(channelId)
                .appendType(type)
                .appendUinfoMc(uinfoMc)
                .appendCountry(pid)
                .appendUinfoSp(uinfoSp)
                .appendUinfoNs(uinfoNs)
                .build();
        // The request is sent with a null second argument and its outcome is not inspected, so
        // report gives its caller no success or failure signal.
        Http.get(url, null);
    }

    /**
     * Mutable collector for the report values, with setters that return this for chaining. No
     * setter exists for the two version codes, so only fromUpdateInfo can fill them.
     */
    static class Builder {
        private Context context;
        private String appId;
        private String productId;
        private String versionName;
        private String updateType;
        private String fromVersionCode;
        private String toVersionCode;
        private String errorCode;
        private String packageName;
        private String resultCode;
        private String channelId;
        private String pid;
        private String netType;
        private String extraInfo;

        Builder() {
        }
        
        public Builder setAppId(String id) {
            this.appId = id;
            return this;
        }

        /**
         * Numeric ids and codes are stored as decimal strings, for example 17 becomes "17".
         */
        public Builder setProductId(int id) {
            this.productId = Integer.toString(id);
            return this;
        }

        public Builder setVersionName(String name) {
            this.versionName = name;
            return this;
        }

        public Builder setUpdateType(String type) {
            this.updateType = type;
            return this;
        }
        
        public Builder setErrorCode(String code) {
            this.errorCode = code;
            return this;
        }

        public Builder setPackageName(String name) {
            this.packageName = name;
            return this;
        }

        public Builder setResultCode(int code) {
            this.resultCode = Integer.toString(code);
            return this;
        }

        public Builder setChannelId(String id) {
            this.channelId = id;
            return this;
        }
        
        public Builder setNetType(String type) {
            this.netType = type;
            return this;
        }

        public Builder setContext(Context value) {
            this.context = value;
            return this;
        }

        public Builder setPid(String value) {
            this.pid = value;
            return this;
        }

        /**
         * Copies values from the update info, some into fields of other names: appId from
         * filePath, updateType from fileMd5, packageName from publishTime. Every assignment here
         * is unconditional, so a null source value replaces anything set earlier.
         */
        public Builder fromUpdateInfo(AppUpdateInfo value) {
            pid = value.detail.pid;
            errorCode = value.detail.errorCode;
            channelId = value.detail.channelId;
            versionName = value.detail.versionName;
            netType = value.detail.netType;
            appId = value.filePath;
            updateType = value.fileMd5;
            extraInfo = value.detail.extraInfo;
            packageName = value.publishTime;

            // A version code of 0 counts as absent and leaves the field as it was, which is null
            // unless set before. Any other value is stored as text, so 1203 becomes "1203".
            if (value.fromVersionCode != 0)
                fromVersionCode = Long.toString(value.fromVersionCode);
            if (value.toVersionCode != 0)
                toVersionCode = Long.toString(value.toVersionCode);

            return this;
        }

        public UpdateResultReporter build() {
            checkNull();
            return new UpdateResultReporter(this);
        }

        private void checkNull() {
            // Only appId gets a default. The fixed fallback id applies whenever neither setAppId
            // nor fromUpdateInfo supplied one; a null filePath passed to fromUpdateInfo also leads
            // here.
            if (appId == null) {
                appId = "999998";
            }
        }
    }
}
