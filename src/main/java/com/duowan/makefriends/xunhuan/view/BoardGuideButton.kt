/*
 * Shows a one-time guide for the weekly contribution board, which slides in a minute after the
 * view is built and slides out ten seconds later. The constructor reads the first-in-week flag
 * from XhRoomPref, and only when it is set does it inflate the layouts and post the enter and exit
 * tasks. The enter animation fills a marquee with a text label and the row of heads, and
 * loadHeadPortraits fills those heads from the contribution list. The exit animation hides the
 * view and tells XhBoardGuideBtnEnd listeners the guide has ended. Detaching cancels any tasks
 * still pending and clears the flag once the guide has appeared.
 */
package com.duowan.makefriends.xunhuan.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.ui.widget.marquee.MarqueeAllView
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomPref
import com.duowan.makefriends.xunhuan.data.RoomContributeInfo

class BoardGuideButton @kotlin.jvm.JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The !! makes construction throw if the preference object is null.
     */
    private val roomPref: XhRoomPref = SharedPreferenceHelper.getPreference(XhRoomPref::class.java)!!

    var root: View? = null
    var marqueeView: MarqueeAllView? = null
    var head1: ImageView? = null
    var head2: ImageView? = null
    var head3: ImageView? = null
    var headsView: View? = null

    val runTask = Runnable { startEnterAnimation() }
    private val endTask = Runnable { startExitAnimation() }
    private var enterStarted = false

    init {
        // The view starts hidden; only the enter animation makes it visible.
        setVisibility(View.GONE)
        val firstInWeekBoard = roomPref.isFirstInWeekBoard(true)
        if (firstInWeekBoard) {
            root = LayoutInflater.from(context).inflate(R.layout.xh_btn_room_board_guide, this, true)
            marqueeView = root?.findViewById(R.id.board_guide_marquee)
            // Inflated without attaching because the marquee takes it as one of its flipping
            // elements.
            headsView = LayoutInflater.from(context).inflate(R.layout.xh_view_room_board_guide_heads, this, false)
            head1 = headsView?.findViewById(R.id.header1)
            head2 = headsView?.findViewById(R.id.header2)
            head3 = headsView?.findViewById(R.id.header3)
            marqueeView?.setFlipInterval(5000)
            // The enter task runs 60000 ms after construction and the exit task at 70000 ms, so
            // the guide stays on screen for ten seconds. onDetachedFromWindow cancels both.
            postDelayed(runTask, 60000)
            postDelayed(endTask, 70000)
        }
        SLog.info("BoardGuideButton", "FirstInWeekBoard  $firstInWeekBoard")
    }

    private fun startEnterAnimation() {
        SLog.info("BoardGuideButton", "startEnterAnimation")
        enterStarted = true
        val b = TextView(context)
        b.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        b.gravity = Gravity.CENTER
        b.text = "贡献周榜"
        b.setTextColor(0xff663e00.toInt())
        b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_board_guide_left_in)
        // With repeatCount 1 the slide-in plays twice.
        animation.repeatCount = 1
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
                SLog.info("BoardGuideButton", "onAnimationStart")
                // The view becomes visible and the marquee gets its content only once the
                // animation begins.
                visibility = View.VISIBLE
                marqueeView?.setElements(listOf(b, headsView))
            }
        })
        startAnimation(animation)
    }

    private fun startExitAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_board_guide_left_out)
        visibility = View.VISIBLE
        animation.repeatCount = 1
        startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // After the slide-out the view is removed from layout, and the XhBoardGuideBtnEnd
                // dispatcher is told the guide has finished.
                visibility = View.GONE
                Transfer.getDispatcher(XhBoardCallback.XhBoardGuideBtnEnd::class.java).onXhBoardGuideBtnEnd()
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(runTask)
        removeCallbacks(endTask)
        // The flag is cleared only after the enter animation has started. A view detached before
        // the 60-second mark therefore shows the guide again next time.
        if (enterStarted) {
            roomPref.setFirstInWeekBoard(false)
        }
    }

    fun loadHeadPortraits(list: List<RoomContributeInfo?>?, fragment: BaseSupportFragment) {
        // The head views exist only if this flag was set at construction, so the same check guards
        // the loading here. A null list does nothing.
        if (roomPref.isFirstInWeekBoard(true) && list != null) {
            var i = 0
            list.forEach {
                // Entries 0, 1 and 2 go to head1, head2 and head3. Later entries are counted but
                // ignored, and a null entry loads a null portrait.
                when (i++) {
                    0 -> Images.with(fragment).loadPortrait(it?.personInfo?.portrait).into(head1)
                    1 -> Images.with(fragment).loadPortrait(it?.personInfo?.portrait).into(head2)
                    2 -> Images.with(fragment).loadPortrait(it?.personInfo?.portrait).into(head3)
                }
            }
        }
    }
}
