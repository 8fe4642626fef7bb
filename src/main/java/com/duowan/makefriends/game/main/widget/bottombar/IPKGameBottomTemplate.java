/*
 * Declares a bottom template that takes a game id and can hide its item container.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

public interface IPKGameBottomTemplate {
    void setGameId(String gameId);

    void hideItemContainer();
}
