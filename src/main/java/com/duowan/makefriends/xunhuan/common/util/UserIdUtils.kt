/*
 * Reports whether an id lies in one of three fixed inclusive ranges; every other id gives false.
 */
package com.duowan.makefriends.xunhuan.common.util

object UserIdUtils {
    fun isSpecialUserId(id: Long): Boolean {
        return when {
            id in 2084428900..2095428900 -> true
            id >= 2104428900 && id <= 2105428900 -> true
            id >= 2140000000 && id <= 2141000000 -> true
            else -> false
        }
    }
}
