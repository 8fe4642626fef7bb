/*
 * Wraps one named SharedPreferences file, opened lazily on first use with the given mode. Values
 * are read and written by their runtime type: String, Int, Boolean, Float, Long or a string set.
 * Every write, whether putValue, remove or clear, goes through commit, which uses apply or commit
 * according to the Operator given at construction.
 */
package com.duowan.makefriends.framework.portalpref

import android.content.Context
import android.content.SharedPreferences

class PrefHelper(val context: Context, val sharedPreferenceName: String, val mode: Int, private val commitOperator: Operator) {

    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(sharedPreferenceName, mode) }

    fun <T> putValue(name: String, value: T?) {
        // A null value writes nothing, so the key keeps whatever it held before rather than being
        // removed.
        if (value == null) return
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            is Long -> editor.putLong(name, value)
            is Set<*> -> editor.putStringSet(name, value as Set<String>)
            else -> throw IllegalArgumentException("SharedPreferences can't be save this type $value")
        }
        commit(editor)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(name: String, default: T): T {
        val preferences = prefs
        // The runtime type of the default picks the getter, so getValue("n", 0L) calls getLong and
        // getValue("n", "") calls getString.
        return when (default) {
            is String -> preferences.getString(name, default)
            is Int -> preferences.getInt(name, default)
            is Boolean -> preferences.getBoolean(name, default)
            is Float -> preferences.getFloat(name, default)
            is Long -> preferences.getLong(name, default)
            is Set<*> -> preferences.getStringSet(name, default as Set<String>)
            else -> throw IllegalArgumentException("SharedPreferences can't be get this type $default")
        } as T
    }

    fun contains2(name: String): Boolean {
        return prefs.contains(name)
    }

    fun remove(name: String) {
        val editor = prefs.edit()
        editor.remove(name)
        commit(editor)
    }

    fun clear() {
        val editor = prefs.edit()
        editor.clear()
        commit(editor)
    }

    private fun commit(editor: SharedPreferences.Editor) {
        // apply queues the disk write asynchronously, while commit writes synchronously on the
        // calling thread and returns a result that is ignored here.
        when (commitOperator) {
            Operator.Apply -> editor.apply()
            Operator.Commit -> editor.commit()
            else -> throw IllegalArgumentException("SharedPreferences can't be commit $commitOperator")
        }
    }
}
