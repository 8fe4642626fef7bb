/*
 * A plain mutable record for one chat board message, with a type enum and factory functions that
 * build it from local text, channel chat text, multi-gift events and single-gift events. Each
 * factory sets only the fields its source has. The rest keep their defaults of 0, empty string,
 * false or null, so readers should check type before using the gift or receiver fields.
 */
package com.duowan.makefriends.xunhuan.chat.data

import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.common.provider.gift.data.UserInfoMessage
import com.duowan.makefriends.sdkp.channel.ChannelApiCallback

class XhMessageData {

    enum class MessageType {
        // 普通消息
        Normal,
        // 礼物消息
        Gift,
        GodRich
    }

    var uid: Long = 0
    var fromName: String = ""
    var content: CharSequence = ""
    var fromSelf: Boolean = false

    var toUid: Long = 0
    var toName: String = ""
    var giftCount: Int = 0
    var giftId: Long = 0

    var receiveUserInfos: List<UserInfoMessage>? = null

    /**
     * Defaults to Normal; only fromText with isGodRich true and the two gift factories change it.
     */
    var type = MessageType.Normal

    companion object {
        /**
         * Used for system and GodRich texts: uid 0 and fromSelf true mark the message as local,
         * and fromName stays empty.
         */
        fun fromText(message: CharSequence, isGodRich: Boolean): XhMessageData {
            val xhMessageData = XhMessageData()
            xhMessageData.type = if (isGodRich) MessageType.GodRich else MessageType.Normal
            xhMessageData.uid = 0L
            xhMessageData.content = message
            xhMessageData.fromSelf = true
            return xhMessageData
        }

        fun fromChatText(message: ChannelApiCallback.ChatTextMessage): XhMessageData {
            val xhMessageData = XhMessageData()
            xhMessageData.type = MessageType.Normal
            xhMessageData.uid = message.uid
            // A null sender nickname becomes an empty string.
            xhMessageData.fromName = message.senderNickName ?: ""
            xhMessageData.content = message.text
            return xhMessageData
        }

        fun fromMultiGift(message: MultiGiftInfo): XhMessageData {
            val xhMessageData = XhMessageData()
            xhMessageData.type = MessageType.Gift
            xhMessageData.uid = message.senderUserInfo.uid
            xhMessageData.fromName = message.senderUserInfo.nickName
            xhMessageData.giftCount = message.propsCount.toInt()
            xhMessageData.giftId = message.propsId
            // Multi-gift messages carry a receiver list but leave toUid and toName at their
            // defaults; fromGift does the reverse.
            xhMessageData.receiveUserInfos = message.recverUserInfos
            return xhMessageData
        }

        fun fromGift(message: ReceiveGift): XhMessageData {
            val xhMessageData = XhMessageData()
            xhMessageData.type = MessageType.Gift
            xhMessageData.uid = message.fromUid
            xhMessageData.fromName = message.fromName
            xhMessageData.toUid = message.toUid
            xhMessageData.toName = message.toName
            xhMessageData.giftCount = message.num
            xhMessageData.giftId = message.giftId.toLong()
            return xhMessageData
        }
    }

}
