/*
 * Shows a user's charm score as "魅力值：" text, grey at 14sp, with an icon on the left. initWithUid
 * stores the uid and observes the room API's charm data for the fragment's lifecycle. It then asks
 * the gift provider to query that uid, so the answers reach setCharm. setCharm clamps negatives to
 * zero and formats the number through formatCharm.
 */
package com.duowan.makefriends.voiceroom.common.ui.widget

import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.ui.BaseFragment
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.yy.duowan.voiceroom.R

/**
 * 语聊房间内的魅力值控件
 */
class VrCharmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    private val logger = SLoggerFactory.getLogger("VrCharmView")
    private var uid: Long = 0
    private var charmValue: Long = 0

    init {
        setTextColor(Color.parseColor("#7a7a7a"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val liveDrawableIcon = ContextCompat.getDrawable(context, R.drawable.vr_charm_icon)
        if (liveDrawableIcon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have zero size.
            liveDrawableIcon.setBounds(0, 0, liveDrawableIcon.minimumWidth, liveDrawableIcon.minimumHeight)
        }
        setCompoundDrawables(liveDrawableIcon, null, null, null)
        compoundDrawablePadding = DimensionUtil.dpToPx(6f)
        setCharm(0)
    }

    fun initWithUid(uid: Long, attachFragmennt: BaseFragment) {
        logger.info("initVrCharmView uid: $uid")
        this.uid = uid
        Transfer.get(IXhRoomApi::class.java).getCharm(this.uid).observe(attachFragmennt, Observer {
            it?.apply {
                // An update for another uid resets the display to 0 rather than showing that
                // user's charm; a null update is ignored.
                if (it.uid == this@VrCharmView.uid) {
                    setCharm(it.score)
                } else {
                    setCharm(0)
                }
            }
        })
        Transfer.get(IGiftProvider::class.java).sendQueryCharm(this.uid)
    }

    fun setCharm(charm: Long) {
        charmValue = charm
        if (charmValue < 0) {
            charmValue = 0
        }
        val text = String.format("魅力值：%s", formatCharm(charmValue))
        setText(text)
    }

    /**
     * From 100000 upward the value is shown in units of 10000 with one decimal, e.g. 123456 gives
     * 12.3万; 99999 prints as 99999.
     */
    fun formatCharm(charm: Long): String = if (charm >= 100000) String.format("%.1f万", charm/10000.0)
    else String.format("%d", charm)
}
