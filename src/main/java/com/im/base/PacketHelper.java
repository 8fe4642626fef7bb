/*
 * Splits a collection or map into consecutive batches of at most a given size and returns them as
 * a list. Batches follow the input's iteration order, and the one-argument overloads use a batch
 * size of 100. A null input returns null. An empty input returns a list holding a single empty
 * batch, so a caller still gets one packet to send. Each call logs the input size, the batch size
 * and the number of batches.
 */
package com.im.base;

import com.dalremex.utils.IMLog;

public class PacketHelper {
    /**
     * Fills the current batch until it holds elemNumPerPacket elements, then starts a new one. For
     * example, 250 elements with size 100 give batches of 100, 100 and 50. A size of zero or less
     * puts every element in its own batch, because the count is at least 1 right after each add.
     */
    public static <T> java.util.ArrayList<java.util.ArrayList<T>> subpackageCollection(java.util.Collection<T> vctrElem, int elemNumPerPacket) {
        java.util.ArrayList<java.util.ArrayList<T>> arrAll = null;
        if (vctrElem == null) {
            IMLog.info("ImModule", "subpackageCollection data=null, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>=null", elemNumPerPacket);
        } else {
            arrAll = new java.util.ArrayList<java.util.ArrayList<T>>();
            java.util.ArrayList<T> vctrSingle = new java.util.ArrayList<T>();
            if (vctrElem.size() == 0) {
                arrAll.add(vctrSingle);
                IMLog.info("ImModule", "subpackageCollection data.size=%d, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=%d",
                    vctrElem.size(), elemNumPerPacket, arrAll.size());
            } else {
                int intCount = 0;
                java.util.Iterator<T> iter = vctrElem.iterator();
                while (iter.hasNext()) {
                    vctrSingle.add(iter.next());
                    intCount++;
                    if (intCount >= elemNumPerPacket) {
                        intCount = 0;
                        arrAll.add(vctrSingle);
                        vctrSingle = new java.util.ArrayList<T>();
                    }
                }
                // Adds the trailing partial batch. When the size divides the element count
                // exactly, as with 200 by 100, the last full batch was already added inside the
                // loop and this one is empty, so it is skipped.
                if (vctrSingle.size() > 0) {
                    arrAll.add(vctrSingle);
                }
                IMLog.info("ImModule", "subpackageCollection data.size=%d, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=%d",
                    vctrElem.size(), elemNumPerPacket, arrAll.size());
            }
        }
        return arrAll;
    }

    public static <T> java.util.ArrayList<java.util.ArrayList<T>> subpackageCollection(java.util.Collection<T> vctrElem) {
        return subpackageCollection(vctrElem, 100);
    }

    /**
     * Works like subpackageCollection but copies entries into TreeMaps, so entries within each
     * batch are re-sorted by key. Keys must be non-null and mutually comparable, or put throws.
     * Which entries land in which batch follows the source map's iteration order, not key order.
     */
    public static <K, V> java.util.ArrayList<java.util.TreeMap<K, V>> subpackageMap(java.util.Map<K, V> mapElem, int elemNumPerPacket) {
        java.util.ArrayList<java.util.TreeMap<K, V>> arrAll = null;
        if (mapElem == null) {
            IMLog.info("ImModule", "subpackageMap data=null, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=null", elemNumPerPacket);
        } else {
            arrAll = new java.util.ArrayList<java.util.TreeMap<K, V>>();
            java.util.TreeMap<K, V> mapSingle = new java.util.TreeMap<K, V>();
            if (mapElem.size() == 0) {
                arrAll.add(mapSingle);
                IMLog.info("ImModule", "subpackageMap data.size=%d, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=%d",
                    mapElem.size(), elemNumPerPacket, arrAll.size());
            } else {
                int intCount = 0;
                java.util.Set<java.util.Map.Entry<K, V> > set = mapElem.entrySet();
                java.util.Iterator<java.util.Map.Entry<K, V> > iter = set.iterator();
                while (iter.hasNext()) {
                    java.util.Map.Entry<K, V> entry = iter.next();
                    mapSingle.put(entry.getKey(), entry.getValue());
                    intCount++;
                    if (intCount >= elemNumPerPacket) {
                        intCount = 0;
                        arrAll.add(mapSingle);
                        mapSingle = new java.util.TreeMap<K, V>();
                    }
                }
                if (mapSingle.size() > 0) {
                    arrAll.add(mapSingle);
                }
                IMLog.info("ImModule", "subpackageMap data.size=%d, elemNumPerPacket=%d, return ArrayList<ArrayList<T>>.size=%d",
                    mapElem.size(), elemNumPerPacket, arrAll.size());
            }
        }
        return arrAll;
    }

    public static <K, V> java.util.ArrayList<java.util.TreeMap<K, V> > subpackageMap(java.util.Map<K, V> mapElem) {
        return subpackageMap(mapElem, 100);
    }
}
