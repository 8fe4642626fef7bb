/*
 * Stores game key/value pairs from KxdAppweb protocol messages in the PrefKxdAppWeb preference
 * store, and reads single values back by key. saveGameKVs handles the get-response and addGameKVs
 * the new-KV notification. Both write each pair on the calling thread and log the whole message as
 * JSON on a background thread.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.protocol.nano.KxdAppweb;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.silencedut.taskscheduler.TaskScheduler;

public class KxdAppWebPref {

    private static final String TAG = "KxdAppWebPref";

    public static void saveGameKVs(KxdAppweb.PKxdGetGameKVRes res) {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                SLog.info(TAG, "savePKxdGetGameKV " + JsonHelper.toJson(res));
            }
        });
        PrefKxdAppWeb prefKxdAppWeb = SharedPreferenceHelper.getPref(PrefKxdAppWeb.class);
        // A null response, or a null kv array, writes nothing; otherwise the pairs are written in
        // array order.
        if (res != null) {
            KxdAppweb.PKxdGameKV[] kvs = res.kvs;
            if (kvs != null) {
                for (int i = 0; i < kvs.length; i++) {
                    KxdAppweb.PKxdGameKV kv = kvs[i];
                    prefKxdAppWeb.putKV(kv.getKey(), kv.getValue());
                }
            }
            // Reads back one fixed key only for a debug log.
            SLog.debug(TAG, "feidao:" + getWebValue("feidao"));
        }
    }

    /**
     * Uses the same write loop as saveGameKVs, without the read-back log.
     */
    public static void addGameKVs(KxdAppweb.PKxdNewGameKVNotify res) {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                SLog.info(TAG, "addPKxdGetGameKV " + JsonHelper.toJson(res));
            }
        });
        if (res != null) {
            KxdAppweb.PKxdGameKV[] kvs = res.kvs;
            PrefKxdAppWeb prefKxdAppWeb = SharedPreferenceHelper.getPref(PrefKxdAppWeb.class);
            if (kvs != null) {
                for (int i = 0; i < kvs.length; i++) {
                    KxdAppweb.PKxdGameKV kv = kvs[i];
                    prefKxdAppWeb.putKV(kv.getKey(), kv.getValue());
                }
            }
        }
    }

    public static String getWebValue(String key) {
        PrefKxdAppWeb prefKxdAppWeb = SharedPreferenceHelper.getPref(PrefKxdAppWeb.class);
        return prefKxdAppWeb.getKV(key);
    }
}
