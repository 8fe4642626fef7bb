/*
 * Extends ICoreApi with a single method that implementers use to receive PKGradeInfo data.
 */
package com.duowan.makefriends.game.gamegrade

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo

interface IGradeInfo : ICoreApi {
    fun onMyGradeRes(data: PKGradeInfo)
}
