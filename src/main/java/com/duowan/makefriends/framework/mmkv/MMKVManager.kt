/*
 * Wraps one named MMKV store behind SharedPreferences-style getters and copies an existing
 * SharedPreferences file into it. initMmkv must run first: until it assigns mmkv, every getter,
 * contains and edit return null. Migration writes an is_init flag after a non-empty import, so
 * later opens skip the copy.
 */
package com.duowan.makefriends.framework.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.duowan.makefriends.framework.context.AppContext
import com.tencent.mmkv.MMKV
import net.raldelio.coroutines.lib.tryCatch

class MMKVManager {
    companion object {
        internal val excludedKeys = listOf("ACCS_SDK", "Agoo_AppStore", "mipush_extra")
    }

    var mmkv: MMKV? = null
    private var logEnabled: Boolean = false
    private val tag = "MMKVManager"

    fun isNotTbsName(name: String): Boolean {
        return !name.contains("tbs")
    }

    fun initMmkv(sharedPreferences: SharedPreferences, mode: Int, name: String) {
        // the first block handles a failure of the second one by initializing MMKV before opening it again
        tryCatch({
            MMKV.initialize(AppContext.context)
            // Context.MODE_MULTI_PROCESS opens the store in MMKV's multi-process mode; any other
            // mode opens it with the default mode.
            if (mode == Context.MODE_MULTI_PROCESS) {
                mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)
            } else {
                mmkv = MMKV.mmkvWithID(name)
            }
            migrateFrom(sharedPreferences)
        }) {
            if (mode == Context.MODE_MULTI_PROCESS) {
                mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE)
            } else {
                mmkv = MMKV.mmkvWithID(name)
            }
            migrateFrom(sharedPreferences)
        }
    }

    fun migrateFrom(sharedPreferences: SharedPreferences) {
        // A null mmkv makes this comparison false and falls to the else branch. An empty source
        // never sets is_init, so the check repeats on every open.
        if (mmkv?.getBoolean("is_init", false) == false) {
            if (sharedPreferences.all.isNotEmpty()) {
                mmkv?.importFromSharedPreferences(sharedPreferences)
                // The source is cleared right after the import, with a synchronous commit, so its
                // keys are not imported a second time.
                sharedPreferences.edit().clear().commit()
                mmkv?.putBoolean("is_init", true)
                if (logEnabled) Log.i(tag, "sharedPreferences has migrated ======")
            }
        } else {
            if (logEnabled) Log.i(tag, "sharedPreferences has migrated ======")
        }
    }

    fun isInitialized() = mmkv != null

    /**
     * Every key is read with getString and a null default, so the map holds one entry per stored
     * key.
     */
    fun getAll(): MutableMap<String, String?> {
        var kvMap = mutableMapOf<String, String?>()
        var allKeys = mmkv?.allKeys()
        if (allKeys != null && allKeys.isNotEmpty()) {
            allKeys?.let {
                for (i in it.indices) {
                    kvMap.put(it.get(i), mmkv?.getString(allKeys?.get(i), null))
                }
            }
        }
        return kvMap
    }

    fun getString(key: String, defValue: String?): String? {
        // A null default becomes "", so for a missing key getString("a", null) returns "" rather
        // than null.
        return mmkv?.getString(key, if (defValue != null) defValue else "")
    }

    fun getStringSet(key: String, defValue: MutableSet<String>?): MutableSet<String>? {
        return mmkv?.getStringSet(key, defValue ?: setOf())
    }

    fun getInt(key: String, defValue: Int?): Int? {
        return mmkv?.getInt(key, defValue ?: 0)
    }

    fun getLong(key: String, defValue: Long?): Long? {
        return mmkv?.getLong(key, defValue ?: 0L)
    }

    fun getFloat(key: String, defValue: Float?): Float? {
        return mmkv?.getFloat(key, defValue ?: 0f)
    }

    fun getBoolean(key: String, defValue: Boolean?): Boolean? {
        return mmkv?.getBoolean(key, defValue ?: false)
    }

    /**
     * Returns null, not false, while the store is unopened.
     */
    fun contains(key: String?) = mmkv?.contains(key)

    fun edit() = mmkv?.edit()
}
