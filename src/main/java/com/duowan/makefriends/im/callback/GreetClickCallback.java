/*
 * Callback with a single no-argument method, invoked when a greet is clicked.
 */
package com.duowan.makefriends.im.callback;

public interface GreetClickCallback {
    void onGreetClick();
}
