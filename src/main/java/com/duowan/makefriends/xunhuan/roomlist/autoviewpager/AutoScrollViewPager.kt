package com.duowan.makefriends.xunhuan.roomlist.autoviewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * A ViewPager that, while started, moves to the next page every interval ms and wraps from the
 * last page to the first.
 */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    var interval: Long = 3000L
    private var running = false

    private val step = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (running && count > 1) {
                setCurrentItem((currentItem + 1) % count, true)
            }
            if (running) {
                postDelayed(this, interval)
            }
        }
    }

    fun startAutoScroll() {
        if (running) return
        running = true
        postDelayed(step, interval)
    }

    fun stopAutoScroll() {
        running = false
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }
}
