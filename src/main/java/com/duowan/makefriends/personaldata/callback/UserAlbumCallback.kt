/*
 * Declares a listener told a user's uid and the new photo list of that user's album.
 */
package com.duowan.makefriends.personaldata.callback

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo

/**
 * Describe:用户相册更新callback
 */
interface UserAlbumCallback {

    fun onAlbumChange(uid: Long, photoList: List<YyfriendsWwuserinfo.PhotoInfo>)

}
