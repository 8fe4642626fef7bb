/*
 * Result response: a challenge flag, false by default, and a result list that starts empty rather
 * than null.
 */
package com.duowan.makefriends.voiceroom.gameroom.data

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend

import java.util.ArrayList

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class RoomGameResultRes {

    var challenge: Boolean = false

    var resultList: ArrayList<RoomGameResult> = arrayListOf()


}
