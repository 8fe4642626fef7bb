/*
 * Defines the lifecycle contract shared by the game hosts that GameViewFactory creates. It mirrors
 * activity callbacks, such as results, focus, resume, pause, stop and destroy, and adds a load
 * callback, typed data through setData and insertion into a parent view at a given index.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.content.Intent;
import android.view.ViewGroup;

import com.duowan.makefriends.scheduler.TaskCallback;

public interface IGameViewApi<T> {
    /**
     * game view create 阶段调用
     */
    void onCreate();

    void setLoadCallback(TaskCallback.ICallback callback);

    void setData(T bean);

    /**
     * The view is added to the parent with the given layout params at the given child index.
     */
    void addToParent(ViewGroup parent, ViewGroup.LayoutParams lp, int index);

    void setVisible(boolean b);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onWindowFocusChanged(boolean hasFocus);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onFinish();
}
