/*
 * Copies a buffer into a new array of limit() bytes, so position must be 0; flipToBytes flips
 * first to meet that.
 */
package com.duowan.makefriends.framework.kt

import java.nio.ByteBuffer

fun ByteBuffer.flipToBytes(): ByteArray {
    flip()
    return readBytes()
}

fun ByteBuffer.readBytes(): ByteArray {
    return ByteArray(limit()).also { this.get(it, 0, it.size) }
}
