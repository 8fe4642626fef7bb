/*
 * Sends the authority check to the back office and applies what the server returns. getUrl adds a
 * query string of device, app, SDK state and network fields, and getEntity posts a JSON body with
 * a timestamped hash key, stored token and order fields, traffic counters and recorded auth
 * failure times. On success, onResponse decrypts the reply and writes timers, peer hosts, ports
 * and policies into the shared config from ProxyFacade.getMaaConfig. It also writes user status
 * into the AuthSession and ConfigStore, then saves settings. A server refusal or transport error
 * is recorded on the session instead, and any listener is told of the outcome.
 */
package com.tm.sdk.job;

import android.text.TextUtils;
import android.util.Log;

import com.tm.sdk.config.MaaConfigParser;
import com.tm.sdk.config.PortListParser;
import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.model.AppInfo;
import com.tm.sdk.model.AuthSession;
import com.tm.sdk.model.DeviceInfo;
import com.tm.sdk.model.ConfigStore;
import com.tm.sdk.model.NetworkInfo2;
import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.proxy.ProxyFacade;
import com.tm.sdk.utils.SettingsManager;
import com.tm.sdk.utils.CryptoUtils;
import com.tm.sdk.utils.SdkConfig;
import com.tm.sdk.utils.DeviceUtils;
import com.tm.sdk.utils.HashUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Job for making auth request
 */
public class AuthCheckJob extends BaseJob {

    private static final String TAG = "AuthJob";

    /**
     * Supplies the action version and failure times for the request, and receives status, token,
     * expiry, WAP flag and the final configuration text after a successful reply.
     */
    private final AuthSession session;
    /**
     * Configuration JSON text, with peer defaults applied; it is set only by a successful
     * onResponse.
     */
    private String configuration;
    /**
     * Optional callback; every use is null-checked, so the job runs the same without one.
     */
    private AuthListener listener;

    public AuthCheckJob(AuthSession session) {
        super(AuthCheckJob.class.getSimpleName());
        this.session = session;
    }

    private String getConfiguration() {
        return configuration;
    }

    /**
     * Rewrites the nested policy under key: an empty cachePeerHost becomes the primary proxy host,
     * and a port of "0" becomes 39900. alwaysBackSource is set to the given flag whenever either
     * default is used. For example, host "" and port "0" with always=true end as the primary host,
     * port 39900 and alwaysBackSource "true". The nested value is read as text and put back as an
     * object. Because json.put is the last step, a missing key or field logs the JSONException and
     * returns json unchanged.
     */
    private static JSONObject applyPeerDefaults(JSONObject json, String key, boolean always) {
        try {
            JSONObject obj = new JSONObject(json.getString(key));
            if(TextUtils.isEmpty(obj.getString("cachePeerHost"))){
                obj.put("cachePeerHost",
                        ProxyManager.getPrimaryHost()
                );
                obj.put("alwaysBackSource", String.valueOf(always));
            }
            if(obj.getString("cachePeerPort").equals("0")) {
                obj.put("cachePeerPort", 39900);
                obj.put("alwaysBackSource", String.valueOf(always));
            }
            json.put(key, obj);
        } catch (JSONException e) {
            TunnelConfig.logError(TAG, "failed to parse json response: " + e.getMessage());
        }
        return json;
    }

    /**
     * Builds the query part of the check URL from the ProxyFacade snapshots. Values are appended
     * without URL encoding; only spaces are stripped from the app name, and network stays empty
     * when no network info exists.
     */
    private static String buildQueryString() {

        StringBuilder sbuilder = new StringBuilder();
        AppInfo appInfo = ProxyFacade.getStatistics();
        DeviceInfo deviceInfo = ProxyFacade.getSimInfo();
        NetworkInfo2 networkInfo = ProxyFacade.getNetworkInfo();
        sbuilder.append("?")
                .append("os=" + deviceInfo.getOs())
                .append("&app=" + appInfo.getAppName().replace(" ", ""))
                .append("&appversion=" + appInfo.getAppVersion())
                .append("&sdkversion=" + "pub_" + ProxyFacade.getSdkVersion())
                .append("&error=" + ProxyFacade.getState())
                .append("&network=" + (networkInfo != null ? networkInfo.getNetworkType() : ""));

        // A runtime IMSI from ProxyFacade is preferred; an empty or null one falls back to the
        // device IMSI, the same rule the body uses.
        String imsi = ProxyFacade.getImsi();
        return sbuilder.append("&imsi=" + (TextUtils.isEmpty(imsi) ? deviceInfo.getImsi() : imsi))
                .append("&imei=" + deviceInfo.getImei()).toString();
    }

    @Override
    public final String getUrl() {

        // The query string is rebuilt on every call, so it reflects the SDK state at the time of
        // the request.
        return SdkConfig.getBaseUrl() + "/frontoffice/checkAuthority" +
                buildQueryString();
    }

    @Override
    public final String getMethod() {
        return "POST";
    }

    @Override
    public final HttpEntity getEntity() {
        final AppInfo appInfo = ProxyFacade.getStatistics();
        final DeviceInfo deviceInfo = ProxyFacade.getSimInfo();
        final String sdkVersion = ProxyFacade.getSdkVersion();
        Log.i(TAG, "the sdk version is :"+sdkVersion);
        String wspxVersion = ProxyFacade.getWspxVersion();
        String packageName = appInfo.getPackageName();
        String fingerPrint = appInfo.getFingerPrint();
        String timestamp = DeviceUtils.getTimestamp();
        // The key hashes the timestamp, a fixed salt and the package name; the body carries the
        // same timestamp and package name in their own fields.
        String authKey = HashUtils.computeHash(
                (timestamp + "YOUR_AUTH_SALT" + packageName).getBytes()
        );
        String networkType="";
        NetworkInfo2 networkInfo = ProxyFacade.getNetworkInfo();
        if (networkInfo != null){
           networkType = networkInfo.getNetworkType();
        }
        else{
            TunnelConfig.logInfo("Mato","network is null");
        }
        String carrier = ProxyFacade.getCarrier();
        String tokenValue = ProxyFacade.getTokenValue();
        int cpu = DeviceUtils.getCpuCount();
        int memory = DeviceUtils.getMemorySize();

        JSONObject obj = new JSONObject();
        StringEntity entity = null;

        try {
            long[] res = appInfo.getTrafficStats();
            obj.put("packageName", packageName);
            obj.put("fingerPrint", fingerPrint);
            obj.put("timestamp", timestamp);
            obj.put("authKey", authKey);
            obj.put("sdkVersion", "pub_" + sdkVersion);
            ConfigStore store = SettingsManager.getConfigStore();
            // Without a config store, the token, carrier type and order fields are left out of the
            // body entirely.
            if (null != store) {
                obj.put("token", store.getToken());
                obj.put("isXiaowo", store.getCarrierType());
                String xiaowoOrderStatus = "";
                String xiaowoAuthResult = "";
                // Xiaowo order and auth details are filled only for carrier type 1; for other
                // types both are sent as empty strings.
                if (1 == store.getCarrierType()){
                    xiaowoOrderStatus = String.valueOf(store.getInt("generalXiaowoOrderStatus",0));
                    xiaowoAuthResult = store.getXiaowoAuthResult();
                }
                obj.put("xiaowoOrderStatus", xiaowoOrderStatus);
                obj.put("xiaowoAuthResult", xiaowoAuthResult);
                obj.put("orderStatus", store.getInt("generalStatus",0));
            }
            obj.put("hookEnabled", SettingsManager.isHookEnabled());
            obj.put("ndkVersion", wspxVersion);
            obj.put("platform", deviceInfo.getPlatform());
            obj.put("imei", deviceInfo.getImei());
            obj.put("appVersion", appInfo.getAppVersion());
            obj.put("networkType", networkType);
            obj.put("carrier", carrier);
            obj.put("actionVersion", session.getActionVersion());
            obj.put("deviceName", DeviceUtils.getDeviceName());
            obj.put("errorCode", ProxyFacade.getState());

            String imsi = ProxyFacade.getImsi();
            obj.put("imsi", TextUtils.isEmpty(imsi) ? deviceInfo.getImsi() : imsi);
            obj.put("phoneNum", tokenValue);
            // Traffic stats are read as a pair: index 0 is sent as inbound size and index 1 as
            // outbound.
            obj.put("trafficInSize", res[0]);
            obj.put("trafficOutSize", res[1]);
            // Auth failure times are copied in order into a JSON array.
            if (session != null) {
                List<String> authFailTime = session.getFailTimes("auth_fail_time");

                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < authFailTime.size(); i++) {
                    jsonArray.put(authFailTime.get(i));
                }
                obj.put("authFailTime", jsonArray);
            }
            JSONObject systemInfoJson = new JSONObject();
            systemInfoJson.put("cpu", cpu);
            systemInfoJson.put("memory", memory);
            obj.put("systemInfo", systemInfoJson);
            obj.put("imsiInfo", ProxyManager.getImsiInfo());

            TunnelConfig.logDebug(TAG, "auth request: " + obj.toString());
            entity = new StringEntity(obj.toString(), "UTF-8");
        } catch (Exception exception) {
            /* ignore */
        }
        return entity;
    }

    @Override
    protected final void onResponse(String response) {
        try {
            String decrypted = CryptoUtils.decrypt("YOUR_RESPONSE_KEY", response);
            TunnelConfig.logDebug(TAG, "human readable response: " + decrypted);

            JSONObject json = new JSONObject(decrypted);
            // A missing success field counts as success, so only an explicit false takes the error
            // path.
            boolean success = !json.has("success") || json.getBoolean("success");
            if (!success) {
                if (session != null) {
                    // Code 2 records a server refusal, with an empty message; onFailure records
                    // transport errors as code 1.
                    session.recordAuthResult(2,"");
                }
                if (listener != null) {
                    listener.onError(json.optString("errorMsg", ""));
                }
            } else {
                JSONObject obj = new JSONObject(json.getString("configuration"));
                String url = obj.getString("authKey");
                ProxyFacade.getMaaConfig().setUserAgent(url);

                String authInterval = obj.getString("authInterval");
                // Integer.valueOf throws on non-numeric text; that lands in the generic Exception
                // handler and is logged as a decode failure.
                ProxyFacade.getMaaConfig().setAuthInterval(Integer.valueOf(authInterval));

                String normalTimer = obj.getString("normalTimer");
                ProxyFacade.getMaaConfig().setNormalTimer(Integer.valueOf(normalTimer));

                String abnormalTimer = obj.getString("abnormalTimer");
                ProxyFacade.getMaaConfig().setAbnormalTimer(Integer.valueOf(abnormalTimer));

                String requestCount = obj.getString("requestCount");
                ProxyFacade.getMaaConfig().setRequestCount(Integer.valueOf(requestCount));

                String timeOut = obj.getString("timeOut");
                ProxyFacade.getMaaConfig().setTimeOut(Integer.valueOf(timeOut));

                // Applied only when present and not JSON null, so an absent flag keeps the current
                // setting.
                if (!obj.isNull("enableDebugLog")) {
                    int enableDebugLog = obj.optInt("enableDebugLog", 0);
                    ProxyFacade.getMaaConfig().setEnableDebugLog(enableDebugLog);
                }

                JSONObject userInfo = new JSONObject(obj.getString("userInfo"));
                String statusCode = userInfo.getString("status");
                session.setStatus(statusCode);

                String token = userInfo.getString("token");
                session.setToken(token);

                String expired = userInfo.getString("expired");
                session.setExpired(expired);

                // Stays -1 when the reply has no serviceStatus; it is the old value passed to
                // updateServiceStatus at the end.
                int oldServiceStatus = -1;
                // The previous generalStatus is captured before the new order status is stored, so
                // reportStatusChange can compare it with the re-read value after all updates.
                int oldStatus  = SettingsManager.getConfigStore().getInt("generalStatus",0);
                int orderStatus = userInfo.getInt("orderStatus");
                SettingsManager.getConfigStore().setOrderStatus(orderStatus);

                JSONArray arr = obj.getJSONArray("cachePeerHostPub");
                MaaConfigParser.applyHostList(arr, ProxyFacade.getMaaConfig());

                if (!obj.isNull("flowInterval")) {
                    int generalFlowInterval = obj.optInt("flowInterval", 0);
                    SettingsManager.getConfigStore().putInt("generalFlowInterval", generalFlowInterval);
                }

                if (!userInfo.isNull("serviceStatus")){
                    oldServiceStatus = SettingsManager.getConfigStore().getInt("generalServicStatus", 0);
                    int serviceStatus = userInfo.optInt("serviceStatus",0);
                    SettingsManager.getConfigStore().setServiceStatus(serviceStatus);
                }

                // An order status of 0 forces service status to 0, overriding any serviceStatus in
                // the same reply.
                if (orderStatus == 0){
                    SettingsManager.getConfigStore().setServiceStatus(0);
                }

                if (!userInfo.isNull("compatibleStatus")){
                    int generalCompatibleStatus = userInfo.optInt("compatibleStatus", 0);
                    SettingsManager.getConfigStore().setInt("generalCompatibleStatus", generalCompatibleStatus);
                }

                // jsActionUpdate must be present, but the retry count is always reset to 0
                obj.getString("jsActionUpdate");
                if (!TextUtils.isEmpty("0")) {
                    ProxyFacade.getMaaConfig().setRetryCount(Integer.valueOf("0"));
                }
                int useTmHost = obj.getInt("useTmHost");
                ProxyFacade.getMaaConfig().setRetryDelay(useTmHost);

                int recvTimeOut = obj.getInt("recvTimeOut");
                ProxyFacade.getMaaConfig().setRecvTimeOut(recvTimeOut);

                int bypassGzip = obj.getInt("bypassGzip");
                ProxyFacade.getMaaConfig().setBypassGzip(bypassGzip);

                String extraSuffix = obj.getString("customHeader");
                ProxyFacade.getMaaConfig().setExtraSuffix(extraSuffix);

                // Port lists are optional; when present they replace the ignored ports with the
                // array converted by PortListParser.
                if (!obj.isNull("ignoredTcpPorts")) {
                    ProxyFacade.getMaaConfig().setIgnoredTcpPorts(PortListParser.toIntArray(obj.optJSONArray("ignoredTcpPorts")));
                }

                if (!obj.isNull("ignoredUdpPorts")) {
                    ProxyFacade.getMaaConfig().setIgnoredUdpPorts(PortListParser.toIntArray(obj.optJSONArray("ignoredUdpPorts")));
                }

                String wapEnabled = obj.getString("enableWap");
                session.setEnableWap(wapEnabled);

                // Each network class gets peer defaults, but only wifi marks alwaysBackSource true
                // when a default is applied.
                JSONObject opt = new JSONObject(obj.getString("optimizationPolicy"));
                opt = applyPeerDefaults(opt, "_2g", false);
                opt = applyPeerDefaults(opt, "_3g", false);
                opt = applyPeerDefaults(opt, "_4g", false);
                opt = applyPeerDefaults(opt, "wifi", true);

                obj.put("optimizationPolicy", opt);

                // Putting the patched object back lets optString return its JSON text, which
                // becomes both the field and the session's configuration.
                json.put("configuration", obj);
                configuration = json.optString("configuration", "");

                if (session != null) {
                    session.setConfiguration(configuration);
                }

                if (listener != null) {
                    listener.onSuccess();
                }

                // These run after the listener's onSuccess, and the save comes last so it includes
                // every value written above.
                DeviceUtils.updateServiceStatus(oldServiceStatus, SettingsManager.getConfigStore().getInt("generalServicStatus",0));
                SettingsManager.reportStatusChange(oldStatus, SettingsManager.getConfigStore().getInt("generalStatus",0));
                SettingsManager.saveConfig();
            }
        } catch (JSONException e) {
            TunnelConfig.logError(TAG, "failed to parse json response: " + e.getMessage());
        } catch (Exception e) {
            TunnelConfig.logError(TAG, "failed to decode response: " + e.getMessage());
        } catch (Throwable throwable) {
            /* ignore */
        }
    }

    @Override
    protected final void onFailure(int errCode, String errMsg) {
        if (session != null) {
            String record = errMsg;
            if (errMsg.length() > 50) {
                record = errMsg.substring(0, 50);
            }
            String encoded = "UnsupportedEncodingException";
            try {
                encoded = URLEncoder.encode(record, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            session.recordAuthResult(1,encoded);
        }
        if (listener != null) {
            listener.onError(errMsg);
        }
    }

    /**
     * Set auth callback
     *
     * @param listener callback
     */
    public final void setListener(AuthListener listener) {
        this.listener = listener;
    }

    /**
     * onError receives the server's errorMsg (empty if absent) on refusal, or the transport
     * message on failure; onSuccess follows a fully applied configuration.
     */
    public interface AuthListener {
        void onSuccess();

        void onError(String errMsg);
    }
}
