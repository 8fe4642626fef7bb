/*
 * Lets the bottom bar drive whichever room template it loaded.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

public interface IPKGameBottomTemplate {

    void hideItemContainer();

    void setGameId(String gameId);
}
