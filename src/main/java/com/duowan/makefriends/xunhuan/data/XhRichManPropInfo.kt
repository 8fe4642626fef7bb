/*
 * Immutable record of a prop id with its count and amount.
 */
package com.duowan.makefriends.xunhuan.data

data class XhRichManPropInfo (
    val propId: Long,
    val count: Int,
    val amount: Long
)
