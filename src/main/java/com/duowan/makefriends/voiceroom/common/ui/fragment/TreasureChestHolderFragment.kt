/*
 * Places a web page fragment inside a draggable floating layer, sized and positioned from location
 * data that the view model publishes. initViews wires two observers. Location data with show set
 * rebuilds the layer through layoutWebView, and a separate stream shows or hides the current
 * container. Each rebuild clears the holder and removes the previously tagged child fragment. It
 * then creates a FloatDragLayout holding a container with id vr_web_fragment, and replaces into
 * that container a fragment the view model builds from the URL.
 */
package com.duowan.makefriends.voiceroom.common.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.ui.floatdragview.FloatDragLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.voiceroom.common.data.TreasureLocationData
import com.duowan.makefriends.voiceroom.common.ui.viewmodel.TreasureChestHolderFragmentViewModel
import com.yy.duowan.voiceroom.R

/**
 *
 * 宝箱容器：按位置数据，在可拖动的浮层中放置网页 fragment
 */

class TreasureChestHolderFragment : BaseComponent() {

    companion object {
        /**
         * Read once on first use and shared by every instance; layoutWebView scales the fractional
         * location fields by these pixel sizes.
         */
        private val screenHeight by lazy { DimensionUtil.getScreenHeight() }
        private val screenWith by lazy { DimensionUtil.getScreenWidth() }

        fun newInstance() : TreasureChestHolderFragment {
            return TreasureChestHolderFragment()
        }
    }

    private val logger : SLogger = SLoggerFactory.getLogger("TreasureChestHolderFragment")

    private var viewModel : TreasureChestHolderFragmentViewModel? = null

    override fun getLayoutId() = R.layout.vr_treasure_chest_fragment_layout

    private var webFragmentLayout : FrameLayout? =null

    override fun initViews(rootView: View) {
        // Fetched before super.initViews and before the observers are registered, since both
        // observers are reached through the view model.
        viewModel = ModelProvider.getModel(this, TreasureChestHolderFragmentViewModel::class.java)
        super.initViews(rootView)
        viewModel?.getLocationData()?.observe(this, Observer {
            // Null data, or data with show false, leaves any existing layer in place.
            if ( it != null && it.show) {
                layoutWebView(rootView, it)
            }
        })
        viewModel?.webViewShowListener?.observe(this, Observer {
            // Null or false hides the container; before the first layout the container is null and
            // the call does nothing.
            webFragmentLayout?.visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the clickable flag on the root so the root does not consume clicks itself.
        view?.isClickable = false
    }

    private fun layoutWebView(rootView: View, data: TreasureLocationData) {
        // Fractions become pixels: on a 1080 by 1920 screen, right 0.1 gives a 108 px right
        // margin, bottom 0.2 a 384 px bottom margin and width 0.5 a 540 px width; height also
        // scales by screen width, so length 0.3 gives 324 px.
        var targetRight = (data.right * screenWith)
        var targetBottom = (data.bottom * screenHeight)
        var targetHeght = data.length * screenWith
        var targetWidth = data.width * screenWith
        logger.info("target url : " + data.url)
        if (!FP.empty(data.url)) {
            var holderLayout: FrameLayout = rootView.findViewById(R.id.web_view_holder)!!
            holderLayout.removeAllViews()
            childFragmentManager.findFragmentByTag("TreasureChestHolderFragment_web_view")?.let {
                // commitNow removes the old fragment synchronously, so the canAddWebFragment check
                // below finds no fragment under the tag.
                childFragmentManager.beginTransaction().remove(it).commitNow()
            }
            webFragmentLayout = null
            var activity = context
            activity?.let{
                val webLayout = FloatDragLayout(it)
                webLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                holderLayout.addView(webLayout)
                webFragmentLayout = FrameLayout(it)
                webFragmentLayout?.layoutParams = FrameLayout.LayoutParams(targetWidth.toInt(), targetHeght.toInt()).apply {
                    height = targetHeght.toInt()
                    width = targetWidth.toInt()
                    // Anchored to the bottom-right corner, so the margins measure distance from
                    // the right and bottom edges.
                    gravity = Gravity.BOTTOM or Gravity.RIGHT
                    rightMargin = targetRight.toInt()
                    bottomMargin = targetBottom.toInt()
                }
                webFragmentLayout?.id = R.id.vr_web_fragment
                webLayout.addView(webFragmentLayout!!)
            }
            var fragmentTag = "TreasureChestHolderFragment_web_view"
            if (canAddWebFragment(fragmentTag)) {
                viewModel?.createWebFragment(data.url)?.let {
                    childFragmentManager.beginTransaction().replace(R.id.vr_web_fragment, it, fragmentTag).commit()
                }
            }
        }
    }

    private fun canAddWebFragment(tag: String) : Boolean {
        // Adding is allowed when no fragment holds the tag or the one holding it is detached.
        var fragment = childFragmentManager.findFragmentByTag(tag)
        return fragment == null || fragment.isDetached
    }
}
