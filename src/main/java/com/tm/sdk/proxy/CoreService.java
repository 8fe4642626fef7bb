/*
 * Builds per-network settings messages from the SDK configuration and pushes them into a
 * native-backed HttpHandler, then starts, resets and stops that handler. startService sends the
 * settings for all five network types with reset false, starts the handler and polls until it
 * reports a bound local port. onSettingsChanged resends every type's settings and resets the
 * handler, while onNetworkChanged resets it and rebuilds only the custom headers and the bypass
 * flag. applyNetworkSettings assembles each message: fillSettings adds the shared fields and
 * headers, fillNetworkSettings adds one TunnelConfig's fields, then the builder is serialized and
 * handed over with its network type. Each instance owns one handler, which stopService terminates
 * and drops.
 */
package com.tm.sdk.proxy;

import android.text.TextUtils;

import com.albetor.android.matoid.service.mtunnel.HttpHandler;
import com.albetor.android.matoid.service.mtunnel.MtunnelProto;
import com.tm.sdk.config.MaaConfig;
import com.tm.sdk.config.TunnelConfig;
import com.tm.sdk.info.AppInfo;
import com.tm.sdk.info.CarrierResolver;
import com.tm.sdk.utils.CryptoUtils;
import com.tm.sdk.utils.SdkConfig;
import com.tm.sdk.utils.SettingsManager;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * <p>
 * Controls the native HTTP handler and passes the settings to it.
 * </p>
 */
public final class CoreService {
    private static final String TAG = "CoreService";

    /**
     * waitForBind divides this by pollIntervalMs to get its poll count: 2000 / 50 = 40 polls.
     */
    private static final int waitTimeoutMs = 2000;
    private static final int joinTimeoutMs = 10;
    private static final int pollIntervalMs = 50;
    /**
     * The longest time stopService waits for the handler to end before it interrupts it.
     */
    private static final int terminateTimeoutMs = 5000;

    /**
     * These static methods go straight to static HttpHandler calls, so they work without a
     * CoreService instance.
     */
    public static int getLocalPort() {
        return HttpHandler.getLocalPort();
    }

    public static void setPort(int port) {
        HttpHandler.setPort(port);
    }

    public static void setBufferSize(int size) {
        HttpHandler.setBufferSize(size);
    }

    public static int getConnectionCount() {
        return HttpHandler.getConnectionCount();
    }

    /**
     * Sets the same host on network configs 0 through 4, the five indices that logNetworkType
     * gives labels to.
     */
    public static void setHostAll(String host) {
        MaaConfig maa = ProxyFacade.getConfig();
        for (int i = 0; i <= 4; i++) {
            TunnelConfig tunnel = maa.getNetworkConfig(i);
            tunnel.setHost(host);
        }
    }

    private static int TYPE_NONE = 1;

    private static int TYPE_WIFI = 2;

    private static int TYPE_2G = 3;

    private static int state;

    private static int getBindState() {
        return HttpHandler.getBindState();
    }

    /**
     * Core processor.
     */
    private HttpHandler httpHandler = new HttpHandler();

    private String rewriteUrl(String u) {
        String ms = httpHandler.rewriteUrl(u, "", 0);
        return ms;
    }

    private String processRequest(String urlString) {
        return httpHandler.processRequest(urlString);
    }

    private void applyVideoProxy(boolean set) {
        TunnelConfig.logDebug(TAG, "setVideoViaProxy: " + set);
        httpHandler.setVideoViaProxy(set);
    }

    private void applyCustomHeaders() {
        String localIp = ProxyFacade.getNetworkInfo().getLocalIp();
        String[] headers = buildHeaders(ProxyFacade.getConfig(), localIp);
        httpHandler.resetCustomHeaders(headers, headers.length);
        if (SdkConfig.DEBUG) {
            String str = "";
            for (String string : headers) {
                str += maskToken(string) + ",";
            }
            TunnelConfig.logDebug(TAG, "resetCustomHeaders: " + str);
        }
    }

    // Hides the token value when the headers are logged.
    private static String maskToken(String header) {
        // The match is case-sensitive and needs the exact "X-TOKEN: " prefix; null and every other
        // header are returned unchanged.
        return header != null && header.startsWith("X-TOKEN: ") ? "X-TOKEN: ***" : header;
    }

    /**
     * Apply current settings to the core.
     */
    private void applySettings(boolean reset) {
        TunnelConfig.logDebug(TAG, "set settings to service, reset: " + reset);

        // Each call builds and sends a fresh message for one network type, in the order 0, 2, 3,
        // 4, 1, all with the same reset flag; a type whose config is missing is logged and skipped
        // without stopping the rest.
        applyNetworkSettings(0, reset);
        applyNetworkSettings(2, reset);
        applyNetworkSettings(3, reset);
        applyNetworkSettings(4, reset);
        applyNetworkSettings(1, reset);
    }

    private void sendSettings(MtunnelProto.SettingBuilder sb, int netType, boolean reset) {
        byte[] bb;
        try {
            bb = sb.build().toByteArray();
        } catch (Throwable e) {
            // A build or serialization failure is logged and this network type gets no settings;
            // nothing is rethrown, so applySettings goes on to the next type.
            TunnelConfig.logError(TAG, "Catch throwable when settingBuilder.toByteString: " + e.getMessage());
            return;
        }

        // The reset flag passes through unchanged: false from startService and true from
        // onSettingsChanged.
        httpHandler.setSettings(bb, netType, reset);
    }

    /**
     * Reads the values back from the builder, so the log shows what will be sent; the
     * force-WSG-decode flag comes from the TunnelConfig because the builder gets no such field.
     */
    private static void logSettings(TunnelConfig c, MtunnelProto.SettingBuilder sb) {
        if (SdkConfig.DEBUG) {
            TunnelConfig.logDebug(TAG, "set workMode: " + sb.getWorkMode());
            TunnelConfig.logDebug(TAG, "set appName: " + sb.getAppName());
            TunnelConfig.logDebug(TAG, "set id: " + sb.getId());
            TunnelConfig.logDebug(TAG, "set localIp: " + sb.getLocalIp());
            TunnelConfig.logDebug(TAG, "set localPort: " + sb.getLocalPort());
            TunnelConfig.logDebug(TAG, "set accesslog: " + sb.getAccesslog());
            TunnelConfig.logDebug(TAG, "set httpReadTimeout: " + sb.getHttpReadTimeout());
            TunnelConfig.logDebug(TAG, "set recvTimeout: " + sb.getRecvTimeout());
            TunnelConfig.logDebug(TAG, "set filteredUrlRegex: " + sb.getFilteredUrlRegex());
            TunnelConfig.logDebug(TAG, "set allowedUrlRegex: " + sb.getAllowedUrlRegex());
            TunnelConfig.logDebug(TAG, "set specialConnectRegex: " + sb.getSpecialConnectRegex());
            TunnelConfig.logDebug(TAG, "set compressBody: " + sb.getCompressBody());

            String headers = "";
            int hc = sb.getCustomHeadersCount();
            for (int i = 0; i < hc; i++) {
                // Each header is prefixed with ", ", so the logged list begins with a separator,
                // and any token value is masked.
                headers += ", " + maskToken(sb.getCustomHeaders(i));
            }
            TunnelConfig.logDebug(TAG, "set custom headers: " + headers);
            TunnelConfig.logDebug(TAG, "set destHost: " + sb.getDestHost());
            TunnelConfig.logDebug(TAG, "set destPort: " + sb.getDestPort());
            TunnelConfig.logDebug(TAG, "set UDPHost: " + sb.getUdpHost());
            TunnelConfig.logDebug(TAG, "set UDPPort: " + sb.getUdpPort());
            TunnelConfig.logDebug(TAG, "set compressionType: " + sb.getCompressionType());

            TunnelConfig.logDebug(TAG, "set bypassRemoteProxy: " + sb.getBypassRemoteProxy());

            TunnelConfig.logDebug(TAG, "set forceGzip: " + sb.getForceGzip());
            TunnelConfig.logDebug(TAG, "set force wsg decode: " + c.isForceWsgDecode());

            TunnelConfig.logDebug(TAG, "set useUdp: " + sb.getUseUdp());
            TunnelConfig.logDebug(TAG, "set useWsp: " + sb.getUseWsp());
            if (sb.getUseWsp()) {
                TunnelConfig.logDebug(TAG, "use wspVersion: " + sb.getWspVersion());
                TunnelConfig.logDebug(TAG, "use wspTunnelNum: " + sb.getWspTunnelNum());
            }
            TunnelConfig.logDebug(TAG, "set useWebp: " + sb.getUseWebp());
            TunnelConfig.logDebug(TAG, "set spdyInitWindow: " + sb.getSpdyInitWindow());

            if (SdkConfig.DEBUG) {
                TunnelConfig.logDebug(TAG, "debug.log enabled");
            }

            TunnelConfig.logDebug(TAG, "-----------------END]");
            TunnelConfig.logDebug(TAG, "          ");
        }
    }

    /**
     * The fields set here match for every network type; device id, app id, access log and headers
     * are read from current state on each call.
     */
    private void fillSettings(MtunnelProto.SettingBuilder sb, MaaConfig config) {
        AppInfo appInfo = ProxyFacade.getStatistics();

        // === General settings:
        sb.setWorkMode(MtunnelProto.WorkMode.PROXY);
        sb.setAppName(appInfo.getAppId());
        sb.setId(ProxyFacade.getSimInfo().getDeviceId());
        sb.setLocalIp("127.0.0.1");
        sb.setLocalPort(8123);
        sb.setAccesslog(appInfo.getAccessLog());

        sb.setHttpReadTimeout(config.getHttpReadTimeout());
        sb.setRecvTimeout(config.getRecvTimeout());
        sb.setMaxReceiveSpeed(config.getMaxReceiveSpeed());
        sb.setFilteredUrlRegex(config.getFilteredUrlRegex());
        sb.setAllowedUrlRegex(config.getAllowedUrlRegex());
        sb.setSpecialConnectRegex(config.getSpecialConnectRegex());
        sb.setCompressBody(config.getCompressBody());
        sb.setPreconnectNum(config.getPreconnectNum());
        sb.setMaxConnections(config.getMaxConnections());
        sb.setPreconnectRealNum(config.getPreconnectRealNum());

        // Headers are rebuilt on each call from the current local IP, so they match those
        // onNetworkChanged sends.
        String[] headers = buildHeaders(config, ProxyFacade.getNetworkInfo().getLocalIp());
        for (String header : headers) {
            sb.addCustomHeaders(header);
        }

        // TCP ports and then UDP ports are appended in array order; an empty array adds none.
        int[] ports = config.getPorts();
        for (int port : ports) {
            sb.addPorts(port);
        }

        int[] portsUDP = config.getUdpPorts();
        for (int port : portsUDP) {
            sb.addUdpPorts(port);
        }

        // Only debug builds set a log level and path; e.g. a data dir of "/data/x" gives
        // "/data/x/debug.log".
        if (SdkConfig.DEBUG) {
            sb.setLogLevel(MtunnelProto.LogLevel.DEBUG);
            sb.setLogPath(appInfo.getDataDir() + File.separator + "debug.log");
        }
    }

    /**
     * Returns header lines in a fixed order: MATO-NET, MATO-VERSION, optional resolution, alias,
     * reserve-exif, optional prefetching, optional token, X-UUID, MATO-APP-ID, X-UEID and an
     * optional extra header, so between 7 and 11 entries.
     */
    private static String[] buildHeaders(MaaConfig config, String localIp) {
        List<String> headers = new ArrayList<>();

        /* Mato network */
        String address = MessageFormat.format("MATO-NET: {0},{1}",
                CarrierResolver.getInstance().getCarrierName(),
                localIp);

        /* Mato Version */
        String appProtocol = MessageFormat.format("MATO-VERSION: {0},{1}",
                ProxyFacade.getSdkVersion(), config.getConfigVersion());
        headers.add(address);
        headers.add(appProtocol);

        /* Terminal resolution */
        String resolution = ProxyFacade.getSimInfo().getResolution();
        if (!TextUtils.isEmpty(resolution)) {
            headers.add("X-Maa-Terminal-Resolution: " + resolution);
        }

        /* Alias: CRC32 of the app id */
        byte[] appIdBytes = ProxyFacade.getStatistics().getAppId().getBytes();
        // CRC32 runs over the app id's bytes in the platform default charset; Long.toHexString
        // drops leading zeros, so a checksum of 0x00ABCDEF is sent as "abcdef", at most 8
        // lower-case hex digits.
        CRC32 c32 = new CRC32();
        c32.update(appIdBytes);
        headers.add("X-Maa-Alias: " + Long.toHexString(c32.getValue()));

        /* X-MaaExif */
        // To instruct Maa server to keep or remove EXIF data in the response images
        headers.add("X-Maa-Reserve-Exif: " + (config.isRemoveExif() ? "no" : "yes"));

        // The value is empty; the header's presence alone carries the flag.
        if (config.isPrefetching()) {
            headers.add("X-Maa-Prefetching: ");
        }

        /* Security Info. */
        String token = ProxyFacade.getSecurityInfo().getToken();
        // A null or empty token adds no header; when one is added, maskToken hides its value in
        // debug logs.
        if (!TextUtils.isEmpty(token)) {
            headers.add("X-TOKEN: " + token);
        }

        // The UUID here and the device id in X-UEID are sent as CryptoUtils hashes, while
        // MATO-APP-ID carries the raw app id.
        headers.add("X-UUID: " + CryptoUtils.hash(ProxyFacade.getUuid()));

        headers.add("MATO-APP-ID: " + ProxyFacade.getStatistics().getAppId());

        headers.add("X-UEID: " + CryptoUtils.hash(ProxyFacade.getSimInfo().getDeviceId()));

        // Read from ProxyFacade.getConfig() rather than the config parameter and added as a whole
        // line, so the stored value must hold both the name and the value.
        if (!TextUtils.isEmpty(ProxyFacade.getConfig().getExtraHeader())) {
            headers.add(ProxyFacade.getConfig().getExtraHeader());
        }

        return headers.toArray(new String[headers.size()]);
    }

    /**
     * Mode 3 forces compression NONE; any other mode uses the tunnel's own type, which the mode 0
     * branch of fillNetworkSettings may still replace with NONE.
     */
    private static MtunnelProto.CompressionType getProxyMode(TunnelConfig c) {
        return c.getMode() == 3
                ? MtunnelProto.CompressionType.NONE : c.getCompressionType();
    }

    /**
     * Destination host comes from the shared MaaConfig and port from the tunnel; bypassRemoteProxy
     * is forced true when the stored general service switch is on, otherwise it takes the tunnel's
     * own flag.
     */
    private void fillNetworkSettings(MtunnelProto.SettingBuilder sb, MaaConfig config, TunnelConfig c) {
        sb.setDestHost(config.getDestHost());

        sb.setDestPort(c.getDestPort());

        // compressionType
        sb.setCompressionType(getProxyMode(c));

        // bypassRemoteProxy
        if (isGeneralServiceEnabled()) {
            // 总开关
            sb.setBypassRemoteProxy(true);
        } else {
            // 子分类开关
            sb.setBypassRemoteProxy(c.isBypassRemoteProxy());
        }

        // forceGzip
        sb.setForceGzip(c.isForceGzip());

        // useUdp
        sb.setUseUdp(c.isUseUdp());

        // spdyInitWindow
        sb.setSpdyInitWindow(c.getSpdyInitWindow());

        // wsp
        if (!c.isUseWsp()) {
            // don't use wsp
            sb.setUseWsp(false);
        } else {
            // The WSP version is always DEFAULT, and the tunnel count is set only when WSP is on.
            sb.setUseWsp(true);
            sb.setWspVersion(MtunnelProto.WspVersion.DEFAULT);
            sb.setWspTunnelNum(c.getWspTunnelNum());    // tunnel count
        }

        // UDPHost
        sb.setUdpHost(c.getUdpHost());
        // UDPPort
        sb.setUdpPort(c.getUdpPort());

        // Only modes 0 and 1 call createSession; every other mode, including 3, turns WebP off.
        if (c.getMode() == 0) {
            try {
                MtunnelProto.ImageType imageType = ProxyFacade.createSession(c.isForceWsgDecode());
                TunnelConfig.logDebug(TAG,
                        "webpsupport status is: " + imageType.getValue());
                // WEBP enables WebP; otherwise webpMode 2 still enables it with the returned type;
                // otherwise WebP is off and compression is overwritten to NONE, replacing the
                // value from getProxyMode.
                if (imageType == MtunnelProto.ImageType.WEBP) {
                    sb.setUseWebp(true);
                    sb.setWebpSupport(imageType);
                } else if (c.getWebpMode() == 2) {
                    sb.setUseWebp(true);
                    sb.setWebpSupport(imageType);
                } else {
                    sb.setUseWebp(false);
                    sb.setCompressionType(MtunnelProto.CompressionType.NONE);
                }
            } catch (IOException e) {
                TunnelConfig.logError(TAG,
                        "smart get webp support status error: " + e.getMessage());
            }
        } else if (c.getMode() == 1) {
            // Mode 1 always enables WebP with whatever type the session returns, and catches any
            // Exception rather than only IOException.
            try {
                MtunnelProto.ImageType imageType = ProxyFacade.createSession(c.isForceWsgDecode());
                sb.setUseWebp(true);
                sb.setWebpSupport(imageType);
            } catch (Exception e) {
                TunnelConfig.logError(TAG,
                        "wsg get webp support status error: " + e.getMessage());
            }
        } else {
            sb.setUseWebp(false);
        }
    }

    /**
     * Reads the stored key exactly as spelled; a missing value falls back to 0, which counts as
     * off.
     */
    private static boolean isGeneralServiceEnabled() {
        final SettingsManager configManager = SettingsManager.getInstance();
        return configManager.getValue("generalServicStatus", 0) == 1;
    }

    /**
     * Logs only in debug builds; a network type outside 0 to 4 logs nothing.
     */
    private static void logNetworkType(int netType) {
        if (SdkConfig.DEBUG) {
            switch (netType) {
                case 0:
                    TunnelConfig.logDebug(TAG, "[---------NONE:3G SETTING");
                    break;
                case 1:
                    TunnelConfig.logDebug(TAG, "[---------WIFI SETTING");
                    break;
                case 2:
                    TunnelConfig.logDebug(TAG, "[---------2G SETTING");
                    break;
                case 3:
                    TunnelConfig.logDebug(TAG, "[---------3G SETTING");
                    break;
                case 4:
                    TunnelConfig.logDebug(TAG, "[---------4G SETTING");
                    break;
                default:
                    break;
            }
        }
    }

    // Returns 0 when the local port is bound, 2 when the handler stopped or
    // the wait was interrupted, 3 on timeout.
    private int waitForBind() {
        // A 10 ms join gives the handler a head start; an interrupt here returns 2 without
        // polling.
        try {
            httpHandler.join(joinTimeoutMs);
        } catch (InterruptedException e1) {
            TunnelConfig.logException(e1, TAG);
            return 2;
        }

        // 40 polls of up to 50 ms each give about 2 s in total, plus the first 10 ms, before
        // returning 3; each poll checks liveness before the port, so a handler that has already
        // ended returns 2.
        int times = waitTimeoutMs / pollIntervalMs;
        for (int i = 0; i < times; ++i) {
            if (!httpHandler.isAlive()) {
                return 2;
            }

            if (getLocalPort() > 0) {
                TunnelConfig.logDebug(TAG, "bind local port success");
                return 0;
            }

            try {
                // An interrupt during a poll is swallowed, which only shortens that poll; the loop
                // goes on.
                httpHandler.join(pollIntervalMs);
            } catch (InterruptedException ignored) { }
        }

        return 3;
    }

    /**
     * Start the SDK.
     *
     * @see ProxyService
     */
    public final int startService() {
        // Returns 1 before any settings are sent or the handler is started.
        if (!HttpHandler.isLibraryLoaded()) {
            // Native library not loaded.
            return 1;
        }

        // Settings reach the handler before start, so its first run already has them.
        applySettings(false);

        httpHandler.start();

        final long start = System.currentTimeMillis();

        int ret;

        // The 0, 2 or 3 from waitForBind goes back to the caller unchanged.
        ret = waitForBind();

        TunnelConfig.logDebug(TAG, "service startup time used: " +
                (System.currentTimeMillis() - start));
        return ret;
    }

    /**
     * Stop the SDK processing thread.
     *
     * @see ProxyService
     */
    public final void stopService() {
        // The reference is nulled at the end, so a second call does nothing.
        if (httpHandler != null) {
            httpHandler.terminate();

            try {
                // Waits up to 5000 ms; if the handler is still alive it is interrupted, that
                // interrupt is not waited for, and the reference is dropped either way.
                httpHandler.join(terminateTimeoutMs);
            } catch (InterruptedException e1) {
                TunnelConfig.logWarn(TAG, "httpHandler interrupted when join: " + e1.getMessage());
            }

            if (httpHandler.isAlive()) {
                TunnelConfig.logWarn(TAG, "httpHandler teminate time used > " + terminateTimeoutMs);
                httpHandler.interrupt();
            }

            httpHandler = null;
        }
    }

    protected final HttpHandler getHttpHandler() {
        return httpHandler;
    }

    /**
     * Call when the settings have changed, re-applies them to the SDK.
     */
    public final void onSettingsChanged() {
        TunnelConfig.logDebug(TAG, "onSettinsChanged");

        // Every network type's settings are resent with reset true before the handler is reset.
        applySettings(true);

        httpHandler.reset(true);
    }

    /**
     * Set the hook log state.
     */
    public final void setHookLogState(int state) {
        // The null check makes this a no-op after stopService.
        if (httpHandler != null) {
            httpHandler.setHookLogState(state);
        }
    }

    /**
     * Set proxy state
     *
     * @param state true for use proxy, false for disable proxy
     */
    public final void setViaProxy(boolean state) {
        TunnelConfig.logDebug(TAG, "setViaProxy: " + state);

        // When the switch is on, bypass is always true; otherwise bypass is the inverse of state,
        // so state true gives bypass false.
        if (isGeneralServiceEnabled()) {
            // 总开关打开的情况下不处理子分类开关状态变化
            httpHandler.setBypassProxy(true);
        } else {
            // 子分类开关处理
            httpHandler.setBypassProxy(!state);
        }
    }

    public final void setRecvLimit(int limit) {
        this.httpHandler.setRecvLimit(limit);
    }

    /**
     * Call when the network has changed; resets the custom headers and the proxy state.
     */
    public final void onNetworkChanged() {
        TunnelConfig.logDebug(TAG, "onNetworkChanged");

        // After the reset, the headers are rebuilt with the new carrier and local IP, then
        // setViaProxy reapplies the bypass flag from the current connection state.
        httpHandler.reset(false);

        String localIp = ProxyFacade.getNetworkInfo().getLocalIp();
        String[] headers = buildHeaders(ProxyFacade.getConfig(), localIp);
        httpHandler.resetCustomHeaders(headers, headers.length);
        if (SdkConfig.DEBUG) {
            String str = "";
            for (String string : headers) {
                str += maskToken(string) + ",";
            }
            TunnelConfig.logDebug(TAG, "resetCustomHeaders: " + str);
        }

        // 重新设置是否走wsg开关
        setViaProxy(ProxyFacade.isConnected());
    }

    /**
     * Sends the settings of the given network type to the handler.
     */
    public final void applyNetworkSettings(int netType, boolean reset) {
        // A fresh builder per call is filled with shared fields, then network fields, logged and
        // sent; a null config for netType returns before anything is built.
        MaaConfig config = ProxyFacade.getConfig();
        TunnelConfig c = config.getNetworkConfig(netType);
        if (c == null) {
            TunnelConfig.logError(TAG, "Invalid network type: " + netType);
            return;
        }

        logNetworkType(netType);

        MtunnelProto.SettingBuilder settingBuilder;

        settingBuilder = new MtunnelProto.SettingBuilder();

        fillSettings(settingBuilder, config);

        // Runs after fillSettings so its values, such as compression overwritten in mode 0, are
        // the ones sent.
        fillNetworkSettings(settingBuilder, config, c);

        logSettings(c, settingBuilder);

        sendSettings(settingBuilder, netType, reset);
    }
}
