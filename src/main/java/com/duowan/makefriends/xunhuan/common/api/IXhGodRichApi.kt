/*
 * Tracks the room's rich-man holder as observable state, takes change broadcasts, and reports room
 * exits.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.data.XhRichManInfo
import com.duowan.makefriends.xunhuan.data.XhRichManPropInfo

interface IXhGodRichApi : ICoreApi {

    fun getGodRichManLiveData(): SafeLiveData<XhRichManInfo?>

    /**
     * The old holder, new holder and prop info can each be null; richManEvent is an int code
     * passed through unchanged.
     */
    fun onRichManBroadcast(
        oldRichMan: XhRichManInfo?,
        newRichMan: XhRichManInfo?, propInfo: XhRichManPropInfo?, richManEvent: Int
    )

    /**
     * Defaults to false, so callers outside the join flow can call it without arguments.
     */
    fun requireGodRich(isJoinRoom: Boolean = false)

    fun reportLeaveRoom(roomKey: RoomKey)

    /**
     * Returns a plain Long threshold.
     */
    fun getMoneyThreshold(): Long
}
