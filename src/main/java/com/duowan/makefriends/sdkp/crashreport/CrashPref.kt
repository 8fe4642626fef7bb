/*
 * Declares the keys of the CrashPref store that StartupCrash reads and writes: a crash count and a
 * max-crash flag, each with a getter and setter. StartupCrash calls resetStartupCrash, marked
 * @Clear, when a launch outlives its timeout.
 */
package com.duowan.makefriends.sdkp.crashreport

import com.duowan.makefriends.framework.portalpref.annotation.Clear
import com.duowan.makefriends.framework.portalpref.annotation.Get
import com.duowan.makefriends.framework.portalpref.annotation.Name
import com.duowan.makefriends.framework.portalpref.annotation.Put

interface CrashPref {

    @Get("AppCrashCount")
    @Name("CrashPref")
    fun getAppCrashCount(): Int

    @Put("AppCrashCount")
    @Name("CrashPref")
    fun setAppCrashCount(count: Int)

    @Get("IsMaxCrash")
    @Name("CrashPref")
    fun getIsMaxCrash(): Boolean

    @Put("IsMaxCrash")
    @Name("CrashPref")
    fun setIsMaxCrash(isMax: Boolean)

    @Clear
    @Name("CrashPref")
    fun resetStartupCrash()
}
