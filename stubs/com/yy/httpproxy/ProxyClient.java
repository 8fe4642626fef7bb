// Stand-in for the push proxy client library (com.yy.httpproxy): the push client. No push server is
// reachable here, so it never connects (no onConnect/onPush); it keeps the tags, topics and bound uid asked for.
package com.yy.httpproxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ProxyClient {
    private final Config config;
    private final Set<String> tags = new HashSet<>();
    private final Set<String> topics = new HashSet<>();
    private final Map<String, String> boundData = new HashMap<>();

    public ProxyClient(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public synchronized void setTags(Set<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }

    public synchronized void subscribeBroadcast(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeBroadcast(String topic) {
        topics.remove(topic);
    }

    public synchronized void bindUid(Map<String, String> data) {
        boundData.clear();
        boundData.putAll(data);
    }

    public synchronized void unbindUid() {
        boundData.clear();
    }
}
