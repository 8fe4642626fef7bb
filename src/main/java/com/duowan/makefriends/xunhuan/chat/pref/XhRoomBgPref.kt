/*
 * Declares a getter and setter for one Long value, "changeRoomTimeInterval", in the "xhRoomBg"
 * preference store.
 */
package com.duowan.makefriends.xunhuan.chat.pref

import com.duowan.makefriends.framework.portalpref.annotation.Get
import com.duowan.makefriends.framework.portalpref.annotation.Name
import com.duowan.makefriends.framework.portalpref.annotation.Put

interface XhRoomBgPref {

    @Name("xhRoomBg")
    @Get("changeRoomTimeInterval")
    fun getChangeRoomTimeInterval(): Long

    /**
     * Writes under the same key the getter above reads.
     */
    @Name("xhRoomBg")
    @Put("changeRoomTimeInterval")
    fun setChangeRoomTimeInterval(time: Long)
}
