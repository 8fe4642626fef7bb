/*
 * Builds a modal message box as a fragment, either with one confirm button or with two
 * configurable buttons. Each factory in the companion stores a setup lambda in initializer,
 * because the views do not exist yet when the box is created. Later, initViews binds the view
 * fields from the inflated layout and only then runs the lambda. The lambda fills texts, paddings,
 * visibility and click handlers through the nullable fields. Every button handler calls
 * dismissDialog before the caller's callback.
 */
package com.duowan.makefriends.settings.ui.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.framework.R
import com.duowan.makefriends.framework.util.FP
import kotlinx.android.synthetic.main.ww_message_box.view.*

class MessageBox : DialogLikeSupportFragment() {
    companion object {
        /**
         * 只有确定按钮的消息框
         */
        fun newOkMessageBox(content: String, listener: View.OnClickListener?): MessageBox {
            return MessageBox().apply {
                initializer = {
                    showText(content)
                    setSingleButton("确定", View.OnClickListener {
                        dismissDialog()
                        listener?.onClick(it)
                    })
                }
            }
        }

        /**
         * The auto-link mask is set before showText so that setting the text turns web URLs into
         * URLSpans. setClickLinkListener then needs those spans to redirect link clicks to
         * onClickLink.
         */
        fun newOkMessageBox(content: String, listener: View.OnClickListener?, onClickLink: MsgBoxCallback.ClickLinkListener): MessageBox {
            return MessageBox().apply {
                initializer = {
                    msgBoxTextTip1?.autoLinkMask = Linkify.WEB_URLS
                    showText(content)
                    setClickLinkListener(onClickLink)
                    setSingleButton("确定", View.OnClickListener {
                        dismissDialog()
                        listener?.onClick(it)
                    })
                }
            }
        }

        /**
         * If both title and content are non-empty, the title goes in tip1 with 20dp top padding
         * and the content in tip2. Otherwise tip2 is hidden and tip1 gets 30dp, showing the title
         * if it is set and the content if not. For example, title "" and content "Hi" shows "Hi"
         * in tip1. The first button is always shown with leftBnt. The second button and its
         * separator appear only when both labels are non-empty, so leftBnt "OK" with rightBnt ""
         * gives a single button.
         */
        fun newOkCancelMessageBox(title: String, content: String, leftBnt: String, rightBnt: String, callback: MsgBoxCallback?): MessageBox {
            return MessageBox().apply {
                initializer = {
                    if (!FP.isEmpty(content) && !FP.isEmpty(title)) {
                        // applyDimension converts dp to pixels for the screen density, so 20dp at
                        // density 2 becomes 40px, truncated by toInt. The other three paddings are
                        // kept, or 0 if the view is missing.
                        msgBoxTextTip1?.setPadding(msgBoxTextTip1?.paddingLeft ?: 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt(), msgBoxTextTip1?.paddingRight ?: 0, msgBoxTextTip1?.paddingBottom ?: 0)
                        msgBoxTextTip1?.visibility = View.VISIBLE
                        msgBoxTextTip1?.text = title

                        msgBoxTextTip2?.visibility = View.VISIBLE
                        msgBoxTextTip2?.text = content
                    } else {
                        msgBoxTextTip2?.visibility = View.GONE

                        msgBoxTextTip1?.setPadding(msgBoxTextTip1?.paddingLeft ?: 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics).toInt(), msgBoxTextTip1?.paddingRight ?: 0, msgBoxTextTip1?.paddingBottom ?: 0)
                        msgBoxTextTip1?.visibility = View.VISIBLE
                        msgBoxTextTip1?.text = if (FP.isEmpty(title)) content else title
                    }
                    msgBoxBnt1?.apply {
                        visibility = View.VISIBLE
                        text = leftBnt
                        setOnClickListener {
                            dismissDialog()
                            callback?.onLeftClick()
                        }
                    }

                    if (FP.isEmpty(leftBnt) || FP.isEmpty(rightBnt)) {
                        msgBoxSepLine1?.visibility = View.GONE
                        msgBoxBnt2?.visibility = View.GONE
                    } else {
                        msgBoxSepLine1?.visibility = View.VISIBLE
                        msgBoxBnt2?.visibility = View.VISIBLE
                        msgBoxBnt2?.text = rightBnt
                        msgBoxBnt2?.setOnClickListener {
                            dismissDialog()
                            callback?.onRightClick()
                        }
                    }
                }

            }
        }
    }

    private var msgBoxTextTip1: TextView? = null
    private var msgBoxTextTip2: TextView? = null
    private var msgBoxBnt1: Button? = null
    private var msgBoxBnt2: Button? = null
    private var msgBoxSepLine1: View? = null
    override fun getLayoutId(): Int {
        return R.layout.ww_message_box
    }

    override fun initData() {
        super.initData()
        // The box is made non-cancelable, so the handlers set up by the initializer are the
        // intended way to close it.
        setCancelable(false)
    }

    // Runs once in initViews. A box built without a factory leaves this null and shows only the
    // raw layout.
    private var initializer: (MessageBox.() -> Unit)? = null

    override fun initViews(rootView: View?) {
        msgBoxTextTip1 = rootView?.msgBoxTextTip1
        msgBoxTextTip2 = rootView?.msgBoxTextTip2
        msgBoxBnt1 = rootView?.msgBoxBnt1
        msgBoxBnt2 = rootView?.msgBoxBnt2
        msgBoxSepLine1 = rootView?.msgBoxSepLine1

        // This must come after the field assignments above. The lambda reaches the views only
        // through these fields, and on null fields every ?. call would do nothing.
        initializer?.invoke(this@MessageBox)
    }

    // Called first in every button handler here, before the caller's listener or callback runs.
    fun dismissDialog() {
        setBlockClickArg()
    }

    @Suppress("Deprecation")
    fun showText(text: String) {
        msgBoxTextTip2?.visibility = View.GONE
        msgBoxTextTip1?.setPadding(msgBoxTextTip1?.paddingLeft ?: 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics).toInt(), msgBoxTextTip1?.paddingRight ?: 0, msgBoxTextTip1?.paddingBottom ?: 0)
        msgBoxTextTip1?.visibility = View.VISIBLE
        msgBoxTextTip1?.text = text
    }

    // Hiding the separator and second button leaves a single full-width action that uses the given
    // listener as is.
    fun setSingleButton(text: String, listener: View.OnClickListener) {
        msgBoxSepLine1?.visibility = View.GONE
        msgBoxBnt2?.visibility = View.GONE
        msgBoxBnt1?.visibility = View.VISIBLE
        msgBoxBnt1?.text = text
        msgBoxBnt1?.setOnClickListener(listener)
    }

    // Rebuilds tip1's text so each existing URLSpan becomes a MyURLSpan over the same start and
    // end. The URL then goes to the listener instead of the default link action. It must run after
    // the text is set, and if the text is not Spannable nothing changes. clearSpans drops every
    // span from the copy, so only the replacement link spans stay.
    fun setClickLinkListener(listener: MsgBoxCallback.ClickLinkListener) {
        //让msgBoxTextTip1里面渲染成超链接
        val s = msgBoxTextTip1?.text ?: ""
        if (s is Spannable) {
            val urls = s.getSpans(0, s.length, URLSpan::class.java)
            val spanned = SpannableStringBuilder(s)
            spanned.clearSpans()
            for (urlSpan in urls) {
                val myURLSpan = MyURLSpan(urlSpan.url, listener)
                spanned.setSpan(myURLSpan,
                        s.getSpanStart(urlSpan),
                        s.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            msgBoxTextTip1?.text = spanned
        }


    }

    // Holds the URL taken from the replaced URLSpan. A click only forwards it, and a null listener
    // makes the click do nothing.
    private class MyURLSpan(private val url: String, private val listener: MsgBoxCallback.ClickLinkListener?) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onClickLink(url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
