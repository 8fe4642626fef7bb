/*
 * Declares a nested permission class that has no members, so no permission constants are defined.
 */
package com.duowan.makefriends;

public final class Manifest {

    public static final class permission {

    }
}
