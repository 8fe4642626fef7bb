package com.privonix.smartdns.cache;

import android.util.Log;

import com.example.smartdns.DnsConstants;
import com.privonix.smartdns.dnschannel.SmartDnsJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The host -> addresses table of the DNS cache. Answers of the http/udp servers, the CDN
 * resolvers and the system resolver are written here; lookups return the records still valid.
 */
public class RecordStore {
    /** rtype of an IPv4 address record in the servers' JSON answer. */
    public static final int RTYPE_A = 1;

    private final DnsCache owner;
    private final HashMap<String, ArrayList<CacheRecord>> records = new HashMap<String, ArrayList<CacheRecord>>();
    private volatile String userIp;

    RecordStore(DnsCache owner) {
        this.owner = owner;
    }

    /** The valid records of host, or null when there is none. */
    public ArrayList<CacheRecord> lookup(String host) {
        if (host == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        synchronized (records) {
            ArrayList<CacheRecord> list = records.get(host);
            if (list == null) {
                return null;
            }
            ArrayList<CacheRecord> valid = new ArrayList<CacheRecord>();
            for (CacheRecord r : list) {
                if (!r.isExpired(now)) {
                    valid.add(r);
                }
            }
            return valid.isEmpty() ? null : valid;
        }
    }

    /** Replaces the records of host with the given ones; returns how many were stored. */
    int put(String host, ArrayList<CacheRecord> list) {
        if (host == null || list == null || list.isEmpty()) {
            return 0;
        }
        synchronized (records) {
            records.put(host, list);
        }
        return list.size();
    }

    /**
     * Stores the A records of each host answered with status 0. Returns the number of hosts
     * stored, or -1 when no host of the answer had a usable address.
     */
    public int parseDnsResponse(SmartDnsJson.QueryResponse qr) {
        int hosts = 0;
        for (Map.Entry<String, SmartDnsJson.HostResult> e : qr.resultSet.entrySet()) {
            SmartDnsJson.HostResult hr = e.getValue();
            if (hr == null || hr.status != 0) {
                continue;
            }
            ArrayList<CacheRecord> list = new ArrayList<CacheRecord>();
            for (SmartDnsJson.RecordList rl : hr.data.values()) {
                for (SmartDnsJson.Record rec : rl.records) {
                    if (rec.rtype == RTYPE_A && rec.data != null && !rec.data.isEmpty()) {
                        list.add(new CacheRecord(e.getKey(), rec.data, 2, owner.ttlFor(e.getKey(), rec.ttl * 1000)));
                    }
                }
            }
            if (put(e.getKey(), list) > 0) {
                hosts++;
            }
        }
        return hosts > 0 ? hosts : -1;
    }

    /** Stores addresses with their own ttl (ms), from a CDN resolver (source bit); returns the count stored. */
    public int addIpAddressesWithTtl(String host, HashMap<String, Integer> ipTtls, int source) {
        ArrayList<CacheRecord> list = new ArrayList<CacheRecord>();
        for (Map.Entry<String, Integer> e : ipTtls.entrySet()) {
            if (e.getKey() != null && !e.getKey().isEmpty() && e.getValue() != null && e.getValue() > 0) {
                list.add(new CacheRecord(host, e.getKey(), source, owner.ttlFor(host, e.getValue())));
            }
        }
        return put(host, list);
    }

    /**
     * Stores addresses found by the system resolver (source 16) with the cache's ttl. With
     * append the earlier valid records of host stay beside them. vendor is only logged.
     */
    public int addIpAddresses(String host, ArrayList<String> ips, boolean append, String vendor) {
        ArrayList<CacheRecord> list = new ArrayList<CacheRecord>();
        if (append) {
            ArrayList<CacheRecord> old = lookup(host);
            if (old != null) {
                list.addAll(old);
            }
        }
        for (String ip : ips) {
            list.add(new CacheRecord(host, ip, 16, owner.ttlFor(host, 0)));
        }
        Log.i(DnsConstants.libName, "addIpAddresses host=" + host + " count=" + ips.size() + " vendor=" + vendor);
        return put(host, list) > 0 ? ips.size() : 0;
    }

    public void setUserIp(String ip) {
        userIp = ip;
    }

    public String getUserIp() {
        return userIp;
    }

    /** Drops records stored more than ageMs ago. */
    void evictOlderThan(long ageMs) {
        long now = System.currentTimeMillis();
        synchronized (records) {
            Iterator<Map.Entry<String, ArrayList<CacheRecord>>> it = records.entrySet().iterator();
            while (it.hasNext()) {
                ArrayList<CacheRecord> list = it.next().getValue();
                Iterator<CacheRecord> r = list.iterator();
                while (r.hasNext()) {
                    if (now - r.next().createdTime > ageMs) {
                        r.remove();
                    }
                }
                if (list.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    void clear() {
        synchronized (records) {
            records.clear();
        }
    }

    public String dump() {
        StringBuilder sb = new StringBuilder();
        sb.append("userIp=").append(userIp);
        synchronized (records) {
            for (Map.Entry<String, ArrayList<CacheRecord>> e : records.entrySet()) {
                sb.append('\n').append(e.getKey()).append(' ').append(e.getValue());
            }
        }
        return sb.toString();
    }
}
