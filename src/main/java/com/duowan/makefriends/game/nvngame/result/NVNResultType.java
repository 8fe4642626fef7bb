/*
 * String tags naming the outcome of an NVN game; SOURCE retention keeps this marker out of class
 * files, so it only groups the constants.
 */
package com.duowan.makefriends.game.nvngame.result;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NVNResultType {

    String NVN_RESULT_DRAW      = "draw";
    String NVN_RESULT_MORE      = "more";
    String NVN_RESULT_NOT_DRAW  = "not_draw";
    String NVN_RESULT_NOT_START = "notstart";
    String NVN_RESULT_EMPTY     = "";
}
