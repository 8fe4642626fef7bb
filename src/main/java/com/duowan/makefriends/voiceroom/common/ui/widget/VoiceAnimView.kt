/*
 * Briefly shows the background frame animation when a loud enough voice level arrives, then hides
 * the view after 600 ms. onVolumeLevel proceeds only while attached and not already playing.
 * startVoiceAnim shows and starts the animation and posts hideRunnable, which hides the view and
 * clears isPlaying so a later level can trigger it again. Attach and detach keep isAttached
 * current.
 */
package com.duowan.makefriends.voiceroom.common.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * 房间语音动画
 */
class VoiceAnimView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    private var isPlaying =  false
    private var isAttached = false

    private var animation: AnimationDrawable? = null

    init {
        visibility = View.INVISIBLE
        // The animation comes from the background; with no background it stays null and
        // startVoiceAnim returns early.
        animation = background as AnimationDrawable?
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    /**
     * 收到说话回调
     */
    fun onVolumeLevel(level: Int) {
        if (!isAttached || isPlaying) {
            return
        }

        // Levels below 15 are ignored: 14 shows nothing, while 15 starts the animation.
        if (level < 15) {
            return
        }

        isPlaying = true

        startVoiceAnim()
    }

    private fun startVoiceAnim() {
        val anim = animation ?: return
        visibility = View.VISIBLE
        anim.start()
        postDelayed(hideRunnable, 600)
    }

    private val hideRunnable = Runnable {
        visibility = View.INVISIBLE
        isPlaying = false
    }

    override fun onDetachedFromWindow() {
        isAttached = false

        animation?.stop()
        super.onDetachedFromWindow()
    }
}
