/*
 * Declares the callbacks that a page bridge hands its UI work to: refresh state, web height,
 * animation, dialogs, file download, progress and toasts. Most of them take the page's JSON
 * payload as it was given.
 */
package com.yy.mobile.ui.utils.js.delegate;

import com.garvato.core.download.DownloadFileInfo;

import org.json.JSONObject;

public interface UIDelegate {

    void delegateRefreshEable(Boolean pageInited);

    void delegateSetWebHeight(JSONObject ja);

    void delegatePlayAnim(JSONObject ja);

    void delegateCloseWebDialog();

    /**
     * login
     */
    void delegateLoginDialog(JSONObject ja);

    void delegateDownLoadFile(DownloadFileInfo fileInfo);

    void delegateProgress(JSONObject ja);

    void delegateToast(JSONObject ja);

}
