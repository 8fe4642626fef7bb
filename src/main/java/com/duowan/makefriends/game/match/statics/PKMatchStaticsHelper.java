/*
 * Provides static prepare and release entry points whose bodies are empty.
 */
package com.duowan.makefriends.game.match.statics;

public class PKMatchStaticsHelper {

    public static void prepare() {
    }

    public static void release() {
    }

}
