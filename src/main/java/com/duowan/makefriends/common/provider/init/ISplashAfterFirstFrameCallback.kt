/*
 * Callback invoked after the splash screen's first frame is drawn.
 */
package com.duowan.makefriends.common.provider.init

/**
 * Splash的第一帧绘制完成后才需要调用回来
 */
interface ISplashAfterFirstFrameCallback {
    fun onSplashAfterFirstFrame()
}
