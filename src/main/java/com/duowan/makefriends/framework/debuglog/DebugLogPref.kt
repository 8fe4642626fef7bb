/*
 * Declares the stored debug-logging flag as annotated methods, which DebugLogApi obtains through
 * PortalPref to read, write and remove the is_enable key in the DebugLogPref store.
 */
package com.duowan.makefriends.framework.debuglog

import com.duowan.makefriends.framework.portalpref.annotation.Get
import com.duowan.makefriends.framework.portalpref.annotation.Name
import com.duowan.makefriends.framework.portalpref.annotation.Put
import com.duowan.makefriends.framework.portalpref.annotation.Remove

interface DebugLogPref {
    @Name("DebugLogPref")
    @Get("is_enable")
    fun isEnable(): Boolean

    @Name("DebugLogPref")
    @Put("is_enable")
    fun setEnable(isEnable: Boolean)

    @Name("DebugLogPref")
    @Remove("is_enable")
    fun remove()
}
