/*
 * Groups four listeners for a PK mode: stage changes with old and new stage, countdown updates
 * carrying the current stage, a new MVP user id, and ranking results that may be null.
 */
package com.duowan.makefriends.xunhuan.common.callback

import com.duowan.makefriends.common.provider.xunhuan.data.UserInfo

interface IXhPKTemplateCallback{

    interface IXhPKStageChangeNotify{
        fun onPKStageChange(oldStage : Int,curStage : Int)
    }
    interface IXhPKCountdownUpdateNotify{
        fun onPKCountdownUpdate(curStage: Int)
    }
    interface IXhPKMVPChangeNotify {
        fun onPKMVPChange(mvpUser: Long)
    }
    interface IXhPkRankingData {
        fun onPKRankingRes(userInfo: Array<UserInfo>?)
    }

}
