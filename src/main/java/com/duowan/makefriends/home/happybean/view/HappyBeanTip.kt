/*
 * A floating tip view that inflates a layout with a text view, fills that text from the common
 * config live data and makes the text bob up and down by 10dp forever. Callers place it with
 * setPosition in dp; the pixel values are cached, and updateTranslation combines them with half of
 * this view's width. A global layout listener runs updateTranslation again whenever the text width
 * changes. Everything starts from the constructor, so the view's context must lead to an activity
 * that is a LifecycleOwner when the view is created.
 */
package com.duowan.makefriends.home.happybean.view

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.duowan.makefriends.common.provider.setting.IBossComonConfig
import com.duowan.makefriends.framework.kt.findActivity
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.R2

class HappyBeanTip : FrameLayout {
    @BindView(R2.id.happy_bean_text)
    lateinit var happyBeanText: TextView
    /**
     * Pixel offsets from the last setPosition call. They stay zero until it is called.
     */
    var happyBeanTipX: Int = 0
    var happyBeanTipY: Int = 0
    /**
     * Last seen text width, so the layout listener recomputes translation only when the width
     * really changes.
     */
    var happyBeanTextWidth: Int = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With clipToPadding off, the inflated children may draw into the 20dp bottom padding set
        // next.
        clipToPadding = false
        setPadding(0, 0, 0, DimensionUtil.dpToPx(20f))
        LayoutInflater.from(context).inflate(R.layout.home_happybean_tip, this, true)
        // This must follow the inflation, because it fills the lateinit happyBeanText from the
        // inflated layout; reading it earlier throws.
        ButterKnife.bind(this)
        // re-apply the translation whenever the text width changes
        happyBeanText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (happyBeanTextWidth != happyBeanText.width) {
                    happyBeanTextWidth = happyBeanText.width
                    updateTranslation()
                }
            }
        })
        // If findActivity yields null or something that is not a LifecycleOwner, the cast inside
        // observeConfig throws during construction.
        observeConfig()
        startFloatAnimation()
    }

    private fun observeConfig() {
        val liveData = Transfer.getImpl<IBossComonConfig>(IBossComonConfig::class.java).getCommonCfg()
        val lifecycleOwner = findActivity() as LifecycleOwner
        liveData.observe(lifecycleOwner, Observer{
            // Null config values are skipped, which keeps the previous text.
            it ?: return@Observer
            happyBeanText.text = it.happybeantip
        })
    }

    private fun startFloatAnimation() {
        // Moves the text from 0 to 10dp down in absolute pixels; with REVERSE and INFINITE it goes
        // down for one second, then back up for one second, without end.
        val translateAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, DimensionUtil.dpToPx(10f).toFloat())
        translateAnimation.duration = 1000
        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.repeatCount = Animation.INFINITE
        happyBeanText.startAnimation(translateAnimation)
    }

    /**
     * Takes dp values and converts them to pixels. Translation is recomputed only if either pixel
     * value differs from the cached one, so repeated calls with the same position do nothing.
     */
    fun setPosition(x: Int, y: Int) {
        val xPixel = DimensionUtil.dpIntToPx(x)
        val yPixel = DimensionUtil.dpIntToPx(y)
        if (happyBeanTipX != xPixel || happyBeanTipY != yPixel) {
            happyBeanTipX = xPixel
            happyBeanTipY = yPixel
            updateTranslation()
        }
    }

    private fun updateTranslation() {
        // Uses integer half of this view's width, not the text width. For example, with width 301,
        // xPixel 20 and yPixel 40, this gives translationX 170 and translationY 44.
        translationX = (width / 2 + happyBeanTipX).toFloat()
        // shifted a few pixels further down
        translationY = (happyBeanTipY + 4).toFloat()
    }

}
