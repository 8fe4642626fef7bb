/*
 * Serves gift-related queries and events for the room by delegating to other modules through
 * Transfer. For an incoming single gift, it first fills in the sender and receiver nicknames from
 * a one-shot user-info lookup, then notifies listeners. Multi-receiver gifts are dispatched
 * directly. It also maps the current room template to a channel number and keeps an in-memory
 * first-charge flag.
 */
package com.duowan.makefriends.xunhuan.provider

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomGiftProvider
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.silencedut.hub_annotation.HubInject

@HubInject(api = IXhRoomGiftProvider::class)
class XhRoomGiftProviderImpl: IXhRoomGiftProvider{

    override fun updateXhRoomGift() {
        SLog.i("XhRoomGiftProviderImpl", "updateXhRoomGift")
        Transfer.getImpl(IXhRoomGift::class.java).updateXhRoomGift()
    }

    override fun getUserChannel(): Int {
        val roomTemplate = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomTemplate()
        return when(roomTemplate) {
            // DATE maps to 57 and PK to 59; any other value gives 55.
            XhRoomTemplate.DATE -> 57
            XhRoomTemplate.PK -> 59
             else ->  55
        }
    }

    override fun onGiftReceived(receiveGift: ReceiveGift) {
        val listUserInfo = Transfer.getImpl(IPersonal::class.java).getListUserInfo(listOf(receiveGift.fromUid, receiveGift.toUid),true)
        // The observer is added forever and removes itself on its first change, so only one result
        // is used. LiveData requires observeForever to be called on the main thread.
        listUserInfo.observeForever(object : Observer<List<UserInfo>> {

            override fun onChanged(data: List<UserInfo>?) {
               var list =  data;
                listUserInfo.removeObserver(this)
                // Names are matched by uid, so if sender and receiver share a uid, both names are
                // set. A null list leaves both names as they were, and the gift is still
                // dispatched.
                list?.forEach {
                    if (it.uid == receiveGift.fromUid) {
                        receiveGift.fromName = it.nickname
                    }
                    if (it.uid == receiveGift.toUid) {
                        receiveGift.toName = it.nickname
                    }
                }
                SLog.i("XhRoomGiftProviderImpl", "combo count %s ,number %s",
                        receiveGift.comboInfo?.comboHits,receiveGift.num)
                Transfer.getDispatcher(IXhRoomGift.GiftReceiverListener::class.java).onGiftReceive(receiveGift)
            }
        })
    }

    override fun onMultiReceiversGift(multiGiftInfo: MultiGiftInfo) {
        SLog.i("XhRoomGiftProviderImpl", "onMultiReceiversGift %s",multiGiftInfo.senderUserInfo?.nickName)
        Transfer.getDispatcher(IXhRoomGift.GiftReceiverListener::class.java).onMultiGiftReceive(multiGiftInfo)
    }

    override fun onCreate() {
    }

    override fun setIsFirstCharge(isFirstCharge: Boolean) {
        firstCharge = isFirstCharge
    }

    override fun isFirstCharge(): Boolean = firstCharge
    /**
     * Held in memory only; false until setIsFirstCharge is called.
     */
    private var firstCharge = false

    /**
     * Reads getCurRoomTemplate, while getUserChannel reads getRoomTemplate.
     */
    override fun isPKTemplate(): Boolean
        = Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate() == XhRoomTemplate.PK

    override fun getPKGameId(): Long
        = Transfer.getImpl(IXhPkTemplateApi::class.java).getCurGameId()
}
