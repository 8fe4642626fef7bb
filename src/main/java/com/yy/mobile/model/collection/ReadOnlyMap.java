/*
 * Presents a Map that cannot be changed through it. Reads go to an inner map wrapped by
 * Collections.unmodifiableMap, and put, putAll, remove and clear throw
 * UnsupportedOperationException.
 */
package com.yy.mobile.model.collection;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyMap<K, V> implements Map<K, V> {

    private final Map<K, V> mInnerMap;

    public ReadOnlyMap(@NonNull Map<K, V> map) {
        this(map, false);
    }

    /**
     * With direct false the entries are copied into a new HashMap, which drops any ordering the
     * source had and ignores the source's later changes. With direct true the given map is
     * wrapped, so its later changes show here.
     */
    public ReadOnlyMap(@NonNull Map<K, V> map, boolean direct) {
        final Map<K, V> innerMap;

        if (direct) {
            innerMap = map;
        } else {
            innerMap = new HashMap<>(map);
        }
        mInnerMap = Collections.unmodifiableMap(innerMap);
    }

    @Deprecated
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        return mInnerMap.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return mInnerMap.containsValue(value);
    }

    /**
     * The entry, key and value views come from the unmodifiable wrapper, so removing through them
     * or calling setValue on an entry also throws.
     */
    @NonNull
    @Override
    public Set<Entry<K,V>> entrySet() {
        return mInnerMap.entrySet();
    }

    @Override
    public V get(Object key) {
        return mInnerMap.get(key);
    }

    @Override
    public boolean isEmpty() {
        return mInnerMap.isEmpty();
    }

    @NonNull
    @Override
    public Set<K> keySet() {
        return mInnerMap.keySet();
    }

    @Deprecated
    @Override
    public V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void putAll(@NonNull Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return mInnerMap.size();
    }

    @NonNull
    @Override
    public Collection<V> values() {
        return mInnerMap.values();
    }

}
