/*
 * Listener for PK game exception notices, each carrying an int result.
 */
package com.duowan.makefriends.game.gamelogic.callback;

public interface IPKGameExceptionCallback {

    interface IPKGameExceptionNotify {

        void onPKGameExceptionNotify(int result);
    }

}
