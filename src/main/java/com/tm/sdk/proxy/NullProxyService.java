/*
 * A ProxyService implementation that runs no proxy: its only action is in initialize, which posts
 * a task to the main thread that reads an address from ProxyUtil and, when one exists, sets it as
 * the system proxy. Every other method either does nothing or returns a fixed value: false, 0,
 * null, "Unknown" or a new MaaConfig. isServiceRunning is the exception and returns true. Callers
 * must cope with null from the getters, including getHookController and createSession.
 */
package com.tm.sdk.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.albetor.android.matoid.service.mtunnel.MtunnelProto;
import com.tm.sdk.config.MaaConfig;
import com.tm.sdk.info.AppInfo;
import com.tm.sdk.info.DeviceInfo;
import com.tm.sdk.info.DnsListProvider;
import com.tm.sdk.info.NetworkInfo2;
import com.tm.sdk.info.ProxyException;
import com.tm.sdk.job.TaskScheduler;
import com.tm.sdk.schedule.PeriodicScheduler;
import com.tm.sdk.utils.ProxyUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;

/**
 * <p>
 * A proxy service that does nothing apart from setting the system proxy.
 * </p>
 */
public final class NullProxyService implements ProxyService {
    private Address address;

    @Override
    public final void initialize(final Context context) {
        // Set the system proxy on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public final void run() {
                // Any exception from reading or setting the proxy is swallowed, so a failure
                // leaves the system proxy as it was and nothing reaches the caller.
                try {
                    Address address = ProxyUtil.getProxyAddress();
                    // A null address sets no proxy.
                    if (address != null)
                        ProxyHelper.setSystemProxy(context, address.getHost(), address.getPort());
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Never throws, although the signature allows ProxyException.
     */
    @Override
    public final void connect() throws ProxyException {
    }

    @Override
    public final void disconnect() {
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final boolean isConnected() {
        // Stays false even though isServiceRunning reports true.
        return false;
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final MaaConfig getConfig() {
        // A new config on every call, so changes made to the returned object are not kept.
        return new MaaConfig();
    }

    @Override
    public final ConfigStore getSecurityInfo() {
        return null;
    }

    @Override
    public final AppInfo getStatistics() {
        return null;
    }

    @Override
    public final DeviceInfo getSimInfo() {
        return null;
    }

    @Override
    public final PeriodicScheduler getCellInfo() {
        return null;
    }

    @Override
    public final NetworkInfo2 getNetworkInfo() {
        return null;
    }

    @Override
    public final boolean isServiceRunning() {
        // Always return true
        return true;
    }

    @Override
    public final void setServerHost(String host) {

    }

    @Override
    public final TaskScheduler.TaskQueue getTaskScheduler() {
        return null;
    }

    @Override
    public final DnsListProvider getCloudInfo() {
        return null;
    }

    @Override
    public final String getServiceName() {
        // A fixed name returned on every call.
        return "Unknown";
    }

    @Override
    public final MtunnelProto.ImageType createSession(boolean singleConnection) throws IOException {
        // Returns null rather than throwing, so callers that read the image type must check for
        // null.
        return null;
    }

    @Override
    public final Socket openConnection(String host, int port, int timeout) {
        return null;
    }

    @Override
    public final void closeConnection(Socket s) throws IOException {
    }

    @Override
    public final void stopHook() {
    }

    @Override
    public final void setHookEnabled(boolean enable) {
    }

    @Override
    public final void checkAvailability() {
    }

    @Override
    public final String requestUrl(String url, Map<String, String> options) {
        return null;
    }

    @Override
    public final void startWspx() {
    }

    @Override
    public final String getTokenValue() {
        return null;
    }

    @Override
    public final Address getAddress() {
        return null;
    }

    @Override
    public final void setMode(int mode) {
    }

    @Override
    public final void toggleHook() {
    }

    @Override
    public final boolean isHookRunning() {
        return false;
    }

    @Override
    public final String getProxyAddress() {
        return null;
    }

    @Override
    public final String getVersionString() {
        return null;
    }

    @Override
    public final boolean isProxyRunning() {
        return false;
    }

    @Override
    public final CoreService getHookController() {
        return null;
    }

    @Override
    public final String getRealtimeTrafficInfo() {
        return null;
    }

    @Override
    public final long[] getTrafficStats() {
        return null;
    }
}
