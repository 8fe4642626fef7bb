/*
 * Declares an open and close pair for a rank user list.
 */
package com.duowan.makefriends.voiceroom.cproom.api

import com.duowan.makefriends.common.provider.ICoreApi

interface ICpRoomRankList: ICoreApi {
     fun openRankUserList()
     fun closeRankUserList()
}
