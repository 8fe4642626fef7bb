/*
 * Holds a source-retained annotation type that has no members and is discarded at compile time.
 */
package com.duowan.makefriends.game.samescreen.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SSType {

    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ESameScreenWinner {
    }
}
