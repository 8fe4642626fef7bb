/*
 * Static helpers with one overload per type, since text, collections, maps and each primitive
 * array type share no common length method. The private constructor keeps instances from being
 * made.
 */
package com.duowan.makefriends.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks and copies of strings, collections and arrays: a null counts as empty, of size 0.
 */
public final class FP {

    private FP() {
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean empty(T[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(long[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static <T> int size(T[] a) {
        return a == null ? 0 : a.length;
    }

    public static int size(int[] a) {
        return a == null ? 0 : a.length;
    }

    public static int size(long[] a) {
        return a == null ? 0 : a.length;
    }

    public static int size(byte[] a) {
        return a == null ? 0 : a.length;
    }

    public static int size(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /**
     * Null equals only null; otherwise a.equals(b) alone decides.
     */
    public static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Text compares by its characters, whatever CharSequence holds it. */
    public static boolean eq(CharSequence a, CharSequence b) {
        // A String "ab" and a StringBuilder holding "ab" are equal here, though String.equals
        // would say false.
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    /** True for null, empty and all-whitespace text. */
    public static boolean isAllSpace(CharSequence s) {
        // The loop stops at the first non-whitespace character; empty text passes the loop and
        // gives true.
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies into a new ArrayList, so the caller may add or remove, unlike the fixed-size list of
     * Arrays.asList; a null array gives an empty list.
     */
    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Always a new list, so changes to it never reach items.
     */
    public static <T> List<T> toList(Collection<T> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    /** The files themselves, or none for null. */
    public static java.io.File[] ref(java.io.File[] files) {
        // Lets callers loop over listFiles() results without a null check; a non-null array comes
        // back as is, not copied.
        return files == null ? new java.io.File[0] : files;
    }
}
