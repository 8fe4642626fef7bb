/*
 * Internal join-room contract that checks a room password and reports the outcome asynchronously.
 */
package com.duowan.makefriends.xunhuan.common.api

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface IJoinRoomInnerApi : ICoreApi {

    /**
     * The answer comes as a Boolean paired with a nullable RoomInfo, so observers must handle a
     * missing room.
     */
    fun checkRoomPassword(pwd: String): SafeLiveData<DataObject2<Boolean, RoomInfo?>>

}
