/*
 * Sets up the shared Kalle HTTP configuration and starts single downloads for DownloadController.
 * init installs an OkHttp client whose DNS first asks IGslb for host IPs, falls back to system
 * DNS, and records the first resolved address in resolvedIp. startDownload saves a task's URL to
 * its parent folder under its file name. It maps Kalle's progress and result callbacks onto the
 * DownloadListener1 and keeps the task's downloading flag in step with them. init sets the
 * configuration that later downloads use.
 */
package com.duowan.makefriends.kalle;

import com.duowan.makefriends.common.provider.gslb.api.IGslb;
import com.duowan.makefriends.download.DownloadRetryFilter;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.download.DownloadListener1;
import com.duowan.makefriends.framework.download.DownloadTask;
import com.duowan.makefriends.framework.download.EndCause;
import com.duowan.makefriends.framework.download.TagUtil;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;
import com.yanzhenjie.kalle.Canceller;
import com.yanzhenjie.kalle.Headers;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.OkHttpConnectFactory;
import com.yanzhenjie.kalle.connect.BroadcastNetwork;
import com.yanzhenjie.kalle.connect.http.LoggerInterceptor;
import com.yanzhenjie.kalle.download.Download;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class KalleDownloadUtils {

    /**
     * Written by every DNS lookup: reset to an empty string, then set to the first address
     * returned; null until the first lookup.
     */
    private static String resolvedIp;

    /**
     * Returns the Canceller that DownloadController keeps; the task must be non-null with a parent
     * file, since getParentFile is dereferenced.
     */
    public static Canceller startDownload(final DownloadTask task, final DownloadListener1 downloadListener) {
        String url = task.getUrl();
        String destDirPath =  task.getParentFile().getAbsolutePath();
        String fileName = task.getFilename();
        // Connect and read timeouts are five times DownloadRetryFilter's values, given in
        // milliseconds.
        return Kalle.Download.a(url)
                // set the path that save to the file.
                .a(destDirPath)
                // set a file name
                .b(fileName)
                .a(DownloadRetryFilter.connectTimeout * 5, TimeUnit.MILLISECONDS)
                .b(DownloadRetryFilter.readTimeout * 5, TimeUnit.MILLISECONDS)

                // filter policy, SO if the specified file exists, it is still downloaded.
                .policy(new Download.Policy() {
                    @Override
                    public boolean allowDownload(int statusCode, Headers responseHeaders) {
                        // The value read from the response headers is logged and stored on the
                        // task under tag key 10086 before the download is allowed.
                        long contentLength = responseHeaders.c();
                        SLog.debug("Moduler_DownloadController" , "contentLength:" + contentLength);
                        task.addTag(10086, contentLength);
                        return true;
                    }

                    @Override
                    public boolean oldAvailable(String url, int statusCode, Headers responseHeaders) {
                        return false;
                    }

                    // 是否允许断点续传
                    @Override
                    public boolean isRange() {
                        return true;
                    }
                })

                // set the progress listener, this progress is the calculation of the file size.
                .onProgress(new Download.ProgressBar() {
                    @Override
                    public void onProgress(int progress, long byteCount, long speed) {
                        // Speed is divided by 1024 twice and rounded half-up to two places, so
                        // 1572864 becomes "1.50"; the formatted text is only logged.
                        BigDecimal bigDecimal = new BigDecimal(speed / 1024D / 1024D);
                        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        String speedText = bigDecimal.toPlainString();
                        String msg = AppContext.instance.getContext().getString(R.string.game_download_speed, speedText);
                        SLog.info("Moduler_DownloadController", "onProgress() called with: progress = [" + progress + "], byteCount = [" + byteCount + "], speedText = [" + msg + "]");
                        // Only every fifth percent reaches the listener, as progress out of 100:
                        // 37 is dropped and 40 is passed on.
                        if (progress % 5 == 0 || progress == 100) {
                            downloadListener.progress(task, progress, 100);
                        }
                    }
                })

                // set the result listener.
                .perform(new DownloadCallback(AppContext.instance.getContext()) {
                    @Override
                    public void onStart() {
                        // The downloading flag is set before taskStart and cleared before each
                        // taskEnd, so DownloadController's isCurrentTaskRunning already sees the
                        // task as stopped when its taskEnd schedules the next start.
                        TagUtil.setDownloading(task, true);
                        downloadListener.taskStart(task);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        TagUtil.setDownloading(task, false);
                        downloadListener.taskEnd(task, EndCause.ERROR, new Exception(errorMessage));
                    }

                    @Override
                    public void onFinish(String path) {
                        TagUtil.setDownloading(task, false);
                        downloadListener.taskEnd(task, EndCause.COMPLETED, null);
                    }

                    @Override
                    public void onCancel() {
                        TagUtil.setDownloading(task, false);
                        downloadListener.taskEnd(task, EndCause.CANCELED, null);
                    }
                });
    }

    public static void init(){
        OkHttpConnectFactory.Builder builder = OkHttpConnectFactory.newBuilder();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // GSLB addresses take priority. System DNS is used when IGslb returns null or an empty
        // list, and its UnknownHostException propagates to OkHttp.
        okHttpBuilder.dns(new Dns() {
            @Override
            public List<InetAddress> lookup(String s) throws UnknownHostException {
                resolvedIp = "";
                IGslb gslb = Transfer.getImpl(IGslb.class);
                List<InetAddress> list = null;
                List<String> ips = gslb.getHostIps(s);
                boolean isValid = ips != null && ips.size() > 0;
                if (isValid) {
                    list = new ArrayList<>();
                    // Each address string is parsed into four bytes; an entry with a non-numeric
                    // part is skipped instead of failing the whole lookup.
                    for (String ip : ips) {
                        byte[] ipBytes;
                        try {
                            ipBytes = getIpBytes(ip);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        list.add(InetAddress.getByAddress(ipBytes));
                    }
                } else {
                    list = Dns.SYSTEM.lookup(s);
                }

                if (list == null) {
                    list = Dns.SYSTEM.lookup(s);
                }
                // Only the first address in the list is recorded for getResolvedIp.
                if (list != null && list.size() > 0) {
                    InetAddress address = list.get(0) ;
                    SLog.info("Moduler_DownloadController", "dns lookup ip:" + address);
                    if (address != null) {
                        resolvedIp = address.getHostAddress();
                    }
                }
                return list;
            }

            // Splits on dots and masks each part to eight bits, so a part of 200 is stored as the
            // byte -56, which has the same bits.
            private byte[] getIpBytes(String host) throws NumberFormatException {
                String[] dnsIps = host.split("\\.");
                byte [] bytes = new byte[4];
                for (int i = 0; i < 4; i++) {
                    int dns = Integer.parseInt(dnsIps[i]);
                    bytes[i] = (byte) (dns & 0xff);
                }
                return bytes;
            }
        });
        // Connections are limited to HTTP/1.1.
        List<Protocol> protocolList = new ArrayList<>();
        protocolList.add(Protocol.HTTP_1_1);
        okHttpBuilder.protocols(Collections.unmodifiableList(protocolList));
        builder.client(okHttpBuilder.build());
        // Installed globally, with the interceptors added in this order: user agent, GSLB connect,
        // then logger.
        Kalle.setConfig(KalleConfig.newBuilder()
                .connectFactory(builder.build())
                .network(new BroadcastNetwork(AppContext.instance.getContext()))
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(new GslbConnectInterceptor())
                .addInterceptor(new LoggerInterceptor("Moduler_DownloadController", false))
                .build());
    }

    /**
     * May be an empty string when the latest lookup returned no addresses, or null if no lookup
     * has happened yet.
     */
    public static String getResolvedIp() {
        return resolvedIp;
    }
}
