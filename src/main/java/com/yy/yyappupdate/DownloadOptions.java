package com.yy.yyappupdate;

/** Options of an apk download of the older update API; the defaults let the download be cancelled. */
public class DownloadOptions {

    public final TaskController controller;

    public DownloadOptions(TaskController controller) {
        this.controller = controller;
    }
}
