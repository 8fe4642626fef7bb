/*
 * Declares an empty interface on ICoreApi with no members of its own.
 */
package com.duowan.makefriends.common.provider.game

import com.duowan.makefriends.common.provider.ICoreApi

interface IRemoteDebug : ICoreApi {

}
