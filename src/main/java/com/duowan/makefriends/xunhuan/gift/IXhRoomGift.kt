/*
 * Declares the room gift API. It covers rebuilding the gift list, storing week-gift ids and title
 * nicknames, sending a gift to a set of target uids, and exposing the list, the current selection
 * and the first-recharge tip as SafeLiveData for observers. GiftReceiverListener has separate
 * callbacks for single and multi gift receipt.
 */
package com.duowan.makefriends.xunhuan.gift

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface IXhRoomGift : ICoreApi {
    fun updateXhRoomGift()
    /**
     * Both arguments may be null; the nickname map is keyed by gift id.
     */
    fun weekGiftIdsFetched(weekGiftIds: LongArray?, giftTitleNick: Map<Long, String>?)
    fun giftTitleName(giftId: Long):String
    fun sendGift(giftId: Long, targetUids: Set<Long>, number: Int)
    fun showFirstTip(): SafeLiveData<Boolean>
    fun setCurrentSelectGift(giftId: Long)
    fun resetSelectedGift()
    fun xhRoomGiftInfo(giftId: Long): GiftInfo?
    var currentSelectedGiftNum :Int
    fun currentSelectGift(): SafeLiveData<Long>
    var selectedUserId: Long
    fun giftUIDatas(): SafeLiveData<List<XhRoomGiftBean>>
    interface GiftReceiverListener {
        fun onGiftReceive(receiveGift: ReceiveGift)
        fun onMultiGiftReceive(multiGiftInfo: MultiGiftInfo)
    }
}
