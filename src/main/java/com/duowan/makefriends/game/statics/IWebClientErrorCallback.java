/*
 * A single callback with no arguments, so implementers get no error details through it.
 */
package com.duowan.makefriends.game.statics;

/**
 * @Description: HTML错误回调
 */

public interface IWebClientErrorCallback {
    void onWebClientError();
}
