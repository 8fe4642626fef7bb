/*
 * Reads a JSON configuration string and writes its values onto an existing MaaConfig, its
 * LogPolicy, its ServerList and its per-network TunnelConfig objects. Most fields are read with an
 * opt call that falls back to the current value, so absent keys keep what the config already holds
 * and parsing can be layered over defaults. Three regex settings arrive Base64-encoded and are
 * decoded before they are stored. After the other fields, the cache peer host list is rebuilt
 * through MaaConfig.applyHostList, and the debug-log level is pushed to the hook controller when
 * one exists.
 */
package com.tm.sdk.config;

import android.text.TextUtils;
import android.util.Base64;

import com.albetor.android.matoid.service.mtunnel.WsgFormat;
import com.tm.sdk.proxy.ProxyFacade;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MaaConfigParser {

    private static final String TAG = "MaaConfigParser";

    private static final String KEY_LOG_POLICY = "logPolicy";

    private static final String KEY_NUM = "num";

    private static final String KEY_TOTAL_NUM = "totalNum";

    private static final String KEY_REPORT_URL = "reportUrl";

    private static final String KEY_EXPIRED_TIME = "expiredTime";

    private static final String KEY_ANALYSIS_POLICY = "analysisPolicy";

    private static final String KEY_OPTIMIZATION_POLICY = "optimizationPolicy";

    private static final String KEY_PROTOCOL = "protocol";

    private static final String KEY_SERVICE_TYPE = "serviceType";

    private static final String KEY_CACHE_PEER_HOST = "cachePeerHost";

    private static final String KEY_CACHE_PEER_PORT = "cachePeerPort";

    private static final String KEY_CACHE_UDP_PEER_HOSTS = "cacheUDPPeerHosts";

    private static final String KEY_CACHE_UDP_PEER_PORT = "cacheUDPPeerPort";

    private static final String KEY_FORCE_WSG_DECODE = "forceWsgDecode";

    private static final String KEY_FORCE_GZIP = "forceGzip";

    private static final String KEY_COMPRESSION_POLICY = "compressionPolicy";

    private static final String KEY_COMPRESSION_TYPE = "compressionType";

    private static final String KEY_SHOW_TOAST = "showToast";

    private static final String KEY_USE_HOST_SUFFIX = "useHostSuffix";

    private static final String KEY_ALWAYS_BACK_SOURCE = "alwaysBackSource";

    private static final String KEY_FILTERED_URL_REGEX = "filteredUrlRegex";

    private static final String KEY_ALLOWED_URL_REGEX = "allowedUrlRegex";

    private static final String KEY_HTTP_READ_TIMEOUT = "httpReadTimeout";

    private static final String KEY_RECV_TIME_OUT = "recvTimeOut";

    private static final String KEY_BYPASS_GZIP = "bypassGzip";

    private static final String KEY_CRASH_LOG_REPORT_URL = "crashLogReportUrl";

    private static final String KEY_DELETE_EXIF = "deleteExif";

    private static final String KEY_USE_WMP = "useWmp";

    private static final String KEY_PACKAGE_SUFFIX = "packageSuffix";

    private static final String KEY_SPECIAL_CONNECT_REGEX = "specialConnectRegex";

    private static final String KEY_PREFETCH_CONTROL = "prefetchControl";

    private static final String KEY_2G = "_2g";

    private static final String KEY_3G = "_3g";

    private static final String KEY_4G = "_4g";

    private static final String KEY_WIFI = "wifi";

    private static final String KEY_ENABLE_SDK = "enableSDK";

    private static final String KEY_COMPRESS_BODY = "compressBody";

    private static final String KEY_WSP_INIT_WINDOW = "wspInitWindow";

    private static final String KEY_AUTH_INTERVAL = "authInterval";

    private static final String KEY_NORMAL_TIMER = "normalTimer";

    private static final String KEY_ABNORMAL_TIMER = "abnormalTimer";

    private static final String KEY_REQUEST_COUNT = "requestCount";

    private static final String KEY_TIME_OUT = "timeOut";

    private static final String KEY_ENABLE_DEBUG_LOG = "enableDebugLog";

    private static final String KEY_NODE_LIST = "nodeList";

    private static final String KEY_PROBE_TYPE = "probeType";

    private static final String KEY_PROBE_URL_LIST = "probeUrlList";

    protected MaaConfigParser() {
    }

    /**
     * Returns true only when the JSON parsed. Empty or null input returns false after only
     * resetting the host list. Malformed input returns false without touching the config.
     */
    public static boolean applyConfig(MaaConfig config, String json) {
        if (TextUtils.isEmpty(json)) {
            // Even with no JSON, the host rotation is reset from the stored defaults or the
            // primary host.
            MaaConfig.applyHostList(null, config);
            TunnelConfig.logDebug(TAG, "configuration is empty");
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                TunnelConfig.logError(TAG, "failed to create JSONObject: " + e.getMessage());
                return false;
            }
            // logPolicy
            JSONObject logPolicyJSObject = jsonObject.optJSONObject(KEY_LOG_POLICY);
            // A missing logPolicy object leaves all three log settings unchanged, and inside it
            // each missing key keeps its current value.
            if (logPolicyJSObject != null) {
                LogPolicy logPolicy = config.getLogPolicy();
                logPolicy.setNum(logPolicyJSObject.optInt(KEY_NUM, logPolicy.getNum()));
                logPolicy.setReportUrl(logPolicyJSObject.optString(KEY_REPORT_URL,
                        logPolicy.getReportUrl()));
                logPolicy.setTotalNum(logPolicyJSObject.optInt(KEY_TOTAL_NUM, logPolicy.getTotalNum()));
            }
            // expiredTime
            config.setExpiredTime(jsonObject.optLong(KEY_EXPIRED_TIME, config.getExpiredTime()));
            // analysisPolicy
            config.setAnalysisPolicy(jsonObject.optInt(KEY_ANALYSIS_POLICY, config.getAnalysisPolicy()));
            // serviceType
            config.setServiceType(jsonObject.optInt(KEY_SERVICE_TYPE, config.getServiceType()));
            config.setShowToast(jsonObject.optBoolean(KEY_SHOW_TOAST, config.isShowToast()));
            // Sub-objects _2g, _3g, _4g and wifi map to network types 2, 3, 4 and 1. A missing
            // sub-object is logged and skipped by parseOptimizationPolicy.
            JSONObject optimizationPolicy = jsonObject.optJSONObject(KEY_OPTIMIZATION_POLICY);
            if (optimizationPolicy != null) {
                parseOptimizationPolicy(config.getOptimizationPolicy(2),
                        optimizationPolicy.optJSONObject(KEY_2G));
                parseOptimizationPolicy(config.getOptimizationPolicy(3),
                        optimizationPolicy.optJSONObject(KEY_3G));
                parseOptimizationPolicy(config.getOptimizationPolicy(4),
                        optimizationPolicy.optJSONObject(KEY_4G));
                parseOptimizationPolicy(config.getOptimizationPolicy(1),
                        optimizationPolicy.optJSONObject(KEY_WIFI));
            }
            // allowedUrlRegex
            String allowedUrlRegex = decodeBase64(jsonObject.optString(KEY_ALLOWED_URL_REGEX));
            // Any non-null decoded value replaces the current regex. A decoding failure returns
            // null, which keeps the previous regex and is logged.
            if (allowedUrlRegex != null) {
                config.setAllowedUrlRegex(allowedUrlRegex);
            } else {
                TunnelConfig.logError(TAG, "Field to base64 decode allowed url regex");
            }
            // filteredUrlRegex
            String filteredUrlRegex = decodeBase64(jsonObject.optString(KEY_FILTERED_URL_REGEX));
            if (filteredUrlRegex != null) {
                config.setFilteredUrlRegex(filteredUrlRegex);
            } else {
                TunnelConfig.logError(TAG, "Field to base64 decode filtered url regex");
            }
            // specialConnectRegex
            String specialConnectRegex = decodeBase64(jsonObject.optString(KEY_SPECIAL_CONNECT_REGEX));
            if (specialConnectRegex != null) {
                config.setSpecialConnectRegex(specialConnectRegex);
            } else {
                TunnelConfig.logError(TAG, "Field to base64 decode special conn regex");
            }
            //httpReadTimeout
            config.setHttpReadTimeout(jsonObject.optInt(KEY_HTTP_READ_TIMEOUT, config.getHttpReadTimeout()));
            // Both timeouts are stored as given, with no range check, unlike the timers set
            // further down.
            config.setRecvTimeOut(jsonObject.optInt(KEY_RECV_TIME_OUT, config.getRecvTimeOut()));
            //bypassGzip
            config.setBypassGzip(jsonObject.optInt(KEY_BYPASS_GZIP, config.getBypassGzip()));
            //crashLogReportUrl
            config.setCrashLogReportUrl(jsonObject.optString(KEY_CRASH_LOG_REPORT_URL,
                    config.getCrashLogReportUrl()));
            // deleteExif
            config.setDeleteExif(jsonObject.optBoolean(KEY_DELETE_EXIF, config.isDeleteExif()));
            // package suffix
            config.setPackageSuffix(jsonObject.optString(KEY_PACKAGE_SUFFIX, config.getPackageSuffix()));
            // prefetch control
            config.setPrefetchControl(jsonObject.optBoolean(KEY_PREFETCH_CONTROL,
                    config.isPrefetchControl()));
            // compress body
            config.setCompressBody(jsonObject.optBoolean(KEY_COMPRESS_BODY, config.isCompressBody()));
            // enableSDK
            config.setEnableSDK(jsonObject.optBoolean(KEY_ENABLE_SDK, config.isEnableSDK()));
            // ignoredTcpPort
            config.setIgnoredTcpPorts(toIntArray(jsonObject.optJSONArray("ignoredTcpPorts")));
            // ignoredUdpPort
            config.setIgnoredUdpPorts(toIntArray(jsonObject.optJSONArray("ignoredUdpPorts")));

            // When nodeList is present, it replaces the server host list and probeType is stored
            // in index. The probe URL list is read only when probeType is 1. Without nodeList,
            // only index is reset to 0 and the old host list stays.
            ServerList serverList = config.getNodeConfig();
            JSONArray nodeListJSONArray = jsonObject.optJSONArray(KEY_NODE_LIST);
            if (nodeListJSONArray != null && nodeListJSONArray.length() > 0) {
                serverList.hostList = toStringList(nodeListJSONArray);
                serverList.index = jsonObject.optInt(KEY_PROBE_TYPE, 0);
                if (serverList.index == 1) {
                    serverList.backupHostList = toStringList(jsonObject.optJSONArray(KEY_PROBE_URL_LIST));
                }
            } else {
                serverList.index = 0;
            }

            //authInterval
            config.setAuthInterval(jsonObject.optInt(KEY_AUTH_INTERVAL, config.getAuthInterval()));
            //normalTimer,abnormalTimer,requestCount,timeOut
            config.setNormalTimer(jsonObject.optInt(KEY_NORMAL_TIMER, config.getNormalTimer()));
            // These setters ignore non-positive values, except setTimeOut, which turns them into
            // 10.
            config.setAbnormalTimer(jsonObject.optInt(KEY_ABNORMAL_TIMER, config.getAbnormalTimer()));
            config.setRequestCount(jsonObject.optInt(KEY_REQUEST_COUNT, config.getRequestCount()));
            config.setTimeOut(jsonObject.optInt(KEY_TIME_OUT, config.getTimeOut()));
            //配置域名列表信息
            MaaConfig.applyHostList(jsonObject.optJSONArray("cachePeerHostPub"), config);
            //enableDebugLog
            config.setEnableDebugLog(jsonObject.optInt(KEY_ENABLE_DEBUG_LOG, config.getEnableDebugLog()));
            // The debug level is pushed on every successful parse, even when it did not change.
            if (ProxyFacade.getHookController() != null) {
                ProxyFacade.getHookController().setDebugLog(config.getEnableDebugLog());
            }
            return true;
        }
        return false;
    }

    /**
     * The array must not be null. Elements that getString rejects are skipped, so the list can be
     * shorter than the array.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        List<String> stringList = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String stringValue = null;
            try {
                stringValue = jsonArray.getString(i);
                stringList.add(stringValue);
            } catch (JSONException e) {
            }
        }
        return stringList;
    }

    /**
     * A null array becomes an empty array. An element that getInt rejects stays 0 at its position,
     * so the length always matches. For example, [80, "x", 443] gives [80, 0, 443].
     */
    public static int[] toIntArray(JSONArray jsonArray) {
        int[] intArray = null;
        if (jsonArray == null) {
            intArray = new int[0];
        } else {
            intArray = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                int intValue = 0;
                try {
                    intValue = jsonArray.getInt(i);
                    intArray[i] = intValue;
                } catch (JSONException e) {
                }
            }
        }
        return intArray;
    }

    /**
     * Returns null for null input or any decoding failure. The decoded bytes are turned into text
     * with the platform default charset.
     */
    private static String decodeBase64(String encode) {
        String decode = null;
        try {
            if (encode != null) {
                byte[] bytes = Base64.decode(encode, Base64.DEFAULT);
                decode = new String(bytes);
            }
        } catch (Throwable e) {
            TunnelConfig.logError(TAG, "decode from base64 error: " + e.getMessage());
        }
        return decode;
    }

    /**
     * Applies the same per-key fallbacks as the inline logPolicy block in applyConfig.
     */
    private static void parseLogPolicy(LogPolicy logPolicy, JSONObject logPolicyJSObject) {
        logPolicy.setNum(logPolicyJSObject.optInt(KEY_NUM, logPolicy.getNum()));
        logPolicy.setReportUrl(logPolicyJSObject.optString(KEY_REPORT_URL,
                logPolicy.getReportUrl()));
        logPolicy.setTotalNum(logPolicyJSObject.optInt(KEY_TOTAL_NUM, logPolicy.getTotalNum()));
    }

    /**
     * Uses the same key-to-network-type mapping as the inline block in applyConfig: _2g→2, _3g→3,
     * _4g→4, wifi→1.
     */
    private static void parseOptimizationPolicies(MaaConfig config, JSONObject jsonObject) {
        parseOptimizationPolicy(config.getOptimizationPolicy(2),
                jsonObject.optJSONObject(KEY_2G));
        parseOptimizationPolicy(config.getOptimizationPolicy(3),
                jsonObject.optJSONObject(KEY_3G));
        parseOptimizationPolicy(config.getOptimizationPolicy(4),
                jsonObject.optJSONObject(KEY_4G));
        parseOptimizationPolicy(config.getOptimizationPolicy(1),
                jsonObject.optJSONObject(KEY_WIFI));
    }

    /**
     * A null policy or object is logged and ignored. Each key falls back to the policy's current
     * value, so only the keys present change anything. The pairing of keys to setters follows the
     * code below, not the names: compressionPolicy→setType, protocol→setState,
     * forceGzip→setConnected, forceWsgDecode→setEnabled, useHostSuffix→setVerified,
     * alwaysBackSource→setReady, wspInitWindow→setBufferSize, useWmp→setSecure.
     */
    private static void parseOptimizationPolicy(TunnelConfig policy, JSONObject jsonObject) {
        if (policy == null || jsonObject == null) {
            TunnelConfig.logDebug(TAG, "IllegalArgument optimizeObject is null");
        } else {
            int compressionPolicy = jsonObject.optInt(KEY_COMPRESSION_POLICY, policy.getType());
            policy.setType(compressionPolicy);
            int protocol = jsonObject.optInt(KEY_PROTOCOL, policy.getState());
            policy.setState(protocol);
            int compressionType = jsonObject.optInt(KEY_COMPRESSION_TYPE, policy.getProtocol().getNumber());
            // forNumber returns null for a number it does not recognise, and the previous protocol
            // is then kept.
            WsgFormat.CompressionType compression = WsgFormat.CompressionType.forNumber(compressionType);
            if (compression != null) {
                policy.setProtocol(compression);
            }
            String host = jsonObject.optString(KEY_CACHE_PEER_HOST, policy.getHost());
            // The host list is always replaced by a one-element list, holding either the key's
            // value or the current getHost(). The backup list below works the same way.
            List<String> hostList = new ArrayList<String>();
            hostList.add(host);
            policy.setHostList(hostList);
            int port = jsonObject.optInt(KEY_CACHE_PEER_PORT, policy.getPort());
            policy.setPort(port);
            String backupHost = jsonObject.optString(KEY_CACHE_UDP_PEER_HOSTS,
                    policy.getBackupHost());
            List<String> backupHostList = new ArrayList<String>();
            backupHostList.add(backupHost);
            policy.setBackupHostList(backupHostList);
            int backupPort = jsonObject.optInt(KEY_CACHE_UDP_PEER_PORT, policy.getBackupPort());
            policy.setBackupPort(backupPort);
            boolean gzipEnabled = jsonObject.optBoolean(KEY_FORCE_GZIP, policy.isConnected());
            policy.setConnected(gzipEnabled);
            boolean wspEnabled = jsonObject.optBoolean(KEY_FORCE_WSG_DECODE, policy.isEnabled());
            policy.setEnabled(wspEnabled);
            boolean verified = jsonObject.optBoolean(KEY_USE_HOST_SUFFIX, policy.isVerified());
            policy.setVerified(verified);
            boolean ready = jsonObject.optBoolean(KEY_ALWAYS_BACK_SOURCE, policy.isReady());
            policy.setReady(ready);
            int bufferSize = jsonObject.optInt(KEY_WSP_INIT_WINDOW, policy.getBufferSize());
            policy.setBufferSize(bufferSize);
            boolean secure = jsonObject.optBoolean(KEY_USE_WMP, policy.isSecure());
            policy.setSecure(secure);
        }
    }
}
