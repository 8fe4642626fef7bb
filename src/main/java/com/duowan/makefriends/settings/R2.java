/*
 * Holds resource identifiers grouped by kind, with one nested class per resource type. Every
 * nested class here is empty, so no identifiers are declared.
 */
package com.duowan.makefriends.settings;

/**
 * Automatically generated file. DO NOT MODIFY
 */

public final class R2 {

    public static final class integer {
    }

    public static final class string {
    }

    public static final class bool {
    }

    public static final class attr {
    }

    public static final class drawable {
    }

    public static final class color {
    }

    public static final class array {
    }

    public static final class id {
    }

    public static final class dimen {
    }
}
