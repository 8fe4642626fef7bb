/*
 * Static shortcuts that forward each call to the HttpService singleton. The async variants return
 * without waiting, and the sync variants report through the callback on the calling thread.
 * getSync takes one URL, and the other methods take a list of backup URLs.
 */
package com.yy.yyappupdate.http;

final public class HttpHelper {

    static public void getAsync(String[] urlList, HttpService.HttpCallback callback) {
        HttpService.getInstance().getAsync(urlList, callback);
    }

    static public void downloadAsync(String[] urlList, String tmpFilePath, HttpService.HttpCallback callback) {
        HttpService.getInstance().downloadAsync(urlList, tmpFilePath, callback);
    }

    static public void getSync(String url, HttpService.HttpCallback callback) {
        HttpService.getInstance().getSync(url, callback);
    }

    static public void getSyncWithBackups(String[] urlList, HttpService.HttpCallback callback) {
        HttpService.getInstance().getSyncWithBackups(urlList, callback);
    }

    static public void downloadSync(String[] urlList, String tmpFilePath, HttpService.HttpCallback callback) {
        HttpService.getInstance().downloadSync(urlList, tmpFilePath, callback);
    }

}
