package com.duowan.mobile.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** The index of the last element, -1 for an empty or null list. */
    public static int lastIndex(List<?> list) {
        return list == null ? -1 : list.size() - 1;
    }

    public static <T> List<T> safeCopy(Collection<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
