package com.garvato.core.mobilelive;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Opens a mobile live room (ym live screens): by channel (sid/ssid), the anchor uid, where the
 * open comes from, the room template, its thumb, and extra parameters. This app gives those rooms
 * no route, so nothing implements it.
 */
public interface LiveNavigator {

    void openLive(Context context, long sid, long ssid, long uid, String from, String template, String thumb,
                  int position, HashMap<String, String> extras);

    void openLive(Activity activity, long sid, long ssid, String from, String template, HashMap<String, String> extras);

    void startLive(Context context, long sid, long ssid, long uid, String from, String template, String thumb,
                   int position, HashMap<String, String> extras);

    void enterLive(Context context, long sid, long ssid, long liveId, String from, String template,
                   HashMap<String, String> extras);

    void openLiveWithExtras(Activity activity, String cid, String from, String template, HashMap<String, String> extras);
}
