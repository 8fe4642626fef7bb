/*
 * Mutable result row of uid, score and prize, each starting at 0; toString prints all three
 * fields.
 */
package com.duowan.makefriends.voiceroom.gameroom.data

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class RoomGameResult {
    public var uid: Long = 0
    public var score: Long = 0
    public var prize: Long = 0
    public override fun toString(): String {
        return "RoomGameResult(uid=$uid, score=$score, prize=$prize)"
    }


}
