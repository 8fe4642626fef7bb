package com.duowan.makefriends.common;

import java.util.List;

/**
 * Collection helpers of the older screens.
 */
public class CollectionsUtil {
    /** Same size and equal elements in the same order; two nulls are equal. */
    public static boolean equals(List<?> a, List<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x == null ? y != null : !x.equals(y)) {
                return false;
            }
        }
        return true;
    }
}
