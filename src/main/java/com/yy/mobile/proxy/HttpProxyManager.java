/*
 * Holds proxy servers and per-network credentials in ProxyConfig and applies them to two HTTP
 * stacks. For the shared Apache HttpClient it sets the default proxy and timeouts; for
 * HttpURLConnection it sets the process-wide java.net Authenticator. addProxyAuthHeaders adds a
 * Basic Authorization header to a single Request. Callers fill the server list and credentials
 * first, then call setProxyEnabled. Applying reads the config and the current network type at that
 * moment, so later config or network changes are not applied until it is called again. Stored
 * usernames and passwords are Base64 text and are decoded before use.
 */
package com.yy.mobile.proxy;

import android.util.Base64;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.http.HttpClientFactory;
import com.yy.mobile.http.Request;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.io.Serializable;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** 
 * <p/>
 * HTTP forward proxy manager, Holds proxy configuration, and apply the proxy to global settings.
 */
public class HttpProxyManager {
    
    private static final String TAG = "HttpProxyManagerTag";
    
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static HttpProxyManager mInstance;

    public ProxyConfig proxyConfig = new ProxyConfig();
    
    /**
     * toString leaves out username and password, so logging a ProxyInfo does not print
     * credentials.
     */
    public static class ProxyInfo implements Serializable {
        
        public String ip = "";
        public int port = 0;
        public String username = "";
        public String password = "";
        public int ipType = 0;
        
        public ProxyInfo() {
        }
        
        public ProxyInfo(String ip, int port, String username, String password, int ipType) {
            this.ip = ip;
            this.port = port;
            this.username = username;
            this.password = password;
            this.ipType = ipType;
        }
        
        @Override
        public String toString() {
            return "ProxyInfo{" + "ip:" + ip + ";port:" + port + ";ipType:" + ipType +  ";}";
        }
    }

    //网络状态
    public class ProxyNetType {
        /**
         * These codes key authorizationInfos and fill ProxyServer.netType. getProxyNetType and
         * getProxyInfoForNetwork only look up the two PRIMARY codes, so entries stored under
         * SECONDARY codes are never used here.
         */
        public final static int MOBILE_PRIMARY = 100; //2G/3G网络（主代理）
        public final static int MOBILE_SECONDARY = 101; //2G/3G网络(备用代理)
        public final static int WIFI_PRIMARY = 200; //WIFI网络（主代理）
        public final static int WIFI_SECONDARY = 201; //WIFI网络（备用代理）
    }
    
    public class ProxyConfig {
        /**
         * Both flags are set together by applyProxyEnabled, the only caller of
         * setAuthorizationEnabled, so they always hold the same value.
         */
        private boolean isProxyEnabled = false;
        private boolean isAuthorizationEnabled = false;
        /**
         * Timeouts are in milliseconds: connection and socket timeouts apply while a proxy is set,
         * and normalTimeout is used for both without one.
         */
        private int connectionTimeout = 30000;
        private int socketTimeout = 60000;
        private int normalTimeout = 10000;
        
        /**
         * Keyed by ProxyNetType code; username and password values are stored Base64-encoded.
         */
        private Map<Integer, AuthorizationInfo> authorizationInfos = new HashMap<Integer, AuthorizationInfo>();
        private List<ProxyServer> proxyInfos = new ArrayList<ProxyServer>(); 
        
        /**
         * All four conditions must hold; for example, enabled with credentials but an empty server
         * list gives false.
         */
        public boolean isProxyUsable() {
            return isProxyEnabled && isAuthorizationEnabled && authorizationInfos.size() > 0 && proxyInfos.size() > 0;
        }
        
        /**
         * The &= operator does not short-circuit, so both stacks are always updated. The flags
         * stay set even when a stack fails. For example, credentials for code 200 with only a
         * server of type 201 on wifi: the Authenticator is set (true), but HttpClient gets no
         * proxy (false), so the call returns false while isProxyEnabled stays true.
         */
        public boolean applyProxyEnabled(boolean isProxyEnabled) {
            LogFacade.info(TAG, "setProxyEnabled enable = " + isProxyEnabled);
            this.isProxyEnabled = isProxyEnabled;
            setAuthorizationEnabled(isProxyEnabled);
            boolean result = true;
            result &= setHttpUrlConnectionProxyAuth(isProxyEnabled);
            LogFacade.info(TAG, "setProxyEnabled result = " + result);

            return result &= setHttpClientProxy(isProxyEnabled);
        }
                
        /**
         * Returns the live map, so callers can change it directly; changes take effect at the next
         * apply.
         */
        public Map<Integer, AuthorizationInfo> getAuthorizationInfos() {
            return authorizationInfos;
        }
        
        /**
         * A second call with the same netType replaces the earlier credentials.
         */
        public void putAuthorizationInfo(int netType, String username, String password) {
            AuthorizationInfo info = new AuthorizationInfo();
            info.username = username;
            info.password = password;
            authorizationInfos.put(netType, info);
        }
        
        public List<ProxyServer> getProxyInfos() {
            return proxyInfos;
        }
        
        public boolean isProxyEnabled() {
            return isProxyEnabled;
        }
        
        private void setAuthorizationEnabled(boolean isAuthorizationEnabled) {
            this.isAuthorizationEnabled = isAuthorizationEnabled;
        }
        
        public boolean isAuthorizationEnabled() {
            return isAuthorizationEnabled;
        }

        public int getConnectionTimeout() {
            return connectionTimeout;
        }

        public void setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
        }

        public int getSocketTimeout() {
            return socketTimeout;
        }

        public void setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
        }

        public int getNormalTimeout() {
            return normalTimeout;
        }

        public void setNormalTimeout(int normalTimeout) {
            this.normalTimeout = normalTimeout;
        }
    }
    
    public class AuthorizationInfo {
        public String username = "";
        public String password = "";
    }

    public HttpProxyManager() {
        proxyConfig = new ProxyConfig();
    }

    /**
     * Lazy creation has no locking.
     */
    public static HttpProxyManager getInstance() {
        if (mInstance == null) {
            mInstance = new HttpProxyManager();
        }

        return mInstance;
    }

    public ProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    public static class ProxyServer {
    	public String ip = "";
        public int port = 0;
        public int netType = 0;

    	public ProxyServer(){
    	}
        public ProxyServer(String ip, int netType, int port) {
            this.ip = ip;
            this.netType = netType;
            this.port = port;
        }
    }

    public boolean setProxyEnabled(boolean isProxyEnabled) {
        LogFacade.info(TAG, "setProxyEnabled " + isProxyEnabled);
        return proxyConfig.applyProxyEnabled(isProxyEnabled);
    }

    /**
     * Set appache http client proxy
     */
    public boolean setHttpClientProxy(boolean isProxyEnabled) {
        HttpParams httpParams;
        try {
            // Failing to get the params, or getting null, returns false before anything is
            // changed.
            httpParams = HttpClientFactory.getHttpClient().getParams();
            if (httpParams == null) {
                return false;
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "setHttpClientProxy error! " + e);
            return false;
        }
        // The proxy path needs the request to enable and a usable config. An empty server IP,
        // which getProxyInfoForNetwork returns when nothing matches, leaves the current params
        // untouched and returns false.
        if (isProxyEnabled && proxyConfig.isProxyUsable()) {
            final ProxyServer proxyInfo = getProxyInfoForNetwork();
            if (proxyInfo == null || StringUtils2.isEmpty(proxyInfo.ip)) {
                LogFacade.info(TAG, "skip set httpParams DEFAULT_PROXY");
                return false;
            } else {
                HttpConnectionParams.setConnectionTimeout(httpParams, proxyConfig.getConnectionTimeout());
                HttpConnectionParams.setSoTimeout(httpParams, proxyConfig.getSocketTimeout());
                httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxyInfo.ip, proxyInfo.port));
                LogFacade.info(TAG, "set httpParams DEFAULT_PROXY, ip = " + proxyInfo.ip + " port = " + proxyInfo.port);
                return true;
            }
        } else {
            // The direct path removes the default proxy and uses normalTimeout for both timeouts.
            // It returns true when disabling, but false when enabling was requested and the config
            // is unusable.
            LogFacade.info(TAG, "set httpParams DEFAULT_PROXY");
            HttpConnectionParams.setConnectionTimeout(httpParams, proxyConfig.getNormalTimeout());
            HttpConnectionParams.setSoTimeout(httpParams, proxyConfig.getNormalTimeout());
            httpParams.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            return !isProxyEnabled;
        }
    }

    /**
     * Credentials are chosen by the current network code; a type-2 network uses the 100 entry and
     * any other uses 200. The header is merged into the request's own header map, so that map must
     * exist and accept changes. Logging only happens while the proxy flag is on.
     */
    public void addProxyAuthHeaders(Request request) {
        boolean isDebug = proxyConfig.isProxyEnabled;
        if (request != null && proxyConfig.isProxyUsable()) {
            int netType = getProxyNetType();
            AuthorizationInfo info = proxyConfig.getAuthorizationInfos().get(netType);
            if (info != null) {
                // Android's Base64.decode throws IllegalArgumentException on malformed input, so
                // stored values must be valid Base64.
                String username = new String(Base64.decode(info.username, Base64.NO_WRAP));
                String password = new String(Base64.decode(info.password, Base64.NO_WRAP));
                if(request.getHeaders() != null){
                    request.getHeaders().putAll(new BasicAuthHeader(username, password).getAuthorizationHeaders());
                    if(isDebug){
                        LogFacade.debug(TAG, "add proxy header, netType = " + netType);
                    }
                }
            } else {
                if(isDebug){
                    LogFacade.warn(TAG, "skip set authorization,can't find.");
                }
            }
        } else {
            if(isDebug){
                LogFacade.info(TAG, "skip set authorization, disabled or empty info.");
            }
        }
    }

    /**
     * Set HttpUrlConnection proxy
     */
    private boolean setHttpUrlConnectionProxyAuth(boolean isProxyEnabled) {
        LogFacade.info(TAG, "setHttpUrlConnectionProxyAuth " + isProxyEnabled);
        // Uses the same network-code lookup as addProxyAuthHeaders, so both stacks pick
        // credentials from the same entry.
        if (isProxyEnabled && proxyConfig.isProxyUsable()) {
            int netType = getProxyNetType();
            AuthorizationInfo info = proxyConfig.getAuthorizationInfos().get(netType);
            if (info != null) {
                final String username = new String(Base64.decode(info.username.getBytes(), Base64.NO_WRAP));
                final String password = new String(Base64.decode(info.password.getBytes(), Base64.NO_WRAP));
                // Authenticator.setDefault is process-wide; it answers only the proxy's challenges,
                // so a destination server that asks gets no proxy credentials.
                Authenticator.setDefault(new Authenticator() {
                    protected PasswordAuthentication getPasswordAuthentication() {
                        if (getRequestorType() != RequestorType.PROXY) {
                            return null;
                        }
                        return new PasswordAuthentication(username, password.toCharArray());
                    }
                });
                return true;
            } else {
                LogFacade.warn(TAG, "fail to set HttpUrlConnection basic auth. can't get authInfo.");
                return false;
            }
        } else {
            // An Authenticator with no override returns null credentials, which replaces any proxy
            // Authenticator installed earlier.
            Authenticator.setDefault(new Authenticator() {});
            return !isProxyEnabled;
        }
    }
    
    private int getProxyNetType() {
        boolean isMobile = NetworkUtils2.getNetworkType(AppConfig.getInstance().getContext()) == 2;
        return isMobile ? ProxyNetType.MOBILE_PRIMARY : ProxyNetType.WIFI_PRIMARY;
    }
    
    // Falls back to the WIFI_PRIMARY proxy when no MOBILE_PRIMARY proxy is configured.
    private ProxyServer getProxyInfoForNetwork() {
        // The first matching server in list order wins. On a type-2 network with the list [(A,
        // 201), (B, 200)], no 100 entry exists, so B is returned.
        boolean isMobile = NetworkUtils2.getNetworkType(AppConfig.getInstance().getContext()) == 2;
        if(isMobile){
        	for(ProxyServer proxyInfo : proxyConfig.getProxyInfos()){
        		if(proxyInfo.netType == ProxyNetType.MOBILE_PRIMARY){
        			return proxyInfo;
        		}
        	}
        }
        for(ProxyServer proxyInfo : proxyConfig.getProxyInfos()){
        	if(proxyInfo.netType == ProxyNetType.WIFI_PRIMARY){
        		return proxyInfo;
        	}
        }
        
        // Returns an empty server whose IP is "" instead of null, which setHttpClientProxy treats
        // as no proxy.
        return new ProxyServer();
    }
}
