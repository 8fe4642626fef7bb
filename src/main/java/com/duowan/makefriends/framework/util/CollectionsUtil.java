package com.duowan.makefriends.framework.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers of the home component list (ComponentDataSplit).
 */
public class CollectionsUtil {

    /**
     * The elements of a that b does not contain (by equals), in a's order; null when a is null.
     * A null b keeps all of a.
     */
    public static <T> List<T> subtract(Collection<? extends T> a, Collection<? extends T> b) {
        if (a == null) {
            return null;
        }
        List<T> result = new ArrayList<>();
        for (T item : a) {
            if (b == null || !b.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Removes the elements from index fromIndex (inclusive) to toIndex (exclusive). */
    public static void removeRange(List<?> list, int fromIndex, int toIndex) {
        list.subList(fromIndex, toIndex).clear();
    }
}
