package com.duowan.makefriends.framework.kt

/**
 * Replacement for [String.toLong] function, this returns default value when an exception occurs.
 */
fun String.toLongOr(defaultValue: Long) = try {
    toLong()
} catch (e:Exception){
    defaultValue
}

/**
 * Replacement for [String.toInt] function, this returns default value when an exception occurs.
 */
fun String.toIntOr(defaultValue: Int) = try {
    // Blank, spaced or overflowing text gives the default: "3000000000".toIntOr(0) is 0.
    toInt()
} catch (e: Exception){
    defaultValue
}
