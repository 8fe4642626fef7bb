/*
 * Declares the core API for rooms. It covers joining and leaving, reading and updating room info
 * and building room-related fragments.
 */
package com.duowan.makefriends.common.provider.xunhuan.api

import android.arch.lifecycle.LiveData
import android.support.v4.app.Fragment

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpGameInfo
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpListInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

import java.util.ArrayList

import me.yokeyword.fragmentation.ISupportFragment

/**
 * 讯欢房间相关
 */
interface IXhRoomApi : ICoreApi {

    /**
     * 该方法仅做测试
     */
    @Deprecated(message = "仅做测试", level = DeprecationLevel.WARNING)
    fun joinRoom(fragment: IFragmentSupport, vid: Long)

    /**
     * extensionData is typed Any? and may be null.
     */
    fun joinRoom(fragment: IFragmentSupport, startWithPopSelf: Boolean, key: RoomKey, extensionData: Any?)

    fun leaveRoom(destroyUi: Boolean)

    /**
     * 仅仅只是通知已经初始化了svc
     */
    fun onSvcReady()

    fun getMyXhRoomInfo(): RoomInfo?

    /**
     * 更新房间信息
     */
    fun updateMyRoomInfo(roomInfo: RoomInfo)

    /**
     * forceUpdate defaults to false, so a call with no arguments picks this overload.
     */
    fun updateMyRoomInfo(forceUpdate: Boolean = false)

    /**
     * The other updateMyRoomInfo overloads take a whole RoomInfo, a template type with gang-up
     * game ids, or a lock flag with a password.
     */
    fun updateMyRoomInfo(templateType: Long, gangUpGameIds: LongArray)

    fun updateMyRoomInfo(locked: Boolean, passwd: String)

    fun updateGangUpListInfos(infos: ArrayList<GangUpListInfo>)

    /**
     * Nullable, like getMyXhRoomInfo, so callers must handle having no room info.
     */
    fun getRoomInfo(): RoomInfo?
    fun getAllGangUpGameInfos():List<GangUpGameInfo>?

    fun getRoominfoByUid(uid:Long)

    fun getReportSessionId():Long
    /**
     * Exposes a Class bounded by ISupportFragment rather than an instance.
     */
    val xunHuanRootFragmentClass: Class<out ISupportFragment>
    fun newRoomListFragment(roomTabInfo: RoomTabInfo): Fragment

    /**
     * 是否在讯欢房间中
     */
    fun isMeInRoom(): Boolean

    /**
     * 呼叫粉丝
     */
    fun callFans(fragment: IFragmentSupport, uid: Long)

    /**
     * This and the three methods below share their shape with IXhBoardApi, which also declares
     * sendGetBoardInfoReq, getCharm and getMoney.
     */
    fun newBoardFragment(): BaseSupportFragment

    fun sendGetBoardInfoReq(boardType: Int, boardPriodType: Int, uid: Long): SafeLiveData<BoardUserInfo>

    fun getCharm(uid: Long): LiveData<BoardUserInfo>

    fun getMoney(uid: Long): LiveData<BoardUserInfo>
}
