/*
 * Holds the API key constants and method names, and checks whether an API response can be used.
 */
package com.duowan.makefriends.room.plugin.music;

import com.google.gson.JsonElement;

public class XiamiSDKUtil {

    public static final String KEY = "YOUR_XIAMI_APP_KEY";
    public static final String SECRET = "YOUR_XIAMI_APP_SECRET";
    public static final String METHOD_SEARCH_SONGS = "search.songs";
    public static final String METHOD_SONG_DETAIL = "song.detail";



    /**
     * Returns true only for a non-null response whose state is 0 and whose data is present and not
     * JSON null.
     */
    public static boolean isResponseValid(XiamiApiResponse response){
        if (response == null || response.getState() != 0) {
            return false;
        }
        JsonElement data = response.getData();
        return data != null && !data.isJsonNull();
    }
}
