/*
 * Base for chat list items: keeps the sender uid and compares it with the logged-in user's uid to
 * tell whether a message is the user's own.
 */
package com.duowan.makefriends.xunhuan.chat.data

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.moduletransfer.Transfer

abstract class XhBaseMessageData(val senderUid: Long) : BaseAdapterData {

    fun isSelfMessage() : Boolean {
        return senderUid == Transfer.getImpl(ILogin::class.java).myUid
    }
}
