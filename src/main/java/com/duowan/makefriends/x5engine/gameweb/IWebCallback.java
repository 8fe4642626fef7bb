/*
 * One-method callback that hands back a URL on success.
 */
package com.duowan.makefriends.x5engine.gameweb;

public interface IWebCallback {

    void onSuccess(String url);
}
