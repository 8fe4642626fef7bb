/*
 * Groups three callback interfaces around CpCardInfo: a cache change for one card, fetched cards
 * as a map keyed by uid, and scrolling to a uid's card.
 */
package com.duowan.makefriends.voiceroom.cproom.callback

import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo

interface ICardInfoCallback {

    interface ICardInfoCacheChangeCallback {
        fun onCardInfoCacheChange(cpCardInfo: CpCardInfo)

    }
    interface ICardInfoFetchCallback {
        fun onCardInfoFetch(context: Int,cardInforMap:Map<Long, CpCardInfo>)
    }

    interface ICardScrollCallback {
       fun onScrollToUidCard(uid: Long)
    }



}
