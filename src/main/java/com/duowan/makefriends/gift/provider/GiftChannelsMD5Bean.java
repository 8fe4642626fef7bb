/*
 * Keeps a per-channel map of MD5 strings in memory and mirrors it as JSON in the GiftPref
 * preference, so loadChannelMd5s can restore it after a restart. putMd5 rewrites the whole stored
 * JSON on each call, and getCachedContent returns a channel's MD5 only while that channel's cache
 * file exists in the app directory.
 */
package com.duowan.makefriends.gift.provider;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.TypeReference;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.framework.repository.FileHelper;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class GiftChannelsMD5Bean {
    /**
     * Starts empty; loadChannelMd5s replaces it with the parsed map, or with a fresh empty map if
     * parsing throws.
     */
    private Map<Integer, String> channelMd5Map = new HashMap<>(12);

    static String getCacheFileName(int channelId) {
        // Channel 7, for example, gives giftCache7.txt.
        return "giftCache" + channelId + ".txt";
    }

    public void loadChannelMd5s() {
        try {
            String channlesMD5 = SharedPreferenceHelper.getPreference(GiftPref.class).fetchChannlesMD5();
            // An empty or missing preference keeps the current map instead of clearing it.
            if (FP.isNotEmpty(channlesMD5)) {
                channelMd5Map = (Map<Integer, String>) JsonHelper.fromJson(channlesMD5, new TypeReference<HashMap<Integer, String>>() {
                }.getType());
            }
            SLog.info("GiftChannelsMD5Bean", "cached content %s", channlesMD5);
        } catch (Exception e) {
            channelMd5Map = new HashMap<>(12);
            SLog.errorWithCause("GiftChannelsMD5Bean", "parseJsonToMap error", e);
        }
    }


    public void putMd5(int channelId, String md5) {
        channelMd5Map.put(channelId, md5);
        // Serializes the full map every time, so each call writes every channel's entry.
        SharedPreferenceHelper.getPreference(GiftPref.class).putChannlesMD5(JsonHelper.toJson(channelMd5Map));
    }

    /**
     * Returns the stored MD5 string, not the file's content; a missing file or a missing entry
     * gives the empty string.
     */
    public String getCachedContent(int channelId) {
        if (FileHelper.existsInAppDir(getCacheFileName(channelId))) {
            if (channelMd5Map.get(channelId) != null) {
                return channelMd5Map.get(channelId);
            }
        }
        return "";
    }
}
