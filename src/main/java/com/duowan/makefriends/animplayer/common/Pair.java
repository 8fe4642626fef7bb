package com.duowan.makefriends.animplayer.common;

/**
 * Two values that travel together, such as a view and the effect or id it goes with.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}
