// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt): progress of the browser core download/install.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
