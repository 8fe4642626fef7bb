/*
 * Declares getters and setters for an id, game id and remote host; setters accept null while
 * getters return non-null strings.
 */
package com.duowan.makefriends.common.provider.game

import com.duowan.makefriends.common.provider.ICoreApi

interface IRemoteGameDebuggerApi : ICoreApi {
    
    fun getId():String

    fun setGameId(id:String?)

    fun getGameId():String

    fun setRemoteHost(host:String?)

    fun getRemoteHost():String
}
