/*
 * Holds one runtime configuration: scalar settings with defaults, a log policy, a server list, one
 * tunnel config per network type, and a rotating list of cache peer hosts. Instances start with
 * the defaults below and are then overwritten in place by MaaConfigParser.applyConfig, through
 * fromJson or parseJson. The host list is consumed round-robin. setHostList resets the cursor and
 * selects the first host, nextHost advances and wraps, isHostListExhausted reports when the cursor
 * has passed the end, and getRequestOffset turns the cursor into an offset scaled by requestCount.
 */
package com.tm.sdk.config;

import android.util.SparseArray;

import com.tm.sdk.proxy.ProxyFacade;
import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.utils.SdkConfig;
import com.tm.sdk.utils.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class MaaConfig {
    private static final String TAG = "MaaConfig";

    private long expiredTime = 0L;

    private int analysisPolicy = 1;

    private int serviceType = Integer.parseInt("2");

    private boolean showToast = false;

    private String filteredUrlRegex = "(ias|ds).server.accel.example";

    private String allowedUrlRegex = "";

    /**
     * -1 is kept whenever the JSON has no httpReadTimeout key, because the parser falls back to
     * the current value.
     */
    private int httpReadTimeout = -1;

    private int recvTimeOut = 0;

    private int bypassGzip = 1;

    private String extraSuffix = "";

    private String crashLogReportUrl = "";

    private boolean deleteExif = true;

    private String packageSuffix = "";

    private String specialConnectRegex = "";

    private boolean prefetchControl = false;

    private boolean enableSDK = true;

    private boolean compressBody = true;

    /**
     * Final: the parser mutates this object in place rather than replacing it.
     */
    private final LogPolicy logPolicy = new LogPolicy();

    /**
     * Final and returned by getNodeConfig. The parser assigns its fields directly.
     */
    private final ServerList serverList = new ServerList();

    private String userAgent = "";

    private int authInterval = 60;

    private int retryCount = 0;

    private int retryDelay = 0;

    private int normalTimer = 600;

    private int abnormalTimer = 60;

    private int requestCount = 3;

    private int timeOut = 5;

    /**
     * The parser always replaces both port arrays, with an empty array when its key is absent.
     */
    private int[] ignoredTcpPorts = new int[0];

    private int[] ignoredUdpPorts = new int[0];

    /**
     * Starts empty, so until setHostList runs, nextHost and getRequestOffset take their empty-list
     * branches.
     */
    private List<String> hostList = new ArrayList<String>();
    /**
     * Index of the next host to hand out, so after each nextHost it is one past the current host.
     */
    private int hostIndex = 0;


    private int enableDebugLog = 0;

    /**
     * Until a host list is applied, this is the primary host, which is also the fallback whenever
     * the host list is null or empty.
     */
    private String currentHost = ProxyManager.getPrimaryHost();

    /**
     * Keyed by network type 1 to 4, all created in the constructor. getOptimizationPolicy falls
     * back to type 3 for any other key.
     */
    private final SparseArray<TunnelConfig> optimizationPolicies = new SparseArray<TunnelConfig>();

    public MaaConfig() {
        optimizationPolicies.put(1, new TunnelConfig(1));
        // Only type 1 starts ready. This runs after the put, so it marks the object just stored.
        getOptimizationPolicy(1).setReady(true);
        optimizationPolicies.put(2, new TunnelConfig(2));
        optimizationPolicies.put(3, new TunnelConfig(3));
        optimizationPolicies.put(4, new TunnelConfig(4));
    }

    /**
     * Always returns an instance, even when parsing fails. Malformed JSON leaves every default
     * untouched. Empty JSON only reapplies the host list and also logs this message, because
     * applyConfig returns false for it.
     */
    public static MaaConfig fromJson(String json) {
        MaaConfig instance = new MaaConfig();
        if (!MaaConfigParser.applyConfig(instance, json)) {
            TunnelConfig.logDebug(TAG, "parse configuration failed, Use default");
        }
        return instance;
    }

    public static void initDefaults() {
    }

    /**
     * A null config is ignored. The given array is used unless it is null, empty, or just the
     * single default host. Otherwise the stored default hosts from SettingsManager are used, and
     * if none exist the list becomes null, which makes the current host the primary host.
     */
    public static void applyHostList(JSONArray jsonArray, MaaConfig config) {
        if (config != null) {
            if (jsonArray != null && jsonArray.length() > 0 && !isDefaultHostArray(jsonArray)) {
                config.setHostList(MaaConfigParser.toStringList(jsonArray));
            } else {
                JSONArray defaultCacheHostPubJSONArray = SettingsManager.getInstance().getDefaultCachePeerHosts();
                if (defaultCacheHostPubJSONArray == null || defaultCacheHostPubJSONArray.length() <= 0) {
                    config.setHostList(null);
                } else {
                    config.setHostList(MaaConfigParser.toStringList(defaultCacheHostPubJSONArray));
                }
            }
        }
    }

    /**
     * Resets the cursor before nextHost so the first host is selected. For example, [a, b] gives
     * currentHost a and hostIndex 1.
     */
    private void setHostList(List<String> hostList) {
        hostIndex = 0;
        this.hostList = hostList;
        nextHost();
    }

    /**
     * True only for a one-element array whose serialized JSON text contains the default cache
     * server host as a substring.
     */
    private static boolean isDefaultHostArray(JSONArray cachePeerHosts) {
        if (cachePeerHosts.length() == 1) {
            String hostsStr = cachePeerHosts.toString();
            return hostsStr.contains(SdkConfig.cacheServerHost);
        }
        return false;
    }

    /**
     * Applies the JSON onto this instance. Returns false for empty input, after resetting the host
     * list, or for malformed JSON, with nothing changed.
     */
    public final boolean parseJson(String json) {
        return MaaConfigParser.applyConfig(this, json);
    }

    public final LogPolicy getLogPolicy() {
        return logPolicy;
    }

    /**
     * Returns the live server list that the parser fills from nodeList.
     */
    public final ServerList getNodeConfig() {
        return serverList;
    }

    /**
     * Unknown network types fall back to the type 3 config. For example, type 7 returns the same
     * object as type 3.
     */
    public final TunnelConfig getOptimizationPolicy(int networkType) {
        TunnelConfig result = optimizationPolicies.get(networkType);
        if (result == null) {
            result = optimizationPolicies.get(3);
        }
        return result;
    }

    public final TunnelConfig getCurrentOptimizationPolicy() {
        // Looks up the config for the network type that ProxyFacade currently reports.
        return getOptimizationPolicy(ProxyFacade.getNetworkInfo().getNetworkType());
    }

    public final int getServiceType() {
        return serviceType;
    }

    public final void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public final boolean isShowToast() {
        return showToast;
    }

    public final void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public final String getFilteredUrlRegex() {
        return filteredUrlRegex;
    }

    public final void setFilteredUrlRegex(String filteredUrlRegex) {
        this.filteredUrlRegex = filteredUrlRegex;
    }


    public final String getAllowedUrlRegex() {
        return allowedUrlRegex;
    }

    public final void setAllowedUrlRegex(String allowedUrlRegex) {
        this.allowedUrlRegex = allowedUrlRegex;
    }

    public final int getHttpReadTimeout() {
        return httpReadTimeout;
    }

    public final void setHttpReadTimeout(int httpReadTimeout) {
        this.httpReadTimeout = httpReadTimeout;
    }

    public final int getRecvTimeOut() {
        return recvTimeOut;
    }

    public final void setRecvTimeOut(int recvTimeOut) {
        this.recvTimeOut = recvTimeOut;
    }

    public final void setIgnoredTcpPorts(int[] buf) {
        // Stores the caller's array reference. The getter returns that same array.
        this.ignoredTcpPorts = buf;
    }

    public final int[] getIgnoredTcpPorts() {
        return this.ignoredTcpPorts;
    }

    public final void setIgnoredUdpPorts(int[] buf) {
        this.ignoredUdpPorts = buf;
    }

    public final int[] getIgnoredUdpPorts() {
        return this.ignoredUdpPorts;
    }

    public final int getBypassGzip() {
        return bypassGzip;
    }

    public final void setBypassGzip(int bypassGzip) {
        this.bypassGzip = bypassGzip;
    }

    public final String getExtraSuffix() {
        return extraSuffix;
    }

    public final void setExtraSuffix(String extraSuffix) {
        this.extraSuffix = extraSuffix;
    }

    public final boolean isDeleteExif() {
        return deleteExif;
    }

    public final void setDeleteExif(boolean deleteExif) {
        this.deleteExif = deleteExif;
    }

    public final int getAnalysisPolicy() {
        return analysisPolicy;
    }

    public final void setAnalysisPolicy(int analysisPolicy) {
        this.analysisPolicy = analysisPolicy;
    }

    public final long getExpiredTime() {
        return this.expiredTime;
    }

    public final void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public final String getCrashLogReportUrl() {
        return crashLogReportUrl;
    }

    public final void setCrashLogReportUrl(String crashLogReportUrl) {
        this.crashLogReportUrl = crashLogReportUrl;
    }

    public final String getPackageSuffix() {
        return packageSuffix;
    }

    public final void setPackageSuffix(String packageSuffix) {
        this.packageSuffix = packageSuffix;
    }

    public final String getSpecialConnectRegex() {
        return specialConnectRegex;
    }

    public final void setSpecialConnectRegex(String specialConnectRegex) {
        this.specialConnectRegex = specialConnectRegex;
    }

    public final boolean isPrefetchControl() {
        return prefetchControl;
    }

    public final void setPrefetchControl(boolean prefetchControl) {
        this.prefetchControl = prefetchControl;
    }

    public final boolean isEnableSDK() {
        return enableSDK;
    }

    public final void setEnableSDK(boolean enableSDK) {
        this.enableSDK = enableSDK;
    }

    public final boolean isCompressBody() {
        return compressBody;
    }

    public final void setCompressBody(boolean compressBody) {
        this.compressBody = compressBody;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final int getAuthInterval() {
        return authInterval;
    }

    public final void setAuthInterval(int authInterval) {
        // Non-positive values are ignored, so the previous value, 60 by default, stays. The normal
        // timer, abnormal timer and request count setters follow the same rule.
        if (authInterval > 0) {
            this.authInterval = authInterval;
        }
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final int getRetryDelay() {
        return retryDelay;
    }

    public final void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    public final void setNormalTimer(int timer) {
        if (timer > 0) {
            this.normalTimer = timer;
        }
    }

    public final int getNormalTimer() {
        return this.normalTimer;
    }

    public final void setAbnormalTimer(int timer) {
        if (timer > 0) {
            this.abnormalTimer = timer;
        }
    }

    public final int getAbnormalTimer() {
        return this.abnormalTimer;
    }

    public final void setRequestCount(int count) {
        if (count > 0) {
            this.requestCount = count;
        }
    }

    public final int getRequestCount() {
        return this.requestCount;
    }

    public final void setTimeOut(int time) {
        // Unlike the other timer setters, a non-positive value does not keep the previous value
        // but sets 10. For example, setTimeOut(0) gives 10 even though the default is 5.
        if (time > 0) {
            this.timeOut = time;
        } else {
            this.timeOut = 10;
        }
    }

    public final int getTimeOut() {
        return this.timeOut;
    }

    public final void setEnableDebugLog(int count) {
        this.enableDebugLog = count;
    }

    public final int getEnableDebugLog() {
        return this.enableDebugLog;
    }

    public final String getCurrentHost() {
        return currentHost;
    }

    /**
     * Round-robin over hostList. With [a, b] after setHostList (current a, index 1), calls give b
     * (index 2), then a (index 1 after wrapping). A null or empty list selects the primary host.
     */
    public final void nextHost() {
        try {
            if (hostList != null && hostList.size() > 0) {
                // Wraps an index that is past the end, for example after the last host was handed
                // out or the list was replaced by a shorter one.
                if (hostIndex >= hostList.size() || hostIndex < 0) {
                    hostIndex = 0;
                }
                currentHost = hostList.get(hostIndex);
                hostIndex++;
            } else {
                currentHost = ProxyManager.getPrimaryHost();
            }
        } catch (Exception Exception) {
            // On any failure, restarts the rotation at the first host with the cursor at 1, as
            // setHostList would.
            if (hostList != null && hostList.size() > 0) {
                currentHost = hostList.get(0);
                hostIndex = 1;
            } else {
                currentHost = ProxyManager.getPrimaryHost();
            }
        }
    }

    /**
     * Returns 1 when the cursor is at or past the end, meaning the last host has been handed out,
     * or when the list is null or empty. Otherwise returns 0. For example, [a, b] with current b
     * gives index 2, which returns 1.
     */
    public final int isHostListExhausted() {
        try {
            if (hostList != null && hostList.size() > 0) {
                if (hostIndex >= hostList.size()) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        } catch (Exception Exception) {
            return 0;
        }
    }

    /**
     * hostIndex - 1 is the position of the current host, so the result is that position times
     * requestCount. For example, requestCount 3 with the second host current gives 3 × 1 = 3.
     */
    public final int getRequestOffset() {
        try {
            if (hostList != null && hostList.size() > 0) {
                int tmp = hostIndex - 1;
                return requestCount * tmp;
            } else {
                return 0;
            }
        } catch (Exception Exception) {
            return 0;
        }
    }

    public final List<String> getHostList() {
        return hostList;
    }
}
