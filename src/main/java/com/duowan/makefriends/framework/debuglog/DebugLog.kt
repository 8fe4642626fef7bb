/*
 * Pairs a message with its capture time and renders it as a millisecond-precision local timestamp,
 * then "->", then the text.
 */
package com.duowan.makefriends.framework.debuglog

import java.text.SimpleDateFormat
import java.util.Date

data class DebugLog(private val time: Date, private val message: String) {
    fun format2(): String{
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        return "${formatter.format(time)}->$message"
    }
}
