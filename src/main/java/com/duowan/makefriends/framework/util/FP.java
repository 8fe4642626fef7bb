/*
 * A base set of empty, size and equal overloads holds the logic, and the other names delegate to
 * them unchanged. Overloads are picked at compile time from the argument's static type, e.g. a
 * String passed as Object reaches equal(Object, Object). Tuple is a three-field holder whose
 * equality and hash are built on the same null-safe equal.
 */
package com.duowan.makefriends.framework.util;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks on strings, collections and arrays: a null counts as empty, of size 0.
 */
public final class FP {

    private FP() {
    }

    public static boolean empty(CharSequence s) {
        // Only null or zero length count; text made of spaces is not empty.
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

    public static boolean isEmpty(CharSequence s) {
        return empty(s);
    }

    public static boolean isEmpty(Collection<?> c) {
        return empty(c);
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return empty(m);
    }

    public static <T> boolean isEmpty(T[] a) {
        return empty(a);
    }

    public static boolean isEmpty(int[] a) {
        return empty(a);
    }

    public static boolean isEmpty(long[] a) {
        return empty(a);
    }

    public static boolean isEmpty(byte[] a) {
        return empty(a);
    }

    public static boolean emptyText(CharSequence s) {
        return empty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !empty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !empty(c);
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !empty(m);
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

    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal; otherwise a non-null a decides through its own equals.
        return a == null ? b == null : a.equals(b);
    }

    /** Text compares by its characters, whatever CharSequence holds it. */
    public static boolean equal(CharSequence a, CharSequence b) {
        // A String "ab" and a StringBuilder "ab" are equal here, though String.equals would say
        // false; a null on one side only is unequal.
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static boolean eq(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean eq(CharSequence a, CharSequence b) {
        return equal(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equal(a, b);
    }

    public static File[] orEmpty(File[] files) {
        // A fresh zero-length array lets callers loop over a File.listFiles result without a null
        // check.
        return files == null ? new File[0] : files;
    }

    public static <A, B, C> Tuple<A, B, C> makeTuple(A first, B second, C third) {
        return new Tuple<>(first, second, third);
    }

    /**
     * The fields are final references, but the objects they hold may still change, and with them
     * equals and hashCode.
     */
    public static class Tuple<A, B, C> {
        public final A first;
        public final B second;
        public final C third;

        public Tuple(A first, B second, C third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Tuple)) {
                return false;
            }
            Tuple<?, ?, ?> t = (Tuple<?, ?, ?>) o;
            // The fields' static types are type parameters, so equal(Object, Object) is used. A
            // String and a StringBuilder with the same characters therefore do not match here.
            return equal(first, t.first) && equal(second, t.second) && equal(third, t.third);
        }

        @Override
        public int hashCode() {
            // Null counts as 0 and each step multiplies by 31: (1, 2, 3) gives (1*31+2)*31+3 =
            // 1026. Equal tuples hash alike because both methods use the same three fields.
            int h = first == null ? 0 : first.hashCode();
            h = h * 31 + (second == null ? 0 : second.hashCode());
            return h * 31 + (third == null ? 0 : third.hashCode());
        }
    }
}
