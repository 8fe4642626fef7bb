/*
 * In-room entry to the week-star gift ranking, driven by WeekStarBannerViewModel. On attach it
 * fetches that model scoped to the enclosing XhRoomFragment and observes its entrance LiveData. A
 * null value hides the banner and any linked WeekStarBox. Any other value makes the banner visible
 * and renders it: the gift image, a click-through to the ranking page and the rank text.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.weekstar

import android.arch.lifecycle.Observer
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.XhRoomFragment
import com.duowan.makefriends.xunhuan.common.ui.widget.BannerSwitcher
import com.duowan.makefriends.xunhuan.data.XhWeakStartEntrance

/**
 * Comment：房间内周星礼物排行榜入口
 */
class WeekStartBanner(context: Context, attrs: AttributeSet?) : BannerSwitcher(context, attrs) {
    private var viewModel: WeekStarBannerViewModel? = null
    var weekStarBox: WeekStarBox? = null
    val attatchFragment by lazy {
        SupportFragmentFinder.findFragmentSafely(context, XhRoomFragment::class.java)
    }

    init {
        // Starts GONE so nothing shows until the first non-null entrance arrives.
        hide()
        setInAnimation(context, R.anim.xh_translate_in_bottom)
        setOutAnimation(context, R.anim.xh_translate_in_from_rop)
        // Milliseconds between flips.
        flipInterval = 2000 // 设置轮播时间

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attatchFragment is first resolved here, on attach, through its lazy delegate.
        viewModel = ModelProvider.getModel(attatchFragment, WeekStarBannerViewModel::class.java)
        observeEntrance()
    }

    private fun observeEntrance() {
        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started.
        viewModel?.weakStartEntranceLiveData?.observe(attatchFragment, Observer {
            if (it == null) {
                hide()
            } else {
                show(it)
            }
        })
    }

    fun hide() {
        visibility = View.GONE
        weekStarBox?.visibility = View.GONE
    }

    fun show(weakStartEntrance: XhWeakStartEntrance) {
        render(weakStartEntrance)
    }

    private fun render(weakStartEntrance: XhWeakStartEntrance) {
        visibility = View.VISIBLE
        setBackgroundResource(R.drawable.week_star_banner_bg)
        // Both flip pages are inflated only on the first render; later renders reuse them.
        if (childCount == 0) {
            inflateView(R.layout.week_star_banner_layout1)
            inflateView(R.layout.week_star_banner_layout2)
        }
        SLog.info("WeekStartBanner", "->init startLoop visible=$visibility")
        startAutoFlip(200) {
            displayedChild = 1
        }

        val url = weakStartEntrance.giftUrl
        Images.with(attatchFragment).load(url).into(findViewById<View>(R.id.iv_week_star_gift) as ImageView)

        val rankingListUrl = weakStartEntrance.rankingListUrl
        // With a null URL, no click listener is set in this render.
        if (rankingListUrl != null) {
            setOnClickListener {
                Transfer.transformFirstSafely(IWeb::class.java).toWebPage(attatchFragment, rankingListUrl, "")
            }
        }
        val rank = weakStartEntrance.giftRank
        val tvRank = findViewById<TextView>(R.id.tv_rank)

        // 0, -1 and values above 99 show "排名:99+"; other values show the number, e.g. 42 gives
        // "排名:42".
        if (rank != -1L && rank != 0L && rank <= 99) {
            tvRank!!.text = "排名:" + rank
        } else {
            tvRank!!.text = "排名:99+"
        }

    }
}
