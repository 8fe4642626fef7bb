/*
 * A chat-board item for a received gift. It keeps the ReceiveGift privately, exposes prebuilt
 * spannable text, and is rendered through VrGiftMessageHolder's layout.
 */
package com.duowan.makefriends.voiceroom.common.data

import com.duowan.makefriends.common.provider.gift.data.ReceiveGift
import com.duowan.makefriends.voiceroom.common.ui.holders.VrGiftMessageHolder

class GiftMessageData(
        private val receiveGift: ReceiveGift,
        val spannableContent: CharSequence) : IChatBoardData{

    override fun getItemViewId(): Int {
        return VrGiftMessageHolder.layoutId
    }
}
