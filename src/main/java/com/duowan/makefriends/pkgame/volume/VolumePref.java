/*
 * Declares the saved PK volume settings, read and written by key in the MakeFriends_Common
 * preference store through portalpref annotations; each getter takes the fallback value, as
 * initVolume passes 50 and 80.
 */
package com.duowan.makefriends.pkgame.volume;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface VolumePref {
    @Get("pk_game_volume")
    @Name("MakeFriends_Common")
    int getPkGameVolume(int value);

    @Name("MakeFriends_Common")
    @Put("pk_game_volume")
    void setPkGameVolume(int value);

    @Get("pk_player_volume")
    @Name("MakeFriends_Common")
    int getPkPlayerVolume(int value);

    @Name("MakeFriends_Common")
    @Put("pk_player_volume")
    void setPkPlayerVolume(int value);
}
