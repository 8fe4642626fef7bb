package com.duowan.makefriends.pkgame.gameweb;

/** Told when a game view has loaded its page. */
public interface LoadCallback {
    void onSuccess(String data);
}
