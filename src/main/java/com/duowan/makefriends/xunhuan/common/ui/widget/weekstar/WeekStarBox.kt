/*
 * Banner switcher that slides its children in and out with the week-star animations. When detached
 * from the window, it cancels the pending hide and disposes its Rx subscriptions.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.weekstar

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.ui.widget.BannerSwitcher

import io.reactivex.disposables.Disposable

/**
 * Comment：周星入口盒子
 */
class WeekStarBox(context: Context, attrs: AttributeSet?) : BannerSwitcher(context, attrs) {

    private val disposables = mutableListOf<Disposable>()

    init {
        setInAnimation(context, R.anim.xh_translate_in_bottom)
        setOutAnimation(context, R.anim.xh_translate_in_from_rop)
    }

    private val hideRunnable = Runnable { visibility = View.GONE }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any queued post of hideRunnable, so it cannot set the view to GONE after detach.
        removeCallbacks(hideRunnable)
        disposables.let {
            for (disposable in it) {
                disposable.dispose()
            }
        }
    }
}
