/*
 * Null-tolerant helpers that other utility classes inherit under alias names. The string checks
 * delegate to the inherited isEmpty and numeric parsing. Null inputs count as empty, as size 0, or
 * as absent (-1).
 */
package com.yy.mobile.util;

import android.util.SparseArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Null-safe emptiness, size and lookup helpers for collections, arrays and text.
 */
public class CollectionUtils extends StringUtils2 {

    /**
     * Alias of the inherited isEmpty, like the three after it.
     */
    public static boolean isEmptyString(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isStringEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isTextEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean listEmpty(List<?> list) {
        return isListEmpty(list);
    }

    public static boolean isEmptyCollection(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isSparseArrayEmpty(SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * Delegates to the inherited isEmpty for this argument type.
     */
    public static boolean isBlank(Collection<?> c) {
        return isEmpty(c);
    }

    /** Any other object is empty only when null. */
    public static boolean isNullOrEmpty(Object o) {
        return o == null;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }

    public static int safeLength(String s) {
        return s == null ? 0 : s.length();
    }

    public static int lengthOf(String s) {
        return safeLength(s);
    }

    /**
     * Returns a new mutable ArrayList copy, so adding to it works; a null varargs array gives an
     * empty list.
     */
    public static List<Object> asList(Object... items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Hands back the same varargs array, not a copy.
     */
    public static Object[] toSpans(Object... spans) {
        return spans;
    }

    public static int indexOf(List<?> list, Object item) {
        return list == null ? -1 : list.indexOf(item);
    }

    public static int indexOf(int[] array, int item) {
        // A null array skips the loop and returns -1; the first match wins.
        for (int i = 0; array != null && i < array.length; i++) {
            if (array[i] == item) {
                return i;
            }
        }
        return -1;
    }

    /** The items of the first list that the second does not hold. */
    public static <T> List<T> difference(List<T> first, List<T> second) {
        // The first list's order and duplicates are kept, and membership uses equals through
        // contains, so each item costs a scan of the second list; a null second list keeps
        // everything.
        List<T> result = new ArrayList<>();
        if (first != null) {
            for (T item : first) {
                if (second == null || !second.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** A number for the channel ids: digits only and above zero. */
    public static boolean isValidNumber(String s) {
        // Both checks come from the inherited string helpers; "0" is rejected by the > 0 test.
        return isNumeric(s) && safeParseLong(s) > 0;
    }

    /** Whether the text is not a real "yyyy-MM-dd HH:mm:ss" time. */
    public static boolean isInvalidTime(String time) {
        if (isEmpty(time)) {
            return true;
        }
        // A new formatter per call is never shared between threads, and non-lenient parsing
        // rejects impossible fields such as month 13 instead of rolling them over.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setLenient(false);
        try {
            format.parse(time);
            return false;
        } catch (ParseException e) {
            return true;
        }
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    /** Byte count as text, e.g. 512B, 1.5KB, 20.0MB. */
    public static String formatFileSize(long size) {
        // Negative sizes also land here, e.g. -5 gives "-5B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        // Starts at -1 so the first division selects KB: 1536 becomes 1.5 at unit 0, giving
        // "1.5KB". The unit stops at TB, so larger values show as thousands of TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
