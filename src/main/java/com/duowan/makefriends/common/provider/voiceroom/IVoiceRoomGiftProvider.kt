/*
 * Core API that is handed a fetched GiftInfo list and each received gift, and returns all gift
 * infos and package gifts as lists.
 */
package com.duowan.makefriends.common.provider.voiceroom

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import org.json.JSONObject

interface IVoiceRoomGiftProvider: ICoreApi {

    fun roomGiftFetched(gifts: List<GiftInfo>)

    fun allVoiceRoomGiftInfo(): List<GiftInfo>

    fun allPackages(): List<PackageGiftInfo>

    /**
     * expend is a non-null JSONObject passed alongside each ReceiveGift.
     */
    fun onGiftReceived(giftInfo: ReceiveGift,expend: JSONObject)
}
