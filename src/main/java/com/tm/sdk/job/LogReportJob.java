/*
 * Uploads an access log as a multipart POST to the tunnel server URL taken from the config when
 * the job is built. getEntity gathers device, network, app and policy details, encrypts the IMEI
 * and IMSI, and derives an authKey from the timestamp. It then adds the caller's bytes as the gzip
 * file part. A copy of the fields without the token and authKey is written to the debug log. The
 * LogReportListener hears onSuccess, or onFailure with the response text.
 */
package com.tm.sdk.job;

import android.os.Build;
import android.text.TextUtils;

import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.data.AppInfo;
import com.tm.sdk.data.DeviceInfo;
import com.tm.sdk.data.DnsListProvider;
import com.tm.sdk.proxy.ProxyFacade;
import com.tm.sdk.utils.CryptoUtils;
import com.tm.sdk.utils.DeviceUtils;
import com.tm.sdk.utils.HashUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;

public class LogReportJob extends BaseJob {

    private LogReportListener listener;
    private final byte[] fileContent;
    private final boolean reportFirstTime;
    private final String reportUrl;

    private static final String JOB_NAME = "LogReportJob";

    /**
     * fileContent is used as given for the file part, and reportFirstTime is only sent as the text
     * "true" or "false".
     */
    public LogReportJob(byte[] fileContent, boolean reportFirstTime) {
        super(LogReportJob.class.getSimpleName());
        this.fileContent = fileContent;
        this.reportFirstTime = reportFirstTime;
        this.reportUrl = ProxyFacade.getConfig().getTunnelConfig()
                .getServerUrl();
    }

    @Override
    public final String getUrl() {
        return reportUrl;
    }

    @Override
    public final String getMethod() {
        return HttpPost.METHOD_NAME;
    }

    @Override
    public final HttpEntity getEntity() {
        MultipartFormEntity entity = null;
        try {
            DeviceInfo si = ProxyFacade.getSimInfo();
            AppInfo appInfo = ProxyFacade.getStatistics();
            // The IMEI and IMSI are sent only in CryptoUtils-encrypted form.
            String imei = CryptoUtils.encrypt(si.getImei());
            String imsi = CryptoUtils.encrypt(si.getImsi());
            String pkgName = appInfo.getPackageName();
            String networkType = ProxyFacade.getNetworkInfo().getNetworkType();
            String carrier = ProxyFacade.getCarrier();
            String timeStamp = DeviceUtils.getTimestamp();
            // authKey is a hash over timestamp, salt and package name
            String seed = timeStamp + "YOUR_AUTH_SALT" + pkgName;
            // The same timeStamp value is also sent as the timestamp field, so the hash and the
            // field come from one reading.
            String aKey = HashUtils.hash(seed.getBytes());

            // the token is only sent while it is present and not expired
            String toke = "";
            // A null security info or policy throws here, and the catch returns a null entity.
            if (!TextUtils.isEmpty(ProxyFacade.getSecurityInfo().getPolicy().getToken()) && !ProxyFacade.getSecurityInfo().getPolicy().isExpired()) {
                toke = ProxyFacade.getSecurityInfo().getPolicy().getToken();
            }

            Map<String, String> entityMap = new HashMap<String, String>();
            entityMap.put("imei", imei);
            entityMap.put("packageName", pkgName);
            entityMap.put("networkType", networkType);
            entityMap.put("carrier", carrier);
            // Booleans and numbers are sent as their String.valueOf text, for example "true" or
            // "2".
            entityMap.put("viaProxy", String.valueOf(ProxyFacade.isConnected()));
            entityMap.put("serviceType",
                    String.valueOf(ProxyFacade.getConfig().getServiceType()));
            entityMap.put("timestamp", timeStamp);
            entityMap.put("authKey", aKey);
            entityMap.put("platform", si.getPlatform());
            entityMap.put("appVersion", appInfo.getAppVersion());
            entityMap.put("cpu", String.valueOf(DeviceUtils.getCpuCount()));
            entityMap.put("memory", String.valueOf(DeviceUtils.getMemory()));
            entityMap.put("resolution", si.getResolution());
            entityMap.put("sdkVersion", ProxyFacade.getSdkVersion());
            entityMap.put("reportFirstTime", String.valueOf(reportFirstTime));
            entityMap.put("model",
                    Build.MANUFACTURER + " " + DeviceUtils.getDeviceName());
            entityMap.put("type", "tm-sdk");
            entityMap.put("codec", "gzip");
            entityMap.put("imsi", imsi);
            entityMap.put("token", toke);
            ProxyFacade.getCloudInfo();
            entityMap.put("dnsList",
                    buildDnsList(DnsListProvider.getDnsList()).toString());
            // credentials are kept out of the log output
            Map<String, String> logMap = new HashMap<String, String>(entityMap);
            logMap.remove("token");
            logMap.remove("authKey");
            TunnelConfig.logDebug(JOB_NAME, "Log report content: " + logMap.toString());
            entity = new MultipartFormEntity();
            for (Entry<String, String> param : entityMap.entrySet()) {
                entity.addFormField(param.getKey(), param.getValue());
            }
            // The file part is written last, after every form field, which MultipartFormEntity
            // relies on.
            entity.addFilePart("filename", "accesslog.gzip", fileContent, true);
        } catch (Exception e) {
            // Any failure gives a null entity, never a partial one.
            entity = null;
        }
        return entity;
    }

    @Override
    protected final void onSuccess(String responseContent) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    protected final void onFailure(int status, String responseContent) {
        if (listener != null) {
            // Unlike the other report jobs here, the failure callback receives the response text.
            listener.onFailure(responseContent);
        }
    }

    public final void setListener(LogReportListener listener) {
        this.listener = listener;
    }

    public interface LogReportListener {

        void onSuccess();

        void onFailure(String responseContent);
    }

}
