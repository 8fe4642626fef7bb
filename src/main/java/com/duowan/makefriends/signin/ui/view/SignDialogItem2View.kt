/*
 * Builds one day row of a sign-in dialog: a sign button, up to three gift icon and name slots, and
 * an optional day tag, all looked up once from sign_dialog_sign_item2 by initViews. Callers fill
 * the row with setGifts, setSignStatus and setDayTag and attach a click handler. Fragment must be
 * assigned before setGifts, because gift images and titles are written only while it is non-null.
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
import com.duowan.makefriends.common.protocol.nano.KxdCheckin
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.signin.R

class SignDialogItem2View : RelativeLayout {

    private var giftGet: TextView? = null
    /**
     * Three fixed slots, indexed 0 to 2 to match gift_icon1 to gift_icon3; an entry stays null if
     * the layout lacks that id.
     */
    private val giftIcons by lazy { arrayOfNulls<ImageView>(3) }
    private val giftNames by lazy { arrayOfNulls<TextView>(3) }
    private var dayTag: TextView? = null
    var fragment: BaseSupportFragment? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        // A non-null giftGet marks the layout as already inflated.
        if (giftGet != null) return
        inflate(context, R.layout.sign_dialog_sign_item2, this)
        giftGet = findViewById(R.id.gift_get)
        giftIcons[0] = findViewById(R.id.gift_icon1)
        giftIcons[1] = findViewById(R.id.gift_icon2)
        giftIcons[2] = findViewById(R.id.gift_icon3)
        giftNames[0] = findViewById(R.id.gift_name1)
        giftNames[1] = findViewById(R.id.gift_name2)
        giftNames[2] = findViewById(R.id.gift_name3)
        dayTag = findViewById(R.id.day_tag)
    }

    /**
     * Status codes map to button labels: 4 is already signed, 2 is pending, 1 can sign now, and 3
     * is a make-up sign. Any other code leaves the label empty, the background resource 0 and the
     * default colour.
     */
    fun setSignStatus(status: Int) {
        var text = ""
        var textColor = 0xFF1CB2FF.toInt()
        var drawable = 0
        var leftDrawable = 0
        // Status 3 keeps the default text colour set above, and only status 4 passes a nonzero
        // drawable to ViewUtils.setDrawables.
        when (status) {
            4 -> {
                text = "已签"
                textColor = 0xFFD1D1D1.toInt()
                drawable = R.drawable.sign_selector_sign_bnt_bk_signed
                leftDrawable = R.drawable.sign_right
            }
            2 -> {
                text = "待签"
                textColor = Color.WHITE
                drawable = R.drawable.sign_selector_sign_bnt_bk_sign_future
            }
            1 -> {
                text = "签到"
                textColor = 0xFF131313.toInt()
                drawable = R.drawable.sign_selector_sign_bnt_bk_sign
            }
            3 -> {
                text = "补签"
                drawable = R.drawable.sign_selector_sign_bnt_bk_fill_sign
            }
        }
        giftGet?.let {
            it.text = text
            it.setBackgroundResource(drawable)
            it.setTextColor(textColor)
            ViewUtils.setDrawables(it, 0, 0, leftDrawable, 0)
        }
    }

    fun setGifts(gifts: Array<KxdCheckin.CheckinGifts>) {
        // Only the first three gifts are shown. For example, with two gifts, slots 0 and 1 get an
        // icon and title, while slot 2's icon and name are set to GONE.
        for (i in 0..2) {
            if (i < gifts.size) {
                fragment?.let {
                    giftIcons[i]?.let { icon -> Images.with(it).load(gifts[i].giftIcon).into(icon) }
                    giftNames[i]?.text = gifts[i].title
                }
            } else {
                giftIcons[i]?.visibility = View.GONE
                giftNames[i]?.visibility = View.GONE
            }
        }

    }

    fun setDayTag(tagName: String) {
        if (FP.isEmpty(tagName)) {
            dayTag?.visibility = View.GONE
        } else {
            dayTag?.text = tagName
            dayTag?.visibility = View.VISIBLE
        }
    }

    /**
     * The callback receives this whole row view, not the button that was tapped.
     */
    fun setOnClickSign(cb: (v: View) -> Unit) {
        giftGet?.setOnClickListener {
            cb(this)
        }
    }


}
