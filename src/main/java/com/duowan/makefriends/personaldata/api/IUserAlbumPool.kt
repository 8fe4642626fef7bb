/*
 * Contract for a user's photo album: reading the current list, pulling a target user's album, and
 * publishing or batch-deleting photos.
 */
package com.duowan.makefriends.personaldata.api

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.personaldata.data.PublishPhotoResp
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface IUserAlbumPool : ICoreApi {
    fun getUserAlbum(): List<YyfriendsWwuserinfo.PhotoInfo>
    fun startPullAlbum(targetUid: Long)
    fun publishPhoto(photoInfo: MutableList<YyfriendsWwuserinfo.PublishPhotoInfo>): SafeLiveData<PublishPhotoResp>
    /**
     * Publish and delete results are not returned directly; callers observe the returned live
     * data.
     */
    fun batchDelPhotoList(imgIds: List<String>): SafeLiveData<Boolean>
}
