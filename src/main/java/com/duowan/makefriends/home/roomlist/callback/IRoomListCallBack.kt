/*
 * Declares a callback interface for clicks on the bottom tab page.
 */
package com.duowan.makefriends.home.roomlist.callback

/**
 * @Description: 房间列表
 */
interface IRoomListCallBack {
    /**
     * 底层Tab页面的点击
     */
    interface IOnClickPage {
        fun onClickPage()
    }
}
