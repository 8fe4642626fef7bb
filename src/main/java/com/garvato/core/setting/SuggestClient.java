package com.garvato.core.setting;

import android.content.Context;

/**
 * The feedback sender of the suggest core: the user's feedback together with an upload of the
 * logs from ipTime on.
 */
public interface SuggestClient {
    void sendNewLogUploadFeedback(Context context, String ipTime, String title, String content,
                                  String appId, String contact, String picture);
}
