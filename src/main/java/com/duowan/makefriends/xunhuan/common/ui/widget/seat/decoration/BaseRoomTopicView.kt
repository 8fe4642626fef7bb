/*
 * Builds a room topic bar for a seat decoration, made of a coloured label tag, a topic text and a
 * copy button. initDecoration watches the label and topic LiveData of OwnerRoomTopicViewModel for
 * the lifetime of attachFragment. A null label hides the tag, and an empty topic hides both the
 * text and the button. All views come from one layout, so the first access to any of them inflates
 * the root.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.decoration

import android.arch.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.widget.MarqueeTextView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.BaseSeatDecorateView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

abstract class BaseRoomTopicView(context: Context) : BaseSeatDecorateView<ISeatViewModel>() {
    private val logger: SLogger = SLoggerFactory.getLogger("BaseRoomTopicView")

    /**
     * Inflated without a parent, so the root's own layout_ attributes in the XML are not applied.
     */
    val ownerRoomTopicRoot: LinearLayout by lazy {
        LayoutInflater.from(context)
                .inflate(R.layout.xh_view_room_topic, null) as LinearLayout
    }

    /**
     * The !! makes a missing id fail on first access instead of returning a null view.
     */
    val tag1: TextView by lazy {
        ownerRoomTopicRoot.findViewById<TextView>(R.id.txt_tag_1)!!
    }

    val topic: MarqueeTextView by lazy {
        ownerRoomTopicRoot.findViewById<MarqueeTextView>(R.id.txt_topic)!!
    }

    val copyBtn: ImageView by lazy {
        ownerRoomTopicRoot.findViewById<ImageView>(R.id.copy_topic)!!
    }

    override fun createViewModel(): OwnerRoomTopicViewModel = OwnerRoomTopicViewModel()

    /**
     * Both casts assume viewModel came from createViewModel; a subclass returning another type
     * would get a ClassCastException here.
     */
    override fun initDecoration() {
        (viewModel as OwnerRoomTopicViewModel).label.observe(attachFragment, Observer<RoomLabel> lab@{
            if (it == null) {
                tag1.visibility = View.INVISIBLE
                return@lab
            }
            tag1.visibility = View.VISIBLE
            // The converted colour is used directly as an ARGB value for both the tag text and its
            // outline.
            showTopic(it.color.toInt(), it.name)
        })
        (viewModel as OwnerRoomTopicViewModel).topic.observe(attachFragment, Observer<String> {
            // isNullOrEmpty handles both a cleared value and an empty string; INVISIBLE keeps the
            // space reserved, so the bar does not reflow.
            if (it.isNullOrEmpty()) {
                topic.visibility = View.INVISIBLE
                copyBtn.visibility = View.INVISIBLE
            } else {
                topic.setHint("")
                topic.visibility = View.VISIBLE
                topic.text = it
                topic.setMarquee(false)
                copyBtn.visibility = View.VISIBLE
            }
        })
        copyBtn.setOnClickListener {
            try {
                // requireActivity throws IllegalStateException once the fragment is detached; the
                // catch turns that, or any clipboard failure, into a log entry.
                val clipboard = attachFragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val o = ClipData.newPlainText("topic", topic.text.toString())
                clipboard.setPrimaryClip(o)
                ToastUtil.show6("复制成功")
            } catch (e: Throwable) {
                logger.error("copyToClipboard error", e)
            }
        }
    }

    override fun getView(): View = ownerRoomTopicRoot

    override fun getViewId(): Int = R.id.xh_topic_layout

    fun showTopic(i: Int, text: String) {
        tag1.visibility = View.VISIBLE
        tag1.text = text
        styleTag(i, tag1)
    }

    // Draws a rounded outline in the label colour around the tag text
    private fun styleTag(i: Int, view: TextView) {
        val drawable = GradientDrawable()
        drawable.setColor(Color.TRANSPARENT)
        // Measuring with UNSPECIFIED specs gives the text's natural height before layout has run.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The radius is half the height plus 1dp, which gives rounded ends; for example, a 40px
        // height at density 2 gives a 22px radius and 11px side padding.
        val h = view.measuredHeight / 2 + DimensionUtil.dipToPx(1.0f)
        drawable.cornerRadius = h.toFloat()
        drawable.setStroke(DimensionUtil.dipToPx(1.0f), i)
        view.setPadding((h / 2), DimensionUtil.dipToPx(1.0f), (h / 2), DimensionUtil.dipToPx(1.0f))
        view.setTextColor(i)
        view.setBackgroundDrawable(drawable)
    }
}
