/*
 * Winner codes for a same-screen game: 1 is the top side and 2 the bottom side.
 */
package com.duowan.makefriends.pkgame.samescreen.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SSType {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ESameScreenWinner{

    }

    public static final int TOP_WINNER = 1;

    public static final int BOTTOM_WINNER = 2;
}
