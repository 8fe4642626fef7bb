/*
 * Process-wide enum singleton holding a set of stream names to record and look up.
 */
package com.yy.mobile.ui.home;

import java.util.HashSet;
import java.util.Set;

/**
 * 单例，保存一组字符串。
 */
public enum LivingHomeManager {
    INSTANCE;

    private Set<String> set = new HashSet<>();

    /**
     * 检查是否在set里面。
     *
     * @param streamName
     */
    public boolean checkIsInSet(String streamName) {
        // Both methods guard against a null set.
        if (set != null) {
            return set.contains(streamName);
        }
        return false;
    }

    /**
     * 放到set里面去。
     *
     * @param k
     */
    public void putInSet(String k) {
        if (set != null) {
            set.add(k);
        }
    }
}
