/*
 * Calls MMKV.onExit() at shutdown, but only when SharedPreferencesWrapper has MMKV enabled.
 */
package com.duowan.makefriends.superboot

import com.duowan.makefriends.framework.util.SharedPreferencesWrapper
import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic

object MMKVConfig {
    @JvmStatic
    fun shutdown() {
        if (SharedPreferencesWrapper.mmkvEnabled) {
            MMKV.onExit()
        }
    }
}
