/*
 * Keeps recent chat history for the current room in memory and forwards each new message to the
 * chat board. Once onCreate subscribes it, each channel chat text, single gift, multi gift,
 * GodRich text and system text becomes an XhMessageData. addMessage dispatches it and appends it
 * to a per-room list keyed by the room's sid and ssid. Chat text with an image tag also has its
 * URL recorded in a second per-room list. Both lists hold at most 50 entries and drop the oldest.
 */
package com.duowan.makefriends.xunhuan.chat.impl

import android.support.v4.util.ArrayMap
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback
import com.duowan.makefriends.xunhuan.chat.api.IXhChatApi
import com.duowan.makefriends.xunhuan.chat.callback.IXhRoomChatCallback
import com.duowan.makefriends.xunhuan.chat.data.XhMessageData
import com.duowan.makefriends.xunhuan.chat.util.MessageUtils
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IXhChatApi::class])
class XhChatImpl : IXhChatApi, ChannelApiCallback.ChatText, IXhRoomChatCallback.RoomChatMessageNotification, IXhRoomGift.GiftReceiverListener {

    companion object {
        /**
         * Cap for each room's message list and image URL list; at 50 entries the oldest is removed
         * before adding.
         */
        private const val MESSAGE_MAX_SIZE: Int = 50
    }

    private val logger = SLoggerFactory.getLogger("XhChatImpl")
    private val messagesByRoom = ArrayMap<String, MutableList<XhMessageData>>()
    private val imageUrlsByRoom = ArrayMap<String, ArrayList<String>>()

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun onChatText(textMessage: ChannelApiCallback.ChatTextMessage) {
        logger.info("[onChatText] uid = ${textMessage.uid}, name = ${textMessage.senderNickName}")
        addMessage(XhMessageData.fromChatText(textMessage))

        // 记录聊天中的图片地址
        if (MessageUtils.hasImgTag(textMessage.text)) {
            addImageUrl(textMessage.text)
        }
    }

    override fun onGiftReceive(receiveGift: ReceiveGift) {
        logger.info("[onGiftReceive] fromName = ${receiveGift.fromName}, toName = ${receiveGift.toName}, giftCount = ${receiveGift.num}, giftId = ${receiveGift.giftId}")

        // A gift with no config from the gift provider is logged but neither dispatched nor
        // stored.
        Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(receiveGift.giftId.toLong())?.let {
            addMessage(XhMessageData.fromGift(receiveGift))
        }
    }

    override fun onMultiGiftReceive(multiGiftInfo: MultiGiftInfo) {
        logger.info("[onMultiGiftReceive] ${multiGiftInfo.recverUserInfos}")

        Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(multiGiftInfo.propsId)?.let {
            addMessage(XhMessageData.fromMultiGift(multiGiftInfo))
        }
    }

    override fun onGodRichMessageComing(msg: CharSequence) {
        addMessage(XhMessageData.fromText(msg, true))
    }

    override fun onSystemMessageComing(msg: CharSequence) {
        addMessage(XhMessageData.fromText(msg, false))
    }

    override fun pushSystemMessage(message: CharSequence) {
        onSystemMessageComing(message)
    }

    private fun addMessage(data: XhMessageData) {
        // The board is notified before the room key is read, so a message is dispatched even when
        // it ends up stored under the empty key.
        Transfer.getDispatcher(IXhRoomChatCallback.UpdateChatBoardNotification::class.java).onMessageUpdate(data)

        getRoomKeyString().let {
            // A new room starts with a fresh list, and storing it back below registers it in the
            // map.
            val messages = messagesByRoom[it] ?: arrayListOf()

            // Example: with 50 stored, the first is removed and the new one appended, which leaves
            // 50.
            if (messages.size >= MESSAGE_MAX_SIZE) {
                messages.removeAt(0)
            }

            messages.add(data)
            messagesByRoom[it] = messages
        }
    }

    override fun getChatMessages(): List<XhMessageData> {
        getRoomKeyString().let {
            logger.info("[getChatMessages] name = $it")
            // Returns the stored list itself, so callers see later additions; a room with no
            // messages gets a new empty list.
            return messagesByRoom[it] ?: arrayListOf<XhMessageData>()
        }
    }

    override fun getImageUrls(): ArrayList<String> {
        getRoomKeyString().let {
            logger.info("[getImageUrls] name = $it")
            return imageUrlsByRoom[it] ?: arrayListOf<String>()
        }
    }

    private fun addImageUrl(s: String) {
        val message = MessageUtils.parseImgTag(s)

        val url = message?.content
        // Only non-empty parsed tag content that MessageUtils.containsUrl accepts is recorded.
        if (null != url &&
                url.isNotEmpty() &&
                MessageUtils.containsUrl(url)) {

            getRoomKeyString().let {
                val urlList = imageUrlsByRoom[it] ?: arrayListOf<String>()

                if (urlList.size >= MESSAGE_MAX_SIZE) {
                    urlList.removeAt(0)
                }

                urlList.add(url)
                imageUrlsByRoom[it] = urlList
            }
        }
    }

    private fun getRoomKeyString(): String {
        // Without room info or its key, the key stays empty and such messages share one bucket;
        // sid 10 and ssid 20 give the key 10_20.
        var key = ""

        Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()?.key?.let {
            key = "${it.sid}_${it.ssid}"
        }

        return key
    }
}
