/*
 * Bridge-exposed team queries, and both return their results as a String.
 */
package com.duowan.makefriends.common.provider.js

import net.jbridge.annotation.Js2JBridge

/**
 * 队伍相关
 */
@Js2JBridge
interface IJsNVNGame {
    fun getMatchTeamList():String;

    fun getTeamUserList(teamId:String):String;

}
