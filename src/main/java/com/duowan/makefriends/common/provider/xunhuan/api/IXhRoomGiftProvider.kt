package com.duowan.makefriends.common.provider.xunhuan.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift

/**
 * 礼物UI提供者
 */
interface IXhRoomGiftProvider : ICoreApi {

    fun isFirstCharge(): Boolean

    /**
     * Pairs with isFirstCharge as the setter for the same flag.
     */
    fun setIsFirstCharge(isFirstCharge: Boolean)

    fun updateXhRoomGift()

    fun onGiftReceived(receiveGift: ReceiveGift)

    fun onMultiReceiversGift(multiGiftInfo: MultiGiftInfo)

    fun getUserChannel(): Int



    fun isPKTemplate(): Boolean;

    /**
     * Returns the PK game id as a Long, next to isPKTemplate.
     */
    fun getPKGameId(): Long;
}
