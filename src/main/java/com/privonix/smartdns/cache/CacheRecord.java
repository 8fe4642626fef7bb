package com.privonix.smartdns.cache;

/**
 * One address of a host in the DNS cache: where it came from (a SourceUtil bit), when it was
 * stored and for how long (ms) it stays valid.
 */
public class CacheRecord {
    public final String host;
    public final String ip;
    public final int source;
    public final long createdTime;
    public final long ttlMs;

    public CacheRecord(String host, String ip, int source, long ttlMs) {
        this.host = host;
        this.ip = ip;
        this.source = source;
        this.ttlMs = ttlMs;
        this.createdTime = System.currentTimeMillis();
    }

    public boolean isExpired(long now) {
        return now - createdTime > ttlMs;
    }

    @Override
    public String toString() {
        return ip + "(src=" + source + ",ttl=" + ttlMs + ")";
    }
}
