/*
 * Declares a nested callback for opening and closing a user's profile dialog by uid.
 */
package com.duowan.makefriends.common.provider.xunhuan.callback

interface IRoomOutFragmentCallback {
    interface IRoomOpenClosePersonInfoCallback {
        /**显示个人信息dialog*/
        fun openPersonInfo(uid: Long)
        fun closePersonInfo(uid: Long)
    }
}
