/*
 * Callback contract that reports a changed result code and a posted array of URLs with a status.
 */
package com.tm.sdk.proxy;

public interface ClientInfoListener {

    void onClientInfoChanged(int resultCode);

    void onPostTMUrl(String[] urls, int status);
}
