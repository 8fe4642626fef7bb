/*
 * Startup step whose suspend entry creates an ActivityThreadHandlerCallBack and calls its
 * hookLaunchActivity.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.superboot.ActivityThreadHandlerCallBack

internal class ActivityHookInit {
    suspend fun startCoroutine() {
        ActivityThreadHandlerCallBack().hookLaunchActivity()
    }
}
