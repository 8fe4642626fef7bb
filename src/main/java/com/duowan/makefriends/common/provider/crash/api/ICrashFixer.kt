/*
 * Declares one no-argument crash-fix call and three fragment calls that share one signature: a
 * fragment class to pop to, an include flag, and a nullable FragmentManager.
 */
package com.duowan.makefriends.common.provider.crash.api

import android.support.v4.app.FragmentManager

import com.duowan.makefriends.common.provider.ICoreApi

import me.yokeyword.fragmentation.ISupportFragment

interface ICrashFixer : ICoreApi {
    fun fixTimeoutExceptionCrash()

    fun fixActionStartWithPop(popClz: Class<out ISupportFragment?>, include: Boolean, fm: FragmentManager?)

    fun fixActionStartWithPopTo(popClz: Class<out ISupportFragment?>, include: Boolean, fm: FragmentManager?)

    fun fixActionPopTo(popClz: Class<out ISupportFragment?>, include: Boolean, fm: FragmentManager?)
}
