package com.yy.yyappupdate.callback.response;

/**
 * What a finished APK download reports (see {@link ApkDownloadResponse}).
 */
public class DownloadApkResponse extends ApkDownloadResponse {
}
