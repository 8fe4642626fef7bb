/*
 * Holds eight empty resource-type classes: attr, bool, color, dimen, drawable, id, integer and
 * string. R2 and every nested class have private constructors, so none of them can be
 * instantiated.
 */
package com.duowan.makefriends.gamesdk;

@SuppressWarnings("all")
public final class R2 {
    private R2() {}

    public static final class attr {
        private attr() {}
    }

    public static final class bool {
        private bool() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class id {
        private id() {}
    }

    public static final class integer {
        private integer() {}
    }

    public static final class string {
        private string() {}
    }
}
