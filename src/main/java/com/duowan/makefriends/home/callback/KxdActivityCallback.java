/*
 * Single-method listener that receives one boolean result value.
 */
package com.duowan.makefriends.home.callback;

public interface KxdActivityCallback {
    void onKxdActivityResult(boolean result);
}
