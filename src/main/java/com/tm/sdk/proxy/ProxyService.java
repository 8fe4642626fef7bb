/*
 * Contract for the backend that ProxyFacade installs and forwards to, with NullProxyService as the
 * fallback. It covers connection lifecycle, hook control, status and traffic queries, and
 * accessors for configuration, device and scheduling objects. Every method except getDescription
 * has a ProxyFacade wrapper, some of them private.
 */
package com.tm.sdk.proxy;

import android.content.Context;

import com.albetor.android.matoid.service.mtunnel.WsgFormat;
import com.tm.sdk.config.MaaConfig;
import com.tm.sdk.job.BaseJob.TaskQueue;
import com.tm.sdk.core.AppInfo;
import com.tm.sdk.core.DeviceInfo;
import com.tm.sdk.core.DnsListProvider;
import com.tm.sdk.core.NetworkInfo2;
import com.tm.sdk.core.ProxyException;
import com.tm.sdk.schedule.PeriodicScheduler;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;

public interface ProxyService {
    void setMode(int status);

    int getState();

    void checkAvailability();

    boolean isConnected();

    Socket openConnection(String address, int port, int timeout);

    void closeConnection(Socket conn) throws IOException;

    void connect() throws ProxyException;

    void disconnect();

    Address getAddress();

    void toggleHook();

    void initialize(Context context);

    void stopHook();

    NetworkInfo2 getNetworkInfo();

    /**
     * No ProxyFacade method forwards to this, so it is reachable only through a direct reference
     * to the backend.
     */
    String getDescription();

    MaaConfig getMaaConfig();

    SecurityInfo getSecurityInfo();

    AppInfo getStatistics();

    DeviceInfo getSimInfo();

    PeriodicScheduler getCellInfo();

    TaskQueue getTaskScheduler();

    DnsListProvider getCloudInfo();

    WsgFormat.ImageType createSession(boolean enabled) throws IOException;

    void startWspx();

    String getTokenValue();

    String getProxyAddress();

    String requestXiaowoUrl(String xiaowoUrl, Map<String, String> additionalHeaders);

    void setHookEnabled(boolean enabled);

    String getVersionString();

    boolean isProxyRunning();

    CoreService getHookController();

    String getRealtimeTrafficInfo();

    void setServerHost(String host);

    /**
     * ProxyManager calls this only after the proxy has started and returns null without calling it
     * otherwise.
     */
    long[] getTrafficStats();

    boolean isServiceAvailable();

    void clearState();

    boolean isHookRunning();
}
