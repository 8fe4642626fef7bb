/*
 * Declares the stored debugger settings that RemoteGameDebugger reads and writes: the host
 * address, the target game id and this device's debugger id, each under its own key, all sharing
 * the @Name "MakeFriends_Common_debug". Getters take a default value; RemoteGameDebugger passes ""
 * and treats "" as unset.
 */
package com.duowan.makefriends.common.debug;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface RemoteDebuggerPref {

    @Put(value = "debugger_ip")
    @Name("MakeFriends_Common_debug")
    void setDebuggerIp(String ip);

    @Get(value = "debugger_ip")
    @Name("MakeFriends_Common_debug")
    String getDebuggerIp(String defsuggest);

    @Put(value = "debugger_gameid")
    @Name("MakeFriends_Common_debug")
    void setDebuggerGameId(String gameid);

    @Get(value = "debugger_gameid")
    @Name("MakeFriends_Common_debug")
    String getDebuggerGameId(String defsuggest);

    @Put(value = "debugger_id")
    @Name("MakeFriends_Common_debug")
    void setDebuggerId(String did);

    @Get(value = "debugger_id")
    @Name("MakeFriends_Common_debug")
    String getDebuggerId(String defsuggest);
}
