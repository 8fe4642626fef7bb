package com.duowan.makefriends.pkgame;

public class PKModel {
    /**
     * Public, static and not final, so any caller can change it globally.
     */
    public static long  maxPkCount=15;
    public static Long[] gameTypeIds = {3L, 4L, 5L};

    /**
     * Always false.
     */
    public static boolean isEnabled(){
        return false;
    }
}
