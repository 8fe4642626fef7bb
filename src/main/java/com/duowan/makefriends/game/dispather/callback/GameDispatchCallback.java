package com.duowan.makefriends.game.dispather.callback;

/** Game messages from the server that are passed on to the running game page. */
public interface GameDispatchCallback {
    void onPKxdTransMsgToWebNotify(String type, String data);
}
