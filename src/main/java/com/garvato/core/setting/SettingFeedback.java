package com.garvato.core.setting;

import android.content.Context;

/**
 * Sends the user's feedback, with the time span of the logs it concerns.
 */
public interface SettingFeedback {
    void sendNewLogUploadFeedback(Context context, String ipTime, String title, String content,
                                  String appId, String contact, String picture);
}
