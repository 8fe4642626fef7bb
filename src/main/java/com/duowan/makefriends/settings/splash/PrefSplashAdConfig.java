/*
 * Reads, writes and removes the stored splash-ad configuration string under the key adConfig.
 * Every method uses the same key in the preference store named MakeFriends_Splash.
 */
package com.duowan.makefriends.settings.splash;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;
import com.duowan.makefriends.framework.portalpref.annotation.Remove;

public interface PrefSplashAdConfig {

    @Get("adConfig")
    @Name("MakeFriends_Splash")
    String getAdConfig();

    @Name("MakeFriends_Splash")
    @Put("adConfig")
    void setAdConfig(String adConfig);

    @Name("MakeFriends_Splash")
    @Remove("adConfig")
    void remove();
}
