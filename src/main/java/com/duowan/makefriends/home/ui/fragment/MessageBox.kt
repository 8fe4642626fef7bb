/*
 * A dialog-like fragment that shows one or two lines of text above one or two buttons. The factory
 * does not touch any views. It stores a lambda in initAction, and initViews runs that lambda only
 * after it has looked up the text views, buttons and separator by id. showTip, setLeftButton and
 * applyClickLinks change the same view fields, so they only work once the views are bound. Back
 * presses are consumed, so the box stays open until a button handler closes it.
 */
package com.duowan.makefriends.home.ui.fragment

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback
import com.duowan.makefriends.framework.R
import com.duowan.makefriends.framework.util.FP

class MessageBox: DialogLikeSupportFragment() {
    companion object {
        fun newOkCancelMessageBox(title: CharSequence, content: CharSequence,
                                  leftBntStr: String, leftBntColor: Int, titleTextSize: Int,
                                  titleTextStyle: Int,
                                  rightBntStr: String, rightBntColor: Int, contentTextSize: Int,
                                  contentTextStyle: Int,
                                  cb: MsgBoxCallback?): MessageBox {
            // apply only sets initAction here; the lambda captures every parameter and runs later
            // from initViews.
            return MessageBox().apply {
                initAction = {
                    tipTextOne?.textSize = titleTextSize.toFloat()
                    tipTextOne?.setTypeface(tipTextOne?.typeface, titleTextStyle)
                    tipTextTwo?.textSize = contentTextSize.toFloat()
                    tipTextTwo?.setTypeface(tipTextOne?.typeface, contentTextStyle)

                    if (FP.isEmpty(content) || FP.isEmpty(title)) {
                        tipTextTwo?.visibility = View.GONE
                        tipTextOne?.setPadding(tipTextOne?.paddingLeft ?: 0,
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30F,
                                        resources.displayMetrics).toInt(), tipTextOne?.paddingRight ?: 0,
                                tipTextOne?.paddingBottom ?: 0)
                        tipTextOne?.visibility = View.VISIBLE
                        tipTextOne?.text = if (FP.isEmpty(title)) content else title
                    } else {
                        // When both texts are present, the top padding shrinks to 20dp and both
                        // lines are shown.
                        tipTextOne?.setPadding(tipTextOne?.paddingLeft ?: 0,
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20F,
                                        resources.displayMetrics).toInt(), tipTextOne?.paddingRight ?: 0,
                                tipTextOne?.paddingBottom ?: 0)
                        tipTextOne?.visibility = View.VISIBLE
                        tipTextOne?.text = title
                        tipTextTwo?.visibility = View.VISIBLE
                        tipTextTwo?.text = content
                    }
                    buttonLeft?.visibility = View.VISIBLE
                    buttonLeft?.text = leftBntStr
                    buttonLeft?.setTextColor(leftBntColor)
                    buttonLeft?.setOnClickListener { cb?.onLeftClick() }

                    if (FP.isEmpty(leftBntStr) || FP.isEmpty(rightBntStr)) {
                        sepLine?.visibility = View.GONE
                        buttonRight?.visibility = View.GONE
                    } else {
                        sepLine?.visibility = View.VISIBLE
                        buttonRight?.visibility = View.VISIBLE
                        buttonRight?.text = rightBntStr
                        buttonRight?.setTextColor(rightBntColor)
                        buttonRight?.setOnClickListener { cb?.onRightClick() }
                    }
                    if (content is SpannableString) {
                        tipTextTwo?.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.ww_message_box

    override fun initData() {
        super.initData()
        // Together with onBackPressedSupport returning true, this keeps the box on screen until
        // code dismisses it.
        setCancelable(false)
    }

    // Applied to the box once its views have been bound in initViews
    internal var initAction: ((MessageBox) -> Unit)? = null
    /**
     * These stay null until initViews runs; every use goes through ?., so calls made before
     * binding do nothing.
     */
    internal var tipTextOne: TextView? = null
    internal var tipTextTwo: TextView? = null
    internal var buttonLeft: Button? = null
    internal var buttonRight: Button? = null
    internal var sepLine: View? = null
    override fun initViews(view: View?) {
        tipTextOne = view?.findViewById(com.duowan.makefriends.home.R.id.msgBoxTextTip1)
        tipTextTwo = view?.findViewById(com.duowan.makefriends.home.R.id.msgBoxTextTip2)
        buttonLeft = view?.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt1)
        buttonRight = view?.findViewById(com.duowan.makefriends.home.R.id.msgBoxBnt2)
        sepLine = view?.findViewById(com.duowan.makefriends.home.R.id.msgBoxSepLine1)
        // Runs last, so the action sees views that are already bound.
        initAction?.invoke(this@MessageBox)
    }

    fun dismiss() {
        popSelf()
    }

    /**
     * Single-line layout: the same hiding and 30dp padding as the factory's one-text branch.
     */
    fun showTip(text: String) {
        tipTextTwo?.visibility = View.GONE
        tipTextOne?.setPadding(tipTextOne?.paddingLeft ?: 0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30F,
                        resources.displayMetrics).toInt(), tipTextOne?.paddingRight ?: 0,
                tipTextOne?.paddingBottom ?: 0)
        tipTextOne?.visibility = View.VISIBLE
        tipTextOne?.text = text
    }

    /**
     * Single-button layout: the right button and the separator are hidden, and l handles
     * left-button taps.
     */
    fun setLeftButton(text: String, l: View.OnClickListener) {
        sepLine?.visibility = View.GONE
        buttonRight?.visibility = View.GONE

        buttonLeft?.visibility = View.VISIBLE
        buttonLeft?.text = text
        buttonLeft?.setOnClickListener(l)
    }

    /**
     * Replaces each URLSpan in tipTextOne with a MyURLSpan that reports the url to listener. It
     * does nothing if the text is not Spannable. clearSpans removes every copied span, including
     * non-link ones, so only the rebuilt link spans remain. Span positions are read from the
     * original text, which has the same characters as the builder.
     */
    fun applyClickLinks(listener: MsgBoxCallback.ClickLinkListener) {
        val text = tipTextOne?.text ?: ""
        if (text is Spannable) {
            val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
            val ssBuilder = SpannableStringBuilder(text)
            ssBuilder.clearSpans()
            for (span in urlSpans) {
                ssBuilder.setSpan(MyURLSpan(span.url, listener), text.getSpanStart(span), text.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            tipTextOne?.text = ssBuilder
        }
    }

    /**
     * An id-to-view cache for findChildView, created on first lookup.
     */
    private var cachedViews: HashMap<Int, View>? = null
    override fun clearViewCache() {
        cachedViews?.clear()
    }

    /**
     * Returns the cached view, or looks the id up in the root view and caches it. A failed lookup
     * is not cached, so it is retried on every call, and the result is null while no view exists.
     */
    override fun findChildView(id: Int): View? {
        val cachedViews = cachedViews ?: HashMap<Int, View>().also { cachedViews = it }
        cachedViews[id]?.let { return it }

        val v = view?.findViewById<View>(id) ?: return null
        cachedViews[id] = v
        return v
    }

    /**
     * The cache is cleared here so views from a destroyed hierarchy are not returned later.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onBackPressedSupport(): Boolean {
        return true
    }

    /**
     * Forwards the span's url to listener when tapped; a null listener makes the tap do nothing.
     */
    private class MyURLSpan(private val url: String, private val listener: MsgBoxCallback.ClickLinkListener?): ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onClickLink(url)
        }
    }
}
