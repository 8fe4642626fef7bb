package com.privonix.smartdns.cache;

import com.example.smartdns.SmartDnsImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The DNS cache of the engine: the record store, the hosts registered for forced lookups and the
 * ttl settings (a default one and per-host ones, settable before the engine exists).
 */
public class DnsCache {
    /** Default validity of a record whose answer carries no ttl. */
    public static final long DEFAULT_TTL_MS = 5 * 60 * 1000;

    private static volatile long defaultTtlMs = DEFAULT_TTL_MS;
    private static final ConcurrentHashMap<String, Long> hostTtls = new ConcurrentHashMap<String, Long>();
    private static volatile DnsCache current;

    private final SmartDnsImpl smartDns;
    private final RecordStore store;
    private final Set<String> hosts = Collections.synchronizedSet(new HashSet<String>());

    public DnsCache(SmartDnsImpl smartDns) {
        this.smartDns = smartDns;
        this.store = new RecordStore(this);
        current = this;
    }

    /** Records read side: lookup and dump. */
    public RecordStore getRecordStore() {
        return store;
    }

    /** Records write side: the channels store their answers through it. */
    public RecordStore getDnsCache() {
        return store;
    }

    public void addHost(String host) {
        if (host != null) {
            hosts.add(host);
        }
    }

    public Set<String> getHosts() {
        return hosts;
    }

    /** The network changed: answers of the old network no longer apply. */
    public void reload() {
        store.clear();
    }

    long ttlFor(String host, long answerTtlMs) {
        Long t = host == null ? null : hostTtls.get(host);
        if (t != null && t > 0) {
            return t;
        }
        return answerTtlMs > 0 ? answerTtlMs : defaultTtlMs;
    }

    public static void setTtl(long ttlMs) {
        if (ttlMs > 0) {
            defaultTtlMs = ttlMs;
        }
    }

    public static void setEntry(String host, long ttlMs) {
        if (host != null && ttlMs > 0) {
            hostTtls.put(host, ttlMs);
        }
    }

    public static void setCacheEntry(String host, long ttlMs) {
        setEntry(host, ttlMs);
    }

    /** Drops the records of the running engine stored more than ageMs ago. */
    public static void evictCache(long ageMs) {
        DnsCache c = current;
        if (c != null) {
            c.store.evictOlderThan(ageMs);
        }
    }
}
