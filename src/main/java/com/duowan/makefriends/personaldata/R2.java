/*
 * Declares R2 with eight nested static classes, each of them empty, so none of them offers any
 * constant to read.
 */
package com.duowan.makefriends.personaldata;

public final class R2 {

    public static final class attr {
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class string {
    }
}
