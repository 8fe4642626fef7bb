/*
 * Static list helpers that copy elements into another list, clone into a new ArrayList through
 * that copy, and render lists as bracketed, comma-separated text.
 */
package com.duowan.makefriends.common.fp;

import java.util.ArrayList;
import java.util.List;

public class FPList {

    /**
     * Appends src items in iteration order after whatever dest already holds; dest is not cleared.
     */
    public static <T> void copy(final List<T> src, List<T> dest) {
        for (T item : src) {
            dest.add(item);
        }
    }

    public static <T> List<T> clone(final List<T> src) {
        List<T> ret = new ArrayList<>(src.size());
        copy(src, ret);
        return ret;
    }

    public static String toString(final List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i < list.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * A null list prints "null". The first flag puts commas only between items, and a formatter
     * that throws prints "err" for that item.
     */
    public static <T> String toString(final FPFunction1<T, String> toString, List<T> list) {
        if (list == null) {
            return "null";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            boolean first = true;
            for (T item : list) {
                if (!first) {
                    sb.append(",");
                }
                first = false;
                try {
                    sb.append(toString.apply(item));
                } catch (Exception e) {
                    sb.append("err");
                }
            }
            sb.append("]");
            return sb.toString();
        }
    }
}
