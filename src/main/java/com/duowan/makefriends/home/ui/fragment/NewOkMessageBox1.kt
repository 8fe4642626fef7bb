/*
 * An initAction for MessageBox that shows text as a single tip, reports tapped web links to
 * listener, and adds one button whose clicks go to clickListener.
 */
package com.duowan.makefriends.home.ui.fragment

import android.text.util.Linkify
import android.view.View
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback

internal class NewOkMessageBox1: ((MessageBox) -> Unit) {
    lateinit var text: String
    lateinit var listener: MsgBoxCallback.ClickLinkListener
    var clickListener: View.OnClickListener? = null
    override fun invoke(p1: MessageBox) {
        // The mask is set before showTip assigns the text, so the URLSpans already exist when
        // applyClickLinks replaces them.
        p1.tipTextOne?.setAutoLinkMask(Linkify.WEB_URLS)
        p1.showTip(text)
        p1.applyClickLinks(listener)
        p1.setLeftButton("确定", View.OnClickListener { clickListener?.onClick(it) })
    }
}
