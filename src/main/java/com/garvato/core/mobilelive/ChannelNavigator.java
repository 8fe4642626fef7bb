package com.garvato.core.mobilelive;

import android.content.Context;

import java.util.HashMap;

/** Opens a channel (by ids) or a mobile live room (by anchor uid) from anywhere in the app. */
public interface ChannelNavigator {
    void openChannel(Context context, String sid, String token, String pageId, HashMap<String, String> customParams);

    void openChannelFrom(Context context, long sid, long token, String pageId, String from, HashMap<String, String> customParams);

    void openLiveByUid(Context context, long uid, HashMap<String, String> customParams);
}
