/*
 * An initAction that shows text alone with a single button forwarding clicks to clickListener;
 * text must be assigned before invoke.
 */
package com.duowan.makefriends.home.ui.fragment

import android.view.View

internal class NewOkMessageBox2: ((MessageBox) -> Unit) {
    lateinit var text: String
    var clickListener: View.OnClickListener? = null
    override fun invoke(p1: MessageBox) {
        p1.showTip(text)
        p1.setLeftButton("确定", View.OnClickListener { clickListener?.onClick(it) })
    }
}
