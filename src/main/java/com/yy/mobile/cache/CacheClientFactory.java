package com.yy.mobile.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens one {@link CacheClient} per uri and keeps it until the caches are closed.
 */
public class CacheClientFactory {

    private static final Map<String, CacheClient> sClients = new HashMap<>();

    public static synchronized CacheClient openCache(String uri) {
        CacheClient client = sClients.get(uri);
        if (client == null) {
            client = new CacheClient(uri);
            sClients.put(uri, client);
        }
        return client;
    }

    public static synchronized void closeCache() {
        sClients.clear();
    }
}
