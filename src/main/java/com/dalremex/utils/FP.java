/*
 * Emptiness checks that accept null, which counts as empty just as zero length does.
 */
package com.dalremex.utils;

import java.util.Collection;

public class FP {
    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
