/*
 * Gives a host the page's view and a hook called when it starts.
 */
package com.duowan.makefriends.xunhuan.owneremotion.toolpage

import android.view.View

interface IToolSubPage {
    fun getView(): View
    fun onPageStart()
}
