/*
 * Fetched through Transfer to receive the switch events that Background detects.
 */
package com.duowan.makefriends.framework.context

interface BackgroundCallback{
    /**
     * app切换到前台
     */
    fun onBack2foreground()

    /**
     * app切换到后台
     */
    fun onFore2background()
}
