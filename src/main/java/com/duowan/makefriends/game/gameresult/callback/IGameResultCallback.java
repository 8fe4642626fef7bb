/*
 * Callbacks a game-result view fires when exiting the result or closing.
 */
package com.duowan.makefriends.game.gameresult.callback;

public interface IGameResultCallback {
    void onExitGameResult();
    void onClose();
}
