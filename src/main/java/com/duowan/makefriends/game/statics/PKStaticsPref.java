/*
 * Maps the "CrashGame" string value of the "PKStaticsPref" preference store; PKGameStatics sets it
 * at match stage 1 and clears it in quitGame and reportCrash.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface PKStaticsPref {
    @Get("CrashGame")
    @Name("PKStaticsPref")
    String getCrashGame();

    @Name("PKStaticsPref")
    @Put("CrashGame")
    void setCrashGame(String value);
}
