/*
 * A record is filled in steps. insertRequest creates it, onRequestStart counts each channel asked,
 * onRequestSuccess keeps the first successful answer, onRequestEnd and recordResult append notes
 * to detail, and finishRequest marks it done and logs the outcome. Updates lock the record itself,
 * so concurrent reports on one request don't interleave. The map handles concurrent lookup and
 * removal.
 */
package com.example.smartdns;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one record per resolve request (by request id): which channels were asked, the first
 * answer's round trip and channel, and the outcome. Finished records and records older than
 * their timeout plus a grace period are dropped by checkTimeouts().
 */
public class RequestTracker {
    /**
     * Time a record is kept past its own timeout: a 5000 ms request is dropped by checkTimeouts
     * once more than 35000 ms have passed since insertRequest.
     */
    private static final long GRACE_MS = 30 * 1000;

    private final SmartDnsImpl smartDns;
    private final ConcurrentHashMap<Integer, RequestRecord> records = new ConcurrentHashMap<Integer, RequestRecord>();

    public RequestTracker(SmartDnsImpl smartDns) {
        this.smartDns = smartDns;
    }

    public void init() {
        records.clear();
    }

    public void insertRequest(int id, int timeoutMs, String host, int netType) {
        RequestRecord record = new RequestRecord();
        record.id = id;
        record.timeoutMs = timeoutMs;
        record.host = host;
        record.netType = netType;
        record.startTime = System.currentTimeMillis();
        // For a repeated id, putIfAbsent keeps the first record and discards the new one,
        // including its start time.
        records.putIfAbsent(id, record);
    }

    public RequestRecord getRecord(int id) {
        return records.get(id);
    }

    public void onRequestStart(int id) {
        RequestRecord record = records.get(id);
        // An id with no record, because it was never inserted or was already swept, is ignored
        // here as in the other callbacks.
        if (record != null) {
            synchronized (record) {
                record.channelCount++;
            }
        }
    }

    /** An answer that filled the cache: the first one sets the source, server and round trip. */
    public void onRequestSuccess(int id, String server, long timeCost, String channel, int type) {
        RequestRecord record = records.get(id);
        if (record == null) {
            return;
        }
        synchronized (record) {
            // A firstRtt of 0 means no answer has been recorded yet, so only the first answer sets
            // these fields, while an answer that costs 0 ms leaves the slot open for a later one.
            // The channel argument is not stored. Type 3 gives the source RESULT_GET_API, and any
            // other type gives RESULT_HTTP.
            if (record.firstRtt == 0) {
                record.firstRtt = timeCost;
                record.networkCost = timeCost;
                record.server = server;
                record.channelType = type;
                record.source = type == 3 ? DnsConstants.RESULT_GET_API : DnsConstants.RESULT_HTTP;
            }
        }
    }

    public void recordTiming(int id, String queryType, long cost, String channel, int type) {
        // Forwards to onRequestSuccess with queryType in the server slot, so a timing counts as
        // the first answer when none came before it.
        onRequestSuccess(id, queryType, cost, channel, type);
    }

    public void onRequestEnd(int id, ChannelResult result) {
        RequestRecord record = records.get(id);
        if (record == null || result == null) {
            return;
        }
        synchronized (record) {
            // Appends a note such as udp@srv:ok/12, or udp@srv:fail/E1/40 when an error code is
            // set.
            record.addDetail(result.channel + "@" + result.server + ":" + result.status
                    + (result.errorCode == null ? "" : "/" + result.errorCode) + "/" + result.timeCost);
        }
    }

    public void recordResult(int id, RequestInfo info) {
        RequestRecord record = records.get(id);
        if (record == null || info == null) {
            return;
        }
        synchronized (record) {
            // System resolver notes follow the pattern queryType:status[/info]/cost.
            record.addDetail(info.queryType + ":" + info.resultStatus
                    + (info.resultInfo == null ? "" : "/" + info.resultInfo) + "/" + info.costMillis);
        }
    }

    public void finishRequest(int id, String status, String source, long cost, String error,
                              long firstRtt, long networkCost) {
        RequestRecord record = records.get(id);
        if (record != null) {
            synchronized (record) {
                record.finished = true;
                record.status = status;
                record.totalCost = cost;
            }
        }
        // The line is logged even when the record is already gone, and it is built from the
        // arguments alone; source, error, firstRtt and networkCost are logged but not stored.
        Log.i(DnsConstants.libName, "request end, rid=" + id + " status=" + status + " source=" + source
                + " cost=" + cost + " error=" + error + " firstRtt=" + firstRtt + " networkCost=" + networkCost);
    }

    public void checkTimeouts() {
        long now = System.currentTimeMillis();
        // ConcurrentHashMap's iterator supports remove and tolerates concurrent inserts, so the
        // sweep needs no lock.
        Iterator<Map.Entry<Integer, RequestRecord>> it = records.entrySet().iterator();
        while (it.hasNext()) {
            RequestRecord record = it.next().getValue();
            // Finished records are dropped on the next sweep, and getRecord returns null for them
            // after that.
            if (record.finished || now - record.startTime > record.timeoutMs + GRACE_MS) {
                it.remove();
            }
        }
    }

    public static class RequestRecord {
        public int id;
        public int timeoutMs;
        public String host;
        public int netType;
        public long startTime;
        public int channelCount;
        public long firstRtt;
        public long networkCost;
        public String server;
        public int channelType;
        public String source;
        public String error;
        public String detail;
        public String status;
        public long totalCost;
        public boolean finished;

        void addDetail(String part) {
            // Joins the parts with ';', so two calls give first;second.
            detail = detail == null ? part : detail + ";" + part;
        }
    }

    /** Outcome of one query over one channel (udp/http server). */
    public static class ChannelResult {
        public String channel;
        public String server;
        public String status;
        public String errorCode;
        public long timeCost;
    }

    /** Outcome of one system (ISP) resolver query. */
    public static class RequestInfo {
        public String queryType;
        public String resultStatus;
        public String resultInfo;
        public long costMillis;
    }
}
