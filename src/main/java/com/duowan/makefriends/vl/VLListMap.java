package com.duowan.makefriends.vl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A map that keeps its values in the order they were added. */
public class VLListMap<K, V> {

    private final Map<K, V> mMap = new HashMap<>();
    private final List<K> mKeys = new ArrayList<>();

    public synchronized V get(K key) {
        return mMap.get(key);
    }

    /** Adds (or replaces) the value under key and moves the key to the end. */
    public synchronized void addTail(K key, V value) {
        if (mMap.containsKey(key)) {
            mKeys.remove(key);
        }
        mKeys.add(key);
        mMap.put(key, value);
    }
}
