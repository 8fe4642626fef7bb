package com.yy.yyappupdate.callback.response;

/**
 * Has no fields or accessors, so an instance carries nothing beyond its presence.
 */
public class ApkDownloadResponse {

    //下载apk的属性
    
    public ApkDownloadResponse() {

    }
}
