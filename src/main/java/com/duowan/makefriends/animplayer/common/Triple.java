/*
 * Bundles three values in final fields; of infers the type arguments, and toString prints
 * Triple(a, b, c), with any null printed as null.
 */
package com.duowan.makefriends.animplayer.common;

/**
 * Three values kept together (like Pair, with a third).
 */
public class Triple<F, S, T> {
    public final F first;
    public final S second;
    public final T third;

    public Triple(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <F, S, T> Triple<F, S, T> of(F first, S second, T third) {
        return new Triple<>(first, second, third);
    }

    @Override
    public String toString() {
        return "Triple(" + first + ", " + second + ", " + third + ")";
    }
}
