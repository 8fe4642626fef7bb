/*
 * Receives start, stop, resume, pause and destroy lifecycle events.
 */
package com.duowan.makefriends.common;

/**
 * 服务及其他需要使用到onstart,onstop的地方
 *
 */
public interface ILifeCycle {
    void onStart();
    void onStop();
    void onResume();
    void onPause();
    void onDestroy();
}
