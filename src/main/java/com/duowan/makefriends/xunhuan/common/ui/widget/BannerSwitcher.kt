/*
 * A ViewFlipper that is started through a runnable: startAutoFlip stores the block and passes
 * flipRunnable with the period to TaskScheduler.a, and when that runnable runs it invokes the
 * block and then startFlipping. Detaching passes the same runnable to TaskScheduler.c.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper

import com.silencedut.taskscheduler.TaskScheduler

open class BannerSwitcher : ViewFlipper {

    /**
     * Each startAutoFlip call overwrites this, so the runnable invokes only the latest block.
     */
    private var callback: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 加载banner view
     */
    fun inflateView(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, true)

    /**
     * 开始自动翻页
     * @param block ViewSwitcher请使用block更新数据
     */
    fun startAutoFlip(period: Long, block: () -> Unit) {
        callback = block
        TaskScheduler.a(flipRunnable, period)
    }

    private val flipRunnable: Runnable = object : Runnable {
        override fun run() {
            callback?.invoke()
            startFlipping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TaskScheduler.c(flipRunnable)
    }
}
