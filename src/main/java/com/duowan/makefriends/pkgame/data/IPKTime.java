/*
 * Gives a pk item's time as a long through getPKTime.
 */
package com.duowan.makefriends.pkgame.data;

public interface IPKTime {
    long getPKTime();
}
