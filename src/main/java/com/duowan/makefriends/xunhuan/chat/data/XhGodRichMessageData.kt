/*
 * Chat list item holding one text, with the sender uid fixed at 0 and XhGodRichMessageHolder's
 * layout.
 */
package com.duowan.makefriends.xunhuan.chat.data

import com.duowan.makefriends.xunhuan.chat.ui.XhGodRichMessageHolder

class XhGodRichMessageData(val msg: CharSequence) : XhBaseMessageData(0L) {
    override fun getItemViewId(): Int {
        return XhGodRichMessageHolder.getItemLayoutId()
    }
}
