/*
 * Gift item for the chat list: holds the sender, an optional single receiver, the gift count and
 * id, and an optional receiver list. The sender's uid goes to the base class, so isSelfMessage
 * checks who sent the gift, and the item uses XhGiftMessageHolder's layout.
 */
package com.duowan.makefriends.xunhuan.chat.data

import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.common.provider.gift.data.UserInfoMessage
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.xunhuan.chat.ui.XhGiftMessageHolder

@DontProguard
class XhGiftMessageData(val fromUserInfo: UserInfo, val toUserInfo : UserInfo?, val giftCount: Int, val giftId : Long, val receiveUserInfoList: List<UserInfoMessage>?) : XhBaseMessageData(fromUserInfo.uid) {
    override fun getItemViewId(): Int {
        return XhGiftMessageHolder.getItemLayoutId()
    }
}
