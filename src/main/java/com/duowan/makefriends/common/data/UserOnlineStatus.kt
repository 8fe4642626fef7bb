/*
 * Mutable record of one user's online and game state, keyed by uid, with every field defaulting to
 * 0 or false until assigned.
 */
package com.duowan.makefriends.common.data

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class UserOnlineStatus {
    var uid: Long = 0
    var ssid: Long = 0
    var online: Boolean = false
    var inGame: Boolean = false
    var region: Long = 0
    var gameType: Int = 0
    var gameMode: Int = 0
    var gameBegin: Boolean = false
}
