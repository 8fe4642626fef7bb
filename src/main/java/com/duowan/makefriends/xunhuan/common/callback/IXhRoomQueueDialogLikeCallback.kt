/*
 * Callback pair for showing and closing a queue list panel.
 */
package com.duowan.makefriends.xunhuan.common.callback

interface IXhRoomQueueDialogLikeCallback{
    fun showQueueListPanel()
    fun closeQueueListPanel()
}
