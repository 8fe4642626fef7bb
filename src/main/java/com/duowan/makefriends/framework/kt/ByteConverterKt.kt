/*
 * Decodes a byte array as UTF-8 text, replacing malformed sequences.
 */
package com.duowan.makefriends.framework.kt

import kotlin.text.Charsets

fun ByteArray.bytesToString(): String{
    return String(this, Charsets.UTF_8)
}
