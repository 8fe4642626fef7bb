/*
 * Single-method listener, called with no arguments, when entrance data changes.
 */
package com.duowan.makefriends.home.callback;

/**
 * 定义活动入口的回调接口
 */

public interface ActEntranceCallback {

    void onUpdateActEntrance();

}
