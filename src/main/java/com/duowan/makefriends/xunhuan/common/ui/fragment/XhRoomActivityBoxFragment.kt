/*
 * Shows a room activity web page in a draggable box over the room when the view model reports that
 * an activity is running. initViews observes roomActivityLiveData, and each active, non-null value
 * goes to showWebActivity. showWebActivity rebuilds the container inside web_view_holder: a
 * full-size FloatDragLayout that holds a FrameLayout sized and placed from the activity info. It
 * then puts the view model's web fragment into that FrameLayout as a tagged child fragment.
 * webFragmentHolder keeps the latest container and decides whether the fragment replace runs.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.floatdragview.FloatDragLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel.XhRoomActivityBoxFragmentViewModel
import com.duowan.makefriends.xunhuan.data.RoomActivityInfo

class XhRoomActivityBoxFragment : BaseComponent() {

    private val logger = SLoggerFactory.getLogger("XhRoomActivityBoxFragment")

    /**
     * The container most recently built by showWebActivity, or null when the last call could not
     * build one because the context was null.
     */
    private var webFragmentHolder: FrameLayout? = null

    /**
     * Created lazily on first use, so the model is first obtained when initViews sets up the
     * observer.
     */
    private val viewModel by lazy {
        ModelProvider.getModel(this, XhRoomActivityBoxFragmentViewModel::class.java)
    }

    companion object {
        fun newInstance() = XhRoomActivityBoxFragment()
    }

    override fun getLayoutId(): Int = R.layout.xh_room_activity_box_fragment_layout

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //根布局不拦截点击，让点击穿透到下层
        view?.apply { isClickable = false }
    }

    override fun initViews(parent: View?) {
        super.initViews(parent)
        parent?.run {
            // Null values and values with inActivity false are ignored, so the box already shown
            // stays until an active value arrives.
            viewModel.roomActivityLiveData.safeObserve(this@XhRoomActivityBoxFragment, Observer {
                it ?: return@Observer
                if (it.inActivity) {
                    showWebActivity(this, it)
                }
            })
        }
    }

    //在可拖动的容器里按活动信息的尺寸和边距挂载活动网页
    private fun showWebActivity(parent: View, locationData: RoomActivityInfo) {
        // The dimensions arrive in dp and are converted to pixels; x and y become the right and
        // bottom margins, so they are offsets from the bottom-right corner.
        val right = DimensionUtil.dipToPx(locationData.x)
        val bottom = DimensionUtil.dipToPx(locationData.y)
        val length = DimensionUtil.dipToPx(locationData.h)
        val width = DimensionUtil.dipToPx(locationData.w)

        logger.info("target url : ${locationData.url}")
        // With an empty url nothing is rebuilt, and the current page stays.
        if (!FP.isEmpty(locationData.url)) {
            val webViewHolder = parent.findViewById<FrameLayout>(R.id.web_view_holder)
            // Clears the drag layout from any earlier call, so repeated active values do not stack
            // boxes; the field is reset so it only refers to a container built in this call.
            webViewHolder!!.removeAllViews()
            webFragmentHolder = null
            val activity = context
            if (activity != null) {
                val floatDragLayout = FloatDragLayout(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                webViewHolder!!.addView(floatDragLayout)
                val webFragmentHolder = FrameLayout(activity).also {
                    this.webFragmentHolder = it
                    // Width comes from w and height from h, with bottom-right gravity so the
                    // margins push the box inward from that corner.
                    it.layoutParams = FrameLayout.LayoutParams(width, length).apply {
                        height = length
                        this.width = width
                        gravity = Gravity.BOTTOM or Gravity.RIGHT
                        rightMargin = right
                        bottomMargin = bottom
                    }
                    // The fixed id is the target that the fragment transaction below replaces
                    // into.
                    it.id = R.id.xh_web_fragment
                }
                floatDragLayout.addView(webFragmentHolder)
            }
            // This reads the field, not the local value above; the replace runs when a container
            // was just built, or when no fragment with the tag exists or it is detached.
            if (webFragmentHolder != null || isFragmentAvailable("XhRoomActivityBoxFragment_web_view")) {
                val webFragment = viewModel.getActivityWebFragment(locationData.url)
                // The tag is what isFragmentAvailable looks up on later calls.
                childFragmentManager.beginTransaction()
                        .replace(R.id.xh_web_fragment, webFragment, "XhRoomActivityBoxFragment_web_view")
                        .commit()
            }
        }
    }

    /**
     * Returns true when no fragment with the tag exists or that fragment is detached, and false
     * only for an attached fragment.
     */
    private fun isFragmentAvailable(tag: String): Boolean {
        var fragment: Fragment? = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            return true
        }
        return fragment.isDetached
    }

    private data class LocationData(
            val show: Boolean,
            val length: Float,
            val width: Float,
            val right: Float,
            val bottom: Float,
            val url: String)
}
