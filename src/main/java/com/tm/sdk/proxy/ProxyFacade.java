/*
 * Static front door that forwards nearly every call to one swappable ProxyService backend. The
 * backend reference is the only shared state: setImplementation replaces it under a lock, and
 * every other method reads it through getImplementation before delegating. Before any backend is
 * installed, or after null is passed, calls go to a NullProxyService instance. A few methods
 * answer locally instead: the two version getters return constants, and the carrier helpers derive
 * their answer from the SIM operator code supplied by the backend's getSimInfo.
 */
package com.tm.sdk.proxy;

import android.content.Context;

import com.albetor.android.matoid.service.mtunnel.WsgFormat;
import com.tm.sdk.config.MaaConfig;
import com.tm.sdk.job.BaseJob.TaskQueue;
import com.tm.sdk.core.AppInfo;
import com.tm.sdk.core.CarrierResolver;
import com.tm.sdk.core.DeviceInfo;
import com.tm.sdk.core.DnsListProvider;
import com.tm.sdk.core.NetworkInfo2;
import com.tm.sdk.core.ProxyException;
import com.tm.sdk.schedule.PeriodicScheduler;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;

public final class ProxyFacade {
    /**
     * Fallback backend, kept as a single instance so that resetting with null always returns to
     * the same object.
     */
    private static NullProxyService defaultImpl = new NullProxyService();
    /**
     * Current backend, read and written only while holding lock.
     */
    private static ProxyService implementation = defaultImpl;
    /**
     * Guards only the swap and read of implementation; the delegated call itself runs outside the
     * lock, so a swap during a call does not affect a call already in progress.
     */
    private static Object lock = new Object();
    private static final String WSPX_VERSION = "3.4.48";
    private static final String SDK_VERSION = "3.5.4.001";

    /**
     * Passing null restores defaultImpl, so implementation is never null and callers need no null
     * checks.
     */
    public static void setImplementation(ProxyService impl) {
        synchronized (lock) {
            implementation = impl == null ? defaultImpl : impl;
        }
    }

    public static void connect() throws ProxyException {
        getImplementation().connect();
    }

    public static void disconnect() {
        getImplementation().disconnect();
    }

    public static int getState() {
        return getImplementation().getState();
    }

    public static void setMode(int status) {
        getImplementation().setMode(status);
    }

    public static Address getAddress() {
        return getImplementation().getAddress();
    }

    private static void checkAvailability() {
        getImplementation().checkAvailability();
    }

    public static boolean isConnected() {
        return getImplementation().isConnected();
    }

    public static void initialize(Context context){
        getImplementation().initialize(context);
    }

    private static void toggleHook(boolean enable) {
        getImplementation().toggleHook();
    }

    private static Socket openConnection(String address, int port, int timeout) {
        return getImplementation().openConnection(address, port, timeout);
    }

    private static void closeConnection(Socket conn) throws IOException {
        getImplementation().closeConnection(conn);
    }

    public static void stopHook() { getImplementation().stopHook(); }

    public static NetworkInfo2 getNetworkInfo() {
        return getImplementation().getNetworkInfo();
    }

    /**
     * Resolves the name from the raw operator code; when no SIM info is available the code is the
     * empty string.
     */
    public static String getCarrierName() {
        return CarrierResolver.resolveCarrier(getSimOperatorCode());
    }

    /**
     * Maps the operator code by prefix into one of three fixed group codes, falling back to
     * "Unknown". For example, "46005" matches none of the first two prefix sets and matches the
     * third, giving "03"; an empty code matches nothing and gives "Unknown".
     */
    public static String getCarrierType() {
        String simOperator = getSimOperatorCode();
        if (simOperator.startsWith("46000") || simOperator.startsWith("46002") || simOperator.startsWith("46004") || simOperator.startsWith("46007") || simOperator.startsWith("46020")) {
            return "00";
        } else {
            // Checks run in order, so a code matching an earlier prefix list never reaches a later
            // one.
            return simOperator.startsWith("46001") || simOperator.startsWith("46006") || simOperator.startsWith("46009") ? "01" : ((simOperator.startsWith("46003") || simOperator.startsWith("46005")) || simOperator.startsWith("46011")) ? "03" : "Unknown";
        }
    }

    /**
     * Returns "" rather than null when the backend has no DeviceInfo, so the startsWith checks in
     * getCarrierType are safe to call.
     */
    private static String getSimOperatorCode() {
        DeviceInfo simInfo = getSimInfo();
        return simInfo == null ? "" : simInfo.getOperatorCode();
    }

    /**
     * Both version strings are compile-time constants and do not depend on the installed backend.
     */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getWspxVersion() {
        return WSPX_VERSION;
    }

    public static MaaConfig getMaaConfig() {
        return getImplementation().getMaaConfig();
    }

    public static SecurityInfo getSecurityInfo() {
        return getImplementation().getSecurityInfo();
    }

    public static AppInfo getStatistics() {
        return getImplementation().getStatistics();
    }

    public static DeviceInfo getSimInfo() {
        return getImplementation().getSimInfo();
    }

    public static PeriodicScheduler getCellInfo() {
        return getImplementation().getCellInfo();
    }

    public static TaskQueue getTaskScheduler() {
        return getImplementation().getTaskScheduler();
    }

    public static DnsListProvider getCloudInfo() {
        return getImplementation().getCloudInfo();
    }

    public static WsgFormat.ImageType createSession(boolean enabled) throws IOException {
        return getImplementation().createSession(enabled);
    }

    public static boolean isHookRunning() {
        return getImplementation().isHookRunning();
    }

    public static void startWspx() {
        getImplementation().startWspx();
    }

    public static String getTokenValue(){ return getImplementation().getTokenValue();}

    public static String getProxyAddress() { return getImplementation().getProxyAddress();}

    public static String requestXiaowoUrl(String xiaowoUrl, Map<String, String> additionalHeaders){
        return getImplementation().requestXiaowoUrl(xiaowoUrl, additionalHeaders);
    }

    public static void setHookEnabled(boolean enabled){
        getImplementation().setHookEnabled(enabled);
    }

    public static String getVersionString(){
        return getImplementation().getVersionString();
    }
    public static boolean isProxyRunning(){
        return getImplementation().isProxyRunning();
    }
    public static CoreService getHookController(){
        return getImplementation().getHookController();
    }
    public static String getRealtimeTrafficInfo(){
        return getImplementation().getRealtimeTrafficInfo();
    }
    public static void setServerHost(String host){
        getImplementation().setServerHost(host);
    }
    public static long[] getTrafficStats(){
        return getImplementation().getTrafficStats();
    }
    public static boolean isServiceAvailable(){
        return getImplementation().isServiceAvailable();
    }
    public static void clearState(){
        getImplementation().clearState();
    }

    /**
     * Synchronizing the read makes a value written by setImplementation on another thread visible
     * here.
     */
    private static ProxyService getImplementation() {
        synchronized (lock) {
            return implementation;
        }
    }
}
