/*
 * Null-tolerant checks plus thin aliases over helpers inherited from StringUtils3, so callers can
 * keep their own names for the same operations. Emptiness checks treat null exactly like an empty
 * value. The parsing and truncation entries forward their argument unchanged to safeParseLong,
 * safeParseInt or ellipsize. The highlight entries forward to highlightMatches and fill in
 * HIGHLIGHT_COLOR when no color is given. The list builders return a new ArrayList, empty for null
 * input, never null. The class itself holds no state beyond the one color constant.
 */
package com.yy.mobile.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe string, number-parsing and emptiness helpers; the rest of the string helpers are in {@link StringUtils3}.
 */
public class StringUtils2 extends StringUtils3 {

    /**
     * Parsed once when the class loads; the two-argument highlight overloads use it, so their
     * callers cannot choose a color.
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#fac200");

    public interface Mapper<A, B> {
        B apply(A object);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Unlike isEmpty(String), a whitespace-only string counts here: "  " gives true, while isEmpty
     * gives false, because trim drops leading and trailing characters up to U+0020.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isCollectionEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean equal(String a, String b) {
        return isEqual(a, b);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(int[] array) {
        return array == null ? 0 : array.length;
    }

    public static int sizeOf(Collection<?> c) {
        return size(c);
    }

    /**
     * Returns the varargs array itself, so asArray() yields a zero-length array, and passing an
     * existing Object[] gives back that same array rather than a copy.
     */
    public static Object[] asArray(Object... items) {
        return items;
    }

    /** Digits only, at least one. */
    public static boolean isNumeric(String s) {
        // The isEmpty check comes first because TextUtils.isDigitsOnly reports true for an empty
        // string. With it, "" and null give false, "123" gives true, and "12a" or "-5" give false.
        return !isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    /** A search key made of digits only is a channel number. */
    public static boolean isChannelKey(String key) {
        return isNumeric(key);
    }

    /**
     * The key is not checked with isChannelKey here; it goes to safeParseLong as it is.
     */
    public static long parseCid(String key) {
        return safeParseLong(key);
    }

    public static long parseLong(String s) {
        return safeParseLong(s);
    }

    public static long parseLongSafely(String s) {
        return safeParseLong(s);
    }

    public static long toLong(String s) {
        return safeParseLong(s);
    }

    public static long parseNumber(String s) {
        return safeParseLong(s);
    }

    public static int parseInt(String s) {
        return safeParseInt(s);
    }

    public static int parseIntSafe(String s) {
        return safeParseInt(s);
    }

    public static int toInt(String s) {
        return safeParseInt(s);
    }

    public static String truncate(String s, int length, String ellipsis) {
        return ellipsize(s, length, ellipsis);
    }

    public static String formatText(String s) {
        return nullToEmpty(s);
    }

    /**
     * Null parts become empty strings before concatenation, so joinText(null, "b") gives "b".
     * TextUtils.concat keeps the spans of any spanned part.
     */
    public static CharSequence joinText(CharSequence first, CharSequence second) {
        return TextUtils.concat(first == null ? "" : first, second == null ? "" : second);
    }

    public static SpannableString highlight(String text, String keyword, int color) {
        return highlightMatches(text, keyword, color);
    }

    public static SpannableString highlight(String text, String keyword) {
        return highlightMatches(text, keyword, HIGHLIGHT_COLOR);
    }

    public static SpannableString highlightKeyword(String text, String keyword) {
        return highlightMatches(text, keyword, HIGHLIGHT_COLOR);
    }

    public static SpannableString highlightColor(String text, String keyword, int color) {
        return highlightMatches(text, keyword, color);
    }

    /**
     * The mapper runs once per item in the collection's iteration order, and each result is added
     * even when null. A null collection gives an empty list, but a null mapper with a non-empty
     * collection throws NullPointerException.
     */
    public static <A, B> List<B> map(Mapper<A, B> mapper, Collection<A> items) {
        List<B> result = new ArrayList<>();
        if (items != null) {
            for (A item : items) {
                result.add(mapper.apply(item));
            }
        }
        return result;
    }

    public static <E> List<Pair<Integer, E>> sparseArrayToPairs(SparseArray<E> array) {
        List<Pair<Integer, E>> pairs = new ArrayList<>();
        // The null test sits in the loop condition, so a null array ends the loop before any call
        // and yields an empty list. Pairs come out in index order, which SparseArray keeps sorted
        // by key.
        for (int i = 0; array != null && i < array.size(); i++) {
            pairs.add(new Pair<>(array.keyAt(i), array.valueAt(i)));
        }
        return pairs;
    }

    public static List<Pair<Integer, Integer>> sparseIntArrayToPairs(SparseIntArray array) {
        List<Pair<Integer, Integer>> pairs = new ArrayList<>();
        // Same null handling as sparseArrayToPairs; each int is boxed into the pair, so key 3
        // holding 7 becomes Pair(3, 7).
        for (int i = 0; array != null && i < array.size(); i++) {
            pairs.add(new Pair<>(array.keyAt(i), array.valueAt(i)));
        }
        return pairs;
    }
}
