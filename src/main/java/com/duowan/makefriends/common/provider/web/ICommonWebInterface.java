/*
 * Handle returned by IWeb.getCommonWebFragment; callers use it to load URLs.
 */
package com.duowan.makefriends.common.provider.web;

public interface ICommonWebInterface {
    void loadUrl(String url);
}
