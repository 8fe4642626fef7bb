/*
 * Holds a static Hashtable that maps the primitive class objects, plus void, to fixed byte counts,
 * such as 4 for int and 8 for long. The private constructor blocks instantiation, and the nested
 * Pair and Root classes are empty.
 */
package com.duowan.makefriends.framework.util;

import java.util.Hashtable;

public class Sizeof {
    static final Hashtable sizes = new Hashtable();
    static {
        sizes.put(boolean.class, new Integer(1));
        sizes.put(char.class, new Integer(2));
        sizes.put(byte.class, new Integer(1));
        sizes.put(short.class, new Integer(2));
        sizes.put(int.class, new Integer(4));
        sizes.put(long.class, new Integer(8));
        sizes.put(float.class, new Integer(4));
        sizes.put(double.class, new Integer(8));
        sizes.put(void.class, new Integer(1));
    }
    private Sizeof() {
    }//private constructor

    public static class Pair {

    }

    private static final class Root {

    }
}
