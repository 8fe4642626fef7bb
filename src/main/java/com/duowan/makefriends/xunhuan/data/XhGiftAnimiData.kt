/*
 * Immutable record of sender and receiver uid and name, gift id, count, combo and people.
 */
package com.duowan.makefriends.xunhuan.data

data class XhGiftAnimiData (
    val fromUid: Long,
    val fromName: String,
    val toUid: Long,
    val toName: String,
    val giftId: Long,
    val giftNum: Int,
    val giftCombo: Int,
    val people: Int
)
