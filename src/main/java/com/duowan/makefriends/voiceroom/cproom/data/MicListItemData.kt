/*
 * Pairs a uid with whether it is in the mic list.
 */
package com.duowan.makefriends.voiceroom.cproom.data

data class MicListItemData(val uid: Long, val inMicList: Boolean)
