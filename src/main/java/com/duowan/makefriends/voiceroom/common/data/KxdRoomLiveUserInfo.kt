/*
 * Pairs a room live user's fixed growth info with a nullable, reassignable UserInfo profile.
 */
package com.duowan.makefriends.voiceroom.common.data

import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo

data class KxdRoomLiveUserInfo(var personInfo: UserInfo?,
                               val grownInfo: XhUserGrownInfo)
