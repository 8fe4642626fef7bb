/*
 * Declares a single getMyUid method, which IPKGameLogic extends and inherits.
 */
package com.duowan.makefriends.pkgame.pksingleprocess;

public interface IPKBase {
    long getMyUid();
}
