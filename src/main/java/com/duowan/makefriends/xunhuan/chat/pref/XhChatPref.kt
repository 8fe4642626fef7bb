/*
 * Declares paired string accessors for two per-visit values held in the "xunhuan_chat" preference
 * store, where each getter and setter pair shares one key, so a setter's value is what its getter
 * reads.
 */
package com.duowan.makefriends.xunhuan.chat.pref

import com.duowan.makefriends.framework.portalpref.annotation.Get
import com.duowan.makefriends.framework.portalpref.annotation.Name
import com.duowan.makefriends.framework.portalpref.annotation.Put

interface XhChatPref {

    @Name("xunhuan_chat")
    @Get("firstVisitMySelfRoomDaily")
    fun getFirstVisitMySelRoomDaily(): String

    @Name("xunhuan_chat")
    @Put("firstVisitMySelfRoomDaily")
    fun setFirstVisitMySelRoomDaily(day: String)

    /**
     * Uses a separate key from the self-room pair, so the two values are stored independently.
     */
    @Name("xunhuan_chat")
    @Get("firstVisitOthersRoomDaily")
    fun getFirstVisitOthersRoomDaily(): String

    @Name("xunhuan_chat")
    @Put("firstVisitOthersRoomDaily")
    fun setFirstVisitOthersRoomDaily(day: String)
}
