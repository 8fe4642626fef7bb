/*
 * Groups callback interfaces for likes. Five of them carry an Int result along with a single uid,
 * a uid-keyed map or a uid list. The other two, a like notification between two uids and a
 * top-three rank change, carry no result code.
 */
package com.duowan.makefriends.voiceroom.cproom.callback

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeCountAndRankingBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.RankItemBean

interface ILikeCallback {
    interface ILikeOneCallback {
        fun onLikeOne(result: Int, uid:Long)
    }

    interface ILikeStatusCallback {
        fun onLikeStatus(result: Int, likeStatusMap:Map<Long, Boolean>)
    }

    interface ILikeCountCallback {
        /**
         * Counts are Int values keyed by uid.
         */
        fun onLikeCount(result: Int, count:Map<Long, Int>)
    }

    interface ILikeNotifyCallback {
        fun onLikeNotify(fromUid: Long, toUid: Long)
    }

    interface ILikeMeListCallback{
        fun onLikeMeList(result: Int,uids:List<Long>)
    }

    interface IGetLikeCountAndRankCallback{
        fun onLikeCountAndRank(result: Int,likeCountAndRankMap:Map<Long, LikeCountAndRankingBean>)
    }

    interface ILikeRankTop3ChangeNotifyCallback{
        fun onLikeRankTop3ChangeNotify(top3Uids:List<RankItemBean>)
    }
}
