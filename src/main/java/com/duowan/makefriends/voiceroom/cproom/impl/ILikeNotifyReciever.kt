/*
 * Declares a core API callback that receives like notifications as LikeNotifyBean objects.
 */
package com.duowan.makefriends.voiceroom.cproom.impl

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeNotifyBean

interface ILikeNotifyReciever : ICoreApi{

    fun onLikeReceive(likeNotifyBean: LikeNotifyBean)
}
