/*
 * Chat list item for one text line with optional sender and growth info and a stored useXml flag;
 * a null userInfo gives sender uid 0.
 */
package com.duowan.makefriends.xunhuan.chat.data

import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.xunhuan.chat.ui.XhSimpleMessageHolder

@DontProguard
class XhSimpleMessageData(val userInfo: UserInfo?, val grownInfo: XhUserGrownInfo?, val text: CharSequence, val useXml: Boolean) : XhBaseMessageData(userInfo?.uid ?: 0L) {

    override fun getItemViewId(): Int {
        return XhSimpleMessageHolder.ITEM_LAYOUT_ID
    }
}
