/*
 * Combines an insertion-ordered list of entries with a hash map from each key to its latest entry,
 * both guarded by the instance lock. The list feeds getList and may hold several entries per key;
 * the map answers get and contains.
 */
package com.yy.android.small.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个带顺序的Map，内部包含List和Map，
 * 存储有序的列表，可以去掉相同的对象，也可以覆盖相同的对象
 */
public class OrderedMap<K, T> {
    private final List<Entry> list = new ArrayList<Entry>();
    private final Map<K, Entry> map = new HashMap<K, Entry>();

    private class Entry {
        final K key;
        final T value;

        Entry(K key, T value) {
          this.key = key;
          this.value = value;
        }
    }

    /**
     * 添加一个键值对
     */
    public synchronized void add(K key, T value) {
      Entry entry = new Entry(key, value);
      // A repeated key adds a second list entry while the map points to the newest, so add("a",1)
      // then add("a",2) gives getList [1,2] and get("a") 2.
      list.add(entry);
      map.put(key, entry);
     }

    /**
     * 添加OrderedMap
     * @param orderedMap 要合并进来的OrderedMap
     */
    public synchronized void addAll(OrderedMap<K, T> orderedMap) {
      ArrayList<Entry> new_list = new ArrayList<Entry>(orderedMap.list);
      for (int i = new_list.size() - 1; i >= 0; i--) {
        Entry entry = new_list.get(i);
        // Incoming entries whose key already exists here are dropped from the list, yet the putAll
        // below still makes get return the incoming value.
        if(map.get(entry.key) != null) {
          //移除已存在相同key的项，已有的项不被加入列表
          new_list.remove(i);
        }
      }
      list.addAll(new_list);
      map.putAll(orderedMap.map);
    }

    /**
     * 获取一个顺序List
     */
    public synchronized List<T> getList() {
      ArrayList<T> ret = new ArrayList<T>(list.size());
      for (Entry entry : list) {
        ret.add(entry.value);
      }
      return ret;
    }

    /**
     * 当有key相同的键值对时，返回最后一次添加的值
     *
     * @return the value found
     */
    public synchronized T get(K key) {
      return (map.get(key) != null ? map.get(key).value : null);
    }

    /**
     * 当有key相同的键值对时，移除所有的该键值对
     */
    public synchronized void remove(K key) {
      // List entries are scanned only when the map held the key, back to front so removals do not
      // shift unvisited indexes; every entry with that key is removed.
      if(map.remove(key) != null) {
        for (int i = list.size() - 1; i >= 0; i--) {
          K entryKey = list.get(i).key;
          if (key == null ? entryKey == null : key.equals(entryKey)) {
            list.remove(i);
          }
        }
      }
    }

    /**
     * 只要有一个键值对的key是Key，就返回true
     */
    public synchronized boolean contains(K key) {
      return (map.get(key) != null);
    }
  }
