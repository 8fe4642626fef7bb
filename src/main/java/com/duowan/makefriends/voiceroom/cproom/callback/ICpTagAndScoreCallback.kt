/*
 * Groups callback interfaces for tag and score work. Each one carries an Int result and reports a
 * submission, a submit status, fetched tags and scores, or card info.
 */
package com.duowan.makefriends.voiceroom.cproom.callback

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.GetCardInfoResBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean

interface ICpTagAndScoreCallback {

    interface ISubmitScoreAndTagsCallback {
        fun onSubmitScoreAndTags(result: Int, uid: Long)

    }

    interface IGetTagAndScoreSubmitStatusCallback {
        fun onGetTagAndScoreSubmitStatus(result: Int, uid: Long, status:Boolean)
    }

    interface IGetTagAndScoreCallback {
        /**
         * Results arrive as a map from uid to TagAndScoreBean.
         */
        fun onGetTagAndScore(result: Int,tagAndScore:Map<Long, TagAndScoreBean>)
    }

    interface IGetCardInfoCallback{
        fun onGetCardInfo(result: Int, cardInfoResBean: GetCardInfoResBean)
    }


}
