/*
 * Preference accessor for a single boolean key, AutoDownloadOpen, in the MakeFriends_Game store.
 * The portalpref annotations tell the framework which key each method writes or reads.
 */
package com.duowan.makefriends.common.provider.game.pref;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface PrefWifiAutoDownload {

    @Name("MakeFriends_Game")
    @Put("AutoDownloadOpen")
    void setAutoDownloadOpen(boolean value);

    @Get("AutoDownloadOpen")
    @Name("MakeFriends_Game")
    boolean isAutoDownloadOpen(boolean value);

}
