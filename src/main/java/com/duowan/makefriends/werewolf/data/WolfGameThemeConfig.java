/*
 * Maps a game type and mode to day and night background URLs, from a theme config that can be
 * switched off.
 */
package com.duowan.makefriends.werewolf.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.werewolf.gift.DontProguardClass;

import java.util.ArrayList;

@DontProguardClass
public class WolfGameThemeConfig {

    GameThemeConfig data;

    @DontProguardClass
    public static class GameThemeConfig {
        int enable;
        GameTheme[] data;
    }

    @DontProguardClass
    public static class GameTheme {
        String bgUrlForDay;
        String bgUrlForNight;
        int region;
        int gameType;
        int gameMode;
    }

    @Nullable
    public ArrayList<String> getBgs(int gameType, int gameMode) {
        if (data != null && data.enable > 0 && data.data != null) {
            for (GameTheme theme : data.data) {
                if (theme.gameMode == gameMode && theme.gameType == gameType) {
                    ArrayList<String> ret = new ArrayList<>(2);
                    if (!TextUtils.isEmpty(theme.bgUrlForDay)) {
                        ret.add(theme.bgUrlForDay);
                    }
                    if (!TextUtils.isEmpty(theme.bgUrlForNight)) {
                        ret.add(theme.bgUrlForNight);
                    }
                    if (ret.size() > 0){
                        return ret;
                    }
                    return null;
                }
            }
        }

        return null;
    }
}
