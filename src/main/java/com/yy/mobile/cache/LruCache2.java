/*
 * A size-bounded cache that keeps entries in access order in a LinkedHashMap and evicts the least
 * recently used entries once their summed size passes maxSize. get, put and remove change the map,
 * the running size and the counters while holding the instance lock, then call the entryRemoved
 * hook and trimToSize after releasing it. Subclasses can override create to build values on a
 * miss, sizeOf2 to weigh entries and entryRemoved to observe removals.
 */
package com.yy.mobile.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<K, V> {
    /**
     * Built with access order true, so each get or put moves its entry to the end and the
     * iterator's first entry is always the least recently used one, which trimToSize relies on.
     */
    private final LinkedHashMap<K, V> map;
    private int maxSize;
    /**
     * Running sum of safeSizeOf over all entries; with the default sizeOf2 of 1 it equals the
     * entry count.
     */
    private int size;
    private int putCount;
    private int createCount;
    private int evictionCount;
    private int hitCount;
    private int missCount;

    /**
     * maxSize must be at least 1; zero or a negative value throws.
     */
    public LruCache2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        } else {
            this.maxSize = maxSize;
            this.map = new LinkedHashMap(0, 0.75F, true);
        }
    }

    /**
     * A hit counts and returns at once; a miss counts, then asks create for a value and stores it.
     * A null from create returns null and stores nothing.
     */
    public final V get(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        } else {
            Object mapValue;
            synchronized (this) {
                mapValue = this.map.get(key);
                if (mapValue != null) {
                    ++this.hitCount;
                    return (V) mapValue;
                }

                ++this.missCount;
            }

            // create runs without the lock, so another thread may put the same key while it works.
            V createdValue = this.create(key);
            if (createdValue == null) {
                return null;
            } else {
                synchronized (this) {
                    ++this.createCount;
                    mapValue = this.map.put(key, createdValue);
                    // Another value was stored while creating: keep that one.
                    if (mapValue != null) {
                        this.map.put(key, (V) mapValue);
                    } else {
                        // Size grows only when the created value really became the stored entry.
                        this.size += this.safeSizeOf(key, createdValue);
                    }
                }

                if (mapValue != null) {
                    // The discarded created value goes to entryRemoved as the old value with the
                    // kept value as the new one, and evicted false.
                    this.entryRemoved(false, key, createdValue, (V) mapValue);
                    return (V) mapValue;
                } else {
                    this.trimToSize(this.maxSize);
                    return createdValue;
                }
            }
        }
    }

    /**
     * Null key or value throws. Size gains the new value's weight and loses the replaced one's, so
     * replacing a value of size 3 with one of size 5 raises size by 2. Returns the replaced value
     * or null.
     */
    public final V put(K key, V value) {
        if (key != null && value != null) {
            Object previous;
            synchronized (this) {
                ++this.putCount;
                this.size += this.safeSizeOf(key, value);
                previous = this.map.put(key, value);
                if (previous != null) {
                    this.size -= this.safeSizeOf(key, (V) previous);
                }
            }

            if (previous != null) {
                this.entryRemoved(false, key, (V) previous, value);
            }

            // Trims even after a replacement, since the new value may weigh more than the old.
            this.trimToSize(this.maxSize);
            return (V) previous;
        } else {
            throw new NullPointerException("key == null || value == null");
        }
    }

    /**
     * Removes the eldest entry one at a time until size is at most maxSize or the map is empty,
     * calling entryRemoved with evicted true for each, outside the lock.
     */
    private void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized (this) {
                // Negative size, or a nonzero size on an empty map, means sizeOf2 gave different
                // weights for one entry when it was added and when it was removed.
                if (this.size < 0 || this.map.isEmpty() && this.size != 0) {
                    throw new IllegalStateException(this.getClass().getName() + ".sizeOf() is reporting inconsistent results!");
                }

                if (this.size <= maxSize || this.map.isEmpty()) {
                    break;
                }

                Map.Entry<K, V> toEvict = (Map.Entry) this.map.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                this.map.remove(key);
                this.size -= this.safeSizeOf(key, value);
                ++this.evictionCount;
            }

            this.entryRemoved(true, key, value, (V) null);
        }

    }

    public final V remove(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        } else {
            Object previous;
            synchronized (this) {
                previous = this.map.remove(key);
                if (previous != null) {
                    this.size -= this.safeSizeOf(key, (V) previous);
                }
            }

            if (previous != null) {
                this.entryRemoved(false, key, (V) previous, (V) null);
            }

            return (V) previous;
        }
    }

    /**
     * Does nothing by default; evicted is true only for removals made by trimToSize.
     */
    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
    }

    protected V create(K key) {
        return null;
    }

    private int safeSizeOf(K key, V value) {
        int result = this.sizeOf2(key, value);
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        } else {
            return result;
        }
    }

    /**
     * Default weight of 1 makes maxSize a limit on the number of entries.
     */
    protected int sizeOf2(K key, V value) {
        return 1;
    }

    public final void evictAll() {
        // Size is never negative, so a limit of -1 can never be met and every entry is evicted.
        this.trimToSize(-1);
    }

    public final synchronized int getSize() {
        return this.size;
    }

    public final synchronized int getMaxSize() {
        return this.maxSize;
    }

    public final synchronized int getHitCount() {
        return this.hitCount;
    }

    public final synchronized int getMissCount() {
        return this.missCount;
    }

    public final synchronized int getCreateCount() {
        return this.createCount;
    }

    public final synchronized int getPutCount() {
        return this.putCount;
    }

    public final synchronized int getEvictionCount() {
        return this.evictionCount;
    }

    public final synchronized Map<K, V> snapshot() {
        return new LinkedHashMap(this.map);
    }

    public final synchronized String toString() {
        int accesses = this.hitCount + this.missCount;
        // Integer percentage, e.g. 3 hits and 1 miss give 300 / 4 = 75; zero accesses give 0 to
        // avoid dividing by zero.
        int hitPercent = accesses != 0 ? 100 * this.hitCount / accesses : 0;
        return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", new Object[]{this.maxSize, this.hitCount, this.missCount, hitPercent});
    }
}
