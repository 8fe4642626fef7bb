/*
 * Queues home dialogs behind one manager: initRootFragment sets the fragment host,
 * addToDialogQueue enqueues IHomeDialog items, and dismissDialog removes one.
 */
package com.duowan.makefriends.common.provider.home.api

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.intf.IHomeDialog
import com.silencedut.hub.IHub

/**
 * 在HomeFragment中进行统一的弹窗管理。
 */
interface IDialogManager : IHub {

    fun initRootFragment(fragment: IFragmentSupport)

    fun addToDialogQueue(dialog: IHomeDialog)

    fun dismissDialog(dialog: IHomeDialog)
}
