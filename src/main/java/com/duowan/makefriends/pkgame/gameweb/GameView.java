package com.duowan.makefriends.pkgame.gameweb;

import android.view.ViewGroup;

/**
 * A view that runs one game (web page, Cocos2d-x scene): it is put into a parent, given its
 * data (for a web game the page url), follows the host's lifecycle, and reports loading through
 * its LoadCallback and the game's own visibility and PK-loading events.
 */
public interface GameView<T> {
    void onCreate();

    void setLoadCallback(LoadCallback callback);

    void setData(T data);

    void addToParent(ViewGroup parent, ViewGroup.LayoutParams params, int index);

    void setVisible(boolean visible);

    /** The game has shown its first frame. */
    void onGameVisible();

    /** The game asks the host to show its PK loading state. */
    void onPkLoading();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onFinish();
}
