/*
 * A badge that shows the portrait of the user from IXhGodRichApi's live data and reports taps.
 * Nothing appears until attachFragment is called: it keeps the fragment and observes the live data
 * with that fragment as lifecycle owner. Each value goes to updateRichMan, which stores the uid
 * and shows or hides the portrait. A click opens XhGodRichDialogLike for the attached fragment and
 * then reports the room template and the stored uid.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.ui.dialog.XhGodRichDialogLike
import com.duowan.makefriends.xunhuan.statics.XhStatics

class XhGodRichView(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {

    /**
     * The layout must be inflated before the property initializers below run, because portraitView
     * is looked up by id in the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.xh_god_rich_widget, this, true)
        setBackgroundResource(R.drawable.xh_god_rich_bg)
    }

    private val logger = SLoggerFactory.getLogger("XhGodRichView")
    private val portraitView: PersonCircleImageView = findViewById(R.id.god_rich_portrait)!!
    private val godRichApi = Transfer.getImpl(IXhGodRichApi::class.java)

    private var richManUid = 0L

    private var attachedFragment: BaseSupportFragment? = null

    init {
        setOnClickListener {
            attachedFragment?.let { XhGodRichDialogLike.show(it) }

            val roomOwnerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
            val lastTime = XhStatics.instance.lastTime
            // Only the NORMAL template (code 2) and the DATE template (code 1) are reported. For
            // any other template no report is sent, though the dialog step above has already run.
            when (Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()) {
                
                XhRoomTemplate.NORMAL -> XhStatics.instance.getRoomInnerReport().reportGodRichClick(2, roomOwnerUid, lastTime, richManUid)
                XhRoomTemplate.DATE -> XhStatics.instance.getRoomInnerReport().reportGodRichClick(1, roomOwnerUid, lastTime, richManUid)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored, so the size is always exactly 60 by 55 dp converted to
        // pixels, whatever the layout params ask for.
        val widthMesSpec = MeasureSpec.makeMeasureSpec(DimensionUtil.dipToPx(60F), MeasureSpec.EXACTLY)
        val heightMesSpec = MeasureSpec.makeMeasureSpec(DimensionUtil.dipToPx(55F), MeasureSpec.EXACTLY)
        super.onMeasure(widthMesSpec, heightMesSpec)
    }

    fun attachFragment(attach: BaseSupportFragment) {
        attachedFragment = attach
        godRichApi.getGodRichManLiveData().observe(attach, android.arch.lifecycle.Observer {
            updateRichMan(it?.uid ?: 0L, it?.portraitUrl ?: "")
        })
    }

    private fun updateRichMan(pid: Long, portraitUrl: String) {
        logger.info("[setRichMan] uid: $pid, portrait: $portraitUrl")
        richManUid = pid
        // A null value arrives here as uid 0 and an empty URL. For example, uid 0 hides the
        // portrait and skips loading, while uid 5 shows it and loads the image through the
        // attached fragment.
        val visibility = if (pid <= 0L) View.GONE else View.VISIBLE
        portraitView.visibility = visibility
        if (pid > 0) {
            attachedFragment?.let { Images.with(it).loadPortrait(portraitUrl).into(portraitView) }
        }
    }
}
