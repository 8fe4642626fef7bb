package com.dalremex.chat;

import com.im.listener.IMCallBack;

/**
 * The result of a download by URL (0 success, other values the failure's kind).
 */
public interface IMDownloadCallBack extends IMCallBack {
    void onDownloadRes(String url, int result);
}
