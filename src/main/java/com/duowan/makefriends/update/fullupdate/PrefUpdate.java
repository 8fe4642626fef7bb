/*
 * Typed accessors, one getter and one setter per key, for three values in one named preference
 * store: the version last shown in the update dialog, a first-launch flag, and the time the user
 * last cancelled the dialog.
 */
package com.duowan.makefriends.update.fullupdate;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface PrefUpdate {

    @Name("MakeFriends_Upate")
    @Get("update_version")
    String getLastUpdateVersion();

    @Name("MakeFriends_Upate")
    @Put("update_version")
    void recordUpdateVersion(String version);

    @Name("MakeFriends_Upate")
    @Get("update_first_open_app")
    boolean getUpdateFirstOpenApp(boolean dft);

    @Name("MakeFriends_Upate")
    @Put("update_first_open_app")
    void setUpdateFirstOpenApp(boolean value);

    @Name("MakeFriends_Upate")
    @Get("update_time")
    Long getUpdateTime();

    @Name("MakeFriends_Upate")
    @Put("update_time")
    void setUpdateTime(long value);
}
