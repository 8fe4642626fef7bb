package com.garvato.core.logupload;

import com.yy.mobile.util.log.LogFacade;

import java.net.InetAddress;

/**
 * Resolves the host of one upload step off the main thread and hands the result to the task:
 * step 0 the file-state host, 1 the upload-id host, 2 and 3 the chunk host (3 carries the chunk's
 * start and part number). The address is kept in the upload info with the host, which later goes
 * out as the Host header; a host that does not resolve is kept as its own address, so the request
 * goes out by name.
 */
public class DnsLookupTask implements Runnable {

    private static final String TAG = "DnsLookupTask";

    /** Told the upload info once the host of a step has its address. */
    public interface DnsResultListener {
        void onGetDns(UploadBS2Info uploadInfo, int type, long startIndex, long partNumber);

        void gettingUploadid();
    }

    private final DnsResultListener listener;
    private UploadBS2Info uploadInfo;
    private String host;
    private int type;
    private long startIndex;
    private long partNumber;

    public DnsLookupTask(DnsResultListener listener) {
        this.listener = listener;
    }

    public void setUploadInfo(UploadBS2Info uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public synchronized void lookup(String host, int type, UploadBS2Info uploadInfo) {
        lookupWithRange(host, type, 0, uploadInfo, 0);
    }

    public synchronized void lookupWithRange(String host, int type, long startIndex, UploadBS2Info uploadInfo,
                                             long partNumber) {
        this.host = host;
        this.type = type;
        this.startIndex = startIndex;
        this.uploadInfo = uploadInfo;
        this.partNumber = partNumber;
    }

    @Override
    public void run() {
        final String host;
        final int type;
        final long startIndex;
        final long partNumber;
        final UploadBS2Info info;
        synchronized (this) {
            host = this.host;
            type = this.type;
            startIndex = this.startIndex;
            partNumber = this.partNumber;
            info = this.uploadInfo;
        }
        String ip = host;
        try {
            ip = InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            LogFacade.info(TAG, "lookup %s failed (%s), sending by name", host, e);
        }
        switch (type) {
            case 0:
                info.getStateHost = host;
                info.getStateIp = ip;
                break;
            case 1:
                info.getUploadidHost = host;
                info.getUploadidIp = ip;
                break;
            default:
                info.uploadChunkHost = host;
                info.uploadChunkIp = ip;
                break;
        }
        listener.onGetDns(info, type, startIndex, partNumber);
    }
}
