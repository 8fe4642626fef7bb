/*
 * Connects the voice room to the shared gift provider. Gift and package queries go to
 * IGiftProvider with fixed voice-room channel and app ids. A fetch notice asks IVoiceRoomGift to
 * refresh. A received gift first has its sender and receiver nicknames filled in, then goes to
 * listeners and the gift board.
 */
package com.duowan.makefriends.voiceroom.provider

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomGiftProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.voiceroom.gift.IVoiceRoomGift
import com.silencedut.hub_annotation.HubInject
import org.json.JSONObject

@HubInject(api = [IVoiceRoomGiftProvider::class])
class VoiceRoomGiftProviderImpl : IVoiceRoomGiftProvider {
    override fun onCreate() {
    }

    override fun roomGiftFetched(roomGifts: List<GiftInfo>) {
        SLog.info("VoiceRoomGiftProviderImpl", "roomGiftFetched")
        // The passed list is not read here; IVoiceRoomGift is asked to update on its own.
        Transfer.getImpl(IVoiceRoomGift::class.java).updateVoiceRoomGift()
    }

    override fun allVoiceRoomGiftInfo(): MutableList<GiftInfo> {
        return Transfer.getImpl(IGiftProvider::class.java).getGiftInfosByUserChannel(GIFT_CHANNEL_ANCHOR_VOICE_ROOM)
    }

    override fun allPackages(): MutableList<PackageGiftInfo> {
        return Transfer.getImpl(IGiftProvider::class.java).getGiftPackagesByAppId(VOICE_ROOM_APP_ID)
    }

    override fun onGiftReceived(receiveGift: ReceiveGift, expand: JSONObject) {
        val users = listOf(receiveGift.fromUid, receiveGift.toUid)

        // Both uids are requested in one call, and the result is observed rather than read
        // directly.
        val listUserInfo = Transfer.getImpl(IPersonal::class.java).getListUserInfo(users,true)
        val callback = object : Observer<List<UserInfo>> {
            override fun onChanged(targets: List<UserInfo>?) {
                // The observer removes itself on its first callback, so each received gift is
                // dispatched once even though observeForever would otherwise keep delivering
                // user-info updates.
                listUserInfo.removeObserver(this)
                // A null list leaves both names unset, but the gift is still dispatched below.
                targets?.forEach {
                    // The two checks are independent, so when fromUid equals toUid one entry fills
                    // both names.
                    if (it.uid == receiveGift.fromUid) {
                        receiveGift.fromName = it.nickname
                    }
                    if (it.uid == receiveGift.toUid) {
                        receiveGift.toName = it.nickname
                    }
                }
                SLog.info("VoiceRoomGiftProviderImpl","combo count %s ,number %s",receiveGift.comboInfo?.comboHits,receiveGift.num)
                // Listeners are notified before the gift board message is posted, both with the
                // same enriched ReceiveGift.
                Transfer.getDispatcher(IVoiceRoomGift.GiftReceiverListener::class.java).onGiftReceive(receiveGift)
                Transfer.getImpl(IVoiceRoomGift::class.java).giftBoardMessage(receiveGift)
            }
        }

        listUserInfo.observeForever(callback)
    }

}
