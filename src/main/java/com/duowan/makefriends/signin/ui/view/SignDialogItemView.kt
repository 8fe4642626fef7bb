/*
 * Builds one weekday cell of a sign-in dialog with a day label, a single gift icon and name, a
 * sign button and an optional day tag. Constructors inflate sign_dialog_sign_item and, when XML
 * attributes are given, apply sign_daybk and sign_daytext to the day label. Callers then push data
 * through the setters. setGiftIcon needs fragment assigned first, and the button's look comes from
 * setSignStatus.
 */
package com.duowan.makefriends.signin.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.signin.R

class SignDialogItemView : RelativeLayout {

    private var giftIcon: ImageView? = null
    private var dayOfWeek: TextView? = null
    private var giftName: TextView? = null
    private var giftGet: TextView? = null
    private var dayTag: TextView? = null
    /**
     * Passed to Images when loading the gift icon; setGiftIcon does nothing while it is null.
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
     * Set on first use, so the attribute loop runs once per instance.
     */
    private var attrsApplied = false

    private fun applyAttributes(set: AttributeSet, defStyle: Int) {
        if (attrsApplied) return
        attrsApplied = true
        // Each attribute found is applied through the same public setter that code uses, so XML
        // and runtime values follow one path. A null day string becomes an empty label.
        val a = context.theme.obtainStyledAttributes(set, R.styleable.SignDialogItemView, defStyle, 0)
        val N = a.indexCount
        for (i in 0 until N) {
            val attr = a.getIndex(i)
            when (attr) {
                R.styleable.SignDialogItemView_sign_daybk ->
                    setDayBk(a.getResourceId(attr, 0))

                R.styleable.SignDialogItemView_sign_daytext ->
                    setDayText(a.getString(attr) ?: "")
            }
        }
        a.recycle()
    }

    private fun initViews() {
        // A non-null giftIcon marks the layout as inflated, which stops a second inflation.
        if (giftIcon != null) return
        inflate(context, R.layout.sign_dialog_sign_item, this)
        giftIcon = findViewById(R.id.gift_icon)
        dayOfWeek = findViewById(R.id.day_of_week)
        giftName = findViewById(R.id.gift_name)
        giftGet = findViewById(R.id.gift_get)
        dayTag = findViewById(R.id.day_tag)
    }

    fun setDayBk(resId: Int) {
        dayOfWeek?.setBackgroundResource(resId)
    }

    fun setDayText(day: String) {
        dayOfWeek?.text = day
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

    /**
     * The tag is hidden when FP.isEmpty reports the name empty and is shown with the text
     * otherwise, so the same cell can switch either way.
     */
    fun setDayTag(tagName: String) {
        if (FP.isEmpty(tagName)) {
            dayTag?.visibility = View.GONE
        } else {
            dayTag?.text = tagName
            dayTag?.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same status table as the three-gift row: codes 4, 2, 1 and 3 each get their own
     * label and background. Status 3 keeps the default text colour, and unknown codes get an empty
     * label and background resource 0.
     */
    fun setSignStatus(status: Int) {
        var text = ""
        var textColor = 0xFF1CB2FF.toInt()
        var drawable = 0
        var leftDrawable = 0
        when (status) {
            4 -> {
                //已签
                text = "已签"
                textColor = 0xFFD1D1D1.toInt()
                drawable = R.drawable.sign_selector_sign_bnt_bk_signed
                leftDrawable = R.drawable.sign_right
            }
            2 -> {
                //待签
                text = "待签"
                textColor = Color.WHITE
                drawable = R.drawable.sign_selector_sign_bnt_bk_sign_future
            }
            1 -> {
                //可以签到
                text = "签到"
                textColor = 0xFF131313.toInt()
                drawable = R.drawable.sign_selector_sign_bnt_bk_sign
            }
            3 -> {
                //待补签
                text = "补签"
                drawable = R.drawable.sign_selector_sign_bnt_bk_fill_sign
            }
        }

        // Status 4 is the only one that sets leftDrawable; every other status passes 0 for it to
        // ViewUtils.setDrawables.
        giftGet?.let {
            it.text = text
            it.setBackgroundResource(drawable)
            it.setTextColor(textColor)
            ViewUtils.setDrawables(it, 0, 0, leftDrawable, 0)
        }
    }

    /**
     * The handler gets the whole cell as its argument, so one shared callback can tell cells
     * apart.
     */
    fun setOnClickSign(cb: (v: View) -> Unit) {
        giftGet?.setOnClickListener {
            cb(this)
        }
    }
}
