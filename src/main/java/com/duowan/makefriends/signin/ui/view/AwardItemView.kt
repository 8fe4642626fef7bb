/*
 * Shows one sign-in reward as an icon above its name, inflated into this vertical, centred
 * LinearLayout. Every constructor inflates the children first, and constructors that receive an
 * AttributeSet then read sign_item_size to choose the icon size. The icon loads through Images
 * only once fragment is set, so callers assign fragment before calling setGiftIcon.
 */
package com.duowan.makefriends.signin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.signin.R

class AwardItemView : LinearLayout {

    private var giftIcon: ImageView? = null
    private var giftName: TextView? = null
    /**
     * Host passed to Images when loading the icon; while it is null, setGiftIcon does nothing.
     */
    var fragment: BaseSupportFragment? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
        applyAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
        applyAttributes(attrs, 0)
    }

    /**
     * Ensures the XML attributes are read at most once per instance.
     */
    private var attrsApplied = false

    private fun applyAttributes(set: AttributeSet, defStyle: Int) {
        if (attrsApplied) return
        attrsApplied = true
        // Only attributes present in the set are visited, so an absent sign_item_size leaves the
        // icon at its layout size.
        val a = context.theme.obtainStyledAttributes(set, R.styleable.SignAwardItemView, defStyle, 0)
        val N = a.indexCount
        for (i in 0 until N) {
            val attr = a.getIndex(i)
            when (attr) {
                R.styleable.SignAwardItemView_sign_item_size ->
                    setItemSize(a.getBoolean(attr, true))
            }
        }
        a.recycle()
    }

    private fun initViews() {
        // Already-found children mean the layout is inflated, so a repeated call adds no second
        // copy.
        if (giftIcon != null) return
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        inflate(context, R.layout.sign_award_item_view, this)
        giftIcon = findViewById(R.id.gift_icon)
        giftName = findViewById(R.id.gift_name)
    }

    fun setItemSize(big: Boolean) {
        giftIcon?.let {
            val p = it.layoutParams
            if (p != null) {
                // A big item gets 91 dp and a small one 64 dp, converted by DimensionUtil.dipToPx
                // and written into the existing params; an icon without params is left unchanged.
                val size = DimensionUtil.dipToPx(if (big) 91f else 64f)
                p.width = size
                p.height = size
            }
        }
    }

    fun setGiftIcon(url: String) {
        val f = fragment
        if (f != null) {
            Images.with(f).load(url).into(giftIcon)
        }
    }

    fun setGiftName(name: String) {
        giftName?.text = name
    }
}
